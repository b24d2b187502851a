/*
 * Defines the shared flow of image-placing creation modes. Every touch on the page builds a new
 * ImagePicker bound to the host fragment's fragment manager and starts the gallery. A picked uri
 * is forwarded to the subclass through handleUri. Cancelling, unknown errors and a declined camera
 * permission do nothing, so the mode just stays active. Finishing the mode always calls release
 * before the base class finishes.
 */
package com.pspdfkit.framework;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pspdfkit.document.image.ImagePicker;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Base of the creation modes that place a picked image: a tap on the page opens the image picker
 * (a headless fragment under {@link #getFragmentTag()}), and the picked image's uri goes to
 * {@link #handleUri(Uri)}.
 */
public abstract class AnnotationModeHandler extends AbstractAnnotationTool implements ImagePicker.OnImagePickedListener {
    /**
     * Kept in addition to the copy passed to the base class, so subclasses can use it directly.
     */
    @NonNull protected final CreatorListener creatorListener;
    /** A dialog the mode shows over the page, if any; {@link #release()} dismisses it. */
    @Nullable protected DialogFragment fragment;

    public AnnotationModeHandler(@NonNull AnnotationContext annotationContext, @NonNull CreatorListener creatorListener) {
        super(annotationContext, creatorListener);
        this.creatorListener = creatorListener;
    }

    /** Tag of the picker fragment; distinct per handler so two handlers don't share results. */
    protected abstract String getFragmentTag();

    /** Drops what the mode shows. */
    protected abstract void release();

    /** Places the picked image. */
    protected abstract void handleUri(Uri uri);

    @Override
    protected void onTouchAt(float x, float y) {
        // requireFragmentManager throws IllegalStateException when the host fragment is not
        // attached to a fragment manager.
        final ImagePicker imagePicker = new ImagePicker(host.getFragment().requireFragmentManager(), getFragmentTag());
        // The listener is set before the gallery starts, so a result cannot arrive before it is in
        // place.
        imagePicker.setOnImagePickedListener(this);
        imagePicker.startImageGallery();
    }

    @Override
    public void onImagePicked(@NonNull Uri imageUri) {
        handleUri(imageUri);
    }

    /**
     * Cancelling leaves the mode as it was; the next tap opens the picker again.
     */
    @Override
    public void onImagePickerCancelled() {
    }

    @Override
    public void onImagePickerUnknownError() {
    }

    @Override
    public void onCameraPermissionDeclined(boolean neverAskAgain) {
    }

    @Override
    public boolean finish() {
        // Whatever release drops, such as the dialog, goes first; the return value is whatever the
        // base class reports.
        release();
        return super.finish();
    }
}
