/*
 * Lays out a row or column of tool buttons for one editing mode and passes their clicks to a
 * subclass. setMenuItems stores a copy of the items. invalidateMenu runs them through
 * prepareMenuItems and the grouping rule to get groupedMenuItems, and layoutMenuItems rebuilds
 * every child view from that list. The opened group, the selected item and the draggable flag are
 * shared state that each relayout reads, so code that changes them is followed by layoutMenuItems.
 * A size change posts invalidateMenu again, because the number of slots depends on the measured
 * width or height.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pspdfkit.R;
import com.pspdfkit.framework.ContextualToolbarColors;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.ui.toolbar.overflow.MenuItemFitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the toolbars shown over the document for one mode (annotation creation, annotation
 * editing, document editing). It lays out its menu items, fitted into the room it has by its
 * grouping rule, with a close button at the end; group items open their sub items next to them.
 * Subclasses build the items and handle clicks in {@link #onMenuItemClicked(ContextualToolbarMenuItem)}.
 *
 * @param <T> The controller of the mode this toolbar belongs to.
 */
public abstract class ContextualToolbar<T> extends LinearLayout {

    /** The button that closes the toolbar and leaves its mode. */
    @NonNull protected final ContextualToolbarMenuItem closeButton;

    /**
     * Created once and reused; it is added as the first child only while draggable is true.
     */
    @NonNull private final ImageView dragButton;
    @NonNull private final ContextualToolbarColors colors;
    /**
     * Private copy of the items as set; getMenuItems only hands it out wrapped as unmodifiable.
     */
    @NonNull private List<ContextualToolbarMenuItem> menuItems = new ArrayList<>();
    /**
     * Rebuilt by invalidateMenu. Layout, selection and the first id lookup all walk this list
     * rather than menuItems.
     */
    @NonNull private List<ContextualToolbarMenuItem> groupedMenuItems = new ArrayList<>();
    @Nullable private MenuItemFitter menuItemGroupingRule;
    @Nullable private ContextualToolbarMenuItem selectedMenuItem;
    /**
     * The one group whose sub items are laid out right after it, or null when no submenu is open.
     */
    @Nullable private ContextualToolbarMenuItem openedGroupItem;
    private boolean draggable = false;
    private boolean useBackButtonForCloseWhenHorizontal = true;

