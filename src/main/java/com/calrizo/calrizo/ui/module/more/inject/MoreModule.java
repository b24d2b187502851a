/*
 * Supplies a MorePresenter wherever a ModulePresenterBase is requested, returning it unchanged.
 */
package com.calrizo.calrizo.ui.module.more.inject;

import com.calrizo.calrizo.ui.module.more.ModulePresenterBase;

public class MoreModule {

    ModulePresenterBase provideView(MorePresenter presenter) {
        return presenter;
    }

}
