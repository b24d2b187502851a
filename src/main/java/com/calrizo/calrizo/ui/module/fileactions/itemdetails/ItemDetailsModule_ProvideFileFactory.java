/*
 * Produces the screen's FileModel on each get by running the module's Realm lookup.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import com.calrizo.calrizo.data.realmmodels.FileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemDetailsModule_ProvideFileFactory implements Factory<FileModel> {
  private final ItemDetailsModule module;

  public ItemDetailsModule_ProvideFileFactory(ItemDetailsModule module) {
    this.module = module;
  }

  @Override
  public FileModel get() {
    return provideFile(module);
  }

  public static FileModel provideFile(ItemDetailsModule instance) {
    FileModel file = instance.provideFile();
    // A file id with no matching record ends here with a NullPointerException.
    Preconditions.checkNotNull(file, "Cannot return null from a non-@Nullable @Provides method");
    return file;
  }
}
