/*
 * Holds the state of one PDF annotation in an int-keyed property store and links it to a native
 * backend annotation once it is attached to a document. Public setters write into the store, and
 * the store's change callback passes each change on to property listeners. Nothing reaches the
 * backend until the accessor's synchronizeToNativeObjectIfAttached writes the store into the
 * native object and notifies the document's annotation provider, either at once or throttled onto
 * the main thread. Every constructor creates the accessor, the internal interface that framework
 * code uses to attach and detach the annotation, queue work until a document exists, manage UUIDs,
 * rotation, content size, actions and quadrilaterals, and fire update listeners. A reply link is
 * kept both as an object reference with a creation listener and as the target's UUID in the store.
 */
package com.pspdfkit.annotations;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTrigger;
import com.pspdfkit.annotations.style.AnnotationStyle;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.framework.AdditionalActions;
import com.pspdfkit.framework.AnnotationData;
import com.pspdfkit.framework.AnnotationInternal;
import com.pspdfkit.framework.AnnotationPathBuilder;
import com.pspdfkit.framework.AnnotationPropertyListener;
import com.pspdfkit.framework.WeakAnnotationReference;
import com.pspdfkit.framework.AnnotationSerializer;
import com.pspdfkit.framework.AnnotationSource;
import com.pspdfkit.framework.AppearanceRenderer;
import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.InternalAnnotationProvider;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.Quadrilateral;
import com.pspdfkit.framework.ServiceLocator;
import com.pspdfkit.framework.SoundAnnotationState;
import com.pspdfkit.framework.StringConcatUtils;
import com.pspdfkit.framework.ToolStateBase;
import com.pspdfkit.framework.jni.NativeAnnotation;
import com.pspdfkit.framework.jni.NativeAnnotationManager;
import com.pspdfkit.framework.jni.NativeResourceManager;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.KeepAllowObfuscation;
import com.pspdfkit.framework.utilities.ObservableList;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.settings.render.RenderConfiguration;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the type and updateBounds, and may override copy(); the base class keeps its
 * values in properties and exposes the internal side through getAccessor().
 */
public abstract class Annotation {

    /**
     * A 16 by 16 size shared by all instances, returned by getDefaultSize unless a subclass
     * overrides that method.
     */
    protected static final Size DEFAULT_SIZE = new Size(16.0f, 16.0f);

    /**
     * Int-keyed store for the persisted values, as the getters below read them: key 0 is the
     * annotation id, 1 the page index, 2 the name, 9 the bounding box, 20 the UUID and 21 the UUID
     * replied to. Package-private, so code in this package can read and write it directly.
     */
    @NonNull final AnnotationSource properties = new AnnotationSource();
    /**
     * Listeners told about every single property change through the store's change callback.
     */
    private final ObservableList<AnnotationPropertyListener> propertyListeners = new ObservableList<>();
    /**
     * Listeners for created, updated and removed events, fired by the accessor's notify methods;
     * setReplyTo registers on the target's list.
     */
    private final ObservableList<AnnotationProvider.AnnotationListener> updateListeners = new ObservableList<>();
    private final AnnotationInternal accessor;
    /**
     * Installed on the store only after each constructor has filled it, so initial values never
     * reach property listeners.
     */
    private final AnnotationSource.PropertyChangeCallback propertyChangeCallback = (property, oldValue, newValue) -> notifyPropertyChange(property, oldValue, newValue);
    /**
     * Set only by attachToDocument and cleared by removeFromDocument; together with
     * nativeAnnotation it decides isAttached.
     */
    @Nullable PdfDocument document = null;
    @Nullable private ToolStateBase annotationResource;
    @Nullable private Annotation replyTo;
    @Nullable private AnnotationProvider.AnnotationListener replyListener;
    /**
     * Linked by setNativeAnnotation, which the backend-data constructor and attachToDocument call,
     * and nulled on removal.
     */
    @Nullable private NativeAnnotation nativeAnnotation = null;
    @Nullable private AnnotationStyle style;
    /**
     * Raised by setStyle when the style really changes and cleared by syncNativeAnnotation while
     * attached; it feeds the flag passed to the backend sync.
     */
    private boolean needsNativeSync = false;

    /**
     * Called from the store's change callback, so each listener sees this annotation with the
     * property key and the old and new values.
     */
    private void notifyPropertyChange(int property, @Nullable Object oldValue, @Nullable Object newValue) {
        for (AnnotationPropertyListener listener : propertyListeners) {
            listener.onAnnotationPropertyChange(this, property, oldValue, newValue);
        }
    }

    /**
     * Only warns, and only when the target is attached to a document that differs from the
     * non-null one given; a detached target or a null document produces no message.
     */
    private void warnIfReplyDocumentMismatch(@Nullable PdfDocument newDocument) {
        if (replyTo != null && newDocument != null && replyTo.isAttached() && replyTo.document != newDocument) {
            PdfLog.w("PSPDFKit.Annotations", "Annotation and its reply are attached to different documents. " +
                    "This can produce unexpected results. Annotation: %s Reply: %s", replyTo, this);
        }
    }

    /**
     * Grows the bounding box by padding that depends on the border intensity, and records that
     * padding as edge insets so that it can be taken off again.
     */
    private void applyCloudyBorderInsets() {
        float borderIntensity = getBorderIntensity();
        // Runs only for CLOUDY with a positive intensity; for any other effect the box and the
        // stored insets are left as they are.
        if (getBorderEffect() != BorderEffect.CLOUDY || !(borderIntensity > 0)) {
            return;
        }
        RectF boundingBox = getBoundingBox();

        // Remove the previous insets from the bounding box.
        EdgeInsets edgeInsets = getAccessor().getEdgeInsets();
        boundingBox.left += edgeInsets.left;
        boundingBox.top -= edgeInsets.top;
        boundingBox.right -= edgeInsets.right;
        boundingBox.bottom += edgeInsets.bottom;

        // Padding per side is 4.25 times the intensity, so intensity 2 gives 8.5. A negative dx
        // widens left and right, and a positive dy moves top up and bottom down because top is
        // above bottom here; a (0, 100, 100, 0) box becomes (-8.5, 108.5, 108.5, -8.5).
        float halfTotalPadding = borderIntensity * 4.25f;
        boundingBox.inset(-halfTotalPadding, halfTotalPadding);
        setBoundingBox(boundingBox);

        // The new insets are stored so the next call subtracts them first, which keeps repeated
        // changes from growing the box again and again.
        edgeInsets = new EdgeInsets(halfTotalPadding, halfTotalPadding, halfTotalPadding, halfTotalPadding);
        getAccessor().setEdgeInsets(edgeInsets);
        // Synced immediately, unlike most setters here, which only write to the store.
        getAccessor().synchronizeToNativeObjectIfAttached();
    }

