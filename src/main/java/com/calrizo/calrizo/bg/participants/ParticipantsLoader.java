/*
 * Loads the participants of the module with the given id.
 */
package com.calrizo.calrizo.bg.participants;

public interface ParticipantsLoader {
    void loadParticipants(int moduleId);
}
