/*
 * Runs a module's four-page screen, made of a view pager of fragments that a bottom navigation bar
 * drives, plus a main toolbar, an optional section toolbar and an edit-mode bottom toolbar that
 * replaces the navigation bar while files are selected. The injected presenter supplies the
 * module, its title and the starting page index, and it stores the page index whenever the page
 * changes. Page fragments register their collaborators through the set...Presenter and
 * set...Controller methods. Until they do, those fields hold EMPTY or NO_OP objects, so calls on
 * them never need null checks. Tab taps and swipes both end in updatePage, which ends selection
 * mode, refreshes the schedule, gives the options menu to the visible fragment and recounts
 * pending sync changes for the badges.
 */
package com.calrizo.calrizo.ui.module;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import co.infinum.stgallen.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseActivity;
import com.calrizo.calrizo.ui.common.base.BaseFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.common.views.SimpleViewPager;
import com.calrizo.calrizo.ui.common.views.bottomsheet.calendar.DateSelectionListener;
import com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle.FileActionListener;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SelectionListener;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationActivity;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderFragment;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.FileActions;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivity;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsActivity;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryActivity;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks.ActionCallbacks;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.callbacks.FileListCallbacks;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesActivity;
import com.calrizo.calrizo.ui.module.listeners.noop.ModuleFileListener;
import com.calrizo.calrizo.ui.module.listeners.noop.ModuleLifecycleListener;
import com.calrizo.calrizo.ui.module.listeners.noop.ModuleStatusListener;
import com.calrizo.calrizo.ui.module.more.NavigationListener;
import com.calrizo.calrizo.ui.module.overview.FrameLayoutHost;
import com.calrizo.calrizo.ui.module.overview.OverviewToggle;
import com.calrizo.calrizo.ui.module.pager.ModulePagerAdapter;
import com.calrizo.calrizo.ui.module.schedule.ScheduleFragment;
import com.calrizo.calrizo.ui.module.schedule.ScheduleListener;
import com.calrizo.calrizo.ui.module.toolbar.EditModeBottomToolbar;
import com.calrizo.calrizo.ui.module.toolbar.ToolbarListener;
import com.calrizo.calrizo.ui.participants.ParticipantsActivity;
import com.calrizo.calrizo.ui.utils.BadgeDrawable;
import com.calrizo.calrizo.ui.utils.BottomNavBadges;
import com.calrizo.calrizo.ui.utils.FullscreenWebChromeClient;
import com.calrizo.calrizo.ui.utils.IntentFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ModuleOverviewActivity extends BaseActivity implements ModuleNavigator,
        BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener,
        ViewPager.OnPageChangeListener,
        SelectionListener,
        FileActionListener,
        ActionCallbacks,
        NavigationListener,
        FrameLayoutHost,
        FullscreenWebChromeClient.FullscreenListener,
        ToolbarListener,
        DateSelectionListener,
        FileListCallbacks,
        ScheduleListener,
        ModuleListener {

    /** Main pages */
    private static final int PAGE_OVERVIEW = 0;
    /**
     * These indices are used both as ViewPager positions and as positions of bottom-navigation
     * menu items, because onPageSelected checks the menu item at the same position. The menu order
     * must therefore match the adapter's page order.
     */
    private static final int PAGE_CONTENT = 1;
    private static final int PAGE_SCHEDULE = 2;
    private static final int PAGE_MORE = 3;

    @BindView(R.id.full_screen_fragment_holder)
    FrameLayout fullScreenLayout;
    @BindView(R.id.view_pager)
    SimpleViewPager viewPager;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;
    @BindView(R.id.tv_title_section)
    TextView tvMainTitleSection;
    @BindView(R.id.tv_module_section)
    TextView tvModuleTitleSection;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_module_title)
    TextView tvModuleTitle;
    @BindView(R.id.toolbarSection)
    Toolbar toolbarSection;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_bottom)
    EditModeBottomToolbar toolbarBottom;
    @BindView(R.id.edit_mode_layout)
    LinearLayout editModeLayout;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;
    @BindView(R.id.selected_items)
    TextView selectedItems;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @Inject
    ModuleOverviewPresenter presenter;
    /**
     * These collaborators start as placeholder objects, so onBackPressed, dismissSelectionMode and
     * the selection callbacks can call them before any page has registered real ones. The setters
     * near the end of the class replace them.
     */
    private OverviewToggle overviewController = OverviewToggle.NO_OP;
    private FileActions contentController = FileActions.EMPTY;
    private ModuleStatusListener statusPresenter = ModuleStatusListener.EMPTY;
    private ModuleFileListener sectionPresenter = ModuleFileListener.EMPTY;
    private ModuleLifecycleListener sectionController = ModuleLifecycleListener.EMPTY;
    /**
     * Stays null until setupPager runs. Until then currentFragment and fragmentAt return null, and
     * updateMenuForPage does nothing.
     */
    private ModulePagerAdapter pagerAdapter;

    /**
     * Returns intent.
     *
     * @param context context
     * @param moduleId module's id
     */
    public static Intent newIntent(Context context, int moduleId) {
        // onParticipantsRequested, onGradesRequested and onSharedFolderRequested read the
        // "arg_module" key back from getIntent() and cast it to int, so it must stay an int extra.
        Intent starter = new Intent(context, ModuleOverviewActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("arg_module", moduleId);
        starter.putExtras(extras);
        return starter;
    }

    /**
     * Returns intent.
     *
     * @param context context
     * @param moduleId module's id
     * @param folder folder to open
     * @param sectionId section's id
     */
    public static Intent newIntentWithSection(Context context, int moduleId, String folder, int sectionId) {
        // Uses the same "arg_module" key as newIntent, so the module-based launchers below work
        // for both entry points.
        Intent starter = new Intent(context, ModuleOverviewActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("arg_module", moduleId);
        extras.putString("arg_folder", folder);
        extras.putInt("arg_section_id", sectionId);
        starter.putExtras(extras);
        return starter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_module_overview;
    }

    @Override
    protected void injectComponent(AppComponent component) {
        // Builds a module-scoped component that receives this activity and fills the @Inject
        // presenter field.
        component.createModuleComponent(new ModuleOverviewModule(this)).injectMembers(this);
    }

    @Override
    protected void loadItems(List<TaskCallback> items) {
        // Adds the presenter to the TaskCallback list that the base class collects.
        items.add(presenter);
    }

    @Override
    protected int getModuleId() {
        // Dereferences getModule() directly, so this throws a NullPointerException if the
        // presenter has no module yet.
        return presenter.getModule().getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is retried first. Bottom navigation and the pager are then built, and both
        // read presenter.getModule(). The title is updated last.
        presenter.onRetry();
        initBottomNavigation();
        setupPager();
        presenter.updateTitle();
    }

    @Override
    protected void onDestroy() {
        // Undoes bindListener before the base teardown, so the bottom toolbar no longer points at
        // this activity.
        toolbarBottom.resetListener();
        super.onDestroy();
    }

    /**
     * Set up the toolbars and the bottom navigation menu matching the module type.
     */
    private void initBottomNavigation() {
        // The toolbar must become the support action bar first, because updateActionBar only acts
        // when getSupportActionBar() is non-null.
        setSupportActionBar(toolbar);
        setupSectionToolbar();
        updateActionBar();

        // The menu is cleared before inflating, so a repeated call replaces the items instead of
        // adding a second set. E-learning modules get their own bottom menu.
        bottomNavigation.getMenu().clear();
        bottomNavigation.inflateMenu(
                presenter.getModule().isELearning() ?
                        R.menu.menu_overview_elearning_bottom
                        :
                        R.menu.menu_module_overview_bottom
        );
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        bottomNavigation.setOnNavigationItemReselectedListener(this);
        bindListener();
    }

    /**
     * Display the given page.
     */
    public void showPage(int page) {
        // Ends selection mode and refreshes the schedule before switching. If the page actually
        // changes while the listener is attached, setCurrentItem then triggers onPageSelected,
        // which runs the same steps again inside updatePage.
        dismissSelectionMode();
        refreshScheduleFragment(page);
        viewPager.setCurrentItem(page);
    }

    @OnClick(R.id.cb_select_all)
    public void onSelectAll() {
        // Passes the checkbox's new state straight to the section presenter as the selection-mode
        // flag.
        sectionPresenter.setSelectionMode(cbSelectAll.isChecked());
    }

    /**
     * Attach this activity as listener of the edit mode toolbar.
     */
    private void bindListener() {
        toolbarBottom.setListener(this);
    }

    /**
     * Setup the toolbar section and prepare it for usage.
     */
    private void setupSectionToolbar() {
        // The section toolbar always shows the content label and the module name, or an empty
        // string when no module is loaded.
        tvMainTitleSection.setText(getString(R.string.content));
        tvModuleTitleSection.setText(
                presenter.getModule() != null ? presenter.getModule().getModuleName() : "");
        toolbarSection.setNavigationIcon(
                ContextCompat.getDrawable(this, R.drawable.ef_ic_arrow_back));
        // The section toolbar's back arrow closes the whole activity rather than going up one
        // folder.
        toolbarSection.setNavigationOnClickListener(view -> {
            finish();
        });

        // The section toolbar starts hidden. hideModuleProgress shows it later.
        setSectionToolbarVisible(View.GONE);
    }

    /**
     * Create layout params for toolbars.
     *
     * @param weight new weight
     */
    private LinearLayout.LayoutParams createLayoutParams(float weight) {
        // Full width and wrap-content height. The weight decides each toolbar's share of the
        // horizontal layout.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    }

    /**
     * Display or hide section toolbar and change size of the toolbars correspondingly.
     *
     * @param visibility new visibility for toolbars
     */
    private void setSectionToolbarVisible(int visibility) {
        // The weights add up to 3. When visible, the section toolbar takes 2/3 and the main
        // toolbar 1/3, and the module title moves out of the main toolbar. When hidden, the
        // section toolbar gets weight 0 and the main toolbar takes the full 3/3.
        toolbarLayout.setWeightSum(3f);
        toolbarSection.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            toolbarSection.setLayoutParams(createLayoutParams(2.0f));
            toolbar.setLayoutParams(createLayoutParams(1f));
            tvModuleTitle.setVisibility(View.GONE);
        } else {
            toolbarSection.setLayoutParams(createLayoutParams(0f));
            toolbar.setLayoutParams(createLayoutParams(3));
            tvModuleTitle.setVisibility(View.VISIBLE);
            if (getSupportActionBar() != null) {
                // The up arrow is turned on only in the hidden branch. The visible branch leaves
                // it as it was, and setSectionHomeEnabled controls it there.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * Fill the pager with the module's pages and select the initial page.
     */
    private void setupPager() {
        // The adapter builds the pages from the module's id and type, the presenter's file model
        // and its module id.
        pagerAdapter = new ModulePagerAdapter(getSupportFragmentManager());
        pagerAdapter
                .addFragments(presenter.getModule().getId(), presenter.getModule().getType(),
                        presenter.getFileModel(), presenter.getModuleId());
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit of count minus one keeps every page alive. With four pages the limit
        // is 3, so each page's fragment stays attached while another page is shown.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

        // The page listener is attached only in onStart, so this setCurrentItem does not reach
        // onPageSelected. The nav item is checked and updatePage is called by hand instead.
        viewPager.setCurrentItem(presenter.getPageIndex());
        // Assumes the stored page index is a valid menu item position.
        bottomNavigation.getMenu().getItem(presenter.getPageIndex()).setChecked(true);
        updatePage(viewPager.getCurrentItem());
    }

    @Override
    public void onParticipantsRequested() {
        // The module id is read from the launch intent, not from the presenter. If the extra is
        // missing, nothing starts. The same guard appears in onGradesRequested and
        // onSharedFolderRequested.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.get("arg_module") != null) {
            startActivity(ParticipantsActivity
                    .newIntent(this, (int) extras.get("arg_module")));
        }
    }

    @Override
    public void onFilesLoaded(List<FileModel> files, boolean all, boolean allSelected) {
        // files holds the current selection. Single-item buttons appear only when exactly one item
        // is selected, and the second flag is true only when no folder is selected. For example,
        // two plain files give updateButtonVisibility(false, true, all) and the label shows 2.
        toolbarBottom.updateButtonVisibility(files.size() == 1, containsNoFolders(files), all);
        selectedItems.setText(String
                .format(Locale.getDefault(), getString(R.string.selected_items), files.size()));
        cbSelectAll.setChecked(allSelected);
        // With at least one item selected, the edit toolbar replaces the navigation bar. An empty
        // selection restores the navigation bar.
        if (files.size() > 0) {
            bottomNavigation.setVisibility(View.GONE);
            toolbarBottom.setVisibility(View.VISIBLE);
        } else {
            toolbarBottom.setVisibility(View.GONE);
            bottomNavigation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the fragment for the given page keeps options-menu rights. For page 2, fragment 2 gets
     * true and the others get false. invalidateOptionsMenu then rebuilds the toolbar menu from
     * that fragment.
     */
    public void updateMenuForPage(int page) {
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getPageFragment(i).setHasOptionsMenu(i == page);
            }
            invalidateOptionsMenu();
        }
    }

    /**
     * Check if current list contains folders.
     *
     * @param files currently selected files
     * @return {@code true} if none of the files is a folder, {@code false} otherwise
     */
    private boolean containsNoFolders(List<FileModel> files) {
        // An empty list has no folders, so it returns true.
        for (FileModel file : files) {
            if (file.isFolder()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Notify the visible fragment that its page became visible.
     */
    private void notifyPageChanged() {
        // Only pages that extend BaseFragment report a screen view. Other fragments are skipped.
        if (currentFragment() instanceof BaseFragment) {
            BaseFragment f = (BaseFragment) currentFragment();
            f.trackScreenView();
        }
    }

    /**
     * Pass the file to the content controller and update the section toolbar's home button.
     *
     * @param file file to display, may be null
     */
    public void openFileInSection(FileModel file) {
        // A null file means no folder is open, so the section toolbar's home button is turned off.
        updateActionBar();
        setSectionHomeEnabled(file != null);
        contentController.onFileSelected(file);
    }

    @Override
    public void onFileUpdated(FileModel parent) {
        openFileInSection(parent);
    }

    @Override
    public void onGoToParent(FileModel file) {
        // Looks up the parent in Realm by module id and parent id. Whatever findFile returns,
        // including null, goes through openFileInSection.
        onFileUpdated(RealmQueries.findFile(file.getModuleId(), file.getParentId()));
    }

    public void refreshCurrentFragment() {
        // Only the content page reacts to a refresh, by asking for storage permission again.
        if (currentFragment() instanceof ContentPlaceholderFragment) {
            ((ContentPlaceholderFragment) currentFragment()).requestStoragePermission();
        }
    }

    @Override
    public void hideLoading10() {
        // Hides the section's progress and starts the section controller. showContent runs the
        // opposite pair: it shows progress and stops the controller.
        sectionPresenter.hideProgress();
        sectionController.onStart();
    }

    @Override
    public void onDeleteRequested() {
        sectionPresenter.clearSelection();
    }

    @Override
    public void showContent() {
        sectionPresenter.showProgress();
        sectionController.onStop();
    }

    @Override
    public void showProgress() {
        // While module progress is showing, the section toolbar is hidden and the main toolbar
        // takes the full width.
        setSectionToolbarVisible(View.GONE);
    }

    @Override
    public void hideModuleProgress() {
        setSectionToolbarVisible(View.VISIBLE);
    }

    /**
     * Display correct page indicator to keep track on currently visible page
     */
    @Override
    public void onPageSelected(int position) {
        // The check mark is kept in step with swipes. This depends on page positions matching menu
        // item positions.
        bottomNavigation.getMenu().getItem(position).setChecked(true);
        switch (position) {
            case PAGE_OVERVIEW:
                updatePage(PAGE_OVERVIEW);
                notifyPageChanged();
                break;
            case PAGE_CONTENT:
                updatePage(PAGE_CONTENT);
                notifyPageChanged();
                // Sections synced from another page (More's sync) replace the empty placeholder.
                if (currentFragment() instanceof ContentPlaceholderFragment) {
                    ((ContentPlaceholderFragment) currentFragment()).refreshSections();
                }
                break;
            case PAGE_SCHEDULE:
                updatePage(PAGE_SCHEDULE);
                notifyPageChanged();
                break;
            case PAGE_MORE:
                updatePage(PAGE_MORE);
                notifyPageChanged();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clear any selection mode, refresh the page's menu and sync badge and store the page index.
     *
     * @param page currently visible page
     */
    private void updatePage(int page) {
        // Runs in a fixed order: leave selection mode, refresh the schedule, move the options
        // menu, redraw the sync badges, then store the page. updateActionBar later reads the
        // stored index to pick the title.
        dismissSelectionMode();
        refreshScheduleFragment(page);
        updateMenuForPage(page);
        onProgress(RealmQueries.countPendingFiles(1, presenter.getModule().getId()));
        presenter.setPageIndex(page);
    }

    public void refreshScheduleFragment(int page) {
        // The instanceof test alone already rejects null. The schedule reloads only when the
        // schedule page is the target.
        if (page == PAGE_SCHEDULE && fragmentAt(PAGE_SCHEDULE) != null
                && fragmentAt(PAGE_SCHEDULE) instanceof ScheduleFragment) {
            ((ScheduleFragment) fragmentAt(PAGE_SCHEDULE)).refreshSchedule();
        }
    }

    public void refreshCurrentPage() {
        // Reapplies the full page update for the page already on screen.
        updatePage(viewPager.getCurrentItem());
    }

    public void hideSelectModeItem(boolean hide) {
        // Does nothing when the toolbar has no menu or the menu has no select-mode item.
        Menu menu = toolbar.getMenu();
        if (menu == null) {
            return;
        }
        MenuItem menuItem = menu.findItem(R.id.action_select_mode);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overview controller is enabled, the back key is consumed here, so
        // onBackPressed never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && overviewController.isEnabled()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handle back button click so the content page can consume it first.
     */
    @Override
    public void onBackPressed() {
        // The flag is true when the content page handled the back press. In selection mode it ends
        // selection and always handles it. In multi-select it handles the press only if
        // canDownload() is true. Every other page, and the remaining content cases, fall through
        // to the default back behaviour.
        boolean isScrollingAllowed = false;
        switch (viewPager.getCurrentItem()) {
            case PAGE_CONTENT:
                if (sectionPresenter.isSelectionMode()) {
                    sectionPresenter.updateList();
                    isScrollingAllowed = true;
                } else if (contentController.isMultiSelect()) {
                    isScrollingAllowed = contentController.canDownload();
                }
                break;
            default:
                isScrollingAllowed = false;
        }
        if (!isScrollingAllowed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewFromCamera() {
        sectionPresenter.openPicker();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tab as selected. Unknown item ids return false, so the tab
        // selection does not change.
        switch (item.getItemId()) {
            case R.id.action_overview:
                showPage(PAGE_OVERVIEW);
                return true;
            case R.id.action_content:
                showPage(PAGE_CONTENT);
                return true;
            case R.id.action_schedule:
                showPage(PAGE_SCHEDULE);
                return true;
            case R.id.action_more:
                showPage(PAGE_MORE);
                return true;
        }
        return false;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so the content page can consume it
        // under the same rules as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void shareFiles(List<FileModel> files) {
        // Failures while building or starting the share are logged and not thrown, for example
        // when no activity handles the intent.
        try {
            startActivity(IntentFactory.buildShareFilesIntent(this, files));
        } catch (Exception e) {
            timber.log.Timber.e(e, "Exception");
        }
    }

    @Override
    public void onSync(FileModel file) {
        refreshCurrentFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the screen returns, the schedule is reloaded if visible, and the sync badges are
        // recounted because pending changes may have moved while it was away.
        refreshScheduleFragment(viewPager.getCurrentItem());
        onProgress(RealmQueries.countPendingFiles(1, presenter.getModule().getId()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page changes are handled only between onStart and onStop. Selections made during
        // onCreate therefore do not fire onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onStop() {
        viewPager.removeOnPageChangeListener(this);
        super.onStop();
    }

    @Override
    public void onDetailsRequested() {
        // Does nothing when no file is current.
        FileModel file = sectionPresenter.getCurrentFile();
        if (file != null) {
            onDetails(file);
        }
    }

    @Override
    public void onShareRequested() {
        // Exactly one file takes the single-file share path. Any other count, including an empty
        // or null list, goes to shareFiles, which catches failures.
        List<FileModel> files = sectionPresenter.getFiles();
        if (files != null && files.size() == 1) {
            onShare(files.get(0));
        } else {
            shareFiles(files);
        }
    }

    public void updateCompleteMenuItem() {
        // Applies only while the content page is shown and the module is a section. Otherwise the
        // menu item is left untouched.
        if (currentFragment() instanceof ContentPlaceholderFragment
                && presenter.getModule().isSection()) {
            Menu menu = toolbar.getMenu();
            if (menu == null) {
                return;
            }
            MenuItem menuItem = menu.findItem(R.id.action_complete_section);
            if (menuItem != null) {
                // The item stays visible only when the isTablet resource is true and the
                // orientation is landscape. Any other combination hides it and returns.
                boolean portrait = getResources().getBoolean(R.bool.isTablet);
                int side = getResources().getConfiguration().orientation;
                if (!portrait || side != Configuration.ORIENTATION_LANDSCAPE) {
                    menuItem.setVisible(false);
                    return;
                }
                // For selectable content, the icon and title reflect isEditable(): on shows the
                // completed state, off offers to complete the section.
                if (contentController.isSelectable()) {
                    if (contentController.isEditable()) {
                        menuItem.setIcon(R.drawable.ic_complete_on);
                        menuItem.setTitle(R.string.completed);
                    } else {
                        menuItem.setIcon(R.drawable.ic_complete_off);
                        menuItem.setTitle(R.string.complete_section);
                    }
                    menuItem.setVisible(true);
                } else {
                    menuItem.setVisible(false);
                }
            }
        }
    }

    @Override
    public void onDelete(FileModel file) {
        // Forwards the file to the section presenter's addFile. onRename below forwards to
        // removeFile.
        sectionPresenter.addFile(file);
    }

    @Override
    public void onRename(FileModel file) {
        sectionPresenter.removeFile(file);
    }

    @Override
    public void onEditMode(FileModel file) {
    }

    @Override
    public void onNewFolder() {
        sectionPresenter.showCreateFolder();
    }

    @Override
    public void onNewDocument() {
        sectionPresenter.openPdfProcessor();
    }

    @Override
    public void onItemSelected(SectionItem item, int position) {
        // Applies only on the content page. A disabled section shows a toast and leaves the title
        // unchanged. Otherwise the title is set and the fragment switches to that section's id.
        if (currentFragment() instanceof ContentPlaceholderFragment) {
            if (item.isDisabled()) {
                Toast.makeText(this, getString(R.string.section_disabled), Toast.LENGTH_SHORT)
                        .show();
            } else {
                tvMainTitle.setText(item.getTitle());
                ((ContentPlaceholderFragment) currentFragment())
                        .selectSectionFromMenu(item.getId());
            }
        }
    }

    @Override
    public void onCopy(FileModel file) {
        // Wraps the single file in a one-element list. The last argument is 1 here and 2 in
        // onMove, which lets ImportFileActivity tell copy and move apart.
        startActivity(ImportFileActivity.newIntent(this, presenter.getModule(), new ArrayList<FileModel>() {
            {
                add(file);
            }
        }, 1));
    }

    @Override
    public void onMove(FileModel file) {
        startActivity(ImportFileActivity.newIntent(this, presenter.getModule(), new ArrayList<FileModel>() {
            {
                add(file);
            }
        }, 2));
    }

    @Override
    public void onDateSelected(Date date) {
        // The date is applied only while the schedule page is the current fragment. On other pages
        // it is dropped.
        if (currentFragment() instanceof ScheduleFragment) {
            ((ScheduleFragment) currentFragment()).selectDate(date);
        }
    }

    @Override
    public void onGradesRequested() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.get("arg_module") != null) {
            startActivity(ModuleGradesActivity
                    .newIntent(this, (int) extras.get("arg_module")));
        }
    }

    @Override
    public void onSharedFolderRequested() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.get("arg_module") != null) {
            // The module id comes from the launch intent, and null is passed as the third
            // argument.
            startActivity(CollaborationActivity.createIntent(this,
                    (int) extras.get("arg_module"), null));
        }
    }

    @Override
    public SearchView getSearchView() {
        // Returns null when the toolbar or its menu is missing, or when the search item's action
        // view is not an appcompat SearchView. Callers must handle null.
        if (toolbar != null && toolbar.getMenu() != null) {
            MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
            if (item != null && item.getActionView() instanceof SearchView) {
                return (SearchView) item.getActionView();
            }
        }
        return null;
    }

    @Override
    public void onNewFromGallery() {
        sectionPresenter.onLoadStarted();
    }

    @Override
    public void onRefresh() {
        presenter.updateTitle();
    }

    @Override
    public void onSyncRequested() {
        sectionPresenter.refresh();
    }

    @Override
    public void startSync() {
        // Starting a sync only recounts pending files so the badges match.
        onProgress(RealmQueries.countPendingFiles(1, presenter.getModule().getId()));
    }

    @Override
    public void onProgress(int pendingChanges) {
        // The same count drives both badges. For example, 3 pending changes put a 3 on the content
        // tab (unless that tab is showing) and a 3 on the toolbar's sync icon, if that item
        // exists.
        updateSyncBadge(pendingChanges);
        Menu menu = toolbar.getMenu();
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.action_sync);
            if (menuItem != null) {
                menuItem.setIcon(BadgeDrawable.createBadgedIcon(this, R.drawable.ic_sync,
                        pendingChanges));
            }
        }
    }

    @Override
    public void showTitle(String title) {
        tvMainTitleSection.setText(R.string.content);
    }

    @Override
    public void onVersionHistory(FileModel file) {
        startActivity(VersionHistoryActivity.newIntent(this, file));
    }

    /**
     * Show the given text as the main title.
     *
     * @param message text displayed as title
     */
    @Override
    public void setMainTitle(String message) {
        tvMainTitle.setText(message);
    }

    @Override
    public void onShare(FileModel file) {
        IntentFactory.shareFile(this, file);
    }

    @Override
    public void onDetails(FileModel file) {
        startActivity(ItemDetailsActivity.createIntent(this, file));
    }

    @Override
    public void onRecents(FileModel file) {
    }

    private void setSectionHomeEnabled(boolean enabled) {
        // The up arrow changes only while the section toolbar is visible. Otherwise this call has
        // no effect.
        if (toolbarSection.getVisibility() == View.VISIBLE && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void dismissSelectionMode() {
        // Leaves selection mode only if it is active, by letting the section presenter update its
        // list.
        if (sectionPresenter.isSelectionMode()) {
            sectionPresenter.updateList();
        }
    }

    /**
     * Display the module's title.
     */
    @Override
    public void setModuleTitle(String title) {
        tvModuleTitle.setText(title);
    }

    @Override
    public void onRenameRequested() {
        FileModel reselectFile = sectionPresenter.getCurrentFile();
        if (reselectFile != null) {
            onRename(reselectFile);
        }
    }

    protected void updateActionBar() {
        // The built-in title is hidden because the layout's own TextViews show the titles. The
        // main title comes from the stored page index.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitleForPage(presenter.getPageIndex());
        }
        bindListener();
    }

    public Fragment currentFragment() {
        if (pagerAdapter != null) {
            // Returns the adapter's fragment at the pager's current position, or null before
            // setupPager.
            return pagerAdapter.getFragment(viewPager.getCurrentItem());
        }
        return null;
    }

    public Fragment fragmentAt(int page) {
        if (pagerAdapter != null) {
            return pagerAdapter.getFragment(page);
        }
        return null;
    }

    private void setTitleForPage(int page) {
        // An index outside the four pages leaves the current title unchanged.
        switch (page) {
            case PAGE_OVERVIEW:
                tvMainTitle.setText(getString(R.string.module_overview_title));
                break;
            case PAGE_CONTENT:
                tvMainTitle.setText(R.string.content);
                break;
            case PAGE_SCHEDULE:
                tvMainTitle.setText(getString(R.string.schedule));
                break;
            case PAGE_MORE:
                tvMainTitle.setText(getString(R.string.more));
                break;
        }
    }

    /**
     * Sets or removes "fullscreen" mode for the activity.
     * @param fullscreen True for fullscreen, false for normal mode
     */
    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        // Entering fullscreen sets the fullscreen, keep-screen-on and hardware-acceleration flags
        // and dims the system bars. Leaving clears only the first two flags and shows the system
        // UI again.
        if (fullscreen) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            winParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            winParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            getWindow().setAttributes(winParams);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(winParams);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public FrameLayout getContainer() {
        // Returns the bound full-screen holder layout to the FrameLayoutHost caller.
        return fullScreenLayout;
    }

    @Override
    public void setEditMode(boolean enable) {
        // Edit mode only toggles the section toolbar's up arrow, under the visibility rule in
        // setSectionHomeEnabled.
        setSectionHomeEnabled(enable);
    }

    @Override
    public void onSelectionChanged(boolean select) {
        // Selection swaps the title row for the edit-mode row and hides the sync item, and
        // deselection reverses both. If the sync item is missing, findItem returns null, and the
        // resulting NullPointerException is logged instead of thrown.
        try {
            if (select) {
                titleLayout.setVisibility(View.GONE);
                editModeLayout.setVisibility(View.VISIBLE);
                toolbar.getMenu().findItem(R.id.action_sync).setVisible(false);
            } else {
                editModeLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                toolbar.getMenu().findItem(R.id.action_sync).setVisible(true);
            }
        } catch (NullPointerException e) {
            timber.log.Timber.e(e, "Sync menu item probably null.");
        }
    }

    public void setStatusPresenter(ModuleStatusListener statusPresenter) {
    }

    public void setSectionPresenter(ModuleFileListener sectionPresenter) {
        // Replaces the EMPTY placeholder. Later selection, progress and file calls go to this
        // object.
        this.sectionPresenter = sectionPresenter;
    }

    public void setContentController(FileActions fileActions) {
        // Replaces FileActions.EMPTY. It receives file selections and answers the back-press and
        // completion-menu checks.
        this.contentController = fileActions;
    }

    public void setSectionController(ModuleLifecycleListener controller) {
        this.sectionController = controller;
    }

    /**
     * onKeyDown checks this controller's isEnabled to decide whether to consume the back key.
     */
    public void setOverviewController(OverviewToggle controller) {
        this.overviewController = controller;
    }

    @Override
    public void onReady() {
        refreshCurrentFragment();
    }

    /**
     * Show a badge on the content tab if there are pending changes and content is not visible.
     *
     * @param pendingChanges current process count
     */
    private void updateSyncBadge(int pendingChanges) {
        // The content tab's badge appears only when changes are pending and the content page is
        // not showing. For example, 2 pending on the overview page add a badge of 2, while the
        // content page itself or a count of 0 removes it.
        boolean isContent = currentFragment() instanceof ContentPlaceholderFragment;
        if (pendingChanges > 0 && !isContent) {
            BottomNavBadges.addBadge(this, bottomNavigation, R.id.action_content, pendingChanges);
        } else {
            BottomNavBadges.removeBadge(bottomNavigation, R.id.action_content);
        }
    }
}
