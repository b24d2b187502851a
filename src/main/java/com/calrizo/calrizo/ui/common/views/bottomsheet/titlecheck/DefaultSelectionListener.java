/*
 * Holds a no-op selection handler, the method behind SelectionListener.DEFAULT_LISTENER.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck;

public final class DefaultSelectionListener {
    public static void onItemSelected(SectionItem item, int position) {
        // Do nothing
    }
}
