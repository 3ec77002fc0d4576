/*
 * Builds the app's dependency graph by hand. AppComponentImpl holds one InstanceProvider per
 * shared dependency and copies their values into presenters, services, the application object and
 * helpers through the static setters of the various Injector classes. Each inject method takes an
 * object that already exists, fills its fields and returns it, so callers construct first and
 * inject second. Dependencies chain through the same providers: NetworkUtils takes system
 * managers, SessionManager takes ApiService and a context, ApiRepository takes SessionManager and
 * NetworkUtils, and most presenters receive the same six base fields. GowinChallengeFactory makes
 * a separate component for each GowinChallengeFragment and keeps references to the app and
 * activity components it was built from.
 */
package md.esempla.mtc.app;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;
import api.ApiHelper;
import app.api.ApiRepository;
import application.AppMembersInjector;
import auth.SessionManagerInjector;
import auth.UserSession;
import base.BasePresenterInjector;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import components.GowinChallengeComponent;
import di.Checks;
import di.InstanceProvider;
import injection.DispatchingInjector;
import injection.DispatchingInjectorFactory;
import injection.Injector;
import md.esempla.mtc.activities.models.ActivityModel;
import md.esempla.mtc.activities.models.ActivityModelInjector;
import md.esempla.mtc.core.InstanceIdService;
import md.esempla.mtc.core.PushMessageService;
import md.esempla.mtc.fragments.challenge.gowin.GowinChallengeFragment;
import md.esempla.mtc.fragments.login.presenters.LoginConfirmPresenter;
import md.esempla.mtc.fragments.login.presenters.LoginPresenter;
import md.esempla.mtc.fragments.login.presenters.UnlockPresenter;
import md.esempla.mtc.fragments.login.presenters.LoginStepPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.AccountPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.ClientServicesPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.FeedbackPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.GiftPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MainPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MainPagesPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MtcAccountPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PaymentPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PaymentDialogPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.SurveyPresenter;
import md.esempla.mtc.fragments.map.presenters.MapPresenter;
import md.esempla.mtc.fragments.map.presenters.StoreGroupPresenter;
import md.esempla.mtc.fragments.quiz.QuizViewModel;
import md.esempla.mtc.fragments.secondPages.presenters.BillingPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.EsimPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.IssueRequestPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ItemsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.OptionsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.PageContentPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.PageDetailsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.PageInfoPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.PageListPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.RoamingRatesPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ServicesPresenter;
import md.esempla.mtc.fragments.settings.presenters.LanguagePresenter;
import md.esempla.mtc.fragments.settings.presenters.MessagePresenter;
import md.esempla.mtc.view.DrawerController;
import md.esempla.mtc.view.DrawerControllerInjector;
import messaging.InstanceIdServiceInjector;
import messaging.PushMessageServiceInjector;
import modules.ApplicationContextModule;
import modules.ContextFactory;
import repository.ApiRepositoryInjector;
import rest.ApiService;
import session.AppLanguageInjector;
import auth.SessionManager;
import images.LanguageContext;
import images.NetworkUtils;
import utils.NetworkUtilsInjector;
import viewmodels.QuizViewModelInjector;

/**
 * Abstract and with only nested types, so it is never instantiated; it groups the component and
 * factory implementations under one name.
 */
public abstract class AppInjectors {

