package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.framework.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog displaying the stamp picker.
 */
public class StampPickerDialog extends AppCompatDialogFragment {

    /**
     * Listener to be notified of events in this dialog.
     */
    public interface StampPickerListener {
        /** A stamp was picked; the dialog stays open until the listener dismisses it. */
        void onStampPicked(@NonNull StampPickerDialog dialog, @NonNull StampPickerItem item);
    }

    StampPickerListener listener;
    private List<StampPickerItem> stamps;
    private StampPickerItem customStamp;
    private PointF touchPoint;
    /**
     * Whether the stamp creator is open.
     */
    private boolean stampCreatorOpen = false;
    private int pageIndex = -1;
    private StampPicker picker;
    private Boolean dateSwitchState;
    private Boolean timeSwitchState;

    /**
     * Restores the state written by onSaveInstanceState before the picker is built, so that
     * setupDialog can apply it to the new picker.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt("STATE_PAGE_INDEX", -1);
            touchPoint = savedInstanceState.getParcelable("STATE_TOUCH_POINT");
            customStamp = savedInstanceState.getParcelable("STATE_CUSTOM_STAMP");
            // getBoolean returns false for a missing key, so after any restore both switch states
            // are non-null and are applied to the picker even when the picker was never saved.
            dateSwitchState = savedInstanceState.getBoolean("STATE_DATE_SWITCH");
            timeSwitchState = savedInstanceState.getBoolean("STATE_TIME_SWITCH");
            stamps = savedInstanceState.getParcelableArrayList("STATE_STAMPS_LIST");
            stampCreatorOpen = savedInstanceState.getBoolean("STATE_STAMP_CREATOR_OPEN");
        }

        // The style must be set before super.onCreateDialog, because the dialog is created with
        // the style that is current at that moment.
        setStyle(STYLE_NO_FRAME, com.pspdfkit.R.style.PSPDFKit_Dialog_Light_Panel_Dim);
        Dialog contextualToolbarDialog = super.onCreateDialog(savedInstanceState);
        contextualToolbarDialog.setCancelable(true);
        return contextualToolbarDialog;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("STATE_PAGE_INDEX", pageIndex);

        if (touchPoint != null) {
            outState.putParcelable("STATE_TOUCH_POINT", touchPoint);
        }

        // Once the picker exists, its live state is saved, because the user may have changed it
        // after setStamps or setCustomStamp.
        if (picker != null) {
            outState.putBoolean("STATE_DATE_SWITCH", picker.getDateSwitchState());
            outState.putBoolean("STATE_TIME_SWITCH", picker.getTimeSwitchState());
            outState.putBoolean("STATE_STAMP_CREATOR_OPEN", picker.isCustomStampShown());
            outState.putParcelable("STATE_CUSTOM_STAMP", picker.getCustomStampAnnotation());
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            outState.putParcelableArrayList("STATE_STAMPS_LIST", new ArrayList<>(picker.getItems()));
        } else {
            // Keep the pending picker state while the picker has not been created yet.
            if (customStamp != null) {
                outState.putParcelable("STATE_CUSTOM_STAMP", customStamp);
            }
            if (stamps != null) {
                outState.putParcelableArrayList("STATE_STAMPS_LIST", new ArrayList<>(stamps));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        // Obtain the maximum size for the dialog.
        final TypedArray a = StampPicker.obtainStyleAttributes(getContext());
        // Falls back to 560dp by 480dp when the theme sets no limits.
        final int maxHeight = a.getDimensionPixelSize(com.pspdfkit.R.styleable.pspdf__StampPicker_pspdf__maxHeight, ViewUtils.dpToPx(getContext(), 560));
        final int maxWidth = a.getDimensionPixelSize(com.pspdfkit.R.styleable.pspdf__StampPicker_pspdf__maxWidth, ViewUtils.dpToPx(getContext(), 480));
        a.recycle();

        // Make this dialog on full screen when the display is too small.
        final boolean shouldUseFullscreen = getResources().getDisplayMetrics().widthPixels < maxWidth;
        boolean shouldBeFullHeight = getResources().getDisplayMetrics().heightPixels < maxHeight || shouldUseFullscreen;

        final int width = shouldUseFullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : maxWidth;
        final int height = shouldBeFullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : maxHeight;

        // The window layout is applied in onStart because the dialog window exists only by then.
        // Applying it earlier would be overridden by the window's defaults.
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (picker != null) {
            picker.setFullscreen(shouldUseFullscreen);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        // The picker is created with the restored creator flag, so after recreation it reopens the
        // creator if that view was showing.
        // StampPicker talks to its listener as a StampPickerController.StampPickerHost.
        picker = new StampPicker(getContext(), stampCreatorOpen, new StampPickerController.StampPickerHost() {
            @Override
            public void onBackPressed() {
                onCloseClicked();
            }

            @Override
            public void onStampSelected(@NonNull StampPickerItem item, boolean isStandardStamp) {
                if (listener != null) {
                    listener.onStampPicked(StampPickerDialog.this, item);
                }
            }

            @Override
            public void onCloseClicked() {
                // Guards against a click that arrives after the picker reference has been cleared.
                if (picker == null) {
                    return;
                }

                // If custom stamp UI is shown, display the stamp list UI instead.
                if (picker.isCustomStampShown()) {
                    picker.showStandardStamps();
                    return;
                }

                dismiss();
            }
        });

        // Restored state is applied only after the picker is constructed. Values that are still
        // null leave the picker's defaults in place.
        if (dateSwitchState != null) {
            picker.setDateSwitchState(dateSwitchState);
        }

        if (timeSwitchState != null) {
            picker.setTimeSwitchState(timeSwitchState);
        }

        if (stamps != null) {
            picker.setItems(stamps);
        }

        if (customStamp != null) {
            picker.setCustomStampAnnotation(customStamp);
        }

        // The picker becomes the whole content of the dialog, because the style set in
        // onCreateDialog has no frame.
        dialog.setContentView(picker);
    }

    /**
     * Resets the creator of the picker.
     */
    public void resetCreator() {
        if (picker != null) {
            picker.showCustomStamps();
        }
    }

