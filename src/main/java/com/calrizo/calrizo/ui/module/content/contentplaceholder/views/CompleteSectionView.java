/*
 * Shows a section's completion button. bindState hides it when there is no file; otherwise it
 * picks the completed or incomplete text and icon and wires clicks to an OnCompleteListener.
 * Layout inflation and drawable loading come from BaseRelativeLayoutView through getLayoutId and
 * loadDrawable.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRelativeLayoutView;

public class CompleteSectionView extends BaseRelativeLayoutView {

    @BindView(R.id.section_complete_icon)
    ImageView sectionCompleteIcon;

    @BindView(R.id.completed_text)
    TextView completedText;

    public CompleteSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_section_button;
    }

    private void showIncomplete() {
        completedText.setText(getContext().getString(R.string.complete_section));
        sectionCompleteIcon.setImageDrawable(loadDrawable(R.drawable.ic_complete_off));
    }

    private void showComplete() {
        completedText.setText(getContext().getString(R.string.completed));
        sectionCompleteIcon.setImageDrawable(loadDrawable(R.drawable.ic_complete_on));
    }

    /**
     * Example: bindState(true, false, l) shows the complete_section text with the off icon, and a
     * click calls l.onCompleteChanged(false). bindState(false, ...) sets the view GONE and removes
     * the click listener.
     */
    public void bindState(final boolean hasFile, boolean completed, OnCompleteListener listener) {
        if (hasFile) {
            setVisibility(View.VISIBLE);

            if (completed) {
                showComplete();
            } else {
                showIncomplete();
            }

            // The click passes the completed value captured at bind time. The text and icon change
            // only when bindState is called again, since showComplete and showIncomplete are
            // called nowhere else.
            setOnClickListener(view -> {
                if (!completed) {
                    listener.onCompleteChanged(false);
                } else {
                    listener.onCompleteChanged(true);
                }
            });
        } else {
            setVisibility(View.GONE);
            setOnClickListener(null);
        }
    }

    public interface OnCompleteListener {
        void onCompleteChanged(boolean newState);
    }
}
