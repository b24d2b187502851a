/*
 * Pops up actions for a text selection and runs them on the selected text. bindController must run
 * first: it stores the TextSelectionController and builds the menu items from the controller's
 * permission and configuration checks, the license and the device size. onItemClicked gives the
 * superclass the first chance at a click, then maps item ids to sharing, clipboard copy, markup,
 * redaction, speech, search, link creation or annotation paste. Share, copy and speech also send
 * an analytics event. showMenuForSelection places the popup above the selection's bounding box,
 * and only when it overlaps the visible part of the page.
 */
package com.pspdfkit.ui.toolbar.textselection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.Toast;

import com.pspdfkit.Licensing;
import com.pspdfkit.R;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.sharing.SharingUtils;
import com.pspdfkit.framework.PasteManager;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.TtsManager;
import com.pspdfkit.framework.utilities.DeviceUtils;
import com.pspdfkit.internal.licensing.LicenseFeatures;
import com.pspdfkit.ui.PopupToolbar;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.specialmode.controller.TextSelectionController;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.PdfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar offering actions for the current text selection.
 */
public class TextSelectionToolbar extends PopupToolbar {

    /**
     * Null until bindController runs; onItemClicked and showMenuForSelection then do nothing for
     * the selection.
     */
    private TextSelectionController controller;

    public TextSelectionToolbar(PdfFragment pdfFragment) {
        super(pdfFragment);
    }

    @Override
    public void onHide() {
        super.onHide();
        // stop speaking on hide
        TtsManager.stopSpeaking();
    }

    @Override
    public int getLayoutResId() {
        return R.id.pspdf__text_selection_toolbar;
    }

    @Override
    public boolean onItemClicked(com.pspdfkit.ui.toolbar.textselection.ToolbarItem item) {
        // A click the superclass has handled never reaches the selection actions.
        if (super.onItemClicked(item)) {
            return true;
        }

        final TextSelection textSelection = controller != null ? controller.getTextSelection() : null;
        // Without a controller or a selection the method falls through and still returns true, so
        // the click is consumed without any action.
        if (controller != null && textSelection != null) {
            int itemId = item.getId();
            Context context = pdfFragment.getContext();
            // Returns false here, before any action, when the fragment is detached and has no
            // context.
            if (context == null) {
                return false;
            }

            if (itemId == R.id.pspdf__text_selection_toolbar_item_share) {
                // Empty or null text skips both the share sheet and its analytics event.
                if (!TextUtils.isEmpty(textSelection.text)) {
                    SharingUtils.shareText(context, textSelection.text);

                    ServiceLocator.getDispatcher()
                            .event("perform_text_selection_action")
                            .addString("action", "share")
                            .addInt("page_index", textSelection.pageIndex)
                            .send();
                }
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_copy) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // A missing clipboard service returns false, so no toast, no mode exit and no
                // event follow.
                if (clipboard == null) {
                    return false;
                }
                clipboard.setPrimaryClip(ClipData.newPlainText("", textSelection.text));
                Toast.makeText(context, R.string.pspdf__text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
                // Exiting the mode ends the selection after copying, unlike share, markup and
                // speech, which leave it active.
                controller.exitActiveMode();

                ServiceLocator.getDispatcher()
                        .event("perform_text_selection_action")
                        .addString("action", "clipboard")
                        .addInt("page_index", textSelection.pageIndex)
                        .send();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_highlight) {
                controller.highlightSelectedText();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_redact) {
                controller.redactSelectedText();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_strikeout) {
                controller.strikeoutSelectedText();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_underline) {
                controller.underlineSelectedText();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_speak) {
                // Speaking continues after the click; onHide stops it.
                TtsManager.speak(context, textSelection.text);
                ServiceLocator.getDispatcher()
                        .event("perform_text_selection_action")
                        .addString("action", "tts")
                        .addInt("page_index", textSelection.pageIndex)
                        .send();
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_search) {
                if (controller != null) {
                    controller.searchSelectedText();
                }
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_link) {
                if (controller != null) {
                    controller.createLinkAboveSelectedText();
                }
            } else if (itemId == R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
                if (controller != null) {
                    final PasteManager pasteManager = pdfFragment.getPasteManager();
                    // Rechecked at click time, because the clipboard may have changed since
                    // bindController added the item.
                    if (pasteManager != null && pasteManager.canPaste()) {
                        // Paste the annotation above the line in the center of the text selection.
                        final RectF boundingBox = PdfUtils.createPdfRectUnion(textSelection.rects);
                        // Example: selection rects with a union from left 100 to right 300 and top
                        // 500 give a paste point of (200, 500) on the selection's page.
                        final PointF pastePosition = new PointF((boundingBox.right + boundingBox.left) / 2, boundingBox.top);
                        // Success is ignored and a failure is only logged, so the toolbar hides
                        // right away whatever the outcome.
                        pasteManager.pasteAnnotationAt(textSelection.pageIndex, pastePosition).subscribe(pasted -> { },
                                throwable -> PdfLog.e("TextSelectionToolbar", throwable, "The annotation could not be pasted."));
                        onHide();
                    }
                }
            }
        }
        // Every handled or unrecognized item ends here, and the click counts as consumed.
        return true;
    }

