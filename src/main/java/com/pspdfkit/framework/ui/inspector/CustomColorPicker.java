/*
 * Keeps one current colour and three groups of inputs that all mirror it, with only the group of
 * the chosen mode visible. An edit flows through onInputChanged: the visible group is converted to
 * a colour, the colour is stored, every group is rewritten from it, and the listener may be told.
 * The refreshing flag stops that rewrite from feeding back into onInputChanged. The package-level
 * static methods are entry points that take the picker as an argument.
 */
package com.pspdfkit.framework.ui.inspector;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.pspdfkit.R;
import com.pspdfkit.framework.ui.views.ValueSliderView;
import com.pspdfkit.framework.utilities.ColorFormatter;
import com.pspdfkit.framework.utilities.LocalizationUtils;

/**
 * Lets the user set a colour of their own: as hue, saturation and lightness, as red, green and
 * blue, or as a hex value typed or pasted from the clipboard. The preview shows the new colour
 * beside the one the picker started with.
 */
public class CustomColorPicker extends LinearLayout {

    public interface ColorPickedListener {
        void onColorPicked(@ColorInt int color);
    }

    @NonNull private final ColorPreviewView preview;
    @NonNull private final LinearLayout hslInputs;
    @NonNull private final LinearLayout rgbInputs;
    @NonNull private final LinearLayout hexInputs;
    @NonNull private final ValueSliderView hueSlider;
    @NonNull private final ValueSliderView saturationSlider;
    @NonNull private final ValueSliderView lightnessSlider;
    @NonNull private final ValueSliderView redSlider;
    @NonNull private final ValueSliderView greenSlider;
    @NonNull private final ValueSliderView blueSlider;
    @NonNull private final EditText hexInput;

    /**
     * The single source of truth: the inputs only show this value, and refreshInputs rewrites them
     * from it.
     */
    @ColorInt private int currentColor;
    @Nullable private ColorPickedListener listener;
    /** Set while the inputs are written from the colour, so their change callbacks are ignored. */
    private boolean refreshing = false;
    /**
     * Chooses which group onInputChanged reads; showInputs keeps it matched to the visible group.
     */
    private Mode mode = Mode.HSL;

    private enum Mode { HSL, RGB, HEX }

