package com.calrizo.calrizo.ui.community.filter.filteroverview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.listeners.CommunityBaseFragment;

import java.util.List;

/**
 * Lists the filter groups with how many of each group's filters are checked.
 */
public class FilterOverviewFragment extends CommunityBaseFragment {

    public static final String TAG = FilterOverviewFragment.class.getSimpleName();

    private static final int[] GROUP_NAMES = {R.string.filter_group_cohort, R.string.filter_group_company,
            R.string.filter_group_job, R.string.filter_group_industry, R.string.filter_group_office};

    FilterOverviewController controller;

    public static FilterOverviewFragment newInstance() {
        return new FilterOverviewFragment();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createFilterOverviewComponent(new FilterOverviewModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_filter_overview;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayout groups = view.findViewById(R.id.filter_groups);
        groups.removeAllViews();
        final List<FilterGroup> list = controller.getGroups();
        for (int i = 0; i < list.size(); i++) {
            final FilterGroup group = list.get(i);
            final View row = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_group, groups, false);
            ((TextView) row.findViewById(R.id.filter_group_name)).setText(GROUP_NAMES[i]);
            final TextView count = row.findViewById(R.id.filter_group_count);
            count.setText(String.valueOf(controller.countChecked(group)));
            row.setOnClickListener(v -> controller.openGroup(group));
            row.findViewById(R.id.filter_group_reset).setOnClickListener(v -> {
                controller.resetGroup(group);
                count.setText(String.valueOf(controller.countChecked(group)));
            });
            groups.addView(row);
        }
    }
}
