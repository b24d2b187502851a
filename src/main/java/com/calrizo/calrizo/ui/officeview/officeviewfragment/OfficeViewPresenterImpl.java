/*
 * Presenter with no work of its own: onRetry and cancel are empty, so it holds no state.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

import javax.inject.Inject;

public class OfficeViewPresenterImpl implements OfficeViewPresenter {

    @Inject
    OfficeViewPresenterImpl() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void cancel() {
    }
}