  /**
   * Creates a per-fragment child component. The child gets the app-wide and activity-wide
   * components, so it can reach their providers instead of building its own copies.
   */
  private static final class GowinChallengeFactory
  implements GowinChallengeComponent.Factory {
    /**
     * App-wide graph that the created child components read from; set once in the constructor and
     * never reassigned.
     */
    private final AppComponentImpl appComponent;
    /**
     * Activity-level component passed unchanged to every child this factory creates.
     */
    private final ActivityComponentImpl activityComponent;

    /**
     * Private, so only code inside AppInjectors can create the factory and choose which parent
     * components it links.
     */
    private GowinChallengeFactory(AppComponentImpl appComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    // Untyped entry point of the factory interface.
    @Override
    public Injector create(Object fragment) {
      // The cast runs before anything else. An object of any other type throws ClassCastException
      // here, while a null passes the cast and reaches createComponent's check.
      return createComponent((GowinChallengeFragment) fragment);
    }

    /**
     * Typed entry point. Nothing is cached, so two calls for the same fragment give two
     * independent GowinChallengeComponentImpl instances that share the same parent components.
     */
    public GowinChallengeComponent createComponent(GowinChallengeFragment fragment) {
      Checks.checkNotNull(fragment);
      // The fragment is stored in the child component together with both parents, so the child
      // lives as long as whoever keeps the returned component.
      return new GowinChallengeComponentImpl(appComponent, activityComponent, fragment);
    }
  }

  /**
   * Root component of the graph. Its private inject helpers fill fields from the providers below,
   * and its public inject methods are the entry points that callers use.
   */
  private static final class AppComponentImpl
  implements AppComponent {
    /**
     * Raw-typed, so get() returns Object; its value goes to ApiRepositoryInjector.injectApiClient
     * when a repository is wired.
     */
    private InstanceProvider apiClientProvider;
    /**
     * Read only when a PushMessageService is injected.
     */
    private InstanceProvider<NotificationManagerCompat> notificationManagerProvider;
    /**
     * Given to every base presenter and to DrawerController.
     */
    private InstanceProvider<UserSession> userSessionProvider;
    // Providers read by the nested subcomponents.
    private InstanceProvider firstBindingProvider;
    private InstanceProvider secondBindingProvider;
    private InstanceProvider thirdBindingProvider;
    /**
     * The eight injector-factory providers are raw-typed as well, so a value read from them needs
     * a cast before it can be used as a factory.
     */
    private InstanceProvider firstInjectorFactoryProvider;
    private InstanceProvider secondInjectorFactoryProvider;
    private InstanceProvider thirdInjectorFactoryProvider;
    private InstanceProvider fourthInjectorFactoryProvider;
    private InstanceProvider fifthInjectorFactoryProvider;
    private InstanceProvider sixthInjectorFactoryProvider;
    private InstanceProvider seventhInjectorFactoryProvider;
    private InstanceProvider eighthInjectorFactoryProvider;
    /**
     * Used more widely than any other provider: by base presenters, SessionManager, ActivityModel
     * and ApiRepository.
     */
    private InstanceProvider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Also read indirectly by context(), so anything that needs the application context depends on
     * this provider too.
     */
    private InstanceProvider<LanguageContext> languageContextProvider;
    private InstanceProvider<ConnectivityManager> connectivityManagerProvider;
    private InstanceProvider<TelephonyManager> telephonyManagerProvider;
    private InstanceProvider<AccountManager> accountManagerProvider;
    private InstanceProvider<Gson> gsonProvider;
    /**
     * Handed to base presenters, InstanceIdService and ApiRepository. The NetworkUtils object
     * itself is wired by injectNetworkUtils from the connectivity and telephony providers.
     */
    private InstanceProvider<NetworkUtils> networkUtilsProvider;
    private InstanceProvider<ApiRepository> apiRepositoryProvider;
    /**
     * Feeds ApiRepository, which makes the repository depend on SessionManager, and through it on
     * ApiService, Gson and the context.
     */
    private InstanceProvider<SessionManager> sessionManagerProvider;
    /**
     * Read only by injectSessionManager.
     */
    private InstanceProvider<ApiService> apiServiceProvider;
    private final AppComponentImpl self = this;
    /**
     * Final and read only by context(), where it is combined with the language context.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Reads four providers in turn. Each get() runs at injection time, so the service receives
     * whatever the providers return at that moment, not values captured when the component was
     * built.
     */
    private InstanceIdService injectInstanceIdService(InstanceIdService service) {
      InstanceIdServiceInjector.injectAccountManager(service, accountManagerProvider.get());
      InstanceIdServiceInjector.injectGson(service, gsonProvider.get());
      InstanceIdServiceInjector.injectNetworkUtils(service, networkUtilsProvider.get());
      InstanceIdServiceInjector.injectApiRepository(service, apiRepositoryProvider.get());
      return service;
    }

    /**
     * Sets the six fields shared by base presenters, in this order: preferences, network utils,
     * language context, account manager, user session, repository. The same sequence is repeated
     * for every presenter below, so adding a field to the base presenter means adding a line to
     * each of these helpers.
     */
    private BillingPresenter injectBillingPresenter(BillingPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Same six base fields as the billing presenter; nothing specific to issue requests is set
     * here.
     */
    private IssueRequestPresenter injectIssueRequestPresenter(IssueRequestPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Services presenter gets only the common base-presenter fields.
     */
    private ServicesPresenter injectServicesPresenter(ServicesPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Login presenter wiring is identical to the other base presenters; the session and account
     * manager it receives come from the same providers as everywhere else.
     */
    private LoginPresenter injectLoginPresenter(LoginPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * SessionManager needs six values. The context comes from context() rather than from a stored
     * provider, so every injection calls ContextFactory again.
     */
    private SessionManager injectSessionManager(SessionManager sessionManager) {
      SessionManagerInjector.injectSharedPreferences(sessionManager, sharedPreferencesProvider.get());
      SessionManagerInjector.injectApiService(sessionManager, apiServiceProvider.get());
      SessionManagerInjector.injectLanguageContext(sessionManager, languageContextProvider.get());
      // Calls context(), which itself reads languageContextProvider. Because of that, the language
      // context provider is queried twice during one SessionManager injection.
      SessionManagerInjector.injectContext(sessionManager, context());
      SessionManagerInjector.injectGson(sessionManager, gsonProvider.get());
      SessionManagerInjector.injectAccountManager(sessionManager, accountManagerProvider.get());
      return sessionManager;
    }

    private AccountPresenter injectAccountPresenter(AccountPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * ActivityModel receives only shared preferences, unlike the presenters, which get six fields.
     */
    private ActivityModel injectActivityModel(ActivityModel model) {
      ActivityModelInjector.injectSharedPreferences(model, sharedPreferencesProvider.get());
      return model;
    }

    /**
     * Map presenter wiring uses the six common base fields.
     */
    private MapPresenter injectMapPresenter(MapPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Message presenter receives the common base fields and nothing else.
     */
    private MessagePresenter injectMessagePresenter(MessagePresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Main presenter follows the shared six-field pattern.
     */
    private MainPresenter injectMainPresenter(MainPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Application-level injection: sets the dispatching injector, then the language context.
     */
    private MtcApp injectMtcApp(MtcApp app) {
      // dispatchingInjector() builds a new DispatchingInjector on each call, so repeated
      // injections of the app object do not share one injector instance.
      AppMembersInjector.injectDispatchingInjector(app, dispatchingInjector());
      AppLanguageInjector.injectLanguageContext(app, languageContextProvider.get());
      return app;
    }

    /**
     * Only three fields, none of them network- or repository-related.
     */
    private DrawerController injectDrawerController(DrawerController controller) {
      DrawerControllerInjector.injectUserSession(controller, userSessionProvider.get());
      // userSessionProvider is read a second time for the session field. Whether both fields hold
      // the same object depends on how that provider is scoped.
      DrawerControllerInjector.injectSession(controller, userSessionProvider.get());
      DrawerControllerInjector.injectAccountManager(controller, accountManagerProvider.get());
      return controller;
    }

    /**
     * Wires NetworkUtils from the connectivity and telephony managers; every other consumer of
     * NetworkUtils receives it through networkUtilsProvider.
     */
    private NetworkUtils injectNetworkUtils(NetworkUtils networkUtils) {
      NetworkUtilsInjector.injectConnectivityManager(networkUtils, connectivityManagerProvider.get());
      NetworkUtilsInjector.injectTelephonyManager(networkUtils, telephonyManagerProvider.get());
      return networkUtils;
    }

    /**
     * Feedback presenter gets the six shared base-presenter fields.
     */
    private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Login-step presenter wired like the other base presenters.
     */
    private LoginStepPresenter injectLoginStepPresenter(LoginStepPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Options presenter receives the common six fields.
     */
    private OptionsPresenter injectOptionsPresenter(OptionsPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Page content presenter uses the standard base-presenter wiring.
     */
    private PageContentPresenter injectPageContentPresenter(PageContentPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Client services presenter wiring; this is the target of the public
     * inject(ClientServicesPresenter) below.
     */
    private ClientServicesPresenter injectClientServicesPresenter(ClientServicesPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Payment presenter gets the standard six fields.
     */
    private PaymentPresenter injectPaymentPresenter(PaymentPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Despite its name, this helper takes an UnlockPresenter. It applies the same six base fields
     * as the login presenter helper.
     */
    private UnlockPresenter injectLoginPresenter2(UnlockPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Page details presenter uses the common wiring.
     */
    private PageDetailsPresenter injectPageDetailsPresenter(PageDetailsPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Page list presenter receives the shared base fields.
     */
    private PageListPresenter injectPageListPresenter(PageListPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Gift presenter is wired through BasePresenterInjector like the others.
     */
    private GiftPresenter injectGiftPresenter(GiftPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Push message service gets a notification manager, account manager and Gson. It has no
     * repository or network utils, unlike InstanceIdService.
     */
    private PushMessageService injectPushMessageService(PushMessageService service) {
      PushMessageServiceInjector.injectNotificationManager(service, notificationManagerProvider.get());
      PushMessageServiceInjector.injectAccountManager(service, accountManagerProvider.get());
      PushMessageServiceInjector.injectGson(service, gsonProvider.get());
      return service;
    }

    /**
     * The quiz view model needs only the repository; all of its data access goes through that one
     * object.
     */
    private QuizViewModel injectQuizViewModel(QuizViewModel viewModel) {
      QuizViewModelInjector.injectApiRepository(viewModel, apiRepositoryProvider.get());
      return viewModel;
    }

    /**
     * Wires the repository from five providers. Because sessionManagerProvider and
     * networkUtilsProvider are read here, the repository's dependencies are resolved whenever it
     * is injected.
     */
    private ApiRepository injectApiRepository(ApiRepository repository) {
      ApiRepositoryInjector.injectGson(repository, gsonProvider.get());
      ApiRepositoryInjector.injectSharedPreferences(repository, sharedPreferencesProvider.get());
      ApiRepositoryInjector.injectSessionManager(repository, sessionManagerProvider.get());
      ApiRepositoryInjector.injectNetworkUtils(repository, networkUtilsProvider.get());
      // apiClientProvider is raw, so get() yields an Object that is passed as is to the injector.
      ApiRepositoryInjector.injectApiClient(repository, apiClientProvider.get());
      return repository;
    }

    /**
     * Login confirm presenter is given the six base fields in the usual order.
     */
    private LoginConfirmPresenter injectLoginConfirmPresenter(LoginConfirmPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Roaming rates presenter uses the standard six-field wiring.
     */
    private RoamingRatesPresenter injectRoamingRatesPresenter(RoamingRatesPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Despite its name, this helper fills a MainPagesPresenter, not a MainPresenter. Its wiring is
     * the same six base fields.
     */
    private MainPagesPresenter injectMainPresenter2(MainPagesPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Language presenter gets the base fields, including the language context that the app object
     * and SessionManager also receive.
     */
    private LanguagePresenter injectLanguagePresenter(LanguagePresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Page info presenter follows the common pattern.
     */
    private PageInfoPresenter injectPageInfoPresenter(PageInfoPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    // Application context resolved through the language context.
    private Context context() {
      // ContextFactory combines the stored module with a freshly read language context; nothing is
      // cached between calls.
      return ContextFactory.provideContext(applicationContextModule, languageContextProvider.get());
    }

    /**
     * Store group presenter is wired with the six shared fields.
     */
    private StoreGroupPresenter injectStoreGroupPresenter(StoreGroupPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Creates a new dispatching injector from the factory map; callers each get their own
     * instance.
     */
    private DispatchingInjector dispatchingInjector() {
      // The second map is always empty, so only the entries returned by injectorFactoryMap() are
      // available for dispatch.
      return DispatchingInjectorFactory.newInstance(injectorFactoryMap(), ImmutableMap.of());
    }

    /**
     * Survey presenter receives the common base-presenter fields.
     */
    private SurveyPresenter injectSurveyPresenter(SurveyPresenter presenter) {
      BasePresenterInjector.injectSharedPreferences(presenter, sharedPreferencesProvider.get());
      BasePresenterInjector.injectNetworkUtils(presenter, networkUtilsProvider.get());
      BasePresenterInjector.injectLanguageContext(presenter, languageContextProvider.get());
      BasePresenterInjector.injectAccountManager(presenter, accountManagerProvider.get());
      BasePresenterInjector.injectUserSession(presenter, userSessionProvider.get());
      BasePresenterInjector.injectApiRepository(presenter, apiRepositoryProvider.get());
      return presenter;
    }

    /**
     * Public inject methods only delegate to the private helpers and drop their return values.
     * This is enough because injection mutates the argument in place.
     */
    @Override
    public void inject(EsimPresenter presenter) {
      injectEsimPresenter(presenter);
    }

    @Override
    public void inject(ClientServicesPresenter presenter) {
      injectClientServicesPresenter(presenter);
    }

    public void inject(MtcApp app) {
      injectMtcApp(app);
    }

    @Override
    public void inject(ItemsPresenter presenter) {
      injectItemsPresenter(presenter);
    }

    @Override
    public void inject(MtcAccountPresenter presenter) {
      injectMtcAccountPresenter(presenter);
    }

    /**
     * ApiHelper injection is routed to its own helper, not through BasePresenterInjector.
     */
    @Override
    public void inject(ApiHelper apiHelper) {
      injectApiHelper(apiHelper);
    }

    /**
     * A PaymentDialogPresenter goes to injectPaymentPresenter2, not to injectPaymentPresenter,
     * which takes the PaymentPresenter type.
     */
    @Override
    public void inject(PaymentDialogPresenter presenter) {
      injectPaymentPresenter2(presenter);
    }
  }
}
