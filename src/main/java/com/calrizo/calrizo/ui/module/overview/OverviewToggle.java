/*
 * Reports whether an overview feature is enabled; NO_OP always answers false.
 */
package com.calrizo.calrizo.ui.module.overview;

public interface OverviewToggle {

    OverviewToggle NO_OP = new OverviewToggle() {
        @Override
        public boolean isEnabled() {
            return false;
        }
    };

    boolean isEnabled();
}
