package com.calrizo.calrizo.di;

import android.content.Context;
import com.calrizo.calrizo.data.community.CommunityUseCaseInjector;
import com.calrizo.calrizo.data.community.feed.FeedModule;
import com.calrizo.calrizo.community.usecase.CommunityUseCaseModule;
import com.calrizo.calrizo.data.community.filter.CommunityUseCaseModule_ProvideFilterListUseCaseFactory;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCase;
import com.calrizo.calrizo.community.usecase.filters.FilterListUseCaseImpl;
import com.calrizo.calrizo.data.community.filter.usecase.FilterListUseCaseImplFactory;
import com.calrizo.calrizo.data.community.members.MembersModule;
import com.calrizo.calrizo.settings.AppSettings;
import com.calrizo.calrizo.data.session.CredentialsStore;
import com.calrizo.calrizo.data.learning.analytics.AnalyticsRepository;
import com.calrizo.calrizo.data.learning.content.LearningContentModule;
import com.calrizo.calrizo.gradebook2.GradebookModule;
import com.calrizo.calrizo.data.learning.gradebook.GradebookModule_ProvideGradebookUseCaseFactory;
import com.calrizo.calrizo.data.learning.gradebook.GradebookUseCase;
import com.calrizo.calrizo.data.learning.gradebook.GradebookUseCaseImpl;
import com.calrizo.calrizo.data.learning.gradebook.GradebookUseCaseImplFactory;
import com.calrizo.calrizo.data.learning.gradebook.repository.GradebookRepository;
import com.calrizo.calrizo.data.learning.gradebook.repository.GradebookRepositoryImplFactory;
import com.calrizo.calrizo.data.learning.gradebook.repository.GradebookRepositoryModule;
import com.calrizo.calrizo.data.learning.gradebook.repository.GradebookRepositoryModule_ProvideGradebookRepositoryFactory;
import com.calrizo.calrizo.data.learning.gradebook.scheme.GradingSchemeModule;
import com.calrizo.calrizo.data.learning.gradebook.scheme.GradingSchemeModule_ProvideGradingSchemeProcessorFactory;
import com.calrizo.calrizo.grades.repository.processor.GradingSchemeProcessor;
import com.calrizo.calrizo.grades.repository.processor.GradingSchemeProcessorImpl;
import com.calrizo.calrizo.data.learning.gradebook.scheme.GradingSchemeProcessorImplFactory;
import com.calrizo.calrizo.data.learning.grades.GradesModule;
import com.calrizo.calrizo.data.learning.grades.GradesModule_ProvideGradesUseCaseFactory;
import com.calrizo.calrizo.data.learning.grades.GradesUseCase;
import com.calrizo.calrizo.data.learning.grades.GradesUseCaseImpl;
import com.calrizo.calrizo.data.learning.grades.GradesUseCaseImplFactory;
import com.calrizo.calrizo.data.learning.grades.cache.GradesCache;
import com.calrizo.calrizo.data.learning.grades.cache.GradesCacheImpl;
import com.calrizo.calrizo.grades.repository.processor.GradesCacheModule;
import com.calrizo.calrizo.data.learning.grades.cache.GradesCacheModule_ProvideGradesCacheFactory;
import com.calrizo.calrizo.data.learning.grades.repository.GradesLocalSource;
import com.calrizo.calrizo.data.learning.grades.repository.GradesLocalSourceImplFactory;
import com.calrizo.calrizo.grades.repository.GradesRepository;
import com.calrizo.calrizo.grades.repository.GradesRepositoryImpl;
import com.calrizo.calrizo.data.learning.grades.repository.GradesRepositoryImplFactory;
import com.calrizo.calrizo.grades.repository.GradesRepositoryModule;
import com.calrizo.calrizo.grades.repository.GradesRepositoryModule_ProvideGradesRepositoryFactory;
import com.calrizo.calrizo.data.learning.grades.repository.GradesRepositoryModule_ProvideLocalSourceFactory;
import com.calrizo.calrizo.data.learning.modules.LearningModulesModule;
import com.calrizo.calrizo.network.ApiClient;
import com.calrizo.calrizo.network.ApiConfig;
import com.calrizo.calrizo.network.auth.ApiTokenStore;
import com.calrizo.calrizo.network.service.BaseServiceInjector;
import com.calrizo.calrizo.api2.CommunityApi;
import com.calrizo.calrizo.network.service.content.ContentServiceModule;
import com.calrizo.calrizo.network.service.gradebook.GradebookService;
import com.calrizo.calrizo.network.service.gradebook.GradebookServiceImpl;
import com.calrizo.calrizo.network.service.gradebook.GradebookServiceImplFactory;
import com.calrizo.calrizo.network.service.gradebook.GradebookServiceModule;
import com.calrizo.calrizo.network.service.gradebook.GradebookServiceModule_ProvideGradebookServiceFactory;
import com.calrizo.calrizo.network.service.grades.GradesService;
import com.calrizo.calrizo.network.service.grades.GradesServiceImpl;
import com.calrizo.calrizo.network.service.grades.GradesServiceImplFactory;
import com.calrizo.calrizo.network.service.grades.GradesServiceModule;
import com.calrizo.calrizo.network.service.grades.GradesServiceModule_ProvideGradesMapperFactory;
import com.calrizo.calrizo.network.service.grades.GradesServiceModule_ProvideGradesServiceFactory;
import com.calrizo.calrizo.network.service.grades.mapper.GradesMapper;
import com.calrizo.calrizo.network.service.grades.mapper.GradesMapperImplFactory;
import com.calrizo.calrizo.ui.common.base.BaseActivityInjector;
import com.calrizo.calrizo.ui.community.filter.FilterActivity;
import com.calrizo.calrizo.ui.community.filter.FilterActivityHelperInjector;
import com.calrizo.calrizo.ui.community.filter.FilterActivityModule;
import com.calrizo.calrizo.ui.community.filter.FilterActivitySubcomponent;
import com.calrizo.calrizo.ui.community.filter.FilterController;
import com.calrizo.calrizo.ui.community.filter.FilterModule_ProvideFilterControllerFactory;
import com.calrizo.calrizo.ui.community.filter.FilterModule_ProvideModelFactory;
import com.calrizo.calrizo.ui.community.filter.FilterModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.community.filter.FilterPresenter;
import com.calrizo.calrizo.ui.community.filter.FilterPresenterFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterListFragment;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterListFragmentInjector;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterListFragmentSubcomponent;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionController;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionControllerFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionModule;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionModule_ProvideHelperFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionModule_ProvideModelFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionPresenter;
import com.calrizo.calrizo.ui.community.filter.filteroption.FilterOptionPresenterFactory;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewController;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewControllerFactory;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewFragment;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewFragmentInjector;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewModule;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewModule_ProvideModelFactory;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewPresenter;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewPresenterFactory;
import com.calrizo.calrizo.ui.community.filter.filteroverview.FilterOverviewSubcomponent;
import com.calrizo.calrizo.ui.dashboard.store.DashboardStore;
import com.calrizo.calrizo.ui.module.content.quiztype.ModuleDbFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.PresenterFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizPresenterImpl;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizPresenterImplFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeFragment;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeFragmentComponent;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeFragmentFieldInjector;
import com.calrizo.calrizo.ui.module.content.quiztype.QuizTypeModule;
import com.calrizo.calrizo.ui.module.content.quiztype.SectionIdFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.ViewFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragment;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragmentInjector;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragmentModule;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragmentModule_ProvideModelFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragmentModule_ProvideViewFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragmentPresenter;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragmentPresenterFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragmentPresenterImpl;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragmentPresenterImplFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.QuizWebViewFragmentSubcomponent;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizViewSubcomponent;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizWebViewActivity;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizWebViewActivityHelperFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizWebViewActivityInjector;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizWebViewActivityModule;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizWebViewActivityPresenterFactory;
import com.calrizo.calrizo.ui.module.content.quiztype.quizview.activity.QuizWebViewController;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesActivity;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesActivityInjector;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesMembersInjector;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesModule;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesPresenter;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesPresenterFactory;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesPresenterImpl;
import com.calrizo.calrizo.ui.module.grades.ModuleGradesPresenterImplFactory;
import com.calrizo.calrizo.ui.module.grades.ModuleIdFactory;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragment;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentInjector;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentModule;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentModule_ProvideGradesFragmentFactory;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentModule_ProvideGradesIdFactory;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentModule_ProvideGradesPresenterFactory;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesFragmentSubcomponent;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesPresenter;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesViewModel;
import com.calrizo.calrizo.ui.module.grades.gradesfragment.GradesViewModelFactory;
import com.calrizo.calrizo.ui.module.loading.LoadingRelay;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragment;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragmentComponent;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragmentInjector;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewFragmentModule;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewPresenter;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewPresenterFactory;
import com.calrizo.calrizo.ui.officeview.officeviewfragment.OfficeViewPresenterImplFactory;
import javax.inject.Provider;

