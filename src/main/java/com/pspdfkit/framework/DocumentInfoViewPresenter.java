/*
 * A view binds with attachView, passing any ViewState it restored, such as a DocumentInfoState,
 * and unbinds with detachView; getState supplies what the view saves, and toggleEditingMode flips
 * editing.
 */
package com.pspdfkit.framework;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Presenter of the document info view: the view attaches itself (with the state it restored, if any) and detaches
 * itself, and asks the presenter to switch editing on and off.
 */
public interface DocumentInfoViewPresenter {
    void attachView(@NonNull DocumentInfoContract view, @Nullable ViewState state);

    void detachView();

    /** The presenter's state, saved with the view. */
    @Nullable
    Parcelable getState();

    void toggleEditingMode();
}
