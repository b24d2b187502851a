/*
 * Wraps one MoreFragment and supplies its view, its module id from the arguments, and the
 * presenter binding.
 */
package com.calrizo.calrizo.ui.module.more;

public class MoreFragmentModule {

    private MoreFragment fragment;
    private ModuleFragmentView view;

    MoreFragmentModule(MoreFragment fragment) {
        this.view = fragment;
        this.fragment = fragment;

    }

    // Returns -1 when the fragment carries no module argument.
    int provideModuleId() {
        if (fragment != null && fragment.getArguments() != null) {
            return fragment.getArguments().getInt("arg_module", -1);
        }
        return -1;
    }

    ModuleFragmentView provideView() {
        return view;
    }

    /**
     * Exposes the concrete implementation as the ModulePresenter interface.
     */
    ModulePresenter providePresenter(ModulePresenterImpl impl) {
        return impl;
    }
}
