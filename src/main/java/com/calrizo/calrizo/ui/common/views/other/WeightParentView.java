/*
 * A LinearLayout whose weight sum is fixed at 2, so a child with layout_weight 1 gets half of the
 * space along the orientation.
 */
package com.calrizo.calrizo.ui.common.views.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WeightParentView extends LinearLayout {
    public WeightParentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        configure();
    }


    private void configure() {
        setWeightSum(2F);
    }
}
