/*
 * Marker view type for the item details screen, adding nothing to BaseView.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface ItemDetailsMvpView extends BaseView {
}
