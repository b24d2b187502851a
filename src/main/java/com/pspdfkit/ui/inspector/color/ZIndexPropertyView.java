/*
 * Shows a labelled row of four buttons that request a change to an item's stacking order: to
 * front, forward, backward or to back. Each press goes through onClick to an optional listener as
 * the matching ZOrderOperation. The view keeps no order state of its own. Callers choose which
 * buttons are usable with the disable and enable methods, which also dim or restore the buttons.
 * Controller binding is ignored, and the min, max and suggested heights all equal the measured
 * height.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.ZOrderOperation;
import com.pspdfkit.framework.PropertyInspectorStyle;
import com.pspdfkit.ui.inspector.InspectorCallbacks;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.inspector.Inspector;

@SuppressLint("ViewConstructor")
public class ZIndexPropertyView extends FrameLayout implements Inspector, View.OnClickListener {

    /**
     * Receives one ZOrderOperation per button press. The view itself makes no change to any order.
     */
    public interface OnZIndexActionListener {
        /**
         * Called when the user presses one of the z-index buttons.
         */
        void onZIndexAction(ZIndexPropertyView propertyView, ZOrderOperation operation);
    }

    /**
     * May be null, in which case onClick ignores every press.
     */
    private final OnZIndexActionListener listener;
    /**
     * All four buttons come from the inflated layout and are fixed after construction. Only the
     * three public methods change their enabled state.
     */
    private final ImageButton moveToFrontButton;
    private final ImageButton moveForwardButton;
    private final ImageButton moveBackwardButton;
    private final ImageButton moveToBackButton;

    public ZIndexPropertyView(@NonNull Context context, @NonNull String label,
                              @Nullable OnZIndexActionListener listener) {
        super(context);

        this.listener = listener;

        final PropertyInspectorStyle style = PropertyInspectorStyle.create(getContext());

        // Because inflate attaches the layout to this view and returns the root, the minimum
        // height applies to the whole row.
        final View view = inflate(getContext(), R.layout.pspdf__view_inspector_z_index_picker, this);
        view.setMinimumHeight(style.getItemHeight());

        final TextView labelView = (TextView) findViewById(R.id.pspdf__label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        labelView.setTextColor(style.getTextColor());
        labelView.setText(label);

        moveToFrontButton = (ImageButton) findViewById(R.id.pspdf__move_to_front);
        // This view is the single click handler for all four buttons, and onClick tells them apart
        // by the clicked view.
        moveToFrontButton.setOnClickListener(this);
        moveForwardButton = (ImageButton) findViewById(R.id.pspdf__move_forward);
        moveForwardButton.setOnClickListener(this);
        moveBackwardButton = (ImageButton) findViewById(R.id.pspdf__move_backward);
        moveBackwardButton.setOnClickListener(this);
        moveToBackButton = (ImageButton) findViewById(R.id.pspdf__move_to_back);
        moveToBackButton.setOnClickListener(this);
    }

    /**
     * Disables Move to Back and Move Backward buttons.
     */
    public void disableBackwardButtons() {
        // A disabled button no longer delivers clicks, so its operation never reaches the
        // listener. Half opacity marks it as unavailable.
        moveToBackButton.setEnabled(false);
        moveToBackButton.setAlpha(0.5f);
        moveBackwardButton.setEnabled(false);
        moveBackwardButton.setAlpha(0.5f);
    }

    /**
     * Disables Move Forward and Move to Front buttons.
     */
    public void disableForwardButtons() {
        moveToFrontButton.setEnabled(false);
        moveToFrontButton.setAlpha(0.5f);
        moveForwardButton.setEnabled(false);
        moveForwardButton.setAlpha(0.5f);
    }

    /**
     * Undoes either disable method by restoring all four buttons to enabled and full opacity. The
     * disable methods never re-enable anything, so a caller switching from one blocked direction
     * to the other calls this first.
     */
    public void enableAllButtons() {
        moveToFrontButton.setEnabled(true);
        moveToFrontButton.setAlpha(1.0f);
        moveForwardButton.setEnabled(true);
        moveForwardButton.setAlpha(1.0f);
        moveToBackButton.setEnabled(true);
        moveToBackButton.setAlpha(1.0f);
        moveBackwardButton.setEnabled(true);
        moveBackwardButton.setAlpha(1.0f);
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
        // Min and max both equal the measured height, so the inspector treats this as a
        // fixed-height row.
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

    @Override
    public void onClick(View v) {
        // With no listener there is no one to notify, so the press is dropped before the buttons
        // are compared.
        if (listener == null) {
            return;
        }

        // A view other than the four buttons falls through every branch and is ignored.
        if (moveToFrontButton.equals(v)) {
            listener.onZIndexAction(this, ZOrderOperation.MOVE_TO_FRONT);
        } else if (moveForwardButton.equals(v)) {
            listener.onZIndexAction(this, ZOrderOperation.MOVE_FORWARD);
        } else if (moveBackwardButton.equals(v)) {
            listener.onZIndexAction(this, ZOrderOperation.MOVE_BACKWARD);
        } else if (moveToBackButton.equals(v)) {
            listener.onZIndexAction(this, ZOrderOperation.MOVE_TO_BACK);
        }
    }
}
