/*
 * Binds the participant screen's toolbar and overview view on top of the base activity's bindings,
 * and clears both on unbind before handing off to the base.
 */
package com.calrizo.calrizo.ui.participant;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.base.BaseActivity_ViewBinding;
import com.calrizo.calrizo.ui.participant.views.ParticipantOverviewView;

public class ParticipantActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ParticipantActivity target;

  @UiThread
  public ParticipantActivity_ViewBinding(ParticipantActivity target, View source) {
    // The base bindings are made first, then this class's own fields.
    super(target, source);

    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.participantOverviewView = Utils.findRequiredViewAsType(source, R.id.participant_overview_view, "field 'participantOverviewView'", ParticipantOverviewView.class);
  }

  @Override
  public void unbind() {
    ParticipantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.participantOverviewView = null;

    // super.unbind runs last, after this class's fields are cleared; a second unbind throws at the
    // null check above.
    super.unbind();
  }
}
