/*
 * Writes the participant presenter into ResponsibleActivity, which uses the same presenter type as
 * the participant screen.
 */
package com.calrizo.calrizo.ui.responsible;

import com.calrizo.calrizo.ui.participant.ParticipantPresenter;

public final class ResponsibleActivityInjector {
  /**
   * Sets the presenter field directly, so it must stay package-visible.
   */
  public static void injectPresenter(ResponsibleActivity target, ParticipantPresenter presenter) {
    target.presenter = presenter;
  }
}
