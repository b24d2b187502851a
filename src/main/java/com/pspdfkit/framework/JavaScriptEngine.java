/*
 * Creates the native JavaScript virtual machine, first copying a script bundle from the app's
 * assets into a local directory and passing that path in. If no app context is registered or the
 * copy throws IOException, the machine is still created, with a null path, and a warning is
 * logged.
 */
package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.framework.jni.NativeJSVirtualMachine;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.utils.PdfLog;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class JavaScriptEngine {
    private final NativeJSVirtualMachine virtualMachine;

    public JavaScriptEngine() {
        File file;
        try {
            Context appContext = ServiceLocator.getAppContext();
            // There is no app context before ServiceLocator.setAppContext runs or after
            // ServiceLocator.release, so nothing can be copied then.
            if (appContext != null) {
                file = CommonUtils.copyAssetsDirectory(appContext, CommonUtils.getPspdfkitPrefixedPath("dist"), "dist");
            } else {
                file = null;
            }
        } catch (IOException unused) {
            file = null;
        }
        if (file == null) {
            PdfLog.w("PSPDFKit.JavaScript", "The JavaScript API minified bundle is not available on this platform. PDFs containing JavaScript may not work correctly.", new Object[0]);
        }
        NativeJSVirtualMachine create = NativeJSVirtualMachine.create(file != null ? file.getAbsolutePath() : null);
        // The field has a non-null Kotlin type, so a null returned by create fails here rather
        // than on later use.
        Intrinsics.checkExpressionValueIsNotNull(create, "NativeJSVirtualMachine.c…e(initPath?.absolutePath)");
        this.virtualMachine = create;
    }

    public final NativeJSVirtualMachine getVirtualMachine() {
        return this.virtualMachine;
    }
}