    public ContextualToolbar(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Orientation starts horizontal, and setLayoutParams may switch it later. The close button is
     * END aligned and not selectable, and the drag handle stays GONE until setDraggable(true).
     */
    public ContextualToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        colors = new ContextualToolbarColors(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(colors.getBackgroundColor());

        closeButton = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__toolbar_close,
                AppCompatResources.getDrawable(context, R.drawable.pspdf__ic_close),
                LocalizationUtils.getString(context, R.string.pspdf__close),
                colors.getIconsColor(), colors.getIconsColorActivated(), ContextualToolbarMenuItem.Alignment.END, false);
        // The close button skips onItemClicked, so clicking it never opens a submenu or triggers a
        // relayout.
        closeButton.setOnClickListener(v -> onMenuItemClicked(closeButton));

        dragButton = new ImageView(context);
        dragButton.setId(R.id.pspdf__toolbar_drag_button);
        dragButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.pspdf__ic_drag_handle));
        dragButton.setVisibility(GONE);
    }

    /** Whether a controller is bound to this toolbar. */
    public abstract boolean isControllerBound();

    /** Called when a menu item (or the close button) is clicked. */
    protected abstract void onMenuItemClicked(@NonNull ContextualToolbarMenuItem item);

    /**
     * Lets subclasses adjust the raw items before they are grouped and shown; returns them
     * unchanged by default.
     */
    @NonNull
    public List<ContextualToolbarMenuItem> prepareMenuItems(@NonNull List<ContextualToolbarMenuItem> rawItems) {
        return rawItems;
    }

    /** Sets the items of this toolbar and shows them. */
    public void setMenuItems(@NonNull List<ContextualToolbarMenuItem> menuItems) {
        // Copying keeps later changes to the caller's list out of the toolbar. The selection and
        // the open submenu are dropped because they may point at items that are no longer present.
        this.menuItems = new ArrayList<>(menuItems);
        selectedMenuItem = null;
        openedGroupItem = null;
        invalidateMenu();
    }

    /** The items as set, before grouping. */
    @NonNull
    public List<ContextualToolbarMenuItem> getMenuItems() {
        return Collections.unmodifiableList(menuItems);
    }

    /** The items as shown, after the grouping rule made them fit. */
    @NonNull
    public List<ContextualToolbarMenuItem> getGroupedMenuItems() {
        return groupedMenuItems;
    }

    /** Sets the rule that groups the items into the room the toolbar has. */
    public void setMenuItemGroupingRule(@Nullable MenuItemFitter menuItemGroupingRule) {
        this.menuItemGroupingRule = menuItemGroupingRule;
        invalidateMenu();
    }

    /** Groups the items again and lays them out. */
    public void invalidateMenu() {
        // prepareMenuItems gets its own copy, so a subclass can add or remove entries without
        // changing menuItems. Without a grouping rule every prepared item is shown, whether it
        // fits or not.
        List<ContextualToolbarMenuItem> prepared = prepareMenuItems(new ArrayList<>(menuItems));
        if (menuItemGroupingRule != null) {
            groupedMenuItems = new ArrayList<>(menuItemGroupingRule.fitItems(prepared, getAvailableSlots(prepared.size())));
        } else {
            groupedMenuItems = new ArrayList<>(prepared);
        }
        layoutMenuItems();
    }

    /**
     * Counts the item slots along the main axis (width when horizontal, height when vertical),
     * keeps at least 1, and reserves the close button's slot. Before measurement the length is 0,
     * so it returns itemCount and the rule is told that everything fits. For example, a width of
     * 480 px with 48 px items gives 480 / 48 − 1 = 9 slots, while a width of 60 px gives 0, which
     * is raised to 1.
     */
    private int getAvailableSlots(int itemCount) {
        int itemSize = getResources().getDimensionPixelSize(R.dimen.pspdf__toolbar_item_size);
        int length = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        if (length <= 0 || itemSize <= 0) {
            return itemCount;
        }
        // One slot stays for the close button.
        return Math.max(1, length / itemSize - 1);
    }

    /**
     * Clears all children and adds them back in a fixed order: the drag handle if draggable, then
     * the START items, a spacer, the END items and the close button. The spacer has weight 1 along
     * the main axis and takes the leftover length, which pushes the END items and the close button
     * to the far end.
     */
    private void layoutMenuItems() {
        removeAllViews();
        if (draggable) {
            addView(dragButton, itemLayoutParams());
        }
        addItems(ContextualToolbarMenuItem.Alignment.START);
        View spacer = new View(getContext());
        addView(spacer, getOrientation() == HORIZONTAL ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addItems(ContextualToolbarMenuItem.Alignment.END);
        addView(closeButton, itemLayoutParams());
    }

    /**
     * Adds the grouped items of one alignment in list order, and puts the opened group's sub items
     * right after it. Each view is detached first, because addView throws on a view that still has
     * a parent. Click listeners are set again on every pass, which ties each sub item to its
     * group.
     */
    private void addItems(@NonNull ContextualToolbarMenuItem.Alignment alignment) {
        for (final ContextualToolbarMenuItem item : groupedMenuItems) {
            if (item.getPosition() != alignment) {
                continue;
            }
            detach(item);
            item.setOnClickListener(v -> onItemClicked(item, null));
            addView(item, itemLayoutParams());
            if (item == openedGroupItem && item.getSubMenuItems() != null) {
                for (final ContextualToolbarMenuItem subItem : item.getSubMenuItems()) {
                    detach(subItem);
                    subItem.setOnClickListener(v -> onItemClicked(subItem, item));
                    addView(subItem, itemLayoutParams());
                }
            }
        }
    }

    /**
     * Leaves a view alone when it has no parent.
     */
    private static void detach(@NonNull View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Builds new square params for each child, sized by the toolbar item dimension, so no params
     * object is shared between views.
     */
    @NonNull
    private LayoutParams itemLayoutParams() {
        int size = getResources().getDimensionPixelSize(R.dimen.pspdf__toolbar_item_size);
        return new LayoutParams(size, size);
    }

    /**
     * A sub item click makes that item the group's default and, if the group asks for it, closes
     * the submenu. The click is then reported and the toolbar laid out again, so the group shows
     * the new icon. A top-level click is reported first. Only a group that opens on click changes
     * the layout; plain items cause no relayout.
     */
    private void onItemClicked(@NonNull ContextualToolbarMenuItem item, @Nullable ContextualToolbarMenuItem parentGroup) {
        if (parentGroup != null) {
            // A sub item becomes the group's default, so the group shows the last used item.
            parentGroup.setDefaultSelectedMenuItem(item);
            if (parentGroup.isCloseSubmenuOnItemClick()) {
                openedGroupItem = null;
            }
            onMenuItemClicked(item);
            layoutMenuItems();
            return;
        }
        onMenuItemClicked(item);
        if (item.isGroupItem() && item.isOpenSubmenuOnClick()) {
            // Toggles the submenu: clicking the open group closes it, and clicking a different
            // group closes the old one and opens the new one.
            openedGroupItem = openedGroupItem == item ? null : item;
            layoutMenuItems();
        }
    }

    /** Finds an item, or a sub item of a group, by its id among the items set. */
    @Nullable
    public ContextualToolbarMenuItem findItemById(@IdRes int id) {
        // Searches the shown list first, then the items as set. Within each list it checks each
        // item before its sub items, so when ids repeat the first match in that order wins.
        ContextualToolbarMenuItem item = findItemInList(id, groupedMenuItems);
        return item != null ? item : findItemInList(id, menuItems);
    }

    /** Finds an item, or a sub item of a group, by its id in the given list. */
    @Nullable
    public ContextualToolbarMenuItem findItemInList(@IdRes int id, @Nullable List<ContextualToolbarMenuItem> items) {
        // Non-group items return null from getSubMenuItems, and this check ends the recursion
        // there.
        if (items == null) {
            return null;
        }
        for (ContextualToolbarMenuItem item : items) {
            if (item.getId() == id) {
                return item;
            }
            ContextualToolbarMenuItem subItem = findItemInList(id, item.getSubMenuItems());
            if (subItem != null) {
                return subItem;
            }
        }
        return null;
    }

    /**
     * Does nothing when no item has the id. It changes the view directly without regrouping, so
     * the slot count is not recomputed.
     */
    public void setMenuItemVisibility(@IdRes int id, int visibility) {
        ContextualToolbarMenuItem item = findItemById(id);
        if (item != null) {
            item.setVisibility(visibility);
        }
    }

    public void setMenuItemEnabled(@IdRes int id, boolean enabled) {
        ContextualToolbarMenuItem item = findItemById(id);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    /** Marks the given item as the selected one (the active tool). */
    public void setSelectedMenuItem(@NonNull ContextualToolbarMenuItem item) {
        // Clears every selection first, so at most one tool is marked at a time. If the item is a
        // direct sub item of a shown group, that group is also marked and takes the item as its
        // default, so the bar shows the active tool while the submenu is closed. It does not
        // relayout.
        clearSelectedMenuItem();
        selectedMenuItem = item;
        item.setSelected(true);
        for (ContextualToolbarMenuItem groupItem : groupedMenuItems) {
            if (groupItem.getSubMenuItems() != null && groupItem.getSubMenuItems().contains(item)) {
                groupItem.setDefaultSelectedMenuItem(item);
                groupItem.setSelected(true);
            }
        }
    }

    /**
     * Unmarks the shown items and their direct sub items; deeper levels are not visited.
     */
    public void clearSelectedMenuItem() {
        selectedMenuItem = null;
        for (ContextualToolbarMenuItem item : groupedMenuItems) {
            item.setSelected(false);
            if (item.getSubMenuItems() != null) {
                for (ContextualToolbarMenuItem subItem : item.getSubMenuItems()) {
                    subItem.setSelected(false);
                }
            }
        }
    }

    @Nullable
    public ContextualToolbarMenuItem getSelectedMenuItem() {
        return selectedMenuItem;
    }

    @ColorInt
    public int getDefaultIconsColor() {
        return colors.getIconsColor();
    }

    @ColorInt
    public int getDefaultIconsColorActivated() {
        return colors.getIconsColorActivated();
    }

    /**
     * Wrapping and mutating tints this handle's own drawable, so other views that use the same
     * resource keep their color.
     */
    public void setDragButtonColor(@ColorInt int color) {
        if (dragButton.getDrawable() != null) {
            DrawableCompat.setTint(DrawableCompat.wrap(dragButton.getDrawable()).mutate(), color);
        }
    }

    /**
     * Relays out at once, so the handle is added or removed right away.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        dragButton.setVisibility(draggable ? VISIBLE : GONE);
        layoutMenuItems();
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setUseBackButtonForCloseWhenHorizontal(boolean useBackButtonForCloseWhenHorizontal) {
        this.useBackButtonForCloseWhenHorizontal = useBackButtonForCloseWhenHorizontal;
    }

    /** Closes any open submenu and brings the toolbar back to its first state. */
    public void resetToolbarPosition() {
        // Only the open submenu is reset; the selection and the items stay as they are.
        openedGroupItem = null;
        layoutMenuItems();
    }

    /**
     * The new width or height changes the slot count. Regrouping removes and adds children, so it
     * is posted to run after the current layout pass instead of inside it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            post(this::invalidateMenu);
        }
    }

    /**
     * Params at the TOP position make a horizontal row, and LEFT or RIGHT make a vertical column;
     * other params leave the orientation alone. Setting it before super means the layout request
     * that follows already uses the new orientation.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof ToolbarCoordinatorLayout.LayoutParams) {
            setOrientation(((ToolbarCoordinatorLayout.LayoutParams) params).position == ToolbarCoordinatorLayout.LayoutParams.Position.TOP
                    ? HORIZONTAL : VERTICAL);
        }
        super.setLayoutParams(params);
    }
}
