/*
 * Draws a page's active special mode and routes touches to it, along with an optional page mode
 * handler set from outside. enterAnnotationCreationMode picks a PageMode for the tool, starts it
 * with this view and refreshes; enterSelectionMode starts a text selection mode or updates the
 * existing one. invalidateModes transforms both modes with the parent PageView's matrix, and
 * onDraw draws them. Only the current mode receives touches. recycle cancels the current mode and
 * exitSpecialMode finishes it; both then drop it.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.utils.PdfLog;

/**
 * Overlay view of a page that runs the active special mode (annotation creation or text selection)
 * and draws it together with the page mode handler.
 */
@SuppressLint("ViewConstructor")
public class PdfView extends View implements AnnotationViewHost {
  private static final String TAG = "PSPDFKit.PdfView";

  /**
   * May be null; a touch down turns it off before the mode sees the event.
   */
  private final ActivityViewModule touchHandler;

  private PageMode currentMode;
  private PageMode pageModeHandler;
  /**
   * Used only by the note creator.
   */
  private final GestureSettings modeContext;


  public PdfView(final Context context, GestureSettings gestureSettings) {
    super(context);

    touchHandler = CommonUtils.getActivityViewModule(context);

    this.modeContext = gestureSettings;
  }


  /**
   * Method used for starting annotation creation mode for a given handler.
   *
   * @param newAnnotationType The type of annotation which will be created.
   */
  public void enterAnnotationCreationMode(final AnnotationTool newAnnotationType,
                                          final CreatorListener newToolType,
                                          final AnnotationContext newModificationHost) {
    PdfLog.d(TAG, "Entering annotation creation mode for " + newAnnotationType + ".");

    // Leaving text selection ends that mode first. For another creation mode, the same tool and
    // type return early, and a mode that asks to be recycled gets a refresh before it is replaced.
    if (currentMode != null) {
      if (currentMode.getModeType() == AnnotationGroup.TEXT_SELECTION) {
        exitSpecialMode();
      } else {
        // If we're still in same annotation creation mode we can return immediately.
        if (((AnnotationCreationMode) currentMode).getAnnotationType().equals(newAnnotationType)
            && ((AnnotationCreationMode) currentMode).getToolType().equals(newToolType)) {
          return;
        }

        if (currentMode.shouldRecycle()) {
          invalidateModes();
        }
      }
    }

    // Each tool has its creation mode; tools of one kind share a mode that is given the tool itself.
    switch (newAnnotationType) {
      case NONE:
        currentMode = new NoneInteractionMode(newModificationHost);
        break;
      case HIGHLIGHT:
      case STRIKEOUT:
      case UNDERLINE:
      case SQUIGGLY:
        currentMode = new MarkupAnnotationCreator(newModificationHost, newAnnotationType, newToolType);
        break;
      case REDACTION:
        currentMode = new RedactionSelectionHandler(newModificationHost, newToolType);
        break;
      case NOTE:
        currentMode = new NoteCreator(newModificationHost, newToolType, modeContext);
        break;
      case FREETEXT:
      case FREETEXT_CALLOUT:
        currentMode = new FreeTextToolHandler(newModificationHost, newAnnotationType, newToolType);
        break;
      case SIGNATURE:
        currentMode = new InkSignatureCreator(newModificationHost, newToolType);
        break;
      case INK:
      case MAGIC_INK:
        currentMode = new InkCreator(newModificationHost, newAnnotationType, newToolType);
        break;
      case LINE:
        currentMode = new LineAnnotationCreator(newModificationHost, newToolType);
        break;
      case SQUARE:
        currentMode = new RectangleCreator(newModificationHost, newToolType);
        break;
      case CIRCLE:
        currentMode = new CircleAnnotationCreator(newModificationHost, newToolType);
        break;
      case POLYGON:
        currentMode = new PolygonCreator(newModificationHost, newToolType);
        break;
      case POLYLINE:
        currentMode = new PolylineAnnotationView(newModificationHost, newToolType);
        break;
      case IMAGE:
        currentMode = new ImageStampModeHandler(newModificationHost, newToolType);
        break;
      case STAMP:
        currentMode = new StampSelectionListener(newModificationHost, newToolType);
        break;
      case CAMERA:
        currentMode = new PhotoStampModeHandler(newModificationHost, newToolType);
        break;
      case SOUND:
        currentMode = new SoundAnnotationCreationMode(newModificationHost, newToolType);
        break;
      case ERASER:
        currentMode = new InkEraserMode(newModificationHost, newToolType);
        break;
      // Unhandled tools log an error and leave currentMode as it stood after the checks above.
      default:
        PdfLog.e(TAG, "Cannot enter annotation creation mode for " + newAnnotationType.toString());
        return;
    }
    // The mode is started with this view so that it can reach the parent page; the refresh then
    // applies the page transform to it.
    currentMode.start(this);
    invalidateModes();
  }

