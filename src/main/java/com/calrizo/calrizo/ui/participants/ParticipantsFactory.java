/*
 * Builds ParticipantsPresenter instances for dependency injection: get pulls one value from each
 * of the three providers on every call and passes them to the static create, which can also be
 * called directly with ready values. Nothing is cached, so each get call returns a new presenter.
 */
package com.calrizo.calrizo.ui.participants;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.calrizo.calrizo.domain.repository.moduleusersfetch.ModuleUsersFetcher;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;


public final class ParticipantsFactory implements Factory<ParticipantsPresenter> {
  private final Provider<ParticipantsView> viewProvider;
  private final Provider<ModuleDb> moduleDbProvider;
  private final Provider<ModuleUsersFetcher> fetcherProvider;

  public ParticipantsFactory(Provider<ParticipantsView> viewProvider, Provider<ModuleDb> moduleDbProvider, Provider<ModuleUsersFetcher> fetcherProvider) {
    this.viewProvider = viewProvider;
    this.moduleDbProvider = moduleDbProvider;
    this.fetcherProvider = fetcherProvider;
  }

  public static ParticipantsPresenter create(ParticipantsView view, ModuleDb moduleDb,
      ModuleUsersFetcher fetcher) {
    return new ParticipantsPresenter(view, moduleDb, fetcher);
  }

  @Override
  public ParticipantsPresenter get() {
    return create(viewProvider.get(), moduleDbProvider.get(), fetcherProvider.get());
  }
}
