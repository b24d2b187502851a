/*
 * Builds and shows the property inspectors for the active annotation creation tool, and writes
 * each value picked in them both to the preferences and to the creation controller.
 * toggleAnnotationInspector checks shouldDisplayPicker, which relies on hasInspectors, then puts
 * the list from buildInspectors into a scrolling dialog. buildInspectors asks the configuration
 * from the base class which properties the tool and its variant support. For each supported
 * property it creates one picker seeded with the controller's current value and wires it to a
 * private apply method. Each apply method records the value in the preferences for that tool and
 * variant, then sets it on the controller. The open dialog is the only mutable state this class
 * keeps.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.configuration.AlphaProperty;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.configuration.BorderStyleProperty;
import com.pspdfkit.annotations.configuration.ColorProperty;
import com.pspdfkit.annotations.configuration.FillColorProperty;
import com.pspdfkit.annotations.configuration.FontProperty;
import com.pspdfkit.annotations.configuration.LineEndsProperty;
import com.pspdfkit.annotations.configuration.OutlineColorProperty;
import com.pspdfkit.annotations.configuration.OverlayTextProperty;
import com.pspdfkit.annotations.configuration.PreviewProperty;
import com.pspdfkit.annotations.configuration.TextSizeProperty;
import com.pspdfkit.annotations.configuration.ThicknessProperty;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.color.AnnotationPreviewView;
import com.pspdfkit.ui.inspector.color.ColorPickerView;
import com.pspdfkit.ui.inspector.color.FontPickerView;
import com.pspdfkit.ui.inspector.color.InkPreviewView;
import com.pspdfkit.ui.inspector.color.ListPropertyView;
import com.pspdfkit.ui.inspector.color.OptionPickerView;
import com.pspdfkit.ui.inspector.color.OverlayTextView;
import com.pspdfkit.ui.inspector.color.PickerItem;
import com.pspdfkit.ui.inspector.color.ShapeStylePropertyView;
import com.pspdfkit.ui.inspector.color.SliderPropertyView;
import com.pspdfkit.ui.inspector.color.TextPropertyView;
import com.pspdfkit.ui.inspector.color.TogglePropertyView;
import com.pspdfkit.ui.specialmode.controller.AnnotationCreationController;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Annotation inspector controller that deals with annotation creation.
 */
public class AnnotationInspectorController extends AnnotationInspectorBase {

    /**
     * Creation controller that supplies the active tool, its variant and every current value shown
     * in the pickers, and that receives each changed value through the apply methods.
     */
    @NonNull private final AnnotationCreationController annotationProperties;

    public AnnotationInspectorController(@NonNull final AnnotationCreationController annotationConfiguration) {
        // Context, preferences and configuration all come from the controller's fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // inspector must be built while it is attached.
        super(annotationConfiguration.getFragment().requireContext(),
                annotationConfiguration.getFragment().getAnnotationPreferences(),
                annotationConfiguration.getFragment().getAnnotationConfiguration());
        this.annotationProperties = annotationConfiguration;
    }

    /** The dialog showing the inspectors of the active tool, while it is shown. */
    @Nullable private AlertDialog inspectorDialog;

    /** Whether the active creation tool has properties to pick. */
    public boolean shouldDisplayPicker() {
        // Tool and variant are read fresh on every call, so the answer follows whichever tool is
        // active at the moment, and both must be non-null before hasInspectors is asked.
        final AnnotationTool annotationTool = annotationProperties.getActiveAnnotationTool();
        final CreatorListener creatorListener = annotationProperties.getActiveAnnotationToolVariant();
        return annotationTool != null && creatorListener != null && hasInspectors(annotationTool, creatorListener);
    }

    /** Shows the inspectors of the active creation tool, or hides them when they are shown. */
    public void toggleAnnotationInspector(boolean animate) {
        // A second call while the dialog is showing closes it instead of opening another, which
        // makes this a toggle.
        if (inspectorDialog != null && inspectorDialog.isShowing()) {
            inspectorDialog.dismiss();
            // Dismissing also fires the dismiss listener set below, which clears the field too;
            // clearing it here keeps the state right even before that callback runs.
            inspectorDialog = null;
            return;
        }
        // Nothing is opened when no tool is active or the tool has no supported property, so an
        // empty dialog never appears.
        if (!shouldDisplayPicker()) {
            return;
        }
        // Inspectors are stacked vertically in the order buildInspectors returns them, and the
        // ScrollView below lets a long list fit on small screens.
        final LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (Inspector inspector : buildInspectors(annotationProperties.getActiveAnnotationTool(), annotationProperties.getActiveAnnotationToolVariant())) {
            content.addView(inspector.getView());
        }
        final ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(content);
        inspectorDialog = new AlertDialog.Builder(getContext()).setView(scrollView).create();
        // Clears the field whenever the dialog closes by any route, such as back or an outside
        // tap, so the next toggle opens a new dialog instead of trying to dismiss a closed one.
        inspectorDialog.setOnDismissListener(dialog -> inspectorDialog = null);
        inspectorDialog.show();
    }