    /**
     * Returns the dialog instance for this tag or <code>null</code> if it can't be found.
     *
     * @param fragmentManager The fragment manager to be used to find the fragment with this tag.
     */
    public static StampPickerDialog find(final FragmentManager fragmentManager) {
        return (StampPickerDialog) fragmentManager.findFragmentByTag("com.pspdfkit.ui.dialog.stamps.StampPickerDialog.FRAGMENT_TAG");
    }

    /**
     * Displays the dialog, reusing the existing dialog instance if there is one.
     *
     * @param fragmentManager The fragment manager to be used for looking for or displaying this dialog.
     * @param listener        Listener to be notified of events in this dialog.
     * @return Returns the new or reused dialog instance.
     */
    public static StampPickerDialog display(final FragmentManager fragmentManager, final StampPickerListener listener) {
        // The lookup uses the same tag as show and find, so a dialog restored by the fragment
        // manager is reused instead of being shown twice.
        StampPickerDialog dialog = (StampPickerDialog) fragmentManager.findFragmentByTag("com.pspdfkit.ui.dialog.stamps.StampPickerDialog.FRAGMENT_TAG");
        if (dialog == null) {
            dialog = new StampPickerDialog();
            dialog.setArguments(new Bundle());
        }
        // The listener is not saved in the state bundle, so it is set again on every call,
        // including for a reused dialog.
        dialog.listener = listener;
        // show is skipped for an instance that is already added, to avoid adding the same fragment
        // a second time.
        if (!dialog.isAdded()) {
            dialog.show(fragmentManager, "com.pspdfkit.ui.dialog.stamps.StampPickerDialog.FRAGMENT_TAG");
        }
        return dialog;
    }

    /**
     * Binds the listener to the stamp picker dialog if already created.
     *
     * @param fragmentManager The fragment manager to be used to find the fragment with this tag.
     * @param listener        Listener to be notified of events in this dialog.
     * @return Returns the existing dialog instance or <code>null</code> if it can't be found.
     */
    public static StampPickerDialog bindListener(final FragmentManager fragmentManager, final StampPickerListener listener) {
        StampPickerDialog dialog = (StampPickerDialog) fragmentManager.findFragmentByTag("com.pspdfkit.ui.dialog.stamps.StampPickerDialog.FRAGMENT_TAG");
        if (dialog != null) {
            dialog.listener = listener;
        }
        return dialog;
    }

    /**
     * Gives picker a custom stamp.
     * @param customStamp The custom stamp to set.
     */
    public void setCustomStamp(StampPickerItem customStamp) {
        // Stored as well as forwarded, so a value set before setupDialog is applied when the
        // picker is built and is kept by onSaveInstanceState.
        this.customStamp = customStamp;
        if (picker != null) {
            picker.setCustomStampAnnotation(customStamp);
        }
    }

    /**
     * Gives picker a list of stamps from which the user can pick.
     *
     * @param stamps The list of stamps from which the user can pick.
     */
    public void setStamps(List<StampPickerItem> stamps) {
        // Kept for the same reason as the custom stamp: the picker may not exist yet, and the list
        // is saved from this field until it does.
        this.stamps = stamps;
        if (picker != null) {
            picker.setItems(stamps);
        }
    }

    /**
     * @return The point where the stamp is going to be added.
     */
    public PointF getTouchPoint() {
        return touchPoint;
    }

    /**
     * @return The page where the stamp is going to be added.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Sets the page where the stamp is going to be added.
     *
     * @param pageIndex The page where the stamp is going to be added.
     */
    public void setPageIndex(final int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Sets the point where the stamp is going to be added.
     *
     * @param touchPoint The point where the stamp is going to be added.
     */
    public void setTouchPoint(final PointF touchPoint) {
        this.touchPoint = touchPoint;
    }
}
