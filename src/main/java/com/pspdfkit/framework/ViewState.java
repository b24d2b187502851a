package com.pspdfkit.framework;

import android.os.Parcelable;

/**
 * State of a view's presenter that is saved and restored with the view.
 */
public interface ViewState extends Parcelable {
}
