/*
 * Hosts the profile screen. The activity gets its presenter injected through a profile component
 * built with a module that holds this activity as the screen, and registers that presenter as a
 * task callback. On a fresh start it calls the presenter's retry and places the overview fragment
 * in the profile container with no back-stack entry. When the profile changes, a visible overview
 * fragment is asked to reset its profile. Fragment swaps go through one helper, which adds slide
 * animations and a back-stack entry only for screens pushed onto the stack.
 */
package com.calrizo.calrizo.ui.profile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.infinum.stgallen.R;

import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SelectionListener;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewFragment;
import com.calrizo.calrizo.ui.utils.theme.ThemeColors;

import java.util.List;

public class ProfileActivity extends BaseActivity implements ProfileScreen, SelectionListener {

    /**
     * Package-private so the injector can assign it. It must be set before onCreate calls onRetry
     * and before loadItems adds it as a callback.
     */
    ProfilePresenter presenter;

    private ProfileRefresher refresher;

    /**
     * The tag names both the back-stack entry and the fragment, so findFragmentByTag can find it
     * later. With addToStack false, the replaced fragment is dropped and Back does not return to
     * it.
     */
    private void replaceFragment(String onStackTag, Fragment fragment, boolean addToStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        if (addToStack) {
            fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_right,
                    R.anim.anim_slide_out_left,
                    R.anim.anim_slide_in_left,
                    R.anim.anim_slide_out_right);
            fragmentTransaction.addToBackStack(onStackTag);
        }

        fragmentTransaction.replace(R.id.main_profile_container, fragment, onStackTag);
        // A commit after the activity state is saved throws. Here the exception is logged with the
        // tag and the swap does not happen, instead of crashing the activity.
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            timber.log.Timber.e(e, "Unable to commit %s", onStackTag);
        }
    }

    @Override
    public void applyTheme() {
        // Passes the tablet flag from resources to ThemeColors, which picks the theme resource.
        setTheme(ThemeColors.getThemeRes(this, getResources().getBoolean(R.bool.isTablet)));
    }

    @Override
    public void onItemSelected(SectionItem item, int position) {
        listener.onSheetItemAction(item, position);
    }

    public void showOverview() {
        ProfileOverviewFragment overviewFragment = ProfileOverviewFragment.newInstance();
        replaceFragment(ProfileOverviewFragment.TAG, overviewFragment, false);
    }

    @Override
    public void refreshProfile() {
        // Does nothing while no refresher is set.
        if (refresher != null) {
            refresher.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
        presenter.onRetry();
        // A null bundle means a fresh start. After a restore, the fragment manager re-adds the
        // fragment it saved, so adding the overview again would create a duplicate.
        if (savedInstanceState == null) {
            showOverview();
        }
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void injectComponent(AppComponent parentComponent) {
        parentComponent.createProfileComponent(new ProfileModule(this)).injectMembers(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> callbacks) {
        callbacks.add(presenter);
    }

    @Override
    public void onProfileChanged() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileOverviewFragment.TAG);

        // Only a visible overview is reset. A fragment that is present but hidden or only on the
        // back stack is left alone.
        if (fragment != null && fragment.isVisible()) {
            ((ProfileOverviewFragment) fragment).resetProfile();
        }

        getLayoutResId();
    }

    private void setup() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile;
    }

}
