/*
 * Declares the framework's internal operations on a single annotation. These cover binding it to a
 * document and a NativeAnnotation, firing its created, updated and removed notifications, and
 * holding its listeners and tool resource. They also read and write layout data such as content
 * size, rotation, edge insets, points and quadrilaterals. AnnotationRenderingCoordinator reaches
 * it through the annotation's accessor. Before it schedules a page refresh, it calls
 * synchronizeToNativeObjectIfAttached on every annotation it applies.
 */
package com.pspdfkit.framework;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTrigger;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeAnnotationManager;
import com.pspdfkit.framework.jni.NativeResourceManager;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.utils.EdgeInsets;

import java.util.List;
import com.pspdfkit.document.PdfDocument;

/**
 * The framework's access to an annotation's internals (its property store, its native object, its document and
 * its listeners); each annotation hands out one through {@link Annotation#getAccessor()}.
 */
public interface AnnotationInternal {
    void setNativeAnnotation(@NonNull NativeAnnotation nativeAnnotation);

    void removeFromDocument();

    /**
     * Both pageIndex and objectNumber may be null, while the document and the native annotation
     * are required.
     */
    void attachToDocument(@NonNull PdfDocument document, @NonNull NativeAnnotation nativeAnnotation, @Nullable Integer pageIndex, @Nullable Integer objectNumber, boolean annotationExistsInBackend);

    void notifyAnnotationUpdated();

    void notifyAnnotationRemoved();

    void notifyAnnotationCreated();

    void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.AnnotationListener listener);

    void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.AnnotationListener listener);

    void addOnAnnotationPropertyChangeListener(@NonNull AnnotationPropertyListener listener);

    void removeOnAnnotationPropertyChangeListener(@NonNull AnnotationPropertyListener listener);

    void setAnnotationResource(@Nullable ToolStateBase annotationResource);

    ToolStateBase getAnnotationResource();

    AnnotationSource getProperties();

    NativeResourceManager getNativeResourceManager();

    NativeAnnotationManager getNativeAnnotationManager();

    NativeAnnotation getNativeAnnotation();

    void loadFromNative();

    void prepareForCopy();

    int getPageRotation();

    void adjustBoundsForRotation(float oldSize);

    boolean needsFlippedContentSize();

    PdfDocument getInternalDocument();

    String getAdditionalData(@NonNull String key);

    /**
     * With failIfExists set, the call is meant not to overwrite a value already stored under the
     * key.
     */
    void setAdditionalData(@NonNull String key, @Nullable String value, boolean failIfExists);

    Annotation getCopy();

    void setPointsWithoutCoreSync(@NonNull List<PointF> points);

    String getInReplyToUuid();

    String getUuid();

    int getRotation();

    void setRotation(int rotation);

    EdgeInsets getEdgeInsets();

    void setEdgeInsets(@NonNull EdgeInsets edgeInsets);

    void setProperties(@NonNull AnnotationSource properties);

    /**
     * A null size is accepted here.
     */
    void setContentSize(@Nullable RectF size, boolean deferred);

    /**
     * The caller may pass a RectF to fill, or null.
     */
    RectF getContentSize(@Nullable RectF outValue);

    Action getAction();

    void setAction(@Nullable Action action);

    AdditionalActions getAdditionalActions();

    Action getAdditionalAction(@NonNull ActionTrigger trigger);

    void setAdditionalAction(@NonNull ActionTrigger trigger, @Nullable Action action);

    void setVariant(@NonNull CreatorListener variantId);

    CreatorListener getVariant();

    void clearModified();

    void ensureAnnotationCanBeAttachedToDocument(@Nullable PdfDocument document);

    boolean needsSyncingWithCore();

    void setInReplyToUuid(@Nullable String uuid);

    void setPageIndex(int pageIndex);

    void setIsSignature(boolean isSignature);

    void setQuadrilaterals(List<Quadrilateral> quadrilaterals);

    List<Quadrilateral> getQuadrilaterals();

    /**
     * applyAnnotations in the rendering coordinator calls this form once per annotation, before
     * deciding whether the page must be re-rendered.
     */
    boolean synchronizeToNativeObjectIfAttached();

    /**
     * Same as the form without arguments, but with the notify flag chosen by the caller.
     */
    boolean synchronizeToNativeObjectIfAttached(boolean notify);

    /**
     * Adds the fastSync flag to the notify flag of the shorter overloads.
     */
    boolean synchronizeToNativeObjectIfAttached(boolean notify, boolean fastSync);

    SoundAnnotationState getSoundAnnotationState();

    void setSoundAnnotationState(SoundAnnotationState annotationState);
}
