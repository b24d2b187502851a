/*
 * Handles go-to-embedded actions: it looks up the embedded file named by the action's path in the
 * fragment's current document, prepares the file for sharing and starts a view intent with its
 * URI. Both the lookup and the preparation run asynchronously. EmbeddedFileCallback hands the
 * found file to shareEmbeddedFile, whose ShareCallback starts the activity, and ActionErrorLogger
 * receives errors from either step. executeAction returns true once the lookup has started, not
 * when the file opens.
 */
package com.pspdfkit.framework;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionTarget;
import com.pspdfkit.annotations.actions.GoToEmbeddedAction;
import com.pspdfkit.document.sharing.DocumentSharingIntentHelper;
import com.pspdfkit.document.sharing.SharingUtils;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.functions.Consumer;

public final class EmbeddedFileActionExecutor implements ActionExecutor {

    private final PdfFragment fragment;

    public EmbeddedFileActionExecutor(@NonNull final PdfFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static accessor used by ShareCallback to reach the fragment.
     */
    public static PdfFragment getFragment(EmbeddedFileActionExecutor embeddedFileActionExecutor) {
        return embeddedFileActionExecutor.fragment;
    }

    @Override
    public boolean executeAction(@NonNull final Action actionToExecute, @Nullable final ActionTarget target) {
        final boolean handled;
        // Any other action type makes this cast throw ClassCastException.
        final GoToEmbeddedAction action = (GoToEmbeddedAction) actionToExecute;
        // With an empty path or no loaded document, the method returns false and starts nothing.
        if (!TextUtils.isEmpty(action.getPdfPath()) && fragment.getDocument() != null) {
            final PdfDocument document = fragment.getDocument();

            final EmbeddedFilesProvider embeddedFilesProvider = document.getEmbeddedFilesProvider();

            final String pdfPath = action.getPdfPath();

            // The subscription is not stored, so it runs to completion or error.
            embeddedFilesProvider.getEmbeddedFileWithFileNameAsync(pdfPath, true).subscribe(new EmbeddedFileCallback<>(this, action), ActionErrorLogger.INSTANCE);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public static void shareEmbeddedFile(EmbeddedFileActionExecutor embeddedFileActionExecutor, EmbeddedFile embeddedFile, int originPageIndex) {
        // requireContext throws if the fragment is detached when this runs.
        SharingUtils.prepareEmbeddedFileForSharing(embeddedFileActionExecutor.fragment.requireContext(), embeddedFile).subscribeOn(
                ServiceLocator.getThreadHelper().getObserveScheduler(10)).subscribe(
                new ShareCallback<>(embeddedFileActionExecutor, originPageIndex), ActionErrorLogger.INSTANCE);
    }

    /** Shares the embedded file the action names once it has been found. */
    static final class EmbeddedFileCallback<T> implements Consumer<EmbeddedFile> {
        private final EmbeddedFileActionExecutor executor;
        private final GoToEmbeddedAction action;

        EmbeddedFileCallback(EmbeddedFileActionExecutor executor, GoToEmbeddedAction action) {
            this.executor = executor;
            this.action = action;
        }

        @Override
        public void accept(EmbeddedFile embeddedFile) {
            // Passes on the page index of the action together with the found file.
            shareEmbeddedFile(executor, embeddedFile, action.getPageIndex());
        }
    }

    /** Opens the embedded file, written out for sharing, in an application that shows PDF files. */
    static final class ShareCallback<T> implements Consumer<Uri> {
        private final EmbeddedFileActionExecutor executor;
        /** The page of the embedded document that the action goes to. */
        private final int originPageIndex;

        ShareCallback(EmbeddedFileActionExecutor executor, int originPageIndex) {
            this.executor = executor;
            this.originPageIndex = originPageIndex;
        }

        @Override
        public void accept(Uri uri) {
            final PdfFragment fragment = getFragment(executor);
            // The fragment may have been detached by the time the prepared file arrives, and in
            // that case nothing is opened.
            if (fragment.getContext() == null) {
                return;
            }
            // The intent views the URI with the PDF MIME type.
            final Intent intent = DocumentSharingIntentHelper.prepareShareIntent(fragment.getContext(),
                    new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf"));
            // Without an application that shows PDF files there is nothing to open the file in.
            if (intent != null) {
                fragment.startActivity(intent);
            }
        }
    }
}
