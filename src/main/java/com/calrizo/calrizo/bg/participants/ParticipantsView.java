/*
 * Callbacks a participants loader uses to hand over converted participants and report completion
 * or failure.
 */
package com.calrizo.calrizo.bg.participants;

import com.calrizo.calrizo.data.realmmodels.Participant;

import java.util.List;

public interface ParticipantsView {
    void onLoadComplete();
    void onError(Throwable throwable);
    void onParticipantsLoaded(List<Participant> participants);
}
