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
    void setColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, int color);

    void setFillColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, int fillColor);

    void setOutlineColor(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, int outlineColor);

    void setThickness(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, float thickness);

    void setTextSize(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, float textSize);

    void setAlpha(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, float alpha);

    void setFont(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable Font font);

    void setLineEnds(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable LineEndType lineStart, @Nullable LineEndType lineEnd);

    void setOverlayText(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable String overlayText);

    void setRepeatOverlayText(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, boolean repeatOverlayText);

    void setBorderStylePreset(@NonNull AnnotationTool tool, @NonNull CreatorListener variant, @Nullable PickerItem borderStylePreset);
}
