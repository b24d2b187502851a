/*
 * Dagger module that binds OfficeViewPresenter to OfficeViewPresenterImpl, so the fragment
 * receives the implementation when it is injected.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

import dagger.Module;
import dagger.Provides;

@Module
public class OfficeViewFragmentModule {

    OfficeViewFragmentModule(OfficeViewView view) {
    }

    @Provides
    OfficeViewPresenter providePresenter(OfficeViewPresenterImpl presenter) {
        return presenter;
    }
}
