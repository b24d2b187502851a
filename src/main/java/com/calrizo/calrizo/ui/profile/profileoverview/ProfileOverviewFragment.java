/*
 * Profile overview screen hosted by DashboardActivity. When its view is created it shows the
 * stored current profile and the app version, and it turns taps on its entries into screen
 * changes, a support email, a calendar subscription dialog or sign-out. injectComponent builds a
 * component from a ProfileOverviewModule that wraps this fragment as the navigator, and that
 * component sets presenter before onViewCreated uses it. Screen changes go through the
 * DashboardActivity cached in onAttach. Sign-out ends in openTenant, which restarts the app on the
 * tenant screen.
 */
package com.calrizo.calrizo.ui.profile.profileoverview;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragment;
import com.calrizo.calrizo.ui.profile.base.BaseProfileFragment;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileFragment;
import com.calrizo.calrizo.ui.profile.webview.WebViewFragment;
import com.calrizo.calrizo.ui.tenant.TenantActivity;
import com.calrizo.calrizo.ui.utils.AnalyticsTracker;
import com.calrizo.calrizo.ui.utils.DialogUtils;
import com.calrizo.calrizo.ui.utils.IntentFactory;
import com.calrizo.calrizo.database.query.RealmQueries;

import java.util.List;

public class ProfileOverviewFragment extends BaseProfileFragment
        implements ProfileOverviewNavigator {

    public static final String TAG = ProfileOverviewFragment.class.getName();


    /**
     * Package-private because ProfileOverviewFragmentMembersInjector assigns it directly.
     */
    ProfileOverviewInteractor presenter;

    /**
     * Cached in onAttach; while it is null, openDashboardFragment does nothing.
     */
    private DashboardActivity dashboardActivity;

    @BindView(R.id.profile_overview)
    ProfileOverviewView profileOverviewView;

    /**
     * Facilitates creating new instances of the fragment.
     *
     * @return a new instance of ProfileOverviewFragment
     */
    public static ProfileOverviewFragment newInstance() {
        return new ProfileOverviewFragment();
    }

    @Override
    public void openTenant() {
        Intent intent = TenantActivity.getStartIntent(getContext());
        // NEW_TASK together with CLEAR_TASK makes the tenant activity the root of a fresh task,
        // discarding the existing back stack; the host activity is then finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    @Override
    protected void injectComponent(AppComponent component) {

        component.createProfileOverviewComponent(new ProfileOverviewModule(this))
                .inject(this);
    }


    private void openEmailClient() {
        try {
            // If no app can handle the email intent, the exception is caught and a toast is shown,
            // but only while the fragment still has a context.
            startActivity(IntentFactory.buildEmailIntent(presenter.getSupportEmail()));
        } catch (ActivityNotFoundException exception) {
            if (getContext() != null)
                Toast.makeText(getActivity(), getContext().getString(R.string.no_clients_installed), Toast.LENGTH_SHORT).show();
        }

    }


    private void exportCalendar() {
        // An empty result means no usable file path is stored, and it leads to the export error
        // toast.
        String url = presenter.getCalendarUrl();

        if (!TextUtils.isEmpty(url)) {
            DialogUtils.showCalendarSubscriptionDialog(
                    requireContext(),
                    url,
                    clipboardData -> {
                        // The dialog callback copies the URL to the clipboard under the label
                        // "url"; if the service is unavailable, an error toast is shown instead.
                        ClipboardManager manager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("url", clipboardData);
                        if (manager != null) {
                            manager.setPrimaryClip(clipData);
                            Toast.makeText(getContext(), getString(R.string.saved), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.error_clipboard), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .show();
        } else {
            Toast.makeText(getContext(), getString(R.string.error_export), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindProfile() {
        // Reads the current profile from the database on each call; ProfileOverviewView handles a
        // null profile.
        profileOverviewView.bindProfile(RealmQueries.getCurrentProfile());
    }

    @OnClick
    void contactSupport() {
        // The analytics event is sent before the email client is opened, so it is recorded even
        // when no client is installed.
        AnalyticsTracker.sendProfileEvent(CalriZoEduApp.getInstance(), "/contact_supp");
        openEmailClient();
    }

    @Override
    protected void loadItems(List<TaskCallback> menuItems) {
        // Adds the presenter to the list of TaskCallbacks supplied by the base fragment.
        menuItems.add(presenter);
    }

    @OnClick
    void exportCalendarDialog() {
        AnalyticsTracker.sendProfileEvent(CalriZoEduApp.getInstance(), "/cal_sub");
        exportCalendar();
    }

    public void resetProfile() {
        profileOverviewView.clearView();
    }

    public void refreshProfile() {
        bindProfile();
    }

    @OnClick
    void goToChangePassword() {


        openDashboardFragment(ChangePasswordFragment.TAG, ChangePasswordFragment.newInstance());
    }

    @OnClick
    void goToEditProfile() {
        openDashboardFragment(EditProfileFragment.TAG, EditProfileFragment.newInstance());
    }

    @OnClick
    void goToPrivacyPolicy() {
        String url = "http://www.app.example/<locale>/privacy-policy";

        // Replaces the first "<locale>" with the host activity's locale, e.g. "de" gives
        // ".../de/privacy-policy"; the cast fails if the host is not a BaseActivity.
        url = url.replaceFirst("<locale>", ((BaseActivity) requireActivity()).localeFor(getContext()));

        openDashboardFragment(WebViewFragment.TAG, WebViewFragment.newInstance(url, getString(R.string.privacy_policy)));
    }

    private void openDashboardFragment(String fragmentTag, Fragment fragment) {
        if (dashboardActivity != null) {
            dashboardActivity.replaceFragment(fragmentTag, fragment, false, true);
        }
    }

    @OnClick
    void goToSettings() {
        openDashboardFragment(SettingsFragment.TAG, SettingsFragment.newInstance());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The failed cast is rethrown as a new ClassCastException whose message names the
            // context.
            dashboardActivity = (DashboardActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ProfileOverviewCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        initViews();
        // presenter.init runs before the profile is bound and the version is shown.
        presenter.init();
        bindProfile();
        profileOverviewView.showVersion();
    }

    @OnClick
    void signOut() {
        AnalyticsTracker.sendProfileEvent(CalriZoEduApp.getInstance(), "/sign_out");
        // The presenter logs out and then calls openTenant on this fragment.
        presenter.signOut();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.profile);
    }

    private void initViews() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected int getOptionsMenuRes() {
        return 0;
    }

}
