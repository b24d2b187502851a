/*
 * Models a PDF rich-media execute action that sends a play, pause, rewind or seek command to a
 * rich media annotation identified by number. The number and sub-actions go to AnnotationAction.
 * execute looks the annotation up in a given document and narrows it to RichMediaAnnotation.
 */
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.RichMediaAnnotation;
import com.pspdfkit.document.PdfDocument;

import java.util.Collections;
import java.util.List;

import io.reactivex.Maybe;

/**
 * Action that runs a command on the media of a rich media annotation.
 */
public class RichMediaExecuteAction extends AnnotationAction {

    /** The command sent to the media. */
    public enum RichMediaExecuteActionType {
        UNKNOWN,
        PLAY,
        PAUSE,
        REWIND,
        SEEK
    }

    @NonNull private final RichMediaExecuteActionType richMediaExecuteActionType;

    public RichMediaExecuteAction(@NonNull RichMediaExecuteActionType richMediaExecuteActionType, int annotationNumber,
                                  @Nullable List<Action> subActions) {
        // Null sub-actions are replaced by an empty list before they reach the superclass.
        super(annotationNumber, subActions != null ? subActions : Collections.<Action>emptyList());
        this.richMediaExecuteActionType = richMediaExecuteActionType;
    }

    @Override
    public ActionType getType() {
        return ActionType.RICH_MEDIA_EXECUTE;
    }

    @NonNull
    public RichMediaExecuteActionType getRichMediaExecuteActionType() {
        return richMediaExecuteActionType;
    }

    /** The rich media annotation the action targets; empty when the document has none with its number. */
    @NonNull
    public Maybe<RichMediaAnnotation> execute(@NonNull PdfDocument document) {
        // ofType filters out results of any other annotation class, which leaves the Maybe empty.
        return loadAnnotations(document).ofType(RichMediaAnnotation.class);
    }

    @Override
    public String toString() {
        // Shows only the command and the annotation number.
        return "RichMediaExecuteAction{type=" + richMediaExecuteActionType + ", annotationNumber=" + getAnnotationNumber() + "}";
    }
}
