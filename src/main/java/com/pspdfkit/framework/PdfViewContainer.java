/*
 * Manages the views that show a document inside a fragment. createContentLayout builds a full-size
 * FrameLayout holding a loading view. createViews then inflates a DocumentView, initializes it on
 * an io thread and adds it to that container on the main thread. The document view's first global
 * layout stores a PageViewsHolder in viewsHolder, and runWhenViewsReady, getDocumentViewAsync and
 * the blocking password accessors all read the container and document view from that holder.
 * Password and error overlays are created lazily inside the holder and are added to or removed
 * from the container on demand. Most query methods return fallback values while no document view
 * exists, and release tears everything down so the cycle can start again.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;
import com.pspdfkit.framework.utilities.KeyboardUtils;
import com.pspdfkit.framework.utilities.LazyHolder;
import com.pspdfkit.framework.utilities.ThemeUtils;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.PasswordView;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.audio.AudioModeManager;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles display of PdfDocument.
 */
public final class PdfViewContainer {

    /** Called when the content is displayed and fragment's views can be accessed. */
    public interface ViewsReadyCallback {
        /**
         * Receives the container built by createContentLayout and the document view attached to
         * it, both read from the stored PageViewsHolder.
         */
        void onViewsReady(@NonNull FrameLayout containerView, @NonNull DocumentView documentView);
    }

    /**
     * Holder for container with document and password view.
     */
    static class PageViewsHolder {
        /**
         * The container and document view are fixed at construction, while the two overlays below
         * start null and are created on first request.
         */
        @NonNull final FrameLayout container;
        @NonNull final DocumentView documentView;
        /**
         * setPasswordView can also assign this field from outside, and getOrCreatePasswordView
         * only builds its own view while the field is still null.
         */
        @Nullable private PasswordView passwordView;
        @Nullable private View errorView;

        PageViewsHolder(@NonNull FrameLayout container, @NonNull DocumentView documentView) {
            this.container = container;
            this.documentView = documentView;
        }

        /**
         * Creates the view once, centered and hidden, without adding it to any parent;
         * updatePasswordView attaches it when it must be shown, and later calls return the same
         * instance.
         */
        @NonNull
        PasswordView getOrCreatePasswordView() {
            if (passwordView == null) {
                passwordView = new PasswordView(container.getContext());
                passwordView.setId(R.id.pspdf__fragment_password_view);
                passwordView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                passwordView.setVisibility(View.GONE);
            }
            return passwordView;
        }

        /**
         * Shown means created and VISIBLE, so an overlay that was never created counts as hidden
         * and callers need not create it just to ask.
         */
        boolean isErrorViewShown() {
            return errorView != null && errorView.getVisibility() == View.VISIBLE;
        }

        boolean isPasswordViewShown() {
            return passwordView != null && passwordView.getVisibility() == View.VISIBLE;
        }

