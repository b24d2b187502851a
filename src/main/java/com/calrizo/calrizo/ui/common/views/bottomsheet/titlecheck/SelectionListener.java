/*
 * Callback for a chosen row, with a no-op default when no host listens.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck;

public interface SelectionListener {
    SelectionListener DEFAULT_LISTENER = DefaultSelectionListener::onItemSelected;

    void onItemSelected(SectionItem item, int position);
}
