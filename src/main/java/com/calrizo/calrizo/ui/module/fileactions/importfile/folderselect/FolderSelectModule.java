/*
 * Dagger module for the folder picker. It holds the fragment and reads the module, the folder, the
 * folder type and the section id from the fragment's arguments. It also binds the fragment as
 * FolderSelectView and FolderSelectPresenterImpl as FolderSelectPresenter.
 */
package com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect;

import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FragmentArgs;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class FolderSelectModule extends FragmentArgs {

  /**
   * Argument key for the folder type (1 content, 2 collaboration), the presenter's section type.
   */
  public static final String ARG_TYPE = "arg_folder_type";

  /**
   * Every provider reads from this fragment; the two int providers return -1 when it is null.
   */
  private FolderSelectFragment fragment;

  FolderSelectModule(FolderSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Provides
  ModuleDb provideModuleDb() {
    return getModuleDb(fragment);
  }

  @Provides
  FileModel provideFolder() {
    return getFolder(fragment);
  }

  /**
   * A missing key gives 2, while missing arguments or a missing fragment give -1.
   */
  @Provides @Named("folder_type") int provideFolderType() {
    if (null != fragment && fragment.getArguments() != null){
      // FolderSelectPresenterImpl receives this value as folderType and returns it from
      // getSectionType.
      return fragment.getArguments().getInt(ARG_TYPE, 2);
    }
    return -1;
  }

  @Provides @Named("section_id")
  int provideSectionId() {
    if (null != fragment && fragment.getArguments() != null){
      // With arguments present but no section id key this gives 2, which counts as selection mode;
      // both factory methods always write the key.
      return fragment.getArguments().getInt("arg_section_id", 2);
    }
    return -1;
  }

  @Provides
  FolderSelectView provideView() {
    return fragment;
  }

  @Provides
  FolderSelectPresenter provideFolderPresenter(FolderSelectPresenterImpl presenter) {
    // Dagger builds the implementation through its @Inject constructor, and this method exposes it
    // as the interface type.
    return presenter;
  }
}