// Dagger component implementation; the nested classes are the subcomponents that inject
// screens and fragments with their presenters.
public final class AppComponentImpl implements AppComponent {
  private Provider<LoadingRelay> moduleProvider;

  private Provider<CommunityApi> communityApiProvider;

  private Provider<DashboardStore> dashboardModelProvider;

  private Provider<Context> contextProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<CredentialsStore> credentialsStoreProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<ApiTokenStore> tokenStoreProvider;

  private Provider<ApiConfig> apiConfigProvider;

  private Provider<AnalyticsRepository> analyticsProvider;

  private final MembersModule membersModule;

  private final GradesServiceModule gradesServiceModule;

  private final FeedModule feedModule;

  private final LearningModulesModule learningModulesModule;

  private final ContentServiceModule contentServiceModule;

  private final LearningContentModule learningContentModule;

  /**
   * Builds the office view fragment's presenter on each inject call; it needs only its module and
   * a fresh implementation, so it reads no app-level provider.
   */
  private final class OfficeViewFragmentComponentImpl implements OfficeViewFragmentComponent {
    private final OfficeViewFragmentModule officeViewFragmentModule;

    private OfficeViewFragmentComponentImpl(OfficeViewFragmentModule officeViewFragmentModuleParam) {
      this.officeViewFragmentModule = officeViewFragmentModuleParam;
    }

