package com.pspdfkit.framework.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import com.pspdfkit.R;
import com.pspdfkit.utils.PdfLog;

import java.lang.ref.WeakReference;

/**
 * Various utility methods for hiding and showing the keyboard.
 */
public class KeyboardUtils {

    /**
     * The callback is held weakly so that a pending IME result does not keep a view or activity
     * alive.
     */
    private static class KeyboardResultReceiver extends ResultReceiver {
        private final WeakReference<KeyboardVisibilityCallback> callbackRef;

        public KeyboardResultReceiver(Handler handler, KeyboardVisibilityCallback callback) {
            super(handler);
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            KeyboardVisibilityCallback callback = callbackRef.get();
            if (callback != null) {
                // Both "shown" and "was already shown" count as visible; every other result code
                // is reported as hidden.
                callback.onKeyboardVisibilityChanged(resultCode == InputMethodManager.RESULT_SHOWN || resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        }
    }

    public interface KeyboardVisibilityCallback {
        void onKeyboardVisibilityChanged(boolean visible);
    }

    /*
     * --------------------------------------------------------------------------
     * PUBLIC METHODS
     * --------------------------------------------------------------------------
     */

    /**
     * Shows the soft keyboard.
     *
     * @param view  The view requesting a keyboard.
     * @param flags Additional operating flags.  Either 0 or
     *              {@link InputMethodManager#SHOW_IMPLICIT} <br> or
     *              {@link InputMethodManager#SHOW_FORCED}.
     */
    public static void showKeyboard(final View view, int flags) {
        showKeyboard(view, flags, null);
    }

    /**
     * Shows the soft keyboard, and if receiver is non-null, notifies it when the keyboard becomes shown or hidden.
     *
     * @param view     The view requesting a keyboard.
     * @param flags    Additional operating flags.  Either 0 or
     *                 {@link InputMethodManager#SHOW_IMPLICIT} <br> or
     *                 {@link InputMethodManager#SHOW_FORCED}.
     * @param receiver Receives information regarding the keyboard's visibility.
     */
    public static void showKeyboard(final View view, int flags, KeyboardVisibilityCallback receiver) {
        final InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));

        if (receiver == null) {
            imm.showSoftInput(view, flags);
        } else {
            // Results are delivered on the main looper, so the callback may touch views.
            ResultReceiver wrappedReceiver = new KeyboardResultReceiver(new Handler(Looper.getMainLooper()), receiver);
            imm.showSoftInput(view, flags, wrappedReceiver);
        }
    }

    /**
     * Shows the soft keyboard. The keyboard will be forced to be shown on a landscape phone. Between
     * tablet and phone in portrait and tablet in landscape, the keyboard will be implicitly shown.
     *
     * @param view The view requesting a keyboard.
     */
    public static void showKeyboardAdaptive(final View view, final KeyboardVisibilityCallback receiver) {
        // Only a landscape phone forces the keyboard; every other device shows it implicitly.
        boolean forced = DeviceUtils.isLandscape(view.getContext()) && !DeviceUtils.isTablet(view.getContext());
        showKeyboard(view, forced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT, receiver);
    }

