/*
 * Wraps a single SectionListItemView inside a row layout and binds it with ButterKnife once
 * inflated. bindItem fills the inner view's number and title. It styles the row as disabled when
 * the section is not accessible by the module, and as completed when the module has completed it.
 * Click handling goes to the inner view, not to the wrapper.
 */
package com.calrizo.calrizo.ui.module.content.contentsectionlist.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;

public class SectionListItemPlaceholderView extends RelativeLayout {
    @BindView(R.id.item_content_section)
    SectionListItemView itemContentSection;

    public SectionListItemPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindItem(SectionInfoDb section, int position, boolean selected) {
        itemContentSection.bind(section, position);
        itemContentSection.updateStyle(!section.isAccessibleByModule(), section.isCompletedByModule());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This must run after inflation so that itemContentSection exists; calling bindItem before
        // it would reach a null field.
        ButterKnife.bind(this);
    }

    public void setOnClickListenerSection(OnClickListener l) {
        itemContentSection.setOnClickListener(l);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
