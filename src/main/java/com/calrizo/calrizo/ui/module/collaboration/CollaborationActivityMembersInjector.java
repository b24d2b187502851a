/*
 * Writes the presenter directly into the activity's package-visible field, replacing any earlier
 * value.
 */
package com.calrizo.calrizo.ui.module.collaboration;

public final class CollaborationActivityMembersInjector {

    public static void injectPresenter(CollaborationActivity instance, CollaborationActivityPresenter presenter) {
        instance.presenter = presenter;
    }
}
