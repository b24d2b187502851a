/*
 * Shows one quadrilateral annotation on a page and switches it between view and edit mode. An
 * AnnotationEditor child holds the annotation and renders its content, an overlay child is drawn
 * above it, and this view paints the blend-mode background and the border beneath both.
 * transform() stores the page matrix and draw scale in tempMatrix and scale, which measuring,
 * layout and drawing read later; until it runs, tempMatrix is the identity. In view mode the
 * editor follows the page transform and is fitted, rotated, into this view; in edit mode it keeps
 * an identity transform and receives the page scale as its view scale.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.annotations.QuadrilateralAnnotation;
import com.pspdfkit.annotations.configuration.FreeTextConfiguration;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.PageLayoutParams.MediaLayoutParams;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.inspector.color.PickerItem;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View dedicated for displaying and editing annotations.
 */
@SuppressLint("ViewConstructor")
public class QuadrilateralAnnotationView extends ViewGroup implements AnnotationView<QuadrilateralAnnotation>, AnnotationViewHost {

    /** The annotation blend mode. */
    private BlendMode blendMode;

    /** The blend mode paint. */
    private Paint blendPaint;

    /** Temporary variable: allocated for reuse in #draw. */
    private Rect localVisibleRect;

    /** The annotation editor view. */
    private AnnotationEditor annotationEditor;

    /** Additional view used to draw the overlay on top of this view. */
    private AnnotationOverlayView overlayView;

    /** Page transform, used for toggling edit mode. */
    private final Matrix tempMatrix = new Matrix();

    /** Draw scale of the current page transformation. */
    private float scale;

    /**
     * Rotates the four border corners about the view centre in dispatchDraw when the annotation
     * rotation is not a multiple of 180 degrees.
     */
    private Matrix rotationMatrix;

    /** Border drawer. */
    private PolyPathRenderer borderDrawer;

    /** Points which mark the corners of the annotation. */
    private List<PointF> corners;

    /** Page layout. */
    private final ViewerConfiguration pageLayout;

    /** Paints for drawing the border and content. */
    private Paint strokePaint;
    /**
     * Passed together with strokePaint to the border drawer in dispatchDraw; the constructor gives
     * it FILL style.
     */
    private Paint fillPaint;

    /** Temporary rect variable. */
    private RectF tempRect = new RectF();

    // In order to avoid allocations, memorize this rect so that any method can use it safely.
    private final RectF contentSizeRect = new RectF();

    /**
     * Constructor.
     *
     * @param context The context.
     * @param document The document.
     */
    public QuadrilateralAnnotationView(Context context,
                           PdfDocument document,
                           ViewerConfiguration pageLayout,
                           FreeTextConfiguration annotationProperties) {
        // Each paint, matrix and corner list is allocated once here so that drawing and layout
        // never allocate.
        super(context);
        // Replaced by the paint that applyBlendMode returns once the annotation is opaque; draw()
        // uses it as the paint of the offscreen layer.
        this.blendPaint = new Paint();

        // Starting at NORMAL means draw() saves no layer before an annotation has been set.
        this.blendMode = BlendMode.NORMAL;
        this.localVisibleRect = new Rect();

        // Save the page layout.
        this.pageLayout = pageLayout;

        this.rotationMatrix = new Matrix();
        this.corners = new ArrayList<>();
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();

        // Create and add the editor.
        annotationEditor = new AnnotationEditor(context, document, pageLayout, annotationProperties);
        // Starts from an identity page transform at scale 1; transform() later replaces tempMatrix
        // and scale with the real page values.
        annotationEditor.transform(tempMatrix, 1.f);
        // The annotation's alpha is set on this whole view in applyAnnotationStyle, and a
        // ViewGroup's alpha also fades its children.
        annotationEditor.setUseAlpha(false);
        // This view paints the blend-mode background itself in applyAnnotationStyle, so the editor
        // must not paint one over it.
        annotationEditor.setDrawBackground(false);
        addView(annotationEditor);

        // Create and add the overlay view.
        overlayView = new AnnotationOverlayView(context, Collections.emptyList(), pageLayout);
        // Added after the editor so it is drawn on top of it.
        addView(overlayView);

        // Make sure we get draw requests.
        setWillNotDraw(false);

        // Set up the paints.
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStyle(Paint.Style.STROKE);

        // Four corner points of the border.
        for (int i = 0; i < 4; i++) {
            // dispatchDraw writes to indices 0 to 3 without checking, so exactly four points must
            // exist before the first draw.
            corners.add(new PointF());
        }
    }

