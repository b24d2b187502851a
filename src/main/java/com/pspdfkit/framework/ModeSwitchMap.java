package com.pspdfkit.framework;

import com.pspdfkit.formatting.FormatType;

public final class ModeSwitchMap {
    /**
     * Maps each FormatType ordinal to a switch case: 1 NUMBER, 2 DATE, 3 TIME, and 0 for any other
     * type.
     */
    public static final int[] $SwitchMap$com$pspdfkit$formatting$FormatType = new int[FormatType.values().length];

    static {
        $SwitchMap$com$pspdfkit$formatting$FormatType[FormatType.NUMBER.ordinal()] = 1;
        $SwitchMap$com$pspdfkit$formatting$FormatType[FormatType.DATE.ordinal()] = 2;
        $SwitchMap$com$pspdfkit$formatting$FormatType[FormatType.TIME.ordinal()] = 3;
    }
}
