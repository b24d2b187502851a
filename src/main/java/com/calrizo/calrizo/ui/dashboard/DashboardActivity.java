/*
 * Main screen with a navigation drawer (menu plus footer), a toolbar toggle that also shows a chat
 * badge, and one fragment container that navigation swaps. onCreate builds the drawer and starts
 * the presenter. Only on a fresh launch does it pick the first fragment from the intent extras:
 * settings, conversations, or the module list. Drawer items go through showFragment, which
 * replaces the container and pushes a back-stack entry. The presenter calls back through
 * TenantActivityFieldSetter to update the profile header and the chat badge, and Back either pops
 * the stack or opens the drawer.
 */
package com.calrizo.calrizo.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import co.infinum.stgallen.R;

import com.google.android.material.navigation.NavigationView;
import com.calrizo.calrizo.data.realmmodels.ProfileDb;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsFragment;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.common.views.bottomsheet.calendar.DateSelectionListener;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.CheckMarkBottomSheet;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SelectionListener;
import com.calrizo.calrizo.ui.common.views.other.BadgeDrawable;
import com.calrizo.calrizo.ui.community.CommunityFragment;
import com.calrizo.calrizo.ui.dashboard.views.NavigationHeaderView;
import com.calrizo.calrizo.ui.module.schedule.ScheduleFragment;
import com.calrizo.calrizo.ui.modulelist.ModuleListFragment;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewFragment;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragment;
import com.calrizo.calrizo.ui.utils.LanguageUtils;
import com.calrizo.calrizo.ui.utils.MenuUtils;

import timber.log.Timber;

import java.util.Date;
import java.util.List;

