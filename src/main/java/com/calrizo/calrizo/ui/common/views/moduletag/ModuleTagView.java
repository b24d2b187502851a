/*
 * Shows one module tag as a text label next to a coloured block whose background shape is tinted
 * per tag. The two child views come from the item_module_tag layout and must be bound before
 * setTagData runs.
 */
package com.calrizo.calrizo.ui.common.views.moduletag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRelativeLayoutView;

public class ModuleTagView extends BaseRelativeLayoutView {

    @BindView(R.id.tag_name)
    TextView tagName;

    @BindView(R.id.tag_color)
    RelativeLayout tagColor;

    public ModuleTagView(Context context) {
        super(context);
    }

    public void setTagData(String tag, int color) {
        tagName.setText(tag);
        // The tag_color background must be a GradientDrawable, or the cast below throws
        // ClassCastException.
        Drawable bg = tagColor.getBackground();
        // mutate gives this view its own drawable state, so the colour set next does not tint
        // other views that share the same background resource.
        bg.mutate();
        ((GradientDrawable) bg).setColor(color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_module_tag;
    }
}