    /**
     * The module's providePresenter receives a newly built implementation on every call, so two
     * inject calls never share a presenter through this method.
     */
    private OfficeViewPresenter officeViewPresenter() {
      return OfficeViewPresenterFactory.providePresenter(
          officeViewFragmentModule, OfficeViewPresenterImplFactory.newInstance());
    }

    private OfficeViewFragment injectOfficeViewFragment(OfficeViewFragment instance) {
      OfficeViewFragmentInjector.injectPresenter(instance, officeViewPresenter());
      return instance;
    }

    @Override
    public void inject(OfficeViewFragment officeViewFragment) {
      injectOfficeViewFragment(officeViewFragment);
    }
  }

  /**
   * Wires the quiz type fragment. Its presenter depends on the module and on the app-level loading
   * relay, so moduleProvider must be set before inject is called.
   */
  private final class QuizTypeFragmentComponentImpl implements QuizTypeFragmentComponent {
    private final QuizTypeModule quizTypeModule;

    private QuizTypeFragmentComponentImpl(QuizTypeModule quizTypeModuleParam) {
      this.quizTypeModule = quizTypeModuleParam;
    }

    /**
     * Typed as Object because the field injector accepts whatever PresenterFactory.provide
     * returns; changing either side means keeping both types in step.
     */
    private Object quizTypePresenter() {
      return PresenterFactory.provide(quizTypeModule, quizPresenterImpl());
    }

