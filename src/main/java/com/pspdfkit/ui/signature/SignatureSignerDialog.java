/*
 * Runs the digital signing of a PDF form field behind a password dialog. A caller packs its
 * choices into Options, and showSignerDialog stores them in the fragment arguments. In onCreate
 * the fragment rebuilds the signer, appearance, metadata and biometric data from those arguments.
 * Signing starts only once the password view, the document and a registered signer are all
 * present, so onCreateDialog, setDocument or a password entry can trigger it. It is subscribed at
 * most once per fragment, because signingDisposable blocks any further start. The document and
 * listener are not kept in the arguments, so after recreation they must be supplied again through
 * attachDocument and attachDocumentSigningListener.
 */
package com.pspdfkit.ui.signature;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.framework.AnnotationReference;
import com.pspdfkit.framework.FrameworkUtilsKt;
import com.pspdfkit.framework.InternalPdfDocument;
import com.pspdfkit.framework.ui.dialog.signatures.PasswordDialogView;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.Preconditions;
import com.pspdfkit.listeners.DocumentSigningListener;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureManager;
import com.pspdfkit.signatures.SignatureMetadata;
import com.pspdfkit.signatures.signers.PasswordSigner;
import com.pspdfkit.signatures.signers.Signer;
import com.pspdfkit.signatures.signers.SigningRequest;

import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Lives in the FragmentManager under FRAGMENT_TAG, and the static helpers look it up there so that
 * one instance is reused.
 */
public class SignatureSignerDialog extends DialogFragment {
    public static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.SignatureSignerDialog.FRAGMENT_TAG";
    private static final String KEY_BIOMETRIC_SIGNATURE_DATA = "PSPDFKit.BiometricSignatureData";
    private static final String KEY_FORM_FIELD = "PSPDFKit.FormField";
    private static final String KEY_SAVE_DOCUMENT_BEFORE_SIGNING = "PSPDFKit.SaveDocumentBeforeSigning";
    private static final String KEY_SIGNATURE_APPEARANCE = "PSPDFKit.SignatureAppearance";
    private static final String KEY_SIGNATURE_METADATA = "PSPDFKit.SignatureMetadata";
    private static final String KEY_SIGNER_IDENTIFIER = "PSPDFKit.SignerIdentifier";
    private BiometricSignatureData biometricSignatureData;
    /**
     * Set from outside through setDocument and not restored from the arguments, so it stays null
     * until a document is attached.
     */
    private InternalPdfDocument document;
    private DocumentSigningListener documentSigningListener;
    /**
     * Parcelable reference to the widget annotation, resolved against the document into
     * formFieldData on the first signing attempt.
     */
    private AnnotationReference formField;
    /**
     * Stays null until startSigning resolves it, and is then reused on later attempts.
     */
    private FormField formFieldData;
    /**
     * Looked up by identifier in SignatureManager's registry in onCreate, and null if that
     * identifier is not registered there.
     */
    private Signer signer;
    private SignatureAppearance signatureAppearance;
    private SignatureMetadata signatureMetadata;
    /**
     * Created in onCreateDialog; startSigning cannot proceed until it exists.
     */
    private PasswordDialogView passwordDialog;
    private boolean saveDocumentBeforeSigning;
    /**
     * True between onStart and onStop, and onDismiss reports a cancellation only while it is set.
     */
    private boolean started = false;
    /**
     * Non-null once the signing chain is subscribed; it blocks a second start and tells onDismiss
     * that signing took place. It is cleared only in onDestroy.
     */
    private Disposable signingDisposable = null;

    /**
     * Runs on the main thread and dismisses first; signingDisposable is already non-null here, so
     * onDismiss does not also report a cancellation.
     */
    private void onSigningSucceeded(File signedFile) throws Exception {
        dismiss();
        if (this.documentSigningListener != null) {
            this.documentSigningListener.onDocumentSigned(Uri.fromFile(signedFile));
        }
    }

    /**
     * Like onSigningSucceeded, it dismisses before notifying, and onDismiss stays silent because
     * signingDisposable is set.
     */
    private void onSigningFailed(Throwable throwable) throws Exception {
        dismiss();
        if (this.documentSigningListener != null) {
            this.documentSigningListener.onDocumentSigningError(throwable);
        }
    }

