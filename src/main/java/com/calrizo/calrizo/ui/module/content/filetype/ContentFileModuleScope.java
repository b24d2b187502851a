/*
 * Adds nothing to FileModelView; ContentFilePresenterImpl implements it.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelView;

public interface ContentFileModuleScope extends FileModelView {
}