    /**
     * The slider reports an int that is widened to a float, so a slider value of 5 becomes a
     * thickness of 5.0. The preferences are written first, then the controller.
     */
    private void applyThickness(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener, @Nullable final SliderPropertyView sliderPropertyView, int value) {
        final float thickness = value;
        getPreferences().setThickness(type, creatorListener, thickness);
        annotationProperties.setThickness(thickness);
    }

    /**
     * The same color is written to the preferences for this tool and variant and then to the
     * controller.
     */
    private void applyColor(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener, @Nullable final Inspector inspector, int color) {
        getPreferences().setColor(type, creatorListener, color);
        annotationProperties.setColor(color);
    }

    /**
     * The font may be null and is passed through unchanged to both the preferences and the
     * controller.
     */
    private void applyFont(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final Font font) {
        getPreferences().setFont(type, creatorListener, font);
        annotationProperties.setFont(font);
    }

    /**
     * The controller holds both line ends as one pair, so the current pair is read and only its
     * first element replaced: with ends (A, B), picking C stores (C, B).
     */
    private void applyLineStart(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final OptionPickerView optionPickerView, @Nullable final LineEndType lineEndType) {
        Pair<LineEndType, LineEndType> lineEnds = annotationProperties.getLineEnds();
        getPreferences().setLineEnds(type, creatorListener, lineEndType, lineEnds.second);
        annotationProperties.setLineEnds(lineEndType, lineEnds.second);
    }

    /**
     * Mirrors applyLineStart: with ends (A, B), picking C stores (A, C), so the start is kept.
     */
    private void applyLineEnd(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final OptionPickerView optionPickerView, @Nullable final LineEndType lineEndType) {
        Pair<LineEndType, LineEndType> lineEnds = annotationProperties.getLineEnds();
        getPreferences().setLineEnds(type, creatorListener, lineEnds.first, lineEndType);
        annotationProperties.setLineEnds(lineEnds.first, lineEndType);
    }

    /**
     * The overlay text may be null and goes to both the preferences and the controller unchanged.
     */
    private void applyOverlayText(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final TextPropertyView textPropertyView, @Nullable final String value) {
        getPreferences().setOverlayText(type, creatorListener, value);
        annotationProperties.setOverlayText(value);
    }

    /**
     * Stores the toggle state for repeating the overlay text, first in the preferences and then on
     * the controller.
     */
    private void applyRepeatOverlayText(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final TogglePropertyView togglePropertyView, boolean value) {
        getPreferences().setRepeatOverlayText(type, creatorListener, value);
        annotationProperties.setRepeatOverlayText(value);
    }

