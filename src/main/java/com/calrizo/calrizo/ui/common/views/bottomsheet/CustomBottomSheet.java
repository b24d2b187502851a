/*
 * Abstract bottom sheet that reads a title, an optional icon, a selected filter and a list of
 * SectionItem menu entries from its arguments. It then fills a vertical, divided RecyclerView with
 * an adapter made by the subclass.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.BaseRecyclerAdapter;
import com.calrizo.calrizo.ui.common.views.BaseBottomSheet;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;

import java.util.ArrayList;

//can be used as simple bottom sheet with title and adapter named menu
public abstract class CustomBottomSheet extends BaseBottomSheet {

    /**
     * Bundle keys shared by createArguments and the readers below.
     */
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_ICON = "arg_icon";
    private static final String ARG_SELECTED_FILTER = "arg_selected_filter";
    private static final String ARG_OBJECT = "arg_object";
    private static final String ARG_DATA = "arg_data";
    @BindView(R.id.menu_icon)
    ImageView ivIcon;
    @BindView(R.id.menu_title)
    TextView tvTitle;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    private String title;
    private int iconRes;
    private int selectedFilter;
    private ArrayList<SectionItem> menuItems;

    @Override
    public int getLayoutId() {
        return R.layout.view_bottom_sheet;
    }

    /**
     * Only the title, icon and selected-filter keys are filled; the data and object keys read
     * later stay absent unless the caller adds them to the bundle.
     */
    protected static Bundle createArguments(String title, int iconRes, int selectedFilter) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_ICON, iconRes);
        args.putInt(ARG_SELECTED_FILTER, selectedFilter);
        return args;
    }

    /**
     * Returns null when there are no arguments or the object key holds nothing.
     */
    protected FileModel getFileModel() {
        return getArguments() != null ? getArguments().getParcelable(ARG_OBJECT) : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(ARG_TITLE);
            iconRes = args.getInt(ARG_ICON);
            // -1 is the fallback when the filter key is missing.
            selectedFilter = args.getInt(ARG_SELECTED_FILTER, -1);

            // Unchecked cast from the serialized extra; yields null when the data key is absent.
            menuItems = (ArrayList<SectionItem>) getArguments().getSerializable(ARG_DATA);
        }
        // An icon id of 0, which is also the result when the key is missing, hides the icon view.
        if (iconRes != 0) {
            ivIcon.setImageResource(iconRes);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        rvMenu.setHasFixedSize(true);
        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        rvMenu.addItemDecoration(dividerItemDecoration);
        // The subclass builds the adapter and decides how to mark the selected filter.
        rvMenu.setAdapter(createAdapter(selectedFilter));
        rvMenu.setNestedScrollingEnabled(false);
        // Only BaseRecyclerAdapter subclasses receive the menu items here; any other adapter type
        // has to get its data itself.
        if (rvMenu.getAdapter() instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) rvMenu.getAdapter()).setItems(menuItems);
        }
        ViewCompat.setNestedScrollingEnabled(rvMenu, false);
    }

    protected abstract RecyclerView.Adapter createAdapter(int selectedFilter);

}