    /**
     * Measures the editor. The size is calculated using the annotation content size and the annotation insets.
     * This method is used in edit mode.
     */
    private void measureUnrotated() {
        final QuadrilateralAnnotation annotation = getAnnotation();
        // Without an annotation, the editor keeps its previous measurement.
        if (annotation == null) {
            return;
        }

        // Uses the content size with the insets taken off, unscaled; the editor is scaled
        // afterwards through setScaleX and setScaleY in updateEditorScale.
        final Size size = getContentSize(annotation, true);
        // For example, 100x40 content with 5-unit insets on every side gives exact specs of 90 by
        // 30.
        final int widthSpec = MeasureSpec.makeMeasureSpec((int) size.width, MeasureSpec.EXACTLY);
        // The height can be negative for flipped content, so its absolute value is used; the width
        // is not made absolute.
        final int heightSpec = MeasureSpec.makeMeasureSpec((int) Math.abs(size.height), MeasureSpec.EXACTLY);
        annotationEditor.measure(widthSpec, heightSpec);

    }

    /**
     * Measures the editor so that the rotated annotation content, including its insets, fits into this view.
     * This method is used outside of edit mode.
     */
    private void measureRotated() {
        final QuadrilateralAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }

        // Read without insets, so this first fit ignores them; the insets are taken into account
        // in maxScale below.
        final Size annotationSizeRotated = getContentSize(annotation, false);

        // This local scale shadows the field; it fits the rotated size without insets into this
        // view. For example, a 200x100 view and 100x100 content give min(2, 1) = 1.
        float scale = Math.min(Math.abs(getMeasuredWidth() / annotationSizeRotated.width),
                Math.abs(getMeasuredHeight() / annotationSizeRotated.height));

        final Size baseSize = getContentSize(annotation, true);
        // annotationSize is the content with the insets removed, brought to this view's size by
        // the local scale; the rotated bounding box below is built from it.
        final Size annotationSize = new Size(baseSize.width * scale, baseSize.height * scale);

        double angle = Math.toRadians(annotation.getRotation());
        // Axis-aligned bounding box of the rotated rectangle. For example, 100x50 at 90 degrees
        // gives about 50x100.
        double boundingBoxWidth = Math.abs(annotationSize.width * Math.cos(angle)) +
                Math.abs(annotationSize.height * Math.sin(angle));
        double boundingBoxHeight = Math.abs(annotationSize.width * Math.sin(angle)) +
                Math.abs(annotationSize.height * Math.cos(angle));

        // The same fit factor that updateEditorScale gives the editor as its view scale.
        final float scaleFit = getFitScale(annotation);

        EdgeInsets insets = annotation.getTextInsets();
        float insetsHorizontal = insets.left + insets.right;
        float insetsVertical = insets.top + insets.bottom;
        // renderScale turns PDF units into view pixels, so the insets can be subtracted from the
        // measured size. For example, a 200x100 view with no insets, a 100x50 rotated box and a
        // fit scale of 1 give maxScale = min(2, 2) / 1 = 2.
        float renderScale = scaleFit * TransformUtils.transformLength(1.f, tempMatrix);
        // Room left after the insets, measured in view pixels, divided by the rotated box, then
        // divided by scaleFit because the editor's own scaleX and scaleY will apply scaleFit
        // again.
        float maxScale = (float) Math.min(
                Math.abs((getMeasuredWidth() - insetsHorizontal * renderScale) / boundingBoxWidth),
                Math.abs((getMeasuredHeight() - insetsVertical * renderScale) / boundingBoxHeight)) / scaleFit;

        // Writes the field, so isValid() later passes this value to the editor transform.
        scale = maxScale;

        // The spec multiplies annotationSize, which already carries the local fit, by the field
        // scale written just above; the height is made absolute as in measureUnrotated.
        final int widthSpec = MeasureSpec.makeMeasureSpec((int) (annotationSize.width * scale), MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec((int) Math.abs(annotationSize.height * scale),
                MeasureSpec.EXACTLY);
        annotationEditor.measure(widthSpec, heightSpec);
    }

    /**
     * Updates annotation editor scale. The calculated value depends on the annotation size compared to the
     * bounding box of the annotation.
     */
    private void updateEditorScale() {
        final QuadrilateralAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }
        // Derived from the annotation's bounding box and rotation, so it changes whenever either
        // one does.
        final float fitScale = getFitScale(annotation);

