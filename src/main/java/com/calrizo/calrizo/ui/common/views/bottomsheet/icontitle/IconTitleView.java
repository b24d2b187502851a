/*
 * Row view that shows a menu item's title and icon, with its child views bound once XML inflation
 * has finished.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

public class IconTitleView extends RelativeLayout {

    @BindView(R.id.item_icon)
    ImageView icon;

    @BindView(R.id.item_title)
    TextView title;

    public IconTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation finishes, since the icon and title children do not exist
        // before then.
        ButterKnife.bind(this);
    }

    public void setItem(BottomMenuItem item) {
        // Title and icon are resource ids; the icon is tinted with the theme's primary color.
        title.setText(getContext().getString(item.getTitle()));
        icon.setImageResource(item.getIcon());
        icon.setColorFilter(ThemeColors.getPrimaryColor(getContext()));
    }
}
