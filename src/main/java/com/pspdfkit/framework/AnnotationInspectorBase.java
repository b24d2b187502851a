/*
 * Shared base for inspector builders: subclasses decide per annotation tool whether any property
 * can be inspected and build the list of Inspector views, using the protected factories here for
 * each property. Every colour factory ends in the same scrolling palette picker, sliders round the
 * current float value to whole steps, and list pickers get fixed item lists. The context, the
 * preference store and the configuration registry are set once and exposed through getters for
 * subclasses and callers.
 */
package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.configuration.AlphaProperty;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.configuration.BorderStyleProperty;
import com.pspdfkit.annotations.configuration.ColorProperty;
import com.pspdfkit.annotations.configuration.FillColorProperty;
import com.pspdfkit.annotations.configuration.FontProperty;
import com.pspdfkit.annotations.configuration.LineEndsProperty;
import com.pspdfkit.annotations.configuration.OutlineColorProperty;
import com.pspdfkit.annotations.configuration.OverlayTextProperty;
import com.pspdfkit.annotations.configuration.TextSizeProperty;
import com.pspdfkit.annotations.configuration.ThicknessProperty;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.framework.utilities.LocalizationUtils;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.Inspector;
import com.pspdfkit.ui.inspector.color.ColorPickerScrollView;
import com.pspdfkit.ui.inspector.color.ColorPickerView;
import com.pspdfkit.ui.inspector.color.FontPickerView;
import com.pspdfkit.ui.inspector.color.ListPropertyView;
import com.pspdfkit.ui.inspector.color.OptionPickerView;
import com.pspdfkit.ui.inspector.color.PickerItem;
import com.pspdfkit.ui.inspector.color.SliderPropertyView;
import com.pspdfkit.ui.inspector.color.TextPropertyView;
import com.pspdfkit.ui.inspector.color.TogglePropertyView;
import com.pspdfkit.ui.specialmode.controller.AnnotationTool;
import com.pspdfkit.ui.specialmode.controller.CreatorListener;

import java.util.Arrays;
import java.util.List;

/**
 * Base of the controllers that build the property inspectors for an annotation tool: it holds the context, the
 * user's remembered values per tool and the configuration saying which properties each tool supports.
 */
public abstract class AnnotationInspectorBase {
    /**
     * Used to build every picker view and to look up their localized captions.
     */
    @NonNull private final Context context;
    /**
     * Exposed through getPreferences; the factories here do not read it.
     */
    @NonNull private final AnnotationPreferencesManager preferences;
    /**
     * Exposed through getConfiguration; none of the factories here read it.
     */
    @NonNull private final AnnotationConfigurationRegistry configuration;