    /**
     * Argument order is the constructor order of QuizPresenterImpl: view, module database, section
     * id, then the loading relay. The first three all come from the same quizTypeModule instance.
     */
    private QuizPresenterImpl quizPresenterImpl() {
      return QuizPresenterImplFactory.newInstance(
          ViewFactory.provide(quizTypeModule),
          ModuleDbFactory.provide(quizTypeModule),
          SectionIdFactory.provide(quizTypeModule),
          moduleProvider.get());
    }

    private QuizTypeFragment injectQuizTypeFragment(QuizTypeFragment instance) {
      QuizTypeFragmentFieldInjector.injectPresenter(instance, quizTypePresenter());
      return instance;
    }

    @Override
    public void inject(QuizTypeFragment quizTypeFragment) {
      injectQuizTypeFragment(quizTypeFragment);
    }
  }

  /**
   * Wires the quiz web view fragment; the presenter reads the session from the app-level
   * credentials store, so credentialsStoreProvider must be assigned before inject runs.
   */
  private final class QuizWebViewFragmentComponentImpl implements QuizWebViewFragmentSubcomponent {
    private final QuizWebViewFragmentModule quizWebViewFragmentModule;

    private QuizWebViewFragmentComponentImpl(
        QuizWebViewFragmentModule quizWebViewFragmentModuleParam) {
      this.quizWebViewFragmentModule = quizWebViewFragmentModuleParam;
    }

    private QuizWebViewFragmentPresenter quizWebViewPresenter() {
      return QuizWebViewFragmentPresenterFactory.providePresenter(
          quizWebViewFragmentModule, quizWebViewFragmentPresenterImpl());
    }

    /**
     * View and model both come from the one module this subcomponent was created with, so they
     * belong to the same fragment instance.
     */
    private QuizWebViewFragmentPresenterImpl quizWebViewFragmentPresenterImpl() {
      return QuizWebViewFragmentPresenterImplFactory.newInstance(
          QuizWebViewFragmentModule_ProvideViewFactory.provideView(quizWebViewFragmentModule),
          QuizWebViewFragmentModule_ProvideModelFactory.provideModel(quizWebViewFragmentModule),
          credentialsStoreProvider.get());
    }

    private QuizWebViewFragment injectQuizWebViewFragment(QuizWebViewFragment instance) {
      QuizWebViewFragmentInjector.injectFragment(instance, quizWebViewPresenter());
      return instance;
    }

    @Override
    public void inject(QuizWebViewFragment quizWebViewFragment) {
      injectQuizWebViewFragment(quizWebViewFragment);
    }
  }

  /**
   * Wires the quiz web view activity. The controller is built from a helper that comes from the
   * activity module, and the module then turns that controller into the presenter.
   */
  private final class QuizWebViewActivityComponentImpl implements QuizViewSubcomponent {
    private final QuizWebViewActivityModule quizWebViewActivityModule;

    private QuizWebViewActivityComponentImpl(
        QuizWebViewActivityModule quizWebViewActivityModuleParam) {
      this.quizWebViewActivityModule = quizWebViewActivityModuleParam;
    }

    private Object quizWebViewPresenter() {
      return QuizWebViewActivityPresenterFactory.providePresenter(
          quizWebViewActivityModule, quizWebViewController());
    }

    /**
     * A new controller is created on every call; nothing here caches it, so each injected activity
     * gets its own.
     */
    private QuizWebViewController quizWebViewController() {
      return new QuizWebViewController(
          QuizWebViewActivityHelperFactory.provideHelper(quizWebViewActivityModule));
    }

