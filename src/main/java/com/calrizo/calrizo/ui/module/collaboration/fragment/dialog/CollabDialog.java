/*
 * Subclasses FileModelSelectionAdapter without adding or overriding anything, so it behaves
 * exactly like that adapter.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment.dialog;

import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.adapter.FileModelSelectionAdapter;

public class CollabDialog extends FileModelSelectionAdapter {
}
