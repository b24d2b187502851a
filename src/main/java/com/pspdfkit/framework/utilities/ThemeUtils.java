/*
 * Reads values from the context's current theme and falls back to given resource ids when an
 * attribute is not set.
 */
package com.pspdfkit.framework.utilities;

import com.pspdfkit.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;


@KeepAllowObfuscation
public class ThemeUtils {
    public static int getBackgroundColor(Context context) {
        return resolveColor(context, android.R.attr.colorBackground, R.color.pspdf__color_white);
    }

    public static int getThemeResourceId(Context context, int i, int i2) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{i});
        int resourceId = obtainStyledAttributes.getResourceId(0, i2);
        // The TypedArray must be recycled after reading, so the id is copied out first.
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public static int resolveColor(Context context, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so a theme attribute that points at a color resource yields the
        // final color value.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue.data;
        }
        return ContextCompat.getColor(context, i2);
    }

    public static int resolveAttributeData(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // An attribute that does not resolve leaves data at its default of 0.
        context.getTheme().resolveAttribute(i, typedValue, true);
        return typedValue.data;
    }
}
