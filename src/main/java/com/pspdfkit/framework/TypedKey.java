/*
 * Provides typed keys: each constant is its own instance, and the type parameter records the type
 * of value stored under that key. cast turns an untyped Object into that type, so callers avoid a
 * separate cast at each use. No equals or hashCode is overridden, so keys are told apart by
 * reference. COLOR and intValueKeyF are both TypedKey<Integer>, yet they are different keys.
 */
package com.pspdfkit.framework;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.settings.options.ColorOption;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.color.PickerItem;

import java.util.EnumSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The class is final and has only the implicit constructor, so new keys come from the constants
 * below.
 */
public final class TypedKey<T> {

    /**
     * The value stored under this key is a set of annotation properties.
     */
    public static final TypedKey<EnumSet<AnnotationProperty>> annotationTypesKey = new TypedKey<>();

    public static final TypedKey<Boolean> enabledKey = new TypedKey<>();
    public static final TypedKey<Boolean> visibleKey = new TypedKey<>();

    /**
     * COLOR carries a single int value, and AVAILABLE_COLORS carries a list of int values.
     */
    public static final TypedKey<Integer> COLOR = new TypedKey<>();
    public static final TypedKey<List<Integer>> AVAILABLE_COLORS = new TypedKey<>();
    public static final TypedKey<Integer> intValueKeyF = new TypedKey<>();
    public static final TypedKey<List<Integer>> intListKeyG = new TypedKey<>();

    public static final TypedKey<Integer> intValueKeyH = new TypedKey<>();
    public static final TypedKey<List<Integer>> intListKeyI = new TypedKey<>();
    public static final TypedKey<Boolean> optionJ = new TypedKey<>();

    public static final TypedKey<Float> floatKeyK = new TypedKey<>();
    public static final TypedKey<Float> floatKeyL = new TypedKey<>();
    public static final TypedKey<Float> floatKeyM = new TypedKey<>();
    public static final TypedKey<Float> floatKeyN = new TypedKey<>();
    public static final TypedKey<Float> floatKeyO = new TypedKey<>();
    public static final TypedKey<Float> floatKeyP = new TypedKey<>();
    public static final TypedKey<Float> floatKeyQ = new TypedKey<>();
    public static final TypedKey<Float> floatKeyR = new TypedKey<>();
    public static final TypedKey<Float> floatKeyS = new TypedKey<>();

    public static final TypedKey<Boolean> booleanKeyT = new TypedKey<>();
    public static final TypedKey<ColorOption> colorKeyU = new TypedKey<>();
    public static final TypedKey<PickerItem> inspectorItemKeyV = new TypedKey<>();
    public static final TypedKey<List<PickerItem>> inspectorItemListKeyW = new TypedKey<>();
    /**
     * The value is a start and end pair of line end types, in the androidx Pair form.
     */
    public static final TypedKey<androidx.core.util.Pair<LineEndType, LineEndType>> colorPairKeyX = new TypedKey<>();
    public static final TypedKey<List<LineEndType>> colorListKeyY = new TypedKey<>();
    public static final TypedKey<Font> colorItemKeyZ = new TypedKey<>();
    public static final TypedKey<List<Font>> colorItemListKeyA = new TypedKey<>();
    /**
     * The value is the list of stamp picker items.
     */
    public static final TypedKey<List<StampPickerItem>> STAMP_PICKER_ITEMS = new TypedKey<>();
    public static final TypedKey<Boolean> booleanKeyC = new TypedKey<>();

    public static final TypedKey<String> stringKeyD = new TypedKey<>();
    public static final TypedKey<String> stringKeyE = new TypedKey<>();
    public static final TypedKey<List<String>> stringListKeyF = new TypedKey<>();
    public static final TypedKey<Integer> intKeyG = new TypedKey<>();
    public static final TypedKey<Integer> intKeyH = new TypedKey<>();
    public static final TypedKey<Boolean> booleanKeyI = new TypedKey<>();
    public static final TypedKey<Boolean> booleanKeyJ = new TypedKey<>();

    /**
     * A null argument is rejected by the Kotlin null check. The cast itself is unchecked because
     * of type erasure, so a value of the wrong type only fails later, where the result is used as
     * T.
     */
    public final T cast(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        return (T) obj;
    }
}
