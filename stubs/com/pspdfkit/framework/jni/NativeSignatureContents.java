// Stand-in for the PDF engine's native signature contents: the engine asks it to sign data.
package com.pspdfkit.framework.jni;

public abstract class NativeSignatureContents {
    public abstract byte[] signData(byte[] dataToSign);
}
