/*
 * Provides the contextual toolbar for page editing: it builds rotate, duplicate, delete, save,
 * undo, redo, a "more" group, export and import items, and forwards their clicks to an attached
 * DocumentEditor. Construction reads icon colors and drawables from the theme, sets a draggable
 * layout position and installs the items. After that, setDocumentEditor attaches an editor and
 * registers this toolbar for page selection changes. The documentEditor field drives refreshItems,
 * which updates the items from the editor's selection and undo state after each click and each
 * selection change. releaseDocumentEditor unregisters and clears the editor, and setDocumentEditor
 * calls it before attaching a new one.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.DeviceUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.preferences.UserPreferences;
import com.pspdfkit.ui.specialmode.controller.DocumentEditor;
import com.pspdfkit.ui.specialmode.manager.DocumentEditingManager;
import com.pspdfkit.ui.toolbar.grouping.DocumentEditingGrouper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class DocumentEditingToolbar extends ContextualToolbar<DocumentEditor> implements DocumentEditingManager.DocumentEditingPageSelectionListener {
    /**
     * Styleable array and default style attribute passed to obtainStyledAttributes in
     * setupToolbar.
     */
    private static final int[] toolbarIconsStyleable = R.styleable.pspdf__DocumentEditingToolbarIcons;
    private static final int toolbarIconsStyleAttr = R.attr.pspdf__documentEditingToolbarIconsStyle;

    /**
     * Null while no editor is attached. refreshItems, createMenuItems, onMenuItemClicked and
     * releaseDocumentEditor check for null before using it.
     */
    DocumentEditor documentEditor;

    /**
     * Theme colors, falling back to the base class defaults, and applied to every menu item, the
     * close button and the drag button.
     */
    private int iconsColor;
    private int iconsColorActivated;
    /**
     * Drawable resource ids read from the theme in setupToolbar and resolved into drawables only
     * when createMenuItems runs.
     */
    private int undoIcon;
    private int redoIcon;
    private int rotatePagesIcon;
    private int removePagesIcon;
    private int exportPagesIcon;
    private int importDocumentIcon;
    private int duplicatePagesIcon;
    private int moreIcon;
    private int doneIcon;

    /**
     * No attribute set and a zero style are passed, so icon values come only from the theme's
     * default style attribute or the built-in fallback drawables.
     */
    public DocumentEditingToolbar(Context context) {
        super(context);

        setupToolbar(context, null, 0);
    }

    /**
     * Without an editor this returns before touching any item. Otherwise, with no pages selected,
     * duplicate, rotate, export and remove are disabled. Export is hidden entirely (GONE) when the
     * editor reports export as disabled. Done needs both an available undo and a non-empty
     * document: after one deletion undo is enabled, but once isDocumentEmpty reports true, Done
     * stays disabled.
     */
    private void refreshItems() {
        if (documentEditor == null) {
            return;
        }

        boolean selectedPagesEmpty = documentEditor.getSelectedPages().isEmpty();

        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, !selectedPagesEmpty);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_rotate_pages, !selectedPagesEmpty);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_export_pages, !selectedPagesEmpty);
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_remove_pages, !selectedPagesEmpty);
        setMenuItemVisibility(R.id.pspdf__document_editing_toolbar_item_export_pages, documentEditor.isExportEnabled() ? View.VISIBLE : View.GONE);

        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_undo, documentEditor.isUndoEnabled());
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_redo, documentEditor.isRedoEnabled());
        setMenuItemEnabled(R.id.pspdf__document_editing_toolbar_item_done, documentEditor.isUndoEnabled() && !documentEditor.isDocumentEmpty());

        // Runs once, after all enabled and visibility states have been set.
        invalidateMenu();
    }

    /**
     * Builds the items in list order with START alignment, except Done, which is END. It runs
     * during construction, before any editor exists, so undo and redo start disabled there. The
     * other items keep their default state until refreshItems runs.
     */
    private List<ContextualToolbarMenuItem> createMenuItems() {
        final Context context = getContext();

        final List<ContextualToolbarMenuItem> menuItems = new ArrayList<>();
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_rotate_pages, AppCompatResources.getDrawable(context, rotatePagesIcon),
                LocalizationUtils.getString(context, R.string.pspdf__rotate_pages), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false));
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_duplicate_pages, AppCompatResources.getDrawable(context, duplicatePagesIcon),
                LocalizationUtils.getString(context, R.string.pspdf__duplicate_pages), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false));
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_remove_pages, AppCompatResources.getDrawable(context, removePagesIcon),
                LocalizationUtils.getString(context, R.string.pspdf__delete_pages), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false));
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_done, AppCompatResources.getDrawable(context, doneIcon),
                LocalizationUtils.getString(context, R.string.pspdf__save), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.END, false));
        final ContextualToolbarMenuItem undoItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_undo, AppCompatResources.getDrawable(context, undoIcon),
                LocalizationUtils.getString(context, R.string.pspdf__undo), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false);
        undoItem.setEnabled(documentEditor != null && documentEditor.isUndoEnabled());
        menuItems.add(undoItem);
        final ContextualToolbarMenuItem redoItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_redo, AppCompatResources.getDrawable(context, redoIcon),
                LocalizationUtils.getString(context, R.string.pspdf__redo), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false);
        redoItem.setEnabled(documentEditor != null && documentEditor.isRedoEnabled());
        menuItems.add(redoItem);

        // The "more" entry is a group item that starts out empty.
        final ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__document_editing_toolbar_item_more, AppCompatResources.getDrawable(context, this.moreIcon),
                LocalizationUtils.getString(context, R.string.pspdf__more_options),
                iconsColor, this.iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false);
        // The group reuses the "more" id, and moreItem is passed as the group's own button.
        menuItems.add(ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__document_editing_toolbar_item_more, ContextualToolbarMenuItem.Alignment.START, false, new ArrayList<ContextualToolbarMenuItem>(), moreItem));

        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_export_pages, AppCompatResources.getDrawable(context, exportPagesIcon),
                LocalizationUtils.getString(context, R.string.pspdf__export_pages), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false));
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__document_editing_toolbar_item_import_document, AppCompatResources.getDrawable(context, importDocumentIcon),
                LocalizationUtils.getString(context, R.string.pspdf__import_document), iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, false));

        return menuItems;
    }

    /**
     * Order matters: the icon ids must be read from the TypedArray before createMenuItems resolves
     * them, so setMenuItems comes last.
     */
    private void setupToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        setId(R.id.pspdf__document_editing_toolbar);

        final TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs,
                toolbarIconsStyleable,
                toolbarIconsStyleAttr, 0);

        iconsColor = arr.getColor(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__iconsColor, getDefaultIconsColor());
        iconsColorActivated = arr.getColor(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__iconsColorActivated, getDefaultIconsColorActivated());
        undoIcon = arr.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        redoIcon = arr.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);
        rotatePagesIcon = arr.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__rotatePagesIcon, R.drawable.pspdf__ic_rotate_page);
        removePagesIcon = arr.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__removePagesIcon, R.drawable.pspdf__ic_delete);
        exportPagesIcon = arr.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__exportPagesIcon, R.drawable.pspdf__ic_export_pages);
        importDocumentIcon = arr.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__importDocumentIcon, R.drawable.pspdf__ic_import_document);
        duplicatePagesIcon = arr.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__duplicatePagesIcon, R.drawable.pspdf__ic_duplicate_page);
        moreIcon = arr.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__moreIcon, R.drawable.pspdf__ic_more_horizontal);
        doneIcon = arr.getResourceId(R.styleable.pspdf__DocumentEditingToolbarIcons_pspdf__doneIcon, R.drawable.pspdf__ic_done);

        // Every attribute value has already been copied into fields, so the TypedArray is no
        // longer read after this point.
        arr.recycle();

        // The close button uses the theme icon color with a back-arrow drawable.
        closeButton.setIconColor(iconsColor);
        closeButton.setIcon(AppCompatResources.getDrawable(context, R.drawable.pspdf__ic_arrow_back));

        setDragButtonColor(iconsColor);
        setDraggable(true);

        // Tablets default to the left edge and other devices to the top. UserPreferences may
        // override this default with a position it keeps for this toolbar. Every position is
        // allowed, so the toolbar can be dragged to any edge.
        final ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition = DeviceUtils.isTablet(getContext())
                ? ToolbarCoordinatorLayout.LayoutParams.Position.LEFT : ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        final ToolbarCoordinatorLayout.LayoutParams.Position position = UserPreferences.get(getContext()).getToolbarPosition(this, defaultPosition);
        // The first argument is the current edge; the EnumSet lists every edge the toolbar may be
        // dragged to.
        setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(position, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));

        setUseBackButtonForCloseWhenHorizontal(false);
        // Grouping of items, such as into the "more" group, is left to DocumentEditingGrouper.
        setMenuItemGroupingRule(new DocumentEditingGrouper(context));

        setMenuItems(createMenuItems());
    }

    /**
     * The previous editor is released first, so its manager stops notifying this toolbar. The
     * controller must be non-null, because it is dereferenced right away. refreshItems then syncs
     * the items with the new editor's selection and undo state.
     */
    public void setDocumentEditor(DocumentEditor controller) {
        releaseDocumentEditor();

        this.documentEditor = controller;
        this.documentEditor.getDocumentEditingManager().addOnDocumentEditingPageSelectionChangeListener(this);

        refreshItems();
    }

    /**
     * Safe to call repeatedly: the listener is removed only while an editor is attached. After
     * this call isControllerBound returns false.
     */
    public void releaseDocumentEditor() {
        if (documentEditor != null) {
            this.documentEditor.getDocumentEditingManager().removeOnDocumentEditingPageSelectionChangeListener(this);
            this.documentEditor = null;
        }
    }

    /**
     * Clicks are ignored while no editor is attached. The close button is matched by identity
     * before any id comparison.
     */
    @Override
    protected void onMenuItemClicked(ContextualToolbarMenuItem item) {
        if (this.documentEditor != null) {
            final int itemId = item.getId();

            if (item == this.closeButton) {
                this.documentEditor.exitActiveMode();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_remove_pages) {
                this.documentEditor.removeSelectedPages();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_undo) {
                this.documentEditor.undo();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_redo) {
                this.documentEditor.redo();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_export_pages) {
                this.documentEditor.exportSelectedPages(getContext());
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_import_document) {
                this.documentEditor.importDocument(getContext());
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_done) {
                // The clicked Done item itself is handed to performSaving along with the context.
                this.documentEditor.performSaving(getContext(), item);
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
                this.documentEditor.rotateSelectedPages();
            } else if (itemId == R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
                this.documentEditor.duplicateSelectedPages();
            }

            // Every handled click, including one on an unmatched id, re-reads the editor state.
            // For example, after a removal, undo becomes enabled and the delete items follow the
            // new selection.
            refreshItems();
        }
    }

    /**
     * The argument is not used; the state is always read from the attached documentEditor field.
     */
    @Override
    public void onDocumentEditingPageSelectionChanged(DocumentEditor documentEditor) {
        refreshItems();
    }

    /**
     * True exactly while setDocumentEditor has attached an editor that has not yet been released.
     */
    @Override
    public boolean isControllerBound() {
        return documentEditor != null;
    }

}
