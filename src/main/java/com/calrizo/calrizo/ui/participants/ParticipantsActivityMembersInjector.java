/*
 * Writes the injected presenter into ParticipantsActivity's package-visible field.
 */
package com.calrizo.calrizo.ui.participants;

public final class ParticipantsActivityMembersInjector {
  public static void injectPresenter(ParticipantsActivity instance, ParticipantsPresenter presenter) {
    instance.presenter = presenter;
  }
}
