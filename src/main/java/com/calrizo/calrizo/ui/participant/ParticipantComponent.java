/*
 * Injection entry points for both the participant and responsible activities, which share
 * ParticipantModule.
 */
package com.calrizo.calrizo.ui.participant;

import com.calrizo.calrizo.ui.responsible.ResponsibleActivity;

public interface ParticipantComponent {
    void injectParticipantActivity(ParticipantActivity profileActivity);
    void injectResponsibleActivity(ResponsibleActivity activity);
}
