/*
 * Shows a reset-password view in the profile area. Its button calls the injected presenter's
 * resetPassword. When the presenter reports that the link was sent, the fragment shows a short
 * toast and triggers Back to leave. The presenter comes from a change-password component built
 * with a module holding this fragment as the screen, and it is registered as a task callback. The
 * fragment has no options menu, and its host must be a DashboardActivity.
 */
package com.calrizo.calrizo.ui.profile.changepassword;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.dashboard.DashboardActivity;
import com.calrizo.calrizo.ui.profile.base.BaseProfileFragment;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment;

import java.util.List;

public class ChangePasswordFragment extends BaseProfileFragment implements ChangePasswordScreen {

    public final static String TAG = SettingsFragment.class.getName();

    @BindView(R.id.reset_password_view)
    ResetPasswordView resetPasswordView;

    ChangePasswordPresenter presenter;

    /**
     * Holds the host activity; onAttach fails for any other kind of host.
     */
    private DashboardActivity editProfileCallback;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    private void bindListeners() {
        // The lambda reads the presenter at tap time, so the presenter only needs to be set before
        // the first tap. Each tap sends a new request.
        resetPasswordView.setOnResetListener(view -> presenter.resetPassword());
    }

    @Override
    public void onResetLinkSent() {
        Toast.makeText(getActivity(), getString(R.string.link_sent), Toast.LENGTH_SHORT).show();
        requireActivity().onBackPressed();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.createChangePasswordComponent(new ChangePasswordModule(this)).injectMembers(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> callbacks) {
        callbacks.add(presenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    protected int getOptionsMenuRes() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that is not a DashboardActivity makes the cast throw. It is rethrown with the
            // host's description.
            editProfileCallback = (DashboardActivity) context;
        } catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement EditProfileCallback");
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.change_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached only once the view exists, because resetPasswordView is filled in
        // from it.
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }
}
