// Stand-in for the PDF engine's native X.509 parse options.
package com.pspdfkit.framework.jni;

public enum NativeX509ParseOptions {
    ALLOWCACERTIFICATES
}
