package com.pspdfkit.framework;

import android.net.Uri;

import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Handler for the image annotation tool; everything except the tag, release and URI handling comes
 * from the base class.
 */
public class ImageStampModeHandler extends AnnotationModeHandler {

  public ImageStampModeHandler(AnnotationContext annotationContext, CreatorListener creatorListener) {
    super(annotationContext, creatorListener);
  }

  @Override
  public AnnotationTool getType() {
    return AnnotationTool.IMAGE;
  }

  @Override
  public AnnotationGroup getGroup() {
    return AnnotationGroup.IMAGE_ANNOTATIONS;
  }

  @Override
  protected String getFragmentTag() {
    // Appending the listener keeps the tag distinct per creator listener, so two handlers don't
    // find each other's fragment.
    return StringConcatUtils.createStringBuilder("com.pspdfkit.ui.GalleryImageStampAnnotationModeHandler.FRAGMENT_TAG.")
        .append(creatorListener).toString();
  }

  @Override
  protected void release() {
    // No fragment may be shown yet, so release is a no-op then.
    if (fragment != null) {
      fragment.dismiss();
    }
  }

  @Override
  protected void handleUri(Uri uri) {
  }
}
