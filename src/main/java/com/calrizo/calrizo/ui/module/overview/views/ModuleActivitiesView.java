/*
 * Layout for a module's activities section. It inflates view_module_activities through its base
 * class, holds the activity list, a view-all control and a filter control, and lets the host
 * attach click handlers to the last two.
 */
package com.calrizo.calrizo.ui.module.overview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseRelativeLayoutView;

public class ModuleActivitiesView extends BaseRelativeLayoutView {

    @BindView(R.id.rv_activities)
    RecyclerView rvActivities;

    @BindView(R.id.view_all)
    RelativeLayout btnViewAll;

    @BindView(R.id.filter_activities)
    LinearLayout filterActivities;

    public ModuleActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_module_activities;
    }

    /**
     * Returns a layout manager whose canScrollVertically is false, so a RecyclerView using it does
     * not scroll vertically on its own.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        return new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * filterActivities must already be bound, after inflation, or this call hits a null field.
     */
    public void setFilterOnClickListener(View.OnClickListener filterOnClickListener) {
        this.filterActivities.setOnClickListener(filterOnClickListener);
    }

    /**
     * The handler is set on the whole view-all RelativeLayout, not on a child of it.
     */
    public void setViewAllClickListener(View.OnClickListener viewAllClickListener) {
        this.btnViewAll.setOnClickListener(viewAllClickListener);
    }

}
