/*
 * Sets FolderSelectFragment's package-private presenter field directly; this is how the component
 * fills the @Inject field.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

public final class FolderSelectFragment_MembersInjector {

  public static void injectPresenter(FolderSelectFragment instance,
      FolderSelectPresenter presenter) {
    instance.presenter = presenter;
  }
}
