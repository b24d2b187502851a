/*
 * Builds a draggable toolbar of annotation tools that drives an AnnotationCreationController and
 * mirrors its state back. bindController registers this toolbar as a listener on the controller's
 * annotation manager and, when the fragment enables undo, on its undo manager; it then builds the
 * menu items and refreshes them. unbindController removes those listeners again. A click on a tool
 * item is turned into a tool and variant pair, looked up first through an optional external mapper
 * and then through the toolMappings filled while building items, and passed to
 * changeAnnotationCreationMode. Controller callbacks and undo history changes flow back to refresh
 * selection, picker visibility, item colors and the enabled state of the undo and redo items.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.framework.AnnotationPreferencesManager;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.framework.AnnotationColorIcons;
import com.pspdfkit.framework.CompositeDrawable;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.utilities.DeviceUtils;
import com.pspdfkit.framework.utilities.FeatureLicenseChecker;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.preferences.UserPreferences;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager.AnnotationCreationModeChangeListener;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager.AnnotationCreationModeListener;
import com.pspdfkit.ui.toolbar.grouping.DefaultPresetProvider;
import com.pspdfkit.undo.UndoHistoryListener;
import com.pspdfkit.undo.UndoManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Toolbar for quickly creating annotations. Contains items for the supported annotation tools.
 * <p>
 * To use this toolbar, bind it to an {@link AnnotationCreationController}:
 * <pre>
 * {@code
 * AnnotationCreationToolbar annotationCreationToolbar = new AnnotationCreationToolbar(context);
 * annotationCreationToolbar.bindController(annotationCreationController);
 * }
 * </pre>
 */
