/*
 * Holds the fragment as the CommunityView and returns CommunityPresenterImpl as the
 * CommunityPresenter binding.
 */
package com.calrizo.calrizo.ui.community;

public class CommunityModule {

    private CommunityView view;

    CommunityModule(CommunityFragment view) {
        this.view = view;
    }

    CommunityView provideView() {
        return view;
    }

    CommunityPresenter providePresenter(CommunityPresenterImpl presenter) {
        return presenter;
    }
}
