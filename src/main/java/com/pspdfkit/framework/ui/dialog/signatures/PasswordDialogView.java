/*
 * Inflates a password prompt made of an input container, a sign button, a cancel button and a
 * progress throbber, and forwards button presses to one PasswordListener. While the user types,
 * the sign button is enabled only when the trimmed text is non-empty. Callers switch between
 * states: showProgress hides the input behind the throbber, and showPasswordInput brings it back
 * and clears the field error. Errors are shown on the edit text itself through
 * showInvalidPasswordError or showError. Until setListener is called, clicks are ignored.
 */
package com.pspdfkit.framework.ui.dialog.signatures;

import com.pspdfkit.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.pspdfkit.framework.TextWatcherAdapter;

/**
 * Common view that is used for the password dialog.
 */
public class PasswordDialogView extends FrameLayout {

    private View container;

    private TextInputEditText passwordEditText;

    private View throbber;

    private TextView signButton;

    /**
     * Receives sign and cancel clicks; may be null, in which case both clicks do nothing.
     */
    private PasswordListener listener;

    public interface PasswordListener {
        void onPasswordEntered(String password);

        void onPasswordCanceled();
    }

    public PasswordDialogView(Context context) {
        super(context);
        initView(context);
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onPasswordCanceled();
        }
    }

    private void onSignClicked(View view) {
        if (listener != null) {
            // Sends the raw text without trimming, so surrounding spaces are part of the password
            // even though the enable check trims them.
            listener.onPasswordEntered(passwordEditText.getText().toString());
        }
    }

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    public void showInvalidPasswordError() {
        passwordEditText.setError("Invalid password.");
    }


    public void showProgress() {
        throbber.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the input container keeps its layout space while the
        // throbber shows.
        container.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears any previous error and hides the throbber.
     */
    public void showPasswordInput() {
        // GONE removes the throbber from layout entirely, unlike the container in showProgress.
        throbber.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        passwordEditText.setError(null);
    }

    public void showError(String error) {
        passwordEditText.setError(error);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pspdf__signature_list_dialog, this, true);
        container = view.findViewById(R.id.pspdf__signature_text_container);

        passwordEditText = view.findViewById(R.id.pspdf__signature_password_edittext);
        // The watcher reads signButton, which is assigned further down; no text is set on the
        // field inside initView, so the assignment happens before the watcher first runs.
        passwordEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input such as "   " trims to length 0 and disables the sign
                // button.
                boolean emptyPassword = s.toString().trim()
                                         .length() == 0;
                if (emptyPassword) {
                    signButton.setEnabled(false);
                } else {
                    signButton.setEnabled(true);
                }
            }
        });

        throbber = view.findViewById(R.id.pspdf__signature_throbber);

        signButton = view.findViewById(R.id.pspdf__signature_sign_button);
        signButton.setOnClickListener(this::onSignClicked);

        View cancelButton = view.findViewById(R.id.pspdf__signature_sign_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }
}
