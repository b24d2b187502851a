/*
 * Reuses the image stamp tool's flow for photos. A touch stores the stamp centre and starts the
 * camera through an ImagePicker that reports back to this handler. Once the image has been used,
 * onImageUsed deletes the photo's temporary file.
 */
package com.pspdfkit.framework;

import android.net.Uri;

import com.pspdfkit.document.image.ImagePicker;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Handler for the camera tool: like the image tool, but the image is a photo taken with the
 * camera, whose temporary file is deleted once the stamp is made.
 */
public class PhotoStampModeHandler extends ImageStampModeHandler {

  public PhotoStampModeHandler(AnnotationContext annotationContext, CreatorListener creatorListener) {
    super(annotationContext, creatorListener);
  }

  @Override
  public AnnotationTool getAnnotationType() {
    return AnnotationTool.CAMERA;
  }

  @Override
  protected String getFragmentTag() {
    // Appending the creator listener makes the tag differ for each listener, so separate tool
    // instances look up separate picker fragments.
    return StringConcatUtils.createStringBuilder("com.pspdfkit.ui.CameraImageStampAnnotationModeHandler.FRAGMENT_TAG.")
        .append(creatorListener).toString();
  }

  @Override
  protected void onTouchAt(float x, float y) {
    // The centre is stored before the camera opens, because the photo only arrives later through
    // the picker callback and is placed at that point.
    setStampCenter(x, y);
    final ImagePicker imagePicker = new ImagePicker(host.getFragment().requireFragmentManager(), getFragmentTag());
    imagePicker.setOnImagePickedListener(this);
    imagePicker.startCamera();
  }

  @Override
  protected void onImageUsed(Uri uri) {
    ImagePicker.deleteTemporaryFile(context, uri);
  }
}
