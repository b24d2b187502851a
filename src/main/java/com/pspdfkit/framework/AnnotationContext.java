/*
 * Declares what a creation mode and the page views hosting it share. A mode reads the fragment,
 * configuration and creation controller, reports its lifecycle through the mode callbacks, and
 * reads its styling from the value getters when it builds a shape. A mode that produced an
 * annotation first registers it with addAnnotation, then hands it to the fragment, and finally
 * records the addition through the modification tracker. The interface keeps no state, so what
 * each call does is up to its implementer.
 */
package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.audio.AudioController;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.color.PickerItem;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;

import java.util.List;

/**
 * What an annotation creation mode works with: the fragment and its configuration, the creation controller with
 * the values the user picked for the current tool, the other modes of the page views, and the recorder of edits
 * for undo.
 */
public interface AnnotationContext {
    @NonNull
    Context getContext();

    @NonNull
    ViewerConfiguration getConfiguration();

    @NonNull
    PdfFragment getFragment();

    @NonNull
    AnnotationCreationController getCreationController();

    /** Switches the document view into audio recording when a sound annotation has been created. */
    @NonNull
    AudioController getCreationModeListener();

    /** Records the annotations added by a mode, for undo. */
    @NonNull
    AnnotationEventDispatcher getModificationTracker();

    /** Registers an annotation the mode is creating before it is added to its page. */
    void addAnnotation(@NonNull Annotation annotation);

    // The modes of the page views.

    @NonNull
    List<AnnotationCreationMode> getModes();

    void addMode(@NonNull AnnotationCreationMode mode);

    void removeMode(@NonNull AnnotationCreationMode mode);

    void dismissMode(@NonNull AnnotationCreationMode mode);

    void setActiveMode(@NonNull AnnotationCreationMode mode);

    void clearActiveMode(@NonNull AnnotationCreationMode mode);

    void cancelActiveMode(@NonNull AnnotationCreationMode mode);

    void setCreationMode(@NonNull AnnotationCreationMode mode);

    /**
     * A shape creator calls this at the end of start, once it has read its page. onModeExited
     * follows its cancel or finish, and onModeRecycled follows its shouldRecycle.
     */
    void onModeEntered(@NonNull AnnotationCreationMode mode);

    void onModeExited(@NonNull AnnotationCreationMode mode);

    void onModeRecycled(@NonNull AnnotationCreationMode mode);

    void handleSingleTap(@NonNull AnnotationCreationMode mode);

    void handleDoubleTap(@NonNull AnnotationCreationMode mode);

    // The values picked for the current tool.

    int getColor();

    int getFillColor();

    int getOutlineColor();

    float getThickness();

    float getTextSize();

    float getAlpha();

    @Nullable
    Font getFont();

    /**
     * Never null, unlike getFont, getBorderStylePreset and getOverlayText, so callers need to
     * null-check only those three.
     */
    @NonNull
    Pair<LineEndType, LineEndType> getLineEnds();

    @Nullable
    PickerItem getBorderStylePreset();

    @Nullable
    String getOverlayText();

    boolean getRepeatOverlayText();
}
