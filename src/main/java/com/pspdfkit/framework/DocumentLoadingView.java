/*
 * Builds a centred vertical column holding an indeterminate throbber and, depending on the mode, a
 * 0 to 100 horizontal bar with an optional percentage label. The constructor fixes colour, mode
 * and the percentage option. reset() rebuilds the mode's views and runs once at construction and
 * again before each new load. setLoadingProgress() updates the bar and label from a 0 to 1
 * fraction. The indicator colour also decides whether the loading indicator counts as enabled.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.settings.loading.LoadingViewMode;
import com.pspdfkit.settings.loading.LoadingViewOption;

import java.util.EnumSet;
import java.util.Locale;

/**
 * Shown over the document view while the document loads: a spinning throbber, or in
 * {@link LoadingViewMode#PROGRESS_BAR} mode a bar with the load progress (and its percentage when
 * {@link LoadingViewOption#SHOW_PERCENTAGE} is set). A null indicator colour disables it.
 */
@SuppressLint("ViewConstructor")
public class DocumentLoadingView extends FrameLayout {
    /**
     * Null both leaves the platform's default tint on the views and makes
     * isLoadingIndicatorEnabled report false.
     */
    @Nullable @ColorInt private final Integer indicatorColor;
    @NonNull private final LoadingViewMode mode;
    private final boolean showPercentage;
    @NonNull private final ProgressBar throbber;
    @Nullable private ProgressBar progressBar;
    @Nullable private TextView percentageView;
    /**
     * The last value passed to setLoadingProgress, as a 0 to 1 fraction; reset() sets it back to
     * 0.
     */
    private double loadingProgress = 0;

    public DocumentLoadingView(@NonNull Context context, @Nullable @ColorInt Integer indicatorColor, @ColorInt int backgroundColor,
                               @NonNull EnumSet<LoadingViewOption> options, @NonNull LoadingViewMode mode) {
        super(context);
        this.indicatorColor = indicatorColor;
        this.mode = mode;
        this.showPercentage = options.contains(LoadingViewOption.SHOW_PERCENTAGE);
        setBackgroundColor(backgroundColor);

        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // The column must stay the first child, because reset() finds it with getChildAt(0).
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        throbber = new ProgressBar(context);
        throbber.setIndeterminate(true);
        if (indicatorColor != null) {
            throbber.setIndeterminateTintList(ColorStateList.valueOf(indicatorColor));
        }
        content.addView(throbber);
        // Running reset() here creates the mode's views and starts progress at 0 before the view
        // is first shown.
        reset();
    }

    @NonNull
    public View getThrobber() {
        return throbber;
    }

    /** The progress bar of PROGRESS_BAR mode, null in THROBBER mode. */
    @Nullable
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public boolean isLoadingIndicatorEnabled() {
        return indicatorColor != null;
    }

    public double getLoadingProgress() {
        return loadingProgress;
    }

    /** Shows the load progress, 0 to 1. */
    public void setLoadingProgress(double progress) {
        loadingProgress = progress;
        if (progressBar != null) {
            // The bar's max is 100, so a fraction of 0.456 becomes 45.6, which rounds to 46.
            progressBar.setProgress((int) Math.round(progress * 100));
        }
        if (percentageView != null) {
            // Math.round gives a long here, which %d accepts; 0.456 shows as 46% in the default
            // locale's digits.
            percentageView.setText(String.format(Locale.getDefault(), "%d%%", Math.round(progress * 100)));
        }
    }

    /** Starts over for a new document: the throbber spins, the bar is empty. */
    public void reset() {
        final LinearLayout content = (LinearLayout) getChildAt(0);
        // The old bar and label are removed first, so repeated resets never stack duplicate views
        // in the column.
        if (progressBar != null) {
            content.removeView(progressBar);
            progressBar = null;
        }
        if (percentageView != null) {
            content.removeView(percentageView);
            percentageView = null;
        }
        if (mode == LoadingViewMode.PROGRESS_BAR) {
            // In bar mode the throbber stays in the column but is gone from the layout, so only
            // the bar shows.
            throbber.setVisibility(View.GONE);
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            if (indicatorColor != null) {
                progressBar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            }
            // The bar is a fixed 200 dp wide, converted to pixels for this context.
            content.addView(progressBar, new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 200), LinearLayout.LayoutParams.WRAP_CONTENT));
            if (showPercentage) {
                percentageView = new TextView(getContext());
                if (indicatorColor != null) {
                    percentageView.setTextColor(indicatorColor);
                }
                content.addView(percentageView);
            }
        } else {
            throbber.setVisibility(View.VISIBLE);
        }
        // Clears progress through the normal setter, so the new bar and label start at 0 and 0%.
        setLoadingProgress(0);
        // Brings the view back to full opacity, whatever alpha it had before the reset.
        setAlpha(1f);
    }

    /** Hides the indicator once the document is shown. */
    public void hide() {
        // reset() restores alpha but not visibility, so showing the view again after this is left
        // to the caller.
        setVisibility(View.GONE);
    }
}
