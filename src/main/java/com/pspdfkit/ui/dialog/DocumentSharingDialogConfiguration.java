/*
 * Holds the seven values that configure a sharing dialog as an immutable value object, with
 * value-based equals, hashCode and toString. The constructor rejects null strings, so equals and
 * hashCode can dereference the three string fields without null checks. The getters return the
 * stored fields unchanged. Concrete subclasses, such as the parcelable one, pass all their values
 * through this constructor.
 */
package com.pspdfkit.ui.dialog;

import com.pspdfkit.framework.StringConcatUtils;

abstract class DocumentSharingDialogConfiguration extends DocumentSharingDialogConfig {

    private final String dialogTitle;
    private final String positiveButtonText;
    private final int currentPage;
    private final int documentPages;
    private final String initialDocumentName;
    private final boolean initialPagesSpinnerAllPages;
    private final boolean savingFlow;

    /**
     * Each string is checked before it is stored, so a null title, button text or document name
     * throws NullPointerException naming that parameter. The two page numbers are stored without
     * any range check.
     */
    DocumentSharingDialogConfiguration(String dialogTitle, String positiveButtonText, int currentPage, int documentPages, String initialDocumentName, boolean initialPagesSpinnerAllPages, boolean savingFlow) {
        if (dialogTitle == null) {
            throw new NullPointerException("Null dialogTitle");
        }
        this.dialogTitle = dialogTitle;
        if (positiveButtonText == null) {
            throw new NullPointerException("Null positiveButtonText");
        }
        this.positiveButtonText = positiveButtonText;
        this.currentPage = currentPage;
        this.documentPages = documentPages;
        if (initialDocumentName == null) {
            throw new NullPointerException("Null initialDocumentName");
        }
        this.initialDocumentName = initialDocumentName;
        this.initialPagesSpinnerAllPages = initialPagesSpinnerAllPages;
        this.savingFlow = savingFlow;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public String getDialogTitle() {
        return dialogTitle;
    }

    @Override
    public int getDocumentPages() {
        return documentPages;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DocumentSharingDialogConfig is accepted, not just this class, and its values are
        // read through the getters, so two implementations holding the same seven values compare
        // equal.
        if (o instanceof DocumentSharingDialogConfig) {
            DocumentSharingDialogConfig that = (DocumentSharingDialogConfig) o;
            return dialogTitle.equals(that.getDialogTitle())
                    && positiveButtonText.equals(that.getPositiveButtonText())
                    && currentPage == that.getCurrentPage()
                    && documentPages == that.getDocumentPages()
                    && initialDocumentName.equals(that.getInitialDocumentName())
                    && initialPagesSpinnerAllPages == that.isInitialPagesSpinnerAllPages()
                    && savingFlow == that.isSavingFlow();
        }
        return false;
    }

    @Override
    public String getInitialDocumentName() {
        return initialDocumentName;
    }

    @Override
    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    @Override
    public boolean isInitialPagesSpinnerAllPages() {
        return initialPagesSpinnerAllPages;
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in declaration order: each step multiplies the running value by
        // 1000003 and XORs in the next field's hash. Booleans map to 1231 and 1237, as
        // Boolean.hashCode does. It uses the same fields as equals, so equal configurations of
        // this class hash alike.
        return ((((((dialogTitle.hashCode() ^ 1000003) * 1000003 ^ positiveButtonText.hashCode()) * 1000003 ^ currentPage) * 1000003 ^ documentPages) * 1000003
                ^ initialDocumentName.hashCode()) * 1000003 ^ (initialPagesSpinnerAllPages ? 1231 : 1237)) * 1000003 ^ (savingFlow ? 1231 : 1237);
    }

    @Override
    public boolean isSavingFlow() {
        return savingFlow;
    }

    @Override
    public String toString() {
        return StringConcatUtils.createStringBuilder("DocumentSharingDialogConfiguration{dialogTitle=").append(dialogTitle)
                .append(", positiveButtonText=").append(positiveButtonText).append(", currentPage=").append(currentPage).append(", documentPages=")
                .append(documentPages).append(", initialDocumentName=").append(initialDocumentName).append(", initialPagesSpinnerAllPages=").append(initialPagesSpinnerAllPages)
                .append(", savingFlow=").append(savingFlow).append("}").toString();
    }

}
