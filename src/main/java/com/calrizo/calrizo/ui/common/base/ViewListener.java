/*
 * Callbacks for bottom sheet item actions, network loss and generic data. BaseActivity holds one,
 * which BaseFragment sets to itself while its view exists. NONE ignores every call and is the
 * value in place when no fragment is registered.
 */
package com.calrizo.calrizo.ui.common.base;

import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;

/**
 * Listener for view events
 */
public interface ViewListener {

    ViewListener NONE = new ViewListener() {
        @Override
        public void onSheetItemAction(SectionItem item, int actionId) {
        }

        @Override
        public void onNetworkLost() {
        }

        @Override
        public void onData(Object data) {
        }
    };

    void onSheetItemAction(SectionItem item, int actionId);

    void onNetworkLost();

    void onData(Object o);
}
