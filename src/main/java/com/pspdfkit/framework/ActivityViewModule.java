/*
 * Mutable holder of two pieces of per-activity state, read and written through plain getters and
 * setters.
 */
package com.pspdfkit.framework;

import androidx.annotation.Nullable;

/**
 * Per-activity module (created through SessionManager.getModule) that holds the activity's listener
 * and whether the activity's own view handling is on; a touch that starts in a page view turns it off.
 */
public class ActivityViewModule {

    /** Listener of the activity that shows the document. */
    public interface ActivityListener {
    }

    /**
     * Null until setActivityListener is called; the getter returns whatever was set last,
     * including null.
     */
    @Nullable private ActivityListener activityListener;
    /**
     * Starts on, so the activity's view handling runs until something calls setEnabled(false).
     */
    private boolean enabled = true;

    public ActivityViewModule() {
    }

    @Nullable
    public ActivityListener getActivityListener() {
        return activityListener;
    }

    public void setActivityListener(@Nullable ActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
