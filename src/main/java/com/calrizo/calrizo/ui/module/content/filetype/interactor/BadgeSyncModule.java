/*
 * Returns the given FileBadgeSyncFragment unchanged, typed as its ContentFileInteractor interface,
 * so callers of the interface get the same object.
 */
package com.calrizo.calrizo.ui.module.content.filetype.interactor;

import com.calrizo.calrizo.ui.module.content.filetype.ContentFileInteractor;

public class BadgeSyncModule {

    ContentFileInteractor provideInteractor(FileBadgeSyncFragment interactor) {
        return interactor;
    }
}
