/*
 * Base bottom sheet dialog fragment that inflates the subclass's layout with the activity's
 * default theme, binds ButterKnife views once the view exists, and sets a dialog animation. Each
 * time it starts it forces the sheet fully expanded. The binding is released in onDestroyView.
 */
package com.calrizo.calrizo.ui.common.views;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.infinum.stgallen.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

public abstract class BaseBottomSheet extends BottomSheetDialogFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Cloning the inflater with a theme wrapper makes the layout's attributes resolve against
        // ThemeColors' default theme rather than the dialog's own.
        return inflater
                .cloneInContext(new ContextThemeWrapper(getActivity(), ThemeColors.getDefaultTheme(requireActivity())))
                .inflate(getLayoutId(), container, true);
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null if onViewCreated never ran.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The material dialog holds the sheet in the frame with id design_bottom_sheet;
            // setting it expanded on each start skips the collapsed peek state.
            BottomSheetBehavior bsb = BottomSheetBehavior.from((FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet));
            bsb.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        if (getDialog() != null && getDialog().getWindow() != null)
            // set animation
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

}
