/*
 * Provides the contextual toolbar for a text selection: copy, highlight, speak, search, an
 * optional share item and a link item, whose clicks act on the attached TextSelectionController's
 * current selection. Construction only reads icon colors and drawables from the theme. The items
 * are built later by refreshItems once setTextSelectionController supplies a controller, since
 * their enabled states come from that controller's permission and configuration checks and from
 * licensing. The menuPopulated flag limits building to once per attached controller.
 * clearTextSelectionController resets that flag and stops any speech, so the next controller gets
 * a freshly built menu.
 */
package com.pspdfkit.ui.toolbar;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.Licensing;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.sharing.SharingUtils;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.TtsManager;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.internal.licensing.LicenseFeatures;
import com.pspdfkit.ui.specialmode.controller.TextSelectionController;

import java.util.ArrayList;
import java.util.List;

public class TextSelectionToolbar extends ContextualToolbar<TextSelectionController> {
    private static final int[] toolbarIconsStyleable = R.styleable.pspdf__TextSelectionToolbarIcons;
    private static final int textSelectionIconsStyleAttr = R.attr.pspdf__textSelectionToolbarIconsStyle;

    /**
     * Null while no controller is attached; isActive reports exactly whether it is set.
     */
    TextSelectionController textSelectionController;

    /**
     * Theme colors, falling back to the base class defaults, applied to every item and to the back
     * and drag buttons.
     */
    private int iconsColor;
    private int iconsColorActivated;

    /**
     * Drawable resource ids from the theme, resolved only when createMenuItems builds the items.
     */
    private int shareIcon;
    private int copyIcon;
    private int speakIcon;
    private int highlightIcon;
    private int searchIcon;
    private int linkIcon;

    /**
     * False until the menu has been built for the current controller; clearTextSelectionController
     * sets it back to false.
     */
    private boolean menuPopulated = false;

    /**
     * No attribute set and a zero style are passed, so icons come from the theme's default style
     * attribute or the fallback drawables.
     */
    public TextSelectionToolbar(Context context) {
        super(context);
        setupToolbar(context, null, 0);
    }

    /**
     * Does nothing without a controller. Later calls for the same controller also do nothing, so
     * enabled states stay as they were at build time until the controller is cleared and set
     * again.
     */
    private void refreshItems() {
        if (textSelectionController == null) {
            return;
        }

        if (!menuPopulated) {
            setMenuItems(createMenuItems(textSelectionController));
            menuPopulated = true;
            invalidateMenu();
        }
    }

    /**
     * Every item is END-aligned. The list holds five items, or six when share is added; the
     * initial capacity of 5 is only a sizing hint.
     */
    private List<ContextualToolbarMenuItem> createMenuItems(TextSelectionController controller) {
        final Context context = getContext();
        final List<ContextualToolbarMenuItem> menuItems = new ArrayList<>(5);

        final ContextualToolbarMenuItem copyMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_copy, AppCompatResources.getDrawable(context, copyIcon),
                LocalizationUtils.getString(context, R.string.pspdf__action_menu_copy), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
        // Copy needs both text-extraction permission (assumed when the controller is null) and the
        // licensed copy-paste feature.
        copyMenuItem.setEnabled((controller == null || controller.isTextExtractionEnabledByDocumentPermissions()) && Licensing.getInstance().isFeatureEnabled(LicenseFeatures.Feature.TEXT_COPY_PASTE));
        menuItems.add(copyMenuItem);

        final ContextualToolbarMenuItem highlightMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_highlight, AppCompatResources.getDrawable(context, highlightIcon),
                LocalizationUtils.getString(context, R.string.pspdf__edit_menu_highlight), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
        highlightMenuItem.setEnabled(controller == null || controller.isTextHighlightingEnabledByConfiguration());
        menuItems.add(highlightMenuItem);

        final ContextualToolbarMenuItem speakMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_speak, AppCompatResources.getDrawable(context, speakIcon),
                LocalizationUtils.getString(context, R.string.pspdf__action_menu_speak), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
        // Speak is enabled by either permission. For example, a document that blocks extraction
        // but allows speech still leaves this item enabled.
        speakMenuItem.setEnabled(controller == null || controller.isTextExtractionEnabledByDocumentPermissions() || controller.isTextSpeakEnabledByDocumentPermissions());
        menuItems.add(speakMenuItem);

        final ContextualToolbarMenuItem searchMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_search, AppCompatResources.getDrawable(context, searchIcon),
                LocalizationUtils.getString(context, R.string.pspdf__activity_menu_search), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
        // Search never receives a setEnabled call, so it keeps the item's default state.
        menuItems.add(searchMenuItem);

        // Share is added only with a controller whose configuration allows sharing, and it has the
        // same permission-and-license rule as copy.
        if (controller != null && controller.isTextSharingEnabledByConfiguration()) {
            final ContextualToolbarMenuItem shareMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_share, AppCompatResources.getDrawable(context, shareIcon),
                    LocalizationUtils.getString(context, R.string.pspdf__share), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
            shareMenuItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() && Licensing.getInstance().isFeatureEnabled(LicenseFeatures.Feature.TEXT_COPY_PASTE));
            menuItems.add(shareMenuItem);
        }

