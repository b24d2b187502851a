/*
 * Serves a participant fixed at construction. The title is the participant's name, and chat
 * permission is read from AppSettings on each call.
 */
package com.calrizo.calrizo.ui.participant;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.community.usecase.removal.RemoveItemUseCase;
import com.calrizo.calrizo.settings.AppSettings;

import javax.inject.Inject;

public class ParticipantPresenterImpl implements ParticipantPresenter {

    private final Participant participant;
    private final AppSettings session;
    /**
     * cancel disposes this container; once disposed it stays disposed, and anything added later is
     * disposed at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    @Inject
    ParticipantPresenterImpl(final ParticipantView view, final Participant participant, final RemoveItemUseCase removeItemUseCase, AppSettings session) {
        this.participant = participant;
        this.session = session;
    }

    @Override
    public void loadParticipant() {
    }

    @Override
    public void cancel() {
        // The isDisposed check makes a repeated cancel a no-op.
        if (!disposables.isDisposed())
            disposables.dispose();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getTitle() {
        return participant.getName();
    }

    @Override
    public boolean isAllowed() {
        // Reads the setting on each call, so a changed value shows the next time it is asked.
        return session.isChatEnabled();
    }

    @Override
    public Participant getParticipant() {
        return participant;
    }

}
