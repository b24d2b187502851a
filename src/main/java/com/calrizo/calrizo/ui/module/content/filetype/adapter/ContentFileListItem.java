/*
 * Adds nothing to FileModelSelectionAdapter and only gives it a name in this package.
 */
package com.calrizo.calrizo.ui.module.content.filetype.adapter;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter.FileModelSelectionAdapter;

public class ContentFileListItem extends FileModelSelectionAdapter {}
