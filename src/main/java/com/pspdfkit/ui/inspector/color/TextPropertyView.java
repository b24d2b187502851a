/*
 * Shows a labelled text value that the user edits in an inline field, which opens and closes when
 * the title row is tapped. Each edit flows from the EditText's watcher into updateValue, which
 * mirrors the text into the underlined value view and notifies the listener. Values set in code
 * take the same path without notifying. Whether the field is open is kept in SavedState and
 * reapplied after the next layout on restore. A bound InspectorController is used only to bring
 * the view fully into sight when the field opens.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.framework.PropertyInspectorStyle;
import com.pspdfkit.framework.ui.views.UnderlinedTextView;
import com.pspdfkit.framework.utilities.KeyboardUtils;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.framework.TextWatcherAdapter;
import com.pspdfkit.ui.inspector.InspectorCallbacks;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.inspector.Inspector;

/**
 * UI component that displays settings of a text property.
 */
@SuppressLint("ViewConstructor")
public class TextPropertyView extends FrameLayout implements Inspector {

    /**
     * Callback for text value changes.
     */
    public interface OnValueChangedListener {

        /**
         * Called when the user changes the text value.
         *
         * @param propertyView property view that changed.
         * @param value new text value.
         */
        void onValueChanged(@NonNull TextPropertyView propertyView, @NonNull String value);
    }

    /**
     * Fixed at construction and used both as the visible label and as the input field's hint.
     */
    private final String label;
    /**
     * Set by bindController and cleared by unbindController, so it may be null. setInputVisible
     * checks it before use.
     */
    private InspectorController controller;
    /**
     * Assigned only at the end of setUpViews, after the initial value is written. That way the
     * watcher call triggered by that first write finds no listener.
     */
    private OnValueChangedListener listener;

    private TextView labelView;
    private UnderlinedTextView valueView;
    private FrameLayout inputContainer;
    private EditText editText;

    /**
     * Creates text property view.
     * @param context Context associated with this view.
     * @param label Property name.
     * @param value Initial value.
     * @param listener Listener notified when the user changes this property.
     */
    public TextPropertyView(@NonNull Context context, @NonNull String label, @NonNull String value,
                            @Nullable OnValueChangedListener listener) {
        super(context);

        // Both checks come before setUpViews, because the label and value are written straight
        // into views there.
        Preconditions.checkNotNull(label, "label");
        Preconditions.checkNotNull(value, "defaultValue");
        this.label = label;
        setUpViews(value, listener);
    }

    @Override
    public void onShown() {
        InspectorCallbacks.onShown(this);
    }

    @Override
    public void onHidden() {
        InspectorCallbacks.onHidden(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindController(@NonNull InspectorController controller) {
        this.controller = controller;
    }

    @Override
    public void unbindController() {
        this.controller = null;
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public int getSuggestedHeight() {
        // Reports the height from the last measure pass, so it is 0 until the view has been
        // measured.
        return getMeasuredHeight();
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        // Only whether the input field is open is saved. The text itself is not written into this
        // state.
        ss.checked = this.inputContainer.getVisibility() == View.VISIBLE;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that onSaveInstanceState did not produce goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        if (ss.checked) {
            // Reopening waits for the next global layout, when the views are laid out, and runs
            // without animation. Nothing is done when the saved state says the field was closed.
            ViewUtils.addOnGlobalLayoutListenerOnce(this, () -> restoreInputVisibility(ss));
        }
    }

    private void focusEditText() {
        this.editText.requestFocus();
    }

    private void toggleInputVisibility(View view) {
        // Each tap on the title row flips the field between visible and gone, using the animated
        // path.
        setInputVisible(this.inputContainer.getVisibility() != View.VISIBLE, false);
    }

    private void restoreInputVisibility(SavedState ss) {
        setInputVisible(ss.checked, true);
    }

    private void setUpViews(@NonNull String value, @Nullable OnValueChangedListener listener) {
        PropertyInspectorStyle style = PropertyInspectorStyle.create(getContext());

        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__view_inspector_text, this, true);

        this.labelView = findViewById(R.id.pspdf__label);
        this.labelView.setText(label);
        this.labelView.setTextColor(style.getTextColor());
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());

        this.valueView = findViewById(R.id.pspdf__text);
        this.valueView.setTextColor(style.getTextColor());
        this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        this.valueView.setUnderLineColor(style.getAccentColor());

        this.inputContainer = findViewById(R.id.pspdf__text_input_container);
        this.editText = findViewById(R.id.pspdf__text_input);
        this.editText.setHint(label);
        this.editText.setTextColor(style.getTextColor());
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            // Holds the window's soft input mode from when focus was gained, so it can be put back
            // when focus is lost.
            private int previousSoftInputMode;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Resize the window while the keyboard is shown.
                    previousSoftInputMode = KeyboardUtils.setSoftInputModeAndGetPrevious(getContext(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                } else {
                    // Hide the keyboard and restore the soft input mode.
                    KeyboardUtils.setSoftInputModeAndGetPrevious(getContext(), previousSoftInputMode);
                    KeyboardUtils.hideKeyboard(editText);
                }
            }
        });
        this.editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke counts as a user change. It reaches the listener but is not
                // written back into the EditText.
                updateValue(s.toString(), true);
            }
        });

        final View titleRow = findViewById(R.id.pspdf__text_picker_title_row);
        titleRow.setMinimumHeight(style.getItemHeight());
        titleRow.setOnClickListener(this::toggleInputVisibility);

        // This sets the EditText text, which fires the watcher above. The listener is still null
        // here, so the initial value is not reported.
        updateValue(value, false);
        this.listener = listener;
    }


    private void updateValue(@NonNull String value, boolean fromUser) {
        if (!fromUser) {
            // Only sync the edit text when the value didn't come from it.
            this.editText.setText(value);
        }

        this.valueView.setText(value);
        // Only user edits reach the listener, and a null listener silences those too.
        if (listener != null && fromUser) {
            listener.onValueChanged(this, value);
        }
    }

    private void setInputVisible(boolean visible, boolean skipAnimations) {
        if (visible) {
            this.inputContainer.setVisibility(View.VISIBLE);
            // On restore both the fade-in and the controller call are skipped, so the field simply
            // appears open.
            if (!skipAnimations) {
                // Set the alpha and animate it to 1 to get a little bit more fancy animation.
                this.editText.setAlpha(0f);
                // Focus is requested only when the fade ends. Gaining focus then switches the soft
                // input mode through the focus listener.
                this.editText.animate().alpha(1f).withEndAction(this::focusEditText);
                if (controller != null) {
                    controller.ensureFullyVisible(this);
                }
            }
        } else {
            this.inputContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Extends the standard view state with whether the input field was open. It is written after
     * the superclass state as an int, 1 for open and 0 for closed, and read back in the same
     * order.
     */
    private static class SavedState extends BaseSavedState {

        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.checked = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.checked ? 1 : 0);
        }

        /**
         * Lets the framework rebuild a SavedState from a parcel through the private constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
