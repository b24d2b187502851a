package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.framework.PropertyInspectorStyle;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.ui.inspector.InspectorCallbacks;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.inspector.Inspector;

/**
 * UI component that displays settings of a toggle property.
 */
@SuppressLint("ViewConstructor")
public class TogglePropertyView extends FrameLayout implements Inspector {

    /**
     * Callback for change value events.
     */
    public interface OnToggleChangedListener {

        /**
         * Called when the user changes the toggle value.
         */
        void onToggleChanged(@NonNull TogglePropertyView pickerView, boolean checked);
    }

    private TextView valueView;
    private CheckBox checkBox;
    /**
     * Tracks the last applied state so a listener is told only when the value actually differs.
     */
    private boolean checked = false;
    private final String onValue;
    private final String offValue;
    private OnToggleChangedListener listener;

    /**
     * Creates a property view.
     *
     * @param context Context associated with this view.
     * @param onValue String displayed for the "checked" state.
     * @param offValue String displayed for the "unchecked" state.
     * @param checked Initial state.
     * @param listener Listener notified when the user changes this property.
     */
    public TogglePropertyView(@NonNull final Context context, @NonNull String label,
                              @NonNull String onValue, @NonNull String offValue, boolean checked,
                              @Nullable OnToggleChangedListener listener) {
        super(context);

        Preconditions.checkNotNull(label, "label");
        Preconditions.checkNotNull(onValue, "onValue");
        Preconditions.checkNotNull(offValue, "offValue");
        this.onValue = onValue;
        this.offValue = offValue;
        // Set before setUpViews, but setup passes notifyListeners as false, so the initial state
        // is not reported.
        this.listener = listener;

        setUpViews(label, checked);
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
        // We don't need to do anything.
    }

    @Override
    public void unbindController() {
        // We don't need to do anything.
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        // Min and max both equal the measured height, so the inspector cannot resize this row; it
        // is 0 before the first measure.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return InspectorCallbacks.isViewStateRestorationEnabled(this);
    }

    private void onRowClicked(View view) {
        // Setting the checkbox here also fires onCheckedChanged with the same value; the duplicate
        // is dropped because checked has already been updated.
        setValue(!this.checkBox.isChecked(), true);
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        setValue(checked, true);
    }

    private void setUpViews(String label, boolean checked) {
        final PropertyInspectorStyle style = PropertyInspectorStyle.create(getContext());

        final View view = inflate(getContext(), R.layout.pspdf_view_inspector_toggle_picker, this);
        view.setMinimumHeight(style.getItemHeight());
        view.setOnClickListener(this::onRowClicked);

        TextView labelView = findViewById(R.id.pspdf__label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        labelView.setTextColor(style.getTextColor());
        labelView.setText(label);

        this.valueView = findViewById(R.id.pspdf__value);
        this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        this.valueView.setTextColor(style.getTextColor());

        this.checkBox = findViewById(R.id.pspdf__toggle);
        // Fires for programmatic setChecked calls too, which is why setValue compares against the
        // stored state.
        this.checkBox.setOnCheckedChangeListener(this::onCheckedChanged);

        // Set initial state for the toggle from arguments.
        this.checked = checked;
        setValue(checked, false);
    }

    /**
     * Sets the checked state and optionally calls listeners.
     * @param notifyListeners True when event listeners should be notified.
     */
    private void setValue(boolean checked, boolean notifyListeners) {
        // The comparison uses the old state, so this must run before checked is overwritten below.
        if (notifyListeners && this.checked != checked && this.listener != null) {
            this.listener.onToggleChanged(this, checked);
        }

        this.checked = checked;
        this.checkBox.setChecked(checked);
        if (checked) {
            this.valueView.setText(this.onValue);
        } else {
            this.valueView.setText(this.offValue);
        }
    }
}
