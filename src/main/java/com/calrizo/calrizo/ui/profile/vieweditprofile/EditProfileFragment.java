/*
 * Shows the stored profile for editing, opens its links in a browser, and lets the user replace
 * the profile picture from the gallery or camera. onViewCreated calls setupViews, which binds the
 * profile from RealmQueries and makes the image open ChangeProfilePictureMenuView. A chosen item
 * reaches onSheetItemAction, which checks permissions through EasyPermissions before GalleryPicker
 * runs. The image comes back in onActivityResult, and after the user confirms a preview it goes to
 * the presenter. When the upload finishes, onProfileUploaded rebinds the views and asks
 * DashboardActivity to reload the profile. The presenter is injected in injectComponent and handed
 * to the base class in loadItems.
 */
package com.calrizo.calrizo.ui.profile.vieweditprofile;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.esafirm.imagepicker.model.Image;

import co.infinum.stgallen.R;

import com.esafirm.imagepicker.features.ImagePicker;
import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.common.base.ViewListener;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.participant.views.SocialMediaClickListener;
import com.calrizo.calrizo.ui.profile.base.BaseProfileFragment;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment;
import com.calrizo.calrizo.ui.profile.vieweditprofile.views.ChangeProfilePictureMenuView;
import com.calrizo.calrizo.ui.profile.vieweditprofile.views.EditProfileView;
import com.calrizo.calrizo.ui.utils.DialogUtils;
import com.calrizo.calrizo.ui.utils.GalleryPicker;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class EditProfileFragment extends BaseProfileFragment implements EditProfileMvpView, ViewListener {

    public static final String TAG = SettingsFragment.class.getName();
    /**
     * Filled by EditProfileFragment_ViewBinding from R.id.edit_profile_view and set back to null
     * on unbind.
     */
    @BindView(R.id.edit_profile_view)
    EditProfileView editProfileView;
    /**
     * Filled by the EditProfileInjector subcomponent in injectComponent, where EditProfileModule
     * binds it to EditProfilePresenterImpl.
     */
    @Inject
    EditProfilePresenter presenter;

    /**
     * Set in onAttach, whose cast makes attaching to any host other than DashboardActivity throw.
     */
    private DashboardActivity listener;

    /**
     * Runs on view creation and again after each upload, so every call rebinds the newest stored
     * profile and resets the image click listener.
     */
    private void setupViews() {
        setupLinkListener();
        editProfileView.setProfileImageListener(view -> ChangeProfilePictureMenuView.newInstance()
                .show(requireFragmentManager(), "ProfilePictureMenuView"));
    }

    public static Fragment newInstance() {
        return new EditProfileFragment();
    }

    private void onRemovePhoto() {
        Toast.makeText(getContext(), "On remove photo", Toast.LENGTH_SHORT).show();
    }

    /**
     * The instanceof check skips the reload when the host is another activity, or when the
     * fragment is detached and getActivity returns null.
     */
    private void notifyDashboard() {
        if (getActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getActivity()).reloadProfile();
        }
    }

    private void setupLinkListener() {
        // Reads the current profile from Realm on every call, which is what lets a second call
        // refresh the shown data.
        editProfileView.bindProfile(RealmQueries.getCurrentProfile(), new SocialMediaClickListener() {
            @Override
            public void onChatClicked(int socialMedia) {

            }

            @Override
            public void onLinkClicked(String link) {
                // TextUtils.isEmpty also treats a null link as empty, so null links get the
                // invalid_url message.
                if (!TextUtils.isEmpty(link)) {
                    // Links without a scheme are opened over https
                    if (!link.startsWith("http://") && !link.startsWith("https://"))
                        link = "https://" + link;

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    // When no installed app can handle the URI, startActivity throws
                    // ActivityNotFoundException, and a message is shown instead of a crash.
                    try {
                        EditProfileFragment.this.startActivity(i);
                    } catch (ActivityNotFoundException ex) {
                        showMessage(R.string.no_activity_to_parse_url);
                    }
                } else {
                    showMessage(R.string.invalid_url);
                }
            }
        });
    }

    /**
     * EasyPermissions calls this method again once request 101 has every permission granted, so
     * after the grant the camera opens without a second tap.
     */
    @AfterPermissionGranted(101)
    private void methodRequiresCameraPermission() {
        String[] perms = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireContext(), perms)) {
            GalleryPicker.openCamera(this);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale),
                    101, perms);
        }
    }

    /**
     * Same pattern as the camera method, but request 102 needs only storage access before the
     * gallery picker opens.
     */
    @AfterPermissionGranted(102)
    private void methodRequiresStoragePermission() {
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireContext(), perms)) {
            GalleryPicker.pickImage(this);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale),
                    102, perms);
        }
    }

    @Override
    public void onSheetItemAction(SectionItem item, int pos) {
        // Item ids differ from the permission request codes. Item 101 opens the gallery through
        // request 102, item 102 opens the camera through request 101, and any other id is ignored.
        switch (item.getId()) {
            case 101:
                methodRequiresStoragePermission();
                break;
            case 102:
                methodRequiresCameraPermission();
                break;
            case 103:
                onRemovePhoto();
                break;
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The module wraps this fragment as the EditProfileMvpView, so the presenter's callbacks
        // come back here.
        appComponent.createViewEditProfileComponent(new EditProfileModule(this))
                .inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> presenters) {
        presenters.add(presenter);
    }

    @Override
    protected int getOptionsMenuRes() {
        return 0;
    }

    @Override
    public void onNetworkLost() {
        // Also called from onProfileUploaded to refresh the screen from the stored profile.
        setupViews();
        notifyDashboard();
    }

    @Override
    public void onProfileUploaded(ProfileDb profile) {
        onNetworkLost();
        Toast.makeText(getContext(), R.string.picture_uploaded, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that ImagePicker.shouldHandle accepts are handled here; every result still reaches the
        // superclass below.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Only the first picked image is used. A null result shows the error_picking_image
            // toast.
            Image image = ImagePicker.getFirstImageOrNull(data);
            if (image != null) {
                Toast.makeText(getContext(), "Image Picked!", Toast.LENGTH_SHORT).show();
                // The upload starts only after the user confirms the preview
                DialogUtils.showPreviewDialog(requireContext(), image.getPath(),
                        (dialog, which) -> {
                            Toast.makeText(getContext(), "Upload starting!", Toast.LENGTH_SHORT).show();
                            // getContext() is read when the user confirms. If the fragment is
                            // detached by then, it is null and the presenter shows an error
                            // instead of uploading.
                            presenter.uploadProfilePicture(getContext(), image);
                        }).show();
            } else {
                Toast.makeText(getContext(), getString(R.string.error_picking_image), Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (DashboardActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement EditProfileCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the @AfterPermissionGranted methods would not run again after
        // the user grants access.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.edit_profile);
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain edit_profile_view, because the view binding requires that view.
        return R.layout.fragment_view_edit_profile;
    }
}
