/*
 * Fragment base for module screens. It routes progress and error display through the hosting
 * activity, as a ModuleListener, and drops such calls unless the fragment is resumed. The host is
 * set when the view is created and put back to a no-op listener when the view is destroyed, so
 * showProgress can always call it.
 */
package com.calrizo.calrizo.ui.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.calrizo.calrizo.ui.module.ModuleListener;

public abstract class BaseModuleFragment extends BaseFragment {


    /**
     * Never null. It falls back to the no-op listener when the activity is not a ModuleListener or
     * the view is gone.
     */
    protected ModuleListener host = ModuleListener.NO_OP;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Read again on each view creation, so it follows whichever activity currently hosts the
        // fragment.
        if (getActivity() instanceof ModuleListener) {
            host = (ModuleListener) getActivity();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Reset before the view is torn down, so later calls go to the no-op listener and not to
        // the activity.
        host = ModuleListener.NO_OP;
        super.onDestroyView();
    }

    public void showProgress() {
        // Progress and error UI is skipped unless the fragment is resumed. Calls made while paused
        // are dropped, not replayed.
        if (isResumed()) {
            host.showProgress();
        }
    }

    @Override
    public void showError(String errorMessage) {
        if (isResumed()) {
            // Reaches the base fragment's error display only while the fragment is resumed;
            // otherwise the message is lost.
            super.showError(errorMessage);
        }
    }

    @Override
    public void hideProgress() {
        if (isResumed()) {
            super.hideProgress();
        }
    }

    /**
     * Overload for a string resource. It calls the base's showErrorRes and follows the same
     * resumed-only rule.
     */
    public void showError(@StringRes int errorMessageResource) {
        if (isResumed()) {
            super.showErrorRes(errorMessageResource);
        }
    }
}
