/*
 * Declares the app-wide factory interface: all but three methods take one feature's module object
 * and return that feature's component or injector, for a screen, fragment, view or service. Of
 * those three, two fill an existing CustomWebView or CalriZoEduApp in place, and the third hands
 * out a LaunchLinkSource. Many names are close but map to different types, such as the overloaded
 * createProfileComponent, or createParticipantComponent returning ParticipantsComponent. Pick a
 * method by its module parameter and return type, not by its name; the interface itself imposes no
 * call order.
 */
package com.calrizo.calrizo.di;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.background.language.LanguageServiceInjector;
import com.calrizo.calrizo.background.language.LanguageServiceModule;
import com.calrizo.calrizo.background.modules.LoadModulesInjector;
import com.calrizo.calrizo.background.modules.LoadModulesModule;
import com.calrizo.calrizo.background.synchronize.filebadgesync.FileBadgeSyncComponent;
import com.calrizo.calrizo.background.synchronize.filebadgesync.FileBadgeSyncModule;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesInjector;
import com.calrizo.calrizo.bg.fileactions.copy.CopyFilesModule;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesInjector;
import com.calrizo.calrizo.bg.fileactions.delete.DeleteFilesModule;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesInjector;
import com.calrizo.calrizo.bg.fileactions.move.MoveFilesModule;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileInjector;
import com.calrizo.calrizo.bg.fileactions.rename.RenameFileModule;
import com.calrizo.calrizo.bg.fileactions.upload.UploadDocumentServiceInjector;
import com.calrizo.calrizo.bg.fileactions.upload.UploadModule;
import com.calrizo.calrizo.bg.folder.FolderModule;
import com.calrizo.calrizo.bg.folder.FolderServiceInjector;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsModule;
import com.calrizo.calrizo.bg.modules.loadmoduledetails.LoadModuleDetailsServiceInjector;
import com.calrizo.calrizo.bg.participants.LoadParticipantsModule;
import com.calrizo.calrizo.bg.participants.LoadParticipantsServiceInjector;
import com.calrizo.calrizo.bg.profile.ProfileServiceInjector;
import com.calrizo.calrizo.bg.profile.ProfileServiceModule;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureServiceInjector;
import com.calrizo.calrizo.bg.profilepicture.UploadPictureServiceModule;
import com.calrizo.calrizo.bg.schedule.ScheduleServiceComponent;
import com.calrizo.calrizo.bg.schedule.ScheduleServiceModule;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncServiceComponent;
import com.calrizo.calrizo.bg.synchronize.autosync.AutoSyncServiceModule;
import com.calrizo.calrizo.bg.synchronize.filesync.SyncServiceInjector;
import com.calrizo.calrizo.bg.synchronize.filesync.SyncServiceModule;
import com.calrizo.calrizo.ui.activity.ActivitiesActivityInjector;
import com.calrizo.calrizo.ui.activity.ActivitiesModule;
import com.calrizo.calrizo.ui.chat.InboxActivityInjector;
import com.calrizo.calrizo.ui.chat.InboxModule;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsFragmentInjector;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsModule;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatFragmentInjector;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatModule;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragmentModule;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragmentSubcomponent;
import com.calrizo.calrizo.ui.common.views.progress.ProgressModule;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewComponent;
import com.calrizo.calrizo.ui.community.CommunityInjector;
import com.calrizo.calrizo.ui.community.CommunityModule;
import com.calrizo.calrizo.ui.community.filter.FilterComponent;
import com.calrizo.calrizo.ui.community.filter.FilterModule;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionComponent;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionModule;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewComponent;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewModule;
import com.calrizo.calrizo.ui.config.ConfigActivityInjector;
import com.calrizo.calrizo.ui.config.ConfigModule;
import com.calrizo.calrizo.ui.dashboard.DashboardComponent;
import com.calrizo.calrizo.ui.dashboard.DashboardModule;
import com.calrizo.calrizo.ui.module.ModuleOverviewMembersInjector;
import com.calrizo.calrizo.ui.module.ModuleOverviewModule;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationMembersInjector;
import com.calrizo.calrizo.ui.module.collaboration.CollaborationModule;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragmentInjector;
import com.calrizo.calrizo.ui.module.collaboration.fragment.CollaborationFragmentModule;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivityMembersInjector;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivityModule;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderInjector;
import com.calrizo.calrizo.ui.module.content.contentplaceholder.ContentPlaceholderModule;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionListInjector;
import com.calrizo.calrizo.ui.module.content.contentsectionlist.SectionListModule;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningTypeFragmentModule;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileFragmentSubcomponent;
import com.calrizo.calrizo.ui.module.content.filetype.ContentFileModule;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeFragmentComponent;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeModule;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextComponent;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextModule;
import com.calrizo.calrizo.ui.module.content.textcontent.views.CustomWebView;
import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewComponent;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewModule;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsComponent;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsModule;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileActivityInjector;
import com.calrizo.calrizo.ui.module.fileactions.importfile.ImportFileModule;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectFragmentComponent;
import com.calrizo.calrizo.ui.module.fileactions.importfile.folderselect.FolderSelectModule;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectComponent;
import com.calrizo.calrizo.ui.module.fileactions.importfile.moduleselect.ModuleSelectModule;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsInjector;
import com.calrizo.calrizo.ui.module.fileactions.itemdetails.ItemDetailsModule;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryMembersInjector;
import com.calrizo.calrizo.ui.module.fileactions.versionhistory.VersionHistoryModule;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewComponent;
import com.calrizo.calrizo.ui.module.filepreview.FilePreviewModule;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewFragmentComponent;
import com.calrizo.calrizo.ui.module.filepreview.imagepreview.ImagePreviewModule;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewMembersInjector;
import com.calrizo.calrizo.ui.module.filepreview.videopreview.VideoPreviewModule;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesMembersInjector;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesModule;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentComponent;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentModule;
import com.calrizo.calrizo.ui.module.more.MoreFragmentModule;
import com.calrizo.calrizo.ui.module.overview.OverviewFragmentListener;
import com.calrizo.calrizo.ui.module.overview.OverviewModule;
import com.calrizo.calrizo.ui.module.schedule.ScheduleComponent;
import com.calrizo.calrizo.ui.module.schedule.ScheduleModule;
import com.calrizo.calrizo.ui.modulelist.ModuleListFragmentInjector;
import com.calrizo.calrizo.ui.modulelist.ModuleListModule;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragmentComponent;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragmentModule;
import com.calrizo.calrizo.ui.participant.ParticipantComponent;
import com.calrizo.calrizo.ui.participant.ParticipantModule;
import com.calrizo.calrizo.ui.participants.ParticipantsComponent;
import com.calrizo.calrizo.ui.participants.ParticipantsModule;
import com.calrizo.calrizo.ui.profile.ProfileActivityMembersInjector;
import com.calrizo.calrizo.ui.profile.ProfileModule;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordFragmentMembersInjector;
import com.calrizo.calrizo.ui.profile.changepassword.ChangePasswordModule;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewInjector;
import com.calrizo.calrizo.ui.profile.profileoverview.ProfileOverviewModule;
import com.calrizo.calrizo.ui.profile.settings.SettingsFragmentInjector;
import com.calrizo.calrizo.ui.profile.settings.SettingsModule;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileInjector;
import com.calrizo.calrizo.ui.profile.vieweditprofile.EditProfileModule;
import com.calrizo.calrizo.ui.profile.webview.WebViewInjector;
import com.calrizo.calrizo.ui.profile.webview.WebViewModule;
import com.calrizo.calrizo.ui.pspdfkit.PdfActivityMembers;
import com.calrizo.calrizo.ui.pspdfkit.PdfModule;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesMembersInjector;
import com.calrizo.calrizo.ui.recentfiles.RecentFilesModule;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordActivityInjector;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordModule;
import com.calrizo.calrizo.ui.splash.SplashActivityComponent;
import com.calrizo.calrizo.ui.splash.SplashModule;
import com.calrizo.calrizo.ui.tenant.TenantActivityInjector;
import com.calrizo.calrizo.ui.tenant.TenantModule;