    /**
     * The selected border style item may be null and is stored as given in both places.
     */
    private void applyBorderStylePreset(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final ListPropertyView listPropertyView, @Nullable final PickerItem pickerItem) {
        getPreferences().setBorderStylePreset(type, creatorListener, pickerItem);
        annotationProperties.setBorderStylePreset(pickerItem);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasInspectors(@NonNull AnnotationTool annotationTool, @NonNull CreatorListener creatorListener) {
        // Despite its name, the flag is true for every tool except SIGNATURE and NOTE, and those
        // two never get inspectors here.
        final boolean showForNoteAnnotationOnly = annotationTool != AnnotationTool.SIGNATURE && annotationTool != AnnotationTool.NOTE;
        if (!showForNoteAnnotationOnly) {
            return false;
        }

        // Walks all annotation properties and returns true at the first one that passes
        // isNotNoteMode and is supported for this tool and variant. It returns false when none
        // does.
        for (final AnnotationProperty annotationPropertyKey : AnnotationProperty.values()) {
            if (AnnotationUtils.isNotNoteMode(annotationPropertyKey) && getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, annotationPropertyKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public List<Inspector> buildInspectors(@NonNull final AnnotationTool annotationTool, @NonNull CreatorListener creatorListener) {
        // Same exclusion as hasInspectors, so SIGNATURE and NOTE get an empty list, which keeps
        // the two methods consistent.
        final boolean showForNoteAnnotationOnly = annotationTool != AnnotationTool.SIGNATURE && annotationTool != AnnotationTool.NOTE;
        if (!showForNoteAnnotationOnly) {
            return Collections.emptyList();
        }

        final List<Inspector> inspectors = new ArrayList<>();

        // A null preview property, or one with preview turned off, means no preview is added at
        // the top.
        final PreviewProperty previewProperty = getConfiguration().get(annotationTool, creatorListener, PreviewProperty.class);
        // The annotation type is only needed by the shape style preview below.
        final AnnotationType annotationType = annotationTool.toAnnotationType();

        // Annotation preview.
        if (previewProperty != null && previewProperty.isPreviewEnabled()) {
            // At most one preview is added, chosen by tool: FREETEXT, INK or MAGIC_INK, the five
            // shape tools, or REDACTION. Any other tool gets no preview even when preview is
            // enabled.
            if (annotationTool == AnnotationTool.FREETEXT) {
                inspectors.add(new AnnotationPreviewView(getContext(), annotationProperties));
            } else if (annotationTool == AnnotationTool.INK || annotationTool == AnnotationTool.MAGIC_INK) {
                inspectors.add(new InkPreviewView(getContext(), annotationProperties));
            } else if (annotationTool == AnnotationTool.LINE ||
                    annotationTool == AnnotationTool.SQUARE ||
                    annotationTool == AnnotationTool.CIRCLE ||
                    annotationTool == AnnotationTool.POLYGON ||
                    annotationTool == AnnotationTool.POLYLINE) {
                    inspectors.add(new ShapeStylePropertyView(getContext(), annotationType, annotationProperties));
            } else if (annotationTool == AnnotationTool.REDACTION) {
                inspectors.add(new OverlayTextView(getContext(), annotationProperties));
            }
        }

        // Font.
        final Font currentFont = annotationProperties.getFont();
        // Each listener is created whether or not its property is supported; it only takes effect
        // when a picker is actually built with it.
        final FontPickerView.FontSelectionListener fontSelectionListener = font -> AnnotationInspectorController.this.applyFont(annotationTool, creatorListener, font);
        // The picker stays null when the property is unsupported or when the factory returns null,
        // and only non-null pickers are added to the list.
        Inspector fontPicker = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.FONT)) {
            final FontProperty fontProperty = getConfiguration().get(annotationTool, creatorListener, FontProperty.class);
            fontPicker = createFontPicker(fontProperty, currentFont, fontSelectionListener);
        }
        if (fontPicker != null) inspectors.add(fontPicker);

        // Overlay text.
        final String currentOverlayText = annotationProperties.getOverlayText();
        // Forwards each edited overlay text, with the view that produced it, to applyOverlayText
        // for this tool and variant.
        final TextPropertyView.OnValueChangedListener overlayTextChangedListener = (prop, value) -> AnnotationInspectorController.this.applyOverlayText(annotationTool, creatorListener, prop, value);
        Inspector textPicker = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.OVERLAY_TEXT)) {
            final OverlayTextProperty textProperty = getConfiguration().get(annotationTool, creatorListener, OverlayTextProperty.class);
            textPicker = createOverlayTextPicker(textProperty, currentOverlayText, overlayTextChangedListener);
        }
        if (textPicker != null) inspectors.add(textPicker);

        // Repeat text overlay.
        final boolean currentRepeatOverlayText = annotationProperties.getRepeatOverlayText();
        final TogglePropertyView.OnToggleChangedListener repeatOverlayTextChangedListener = (prop, value) -> AnnotationInspectorController.this.applyRepeatOverlayText(annotationTool, creatorListener, prop, value);
        Inspector togglePicker = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.REPEAT_OVERLAY_TEXT)) {
            // The repeat toggle takes its settings from OverlayTextProperty, the same property
            // class the overlay text field uses.
            final OverlayTextProperty textProperty = getConfiguration().get(annotationTool, creatorListener, OverlayTextProperty.class);
            togglePicker = createRepeatOverlayTextPicker(textProperty, currentRepeatOverlayText, repeatOverlayTextChangedListener);
        }
        if (togglePicker != null) inspectors.add(togglePicker);

        // Color.
        final int currentColor = annotationProperties.getColor();
        // Kept in a local so the single-picker check further down can compare against this exact
        // instance.
        final ColorPickerView.OnColorChangedListener onColorChangedListener = (prop, value) -> {
            AnnotationInspectorController.this.applyColor(annotationTool, creatorListener, prop, value);
        };
        Inspector colorPicker = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.COLOR)) {
            final ColorProperty colorProp = getConfiguration().get(annotationTool, creatorListener, ColorProperty.class);
            // The extra flag passes whether TEXT_SIZE is supported for this tool, so the color
            // picker is created knowing whether a text size picker also appears.
            colorPicker = createColorPicker(colorProp, currentColor,
                    getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.TEXT_SIZE), onColorChangedListener);
        }
        if (colorPicker != null) inspectors.add(colorPicker);

        // Outline Color.
        final int currentOutlineColor = annotationProperties.getOutlineColor();
        // Outline color changes go through applyOutlineColor and are kept apart from the main and
        // fill colors.
        final ColorPickerView.OnColorChangedListener onOutlineColorChangedListener = (prop, value) -> {
            AnnotationInspectorController.this.applyOutlineColor(annotationTool, creatorListener, prop, value);
        };
        Inspector outlineColorPicker = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.OUTLINE_COLOR)) {
            final OutlineColorProperty colorProp = getConfiguration().get(annotationTool, creatorListener, OutlineColorProperty.class);
            outlineColorPicker = createOutlineColorPicker(colorProp, currentOutlineColor, onOutlineColorChangedListener);
        }
        if (outlineColorPicker != null) inspectors.add(outlineColorPicker);

        // Fill Color.
        final int currentFillColor = annotationProperties.getFillColor();
        // Fill color changes go through applyFillColor; the line end fill picker further down
        // writes the same fill color value.
        final ColorPickerView.OnColorChangedListener onFillColorChangedListener = (prop, value) -> {
            AnnotationInspectorController.this.applyFillColor(annotationTool, creatorListener, prop, value);
        };
        Inspector fillColorPicker = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.FILL_COLOR)) {
            final FillColorProperty fillColorProp = getConfiguration().get(annotationTool, creatorListener, FillColorProperty.class);
            fillColorPicker = createFillColorPicker(fillColorProp, currentFillColor, onFillColorChangedListener);
        }
        if (fillColorPicker != null) inspectors.add(fillColorPicker);

        // Thickness.
        final float currentThickness = annotationProperties.getThickness();
        final SliderPropertyView.OnSliderChangedListener thicknessChangedListener = (prop, value) -> AnnotationInspectorController.this.applyThickness(annotationTool, creatorListener, prop, value);
        Inspector sliderPropertyView = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.THICKNESS)) {
            final ThicknessProperty thicknessProperty = getConfiguration().get(annotationTool, creatorListener, ThicknessProperty.class);
            sliderPropertyView = createThicknessPicker(thicknessProperty, currentThickness, thicknessChangedListener);
        }
        if (sliderPropertyView != null) inspectors.add(sliderPropertyView);

        // TextSize.
        final float currentTextSize = annotationProperties.getTextSize();
        // Text size changes reach applyTextSize as ints and are widened to floats there.
        final SliderPropertyView.OnSliderChangedListener textSizeChangedListener = (prop, value) -> AnnotationInspectorController.this.applyTextSize(annotationTool, creatorListener, prop, value);
        Inspector textSizeProperty = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.TEXT_SIZE)) {
            final TextSizeProperty sizeProp = getConfiguration().get(annotationTool, creatorListener, TextSizeProperty.class);
            textSizeProperty = createTextSizePicker(sizeProp, currentTextSize, textSizeChangedListener);
        }
        if (textSizeProperty != null) inspectors.add(textSizeProperty);

        // Border style.
        final PickerItem currentBorderStyleProperty = annotationProperties.getBorderStylePreset();
        // The selected border style item is forwarded to applyBorderStylePreset for this tool and
        // variant.
        final ListPropertyView.OnItemSelectedListener borderStyleSelectedListener = (prop, value) -> AnnotationInspectorController.this.applyBorderStylePreset(annotationTool, creatorListener, prop, value);
        Inspector listPropertyView = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.BORDER_STYLE)) {
            final BorderStyleProperty borderStyleProperty = getConfiguration().get(annotationTool, creatorListener, BorderStyleProperty.class);
            listPropertyView = createBorderStylePicker(borderStyleProperty, currentBorderStyleProperty, borderStyleSelectedListener);
        }
        if (listPropertyView != null) inspectors.add(listPropertyView);

        // For callouts the line ends are reversed: the only option picker is shown as the end,
        // but it edits the start of the line ends pair.
        if (annotationTool == AnnotationTool.FREETEXT_CALLOUT) {
            // The picker shows the first element of the pair, carries the line end caption and is
            // built with forStart false; applyLineEndAlt then replaces the first element and keeps
            // the second.
            Inspector calloutLineEndPicker = buildLineEndsPicker(annotationTool, creatorListener, annotationProperties.getLineEnds().first, LocalizationUtils.getString(getContext(), R.string.pspdf__picker_line_end), false, (optionPickerView, lineEndType) ->
                    AnnotationInspectorController.this.applyLineEndAlt(annotationTool, creatorListener, optionPickerView, lineEndType));
            if (calloutLineEndPicker != null) inspectors.add(calloutLineEndPicker);
        }

        // These types have line end and start properties.
        if (annotationTool == AnnotationTool.LINE || annotationTool == AnnotationTool.POLYLINE) {
            // Line end properties.
            final Pair<LineEndType, LineEndType> currentLineEnds = annotationProperties.getLineEnds();

            // Start and end pickers are seeded from one snapshot of the pair, while each apply
            // method rereads the pair when a choice is made, so the other end is taken from the
            // controller at that time.
            Inspector lineStartInspector = buildLineEndsPicker(annotationTool, creatorListener, currentLineEnds.first, LocalizationUtils.getString(getContext(), R.string.pspdf__picker_line_start), true, (optionPickerView, lineEndType) ->
                    AnnotationInspectorController.this.applyLineStart(annotationTool, creatorListener, optionPickerView, lineEndType));
            if (lineStartInspector != null) inspectors.add(lineStartInspector);

            Inspector lineEndInspector = buildLineEndsPicker(annotationTool, creatorListener, currentLineEnds.second, LocalizationUtils.getString(getContext(), R.string.pspdf__picker_line_end), false, (optionPickerView, lineEndType) ->
                    AnnotationInspectorController.this.applyLineEnd(annotationTool, creatorListener, optionPickerView, lineEndType));
            if (lineEndInspector != null) inspectors.add(lineEndInspector);

            // Line end fill color property.
            final int currentLineEndFillColor = annotationProperties.getFillColor();
            final ColorPickerView.OnColorChangedListener onLineEndFillColorChangedListener = (colorPickerView, color) -> {
                AnnotationInspectorController.this.applyFillColorAlt(annotationTool, creatorListener, colorPickerView, color);
            };
            Inspector lineEndFillColorPicker = null;
            // The line end fill picker depends on LINE_ENDS_FILL_COLOR support but reads its
            // settings from FillColorProperty.
            if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.LINE_ENDS_FILL_COLOR)) {
                final FillColorProperty fillColorProperty = getConfiguration().get(annotationTool, creatorListener, FillColorProperty.class);
                lineEndFillColorPicker = createLineEndsFillColorPicker(fillColorProperty, currentLineEndFillColor, onLineEndFillColorChangedListener);
            }
            if (lineEndFillColorPicker != null) inspectors.add(lineEndFillColorPicker);
        }

        // If the color picker is the only inspector, replace it with the color picker variant
        // that is created without the text size flag.
        if (inspectors.size() == 1 && inspectors.get(0) == colorPicker) {
            // Example: a tool that supports only COLOR has a list of exactly [colorPicker]. A
            // second picker built without the text size flag, whose changes go through
            // applyColorSecondary, replaces it. A preview or any other picker makes the size
            // larger than one, so no swap happens.
            final int currentColor2 = annotationProperties.getColor();
            final ColorPickerView.OnColorChangedListener onColorChangedListener2 = (prop, value) -> {
                AnnotationInspectorController.this.applyColorSecondary(annotationTool, creatorListener, prop, value);
            };
            Inspector colorPicker2 = null;
            if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.COLOR)) {
                final ColorProperty colorProp2 = getConfiguration().get(annotationTool, creatorListener, ColorProperty.class);
                colorPicker2 = createColorPicker(colorProp2, currentColor2, onColorChangedListener2);
            }
            if (colorPicker2 != null) {
                // The list holds only the old picker at this point, so removing it and adding the
                // new one leaves a single entry before the alpha picker is added.
                inspectors.remove(colorPicker);
                inspectors.add(colorPicker2);
            }
        }

        // Alpha.
        final float currentAlpha = annotationProperties.getAlpha();
        // Alpha is added after the single-picker check, so an alpha picker never stops the color
        // picker swap.
        final SliderPropertyView.OnSliderChangedListener onAlphaChangedListener = (prop, value) -> AnnotationInspectorController.this.applyAlpha(annotationTool, creatorListener, prop, value);
        Inspector alphaPicker = null;
        if (getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.ANNOTATION_ALPHA)) {
            final AlphaProperty alphaProp = getConfiguration().get(annotationTool, creatorListener, AlphaProperty.class);
            alphaPicker = createAlphaPicker(alphaProp, currentAlpha, onAlphaChangedListener);
        }
        if (alphaPicker != null) inspectors.add(alphaPicker);

        return inspectors;
    }

    /**
     * Replaces the first element of the line ends pair and keeps the second: with ends (A, B),
     * picking C stores (C, B). It is used by the callout picker, whose caption says line end.
     */
    private void applyLineEndAlt(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final OptionPickerView optionPickerView, @Nullable final LineEndType lineEndType) {
        Pair<LineEndType, LineEndType> lineEnds = annotationProperties.getLineEnds();
        getPreferences().setLineEnds(type, creatorListener, lineEndType, lineEnds.second);
        annotationProperties.setLineEnds(lineEndType, lineEnds.second);
    }

    /**
     * Writes the fill color shared with the general fill picker, to the preferences and then to
     * the controller.
     */
    private void applyFillColorAlt(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final Inspector inspector, int color) {
        getPreferences().setFillColor(type, creatorListener, color);
        annotationProperties.setFillColor(color);
    }

    /**
     * Same effect as applyColor; it is wired only to the replacement color picker created when
     * color is the sole inspector.
     */
    private void applyColorSecondary(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final Inspector inspector, int color) {
        getPreferences().setColor(type, creatorListener, color);
        annotationProperties.setColor(color);
    }

    private void applyAlpha(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final SliderPropertyView sliderPropertyView, int value) {
        // The slider works in whole percent, so a slider value of 50 becomes an alpha of 0.5 and
        // 100 becomes 1.0.
        final float alpha = value / 100.0F;
        getPreferences().setAlpha(type, creatorListener, alpha);
        annotationProperties.setAlpha(alpha);
    }

    private void applyTextSize(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final SliderPropertyView sliderPropertyView, int value) {
        // The int slider value is widened, so 12 becomes a text size of 12.0.
        final float textSize = value;
        getPreferences().setTextSize(type, creatorListener, textSize);
        annotationProperties.setTextSize(textSize);
    }

    /**
     * Records the outline color for this tool and variant, then applies it to the controller.
     */
    private void applyOutlineColor(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final Inspector inspector, int color) {
        getPreferences().setOutlineColor(type, creatorListener, color);
        annotationProperties.setOutlineColor(color);
    }

    /**
     * Records the fill color for this tool and variant, then applies it to the controller.
     */
    private void applyFillColor(@NonNull final AnnotationTool type, @NonNull final CreatorListener creatorListener,  @Nullable final Inspector inspector, int color) {
        getPreferences().setFillColor(type, creatorListener, color);
        annotationProperties.setFillColor(color);
    }

    /**
     * Returns null when LINE_ENDS is unsupported for this tool and variant, and every caller
     * checks for null before adding the result. Otherwise it builds the picker with the given
     * caption, the start or end flag and the current end type.
     */
    private Inspector buildLineEndsPicker(@NonNull final AnnotationTool annotationTool, @NonNull CreatorListener creatorListener, @NonNull final LineEndType currentLineEndType, @NonNull final String caption, boolean forStart, @NonNull final OptionPickerView.OnItemPickedListener onItemPickedListener) {
        final LineEndsProperty lineEndsProperty;
        if (!getConfiguration().isAnnotationPropertySupported(annotationTool, creatorListener, AnnotationProperty.LINE_ENDS)) {
            return null;
        }
        lineEndsProperty = getConfiguration().get(annotationTool, creatorListener, LineEndsProperty.class);
        return createLineEndsPicker(lineEndsProperty, currentLineEndType, caption, forStart, onItemPickedListener);
    }
}
