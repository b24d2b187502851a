/*
 * Immutable value object for one border preset: fields are set once, the dash pattern is wrapped
 * read-only, and equals and hashCode agree on all four fields.
 */
package com.pspdfkit.ui.inspector.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;

import java.util.Collections;
import java.util.List;

/**
 * A border style preset offered by the border style picker: the border style, its effect (cloudy
 * or none), the cloud intensity and the dash pattern of dashed borders.
 */
public final class PickerItem {

    /** Plain solid border. */
    public static final PickerItem DEFAULT = new PickerItem(BorderStyle.SOLID, BorderEffect.NO_EFFECT, 0f, null);

    @NonNull private final BorderStyle borderStyle;
    @NonNull private final BorderEffect borderEffect;
    private final float cloudIntensity;
    @Nullable private final List<Integer> dashPattern;

    public PickerItem(@NonNull BorderStyle borderStyle, @NonNull BorderEffect borderEffect, float cloudIntensity, @Nullable List<Integer> dashPattern) {
        this.borderStyle = borderStyle;
        this.borderEffect = borderEffect;
        this.cloudIntensity = cloudIntensity;
        // The list is wrapped, not copied, so callers get an unmodifiable view of it; null stays
        // null, meaning no dash pattern.
        this.dashPattern = dashPattern == null ? null : Collections.unmodifiableList(dashPattern);
    }

    @NonNull
    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    @NonNull
    public BorderEffect getBorderEffect() {
        return borderEffect;
    }

    public float getCloudIntensity() {
        return cloudIntensity;
    }

    @Nullable
    public List<Integer> getDashPattern() {
        return dashPattern;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PickerItem)) return false;
        PickerItem that = (PickerItem) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // floatToIntBits in hashCode so equal items hash the same.
        return Float.compare(that.cloudIntensity, cloudIntensity) == 0 && borderStyle == that.borderStyle
                && borderEffect == that.borderEffect
                && (dashPattern == null ? that.dashPattern == null : dashPattern.equals(that.dashPattern));
    }

    @Override
    public int hashCode() {
        int result = borderStyle.hashCode();
        result = 31 * result + borderEffect.hashCode();
        result = 31 * result + Float.floatToIntBits(cloudIntensity);
        // Standard 31-multiplier combination; a null pattern adds 0.
        result = 31 * result + (dashPattern != null ? dashPattern.hashCode() : 0);
        return result;
    }
}