    /**
     * Hides the soft keyboard.
     *
     * @param view The current view.
     */
    public static void hideKeyboard(View view) {
        final InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        IBinder token = view.getWindowToken();

        // A detached view has no window token, so the activity's decor view token is used instead.
        if (token == null) {
            if (view.getContext() instanceof Activity) {
                Activity activity = (Activity) view.getContext();
                token = activity.getWindow() != null && activity.getWindow().getDecorView() != null ? activity.getWindow().getDecorView().getWindowToken() : null;
            }
            if (token == null) {
                PdfLog.w("PSPDFKit.KeyboardUtils", "KeyboardUtils#hideKeyboard was called with a detached view. Hiding keyboard will not work on some device.");
            }
        }

        // The token may still be null here; the call is made anyway and was logged above.
        imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * Creates a listener that tracks the keyboard visibility in the activity of the given view
     * and reports changes to the receiver.
     */
    public static KeyboardVisibilityListener createKeyboardVisibilityListener(View view, final KeyboardVisibilityCallback receiver) {
        return new KeyboardVisibilityListener(ViewUtils.getActivityFromView(view), receiver);
    }

    /**
     * Helper class for doing track keyboard visibility.
     */
    public static class KeyboardVisibilityListener {
        private final Rect visibleFrame = new Rect();
        private final View decorView;
        private final Activity activity;
        private final KeyboardVisibilityCallback callback;
        private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        private int previousKeyboardHeight, keyboardHeight = 0;

        public KeyboardVisibilityListener(Activity activity, KeyboardVisibilityCallback callback) {
            this.activity = activity;
            decorView = activity.getWindow().getDecorView();
            this.callback = callback;
            // The initial measurement runs with flush false, so construction never fires the
            // callback.
            updateKeyboardHeight(false);
            layoutListener = () -> onGlobalLayout();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        // Recomputes the keyboard height and notifies the callback about changes if flush is set.
        private void updateKeyboardHeight(boolean flush) {
            // Calculate the altered size. Whenever something happens (e.g. the keyboard is hidden),
            // the new visible frame is returned and therefore the height of the keyboard.
            decorView.getWindowVisibleDisplayFrame(visibleFrame);
            int decorViewHeight = decorView.getHeight();
            // In multi-window mode the decor height is adjusted by the frame top and stable
            // insets, so the window offset is not read as a keyboard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                WindowInsets insets = decorView.getRootWindowInsets();
                if (insets != null) {
                    decorViewHeight = decorView.getHeight() + visibleFrame.top - insets.getStableInsetTop() - insets.getStableInsetBottom();
                }
            }
            // Clamped at 0 so a frame that extends past the decor view never yields a negative
            // height.
            int newKeyboardHeight = Math.max(0, decorViewHeight - visibleFrame.bottom);
            // Visibility is only re-evaluated when the measured height changes between layouts.
            if (newKeyboardHeight != previousKeyboardHeight) {
                int heightDifference = 0;
                // Heights up to the navigation bar size don't count as a visible keyboard.
                Activity activity = this.activity;
                // On API 23+ the threshold comes from the window insets; older versions read the
                // navigation bar dimension from system resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();

                    boolean hasMandatoryBottomInset = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // getMandatorySystemGestureInsets is only available from API 29.
                        hasMandatoryBottomInset = insets.getMandatorySystemGestureInsets().bottom > 0;
                    }
                    // We're only using the left / right insets if the navigation bar is not at the bottom and there is no mandatory gesture inset at the bottom.
                    if (CommonUtils.isNavigationBarAtBottom(activity) || hasMandatoryBottomInset) {
                        heightDifference = insets.getStableInsetBottom();
                    } else {
                        heightDifference = Math.max(insets.getStableInsetLeft(), insets.getStableInsetRight());
                    }
                } else {
                    // Landscape uses the landscape bar height when the smallest width is at least
                    // 600 dp and the side bar width otherwise; portrait uses the normal bar
                    // height.
                    String heightIdentifier = DeviceUtils.isLandscape(activity) ? CommonUtils.getSmallestScreenWidthDp(activity) >= 600 ? "navigation_bar_height_landscape" : "navigation_bar_width" : "navigation_bar_height";
                    int resourceId = activity.getResources().getIdentifier(heightIdentifier, "dimen", "android");
                    if (resourceId != 0) {
                        heightDifference = activity.getResources().getDimensionPixelSize(resourceId);
                    }
                    if (heightDifference == 0) {
                        // Falls back to the library dimension when the system resource is missing
                        // or is 0.
                        heightDifference = activity.getResources().getDimensionPixelSize(R.dimen.pspdf__navigation_bar_height);
                    }

                }

                // A height at or below the navigation bar threshold is treated as hidden.
                if (newKeyboardHeight > heightDifference) {

                    // Keyboard is visible.
                    if (keyboardHeight == 0) {
                        keyboardHeight = newKeyboardHeight;
                        if (flush) {
                            callback.onKeyboardVisibilityChanged(true);
                        }
                    }
                } else if (keyboardHeight > 0) {
                    // Keyboard is not visible.
                    keyboardHeight = 0;
                    if (flush) {
                        callback.onKeyboardVisibilityChanged(false);
                    }
                }
            }
            // Updated on every pass, even without a visibility change, so the next comparison uses
            // the latest measurement.
            this.previousKeyboardHeight = newKeyboardHeight;
        }


        private void onGlobalLayout() {
            updateKeyboardHeight(true);
        }

        public boolean isKeyboardVisible() {
            return keyboardHeight > 0;
        }

        /**
         * Must be called when done; otherwise the decor view keeps the listener and this object
         * alive.
         */
        public void removeListener() {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }


        public int getKeyboardHeight() {
            return keyboardHeight;
        }
    }

    /**
     * Sets the soft keyboard mode and return the old one.
     *
     * @param context Context to fetch the hosting activity view.
     * @param mode    Keyboard mode.
     * @return The original keyboard mode of the window.
     */
    public static int setSoftInputModeAndGetPrevious(Context context, int mode) {
        Activity activity = ViewUtils.getActivity(context);

        if (activity == null) {
            // Returns 0 when there is no activity, and the mode is not applied.
            return 0;
        } else {
            // Set input mode and get old value from current window.
            int prevMode = 0;

            Activity activityDuplicate = ViewUtils.getActivity(context);
            if (activityDuplicate != null) {
                prevMode = activityDuplicate.getWindow().getAttributes().softInputMode;
            }
            // The previous mode is read before this line so the caller can restore it later.
            activity.getWindow().setSoftInputMode(mode);

            return prevMode;
        }
    }


}
