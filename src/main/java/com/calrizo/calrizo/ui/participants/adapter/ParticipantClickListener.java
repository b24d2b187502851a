/*
 * Callback fired when a participant row in the list is tapped.
 */
package com.calrizo.calrizo.ui.participants.adapter;

import com.calrizo.calrizo.data.realmmodels.Participant;

public interface ParticipantClickListener {

    void onParticipantClick(Participant participant);
}
