/*
 * Runs the form field's keystroke action on each edit and keeps the edit only when the action
 * returns exactly the typed result. Any other text goes to the form element, and returning the
 * replaced span cancels the view edit. A null value also cancels it.
 */
package com.pspdfkit.framework;

import android.text.InputFilter;
import android.text.Spanned;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.forms.TextFormElement;

public final class FormElementInputFilter implements InputFilter {
    private final TextFormElement formElement;

    public FormElementInputFilter(TextFormElement formElement) {
        this.formElement = formElement;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String insertedText = source.subSequence(start, end).toString();
        // Range takes a start and a length, so replacing from dstart 2 to dend 5 gives Range(2,
        // 3).
        String newValue = FormActionsKt.executeKeystrokeEvent(this.formElement, dest.toString(), insertedText, new Range(dstart, dend - dstart), false).getValue();
        if (newValue != null) {
            // Accept the edit as typed when the keystroke action leaves it unchanged.
            if (newValue.equals(kotlin.text.StringsKt.replaceRange(dest, dstart, dend, insertedText).toString())) {
                return null;
            }
            this.formElement.setText(newValue);
        }
        return dest.subSequence(dstart, dend);
    }
}
