/*
 * Resolves the tab bar's colors and sizes once, at construction, from the current theme. The
 * values come from the style that the theme attribute pspdf__tabBarStyle points to, or from the
 * default PSPDFKit_TabBar style when the theme does not set that attribute. Any attribute that is
 * absent in both falls back to a library color or dimension resource. The getters then return
 * these fixed values, so a theme change only takes effect in a new instance.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;


public final class TabBarStyle {

    /**
     * The styleable index set read by the constructor; each R.styleable.pspdf__TabBar_* constant
     * is a position in this array.
     */
    private static final int[] tabBarAttrs = R.styleable.pspdf__TabBar;
    /**
     * Theme attribute consulted first for the style reference; tabBarDefaultStyle is used only
     * when the theme does not provide it.
     */
    private static final int tabBarStyleAttr = R.attr.pspdf__tabBarStyle;
    private static final int tabBarDefaultStyle = R.style.PSPDFKit_TabBar;

    private final Context context;

    private final int backgroundColor;
    private final int tabTextColor;
    private final int tabTextColorSelected;
    private final int tabColor;
    private final int tabIconColorSelected;
    private final int tabBarHeight;
    private final int tabIndicatorColor;
    private final int tabBarMinimumWidth;
    private final int tabBarMaximumWidth;
    private final int tabBarTextSize;

    public TabBarStyle(Context context) {
        this.context = context;

        // Passing a null AttributeSet means no per-view XML attributes apply, so only the theme
        // and the default style supply values.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, tabBarAttrs, tabBarStyleAttr, tabBarDefaultStyle);

        backgroundColor = a.getColor(R.styleable.pspdf__TabBar_pspdf__backgroundColor,
                ContextCompat.getColor(context, R.color.pspdf__color));

        // With no configured value the tab color is 0, which as an ARGB int is fully transparent.
        tabColor = a.getColor(R.styleable.pspdf__TabBar_pspdf__tabColor, 0);

        tabIndicatorColor = a.getColor(R.styleable.pspdf__TabBar_pspdf__tabIndicatorColor,
                ContextCompat.getColor(context, R.color.pspdf__color_white));

        tabTextColor = a.getColor(R.styleable.pspdf__TabBar_pspdf__tabTextColor,
                ContextCompat.getColor(context, R.color.pspdf__color_gray_light));

        tabTextColorSelected = a.getColor(R.styleable.pspdf__TabBar_pspdf__tabTextColorSelected,
                ContextCompat.getColor(context, R.color.pspdf__color_white));

        int tabIconColor = a.getColor(R.styleable.pspdf__TabBar_pspdf__tabIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_gray_light));

        tabIconColorSelected = a.getColor(R.styleable.pspdf__TabBar_pspdf__tabIconColorSelected,
                ContextCompat.getColor(context, R.color.pspdf__color_white));

        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density, so all four sizes are ready for layout use.
        tabBarHeight = a.getDimensionPixelSize(R.styleable.pspdf__TabBar_pspdf__tabBarHeight,
                context.getResources().getDimensionPixelSize(R.dimen.pspdf__tab_bar_height));

        tabBarMinimumWidth = a.getDimensionPixelSize(R.styleable.pspdf__TabBar_pspdf__tabBarMinimumWidth,
                context.getResources().getDimensionPixelSize(R.dimen.pspdf__tab_bar_minimum_width));

        tabBarMaximumWidth = a.getDimensionPixelSize(R.styleable.pspdf__TabBar_pspdf__tabBarMaximumWidth,
                context.getResources().getDimensionPixelSize(R.dimen.pspdf__tab_bar_maximum_width));

        tabBarTextSize = a.getDimensionPixelSize(
                R.styleable.pspdf__TabBar_pspdf__tabBarTextSize,
                context.getResources().getDimensionPixelSize(R.dimen.pspdf__tab_bar_text_size));

        // The TypedArray must be recycled after every read above and cannot be used afterwards, so
        // any new attribute must be read before this line.
        a.recycle();
    }

    public final int getBackgroundColor() { return backgroundColor; }

    public final int getTabBarHeight() { return tabBarHeight; }
    public final int getTabBarMaximumWidth() { return tabBarMaximumWidth; }
    public final int getTabBarMinimumWidth() { return tabBarMinimumWidth; }
    public final int getTabBarTextSize() { return tabBarTextSize; }
    public final int getTabColor() { return tabColor; }
    public final int getTabIconColorSelected() { return tabIconColorSelected; }
    public final int getTabIndicatorColor() { return tabIndicatorColor; }
    public final int getTabTextColor() { return tabTextColor; }
    public final int getTabTextColorSelected() { return tabTextColorSelected; }
}
