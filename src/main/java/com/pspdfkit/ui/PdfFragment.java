/*
 * Shows one PDF document and coordinates the work around it. newInstance() puts the uri, password
 * and configuration into the arguments, and onCreate reads them back together with the page index.
 * onStart loads the document on an IO thread; setDocument then runs on the main thread, builds the
 * views and tells the document listeners. onStop saves when auto-save is on. The page index,
 * selection and navigation history live here, and changes are pushed to copy-on-write listener
 * lists. Nested classes hold tool preferences, default annotation configurations and an undo
 * history.
 */
package com.pspdfkit.ui;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationConfiguration;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.GoToAction;
import com.pspdfkit.document.DocumentLoader;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.AnnotationClipboardManager;
import com.pspdfkit.framework.AnnotationEventDispatcher;
import com.pspdfkit.framework.AnnotationPreferencesManager;
import com.pspdfkit.framework.AudioModeNotifier;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.PasteManager;
import com.pspdfkit.framework.PdfViewContainer;
import com.pspdfkit.framework.views.document.DocumentCoordinator;
import com.pspdfkit.framework.views.document.DocumentView;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.signatures.SignatureMetadata;
import com.pspdfkit.ui.editor.AnnotationEditor;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.color.PickerItem;
import com.pspdfkit.ui.signature.SignatureStorage;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.undo.UndoHistoryListener;
import com.pspdfkit.undo.UndoManager;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fragment that shows one PDF document: it loads the document from its uri, keeps the current
 * page and the selected annotations, tells its {@link DocumentListener}s about loading, saving and
 * page changes, and saves the document when it stops if the configuration asks for auto-save.
 */
public class PdfFragment extends Fragment implements DocumentCoordinator {

    /**
     * Argument keys. newInstance() writes them and onCreate() reads them, so both places must
     * change together.
     */
    static final String ARG_DOCUMENT_URI = "PSPDFKit.DocumentUri";
    static final String ARG_CONFIGURATION = "PSPDFKit.Configuration";
    static final String ARG_DOCUMENT_PASSWORD = "PSPDFKit.DocumentPassword";
    /**
     * Used both in the saved instance state and in the bundle of getState() and setState(), so
     * both bundles have the same layout.
     */
    private static final String STATE_PAGE_INDEX = "PSPDFKit.PageIndex";

    /**
     * Copy-on-write lists let a listener remove itself, or add another listener, while a
     * notification loop is running, without a ConcurrentModificationException.
     */
    @NonNull private final List<DocumentListener> documentListeners = new CopyOnWriteArrayList<>();
    @NonNull private final List<AnnotationProvider.AnnotationListener> annotationListeners = new CopyOnWriteArrayList<>();
    /**
     * Holds at most one annotation, because setSelectedAnnotation() clears the list before adding.
     */
    @NonNull private final List<Annotation> selectedAnnotations = new ArrayList<>();
    @NonNull private final FragmentUndoManager undoManager = new FragmentUndoManager();
    @NonNull private final AnnotationConfigurations annotationConfigurations = new AnnotationConfigurations();
    /**
     * Created lazily by getPasteManager(), because it needs a context.
     */
    @Nullable private AnnotationClipboardManager pasteManager;
    /** Where the clipboard and the annotation editor report their edits; they are not put into the undo history. */
    @NonNull private final AnnotationEventDispatcher annotationEditDispatcher = edit -> { };
    /** One storage for every fragment, so kept signatures are offered in every document. */
    @NonNull private static final SignatureStorage signatureStorage = new SignatureStorage();
    /** One set of preferences for every fragment, so a tool keeps its style across documents. */
    @NonNull private static final AnnotationPreferences annotationPreferences = new AnnotationPreferences();

