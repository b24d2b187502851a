/*
 * Holds the file shown on the details screen and answers whether it may be edited.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.realmmodels.FileModel;

public class ItemDetailsPresenterImpl implements ItemDetailsPresenter {
    private final FileModel file;
    private final AppSettings settings;

    ItemDetailsPresenterImpl(ItemDetailsMvpView view, FileModel file, AppSettings settings) {
        this.file = file;
        this.settings = settings;
    }

    /**
     * No retry or cancel work exists for this screen; both callbacks do nothing.
     */
    @Override
    public void onRetry() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isEditable() {
        return settings.isCopyrightEnabled();
    }

    @Override
    public FileModel getFile() {
        return file;
    }


}
