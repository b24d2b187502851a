// Stand-in for the PDF engine's native licence. No licence is installed here, so it supports no
// feature: every feature check is refused.
package com.pspdfkit.framework.jni;

import java.util.EnumSet;

public final class NativeLicense {
    private static final NativeLicense LICENSE = new NativeLicense();

    private NativeLicense() {
    }

    public static NativeLicense license() {
        return LICENSE;
    }

    /** Always false: no licence, no feature. */
    public boolean supportsFeatures(EnumSet<NativeLicenseFeatures> features) {
        return false;
    }

    /** The licence as the engine reports it: none is installed. */
    public static String rawJsonString() {
        return "{\"licensed\":false,\"features\":[]}";
    }
}
