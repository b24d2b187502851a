/*
 * Drives signing of PDF signature form fields from a click to a finished signature. A click either
 * shows the info of a digitally signed field, selects an ink signature already over it, or opens
 * the signature picker. The picked signature is added to the field's page as an ink annotation. If
 * a registered signer matches the signature, the signer dialog opens for that field. The shared
 * state is pendingFormElement (set on click, consumed on pick) and signingAnnotation (the ink
 * awaiting signing, removed on cancel). saveState() and restoreState() carry both across
 * recreation as annotation references, which are resolved once the document loads after attach().
 */
package com.pspdfkit.framework;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.settings.ViewerConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.forms.SignatureFormElement;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.listeners.DefaultDocumentListener;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.listeners.DocumentSigningListener;
import com.pspdfkit.signatures.Signature;
import com.pspdfkit.signatures.SignatureManager;
import com.pspdfkit.signatures.signers.Signer;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.forms.listeners.FormElementClickDefaults;
import com.pspdfkit.ui.editing.manager.FormManager;
import com.pspdfkit.ui.signature.SignatureInfoDialog;
import com.pspdfkit.ui.signature.SignatureOptions;
import com.pspdfkit.ui.signature.SignatureOptionsHelper;
import com.pspdfkit.ui.signature.SignaturePickerFragment;
import com.pspdfkit.ui.signature.SignatureSignerDialog;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;

public class SignatureFormSigningHandler implements FormManager.OnFormElementClickedListener, DocumentSigningListener, SignaturePickerFragment.OnSignaturePickedListener {
    private InternalPdfDocument document;
    /**
     * Restored from the bundle and only resolved in onDocumentReady(), because it needs the loaded
     * document.
     */
    private AnnotationReference formElementBeingSigned;
    /**
     * Registered by attach() and removed by release(). Its callback is the only path to
     * onDocumentReady().
     */
    private final DocumentListener documentLoadedListener = new DefaultDocumentListener() {
        @Override
        public void onDocumentLoaded(PdfDocument document) {
            SignatureFormSigningHandler.this.onDocumentReady((InternalPdfDocument) document);
        }
    };
    private Disposable documentSubscription;
    private AnnotationReference inkAnnotationUsedForSigning;
    /**
     * Set when the picker is shown, read by onSignaturePicked() and saveState(), and cleared only
     * once the signer dialog opens.
     */
    private SignatureFormElement pendingFormElement;
    private final AnnotationEventDispatcher annotationHistory;
    private final PdfFragment pdfFragment;
    /**
     * The ink annotation handed to the signer dialog. It is kept so that cancelling can remove it
     * from the page and saveState() can persist it.
     */
    private InkAnnotation signingAnnotation;
    /**
     * When null, this handler itself receives the signing callbacks.
     */
    private DocumentSigningListener signingListener;

    public SignatureFormSigningHandler(PdfFragment pdfFragment, AnnotationEventDispatcher annotationEventDispatcher) {
        Preconditions.checkNotNull(pdfFragment, "pdfFragment");
        this.pdfFragment = pdfFragment;
        this.annotationHistory = annotationEventDispatcher;
    }

    /**
     * Re-binds an already shown picker fragment to this handler after recreation, using the
     * fragment's signature storage. It runs only when a pending field was restored.
     */
    private void onFormElementSelected(FormElement formElement) throws Exception {
        this.pendingFormElement = (SignatureFormElement) formElement;
        if (this.pendingFormElement != null) {
            SignaturePickerFragment.restore(this.pdfFragment.requireFragmentManager(), this, this.pdfFragment.getSignatureStorage());
        }
    }

    /**
     * Reconnects a restored signer dialog. The listener is re-attached only when an ink annotation
     * was restored, but the document is attached in every case.
     */
    private void showSigningDialog(InternalPdfDocument pdfDocument) throws Exception {
        if (this.signingAnnotation != null) {
            DocumentSigningListener documentSigningListener = this.signingListener;
            if (documentSigningListener == null) {
                documentSigningListener = this;
            }
            SignatureSignerDialog.attachDocumentSigningListener(this.pdfFragment.requireFragmentManager(), documentSigningListener);
        }
        SignatureSignerDialog.attachDocument(this.pdfFragment.requireFragmentManager(), pdfDocument);
    }

    public void attach() {
        this.pdfFragment.addDocumentListener(this.documentLoadedListener);
    }

    @Override
    public void onDismiss() {
        // Cancels any pending restore subscription so its callbacks no longer reach the picker or
        // dialog.
        FrameworkUtilsKt.disposeQuietly(this.documentSubscription);
        this.documentSubscription = null;
    }

