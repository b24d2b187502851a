/*
 * Shows a live preview of overlay text using the settings held by an annotation creation
 * controller: the text itself, the repeat flag, color, alpha, text size, fill color and font. The
 * preview is redrawn once after the first layout, again when bindController runs, and after every
 * settings change the annotation manager reports while the view is bound. The text size is scaled
 * by a page-to-view matrix that bindController fills in for the fragment's current page.
 */
package com.pspdfkit.ui.inspector.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.framework.PropertyInspectorStyle;
import android.graphics.Typeface;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.framework.utilities.ViewUtils;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.InspectorController;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;
import com.pspdfkit.ui.specialmode.manager.AnnotationManager;

/**
 * Overlay Text inspector view for the {@link InspectorController}.
 */
@SuppressLint("ViewConstructor")
public class OverlayTextView extends FrameLayout implements Inspector, AnnotationManager.AnnotationCreationModeListener {

    @NonNull
    private final TextView textView;
    @NonNull
    private final AnnotationCreationController controller;

    /**
     * Page-to-view transform for the current page. It stays identity until bindController fills
     * it, so any earlier update uses the unscaled text size.
     */
    private final Matrix matrix = new Matrix();

    public OverlayTextView(@NonNull final Context context, @NonNull AnnotationCreationController controller) {
        super(context);

        Preconditions.checkNotNull(controller, "annotationCreationController");

        this.controller = controller;

        final PropertyInspectorStyle style = PropertyInspectorStyle.create(context);

        int horizontalPadding = style.getPadding();
        int verticalPadding = style.getVerticalPadding();
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(false);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setHeight(style.getPreviewItemHeight());

        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The update waits for the first layout because updateText reads the text view's width and
        // height, which are zero before then.
        ViewUtils.addOnGlobalLayoutListenerOnce(this, this::updateText);
    }

    private void updateText() {
        if (controller.getRepeatOverlayText() && !TextUtils.isEmpty(controller.getOverlayText())) {
            final StringBuilder builder = new StringBuilder();

            // A rough character count for the box. For example, a 600 by 200 px view with 40 px
            // text gives 15 by 5, times 5, which is 375. The loop then appends whole copies until
            // the length passes that count. The size used here is the one set by the previous
            // update.
            float textCountX = textView.getWidth() / textView.getTextSize();
            float textCountY = textView.getHeight() / textView.getTextSize();
            int chars = (int) (textCountX * textCountY * 5);

            while (builder.length() <= chars) {
                builder.append(controller.getOverlayText());
            }

            textView.setText(builder.toString());
        } else {
            textView.setText(controller.getOverlayText());
        }
        textView.setTextColor(controller.getColor());
        textView.setAlpha(controller.getAlpha());

        // Converts the controller's size from page units into view pixels. It is set in pixel
        // units so the system does not scale it again for density.
        final float scaledTextSize = TransformUtils.transformLength(controller.getTextSize(), matrix);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
        textView.setBackgroundColor(controller.getFillColor());
        textView.setTypeface(controller.getFont().getTypeface());
    }

    @Override
    public void bindController(@NonNull InspectorController controller) {
        // The matrix is filled first so that updateText scales the text for the current page.
        this.controller.getFragment().getPageToViewMatrix(this.controller.getFragment().getPageIndex(), matrix);
        updateText();
        // Registered here and removed in unbindController, so bind and unbind calls must come in
        // pairs.
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public void unbindController() {
        controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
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
    public int getSuggestedHeight() {
        // This is the size from the last measure pass, so it is 0 until the view has been
        // measured.
        return getMeasuredHeight();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        updateText();
    }
}