        final ContextualToolbarMenuItem linkMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__text_selection_toolbar_item_link, AppCompatResources.getDrawable(context, linkIcon),
                LocalizationUtils.getString(context, R.string.pspdf__create_link), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false);
        // Unlike copy, highlight and speak, a null controller disables link creation.
        linkMenuItem.setEnabled(controller != null && controller.isLinkCreationEnabledByConfiguration());
        menuItems.add(linkMenuItem);

        return menuItems;
    }

    /**
     * Unlike the editing toolbar, no menu items are set here; they are built later by
     * refreshItems.
     */
    private void setupToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        setId(R.id.pspdf__text_selection_toolbar);

        final TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs,
                toolbarIconsStyleable,
                textSelectionIconsStyleAttr, 0);

        iconsColor = arr.getColor(R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__iconsColor, getDefaultIconsColor());
        iconsColorActivated = arr.getColor(R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__iconsColorActivated, getDefaultIconsColorActivated());

        shareIcon = arr.getResourceId(R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__shareIcon, R.drawable.pspdf__ic_share);

        copyIcon = arr.getResourceId(R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__copyIcon, R.drawable.pspdf__ic_content_copy);

        speakIcon = arr.getResourceId(R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__speakIcon, R.drawable.pspdf__ic_hearing);

        highlightIcon = arr.getResourceId(R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__highlightIcon, R.drawable.pspdf__ic_highlight);

        searchIcon = arr.getResourceId(R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__searchIcon, R.drawable.pspdf__ic_search);

        linkIcon = arr.getResourceId(R.styleable.pspdf__TextSelectionToolbarIcons_pspdf__linkIcon, R.drawable.pspdf__ic_link);

        arr.recycle();

        backButton.setIconColor(iconsColor);
        setDragButtonColor(iconsColor);
    }

    /**
     * Clearing first resets menuPopulated, so refreshItems rebuilds the items for the new
     * controller. Passing null leaves the menu unbuilt, because refreshItems returns early.
     */
    public void setTextSelectionController(TextSelectionController controller) {
        clearTextSelectionController();

        this.textSelectionController = controller;
        refreshItems();
    }

    /**
     * Speech is stopped only when a controller was attached, but the build flag is reset on every
     * call.
     */
    public void clearTextSelectionController() {
        if (textSelectionController != null) {
            this.textSelectionController = null;
            TtsManager.stopSpeaking();
        }

        menuPopulated = false;
    }

    /**
     * The click needs both a controller and a current selection. If either is missing, the click
     * is ignored, including a click on the back button.
     */
    @Override
    protected void onMenuItemClicked(ContextualToolbarMenuItem item) {
        final TextSelection selectionInfo;
        if (textSelectionController != null) {
            selectionInfo = textSelectionController.getTextSelection();
        } else {
            selectionInfo = null;
        }

        if (textSelectionController == null || selectionInfo == null) {
            return;
        }

        final int itemId = item.getId();
        if (item == this.backButton) {
            this.textSelectionController.exitActiveMode();
        } else if (itemId == R.id.pspdf__text_selection_toolbar_item_share) {
            // Sharing and its analytics event happen only when the selection has non-empty text.
            if (!TextUtils.isEmpty(selectionInfo.text)) {
                SharingUtils.shareText(getContext(), selectionInfo.text);
                // Each analytics event carries the action name and the selection's page index.
                ServiceLocator.getDispatcher().createEvent("perform_text_selection_action").addParam("action", "share").addParam("page_index", selectionInfo.pageIndex).send();
            }
        } else if (itemId == R.id.pspdf__text_selection_toolbar_item_copy) {
            final ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("", selectionInfo.text);
            clipboard.setPrimaryClip(clip);

            // Show a toast to inform the user that the text was copied.
            Toast.makeText(getContext(), R.string.pspdf__text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
            // Copying ends selection mode right away, unlike highlight, speak and search, which
            // leave the mode to the controller.
            textSelectionController.exitActiveMode();

            ServiceLocator.getDispatcher().createEvent("perform_text_selection_action").addParam("action", "clipboard").addParam("page_index", selectionInfo.pageIndex).send();
        } else if (itemId == R.id.pspdf__text_selection_toolbar_item_highlight) {
            textSelectionController.highlightSelectedText();
        } else if (itemId == R.id.pspdf__text_selection_toolbar_item_speak) {
            // Speech continues until TtsManager.stopSpeaking runs, which happens when the
            // controller is cleared.
            TtsManager.speak(getContext(), selectionInfo.text);
            ServiceLocator.getDispatcher().createEvent("perform_text_selection_action").addParam("action", "tts").addParam("page_index", selectionInfo.pageIndex).send();
        } else if (itemId == R.id.pspdf__text_selection_toolbar_item_search) {
            if (textSelectionController != null) {
                textSelectionController.searchSelectedText();
            }
        } else if (itemId == R.id.pspdf__text_selection_toolbar_item_link) {
            if (textSelectionController != null) {
                textSelectionController.createLinkAboveSelectedText();
            }
        }
    }

    /**
     * Active exactly while a controller is attached, whether or not the menu has been built.
     */
    @Override
    public boolean isActive() {
        return textSelectionController != null;
    }

}
