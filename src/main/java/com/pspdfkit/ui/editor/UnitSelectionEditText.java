/*
 * Single-line integer field that shows its value through a format pattern and takes a typed value
 * back when editing ends. Editing ends on the IME done action, a hardware Enter key-down, or loss
 * of focus. `applyTypedValue` strips the text down to digits and minus signs, parses it, clamps it
 * to the range, reformats it, and tells the listener. `configure` sets the format, range, listener
 * and first value. `onExternalValueChange` ends editing when the value comes from elsewhere.
 */
package com.pspdfkit.ui.editor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.Locale;

/**
 * A field for an integer value with a unit, shown through a format such as "%d pt". The typed value
 * is taken, kept within its range, when editing ends (the done key or leaving the field).
 */
public class UnitSelectionEditText extends AppCompatEditText {

    /** Hears the value set by typing into the field. */
    public interface OnValueSetListener {
        void onValueSet(@NonNull UnitSelectionEditText unitSelectionEditText, int value);
    }

    /**
     * Until `configure` is called, the bare number is shown and the range is 0 to
     * `Integer.MAX_VALUE`.
     */
    @NonNull private String format = "%d";
    private int value;
    private int minValue;
    private int maxValue = Integer.MAX_VALUE;
    @Nullable private OnValueSetListener listener;

    public UnitSelectionEditText(@NonNull Context context) {
        this(context, null);
    }

    public UnitSelectionEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Single line with the done action means Enter produces `IME_ACTION_DONE`; selecting all
        // on focus makes typing replace the whole shown text.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setSelectAllOnFocus(true);
        setOnEditorActionListener((view, actionId, event) -> {
            // A non-null `event` with `KEYCODE_ENTER` comes from a hardware Enter key; only its
            // key-down is taken, so one press applies once.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                applyTypedValue();
                // If the field had focus, `clearFocus` runs the focus listener below, which
                // applies the now-formatted text a second time, so the listener hears the same
                // value twice.
                clearFocus();
                hideKeyboard();
                // Returning true consumes the action, so the IME does not handle it as well.
                return true;
            }
            return false;
        });
        setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                applyTypedValue();
            }
        });
    }

    /**
     * Sets the format of the shown value (a {@link String#format} pattern with one integer), the value,
     * its range and the listener that hears typed values.
     */
    public void configure(@NonNull String format, int value, int minValue, int maxValue, @Nullable OnValueSetListener listener) {
        this.format = format;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.listener = listener;
        // `configure` sets the range before the value is shown, but it does not clamp the initial
        // value.
        setTextToFormat(value);
    }

    /** Shows the given value through the format. */
    public void setTextToFormat(int value) {
        // Stores the value and sets the text without calling the listener; only typed values reach
        // it.
        this.value = value;
        // Uses the default locale for formatting: with format "%d pt" and value 12, the field
        // shows "12 pt".
        setText(String.format(Locale.getDefault(), format, value));
    }

    /** The value was changed elsewhere (such as by a slider): editing in the field ends. */
    public void onExternalValueChange() {
        // Losing focus applies whatever text the field holds, so callers should set the new value
        // with `setTextToFormat` first; otherwise the old typed text is reported back.
        if (hasFocus()) {
            clearFocus();
            hideKeyboard();
        }
    }

    private void applyTypedValue() {
        // Every character that is not a digit or '-' is removed: "150 pt" becomes "150" and "-5
        // pt" becomes "-5".
        final String digits = getText() == null ? "" : getText().toString().replaceAll("[^0-9-]", "");
        // Falls back to the last shown value, which covers empty text, text such as "1-2", and
        // numbers beyond the `int` range, since those throw `NumberFormatException`.
        int typedValue = value;
        if (!TextUtils.isEmpty(digits)) {
            try {
                typedValue = Integer.parseInt(digits);
            } catch (NumberFormatException ignored) {
                // Not a number: the value shown before stays.
            }
        }
        // Clamps to [minValue, maxValue]: with range 1 to 100, a typed 150 becomes 100 and is
        // shown as "100 pt". If min exceeds max, min wins.
        typedValue = Math.max(minValue, Math.min(maxValue, typedValue));
        setTextToFormat(typedValue);
        if (listener != null) {
            listener.onValueSet(this, typedValue);
        }
    }

    private void hideKeyboard() {
        // The service lookup can return null, and then the keyboard is left as it is.
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
