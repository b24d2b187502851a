/*
 * Static constructor that lets other classes in this package build a ContentSection with the same
 * arguments.
 */
package com.calrizo.calrizo.ui.module.content.activity;

import com.calrizo.calrizo.data.realmmodels.FileModel;

public final class ContentSectionFactory {
    public static ContentSection create(ContentActivityView view, int moduleId, int sectionId, FileModel folder, ContentSectionManager manager) {
        return new ContentSection(view, moduleId, sectionId, folder, manager);
    }
}
