/*
 * Sets the activity's package-private presenter field directly, the way a members injector does.
 */
package com.calrizo.calrizo.ui.participant;

public final class ParticipantActivityInjector {
  public static void injectPresenter(ParticipantActivity target, ParticipantPresenter presenter) {
    target.presenter = presenter;
  }
}