  public boolean isAnnotationCreationActive() {
    // True only when a mode is set and the page's own parent also reports that creation is active.
    return currentMode != null && getParentView().getParentView().isAnnotationCreationActive();
  }

  /**
   * Clears the page mode handler.
   */
  public void clearPageModeHandler() {
    pageModeHandler = null;
  }

  /**
   * Applies the current page transformation to the active modes and schedules a redraw.
   */
  public void invalidateModes() {
    // With no parent there is no page transform, so nothing is transformed or redrawn.
    if (getParentView() == null) {
      return;
    }
    if (currentMode != null) {
      currentMode.transformMode(getParentView().getTransform((Matrix) null));
    }
    if (pageModeHandler != null) {
      pageModeHandler.transformMode(getParentView().getTransform((Matrix) null));
    }
    // The redraw is posted for the next animation frame instead of drawing immediately.
    androidx.core.view.ViewCompat.postInvalidateOnAnimation(this);
  }


  public PageMode getCurrentMode() {
    return currentMode;
  }

  /**
   * Returns the page view that contains this view.
   */
  public PageView getParentView() {
    return (PageView) getParent();
  }


  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The current mode is drawn first, so the page mode handler paints over it.
    if (currentMode != null) {
      currentMode.drawMode(canvas);
    }
    if (pageModeHandler != null) {
      pageModeHandler.drawMode(canvas);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The start of every gesture disables the activity-level touch handling, whether or not a mode
    // then consumes the event.
    if (event.getAction() == MotionEvent.ACTION_DOWN && touchHandler != null) {
      touchHandler.setEnabled(false);
    }

    // With no mode, or when the mode declines the event, it is not consumed and passes on.
    if (currentMode != null) {
      if (currentMode.onTouch(event)) {
        return true;
      }
    }
    return false;
  }


  /**
   * Cancels the current mode and drops it.
   */
  @Override
  public void recycle() {
    if (currentMode != null) {
      PdfLog.d(TAG, "Exiting special mode.");
      // The result of cancel decides whether a refresh is needed; the mode is dropped either way.
      if (currentMode.cancel()) {
        invalidateModes();
      }
      currentMode = null;
    }
  }

  public void setPageModeHandlerViewHolder(PageMode newPageModeHandlerViewHolder) {
    pageModeHandler = newPageModeHandlerViewHolder;
  }

  public void enterSelectionMode(TextSelection selectionContent,
                                 final SelectionChangeHandler selectionChangeHandler) {
    if (currentMode != null) {
      // An existing selection mode just takes the new selection, keeps its handler and is not
      // started again.
      if (currentMode instanceof TextSelectionMode) {
        ((TextSelectionMode) currentMode).setSelection(selectionContent);
        return;
      }
      // end old mode
      currentMode.finish();
    }

    // The new selection mode is started without the refresh that the creation path does.
    currentMode = new TextSelectionMode(selectionContent, selectionChangeHandler);
    currentMode.start(this);
  }

  /**
   * Finishes the current special mode and drops it.
   */
  public void exitSpecialMode() {
    if (currentMode != null) {
      PdfLog.d(TAG, "Exiting special mode.");
      // Unlike recycle, this finishes the mode rather than cancelling it.
      if (currentMode.finish()) {
        invalidateModes();
      }
      currentMode = null;
    }
  }
}
