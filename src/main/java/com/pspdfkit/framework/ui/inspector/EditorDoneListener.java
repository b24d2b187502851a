/*
 * Editor action listener that, for any IME action on the field, tells the owning CustomColorPicker
 * its input changed, passing true.
 */
package com.pspdfkit.framework.ui.inspector;

import android.view.KeyEvent;
import android.widget.TextView;

/* package */ final class EditorDoneListener implements TextView.OnEditorActionListener {
    final CustomColorPicker owner;

    @Override
    public final boolean onEditorAction(TextView it, int i, KeyEvent keyEvent) {
        CustomColorPicker.onInputChanged(this.owner, true);
        // Returning false leaves the action unconsumed, so the text view still applies its default
        // handling.
        return false;
    }

    EditorDoneListener(CustomColorPicker owner) {
        this.owner = owner;
    }
}
