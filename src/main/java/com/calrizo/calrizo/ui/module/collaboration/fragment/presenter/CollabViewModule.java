/*
 * Binds CollabPresenter to its CollaborationModelPresenter interface by returning the same
 * instance unchanged.
 */
package com.calrizo.calrizo.ui.module.collaboration.fragment.presenter;

import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationModelPresenter;

public class CollabViewModule {

  CollaborationModelPresenter bindView(CollabPresenter view) {
    return view;
  }

}
