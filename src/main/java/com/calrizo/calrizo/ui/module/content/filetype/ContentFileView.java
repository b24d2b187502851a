/*
 * View contract for the content file screen; adds nothing to FileModelListener.
 */
package com.calrizo.calrizo.ui.module.content.filetype;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelListener;

public interface ContentFileView extends FileModelListener{
}
