/*
 * Gives access to a container FrameLayout; NONE always returns null.
 */
package com.calrizo.calrizo.ui.module.overview;

import android.widget.FrameLayout;

public interface FrameLayoutHost {

    FrameLayoutHost NONE = EmptyFrameProvider::emptyFrame;

    FrameLayout getContainer();

}
