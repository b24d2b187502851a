/*
 * Reads the clipboard when the user clicks, parses the text as a color and applies it to the
 * owning CustomColorPicker. On success it sets the picker's current color, refreshes the picker's
 * inputs and notifies its listener. Text that Color.parseColor rejects shows a short localized
 * toast instead. Nothing happens if the clipboard is empty or holds neither plain text nor HTML.
 */
package com.pspdfkit.framework.ui.inspector;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.LocalizationUtils;

/* package */ final class ClipboardPasteClickListener implements View.OnClickListener {
    final CustomColorPicker owner;
    final Context context;

    @Override
    public final void onClick(View it) {
        ClipData clipData = CustomColorPicker.getClipboardManager(this.owner).getPrimaryClip();
        if (clipData != null) {
            // Clips of any other MIME type are ignored without feedback.
            if (clipData.getDescription().hasMimeType("text/plain") || clipData.getDescription().hasMimeType("text/html")) {
                // Only the first item is read; any further items are ignored.
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence text = item.getText();

                try {
                    // A missing leading '#' is added, so "ff0000" becomes "#ff0000", which parses
                    // as opaque red; text that already starts with '#' is used unchanged.
                    CharSequence hexText = kotlin.text.StringsKt.startsWith(text, '#', false) ?
                            text :
                            (new StringBuilder())
                                    .append('#')
                                    .append(text)
                                    .toString();
                    int color = Color.parseColor(hexText.toString());
                    this.owner.setCurrentColor(color);
                    // Runs after setCurrentColor so that the refresh works from the pasted color.
                    CustomColorPicker.refreshInputs(this.owner);
                    CustomColorPicker.ColorPickedListener listener = this.owner.getListener();
                    if (listener != null) {
                        listener.onColorPicked(color);
                    }
                } catch (IllegalArgumentException e) {
                    Toast.makeText(this.context  , LocalizationUtils.getString(this.context, R.string.pspdf__color_picker_invalid_color_value), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    ClipboardPasteClickListener(CustomColorPicker owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
