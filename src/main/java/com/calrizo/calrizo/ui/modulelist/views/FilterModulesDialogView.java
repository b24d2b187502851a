/*
 * A bottom sheet with four filter rows (All, Current, Past, Favourites) that marks the chosen row
 * with a checkmark and writes a status code into FilterModulesViewModel. The view model is looked
 * up on the parent fragment, so the dialog reads and changes that fragment's filter state rather
 * than holding its own. Clicks go through onAllClicked, which moves the checkmark and then updates
 * the code filter. When the view is created, the checkmarks are tinted and the one for the code
 * already in force is shown.
 */
package com.calrizo.calrizo.ui.modulelist.views;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.common.views.BaseBottomSheet;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

public class FilterModulesDialogView extends BaseBottomSheet {

    @BindView(R.id.filter_all_modules)
    RelativeLayout filterAll;

    @BindView(R.id.filter_current_modules)
    RelativeLayout filterCurrent;

    @BindView(R.id.filter_past_modules)
    RelativeLayout filterPast;

    @BindView(R.id.filter_favourite_modules)
    RelativeLayout filterFavourite;

    @BindView(R.id.checkmark_all)
    ImageView filterAllCheck;

    @BindView(R.id.checkmark_current)
    ImageView filterCurrentCheck;

    @BindView(R.id.checkmark_past)
    ImageView filterPastCheck;

    @BindView(R.id.checkmark_favourite)
    ImageView filterFavouriteCheck;

    @Override
    public int getLayoutId() {
        return R.layout.view_filter_modules;
    }

    /**
     * Hides all four checkmarks and then shows the given one, so exactly one is visible
     * afterwards; INVISIBLE rather than GONE keeps each checkmark's space in its row.
     */
    private void showOnlyCheck(ImageView check){
        filterAllCheck.setVisibility(View.INVISIBLE);
        filterCurrentCheck.setVisibility(View.INVISIBLE);
        filterPastCheck.setVisibility(View.INVISIBLE);
        filterFavouriteCheck.setVisibility(View.INVISIBLE);

        check.setVisibility(View.VISIBLE);
    }

    /**
     * Every row click arrives here and the view id chooses which checkmark to show and which
     * status the module list keeps (ModuleDb.getStatusFromFilter): All none, Current running,
     * Past completed. The app stores no favourite, so Favourites only moves its checkmark.
     */
    @OnClick({R.id.filter_all_modules, R.id.filter_current_modules, R.id.filter_past_modules,
            R.id.filter_favourite_modules})
    void onAllClicked(View view){
        // Stays 0 for the All row; for example, Past sets 3, and ModuleDb.getStatusFromFilter(3)
        // becomes the code filter.
        int filter = 0;
        switch (view.getId()){
            case R.id.filter_all_modules:
                showOnlyCheck(filterAllCheck);
                break;
            case R.id.filter_current_modules:
                showOnlyCheck(filterCurrentCheck);
                filter = 1;
                break;
            case R.id.filter_past_modules:
                showOnlyCheck(filterPastCheck);
                filter = 3;
                break;
            case R.id.filter_favourite_modules:
                showOnlyCheck(filterFavouriteCheck);
                // Returning here skips setCodeFilter, so the list keeps its previous code; on the
                // next opening the checkmark follows that code, not Favourites.
                return;
        }
        filterViewModel().setCodeFilter(ModuleDb.getStatusFromFilter(filter));
    }

    /** The module list's view model, which keeps the filter in force. */
    private FilterModulesViewModel filterViewModel(){
        // Scoped to the parent fragment, so each call returns that fragment's one instance for as
        // long as it lives; NewInstanceFactory builds it with the no-argument constructor the
        // first time.
        return new ViewModelProvider(requireParentFragment(), new ViewModelProvider.NewInstanceFactory())
                .get(FilterModulesViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tints each checkmark with the theme's primary colour; SRC_ATOP keeps the icon's own
        // shape and alpha.
        filterAllCheck.setColorFilter(ThemeColors.getPrimaryColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        filterCurrentCheck.setColorFilter(ThemeColors.getPrimaryColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        filterFavouriteCheck.setColorFilter(ThemeColors.getPrimaryColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        filterPastCheck.setColorFilter(ThemeColors.getPrimaryColor(getContext()), PorterDuff.Mode.SRC_ATOP);

        // Opens on the checkmark of the filter in force.
        String code = filterViewModel().getCodeFilter();
        // Compares against the codes for 1 and then 3, and anything else falls to All; for
        // example, a fresh view model returns "" and All is checked.
        showOnlyCheck(code.equals(ModuleDb.getStatusFromFilter(1)) ? filterCurrentCheck
                : code.equals(ModuleDb.getStatusFromFilter(3)) ? filterPastCheck : filterAllCheck);
    }
}
