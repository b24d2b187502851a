/*
 * Binds one quadrilateral annotation to an EditText: setAnnotation places the field over the
 * annotation's bounding box in PDF coordinates, loads its contents and applies its colours and
 * opacity. transform resizes the text for the current page matrix. show and hide switch between a
 * disabled field and a focused one with the soft keyboard. isValid commits changed text, marks the
 * editor modified and notifies the listeners, and recycle clears everything so the view can be
 * bound to another annotation.
 */
package com.pspdfkit.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.pspdfkit.annotations.QuadrilateralAnnotation;
import com.pspdfkit.annotations.configuration.FreeTextConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.framework.PageLayoutParams.MediaLayoutParams;
import com.pspdfkit.framework.utilities.TransformUtils;
import com.pspdfkit.settings.ViewerConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of a free text annotation as an editable text field. In view mode it only shows the
 * text, sized with the page; {@link #show()} makes it editable, and {@link #isValid()} writes the
 * edited text back into the annotation.
 */
@SuppressLint("ViewConstructor")
public class AnnotationEditor extends AppCompatEditText implements AnnotationView<QuadrilateralAnnotation> {
    @NonNull private final PdfDocument document;
    @NonNull private final ViewerConfiguration configuration;
    @Nullable private final FreeTextConfiguration options;
    /**
     * Notified from isValid, and only when the text differed from the annotation's contents.
     */
    @NonNull private final List<AnnotationViewListener<QuadrilateralAnnotation>> listeners = new ArrayList<>();
    @Nullable private QuadrilateralAnnotation annotation;
    private boolean useAlpha = true;
    private boolean drawBackground = true;
    private boolean viewMode = true;
    /**
     * Set by isValid on a change; setAnnotation and recycle reset it.
     */
    private boolean modified = false;

    public AnnotationEditor(@NonNull Context context, @NonNull PdfDocument document, @NonNull ViewerConfiguration configuration,
                            @Nullable FreeTextConfiguration options) {
        super(context);
        this.document = document;
        this.configuration = configuration;
        this.options = options;
        // Top-start gravity and zero padding start the text at the box's top-left corner with no
        // inset.
        setGravity(Gravity.TOP | Gravity.START);
        setPadding(0, 0, 0, 0);
        setBackgroundColor(Color.TRANSPARENT);
        // Disabled to match viewMode starting as true; only show enables editing.
        setEnabled(false);
    }

    /** Whether the view only shows the text (true) or is being edited. */
    public boolean isInViewMode() {
        return viewMode;
    }

    /** Whether the annotation's opacity applies to the text. */
    public void setUseAlpha(boolean useAlpha) {
        this.useAlpha = useAlpha;
        applyStyle();
    }

    /** Whether the field paints the annotation's fill colour behind the text. */
    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
        applyStyle();
    }

    /** The annotation's fill colour, transparent without an annotation. */
    public int getAnnotationBackgroundColor() {
        return annotation != null ? annotation.getFillColor() : Color.TRANSPARENT;
    }

    @Override
    public void addListener(@NonNull AnnotationViewListener<QuadrilateralAnnotation> listener) {
        listeners.add(listener);
    }

    @Nullable
    @Override
    public QuadrilateralAnnotation getAnnotation() {
        return annotation;
    }

    @Override
    public void setAnnotation(@NonNull QuadrilateralAnnotation annotation) {
        this.annotation = annotation;
        this.modified = false;
        setLayoutParams(new MediaLayoutParams(annotation.getBoundingBox(), MediaLayoutParams.CoordinateSpace.PDF));
        // Null contents are shown as an empty field.
        setText(annotation.getContents() != null ? annotation.getContents() : "");
        applyStyle();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /** Sizes the text with the page: the annotation's text size in PDF points, through the page matrix. */
    @Override
    public void transform(@NonNull Matrix matrix, float scale) {
        if (annotation != null) {
            // The transformed length is already in pixels, hence COMPLEX_UNIT_PX, which applies no
            // further density or font scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TransformUtils.transformLength(annotation.getTextSize(), matrix));
        }
        requestLayout();
    }

    /** Makes the text editable and shows the keyboard. */
    @Override
    public void show() {
        viewMode = false;
        setEnabled(true);
        requestFocus();
        // Puts the cursor after the last character, or at 0 when there is no text.
        setSelection(getText() != null ? getText().length() : 0);
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the field becomes editable but no
        // keyboard is requested.
        if (imm != null) {
            imm.showSoftInput(this, 0);
        }
    }

    /** Back to view mode; the edited text stays until {@link #isValid()} writes it. */
    @Override
    public void hide() {
        viewMode = true;
        setEnabled(false);
        clearFocus();
    }

    /** Writes the edited text into the annotation; true once the annotation holds it. */
    @Override
    public boolean isValid() {
        if (annotation == null) {
            return false;
        }
        final Editable text = getText();
        final String contents = text != null ? text.toString() : "";
        // An annotation with null contents and an empty field counts as a change: the contents
        // become an empty string and the listeners are notified.
        if (!contents.equals(annotation.getContents())) {
            annotation.setContents(contents);
            modified = true;
            for (AnnotationViewListener<QuadrilateralAnnotation> listener : listeners) {
                listener.onAnnotationViewChanged(this);
            }
        }
        // True whenever an annotation is bound, whether or not anything changed; isModified tells
        // the two apart.
        return true;
    }

    @Override
    public boolean isModified() {
        return modified;
    }

    /** Shows the annotation's current text and style again. */
    @Override
    public void invalidateView() {
        // While editing, the typed text is kept and only the style is refreshed.
        if (annotation != null && viewMode) {
            setText(annotation.getContents() != null ? annotation.getContents() : "");
        }
        applyStyle();
        invalidate();
    }

    @Override
    public boolean intersects(@NonNull RectF rect) {
        // The bounding box is in PDF coordinates, so rect must be too.
        return annotation != null && RectF.intersects(annotation.getBoundingBox(), rect);
    }

    /** Drops the annotation and the listeners, for reuse. */
    public void recycle() {
        annotation = null;
        listeners.clear();
        modified = false;
        // hide disables the field and drops focus, returning it to view mode.
        hide();
    }

    private void applyStyle() {
        if (annotation == null) {
            return;
        }
        setTextColor(annotation.getColor());
        setBackgroundColor(drawBackground ? annotation.getFillColor() : Color.TRANSPARENT);
        // Full opacity when useAlpha is off; the fill colour gives way to transparent when
        // drawBackground is off.
        setAlpha(useAlpha ? annotation.getAlpha() : 1f);
    }
}