    /**
     * Syncs the annotation with the backend data structures.
     */
    private void syncNativeAnnotation() {
        // Does nothing while detached.
        if (isAttached()) {
            final AnnotationInternal accessor = getAccessor();
            // Notifies the provider if anything changed; the returned flag is true when properties
            // changed or the tool forced a sync, whatever its local name suggests.
            boolean previouslyInEditMode = accessor.synchronizeToNativeObjectIfAttached(true);
            final NativeAnnotation nativeAnnotation = getAccessor().getNativeAnnotation();
            if (nativeAnnotation != null) {
                // The backend is told about a style change only when one is pending from setStyle
                // and the property sync above reported no modification.
                boolean inEditModeChanged = needsNativeSync && !previouslyInEditMode;
                getAccessor().getNativeAnnotationManager().synchronizeAnnotationToBackend(nativeAnnotation, inEditModeChanged);
            }
            // Cleared whenever this runs attached, even if no native object was found.
            needsNativeSync = false;
        }
    }

    /**
     * Copies the given values in with putAll before the change callback is installed, so building
     * the annotation fires no property notifications.
     */
    protected Annotation(@NonNull AnnotationSource properties) {
        this.accessor = createAccessor();
        this.properties.putAll(properties);
        this.properties.setChangeCallback(propertyChangeCallback);
    }

    /**
     * Loads values from backend data and then clears change tracking, so a freshly loaded
     * annotation reports no unsaved changes. The native object is linked, but document stays null,
     * so isAttached is false until attachToDocument runs.
     */
    protected Annotation(@NonNull AnnotationData annotationData, @NonNull NativeAnnotation nativeAnnotation) {
        this.accessor = createAccessor();
        AnnotationSerializer.of(annotationData).write(this.properties);
        this.properties.clearChanges();
        this.properties.setChangeCallback(propertyChangeCallback);
        getAccessor().setNativeAnnotation(nativeAnnotation);
    }

    /**
     * Starts a new annotation on the given page with alpha 1 and a name equal to its UUID; getUuid
     * generates the UUID and stores it at key 20 on this first call.
     */
    protected Annotation(int pageIndex) {
        this.accessor = createAccessor();
        this.properties.set(1, pageIndex);
        this.properties.set(12, 1.0f);
        this.properties.set(2, getAccessor().getUuid());
        this.properties.setChangeCallback(propertyChangeCallback);
    }

    /**
     * Builds the AnnotationInternal view over this annotation. Its own fields
     * (throttleSubscription, updateSubject, pendingActions, soundState) live in the anonymous
     * object, so each annotation has exactly one set of them.
     */
    private AnnotationInternal createAccessor() {
        return new AnnotationInternal() {

            // Width of the axis-aligned box around a w by h rectangle turned by the angle: w times
            // |cos| plus h times |sin|. For w = 100 and h = 50 at 90 degrees this gives 50, and
            // the matching call for the height gives 100.
            private float computeNewBoundsDimensionFromRotatedDimension(final float pRotatedDimension, final float pContentDimension, final double pRotationRadians) {
                return (float) (pRotatedDimension * Math.abs(Math.cos(pRotationRadians)) + pContentDimension * Math.abs(Math.sin(pRotationRadians)));
            }

            @Override
            public synchronized void setNativeAnnotation(@NonNull NativeAnnotation nativeAnnotation) {
                Annotation.this.nativeAnnotation = nativeAnnotation;
                // Allow annotation access through the backend's platform object.
                nativeAnnotation.setPlatformAnnotation(new WeakAnnotationReference(Annotation.this));
            }

            // Detaches locally: the id goes back to Integer.MIN_VALUE, the value getAnnotationId
            // reports when unset, and key 17 is dropped. The throttled subscription is disposed so
            // no delayed update reaches the provider afterwards, and the tool resource is reset.
            @Override
            public void removeFromDocument() {
                Annotation.this.document = null;
                Annotation.this.properties.set(0, Integer.MIN_VALUE);
                Annotation.this.properties.remove(17);
                Annotation.this.nativeAnnotation = null;
                FrameworkUtilsKt.disposeQuietly(throttleSubscription);
                throttleSubscription = null;
                if (Annotation.this.annotationResource != null) {
                    Annotation.this.annotationResource.onReset();
                }
            }

            @Override
            public void attachToDocument(@NonNull PdfDocument document, @NonNull NativeAnnotation nativeAnnotation, @Nullable Integer pageIndex, @Nullable Integer objectNumber, boolean annotationExistsInBackend) {
                // Runs under the annotation's monitor, the same lock that syncAndCheckConsuming
                // and isSupportedByTool take; Java monitors are reentrant, so those nested calls
                // don't block.
                synchronized (Annotation.this) {
                    // Attaching twice is refused; removeFromDocument must clear document first.
                    if (Annotation.this.document != null) {
                        throw new IllegalStateException("This annotation is already attached to page " + getPageIndex());
                    }
                    Annotation.this.document = document;
                    setNativeAnnotation(nativeAnnotation);
                    // Runs the work queued while detached, such as setContentSize flips that need
                    // the page rotation, now that getInternalDocument is non-null; clearing the
                    // list makes each action run once.
                    for (Runnable action : pendingActions) {
                        action.run();
                    }
                    pendingActions.clear();
                    // Only for an annotation the backend already holds: the provider prepares it,
                    // and it is then attached to its page and object number there.
                    if (annotationExistsInBackend) {
                        syncAndCheckConsuming();
                        getNativeAnnotationManager().attachToDocumentIfNotAttached(nativeAnnotation, pageIndex, objectNumber);
                    }
                    // The backend id overrides the stored one, so a stored Integer.MIN_VALUE
                    // becomes the backend's id here; the long id is narrowed with intValue.
                    final Long annotationBackendId = nativeAnnotation.getAnnotationId();
                    if (annotationBackendId != null) {
                        final int backendId = annotationBackendId.intValue();
                        // Set correct id if it is innacurate.
                        if (Annotation.this.properties.get(0, Integer.MIN_VALUE) != backendId) {
                            Annotation.this.properties.set(0, backendId);
                        }
                    }

                    // A style set while detached was only stored by setStyle, so it is registered
                    // with the style manager here.
                    if (style != null) {
                        ((InternalAnnotationProvider) document.getAnnotationProvider()).getStyleManager().attach(Annotation.this);
                    }

                    // Writes the properties without notifying the provider, so the attach itself
                    // is not reported as an update.
                    synchronizeToNativeObjectIfAttached(false);
                }
            }

            // The three notify methods pass the event to every registered update listener; the
            // listener from setReplyTo reacts only to creation.
            @Override
            public void notifyAnnotationUpdated() {
                for (AnnotationProvider.AnnotationListener listener : updateListeners) {
                    listener.onAnnotationUpdated(Annotation.this);
                }
            }

            @Override
            public void notifyAnnotationRemoved() {
                for (AnnotationProvider.AnnotationListener listener : updateListeners) {
                    listener.onAnnotationRemoved(Annotation.this);
                }
            }

            @Override
            public void notifyAnnotationCreated() {
                for (AnnotationProvider.AnnotationListener listener : updateListeners) {
                    listener.onAnnotationCreated(Annotation.this);
                }
            }

            @Override
            public void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.AnnotationListener listener) {
                updateListeners.add(listener);
            }

            @Override
            public void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.AnnotationListener listener) {
                updateListeners.remove(listener);
            }