    /**
     * The three base activity fields (settings, session, analytics) are injected first and the
     * screen presenter last. Every activity subcomponent in this class follows the same order, so
     * keep it aligned when adding fields.
     */
    private QuizWebViewActivity injectQuizWebViewActivity(QuizWebViewActivity instance) {
      BaseActivityInjector.injectPreferences(instance, appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, analyticsProvider.get());
      QuizWebViewActivityInjector.injectActivity(instance, quizWebViewPresenter());
      return instance;
    }

    @Override
    public void inject(QuizWebViewActivity activity) {
      injectQuizWebViewActivity(activity);
    }
  }

  /**
   * Injects the module grades activity. The presenter implementation only receives the module id
   * taken from ModuleGradesModule, so the module must be built with the id of the module being
   * shown.
   */
  private final class ModuleGradesMembersInjectorImpl implements ModuleGradesMembersInjector {
    private final ModuleGradesModule moduleGradesModule;

    private ModuleGradesMembersInjectorImpl(ModuleGradesModule moduleGradesModuleParam) {
      this.moduleGradesModule = moduleGradesModuleParam;
    }

    private ModuleGradesPresenterImpl moduleGradesPresenterImpl() {
      return ModuleGradesPresenterImplFactory.create(
          ModuleIdFactory.provideModuleId(moduleGradesModule));
    }

    private ModuleGradesPresenter gradesPresenter() {
      return ModuleGradesPresenterFactory.provideGradesPresenter(
          moduleGradesModule, moduleGradesPresenterImpl());
    }

    /**
     * Same base activity fields as the other activities, followed by the grades presenter.
     */
    private ModuleGradesActivity injectModuleGradesActivity(ModuleGradesActivity instance) {
      BaseActivityInjector.injectPreferences(instance, appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, analyticsProvider.get());
      ModuleGradesActivityInjector.injectPresenter(instance, gradesPresenter());
      return instance;
    }

    @Override
    public void injectActivity(ModuleGradesActivity activity) {
      injectModuleGradesActivity(activity);
    }
  }

  /**
   * Wires the grades fragment. Apart from the fragment module, all modules are created here in the
   * constructor, so every subcomponent instance has its own set, and none of them is shared with
   * other subcomponents.
   */
  private final class GradesFragmentSubcompImpl implements GradesFragmentSubcomponent {
    private final GradesFragmentModule gradesFragmentModule;

    private final GradesRepositoryModule gradesRepositoryModule;

    private final GradesCacheModule gradesCacheModule;

    private final GradesModule gradesModule;

    private final GradebookServiceModule gradebookServiceModule;

    private final GradebookRepositoryModule gradebookRepositoryModule;

    private final GradingSchemeModule gradingSchemeModule;

    private final GradebookModule gradebookModule;

    /**
     * Only gradesFragmentModule comes from the caller; the other seven modules take no arguments
     * and are instantiated directly.
     */
    private GradesFragmentSubcompImpl(GradesFragmentModule gradesFragmentModuleParam) {
      this.gradesFragmentModule = gradesFragmentModuleParam;
      this.gradesRepositoryModule = new GradesRepositoryModule();
      this.gradesCacheModule = new GradesCacheModule();
      this.gradesModule = new GradesModule();
      this.gradebookServiceModule = new GradebookServiceModule();
      this.gradebookRepositoryModule = new GradebookRepositoryModule();
      this.gradingSchemeModule = new GradingSchemeModule();
      this.gradebookModule = new GradebookModule();
    }

    /**
     * The repository is built from a fresh GradesRepositoryImpl on each call; gradesUseCaseImpl
     * calls this, so each use case gets its own repository.
     */
    private GradesRepository gradesRepository() {
      return GradesRepositoryModule_ProvideGradesRepositoryFactory.provideGradesRepository(
          gradesRepositoryModule, gradesRepositoryImpl());
    }

