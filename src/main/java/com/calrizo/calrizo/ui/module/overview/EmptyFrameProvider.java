/*
 * Supplies a null FrameLayout, which FrameLayoutHost.NONE uses as its container.
 */
package com.calrizo.calrizo.ui.module.overview;

import android.widget.FrameLayout;

public final class EmptyFrameProvider {

    public static FrameLayout emptyFrame() {
        return null;
    }

}
