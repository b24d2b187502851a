/*
 * Keeps an options panel's page ranges in step with its range text field, parsing the text on each
 * edit against the panel's page count.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.sharing.PageRangeParser;
import com.pspdfkit.framework.utilities.ViewUtils;

class TextChangeWatcher extends TextWatcherAdapter {

    final OptionsPanel owner;

    TextChangeWatcher(OptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Re-parse the entered text and tint the input depending on whether anything valid was parsed.
        owner.sharingOptions.pageRanges = PageRangeParser.parsePageRanges(text.toString(), owner.pageCount);
        // Input that parses to no ranges at all gets the invalid tint.
        ViewUtils.tintBackground(owner.pageRangeInput,
                !owner.sharingOptions.pageRanges.isEmpty() ? owner.validInputColor : owner.invalidInputColor);
        // Runs last so the panel's refresh sees the ranges just stored.
        OptionsPanel.refreshState(owner);
    }
}
