/*
 * Click handler bound to one palette index. It asks the ColorPaletteView to select the color at
 * that index. It forwards the palette and the index to the palette's color-picked listener only
 * when selectColorAt returns true.
 */
package com.pspdfkit.framework.ui.inspector;

import android.view.View;

/* package */ final class ColorPaletteClickListener implements View.OnClickListener {
    final ColorPaletteView palette;
    final int index;

    /* package */ ColorPaletteClickListener(ColorPaletteView palette, int index) {
        this.palette = palette;
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        if (this.palette.selectColorAt(this.index)) {
            ColorPaletteView.OnColorPickedListener listener = this.palette.getOnColorPickedListener();
            if (listener != null) {
                listener.onColorPicked(this.palette, this.index);
            }
        }

    }
}