        /**
         * Inflated against the container only for its layout params (attachToRoot is false), so it
         * stays outside the hierarchy and hidden until updateErrorView adds it.
         */
        @NonNull View getOrCreateErrorView() {
            if (errorView == null) {
                errorView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.pspdf__pdf_fragment_error_view, container, false);
                errorView.setVisibility(View.GONE);
            }
            return errorView;
        }
    }

    /**
     * Supplies the context and configuration, and is registered as document and scroll listener on
     * the document view.
     */
    @NonNull private final PdfFragment fragment;

    @NonNull private final AudioModeManager audioModeManager;
    /**
     * Passed unchanged to DocumentView.initialize, together with storageProvider and
     * audioModeManager.
     */
    @Nullable private AnnotationEventDispatcher fragmentListener;
    @Nullable private SignatureFormSigningHandler storageProvider;
    /**
     * Kept even without a container so that createContentLayout can apply a drawable that was set
     * earlier.
     */
    @Nullable private Drawable backgroundDrawable;
    /**
     * Created on the first setBackgroundDrawable call that finds a container, and dropped by
     * release.
     */
    @Nullable private ImageView backgroundImageView;

    public PdfViewContainer(@NonNull PdfFragment fragment,
                            @Nullable AnnotationEventDispatcher fragmentListener,
                            @Nullable SignatureFormSigningHandler storageProvider,
                            @NonNull AudioModeManager audioModeManager) {
        this.fragment = fragment;
        this.fragmentListener = fragmentListener;
        this.storageProvider = storageProvider;
        this.audioModeManager = audioModeManager;
    }

    @Nullable private DocumentLoadingView loadingView;
    @Nullable private FrameLayout containerLayout;
    /**
     * Assigned only by attachDocumentView on the main thread, after initialization succeeded for
     * the current container; null before that and after release.
     */
    @Nullable DocumentView documentView;
    @Nullable private AnnotationHandler annotationViewsFactory;
    /**
     * Non-null while an initialization is running; createViews checks it so that a second load is
     * not started, and doFinally clears it.
     */
    @Nullable private Disposable loadDisposable;
    /**
     * Kept so that releaseDocumentView can unregister the listener if the first layout pass never
     * happened.
     */
    @Nullable private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Set to true in onDocumentViewReady, reset to false by release, and read through isDetached.
     */
    private boolean detached;
    /**
     * Starts as white, which getBackgroundColor treats as not set.
     */
    private int backgroundColor = Color.WHITE;
    /**
     * release replaces this with a new holder, so the next document view is stored in a new
     * holder.
     */
    @NonNull LazyHolder<PageViewsHolder> viewsHolder = new LazyHolder<>();

    /**
     * Inflates the document view and initializes it on a background thread.
     */
    public void createViews() {
        // Copied into a local so the background action and the callbacks all use the container
        // that existed when loading began; attachDocumentView later compares it with the field.
        final FrameLayout containerLayout = this.containerLayout;
        // Does nothing if a view already exists, if no container has been created yet, or if a
        // load is already running, so calling it before createContentLayout has no effect.
        if (documentView == null && containerLayout != null && loadDisposable == null) {
            // Inflated on the calling thread with the container as parent only for its layout
            // params; the view is not attached here.
            final DocumentView view = (DocumentView) LayoutInflater.from(fragment.requireContext()).inflate(R.layout.pspdf__document_view, containerLayout, false);
            // createDocumentView runs on the io scheduler and attaching runs on the main thread.
            // Any exception, including the check for a detached fragment, goes to logInitError and
            // leaves documentView null. doFinally clears loadDisposable, so a later createViews
            // can try again.
            loadDisposable = Completable.fromAction(() -> createDocumentView(view, containerLayout))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::clearLoadDisposable)
                    .subscribe(() -> attachDocumentView(containerLayout, view), PdfViewContainer::logInitError);
        }
    }

    /** Called once we know that document view is created. Hides loading views. */
    private void hideLoadingViews() {
        // Also clears the background drawable, which sets backgroundImageView to GONE but keeps it
        // in the container.
        setLoadingViewVisible(false);
        setBackgroundDrawable(null);
    }

    /**
     * Called once the visible pages of the document view have been rendered.
     */
    private void onDocumentViewReady(@NonNull final DocumentView view) {
        // Hiding is posted to the next animation frame instead of running inside the render
        // callback, and the listener is then removed so this runs once for the view.
        detached = true;
        view.postOnAnimation(this::hideLoadingViews);
        view.setOnVisiblePagesRenderedListener(null);
    }

    @Nullable
    private PageView getPageItem(int page) {
        // Negative indices and a view without a loaded document return null, so getFormEditor and
        // getPageEditor return null instead of calling into the view.
        if (page < 0) return null;
        if (documentView == null || documentView.getDocument() == null) return null;
        return documentView.getPageView(page);
    }

    /** Creates container layout and configures it. Should be called before {@link #createViews()} is called. */
    public FrameLayout createContentLayout(@NonNull LayoutInflater inflater) {
        // Each call replaces containerLayout, so a load that started with the previous container
        // is dropped by attachDocumentView.
        containerLayout = new FrameLayout(inflater.getContext());
        containerLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        final FrameLayout container = containerLayout;
        ViewerConfiguration configuration = fragment.getConfiguration();
        @ColorInt final Integer loadingIndicatorColor = configuration.getLoadingIndicatorColor();
        final int loadingIndicatorBackgroundColor = ThemeUtils.getBackgroundColor(inflater.getContext());
        // The loading view fills the container and is added first; the document view is later
        // inserted at index 0, which puts it below the loading view.
        loadingView = new DocumentLoadingView(
            inflater.getContext(), loadingIndicatorColor, loadingIndicatorBackgroundColor, configuration.getLoadingViewOptions(), configuration.getLoadingViewMode());
        loadingView.setId(R.id.pspdf__fragment_loading_view);
        loadingView.getThrobber().setId(R.id.pspdf__fragment_throbber);
        // A null indicator color from the configuration hides the loading view from the start.
        if (loadingIndicatorColor == null) {
            loadingView.setVisibility(View.GONE);
        }
        container.addView(loadingView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Applies a drawable that was set before the container existed; the image view is added
        // after the loading view and so sits above it.
        if (backgroundDrawable != null) {
            setBackgroundDrawable(backgroundDrawable);
        }
        return containerLayout;
    }

    /**
     * Creates and configures document view instance.
     *
     * @param documentView Newly created document view.
     * @param container Container holding view.
     */
    private void createDocumentView(final @NonNull DocumentView documentView, final @NonNull FrameLayout container) throws Exception {
        // Runs on an io thread and reads the fields once into locals. It throws when the fragment
        // has no context, and that exception reaches logInitError, so the view is never attached.
        final PdfFragment fragment = this.fragment;
        final AnnotationEventDispatcher listener = this.fragmentListener;
        final SignatureFormSigningHandler storageProvider = this.storageProvider;
        if (fragment.getContext() == null) {
            throw new IllegalStateException("Can't create annotation views factory for fragment that is not attached to activity.");
        }
        // A factory set through setAnnotationViewsFactory takes precedence; otherwise a default
        // handler is built from the fragment's context and configuration.
        AnnotationHandler annotationHandler = annotationViewsFactory != null
                                              ? annotationViewsFactory
                                              : new DefaultAnnotationHandler(fragment.getContext(), fragment, fragment.getConfiguration());
        documentView.initialize(fragment, listener, storageProvider, annotationHandler, audioModeManager);

        documentView.setDocumentListener(fragment);

        documentView.setDocumentScrollListener(fragment);

        // The listener stores the holder only if the captured container is still the current one.
        // It clears the field only if no newer listener has replaced it.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the first layout pass is handled, so later passes keep the published holder.
                documentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Guards against release or a new createContentLayout call that happens between
                // initialization and the first layout pass.
                if (container == containerLayout) {
                    viewsHolder.setValue(new PageViewsHolder(container, documentView));
                }
                if (globalLayoutListener == this) {
                    globalLayoutListener = null;
                }
            }
        };
        documentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // Hide loading data when interaction with view starts.
        documentView.setOnDocumentInteractionListener(() -> detachDocumentView(documentView));

        // Mark the view ready once the visible pages are rendered.
        documentView.setOnVisiblePagesRenderedListener(() -> onDocumentViewReady(documentView));
    }

    /**
     * Runs on the first interaction. It hides the loading view without touching the background
     * drawable and then unregisters itself, so later interactions do nothing here.
     */
    private void detachDocumentView(DocumentView documentView) {
        setLoadingViewVisible(false);
        documentView.setOnDocumentInteractionListener(null);
    }

    /**
     * Runs from doFinally on success, on error and on dispose, which lets createViews start a new
     * load afterwards.
     */
    private void clearLoadDisposable() throws Exception {
        loadDisposable = null;
    }

    private void attachDocumentView(FrameLayout container, DocumentView documentView) throws Exception {
        // Drop the view if the container was replaced in the meantime.
        if (containerLayout != container) {
            releaseDocumentView(documentView);
        } else {
            // Index 0 puts the document view beneath the loading view and beneath any overlay
            // already in the container.
            this.documentView = documentView;
            container.addView(documentView, 0);
        }
    }

    /**
     * Only logs the error: no error view is shown and documentView stays null.
     */
    private static void logInitError(Throwable throwable) throws Exception {
        PdfLog.e("PSPDFKit.PdfView", throwable, "Can't initialize fragment contents");
    }

    /**
     * Accepts null. It also removes a pending first-layout listener, so a view released before its
     * first layout never stores a holder.
     */
    private void releaseDocumentView(DocumentView documentView) {
        if (documentView != null) {
            documentView.releaseResources();
            documentView.clearDocument();
            documentView.recycle();

            // Remove global layout listener.
            if (globalLayoutListener != null) {
                documentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                globalLayoutListener = null;
            }
        }
    }

    public void resetLoadingView() {
        // The progress bar id is set again after every reset, and only when the loading view
        // currently has a progress bar.
        if (loadingView != null) {
            loadingView.reset();
            ProgressBar progressBar = loadingView.getProgressBar();
            if (progressBar != null) {
                progressBar.setId(R.id.pspdf__fragment_progressbar);
            }
        }
    }

    public synchronized @Nullable DocumentView getOrCreateDocumentView(boolean createDocumentView) {
        // Passing true only starts the load, so the method still returns null until
        // attachDocumentView runs on the main thread.
        if (documentView == null && createDocumentView) {
            createViews();
        }
        return documentView;
    }

    @Nullable
    public DocumentView getDocumentView() {
        return getOrCreateDocumentView(false);
    }

    /**
     * @return True if container has document view already created, false otherwise.
     */
    public boolean hasContent() {
        // Depends on the stored holder rather than on documentView: it becomes true only after the
        // first layout pass, which is later than documentView becomes non-null.
        return viewsHolder.hasValue();
    }

    @KeepAllowObfuscation
    public void runWhenViewsReady(final @NonNull ViewsReadyCallback callback) {
        // Passes async=false to the holder.
        runWhenViewsReadyAsync(callback, false);
    }

    public void runWhenViewsReadyAsync(final @NonNull ViewsReadyCallback callback, boolean async) {
        viewsHolder.runWhenReady((viewsHolder) -> invokeViewsCallback(callback, viewsHolder), async);
    }

    private static void invokeViewsCallback(@NonNull ViewsReadyCallback callback, @NonNull PageViewsHolder result) {
        callback.onViewsReady(result.container, result.documentView);
    }

    @NonNull
    private static DocumentView extractDocumentView(@NonNull PageViewsHolder viewsHolder) throws Exception {
        // Target of the method reference that maps the holder Single; it declares Exception to fit
        // the mapping function.
        return viewsHolder.documentView;
    }

    public void setLoadingProgress(double progress) {
        if (loadingView != null) {
            loadingView.setLoadingProgress(progress);
        }
    }

    // Hides the loading progress indicator.
    public void dismissLoadingIndicator() {
        // Goes through runWhenViewsReady, so it needs a stored holder; the callback's arguments
        // are ignored and the loadingView field is used instead.
        runWhenViewsReady(this::hideLoadingIndicator);
    }

    private void hideLoadingIndicator(@NonNull FrameLayout container, @NonNull DocumentView documentView) {
        if (loadingView != null) {
            //Adding a fade out animation to the loading indicator.
            TransitionManager.beginDelayedTransition((ViewGroup) loadingView.getParent());
            loadingView.hide();
            // After the hide animation starts, this forces the view to GONE whatever its indicator
            // setting is.
            setLoadingViewVisible(false);
        }
    }

    public void setLoadingViewVisible(final boolean visible) {
        if (loadingView != null) {
            // Shown only when it is requested and the indicator is enabled; for example,
            // visible=true with the indicator disabled still gives GONE.
            loadingView.setVisibility(visible && loadingView.isLoadingIndicatorEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isDocumentLoaded() {
        return (documentView != null && documentView.isDocumentLoaded());
    }

    public boolean isErrorViewVisible() {
        // hasValue is checked first so that requireValue is never reached without a holder; before
        // the first layout this reports false.
        return viewsHolder.hasValue() && viewsHolder.requireValue().isErrorViewShown();
    }

    public boolean isDocumentViewDetached() {
        // When there is no document view, this counts as detached.
        return documentView == null || documentView.isDetached();
    }

    public boolean isDetached() {
        // Becomes true when the visible pages finish rendering, not when the user first interacts.
        return detached;
    }

    /**
     * @return If the view displays a password request dialog.
     */
    public boolean isPasswordViewVisible() {
        return viewsHolder.hasValue() && viewsHolder.requireValue().isPasswordViewShown();
    }

    public void setBackgroundColor(final int color) {
        // Runs once views are ready; applyBackgroundColor then stores the color only if a
        // container exists.
        runWhenViewsReady((layout, documentView) -> applyBackgroundColor(color, layout, documentView));
    }

    private void applyBackgroundColor(final int color, @NonNull FrameLayout layout, @NonNull DocumentView documentView) {
        // Writes to the current containerLayout field rather than to the layout passed in, and
        // skips saving the color if release has already cleared the container.
        if (containerLayout != null) {
            containerLayout.setBackgroundColor(color);
            backgroundColor = color;
        }
    }

    public void setBackgroundDrawable(@Nullable Drawable drawable) {
        // Stored even without a container so that createContentLayout can apply it later. The
        // image view is added once per container, above the views added before it, and is only
        // shown or hidden afterwards.
        backgroundDrawable = drawable;
        if (containerLayout != null) {
            if (backgroundImageView == null) {
                backgroundImageView = new ImageView(fragment.requireContext());
                containerLayout.addView(backgroundImageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }

            backgroundImageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
            backgroundImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Sets whether the document view allows zooming.
     *
     * @param enabled If true, zooming is enabled.
     */
    public void setZoomingEnabled(final boolean enabled) {
        // Forwarded to the document view once views are ready; the container argument is not used.
        runWhenViewsReady((layout, documentView) -> applyZoomingEnabled(enabled, layout, documentView));
    }

    private static void applyZoomingEnabled(final boolean enabled, @NonNull FrameLayout layout, @NonNull DocumentView documentView) {
        documentView.setZoomingEnabled(enabled);
    }

    /**
     * Enables or disables document view scrolling.
     * @param enabled If the view should scroll.
     */
    public void setScrollingEnabled(final boolean enabled) {
        // Same pattern as setZoomingEnabled: the container is ignored and only the document view
        // is changed.
        runWhenViewsReady((container, documentView) -> applyScrollingEnabled(enabled, container, documentView));
    }

    private static void applyScrollingEnabled(final boolean enabled, @NonNull FrameLayout container, @NonNull DocumentView documentView) {
        documentView.setScrollingEnabled(enabled);
    }

    /**
     * Shows or hides password UI.
     *
     * @param visible True for password view to be shown.
     */
    public void setPasswordViewVisible(final boolean visible) {
        // Returns at once when the view is already in the requested state. Before a holder exists,
        // the view counts as hidden, so a hide request returns here and a show request is passed
        // to the holder.
        if (isPasswordViewVisible() == visible) {
            return;
        }
        viewsHolder.runWhenReady((holder) -> updatePasswordView(visible, holder));
    }

    public void setErrorViewVisible(boolean visible) {
        // Same check as the password view, based on the holder's error view.
        if (isErrorViewVisible() == visible) {
            return;
        }

        viewsHolder.runWhenReady((holder) -> updateErrorView(visible, holder));
    }

    /**
     * Handles showing PDF password view.
     *
     * @param show True for password view to be shown or false to hide it
     */
    private void updatePasswordView(final boolean show, PageViewsHolder holder) {
        // After release there is no container, so the request is dropped.
        if (containerLayout == null) {
            return;
        }

        final View passwordView = holder.getOrCreatePasswordView();
        if (show) {
            // Added only when it has no parent; the holder keeps the same instance between shows.
            if (passwordView.getParent() == null) {
                containerLayout.addView(passwordView);
            }
            passwordView.setVisibility(View.VISIBLE);
        } else {
            // Hiding takes the view out of the container, so the next show adds it again at the
            // top of the stack.
            KeyboardUtils.hideKeyboard(passwordView);
            containerLayout.removeView(passwordView);
            passwordView.setVisibility(View.GONE);
        }
    }

    private void updateErrorView(final boolean show, PageViewsHolder holder) {
        if (containerLayout == null) {
            return;
        }

        View errorView = holder.getOrCreateErrorView();

        // If we are going to show the error, we add it to the hierarchy if it wasn't already.
        if (show) {
            if (errorView.getParent() == null) {
                containerLayout.addView(errorView);
            }
            errorView.setVisibility(View.VISIBLE);
        } else {
            // When hiding the error overlay we just remove it.
            containerLayout.removeView(errorView);
            errorView.setVisibility(View.GONE);
        }
    }

    public void setPasswordView(PasswordView passwordCustomView) {
        // Blocks the calling thread until the holder exists. A view injected this way is returned
        // as is by getOrCreatePasswordView, without the id, centering or hidden state that created
        // views get.
        viewsHolder.getValueOrWait().blockingGet().passwordView = passwordCustomView;
    }

    /**
     * Sets custom annotation views factory. It must be set before the document view is created.
     *
     * @param annotationViewsFactory Custom factory used by the document view.
     */
    @KeepAllowObfuscation
    public void setAnnotationViewsFactory(AnnotationHandler annotationViewsFactory) {
        // Rejected once documentView is attached, because createDocumentView reads the factory
        // only during initialization.
        if (documentView != null) {
            throw new IllegalStateException("Custom annotation views factory must be injected before calling createViews()");
        }
        this.annotationViewsFactory = annotationViewsFactory;
    }

    @Nullable
    public Matrix getPageMatrix(int page, @Nullable Matrix output, boolean withZoom) {
        // Delegates to the document view; returns null when there is none.
        if (documentView != null) {
            return documentView.getPageMatrix(page, output, withZoom);
        }
        return null;
    }

    public float getZoomScale(int page) {
        // Returns a neutral scale of 1.0 when no document view exists.
        if (documentView == null) return 1.0f;
        return documentView.getZoomScale(page);
    }

    public int getPage() {
        // Returns -1 when no document view exists, meaning there is no current page.
        if (documentView == null) return -1;
        return documentView.getPage();
    }

    public List<Integer> getVisiblePages() {
        // Returns a new mutable list on each call when there is no view, unlike
        // getSelectedAnnotations, which returns the immutable empty list.
        return documentView != null ? documentView.getVisiblePages() : new ArrayList<>();
    }

    public boolean isRectVisibleOnPage(RectF rect, int pageIndex) {
        return documentView != null && documentView.isRectVisibleOnPage(rect, pageIndex);
    }

    public void setMediaContentStates(@NonNull List<MediaStateSnapshot> mediaContentStates) {
        if (documentView != null) {
            documentView.setMediaContentStates(mediaContentStates);
        }
    }

    @NonNull
    public List<MediaStateSnapshot> getMediaContentStates() {
        return documentView != null ? documentView.getMediaContentStates() : new ArrayList<>();
    }

    @NonNull
    public Single<DocumentView> getDocumentViewAsync() {
        // Uses the stored holder directly when it exists and otherwise maps the holder Single, so
        // the result comes from the holder rather than from the documentView field.
        PageViewsHolder viewsHolder = this.viewsHolder.getValue();
        if (viewsHolder != null) {
            return Single.just(viewsHolder.documentView);
        }

        return this.viewsHolder.getValueOrWait().map(PdfViewContainer::extractDocumentView);
    }

    public int getPageRotation(int page) {
        if (documentView == null) return -1;
        return documentView.getPageRotation(page);
    }

    public List<Annotation> getSelectedAnnotations() {
        return documentView != null ? documentView.getSelectedAnnotations() : Collections.emptyList();
    }

    public FormElement getSelectedFormElement() {
        return documentView != null ? documentView.getSelectedFormElement() : null;
    }

    @Nullable
    public AnnotationTool getActiveAnnotationTool() {
        if (documentView == null) {
            return null;
        }
        return documentView.getActiveAnnotationTool();
    }

    @Nullable
    public CreatorListener getActiveAnnotationToolVariant() {
        if (documentView == null) {
            return null;
        }
        return documentView.getActiveAnnotationToolVariant();
    }

    @Nullable
    public AnnotationPreferencesManager getAnnotationPreferences() {
        if (documentView == null) {
            return null;
        }
        return documentView.getAnnotationPreferences();
    }

    @NonNull
    public PasswordView getPasswordView() {
        // Blocks like setPasswordView and creates the view if needed, but does not add it to the
        // container.
        return this.viewsHolder.getValueOrWait().blockingGet().getOrCreatePasswordView();
    }

    @Nullable
    public TextSelection getTextSelection() {
        if (documentView == null) return null;
        return documentView.getTextSelection();
    }

    @Nullable
    public ViewStateTracker.ViewState getViewState() {
        if (documentView == null) {
            return null;
        }
        return documentView.getViewState();
    }

    public double getLoadingProgress() {
        // Returns 1.0, meaning complete, when there is no loading view.
        return loadingView != null ? loadingView.getLoadingProgress() : 1.0d;
    }

    public boolean isAnimating() {
        return documentView != null && documentView.isAnimating();
    }

    @ColorInt
    public int getBackgroundColor() {
        // White counts as not set, so with the default or an explicit Color.WHITE the gray
        // resource color is returned. Any other color, such as one passed to setBackgroundColor,
        // is returned as stored. Needs an attached fragment for the context.
        return backgroundColor == Color.WHITE ? ContextCompat.getColor(fragment.getContext(), R.color.pspdf__color_gray_light) : backgroundColor;
    }

    public FormEditorHelper getFormEditor(int pageIndex) {
        // getPageItem returns null for negative pages or when no document is loaded, so this
        // returns null in those cases.
        final PageView item = getPageItem(pageIndex);
        if (item == null) { return null; }

        return item.getFormEditor();
    }

    public PageEditor getPageEditor(int pageIndex) {
        final PageView item = getPageItem(pageIndex);
        if (item == null) { return null; }

        return item.getPageEditor();
    }

    public void release() {
        // The pending load is disposed first so that attachDocumentView cannot run afterwards, and
        // the holder is reset before the view is released.
        FrameworkUtilsKt.disposeQuietly(loadDisposable);
        loadDisposable = null;

        viewsHolder.reset();
        // Also unregisters the first-layout listener if it has not fired yet.
        releaseDocumentView(documentView);
        documentView = null;

        if (containerLayout != null) {
            // Removing all views drops the loading view, the background image, the overlays and
            // the document view at once.
            containerLayout.removeAllViews();
            containerLayout = null;
        }

        // A new holder and a cleared detached flag let createContentLayout and createViews build a
        // new set; backgroundDrawable is kept and applied again by the next createContentLayout.
        viewsHolder = new LazyHolder<>();
        loadingView = null;
        backgroundImageView = null;
        detached = false;
    }

    public boolean isScrolling() {
        // Returns false when no document view exists.
        return documentView != null && documentView.isScrolling();
    }
}
