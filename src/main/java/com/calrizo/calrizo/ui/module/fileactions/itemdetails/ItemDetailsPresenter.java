/*
 * Presenter contract for item details: the shown file, whether it is editable, plus task
 * callbacks.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ItemDetailsPresenter extends TaskCallback {
    FileModel getFile();

    boolean isEditable();
}
