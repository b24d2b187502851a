/*
 * Decides which of two popup toolbars is visible over the fragment. One is a text-selection
 * toolbar, created only when text selection is enabled in the viewer configuration; the other is a
 * one-item paste toolbar shown at a page point. Both are built lazily on first use, and
 * activeToolbar records the one last shown so that showing either dismisses the other. Handle-drag
 * events hide the selection toolbar while a handle moves and show it again on release, and
 * scheduleHide and hideToolbar share one pending delayed action on the main thread.
 */
package com.pspdfkit.framework.views.document;

import com.pspdfkit.R;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.PasteManager;
import com.pspdfkit.framework.TextSelectionHandle;
import com.pspdfkit.ui.specialmode.controller.TextSelectionController;
import com.pspdfkit.listeners.ToolbarStateListener;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PopupToolbar;
import com.pspdfkit.ui.toolbar.textselection.TextSelectionToolbar;
import com.pspdfkit.ui.toolbar.textselection.ToolbarItem;
import com.pspdfkit.utils.PdfLog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Class responsible for interacting with {@link ToolbarStateListener}s and displaying
 * toolbars to the user
 */
public final class TextSelectionToolbarController implements TextSelectionHandle.HandleDragListener {

    @NonNull private final PdfFragment fragment;
    /**
     * Kotlin lazy holders: getValue builds the toolbar on first access and returns the same cached
     * value afterwards, including a null from the selection factory.
     */
    @NonNull private final Lazy pasteToolbar$delegate;

    @NonNull
    private PopupToolbar getPasteToolbar() {
        Lazy pasteToolbar = this.pasteToolbar$delegate;
        return (PopupToolbar) pasteToolbar.getValue();
    }

    @NonNull private final Lazy textSelectionPopupToolbar$delegate;

    @Nullable private ToolbarStateListener textSelectionListener;

    /**
     * Last handle-drag state seen, starting at NO_DRAG. It stays NO_DRAG when text selection is
     * disabled, because drag events are then ignored.
     */
    @NonNull private TextSelectionHandle.DragStatus dragStatus;

    /**
     * The toolbar last shown, so the next show can dismiss it first; null before any show or after
     * the paste toolbar was hidden.
     */
    @Nullable private PopupToolbar activeToolbar;

    /**
     * Pending delayed action from scheduleHide, replaced on each schedule.
     */
    @Nullable private Disposable hideDisposable;

    public TextSelectionToolbarController(@NonNull final PdfFragment fragment) {
        this.fragment = fragment;

        pasteToolbar$delegate = LazyKt.lazy(new PasteToolbarFactory());

        textSelectionPopupToolbar$delegate = LazyKt.lazy(new TextSelectionToolbarFactory());

        dragStatus = TextSelectionHandle.DragStatus.NO_DRAG;
    }

    @Override
    public void onHandleDragStatusChanged(@NonNull TextSelectionHandle.DragStatus handleDragStatus) {
        // With text selection disabled this toolbar is null, and drag events change nothing, not
        // even dragStatus.
        TextSelectionToolbar toolbar = getTextSelectionPopupToolbar();
        if (toolbar != null) {
            switch (handleDragStatus) {
                case DRAGGING_LEFT:
                    toolbar.dismiss();
                    dragStatus = TextSelectionHandle.DragStatus.DRAGGING_LEFT;
                    break;
                case DRAGGING_RIGHT:
                    toolbar.dismiss();
                    dragStatus = TextSelectionHandle.DragStatus.DRAGGING_RIGHT;
                    break;
                // Any status other than a left or right drag counts as the handle being released,
                // and the selection menu is shown again.
                default:
                    toolbar.showMenuForSelection();
                    dragStatus = TextSelectionHandle.DragStatus.NO_DRAG;
                    break;
            }
        }
    }

    /**
     * Shows the relevant {@link PopupToolbar} for the user's specialModeToolbarHandler.
     */
    public void showPasteToolbarFor(@Nullable final TextSelectionController textSelectionSpecialModeHandler) {
        // Works on the text-selection toolbar, not the paste toolbar. It binds the controller and
        // reports the toolbar to the listener even while a handle is being dragged.
        final TextSelectionToolbar toolbar = getTextSelectionPopupToolbar();

        if (toolbar != null) {
            toolbar.bindController(textSelectionSpecialModeHandler);

            //noinspection ConstantConditions
            if (textSelectionListener != null) {
                textSelectionListener.onToolbarChanged(toolbar);
            }

            if (activeToolbar != null) {
                activeToolbar.dismiss();
            }

            // During a drag the toolbar stays hidden and activeToolbar is not updated; the release
            // handled in onHandleDragStatusChanged shows the menu instead.
            if (dragStatus == TextSelectionHandle.DragStatus.NO_DRAG) {
                toolbar.showMenuForSelection();
                activeToolbar = toolbar;
            }
        }
    }

