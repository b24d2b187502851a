/*
 * Supplies the launch folder from the module; unlike the checked providers, it may be null.
 */
package com.calrizo.calrizo.ui.module.content.activity;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public final class FolderFactory {
    public static FileModel provideFolder(ContentActivityModule module) {
        return module.getFolder();
    }
}