    private void onDocumentReady(InternalPdfDocument pdfDocument) {
        // Without annotation editing the saved references are never resolved, so nothing is
        // restored.
        if (ServiceLocator.getFeatureLicenseChecker().hasAnnotationEditing()) {
            Preconditions.checkNotNull(pdfDocument, "document");
            if (this.pdfFragment.isAdded()) {
                this.document = pdfDocument;
                AnnotationReference annotationReference = this.inkAnnotationUsedForSigning;
                if (annotationReference != null) {
                    // blockingGet resolves on the calling thread, so signingAnnotation is set
                    // before the restore chain below runs.
                    this.signingAnnotation = (InkAnnotation) annotationReference.resolve(pdfDocument).blockingGet();
                }
                // Restores the form element that was being signed before the state was saved.
                Maybe<FormElement> pendingFormElementSource = this.formElementBeingSigned != null ? ((WidgetAnnotation) this.formElementBeingSigned.resolve(pdfDocument).blockingGet()).getFormElementAsync() : Maybe.<FormElement>empty();
                // Disposes any earlier subscription so that a second document load does not leave
                // two restore chains running.
                FrameworkUtilsKt.disposeQuietly(this.documentSubscription);
                // onErrorComplete turns resolution errors into completion, so the dialog
                // reattachment in doOnTerminate still runs. doOnTerminate fires just before the
                // success or completion reaches subscribe, so the signer dialog is reconnected
                // before the picker.
                this.documentSubscription = pendingFormElementSource.onErrorComplete().observeOn(AndroidSchedulers.mainThread()).doOnTerminate(() -> showSigningDialog(pdfDocument)).subscribe(this::onFormElementSelected);
            }
        }
    }

    @Override
    public void onDocumentSigned(Uri uri) {
        FragmentActivity activity = this.pdfFragment.getActivity();
        if (activity != null) {
            if (activity instanceof PdfActivity) {
                ((PdfActivity) activity).setDocumentFromUri(uri, this.document.getDocumentSource().getPassword());
            }
            this.signingAnnotation = null;
        }
    }

    @Override
    public void onDocumentSigningError(Throwable throwable) {
        PdfLog.e("PSPDFKit.Signatures", throwable, "Error while signing a document.");
        // Unlike cancelling, an error leaves the ink annotation on the page.
        this.signingAnnotation = null;
    }

    @Override
    public boolean onFormElementClicked(FormElement formElement) {
        // Returning false leaves non-signature fields, and clicks before a document exists, to
        // default handling. Every other path returns true, even when no fragment manager or
        // license allows anything to be shown.
        if (formElement.getType() != FormType.SIGNATURE || this.pdfFragment.getDocument() == null) {
            return false;
        }
        SignatureFormElement signatureFormElement = (SignatureFormElement) formElement;
        FragmentManager fragmentManager = this.pdfFragment.getFragmentManager();
        if (fragmentManager != null) {
            boolean signaturesEnabled = ServiceLocator.getFeatureLicenseChecker().hasAnnotationEditing();
            boolean digitalSignaturesEnabled = ServiceLocator.getFeatureLicenseChecker().hasDigitalSignatures();
            if (signaturesEnabled) {
                // The order decides the action. A signed field with the digital-signature license
                // shows its info. Otherwise an overlapping signature is selected. Only an empty
                // field opens the picker.
                if (digitalSignaturesEnabled && signatureFormElement.isSigned()) {
                    SignatureInfoDialog.show(fragmentManager, signatureFormElement.getSignatureInfo());
                } else if (signatureFormElement.getOverlappingSignature() != null) {
                    this.pdfFragment.setSelectedAnnotation(signatureFormElement.getOverlappingSignature());
                } else {
                    // Stored before the picker opens so that onSignaturePicked() and saveState()
                    // can find the field.
                    this.pendingFormElement = signatureFormElement;
                    ViewerConfiguration configuration = this.pdfFragment.getConfiguration();
                    FragmentManager requireFragmentManager = this.pdfFragment.requireFragmentManager();
                    SignatureOptions.Builder builder = new SignatureOptions.Builder();
                    builder.setCertificateSelectionMode(configuration.getSignatureSaveMode());
                    builder.setPickerOrientation(configuration.getSignatureFeatureMode());
                    builder.setSavingStrategy(configuration.getSaveMode());
                    SignaturePickerFragment.show(requireFragmentManager, this, builder.build(), this.pdfFragment.getSignatureStorage());
                }
            }
        }
        return true;
    }

