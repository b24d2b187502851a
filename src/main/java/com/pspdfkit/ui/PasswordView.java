/*
 * Builds a vertical, horizontally centred form in code, with no layout file: a message, a
 * single-line masked password field and an unlock button. Pressing the button or the keyboard's
 * done action both run submit(). submit() passes the field's current text to the listener if one
 * is set.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;

/**
 * Asks for the password of a protected document: a message, a password field and a button to
 * submit. The entered password goes to the {@link OnPasswordSubmitListener}.
 */
public class PasswordView extends LinearLayout {

    /** Hears the password that the user submitted. */
    public interface OnPasswordSubmitListener {
        void onPasswordSubmit(@NonNull PasswordView passwordView, @NonNull String password);
    }

    @NonNull private final EditText passwordField;
    @Nullable private OnPasswordSubmitListener listener;

    public PasswordView(@NonNull Context context) {
        this(context, null);
    }

    public PasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        final TextView messageView = new TextView(context);
        messageView.setText(R.string.pspdf__password_view_message);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        passwordField = new EditText(context);
        passwordField.setHint(R.string.pspdf__password);
        passwordField.setSingleLine(true);
        // The text class combined with the password variation masks the typed characters.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Only the done action is consumed. Returning false for any other action leaves it to the
        // default handling.
        passwordField.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
        addView(passwordField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final Button unlockButton = new Button(context);
        unlockButton.setText(R.string.pspdf__password_view_unlock);
        unlockButton.setOnClickListener(v -> submit());
        addView(unlockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces any earlier listener; passing null means later submissions go nowhere.
     */
    public void setOnPasswordSubmitListener(@Nullable OnPasswordSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener the submission is dropped silently. The text stays in the field after
     * submitting, and an empty string is passed on as is.
     */
    private void submit() {
        if (listener != null) {
            listener.onPasswordSubmit(this, passwordField.getText().toString());
        }
    }
}
