package com.calrizo.calrizo.ui.community.filter.filteroption;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.network.models.FilterModelResponse;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.community.filter.model.FilterGroup;
import com.calrizo.calrizo.ui.community.listeners.CommunityBaseFragment;

import java.util.List;

/**
 * The options of one filter group as check boxes, with a button that applies the group.
 */
public class FilterListFragment extends CommunityBaseFragment implements FilterOptionView {

    public static final String TAG = FilterListFragment.class.getSimpleName();

    FilterOptionController controller;

    public static FilterListFragment newInstance(FilterGroup group) {
        final FilterListFragment fragment = new FilterListFragment();
        final Bundle args = new Bundle();
        args.putParcelable("arg_group", group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createFilterOptionComponent(new FilterOptionModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> subscriptions) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_filter_list;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.filter_option_apply).setOnClickListener(v -> controller.onApply());
        controller.onShow();
    }

    @Override
    public void showOptions(List<FilterModelResponse> options) {
        final LinearLayout list = getView().findViewById(R.id.filter_options);
        list.removeAllViews();
        for (final FilterModelResponse option : options) {
            final CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(option.getFilterName());
            checkBox.setChecked(option.isChecked());
            checkBox.setOnClickListener(v -> controller.onOptionClicked(option));
            list.addView(checkBox);
        }
    }
}
