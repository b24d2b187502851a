/*
 * Shows the profile settings page and turns the user's actions into presenter calls. Once the view
 * exists, setUpListeners fills the auto-sync switch and auto-save label from stored values and
 * attaches handlers. Turning auto-sync on goes through a storage permission request. Sign-out ends
 * the session and restarts at TenantActivity in a fresh task. Language and auto-save interval are
 * picked in CheckMarkBottomSheet dialogs, and onItemSelected maps each pick to a language tag or
 * an interval; a language change comes back through onLanguageChanged, which recreates the
 * DashboardActivity captured in onAttach.
 */
package com.calrizo.calrizo.ui.profile.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.model.ReminderInterval;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.CheckMarkBottomSheet;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.profile.base.BaseProfileFragment;
import com.calrizo.calrizo.ui.profile.settings.views.SettingsView;
import com.calrizo.calrizo.ui.tenant.TenantActivity;
import com.calrizo.calrizo.ui.utils.AnalyticsTracker;
import com.calrizo.calrizo.ui.utils.LocaleContextWrapper;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingsFragment extends BaseProfileFragment implements SettingsMvpView, EasyPermissions.PermissionCallbacks{

    public static final String TAG = SettingsFragment.class.getName();

    @BindView(R.id.settings_view)
    SettingsView settingsView;

    SettingsPresenter presenter;

    private DashboardActivity dashboardActivity;

    /**
     * Checked both when the page loads and when the switch is turned on; request code 102 links
     * the request to methodRequiresStoragePermission.
     */
    private String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected String getTitle() {
        return getString(R.string.settings);
    }

    @Override
    protected int getOptionsMenuRes() {
        return 0;
    }

    private void setUpListeners() {
        presenter.onRetry();

        // The stored flag only counts while the permission is still held; if it was revoked, the
        // switch is unchecked and the stored flag and sync are turned off.
        if (presenter.isAutoSyncEnabled() && EasyPermissions.hasPermissions(requireContext(), storagePermissions)) {
            settingsView.setAutoSyncEnabled(presenter.isAutoSyncEnabled());
        } else {
            settingsView.setAutoSyncEnabled(false);
            presenter.setAutoSync(false);
        }

        // Attached after the initial setChecked above, so loading the stored state doesn't run
        // this handler.
        settingsView.setAutoSyncListener((buttonView, isChecked) -> {
            if (getActivity() != null) {
               // Turning on stores nothing here; methodRequiresStoragePermission stores true once
               // the permission is present.
               if (isChecked) {
                   methodRequiresStoragePermission();
               } else {
                   presenter.setAutoSync(false);
               }
            }
        });

        settingsView.setAutoSavePdfValue(presenter.getAutoSavePdfValueRes());

        settingsView.setAutoSavePdfListener(view -> {
            if(getActivity() != null) {
                 // The sheet preselects the stored interval's ReminderInterval ordinal, and the
                 // pick returns as a SectionItem handled by onItemSelected.
                 CheckMarkBottomSheet.newInstance(getString(R.string.pdf_document_auto_save_interval),0 , SectionItem.createSectionItems(requireContext()), presenter.getAutoSavePdfIntervalIndex())
                    .show(getActivity().getSupportFragmentManager(), "customBottomSheet");
            }
        });

        settingsView.setSignOutListener(view -> {
            // The session is cleared before navigating; the three flags start TenantActivity in a
            // new task with the old back stack removed, and finish closes this activity as well.
            presenter.logOut();
            Intent intent = TenantActivity.getStartIntent(getContext());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            requireActivity().finish();

        });
    }

    public static Fragment newInstance() {
        return new SettingsFragment();
    }

    private void showLanguageDialog() {
        if (getContext() != null && getActivity() != null) {
            CheckMarkBottomSheet.newInstance(getString(R.string.choose_language), 0, SectionItem.createLanguageItems(getContext()), presenter.getLanguageIndex())
                    .show(getActivity().getSupportFragmentManager(), "customBottomSheet");
        }
    }

    /**
     * EasyPermissions calls this again once every permission requested with code 102 is granted,
     * and then the first branch stores auto-sync on.
     */
    @AfterPermissionGranted(102)
    private void methodRequiresStoragePermission() {
        if (EasyPermissions.hasPermissions(requireContext(), storagePermissions)) {
            presenter.setAutoSync(true);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale_sync), 102, storagePermissions);
        }
    }

    /**
     * Bound to the language row by the generated binding; logs a profile analytics event before
     * the sheet opens.
     */
    @OnClick void goToLanguage(){
        AnalyticsTracker.sendProfileEvent(CalriZoEduApp.getInstance(),"/language");
        showLanguageDialog();
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_settings;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must be a DashboardActivity, because onLanguageChanged uses it for the
            // locale and to recreate the screen.
            dashboardActivity = (DashboardActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                + " must implement ProfileOverviewCallback");
        }

    }

    @Override
    public void onLanguageChanged(String token) {
        if(getContext() != null) {
            LocaleContextWrapper localeWrapper = new LocaleContextWrapper(getContext());
            // recreate destroys and rebuilds the activity together with its fragments, so the page
            // is laid out again.
            localeWrapper.wrapContext(dashboardActivity.localeFor(getContext()));
            dashboardActivity.recreate();
        }
    }

    /** The sheets are shown on the dashboard, which hands this page every pick but a language. */
    @Override
    public void onSheetItemAction(SectionItem item, int actionId) {
        onItemSelected(item, actionId);
    }

    @Override
    public void onItemSelected(SectionItem item, int position) {
        // Language items are recognised by their localized title. Any other item counts as an
        // interval whose id is a ReminderInterval ordinal; for example, id 0 selects values()[0],
        // and an id outside the enum throws.
        if(getString(R.string.english).equals(item.getTitle())){
            presenter.setLanguage("en-GB");
        } else if(getString(R.string.german).equals(item.getTitle())){
            presenter.setLanguage("de-DE");
        }else if (getString(R.string.french).equals(item.getTitle())) {
            presenter.setLanguage("fr-FR");
        } else {
            ReminderInterval reminderInterval = ReminderInterval.values()[item.getId()];
            presenter.setAutoSavePdfInterval(reminderInterval.getMillis());
            // The label is set here directly, because the stored value is only read again when the
            // page is set up.
            settingsView.setAutoSavePdfValue(reminderInterval.getLabelRes());
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Passing this as the SettingsMvpView lets the presenter call onLanguageChanged back;
        // inject fills the presenter field.
        appComponent.createSettingsComponent(new SettingsModule(this)).inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> presenters) {
        presenters.add(presenter);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Unchecking fires the switch listener with false, so the stored flag and the sync are
        // turned off too.
        settingsView.setAutoSyncEnabled(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and run
        // the method annotated for code 102 again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpListeners();
    }
}
