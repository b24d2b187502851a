/*
 * Wraps the overview fragment to supply its module id, the fragment as OverviewView, and the
 * presenter for the overview screen.
 */
package com.calrizo.calrizo.ui.module.overview;

public class OverviewModule {
    private OverviewView view;
    private OverviewFragment fragment;

    OverviewModule(OverviewFragment fragment) {
        this.view = fragment;
        this.fragment = fragment;
    }


    int getModuleId() {
        // Returns -1 when the fragment or its arguments are missing, or when arg_module was never
        // set.
        return fragment != null && fragment.getArguments() != null ? fragment.getArguments().getInt("arg_module", -1) : -1;
    }

    OverviewView getFragmentView() {
        return view;
    }

    OverviewPresenter providePresenter(ModuleOverviewPresenter presenter) {
        return presenter;
    }

}
