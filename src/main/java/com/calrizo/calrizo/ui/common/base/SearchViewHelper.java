/*
 * Applies shared search view settings: no IME action key, and unlimited maximum width so the
 * expanded view can stretch across all available space.
 */
package com.calrizo.calrizo.ui.common.base;

import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;

class SearchViewHelper {
    static void configure(SearchView searchView) {
        searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }
}
