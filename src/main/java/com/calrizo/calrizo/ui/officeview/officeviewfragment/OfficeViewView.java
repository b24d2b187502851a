/*
 * View contract for the office view screen; it adds nothing to BaseView.
 */
package com.calrizo.calrizo.ui.officeview.officeviewfragment;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface OfficeViewView extends BaseView {

}
