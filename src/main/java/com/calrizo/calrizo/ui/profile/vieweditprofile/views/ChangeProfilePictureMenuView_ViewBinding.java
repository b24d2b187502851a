/*
 * Connects the menu layout to ChangeProfilePictureMenuView. It fills in the two option rows and
 * their labels, and sends clicks on the camera, gallery and remove rows to onItemMenuClicked. The
 * constructor needs the inflated layout as source. unbind clears the fields and click listeners
 * and may be called only once; a second call throws.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.infinum.stgallen.R;

public class ChangeProfilePictureMenuView_ViewBinding implements Unbinder {
  private ChangeProfilePictureMenuView target;

  /**
   * These row references let unbind detach each click listener. The remove row has no field on the
   * target, so viewRemovePhoto is the only handle kept on it.
   */
  private View viewChooseFromCamera;

  private View viewChooseFromGallery;

  private View viewRemovePhoto;

  public ChangeProfilePictureMenuView_ViewBinding(final ChangeProfilePictureMenuView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is missing from
    // the layout. Every id bound here must therefore exist in view_change_profile_menu.
    view = Utils.findRequiredView(source, R.id.choose_from_camera, "field 'chooseFromCamera' and method 'onItemMenuClicked'");
    target.chooseFromCamera = Utils.castView(view, R.id.choose_from_camera, "field 'chooseFromCamera'", RelativeLayout.class);
    viewChooseFromCamera = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap causes only one onItemMenuClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemMenuClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_from_gallery, "field 'chooseFromGallery' and method 'onItemMenuClicked'");
    target.chooseFromGallery = Utils.castView(view, R.id.choose_from_gallery, "field 'chooseFromGallery'", RelativeLayout.class);
    viewChooseFromGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemMenuClicked(v);
      }
    });
    target.tvChooseFromCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvChooseFromCamera'", TextView.class);
    target.tvChooseFromGallery = Utils.findRequiredViewAsType(source, R.id.tv_gallery, "field 'tvChooseFromGallery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remove_photo, "method 'onItemMenuClicked'");
    viewRemovePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemMenuClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeProfilePictureMenuView target = this.target;
    // This check makes a second unbind fail clearly instead of dereferencing the views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseFromCamera = null;
    target.chooseFromGallery = null;
    target.tvChooseFromCamera = null;
    target.tvChooseFromGallery = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous click handlers.
    viewChooseFromCamera.setOnClickListener(null);
    viewChooseFromCamera = null;
    viewChooseFromGallery.setOnClickListener(null);
    viewChooseFromGallery = null;
    viewRemovePhoto.setOnClickListener(null);
    viewRemovePhoto = null;
  }
}
