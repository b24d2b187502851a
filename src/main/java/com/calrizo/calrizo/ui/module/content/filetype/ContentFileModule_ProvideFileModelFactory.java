/*
 * Returns the module's folder without a null check, so a null folder passes through.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.data.realmmodels.FileModel;


public final class ContentFileModule_ProvideFileModelFactory {


    public static FileModel provideFileModel(ContentFileModule instance) {
        return instance.provideFileModel();
    }
}