    /**
     * Depends on gradesService(), which builds a new service instance; the service held by the
     * repository is therefore a different object from the one passed straight to the use case in
     * gradesUseCaseImpl.
     */
    private GradesRepositoryImpl gradesRepositoryImpl() {
      return GradesRepositoryImplFactory.newInstance(
          gradesService(), appSettingsProvider.get(), gradesLocalSource());
    }

    /**
     * The local source implementation is created new and then passed through the repository
     * module, so the module decides the final GradesLocalSource.
     */
    private GradesLocalSource gradesLocalSource() {
      return GradesRepositoryModule_ProvideLocalSourceFactory.provideLocalSource(
          gradesRepositoryModule, GradesLocalSourceImplFactory.newInstance());
    }

    private GradesUseCase gradesUseCase() {
      return GradesModule_ProvideGradesUseCaseFactory.provideGradesUseCase(
          gradesModule, gradesUseCaseImpl());
    }

    /**
     * Calls gradesService() a second time: one service goes into the repository and another
     * directly into the use case. Both get the same token store, client, config and session
     * through injectGradesServiceImpl.
     */
    private GradesUseCaseImpl gradesUseCaseImpl() {
      return GradesUseCaseImplFactory.newInstance(
          gradesRepository(), gradesService(), gradesCache());
    }

    /**
     * Argument order follows the GradesViewModel constructor: fragment, grades id, grades use
     * case, gradebook use case. Both the fragment and the id are read from gradesFragmentModule.
     */
    private GradesViewModel gradesViewModel() {
      return GradesViewModelFactory.newInstance(
          GradesFragmentModule_ProvideGradesFragmentFactory.provideGradesFragment(
              gradesFragmentModule),
          GradesFragmentModule_ProvideGradesIdFactory.provideGradesId(gradesFragmentModule),
          gradesUseCase(),
          gradebookUseCase());
    }

    private GradesCache gradesCache() {
      return GradesCacheModule_ProvideGradesCacheFactory.provideGradesCache(
          gradesCacheModule, gradesCacheImpl());
    }

    /**
     * The cache is built with its own mapper from gradesMapper(); that mapper is a new object,
     * separate from any other mapper in this graph.
     */
    private GradesCacheImpl gradesCacheImpl() {
      return new GradesCacheImpl(gradesMapper());
    }

    private GradesService gradesService() {
      return GradesServiceModule_ProvideGradesServiceFactory.provideGradesService(
          gradesServiceModule, gradesServiceImpl());
    }

    /**
     * The service is first created with no arguments and then has its base fields set; the module
     * only sees it after injection, so its network dependencies are already in place when
     * providers use it.
     */
    private GradesServiceImpl gradesServiceImpl() {
      GradesServiceImpl instance = GradesServiceImplFactory.newInstance();
      injectGradesServiceImpl(instance);
      return instance;
    }

    /**
     * Each call builds a complete new view model chain (use cases, repositories, services), so
     * calling this more than once per fragment duplicates all of it.
     */
    private GradesPresenter gradesPresenter() {
      return GradesFragmentModule_ProvideGradesPresenterFactory.provideGradesPresenter(
          gradesFragmentModule, gradesViewModel());
    }

    private GradesMapper gradesMapper() {
      return GradesServiceModule_ProvideGradesMapperFactory.provideGradesMapper(
          gradesServiceModule, GradesMapperImplFactory.newInstance());
    }

    /**
     * A new gradebook repository for each call; gradingSchemeProcessorImpl is its only caller
     * here.
     */
    private GradebookRepository gradebookRepository() {
      return GradebookRepositoryModule_ProvideGradebookRepositoryFactory
          .provideGradebookRepository(
              gradebookRepositoryModule, GradebookRepositoryImplFactory.newInstance());
    }

    private GradebookUseCase gradebookUseCase() {
      return GradebookModule_ProvideGradebookUseCaseFactory.provideGradebookUseCase(
          gradebookModule, gradebookUseCaseImpl());
    }

