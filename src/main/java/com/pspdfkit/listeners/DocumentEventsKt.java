/*
 * Static helpers named after each DocumentListener callback, each taking the listener as its first
 * argument. None of them calls the listener. The void helpers return at once, and the boolean
 * helpers return fixed values equal to those of DefaultDocumentListener.
 */
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSecuritySettings;
import com.pspdfkit.document.PdfDocument;

/**
 * Default implementations of the {@link DocumentListener} callbacks.
 */
public final class DocumentEventsKt {
  /**
   * Returns without using the listener, document or index; the other void helpers below behave the
   * same way.
   */
  public static void notifyPageUpdated(@NonNull DocumentListener listener, @NonNull PdfDocument document, int pageIndex) {
  }

  public static void notifyPageChanged(@NonNull DocumentListener listener, @NonNull PdfDocument document, int pageIndex) {
  }

  public static void notifyDocumentLoadFailed(@NonNull DocumentListener listener, @NonNull Throwable exception) {
  }

  public static void notifyDocumentLoaded(@NonNull DocumentListener listener, @NonNull PdfDocument document) {
  }

  /**
   * Always true, whatever the document or security settings.
   */
  public static boolean notifyDocumentSave(@NonNull DocumentListener listener, @NonNull PdfDocument document, @NonNull DocumentSecuritySettings securitySettings) {
      return true;
  }

  public static void notifyDocumentSaved(@NonNull DocumentListener listener, @NonNull PdfDocument document) {
  }

  public static void notifyDocumentSaveFailed(@NonNull DocumentListener listener, @NonNull PdfDocument document, @NonNull Throwable exception) {
  }

  public static void notifyDocumentSaveCancelled(@NonNull DocumentListener listener, @NonNull PdfDocument document) {
  }

  public static void notifyDocumentZoomed(@NonNull DocumentListener listener, @NonNull PdfDocument document, int pageIndex, float scaleFactor) {
  }

  /**
   * Always false for any click, position or annotation, including a null position or annotation.
   */
  public static boolean notifyPageClick(@NonNull DocumentListener listener, @NonNull PdfDocument document, int pageIndex, @NonNull MotionEvent event, @Nullable PointF pagePosition, @Nullable Annotation clickedAnnotation) {
      return false;
  }

  /**
   * Always false, so a caller sees document clicks as not consumed.
   */
  public static boolean isDocumentClickConsumed(@NonNull DocumentListener listener) {
      return false;
  }
}
