/*
 * Presenter type for the office view screen, a TaskCallback with no extra methods.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface OfficeViewPresenter extends TaskCallback {
}
