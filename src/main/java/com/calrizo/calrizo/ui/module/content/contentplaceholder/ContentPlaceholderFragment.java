/*
 * Hosts a module's content. For section modules it shows a sections bar, navigation arrows, a
 * section list in one pane and the chosen section's fragment in another. For other modules it
 * hides the section panels and shows only a file fragment. The presenter holds the current section
 * id and module state. Most methods set that id first and then read it back, so views and
 * fragments follow the presenter. Arrow taps, the menu and the bottom sheet all go through
 * selectSection into openSection, which picks a content fragment by section type. The folderMode
 * flag from setHasOptionsMenu is passed to every child fragment this class creates.
 */
package com.calrizo.calrizo.ui.module.content.contentplaceholder;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import co.infinum.stgallen.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.data.realmmodels.FileModel;
import com.calrizo.calrizo.data.realmmodels.SectionInfoDb;
import com.calrizo.calrizo.database.query.RealmQueries;
import com.calrizo.calrizo.di.AppComponent;
import com.calrizo.calrizo.ui.common.base.BaseFileFragment;
import com.calrizo.calrizo.ui.common.base.TaskCallback;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.CheckMarkBottomSheet;
import com.calrizo.calrizo.ui.common.views.bottomsheet.titlecheck.SectionItem;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.module.ModuleOverviewActivity;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.views.CompleteSectionView;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.views.EmptyFragment;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.views.NavigationArrowsView;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.views.SectionsBarView;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.ContentSectionListFragment;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningTypeFragment;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileFragment;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeFragment;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextFragment;
import com.calrizo.calrizo.ui.module.filemodelui.filemodelfragment.FileModelFragment;
import com.calrizo.calrizo.ui.utils.AnalyticsTracker;

