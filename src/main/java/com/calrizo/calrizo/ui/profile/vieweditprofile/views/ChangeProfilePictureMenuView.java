/*
 * A bottom-sheet menu that offers three choices for the profile photo: take it with the camera,
 * pick it from the gallery, or remove it. Taps reach onItemMenuClicked through the click bindings.
 * That method turns the tapped row into a SectionItem and passes it to the current listener. The
 * listener is the host context when the host implements SelectionListener, and the default
 * listener otherwise. Once the views are bound, onViewCreated tints the camera and gallery icons
 * with the theme's primary color.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.ui.common.views.BaseBottomSheet;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SelectionListener;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

public class ChangeProfilePictureMenuView extends BaseBottomSheet {

    @BindView(R.id.choose_from_camera)
    RelativeLayout chooseFromCamera;
    @BindView(R.id.choose_from_gallery)
    RelativeLayout chooseFromGallery;

    @BindView(R.id.tv_camera)
    TextView tvChooseFromCamera;
    @BindView(R.id.tv_gallery)
    TextView tvChooseFromGallery;

    /**
     * Never null. It is set to the default in the constructor and again in onDetach, so a click
     * that arrives while detached goes to the default rather than to the old host.
     */
    private SelectionListener listener;

    public static ChangeProfilePictureMenuView newInstance() {
        return new ChangeProfilePictureMenuView();
    }

    /**
     * Uses SRC_IN, so each start, top, end or bottom drawable keeps its shape but takes the
     * primary color. Empty slots come back as null and are skipped.
     */
    private void tintCompoundDrawables(TextView tv) {
        for (Drawable drawable : tv.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ThemeColors.getPrimaryColor(getContext()),
                        PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public ChangeProfilePictureMenuView() {
        listener = SelectionListener.DEFAULT_LISTENER;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements SelectionListener replaces the default. With any other host,
        // selections keep going to the default listener.
        if (context instanceof SelectionListener) {
            listener = (SelectionListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Reset before calling super, so the detached host is no longer referenced and receives no
        // more selections.
        listener = SelectionListener.DEFAULT_LISTENER;
        super.onDetach();
    }


    @OnClick({R.id.choose_from_camera, R.id.choose_from_gallery, R.id.remove_photo})
    void onItemMenuClicked(View view) {
        SectionItem item = null;
        // Each row maps to a fixed code: camera is 102, gallery is 101 and remove is 103. For
        // example, tapping the gallery row sends SectionItem(101, "Gallery") together with that
        // row's view id. Any other id leaves item null, so the listener is not called.
        switch (view.getId()) {
            case R.id.choose_from_camera:
                item = new SectionItem(102, "Camera");
                dismiss();
                break;

            case R.id.choose_from_gallery:
                item = new SectionItem(101, "Gallery");
                dismiss();
                break;

            case R.id.remove_photo:
                item = new SectionItem(103, "Remove");
                dismiss();
                break;
        }
        if (item != null) {
            listener.onItemSelected(item, view.getId());
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the camera and gallery labels are tinted, because the remove row has no bound
        // TextView.
        tintCompoundDrawables(tvChooseFromCamera);
        tintCompoundDrawables(tvChooseFromGallery);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_change_profile_menu;
    }
}
