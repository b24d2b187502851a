package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;

import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Handler for the image annotation tool; everything except the tag, release and URI handling comes
 * from the base class. The picked image becomes a stamp annotation centred where the page was
 * tapped.
 */
public class ImageStampModeHandler extends AnnotationModeHandler {

  /** Where the page was tapped, in PDF coordinates. */
  protected final PointF stampCenter = new PointF();

  public ImageStampModeHandler(AnnotationContext annotationContext, CreatorListener creatorListener) {
    super(annotationContext, creatorListener);
  }

  @Override
  public AnnotationTool getAnnotationType() {
    return AnnotationTool.IMAGE;
  }

  @Override
  public AnnotationGroup getModeType() {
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
  protected void onTouchAt(float x, float y) {
    setStampCenter(x, y);
    super.onTouchAt(x, y);
  }

  /** Keeps the tapped point (view coordinates) as the centre of the stamp to come. */
  protected void setStampCenter(float x, float y) {
    stampCenter.set(x, y);
    TransformUtils.inverseTransformPoint(stampCenter, parentView.getPdfToPageTransformation((Matrix) null));
  }

  /** The image was read (or failed to be); nothing more is done with it. */
  protected void onImageUsed(Uri uri) {
  }

  @Override
  protected void handleUri(Uri uri) {
    showLoadingDialog();
    new AnnotationSizeBuilder(context).buildAsync(document, pageIndex, new PointF(stampCenter.x, stampCenter.y), uri)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(stampAnnotation -> {
          dismissLoadingDialog();
          onImageUsed(uri);
          addAnnotation(stampAnnotation);
        }, throwable -> {
          dismissLoadingDialog();
          onImageUsed(uri);
          PdfLog.e("PSPDFKit.ImageStamp", throwable, "Image stamp could not be created.");
        });
  }
}
