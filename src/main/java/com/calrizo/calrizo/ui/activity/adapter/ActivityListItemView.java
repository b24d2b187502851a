/*
 * A LinearLayout row that shows one schedule entry. Its child views are bound once inflation
 * finishes. setItem fills the description from a localized format string using the entry's source
 * name, and puts the entry's formatted date in the location field.
 */
package com.calrizo.calrizo.ui.activity.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.model.ScheduleEntry;
import com.calrizo.calrizo.ui.utils.DateUtils;
import com.calrizo.calrizo.ui.utils.DimenUtils;

import java.util.Locale;

public class ActivityListItemView extends LinearLayout {

    @BindView(R.id.activity_owner_image)
    ImageView ownerImage;

    @BindView(R.id.activity_description)
    TextView description;
    @BindView(R.id.activity_location)
    TextView location;

    @BindView(R.id.activity_placeholder)
    LinearLayout actionPlaceholderLayout;

    public ActivityListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here because the child views exist only once inflation is done; a
        // setItem call before this point would hit null fields.
        ButterKnife.bind(this);
    }

    public void setItem(ScheduleEntry scheduleEntry) {
        Locale curLang = Locale.getDefault();
        final String activity = getContext().getText(R.string.activity_description).toString();
        final String ofType = scheduleEntry.getSourceName();
        // The description resource is a format string; the source name fills its placeholder, and
        // formatting uses the default locale.
        description.setText(String.format(curLang, activity, ofType));
        // The entry's date must be non-null, since getTime() is called on it directly.
        location.setText(DateUtils.formatDate(scheduleEntry.getDate().getTime()));
        actionPlaceholderLayout.removeAllViews();
    }

    private LinearLayout.LayoutParams getTextViewParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int px = (int) DimenUtils.dpToPx(getContext(), 16);
        params.setMargins(0, px, 0, 0);
        return params;
    }
}
