/*
 * Presenter contract for the participant screen: it exposes the participant, the toolbar title and
 * whether chat is allowed.
 */
package com.calrizo.calrizo.ui.participant;

import com.calrizo.calrizo.data.realmmodels.Participant;
import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ParticipantPresenter extends TaskCallback {

    void loadParticipant();

    String getTitle();

    boolean isAllowed();

    Participant getParticipant();
}
