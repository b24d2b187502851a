/*
 * Creates ItemDetailsPresenterImpl instances: each get pulls the view, file and settings from
 * their providers and builds a new presenter from them.
 */
package com.calrizo.calrizo.ui.module.fileactions.itemdetails;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.realmmodels.FileModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailsPresenterFactory implements Factory<ItemDetailsPresenterImpl> {
  private final Provider<ItemDetailsMvpView> viewProvider;
  private final Provider<FileModel> fileProvider;
  private final Provider<AppSettings> settingsProvider;

  public ItemDetailsPresenterFactory(Provider<ItemDetailsMvpView> viewProvider,
      Provider<FileModel> fileProvider, Provider<AppSettings> settingsProvider) {
    this.viewProvider = viewProvider;
    this.fileProvider = fileProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ItemDetailsPresenterImpl get() {
    return newInstance(viewProvider.get(), fileProvider.get(), settingsProvider.get());
  }

  public static ItemDetailsPresenterImpl newInstance(ItemDetailsMvpView view, FileModel file,
      AppSettings settings) {
    // newInstance lets callers build a presenter directly from given values, without the
    // providers.
    return new ItemDetailsPresenterImpl(view, file, settings);
  }
}
