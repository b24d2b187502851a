/*
 * Renders one section entry as a numbered circle plus a header. setSectionInfo fills in the number
 * and the name. updateState colours both and picks the circle drawable from whether the section
 * has a file and whether it is currently played.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRelativeLayoutView;
import com.calrizo.calrizo.ui.utils.StringUtils;

import java.util.Locale;

public class SectionsBarView extends BaseRelativeLayoutView {

    @BindView(R.id.section_number)
    TextView sectionNumber;

    @BindView(R.id.section_header)
    TextView sectionHeader;

    @BindView(R.id.section_circle_view)
    ImageView sectionCircle;

    public SectionsBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int resolveColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sections_bar;
    }

    private Drawable resolveDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * There are four outcomes. With a file, the header is gray_disabled; the circle is
     * light-primary with a white number when played, or grey-empty with a gray number when not.
     * Without a file, the header is dark; the circle is filled with a white number when played, or
     * is a transparent bordered circle with a dark number when not.
     */
    public void updateState(boolean hasFile, boolean currentlyPlayed) {
        if (hasFile) {
            sectionHeader.setTextColor(resolveColor(R.color.gray_disabled));
            sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_circle_light_primary));
            if (currentlyPlayed) {
                sectionNumber.setTextColor(resolveColor(R.color.white));
                sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_circle_light_primary));
            } else {
                sectionNumber.setTextColor(resolveColor(R.color.gray_disabled));
                sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_circle_grey_empty));
            }
        } else {
            sectionHeader.setTextColor(resolveColor(R.color.text_color_dark));

            if (currentlyPlayed) {
                sectionNumber.setTextColor(resolveColor(R.color.white));
                sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_circle));
            } else {
                sectionNumber.setTextColor(resolveColor(R.color.text_color_dark));
                sectionCircle.setImageDrawable(resolveDrawable(R.drawable.background_border_circle_transparent));
            }
        }
    }

    public void setSectionInfo(int panelNumber, String sectionName) {
        // A null or empty name shows the not-available text from StringUtils instead.
        if (TextUtils.isEmpty(sectionName)) {
            sectionHeader.setText(StringUtils.getNotAvailableText(getContext()));
        } else {
            sectionHeader.setText(sectionName);
        }

        // Formats with the default locale, so 12 shows as "12" in most locales but may use local
        // digits elsewhere.
        sectionNumber.setText(String.format(Locale.getDefault(), "%d", panelNumber));
    }
}