    public void showPasteToolbarAt(final int pageIndex, float x, float y) {
        final PasteManager pasteManager = fragment.getPasteManager();
        // Nothing is shown when the fragment has no paste manager or it reports nothing to paste.
        if (pasteManager == null || !pasteManager.canPaste()) {
            return;
        }

        // A new click listener is set on every call and captures this page and point, so a click
        // pastes where the toolbar was last opened.
        getPasteToolbar().setOnItemClickListener(new PasteItemClickListener(pasteManager, this, x, y, pageIndex));

        if (activeToolbar != null) {
            activeToolbar.dismiss();
        }

        getPasteToolbar().showAt(pageIndex, x, y);
        activeToolbar = getPasteToolbar();
    }

    public void hideToolbar() {
        FrameworkUtilsKt.disposeAndRun$default(hideDisposable, null, 1);
        if (activeToolbar != null) {
            activeToolbar.dismiss();
            // Don't show paste toolbar again, since it's tied to a long-press event.
            if (activeToolbar.equals(getPasteToolbar())) {
                // A text-selection toolbar stays active, so a later scheduleHide can bring its
                // menu back; once activeToolbar is null, a later scheduleHide does nothing.
                activeToolbar = null;
            }
        }
    }

    public void scheduleHide() {
        FrameworkUtilsKt.disposeAndRun$default(hideDisposable, null, 1);
        // Before a new action is scheduled, any earlier one's disposable is handed to
        // disposeAndRun. After 150 ms on the main thread, a text-selection toolbar has its menu
        // shown again, and any other active toolbar is hidden.
        hideDisposable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                PopupToolbar popupToolbar = TextSelectionToolbarController.this.activeToolbar;
                if (popupToolbar != null) {
                    if (popupToolbar instanceof TextSelectionToolbar) {
                        ((TextSelectionToolbar) popupToolbar).showMenuForSelection();
                    } else {
                        popupToolbar.hide();
                    }
                }
            }
        }).delaySubscription(150L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe();
    }

    public void dismissActiveToolbar() {
        if (activeToolbar != null) {
            activeToolbar.dismiss();
        }
        // Cleared in every case, unlike hideToolbar, so scheduleHide has nothing to act on
        // afterwards.
        activeToolbar = null;
    }

    /**
     * Sets the {@link ToolbarStateListener} to notify.
     */
    public void setTextSelectionListener(@Nullable final ToolbarStateListener listener) {
        this.textSelectionListener = listener;
    }

    private static final class PasteItemClickListener implements PopupToolbar.OnItemClickListener {

        private final PasteManager pasteManager;
        private final TextSelectionToolbarController controller;
        private final float x;
        private final float y;
        private final int pageIndex;

        @Override
        public final boolean onItemClicked(@NonNull final ToolbarItem popupToolbarMenuItem) {
            // Only the paste item acts, and canPaste is checked again because the paste state may
            // have changed since the toolbar was shown; every click returns true.
            if (popupToolbarMenuItem.getId() == R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
                if (pasteManager.canPaste()) {
                    final PointF atPoint = new PointF(x, y);
                    // The paste runs asynchronously; success needs no handling here, and a failure
                    // is only logged.
                    pasteManager.pasteAnnotationAt(pageIndex, atPoint).subscribe(pasted -> { },
                            throwable -> PdfLog.e("TextSelectionToolbar", throwable, "The annotation could not be pasted."));
                }

                // The paste toolbar is dismissed even when nothing could be pasted.
                controller.getPasteToolbar().dismiss();
            }

            return true;
        }

        PasteItemClickListener(@NonNull final PasteManager pasteManager,
                               @NonNull final TextSelectionToolbarController controller,
                               float x,
                               float y,
                               int pageIndex) {
            this.pasteManager = pasteManager;
            this.controller = controller;
            this.x = x;
            this.y = y;
            this.pageIndex = pageIndex;
        }
    }

    private final class PasteToolbarFactory extends Lambda<PopupToolbar> implements Function0<PopupToolbar> {
        @NonNull
        @Override
        public final PopupToolbar invoke() {
            PopupToolbar toolbar = new PopupToolbar(fragment);
            toolbar.setMenuItems(CollectionsKt.listOf(new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_paste_annotation, R.string.pspdf__paste)));
            return toolbar;
        }

        PasteToolbarFactory() {
            // Arity 0 for Kotlin's Lambda base class, matching Function0.
            super(0);
        }
    }

    private final class TextSelectionToolbarFactory extends Lambda<TextSelectionToolbar> implements Function0<TextSelectionToolbar> {

        @Override
        public final TextSelectionToolbar invoke() {
            ViewerConfiguration configuration = fragment.getConfiguration();
            // The configuration is read only once, on first access; because the lazy value is
            // cached, later configuration changes neither create nor drop the toolbar.
            return !configuration.isTextSelectionEnabled() ? null : new TextSelectionToolbar(fragment);
        }

        TextSelectionToolbarFactory() {
            super(0);
        }
    }

    @Nullable
    private final TextSelectionToolbar getTextSelectionPopupToolbar() {
        Lazy textSelectionPopupToolbar = textSelectionPopupToolbar$delegate;
        return (TextSelectionToolbar) textSelectionPopupToolbar.getValue();
    }
}
