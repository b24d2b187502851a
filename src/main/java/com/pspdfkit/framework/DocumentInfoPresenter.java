/*
 * Hands out the info groups asynchronously as a Single, takes edited items one at a time through
 * updateMetadata and writes them out through saveChanges. Listeners are registered and
 * unregistered here, and these are the ones told about the save.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.ui.documentinfo.DocumentInfoGroup;
import com.pspdfkit.framework.ui.documentinfo.DocumentInfoItem;
import com.pspdfkit.ui.documentinfo.DocumentInfoListener;

import java.util.List;

import io.reactivex.Single;

/**
 * Source of a document's info items (title, author, dates, size ...): builds them, writes edited values to the
 * document's metadata and saves the document, telling its listeners.
 */
public interface DocumentInfoPresenter {
    Single<List<DocumentInfoGroup>> getInfoItemsObservable();

    void saveChanges();

    void updateMetadata(DocumentInfoItem item);

    void addListener(DocumentInfoListener listener);

    void removeListener(DocumentInfoListener listener);
}
