/*
 * Dagger factory that builds a fresh ParticipantPresenterImpl on every get. It pulls the view,
 * participant, removal use case and settings from their providers, asking each provider anew per
 * call. The static createPresenter builds the same object from plain arguments, without providers.
 */
package com.calrizo.calrizo.ui.participant;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCase;
import com.calrizo.calrizo.settings.AppSettings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ParticipantPresenterImplFactory implements Factory<ParticipantPresenterImpl> {
  private final Provider<ParticipantView> viewProvider;

  private final Provider<Participant> participantProvider;

  private final Provider<RemoveItemUseCase> removeItemUseCaseProvider;

  private final Provider<AppSettings> sessionProvider;

  public ParticipantPresenterImplFactory(Provider<ParticipantView> viewProvider,
      Provider<Participant> participantProvider,
      Provider<RemoveItemUseCase> removeItemUseCaseProvider, Provider<AppSettings> sessionProvider) {
    this.viewProvider = viewProvider;

    this.participantProvider = participantProvider;

    this.removeItemUseCaseProvider = removeItemUseCaseProvider;

    this.sessionProvider = sessionProvider;
  }

  @Override
  public ParticipantPresenterImpl get() {
    // Provider values are passed in the constructor's parameter order.
    return createPresenter(viewProvider.get(), participantProvider.get(), removeItemUseCaseProvider.get(), sessionProvider.get());
  }

  public static ParticipantPresenterImpl createPresenter(ParticipantView view,
      Participant participant,
      RemoveItemUseCase removeItemUseCase, AppSettings session) {
    return new ParticipantPresenterImpl(view, participant, removeItemUseCase, session);
  }
}
