/*
 * Maps the checked radio button to an input mode of the owning CustomColorPicker by showing its
 * HSL, RGB or hex inputs. Any other checked id is ignored, including -1, which RadioGroup reports
 * when the group is cleared.
 */
package com.pspdfkit.framework.ui.inspector;

import android.widget.RadioGroup;

import com.pspdfkit.R;

/* package */ final class RadioModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CustomColorPicker owner;

    @Override
    public final void onCheckedChanged(RadioGroup it, int checkedId) {
        if (checkedId == R.id.pspdf__custom_color_picker_hsl) {
            CustomColorPicker.showHslInputs(this.owner);
        } else if (checkedId == R.id.pspdf__custom_color_picker_rgb) {
            CustomColorPicker.showRgbInputs(this.owner);
        } else if (checkedId == R.id.pspdf__custom_color_picker_hex) {
            CustomColorPicker.showHexInputs(this.owner);
        }

    }

    RadioModeChangeListener(CustomColorPicker owner) {
        this.owner = owner;
    }
}