        // In edit mode the page scale is applied to the editor as a view scale, because the editor
        // transform is fixed at scale 1 there. In view mode the editor's own transform already
        // carries the page scale.
        if (!annotationEditor.isInViewMode()) {
            // The length of a unit vector under the page matrix, that is, the page zoom: at zoom 2
            // with a fit of 0.5, the editor gets a view scale of 1.
            final float pageScale = TransformUtils.transformLength(1.f, tempMatrix);
            annotationEditor.setScaleX(fitScale * pageScale);
            annotationEditor.setScaleY(fitScale * pageScale);
        } else {
            annotationEditor.setScaleX(fitScale);
            annotationEditor.setScaleY(fitScale);
        }

        // View rotation pivots on the editor centre by default, which matches the centring done in
        // onLayout.
        annotationEditor.setRotation(annotation.getRotation());
    }

    /**
     * Applies annotation style. This method will change the alpha value, paints and borders of the annotation to match
     * current theme and annotation properties.
     */
    private void applyAnnotationStyle() {
        final Annotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }

        // Assign the alpha value of the annotation.
        final float alpha = annotation.getAlpha();
        // setAlpha fades this view, its border and its children together.
        setAlpha(alpha);
        // A blend mode is used only for fully opaque annotations. With any transparency, draw()
        // skips the offscreen layer and the background stays transparent.
        if (alpha == 1.f) {
            blendMode = annotation.getMode();
            blendPaint = AnnotationViewUtils.applyBlendMode(blendPaint, blendMode);
        } else {
            blendMode = BlendMode.NORMAL;
        }

        if (alpha == 1.f) {
            // The background colour depends on the blend mode and is painted inside the offscreen
            // layer that draw() saves, so it takes part in the blending.
            setBackgroundColor(AnnotationViewUtils.getBlendModeBackgroundColor(annotation.getMode()));
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }

        // The first argument is built from the annotation colour, passed through the invert and
        // grayscale settings.
        borderDrawer = new PolyPathRenderer(CommonUtils.adjustColor(annotation.getColor(),
                pageLayout.isToGrayscale(), pageLayout.isInvertColors()), annotationEditor.getAnnotationBackgroundColor(),
                annotation.getStrokeWidth(), 1.f,
                new PickerItem(annotation.getBorderStyle(), annotation.getBorderEffect(), annotation.getBorderIntensity(), annotation.getIndices()));
    }

    @Override
    public void addListener(final AnnotationViewListener<QuadrilateralAnnotation> listener) {
        // The editor's callback is wrapped so listeners always receive this view, not the editor.
        annotationEditor.addListener(annotationView -> notifyListener(listener, annotationView));
    }

    /**
     * Returns the annotation editor.
     */
    public AnnotationEditor getEditor() {
        return annotationEditor;
    }

    /**
     * Draw the underlining background first.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        final QuadrilateralAnnotation annotation = getAnnotation();
        // The border is drawn only once an annotation is set and applyAnnotationStyle has created
        // the border drawer; before that, only the children draw.
        if (borderDrawer != null && annotation != null) {

            EdgeInsets insets = annotation.getTextInsets();
            // Multiplying by displayScale turns PDF units into view pixels: the fit scale times
            // the page scale.
            final float displayScale = getFitScale(annotation) * TransformUtils.transformLength(1.f, tempMatrix);
            // For example, a 2-unit stroke at a fit scale of 1 and page zoom 1.5 is 3 px wide, so
            // each corner moves in by 1.5 px.
            final float strokeWidth = annotation.getStrokeWidth() * displayScale;

            // When the rotation is not a multiple of 180 degrees, the insets no longer line up
            // with the view edges. The corners are instead built around the centre from the
            // editor's scaled size and then rotated.
            if (annotation.getRotation() % 180 != 0) {
                // The editor's drawn size is its laid-out size times its view scale, which is the
                // fit scale alone in view mode and fit times page scale in edit mode.
                float contentWidth = annotationEditor.getWidth() * annotationEditor.getScaleX();
                // Both dimensions use getScaleX; this is fine only while updateEditorScale keeps
                // scaleX and scaleY equal.
                float contentHeight = annotationEditor.getHeight() * annotationEditor.getScaleX();

                // Pivots on the view centre, which is also where onLayout places the editor when
                // opposite insets are equal.
                rotationMatrix.setRotate(annotation.getRotation(), getWidth() / 2, getHeight() / 2);
                // Corners are set top left, top right, bottom right, bottom left, so the path goes
                // round the rectangle. Each half size is truncated first: a 101.6 px width becomes
                // 101 and then 50 through integer division.
                corners.get(0).set(getWidth() / 2 - (int) contentWidth / 2, getHeight() / 2 -
                        (int) contentHeight / 2);
                corners.get(1).set(getWidth() / 2 + (int) contentWidth / 2, getHeight() / 2 -
                        (int) contentHeight / 2);
                corners.get(2).set(getWidth() / 2 + (int) contentWidth / 2, getHeight() / 2 +
                        (int) contentHeight / 2);
                corners.get(3).set(getWidth() / 2 - (int) contentWidth / 2, getHeight() / 2 +
                        (int) contentHeight / 2);
                // The rotated points are the ones that setPoints receives below.
                TransformUtils.transformPoints(corners, rotationMatrix);
            } else {
                // Each corner is pushed inward by half the stroke width so the whole stroke stays
                // inside the view.
                corners.get(0).set(insets.left * displayScale + strokeWidth / 2,
                        insets.top * displayScale + strokeWidth / 2);
                // The right and bottom corners are measured from this view's edges, so the border
                // follows this view's size, not the editor's.
                corners.get(1).set(getWidth() - (insets.right * displayScale + strokeWidth / 2),
                        insets.top * displayScale + strokeWidth / 2);
                corners.get(2).set(getWidth() - (insets.right * displayScale + strokeWidth / 2),
                        getHeight() - (insets.bottom * displayScale + strokeWidth / 2));
                corners.get(3).set(insets.left * displayScale + strokeWidth / 2,
                        getHeight() - (insets.bottom * displayScale + strokeWidth / 2));
            }

            // The points are set again on every draw, because the size, rotation or insets may
            // have changed since the last one.
            borderDrawer.setPoints(corners);
            borderDrawer.finish();

            borderDrawer.drawLayer(canvas, strokePaint, fillPaint, tempMatrix, 1.f);

        }
        // The border is drawn before the children, so the editor and overlay sit on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer is saved only for a non-normal blend mode and only when part of the
        // view is visible. restoreToCount undoes it in either case.
        int saveCount = canvas.save();
        if (blendMode != BlendMode.NORMAL && getLocalVisibleRect(localVisibleRect)) {
            // The layer covers only the visible rect, so a mostly off-screen annotation needs a
            // small offscreen buffer; blendPaint's mode is applied when the layer is merged back
            // at restoreToCount.
            CommonUtils.saveLayerCompat(canvas, localVisibleRect.left, localVisibleRect.top,
                    localVisibleRect.right, localVisibleRect.bottom, blendPaint);

        }
        // The background, this view's border and the children all draw into the layer when one was
        // saved.
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Returns true if current content is saved.
     */
    @Override
    public boolean isValid() {
        // In view mode there is nothing to commit, so the content always counts as valid.
        if (annotationEditor.isInViewMode()) {
            return true;
        }
        // The editor decides whether its content can be committed; when it returns false, nothing
        // in this view changes.
        boolean success = annotationEditor.isValid();
        if (success) {
            // Once the edit is committed, the editor gets the stored page transform back. Scale,
            // layout and drawing are then refreshed for the new content.
            annotationEditor.transform(tempMatrix, scale);
            updateEditorScale();
            // The new layout runs onMeasure and onLayout again, which take the view-mode path once
            // the editor is back in view mode.
            requestLayout();
            invalidate();
        }
        return success;
    }

    /**
     * Shows the annotation view.
     */
    @Override
    public void show() {
        // Does nothing while the editor is not in view mode, so a repeated call keeps the current
        // editor transform.
        if (!annotationEditor.isInViewMode()) {
            return;
        }

        annotationEditor.show();
        // Entering edit mode resets the editor to identity, so the page scale is instead applied
        // through setScaleX and setScaleY in updateEditorScale.
        annotationEditor.transform(new Matrix(), 1.f);
        updateEditorScale();
        // A new layout is needed because onMeasure and onLayout switch to measureUnrotated once
        // the editor has left view mode.
        requestLayout();
        invalidate();
    }

    /**
     * Hides the annotation view.
     */
    @Override
    public void hide() {
        annotationEditor.hide();
        overlayView.hide();
        // The layout params are taken from the editor, so this view keeps its page position and
        // size.
        setLayoutParams(annotationEditor.getLayoutParams());
    }

    /**
     * Returns whether this annotation has been modified.
     */
    @Override
    public boolean isModified() {
        return annotationEditor.isModified();
    }

    /**
     * Invalidates the fields of the view.
     */
    @Override
    public void invalidateView() {
        annotationEditor.invalidateView();
        overlayView.invalidateView();

        // Must follow the editor refresh, since the scale and style read the editor's current
        // annotation and background colour.
        updateEditorScale();
        applyAnnotationStyle();
    }

    /**
     * Layout child views.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The editor is measured again during layout, because transform() may have changed
        // tempMatrix since onMeasure ran.
        if (!annotationEditor.isInViewMode()) {
            measureUnrotated();
        } else {
            measureRotated();
        }

        final QuadrilateralAnnotation annotation = getAnnotation();
        if (annotation == null) {
            // Without an annotation, neither child is laid out.
            return;
        }

        EdgeInsets insets = annotation.getTextInsets();
        // Half the difference between opposite insets shifts the editor off centre. Equal insets
        // leave it centred.
        float insetsHorizontal = insets.left - insets.right;
        float insetsVertical = insets.top - insets.bottom;

        // The 0.5 applies that halving; the rest turns PDF units into view pixels.
        float scale = 0.5f * TransformUtils.transformLength(1.f, tempMatrix) * getFitScale(annotation);

        // baseLeft and baseTop centre the editor's measured box, with integer division dropping
        // half pixels. For example, left inset 10 and right inset 4 give 6; at a fit of 1 and page
        // zoom 2, scale is 1, so the editor moves 6 px right of centre.
        int baseLeft = (getWidth() - annotationEditor.getMeasuredWidth()) / 2;
        int baseTop = (getHeight() - annotationEditor.getMeasuredHeight()) / 2;
        int editorLeft = (int) (insetsHorizontal * scale + baseLeft);
        int editorTop = (int) (insetsVertical * scale + baseTop);

        // Only the position is chosen here; the editor keeps its measured size, and its view scale
        // and rotation pivot on its own centre by default.
        annotationEditor.layout(editorLeft, editorTop,
                editorLeft + annotationEditor.getMeasuredWidth(),
                editorTop + annotationEditor.getMeasuredHeight());

        // The overlay always covers this whole view.
        overlayView.layout(0, 0, getWidth(), getHeight());
    }

    /**
     * Overrides onMeasure method in the ViewGroup class.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base class sets this view's own measured size, which measureRotated depends on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // View mode fits the rotated content into this view's size; edit mode measures the
        // unrotated content at page scale 1, because the page scale is applied afterwards as a
        // view scale.
        if (annotationEditor.isInViewMode()) {
            measureRotated();
        } else {
            measureUnrotated();
        }
        overlayView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * Release the inner resources if needed.
     */
    @Override
    public void recycle() {
        annotationEditor.recycle();
        overlayView.recycle();
    }

    /**
     * The view argument is ignored; the listener always receives this view.
     */
    private void notifyListener(AnnotationViewListener listener, AnnotationView view) {
        listener.onAnnotationViewChanged(this);
    }

    @Override
    public QuadrilateralAnnotation getAnnotation() {
        // The editor owns the annotation and this view keeps no copy, so every helper reads it
        // through here and gets null before setAnnotation.
        return annotationEditor.getAnnotation();
    }

    @Override
    public void setAnnotation(final QuadrilateralAnnotation annotation) {
        // Assign annotation.
        annotationEditor.setAnnotation(annotation);
        // The overlay receives the same annotation, so both children show one object.
        overlayView.setAnnotation(annotation);

        // Assign layout params.
        setLayoutParams(annotationEditor.getLayoutParams());

        // Update state.
        updateEditorScale();
        // Runs after the editor has received the annotation, because the border drawer is built
        // from the editor's background colour.
        applyAnnotationStyle();
    }

    @Override
    public void transform(Matrix transformation, float drawScale) {
        updateEditorScale();

        // Both this view and the overlay must carry MediaLayoutParams here; any other type makes
        // the cast throw ClassCastException.
        final MediaLayoutParams lp = (MediaLayoutParams) getLayoutParams();
        final MediaLayoutParams overlayLp = (MediaLayoutParams) overlayView.getLayoutParams();
        // The overlay copies this view's screen rect before its page rect is updated from the new
        // transformation.
        overlayLp.pageRect.getScreenRect().set(lp.pageRect.getScreenRect());
        overlayLp.pageRect.updatePageRect(transformation);

        overlayView.transform(transformation, drawScale);

        // Later measure, layout and drawing read the stored matrix and scale.
        tempMatrix.set(transformation);
        scale = drawScale;

        // In edit mode the editor's transform stays fixed; the page scale reaches it only through
        // updateEditorScale.
        if (annotationEditor.isInViewMode()) {
            annotationEditor.transform(transformation, drawScale);
        }
    }

    @Override
    public boolean setHighlighted(final boolean highlighted) {
        return annotationEditor.setHighlighted(highlighted);
    }

    @Override
    public boolean intersects(RectF rect) {
        // In edit mode this view reports an intersection for every rect.
        return !annotationEditor.isInViewMode() || annotationEditor.intersects(rect);
    }

    /**
     * Returns the intrinsic size of the annotation.
     *
     * @param qAnnotation      The annotation.
     * @param addInsetsToWidth If we should add the annotation insets to the width or not.
     */
    private Size getContentSize(QuadrilateralAnnotation qAnnotation, boolean addInsetsToWidth) {

        // With false, the insets are all zero and the raw size is returned.
        EdgeInsets insets = addInsetsToWidth ? qAnnotation.getTextInsets() : new EdgeInsets();
        final float insetsHorizontal = insets.left + insets.right;
        final float insetsVertical = insets.top + insets.bottom;

        Size size = null;

        // contentSizeRect is reused here so nothing is allocated on the usual path.
        RectF contentRect = qAnnotation.getAccessor().getContentSize(contentSizeRect);
        // A null content rect from the accessor means there is no stored content size, and the
        // bounding box is used instead.
        if (contentRect != null ) {
            // For example, a stored 100x40 rect that needs flipping becomes 40x100 before the
            // insets are removed.
            if (qAnnotation.getAccessor().needsFlippedContentSize()) {
                // A new rect is needed here because the flipped width and height cannot be written
                // back into the shared rect.
                contentRect = new RectF(0.f, 0.f, contentRect.height(), contentRect.width());
            }
            // sort() orders left and right, and top and bottom, so width and height start out
            // non-negative.
            contentRect.sort();
            // Insets larger than the rect make a side negative: a rect 10 wide with insets of 8 on
            // each side gives -6.
            size = new Size(contentRect.width() - insetsHorizontal, contentRect.height() - insetsVertical);
        } else {
            // Only exact 90 or 270 degrees swaps the sides; any other angle uses the box as it
            // stands.
            int rotation = qAnnotation.getRotation();
            // tempRect is overwritten here, and getFitScale writes the same rect, so its contents
            // hold only until the next call.
            final RectF boundingBox = qAnnotation.getBoundingBox(tempRect);
            boundingBox.sort();

            // Invert the bounds for rotations with odd multiples of 90 degrees.
            if (rotation == 90 || rotation == 270) {
                // At 90 or 270 degrees the content's sides are swapped, so a 50x100 box gives
                // 100x50 before the insets are removed, with the horizontal insets taken from the
                // box height.
                size = new Size(boundingBox.height() - insetsHorizontal, boundingBox.width() - insetsVertical);
            } else {
                size = new Size(boundingBox.width() - insetsHorizontal, boundingBox.height() - insetsVertical);
            }
        }
        return size;
    }

    /**
     * Calculates and returns scale factor used by the annotation.
     * The scale is adapted so annotation content fits the bounding box.
     *
     * @param annotation The annotation.
     * @return Scale factor.
     */
    private float getFitScale(final QuadrilateralAnnotation annotation) {

        // The raw content size without insets, because the fit compares the whole content with the
        // bounding box.
        final Size annotationSizeRotated = getContentSize(annotation, false);

        double angle = Math.toRadians(annotation.getRotation());

        // For example, 100x50 content at 30 degrees gives a box of about 111.6 by 93.3, because
        // cos 30 is 0.866 and sin 30 is 0.5.
        double boundingBoxWidth = Math.abs(annotationSizeRotated.width * Math.cos(angle)) +
                Math.abs(annotationSizeRotated.height * Math.sin(angle));
        double boundingBoxHeight = Math.abs(annotationSizeRotated.width * Math.sin(angle)) +
                Math.abs(annotationSizeRotated.height * Math.cos(angle));

        // Modify scale so the annotation bounding box less or equal to the available space which the view bounds represent.

        RectF viewBox = annotation.getBoundingBox(tempRect);

        // This is the largest scale that fits the rotated content inside the annotation bounding
        // box. For example, a 200x100 box with 100x100 content gives 1.
        return (float) Math.min(Math.abs(viewBox.width() / boundingBoxWidth),
                Math.abs(viewBox.height() / boundingBoxHeight));
    }

    @Override
    public View getView() {
        return this;
    }
}
