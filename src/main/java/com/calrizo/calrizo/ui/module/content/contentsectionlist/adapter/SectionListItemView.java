/*
 * Draws one numbered section row: a number inside a circle image, plus a title. bind sets the
 * texts, and updateStyle picks colours and the circle drawable from two flags. Both must be called
 * to fully refresh a recycled row. The child views are bound by ButterKnife after inflation.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;

import java.util.Locale;

public class SectionListItemView extends RelativeLayout {
    @BindView(R.id.section_number)
    TextView sectionNumber;
    @BindView(R.id.section_title)
    TextView sectionTitle;
    @BindView(R.id.section_circle_view)
    ImageView sectionCircle;

    public SectionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    private Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    /**
     * Four cases apply. Disabled and completed gives a white number on the light circle. Disabled
     * only gives a grey number on an empty grey circle. Enabled and completed gives a white number
     * on the filled circle. Enabled only gives a dark number on a transparent bordered circle. The
     * title colour depends on the disabled flag alone.
     */
    public void updateStyle(boolean disabled, boolean completed) {
        if (disabled) {
            sectionTitle.setTextColor(getColor(R.color.gray_disabled));
            sectionCircle.setImageDrawable(getDrawable(R.drawable.background_circle_light_primary));
            if (completed) {
                sectionNumber.setTextColor(getColor(R.color.white));
                sectionCircle.setImageDrawable(getDrawable(R.drawable.background_circle_light_primary));
            } else {
                sectionNumber.setTextColor(getColor(R.color.gray_disabled));
                sectionCircle.setImageDrawable(getDrawable(R.drawable.background_circle_grey_empty));
            }
        } else {
            sectionTitle.setTextColor(getColor(R.color.text_color_dark));
            if (completed) {
                sectionNumber.setTextColor(getColor(R.color.white));
                sectionCircle.setImageDrawable(getDrawable(R.drawable.background_circle));
            } else {
                sectionNumber.setTextColor(getColor(R.color.text_color_dark));
                sectionCircle.setImageDrawable(getDrawable(R.drawable.background_border_circle_transparent));
            }
        }

    }

    public void bind(SectionInfoDb section, int position) {
        // Formatting uses the default locale, so the numeral follows the user's locale.
        sectionNumber.setText(String.format(Locale.getDefault(), "%d", position));
        sectionTitle.setText(section.getName());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
