/*
 * Binds the CollaborationPresenter interface to the badge receiver by returning the same instance
 * it is given.
 */
package com.calrizo.calrizo.ui.module.collaboration.filebadge;

import com.calrizo.calrizo.ui.module.collaboration.CollaborationPresenter;

public class CollaborationPresenterModule {

    CollaborationPresenter provideCollaborationPresenter(CollaborationBadgeReceiver receiverWrapper) {
        return receiverWrapper;
    }
}
