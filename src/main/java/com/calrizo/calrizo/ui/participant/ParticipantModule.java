/*
 * Dagger module for the participant screens. It holds the activity it was built with and derives
 * the view, presenter binding and participant from it.
 */
package com.calrizo.calrizo.ui.participant;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.responsible.ResponsibleActivity;

import java.util.Objects;

import dagger.Module;
import dagger.Provides;

@Module
public class ParticipantModule {

    /**
     * Lets ResponsibleActivity reuse this module; provideView casts the activity to
     * ParticipantView, so a non-implementing activity fails there with ClassCastException.
     */
    public ParticipantModule(ResponsibleActivity activity) {
        this.activity= activity;
    }

    private final BaseActivity activity;

    ParticipantModule(final ParticipantActivity activity) {
        this.activity = activity;
    }

    @Provides
    ParticipantView provideView() {
        return (ParticipantView) activity;
    }

    @Provides
    ParticipantPresenter providePresenter(ParticipantPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    Participant provideParticipant() {
        // requireNonNull throws when the intent has no extras; the cast expects the Parcelable
        // that newIntent stored under arg_participant.
        return (Participant) Objects.requireNonNull(activity.getIntent().getExtras()).get("arg_participant");
    }
}
