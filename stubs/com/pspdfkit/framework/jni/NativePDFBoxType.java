// Stand-in for the PDF engine's native page box type.
package com.pspdfkit.framework.jni;

public enum NativePDFBoxType {
    MEDIABOX, CROPBOX, BLEEDBOX, TRIMBOX, ARTBOX
}
