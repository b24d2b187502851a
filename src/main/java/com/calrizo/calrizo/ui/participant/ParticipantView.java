/*
 * View contract for the participant screen; it adds nothing to BaseView.
 */
package com.calrizo.calrizo.ui.participant;

import com.calrizo.calrizo.ui.common.base.BaseView;

public interface ParticipantView extends BaseView {
}