public interface AppComponent {
    /**
     * Copy-files injector from CopyFilesModule; move, rename, delete and upload each have their
     * own factory and module type further down.
     */
    CopyFilesInjector createCopyFileComponent(CopyFilesModule module);

    /**
     * Profile picture upload is built apart from profile data loading
     * (createProfileComponent with the service module), so the two tasks take different modules.
     */
    UploadPictureServiceInjector createProfilePictureComponent(UploadPictureServiceModule module);

    /**
     * Chat-creation fragment injector; the conversations list and the two inbox graphs are built
     * by separate factories with their own modules.
     */
    CreateChatFragmentInjector createCreateChatComponent(CreateChatModule module);

    /**
     * Lacks the create prefix used elsewhere but is still a factory: an OfficeViewFragmentModule
     * in, the office view fragment's component out.
     */
    OfficeViewFragmentComponent officeViewFragmentComponent(OfficeViewFragmentModule module);

    /**
     * The compiler picks this overload whenever the argument's static type is ProfileModule,
     * returning the profile activity's members injector.
     */
    ProfileActivityMembersInjector createProfileComponent(ProfileModule module);

    /**
     * Progress view component under ui.common, built from a ProgressModule.
     */
    ProgressViewComponent createProgressComponent(ProgressModule module);

    /**
     * Community screen injector built from CommunityModule; the filter screens under it each have
     * their own factory.
     */
    CommunityInjector createCommunityComponent(CommunityModule module);

