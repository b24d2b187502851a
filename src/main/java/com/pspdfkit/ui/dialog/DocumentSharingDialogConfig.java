/*
 * Declares read-only, parcelable settings for the sharing dialog. These are built with the nested
 * Builder, which fills the title and button text from the localized share string and keeps
 * defaults for everything else. build passes all fields, in a fixed order, to
 * ParcelableDocumentSharingDialogConfiguration.
 */
package com.pspdfkit.ui.dialog;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pspdfkit.R;
import com.pspdfkit.framework.utilities.LocalizationUtils;

/**
 * The settings of the document sharing dialog: its title and confirm button text, the current
 * page and page count of the document, the name the shared file starts with, whether the page
 * range starts at "all pages", and whether the dialog saves rather than shares.
 */
public abstract class DocumentSharingDialogConfig implements Parcelable {

    public abstract String getDialogTitle();

    public abstract String getPositiveButtonText();

    public abstract int getCurrentPage();

    public abstract int getDocumentPages();

    public abstract String getInitialDocumentName();

    public abstract boolean isInitialPagesSpinnerAllPages();

    public abstract boolean isSavingFlow();

    /** Builds a configuration; it starts with the sharing title and button, on page 1 of 1. */
    public static class Builder {
        private String dialogTitle;
        private String positiveButtonText;
        /**
         * Defaults: current page 0 and a page count of 1.
         */
        private int currentPage = 0;
        private int documentPages = 1;
        private String initialDocumentName = "";
        /**
         * The builder has no setters for these two flags, so every config it builds has false for
         * both.
         */
        private boolean initialPagesSpinnerAllPages = false;
        private boolean savingFlow = false;

        public Builder(@NonNull Context context) {
            // Title and button text both start as the same localized share string until they are
            // overridden.
            dialogTitle = LocalizationUtils.getString(context, R.string.pspdf__share);
            positiveButtonText = LocalizationUtils.getString(context, R.string.pspdf__share);
        }

        @NonNull
        public Builder setDialogTitle(@NonNull String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        @NonNull
        public Builder setPositiveButtonText(@NonNull String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        @NonNull
        public Builder setCurrentPage(int currentPage) {
            // Stored as given; nothing here checks the value against documentPages.
            this.currentPage = currentPage;
            return this;
        }

        @NonNull
        public Builder setDocumentPages(int documentPages) {
            this.documentPages = documentPages;
            return this;
        }

        @NonNull
        public Builder setInitialDocumentName(@NonNull String initialDocumentName) {
            this.initialDocumentName = initialDocumentName;
            return this;
        }

        @NonNull
        public DocumentSharingDialogConfig build() {
            // Each call creates a new config from the current values, so one builder can produce
            // several configs. The arguments must keep the order the constructor expects.
            return new ParcelableDocumentSharingDialogConfiguration(dialogTitle, positiveButtonText, currentPage, documentPages,
                    initialDocumentName, initialPagesSpinnerAllPages, savingFlow);
        }
    }
}
