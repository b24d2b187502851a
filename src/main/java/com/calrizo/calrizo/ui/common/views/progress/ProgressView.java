/*
 * Runs a modal dialog that starts as a plain spinner with a message and, after 2 seconds, switches
 * to a detailed panel with a cancel button. The constructor injects through the app component,
 * builds the dialog and binds its four views, so these exist before any show or update call. show
 * posts showRunnable on a main-thread handler, and hide removes it and dismisses the dialog. The
 * update methods change the text only while the dialog is showing, building on the stored message
 * prefix.
 */
package com.calrizo.calrizo.ui.common.views.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.model.DeleteEvent;
import com.calrizo.calrizo.model.UploadProgress;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

import java.util.Locale;

/**
 * Shows progress of the current operation inside a {@link Dialog}.
 */
public class ProgressView implements ProgressHost {

    @BindView(R.id.complex_progress)
    RelativeLayout complexProgress;

    @BindView(R.id.simple_progress)
    ProgressBar simpleProgress;

    @BindView(R.id.operation_name)
    TextView operationMessage;

    @BindView(R.id.cancel_operation)
    Button cancelOperation;

    Progress progress;

    private final Context context;

    /**
     * Only whether this is null matters, and it decides whether showRunnable installs the cancel
     * click handler.
     */
    private final Drawable enabledBackground;

    /**
     * Prefix that updateProgressCounter and updateProgressDetails build on; show displays its
     * argument without changing this field.
     */
    private String message = "";

    private Dialog dialog;

    private Intent cancelIntent;

    /**
     * Starts as NO_OP so onCancel can be called without a null check, and goes back to NO_OP when
     * the dialog detaches.
     */
    private CancelListener cancelListener = CancelListener.NO_OP;

    /**
     * When true, show schedules the switch to the detailed panel and hide cancels it; when false
     * the dialog keeps the simple spinner.
     */
    private boolean useDelay;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (cancelOperation != null
                    && enabledBackground != null) {
                cancelOperation.setOnClickListener(v -> {
                    // Clearing the listener first makes later taps do nothing, so onCancel fires
                    // at most once until showRunnable runs again.
                    cancelOperation.setOnClickListener(null);
                    cancelOperation.setText(context.getString(R.string.canceling));
                    // Passes the intent last given to setCancelIntent, which is null if none was
                    // set.
                    cancelListener.onCancel(cancelIntent);
                });
            }

            // Swaps the spinner for the detailed panel, the reverse of what show does when it
            // starts.
            simpleProgress.setVisibility(View.GONE);
            complexProgress.setVisibility(View.VISIBLE);
        }
    };

    public ProgressView (Context context) {
        this.context = context;

        final Drawable disabledBackground = ContextCompat.getDrawable(context, R.drawable.background_progress_view_bottom_disabled);
        enabledBackground = ContextCompat.getDrawable(context,R.drawable.background_progress_view_bottom_enabled);
        init();
    }

    private void init() {
        // Builds a progress component from a ProgressModule that holds this view as host, then
        // injects this instance.
        CalriZoEduApp.getInstance()
                .getAppComponent()
                .createProgressComponent(new ProgressModule(this, context))
                .inject(this);


        dialog = new Dialog(context, ThemeColors.getDialogTheme(context)) {
            @Override
            public void onDetachedFromWindow() {
                // Drop the cancel listener once the dialog is detached.
                cancelListener = CancelListener.NO_OP;
                super.onDetachedFromWindow();
            }
        };

        dialog.setContentView(R.layout.view_main_progress_view);
        // The back key cannot close the dialog, so it closes only through hide.
        dialog.setCancelable(false);

        // Must follow setContentView, or the four view ids are not found and binding fails.
        ButterKnife.bind(this, dialog);

        setUseDelay(true);
    }

    public void hide() {
        // Has no effect when the dialog is not showing.
        if (dialog.isShowing()) {
            if (useDelay) {
                // Removing the pending switch keeps the panels from changing after the dialog is
                // dismissed.
                handler.removeCallbacks(showRunnable);
            }
            dialog.dismiss();
        }
    }

    public void setUseDelay(boolean useDelay) {
        this.useDelay = useDelay;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCancelIntent(Intent cancelIntent) {
        this.cancelIntent = cancelIntent;
    }

    public void setMessageResource(int resId) {
        // Stores the text only, for later counters and details; nothing on screen changes.
        message = context.getString(resId);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void updateMessageResource(int resId) {
        this.message = context.getString(resId);
        operationMessage.setText(context.getString(resId));
    }

    public void updateMessage(String message) {
        this.message = message;
        operationMessage.setText(message);
    }


    public void showWithMessageResource(int resId) {
        // Leaves this.message unchanged, so counter prefixes still need setMessageResource or
        // setMessage.
        show(context.getString(resId));
    }

    public void show(String message) {
        // A call while the dialog is showing is ignored, including its new message text.
        if (!this.dialog.isShowing()) {
            // Each show resets to the spinner state and the Cancel label, replacing any earlier
            // Canceling text.
            complexProgress.setVisibility(View.GONE);
            simpleProgress.setVisibility(View.VISIBLE);
            operationMessage.setVisibility(View.VISIBLE);
            operationMessage.setText(message);
            cancelOperation.setText(context.getString(R.string.cancel));

            if (useDelay) {
                // Removing first keeps at most one switch pending, and it fires 2000 ms after this
                // show.
                handler.removeCallbacks(showRunnable);
                handler.postDelayed(showRunnable, 2000L);
            }

            dialog.show();
        }
    }

    public void updateProgressCounter (DeleteEvent progressContext) {
        if (dialog.isShowing()) {
            // With message "Deleting", current 3 and total 10, the text reads "Deleting 3/10".
            operationMessage.setText(String.format(Locale.getDefault(), "%s %d/%d", message, progressContext.getCurrent(), progressContext.getTotal()));
        }
    }

    public void updateProgressDetails(UploadProgress uploadProgress) {
        if (dialog.isShowing()) {
            // While uploading, message "Uploading" with file a.pdf at 40 of 100 gives "Uploading
            // a.pdf: 40/100"; once complete, only the file name follows the message.
            if (!uploadProgress.isComplete()) {
                operationMessage.setText(String.format(Locale.getDefault(), "%s %s: %d/%d", message,
                        uploadProgress.getFileName(),
                        uploadProgress.getPercent(),
                        uploadProgress.getMaxPercent()));
            } else {
                operationMessage.setText(String.format(Locale.getDefault(), "%s %s", message,
                        uploadProgress.getFileName()));
            }
        }
    }

    public interface CancelListener {
        /**
         * Listener that ignores the intent, used at first and again after the dialog detaches.
         */
        CancelListener NO_OP = NoOpIntentHandler::ignore;

        void onCancel(Intent intent);
    }
}
