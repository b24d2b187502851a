/*
 * Holds an editable copy of one note or reply for the note editor. The constructor takes a
 * snapshot of the contents, the colour and, for note annotations, the icon name from the
 * annotation, and the setters change only this copy. The annotation reference and the editable
 * flag are fixed for the model's life, while the review summary can be replaced.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.authorstate.AuthorStateMapping;

/**
 * What the note editor shows of one note or reply: its annotation, the contents, color and icon
 * as edited so far (written back to the annotation when the presenter saves), the review summary,
 * and whether the note may be edited.
 */
public class NoteModel {

    @NonNull private final Annotation annotation;

    @Nullable private AuthorStateMapping reviewSummary;

    private final boolean editable;

    @Nullable private String contents;

    private int color;

    @Nullable private String iconName;

    public NoteModel(@NonNull Annotation annotation, @Nullable AuthorStateMapping reviewSummary, boolean editable) {
        this.annotation = annotation;
        this.reviewSummary = reviewSummary;
        this.editable = editable;
        // Copied once here, so later changes to the annotation are not reflected until a new model
        // is built.
        this.contents = annotation.getContents();
        this.color = annotation.getColor();
        // Only note annotations carry an icon.
        this.iconName = annotation instanceof NoteAnnotation ? ((NoteAnnotation) annotation).getIconName() : null;
    }

    @NonNull
    public Annotation getAnnotation() {
        return annotation;
    }

    @Nullable
    public AuthorStateMapping getReviewSummary() {
        return reviewSummary;
    }

    public void setReviewSummary(@Nullable AuthorStateMapping reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    public boolean isEditable() {
        return editable;
    }

    @Nullable
    public String getContents() {
        return contents;
    }

    /**
     * Changes only the model; the annotation keeps its old contents until something writes this
     * value back.
     */
    public void setContents(@Nullable String contents) {
        this.contents = contents;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Nullable
    public String getIconName() {
        return iconName;
    }

    public void setIconName(@Nullable String iconName) {
        this.iconName = iconName;
    }
}
