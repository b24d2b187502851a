/*
 * Static factory that passes its four arguments unchanged to the package-private constructor, so
 * callers outside the package can build the presenter. The folder may be null for the module's
 * root.
 */
package com.calrizo.calrizo.ui.module.collaboration;

import com.calrizo.calrizo.data.realmmodels.FileModel;

/**
 * Builds the collaboration screen's presenter for the component.
 */
public final class CollaborationActivityPresenterImplFactory {

    public static CollaborationActivityPresenterImpl newInstance(CollaborationActivityView view, int moduleId,
                                                                 FileModel folder,
                                                                 CollaborationPresenter badgePresenter) {
        return new CollaborationActivityPresenterImpl(view, moduleId, folder, badgePresenter);
    }
}
