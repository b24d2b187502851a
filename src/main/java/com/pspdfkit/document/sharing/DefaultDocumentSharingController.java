/*
 * Shares to one chosen app. shareDocument copies the chosen pages of the document's file into a
 * new PDF in the sharing folder on an I/O thread. Then shareFile, on the main thread, puts the
 * content uri into the target's intent and starts it. The sharing field holds the one pending
 * preparation: every new share, and cancelSharing, disposes it first.
 */
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.BaseDocument;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.utils.PdfLog;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shares files, or the chosen pages of a document written into a new PDF, to one share target.
 */
public class DefaultDocumentSharingController extends DocumentSharingController {
    @NonNull private final ShareTarget shareTarget;
    @Nullable private final PdfDocument document;
    @Nullable private Disposable sharing;

    public DefaultDocumentSharingController(@NonNull Context context, @NonNull ShareTarget shareTarget) {
        this(context, shareTarget, null);
    }

    public DefaultDocumentSharingController(@NonNull Context context, @NonNull ShareTarget shareTarget, @Nullable PdfDocument document) {
        this.shareTarget = shareTarget;
        this.document = document;
        onAttach(context);
    }

    /** Writes the chosen pages of the document into a new PDF in the sharing folder and shares it. */
    @Override
    public void shareDocument(@NonNull final SharingOptions options) {
        final Context context = getContext();
        // The request is dropped silently when no context is attached or the document is null or
        // not a BaseDocument.
        if (context == null || !(document instanceof BaseDocument)) {
            return;
        }
        final BaseDocument source = (BaseDocument) document;
        // A new share replaces one still being prepared, so only the latest reaches the target.
        cancelSharing();
        sharing = Single.fromCallable(() -> {
            String name = options.getDocumentName() != null ? options.getDocumentName() : "document";
            // A name "report" becomes report.pdf, a name already ending in .pdf is kept, and no
            // name gives document.pdf.
            File target = new File(DocumentSharingProvider.getSharedFileDirectory(context), name.endsWith(".pdf") ? name : name + ".pdf");
            String password = source.getPassword();
            // Opens the source with its password, or with an empty one when it has none; both
            // documents are closed once the output is saved.
            try (PDDocument pdf = PDDocument.load(new File(source.getNativeDocument().getFilePath()), password != null ? password : "");
                 PDDocument output = new PDDocument()) {
                for (Range range : options.getPageRanges()) {
                    // Indexes past the source's last page are skipped rather than failing. Pages
                    // from several ranges are appended in the order the ranges are listed.
                    for (int page = range.getStartPosition(); page < range.getEndPosition() && page < pdf.getNumberOfPages(); page++) {
                        output.importPage(pdf.getPage(page));
                    }
                }
                output.save(target);
            }
            return DocumentSharingProvider.getUriForFile(context, target);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::shareFile, error -> PdfLog.e("PSPDFKit.Sharing", error, "Couldn't prepare the document for sharing."));
    }

    /** Sends the file to the share target. */
    public void shareFile(@NonNull Uri uri) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = shareTarget.getShareIntent();
        intent.setPackage(shareTarget.getPackageName());
        // SEND carries the uri as the stream extra; VIEW sets it as the data, keeping the type
        // already on the target's intent.
        if (shareTarget.getShareAction() == ShareAction.SEND) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setDataAndType(uri, intent.getType());
        }
        // Lets the target read the uri. The new-task flag is needed because the context may not be
        // an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shares a file being prepared once it is written. */
    public void shareFile(@NonNull Single<Uri> preparedFile) {
        // The Single's own scheduler decides where the file is written; the uri is delivered on
        // the main thread.
        cancelSharing();
        sharing = preparedFile.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::shareFile, error -> PdfLog.e("PSPDFKit.Sharing", error, "Couldn't prepare the file for sharing."));
    }

    @Override
    public void cancelSharing() {
        if (sharing != null) {
            sharing.dispose();
            sharing = null;
        }
    }
}
