/*
 * Bridges native document processing to RxJava and builds the security options for a native save.
 * The processor delegate turns native callbacks into emitter signals: progress becomes
 * ProcessorProgress items, completion completes the stream, and errors fail it. Subscriber
 * cancellation is reported back through isCanceled. The security helper returns null when the
 * document already matches the settings, and otherwise requires the document-editing license
 * feature.
 */
package com.pspdfkit.framework;

import com.pspdfkit.document.processor.PdfProcessorException;
import com.pspdfkit.document.processor.progress.ProcessorProgress;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.framework.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.framework.jni.NativePDFVersion;
import com.pspdfkit.framework.jni.NativeProcessorDelegate;
import com.pspdfkit.framework.jni.NativeProcessorErrorType;
import kotlin.jvm.internal.Intrinsics;
import com.pspdfkit.document.DocumentSecuritySettings;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.FlowableEmitter;
import com.pspdfkit.document.PdfDocument;

public class DocumentProcessingHelper {
    public static NativeProcessorDelegate createProcessorDelegate(final FlowableEmitter<? super ProcessorProgress> emitter) {
        return new NativeProcessorDelegate() {
            @Override
            public void completion(boolean success, String str) {
                // The success flag and message are ignored; only error fails the stream.
                emitter.onComplete();
            }

            @Override
            public void error(NativeProcessorErrorType nativeProcessorErrorType, String str) {
                // Nothing is logged or emitted after cancellation; an onError on a cancelled
                // Flowable emitter would otherwise go to the global RxJava error handler.
                if (!emitter.isCancelled()) {
                    PdfLog.w("PSPDFKit.Processor", StringConcatUtils.createStringBuilder("Error while processing document [").append(nativeProcessorErrorType.toString()).append("] ").append(str).toString(), new Object[0]);
                    emitter.onError(new PdfProcessorException(str));
                }
            }

            @Override
            public boolean isCanceled() {
                // Lets the native side see that the downstream subscriber has cancelled.
                return emitter.isCancelled();
            }

            @Override
            public void progress(int pageIndex, int numPages) {
                // Page index and page count are passed through unchanged.
                emitter.onNext(new ProcessorProgress(pageIndex, numPages));
            }
        };
    }

    public static NativeDocumentSecurityOptions createSecurityOptions(PdfDocument pdfDocument, DocumentSecuritySettings documentSecuritySettings) {
        // A null document gives null, the same result as the no-change case below.
        if (pdfDocument == null) {
            return null;
        }
        // Nothing to change when password, version and permissions already match the document.
        if (Intrinsics.areEqual(pdfDocument.getPassword(), documentSecuritySettings.getPassword()) && documentSecuritySettings.getPdfVersion().getMajorVersion() == pdfDocument.getPdfVersion().getMajorVersion() && documentSecuritySettings.getPdfVersion().getMinorVersion() == pdfDocument.getPdfVersion().getMinorVersion() && documentSecuritySettings.getPermissions().equals(pdfDocument.getPermissions())) {
            return null;
        }
        if (ServiceLocator.getFeatureLicenseChecker().hasDocumentEditing()) {
            // The settings password fills both password arguments, the key length comes from the
            // chosen PDF version, major and minor versions are cast to byte, and the last argument
            // is null.
            return new NativeDocumentSecurityOptions(documentSecuritySettings.getPassword(), documentSecuritySettings.getPassword(), documentSecuritySettings.getPdfVersion().getEncryptionKeyLength(), PermissionsEncoder.toNativePermissions(documentSecuritySettings.getPermissions()), new NativePDFVersion((byte) documentSecuritySettings.getPdfVersion().getMajorVersion(), (byte) documentSecuritySettings.getPdfVersion().getMinorVersion()), null);
        }
        // Reached only when something differs and the license lacks document editing.
        throw new InvalidPSPDFKitLicenseException("Changing document password, permissions or PDF version requires document editor feature in your license!");
    }
}
