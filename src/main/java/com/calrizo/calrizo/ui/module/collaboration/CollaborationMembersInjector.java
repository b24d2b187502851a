/*
 * Implementations set all injectable fields of the given activity in one call.
 */
package com.calrizo.calrizo.ui.module.collaboration;

/**
 * Fills the collaboration screen's injected fields.
 */
public interface CollaborationMembersInjector {

    void inject(CollaborationActivity activity);
}