public class DashboardActivity extends BaseActivity implements TenantActivityFieldSetter, SelectionListener, DateSelectionListener, NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawers_parent_nav_view)
    NavigationView navigationDrawerView;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.nav_view_footer)
    NavigationView navigationViewFooter;

    /**
     * Must be set before onCreate reaches setupNavigation, which calls configureMenu on it and
     * then start.
     */
    DashboardPresenter presenter;
    /**
     * Drawer item shown as checked. It defaults to the module list and becomes the inbox when the
     * activity is launched into conversations.
     */
    private int selectedMenuId = R.id.action_module_list;

    /**
     * Created in setupDrawer. onPostCreate, the back-arrow methods, setChatBadge and
     * onOptionsItemSelected all dereference it, so they expect setupNavigation to have run.
     */
    public ActionBarDrawerToggle drawerToggle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected int getModuleId() {
        return 0;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the dashboard component with a module bound to this activity and injects this
        // activity through it.
        appComponent
                .createDashboardComponent(new DashboardModule(this))
                .inject(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> tasks) {
        // Adds the presenter to the list of TaskCallback objects the base class collects; each
        // offers cancel and onRetry.
        tasks.add(presenter);
    }

    @Override
    public void onDateSelected(Date date) {
        // Forwards the chosen date to listener, a field of the base class, which must be set
        // before a date sheet reports back.
        listener.onData(date);
    }

    public static Intent createIntent(Context context) {
        // Carries no extras, so onCreate opens the module list for this intent.
        return new Intent(context, DashboardActivity.class);
    }

    /**
     * Order matters here. The toolbar must become the support action bar before the toggle is
     * built on it. The menu must be re-inflated before the presenter configures it and before the
     * checked item is set.
     */
    private void setupNavigation() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.module_title));
        }

        // Clearing first stops a repeated inflate from duplicating the items.
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.menu_drawer_view);
        navigationView.setItemTextColor(null);


        // Shows the current language as an action view on the footer's language item.
        navigationViewFooter.getMenu().findItem(R.id.action_language).setActionView(LanguageUtils.getLanguageLayout(currentLanguage()));

        Menu menu = navigationView.getMenu();
        presenter.configureMenu(menu);
        setupDrawer();

        navigationView.setNavigationItemSelectedListener(this);
        navigationViewFooter.setNavigationItemSelectedListener(this);

        navigationView.setCheckedItem(selectedMenuId);


        // The header is added in code and bound to the stored profile. showProfile later reads
        // header index 0 and casts it, so this header must stay the first one.
        NavigationHeaderView headerView = new NavigationHeaderView(this);
        headerView.bind(RealmQueries.getCurrentProfile());
        navigationView.addHeaderView(headerView);
    }

    /**
     * Replaces the container and always pushes an unnamed back-stack entry, so Back returns to the
     * previous drawer screen. A failing commit, such as one after state has been saved, is logged
     * and not rethrown.
     */
    private void showFragment(String tag, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
        fragmentTransaction.addToBackStack(null);
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            Timber.e(e, "Unable to commit %s", tag);
        }
    }

    /**
     * Unlike showFragment, this adds no back-stack entry, so Back from here opens the drawer
     * instead of popping.
     */
    private void showConversations(String conversationType) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, ConversationsFragment.newInstance(-1, conversationType, -1), ConversationsFragment.TAG);
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            Timber.e(e, "Unable to commit %s", "Conversations from PN");
        }
    }

    /**
     * Replaces the toggle's arrow with a badge drawable that starts at "0". setChatBadge later
     * casts it back to BadgeDrawable. syncState matches the icon to the drawer's current open
     * state.
     */
    private void setupDrawer() {
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);

        BadgeDrawable badgeDrawable = new BadgeDrawable(DashboardActivity.this);
        badgeDrawable.setBadgeValue(String.valueOf(0));
        drawerToggle.setDrawerArrowDrawable(badgeDrawable);
        drawerToggle.syncState();
    }

    /**
     * Swaps the drawer icon for an up arrow whose click runs onBackPressed. Nothing changes if
     * there is no support action bar.
     */
    public void showBackArrow() {
        if (getSupportActionBar() != null) {
            drawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            drawerToggle.setToolbarNavigationClickListener(view -> onBackPressed());
        }
    }

    /**
     * Restores the drawer icon and replaces the back handler set by showBackArrow with one that
     * does nothing.
     */
    public void hideBackArrow() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.setToolbarNavigationClickListener(view -> {

            });
        }
    }

    /**
     * Asks the presenter to load the profile again; the result comes back through showProfile.
     */
    public void reloadProfile() {
        presenter.refreshProfile();
    }

    /**
     * Opens a check-mark sheet of language items with the current language preselected. The choice
     * comes back in onItemSelected.
     */
    private void showLanguageDialog() {
        CheckMarkBottomSheet
                .newInstance(getString(R.string.choose_language),
                        0,
                        SectionItem.createLanguageItems(this),
                        LanguageUtils.getLanguageIndex(currentLanguage())
                )
                .show(getSupportFragmentManager(), "customBottomSheet");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupNavigation and presenter.start run on every creation. The initial fragment and the
        // profile refresh happen only when there is no saved state, because after recreation the
        // fragment manager restores the earlier fragment.
        super.onCreate(savedInstanceState);
        setupNavigation();
        presenter.start();
        if (savedInstanceState == null) {
            // If the arg_dashboard_fragment extra equals SettingsFragment.TAG, settings opens. Any
            // other value under that key opens conversations of the type in arg_conversation_type,
            // which defaults to "userId". Without the key, the module list opens.
            if (getIntent() != null && SettingsFragment.TAG.equals(getIntent().getStringExtra("arg_dashboard_fragment"))) {
                // Not added to the back stack, so Back from this first screen opens the drawer.
                replaceFragment(SettingsFragment.TAG, SettingsFragment.newInstance(), false, false);
            } else if (getIntent() != null
                    && getIntent().getExtras() != null
                    && getIntent().getExtras().containsKey("arg_dashboard_fragment")) {
                String conversationId = getIntent().getExtras().getString("arg_conversation_type", "userId");
                showConversations(conversationId);
                // Checking the inbox item keeps the drawer in step with the fragment shown.
                selectedMenuId = R.id.menu_inbox;
                navigationView.setCheckedItem(selectedMenuId);
            } else {
                replaceFragment("ModuleListFragment", ModuleListFragment.newInstance(), false, false);
            }
            presenter.refreshProfile();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tints the dashboard menu icons white before the base class finishes building the menu.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        MenuUtils.tintMenu(this, menu, R.color.white);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Updates the count on the badge drawable installed by setupDrawer. The cast fails if a
     * different arrow drawable has been set since.
     */
    @Override
    public void setChatBadge(int count) {
        ((BadgeDrawable)drawerToggle.getDrawerArrowDrawable()).setBadgeValue(String.valueOf(count));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle reload its configuration-dependent state after a change such as
        // rotation.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With entries, Back pops the stack, closing the drawer first.
        boolean hasBackStackEntries = getSupportFragmentManager().getBackStackEntryCount() > 0;
        if (hasBackStackEntries) {
            if (drawerLayout.isDrawerOpen(navigationDrawerView)) {
                drawerLayout.closeDrawer(Gravity.START);
            }
            super.onBackPressed();
        } else {
            // With an empty stack, the first Back opens the drawer. Only Back with the drawer
            // already open falls through to the base handling.
            if (!drawerLayout.isDrawerOpen(navigationDrawerView)) {
                drawerLayout.openDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the presenter start an auto sync and refresh the chat badge each time the screen
        // returns, including the first resume after onCreate.
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemSelected(SectionItem item, int index) {
        // Language items are matched by their localized title. English, German and French close
        // the drawer without animation and switch to the matching language tag. Any other title is
        // forwarded to listener with its index.
        if (getString(R.string.english).equals(item.getTitle())) {
            drawerLayout.closeDrawer(Gravity.START, false);
            changeLanguage("en-GB");
        } else if (getString(R.string.german).equals(item.getTitle())) {
            drawerLayout.closeDrawer(Gravity.START, false);
            changeLanguage("de-DE");
        } else if (getString(R.string.french).equals(item.getTitle())) {
            drawerLayout.closeDrawer(Gravity.START, false);
            changeLanguage("fr-FR");
        } else {
            listener.onSheetItemAction(item, index);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean isItemHandled = true;
        // Returns false only for unknown ids, so NavigationView does not mark those items as
        // selected.
        switch (item.getItemId()) {
            case R.id.action_language:
                showLanguageDialog();
                break;
            case R.id.action_module_list:
                // Every top-level screen opened from the drawer resets the toolbar to the drawer
                // icon.
                showFragment("ModuleListFragment", ModuleListFragment.newInstance());
                hideBackArrow();
                break;
            case R.id.menu_community:
                showFragment(CommunityFragment.TAG, CommunityFragment.newInstance());
                hideBackArrow();
                break;
            case R.id.action_global_calendar:
                showFragment("ScheduleFragment", ScheduleFragment.newInstance(true));
                hideBackArrow();
                break;
            case R.id.action_profile:
                showFragment(ProfileOverviewFragment.TAG, ProfileOverviewFragment.newInstance());
                hideBackArrow();
                break;
            case R.id.menu_inbox:
                // Opened from the drawer with an empty conversation type, whereas the launch path
                // reads the type from the intent.
                showFragment(ConversationsFragment.TAG, ConversationsFragment.newInstance(-1, "", -1));
                hideBackArrow();
                break;
            default:
                isItemHandled = false;
                break;
        }
        // Every item except the language item closes the drawer, unknown ones included. The
        // language sheet opens over the open drawer, and onItemSelected closes the drawer once a
        // language is chosen.
        if (item.getItemId() != R.id.action_language) {
            drawerLayout.closeDrawer(Gravity.START);
        }

        return isItemHandled;
    }

    @Override
    public void showProfile(ProfileDb profile) {
        // Relies on setupNavigation having added a NavigationHeaderView as header 0.
        NavigationHeaderView headerView = (NavigationHeaderView) navigationView.getHeaderView(0);
        headerView.bind(profile);
    }

    /**
     * Version of showFragment with optional slide animations and a back-stack entry named after
     * the tag. The last two animations apply when that entry is popped. setCustomAnimations is
     * called before replace so that it applies to this replace.
     */
    public void replaceFragment(String tag, Fragment fragment, boolean withAnimation, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (withAnimation) {
            fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_right,
                                                    R.anim.anim_slide_out_left,
                                                    R.anim.anim_slide_in_left,
                                                    R.anim.anim_slide_out_right);
        }

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            Timber.e(e, "Unable to commit %s", tag);
        }
    }

}
