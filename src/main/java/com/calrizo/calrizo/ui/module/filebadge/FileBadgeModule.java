/*
 * Supplies the file badge receiver as the module's presenter for injection.
 */
package com.calrizo.calrizo.ui.module.filebadge;

import com.calrizo.calrizo.ui.module.ModulePresenter;

public class FileBadgeModule {

    ModulePresenter provideController(FileBadgeSyncReceiver receiver) {
        return receiver;
    }
}