    /**
     * Recent files injector from RecentFilesModule.
     */
    RecentFilesMembersInjector createRecentFilesComponent(RecentFilesModule module);

    /**
     * Rename-file injector; only RenameFileModule is accepted here.
     */
    RenameFileInjector createRenameFileComponent(RenameFileModule module);

    /**
     * Module list fragment injector, separate from createModulesComponent, which takes
     * LoadModulesModule and returns LoadModulesInjector.
     */
    ModuleListFragmentInjector createModuleListComponent(ModuleListModule module);

    /**
     * Despite the plain name, this takes CollaborationFragmentModule and returns the fragment
     * injector; the CollaborationMembersInjector comes from createCollaborationTabComponent with
     * CollaborationModule.
     */
    CollaborationFragmentInjector createCollaborationComponent(CollaborationFragmentModule module);

    /**
     * Config activity injector from ConfigModule.
     */
    ConfigActivityInjector createConfigComponent(ConfigModule module);

    /**
     * The name says view and edit while the types say EditProfile; pass an EditProfileModule.
     */
    EditProfileInjector createViewEditProfileComponent(EditProfileModule module);

    /**
     * Background loading of profile data; separate from the profile screen graph created by the
     * createProfileComponent that takes the screen's ProfileModule.
     */
    ProfileServiceInjector createProfileComponent(ProfileServiceModule module);

    /**
     * Dashboard component from DashboardModule.
     */
    DashboardComponent createDashboardComponent(DashboardModule module);

    /**
     * Splash activity component from SplashModule.
     */
    SplashActivityComponent createSplashComponent(SplashModule module);


    /**
     * Import-file activity injector; the folder and module pickers of that flow come from
     * createFolderSelectComponent and createModuleSelectComponent.
     */
    ImportFileActivityInjector createImportFileComponent(ImportFileModule module);

    /**
     * The return type is fully qualified because createMoreComponent returns a different
     * FragmentInjector from ui.module.more, and two types sharing one simple name cannot both be
     * imported.
     */
    com.calrizo.calrizo.ui.module.content.elearningtype.FragmentInjector createElearningTypeComponent(ElearningTypeFragmentModule module);

    /**
     * Module grades injector; the grades fragment uses createGradesFragmentComponent with
     * GradesFragmentModule instead.
     */
    ModuleGradesMembersInjector createGradesComponent(ModuleGradesModule module);

    /**
     * File preview component; image and video previews are built by their own factories.
     */
    FilePreviewComponent createFilePreviewComponent(FilePreviewModule module);

    /**
     * Despite the generic name, this returns the content activity's injector from
     * ContentActivityModule; ActivitiesActivityInjector comes from createActivityScreenComponent.
     */
    ContentActivityMembersInjector createActivityComponent(ContentActivityModule module);

