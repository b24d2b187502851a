/*
 * Creation mode that places a sound annotation where the user taps the page. start disables page
 * interaction, records the page index and registers with the host; a tap is a down followed by an
 * up within the touch slop. The tap point is mapped back to page coordinates and widened into a
 * small box, then added through the host and the fragment. Once the page has it, the change is
 * recorded and audio recording is requested. The mode draws nothing and ignores transforms.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

public class SoundAnnotationCreationMode implements AnnotationCreationMode {
  private final AnnotationContext host;
  private final Context context;
  private final CreatorListener toolType;
  private PageView parentView;
  /**
   * Holds the page index read in start, which becomes the new annotation's page.
   */
  private int previousState;
  /**
   * Screen position of the last down; null until the first down and cleared after each annotation
   * is created.
   */
  private Point lastTouchPoint;

  public SoundAnnotationCreationMode(final AnnotationContext host, CreatorListener toolType) {
    this.host = host;
    this.context = host.getContext();
    this.toolType = toolType;
  }

  @Override
  public void start(PdfView pdfView) {
    this.parentView = pdfView.getParentView();
    this.parentView.getState().disableInteraction();
    previousState = parentView.getState().getPageIndex();
    host.setActiveMode(this);
  }

  @Override
  public void transformMode(Matrix matrix) {
  }

  @Override
  public void drawMode(Canvas canvas) {
  }

  @Override
  public AnnotationTool getAnnotationType() {
    return AnnotationTool.SOUND;
  }

  @Override
  public CreatorListener getToolType() {
    return toolType;
  }

  @Override
  public AnnotationGroup getModeType() {
    return AnnotationGroup.SOUND_ANNOTATIONS;
  }

  /**
   * Both cancel and finish return false, so PdfView does not refresh after ending this mode.
   */
  @Override
  public boolean cancel() {
    host.cancelActiveMode(this);
    return false;
  }

  @Override
  public boolean shouldRecycle() {
    // Returning false means switching to another tool triggers no refresh for this mode.
    return false;
  }


  @Override
  public boolean onTouch(MotionEvent event) {

    if (event.getActionMasked() == MotionEvent.ACTION_UP && lastTouchPoint != null) {
      // Raw screen coordinates are compared with the down point, so a drag beyond the slop creates
      // nothing.
      if (!ViewUtils.isMovedBeyondSlop(context, lastTouchPoint.x, lastTouchPoint.y, (int) event.getRawX(),
          (int) event.getRawY())) {
        // A zero-size rect at the tap point in view coordinates, then inverted into page space.
        final RectF boundingBox = new RectF(event.getX(), event.getY(), event.getX(), event.getY());
        TransformUtils.inverseTransformRectInPlace(boundingBox, parentView.getTransform((Matrix) null));
        // Negative insets grow the rect by 10 on each side horizontally and 7.5 vertically: a tap
        // at page point (100, 200) gives left 90, top 192.5, right 110, bottom 207.5, a 20 by 15
        // box.
        boundingBox.inset(-10.0f, -7.5f);
        createAnnotation(boundingBox);
        lastTouchPoint = null;
        return true;
      }
    }

    // Each down is consumed so that the following up reaches this mode.
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      lastTouchPoint = new Point((int) event.getRawX(), (int) event.getRawY());
      return true;
    }

    // Moves, other events and an up beyond the slop pass on unconsumed.
    return false;
  }

  @Override
  public boolean finish() {
    host.clearActiveMode(this);
    return false;
  }

  private void createAnnotation(final RectF boundingBox) {
    final SoundAnnotation soundAnnotation = new SoundAnnotation(previousState, boundingBox);
    // The annotation is handed to the host first; the page add then runs with onAnnotationCreated
    // as its callback.
    host.addAnnotation(soundAnnotation);

    host.getFragment().addAnnotationToPage(soundAnnotation, true, () -> onAnnotationCreated(soundAnnotation));
  }

  private void onAnnotationCreated(@NonNull final SoundAnnotation soundAnnotation) {
    // Records the add as a change, then asks the creation-mode listener to start audio recording
    // for this annotation.
    host.getModificationTracker().dispatch(AnnotationChange.createAdd(soundAnnotation));
    this.host.getCreationModeListener().enterAudioRecordingMode(soundAnnotation);

    ServiceLocator.getDispatcher().event("create_annotation").addAnnotationData(soundAnnotation).send();
  }
}
