/*
 * Drives printing of a document from a FragmentActivity. startPrint either prints at once with
 * options from a PrintConfigurationProvider or shows a PrintOptionsDialog wired to a
 * PrintDialogCallback. The activity reference is kept apart from the document, so releaseActivity
 * and attachActivity let one handler span several activities; while detached, startPrint and
 * dismissPrintDialog do nothing. attachActivity picks up a dialog that is still registered in the
 * new activity's fragment manager. The shown code only ever sets printStarted to true.
 */
package com.pspdfkit.framework;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.printing.DocumentPrintManager;
import com.pspdfkit.document.printing.PrintConfigurationProvider;
import com.pspdfkit.document.printing.PrintOptions;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.framework.utilities.AnnotationUtils;
import com.pspdfkit.ui.dialog.DocumentSharingDialogFactory;
import com.pspdfkit.ui.dialog.DocumentSharingDialogFragment;
import com.pspdfkit.ui.dialog.PrintOptionsDialog;

public class PrintHandler {

    /**
     * Can be null at runtime because releaseActivity clears it, so the methods that use it check
     * for null first.
     */
    private FragmentActivity activity;
    private final String documentName;
    final PdfDocument document;
    /**
     * Set to true only when the options dialog is shown or restored; direct printing with
     * preconfigured options leaves it unchanged.
     */
    boolean printStarted;
    /**
     * Page passed both to the configuration provider and to the dialog.
     */
    private final int pageIndex;

    private DocumentSharingDialogFactory printOptionsProvider;
    private final PrintConfigurationProvider printConfigProvider;

    public PrintHandler(FragmentActivity activity, PdfDocument document, DocumentSharingDialogFactory printOptionsProvider,
                        PrintConfigurationProvider printConfigProvider, int pageIndex, @Nullable String documentName) {
        this.activity = activity;
        this.document = document;
        this.printOptionsProvider = printOptionsProvider;
        this.printConfigProvider = printConfigProvider;
        this.pageIndex = pageIndex;
        this.documentName = documentName;
    }

    public boolean isPrintStarted() {
        return printStarted;
    }

    /**
     * Unsets the activity reference.
     */
    public void releaseActivity() {
        activity = null;
    }

    /**
     * Starts the print process, either directly with preconfigured options or by showing the print dialog.
     */
    public void startPrint() {
        // Without an attached activity there is no fragment manager or context to print from, so
        // the request is dropped silently.
        if (activity == null) {
            return;
        }

        // Throws instead of returning, so a missing PDF creation license surfaces before any
        // options are built or any dialog appears.
        if (!ServiceLocator.getFeatureLicenseChecker().hasPdfCreation()) {
            throw new InvalidPSPDFKitLicenseException(
                "Your current license does not allow creation of new PDF documents. This is mandatory for printing to work!");
        }

        final PrintConfigurationProvider provider = this.printConfigProvider;
        if (provider != null) {
            // A null result means the provider has no preset for this document, so control falls
            // through to the dialog path.
            final PrintOptions printOptions = provider.createPrintOptions(document, this.pageIndex);
            if (printOptions != null) {
                // Preconfigured print setting was provided.
                DocumentPrintManager.get().print(activity, document, printOptions);
                return;
            }
        }

        // The dialog factory is optional; when it is null, null is passed on to
        // PrintOptionsDialog.show.
        final DocumentSharingDialogFragment printOptionsDialog = printOptionsProvider != null ? printOptionsProvider.create() : null;

        printStarted = true;

        final FragmentActivity activityLocalRef = activity;
        final PdfDocument localDocument = document;
        // Falls back to the document's display title when no document name was given to the
        // constructor.
        PrintOptionsDialog.show(printOptionsDialog, activityLocalRef, activityLocalRef.getSupportFragmentManager(), this.pageIndex, localDocument.getPageCount(),
               this.documentName != null ? this.documentName : AnnotationUtils.getDocumentDisplayTitle(activity, localDocument),
               new PrintDialogCallback(this, activity));
    }

    /**
     * Attach activity to handler.
     * @param activity Activity to attach.
     */
    public void attachActivity(FragmentActivity activity) {
        // An existing attachment wins and the new activity is ignored, so releaseActivity must be
        // called first to switch activities.
        if (this.activity != null) {
            // Activity already attached.
            return;
        }

        this.activity = activity;

        // When a dialog is still registered in this fragment manager, restoring it with a fresh
        // callback bound to the new activity resumes the pending print request.
        if (PrintOptionsDialog.isShown(activity.getSupportFragmentManager())) {
            // Dialog was created before, so we pick up the print request.
            PrintOptionsDialog.restore(activity.getSupportFragmentManager(),
                                                                    new PrintDialogCallback(this, activity));
            printStarted = true;
        }
    }

    public void dismissPrintDialog() {
        if (activity == null) {
            return;
        }

        // Dismisses any options dialog in the attached activity; printStarted keeps its value.
        PrintOptionsDialog.dismiss(activity.getSupportFragmentManager());
    }
}
