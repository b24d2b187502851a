package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import dagger.internal.Factory;

/**
 * Passes the folder through unchecked, so a null folder is allowed.
 */
public final class ContentFileModule_ProvideFileModelFactory implements Factory<FileModel> {


    public static FileModel provideFileModel(ContentFileModule instance) {
        return instance.provideFileModel();
    }
}