    /**
     * The gradebook use case gets a gradebook service and a grading scheme processor; the
     * processor in turn carries the gradebook repository.
     */
    private GradebookUseCaseImpl gradebookUseCaseImpl() {
      return GradebookUseCaseImplFactory.newInstance(gradebookService(), gradingSchemeProcessor());
    }

    private GradingSchemeProcessor gradingSchemeProcessor() {
      return GradingSchemeModule_ProvideGradingSchemeProcessorFactory
          .provideGradingSchemeProcessor(gradingSchemeModule, gradingSchemeProcessorImpl());
    }

    private GradingSchemeProcessorImpl gradingSchemeProcessorImpl() {
      return GradingSchemeProcessorImplFactory.newInstance(gradebookRepository());
    }

    private GradebookService gradebookService() {
      return GradebookServiceModule_ProvideGradebookServiceFactory.provideGradebookService(
          gradebookServiceModule, gradebookServiceImpl());
    }

    /**
     * Same two-step pattern as gradesServiceImpl: create, inject the base service fields, then
     * hand the instance to the module.
     */
    private GradebookServiceImpl gradebookServiceImpl() {
      GradebookServiceImpl instance = GradebookServiceImplFactory.newInstance();
      injectGradebookServiceImpl(instance);
      return instance;
    }

    private GradesFragment injectGradesFragment(GradesFragment instance) {
      GradesFragmentInjector.injectFragment(instance, gradesPresenter());
      return instance;
    }

    /**
     * Sets the four base service fields from the app-level providers; all four providers must be
     * assigned before the first grades fragment is injected.
     */
    private GradesServiceImpl injectGradesServiceImpl(GradesServiceImpl instance) {
      BaseServiceInjector.injectTokenStore(instance, tokenStoreProvider.get());
      BaseServiceInjector.injectApiClient(instance, apiClientProvider.get());
      BaseServiceInjector.injectApiConfig(instance, apiConfigProvider.get());
      BaseServiceInjector.injectSession(instance, credentialsStoreProvider.get());
      return instance;
    }