    /**
     * Binds this toolbar to a specific controller. This will update the available action buttons
     * on the bar depending on the state of the controller.
     *
     * @param controller The controller controlling the toolbar.
     */
    public void bindController(TextSelectionController controller) {
        // controller must not be null: it is stored and then called right away for every
        // permission check below.
        this.controller = controller;

        List<com.pspdfkit.ui.toolbar.textselection.ToolbarItem> menuItems = new ArrayList<>();

        // Add copy to clipboard item if enabled.
        ToolbarItem toolbarItem = new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_copy, R.string.pspdf__action_menu_copy);
        // Disabled items stay visible but cannot be clicked; copy needs both the document's
        // extraction permission and the licensed copy-paste feature.
        toolbarItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() &&
                Licensing.getInstance().isFeatureEnabled(LicenseFeatures.Feature.TEXT_COPY_PASTE));
        menuItems.add(toolbarItem);

        // Add highlighting item.
        ToolbarItem highlightToolbarItem = new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_highlight, R.string.pspdf__edit_menu_highlight);
        highlightToolbarItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
        menuItems.add(highlightToolbarItem);

        // Strikeout and underline are offered only on tablets; on phones only highlight is added.
        if (DeviceUtils.isTablet(pdfFragment.requireContext())) {
            // Add strikeout item.
            ToolbarItem strikeoutToolbarItem = new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_strikeout, R.string.pspdf__edit_menu_strikeout);
            strikeoutToolbarItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
            menuItems.add(strikeoutToolbarItem);

            // Add underline item.
            ToolbarItem underlineToolbarItem = new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_underline, R.string.pspdf__edit_menu_underline);
            underlineToolbarItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
            menuItems.add(underlineToolbarItem);
        }

        // Redact is left out entirely when not configured, rather than added disabled.
        if (controller.isRedactionEnabledByConfiguration()) {
            // Add redaction item.
            menuItems.add(new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_redact, R.string.pspdf__redaction_redact));
        }

        // Add paste item if enabled.
        if (pdfFragment.getConfiguration().isCopyPasteEnabled() &&
                pdfFragment.getPasteManager() != null && pdfFragment.getPasteManager().canPaste()) {
            // Whether paste appears is decided at bind time; if the clipboard later empties, the
            // click handler's canPaste check skips the paste.
            menuItems.add(new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_paste_annotation, R.string.pspdf__paste));
        }

        // Add speak TTS item if enabled.
        ToolbarItem scrollToolbarItem = new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_speak, R.string.pspdf__action_menu_speak);
        // Either extraction or speech permission is enough here, unlike copy and share, which need
        // extraction permission.
        scrollToolbarItem.setEnabled(
                controller.isTextExtractionEnabledByDocumentPermissions() ||
                        controller.isTextSpeakEnabledByDocumentPermissions());
        menuItems.add(scrollToolbarItem);

        // Add item for searching within the document.
        menuItems.add(new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_search, R.string.pspdf__activity_menu_search));

        // Add sharing item if enabled.
        if (controller.isTextSharingEnabledByConfiguration()) {
            ToolbarItem shareToolbarItem = new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_share, R.string.pspdf__share);
            // Share is present only when configured, and enabled only under the same two
            // conditions as copy.
            shareToolbarItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() &&
                    Licensing.getInstance().isFeatureEnabled(LicenseFeatures.Feature.TEXT_COPY_PASTE));
            menuItems.add(shareToolbarItem);
        }

        // Add create link item.
        ToolbarItem createLinkToolbarItem = new ToolbarItem(R.id.pspdf__text_selection_toolbar_item_link, R.string.pspdf__create_link);
        createLinkToolbarItem.setEnabled(controller.isLinkCreationEnabledByConfiguration());
        menuItems.add(createLinkToolbarItem);

        // Add all items to the toolbar bar.
        setMenuItems(menuItems);
    }

    /**
     * Shows the menu for the currently active text selection.
     */
    public void showMenuForSelection() {
        if (controller == null || controller.getTextSelection() == null) {
            return;
        }
        TextSelection selection = controller.getTextSelection();
        // A selection with no rects has no bounding box to anchor the popup to.
        if (selection == null || selection.rects.isEmpty()) {
            return;
        }

        RectF bbox = PdfUtils.createPdfRectUnion(selection.rects);

        // Only show the menu when the selection intersects the visible part of the page.
        RectF visiblePdfRect = new RectF();
        // Fills visiblePdfRect with the visible area of the selection's page in PDF coordinates,
        // where top is greater than bottom.
        pdfFragment.getVisiblePdfRect(visiblePdfRect, selection.pageIndex);
        // Swapping top and bottom gives rects with top below bottom, the layout RectF.intersect
        // expects. Example: a visible area with bottom 0 and top 800 becomes top 0 and bottom 800.
        RectF visibleScreenRect = new RectF(visiblePdfRect.left, visiblePdfRect.bottom, visiblePdfRect.right, visiblePdfRect.top);
        RectF selectionRect = new RectF(bbox.left, bbox.bottom, bbox.right, bbox.top);
        // intersect also shrinks visibleScreenRect to the overlap, but only the boolean result is
        // used; without any overlap the popup stays hidden.
        if (!visibleScreenRect.intersect(selectionRect)) {
            return;
        }

        // Show the menu.
        showAt(selection.pageIndex, (bbox.left + bbox.right) / 2, Math.max(bbox.bottom, bbox.top));
    }
}
