package com.calrizo.calrizo.ui.module.collaboration.fragment.presenter;

import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.ServiceSettings;
import com.calrizo.calrizo.intents.IntentHelper;

import d.a.c_2;

public final class PresenterFactory implements c_2<CollabPresenter> {

  /**
   * Builds a new presenter on each call; no instance is cached here.
   */
  public static CollabPresenter create(IntentHelper intentHelper, ServiceSettings serviceSettings, AppSettings appSettings) {
    return new CollabPresenter(intentHelper, serviceSettings, appSettings);
  }

}
