/*
 * An image button that is either a single tool or a group of tools. A group is an item with a
 * non-null sub item list. It copies title, icon and enabled state from its default item, and
 * ContextualToolbar swaps that default as sub items are clicked. Each icon is copied and mutated
 * when it is set, so the tint for the normal or selected state changes only this button's
 * drawable. Color and thickness are kept as nullable values for the tool the item stands for.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * One button of a {@link ContextualToolbar}: a single item, or a group item whose sub items open
 * as a submenu and whose default item stands for the group on the bar.
 */
public class ContextualToolbarMenuItem extends AppCompatImageButton {

    /** Where on the toolbar an item is placed. */
    public enum Alignment {
        START,
        END
    }

    @NonNull private final Alignment position;
    /**
     * Can change after creation, while selectableWhenExpanded keeps the value the item was created
     * with.
     */
    private boolean selectable;
    private final boolean selectableWhenExpanded;
    private final boolean expandable = true;
    @Nullable private String title;
    /**
     * Tint used while not selected; iconColorActivated is used while selected.
     */
    @ColorInt private int iconColor;
    @ColorInt private int iconColorActivated;
    @Nullable private Drawable icon;
    private boolean tintingEnabled = true;

    /**
     * Null means a single item. Any list, even an empty one, makes this a group.
     */
    @Nullable private List<ContextualToolbarMenuItem> subMenuItems;
    @Nullable private ContextualToolbarMenuItem defaultSelectedMenuItem;
    private boolean openSubmenuOnClick = true;
    private boolean closeSubmenuOnItemClick = true;
    private boolean displayOutsideOfSubmenuIfPossible = false;

    /**
     * Null until setColorAndThickness is called, and null again after clearColorAndThickness.
     */
    @Nullable private Integer color;
    @Nullable private Float thickness;

    /**
     * The background is removed so only the icon shows. The title also becomes the content
     * description read by accessibility services.
     */
    private ContextualToolbarMenuItem(@NonNull Context context, @IdRes int id, @Nullable Drawable icon, @Nullable String title,
                                      @ColorInt int iconColor, @ColorInt int iconColorActivated, @NonNull Alignment position, boolean selectable) {
        super(context);
        setId(id);
        this.position = position;
        this.selectable = selectable;
        this.selectableWhenExpanded = selectable;
        this.title = title;
        this.iconColor = iconColor;
        this.iconColorActivated = iconColorActivated;
        setContentDescription(title);
        setBackground(null);
        setIcon(icon);
    }

    /** Creates a single item. */
    @NonNull
    public static ContextualToolbarMenuItem createSingleItem(@NonNull Context context, @IdRes int id, @Nullable Drawable icon, @Nullable String title,
                                                             @ColorInt int iconColor, @ColorInt int iconColorActivated,
                                                             @NonNull Alignment position, boolean selectable) {
        return new ContextualToolbarMenuItem(context, id, icon, title, iconColor, iconColorActivated, position, selectable);
    }

    /**
     * Creates a group item holding the given sub items; the default selected item stands for the
     * group on the bar.
     */
    @NonNull
    public static ContextualToolbarMenuItem createGroupItem(@IdRes int id, @NonNull Alignment position, boolean selectable,
                                                            @NonNull List<ContextualToolbarMenuItem> subMenuItems,
                                                            @NonNull ContextualToolbarMenuItem defaultSelectedMenuItem) {
        // Takes its context, title and colors from the default item and starts with no icon.
        // setSubMenuItems then sets the default, which copies that item's icon, title and enabled
        // state onto the group.
        ContextualToolbarMenuItem item = new ContextualToolbarMenuItem(defaultSelectedMenuItem.getContext(), id, null,
                defaultSelectedMenuItem.getTitle(), defaultSelectedMenuItem.iconColor, defaultSelectedMenuItem.iconColorActivated, position, selectable);
        item.setSubMenuItems(subMenuItems, defaultSelectedMenuItem);
        return item;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        // Keeps the content description in step with the title.
        setContentDescription(title);
    }