public class AnnotationCreationToolbar extends ContextualToolbar<AnnotationCreationController> implements AnnotationCreationModeChangeListener,
        AnnotationCreationModeListener, UndoHistoryListener {

    /**
     * Styleable array and theme attribute are used as a pair, in setupToolbar and again in
     * createMenuItems, to read icon colors and per-tool icon drawables from the current theme.
     */
    private static final int[] iconStyleables = R.styleable.pspdf__AnnotationCreationToolbarIcons;
    private static final int iconStyleAttr = R.attr.pspdf__annotationCreationToolbarIconsStyle;

    /**
     * Tint for normal and activated icons, read from the theme in setupToolbar; they must be set
     * before createMenuItems runs, because every item built there is created with them.
     */
    private @ColorInt int iconsColor;
    private @ColorInt int iconsColorActivated;
    /**
     * Drawable resources for undo and redo, used both for the separate items and for the combined
     * undo/redo drawable.
     */
    private @DrawableRes int undoIconRes;
    private @DrawableRes int redoIconRes;
    /**
     * Set only in registerUndoManager when the fragment configuration enables undo, and cleared in
     * unregisterUndoManager; while null, updateUndoRedoState returns at once and undo and redo
     * clicks do nothing.
     */
    private UndoManager undoManager;
    /**
     * Two-part icon of the grouped undo/redo item; updateUndoRedoState enables its undo half and
     * its redo half separately from canUndo and canRedo.
     */
    private CompositeDrawable undoRedoItem;

    /**
     * This interface can be used to provide mapping between {@link ContextualToolbarMenuItem} that is added to
     * toolbar and {@link Pair} of {@link AnnotationTool} and {@link CreatorListener} that will be
     * handled when said item is clicked.
     */
    public interface ItemToAnnotationToolMapper {
        /**
         * getToolForItem and getItemIdForTool call this before the toolbar's own mappings, and
         * they call it anew on each lookup rather than caching the result.
         */
        SparseArray<Pair<AnnotationTool, CreatorListener>> getItemToolMap();

        /**
         * When this returns true, applyItemColors and updateSelectedItemColor show tool color and
         * thickness on the item even if colorAdjustableItemIds lacks its id.
         */
        boolean isAnnotationToolItem(int itemId);
    }

    /**
     * Optional external mapping; when null, only toolMappings and colorAdjustableItemIds decide
     * tool lookups and color adjustability.
     */
    @Nullable public ItemToAnnotationToolMapper itemToAnnotationToolMapper;

    /**
     * Null while unbound; the refresh methods return early on null, while onMenuItemClicked fails
     * through Preconditions.checkState.
     */
    @Nullable AnnotationCreationController controller;

    // This is used to store tool mappings for items that don't have their mapping in
    // itemToAnnotationToolMapper.
    SparseArray<Pair<AnnotationTool, CreatorListener>> toolMappings = new SparseArray<>();
    /**
     * Ids of built-in items whose AnnotationItem is marked colorAdjustable, filled in
     * createMenuItems; like toolMappings, entries are added on each bind and are not removed
     * anywhere in this class.
     */
    Set<Integer> colorAdjustableItemIds = new HashSet<>();

    /**
     * Only theme values and layout are set up here; menu items are created later in
     * bindController, because which items are offered depends on the controller's configuration.
     */
    public AnnotationCreationToolbar(@NonNull final Context context) {
        super(context);
        setupToolbar(context);
    }

    /**
     * Refreshes menu item colors (line color, line thickness) to match currently selected
     * annotation.
     */
    private void refreshItemColors() {
        // Posted from prepareMenuItems to run on the next animation frame, and a no-op through
        // applyItemColors while no controller is bound.
        applyItemColors(getGroupedMenuItems());
    }

    /**
     * Constructs and adds picker menu item to the given list.
     */
    private void addPickerItem(@NonNull final Context context, @NonNull final List<ContextualToolbarMenuItem> menuItems) {
        // The picker uses the same tints and END alignment as the undo and redo items, but its
        // icon is a color swatch; updatePickerItem later rebuilds it with the controller's current
        // color.
        final ContextualToolbarMenuItem pickerMenuItem = ContextualToolbarMenuItem.createSingleItem(
                context,
                R.id.pspdf__annotation_creation_toolbar_item_picker,
                AnnotationColorIcons.createColorPickerIcon(context, iconsColor, iconsColorActivated),
                LocalizationUtils.getString(context, R.string.pspdf__edit_menu_color),
                iconsColor,
                iconsColorActivated,
                ContextualToolbarMenuItem.Alignment.END,
                false);
        // Tinting is off so the toolbar does not recolor the swatch, which would hide the color it
        // shows.
        pickerMenuItem.setTintingEnabled(false);
        // The picker stays invisible until updatePickerItem() shows it.
        pickerMenuItem.setVisibility(View.INVISIBLE);

        menuItems.add(pickerMenuItem);
    }

    /**
     * Creates and adds undo and redo menu items.
     */
    private void createUndoRedoItems(@NonNull final Context context,
                                     @Nullable final ViewerConfiguration configuration,
                                     final List<ContextualToolbarMenuItem> menuItems) {
        // A configuration that disables undo suppresses undo, redo and the grouped item alike; a
        // null configuration, as when no controller is bound, counts as everything enabled.
        if (configuration != null && !configuration.isUndoEnabled()) {
            // Undo/Redo menu items are not supported.
            return;
        }
        // We add undo and redo buttons.
        menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_creation_toolbar_item_undo,
                AppCompatResources.getDrawable(context, undoIconRes),
                LocalizationUtils.getString(context, R.string.pspdf__undo),
                iconsColor,
                iconsColorActivated,
                ContextualToolbarMenuItem.Alignment.END,
                false));

        // Redo is only reached when undo is enabled, because the early return above already
        // handles disabled undo; a disabled redo simply omits the separate redo item.
        if (configuration == null || configuration.isRedoEnabled()) {
            menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_creation_toolbar_item_redo,
                    AppCompatResources.getDrawable(context, redoIconRes),
                    LocalizationUtils.getString(context, R.string.pspdf__redo),
                    iconsColor,
                    iconsColorActivated,
                    ContextualToolbarMenuItem.Alignment.END,
                    false));
        }

        // Undo/Redo combined group item.
        undoRedoItem = new CompositeDrawable(
                context,
                configuration == null || configuration.isUndoEnabled(),
                configuration == null || configuration.isRedoEnabled(),
                undoIconRes,
                redoIconRes);
        // The grouped entry reuses the undo id but shows the combined drawable; onMenuItemClicked
        // handles both this undo id and the group's undo_redo id as undo.
        final ContextualToolbarMenuItem undoMenuItem = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__annotation_creation_toolbar_item_undo,
                undoRedoItem,
                LocalizationUtils.getString(context, R.string.pspdf__undo),
                iconsColor,
                iconsColorActivated,
                ContextualToolbarMenuItem.Alignment.END,
                false);

        // Built with an empty submenu list plus the combined entry; the two flags set below keep a
        // click from opening or closing a submenu, so the group acts directly.
        ContextualToolbarMenuItem undoRedoGroupItem = ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__annotation_creation_toolbar_item_undo_redo,
                ContextualToolbarMenuItem.Alignment.END, false, new ArrayList<>(), undoMenuItem);
        undoRedoGroupItem.setOpenSubmenuOnClick(false);
        undoRedoGroupItem.setCloseSubmenuOnItemClick(false);
        menuItems.add(undoRedoGroupItem);

        // In bindController the undo manager is registered before the items are built, so enabled
        // states are synced here right away; with no undo manager this call returns without
        // effect.
        updateUndoRedoState();
    }

    // region Controller Bindings

    /**
     * Refreshes toolbar's data.
     *
     * @param resetPosition If set to true, toolbar's position is reset.
     */
    private void refreshToolbar(boolean resetPosition) {
        // Every step below needs a bound controller, so nothing is refreshed while unbound.
        if (controller == null) {
            return;
        }
        // Undo state, picker and selection are refreshed first; applyItemColors runs last so every
        // grouped item is recolored from the stored annotation preferences.
        updateUndoRedoState();
        updatePickerItem();
        selectActiveTool();
        if (resetPosition) {
            // Only bindController passes true; mode changes refresh without moving the toolbar.
            resetToolbarPosition();
        }
        applyItemColors(getGroupedMenuItems());
    }

    /**
     * The fragment's configuration, not the controller's, decides whether to listen; when undo is
     * off undoManager stays null and the undo and redo controls stay inert.
     */
    private void registerUndoManager(@NonNull final AnnotationCreationController controller) {
        final PdfFragment fragment = controller.getFragment();
        if (!fragment.getConfiguration().isUndoEnabled()) {
            // Undo/Redo menu items are not supported.
            return;
        }

        undoManager = fragment.getUndoManager();
        // Removed again in unregisterUndoManager, which unbindController calls.
        undoManager.addOnUndoHistoryChangeListener(this);
    }

    @NonNull
    private List<ContextualToolbarMenuItem> createMenuItems() {
        final Context context = getContext();
        // Gives the close button the same tint as the menu items built below.
        closeButton.setIconColor(iconsColor);

        final FeatureLicenseChecker resourceHelper = ServiceLocator.getFeatureLicenseChecker();
        // Null when unbound, which makes isItemSupported and createUndoRedoItems treat every item
        // as allowed.
        final ViewerConfiguration configuration = (controller != null) ? controller.getConfiguration() : null;

        final List<ContextualToolbarMenuItem> menuItems = new ArrayList<>(20);

        // Theme values for per-tool icons; recycled right after the loop, so it must not be read
        // after that point.
        final TypedArray iconAttributes = context.getTheme().obtainStyledAttributes(null, iconStyleables, iconStyleAttr, 0);

        // Builds one START-aligned, selectable item per supported AnnotationItem in enum order,
        // recording its tool pair and color adjustability for later lookups.
        for (AnnotationItem annotationItem : AnnotationItem.values()) {
            if (!isItemSupported(configuration, resourceHelper, annotationItem)) {
                continue;
            }

            // The icon comes from the theme attribute with the item's default resource as
            // fallback; an item whose drawable cannot be loaded is skipped entirely, including its
            // tool mapping.
            final Drawable icon = AppCompatResources.getDrawable(context, iconAttributes.getResourceId(annotationItem.iconAttr, annotationItem.iconDefault));
            if (icon == null) {
                continue;
            }

            menuItems.add(ContextualToolbarMenuItem.createSingleItem(context, annotationItem.itemId, icon, getItemTitle(context, annotationItem),
                    iconsColor, iconsColorActivated, ContextualToolbarMenuItem.Alignment.START, true));
            // put replaces any earlier mapping for the same id, so binding again does not add
            // duplicate entries.
            toolMappings.put(annotationItem.itemId, new Pair<>(annotationItem.tool, annotationItem.variant));
            if (annotationItem.colorAdjustable) {
                colorAdjustableItemIds.add(annotationItem.itemId);
            }
        }

        iconAttributes.recycle();
        // Call order fixes list order: tool items first, then undo and redo, then the picker; all
        // items after the tools use END alignment.
        createUndoRedoItems(context, configuration, menuItems);
        addPickerItem(context, menuItems);
        return menuItems;
    }

    /**
     * Returns null when neither the mapper nor toolMappings knows the id. If both map the same id
     * to different pairs, the mapper's pair is returned.
     */
    private Pair<AnnotationTool, CreatorListener> getToolForItem(int itemId) {
        // Item-mapper takes precedence over standard mapping.
        Pair<AnnotationTool, CreatorListener> toolMapping = null;
        if (itemToAnnotationToolMapper != null) {
            toolMapping = itemToAnnotationToolMapper.getItemToolMap().get(itemId);
        }
        return (toolMapping != null) ? toolMapping : toolMappings.get(itemId);
    }

    /**
     * Reverse lookup by Pair.equals, checking toolMappings only when the mapper yields nothing;
     * returns null when no id maps to the pair. SparseArray keys are sorted ascending and the
     * loops keep the last match, so if several ids share one pair the highest id is returned.
     */
    private Integer getItemIdForTool(Pair<AnnotationTool, CreatorListener> tool) {
        Integer itemId = null;
        if (itemToAnnotationToolMapper != null) {
            SparseArray<Pair<AnnotationTool, CreatorListener>> itemToolMap = itemToAnnotationToolMapper.getItemToolMap();
            for (int i = 0; i < itemToolMap.size(); i++) {
                int key = itemToolMap.keyAt(i);
                // Pair equality compares both tool and variant, so the same tool with another
                // variant resolves to a different item.
                if (itemToolMap.get(key).equals(tool)) {
                    itemId = key;
                }
            }
        }
        if (itemId == null) {
            for (int i = 0; i < toolMappings.size(); i++) {
                int key = toolMappings.keyAt(i);
                if (toolMappings.get(key).equals(tool)) {
                    itemId = key;
                }
            }
        }
        return itemId;
    }

    /**
     * A title A with a secondary title B is shown as A: B; items without a secondary title show
     * only A.
     */
    private String getItemTitle(@NonNull final Context context, @NonNull final AnnotationItem annotationItem) {
        final String title = LocalizationUtils.getString(context, annotationItem.titleRes);
        if (annotationItem.secondaryTitleRes != null) {
            return String.format("%s: %s", title, LocalizationUtils.getString(context, annotationItem.secondaryTitleRes));
        } else {
            return title;
        }
    }

    /**
     * Applies the color and thickness of the mapped annotation tool to the given items and their
     * submenu items.
     */
    private void applyItemColors(@NonNull final List<ContextualToolbarMenuItem> items) {
        // Without a controller there are no annotation preferences to read, so items keep their
        // current look.
        if (controller == null) {
            return;
        }

        for (ContextualToolbarMenuItem item : items) {
            // A group first recurses into its submenu, then takes the color of its default
            // selected entry below.
            if (item.isGroupItem()) {
                applyItemColors(item.getSubMenuItems());
            }

            Pair<AnnotationTool, CreatorListener> tool = null;
            if (item.isGroupItem()) {
                ImageButton itemButton = item.getDefaultSelectedMenuItem();
                // A group shows a color only when its default entry is color adjustable; otherwise
                // it falls through to clearColorAndThickness.
                if (itemButton != null && isColorAdjustableItem(itemButton.getId())) {
                    tool = getToolForItem(itemButton.getId());
                }
            } else if (isColorAdjustableItem(item.getId())) {
                tool = getToolForItem(item.getId());
            }
            // Apply model from current tool, if item is tied to an AnnotationTool.
            if (tool != null) {
                // Color and thickness come from the stored preferences for that tool and variant,
                // whereas updateSelectedItemColor uses the controller's live values for the active
                // item.
                final AnnotationPreferencesManager annotationPreferences = controller.getAnnotationPreferences();
                item.setColorAndThickness(annotationPreferences.getColor(tool.first, tool.second),
                        annotationPreferences.getThickness(tool.first, tool.second));
            } else {
                // This item is not mapped to a color adjustable tool, so it shows no color.
                item.clearColorAndThickness();
            }
        }
    }

    /**
     * Decides in prepareMenuItems whether an entry needs a default submenu item: true at once when
     * the id maps to a tool, otherwise decided by recursing into the submenu of a matching group
     * item, with that submenu passed as the list to search.
     */
    private boolean hasToolItem(final int itemId, final List<ContextualToolbarMenuItem> items) {
        if (getToolForItem(itemId) != null) {
            return true;
        }

        boolean hasToolItem = false;
        final ContextualToolbarMenuItem menuItem = findItemInList(itemId, items);
        if (menuItem != null && menuItem.isGroupItem() && menuItem.getSubMenuItems() != null) {
            for (final ContextualToolbarMenuItem subMenuItem : menuItem.getSubMenuItems()) {
                hasToolItem = hasToolItem(subMenuItem.getId(), menuItem.getSubMenuItems());
            }
        }

        return hasToolItem;
    }

    /**
     * The mapper is asked first and colorAdjustableItemIds only when it is absent or answers
     * false, so either source can mark an item adjustable but neither can unmark one the other
     * marks.
     */
    private boolean isColorAdjustableItem(int itemId) {
        boolean isColorAdjustable = false;
        if (itemToAnnotationToolMapper != null) {
            isColorAdjustable = itemToAnnotationToolMapper.isAnnotationToolItem(itemId);
        }
        return (!isColorAdjustable) ? colorAdjustableItemIds.contains(itemId) : isColorAdjustable;
    }

    private void selectDefaultSubMenuItem(@NonNull final List<Pair<AnnotationTool, CreatorListener>> toolPriority,
                                          @NonNull final ContextualToolbarMenuItem menuItem) {
        // toolPriority is the stored list of tool pairs, where a lower index means higher
        // priority.
        List<ContextualToolbarMenuItem> subMenuItems = menuItem.getSubMenuItems();
        if (subMenuItems == null || subMenuItems.isEmpty()) {
            // Nothing to do, this menu item has no submenu items.
            return;
        }
        ContextualToolbarMenuItem defaultItem = null;
        // Example: with toolPriority [A, B] and submenu items for B then A, item A has index 0 and
        // becomes the default even though B comes first in the submenu.
        int priority = Integer.MAX_VALUE;

        for (ContextualToolbarMenuItem item : subMenuItems) {
            Pair<AnnotationTool, CreatorListener> tool = getToolForItem(item.getId());
            // Items whose pair is not in toolPriority get -1 and are never picked by this loop.
            int itemPriority = toolPriority.indexOf(tool);
            if (itemPriority != -1 && itemPriority < priority) {
                priority = itemPriority;
                defaultItem = item;
            }
        }
        if (defaultItem != null) {
            menuItem.setDefaultSelectedMenuItem(defaultItem);
        }
        // A default already set on the group is kept when no priority matches, and the first-item
        // fallback applies only when there is none.
        if (defaultItem == null && menuItem.getDefaultSelectedMenuItem() == null) {
            // If none of the submenu items has a default item specified, we pick the first one.
            menuItem.setDefaultSelectedMenuItem(subMenuItems.get(0));
        }
    }

    /**
     * A null configuration, as when no controller is bound, allows every item; otherwise the
     * feature license checker decides for the item's tool.
     */
    private boolean isItemSupported(@Nullable final ViewerConfiguration configuration,
                                    @NonNull final FeatureLicenseChecker featureChecker,
                                    @NonNull final AnnotationItem annotationItem) {
        if (annotationItem == AnnotationItem.ERASER_ITEM) {
            // The eraser requires both the INK annotation type and the ERASER tool.
            return configuration == null || (featureChecker.canUseAnnotationType(configuration, AnnotationType.INK)
                    && featureChecker.canCreateAnnotation(configuration, AnnotationTool.ERASER));
        } else {
            return configuration == null || featureChecker.canCreateAnnotation(configuration, annotationItem.tool);
        }
    }

    /**
     * Does nothing when no undo manager was registered; clearing the field leaves
     * updateUndoRedoState and undo and redo clicks inert until the next bind.
     */
    private void unregisterUndoManager() {
        if (undoManager != null) {
            undoManager.removeOnUndoHistoryChangeListener(this);
            undoManager = null;
        }
    }

    /**
     * Selects the toolbar item paired with the active tool, or clears the selection when no tool
     * is active.
     */
    private void selectActiveTool() {
        if (controller == null) {
            return;
        }

        final AnnotationTool activeTool = controller.getActiveAnnotationTool();
        final CreatorListener activeToolVariant = controller.getActiveAnnotationToolVariant();

        // A missing tool or variant leaves the current selection untouched, unlike NONE, which
        // clears it below.
        if (activeTool == null || activeToolVariant == null) {
            return;
        }

        if (activeTool == AnnotationTool.NONE) {
            // No tool is active, clear the selection.
            clearSelectedMenuItem();
        } else {
            final Pair<AnnotationTool, CreatorListener> actualCreator = new Pair<>(activeTool, activeToolVariant);
            // An active tool with no matching toolbar item also leaves the selection as it was.
            final Integer itemId = getItemIdForTool(actualCreator);
            if (itemId != null) {
                ContextualToolbarMenuItem menuItem = findItemById(itemId);
                if (menuItem != null) {
                    setSelectedMenuItem(menuItem);
                }
            }
        }
    }

    /**
     * Updates the state of picker menu item. Shows or hides the item depending on whether the
     * controller wants the picker displayed, and updates its icon with the current color.
     */
    private void updatePickerItem() {
        if (controller == null) {
            return;
        }
        // The icon is rebuilt only when the picker is to be shown, but the visibility call below
        // runs either way, hiding the picker with INVISIBLE rather than GONE.
        final boolean shouldDisplayPicker = controller.shouldDisplayPicker();
        final ContextualToolbarMenuItem pickerMenuItem = findItemById(R.id.pspdf__annotation_creation_toolbar_item_picker);
        if (pickerMenuItem != null && shouldDisplayPicker) {
            pickerMenuItem.setIcon(
                    AnnotationColorIcons.createColorPickerIcon(getContext(), iconsColor, controller.getColor()));
        }
        setMenuItemVisibility(R.id.pspdf__annotation_creation_toolbar_item_picker, shouldDisplayPicker ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Updates selected toolbar item to reflect changes in annotation creation settings.
     */
    private void updateSelectedItemColor() {
        if (controller == null) {
            return;
        }

        final AnnotationTool activeTool = controller.getActiveAnnotationTool();
        final CreatorListener activeToolVariant = controller.getActiveAnnotationToolVariant();

        if (activeTool == null || activeToolVariant == null) {
            return;
        }

        // The item for the active tool pair is found first, then any group whose default selected
        // entry has that id, so both show the live color.
        final Pair<AnnotationTool, CreatorListener> actualCreator = new Pair<>(activeTool, activeToolVariant);
        final Integer itemId = getItemIdForTool(actualCreator);
        if (itemId == null) {
            return;
        }
        Integer groupItemId = null;
        for (ContextualToolbarMenuItem menuItem : getGroupedMenuItems()) {
            if (menuItem.getDefaultSelectedMenuItem() != null
                    && menuItem.getDefaultSelectedMenuItem().getId() == itemId) {
                groupItemId = menuItem.getId();
            }
        }

        ContextualToolbarMenuItem currentMenuItem = findItemById(itemId);
        ContextualToolbarMenuItem currentGroupItem = (groupItemId != null) ? findItemById(groupItemId) : null;

        // Uses the controller's current color and thickness, so a settings change shows at once on
        // the active item and its group without waiting for applyItemColors.
        if (isColorAdjustableItem(itemId)) {
            final int color = controller.getColor();
            final float thickness = controller.getThickness();
            if (currentMenuItem != null) {
                currentMenuItem.setColorAndThickness(color, thickness);
            }
            if (currentGroupItem != null) {
                currentGroupItem.setColorAndThickness(color, thickness);
            }
        } else {
            if (currentMenuItem != null) {
                currentMenuItem.clearColorAndThickness();
            }
            if (currentGroupItem != null) {
                currentGroupItem.clearColorAndThickness();
            }
        }
    }

    /**
     * Updates the state of undo and redo actions to reflect the current undo history state.
     */
    private void updateUndoRedoState() {
        // Nothing to reflect until registerUndoManager has run with undo enabled.
        if (undoManager == null) {
            return;
        }
        ViewerConfiguration configuration = (controller != null) ? controller.getConfiguration() : null;
        // Example: undo enabled, redo disabled, canUndo false, canRedo true gives (true and false)
        // or (false and true), so the group item is disabled because a disabled redo half does not
        // count.
        boolean undoSupported = (configuration == null || configuration.isUndoEnabled());
        boolean redoSupported = (configuration == null || configuration.isRedoEnabled());
        boolean canUndo = undoManager.canUndo();
        boolean canRedo = undoManager.canRedo();

        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo_redo,
                (undoSupported && canUndo) || (redoSupported && canRedo));
        // The separate undo and redo items follow the history directly, regardless of
        // configuration.
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
        setMenuItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);

        // Primary half is undo and secondary half is redo, matching the order the two icons were
        // passed to CompositeDrawable.
        undoRedoItem.setPrimaryEnabled(canUndo);
        undoRedoItem.setSecondaryEnabled(canRedo);
    }

    // endregion

    // region Setup

    private void setupToolbar(@NonNull Context context) {
        setId(R.id.pspdf__annotation_creation_toolbar);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(null, iconStyleables, iconStyleAttr, 0);
        // When the theme sets no value, the results of getDefaultIconsColor and
        // getDefaultIconsColorActivated apply.
        iconsColor = styledAttributes.getColor(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__iconsColor, getDefaultIconsColor());
        iconsColorActivated = styledAttributes.getColor(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__iconsColorActivated,
                getDefaultIconsColorActivated());
        undoIconRes = styledAttributes.getResourceId(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__undoIcon, R.drawable.pspdf__ic_undo);
        redoIconRes = styledAttributes.getResourceId(R.styleable.pspdf__AnnotationCreationToolbarIcons_pspdf__redoIcon, R.drawable.pspdf__ic_redo);
        // Recycled once the four values are read; the TypedArray must not be used afterwards.
        styledAttributes.recycle();

        closeButton.setIconColor(iconsColor);
        setDragButtonColor(iconsColor);
        setDraggable(true);

        // Restore the stored alignment, falling back to the default position.
        ToolbarCoordinatorLayout.LayoutParams.Position defaultAlignment = DeviceUtils.isTablet(getContext()) ?
                ToolbarCoordinatorLayout.LayoutParams.Position.LEFT : ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        // Tablets default to the left edge and other devices to the top; a position stored for
        // this toolbar in UserPreferences overrides either default.
        ToolbarCoordinatorLayout.LayoutParams.Position alignment = UserPreferences.get(getContext())
                .getToolbarPosition(this, defaultAlignment);

        // All positions are allowed, so the toolbar can be dragged to any edge.
        final ToolbarCoordinatorLayout.LayoutParams layoutParams =
                new ToolbarCoordinatorLayout.LayoutParams(alignment, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class));
        setLayoutParams(layoutParams);
        // The grouping rule decides how items are combined into groups; prepareMenuItems then
        // picks the default entry of each such group.
        setMenuItemGroupingRule(new DefaultPresetProvider(getContext()));
        // This toolbar never uses the back button for close when horizontal.
        setUseBackButtonForCloseWhenHorizontal(false);
    }

    @NonNull
    @Override
    public List<ContextualToolbarMenuItem> prepareMenuItems(@NonNull List<ContextualToolbarMenuItem> rawItems) {
        // Receives the raw items; entries with no tool mapping, neither direct nor through their
        // submenu, keep whatever default they have.
        final List<Pair<AnnotationTool, CreatorListener>> toolPriority = UserPreferences.get(getContext()).getToolPriority();
        for (ContextualToolbarMenuItem item : rawItems) {
            if (!hasToolItem(item.getId(), rawItems)) {
                continue;
            }

            selectDefaultSubMenuItem(toolPriority, item);
        }
        // Item colors are refreshed on the next animation frame.
        postOnAnimation(this::refreshItemColors);
        // Returns the same list it received, with only default submenu selections changed.
        return rawItems;
    }

    // endregion

    // region Public API

    /**
     * Binds AnnotationCreationToolbar to the specified {@link AnnotationCreationController}.
     *
     * @param controller Controller for the current {@link PdfFragment} instance.
     */
    public void bindController(@NonNull AnnotationCreationController controller) {
        // Unbinding first removes listeners from any earlier controller and drops its undo manager
        // before the new ones are registered.
        unbindController();
        this.controller = controller;
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        this.controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);
        // Must run before setMenuItems, because createMenuItems calls updateUndoRedoState, which
        // needs undoManager to sync the new items.
        registerUndoManager(this.controller);
        setMenuItems(createMenuItems());
        // The toolbar position is reset only here, on bind.
        refreshToolbar(true);
    }

    /**
     * Unbinds the bound controller, if any.
     */
    public void unbindController() {
        if (controller != null) {
            controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            controller = null;
            // The undo listener is removed only when a controller was bound, together with the
            // annotation manager listeners.
            unregisterUndoManager();
        }
    }

    /**
     * Updates the undo and redo items when the undo history changes.
     *
     * @param undoManager The undo manager that made the change.
     */
    @Override
    public void onUndoHistoryChanged(@NonNull UndoManager undoManager) {
        // Only the enabled states of the undo and redo items change here; selection and colors are
        // left alone.
        updateUndoRedoState();
    }

    // endregion

    // region Listeners

    @Override
    protected void onMenuItemClicked(@NonNull ContextualToolbarMenuItem item) {
        // Clicks before bindController fail through Preconditions.checkState rather than being
        // ignored.
        Preconditions.checkState(controller != null, "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.");

        // Read from the clicked item before it may be replaced by its group's default entry, so a
        // group's own selectability decides toggling.
        final boolean isTransient = !item.isSelectable();

        if (item.getDefaultSelectedMenuItem() != null) {
            item = item.getDefaultSelectedMenuItem();
        }

        // Disabled items, such as undo with an empty history, do nothing.
        if (!item.isEnabled()) {
            return;
        }

        if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            controller.toggleAnnotationInspector();
        } else if (item == closeButton) {
            // Close the CAB mode and exit the creation mode.
            controller.exitActiveMode();
        } else if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo
                || item.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
            // The grouped undo/redo item only undoes; redo is reachable only through the separate
            // redo item.
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
        } else if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
        } else {
            // This is an item mapped to an annotation tool.
            Pair<AnnotationTool, CreatorListener> annotationTool = getToolForItem(item.getId());
            if (annotationTool != null) {
                AnnotationTool tool = annotationTool.first;
                CreatorListener toolVariant = annotationTool.second;
                // Clicking an item mapped to NONE while no tool is active changes nothing.
                boolean isNewTool = !(tool == AnnotationTool.NONE && controller.getActiveAnnotationTool() == AnnotationTool.NONE);
                if (isNewTool) {
                    final boolean isAlreadySelectedItem =
                            tool == controller.getActiveAnnotationTool() && toolVariant.equals(controller.getActiveAnnotationToolVariant());
                    // Example: clicking again a selectable item whose tool and variant are already
                    // active switches to NONE and ends the tool, while a transient item re-applies
                    // its tool each click.
                    if (isAlreadySelectedItem && !isTransient) {
                        // If this item is already selected, we act as a toggle in case the item
                        // isn't transient, deselecting by setting a sentinel tool.
                        tool = AnnotationTool.NONE;
                    }
                    if (tool == AnnotationTool.NONE) {
                        // NONE is paired with the default variant, whatever variant the clicked
                        // item carried.
                        toolVariant = CreatorListener.defaultVariant();
                    }

                    controller.changeAnnotationCreationMode(tool, toolVariant);
                }
            }
        }
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        // Picker color and the active item's color follow the new settings; selection and undo
        // state are not recomputed here.
        updatePickerItem();
        updateSelectedItemColor();
    }

    /**
     * Left empty; refreshes happen through onChangeAnnotationCreationMode.
     */
    @Override
    public void onEnterAnnotationCreationMode(@NonNull AnnotationCreationController annotationCreationController) {

    }

    @Override
    public void onChangeAnnotationCreationMode(@NonNull AnnotationCreationController annotationCreationController) {
        // Keeps the toolbar where it is, unlike the refresh done on bind.
        refreshToolbar(false);
    }

    /**
     * Left empty; this toolbar does not unbind itself when the mode ends.
     */
    @Override
    public void onExitAnnotationCreationMode(@NonNull AnnotationCreationController annotationCreationController) {

    }

    @Override
    public boolean isControllerBound() {
        // True between bindController and the next unbindController.
        return controller != null;
    }


    /**
     * Existing items are not refreshed here; the new mapper is used from the next lookup on, and
     * its colors show at the next color refresh.
     */
    public void setItemToAnnotationToolMapper(@Nullable ItemToAnnotationToolMapper itemToAnnotationToolMapper) {
        this.itemToAnnotationToolMapper = itemToAnnotationToolMapper;
    }

    // endregion
}