    /**
     * Used by flatMapCompletable to hand the request to the signer once the optional save has
     * emitted.
     */
    private CompletableSource createSigningObservable(SigningRequest signingRequest, Boolean documentSaved) throws Exception {
        return this.signer.sign(signingRequest);
    }

    private void startSigning() {
        // Any missing prerequisite makes this call a no-op. For example, showSignerDialog calls
        // setDocument before onCreateDialog, so that call returns here because passwordDialog is
        // still null, and the call in onCreateDialog then starts the work.
        if (this.passwordDialog != null && this.document != null && this.signer != null && this.signingDisposable == null) {
            if (this.formFieldData == null) {
                // Resolves the widget synchronously on the calling thread; if it has no form
                // element there is nothing to sign, so the dialog closes.
                FormElement formElement = ((WidgetAnnotation) this.formField.resolve(this.document).blockingGet()).getFormElement();
                if (formElement == null) {
                    dismissAllowingStateLoss();
                    return;
                }
                this.formFieldData = (FormField) formElement.getFormField();
            }
            try {
                // Signed output goes to a fresh temp file, and a null path is turned into an
                // IOException so that it reaches the catch below.
                String tempFilePath = CommonUtils.createTempFilePath(getContext(), "pdf");
                if (tempFilePath == null) {
                    throw new IOException("Could not create temporary file for document signing.");
                }
                final File outputFile = new File(tempFilePath);
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                // Needs passwordDialog to exist. For a PasswordSigner it rewires the view so that
                // later password entries set the signer's password instead of calling startSigning
                // again.
                configureSigner();
                // When saveDocumentBeforeSigning is false, Single.just(true) skips the save and
                // signing begins at once.
                Single<Boolean> documentSavedSingle = this.saveDocumentBeforeSigning ? this.document.saveIfModifiedAsync() : Single.just(true);
                SigningRequest.Builder builder = new SigningRequest.Builder(this.formFieldData, outputStream);
                builder.setBiometricSignatureData(this.biometricSignatureData);
                builder.setSignatureAppearance(this.signatureAppearance);
                builder.setSignatureMetadata(this.signatureMetadata);
                final SigningRequest signingRequest = builder.build();
                // Save and sign run on a scheduler the document provides, and results come back on
                // the main thread, where success passes outputFile on as a Uri.
                this.signingDisposable = documentSavedSingle
                        .flatMapCompletable(documentSaved -> createSigningObservable(signingRequest, documentSaved))
                        .subscribeOn(this.document.getScheduler(3))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> onSigningSucceeded(outputFile), throwable -> onSigningFailed(throwable));
            } catch (Exception exception) {
                // Setup failures go straight to the listener without a dismiss; signingDisposable
                // stays null, so a later startSigning call can try again.
                if (this.documentSigningListener != null) {
                    this.documentSigningListener.onDocumentSigningError(exception);
                }
            }
        }
    }

    /**
     * Each attach tries signing again, which covers a fragment that was recreated without its
     * document.
     */
    private void setDocument(InternalPdfDocument document) {
        this.document = document;
        startSigning();
    }

    /**
     * Does nothing when no dialog is registered under FRAGMENT_TAG; it hands the document back to
     * a restored fragment.
     */
    public static void attachDocument(FragmentManager fragmentManager, PdfDocument document) {
        SignatureSignerDialog signatureSignerDialog = (SignatureSignerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (signatureSignerDialog != null) {
            signatureSignerDialog.setDocument((InternalPdfDocument) document);
        }
    }

    /**
     * Uses the same lookup as attachDocument; the listener is not in the arguments, so it has to
     * be attached again after recreation.
     */
    public static void attachDocumentSigningListener(FragmentManager fragmentManager, DocumentSigningListener documentSigningListener) {
        SignatureSignerDialog signatureSignerDialog = (SignatureSignerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (signatureSignerDialog != null) {
            signatureSignerDialog.setDocumentSigningListener(documentSigningListener);
        }
    }

    /**
     * Only PasswordSigner instances are changed here; other signers are used as they are.
     */
    private void configureSigner() {
        Signer signer = this.signer;
        if (signer instanceof PasswordSigner) {
            final PasswordSigner passwordSigner = (PasswordSigner) signer;
            passwordSigner.setListener(new PasswordSigner.Listener() {
            });
            // Replaces the listener set in onCreateDialog: cancelling still dismisses, but an
            // entered password now goes to the signer.
            this.passwordDialog.setListener(new PasswordDialogView.PasswordListener() {
                @Override
                public void onPasswordCanceled() {
                    SignatureSignerDialog.this.dismiss();
                }

                @Override
                public void onPasswordEntered(String password) {
                    passwordSigner.setPassword(password);
                }
            });
        }
    }

    /**
     * Reuses an existing tagged dialog instead of building a new one. Only a newly built dialog
     * receives the given listener and document, so an existing one must get them through the
     * attach methods.
     */
    public static void showSignerDialog(FragmentManager fragmentManager, Options options, DocumentSigningListener documentSigningListener) {
        SignatureSignerDialog signatureSignerDialog = (SignatureSignerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (signatureSignerDialog == null) {
            SignatureSignerDialog newDialog = new SignatureSignerDialog();
            Bundle bundle = new Bundle();
            // The form field is stored as a reference to its widget annotation, which the fragment
            // later resolves against the document.
            bundle.putParcelable(KEY_FORM_FIELD, new AnnotationReference(options.formField.getFormElement().getAnnotation()));
            bundle.putString(KEY_SIGNER_IDENTIFIER, options.signerIdentifier);
            bundle.putParcelable(KEY_BIOMETRIC_SIGNATURE_DATA, options.biometricSignatureData);
            bundle.putParcelable(KEY_SIGNATURE_APPEARANCE, options.signatureAppearance);
            bundle.putParcelable(KEY_SIGNATURE_METADATA, options.signatureMetadata);
            bundle.putBoolean(KEY_SAVE_DOCUMENT_BEFORE_SIGNING, options.saveDocumentBeforeSigning);
            newDialog.setArguments(bundle);
            newDialog.setDocumentSigningListener(documentSigningListener);
            newDialog.setDocument((InternalPdfDocument) options.document);
            signatureSignerDialog = newDialog;
        }
        // Skips show when the fragment is already added, so repeated calls do not stack dialogs.
        if (!signatureSignerDialog.isAdded()) {
            signatureSignerDialog.show(fragmentManager, FRAGMENT_TAG);
        }
    }

    private void setDocumentSigningListener(DocumentSigningListener documentSigningListener) {
        this.documentSigningListener = documentSigningListener;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required here, so a dialog created without showSignerDialog fails the null
        // check below.
        this.formField = (AnnotationReference) getArguments().getParcelable(KEY_FORM_FIELD);
        Preconditions.checkNotNullWithDetail(this.formField, "parceledAnnotation", "Make sure to only start this dialog using SignatureSignerDialog#show(FragmentManager, Options, DocumentSigningListener)");
        // The signer is taken by identifier from the current registry. If it is missing the dialog
        // dismisses itself, but the rest of onCreate still runs and startSigning remains a no-op.
        this.signer = SignatureManager.getSigners().get(getArguments().getString(KEY_SIGNER_IDENTIFIER));
        this.biometricSignatureData = (BiometricSignatureData) getArguments().getParcelable(KEY_BIOMETRIC_SIGNATURE_DATA);
        this.signatureAppearance = (SignatureAppearance) getArguments().getParcelable(KEY_SIGNATURE_APPEARANCE);
        this.signatureMetadata = (SignatureMetadata) getArguments().getParcelable(KEY_SIGNATURE_METADATA);
        if (this.signer == null) {
            dismissAllowingStateLoss();
        }
        this.saveDocumentBeforeSigning = getArguments().getBoolean(KEY_SAVE_DOCUMENT_BEFORE_SIGNING);
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // From here on the view exists, which meets startSigning's first prerequisite.
        this.passwordDialog = new PasswordDialogView(getContext());
        this.passwordDialog.setListener(new PasswordDialogView.PasswordListener() {
            @Override
            public void onPasswordCanceled() {
                SignatureSignerDialog.this.dismiss();
            }

            @Override
            public void onPasswordEntered(String password) {
                // Until configureSigner replaces this listener, entering a password retries
                // startSigning.
                SignatureSignerDialog.this.startSigning();
            }
        });
        // Starts signing right away if a document was attached before the dialog was created, as
        // showSignerDialog does.
        startSigning();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setTitle(R.string.pspdf__certificate);
        builder.setView(this.passwordDialog);
        return builder.create();
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a running save or sign chain, so its callbacks do not reach a destroyed
        // fragment.
        FrameworkUtilsKt.disposeQuietly(this.signingDisposable);
        this.signingDisposable = null;
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Counts as a cancellation only if the fragment is started and no signing was ever
        // subscribed. Dismissals from the success and failure paths, or during a running sign, are
        // not reported here.
        if (this.started && this.signingDisposable == null && this.documentSigningListener != null) {
            this.documentSigningListener.onSigningCancelled();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        this.started = false;
    }

    /**
     * Holds the inputs for one signing; the private constructor makes Builder the only way in, and
     * it rejects a null document, form field or signer identifier.
     */
    public static class Options {
        public final BiometricSignatureData biometricSignatureData;
        public final PdfDocument document;
        public final FormField formField;
        public final boolean saveDocumentBeforeSigning;
        public final String signerIdentifier;
        public final SignatureAppearance signatureAppearance;
        public final SignatureMetadata signatureMetadata;

        private Options(PdfDocument document, FormField formField, String signerIdentifier, BiometricSignatureData biometricSignatureData, SignatureAppearance signatureAppearance, SignatureMetadata signatureMetadata, boolean saveDocumentBeforeSigning) {
            Preconditions.checkNotNull(document, "document");
            Preconditions.checkNotNull(formField, "formField");
            Preconditions.checkNotNull(signerIdentifier, "signerIdentifier");
            this.document = document;
            this.formField = formField;
            this.signerIdentifier = signerIdentifier;
            this.biometricSignatureData = biometricSignatureData;
            this.signatureAppearance = signatureAppearance;
            this.signatureMetadata = signatureMetadata;
            this.saveDocumentBeforeSigning = saveDocumentBeforeSigning;
        }

        public static class Builder {
            private BiometricSignatureData biometricSignatureData;
            private final PdfDocument document;
            private final FormField formField;
            private final String signerIdentifier;
            private SignatureAppearance signatureAppearance;
            private SignatureMetadata signatureMetadata;
            /**
             * Saving before signing is on unless it is switched off.
             */
            private boolean saveDocumentBeforeSigning = true;

            /**
             * The signer is matched by identity against SignatureManager's current registry, and
             * its key becomes the identifier stored in the dialog arguments. If the same instance
             * is registered under several keys, the first one met in map iteration wins, and an
             * unregistered signer fails the check below.
             */
            public Builder(PdfDocument document, FormField formField, Signer signer) {
                Preconditions.checkNotNull(document, "document");
                Preconditions.checkNotNull(formField, "formField");
                Preconditions.checkNotNull(signer, "signer");
                // Look up the identifier under which the signer was registered.
                String identifier = null;
                Iterator<Map.Entry<String, Signer>> it = SignatureManager.getSigners().entrySet().iterator();
                while (true) {
                    if (it.hasNext()) {
                        Map.Entry<String, Signer> registeredSigner = it.next();
                        if (registeredSigner.getValue() == signer) {
                            identifier = registeredSigner.getKey();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                Preconditions.checkNotNullWithDetail(identifier, "signerIdentifier", "The provided signer must be registered with the SignatureManager using SignatureManager#addSigner.");
                this.document = document;
                this.formField = formField;
                this.signerIdentifier = identifier;
            }

            public Builder setSaveDocumentBeforeSigning(boolean saveDocumentBeforeSigning) {
                this.saveDocumentBeforeSigning = saveDocumentBeforeSigning;
                return this;
            }

            public Builder setBiometricSignatureData(BiometricSignatureData biometricSignatureData) {
                this.biometricSignatureData = biometricSignatureData;
                return this;
            }

            public Builder setSignatureAppearance(SignatureAppearance signatureAppearance) {
                this.signatureAppearance = signatureAppearance;
                return this;
            }

            public Builder setSignatureMetadata(SignatureMetadata signatureMetadata) {
                this.signatureMetadata = signatureMetadata;
                return this;
            }

            /**
             * Optional values left unset are passed on as null; the constructor checks the three
             * required ones again.
             */
            public Options build() {
                return new Options(this.document, this.formField, this.signerIdentifier, this.biometricSignatureData, this.signatureAppearance, this.signatureMetadata, this.saveDocumentBeforeSigning);
            }
        }
    }
}
