package com.calrizo.calrizo.ui.participants;

import com.calrizo.calrizo.domain.repository.moduleusersfetch.ModuleUsersFetcher;
import com.calrizo.calrizo.data.realmmodels.ModuleDb;

import d.a.c_2;

/**
 * Static factory handing each argument straight to the presenter constructor, so every call builds
 * a new presenter.
 */
public final class ParticipantsFactory implements c_2<ParticipantsPresenter> {
  public static ParticipantsPresenter create(ParticipantsView view, ModuleDb moduleDb,
      ModuleUsersFetcher fetcher) {
    return new ParticipantsPresenter(view, moduleDb, fetcher);
  }
}
