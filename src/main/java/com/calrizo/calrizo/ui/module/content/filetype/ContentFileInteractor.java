/*
 * Navigation actions the content file presenter returns from getFileActions.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelNavigator;

public interface ContentFileInteractor extends FileModelNavigator {


}
