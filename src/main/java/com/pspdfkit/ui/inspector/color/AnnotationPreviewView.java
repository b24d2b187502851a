/*
 * Shows a sample text in the property inspector, styled with the current annotation creation
 * settings. The constructor builds a padded FrameLayout holding one multi-line TextView.
 * bindController captures the page-to-view matrix of the fragment's current page, applies the
 * style, and registers for settings changes. Each later change re-applies the style through
 * updateStyle. unbindController removes that registration.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.R;
import com.pspdfkit.framework.PropertyInspectorStyle;
import android.graphics.Typeface;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.InspectorCallbacks;
import com.pspdfkit.ui.inspector.InspectorController;

@SuppressLint("ViewConstructor")
public class AnnotationPreviewView extends FrameLayout implements Inspector, AnnotationManager.AnnotationCreationModeListener {

    private final AnnotationCreationController annotationCreationController;
    private final TextView previewText;

    /**
     * Page-to-view transform used by updateStyle to scale the text size. It is an identity matrix
     * until bindController fills it.
     */
    private final Matrix matrix = new Matrix();

    public AnnotationPreviewView(@NonNull Context context, @NonNull AnnotationCreationController annotationCreationController) {
        super(context);
        Preconditions.checkNotNull(annotationCreationController, "annotationCreationController");
        this.annotationCreationController = annotationCreationController;

        final PropertyInspectorStyle inspectorStyle = PropertyInspectorStyle.create(context);
        final int horizontalPadding = inspectorStyle.getPadding();
        final int verticalPadding = inspectorStyle.getVerticalPadding();

        // Horizontal padding is applied to both the left and right sides, and vertical padding to
        // the top and bottom.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        previewText = new TextView(context);
        previewText.setIncludeFontPadding(false);
        previewText.setSingleLine(false);
        previewText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        previewText.setTypeface(Typeface.DEFAULT);

        // The height comes from the style and stays fixed. With setSingleLine(false), a longer
        // sample wraps within this height instead of making the row taller.
        previewText.setHeight(inspectorStyle.getPreviewItemHeight());
        previewText.setText(R.string.pspdf__sample);

        addView(previewText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void bindController(@NonNull InspectorController controller) {
        // The matrix is read once, at bind time, for the fragment's current page. A later page or
        // zoom change is not reflected until the next bind.
        annotationCreationController.getFragment().getPageToViewMatrix(annotationCreationController.getFragment().getPageIndex(), matrix);
        // Styling before registering applies the current settings right away, not only on the next
        // change.
        updateStyle();
        annotationCreationController.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        annotationCreationController.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    private void updateStyle() {
        previewText.setTextColor(annotationCreationController.getColor());
        previewText.setAlpha(annotationCreationController.getAlpha());
        // The text size is in page coordinates, and transformLength maps it through the matrix
        // into view pixels. For a uniform scale of 2, a size of 12 becomes 24 px. That value is
        // set with COMPLEX_UNIT_PX so it is not scaled by density a second time.
        float sizePx = TransformUtils.transformLength(annotationCreationController.getTextSize(), matrix);
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        previewText.setBackgroundColor(annotationCreationController.getFillColor());
        previewText.setTypeface(annotationCreationController.getFont().getTypeface());
    }

    // region Implementation of Inspector

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getSuggestedHeight() {
        // Returns the last measured height, which is 0 before the first measure pass.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return 0;
    }

    @Override
    public void onShown() {
        InspectorCallbacks.onShown(this);
    }

    @Override
    public void onHidden() {
        InspectorCallbacks.onHidden(this);
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return InspectorCallbacks.isViewStateRestorationEnabled(this);
    }

    // endregion

    // region Implementation of annotation creation mode change listener

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        updateStyle();
    }

    // endregion
}
