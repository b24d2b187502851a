/*
 * Declares the controller that the annotation creation mode hands to toolbars, inspectors and
 * listeners. It gives access to the fragment, the manager, the configuration and the stored
 * preferences. It also exposes the active tool with its variant, and getter and setter pairs for
 * each property that new annotations get. The tool and its variant are switched together in one
 * call, and binding an inspector controller is paired with unbinding it.
 */
package com.pspdfkit.ui.specialmode.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.framework.AnnotationPreferencesManager;
import com.pspdfkit.framework.AnnotationInspectorController;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.color.PickerItem;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;

/**
 * Controller of the annotation creation mode: it holds the active tool and its variant and the
 * properties (color, thickness, font ...) that new annotations get.
 */
public interface AnnotationCreationController {

    @NonNull
    PdfFragment getFragment();

    @NonNull
    AnnotationManager getAnnotationManager();

    @NonNull
    ViewerConfiguration getConfiguration();

    @NonNull
    AnnotationPreferencesManager getAnnotationPreferences();

    @Nullable
    AnnotationTool getActiveAnnotationTool();

    /**
     * The variant type is CreatorListener, and the default variant has a null name rather than
     * being null itself.
     */
    @Nullable
    CreatorListener getActiveAnnotationToolVariant();

    /**
     * Tool and variant are passed together, and a tool offered without variants takes
     * CreatorListener.defaultVariant().
     */
    void changeAnnotationCreationMode(@NonNull AnnotationTool annotationTool, @NonNull CreatorListener variant);

    /**
     * Pairs with unbindAnnotationInspectorController below.
     */
    void bindAnnotationInspectorController(@NonNull AnnotationInspectorController annotationInspector);

    void unbindAnnotationInspectorController();

    void toggleAnnotationInspector();

    boolean shouldDisplayPicker();

    void exitActiveMode();

    int getColor();

    void setColor(int color);

    int getFillColor();

    void setFillColor(int fillColor);

    int getOutlineColor();

    void setOutlineColor(int outlineColor);

    float getThickness();

    void setThickness(float thickness);

    float getTextSize();

    void setTextSize(float textSize);

    float getAlpha();

    void setAlpha(float alpha);

    @Nullable
    Font getFont();

    void setFont(@Nullable Font font);

    @NonNull
    Pair<LineEndType, LineEndType> getLineEnds();

    void setLineEnds(@NonNull LineEndType lineStart, @NonNull LineEndType lineEnd);

    @Nullable
    String getOverlayText();

    void setOverlayText(@Nullable String overlayText);

    /**
     * Overlay text and its repeat flag are set separately.
     */
    boolean getRepeatOverlayText();

    void setRepeatOverlayText(boolean repeatOverlayText);

    @Nullable
    PickerItem getBorderStylePreset();

    void setBorderStylePreset(@Nullable PickerItem borderStylePreset);
}
