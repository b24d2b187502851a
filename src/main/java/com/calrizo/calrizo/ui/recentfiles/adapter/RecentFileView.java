/*
 * Row layout for a recent file, showing its name, type icon and a modified-on line. Its child
 * views are bound once inflation finishes.
 */
package com.calrizo.calrizo.ui.recentfiles.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.utils.DateUtils;

import java.util.Date;
import java.util.Locale;

public class RecentFileView extends RelativeLayout {

    @BindView(R.id.recent_file_title)
    TextView recentFileTitle;

    @BindView(R.id.file_description)
    TextView recentFileDesc;

    @BindView(R.id.file_icon)
    ImageView fileIcon;


    public RecentFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String title, Date date, int fileIconRes) {
        recentFileTitle.setText(title);
        fileIcon.setImageResource(fileIconRes);
        // A null date shows the not_available text instead; otherwise the modified_on format
        // string wraps the date as formatted by DateUtils.
        String formattedDate = date != null ? String.format(Locale.getDefault(), getContext().getString(R.string.modified_on), DateUtils.formatDateTime(getContext(), date))
                : getNA();
        recentFileDesc.setText(formattedDate);
    }

    public String getNA() {
        return getContext().getString(R.string.not_available);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child fields are null until this runs, so bind may only be called on an inflated
        // view.
        ButterKnife.bind(this);
    }

}
