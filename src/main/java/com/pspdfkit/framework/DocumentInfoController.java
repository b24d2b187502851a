/*
 * Gathers a PDF document's metadata into three labelled display groups, writes edits back into the
 * document, and saves them. Callers subscribe to getInfoItemsObservable() to read the groups,
 * which are rebuilt on every subscription from the document's current state. Edited items go
 * through updateMetadata(), which only changes the in-memory document. saveChanges() then saves it
 * in the background. Listeners registered with addListener() are notified on the main thread once
 * a save call completes without error.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.text.format.Formatter;

import androidx.core.os.ConfigurationCompat;

import com.pspdfkit.R;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.framework.ui.documentinfo.DocumentInfoGroup;
import com.pspdfkit.framework.ui.documentinfo.DocumentInfoGroup.GroupType;
import com.pspdfkit.framework.ui.documentinfo.DocumentInfoItem;
import com.pspdfkit.framework.ui.documentinfo.DocumentInfoItem.InfoField;
import com.pspdfkit.framework.ui.documentinfo.PageBindingItem;
import com.pspdfkit.framework.utilities.CommonUtils;
import com.pspdfkit.framework.utilities.ObservableList;
import com.pspdfkit.ui.documentinfo.DocumentInfoListener;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DocumentInfoController implements DocumentInfoPresenter {
    private final Context context;
    private final InternalPdfDocument document;
    /**
     * Notified from notifyChangesSaved(), which runs on the main thread because of observeOn in
     * saveChanges().
     */
    private final ObservableList<DocumentInfoListener> listeners = new ObservableList<>();

    public DocumentInfoController(Context context, InternalPdfDocument pdfDocument) {
        this.context = context;
        this.document = pdfDocument;
    }

    /**
     * Builds the groups in a fixed order: content, changes, then size. Missing text metadata
     * becomes an empty string via Objects.toString(..., ""), so no item ever carries a null value.
     * Any exception from the document propagates to the Single in getInfoItemsObservable().
     */
    private List<DocumentInfoGroup> buildInfoItems() throws Exception {
        List<DocumentInfoItem> items = new ArrayList<>();
        items.add(new DocumentInfoItem(InfoField.TITLE, this.context.getString(R.string.pspdf__document_info_title), Objects.toString(this.document.getPdfMetadata().getTitle(), ""), true));
        items.add(new DocumentInfoItem(InfoField.AUTHOR, this.context.getString(R.string.pspdf__document_info_author), Objects.toString(this.document.getPdfMetadata().getAuthor(), ""), true));
        items.add(new DocumentInfoItem(InfoField.SUBJECT, this.context.getString(R.string.pspdf__document_info_subject), Objects.toString(this.document.getPdfMetadata().getSubject(), ""), true));
        items.add(new PageBindingItem(this.context, this.document.getPageBinding()));
        // Joins keywords with ", ", for example ["pdf", "demo"] becomes "pdf, demo".
        // updateMetadata() splits on the same separator, so the text round-trips. Null keywords
        // give an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        List<String> keywords = this.document.getPdfMetadata().getKeywords();
        if (keywords != null) {
            for (int i = 0; i < keywords.size(); i++) {
                stringBuilder.append(keywords.get(i));
                if (i < keywords.size() - 1) {
                    stringBuilder.append(", ");
                }
            }
        }
        InfoField infoField = InfoField.KEYWORDS;
        String label = this.context.getString(R.string.pspdf__document_info_keywords);
        String value = stringBuilder.toString();
        items.add(new DocumentInfoItem(infoField, label, value, true));
        DocumentInfoGroup documentInfoGroup = new DocumentInfoGroup(GroupType.CONTENT, this.context.getString(R.string.pspdf__document_info_content), R.drawable.pspdf__ic_outline, items);
        // The list is replaced rather than cleared, because the previous group still holds the old
        // list.
        items = new ArrayList<>();
        infoField = InfoField.CREATION_DATE;
        label = this.context.getString(R.string.pspdf__document_info_creation_date);
        Date creationDate = this.document.getPdfMetadata().getCreationDate();
        // A missing date becomes an empty string through formatDate().
        items.add(new DocumentInfoItem(infoField, label, formatDate(creationDate), false));
        infoField = InfoField.MODIFICATION_DATE;
        label = this.context.getString(R.string.pspdf__document_info_mod_date);
        Date modificationDate = this.document.getPdfMetadata().getModificationDate();
        items.add(new DocumentInfoItem(infoField, label, formatDate(modificationDate), false));
        infoField = InfoField.CREATOR;
        label = this.context.getString(R.string.pspdf__document_info_content_creator);
        value = Objects.toString(this.document.getPdfMetadata().getCreator(), "");
        items.add(new DocumentInfoItem(infoField, label, value, false));
        infoField = InfoField.PRODUCER;
        label = this.context.getString(R.string.pspdf__document_info_producer);
        value = Objects.toString(this.document.getPdfMetadata().getProducer(), "");
        items.add(new DocumentInfoItem(infoField, label, value, false));
        DocumentInfoGroup documentInfoGroup2 = new DocumentInfoGroup(GroupType.CHANGES, this.context.getString(R.string.pspdf__document_info_changes), R.drawable.pspdf__ic_info, items);
        items = new ArrayList<>();
        infoField = InfoField.NUMBER_OF_PAGES;
        label = this.context.getString(R.string.pspdf__document_info_number_pf_pages);
        // Boxing before Objects.toString gives plain decimal text, for example 12 pages gives
        // "12".
        value = Objects.toString(Integer.valueOf(this.document.getPageCount()));
        items.add(new DocumentInfoItem(infoField, label, value, false));
        long documentSourceSize = CommonUtils.getDocumentSourceSize(this.document.getDocumentSource());
        infoField = InfoField.FILE_SIZE;
        label = this.context.getString(R.string.pspdf__document_info_file_size);
        // Formatter.formatFileSize turns the byte count into localized text with a unit, based on
        // the context.
        value = Objects.toString(Formatter.formatFileSize(this.context, documentSourceSize), "");
        items.add(new DocumentInfoItem(infoField, label, value, false));
        DocumentInfoGroup documentInfoGroup3 = new DocumentInfoGroup(GroupType.SIZE, this.context.getString(R.string.pspdf__size), R.drawable.pspdf__ic_size, items);
        List<DocumentInfoGroup> groups = new ArrayList<>();
        groups.add(documentInfoGroup);
        groups.add(documentInfoGroup2);
        groups.add(documentInfoGroup3);
        return groups;
    }

    /**
     * fromCallable defers buildInfoItems() until subscription, so each subscriber gets a fresh
     * snapshot. The work runs on the thread-helper scheduler, and results are not moved to the
     * main thread here, so UI callers must add observeOn themselves.
     */
    public Single<List<DocumentInfoGroup>> getInfoItemsObservable() {
        return Single.fromCallable(this::buildInfoItems).subscribeOn(ServiceLocator.getThreadHelper().getObserveScheduler(15));
    }

    /**
     * Runs saveIfModified on the document's scheduler and delivers the result on the main thread.
     * Listeners are notified whenever the call succeeds, whatever Boolean it returns. Failures are
     * only logged, and listeners are not told.
     */
    public void saveChanges() {
        Single.fromCallable(this.document::saveIfModified).subscribeOn(this.document.getScheduler(5)).observeOn(AndroidSchedulers.mainThread()).subscribe(this::notifyChangesSaved, throwable -> PdfLog.e("DocumentInfoController", throwable, "Saving the document failed."));
    }

    /**
     * Writes one edited item back into the document without saving it. Cases 0 to 3 set title,
     * author, subject and keywords. Any other field type is ignored.
     */
    public void updateMetadata(DocumentInfoItem dataHolder) {
        DocumentPdfMetadata pdfMetadata = this.document.getPdfMetadata();
        int ordinal = dataHolder.getType().ordinal();
        // Ordinal 14 is the page binding entry, the others are metadata fields.
        if (ordinal == 14) {
            this.document.setPageBinding(((PageBindingItem) dataHolder).getPageBinding());
        } else {
            switch (ordinal) {
                case 0:
                    pdfMetadata.setTitle(dataHolder.getValue());
                    return;
                case 1:
                    pdfMetadata.setAuthor(dataHolder.getValue());
                    return;
                case 2:
                    pdfMetadata.setSubject(dataHolder.getValue());
                    return;
                case 3:
                    // The split matches the ", " used when joining, so "a, b" becomes ["a", "b"].
                    // Text such as "a,b" with no whitespace stays as one keyword.
                    pdfMetadata.setKeywords(Arrays.asList(dataHolder.getValue().split(",\\s")));
                    return;
                default:
                    return;
            }
        }
    }

    public void removeListener(DocumentInfoListener documentInfoListener) {
        this.listeners.remove(documentInfoListener);
    }

    /**
     * The saved flag is not used, so every listener receives the same callback whether or not
     * anything was written.
     */
    private void notifyChangesSaved(Boolean saved) throws Exception {
        if (!this.listeners.isEmpty()) {
            for (DocumentInfoListener listener : this.listeners) {
                listener.onDocumentInfoChangesSaved(this.document);
            }
        }
    }

    /**
     * Returns "" for null. Otherwise it uses a long date style and a short time style in the first
     * locale of the context's current configuration, so the text follows the device language.
     */
    private String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return DateFormat.getDateTimeInstance(1, 3, ConfigurationCompat.getLocales(this.context.getResources().getConfiguration()).get(0)).format(date);
    }

    public void addListener(DocumentInfoListener documentInfoListener) {
        this.listeners.add(documentInfoListener);
    }
}
