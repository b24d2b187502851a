/*
 * Dagger subcomponent that takes its bindings from FolderSelectModule and fills
 * FolderSelectFragment's @Inject presenter field.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        FolderSelectModule.class
    }
)
public interface FolderSelectFragmentComponent {

  void inject(FolderSelectFragment fragment);
}
