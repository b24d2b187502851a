/*
 * Copies the edited text of a document info row into its DocumentInfoItem after every change,
 * through setValue so keyword values are normalized.
 */
package com.pspdfkit.framework.ui.documentinfo;

import android.text.Editable;

import com.pspdfkit.framework.TextWatcherAdapter;

class ItemTextWatcher extends TextWatcherAdapter {

    final DocumentInfoItem item;

    ItemTextWatcher(DocumentInfoAdapter adapter, DocumentInfoItem item) {
        this.item = item;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        item.setValue(editable.toString());
    }
}
