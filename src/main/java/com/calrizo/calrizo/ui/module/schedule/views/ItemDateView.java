/*
 * Shows a day's two text labels and colors both with the theme's primary color when the day is
 * today, otherwise with the dark text color. The fields are bound in onFinishInflate, so setDate
 * can only run after inflation.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

public class ItemDateView extends RelativeLayout {

    @BindView(R.id.day_of_month)
    TextView dayOfMonth;

    @BindView(R.id.day_of_week_name)
    TextView dayOfWeekName;

    public ItemDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Both branches set both colors, so a view reused from a today row does not keep the primary
     * color for another day.
     */
    public void setDate(String dayName, String dayOfMonthName, boolean today) {
        dayOfMonth.setText(dayName);
        dayOfWeekName.setText(dayOfMonthName);

        if (today) {
            dayOfMonth.setTextColor(ThemeColors.getPrimaryColor(getContext()));
            dayOfWeekName.setTextColor(ThemeColors.getPrimaryColor(getContext()));
        } else {
            dayOfMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_dark));
            dayOfWeekName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_dark));
        }
    }
}