    @Nullable private ViewerConfiguration configuration;
    @Nullable private PdfDocument document;
    @Nullable private Uri documentUri;
    @Nullable private String documentPassword;
    @Nullable private SignatureMetadata signatureMetadata;
    @Nullable private Disposable loadDisposable;
    @Nullable private FrameLayout container;
    @Nullable private PdfViewContainer viewContainer;
    /**
     * Set even before the document loads; setDocument() then clamps it to the page count.
     */
    private int pageIndex = 0;
    /**
     * Counts nested beginNavigation() calls; only the outermost begin and end record history.
     */
    private int navigationDepth = 0;
    /**
     * -1 means no navigation is in progress.
     */
    private int pageIndexBeforeNavigation = -1;
    /**
     * Pages left by finished navigations, oldest first.
     */
    @NonNull private final List<Integer> navigationHistory = new ArrayList<>();

    /** Creates a fragment that loads and shows the document at the given uri. */
    @NonNull
    public static PdfFragment newInstance(@NonNull Uri documentUri, @NonNull ViewerConfiguration configuration) {
        // Delegates with a null password.
        return newInstance(documentUri, null, configuration);
    }

    /** Creates a fragment that loads and shows the document at the given uri, opened with the password. */
    @NonNull
    public static PdfFragment newInstance(@NonNull Uri documentUri, @Nullable String password, @NonNull ViewerConfiguration configuration) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DOCUMENT_URI, documentUri);
        // A null password is stored as is, and onCreate reads it back as null.
        args.putString(ARG_DOCUMENT_PASSWORD, password);
        args.putParcelable(ARG_CONFIGURATION, configuration);
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            documentUri = args.getParcelable(ARG_DOCUMENT_URI);
            documentPassword = args.getString(ARG_DOCUMENT_PASSWORD);
            configuration = args.getParcelable(ARG_CONFIGURATION);
        }
        // The saved instance state is checked first, so it overrides a page that setState() put
        // into the arguments.
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt(STATE_PAGE_INDEX, pageIndex);
        } else if (args != null && args.containsKey(STATE_PAGE_INDEX)) {
            // A state given with setState() before the fragment was created.
            pageIndex = args.getInt(STATE_PAGE_INDEX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // The pages are shown by the view container's document view, built once the document is loaded.
        viewContainer = new PdfViewContainer(this, annotationEditDispatcher, null, new AudioModeNotifier());
        container = viewContainer.createContentLayout(inflater);
        // When the view is recreated after onDestroyView while the document stays loaded,
        // setDocument() does not run again, so the views are built here instead.
        if (document != null) {
            viewContainer.createViews();
        }
        return container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing and dropping the container makes setDocument() and setPageIndex() skip view
        // work until a new view exists.
        if (viewContainer != null) {
            viewContainer.release();
            viewContainer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts loading only when there is no document, there is a uri and no load is pending, so
        // repeated onStart calls never load twice.
        if (document == null && documentUri != null && loadDisposable == null) {
            // The document opens on the IO scheduler, and both the result and the error are
            // delivered on the main thread.
            loadDisposable = DocumentLoader.openDocumentAsync(requireContext(), new DocumentSource(documentUri, documentPassword))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setDocument, this::onDocumentLoadFailed);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop runs on the main thread, so the save runs there too; save() itself skips
        // documents with no changes.
        if (document != null && configuration != null && configuration.isAutoSaveEnabled()) {
            save();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE_INDEX, pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing a pending load keeps its result from reaching setDocument() or
        // onDocumentLoadFailed() after the fragment is destroyed.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }

    /** The state of the fragment (its page), to be given back with {@link #setState(Bundle)}. */
    @NonNull
    public Bundle getState() {
        // Holds only the page index.
        Bundle state = new Bundle();
        state.putInt(STATE_PAGE_INDEX, pageIndex);
        return state;
    }

    /** Restores a state taken with {@link #getState()}. */
    public void setState(@NonNull Bundle state) {
        // Keeps the current page when the bundle has no page entry.
        pageIndex = state.getInt(STATE_PAGE_INDEX, pageIndex);
        // Writing into the arguments lets onCreate() pick the page up if the fragment is created
        // later. If it is already created, only the field changes and the view is not scrolled.
        if (getArguments() != null) {
            getArguments().putInt(STATE_PAGE_INDEX, pageIndex);
        }
    }

    /** Shows the given document; the document listeners are told it loaded. */
    public void setDocument(@NonNull PdfDocument document) {
        this.document = document;
        // The load has completed, so its disposable is no longer needed.
        loadDisposable = null;
        // Clamps a page index that was set before loading. Index 12 on a 5-page document becomes
        // 4, and an empty document gives max(0, -1) = 0.
        pageIndex = Math.min(pageIndex, Math.max(0, document.getPageCount() - 1));
        // A paste manager created before loading receives the document now.
        if (pasteManager != null) {
            pasteManager.setDocument((InternalPdfDocument) document);
        }
        if (viewContainer != null) {
            viewContainer.createViews();
        }
        // Listeners get onDocumentLoaded but not onPageChanged, even when the index was clamped.
        for (DocumentListener listener : documentListeners) {
            listener.onDocumentLoaded(document);
        }
    }

    private void onDocumentLoadFailed(@NonNull Throwable throwable) {
        // Clearing the disposable while the document stays null means the next onStart() tries to
        // load again.
        loadDisposable = null;
        if (viewContainer != null) {
            // The loading view is hidden, and createViews() runs before the error view is shown,
            // as it does after a successful load.
            viewContainer.setLoadingViewVisible(false);
            viewContainer.createViews();
            viewContainer.setErrorViewVisible(true);
        }
        for (DocumentListener listener : documentListeners) {
            listener.onDocumentLoadFailed(throwable);
        }
    }

    /** Saves the document if it was modified, telling the document listeners the outcome. */
    public void save() {
        final PdfDocument document = this.document;
        // Without a document, or when it has no changes, nothing happens and no listener is
        // called.
        if (document == null || !document.wasModified()) {
            return;
        }
        try {
            // Runs synchronously on the calling thread.
            document.save();
            for (DocumentListener listener : documentListeners) {
                listener.onDocumentSaved(document);
            }
        } catch (Exception e) {
            for (DocumentListener listener : documentListeners) {
                listener.onDocumentSaveFailed(document, e);
            }
        }
    }

    @Nullable
    public PdfDocument getDocument() {
        return document;
    }

    @NonNull
    public ViewerConfiguration getConfiguration() {
        // Only a fragment made through newInstance() has a configuration; a fragment created any
        // other way fails here.
        if (configuration == null) {
            throw new IllegalStateException("PdfFragment was created without a configuration; use PdfFragment.newInstance().");
        }
        return configuration;
    }

    public void addDocumentListener(@NonNull DocumentListener listener) {
        // A listener is stored only once. If the document is loaded, though, the listener gets
        // onDocumentLoaded on every call, even when it was already registered.
        if (!documentListeners.contains(listener)) {
            documentListeners.add(listener);
        }
        // A listener added after loading still learns of the document.
        if (document != null) {
            listener.onDocumentLoaded(document);
        }
    }

    public void removeDocumentListener(@NonNull DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.AnnotationListener listener) {
        if (!annotationListeners.contains(listener)) {
            annotationListeners.add(listener);
        }
    }

    public void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.AnnotationListener listener) {
        annotationListeners.remove(listener);
    }

    /** The index of the page shown. */
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        // Jumps without animation.
        setPageIndex(pageIndex, false);
    }

    /** Shows the given page; the document listeners are told the page changed. */
    public void setPageIndex(int pageIndex, boolean animated) {
        final PdfDocument document = this.document;
        // The range is checked only once the document is loaded. Before that, any index is
        // accepted and is later clamped by setDocument().
        if (document != null && (pageIndex < 0 || pageIndex >= document.getPageCount())) {
            throw new IllegalArgumentException("Invalid page index " + pageIndex + ", the document has " + document.getPageCount() + " pages.");
        }
        // Setting the page that is already shown changes nothing and notifies no one.
        if (this.pageIndex == pageIndex) {
            return;
        }
        this.pageIndex = pageIndex;
        final DocumentView documentView = viewContainer != null ? viewContainer.getDocumentView() : null;
        // Scrolls only when the document view shows another page. It passes an empty rect with the
        // page index, and a duration of 200 rather than 0 when animated.
        if (documentView != null && documentView.getPage() != pageIndex) {
            documentView.scrollToRect(new RectF(), pageIndex, animated ? 200 : 0, false);
        }
        // Without a document, the new index is stored silently.
        if (document != null) {
            for (DocumentListener listener : documentListeners) {
                listener.onPageChanged(document, pageIndex);
            }
        }
    }

    /**
     * Starts a navigation (a jump through an outline, bookmark or link): the page shown before it
     * goes into the navigation history when the navigation ends on another page.
     */
    public void beginNavigation() {
        // The post-increment means only the first of nested begins records the page. Example:
        // begin on page 3, begin again, jump to 7, end, end; page 3 is added to the history once.
        if (navigationDepth++ == 0) {
            pageIndexBeforeNavigation = pageIndex;
        }
    }

    public void endNavigation() {
        // An end without a matching begin is ignored, so the depth never goes below zero.
        if (navigationDepth == 0) {
            return;
        }
        if (--navigationDepth == 0) {
            // A navigation that ends on its start page leaves no history.
            if (pageIndexBeforeNavigation >= 0 && pageIndexBeforeNavigation != pageIndex) {
                navigationHistory.add(pageIndexBeforeNavigation);
            }
            pageIndexBeforeNavigation = -1;
        }
    }

    /** Runs a document action; go-to actions show their page. */
    public void executeAction(@NonNull Action action) {
        // Only go-to actions are handled; other actions do nothing. Wrapping the jump in begin and
        // end records the page it left.
        if (action instanceof GoToAction) {
            beginNavigation();
            setPageIndex(((GoToAction) action).getPageIndex(), true);
            endNavigation();
        }
    }

    /** Selects the given annotation (and shows its page), or clears the selection for null. */
    public void setSelectedAnnotation(@Nullable Annotation annotation) {
        selectedAnnotations.clear();
        if (annotation != null) {
            selectedAnnotations.add(annotation);
            // The page changes through setPageIndex without animation, which also notifies the
            // page listeners.
            if (document != null && annotation.getPageIndex() != pageIndex) {
                setPageIndex(annotation.getPageIndex());
            }
        }
    }

    /** Leaves the mode the user is in: the annotations selected for editing are deselected. */
    @Override
    public void exitCurrentlyActiveMode() {
        setSelectedAnnotation(null);
    }

    @NonNull
    public List<Annotation> getSelectedAnnotations() {
        // A read-only view of the live list: it reflects later selection changes, and callers
        // cannot modify it.
        return Collections.unmodifiableList(selectedAnnotations);
    }

    /**
     * Adds the annotation to its page; once it is added, the annotation listeners are told, the
     * annotation is selected if asked, and the given callback runs (on the main thread).
     */
    public void addAnnotationToPage(@NonNull Annotation annotation, boolean selectAnnotation, @Nullable Runnable onAnnotationAdded) {
        final PdfDocument document = this.document;
        if (document == null) {
            throw new IllegalStateException("Annotations can only be added once the document is loaded.");
        }
        // Adding runs asynchronously, and the callbacks below run on the main thread only after it
        // succeeds. On failure the error is only logged: listeners are not told, nothing is
        // selected and the callback does not run. The subscription is not stored, so it is not
        // cancelled when the fragment goes away.
        document.getAnnotationProvider().addAnnotationToPageAsync(annotation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    for (AnnotationProvider.AnnotationListener listener : annotationListeners) {
                        listener.onAnnotationCreated(annotation);
                    }
                    if (selectAnnotation) {
                        setSelectedAnnotation(annotation);
                    }
                    if (onAnnotationAdded != null) {
                        onAnnotationAdded.run();
                    }
                }, throwable -> PdfLog.e("PdfFragment", throwable, "The annotation could not be added to its page."));
    }

    /**
     * Shows the editor of the annotation's contents over the fragment; once it is dismissed, the
     * annotation listeners are told the annotation changed.
     */
    public void showAnnotationEditor(@NonNull Annotation annotation) {
        final AnnotationEditor editor = AnnotationEditor.forAnnotation(annotation, this, annotationEditDispatcher);
        // When forAnnotation returns null, nothing happens.
        if (editor != null) {
            // The change is reported on every dismissal, whether or not the editor was cancelled.
            editor.setListener((dismissedEditor, cancelled) -> notifyAnnotationHasChanged(annotation));
        }
    }

    /** Tells the annotation listeners that the given annotation changed, so views redraw it. */
    public void notifyAnnotationHasChanged(@NonNull Annotation annotation) {
        for (AnnotationProvider.AnnotationListener listener : annotationListeners) {
            listener.onAnnotationUpdated(annotation);
        }
    }

    /**
     * Puts the rect of the page that is visible into the given rect, in PDF coordinates; the whole
     * page is shown, so it is the page's bounds (top is the page height, bottom 0).
     */
    public void getVisiblePdfRect(@NonNull RectF outRect, int pageIndex) {
        final PdfDocument document = this.document;
        if (document == null || pageIndex < 0 || pageIndex >= document.getPageCount()) {
            outRect.setEmpty();
            return;
        }
        // Example: a 595 × 842 page gives the rect (0, 842, 595, 0). An invalid index, or no
        // document, gives an empty rect.
        Size size = document.getPageSize(pageIndex);
        outRect.set(0f, size.height, size.width, 0f);
    }

    /**
     * Puts the matrix that maps PDF coordinates of the page to the fragment's view into the given
     * matrix: the page is shown fitted to the view's width, with the PDF's y axis pointing up.
     */
    public void getPageToViewMatrix(int pageIndex, @NonNull Matrix outMatrix) {
        // Reset first, so every early return leaves an identity matrix.
        outMatrix.reset();
        final PdfDocument document = this.document;
        final View view = getView();
        // A width of zero means the view has not been laid out yet, and the matrix stays the
        // identity.
        if (document == null || view == null || view.getWidth() == 0 || pageIndex < 0 || pageIndex >= document.getPageCount()) {
            return;
        }
        final Size size = document.getPageSize(pageIndex);
        // Example: a 1190 px wide view and a 595 × 842 page give a scale of 2. The y scale of -2
        // flips the axis, and the translation by 1684 moves PDF y = 842 to view y = 0 and PDF y =
        // 0 to view y = 1684.
        final float scale = view.getWidth() / size.width;
        outMatrix.setScale(scale, -scale);
        outMatrix.postTranslate(0f, size.height * scale);
    }

    @NonNull
    public UndoManager getUndoManager() {
        return undoManager;
    }

    /** The clipboard of annotations (copy, cut and paste), once the fragment is attached. */
    @Nullable
    public PasteManager getPasteManager() {
        // Created on the first call, and only once both a context and a configuration exist; until
        // then null is returned.
        if (pasteManager == null && getContext() != null && configuration != null) {
            pasteManager = new AnnotationClipboardManager(requireContext(), this, annotationEditDispatcher);
            if (document != null) {
                pasteManager.setDocument((InternalPdfDocument) document);
            }
        }
        return pasteManager;
    }

    /** The configurations of the annotation tools and types. */
    @NonNull
    public AnnotationConfigurations getAnnotationConfiguration() {
        return annotationConfigurations;
    }

    /**
     * The variant of the annotation tool in use; the fragment itself has no annotation creation
     * mode running, so there is none.
     */
    @Nullable
    public CreatorListener getActiveAnnotationToolVariant() {
        return null;
    }

    /** The last-used style of each annotation tool, and the author of new annotations. */
    @NonNull
    public AnnotationPreferences getAnnotationPreferences() {
        return annotationPreferences;
    }

    /** The signatures kept for reuse by the signature picker. */
    @NonNull
    public SignatureStorage getSignatureStorage() {
        return signatureStorage;
    }

    @Nullable
    public SignatureMetadata getSignatureMetadata() {
        return signatureMetadata;
    }

    public void setSignatureMetadata(@Nullable SignatureMetadata signatureMetadata) {
        this.signatureMetadata = signatureMetadata;
    }

    /**
     * The last-used style of each annotation tool (and variant), kept while the app runs, and the
     * author written into new annotations. A tool without a stored value gets the defaults.
     */
    public static final class AnnotationPreferences implements AnnotationPreferencesManager {
        /**
         * Returned for tools that have no stored color; DEFAULT_THICKNESS plays the same role for
         * thickness.
         */
        private static final int DEFAULT_COLOR = Color.BLACK;
        private static final float DEFAULT_THICKNESS = 5f;

        /**
         * Holds values of several types, keyed by tool, variant and property; get() casts each
         * value back to the type of the default it is given.
         */
        @NonNull private final Map<String, Object> values = new HashMap<>();

        @NonNull
        private static String key(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @NonNull String property) {
            // Joins the tool's enum name, the variant's string form and the property name with
            // slashes, so the same property of different variants is stored under separate keys.
            return tool.name() + "/" + variant + "/" + property;
        }

        /**
         * Synchronized together with get(), so reads and writes of the map shared by every
         * fragment do not interleave.
         */
        private synchronized void put(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @NonNull String property, @Nullable Object value) {
            values.put(key(tool, variant, property), value);
        }

        @SuppressWarnings("unchecked")
        private synchronized <T> T get(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @NonNull String property, T defaultValue) {
            final String key = key(tool, variant, property);
            // containsKey decides, not a null check, so a stored null is returned as null instead
            // of the default.
            return values.containsKey(key) ? (T) values.get(key) : defaultValue;
        }

        /** The color last used with the tool. */
        @Override
        public int getColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant) {
            return get(tool, variant, "color", DEFAULT_COLOR);
        }

        /** The line thickness last used with the tool. */
        @Override
        public float getThickness(@NonNull AnnotationTool tool, @NonNull CreatorListener variant) {
            return get(tool, variant, "thickness", DEFAULT_THICKNESS);
        }

        @Override
        public void setColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, int color) {
            put(tool, variant, "color", color);
        }

        @Override
        public void setFillColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, int fillColor) {
            put(tool, variant, "fillColor", fillColor);
        }

        @Override
        public void setOutlineColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, int outlineColor) {
            put(tool, variant, "outlineColor", outlineColor);
        }

        @Override
        public void setThickness(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, float thickness) {
            put(tool, variant, "thickness", thickness);
        }

        @Override
        public void setTextSize(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, float textSize) {
            put(tool, variant, "textSize", textSize);
        }

        @Override
        public void setAlpha(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, float alpha) {
            put(tool, variant, "alpha", alpha);
        }

        @Override
        public void setFont(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable Font font) {
            put(tool, variant, "font", font);
        }

        @Override
        public void setLineEnds(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable LineEndType lineStart, @Nullable LineEndType lineEnd) {
            // Start and end are stored under separate keys, so each can be null independently.
            put(tool, variant, "lineStart", lineStart);
            put(tool, variant, "lineEnd", lineEnd);
        }

        @Override
        public void setOverlayText(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable String overlayText) {
            put(tool, variant, "overlayText", overlayText);
        }

        @Override
        public void setRepeatOverlayText(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, boolean repeatOverlayText) {
            put(tool, variant, "repeatOverlayText", repeatOverlayText);
        }

        @Override
        public void setBorderStylePreset(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable PickerItem borderStylePreset) {
            put(tool, variant, "borderStylePreset", borderStylePreset);
        }

        @Override
        public void setNoteAnnotationIcon(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @NonNull String iconName) {
            put(tool, variant, "noteIcon", iconName);
        }

        @NonNull
        @Override
        public String getNoteAnnotationIcon(@NonNull AnnotationTool tool, @NonNull CreatorListener variant) {
            return get(tool, variant, "noteIcon", NoteAnnotation.NOTE);
        }

        /** No author is set, so new annotations are written without one. */
        @Nullable
        @Override
        public String getAnnotationCreator() {
            return null;
        }
    }

    /**
     * The annotation configurations of the fragment. None is set on it, so the defaults apply for
     * every tool and type: every property is offered, and there is no configuration object to read.
     */
    public static final class AnnotationConfigurations implements AnnotationConfigurationRegistry {

        @Nullable
        @Override
        public <T extends AnnotationConfiguration> T get(@NonNull AnnotationTool annotationTool, @Nullable CreatorListener variant,
                                                         @NonNull Class<T> configurationClass) {
            return null;
        }

        @Override
        public boolean isAnnotationPropertySupported(@NonNull AnnotationTool annotationTool, @Nullable CreatorListener variant,
                                                     @NonNull AnnotationProperty property) {
            return true;
        }

        /** Whether annotations of the type offer the property in the annotation inspector. */
        public boolean isAnnotationPropertySupported(@NonNull AnnotationType annotationType, @NonNull AnnotationProperty property) {
            return true;
        }

        @Nullable
        @Override
        public <T extends AnnotationConfiguration> T get(@NonNull AnnotationType annotationType, @NonNull Class<T> configurationClass) {
            return null;
        }
    }

    /**
     * The fragment's undo history: each entry is a pair of actions that undo and redo one edit.
     */
    private static final class FragmentUndoManager implements UndoManager {
        /**
         * Each entry is {undo, redo}: undo() runs index 0 and redo() runs index 1.
         */
        private final List<Runnable[]> undoStack = new ArrayList<>();
        private final List<Runnable[]> redoStack = new ArrayList<>();
        private final List<UndoHistoryListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public boolean canUndo() {
            return !undoStack.isEmpty();
        }

        @Override
        public boolean canRedo() {
            return !redoStack.isEmpty();
        }

        @Override
        public void undo() {
            // Callers check canUndo() first; an empty stack throws.
            if (undoStack.isEmpty()) {
                throw new IllegalStateException("There is nothing to undo.");
            }
            // The latest edit is undone first, then moved to the redo stack so redo() can replay
            // it.
            Runnable[] edit = undoStack.remove(undoStack.size() - 1);
            edit[0].run();
            redoStack.add(edit);
            // Listeners hear about every undo and redo, after both stacks have changed.
            notifyChanged();
        }

        @Override
        public void redo() {
            if (redoStack.isEmpty()) {
                throw new IllegalStateException("There is nothing to redo.");
            }
            Runnable[] edit = redoStack.remove(redoStack.size() - 1);
            edit[1].run();
            undoStack.add(edit);
            notifyChanged();
        }

        @Override
        public void addOnUndoHistoryChangeListener(@NonNull UndoHistoryListener listener) {
            // Duplicate registrations are ignored.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void removeOnUndoHistoryChangeListener(@NonNull UndoHistoryListener listener) {
            listeners.remove(listener);
        }

        private void notifyChanged() {
            for (UndoHistoryListener listener : listeners) {
                listener.onUndoHistoryChanged(this);
            }
        }
    }
}