            @Override
            public void addOnAnnotationPropertyChangeListener(@NonNull AnnotationPropertyListener listener) {
                propertyListeners.add(listener);
            }

            @Override
            public void removeOnAnnotationPropertyChangeListener(@NonNull AnnotationPropertyListener listener) {
                propertyListeners.remove(listener);
            }

            @Override
            public void setAnnotationResource(@Nullable ToolStateBase annotationResource) {
                // The previous resource is reset before it is replaced, even when the same
                // resource is set again or null is passed.
                if (Annotation.this.annotationResource != null) {
                    Annotation.this.annotationResource.onReset();
                }
                Annotation.this.annotationResource = annotationResource;
            }

            @Nullable
            @Override
            public ToolStateBase getAnnotationResource() {
                return Annotation.this.annotationResource;
            }

            @NonNull
            @Override
            public AnnotationSource getProperties() {
                return properties;
            }

            @Nullable
            @Override
            public NativeResourceManager getNativeResourceManager() {
                // Both manager getters throw while detached instead of returning null, and reach
                // the managers through the document's provider, which they cast to
                // InternalAnnotationProvider.
                if (!isAttached()) {
                    throw new IllegalStateException("Can't access NativeResourceManager when annotation is not attached!");
                }
                return ((InternalAnnotationProvider) document.getAnnotationProvider()).getNativeResourceManager();
            }

            @Nullable
            @Override
            public NativeAnnotationManager getNativeAnnotationManager() {
                if (!isAttached()) {
                    throw new IllegalStateException("Can't access NativeAnnotationManager when annotation is not attached!");
                }
                return ((InternalAnnotationProvider) document.getAnnotationProvider()).getNativeAnnotationManager();
            }

            @Nullable
            @Override
            public NativeAnnotation getNativeAnnotation() {
                return nativeAnnotation;
            }

            @Override
            public void loadFromNative() {
                // Does nothing while detached; otherwise reloads the store from the native object
                // through the manager.
                if (isAttached()) {
                    properties.loadFromNative(getNativeAnnotationManager(), getNativeAnnotation());
                }
            }

            @Override
            public void prepareForCopy() {
                // Gives this instance the identity of a fresh copy: no page and no id (both
                // Integer.MIN_VALUE), a newly generated UUID that also becomes the name, and no
                // reply UUID (key 21) or key 17.
                setPageIndex(Integer.MIN_VALUE);
                setAnnotationIdInternal(Integer.MIN_VALUE);
                String uuid = ServiceLocator.getPreferenceStore().generateUuid();
                setUuidInternal(uuid);
                setName(getUuid());
                properties.remove(21);
                properties.remove(17);
            }

            @Override
            public int getPageRotation() {
                // Returns 0 while detached, so needsFlippedContentSize is false until a document
                // is set; setContentSize queues its flip for that reason.
                if (getInternalDocument() != null) {
                    return getInternalDocument().getPageRotation(getPageIndex());
                } else {
                    return 0;
                }
            }

