package com.pspdfkit.framework;

import com.pspdfkit.framework.utilities.ObjectPool;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;
import com.pspdfkit.framework.utilities.KeepSynthetic;
import com.pspdfkit.instant.ui.InstantPdfFragment;

/**
 * This class is used by Instant to show image {@link StampAnnotation}s of a document as pooled
 * {@link ResourceAnnotationView}s.
 */
@KeepSynthetic
public final class InstantStampAnnotationViewManager extends DefaultAnnotationHandler {

  /**
   * Pool holds up to three stamp views for reuse; a new one is built against the loaded document.
   */
  private final ObjectPool<ResourceAnnotationView> stampViewPool = new ObjectPool<>(
      new ObjectPool.ObjectFactory<ResourceAnnotationView>() {
        @Override
        public ResourceAnnotationView create() {
          return new ResourceAnnotationView(getContext(), getConfiguration(), getFragment().getDocument());
        }
      }, 3);

  @KeepAllowObfuscation
  public InstantStampAnnotationViewManager(@NonNull Context context,
      @NonNull InstantPdfFragment fragment,
      @NonNull ViewerConfiguration configuration) {
    super(context, fragment, configuration);
  }

  /**
   * Pooled stamp views go back to the pool instead of being torn down; every other view type goes
   * to the base class.
   */
  @Override
  public void removeAnnotationView(@NonNull AnnotationView<?> annotationView) {
    if (annotationView instanceof ResourceAnnotationView) {
      stampViewPool.release(java.util.Collections.singletonList((ResourceAnnotationView) annotationView));
      getAnnotationViews().remove(annotationView);
    } else {
      super.removeAnnotationView(annotationView);
    }
  }

  @NonNull
  @Override
  public AnnotationView<?> createAnnotationView(@NonNull final Annotation annotation) {
    final PdfDocument document = getFragment().getDocument();
    if (document != null) {
      if (annotation.getAnnotationType() == AnnotationType.STAMP) {

        if (((StampAnnotation) annotation).isImageStamp()) {
          // Reuses a pooled view when one is free; else the pool's factory builds a new one.
          final ResourceAnnotationView stampView = stampViewPool.obtain();

          stampView.setAnnotation(annotation);
          // The view is tracked only when preparation succeeds, but it is returned either way.
          if (prepareAnnotationView(stampView)) {
            getAnnotationViews().add(stampView);
          }

          return stampView;
        }
      }

      // Non-stamp annotations and non-image stamps fall back to the base class.
      return super.createAnnotationView(annotation);
    } else {
      throw new IllegalStateException("Annotation view can be created only while document is loaded!");
    }
  }
}
