/*
 * Supplies a do-nothing boolean callback, used as FullscreenListener.NO_OP.
 */
package com.calrizo.calrizo.ui.utils;

public final class NoOpHelper {
    
    public static void ignore(boolean ignored) {

    }
}