            @Override
            public void adjustBoundsForRotation(float oldSize) {
                // Recomputes the bounding box from the unrotated content size and the current
                // rotation, scales it by oldSize and keeps it centred on the old box; does nothing
                // when no content size is stored.
                final RectF widthHeight = getAccessor().getContentSize(null);
                if (widthHeight == null) {
                    return;
                }

                // On pages rotated 90 or 270 degrees the stored content size was swapped by
                // setFlippedContentSize, so swapping again gives back the unrotated width and
                // height.
                if (getAccessor().needsFlippedContentSize()) {
                    float tmpWidth = widthHeight.width();
                    float tmpHeight = widthHeight.height();
                    widthHeight.set(0, 0, tmpHeight, tmpWidth);
                }
                widthHeight.sort();

                final RectF oldWidthAndHeight = getBoundingBox();
                oldWidthAndHeight.sort();
                // With key 18 unset, getRotation returns 360, which gives the same cos and sin as
                // 0.
                double rotationInRadians = Math.toRadians(getRotation());
                float newBoundsWidth = computeNewBoundsDimensionFromRotatedDimension(widthHeight.width(), widthHeight.height(), rotationInRadians);
                float newBoundsHeight =  computeNewBoundsDimensionFromRotatedDimension(widthHeight.height(), widthHeight.width(), rotationInRadians);

                // Top is greater than bottom in these coordinates, so the top edge adds half the
                // height. Example: content 100 by 50 at 90 degrees, oldSize 1 and old centre (200,
                // 300) give left 175, top 350, right 225, bottom 250.
                final RectF newBounds = new RectF(oldWidthAndHeight.centerX() - newBoundsWidth * oldSize / 2f,
                        oldWidthAndHeight.centerY() + newBoundsHeight * oldSize / 2f,
                        oldWidthAndHeight.centerX() + newBoundsWidth * oldSize / 2f,
                        oldWidthAndHeight.centerY() - newBoundsHeight * oldSize / 2f);

                setBoundingBox(newBounds);
            }

            @Override
            public boolean needsFlippedContentSize() {
                // Only quarter turns that swap the axes count; 0 and 180 degrees, and any other
                // value, give false.
                int rotation = getPageRotation();
                return rotation == 90 || rotation == 270;
            }

            private void setFlippedContentSize(@NonNull RectF newSize) {
                // Key 22 is overwritten with width and height swapped only on 90 or 270 degree
                // pages, so 200 by 100 becomes 100 by 200; elsewhere the value stored by
                // setContentSize stays.
                if (needsFlippedContentSize()) {
                    Annotation.this.properties.set(22, new RectF(0, 0, newSize.height(), newSize.width()));
                }
            }

            @Nullable
            @Override
            public PdfDocument getInternalDocument() {
                return document;
            }

            @Nullable
            @Override
            public String getAdditionalData(@NonNull String key) {
                // Additional data lives only on the native object, so both accessors throw while
                // detached rather than keep values locally.
                if (!isAttached()) {
                    throw new IllegalStateException("Can't get additional data on an annotation that is not attached to a document.");
                }
                return Annotation.this.nativeAnnotation.getAdditionalDataString(key);
            }

            @KeepAllowObfuscation
            @Override
            public void setAdditionalData(@NonNull String key, @Nullable String value, boolean failIfExists) {
                if (!isAttached()) {
                    throw new IllegalStateException("Can't set additional data on an annotation that is not attached to a document.");
                }
                Annotation.this.nativeAnnotation.setAdditionalDataString(key, value, failIfExists);
            }

            @Nullable
            @Override
            public Annotation getCopy() {
                return copy();
            }

            @Override
            public void setPointsWithoutCoreSync(@NonNull List<PointF> points) {
                // Only AbstractAnnotation subclasses are handled; for any other type the call has
                // no effect.
                if (Annotation.this instanceof AbstractAnnotation) {
                    // Lines keep only their two endpoints, so the list must hold at least two
                    // points and any points after the second are not stored here.
                    if (Annotation.this instanceof LineAnnotation) {
                        Annotation.this.properties.set(100, LineAnnotation.createLinesFromPoints(points.get(0), points.get(1)));
                    } else {
                        Annotation.this.properties.set(103, points);
                    }

                    AbstractAnnotation annotation = (AbstractAnnotation) Annotation.this;
                    final androidx.core.util.Pair<LineEndType, LineEndType> lineEndings = annotation.getLineEndings();
                    // Without line endings the new bounds are the points' extent widened by half
                    // the inset on each side, with no native sync; with endings the box is not
                    // recomputed here and a native sync runs instead. Points (10, 20) and (50, 80)
                    // with inset 4 give (8, 18, 52, 82).
                    if (lineEndings.first == LineEndType.NONE && lineEndings.second == LineEndType.NONE) {
                        float minX = Float.MAX_VALUE;
                        float maxX = Float.MIN_VALUE;
                        float minY = Float.MAX_VALUE;
                        float maxY = Float.MIN_VALUE;
                        for (PointF point : annotation.getPointList()) {
                            minX = Math.min(point.x, minX);
                            maxX = Math.max(point.x, maxX);
                            minY = Math.min(point.y, minY);
                            maxY = Math.max(point.y, maxY);
                        }
                        final RectF bounds = new RectF(minX, minY, maxX, maxY);
                        bounds.sort();
                        float lineInset = AnnotationPathBuilder.getAnnotationInset(Annotation.this);
                        bounds.inset(-lineInset / 2f, -lineInset / 2f);
                        setBoundingBox(bounds);
                    } else {
                        synchronizeToNativeObjectIfAttached();
                    }
                }
            }

            @Nullable
            @Override
            public String getInReplyToUuid() {
                return Annotation.this.properties.getString(21);
            }

            private void setUuidInternal(@NonNull String uuid) {
                Annotation.this.properties.set(20, uuid);
            }

            @NonNull
            @Override
            public String getUuid() {
                // Locks the store, so concurrent first calls create and store a single UUID; later
                // calls return the stored value.
                synchronized (properties) {
                    String uuid = Annotation.this.properties.getString(20);
                    if (uuid == null) {
                        uuid = ServiceLocator.getPreferenceStore().generateUuid();
                        setUuidInternal(uuid);
                    }
                    return uuid;
                }
            }

            @Override
            public int getRotation() {
                // Rotation is stored as 360 minus the angle: setRotation(90) stores 270 and this
                // returns 90, while an unset key yields 360.
                return 360 - Annotation.this.properties.get(18, 0);
            }

            @Override
            public void setRotation(int rotation) {
                // The angle is reduced modulo 360 first, so 450 stores 270 and 0 stores 360, which
                // reads back as 0. Java's % keeps the sign, so -90 stores 450 and reads back as
                // -90.
                rotation = 360 - rotation % 360;
                Annotation.this.properties.set(18, rotation);
            }

