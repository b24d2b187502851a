/*
 * Holds a do-nothing Intent handler that ProgressView's CancelListener.NO_OP refers to.
 */
package com.calrizo.calrizo.ui.common.views.progress;

import android.content.Intent;

public final class NoOpIntentHandler {
    public static void ignore(Intent intent) {}
}
