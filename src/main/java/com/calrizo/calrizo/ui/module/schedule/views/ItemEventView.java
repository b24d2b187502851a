/*
 * Card that renders one schedule event: the name, a description built from start time and
 * location, and a type label with a colored border bar. Events without a module are shown as
 * public events with a dark border; the others show the module name and a border in the theme's
 * primary color. setItem fills the content, while setHighlighted swaps the card and text colors
 * for the selected state and sets the border again from the public flag. The child views are bound
 * in onFinishInflate.
 */
package com.calrizo.calrizo.ui.module.schedule.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ScheduleEventDb;
import com.calrizo.calrizo.ui.utils.DateUtils;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ItemEventView extends CardView {

    @BindView(R.id.event_border_color)
    View borderColor;

    @BindView(R.id.event_name)
    TextView eventName;

    @BindView(R.id.event_type)
    TextView eventType;

    @BindView(R.id.event_description)
    TextView eventDescription;

    @BindView(R.id.right_arrow)
    ImageView itemArrow;

    public ItemEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setItem(ScheduleEventDb item) {
        // A blank name falls back to the not_available string.
        eventName.setText(
                TextUtils.isEmpty(item.getName()) ? getContext().getString(R.string.not_available) : item.getName()
        );
        // The description is formatted only when a location exists; without one the start date is
        // not used at all.
        eventDescription.setText(!TextUtils.isEmpty(item.getLocationName()) ?
                formatDescription(item.getLocationName(), item.getStartDate()) : getContext().getString(R.string.not_available));

        if (item.getModule() == null) {
            eventType.setText(getContext().getString(R.string.public_event));
            borderColor.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_color_dark));
        } else {
            // A module whose name is blank still shows not_available rather than an empty label.
            eventType.setText(
                    TextUtils.isEmpty(item.getModule().getModuleName()) ? getContext().getString(R.string.not_available)
                            : item.getModule().getModuleName()
            );
            borderColor.setBackgroundColor(ThemeColors.getPrimaryColor(getContext()));
        }
    }

    /**
     * Moves the start date into a Calendar for the default locale so DateUtils.formatTime can
     * format its time; the format_event_desc resource then receives the time first and the
     * location second.
     */
    private String formatDescription(String locationName, Date startDate) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(startDate);

        return String.format(Locale.getDefault(), getStringResource(R.string.format_event_desc),
                DateUtils.formatTime(calendar),
                locationName
        );
    }

    private String getStringResource(int id) {
        return getContext().getString(id);
    }

    /**
     * Each branch sets every text and icon color, so switching between highlighted and normal
     * leaves no old color behind; when not highlighted, the description and arrow are light gray
     * while the name and type are dark.
     */
    public void setHighlighted(boolean highlighted, boolean publicEvent) {
        if (highlighted) {
            setCardBackgroundColor(ThemeColors.getPrimaryColor(getContext()));
            eventName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            eventDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            eventType.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            itemArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            eventName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_dark));
            eventType.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_dark));
            eventDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.light_gray));
            itemArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.light_gray));
        }

        // The border is set apart from the highlight state, so a highlighted public event keeps
        // its gray bar.
        if (publicEvent) {
            borderColor.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_light_gray));
        } else {
            borderColor.setBackgroundColor(ThemeColors.getPrimaryColor(getContext()));
        }
    }
}
