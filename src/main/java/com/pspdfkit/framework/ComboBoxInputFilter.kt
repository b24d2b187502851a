/*
 * Rebuilds the whole field text that an edit would produce and passes it to the combo box
 * keystroke action. An unchanged result lets the edit through. A different result is stored as the
 * element's custom value while the raw edit is dropped. A null result drops the edit and sets
 * nothing.
 */
package com.pspdfkit.framework

import android.text.InputFilter
import android.text.Spanned
import com.pspdfkit.forms.ComboBoxFormElement

/**
 * Runs the combo box keystroke script on each edit and lets it accept, rewrite or reject the text.
 */
class ComboBoxInputFilter(private val formElement: ComboBoxFormElement) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Only the source range start..end is inserted. For a deletion this part is empty, so the
        // rebuilt text is the field with the range dstart..dend removed.
        val sourcePart = source.subSequence(start, end).toString()
        // Builds the text the field would hold if the edit were applied, e.g. "ab" with "c"
        // inserted at 1 gives "acb".
        val fieldValue = dest.toString().replaceRange(dstart, dend, sourcePart)

        val newValue = FormActionsKt.executeComboOrListKeystrokeEvent(formElement, fieldValue).value
        // A null value skips setCustomValue and falls through to the cancelling return, so the
        // keystroke is refused.
        if (newValue != null) {
            if (newValue == fieldValue) {
                return null // accept the text without changing anything.
            }
            // The script changed the text, so the value is set directly and the raw edit is
            // rejected.
            formElement.setCustomValue(newValue)
        }

        // Returning the replaced range unchanged cancels the edit.
        return dest.subSequence(dstart, dend)
    }
}
