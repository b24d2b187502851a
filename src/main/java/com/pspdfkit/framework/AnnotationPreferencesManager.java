/*
 * Stores, per pair of annotation tool and CreatorListener variant, the values last chosen in the
 * annotation editing UI. Each setter takes that pair as its key, so different variants of one tool
 * keep separate settings. Getters read the remembered values back when a new annotation of that
 * tool is made. Besides the per-tool values, the manager holds a single creator name that is not
 * tied to any tool.
 */
package com.pspdfkit.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.color.PickerItem;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

/**
 * Remembers the last values the user picked for each annotation tool and tool variant, so new annotations of that
 * tool start with them.
 */
public interface AnnotationPreferencesManager {
    /** The colour last picked for the tool. */
    int getColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant);

    /** The thickness last picked for the tool. */
    float getThickness(@NonNull AnnotationTool tool, @NonNull CreatorListener variant);

    /**
     * Recorded under the given tool and variant only; other variants of the same tool keep their
     * own colour.
     */
    void setColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, int color);

    /**
     * Fill and outline colours are stored separately from the main colour set by setColor.
     */
    void setFillColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, int fillColor);

    void setOutlineColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, int outlineColor);

    void setThickness(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, float thickness);

    void setTextSize(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, float textSize);

    void setAlpha(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, float alpha);

    /**
     * A null font is accepted.
     */
    void setFont(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable Font font);

    /**
     * Start and end are set together, and each may be null.
     */
    void setLineEnds(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable LineEndType lineStart, @Nullable LineEndType lineEnd);

    /**
     * Overlay text and the flag for repeating it are set through separate calls and may change
     * independently.
     */
    void setOverlayText(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable String overlayText);

    void setRepeatOverlayText(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, boolean repeatOverlayText);

    /**
     * A null preset is accepted.
     */
    void setBorderStylePreset(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable PickerItem borderStylePreset);

    /** The icon name picked for new note annotations of the tool. */
    void setNoteAnnotationIcon(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @NonNull String iconName);

    /**
     * Never null, unlike the other getters that may return null.
     */
    @NonNull
    String getNoteAnnotationIcon(@NonNull AnnotationTool tool, @NonNull CreatorListener variant);

    /** The name new annotations are written by (their author), or null when none is set. */
    @Nullable
    String getAnnotationCreator();
}
