package com.pspdfkit.framework;

import com.pspdfkit.forms.InputFormat;

public final class ModeSwitchMap {
    /**
     * Maps each InputFormat ordinal to a switch case: 1 NUMBER, 2 DATE, 3 TIME, and 0 for any other
     * type.
     */
    public static final int[] $SwitchMap$com$pspdfkit$formatting$InputFormat = new int[InputFormat.values().length];

    static {
        $SwitchMap$com$pspdfkit$formatting$InputFormat[InputFormat.NUMBER.ordinal()] = 1;
        $SwitchMap$com$pspdfkit$formatting$InputFormat[InputFormat.DATE.ordinal()] = 2;
        $SwitchMap$com$pspdfkit$formatting$InputFormat[InputFormat.TIME.ordinal()] = 3;
    }
}
