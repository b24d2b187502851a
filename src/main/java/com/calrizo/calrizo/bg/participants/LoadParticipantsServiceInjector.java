/*
 * Lets the component inject a LoadParticipantsService.
 */
package com.calrizo.calrizo.bg.participants;

public interface LoadParticipantsServiceInjector {
    void injectService(LoadParticipantsService service);
}
