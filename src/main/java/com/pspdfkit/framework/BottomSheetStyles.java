/*
 * Reads the property inspector's styled attributes from a context's theme. The class only holds a
 * static helper, and the private constructor keeps it from being created.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.pspdfkit.R;

/**
 * Style of the bottom sheets that hold the property inspectors, read from the theme's property inspector style.
 */
public final class BottomSheetStyles {

    private BottomSheetStyles() {
    }

    /**
     * The property inspector attributes of the context's theme; the caller recycles the array.
     */
    @NonNull
    public static TypedArray getPropertyInspectorAttributes(@NonNull Context context) {
        // The attribute set is null, so values come only from the theme's property inspector style
        // attribute. When the theme does not set that attribute, they come from the default
        // property inspector style.
        return context.getTheme().obtainStyledAttributes(null, R.styleable.pspdf__PropertyInspector,
                R.attr.pspdf__propertyInspectorStyle, R.style.PSPDFKit_PropertyInspector);
    }
}
