/*
 * Models a PDF rendition action that controls the media of a screen annotation identified by
 * number. The constructor passes the number and sub-actions to AnnotationAction. execute then
 * resolves that number against a document through the inherited loadAnnotations and narrows the
 * result to a ScreenAnnotation.
 */
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.ScreenAnnotation;
import com.pspdfkit.document.PdfDocument;

import java.util.Collections;
import java.util.List;

import io.reactivex.Maybe;

/**
 * Action that plays, stops, pauses or resumes the media of a screen annotation.
 */
public class RenditionAction extends AnnotationAction {

    /** What the action does with the media. */
    public enum RenditionActionType {
        UNKNOWN,
        PLAY_STOP,
        STOP,
        PAUSE,
        RESUME,
        PLAY
    }

    @NonNull private final RenditionActionType renditionActionType;
    /**
     * An optional script carried with the action; nothing here runs it.
     */
    @Nullable private final String javaScript;

    public RenditionAction(@NonNull RenditionActionType renditionActionType, int annotationNumber, @Nullable String javaScript,
                           @Nullable List<Action> subActions) {
        // A null sub-action list becomes an empty one, so the superclass never receives null.
        super(annotationNumber, subActions != null ? subActions : Collections.<Action>emptyList());
        this.renditionActionType = renditionActionType;
        this.javaScript = javaScript;
    }

    @Override
    public ActionType getType() {
        return ActionType.RENDITION;
    }

    @NonNull
    public RenditionActionType getRenditionActionType() {
        return renditionActionType;
    }

    @Nullable
    public String getJavaScript() {
        return javaScript;
    }

    /** The screen annotation the action targets; empty when the document has none with its number. */
    @NonNull
    public Maybe<ScreenAnnotation> execute(@NonNull PdfDocument document) {
        // ofType drops any result that is not a ScreenAnnotation, so a number that points to
        // another kind of annotation also yields an empty Maybe.
        return loadAnnotations(document).ofType(ScreenAnnotation.class);
    }

    @Override
    public String toString() {
        // Leaves out the script and sub-actions.
        return "RenditionAction{type=" + renditionActionType + ", annotationNumber=" + getAnnotationNumber() + "}";
    }
}