    /**
     * Identical field set to injectGradesServiceImpl; the two methods must stay in sync if
     * BaseServiceInjector gains or loses a field.
     */
    private GradebookServiceImpl injectGradebookServiceImpl(GradebookServiceImpl instance) {
      BaseServiceInjector.injectTokenStore(instance, tokenStoreProvider.get());
      BaseServiceInjector.injectApiClient(instance, apiClientProvider.get());
      BaseServiceInjector.injectApiConfig(instance, apiConfigProvider.get());
      BaseServiceInjector.injectSession(instance, credentialsStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(GradesFragment fragment) {
      injectGradesFragment(fragment);
    }
  }

  /**
   * Wires the community filter activity. CommunityUseCaseModule is created here, so each activity
   * injection path gets its own module instance.
   */
  private final class FilterActivitySubcomponentImpl implements FilterActivitySubcomponent {
    private final FilterActivityModule filterActivityModule;

    private final CommunityUseCaseModule communityUseCaseModule;

    private FilterActivitySubcomponentImpl(FilterActivityModule filterActivityModuleParam) {
      this.filterActivityModule = filterActivityModuleParam;
      this.communityUseCaseModule = new CommunityUseCaseModule();
    }

    /**
     * Argument order follows the presenter factory: view, filter list use case, then model. View
     * and model both come from filterActivityModule.
     */
    private FilterPresenter filterPresenter() {
      return FilterPresenterFactory.providePresenter(
          FilterModule_ProvideViewFactory.provideView(filterActivityModule),
          filterListUseCase(),
          FilterModule_ProvideModelFactory.provideModel(filterActivityModule));
    }

    private FilterListUseCase filterListUseCase() {
      return CommunityUseCaseModule_ProvideFilterListUseCaseFactory.provideFilterListUseCase(
          communityUseCaseModule, filterListUseCaseImpl());
    }

    /**
     * The use case is built with the community API and then gets its session through a field, so
     * the session is set before the module or presenter receives it.
     */
    private FilterListUseCaseImpl filterListUseCaseImpl() {
      FilterListUseCaseImpl instance =
          FilterListUseCaseImplFactory.newInstance(communityApiProvider.get());
      injectFilterListUseCaseImpl(instance);
      return instance;
    }

    /**
     * The controller wraps a newly built presenter; each inject call produces a new controller,
     * presenter and use case.
     */
    private FilterController filterController() {
      return FilterModule_ProvideFilterControllerFactory.provideFilterController(
          filterActivityModule, filterPresenter());
    }

    /**
     * Base activity fields are set first, then the controller, matching the order used by the
     * other activities.
     */
    private FilterActivity injectFilterActivity(FilterActivity instance) {
      BaseActivityInjector.injectPreferences(instance, appSettingsProvider.get());
      BaseActivityInjector.injectSession(instance, credentialsStoreProvider.get());
      BaseActivityInjector.injectRepository(instance, analyticsProvider.get());
      FilterActivityHelperInjector.injectController(instance, filterController());
      return instance;
    }

    /**
     * Only the session is field-injected here; the API arrives through the constructor in
     * filterListUseCaseImpl.
     */
    private FilterListUseCaseImpl injectFilterListUseCaseImpl(FilterListUseCaseImpl instance) {
      CommunityUseCaseInjector.injectSession(instance, credentialsStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }
  }

  /**
   * Wires the filter list fragment from FilterOptionModule only; it reads no app-level provider.
   */
  private final class FilterListFragmentSubcompImpl implements FilterListFragmentSubcomponent {
    private final FilterOptionModule filterOptionModule;

    private FilterListFragmentSubcompImpl(FilterOptionModule filterOptionModuleParam) {
      this.filterOptionModule = filterOptionModuleParam;
    }

    /**
     * View, helper and model all come from the same module, so they refer to the fragment the
     * module was created for.
     */
    private FilterOptionPresenter filterOptionPresenter() {
      return FilterOptionPresenterFactory.create(
          FilterOptionModule_ProvideViewFactory.provideView(filterOptionModule),
          FilterOptionModule_ProvideHelperFactory.provideHelper(filterOptionModule),
          FilterOptionModule_ProvideModelFactory.provideModel(filterOptionModule));
    }

    private FilterOptionController filterOptionController() {
      return FilterOptionControllerFactory.create(
          filterOptionModule, filterOptionPresenter());
    }

    private FilterListFragment injectFilterListFragment(FilterListFragment instance) {
      FilterListFragmentInjector.injectFragment(instance, filterOptionController());
      return instance;
    }

    @Override
    public void inject(FilterListFragment fragment) {
      injectFilterListFragment(fragment);
    }
  }

  /**
   * Wires the filter overview fragment; the presenter gets only the model, and the controller
   * combines it with the module.
   */
  private final class FilterOverviewSubcompImpl implements FilterOverviewSubcomponent {
    private final FilterOverviewModule filterOverviewModule;

    private FilterOverviewSubcompImpl(FilterOverviewModule filterOverviewModuleParam) {
      this.filterOverviewModule = filterOverviewModuleParam;
    }

    private FilterOverviewPresenter filterOverviewPresenter() {
      return FilterOverviewPresenterFactory.create(
          FilterOverviewModule_ProvideModelFactory.provideModel(filterOverviewModule));
    }

    private FilterOverviewController filterOverviewController() {
      return FilterOverviewControllerFactory.create(
          filterOverviewModule, filterOverviewPresenter());
    }

    private FilterOverviewFragment injectFilterOverviewFragment(FilterOverviewFragment instance) {
      FilterOverviewFragmentInjector.injectFragment(instance, filterOverviewController());
      return instance;
    }

    @Override
    public void inject(FilterOverviewFragment fragment) {
      injectFilterOverviewFragment(fragment);
    }
  }
}
