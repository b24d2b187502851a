/*
 * Declares a callback that receives an OverviewFragment to act on.
 */
package com.calrizo.calrizo.ui.module.overview;

public interface OverviewFragmentListener {

    void onAttachFragment(OverviewFragment overviewFragment);
}
