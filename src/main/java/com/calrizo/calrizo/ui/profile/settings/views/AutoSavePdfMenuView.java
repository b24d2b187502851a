/*
 * A bottom sheet offering four auto-save intervals, one minute, two minutes, five minutes and off,
 * each shown as a row with its own check mark. A tap only moves the check mark: showCheckmark
 * hides all four marks and then shows the chosen one, so exactly one mark is visible after any tap
 * on a row. Nothing in this class stores the choice or reports it.
 */
package com.calrizo.calrizo.ui.profile.settings.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.views.BaseBottomSheet;

public class AutoSavePdfMenuView extends BaseBottomSheet {

    @BindView(R.id.interval_one_minute)
    RelativeLayout intervalOneMin;
    @BindView(R.id.interval_two_minutes)
    RelativeLayout intervalTwoMin;
    @BindView(R.id.interval_five_minutes)
    RelativeLayout intervalFiveMin;
    @BindView(R.id.interval_turn_off)
    RelativeLayout turnOff;
    @BindView(R.id.checkmark_one_min)
    ImageView oneMinCheck;
    @BindView(R.id.checkmark_two_min)
    ImageView twoMinCheck;
    @BindView(R.id.checkmark_five_minutes)
    ImageView fiveMinCheck;
    @BindView(R.id.checkmark_turn_off)
    ImageView turnOffCheck;

    @Override
    public int getLayoutId() {
        return R.layout.view_auto_save_pdf_values;
    }

    private void showCheckmark(ImageView target){
        oneMinCheck.setVisibility(View.INVISIBLE);
        twoMinCheck.setVisibility(View.INVISIBLE);
        fiveMinCheck.setVisibility(View.INVISIBLE);
        turnOffCheck.setVisibility(View.INVISIBLE);

        // Marks are hidden with INVISIBLE rather than GONE, so each one keeps its space and the
        // rows don't shift.
        target.setVisibility(View.VISIBLE);
    }

    @OnClick void onAllClicked(View target){
        // An id other than the four rows matches no case and changes nothing.
        switch (target.getId()){
            case R.id.interval_one_minute:
                showCheckmark(oneMinCheck);
                break;
            case R.id.interval_two_minutes:
                showCheckmark(twoMinCheck);
                break;
            case R.id.interval_five_minutes:
                showCheckmark(fiveMinCheck);
                break;
            case R.id.interval_turn_off:
                showCheckmark(turnOffCheck);
                break;
        }
    }

}