            @NonNull
            @Override
            public EdgeInsets getEdgeInsets() {
                // Falls back to a fresh all-default EdgeInsets when none is stored, which is what
                // applyCloudyBorderInsets subtracts the first time.
                return Annotation.this.properties.get(1007, EdgeInsets.class, new EdgeInsets());
            }

            @Override
            public void setEdgeInsets(@NonNull EdgeInsets edgeInsets) {
                Preconditions.checkNotNull(edgeInsets, "edgeInsets");

                Annotation.this.properties.set(1007, edgeInsets);
            }

            @Override
            public void setProperties(@NonNull AnnotationSource properties) {
                Annotation.this.properties.replaceAll(new AnnotationSource(properties));
            }

            @Override
            public void setContentSize(@Nullable RectF size, boolean deferred) {
                // Stores a copy, so later edits to the caller's rect don't reach the store. When
                // not deferred, the flip for rotated pages needs the page rotation: it runs now if
                // a document is set and otherwise waits in pendingActions for attachToDocument.
                properties.set(22, new RectF(size));
                if (!deferred) {
                    // A null size is flipped as the same empty RectF that was stored above.
                    Runnable action = () -> setFlippedContentSize(new RectF(size));
                    if (getInternalDocument() != null) {
                        action.run();
                    } else {
                        pendingActions.add(action);
                    }
                }
            }

            @Nullable
            @Override
            public RectF getContentSize(@Nullable RectF outValue) {
                // Copies into outValue, allocating one when it is null, so callers can reuse a
                // rect; returns null and leaves outValue untouched when no size is stored.
                RectF result = properties.get(22, RectF.class);
                if (result != null) {
                    if (outValue == null) {
                        outValue = new RectF();
                    }
                    outValue.set(result);
                    result = outValue;
                }
                return result;
            }

            @Nullable
            @Override
            public Action getAction() {
                return properties.get(3000, Action.class);
            }

            @Override
            public void setAction(@Nullable Action action) {
                // Stores and then syncs right away; the sync returns false and does nothing while
                // detached.
                properties.set(3000, action);
                synchronizeToNativeObjectIfAttached();
            }

            @Nullable
            @Override
            public AdditionalActions getAdditionalActions() {
                return properties.get(3001, AdditionalActions.class);
            }

            @Nullable
            @Override
            public Action getAdditionalAction(@NonNull ActionTrigger trigger) {
                AdditionalActions additionalActions = getAdditionalActions();
                return additionalActions != null ? additionalActions.getAction(trigger) : null;
            }

            @Override
            public void setAdditionalAction(@NonNull ActionTrigger trigger, @Nullable Action action) {
                AdditionalActions additionalActions = getAdditionalActions();

                // Do nothing.
                if (additionalActions == null && action == null) {
                    return;
                }

                // Otherwise create new object, put/remove action and update.
                if (additionalActions == null) {
                    additionalActions = new AdditionalActions(0);
                    properties.set(3001, additionalActions);
                }

                additionalActions.setAction(trigger, action);

                // An emptied container is stored as null rather than kept, so removing the last
                // trigger clears key 3001.
                if (additionalActions.isEmpty()) {
                    properties.set(3001, null);
                } else {
                    properties.restore(3001);
                }

                synchronizeToNativeObjectIfAttached();
            }

            @Override
            public void setVariant(@NonNull CreatorListener variantId) {
                // Stored by name; getVariant turns it back with CreatorListener.fromName and falls
                // back to the default when unset.
                properties.set(26, variantId.getName());
            }

            @NonNull
            @Override
            public CreatorListener getVariant() {
                String variantName = properties.getString(26);
                return variantName != null ? CreatorListener.fromName(variantName) : CreatorListener.getDefault();
            }

            @Override
            public void clearModified() {
                // Forgets the recorded changes in the store and deactivates the tool resource, if
                // there is one.
                properties.clearChanges();
                ToolStateBase annotationResource = Annotation.this.annotationResource;
                if (annotationResource != null) {
                    annotationResource.deactivate();
                }
            }

            @Override
            public void ensureAnnotationCanBeAttachedToDocument(@Nullable PdfDocument document) {
                // Called before adding: an annotation that is already attached is refused, while a
                // reply target in another document only logs a warning.
                if (isAttached()) {
                    throw new IllegalStateException("Can't add an annotation that is already attached to a document.");
                }
                warnIfReplyDocumentMismatch(document);
            }

            @Override
            public boolean needsSyncingWithCore() {
                ToolStateBase annotationResource = Annotation.this.annotationResource;
                // True when the store has changes or a tool resource is enabled; unlike
                // hasUnsavedChanges, removals alone don't count.
                return properties.hasChanges() || (annotationResource != null && annotationResource.isEnabled());
            }

            @Override
            public void setInReplyToUuid(@Nullable String uuid) {
                properties.set(21, uuid);
            }

            @Override
            public void setPageIndex(int pageIndex) {
                Annotation.this.properties.set(1, pageIndex);
            }

            public void setAnnotationIdInternal(int annotationId) {
                Annotation.this.properties.set(0, annotationId);
            }

            @Override
            public void setIsSignature(boolean isSignature) {
                properties.set(2000, isSignature);
            }

            @Override
            public void setQuadrilaterals(List<Quadrilateral> quadrilaterals) {
                // Null lists and null elements are rejected before anything is stored; the list is
                // copied into a new ArrayList, so later changes to the caller's list don't reach
                // the store.
                Preconditions.checkNotNull(quadrilaterals, "Annotation quadrilaterals");
                Preconditions.checkNoNullElements(quadrilaterals, "Annotation quadrilaterals may not contain null elements.");

                properties.set(5001, new ArrayList<>(quadrilaterals));
                getAccessor().synchronizeToNativeObjectIfAttached();
            }

            @NonNull
            @Override
            public List<Quadrilateral> getQuadrilaterals() {
                List<Quadrilateral> rects = properties.get(5001, List.class);
                // Returns a new empty list when none is stored, so callers never get null.
                return rects == null ? new ArrayList<>() : rects;
            }