    public CustomColorPicker(@NonNull Context context, @ColorInt int initialColor) {
        super(context);
        setOrientation(VERTICAL);
        this.currentColor = initialColor;

        preview = new ColorPreviewView(context);
        // Both sides of the preview start at the initial colour, and afterwards only the current
        // side changes.
        preview.setPreviousColor(initialColor);
        preview.setCurrentColor(initialColor);
        addView(preview);

        RadioGroup modeGroup = new RadioGroup(context);
        modeGroup.setOrientation(HORIZONTAL);
        modeGroup.addView(createModeButton(context, R.id.pspdf__custom_color_picker_hsl, R.string.pspdf__color_picker_hsl));
        modeGroup.addView(createModeButton(context, R.id.pspdf__custom_color_picker_rgb, R.string.pspdf__color_picker_rgb));
        modeGroup.addView(createModeButton(context, R.id.pspdf__custom_color_picker_hex, R.string.pspdf__color_picker_hex));
        addView(modeGroup);

        hslInputs = createInputGroup(context);
        // Hue runs from 0 to 360 degrees, and saturation and lightness from 0 to 100 percent.
        hueSlider = addSlider(hslInputs, "H", 360, new SliderValueChangeHandler(this));
        saturationSlider = addSlider(hslInputs, "S", 100, new SliderValueChangeHandler(this));
        lightnessSlider = addSlider(hslInputs, "L", 100, new SliderValueChangeHandler(this));

        rgbInputs = createInputGroup(context);
        // Each colour channel runs from 0 to 255.
        redSlider = addSlider(rgbInputs, "R", 255, new ChannelValueChangeHandler(this));
        greenSlider = addSlider(rgbInputs, "G", 255, new ChannelValueChangeHandler(this));
        blueSlider = addSlider(rgbInputs, "B", 255, new ValueChangeRefresher(this));

        hexInputs = createInputGroup(context);
        hexInputs.setOrientation(HORIZONTAL);
        hexInput = new EditText(context);
        hexInput.setSingleLine(true);
        hexInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        hexInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        hexInput.setOnEditorActionListener(new EditorDoneListener(this));
        hexInputs.addView(hexInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button pasteButton = new Button(context);
        pasteButton.setText(LocalizationUtils.getString(context, R.string.pspdf__paste));
        pasteButton.setOnClickListener(new ClipboardPasteClickListener(this, context));
        hexInputs.addView(pasteButton);

        modeGroup.setOnCheckedChangeListener(new RadioModeChangeListener(this));
        // Checking HSL fires the mode listener set just above; the explicit calls below make the
        // initial state independent of what that listener does.
        modeGroup.check(R.id.pspdf__custom_color_picker_hsl);
        showInputs(Mode.HSL);
        // Fills every input from the initial colour, since until now the inputs do not reflect it.
        refreshInputs();
    }

    @Nullable
    public ColorPickedListener getListener() {
        return listener;
    }

    public void setListener(@Nullable ColorPickedListener listener) {
        this.listener = listener;
    }

    @ColorInt
    public int getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(@ColorInt int color) {
        // Only the stored colour and the preview change here: the inputs keep their old values
        // until refreshInputs runs, and the listener is not told.
        this.currentColor = color;
        preview.setCurrentColor(color);
    }

    /** Reads the inputs of the shown mode into the colour, and tells the listener when asked. */
    static void onInputChanged(@NonNull CustomColorPicker picker, boolean notifyListener) {
        // Ignores the change callbacks that refreshInputs fires while it writes the inputs, which
        // would otherwise re-enter here.
        if (picker.refreshing) {
            return;
        }
        final int color;
        switch (picker.mode) {
            case HSL:
                // The sliders hold whole percent, so saturation and lightness are scaled into the
                // 0 to 1 range that ColorUtils expects; for example, S 50 becomes 0.5.
                color = ColorUtils.HSLToColor(new float[] {picker.hueSlider.getValue(), picker.saturationSlider.getValue() / 100f, picker.lightnessSlider.getValue() / 100f});
                break;
            case RGB:
                // Color.rgb always gives an opaque colour, and so does the HSL conversion, so the
                // alpha of an earlier colour is not kept.
                color = Color.rgb(picker.redSlider.getValue(), picker.greenSlider.getValue(), picker.blueSlider.getValue());
                break;
            default:
                // A '#' is added when it is missing, so 'FF0000' and '#FF0000' parse the same;
                // both six-digit RRGGBB and eight-digit AARRGGBB are accepted.
                final String text = picker.hexInput.getText().toString().trim();
                try {
                    color = Color.parseColor(text.startsWith("#") ? text : "#" + text);
                } catch (IllegalArgumentException e) {
                    // Text that does not parse, such as a half-typed value, leaves the colour and
                    // the inputs unchanged and notifies no one.
                    return;
                }
                break;
        }
        picker.setCurrentColor(color);
        // Rewrites every group, including the one just edited, so a typed 'ff0000' comes back as
        // 'FF0000' and the sliders of the hidden modes stay in step.
        refreshInputs(picker);
        // The caller's notifyListener flag lets an edit update the preview without reporting a
        // pick.
        if (notifyListener && picker.listener != null) {
            picker.listener.onColorPicked(color);
        }
    }

    @NonNull
    static ClipboardManager getClipboardManager(@NonNull CustomColorPicker picker) {
        return (ClipboardManager) picker.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Writes the current colour into every input. */
    static void refreshInputs(@NonNull CustomColorPicker picker) {
        picker.refreshInputs();
    }

    static void showHslInputs(@NonNull CustomColorPicker picker) {
        picker.showInputs(Mode.HSL);
    }

    static void showRgbInputs(@NonNull CustomColorPicker picker) {
        picker.showInputs(Mode.RGB);
    }

    static void showHexInputs(@NonNull CustomColorPicker picker) {
        picker.showInputs(Mode.HEX);
    }

    private void refreshInputs() {
        // Set before the first write and cleared after the last, so every change callback fired in
        // between is ignored by onInputChanged.
        refreshing = true;
        final float[] hsl = new float[3];
        // All the sliders are derived from the stored colour, and HSL values are rounded to whole
        // degrees and percent, so reading the HSL sliders back can give a colour slightly
        // different from currentColor.
        ColorUtils.colorToHSL(currentColor, hsl);
        hueSlider.setValue(Math.round(hsl[0]), false);
        saturationSlider.setValue(Math.round(hsl[1] * 100), false);
        lightnessSlider.setValue(Math.round(hsl[2] * 100), false);
        redSlider.setValue(Color.red(currentColor), false);
        greenSlider.setValue(Color.green(currentColor), false);
        blueSlider.setValue(Color.blue(currentColor), false);
        // Six upper-case digits, with no '#' and no alpha, in a form the hex parser accepts back.
        hexInput.setText(ColorFormatter.toHexString(currentColor, false, false));
        refreshing = false;
    }

    private void showInputs(@NonNull Mode mode) {
        this.mode = mode;
        hslInputs.setVisibility(mode == Mode.HSL ? View.VISIBLE : View.GONE);
        rgbInputs.setVisibility(mode == Mode.RGB ? View.VISIBLE : View.GONE);
        hexInputs.setVisibility(mode == Mode.HEX ? View.VISIBLE : View.GONE);
    }

    @NonNull
    private static RadioButton createModeButton(@NonNull Context context, int id, int labelRes) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setText(LocalizationUtils.getString(context, labelRes));
        return button;
    }

    @NonNull
    private LinearLayout createInputGroup(@NonNull Context context) {
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(VERTICAL);
        // Each group is added to the picker as soon as it is created, so the groups stack below
        // the mode buttons in creation order: HSL, RGB, hex.
        addView(group, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return group;
    }

    @NonNull
    private static ValueSliderView addSlider(@NonNull LinearLayout group, @NonNull String label, int max, @NonNull kotlin.jvm.functions.Function1<Integer, kotlin.Unit> listener) {
        ValueSliderView slider = new ValueSliderView(group.getContext());
        slider.configure(label, 0, max, 0);
        slider.setListener(listener);
        group.addView(slider);
        return slider;
    }
}