    protected AnnotationInspectorBase(@NonNull Context context, @NonNull AnnotationPreferencesManager preferences,
                                      @NonNull AnnotationConfigurationRegistry configuration) {
        this.context = context;
        this.preferences = preferences;
        this.configuration = configuration;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public AnnotationPreferencesManager getPreferences() {
        return preferences;
    }

    @NonNull
    public AnnotationConfigurationRegistry getConfiguration() {
        return configuration;
    }

    /** Whether the tool has at least one property to inspect. */
    public abstract boolean hasInspectors(@NonNull AnnotationTool annotationTool, @NonNull CreatorListener creatorListener);

    /** The inspectors of the tool's supported properties. */
    @NonNull
    public abstract List<Inspector> buildInspectors(@NonNull AnnotationTool annotationTool, @NonNull CreatorListener creatorListener);

    // The property pickers the inspectors are built from. The configuration's properties carry no
    // ranges or lists of their own: the pickers offer the framework's defaults.

    @NonNull
    protected Inspector createFontPicker(@Nullable FontProperty fontProperty, @Nullable Font currentFont,
                                         @NonNull FontPickerView.FontSelectionListener listener) {
        // Lists the fonts the service locator's system font manager reports as available, with
        // currentFont passed as the current choice.
        return new FontPickerView(context, ServiceLocator.getSystemFontManager().getAvailableFonts(), currentFont, listener);
    }

    @NonNull
    protected Inspector createOverlayTextPicker(@Nullable OverlayTextProperty overlayTextProperty, @Nullable String currentText,
                                                @NonNull TextPropertyView.OnValueChangedListener listener) {
        // A null current text starts the field empty.
        return new TextPropertyView(context, LocalizationUtils.getString(context, R.string.pspdf__picker_overlay_text),
                currentText != null ? currentText : "", listener);
    }

    @NonNull
    protected Inspector createRepeatOverlayTextPicker(@Nullable OverlayTextProperty overlayTextProperty, boolean repeatOverlayText,
                                                      @NonNull TogglePropertyView.OnToggleChangedListener listener) {
        // The caption and the labels for the two states all come from localized strings.
        return new TogglePropertyView(context, LocalizationUtils.getString(context, R.string.pspdf__picker_repeat_overlay_text),
                LocalizationUtils.getString(context, R.string.pspdf__on), LocalizationUtils.getString(context, R.string.pspdf__off),
                repeatOverlayText, listener);
    }

    /** A colour picker; textSizeSupported tells that the tool's colour is a text colour. */
    @NonNull
    protected Inspector createColorPicker(@Nullable ColorProperty colorProperty, int currentColor, boolean textSizeSupported,
                                          @NonNull ColorPickerView.OnColorChangedListener listener) {
        return createColorPickerView(currentColor, listener);
    }

    @NonNull
    protected Inspector createColorPicker(@Nullable ColorProperty colorProperty, int currentColor,
                                          @NonNull ColorPickerView.OnColorChangedListener listener) {
        // All colour factories, whatever property they are for, delegate to createColorPickerView,
        // so they offer the same palette.
        return createColorPickerView(currentColor, listener);
    }

    @NonNull
    protected Inspector createOutlineColorPicker(@Nullable OutlineColorProperty outlineColorProperty, int currentColor,
                                                 @NonNull ColorPickerView.OnColorChangedListener listener) {
        return createColorPickerView(currentColor, listener);
    }

    @NonNull
    protected Inspector createFillColorPicker(@Nullable FillColorProperty fillColorProperty, int currentColor,
                                              @NonNull ColorPickerView.OnColorChangedListener listener) {
        return createColorPickerView(currentColor, listener);
    }

    @NonNull
    protected Inspector createLineEndsFillColorPicker(@Nullable FillColorProperty fillColorProperty, int currentColor,
                                                      @NonNull ColorPickerView.OnColorChangedListener listener) {
        return createColorPickerView(currentColor, listener);
    }

    @NonNull
    private Inspector createColorPickerView(int currentColor, @NonNull ColorPickerView.OnColorChangedListener listener) {
        // The palette is always AnnotationUtils.DEFAULT_COLORS, with currentColor as the initial
        // choice.
        final ColorPickerScrollView picker = new ColorPickerScrollView(context, AnnotationUtils.DEFAULT_COLORS, currentColor, true);
        // Adapts the scroll view's pick callback to the caller's OnColorChangedListener, passing
        // the view and the colour unchanged.
        picker.setOnColorPickedListener((view, color) -> listener.onColorChanged(view, color));
        return picker;
    }

    /** Thickness in points, 1 to 40. */
    @NonNull
    protected Inspector createThicknessPicker(@Nullable ThicknessProperty thicknessProperty, float currentThickness,
                                              @NonNull SliderPropertyView.OnSliderChangedListener listener) {
        // Math.round maps the float thickness to a slider step, so 2.6 starts the slider at 3 and
        // 2.4 at 2.
        return new SliderPropertyView(context, LocalizationUtils.getString(context, R.string.pspdf__picker_thickness),
                1, 40, Math.round(currentThickness), listener);
    }

    /** Text size in points, 4 to 72. */
    @NonNull
    protected Inspector createTextSizePicker(@Nullable TextSizeProperty textSizeProperty, float currentTextSize,
                                             @NonNull SliderPropertyView.OnSliderChangedListener listener) {
        // Same rounding: a text size of 10.5 starts the slider at 11.
        return new SliderPropertyView(context, LocalizationUtils.getString(context, R.string.pspdf__picker_text_size),
                4, 72, Math.round(currentTextSize), listener);
    }

    /** Opacity in percent (the listener gets 0 to 100). */
    @NonNull
    protected Inspector createAlphaPicker(@Nullable AlphaProperty alphaProperty, float currentAlpha,
                                          @NonNull SliderPropertyView.OnSliderChangedListener listener) {
        // Alpha is multiplied by 100 before rounding, so 0.5 starts the slider at 50.
        return new SliderPropertyView(context, LocalizationUtils.getString(context, R.string.pspdf__picker_opacity),
                0, 100, Math.round(currentAlpha * 100), listener);
    }

    /** Solid, three dash patterns and the cloudy border. */
    @NonNull
    protected Inspector createBorderStylePicker(@Nullable BorderStyleProperty borderStyleProperty, @Nullable PickerItem currentBorderStyle,
                                                @NonNull ListPropertyView.OnItemSelectedListener listener) {
        // Items appear in this order: the default item; dashed patterns with dash arrays 1-1, 3-3
        // and 6-6; then a solid style with the cloudy effect, 1f as its third argument and no dash
        // array.
        final List<PickerItem> items = Arrays.asList(
                PickerItem.DEFAULT,
                new PickerItem(BorderStyle.DASHED, BorderEffect.NO_EFFECT, 0f, Arrays.asList(1, 1)),
                new PickerItem(BorderStyle.DASHED, BorderEffect.NO_EFFECT, 0f, Arrays.asList(3, 3)),
                new PickerItem(BorderStyle.DASHED, BorderEffect.NO_EFFECT, 0f, Arrays.asList(6, 6)),
                new PickerItem(BorderStyle.SOLID, BorderEffect.CLOUDY, 1f, null));
        return new ListPropertyView(context, LocalizationUtils.getString(context, R.string.pspdf__picker_line_style),
                items, currentBorderStyle, listener);
    }

    @NonNull
    protected Inspector createLineEndsPicker(@Nullable LineEndsProperty lineEndsProperty, @NonNull LineEndType currentLineEnd,
                                             @NonNull String caption, boolean forStart, @NonNull OptionPickerView.OnItemPickedListener listener) {
        // Offers every LineEndType in declaration order; the caller supplies the caption, and
        // forStart is handed straight to the view.
        return new OptionPickerView(context, caption, Arrays.asList(LineEndType.values()), currentLineEnd, forStart, listener);
    }
}
