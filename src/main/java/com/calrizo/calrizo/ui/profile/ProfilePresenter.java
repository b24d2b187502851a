/*
 * Presenter contract for the profile screen; it adds nothing to the task-callback contract.
 */
package com.calrizo.calrizo.ui.profile;

import com.calrizo.calrizo.ui.common.base.TaskCallback;

public interface ProfilePresenter extends TaskCallback {
}
