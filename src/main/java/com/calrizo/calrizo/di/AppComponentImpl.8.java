package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.bg.schedule.GetScheduleService;
import com.calrizo.calrizo.bg.schedule.GetScheduleService_MembersInjector;
import com.calrizo.calrizo.bg.schedule.ScheduleBroadcastManagerFactory;
import com.calrizo.calrizo.bg.schedule.ScheduleListenerFactory;
import com.calrizo.calrizo.bg.schedule.ScheduleServiceComponent;
import com.calrizo.calrizo.bg.schedule.ScheduleServiceModule;
import com.calrizo.calrizo.bg.schedule.ScheduleSyncer;
import com.calrizo.calrizo.bg.schedule.ScheduleSyncerFactory;
import com.calrizo.calrizo.bg.schedule.ScheduleSyncerImpl;
import com.calrizo.calrizo.bg.schedule.ScheduleSyncerImpl_Factory;
import com.calrizo.calrizo.bg.synchronize.filesync.BroadcasterFactory;
import com.calrizo.calrizo.bg.synchronize.filesync.CollaborationServiceInjector;
import com.calrizo.calrizo.bg.synchronize.filesync.SyncServiceComponent;
import com.calrizo.calrizo.bg.synchronize.filesync.SyncServiceModule;
import com.calrizo.calrizo.bg.synchronize.filesync.SynchronizeCollaborationService;
import com.calrizo.calrizo.bg.synchronize.filesync.SynchronizeFileListService;
import com.calrizo.calrizo.bg.synchronize.filesync.SynchronizeFileListServiceInjector;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule;
import com.calrizo.calrizo.core.data.local.files.FileCache;
import com.calrizo.calrizo.core.data.local.files.FileCacheImpl;
import com.calrizo.calrizo.core.data.local.nodes.NodeCache;
import com.calrizo.calrizo.session.login.LoginModule;
import com.calrizo.calrizo.domain.repository.analytics.ProfileRepository;
import com.calrizo.calrizo.core.interactor.BaseInteractorInjector;
import com.calrizo.calrizo.core.interactor.content.ContentInteractor;
import com.calrizo.calrizo.core.interactor.content.ContentInteractorImpl;
import com.calrizo.calrizo.core.interactor.content.ContentInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.content.ContentInteractorModule;
import com.calrizo.calrizo.core.interactor.content.ContentProgressInteractorImpl;
import com.calrizo.calrizo.core.interactor.content.ContentResultInteractorImpl;
import com.calrizo.calrizo.core.interactor.content.ContentTypeInteractor;
import com.calrizo.calrizo.core.interactor.content.ContentTypeInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.content.ProvideContentInteractorFactory;
import com.calrizo.calrizo.core.interactor.content.ProvideContentTypeInteractorFactory;
import com.calrizo.calrizo.base.conversations.ConversationsModule;
import com.calrizo.calrizo.core.interactor.files.FileInteractorModule;
import com.calrizo.calrizo.core.interactor.files.ProvideActionStateInteractorFactory;
import com.calrizo.calrizo.core.interactor.files.ProvideFileActionsInteractorFactory;
import com.calrizo.calrizo.core.interactor.files.ProvideFileDetailsInteractorFactory;
import com.calrizo.calrizo.core.interactor.files.ProvideFileSyncInteractorFactory;
import com.calrizo.calrizo.core.interactor.files.ProvideFolderListInteractorFactory;
import com.calrizo.calrizo.core.interactor.files.ProvideFolderSelectionInteractorFactory;
import com.calrizo.calrizo.core.interactor.files.ProvideFolderSyncInteractorFactory;
import com.calrizo.calrizo.core.interactor.files.actions.FileActionsInteractor;
import com.calrizo.calrizo.core.interactor.files.actions.FileActionsInteractorImpl;
import com.calrizo.calrizo.core.interactor.files.actions.state.ActionStateInteractor;
import com.calrizo.calrizo.core.interactor.files.actions.state.ActionStateInteractorImpl;
import com.calrizo.calrizo.core.interactor.files.badge.FileBadgeInteractorImpl;
import com.calrizo.calrizo.core.interactor.files.details.FileDetailsInteractor;
import com.calrizo.calrizo.core.interactor.files.details.FileDetailsInteractorImpl;
import com.calrizo.calrizo.core.interactor.files.details.FileDetailsInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.files.folder.FolderListInteractor;
import com.calrizo.calrizo.core.interactor.files.folder.FolderListInteractorImpl;
import com.calrizo.calrizo.core.interactor.files.folder.FolderListInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.files.folder.FolderSelectionInteractor;
import com.calrizo.calrizo.core.interactor.files.folder.FolderSelectionInteractorImpl;
import com.calrizo.calrizo.core.interactor.files.folder.FolderSelectionInteractorImplFactory;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchAction;
import com.calrizo.calrizo.domain.usecases.di.nodefetch.NodeFetchActionFactory;
import com.calrizo.calrizo.core.interactor.files.remote.RemoteRenameActionImpl;
import com.calrizo.calrizo.core.interactor.files.sync.FileSyncInteractor;
import com.calrizo.calrizo.core.interactor.files.sync.FileSyncInteractorImpl;
import com.calrizo.calrizo.core.interactor.files.sync.FileSyncInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.files.sync.FolderSyncInteractor;
import com.calrizo.calrizo.core.interactor.files.sync.FolderSyncInteractorImpl;
import com.calrizo.calrizo.core.interactor.files.sync.FolderSyncInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.files.upload.FileUploadInteractorImpl;
import com.calrizo.calrizo.core.interactor.files.upload.TextUploadInteractorImpl;
import com.calrizo.calrizo.core.repository.module.ModuleLocalSourceImpl;
import com.calrizo.calrizo.core.repository.module.RepositoryModule;
import com.calrizo.calrizo.core.interactor.schedule.ProvideScheduleInteractorFactory;
import com.calrizo.calrizo.core.interactor.schedule.ScheduleInteractor;
import com.calrizo.calrizo.core.interactor.schedule.ScheduleInteractorImpl;
import com.calrizo.calrizo.core.interactor.schedule.ScheduleInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.schedule.ScheduleInteractorModule;
import com.calrizo.calrizo.core.interactor.section.ProvideSectionDetailsInteractorFactory;
import com.calrizo.calrizo.core.interactor.section.ProvideSectionListInteractorFactory;
import com.calrizo.calrizo.core.interactor.section.ProvideSectionSettingsInteractorFactory;
import com.calrizo.calrizo.core.interactor.section.ProvideSectionSyncInteractorFactory;
import com.calrizo.calrizo.core.interactor.section.SectionDetailsInteractor;
import com.calrizo.calrizo.core.interactor.section.SectionDetailsInteractorImpl;
import com.calrizo.calrizo.core.interactor.section.SectionDetailsInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.section.SectionInteractorModule;
import com.calrizo.calrizo.core.interactor.section.SectionProgressInteractorImpl;
import com.calrizo.calrizo.core.interactor.section.SectionQuizInteractorImpl;
import com.calrizo.calrizo.core.interactor.section.SectionSettingsInteractor;
import com.calrizo.calrizo.core.interactor.section.SectionSettingsInteractorImpl;
import com.calrizo.calrizo.core.interactor.section.SectionSettingsInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.section.list.SectionListInteractor;
import com.calrizo.calrizo.core.interactor.section.list.SectionListInteractorImpl;
import com.calrizo.calrizo.core.interactor.section.list.SectionListInteractorImplFactory;
import com.calrizo.calrizo.core.interactor.section.sync.SectionSyncInteractor;
import com.calrizo.calrizo.core.interactor.section.sync.SectionSyncInteractorImpl;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.core.util.error.ErrorHandler;
import com.calrizo.calrizo.api.service.chat.ChatServiceModule;
import com.calrizo.calrizo.remote.api.content.ContentApi;
import com.calrizo.calrizo.api.service.file.FileApi;
import com.calrizo.calrizo.api.service.file.FileApiImpl;
import com.calrizo.calrizo.gradebook2.GradebookModule;
import com.calrizo.calrizo.api.schedule.ScheduleApi;
import com.calrizo.calrizo.ui.common.base.BaseActivityInjector;
import com.calrizo.calrizo.ui.dashboard.store.BadgeManager;
import com.calrizo.calrizo.ui.dashboard.store.DashboardStore;
import com.calrizo.calrizo.ui.module.eventdetails.DefaultEventDetailsPresenter;
import com.calrizo.calrizo.ui.module.eventdetails.DefaultEventDetailsPresenterFactory;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsActivity;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsActivityInjector;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsComponent;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsModule;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsPresenter;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsPresenterProvider;
import com.calrizo.calrizo.ui.module.eventdetails.EventDetailsViewProvider;
import com.calrizo.calrizo.ui.module.eventdetails.GlobalCalendarProvider;
import com.calrizo.calrizo.ui.module.eventdetails.ScheduleEventProvider;
import com.calrizo.calrizo.ui.pspdfkit.CalriZoPdfActivity;
import com.calrizo.calrizo.ui.pspdfkit.PdfActivityMembersInjector;
import com.calrizo.calrizo.ui.pspdfkit.PdfComponent;
import com.calrizo.calrizo.ui.pspdfkit.PdfDocumentProvider;
import com.calrizo.calrizo.ui.pspdfkit.PdfModule;
import com.calrizo.calrizo.ui.pspdfkit.PdfNavigatorProvider;
import com.calrizo.calrizo.ui.pspdfkit.PdfPresenter;
import com.calrizo.calrizo.ui.pspdfkit.PdfPresenterFactory;
import com.calrizo.calrizo.ui.pspdfkit.PdfSettingsProvider;
import com.calrizo.calrizo.ui.pspdfkit.PdfViewModel;
import com.calrizo.calrizo.ui.pspdfkit.PdfViewModelFactory;
import javax.inject.Provider;