    /**
     * Takes an already built CustomWebView and fills it in place; nothing is returned and no
     * module is passed.
     */
    void inject(CustomWebView customWebView);

    /**
     * File badge sync component from FileBadgeSyncModule.
     */
    FileBadgeSyncComponent createFileBadgeSyncComponent(FileBadgeSyncModule module);

    /**
     * Plural types despite the singular name: ParticipantsModule in, ParticipantsComponent out;
     * the singular ParticipantComponent comes from createParticipantScreenComponent.
     */
    ParticipantsComponent createParticipantComponent(ParticipantsModule module);

    /**
     * Participants-loading service injector, separate from the participants screen component
     * above.
     */
    LoadParticipantsServiceInjector createParticipantsSyncComponent(LoadParticipantsModule module);

    /**
     * Language service injector from LanguageServiceModule.
     */
    LanguageServiceInjector createLanguageComponent(LanguageServiceModule module);

    /**
     * Content section list injector from SectionListModule.
     */
    SectionListInjector createContentSectionListComponent(SectionListModule module);

    /**
     * Module-details loading service injector from LoadModuleDetailsModule.
     */
    LoadModuleDetailsServiceInjector createLoadModuleDetailsComponent(LoadModuleDetailsModule module);


    /**
     * Returns the inbox activity injector despite the chat name; the inbox fragment's graph comes
     * from createChatFragmentComponent.
     */
    InboxActivityInjector createChatComponent(InboxModule module);

    /**
     * Item details injector from ItemDetailsModule.
     */
    ItemDetailsInjector createItemDetailsComponent(ItemDetailsModule module);

    /**
     * Image preview fragment component, used apart from the wider file preview component.
     */
    ImagePreviewFragmentComponent createImagePreviewComponent(ImagePreviewModule module);

    /**
     * SCORM web view activity graph; the course web view fragment inside it needs no injection.
     */
    ScormWebViewComponent createCourseWebViewActivityComponent(ScormWebViewModule module);

    /**
     * The one parameterless method: it hands back a LaunchLinkSource directly instead of building
     * a feature graph from a module.
     */
    LaunchLinkSource launchLinkSource();

    /**
     * Auto-sync service component; file sync and file badge sync have their own factories.
     */
    AutoSyncServiceComponent createAutoSyncComponent(AutoSyncServiceModule module);

    /**
     * Settings fragment injector from SettingsModule.
     */
    SettingsFragmentInjector createSettingsComponent(SettingsModule module);

    /**
     * Returns CollaborationMembersInjector from CollaborationModule, unlike
     * createCollaborationComponent, which takes the fragment module.
     */
    CollaborationMembersInjector createCollaborationTabComponent(CollaborationModule module);

    /**
     * Change-password fragment injector from ChangePasswordModule.
     */
    ChangePasswordFragmentMembersInjector createChangePasswordComponent(ChangePasswordModule module);

    /**
     * Module overview injector from ModuleOverviewModule, not to be confused with
     * createModulesComponent just below.
     */
    ModuleOverviewMembersInjector createModuleComponent(ModuleOverviewModule module);

    /**
     * Modules-loading injector from LoadModulesModule.
     */
    LoadModulesInjector createModulesComponent(LoadModulesModule module);

    /**
     * Delete-files injector from DeleteFilesModule.
     */
    DeleteFilesInjector createDeleteFileComponent(DeleteFilesModule module);



    /**
     * Grades fragment component from GradesFragmentModule.
     */
    GradesFragmentComponent createGradesFragmentComponent(GradesFragmentModule module);

    /**
     * Returns an OverviewFragmentListener rather than an injector, built from OverviewModule.
     */
    OverviewFragmentListener createOverviewComponent(OverviewModule module);

    /**
     * Conversations fragment injector from ConversationsModule.
     */
    ConversationsFragmentInjector createConversationsComponent(ConversationsModule module);

    /**
     * Folder service injector from FolderModule.
     */
    FolderServiceInjector createFolderComponent(FolderModule module);


    /**
     * Version history injector from VersionHistoryModule.
     */
    VersionHistoryMembersInjector createVersionHistoryComponent(VersionHistoryModule module);

