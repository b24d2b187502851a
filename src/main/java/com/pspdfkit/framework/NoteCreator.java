/*
 * Places a new note where the page is tapped. onTouch copies each down event so onTouchAt can
 * hit-test it later; a tap on a selectable annotation is ignored here, any other tap is mapped to
 * PDF coordinates, and a note with the preferred icon and the host's color and alpha is added
 * asynchronously, with NoteCreationObserver handling the result on the main thread. cancel frees
 * the stored down event.
 */
package com.pspdfkit.framework;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Creation mode of the note tool: a tap on the page places a note there (a tap on an annotation
 * that can be selected leaves it to the page editor); once added, the note's editor opens
 * (NoteCreationObserver).
 */
public class NoteCreator extends AbstractAnnotationTool {
    /** Size of a new note's icon, in PDF points. */
    private static final float NOTE_SIZE = 32f;

    private final GestureSettings gestureSettings;
    /**
     * A copy of the last ACTION_DOWN, kept because Android may reuse the dispatched MotionEvent
     * once onTouch returns.
     */
    private MotionEvent lastDown;

    public NoteCreator(AnnotationContext host, CreatorListener variant, GestureSettings gestureSettings) {
        super(host, variant);
        this.gestureSettings = gestureSettings;
    }

    @Override
    public AnnotationTool getAnnotationType() {
        return AnnotationTool.NOTE;
    }

    @Override
    public AnnotationGroup getModeType() {
        return AnnotationGroup.NOTE_ANNOTATIONS;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastDown = MotionEvent.obtain(motionEvent);
        }
        return super.onTouch(motionEvent);
    }

    @Override
    protected void onTouchAt(float x, float y) {
        // The same PDF-to-view matrix serves the hit test and, inverted, the mapping of the tap
        // into PDF points.
        final Matrix pdfToView = parentView.getPdfToPageTransformation(null);
        // A tap on an annotation that can be selected selects it instead of placing a new note.
        if (lastDown != null) {
            Annotation hit = gestureSettings.hitTest(lastDown, pdfToView);
            if (hit != null && gestureSettings.isAnnotationSelectable(hit)) {
                return;
            }
        }
        PointF point = new PointF(x, y);
        TransformUtils.inverseTransformPoint(point, pdfToView);
        // PDF y grows upward, so the box spans NOTE_SIZE right and down from the tap with top
        // above bottom; e.g. a tap at (100, 500) gives left 100, top 500, right 132, bottom 468.
        RectF boundingBox = new RectF(point.x, point.y, point.x + NOTE_SIZE, point.y - NOTE_SIZE);
        String iconName = host.getCreationController().getAnnotationPreferences()
                .getNoteAnnotationIcon(AnnotationTool.NOTE, getToolType());
        // The note starts with empty contents; with no preferred icon the standard note icon is
        // used.
        NoteAnnotation note = new NoteAnnotation(pageIndex, boundingBox, "", iconName != null ? iconName : NoteAnnotation.NOTE);
        note.setColor(host.getColor());
        note.setAlpha(host.getAlpha());
        // Observed on the main thread, so NoteCreationObserver can work with the UI.
        document.getAnnotationProvider().addAnnotationToPageAsync(note)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoteCreationObserver(this, note));
    }

    @Override
    public boolean cancel() {
        if (lastDown != null) {
            // Recycled because it came from MotionEvent.obtain, so this class must free it.
            lastDown.recycle();
            lastDown = null;
        }
        return super.cancel();
    }
}