/**
 * Root component holding the app-wide providers that every nested component below reads through
 * AppComponentImpl.this. A nested component never owns these values; it asks the matching provider
 * each time it builds something.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<FileCacheImpl> fileCacheImplProvider;

  private Provider<FileCache> fileCacheProvider;

  private Provider<FileApiImpl> fileApiImplProvider;

  private Provider<FileApi> fileApiProvider;

  private Provider<ContentApi> contentApiProvider;

  /**
   * Read only by the schedule component, where its value is passed to the schedule interactor
   * factory.
   */
  private Provider<ScheduleApi> calendarDataSource;

  private Provider<DashboardStore> dashboardModelProvider;

  private Provider<BadgeManager> dashboardPresenterProvider;

  private Provider<NodeCache> nodeCacheProvider;

  private Provider<Context> contextProvider;

  /**
   * Passed to every interactor built below through BaseInteractorInjector and to activities
   * through BaseActivityInjector. Every interactor's error handler comes from this one provider.
   */
  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Read by the section interactors, the sync interactor, the PDF presenter and the event details
   * activity.
   */
  private Provider<AppSettings> appSettingsProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private final RepositoryModule networkModule;

  private final GradebookModule fileRepositoryModule;

  private final ConversationsModule databaseModule;

  private final LoginModule storageModule;

  private final ChatServiceModule cacheModule;

  private final ChatRepositoryModule storageModule2;

  // Injects the file list and collaboration sync services.
  private final class SyncServiceComponentImpl implements SyncServiceComponent {
    /**
     * Supplied by the caller at construction. It is the only source of the broadcaster given to
     * both sync services.
     */
    private final SyncServiceModule syncServiceModule;

    /**
     * Created fresh in the constructor, so each SyncServiceComponentImpl has its own module
     * instances.
     */
    private final FileInteractorModule fileInteractorModule;

    private final SectionInteractorModule sectionInteractorModule;

    private final ContentInteractorModule contentInteractorModule;

    /**
     * Every inject*Impl helper follows one pattern. A factory or constructor creates the instance,
     * then the error handler is set on it. Code that uses the instance before this call runs sees
     * no error handler.
     */
    private FileDetailsInteractorImpl injectFileDetailsInteractorImpl(FileDetailsInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    private SectionListInteractorImpl injectSectionListInteractorImpl(SectionListInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * A new ActionStateInteractorImpl is built on each call and passed through the module's
     * provide step. Nothing here caches it.
     */
    private ActionStateInteractor actionStateInteractor() {
      return ProvideActionStateInteractorFactory.provide(fileInteractorModule, new ActionStateInteractorImpl());
    }

    private SectionDetailsInteractorImpl injectSectionDetailsInteractorImpl(SectionDetailsInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * As with the action state interactor, every call builds a new implementation. Two consumers
     * never share one instance.
     */
    private FileActionsInteractor fileActionsInteractor() {
      return ProvideFileActionsInteractorFactory.provide(fileInteractorModule, new FileActionsInteractorImpl());
    }

    private FolderSelectionInteractorImpl injectFolderSelectionInteractorImpl(FolderSelectionInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * Wraps a freshly built and fully injected FileDetailsInteractorImpl. The module's provide
     * step sees the instance only after its error handler is set.
     */
    private FileDetailsInteractor fileDetailsInteractor() {
      return ProvideFileDetailsInteractorFactory.provide(fileInteractorModule, fileDetailsInteractorImpl());
    }

    private FolderListInteractorImpl injectFolderListInteractorImpl(FolderListInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * Creation and injection are kept in this order. The factory needs the file API, and the error
     * handler can only be set once an instance exists.
     */
    private FileDetailsInteractorImpl fileDetailsInteractorImpl() {
      FileDetailsInteractorImpl instance = FileDetailsInteractorImplFactory.create(AppComponentImpl.this.fileApiProvider.get());
      injectFileDetailsInteractorImpl(instance);
      return instance;
    }

    private NodeFetchAction injectNodeFetchAction(NodeFetchAction instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * Each call builds a new list interactor. It also builds its own file details interactor, so
     * nested dependencies are not shared either.
     */
    private SectionListInteractor sectionListInteractor() {
      return ProvideSectionListInteractorFactory.provide(sectionInteractorModule, sectionListInteractorImpl());
    }

    private FileSyncInteractorImpl injectFileSyncInteractorImpl(FileSyncInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * Depends on a file details interactor rather than on the file API directly. Building one
     * therefore also builds a second file API consumer.
     */
    private SectionListInteractorImpl sectionListInteractorImpl() {
      SectionListInteractorImpl instance = SectionListInteractorImplFactory.create(fileDetailsInteractor(),
          AppComponentImpl.this.appSettingsProvider.get());
      injectSectionListInteractorImpl(instance);
      return instance;
    }

    private ContentInteractorImpl injectContentInteractorImpl(ContentInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * The content type interactor takes no dependencies and has no error handler injected, unlike
     * the other content interactors.
     */
    private ContentTypeInteractor contentTypeInteractor() {
      return ProvideContentTypeInteractorFactory.provide(contentInteractorModule, ContentTypeInteractorImplFactory.create());
    }

    private FolderSyncInteractorImpl injectFolderSyncInteractorImpl(FolderSyncInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    private SectionDetailsInteractor sectionDetailsInteractor() {
      return ProvideSectionDetailsInteractorFactory.provide(sectionInteractorModule, sectionDetailsInteractorImpl());
    }

    private ContentProgressInteractorImpl injectContentProgressInteractorImpl(ContentProgressInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * Built from the file API alone; the error handler is added afterwards.
     */
    private SectionDetailsInteractorImpl sectionDetailsInteractorImpl() {
      SectionDetailsInteractorImpl instance = SectionDetailsInteractorImplFactory.create(AppComponentImpl.this.fileApiProvider.get());
      injectSectionDetailsInteractorImpl(instance);
      return instance;
    }

    private ContentResultInteractorImpl injectContentResultInteractorImpl(ContentResultInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    private FolderSelectionInteractor folderSelectionInteractor() {
      return ProvideFolderSelectionInteractorFactory.provide(fileInteractorModule, folderSelectionInteractorImpl());
    }

    private FileUploadInteractorImpl injectFileUploadInteractorImpl(FileUploadInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * Takes no constructor dependencies. Only the error handler is set after creation.
     */
    private FolderSelectionInteractorImpl folderSelectionInteractorImpl() {
      FolderSelectionInteractorImpl instance = FolderSelectionInteractorImplFactory.create();
      injectFolderSelectionInteractorImpl(instance);
      return instance;
    }

    private TextUploadInteractorImpl injectTextUploadInteractorImpl(TextUploadInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    private SectionSyncInteractor sectionSyncInteractor() {
      return ProvideSectionSyncInteractorFactory.provide(sectionInteractorModule, sectionSyncInteractorImpl());
    }

    private RemoteRenameActionImpl injectRemoteRenameActionImpl(RemoteRenameActionImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * Built by direct constructor call, not through a factory or an inject step. Each argument is
     * a new instance made by its own method on every call, so the six collaborators are never
     * reused across calls. No error handler is injected into the SectionSyncInteractorImpl itself
     * here.
     */
    private SectionSyncInteractorImpl sectionSyncInteractorImpl() {
      return new SectionSyncInteractorImpl(remoteRenameAction(), folderListInteractor(), folderSelectionInteractor(),
          localRenameAction(), fileActionsInteractor(), AppComponentImpl.this.appSettingsProvider.get());
    }

    private SectionProgressInteractorImpl injectSectionProgressInteractorImpl(SectionProgressInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    private SectionSettingsInteractor sectionSettingsInteractor() {
      return ProvideSectionSettingsInteractorFactory.provide(sectionInteractorModule, sectionSettingsInteractorImpl());
    }

    private ModuleLocalSourceImpl injectModuleLocalSourceImpl(ModuleLocalSourceImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * No injection step follows. The returned instance gets no error handler from this component.
     */
    private SectionSettingsInteractorImpl sectionSettingsInteractorImpl() {
      return SectionSettingsInteractorImplFactory.create(AppComponentImpl.this.appSettingsProvider.get());
    }

    /**
     * The broadcaster is set before the sync controller. Each service injection asks the module
     * for a broadcaster and builds a new sync controller, so the two services do not share a
     * controller instance through this code.
     */
    private SynchronizeCollaborationService injectSynchronizeCollaborationService(SynchronizeCollaborationService instance) {
      CollaborationServiceInjector.injectBroadcaster(instance,
          BroadcasterFactory.provideBroadcaster(syncServiceModule));
      CollaborationServiceInjector.injectSyncController(instance, syncController());
      return instance;
    }

    private FolderListInteractor folderListInteractor() {
      return ProvideFolderListInteractorFactory.provide(fileInteractorModule, folderListInteractorImpl());
    }

    /**
     * Same injection order as the collaboration service. The broadcaster comes first, then a
     * freshly built sync controller.
     */
    private SynchronizeFileListService injectSynchronizeFileListService(SynchronizeFileListService instance) {
      SynchronizeFileListServiceInjector.injectBroadcaster(instance,
          BroadcasterFactory.provideBroadcaster(syncServiceModule));
      SynchronizeFileListServiceInjector.injectSyncController(instance, syncController());
      return instance;
    }

    /**
     * The folder list interactor needs the file API at construction; the error handler follows.
     */
    private FolderListInteractorImpl folderListInteractorImpl() {
      FolderListInteractorImpl instance = FolderListInteractorImplFactory.create(AppComponentImpl.this.fileApiProvider.get());
      injectFolderListInteractorImpl(instance);
      return instance;
    }

    private FileBadgeInteractorImpl injectFileBadgeInteractorImpl(FileBadgeInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * Builds a NodeFetchAction from the file API and then gives it the shared error handler.
     */
    private NodeFetchAction nodeFetchAction() {
      NodeFetchAction instance = NodeFetchActionFactory.create(AppComponentImpl.this.fileApiProvider.get());
      injectNodeFetchAction(instance);
      return instance;
    }

    private SectionQuizInteractorImpl injectSectionQuizInteractorImpl(SectionQuizInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    private FileSyncInteractor fileSyncInteractor() {
      return ProvideFileSyncInteractorFactory.provide(fileInteractorModule, fileSyncInteractorImpl());
    }

    /**
     * The file API is read from the root provider on every call. Whether repeated calls yield one
     * API object depends on that provider.
     */
    private FileSyncInteractorImpl fileSyncInteractorImpl() {
      FileSyncInteractorImpl instance = FileSyncInteractorImplFactory.create(AppComponentImpl.this.fileApiProvider.get());
      injectFileSyncInteractorImpl(instance);
      return instance;
    }

    private ContentInteractor contentInteractor() {
      return ProvideContentInteractorFactory.provide(contentInteractorModule, contentInteractorImpl());
    }

    /**
     * The only interactor here built from the content API rather than the file API.
     */
    private ContentInteractorImpl contentInteractorImpl() {
      ContentInteractorImpl instance = ContentInteractorImplFactory.create(AppComponentImpl.this.contentApiProvider.get());
      injectContentInteractorImpl(instance);
      return instance;
    }

    private FolderSyncInteractor folderSyncInteractor() {
      return ProvideFolderSyncInteractorFactory.provide(fileInteractorModule, folderSyncInteractorImpl());
    }

    /**
     * Same create-then-inject order as the other file API interactors.
     */
    private FolderSyncInteractorImpl folderSyncInteractorImpl() {
      FolderSyncInteractorImpl instance = FolderSyncInteractorImplFactory.create(AppComponentImpl.this.fileApiProvider.get());
      injectFolderSyncInteractorImpl(instance);
      return instance;
    }

    /**
     * Entry point for the file list service. The service's fields are set in place, and nothing is
     * returned to the caller.
     */
    @Override
    public void inject(SynchronizeFileListService service) {
      injectSynchronizeFileListService(service);
    }

    @Override
    public void inject(SynchronizeCollaborationService service) {
      injectSynchronizeCollaborationService(service);
    }

    /**
     * The sync module comes from the caller. The three interactor modules are created here and
     * live as long as this component.
     */
    private SyncServiceComponentImpl(SyncServiceModule syncServiceModuleParam) {
      this.syncServiceModule = syncServiceModuleParam;
      this.fileInteractorModule = new FileInteractorModule();
      this.sectionInteractorModule = new SectionInteractorModule();
      this.contentInteractorModule = new ContentInteractorModule();
    }
  }

  // Injects the PDF viewer activity.
  private final class PdfComponentImpl implements PdfComponent {
    /**
     * All PDF-specific values (document, navigator, settings) come from this caller-supplied
     * module. Only app settings come from the root.
     */
    private final PdfModule pdfModule;

    /**
     * Argument order matters to the factory: document, navigator, settings, then app settings.
     * Swapping the providers would pass the wrong value to a matching parameter type.
     */
    private PdfPresenter pdfPresenter() {
      return PdfPresenterFactory.create(PdfDocumentProvider.provide(pdfModule),
          PdfNavigatorProvider.provide(pdfModule), PdfSettingsProvider.provide(pdfModule),
          AppComponentImpl.this.appSettingsProvider.get());
    }

    /**
     * A new presenter is built for each view model. Calling this twice gives two independent
     * presenters.
     */
    private PdfViewModel pdfViewModel() {
      return PdfViewModelFactory.provide(pdfModule, pdfPresenter());
    }

    /**
     * The view model is the only field this component sets on the activity.
     */
    private CalriZoPdfActivity injectCalriZoPdfActivity(CalriZoPdfActivity activity) {
      PdfActivityMembersInjector.injectViewModel(activity, pdfViewModel());
      return activity;
    }

    @Override
    public void inject(CalriZoPdfActivity activity) {
      injectCalriZoPdfActivity(activity);
    }

    private PdfComponentImpl(PdfModule pdfModuleParam) {
      this.pdfModule = pdfModuleParam;
    }
  }

  // Injects the event details activity.
  private final class EventDetailsComponentImpl implements EventDetailsComponent {
    private final EventDetailsModule eventDetailsModule;

    /**
     * The view, event and calendar all come from the module. The presenter holds no root-level
     * dependencies.
     */
    private DefaultEventDetailsPresenter defaultEventDetailsPresenter() {
      return DefaultEventDetailsPresenterFactory.create(EventDetailsViewProvider.provide(eventDetailsModule),
          ScheduleEventProvider.provide(eventDetailsModule),
          GlobalCalendarProvider.provide(eventDetailsModule));
    }

    private EventDetailsPresenter eventDetailsPresenter() {
      return EventDetailsPresenterProvider.provide(eventDetailsModule, defaultEventDetailsPresenter());
    }

    /**
     * Base activity fields are set first: app settings, error handler, profile repository. The
     * presenter is set last. Each value is read from its provider at injection time.
     */
    private EventDetailsActivity injectEventDetailsActivity(EventDetailsActivity activity) {
      BaseActivityInjector.injectAppSettings(activity, AppComponentImpl.this.appSettingsProvider.get());
      BaseActivityInjector.injectErrorHandler(activity, AppComponentImpl.this.errorHandlerProvider.get());
      BaseActivityInjector.injectProfileRepository(activity, AppComponentImpl.this.profileRepositoryProvider.get());
      EventDetailsActivityInjector.injectPresenter(activity, eventDetailsPresenter());
      return activity;
    }

    @Override
    public void inject(EventDetailsActivity activity) {
      injectEventDetailsActivity(activity);
    }

    /**
     * The module is kept as given. Every presenter this component builds reads from that same
     * module.
     */
    private EventDetailsComponentImpl(EventDetailsModule eventDetailsModuleParam) {
      this.eventDetailsModule = eventDetailsModuleParam;
    }
  }

  // Injects the schedule download service.
  private final class ScheduleServiceComponentImpl implements ScheduleServiceComponent {
    /**
     * Supplies the listener and broadcast manager for the schedule service. The schedule
     * interactor module is created internally.
     */
    private final ScheduleServiceModule scheduleServiceModule;

    private final ScheduleInteractorModule scheduleInteractorModule;

    private ScheduleInteractor scheduleInteractor() {
      return ProvideScheduleInteractorFactory.provide(scheduleInteractorModule, scheduleInteractorImpl());
    }

    /**
     * Reads calendarDataSource, the root's ScheduleApi provider, then sets the error handler
     * before the interactor is wrapped.
     */
    private ScheduleInteractorImpl scheduleInteractorImpl() {
      ScheduleInteractorImpl instance = ScheduleInteractorImplFactory.create(AppComponentImpl.this.calendarDataSource.get());
      injectScheduleInteractorImpl(instance);
      return instance;
    }

    /**
     * The listener comes from the service module, and the interactor is built new for this syncer.
     */
    private ScheduleSyncerImpl scheduleSyncerImpl() {
      return ScheduleSyncerImpl_Factory.create(ScheduleListenerFactory.provide(scheduleServiceModule), scheduleInteractor());
    }

    private ScheduleSyncer scheduleSyncer() {
      return ScheduleSyncerFactory.provide(scheduleServiceModule, scheduleSyncerImpl());
    }

    private ScheduleInteractorImpl injectScheduleInteractorImpl(ScheduleInteractorImpl instance) {
      BaseInteractorInjector.injectErrorHandler(instance, AppComponentImpl.this.errorHandlerProvider.get());
      return instance;
    }

    /**
     * The syncer is injected before the broadcast manager. Each injection builds a new syncer
     * chain down to a new ScheduleInteractorImpl.
     */
    private GetScheduleService injectGetScheduleService(GetScheduleService service) {
      GetScheduleService_MembersInjector.injectScheduleSyncer(service, scheduleSyncer());
      GetScheduleService_MembersInjector.injectBroadcastManager(service, ScheduleBroadcastManagerFactory.provide(scheduleServiceModule));
      return service;
    }

    @Override
    public void inject(GetScheduleService service) {
      injectGetScheduleService(service);
    }

    /**
     * Only the service module is supplied. The interactor module is created here, one per
     * component.
     */
    private ScheduleServiceComponentImpl(ScheduleServiceModule scheduleServiceModuleParam) {
      this.scheduleServiceModule = scheduleServiceModuleParam;
      this.scheduleInteractorModule = new ScheduleInteractorModule();
    }
  }
}