    @NonNull
    public Alignment getPosition() {
        return position;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Whether the item is selectable once it stands on the toolbar itself (it was created so). */
    public boolean isSelectableWhenExpanded() {
        return selectableWhenExpanded;
    }

    /** Whether the item may be taken out of its group's submenu onto the toolbar when there is room. */
    public boolean isExpandable() {
        return expandable;
    }

    public boolean isGroupItem() {
        return subMenuItems != null;
    }

    @Nullable
    public List<ContextualToolbarMenuItem> getSubMenuItems() {
        return subMenuItems;
    }

    public void setSubMenuItems(@Nullable List<ContextualToolbarMenuItem> subMenuItems) {
        // Keeps the current default item.
        setSubMenuItems(subMenuItems, defaultSelectedMenuItem);
    }

    public void setSubMenuItems(@Nullable List<ContextualToolbarMenuItem> subMenuItems, @Nullable ContextualToolbarMenuItem defaultSelectedMenuItem) {
        // Copies the list, so later changes to the caller's list don't change the group. Passing
        // null turns the item back into a single item.
        this.subMenuItems = subMenuItems == null ? null : new ArrayList<>(subMenuItems);
        setDefaultSelectedMenuItem(defaultSelectedMenuItem);
    }

    @Nullable
    public ContextualToolbarMenuItem getDefaultSelectedMenuItem() {
        return defaultSelectedMenuItem;
    }

    /** Makes the given item stand for this group: the group shows its icon and title. */
    public void setDefaultSelectedMenuItem(@Nullable ContextualToolbarMenuItem defaultSelectedMenuItem) {
        // With null, the field is cleared but the title, icon and enabled state shown stay as they
        // were. The enabled state is copied once; later changes to the default item are not
        // followed.
        this.defaultSelectedMenuItem = defaultSelectedMenuItem;
        if (defaultSelectedMenuItem != null) {
            setTitle(defaultSelectedMenuItem.getTitle());
            setIcon(defaultSelectedMenuItem.getIcon());
            setEnabled(defaultSelectedMenuItem.isEnabled());
        }
    }

    public boolean isOpenSubmenuOnClick() {
        return openSubmenuOnClick;
    }

    public void setOpenSubmenuOnClick(boolean openSubmenuOnClick) {
        this.openSubmenuOnClick = openSubmenuOnClick;
    }

    public boolean isCloseSubmenuOnItemClick() {
        return closeSubmenuOnItemClick;
    }

    public void setCloseSubmenuOnItemClick(boolean closeSubmenuOnItemClick) {
        this.closeSubmenuOnItemClick = closeSubmenuOnItemClick;
    }

    public boolean shouldDisplayOutsideOfSubmenuIfPossible() {
        return displayOutsideOfSubmenuIfPossible;
    }

    public void setDisplayOutsideOfSubmenuIfPossible(boolean displayOutsideOfSubmenuIfPossible) {
        this.displayOutsideOfSubmenuIfPossible = displayOutsideOfSubmenuIfPossible;
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    /**
     * newDrawable from the constant state gives a separate instance, and mutate stops it from
     * sharing state. Tinting this button therefore leaves other users of the same drawable alone,
     * including a group's default item. A drawable without a constant state is mutated directly.
     */
    public void setIcon(@Nullable Drawable icon) {
        Drawable.ConstantState state = icon == null ? null : icon.getConstantState();
        this.icon = icon == null ? null : (state != null ? state.newDrawable() : icon).mutate();
        applyIconTint();
        setImageDrawable(this.icon);
    }

    public void setIconColor(@ColorInt int iconColor) {
        this.iconColor = iconColor;
        applyIconTint();
    }

    public void setIconColorActivated(@ColorInt int iconColorActivated) {
        this.iconColorActivated = iconColorActivated;
        applyIconTint();
    }

    public void setTintingEnabled(boolean tintingEnabled) {
        this.tintingEnabled = tintingEnabled;
        applyIconTint();
    }

    /** Shows the color and thickness of the tool this item stands for. */
    public void setColorAndThickness(@ColorInt int color, float thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    public void clearColorAndThickness() {
        color = null;
        thickness = null;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }

    @Nullable
    public Float getThickness() {
        return thickness;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyIconTint();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled items stay visible at half opacity.
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Applies one solid color picked by the current selected state, so it must run again whenever
     * selection, colors or the icon change. With tinting off, the tint list is cleared and the
     * drawable's own colors show.
     */
    private void applyIconTint() {
        if (icon == null) {
            return;
        }
        if (tintingEnabled) {
            DrawableCompat.setTintList(icon, ColorStateList.valueOf(isSelected() ? iconColorActivated : iconColor));
        } else {
            DrawableCompat.setTintList(icon, null);
        }
    }
}
