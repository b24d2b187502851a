package com.calrizo.calrizo.di;

import android.content.Context;

import com.calrizo.calrizo.CalriZoEduApp;
import com.calrizo.calrizo.CalriZoEduApp_MembersInjector;
import com.calrizo.calrizo.data.local.BaseRealmAccessor_MembersInjector;
import com.calrizo.calrizo.base.conversations.ConversationWriter;
import com.calrizo.calrizo.base.conversations.ConversationWriterImpl;
import com.calrizo.calrizo.data.local.conversations.ConversationWriterImpl_Factory;
import com.calrizo.calrizo.base.conversations.ConversationsModule;
import com.calrizo.calrizo.data.local.conversations.ConversationsModule_ProvideConversationWriterFactory;
import com.calrizo.calrizo.data.local.conversations.ConversationsModule_ProvideConversationsRepositoryFactory;
import com.calrizo.calrizo.data.local.conversations.ConversationsModule_ProvideNotificationIdConversationWriterFactory;
import com.calrizo.calrizo.base.conversations.ConversationsRepository;
import com.calrizo.calrizo.base.conversations.ConversationsRepositoryImpl;
import com.calrizo.calrizo.data.local.conversations.ConversationsRepositoryImpl_Factory;
import com.calrizo.calrizo.base.conversations.NotificationIdConversationWriter;
import com.calrizo.calrizo.base.conversations.NotificationIdConversationWriterImpl;
import com.calrizo.calrizo.data.local.conversations.NotificationIdConversationWriterImpl_Factory;
import com.calrizo.calrizo.data.local.html.HtmlModule;
import com.calrizo.calrizo.data.local.html.HtmlModule_ProvideHtmlProcessorFactory;
import com.calrizo.calrizo.data.local.html.processor.HtmlProcessor;
import com.calrizo.calrizo.data.local.html.processor.HtmlProcessorImpl;
import com.calrizo.calrizo.data.repository.analytics.AnalyticsModule;
import com.calrizo.calrizo.data.repository.analytics.AnalyticsModule_ProvideAnalyticsRepositoryFactory;
import com.calrizo.calrizo.data.repository.analytics.AnalyticsRepository;
import com.calrizo.calrizo.data.repository.analytics.AnalyticsRepositoryImpl;
import com.calrizo.calrizo.data.repository.analytics.AnalyticsRepositoryImpl_Factory;
import com.calrizo.calrizo.chat.repository.ChatRepository;
import com.calrizo.calrizo.chat.repository.ChatRepositoryImpl;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule;
import com.calrizo.calrizo.chat.repository.ChatRepositoryModule_ProvideChatRepositoryFactory;
import com.calrizo.calrizo.domain.repository.elearning.ElearningModule;
import com.calrizo.calrizo.domain.repository.elearning.ElearningModule_ProvideElearningRepositoryFactory;
import com.calrizo.calrizo.data.repository.elearning.ElearningModule_ProvideElearningResultsRepositoryFactory;
import com.calrizo.calrizo.data.repository.elearning.ElearningModule_ProvideLaunchLinkStoreFactory;
import com.calrizo.calrizo.domain.repository.elearning.ElearningRepository;
import com.calrizo.calrizo.domain.repository.elearning.ElearningRepositoryImpl_Factory;
import com.calrizo.calrizo.launchlink.LaunchLinkStore;
import com.calrizo.calrizo.data.repository.elearning.launch.LaunchLinkStoreImpl;
import com.calrizo.calrizo.data.repository.elearning.launch.LaunchLinkStoreImpl_Factory;
import com.calrizo.calrizo.elearningmetrics.ElearningMetricsModule;
import com.calrizo.calrizo.data.repository.elearning.metrics.ElearningMetricsModule_ProvideElearningMetricsRepositoryFactory;
import com.calrizo.calrizo.elearningmetrics.ElearningMetricsRepository;
import com.calrizo.calrizo.data.repository.elearning.metrics.ElearningMetricsRepositoryImpl_Factory;
import com.calrizo.calrizo.data.repository.elearning.remote.ElearningDataSource;
import com.calrizo.calrizo.elearningremote.ElearningRemoteModule;
import com.calrizo.calrizo.data.repository.elearning.remote.ElearningRemoteModule_ProvideElearningDataSourceFactory;
import com.calrizo.calrizo.data.repository.elearning.remote.RemoteElearningSource;
import com.calrizo.calrizo.data.repository.elearning.remote.RemoteElearningSource_Factory;
import com.calrizo.calrizo.data.repository.elearning.results.ElearningResultsRepository;
import com.calrizo.calrizo.data.repository.elearning.results.ElearningResultsRepositoryImpl;
import com.calrizo.calrizo.data.repository.elearning.results.ElearningResultsRepositoryImpl_Factory;
import com.calrizo.calrizo.session.login.LoginRepository;
import com.calrizo.calrizo.session.login.LoginRepositoryImpl;
import com.calrizo.calrizo.data.repository.login.LoginRepositoryModule;
import com.calrizo.calrizo.data.repository.login.LoginRepositoryModule_ProvideLoginRepositoryFactory;
import com.calrizo.calrizo.data.repository.login.remote.LoginService;
import com.calrizo.calrizo.data.repository.login.remote.LoginServiceImpl;
import com.calrizo.calrizo.data.repository.login.remote.LoginServiceImpl_Factory;
import com.calrizo.calrizo.data.repository.login.remote.LoginServiceModule;
import com.calrizo.calrizo.data.repository.login.remote.LoginServiceModule_ProvideLoginServiceFactory;
import com.calrizo.calrizo.data.session.Preferences;
import com.calrizo.calrizo.data.session.PreferencesImpl;
import com.calrizo.calrizo.data.session.PreferencesImpl_Factory;
import com.calrizo.calrizo.data.session.SessionModule;
import com.calrizo.calrizo.data.session.SessionModule_ProvidePreferencesFactory;
import com.calrizo.calrizo.data.session.SessionModule_ProvideSessionManagerFactory;
import com.calrizo.calrizo.data.session.SessionModule_ProvideTokenStorageFactory;
import com.calrizo.calrizo.data.session.TokenStorage;
import com.calrizo.calrizo.data.session.TokenStorageImpl_Factory;
import com.calrizo.calrizo.data.session.manager.SessionManager;
import com.calrizo.calrizo.data.session.manager.SessionManagerImpl;
import com.calrizo.calrizo.data.session.manager.SessionManagerImpl_Factory;
import com.calrizo.calrizo.di.module.AppModule;
import com.calrizo.calrizo.di.module.AppModule_ProvideCacheDirFactory;
import com.calrizo.calrizo.di.module.AppModule_ProvideContextFactory;
import com.calrizo.calrizo.di.network.NetworkModule;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideAnalyticsRemoteSourceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideApiServiceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideAuthApiServiceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideCalendarRemoteSourceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideConnectionCheckerFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideCourseRemoteSourceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideFileRemoteSourceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvidePublicApiServiceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideQuizRemoteSourceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideRetrofitBuilderFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideScheduleRemoteSourceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideTenantRemoteSourceFactory;
import com.calrizo.calrizo.di.module.NetworkModule_ProvideUserRemoteSourceFactory;
import com.calrizo.calrizo.fcm.MessagingServiceComponent;
import com.calrizo.calrizo.fcm.MyFirebaseMessagingService;
import com.calrizo.calrizo.network.ApiService;
import com.calrizo.calrizo.network.AuthApiService;
import com.calrizo.calrizo.network.PublicApiService;
import com.calrizo.calrizo.network.connection.ConnectionChecker;
import com.calrizo.calrizo.network.connection.ConnectionCheckerImpl;
import com.calrizo.calrizo.network.connection.ConnectionCheckerImpl_Factory;
import com.calrizo.calrizo.network.remote.BaseRemoteSource_MembersInjector;
import com.calrizo.calrizo.network.remote.analytics.AnalyticsRemoteSource;
import com.calrizo.calrizo.network.remote.analytics.AnalyticsRemoteSourceImpl;
import com.calrizo.calrizo.network.remote.analytics.AnalyticsRemoteSourceImpl_Factory;
import com.calrizo.calrizo.network.remote.calendar.CalendarRemoteSource;
import com.calrizo.calrizo.network.remote.calendar.CalendarRemoteSourceImpl;
import com.calrizo.calrizo.network.remote.calendar.CalendarRemoteSourceImpl_Factory;
import com.calrizo.calrizo.network.remote.chat.ChatModule;
import com.calrizo.calrizo.network.remote.chat.ChatModule_ProvideChatServiceFactory;
import com.calrizo.calrizo.api.service.chat.ChatService;
import com.calrizo.calrizo.api.service.chat.ChatServiceImpl;
import com.calrizo.calrizo.network.remote.chat.ChatServiceImpl_Factory;
import com.calrizo.calrizo.network.remote.course.CourseRemoteSource;
import com.calrizo.calrizo.network.remote.course.CourseRemoteSourceImpl;
import com.calrizo.calrizo.network.remote.course.CourseRemoteSourceImpl_Factory;
import com.calrizo.calrizo.network.remote.file.FileRemoteSource;
import com.calrizo.calrizo.network.remote.file.FileRemoteSourceImpl;
import com.calrizo.calrizo.network.remote.file.FileRemoteSourceImpl_Factory;
import com.calrizo.calrizo.network.remote.profile.ProfileRemoteModule;
import com.calrizo.calrizo.network.remote.quiz.QuizRemoteSource;
import com.calrizo.calrizo.network.remote.quiz.QuizRemoteSourceImpl;
import com.calrizo.calrizo.network.remote.quiz.QuizRemoteSourceImpl_Factory;
import com.calrizo.calrizo.network.remote.schedule.ScheduleRemoteSource;
import com.calrizo.calrizo.network.remote.schedule.ScheduleRemoteSourceImpl;
import com.calrizo.calrizo.network.remote.schedule.ScheduleRemoteSourceImpl_Factory;
import com.calrizo.calrizo.network.remote.tenant.TenantRemoteSource;
import com.calrizo.calrizo.network.remote.tenant.TenantRemoteSourceImpl;
import com.calrizo.calrizo.network.remote.tenant.TenantRemoteSourceImpl_Factory;
import com.calrizo.calrizo.network.remote.user.UserRemoteSource;
import com.calrizo.calrizo.network.remote.user.UserRemoteSourceImpl;
import com.calrizo.calrizo.network.remote.user.UserRemoteSourceImpl_Factory;
import com.calrizo.calrizo.ui.chat.fragment.ChatFragmentComponent;
import com.calrizo.calrizo.ui.chat.fragment.ChatFragmentModule;
import com.calrizo.calrizo.ui.common.views.progress.ProgressModel;
import com.calrizo.calrizo.ui.common.views.progress.ProgressModel_Factory;
import com.calrizo.calrizo.ui.common.views.progress.ProgressPresenter;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewComponent;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewModule;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.common.views.progress.ProgressViewModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.common.views.progress.ProgressView_MembersInjector;
import com.calrizo.calrizo.ui.dashboard.interactor.DashboardInteractor;
import com.calrizo.calrizo.ui.dashboard.interactor.DashboardInteractorImpl;
import com.calrizo.calrizo.ui.dashboard.interactor.DashboardInteractorImpl_Factory;
import com.calrizo.calrizo.ui.dashboard.interactor.DashboardModule;
import com.calrizo.calrizo.ui.dashboard.interactor.DashboardModule_ProvideDashboardInteractorFactory;
import com.calrizo.calrizo.ui.module.content.textcontent.views.CustomWebView;
import com.calrizo.calrizo.ui.module.content.textcontent.views.CustomWebView_MembersInjector;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;
import com.calrizo.calrizo.ui.module.loading.LoadingRelayImpl_Factory;
import com.calrizo.calrizo.ui.module.loading.LoadingRelayModule;
import com.calrizo.calrizo.ui.module.loading.LoadingRelayModule_ProvideLoadingRelayFactory;
import com.calrizo.calrizo.ui.profile.webview.WebViewComponent;
import com.calrizo.calrizo.ui.profile.webview.WebViewFragment;
import com.calrizo.calrizo.ui.profile.webview.WebViewFragment_MembersInjector;
import com.calrizo.calrizo.ui.profile.webview.WebViewModule;
import com.calrizo.calrizo.ui.profile.webview.WebViewModule_ProvidePresenterFactory;
import com.calrizo.calrizo.ui.profile.webview.WebViewPresenter;
import com.calrizo.calrizo.ui.profile.webview.WebViewPresenterImpl_Factory;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordComponent;
import com.calrizo.calrizo.ui.resetpassword.ResetPasswordModule;
import com.calrizo.calrizo.ui.utils.web.ContentWebViewClient;
import com.calrizo.calrizo.ui.utils.web.WebClientModule;
import com.calrizo.calrizo.ui.utils.web.WebClientModule_ProvideWebViewClientFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {

  /**
   * checkNotNull throws a NullPointerException on a null service before any component is built.
   */
  private final class MessagingServiceComponentFactory implements MessagingServiceComponent.Factory {
    @Override
    public MessagingServiceComponent create(MyFirebaseMessagingService service) {
      Preconditions.checkNotNull(service);
      return new MessagingServiceComponentImpl(service);
    }
  }

  /**
   * This component keeps only its module. A new ProgressModel and a new presenter are built on
   * each inject, so two views never share a presenter.
   */
  private final class ProgressViewComponentImpl implements ProgressViewComponent {
    private final ProgressViewModule progressViewModule;

    private ProgressPresenter presenter() {
      return ProgressViewModule_ProvidePresenterFactory.providePresenter(progressViewModule, progressModel());
    }

    /**
     * The model wraps the view that the module returns, so the module must already hold its view
     * before inject is called.
     */
    private ProgressModel progressModel() {
      return ProgressModel_Factory.newInstance(ProgressViewModule_ProvideViewFactory.provideView(progressViewModule));
    }

    private ProgressView injectProgressView(ProgressView view) {
      ProgressView_MembersInjector.injectPresenter(view, presenter());
      return view;
    }

    @Override
    public void inject(ProgressView view) {
      injectProgressView(view);
    }

    private ProgressViewComponentImpl(ProgressViewModule progressViewModule) {
      this.progressViewModule = progressViewModule;
    }
  }

  private final class WebViewComponentImpl implements WebViewComponent {
    private final WebViewModule webViewModule;

    /**
     * A new presenter is made on each inject from a no-argument impl. It does not depend on any
     * app singleton.
     */
    private WebViewPresenter presenter() {
      return WebViewModule_ProvidePresenterFactory.providePresenter(webViewModule, WebViewPresenterImpl_Factory.newInstance());
    }

    private WebViewFragment injectWebViewFragment(WebViewFragment fragment) {
      WebViewFragment_MembersInjector.injectPresenter(fragment, presenter());
      return fragment;
    }

    @Override
    public void inject(WebViewFragment fragment) {
      injectWebViewFragment(fragment);
    }

    private WebViewComponentImpl(WebViewModule webViewModule) {
      this.webViewModule = webViewModule;
    }
  }

  private Provider<UserRemoteSource> userRemoteSourceProvider;

  private Provider<CourseRemoteSourceImpl> courseRemoteSourceImplProvider;

  private Provider<CourseRemoteSource> courseRemoteSourceProvider;

  private Provider<LoadingRelay> loadingRelayProvider;

  private Provider<RemoteElearningSource> remoteElearningSourceProvider;

  private Provider<ElearningDataSource> elearningDataSourceProvider;

  private Provider<ElearningMetricsRepository> elearningMetricsRepositoryProvider;

  private Provider elearningRepositoryImplProvider;

  private Provider<ElearningRepository> elearningRepositoryProvider;

  private Provider<LaunchLinkStoreImpl> launchLinkStoreImplProvider;

  private Provider<LaunchLinkStore> launchLinkStoreProvider;

  private Provider<FileRemoteSourceImpl> fileRemoteSourceImplProvider;

  private Provider<FileRemoteSource> fileRemoteSourceProvider;

  private Provider<File> cacheDirProvider;

  private Provider<ScheduleRemoteSourceImpl> scheduleRemoteSourceImplProvider;

  private Provider<ScheduleRemoteSource> scheduleRemoteSourceProvider;

  private Provider<TenantRemoteSourceImpl> tenantRemoteSourceImplProvider;

  private Provider<TenantRemoteSource> tenantRemoteSourceProvider;

  private Provider tokenStorageImplProvider;

  private Provider<TokenStorage> tokenStorageProvider;

  private Provider<QuizRemoteSourceImpl> quizRemoteSourceImplProvider;

  private Provider<QuizRemoteSource> quizRemoteSourceProvider;

  private Provider<CalendarRemoteSourceImpl> calendarRemoteSourceImplProvider;

  private Provider<CalendarRemoteSource> calendarRemoteSourceProvider;

  private Provider<NotificationIdConversationWriterImpl> notificationIdConversationWriterImplProvider;

  private Provider<NotificationIdConversationWriter> notificationIdConversationWriterProvider;

  private Provider<ConversationWriterImpl> conversationWriterImplProvider;

  private Provider<ConversationWriter> conversationWriterProvider;

  private Provider<ConversationsRepositoryImpl> conversationsRepositoryImplProvider;

  private Provider<ConversationsRepository> conversationsRepositoryProvider;

  private Provider<DashboardInteractorImpl> dashboardInteractorImplProvider;

  private Provider<DashboardInteractor> dashboardInteractorProvider;

  private Provider<ElearningResultsRepositoryImpl> elearningResultsRepositoryImplProvider;

  private Provider<Context> contextProvider;

  private Provider<ElearningResultsRepository> elearningResultsRepositoryProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<SessionManagerImpl> sessionManagerImplProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<MessagingServiceComponent.Factory> messagingServiceComponentFactoryProvider;

  private Provider<ContentWebViewClient> contentWebViewClientProvider;

  private Provider<PreferencesImpl> preferencesImplProvider;

  private Provider<Preferences> preferencesProvider;

  private Provider<ConnectionCheckerImpl> connectionCheckerImplProvider;

  private Provider<ConnectionChecker> connectionCheckerProvider;

  private Provider<AuthApiService> authApiServiceProvider;

  private Provider<AnalyticsRemoteSourceImpl> analyticsRemoteSourceImplProvider;

  private Provider<AnalyticsRemoteSource> analyticsRemoteSourceProvider;

  private Provider<AnalyticsRepositoryImpl> analyticsRepositoryImplProvider;

  private Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private Provider<PublicApiService> publicApiServiceProvider;

  private Provider<UserRemoteSourceImpl> userRemoteSourceImplProvider;

  private final HtmlModule htmlModule;

  private final ProfileRemoteModule profileRemoteModule;

  private final ConversationsModule conversationsModule;

  private final LoginServiceModule loginServiceModule;

  private final LoginRepositoryModule loginRepositoryModule;

  private final ChatModule chatModule;

  private final ChatRepositoryModule chatRepositoryModule;

  private NotificationIdConversationWriterImpl injectNotificationIdConversationWriterImpl(NotificationIdConversationWriterImpl instance) {
    // Field injection runs after construction, so the session manager is null until this call
    // returns. Code inside the constructor must not use it.
    BaseRealmAccessor_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  /**
   * Each injected view gets the shared web view client but its own new HtmlProcessor, because
   * htmlProcessor() creates a new one on every call.
   */
  private CustomWebView injectCustomWebView(CustomWebView view) {
    CustomWebView_MembersInjector.injectWebViewClient(view, contentWebViewClientProvider.get());
    CustomWebView_MembersInjector.injectHtmlProcessor(view, htmlProcessor());
    return view;
  }

  private ConversationWriterImpl injectConversationWriterImpl(ConversationWriterImpl instance) {
    BaseRealmAccessor_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  /**
   * The session manager is injected before the Android injector. Both are set on the same app
   * instance that is passed in, and that instance is returned.
   */
  private CalriZoEduApp injectCalriZoEduApp(CalriZoEduApp app) {
    CalriZoEduApp_MembersInjector.injectSessionManager(app, sessionManagerProvider.get());
    CalriZoEduApp_MembersInjector.injectAndroidInjector(app, dispatchingAndroidInjector());
    return app;
  }

  /**
   * The Preferences value is given through the constructor in tenantRemoteSourceImpl(). This
   * method fills in only the four base remote source fields.
   */
  private TenantRemoteSourceImpl injectTenantRemoteSourceImpl(TenantRemoteSourceImpl instance) {
    BaseRemoteSource_MembersInjector.injectConnectionChecker(instance, connectionCheckerProvider.get());
    BaseRemoteSource_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BaseRemoteSource_MembersInjector.injectAuthApiService(instance, authApiServiceProvider.get());
    BaseRemoteSource_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  /**
   * This builds the component with the builder's default modules. Nothing can be passed in from
   * here.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Every call builds a new LoginRepositoryImpl, LoginService and LoginServiceImpl. Callers that
   * need one shared instance must keep the result themselves.
   */
  private LoginRepository loginRepository() {
    return LoginRepositoryModule_ProvideLoginRepositoryFactory.provideLoginRepository(loginRepositoryModule, loginRepositoryImpl());
  }

  private LoginRepositoryImpl loginRepositoryImpl() {
    return new LoginRepositoryImpl(loginService());
  }

  private LoginService loginService() {
    return LoginServiceModule_ProvideLoginServiceFactory.provideLoginService(loginServiceModule, loginServiceImpl());
  }

  private LoginServiceImpl loginServiceImpl() {
    LoginServiceImpl instance = LoginServiceImpl_Factory.newInstance();
    injectLoginServiceImpl(instance);
    return instance;
  }

  /**
   * Every call builds a new chat service and a new conversations chain. It does not reuse
   * conversationsRepositoryProvider.
   */
  private ChatRepository chatRepository() {
    return ChatRepositoryModule_ProvideChatRepositoryFactory.provideChatRepository(chatRepositoryModule, chatRepositoryImpl());
  }

  private ChatRepositoryImpl chatRepositoryImpl() {
    return new ChatRepositoryImpl(chatService(), conversationsRepository());
  }

  private ChatService chatService() {
    return ChatModule_ProvideChatServiceFactory.provideChatService(chatModule, chatServiceImpl());
  }

  /**
   * The api service is given to the constructor and also injected into the base fields, so the
   * instance holds it twice. Both come from the same singleton.
   */
  private ChatServiceImpl chatServiceImpl() {
    ChatServiceImpl instance = ChatServiceImpl_Factory.newInstance(apiServiceProvider.get());
    injectChatServiceImpl(instance);
    return instance;
  }

  private ConversationsRepository conversationsRepository() {
    return ConversationsModule_ProvideConversationsRepositoryFactory.provideConversationsRepository(conversationsModule, conversationsRepositoryImpl());
  }

  /**
   * The notification id writer is built before the conversation writer, and the two are passed in
   * that order.
   */
  private ConversationsRepositoryImpl conversationsRepositoryImpl() {
    return new ConversationsRepositoryImpl(notificationIdConversationWriter(), conversationWriter());
  }

  private NotificationIdConversationWriter notificationIdConversationWriter() {
    return ConversationsModule_ProvideNotificationIdConversationWriterFactory.provideNotificationIdConversationWriter(conversationsModule, notificationIdConversationWriterImpl());
  }

  private NotificationIdConversationWriterImpl notificationIdConversationWriterImpl() {
    NotificationIdConversationWriterImpl instance = NotificationIdConversationWriterImpl_Factory.newInstance();
    injectNotificationIdConversationWriterImpl(instance);
    return instance;
  }

  private ConversationWriter conversationWriter() {
    return ConversationsModule_ProvideConversationWriterFactory.provideConversationWriter(conversationsModule, conversationWriterImpl());
  }

  private ConversationWriterImpl conversationWriterImpl() {
    ConversationWriterImpl instance = ConversationWriterImpl_Factory.newInstance();
    injectConversationWriterImpl(instance);
    return instance;
  }

  /**
   * A new dispatcher is built on each call. The second map is empty, so only the class-keyed
   * entries below can be resolved.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.a(androidInjectorFactories(), Collections.emptyMap());
  }

  /**
   * The only class mapped is MyFirebaseMessagingService. Injecting any other Android type through
   * this dispatcher has no factory to find.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
    // The raw cast is needed because Java generics do not let a Provider of the concrete Factory
    // be used as a Provider of the wildcard AndroidInjector.Factory.
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MyFirebaseMessagingService.class, (Provider) messagingServiceComponentFactoryProvider);
  }

  private TenantRemoteSourceImpl tenantRemoteSourceImpl() {
    TenantRemoteSourceImpl instance = TenantRemoteSourceImpl_Factory.newInstance(preferencesProvider.get());
    injectTenantRemoteSourceImpl(instance);
    return instance;
  }

  /**
   * A new HtmlProcessorImpl is created on each call, so no processor state carries over between
   * views.
   */
  private HtmlProcessor htmlProcessor() {
    return HtmlModule_ProvideHtmlProcessorFactory.provideHtmlProcessor(htmlModule, new HtmlProcessorImpl());
  }

  // Builds the provider graph; singletons are wrapped in DoubleCheck.
  private void initialize(AppModule appModule, NetworkModule networkModule,
      ProfileRemoteModule profileRemoteModule, ElearningRemoteModule elearningRemoteModule,
      ConversationsModule conversationsModule, SessionModule sessionModule, ElearningModule elearningModule,
      ElearningMetricsModule elearningMetricsModule, LoadingRelayModule loadingRelayModule,
      WebClientModule webClientModule, HtmlModule htmlModule,
      LoginRepositoryModule loginRepositoryModule, LoginServiceModule loginServiceModule,
      DashboardModule dashboardModule, AnalyticsModule analyticsModule,
      ChatRepositoryModule chatRepositoryModule, ChatModule chatModule) {
    // Each provider is built from the providers assigned above it, and each factory keeps the
    // value of the field as it was when create() ran. Moving a line above a provider it depends on
    // passes null into that factory, and the failure shows up only later, at the first get().
    contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule));
    // The OkHttp client is a singleton, so the Retrofit builder and every API service made from it
    // share one client.
    okHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule));
    // This single builder is used by the api, auth and public services below, so any change to it
    // reaches all three.
    retrofitBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitBuilderFactory.create(networkModule, okHttpClientProvider));
    apiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModule, retrofitBuilderProvider));
    // This provider is not wrapped, so each get() on it builds a new SessionManagerImpl. Callers
    // must go through sessionManagerProvider to get the shared one.
    sessionManagerImplProvider = SessionManagerImpl_Factory.create(contextProvider, apiServiceProvider);
    sessionManagerProvider = DoubleCheck.provider(SessionModule_ProvideSessionManagerFactory.create(sessionModule, sessionManagerImplProvider));
    // Each get() returns a new factory. It is an inner class, so it holds this component and can
    // reach the singletons when it builds a messaging service component.
    messagingServiceComponentFactoryProvider = new Provider<MessagingServiceComponent.Factory>() {
      @Override
      public MessagingServiceComponent.Factory get() {
        return new MessagingServiceComponentFactory();
      }
    };
    contentWebViewClientProvider = DoubleCheck.provider(WebClientModule_ProvideWebViewClientFactory.create(webClientModule));
    preferencesImplProvider = PreferencesImpl_Factory.create(contextProvider);
    preferencesProvider = DoubleCheck.provider(SessionModule_ProvidePreferencesFactory.create(sessionModule, preferencesImplProvider));
    connectionCheckerImplProvider = ConnectionCheckerImpl_Factory.create(contextProvider);
    connectionCheckerProvider = DoubleCheck.provider(NetworkModule_ProvideConnectionCheckerFactory.create(networkModule, connectionCheckerImplProvider));
    // The auth service takes the session manager, so sessionManagerProvider has to be assigned
    // before this line.
    authApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAuthApiServiceFactory.create(networkModule, retrofitBuilderProvider, sessionManagerProvider));
    analyticsRemoteSourceImplProvider = AnalyticsRemoteSourceImpl_Factory.create(connectionCheckerProvider, apiServiceProvider, authApiServiceProvider, sessionManagerProvider);
    analyticsRemoteSourceProvider = DoubleCheck.provider(NetworkModule_ProvideAnalyticsRemoteSourceFactory.create(networkModule, analyticsRemoteSourceImplProvider));
    analyticsRepositoryImplProvider = AnalyticsRepositoryImpl_Factory.create(analyticsRemoteSourceProvider);
    analyticsRepositoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsRepositoryFactory.create(analyticsModule, analyticsRepositoryImplProvider));
    publicApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePublicApiServiceFactory.create(networkModule, retrofitBuilderProvider));
    userRemoteSourceImplProvider = UserRemoteSourceImpl_Factory.create(connectionCheckerProvider, apiServiceProvider, authApiServiceProvider, sessionManagerProvider);
    userRemoteSourceProvider = DoubleCheck.provider(NetworkModule_ProvideUserRemoteSourceFactory.create(networkModule, userRemoteSourceImplProvider));
    courseRemoteSourceImplProvider = CourseRemoteSourceImpl_Factory.create(connectionCheckerProvider, apiServiceProvider, authApiServiceProvider, sessionManagerProvider);
    courseRemoteSourceProvider = DoubleCheck.provider(NetworkModule_ProvideCourseRemoteSourceFactory.create(networkModule, courseRemoteSourceImplProvider));
    // The loading relay is shared across the app, so a loading state pushed by one caller reaches
    // every other holder of the relay.
    loadingRelayProvider = DoubleCheck.provider(LoadingRelayModule_ProvideLoadingRelayFactory.create(loadingRelayModule, LoadingRelayImpl_Factory.create()));
    remoteElearningSourceProvider = RemoteElearningSource_Factory.create(connectionCheckerProvider, apiServiceProvider, authApiServiceProvider, sessionManagerProvider);
    elearningDataSourceProvider = DoubleCheck.provider(ElearningRemoteModule_ProvideElearningDataSourceFactory.create(elearningRemoteModule, remoteElearningSourceProvider));
    // The metrics repository is a singleton shared by the e-learning repository and the results
    // repository below, so both see the same state.
    elearningMetricsRepositoryProvider = DoubleCheck.provider(ElearningMetricsModule_ProvideElearningMetricsRepositoryFactory.create(elearningMetricsModule, ElearningMetricsRepositoryImpl_Factory.create()));
    elearningRepositoryImplProvider = ElearningRepositoryImpl_Factory.create(elearningDataSourceProvider, elearningMetricsRepositoryProvider);
    elearningRepositoryProvider = DoubleCheck.provider(ElearningModule_ProvideElearningRepositoryFactory.create(elearningModule, elearningRepositoryImplProvider));
    // The launch link store and both e-learning repositories read from the same singleton data
    // source.
    launchLinkStoreImplProvider = LaunchLinkStoreImpl_Factory.create(elearningDataSourceProvider);
    launchLinkStoreProvider = DoubleCheck.provider(ElearningModule_ProvideLaunchLinkStoreFactory.create(elearningModule, launchLinkStoreImplProvider));
    fileRemoteSourceImplProvider = FileRemoteSourceImpl_Factory.create(connectionCheckerProvider, apiServiceProvider, authApiServiceProvider, sessionManagerProvider);
    fileRemoteSourceProvider = DoubleCheck.provider(NetworkModule_ProvideFileRemoteSourceFactory.create(networkModule, fileRemoteSourceImplProvider));
    cacheDirProvider = DoubleCheck.provider(AppModule_ProvideCacheDirFactory.create(appModule));
    scheduleRemoteSourceImplProvider = ScheduleRemoteSourceImpl_Factory.create(connectionCheckerProvider, apiServiceProvider, authApiServiceProvider, sessionManagerProvider);
    scheduleRemoteSourceProvider = DoubleCheck.provider(NetworkModule_ProvideScheduleRemoteSourceFactory.create(networkModule, scheduleRemoteSourceImplProvider));
    // Only the tenant source takes preferences, and it takes them as a constructor argument, so
    // preferencesProvider must be assigned first.
    tenantRemoteSourceImplProvider = TenantRemoteSourceImpl_Factory.create(preferencesProvider, connectionCheckerProvider, apiServiceProvider, authApiServiceProvider, sessionManagerProvider);
    tenantRemoteSourceProvider = DoubleCheck.provider(NetworkModule_ProvideTenantRemoteSourceFactory.create(networkModule, tenantRemoteSourceImplProvider));
    tokenStorageImplProvider = TokenStorageImpl_Factory.create(contextProvider);
    tokenStorageProvider = DoubleCheck.provider(SessionModule_ProvideTokenStorageFactory.create(sessionModule, tokenStorageImplProvider));
    quizRemoteSourceImplProvider = QuizRemoteSourceImpl_Factory.create(connectionCheckerProvider, apiServiceProvider, authApiServiceProvider, sessionManagerProvider);
    quizRemoteSourceProvider = DoubleCheck.provider(NetworkModule_ProvideQuizRemoteSourceFactory.create(networkModule, quizRemoteSourceImplProvider));
    calendarRemoteSourceImplProvider = CalendarRemoteSourceImpl_Factory.create(connectionCheckerProvider, apiServiceProvider, authApiServiceProvider, sessionManagerProvider);
    calendarRemoteSourceProvider = DoubleCheck.provider(NetworkModule_ProvideCalendarRemoteSourceFactory.create(networkModule, calendarRemoteSourceImplProvider));
    // None of the conversation writers or repositories are wrapped in DoubleCheck. Each get()
    // builds a fresh chain that shares only the singleton session manager.
    notificationIdConversationWriterImplProvider = NotificationIdConversationWriterImpl_Factory.create(sessionManagerProvider);
    notificationIdConversationWriterProvider = ConversationsModule_ProvideNotificationIdConversationWriterFactory.create(conversationsModule, notificationIdConversationWriterImplProvider);
    conversationWriterImplProvider = ConversationWriterImpl_Factory.create(sessionManagerProvider);
    conversationWriterProvider = ConversationsModule_ProvideConversationWriterFactory.create(conversationsModule, conversationWriterImplProvider);
    conversationsRepositoryImplProvider = ConversationsRepositoryImpl_Factory.create(notificationIdConversationWriterProvider, conversationWriterProvider);
    conversationsRepositoryProvider = ConversationsModule_ProvideConversationsRepositoryFactory.create(conversationsModule, conversationsRepositoryImplProvider);
    dashboardInteractorImplProvider = DashboardInteractorImpl_Factory.create(conversationsRepositoryProvider);
    // The dashboard interactor is a singleton, so it keeps the one conversations repository it
    // received on its first get().
    dashboardInteractorProvider = DoubleCheck.provider(DashboardModule_ProvideDashboardInteractorFactory.create(dashboardModule, dashboardInteractorImplProvider));
    elearningResultsRepositoryImplProvider = ElearningResultsRepositoryImpl_Factory.create(elearningDataSourceProvider, elearningMetricsRepositoryProvider);
    elearningResultsRepositoryProvider = DoubleCheck.provider(ElearningModule_ProvideElearningResultsRepositoryFactory.create(elearningModule, elearningResultsRepositoryImplProvider));
  }

  /**
   * This is the same four-field injection as the other remote sources. Every value comes from a
   * component singleton.
   */
  private LoginServiceImpl injectLoginServiceImpl(LoginServiceImpl instance) {
    BaseRemoteSource_MembersInjector.injectConnectionChecker(instance, connectionCheckerProvider.get());
    BaseRemoteSource_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BaseRemoteSource_MembersInjector.injectAuthApiService(instance, authApiServiceProvider.get());
    BaseRemoteSource_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  private ChatServiceImpl injectChatServiceImpl(ChatServiceImpl instance) {
    BaseRemoteSource_MembersInjector.injectConnectionChecker(instance, connectionCheckerProvider.get());
    BaseRemoteSource_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BaseRemoteSource_MembersInjector.injectAuthApiService(instance, authApiServiceProvider.get());
    BaseRemoteSource_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  /**
   * A null module throws a NullPointerException here. Each call returns a separate subcomponent.
   */
  @Override
  public ResetPasswordComponent resetPasswordComponent(ResetPasswordModule module) {
    Preconditions.checkNotNull(module);
    return new ResetPasswordComponentImpl(module);
  }

  /**
   * A null module throws a NullPointerException here. Each call returns a new chat fragment
   * component bound to the given module.
   */
  @Override
  public ChatFragmentComponent chatFragmentComponent(ChatFragmentModule module) {
    Preconditions.checkNotNull(module);
    return new ChatFragmentComponentImpl(module);
  }
}
