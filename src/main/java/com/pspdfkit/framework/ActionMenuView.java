/*
 * Builds a themed share sheet that shows action items in two grids under a title toolbar. The
 * fixed actions sit on a tinted panel and the standard actions follow. The constructor wraps the
 * owner's context in the action-menu theme, inflates the layout and reads four colors from the
 * theme attributes. It then wires one adapter and one grid per panel. setActions splits the given
 * list by item type and hides any panel left empty, while setTitle shows or hides the toolbar, and
 * getTitleHeight reports 0 while it is hidden.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.framework.utilities.ThemeUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.framework.views.utils.recyclerview.AutoSpanGridLayoutManager;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppressed because the only constructor takes the controller instead of the Context-based
 * signatures that layout inflation expects.
 */
@SuppressLint("ViewConstructor")
class ActionMenuView extends FrameLayout {

    /**
     * Passed with the style attribute to ThemeUtils.getThemeResourceId in the constructor to
     * choose the theme wrapped around this view's context.
     */
    public static final int[] actionMenuStyleable = com.pspdfkit.R.styleable.pspdf__ActionMenu;
    public static final int actionMenuStyleAttr = com.pspdfkit.R.attr.pspdf__actionMenuStyle;
    public static final int actionMenuStyleRes = com.pspdfkit.R.style.PSPDFKit_ActionMenu;


    private ActionMenuAdapter standardMenuAdapter;
    final ActionMenuController owner;
    private RecyclerView standardMenuRecyclerView;
    private RecyclerView fixedMenuRecyclerView;
    private ActionMenuAdapter fixedMenuAdapter;
    /**
     * Set once in the constructor from theme attributes, each with its own fallback when the theme
     * leaves it unset.
     */
    public int backgroundColor;
    public int fixedPanelBackgroundColor;
    public int fixedIconBackgroundColor;
    public int labelColor;
    private StampPickerToolbar titleView;

    public ActionMenuView(ActionMenuController owner) {
        // Wrapping the context makes the inflated layout and every later getContext() call resolve
        // attributes against the action-menu theme.
        super(new ContextThemeWrapper(owner.getContext(),
                ThemeUtils.getThemeResourceId(owner.getContext(), actionMenuStyleAttr, actionMenuStyleRes)));
        this.owner = owner;

        // Inflated without attaching so it can be added right after with explicit match-parent
        // layout params.
        ViewGroup container = (ViewGroup) LayoutInflater.from(getContext()).inflate(com.pspdfkit.R.layout.pspdf__action_menu_layout, this, false);
        this.addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The TypedArray is recycled only after all four colors are read, so no color can be read
        // from it afterwards.
        final TypedArray attributes = ActionMenuController.getThemeAttributes(getContext());
        backgroundColor = attributes.getColor(com.pspdfkit.R.styleable.pspdf__ActionMenu_pspdf__backgroundColor, Color.WHITE);
        labelColor = attributes.getColor(com.pspdfkit.R.styleable.pspdf__ActionMenu_pspdf__labelColor, ContextCompat.getColor(getContext(), com.pspdfkit.R.color.pspdf__action_menu_label_color));
        fixedPanelBackgroundColor = attributes.getColor(com.pspdfkit.R.styleable.pspdf__ActionMenu_pspdf__fixedActionsPanelBackgroundColor, ContextCompat.getColor(getContext(), com.pspdfkit.R.color.pspdf__action_menu_fixed_items_background));
        fixedIconBackgroundColor = attributes.getColor(com.pspdfkit.R.styleable.pspdf__ActionMenu_pspdf__fixedActionsIconBackground, ThemeUtils.resolveColor(getContext(), com.pspdfkit.R.attr.colorPrimary, com.pspdfkit.R.color.pspdf__color));
        attributes.recycle();

        StampPickerStyle stampPickerStyle = new StampPickerStyle(getContext());
        titleView = new StampPickerToolbar(getContext(), stampPickerStyle);
        // Index 0 places the toolbar before the recycler views already in the inflated container.
        container.addView(titleView, 0);
        titleView.setTitle(com.pspdfkit.R.string.pspdf__share);
        // The first four of the eight radii get the style radius plus 2 and the last four get 0,
        // e.g. a radius of 8 gives 10, 10, 10, 10, 0, 0, 0, 0.
        int cornerRadius = stampPickerStyle.getCornerRadius() + 2;
        ViewUtils.setRoundedBackground(container, backgroundColor, new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f});

        // Fixed items get a tinted icon background, while the standard adapter passes 0 for it.
        fixedMenuAdapter = new ActionMenuAdapter(createAdapterListener(), fixedIconBackgroundColor, labelColor);
        fixedMenuRecyclerView = createRecyclerView(container, com.pspdfkit.R.id.pspdf__fixed_menu_recycler_view, fixedMenuAdapter);
        fixedMenuRecyclerView.setBackgroundColor(fixedPanelBackgroundColor);

        standardMenuAdapter = new ActionMenuAdapter(createAdapterListener(), 0, labelColor);
        standardMenuRecyclerView = createRecyclerView(container, com.pspdfkit.R.id.pspdf__standard_menu_recycler_view, standardMenuAdapter);

        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFitsSystemWindows(true);
    }

    private ActionMenuAdapter.Listener createAdapterListener() {
        return new ActionMenuAdapter.Listener() {};
    }

    private RecyclerView createRecyclerView(View container, int id, ActionMenuAdapter adapter) {
        RecyclerView recyclerView = container.findViewById(id);
        // Disabled so the two grids don't take part in nested scrolling with the enclosing layout.
        recyclerView.setNestedScrollingEnabled(false);
        // Each grid gets 3 spans and 120 dp converted to pixels as arguments to
        // AutoSpanGridLayoutManager.
        recyclerView.setLayoutManager(new AutoSpanGridLayoutManager(getContext(), 3, ViewUtils.dpToPx(getContext(), 120)));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Items keep their relative order within each panel, e.g. [standard A, fixed B, standard C]
     * gives fixed [B] and standard [A, C]; an empty list hides both grids.
     */
    public void setActions(List<ActionMenuItem> actions) {
        List<ActionMenuItem> fixedActions = new ArrayList<>();
        List<ActionMenuItem> standardActions = new ArrayList<>();

        for (ActionMenuItem action : actions) {
            if (action.getType() == ActionMenuItem.ItemType.FIXED) {
                fixedActions.add(action);
            } else {
                standardActions.add(action);
            }
        }

        fixedMenuAdapter.setItems(fixedActions);
        fixedMenuRecyclerView.setVisibility(fixedActions.isEmpty() ? View.GONE : View.VISIBLE);

        standardMenuAdapter.setItems(standardActions);
        standardMenuRecyclerView.setVisibility(standardActions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A null title hides the toolbar, which makes getTitleHeight return 0, while an empty string
     * still shows it.
     */
    public void setTitle(@Nullable String title) {
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTitle(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public int getTitleHeight() {
        return titleView.getVisibility() == View.VISIBLE ? titleView.getTitleHeight() : 0;
    }
}
