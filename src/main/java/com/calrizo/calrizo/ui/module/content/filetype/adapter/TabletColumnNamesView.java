/*
 * Draws the header row of the tablet file list and hides or shows its edited-by column, so the
 * headers line up with the row cells.
 */
package com.calrizo.calrizo.ui.module.content.filetype.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRelativeLayoutView;

public class TabletColumnNamesView extends BaseRelativeLayoutView {

    @BindView(R.id.column_file_name)
    LinearLayout cFileName;
    @BindView(R.id.column_edited_by)
    RelativeLayout cFileEditedBy;
    @BindView(R.id.column_file_size)
    RelativeLayout cFileSize;

    public TabletColumnNamesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private LinearLayout.LayoutParams createWeightParams(float weightSum) {
        return new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, weightSum);
    }

    /**
     * With false the edited-by header is hidden and the name column takes weight 7.5, filling the
     * freed space. With true it is shown and the name column drops to 5, matching the weights
     * ContentFileItemView gives each row's details.
     */
    public void setHeaders(boolean isNotCollaboration) {
        if (!isNotCollaboration) {
            cFileEditedBy.setVisibility(GONE);
            cFileName.setLayoutParams(createWeightParams(7.5f));

        } else {
            cFileEditedBy.setVisibility(VISIBLE);
            cFileName.setLayoutParams(createWeightParams(5f));

        }
    }

    @Override
    protected int getLayoutId() {
        // Layout handed to BaseRelativeLayoutView. It must contain the three column ids bound
        // above.
        return R.layout.view_file_tablet_column_tablet;
    }
}