import timber.log.Timber;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ContentPlaceholderFragment extends BaseFileFragment implements SectionsView, NavigationArrowsView.ArrowListener, FileActions, ProgressView.CancelListener {

    /**
     * Changed only by setHasOptionsMenu. Read by reloadContent, showSectionsList and
     * isMultiSelect.
     */
    private boolean folderMode = false;

    /**
     * Injected in injectComponent. Every method reading section or module state depends on it.
     */
    @Inject ContentPlaceholderPresenter presenter;

    /**
     * Nullable view bindings may be absent from the inflated layout, so each use checks for null
     * first.
     */
    @Nullable @BindView(R.id.navigation_arrows_view) NavigationArrowsView navigationArrowsView;

    @Nullable @BindView(R.id.complete_section_view) CompleteSectionView completeSectionView;

    @Nullable @BindView(R.id.sections_bar_view) SectionsBarView sectionsBarView;
    @Nullable @BindView(R.id.sections_placeholder_bar_view) RelativeLayout sectionsPlaceholderBarView;
    @BindView(R.id.sections_divider) View sectionsDivider;
    @Nullable @BindView(R.id.sections_list_placeholder) FrameLayout sectionsListPlaceholder;
    @Nullable @BindView(R.id.sections_placeholder) FrameLayout sectionsPlaceholder;
    @BindView(R.id.layout_weight) LinearLayout layoutWeight;

    @BindView(R.id.fab_create) FloatingActionButton fabCreate;

    public ContentPlaceholderFragment() {

    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_content_placeholder;
    }

    @Override protected int getModuleId() {
        return 0;
    }

    /**
     * Builds the screen's component with a module that wraps this fragment, then fills the
     * presenter field.
     */
    @Override protected void injectComponent(final AppComponent appComponent) {
        appComponent.createContentPlaceholderComponent(new ContentPlaceholderModule(this))
                .inject(this);
    }

    /**
     * Hands the presenter to the base class as one of its task callbacks.
     */
    @Override
    protected void loadItems(final List<TaskCallback> list) {
        list.add(presenter);
    }

    /**
     * Refreshes the arrows, then the bar's sort number, name and state, then the completion view,
     * and finally replaces the section list pane. The completion control is only enabled when the
     * module is sequential and the section is selectable, and tapping it asks the presenter to
     * reload section info.
     */
    private void updateSectionViews(SectionInfoDb sectionInfo) {
        updateNavigation();

        if (sectionsBarView != null) {
            sectionsBarView.setSectionInfo(sectionInfo.getSort(), sectionInfo.getName());
            sectionsBarView.updateState(presenter.isNotAccessible(), presenter.isCompleted());
        }

        if (completeSectionView != null) {
            completeSectionView.bindState(presenter.isSequential() && isSelectable(), presenter.isCompleted(), view -> presenter.loadSectionInfo());
        }

        showSectionsList(sectionInfo);
    }

    private boolean canCreateDocument() {
        // Non-section modules always allow creating. A section module allows it only when the
        // current section exists, is a file section and is published. For example, a published
        // quiz section yields false.
        return !(presenter.isSectionModule() && (presenter.getSection(presenter.getSectionId()) == null || !presenter.isFile() || !isPublished()));
    }

    /**
     * The activity's select-mode item is updated from the raw flag either way. The floating button
     * shows only when the flag is true and canCreateDocument also agrees.
     */
    private void updateCreateButton(boolean visible) {
        if (getActivity() instanceof ModuleOverviewActivity)
            ((ModuleOverviewActivity) getActivity()).hideSelectModeItem(visible);

        if (visible && canCreateDocument()) {
            fabCreate.show();
        } else {
            fabCreate.hide();
        }
    }

    /**
     * Replaces the list pane under the tag findSectionListFragment searches for. A failed commit
     * or a detached activity, where requireActivity throws, is logged instead of crashing.
     */
    private void showSectionList(final Fragment fragment) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.sections_list_placeholder, fragment, "ContentSectionListFragment");
            try {
                transaction.commit();
            } catch (Exception ex) {
                Timber.e(ex, "Unable to commit %s", "ContentSectionListFragment");
            }
        } catch (Exception ex) {
            Timber.e(ex, "Navigation failed!");
        }
    }

    private void refreshActivityHeader() {
        if (getActivity() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getActivity()).refreshCurrentPage();
        }
    }

    /**
     * Uses the presenter's section id when it is positive and found. Otherwise it falls back to
     * the module's first section, which can still be null when the module has none.
     */
    private SectionInfoDb currentSection() {
        SectionInfoDb sectionInfoDb = null;
        if (presenter.getSectionId() > 0) {
            sectionInfoDb = RealmQueries.getSectionInfoById(presenter.getSectionId());
        }

        if (sectionInfoDb == null) {
            sectionInfoDb = RealmQueries.getFirstSection(presenter.getModuleId());
        }
        return sectionInfoDb;
    }

    /**
     * Finds the child committed under FileModelFragment.TAG. It returns null when the activity is
     * gone or that tag holds a different fragment type.
     */
    private ContentFileFragment currentFileFragment() {
        if (getActivity() == null)
            return null;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(FileModelFragment.TAG);
        if (fragment instanceof ContentFileFragment)
            return (ContentFileFragment) fragment;
        return null;
    }

    private ContentSectionListFragment findSectionListFragment() {
        if (getActivity() == null)
            return null;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("ContentSectionListFragment");
        if (fragment instanceof ContentSectionListFragment)
            return (ContentSectionListFragment) fragment;
        return null;
    }

    private ContentTextFragment findTextFragment() {
        if (getActivity() == null)
            return null;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ContentTextFragment.TAG);
        if (fragment instanceof ContentTextFragment)
            return (ContentTextFragment) fragment;
        return null;
    }

    private ElearningTypeFragment findElearningFragment() {
        if (getActivity() == null)
            return null;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ElearningTypeFragment.FRAGMENT_TAG);
        if (fragment instanceof ElearningTypeFragment)
            return (ElearningTypeFragment) fragment;
        return null;
    }

    private EmptyFragment findEmptyFragment() {
        if (getActivity() == null)
            return null;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(EmptyFragment.TAG);
        if (fragment instanceof EmptyFragment)
            return (EmptyFragment) fragment;
        return null;
    }

    private QuizTypeFragment findQuizFragment() {
        if (getActivity() == null)
            return null;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(QuizTypeFragment.FRAGMENT_TAG);
        if (fragment instanceof QuizTypeFragment)
            return (QuizTypeFragment) fragment;
        return null;
    }

    /**
     * Full width and wrapped height with the given weight. Read together with the weight sum of 3
     * set in setPanelsVisibility.
     */
    private LinearLayout.LayoutParams weightParams(float weight) {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    }

    /**
     * Shows or hides every section panel together. The completion view also needs isSelectable to
     * be true. Weights are only changed when the content pane already has LinearLayout params.
     * With GONE the list gets weight 0 and the content 3, so content fills the row. Otherwise the
     * list takes 2 of 3 and the content 1.
     */
    private void setPanelsVisibility(final int visibility) {
        if (sectionsPlaceholderBarView != null) {
            sectionsPlaceholderBarView.setVisibility(visibility);
        }

        if (sectionsBarView != null) {
            sectionsBarView.setVisibility(visibility);
        }

        if (completeSectionView != null) {
            completeSectionView.setVisibility(isSelectable() && visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        }

        if (navigationArrowsView != null) {
            navigationArrowsView.setVisibility(visibility);
        }

        if (sectionsDivider != null) {
            sectionsDivider.setVisibility(visibility);
        }

        if (sectionsListPlaceholder != null) {
            sectionsListPlaceholder.setVisibility(visibility);
        }

        if (layoutWeight != null) {
            layoutWeight.setWeightSum(3);
        }

        if (visibility == View.GONE) {
            if (sectionsPlaceholder != null && sectionsPlaceholder.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                if (sectionsListPlaceholder != null)
                    sectionsListPlaceholder.setLayoutParams(weightParams(0));
                sectionsPlaceholder.setLayoutParams(weightParams(3));
            }
        } else {
            if (sectionsPlaceholder != null && sectionsPlaceholder.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                if (sectionsListPlaceholder != null)
                    sectionsListPlaceholder.setLayoutParams(weightParams(2));
                sectionsPlaceholder.setLayoutParams(weightParams(1));
            }
        }
    }

    /**
     * The code 102 is used both when requesting and in the annotation, so EasyPermissions runs
     * this method again once the user grants storage access. File sync and the "/sync" analytics
     * event only happen with the permission held.
     */
    @AfterPermissionGranted(102)
    private void methodRequiresStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(requireContext(), perms)) {
            presenter.syncFiles();
            AnalyticsTracker.sendProfileEvent(CalriZoEduApp.getInstance(), "/sync");
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_rationale_sync), 102, perms);
        }
    }

    /**
     * Only applies when the host is ModuleOverviewActivity. onAttach passes this fragment and
     * onDetach passes FileActions.EMPTY, so the activity stops calling into a detached fragment.
     */
    private void registerListener(FileActions fileActions) {
        if (getContext() instanceof ModuleOverviewActivity) {
            ((ModuleOverviewActivity) getContext()).setContentController(fileActions);
        }
    }

    /**
     * Keeps the folder currently open in the file fragment when there is one, otherwise the
     * presenter's file model. An animation type of -1 means commitFragment applies no custom
     * animation. Non-section modules get a file fragment with section id -1 and the create button.
     */
    private void reloadContent(boolean empty) {
        int animationType = -1;
        ContentFileFragment fileFragment = currentFileFragment();
        FileModel fileModel = fileFragment != null ? fileFragment.getCurrentFolder() : presenter.getFileModel();

        if (presenter.isSectionModule()) {
            setPanelsVisibility(View.VISIBLE);
            bindNavigationListener();

            SectionInfoDb section = currentSection();
            showSectionsList(section);
            openSection(section, animationType, folderMode, fileModel, empty);

        } else {
            setPanelsVisibility(View.GONE);
            commitFragment(FileModelFragment.TAG, ContentFileFragment.newInstance(presenter.getModule(), -1, fileModel, folderMode), animationType);
            updateCreateButton(true);
        }
    }

    /**
     * Does nothing when the layout has no list pane or no section was resolved.
     */
    private void showSectionsList(final SectionInfoDb sectionInfo) {
        if (sectionsListPlaceholder != null && sectionInfo != null) {
            showSectionList(ContentSectionListFragment.newInstance(presenter.getModuleId(), sectionInfo.getId(), folderMode));
        }
    }

    /**
     * The section id is set on the presenter before anything else, because updateSectionViews, the
     * arrows and the create button all read it from there. Text, quiz and e-learning sections hide
     * the create button. File sections show it and reopen the given folder. Any other type gets a
     * file fragment with no folder and no button. A null section hides the panels and shows
     * EmptyFragment with the empty flag.
     */
    private void openSection(final SectionInfoDb section, int animationType, boolean folderMode, FileModel fileModel, boolean empty) {
        if (section != null) {
            presenter.setSectionId(section.getId());
            updateSectionViews(section);
            updateNavigation();
            refreshActivityHeader();
            if (section.isTextType()) {
                commitFragment(ContentTextFragment.TAG, ContentTextFragment.newInstance(presenter.getModuleId(), section.getId(), null, folderMode), animationType);
                updateCreateButton(false);
            } else {
                if (section.isFileType()) {
                    commitFragment(FileModelFragment.TAG, ContentFileFragment.newInstance(presenter.getModule(), section.getId(), fileModel, folderMode), animationType);
                    updateCreateButton(true);
                } else {
                    if (section.isQuizType()) {
                        commitFragment(QuizTypeFragment.FRAGMENT_TAG, QuizTypeFragment.newInstance(presenter.getModuleId(), section.getId(), folderMode), animationType);
                        updateCreateButton(false);
                    } else if (section.isELearningType()) {
                        commitFragment(ElearningTypeFragment.FRAGMENT_TAG, ElearningTypeFragment.newInstance(presenter.getModuleId(), section.getId(), folderMode), animationType);
                        updateCreateButton(false);
                    } else {
                        commitFragment(FileModelFragment.TAG, ContentFileFragment.newInstance(presenter.getModule(), section.getId(), null, folderMode), animationType);
                        updateCreateButton(false);
                    }
                }
            }
        } else {
            setPanelsVisibility(View.GONE);
            commitFragment(EmptyFragment.TAG, EmptyFragment.newInstance(empty), -1);
            updateCreateButton(true);
        }
    }

    /**
     * Type 1 slides the new fragment in from the left, as used by onPrevious. Type 2 slides it in
     * from the right, as used by onNext. Any other value commits without animation. The tag is
     * what the find methods later look up, and failures are logged, not thrown.
     */
    private void commitFragment(String tag, Fragment fragment, int animationType) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();

            if (animationType == 1) {
                transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right,
                        R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            } else if (animationType == 2) {
                transaction.setCustomAnimations(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left,
                        R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            }

            transaction.replace(R.id.sections_placeholder, fragment, tag);
            try {
                transaction.commit();
            } catch (Exception ex) {
                Timber.e(ex, "Unable to commit %s", tag);
            }
        } catch (Exception ex) {
            Timber.e(ex, "Navigation failed!");
        }
    }

    /**
     * Stores the module id, the folder's id and the starting section id as arguments. A null
     * folder is stored as a null id.
     */
    public static ContentPlaceholderFragment newInstance(final int moduleId, final FileModel folder, final int sectionId) {
        ContentPlaceholderFragment fragment = new ContentPlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt("arg_module", moduleId);
        args.putString("arg_folder", folder == null ? null : folder.getId());
        args.putInt("arg_section_id", sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        registerListener(this);
    }

    @Override public void onDetach() {
        registerListener(FileActions.EMPTY);
        super.onDetach();
    }

    /**
     * The presenter is told to retry before content is built, and then the activity refreshes its
     * current page.
     */
    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.onRetry();

        reloadContent(false);

        if (getActivity() instanceof ModuleOverviewActivity)
            ((ModuleOverviewActivity) getActivity()).refreshCurrentPage();
    }

    /**
     * Opens a bottom sheet listing the presenter's sections with the current section id passed as
     * the checked one. Skipped when no activity is attached.
     */
    @OnClick @Optional void onSectionsClick() {
        if (getActivity() != null) {
            CheckMarkBottomSheet bottomSheetCheckMark = CheckMarkBottomSheet.newInstance(getString(R.string.sections), 0, SectionItem.fromSectionInfos(presenter.getSections()), presenter.getSectionId());
            bottomSheetCheckMark.show(getActivity().getSupportFragmentManager(), "customBottomSheet");
        }
    }

    /**
     * Sets the id and moves the arrows before looking the section up again through the presenter.
     * It always passes folder mode as true and no folder, so the file fragment opens at its root.
     */
    private void selectSection(int sectionId, int animationType) {
        final ContentPlaceholderPresenter presenter = this.presenter;

        presenter.setSectionId(sectionId);
        updateNavigation();

        SectionInfoDb section = this.presenter.getSection(this.presenter.getSectionId());

        showSectionsList(section);

        openSection(section, animationType, true, null, false);
    }

    private void updateNavigation() {
        if (navigationArrowsView != null) {
            navigationArrowsView.setPositions(presenter.getAccessibleSectionIds(), presenter.getSectionId());
        }
    }

    private void bindNavigationListener() {
        if (navigationArrowsView != null) {
            navigationArrowsView.setListener(this);
        }
    }

    /**
     * Delegates to the file fragment's openParentFolder and returns false when no file fragment is
     * shown.
     */
    @Override public boolean canDownload() {
        return currentFileFragment() == null ? false : currentFileFragment().openParentFolder();
    }

    public void requestStoragePermission() {
        methodRequiresStoragePermission();
    }

    @Override public void onFileSelected(final FileModel fileModel) {
        /*
         *   Not needed here
         */
    }

    public boolean isPublished() {
        return presenter.isPublished();
    }

    @Override
    public boolean isSelectable() {
        // True only for a sequential module whose current section exists and is published, and
        // only when the section is neither a quiz nor e-learning.
        return (presenter.isSequential() && presenter.getSection(presenter.getSectionId()) != null && isPublished() && (!presenter.isQuiz() && !presenter.isELearning()));
    }

    @Override public boolean isMultiSelect() {
        return folderMode && currentFileFragment() != null;
    }

    @Override public boolean isEditable() {
        return presenter.isCompleted();
    }

    @Override public void setLoading(boolean loading) {
        // The loading flag becomes the empty flag that EmptyFragment receives when no section is
        // found.
        reloadContent(loading);
    }

    @Override
    public void refreshSections() {
        if (findEmptyFragment() != null) {
            setLoading(true);
        }
    }

    /**
     * This fragment never shows its own menu. The flag is kept as folderMode and forwarded to the
     * list fragment and to the first content fragment found, checked in the order file, text,
     * quiz, then e-learning.
     */
    @Override public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(false);
        folderMode = hasMenu;

        if (findSectionListFragment() != null)
            findSectionListFragment().setHasOptionsMenu(hasMenu);
        if (currentFileFragment() != null) {
            currentFileFragment().setHasOptionsMenu(hasMenu);
        } else if (findTextFragment() != null) {
            findTextFragment().setHasOptionsMenu(hasMenu);
        } else if (findQuizFragment() != null) {
            findQuizFragment().setHasOptionsMenu(hasMenu);
        } else if (findElearningFragment() != null) {
            findElearningFragment().setHasOptionsMenu(hasMenu);
        }
    }

    @Override public void onNext(int sectionId) {
        selectSection(sectionId, 2);
    }

    /**
     * When the saved state holds a bundle under "arg_base_bundle", the current section id is
     * written into it under the same key newInstance uses for the starting section.
     */
    @Override public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle arguments = outState.getBundle("arg_base_bundle");
        if (arguments == null)
            return;

        arguments.putInt("arg_section_id", presenter.getSectionId());
    }

    /**
     * The presenter is notified on every resume.
     */
    @Override public void onResume() {
        super.onResume();

        presenter.onSectionsClick();
    }

    @Override public void onPrevious(int sectionId) {
        selectSection(sectionId, 1);
    }

    public void selectSectionFromMenu(final int sectionId) {
        selectSection(sectionId, -1);
    }

    /**
     * Forwarding to EasyPermissions is what lets it call the method annotated with code 102 after
     * a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Does nothing unless a file fragment is currently shown.
     */
    @OnClick void onCreateDocument() {
        if (currentFileFragment() != null)
            currentFileFragment().onCreateDocument();
    }

    /**
     * Refreshes the bar, arrows, list and activity header for the given section without replacing
     * the content fragment.
     */
    @Override public void showSection(SectionInfoDb section) {
        updateSectionViews(section);
        refreshActivityHeader();
    }
}
