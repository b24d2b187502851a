/*
 * Lets ParticipantsPresenter tell its screen that the stored participants changed, on top of what
 * BaseView offers.
 */
package com.calrizo.calrizo.ui.participants;

import com.calrizo.calrizo.ui.common.base.BaseView;

/**
 * A module's participant list: told when the stored participants were refreshed from the server.
 */
public interface ParticipantsView extends BaseView {

    void onParticipantsUpdated();
}
