/*
 * Contract for the component that fills a ParticipantsActivity's presenter.
 */
package com.calrizo.calrizo.ui.participants;

public interface ParticipantsComponent {
    void inject(ParticipantsActivity activity);
}
