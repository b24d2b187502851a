package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.di.network.NetworkModule;
import com.calrizo.calrizo.data.remote.service.ServiceModule;
import com.calrizo.calrizo.session.login.LoginModule;
import com.calrizo.calrizo.data.repository.auth.session.SessionModule;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule;
import com.calrizo.calrizo.data.repository.module.ModuleRepositoryModule;
import com.calrizo.calrizo.data.repository.module.content.ContentRepositoryModule;
import com.calrizo.calrizo.launchlink.LaunchLinkSource;
import com.calrizo.calrizo.data.repository.module.files.FileRepositoryModule;
import com.calrizo.calrizo.elearningresults.ElearningResultsSource;
import com.calrizo.calrizo.domain.repository.analytics.ProfileRepository;
import com.calrizo.calrizo.data.repository.profile.ProfileRepositoryModule;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.settings.SettingsModule;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.di.module.ApiClientModule;
import com.calrizo.calrizo.di.module.AppModule;
import com.calrizo.calrizo.fcm.MessagingServiceInjection;
import com.calrizo.calrizo.fcm.MyFirebaseMessagingService;
import com.calrizo.calrizo.fcm.MyFirebaseMessagingServiceComponent;
import com.calrizo.calrizo.framework.files.cache.CacheModule;
import com.calrizo.calrizo.framework.files.storage.StorageModule;
import com.calrizo.calrizo.intents.IntentHelper;
import com.calrizo.calrizo.ui.activity.ActivitiesActivityInjector;
import com.calrizo.calrizo.ui.activity.ActivitiesModule;
import com.calrizo.calrizo.ui.chat.InboxActivity;
import com.calrizo.calrizo.ui.chat.InboxActivityBasicExtraFactory;
import com.calrizo.calrizo.ui.chat.InboxActivityConversationIdFactory;
import com.calrizo.calrizo.ui.chat.InboxActivityInjection;
import com.calrizo.calrizo.ui.chat.InboxActivityInjector;
import com.calrizo.calrizo.ui.chat.InboxActivityPresenter;
import com.calrizo.calrizo.ui.chat.InboxActivityPresenterImpl;
import com.calrizo.calrizo.ui.chat.InboxActivityUserIdFactory;
import com.calrizo.calrizo.ui.chat.InboxActivityViewFactory;
import com.calrizo.calrizo.ui.chat.InboxModule;
import com.calrizo.calrizo.ui.chat.ProvideInboxActivityPresenterFactory;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsBasicExtraFactory;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsFragment;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsFragmentInjector;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsFragmentPresenterInjector;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsModule;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsPresenter;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsPresenterFactory;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsPresenterImpl;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsPresenterInjector;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsUserIdFactory;
import com.calrizo.calrizo.ui.chat.conversations.ConversationsViewFactory;
import com.calrizo.calrizo.ui.chat.conversations.ProvideConversationsPresenterFactory;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatFragment;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatFragmentInjection;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatFragmentInjector;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatModule;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatPresenter;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatPresenterFactory;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatPresenterImpl;
import com.calrizo.calrizo.ui.chat.conversations.createchat.CreateChatViewFactory;
import com.calrizo.calrizo.ui.chat.fragment.BasicExtraFactory;
import com.calrizo.calrizo.ui.chat.fragment.ConversationIdFactory;
import com.calrizo.calrizo.ui.chat.fragment.ConversationTypeFactory;
import com.calrizo.calrizo.ui.chat.fragment.FragmentPresenterInjector;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragment;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragmentModule;
import com.calrizo.calrizo.ui.chat.fragment.InboxFragmentSubcomponent;
import com.calrizo.calrizo.ui.chat.fragment.InboxPresenter;
import com.calrizo.calrizo.ui.chat.fragment.InboxPresenterFactory;
import com.calrizo.calrizo.ui.chat.fragment.InboxPresenterImpl;
import com.calrizo.calrizo.ui.chat.fragment.PresenterViewInjector;
import com.calrizo.calrizo.ui.chat.fragment.ProvideInboxPresenterFactory;
import com.calrizo.calrizo.ui.chat.fragment.UserIdFactory;
import com.calrizo.calrizo.ui.chat.fragment.ViewFactory;
import com.calrizo.calrizo.ui.common.base.BaseActivityInjection;
import com.calrizo.calrizo.ui.common.views.progress.Progress;
import com.calrizo.calrizo.ui.common.views.progress.ProgressModel;
import com.calrizo.calrizo.ui.common.views.progress.ProgressModelFactory;
import com.calrizo.calrizo.ui.common.views.progress.ProgressModule;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewComponent;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewFieldInjector;
import com.calrizo.calrizo.ui.common.views.progress.ProvideProgressFactory;
import com.calrizo.calrizo.ui.common.views.progress.ProvideViewFactory;
import com.calrizo.calrizo.ui.config.ConfigActivity;
import com.calrizo.calrizo.ui.config.ConfigActivityInjection;
import com.calrizo.calrizo.ui.config.ConfigActivityInjector;
import com.calrizo.calrizo.ui.config.ConfigModule;
import com.calrizo.calrizo.ui.config.ConfigPresenter;
import com.calrizo.calrizo.ui.config.ConfigPresenterFactory;
import com.calrizo.calrizo.ui.config.ConfigPresenterImpl;
import com.calrizo.calrizo.ui.config.ConfigViewFactory;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeManager;
import com.calrizo.calrizo.ui.dashboard.badge.BadgeModule;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivity;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivityInjector;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivityMembersInjector;
import com.calrizo.calrizo.ui.module.content.activity.ContentActivityModule;
import com.calrizo.calrizo.ui.module.content.activity.ContentSection;
import com.calrizo.calrizo.ui.module.content.activity.ContentSectionFactory;
import com.calrizo.calrizo.ui.module.content.activity.ContentSectionManager;
import com.calrizo.calrizo.ui.module.content.activity.ContentSectionPresenter;
import com.calrizo.calrizo.ui.module.content.activity.ContentViewFactory;
import com.calrizo.calrizo.ui.module.content.activity.FolderFactory;
import com.calrizo.calrizo.ui.module.content.activity.ModuleIdFactory;
import com.calrizo.calrizo.ui.module.content.activity.SectionIdFactory;
import com.calrizo.calrizo.ui.module.content.activity.SectionPresenterFactory;
import com.calrizo.calrizo.ui.module.content.activity.filebadge.BadgeSyncModule;
import com.calrizo.calrizo.ui.module.content.activity.filebadge.BadgeSyncModule_ProvideCallbackFactory;
import com.calrizo.calrizo.ui.module.content.activity.filebadge.FileBadgeReceiver;
import com.calrizo.calrizo.ui.module.content.activity.filebadge.FileBadgeReceiver_Factory;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningSectionPresenterImpl;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningSectionPresenter_Factory;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningTypeFragment;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningTypeFragmentModule;
import com.calrizo.calrizo.ui.module.content.elearningtype.ElearningTypeFragmentPresenterInjector;
import com.calrizo.calrizo.ui.module.content.elearningtype.FragmentInjector;
import com.calrizo.calrizo.ui.module.content.elearningtype.ProvideElearningPresenterFactory;
import com.calrizo.calrizo.ui.module.content.elearningtype.ProvideElearningViewFactory;
import com.calrizo.calrizo.ui.module.content.elearningtype.ProvideModuleFactory;
import com.calrizo.calrizo.ui.module.content.elearningtype.ProvideSectionIdFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeComponent;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeModule;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizViewActivityComponent;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizViewActivityModule;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextComponent;
import com.calrizo.calrizo.ui.module.content.textcontent.ContentTextModule;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragment;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragmentModule;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragmentPresenter;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragmentPresenterFactory;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragmentPresenterImpl;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragmentPresenterInjector;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragmentPresenterModule;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragmentStoreModule;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragmentSubcomponent;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.ScormWebViewFragmentUrlModule;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewActivity;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewActivity_MembersInjector;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewComponent;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewModule;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewModule_ProvideUrlFactory;
import com.calrizo.calrizo.ui.module.elearning.coursewebview.activity.ScormWebViewPresenterImpl;
import com.calrizo.calrizo.ui.module.navigation.ModuleNavigationModule;
import com.calrizo.calrizo.ui.participant.ParticipantComponent;
import com.calrizo.calrizo.ui.participant.ParticipantModule;
import com.calrizo.calrizo.ui.utils.network.NetworkStateModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Root graph object that the activity, fragment, view and service subcomponents below are built
 * from. The module fields are kept so that later calls can still reach them. The Provider fields
 * are not final, and the subcomponents read them only when inject is called, so they must be
 * assigned before any subcomponent is used.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<LaunchLinkSource> elearningRepositoryProvider;
  private Provider<BadgeManager> dashboardPresenterProvider;
  private Provider<Context> contextProvider;
  private Provider<ElearningResultsSource> announcementSource;
  private Provider<CredentialsStore> schedulerProvider;
  private Provider<AppSettings> accountProvider;
  private Provider<ProfileRepository> analyticsProvider;
  private final ServiceModule serviceModule;
  private final StorageModule storageModule;
  private final NetworkModule networkModule;
  private final SessionModule sessionModule;
  private final LoginModule loginModule;
  private final CacheModule cacheModule;
  private final ChatRepositoryModule chatRepositoryModule;

  /**
   * Injects a ProgressView. No state is cached, so every inject call builds a new ProgressModel
   * and Progress from the same ProgressModule.
   */
  private final class ProgressViewInjector implements ProgressViewComponent {
    private final ProgressModule component;

    private ProgressViewInjector(ProgressModule component) {
      this.component = component;
    }

    /**
     * The model is created inside this call, so two presenters never share a model.
     */
    private Progress createPresenter() {
      return ProvideProgressFactory.provideProgress(component, createModel());
    }

    private ProgressModel createModel() {
      return ProgressModelFactory.create(ProvideViewFactory.provideView(component));
    }

    /**
     * The Progress is set through a field injector rather than a constructor, because the view
     * instance already exists when it reaches this method.
     */
    private ProgressView injectProgressView(ProgressView instance) {
      ProgressViewFieldInjector.injectProgress(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(ProgressView view) {
      injectProgressView(view);
    }
  }

  @Override
  public QuizViewActivityComponent createQuizViewActivityComponent(QuizViewActivityModule quizViewActivityModule) {
    // checkNotNull throws NullPointerException on a null module. The failure therefore happens
    // here, when the subcomponent is requested, and not later during injection.
    Preconditions.checkNotNull(quizViewActivityModule);
    return new QuizViewActivitySubcomponentImpl(quizViewActivityModule);
  }

  @Override
  public ActivitiesActivityInjector createActivityScreenComponent(ActivitiesModule activityLogModule) {
    Preconditions.checkNotNull(activityLogModule);
    return new ActivitiesSubcomponentImpl(activityLogModule);
  }

  @Override
  public QuizTypeComponent createQuizTypeComponent(QuizTypeModule quizTypeModule) {
    Preconditions.checkNotNull(quizTypeModule);
    return new QuizTypeSubcomponentImpl(quizTypeModule);
  }

  @Override
  public ParticipantComponent createParticipantScreenComponent(ParticipantModule participantModuleProvider) {
    Preconditions.checkNotNull(participantModuleProvider);
    return new ParticipantActivitySubcomponent(participantModuleProvider);
  }

  @Override
  public ContentTextComponent createContentTextComponent(ContentTextModule contentTextModule) {
    Preconditions.checkNotNull(contentTextModule);
    return new ContentTextComponentImpl(contentTextModule);
  }

  /**
   * The constructor is private, so instances come only from inside this class. Each module is
   * stored first and then passed to initializeProviders. Keep that order, because any step that
   * reads a stored field would otherwise see null.
   */
  private AppComponentImpl(
      AppModule appModule,
      ApiClientModule apiClientModule,
      StorageModule storageModule,
      ContentRepositoryModule contentRepositoryModule,
      NetworkModule networkModule,
      SettingsModule settingsModule,
      ModuleRepositoryModule moduleRepositoryModule,
      FileRepositoryModule fileRepositoryModule,
      ModuleNavigationModule moduleNavigationModule,
      NetworkStateModule networkStateModule,
      ServiceModule serviceModule,
      LoginModule loginModule,
      SessionModule sessionModule,
      BadgeModule badgeModule,
      ProfileRepositoryModule profileRepositoryModule,
      ChatRepositoryModule chatRepositoryModule,
      CacheModule cacheModule) {
    this.serviceModule = serviceModule;
    this.storageModule = storageModule;
    this.networkModule = networkModule;
    this.sessionModule = sessionModule;
    this.loginModule = loginModule;
    this.cacheModule = cacheModule;
    this.chatRepositoryModule = chatRepositoryModule;
    // The same modules are handed on a second time here instead of being read back from the
    // fields. Seven of the modules are never stored, so this call is the only place they are used.
    initializeProviders(appModule, apiClientModule, storageModule, contentRepositoryModule, networkModule, settingsModule,
        moduleRepositoryModule, fileRepositoryModule, moduleNavigationModule, networkStateModule, serviceModule,
        loginModule, sessionModule, badgeModule, profileRepositoryModule, chatRepositoryModule, cacheModule);
  }

  /**
   * Gives a messaging service its BadgeManager and notification handler. The service passed to the
   * constructor is not kept. Only the instance passed to inject is changed.
   */
  private final class MessagingServiceComponentImpl implements MyFirebaseMessagingServiceComponent {
    private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService instance) {
      // The value comes from dashboardPresenterProvider each time. Whether that is the same object
      // on every call depends on how the provider was built.
      MessagingServiceInjection.injectBadgeManager(instance, dashboardPresenterProvider.get());
      MessagingServiceInjection.injectNotificationHandler(instance, notificationHandler());
      return instance;
    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
      injectMyFirebaseMessagingService(service);
    }

    private MessagingServiceComponentImpl(MyFirebaseMessagingService service) {}
  }

  private final class MessagingServiceComponentFactory implements MyFirebaseMessagingServiceComponent.Factory {
    @Override
    public MyFirebaseMessagingServiceComponent create(MyFirebaseMessagingService service) {
      // A null service is rejected here, even though the component never stores it.
      Preconditions.checkNotNull(service);
      return new MessagingServiceComponentImpl(service);
    }
  }

  /**
   * Every inject builds a new ConfigPresenterImpl, view and presenter. Nothing is reused between
   * activities.
   */
  private final class ConfigActivitySubcomponentImpl implements ConfigActivityInjector {
    private final ConfigModule configModule;

    private ConfigActivitySubcomponentImpl(ConfigModule configModule) {
      this.configModule = configModule;
    }

    private ConfigPresenterImpl createModel() {
      return new ConfigPresenterImpl(ConfigViewFactory.provideView(configModule), configRepository());
    }

    private ConfigPresenter createPresenter() {
      return ConfigPresenterFactory.providePresenter(configModule, createModel());
    }

    /**
     * The three base-activity fields are set before the presenter. Code that runs during presenter
     * injection can then already rely on settings, credentials and profile. The same order is
     * repeated in every activity injector in this class.
     */
    private ConfigActivity injectConfigActivity(ConfigActivity instance) {
      BaseActivityInjection.injectAppSettings(instance, accountProvider.get());
      BaseActivityInjection.injectCredentialsStore(instance, schedulerProvider.get());
      BaseActivityInjection.injectProfileRepository(instance, analyticsProvider.get());
      ConfigActivityInjection.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(ConfigActivity activity) {
      injectConfigActivity(activity);
    }
  }

  /**
   * Each fragment injection gets its own CreateChatPresenterImpl over a repository built by
   * buildCourseRepository.
   */
  private final class CreateChatFragmentSubcomponentImpl implements CreateChatFragmentInjector {
    private final CreateChatModule createChatModule;

    private CreateChatFragmentSubcomponentImpl(CreateChatModule createChatModule) {
      this.createChatModule = createChatModule;
    }

    private CreateChatPresenterImpl createModel() {
      return new CreateChatPresenterImpl(CreateChatViewFactory.provideView(createChatModule), buildCourseRepository());
    }

    private CreateChatPresenter createPresenter() {
      return CreateChatPresenterFactory.providePresenter(createChatModule, createModel());
    }

    private CreateChatFragment injectFragment(CreateChatFragment instance) {
      CreateChatFragmentInjection.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(CreateChatFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class ConversationsFragmentSubcomponentImpl implements ConversationsFragmentInjector {
    private final ConversationsModule conversationsModule;

    private ConversationsFragmentSubcomponentImpl(ConversationsModule conversationsModule) {
      this.conversationsModule = conversationsModule;
    }

    /**
     * The presenter is built from the module's view, user id and extra plus a repository. It then
     * passes through injectDashboard, so the BadgeManager is already set before providePresenter
     * sees it.
     */
    private ConversationsPresenterImpl createModel() {
      return injectDashboard(ConversationsPresenterFactory.createPresenter(ConversationsViewFactory.provideView(conversationsModule), ConversationsUserIdFactory.provideUserId(conversationsModule), ConversationsBasicExtraFactory.provideBasicExtra(conversationsModule), buildCourseRepository()));
    }

    private ConversationsPresenter createPresenter() {
      return ProvideConversationsPresenterFactory.providePresenter(conversationsModule, createModel());
    }

    private ConversationsFragment injectFragment(ConversationsFragment instance) {
      ConversationsFragmentPresenterInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void injectMembers(ConversationsFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Member injection of an already constructed presenter. This runs after construction, so the
     * constructor itself cannot use the BadgeManager.
     */
    private ConversationsPresenterImpl injectDashboard(ConversationsPresenterImpl instance) {
      ConversationsPresenterInjector.injectBadgeManager(instance, dashboardPresenterProvider.get());
      return instance;
    }
  }

  /**
   * The inbox fragment presenter takes schedulerProvider's CredentialsStore along with view, user
   * id, extra, conversation type and conversation id, all taken from the one InboxFragmentModule.
   */
  private final class InboxFragmentSubcomponentImpl implements InboxFragmentSubcomponent {
    private final InboxFragmentModule inboxFragmentModule;

    private InboxFragmentSubcomponentImpl(InboxFragmentModule inboxFragmentModule) {
      this.inboxFragmentModule = inboxFragmentModule;
    }

    /**
     * The arguments must stay in this order to match the newInstance signature. Several of them
     * may share a type, so a swap could still compile without any error.
     */
    private InboxPresenterImpl createModel() {
      return injectDashboard(InboxPresenterFactory.newInstance(ViewFactory.provideView(inboxFragmentModule), schedulerProvider.get(), UserIdFactory.provideUserId(inboxFragmentModule), BasicExtraFactory.provideBasicExtra(inboxFragmentModule), ConversationTypeFactory.provideConversationType(inboxFragmentModule), ConversationIdFactory.provideConversationId(inboxFragmentModule)));
    }

    private InboxPresenter createPresenter() {
      return ProvideInboxPresenterFactory.providePresenter(inboxFragmentModule, createModel());
    }

    private InboxFragment injectFragment(InboxFragment instance) {
      FragmentPresenterInjector.setPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(InboxFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * setView receives the BadgeManager from dashboardPresenterProvider. The name does not match
     * what is passed, so go by the argument type when changing this.
     */
    private InboxPresenterImpl injectDashboard(InboxPresenterImpl instance) {
      PresenterViewInjector.setView(instance, dashboardPresenterProvider.get());
      return instance;
    }
  }

  /**
   * The activity-level inbox presenter is built with a new repository from inboxRepository on each
   * inject.
   */
  private final class InboxActivitySubcomponentImpl implements InboxActivityInjector {
    private final InboxModule inboxModule;

    private InboxActivitySubcomponentImpl(InboxModule inboxModule) {
      this.inboxModule = inboxModule;
    }

    private InboxActivityPresenterImpl createModel() {
      return new InboxActivityPresenterImpl(InboxActivityViewFactory.provideView(inboxModule),
          InboxActivityUserIdFactory.provideUserId(inboxModule), InboxActivityBasicExtraFactory.provideBasicExtra(inboxModule),
          InboxActivityConversationIdFactory.provideConversationId(inboxModule), inboxRepository());
    }

    private InboxActivityPresenter createPresenter() {
      return ProvideInboxActivityPresenterFactory.providePresenter(inboxModule, createModel());
    }

    private InboxActivity injectInboxActivity(InboxActivity instance) {
      BaseActivityInjection.injectAppSettings(instance, accountProvider.get());
      BaseActivityInjection.injectCredentialsStore(instance, schedulerProvider.get());
      BaseActivityInjection.injectProfileRepository(instance, analyticsProvider.get());
      InboxActivityInjection.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(InboxActivity activity) {
      injectInboxActivity(activity);
    }
  }

  /**
   * The ContentActivity graph is built bottom-up on every inject: IntentHelper from the app
   * Context, then FileBadgeReceiver, then ContentSectionManager through badgeSyncModule, then
   * ContentSection, then the section presenter. Each link is new per call. Only badgeSyncModule is
   * shared by the injections made through one subcomponent.
   */
  private final class ContentActivitySubcomponentImpl implements
      ContentActivityMembersInjector {
    private final ContentActivityModule contentActivityModule;

    private ContentActivitySubcomponentImpl(ContentActivityModule contentActivityModule) {
      this.contentActivityModule = contentActivityModule;
      // BadgeSyncModule is created here rather than passed in by the caller, so it cannot be
      // replaced from outside. Each subcomponent instance owns exactly one of them.
      this.badgeSyncModule = new BadgeSyncModule();
    }

    private ContentSectionPresenter createUseCase() {
      return SectionPresenterFactory.provideSectionPresenter(contentActivityModule, createModel());
    }

    private ContentSection createModel() {
      return ContentSectionFactory.create(ContentViewFactory.provideView(contentActivityModule), ModuleIdFactory.provideModuleId(contentActivityModule), SectionIdFactory.provideSectionId(contentActivityModule), FolderFactory.provideFolder(contentActivityModule), createAdapter());
    }

    private ContentSectionManager createAdapter() {
      return BadgeSyncModule_ProvideCallbackFactory.provideCallback(badgeSyncModule, createRemoteDataSource());
    }

    private FileBadgeReceiver createRemoteDataSource() {
      return FileBadgeReceiver_Factory.newInstance(createIntentHelper());
    }

    /**
     * A new IntentHelper is made for every injection, all over the same Context from
     * contextProvider.
     */
    private IntentHelper createIntentHelper() {
      return new IntentHelper(contextProvider.get());
    }

    /**
     * The base fields are injected first, then the presenter. The presenter's construction does
     * not read the activity, so moving that line would only change the order in which fields are
     * set.
     */
    private ContentActivity injectContentActivity(ContentActivity instance) {
      BaseActivityInjection.injectAppSettings(instance, accountProvider.get());
      BaseActivityInjection.injectCredentialsStore(instance, schedulerProvider.get());
      BaseActivityInjection.injectProfileRepository(instance, analyticsProvider.get());
      ContentActivityInjector.injectPresenter(instance, createUseCase());
      return instance;
    }

    @Override
    public void injectMembers(ContentActivity fragment) {
      injectContentActivity(fragment);
    }

    private final BadgeSyncModule badgeSyncModule;
  }

  private final class ElearningTypeFragmentSubcomponentImpl implements FragmentInjector {
    private ElearningTypeFragmentSubcomponentImpl(
        ElearningTypeFragmentModule elearningTypeFragmentModule) {
      this.elearningTypeFragmentModule = elearningTypeFragmentModule;
    }

    /**
     * Combines the module's view, module and section id with the current values of
     * announcementSource and elearningRepositoryProvider. Both providers are read on every
     * createModel call.
     */
    private ElearningSectionPresenterImpl createModel() {
      return ElearningSectionPresenter_Factory.newInstance(ProvideElearningViewFactory.provideView(elearningTypeFragmentModule), ProvideModuleFactory.provideModule(elearningTypeFragmentModule), ProvideSectionIdFactory.provideSectionId(elearningTypeFragmentModule), announcementSource.get(), elearningRepositoryProvider.get());
    }

    /**
     * The return type is Object, so type checking against the fragment's presenter field happens
     * only inside ElearningTypeFragmentPresenterInjector.
     */
    private Object createPresenter() {
      return ProvideElearningPresenterFactory.providePresenter(elearningTypeFragmentModule, createModel());
    }

    private ElearningTypeFragment injectElearningTypeFragment(ElearningTypeFragment instance) {
      ElearningTypeFragmentPresenterInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(ElearningTypeFragment fragment) {
      injectElearningTypeFragment(fragment);
    }

    private final ElearningTypeFragmentModule elearningTypeFragmentModule;
  }

  private final class ScormWebViewFragmentSubcomponentImpl implements ScormWebViewFragmentSubcomponent {
    private ScormWebViewFragmentSubcomponentImpl(
        ScormWebViewFragmentModule scormWebViewFragmentModule) {
      this.scormWebViewFragmentModule = scormWebViewFragmentModule;
    }

    private ScormWebViewFragmentPresenter createPresenter() {
      return ScormWebViewFragmentPresenterModule.providePresenter(scormWebViewFragmentModule, createModel());
    }

    /**
     * The URL and store come from the fragment module. The repository comes from the root
     * provider, the same source the e-learning section presenter reads.
     */
    private ScormWebViewFragmentPresenterImpl createModel() {
      return ScormWebViewFragmentPresenterFactory.create(ScormWebViewFragmentUrlModule.provideUrl(scormWebViewFragmentModule), elearningRepositoryProvider.get(), ScormWebViewFragmentStoreModule.provideStore(scormWebViewFragmentModule));
    }

    private ScormWebViewFragment injectScormWebViewFragment(ScormWebViewFragment instance) {
      ScormWebViewFragmentPresenterInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void injectMembers(ScormWebViewFragment fragment) {
      injectScormWebViewFragment(fragment);
    }

    private final ScormWebViewFragmentModule scormWebViewFragmentModule;
  }

  /**
   * This activity presenter depends only on the URL from ScormWebViewModule. It uses no root
   * provider apart from the three base-activity fields.
   */
  private final class ScormWebViewActivitySubcomponentImpl implements ScormWebViewComponent {
    private ScormWebViewActivitySubcomponentImpl(ScormWebViewModule scormWebViewModule) {
      this.scormWebViewModule = scormWebViewModule;
    }

    /**
     * Returns Object, the same as the e-learning fragment. The concrete presenter type is checked
     * only where it is injected.
     */
    private Object createPresenter() {
      return ScormWebViewModule_ProvidePresenterFactory.providePresenter(scormWebViewModule, createModel());
    }

    private ScormWebViewPresenterImpl createModel() {
      return new ScormWebViewPresenterImpl(ScormWebViewModule_ProvideUrlFactory.provideUrl(scormWebViewModule));
    }

    private ScormWebViewActivity injectActivity(ScormWebViewActivity instance) {
      BaseActivityInjection.injectAppSettings(instance, accountProvider.get());
      BaseActivityInjection.injectCredentialsStore(instance, schedulerProvider.get());
      BaseActivityInjection.injectProfileRepository(instance, analyticsProvider.get());
      ScormWebViewActivity_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(ScormWebViewActivity activity) {
      injectActivity(activity);
    }

    private final ScormWebViewModule scormWebViewModule;
  }
}