    @Override
    public void onSignaturePicked(Signature signature) {
        if (this.pendingFormElement != null) {
            Annotation annotation = this.pendingFormElement.getAnnotation();
            RectF boundingBox = annotation.getBoundingBox();
            int pageIndex = annotation.getPageIndex();
            InkAnnotation inkAnnotation = signature.toInkAnnotation(this.document, pageIndex, boundingBox);
            inkAnnotation.setAuthor(this.pdfFragment.getAnnotationPreferences().getAnnotationCreator());
            Signer signer = null;
            // The signer is looked up only with the digital-signature license. Without a signer,
            // the signature stays a plain ink annotation and pendingFormElement is kept.
            String signerIdentifier = ServiceLocator.getFeatureLicenseChecker().hasDigitalSignatures() ? signature.getSignerIdentifier() : null;
            if (signerIdentifier != null) {
                signer = (Signer) SignatureManager.getSigners().get(signerIdentifier);
            }
            PdfDocument document = this.pdfFragment.getDocument();
            if (document != null) {
                document.getAnnotationProvider().addAnnotationToPage(inkAnnotation);
                this.pdfFragment.notifyAnnotationHasChanged(inkAnnotation);
                // Reports the addition to the annotation event dispatcher so that other parts of
                // the viewer see it as a new annotation.
                this.annotationHistory.dispatch(AnnotationChange.createAdd(inkAnnotation));
                if (signer != null) {
                    this.pdfFragment.setSelectedAnnotation(inkAnnotation);
                }
            }
            if (signer != null) {
                DocumentSigningListener documentSigningListener = this.signingListener;
                if (documentSigningListener == null) {
                    documentSigningListener = this;
                }
                // Must be set before the dialog opens, because onSigningCancelled() and
                // saveState() depend on it.
                this.signingAnnotation = inkAnnotation;
                FragmentManager requireFragmentManager = this.pdfFragment.requireFragmentManager();
                SignatureSignerDialog.Options.Builder builder = new SignatureSignerDialog.Options.Builder(this.document, this.pendingFormElement.getFormField(), signer);
                builder.setBiometricSignatureData(signature.getBiometricData());
                builder.setSaveDocumentBeforeSigning(this.pdfFragment.getConfiguration().getSaveBeforeSigning());
                builder.setSignatureAppearance(this.pdfFragment.getConfiguration().getSignatureAppearance());
                builder.setSignatureMetadata(this.pdfFragment.getSignatureMetadata());
                SignatureSignerDialog.showSignerDialog(requireFragmentManager, builder.build(), documentSigningListener);
                this.pendingFormElement = null;
            }
        }
    }

    @Override
    public void onSigningCancelled() {
        // Cancelling removes the ink that onSignaturePicked() added, so an unsigned signature does
        // not stay on the field.
        if (this.signingAnnotation != null) {
            this.document.getAnnotationProvider().removeAnnotationFromPage(this.signingAnnotation);
            this.pdfFragment.notifyAnnotationHasChanged(this.signingAnnotation);
        }
        this.signingAnnotation = null;
    }

    /**
     * The keys match saveState(). Call this before the document loads, because the references are
     * only resolved in onDocumentReady().
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            this.formElementBeingSigned = (AnnotationReference) bundle.get("SignatureFormSigningHandler.FormElementBeingSigned");
            this.inkAnnotationUsedForSigning = (AnnotationReference) bundle.get("SignatureFormSigningHandler.InkAnnotationUsedForSigning");
        }
    }

    /**
     * Writes only the references that are set, so restoreState() reads null for the others.
     */
    public void saveState(Bundle bundle) {
        if (this.pendingFormElement != null) {
            bundle.putParcelable("SignatureFormSigningHandler.FormElementBeingSigned", new AnnotationReference(this.pendingFormElement.getAnnotation()));
        }
        if (this.signingAnnotation != null) {
            bundle.putParcelable("SignatureFormSigningHandler.InkAnnotationUsedForSigning", new AnnotationReference(this.signingAnnotation));
        }
    }

    /**
     * Also re-binds any signer dialog already shown. requireFragmentManager throws if the fragment
     * is not attached.
     */
    public void setSigningListener(DocumentSigningListener documentSigningListener) {
        this.signingListener = documentSigningListener;
        SignatureSignerDialog.attachDocumentSigningListener(this.pdfFragment.requireFragmentManager(), documentSigningListener);
    }

    @Override
    public boolean isFormElementClickable(FormElement formElement) {
        return FormElementClickDefaults.isFormElementClickable(this, formElement);
    }

    @Override
    public void onSignatureCreated(Signature signature, boolean z) {
        SignatureOptionsHelper.configure(this, signature, z);
    }

    /**
     * Disposes the restore chain and unregisters the load listener, so later document loads no
     * longer reach this handler.
     */
    public void release() {
        FrameworkUtilsKt.disposeQuietly(this.documentSubscription);
        this.documentSubscription = null;
        this.pdfFragment.removeDocumentListener(this.documentLoadedListener);
    }
}
