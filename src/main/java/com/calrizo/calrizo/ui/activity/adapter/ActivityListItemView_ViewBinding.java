/*
 * Links the row view's four fields to their child views by id and clears them again on unbind. If
 * a view is missing or has the wrong type, the lookup fails with a message that names the field.
 */
package com.calrizo.calrizo.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ActivityListItemView_ViewBinding implements Unbinder {
  private ActivityListItemView target;

  public ActivityListItemView_ViewBinding(ActivityListItemView target, View source) {
    this.target = target;

    target.ownerImage = Utils.findRequiredViewAsType(source, R.id.activity_owner_image, "field 'ownerImage'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.activity_description, "field 'description'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.activity_location, "field 'location'", TextView.class);
    target.actionPlaceholderLayout = Utils.findRequiredViewAsType(source, R.id.activity_placeholder, "field 'actionPlaceholderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityListItemView target = this.target;
    // unbind may run only once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this object's reference to the row view.
    this.target = null;

    target.ownerImage = null;
    target.description = null;
    target.location = null;
    target.actionPlaceholderLayout = null;
  }
}