    /**
     * Fully qualified for the same name clash as createElearningTypeComponent; this
     * FragmentInjector is the one in ui.module.more.
     */
    com.calrizo.calrizo.ui.module.more.FragmentInjector createMoreComponent(MoreFragmentModule module);

    /**
     * Schedule service component from ScheduleServiceModule; the schedule screen uses
     * createScheduleComponent with ScheduleModule.
     */
    ScheduleServiceComponent createScheduleSyncComponent(ScheduleServiceModule module);

    /**
     * PDF activity members from PdfModule.
     */
    PdfActivityMembers createPdfComponent(PdfModule module);

    /**
     * Filter overview component; the filter and filter-option screens each have their own factory.
     */
    FilterOverviewComponent createFilterOverviewComponent(FilterOverviewModule module);

    /**
     * Quiz content fragment component from QuizTypeModule.
     */
    QuizTypeFragmentComponent createQuizComponent(QuizTypeModule module);

    /**
     * Activities screen injector, distinct from createActivityComponent, which serves content.
     */
    ActivitiesActivityInjector createActivityScreenComponent(ActivitiesModule module);

    /**
     * Single participant screen component from ParticipantModule.
     */
    ParticipantComponent createParticipantScreenComponent(ParticipantModule module);

    /**
     * Filter component from FilterModule.
     */
    FilterComponent createFilterComponent(FilterModule module);

    /**
     * Text content component from ContentTextModule.
     */
    ContentTextComponent createTextContentComponent(ContentTextModule module);

    /**
     * Filter option component from FilterOptionModule.
     */
    FilterOptionComponent createFilterOptionComponent(FilterOptionModule module);

    /**
     * Schedule screen component from ScheduleModule.
     */
    ScheduleComponent createScheduleComponent(ScheduleModule module);

    /**
     * File-type content fragment subcomponent from ContentFileModule.
     */
    ContentFileFragmentSubcomponent createFileTypeComponent(ContentFileModule module);

    /**
     * Profile web view injector, separate from the SCORM web view component.
     */
    WebViewInjector createWebViewComponent(WebViewModule module);

    /**
     * Module picker component used in the import-file flow.
     */
    ModuleSelectComponent createModuleSelectComponent(ModuleSelectModule module);

    /**
     * Event details component from EventDetailsModule.
     */
    EventDetailsComponent createEventDetailsComponent(EventDetailsModule module);

    /**
     * Document upload injector from UploadModule; profile pictures go through
     * createProfilePictureComponent instead.
     */
    UploadDocumentServiceInjector createUploadComponent(UploadModule module);

    /**
     * Profile overview injector from ProfileOverviewModule.
     */
    ProfileOverviewInjector createProfileOverviewComponent(ProfileOverviewModule module);

    /**
     * Move-files injector from MoveFilesModule.
     */
    MoveFilesInjector createMoveFileComponent(MoveFilesModule module);

    /**
     * Tenant activity injector from TenantModule.
     */
    TenantActivityInjector createTenantComponent(TenantModule module);

    /**
     * File sync service injector; auto sync and file badge sync use their own factories and
     * modules.
     */
    SyncServiceInjector createFileSyncComponent(SyncServiceModule module);

    /**
     * Reset-password activity injector from ResetPasswordModule.
     */
    ResetPasswordActivityInjector createResetPasswordComponent(ResetPasswordModule module);

    /**
     * Inbox fragment subcomponent from InboxFragmentModule.
     */
    InboxFragmentSubcomponent createChatFragmentComponent(InboxFragmentModule module);

    /**
     * Fills the given CalriZoEduApp in place, much as inject does for CustomWebView; it is a
     * separately named method, not an overload of inject.
     */
    void injectApp(CalriZoEduApp calriZoEduApp);

    /**
     * Folder picker fragment component used in the import-file flow.
     */
    FolderSelectFragmentComponent createFolderSelectComponent(FolderSelectModule module);

    /**
     * Video preview injector from VideoPreviewModule.
     */
    VideoPreviewMembersInjector createVideoPreviewComponent(VideoPreviewModule module);

    /**
     * Content placeholder injector from ContentPlaceholderModule.
     */
    ContentPlaceholderInjector createContentPlaceholderComponent(ContentPlaceholderModule module);
}