            private boolean isSupportedByTool() {
                synchronized (Annotation.this) {
                    // True only when a resource is set and reports itself supported; read under
                    // the annotation's monitor like the other resource checks.
                    if (annotationResource != null && annotationResource.isSupported()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }

            // Lets the provider prepare this annotation when a document is set, then reports
            // whether the tool resource is consuming input; the sync below counts that as a
            // modification.
            private boolean syncAndCheckConsuming() {
                synchronized (Annotation.this) {
                    // Let the provider prepare the annotation before it is synced.
                    if (document != null) {
                        ((InternalAnnotationProvider) document.getAnnotationProvider()).prepareForSync(Annotation.this);
                    }

                    return annotationResource != null && annotationResource.isConsumingInput();
                }
            }

            // Subscription for throttled notifications, created lazily; removeFromDocument and
            // every notifying non-fast sync dispose it and reset it to null.
            private Disposable throttleSubscription;

            @Override
            public final boolean synchronizeToNativeObjectIfAttached() {
                return synchronizeToNativeObjectIfAttached(true, false);
            }

            @Override
            public final boolean synchronizeToNativeObjectIfAttached(boolean notify) {
                return synchronizeToNativeObjectIfAttached(notify, false);
            }

            // Carries fast-sync updates into the throttled pipeline; each accessor has its own
            // subject.
            private io.reactivex.subjects.PublishSubject<Annotation> updateSubject = io.reactivex.subjects.PublishSubject.create();

            // Reads document at delivery time, which can be up to the throttle window later; if
            // the annotation was detached in the meantime nothing is sent. The emitted value is
            // ignored and Annotation.this is reported.
            private void notifyProviderUpdated(Annotation annotation) throws Exception {
                final PdfDocument document = Annotation.this.document;
                if (document == null) {
                    return;
                }
                ((InternalAnnotationProvider) document.getAnnotationProvider()).notifyAnnotationUpdated(Annotation.this);
            }

            @Override
            public boolean synchronizeToNativeObjectIfAttached(boolean notify, boolean fastSync) {
                // Detached annotations are never synced and report false.
                if (!isAttached()) {
                    return false;
                }
                boolean inEditMode = syncAndCheckConsuming();
                // syncAndCheckConsuming runs first, so the provider's preparation is in place
                // before the store is written to the native object.
                boolean modified = properties.syncToNative((InternalAnnotationProvider) document.getAnnotationProvider(), getNativeAnnotation());
                boolean isSupportedByTool = isSupportedByTool();
                // A tool that consumes input or is supported forces a true result even when no
                // property changed, so the provider still hears about it.
                modified |= inEditMode;
                modified |= isSupportedByTool;
                if (modified && notify) {

                    // Fast syncs feed the subject throttled with throttleLatest over 500 ms and
                    // delivered on the main thread: the first update in a window goes out at once
                    // and the latest at the window's end, so ten syncs within 200 ms reach the
                    // provider twice.
                    if (fastSync) {
                        if (throttleSubscription == null) {
                            throttleSubscription = updateSubject.throttleLatest(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(annotation -> notifyProviderUpdated(annotation));
                        }
                        updateSubject.onNext(Annotation.this);
                    } else {
                        // A normal sync drops any pending throttled delivery and notifies the
                        // provider at once, on the caller's thread.
                        FrameworkUtilsKt.disposeQuietly(throttleSubscription);
                        throttleSubscription = null;
                        ((InternalAnnotationProvider) document.getAnnotationProvider()).notifyAnnotationUpdated(Annotation.this);
                    }

                }
                return modified;
            }

            @Override
            public SoundAnnotationState getSoundAnnotationState() {
                return soundState;
            }

            @Override
            public void setSoundAnnotationState(SoundAnnotationState annotationState) {
                soundState = annotationState;
            }


            // Work deferred until attachToDocument; in this class only setContentSize adds to it,
            // and removeFromDocument leaves it as it is.
            private List<Runnable> pendingActions = new ArrayList<>();
            private SoundAnnotationState soundState;

        };
    }

    /**
     * Returns the one accessor built in the constructor, the same object for the annotation's
     * whole lifetime.
     */
    @NonNull
    public AnnotationInternal getAccessor() {
        return accessor;
    }

    /**
     * Returns null in this class; the accessor's getCopy forwards here, so types that don't
     * override it yield no copy.
     */
    @Nullable
    Annotation copy() {
        return null;
    }

    /**
     * Writes key 2; the page-index constructor fills the same key with the UUID first.
     */
    @CallSuper
    public void setName(@NonNull String name) {
        properties.set(2, name);
    }

    /**
     * Integer.MIN_VALUE means no id yet: new annotations never set key 0, and removeFromDocument
     * and prepareForCopy reset it to that value.
     */
    public int getAnnotationId() {
        return properties.get(0, Integer.MIN_VALUE);
    }

    public abstract AnnotationType getAnnotationType();

    public void setAlpha(float alpha) {
        properties.set(12, alpha);
    }

    /**
     * A style equal to the current one (by equals) is ignored; otherwise needsNativeSync is raised
     * so the next syncNativeAnnotation informs the backend.
     */
    @CallSuper
    public void setStyle(@Nullable AnnotationStyle style) {
        if (Objects.equals(style, this.style)) {
            return;
        }
        this.style = style;
        needsNativeSync = true;
        // Stamps also get key 4000 set to the style-stamp value while a style is set, and lose it
        // when the style is cleared.
        if (this instanceof StampAnnotation) {
            if (style != null) {
                properties.set(4000, StampAnnotation.STYLE_STAMP.getValue());
            } else {
                properties.remove(4000);
            }
        }
        // While detached the style is only stored; attachToDocument registers it with the style
        // manager later.
        if (document == null) {
            return;
        }
        if (style != null) {
            ((InternalAnnotationProvider) document.getAnnotationProvider()).getStyleManager().attach(Annotation.this);
        } else {
            ((InternalAnnotationProvider) document.getAnnotationProvider()).getStyleManager().detach(Annotation.this);
        }
    }

    /**
     * Writes the stroke width at key 101, not key 10, which getLineWidth reads.
     */
    public void setLineWidth(int lineWidth) {
        setStrokeWidth(lineWidth);
    }

    public void setIndices(@Nullable List<Integer> indices) {
        properties.set(15, indices);
    }

    /**
     * Only a real change stores the effect and recomputes the cloudy padding.
     */
    public void setBorderEffect(@NonNull BorderEffect effect) {
        Preconditions.checkNotNull(effect, "borderEffect");

        if (getBorderEffect() != effect) {
            properties.set(24, effect);
            applyCloudyBorderInsets();
        }
    }

    /**
     * Compared with ==, so setting the current value again does nothing; any change reapplies the
     * cloudy insets, which act only for CLOUDY with a positive intensity.
     */
    public void setBorderIntensity(float intensity) {
        if (getBorderIntensity() == intensity) {
            return;
        }
        properties.set(25, intensity);
        applyCloudyBorderInsets();
    }

    public void setBorderStyle(@NonNull BorderStyle style) {
        Preconditions.checkNotNull(style, "borderStyle");
        properties.set(14, style);
    }

    public void setStrokeWidth(float strokeWidth) {
        properties.set(101, strokeWidth);
    }


    /**
     * Stores a copy, so later edits to the caller's rect don't change the annotation.
     */
    public void setBoundingBox(RectF newBoundingBox) {
        Preconditions.checkNotNull(newBoundingBox, "newBoundingBox");
        properties.set(9, new RectF(newBoundingBox));
    }

    /**
     * Writes key 10, which getLineWidth reads back, after passing the value through
     * CommonUtils.makeOpaque.
     */
    public void setLineWidthPoints(int lineWidthPoints) {
        lineWidthPoints = CommonUtils.makeOpaque(lineWidthPoints);
        properties.set(10, lineWidthPoints);
    }

    public void setContents(@Nullable String contents) {
        properties.set(3, contents);
    }

    public void setCreationDate(@Nullable Date creationDate) {
        properties.set(7, creationDate);
    }

    public void setAuthor(@Nullable String author) {
        properties.set(6, author);
    }

    public void setFillColor(int fillColor) {
        properties.set(11, CommonUtils.makeOpaque(fillColor));
    }

    public void setColor(int color) {
        properties.set(13, color);
    }

    public void setFlags(@NonNull EnumSet<AnnotationFlag> flags) {
        Preconditions.checkNotNull(flags, "flags");
        properties.set(16, flags);
    }

    /**
     * Set the annotation this annotation is a reply to.
     *
     * @param replyTo The annotation this annotation is a reply to. Must be on the same page.
     *                When the parameter is {@code null}, the reply relation is removed.
     * @throws IllegalArgumentException if the parameter is not on the same page.
     */
    public void setReplyTo(@Nullable final Annotation replyTo) {
        // The license check comes first, so even clearing a reply throws when replies aren't
        // licensed.
        if (!ServiceLocator.getFeatureLicenseChecker().hasAnnotationReplies()) {
            throw new InvalidPSPDFKitLicenseException("Your current license doesn't allow creating annotation replies.");
        }

        // The same target (by identity) is a no-op, which also avoids registering a second
        // listener on it.
        if (replyTo == this.replyTo) {
            return;
        }

        // Page indices must match; a null target skips this check.
        if (replyTo != null && replyTo.getPageIndex() != getPageIndex()) {
            throw new IllegalArgumentException("The annotation that this annotation replies to must have the same page index.");
        }

        // Remove listener to the annotation we are previously in reply to.
        if (this.replyTo != null && this.replyListener != null) {
            this.replyTo.accessor.removeOnAnnotationUpdatedListener(this.replyListener);
            this.replyListener = null;
        }

        // Set the new annotation we are replying to.
        this.replyTo = replyTo;
        if (replyTo == null) {
            return;
        }

        // Warn in case of different documents.
        warnIfReplyDocumentMismatch(document);

        // Update the reply reference once the annotation replied to is created.
        replyListener = new AnnotationProvider.AnnotationListener() {
            @Override
            public void onAnnotationCreated(Annotation annotation) {
                // Each listener cares only about the single target it was created for, even though
                // it sits on that target's list.
                if (annotation != replyTo) {
                    return;
                }

                warnIfReplyDocumentMismatch(document);
                accessor.setInReplyToUuid(Annotation.this.replyTo.getAccessor().getUuid());
                syncNativeAnnotation();
            }

            @Override
            public void onAnnotationUpdated(Annotation annotation) {
                // Empty.
            }

            @Override
            public void onAnnotationRemoved(Annotation annotation) {
                // Empty.
            }

            @Override
            public void onAnnotationZOrderChanged(int i, @NonNull java.util.List<Annotation> list, @NonNull java.util.List<Annotation> list1) {
                // Empty.
            }
        };
        // Attach the reply change listener.
        replyTo.getAccessor().addOnAnnotationUpdatedListener(replyListener);

        // Set the annotation this annotation is replying to.
        accessor.setInReplyToUuid(this.replyTo.getAccessor().getUuid());
        // The UUID is also stored and synced now, so a target that already exists is linked
        // without waiting for the creation event.
        syncNativeAnnotation();
    }

    public void setModificationDate(@Nullable Date modificationDate) {
        properties.set(8, modificationDate);
    }

    @NonNull
    public String getName() {
        return properties.getString(2);
    }

    public float getAlpha() {
        // Defaults to 1 (fully opaque) when unset, matching the page-index constructor.
        return properties.get(12, 1f);
    }

    @Nullable
    public AnnotationStyle getStyle() {
        return style;
    }

    /**
     * Returns the blend mode of the annotation, {@link BlendMode#NORMAL} if none is set.
     */
    @NonNull
    public BlendMode getMode() {
        return properties.get(23, BlendMode.class, BlendMode.NORMAL);
    }

    /**
     * @return The width of the border or 0 if the annotation has no border
     */
    public int getBorderWidth() {
        // Rounds key 101, which getStrokeWidth also reads; unset gives 0 here but 1.0 from
        // getStrokeWidth, and 2.5 rounds to 3.
        return Math.round(properties.getFloat(101, 0f));
    }

    @Nullable
    public List<Integer> getIndices() {
        return properties.get(15, List.class);
    }

    @NonNull
    public BorderEffect getBorderEffect() {
        return properties.get(24, BorderEffect.class, BorderEffect.NO_EFFECT);
    }

    public float getBorderIntensity() {
        // The default of 0 keeps applyCloudyBorderInsets from doing anything.
        return properties.get(25, Float.class, 0f);
    }

    @NonNull
    public BorderStyle getBorderStyle() {
        return properties.get(14, BorderStyle.class, BorderStyle.NONE);
    }

    public float getStrokeWidth() {
        return properties.get(101, 1.0f);
    }

    public int getLineWidth() {
        return properties.get(10, 0);
    }

    @NonNull
    public Size getDefaultSize() {
        return DEFAULT_SIZE;
    }

    @Nullable
    public String getContents() {
        return properties.getString(3);
    }

    @Nullable
    public Date getCreationDate() {
        return properties.getDate(7);
    }

    @Nullable
    public String getAuthor() {
        return properties.getString(6);
    }

    public int getFillColor() {
        return properties.get(11, 0);
    }

    public int getColor() {
        return properties.get(13, 0);
    }

    @NonNull
    public EnumSet<AnnotationFlag> getFlags() {
        @SuppressWarnings("unchecked")
        EnumSet<AnnotationFlag> flags = properties.get(16, EnumSet.class);
        // Returns a copy, or an empty set when none is stored, so changing the result doesn't
        // change the stored flags; setFlags is the way to change them.
        return flags == null ? EnumSet.noneOf(AnnotationFlag.class) : EnumSet.copyOf(flags);
    }

    public int getPageIndex() {
        // Integer.MIN_VALUE means no page, the value prepareForCopy sets.
        return properties.get(1, Integer.MIN_VALUE);
    }

    @Nullable
    public String getSubject() {
        return properties.getString(4);
    }

    @NonNull
    public RectF getBoundingBox() {
        return getBoundingBox(null);
    }

    @NonNull
    public RectF getBoundingBox(@Nullable RectF outValue) {
        // Copies into outValue or a new rect; when no box is stored the result is an empty rect or
        // outValue unchanged, never null.
        RectF boundingBox = properties.get(9, RectF.class);
        if (outValue == null) {
            outValue = new RectF();
        }
        if (boundingBox != null) {
            outValue.set(boundingBox);
        }
        return outValue;
    }

    public boolean hasFlag(@NonNull AnnotationFlag flag) {
        Preconditions.checkNotNull(flag, "flag");
        @SuppressWarnings("unchecked")
        EnumSet<AnnotationFlag> flags = properties.get(16, EnumSet.class);
        // Reads the stored set directly instead of copying it as getFlags does; no stored set
        // means no flag.
        return flags != null && flags.contains(flag);
    }

    public boolean isContentsLocked() {
        return hasFlag(AnnotationFlag.LOCKEDCONTENTS);
    }

    public boolean isAttached() {
        // Needs both a document and a native object; the backend-data constructor sets only the
        // native object.
        return document != null && getAccessor().getNativeAnnotation() != null;
    }

    public boolean isLocked() {
        return hasFlag(AnnotationFlag.LOCKED);
    }

    public boolean isEditable() {
        // Always true in this class.
        return true;
    }

    public boolean hasUnsavedChanges() {
        ToolStateBase annotationResource = Annotation.this.annotationResource;
        // Besides changed values, removed keys and an active tool resource also count as unsaved.
        return properties.hasChanges() || properties.hasRemovals() || (annotationResource != null && annotationResource.isActive());
    }

    public boolean isReply() {
        // Either a target object or a stored reply UUID counts, so a reply known only by UUID is
        // also reported.
        return replyTo != null || accessor.getInReplyToUuid() != null;
    }

    /**
     * Renders the annotation appearance into the given bitmap.
     * The annotation has to be attached to a document page.
     *
     * @param bitmap        The bitmap to render into, in the requested size.
     * @param configuration The configuration parameters to be used for draw.
     * @return The rendered bitmap.
     */
    @MainThread
    @NonNull
    public io.reactivex.Single<Bitmap> renderAppearance(@NonNull Bitmap bitmap, @NonNull RenderConfiguration configuration) {
        Preconditions.checkNotNull(bitmap, "bitmap");
        Preconditions.checkNotNull(configuration, "configuration");

        if (!isAttached()) {
            throw new IllegalStateException("Can't render annotations that aren't attached to a document page!");
        }

        NativeAnnotation nativeAnnotation = getAccessor().getNativeAnnotation();

        assert document != null; // Ensured by isAttached().
        assert nativeAnnotation != null; // Ensured by isAttached().

        // Syncs first, so pending property changes are in the native object before the renderer
        // reads it.
        getAccessor().synchronizeToNativeObjectIfAttached();

        return AppearanceRenderer.render(document, nativeAnnotation, bitmap, configuration);
    }

    public abstract void updateBounds(@NonNull RectF oldBounds, @NonNull RectF newBounds);

    /**
     * Compares the properties of both annotations, ignoring their UUIDs and the UUIDs they reply to.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Annotation)) {
            return false;
        }
        // The UUID and the UUID replied to are left out, so two annotations with the same content
        // but different identities compare equal.
        final Set<Integer> ignoreKeys = new HashSet<>();
        ignoreKeys.add(20);
        ignoreKeys.add(21);
        return properties.equalsIgnoring(((Annotation) o).properties, ignoreKeys);
    }

    /**
     * Hashes the properties that equals compares, leaving out the UUID keys 20 and 21, so two
     * annotations that are equal hash the same.
     */
    @Override
    public int hashCode() {
        return properties.hashCodeIgnoring(new HashSet<>(Arrays.asList(20, 21)));
    }

    @Override
    public String toString() {
        // Prints the type and then the whole store, so every stored key and value appears in the
        // text.
        return StringConcatUtils.createStringBuilder("Annotation[").append(getAnnotationType()).append("]{").append(properties.toString()).append("}")
                .toString();
    }
}
