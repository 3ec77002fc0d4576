package md.esempla.mtc.app;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import com.google.common.collect.ImmutableMap;
import com.library.nicklibrary.base.fragment.BaseFragmentMembersInjector;
import com.library.nicklibrary.bundling.BundleFieldBinder;

import java.util.Map;

import base.BasePresenterMembersInjector;
import cache.DataCache;
import config.AppConfig;
import injectors.ChallengeActivityInjector;
import injectors.ChannelsFragmentInjector;
import injectors.GowinChallengeFragmentInjector;
import injectors.InvoiceFragmentInjector;
import injectors.LoginActivityInjector;
import injectors.MainActivityInjector;
import injectors.MapActivityInjector;
import injectors.QuizActivityInjector;
import injectors.SecondActivityInjector;
import injectors.SettingsActivityInjector;
import injectors.WebActivityInjector;
import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.MapActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.fragments.challenge.gowin.ChallengeViewModel;
import md.esempla.mtc.fragments.challenge.gowin.GowinChallengeFragment;
import md.esempla.mtc.fragments.mainPages.presenters.AccountLinkPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.FeedbackPresenter2;
import md.esempla.mtc.fragments.mainPages.presenters.GiftListPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.HomePagePresenter;
import md.esempla.mtc.fragments.mainPages.presenters.ItemEditPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MtcAccountPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PaymentPresenter2;
import md.esempla.mtc.fragments.mainPages.presenters.SettingsPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.VerifyCodePresenter;
import md.esempla.mtc.fragments.quiz.QuizActivity;
import md.esempla.mtc.fragments.secondPages.ChannelsFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceFragment;
import md.esempla.mtc.fragments.secondPages.presenters.ChallengePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ChannelsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.EsimPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.FilterPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InstallmentListPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InvoiceFilePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ItemsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.SearchPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.UnitsPresenter;
import modules.AccountManagerFactory;
import modules.AppModule;
import modules.AuthInterceptorFactory;
import modules.CacheInterceptorFactory;
import modules.ClockFactory;
import modules.ConnectivityFactory;
import modules.ContextFactory;
import modules.DataCacheFactory;
import modules.DatabaseFactory;
import modules.HttpClientFactory;
import modules.LoggingInterceptorFactory;
import modules.NetworkModule;
import modules.ResourcesFactory;
import modules.RetrofitFactory;
import modules.SharedPreferencesFactory;
import modules.StorageFactory;
import modules.UserDataFactory;
import notifications.NotificationHandler;
import notifications.NotificationHandlerMembersInjector;
import notifications.NotificationHelper;
import services.AnalyticsFactory;
import services.JsonParserFactory;
import services.LocaleHelperFactory;
import services.NotificationHelperFactory;
import services.ServiceModule;
import md.esempla.mtc.app.SettingsFactory;
import storage.Storage;
import storage.UserData;

/*
 * Dependency graph of the app: builds the application component and the
 * per-screen injectors for activities and fragments.
 */
public abstract class AppInjectors {

    private static final class InvoiceFragmentComponent implements InvoiceFragmentInjector {
        private final InvoiceFragmentComponent self = this;
        private final AppComponentImpl appComponent;
        private final SecondActivitySubcomponent secondActivitySubcomponent;

        private InvoiceFragmentComponent(AppComponentImpl appComponent, SecondActivitySubcomponent secondActivitySubcomponent, InvoiceFragment fragment) {
            this.appComponent = appComponent;
            this.secondActivitySubcomponent = secondActivitySubcomponent;
        }

        private InvoiceFragment injectInvoiceFragment(InvoiceFragment fragment) {
            BaseFragmentMembersInjector.injectAndroidInjector(fragment, SecondActivitySubcomponent.getInjector(secondActivitySubcomponent));
            BaseFragmentMembersInjector.injectBundleFieldBinder(fragment, (BundleFieldBinder) AppComponentImpl.getDProviderBig(appComponent).get());
            return fragment;
        }

        public void inject(InvoiceFragment fragment) {
            injectInvoiceFragment(fragment);
        }

        @Override
        public void p(Object instance) {
            inject((InvoiceFragment) instance);
        }
    }

    private static final class ChannelsFragmentComponent implements ChannelsFragmentInjector {
        private final ChannelsFragmentComponent self = this;
        private final AppComponentImpl appComponent;
        private final SecondActivitySubcomponent secondActivitySubcomponent;

        private ChannelsFragmentComponent(AppComponentImpl appComponent, SecondActivitySubcomponent secondActivitySubcomponent, ChannelsFragment fragment) {
            this.appComponent = appComponent;
            this.secondActivitySubcomponent = secondActivitySubcomponent;
        }

        private ChannelsFragment injectChannelsFragment(ChannelsFragment fragment) {
            BaseFragmentMembersInjector.injectAndroidInjector(fragment, SecondActivitySubcomponent.getInjector(secondActivitySubcomponent));
            BaseFragmentMembersInjector.injectBundleFieldBinder(fragment, (BundleFieldBinder) AppComponentImpl.getDProviderBig(appComponent).get());
            return fragment;
        }

        public void inject(ChannelsFragment fragment) {
            injectChannelsFragment(fragment);
        }

        @Override
        public void p(Object instance) {
            inject((ChannelsFragment) instance);
        }
    }

    private static final class GowinFragmentInjectorFactory implements GowinChallengeFragmentInjector.Factory {
        private final AppComponentImpl appComponent;
        private final ChallengeActivityComponent challengeActivityComponent;

        private GowinFragmentInjectorFactory(AppComponentImpl appComponent, ChallengeActivityComponent challengeActivityComponent) {
            this.appComponent = appComponent;
            this.challengeActivityComponent = challengeActivityComponent;
        }

        @Override
        public J4.b_2 a(Object instance) {
            return create((GowinChallengeFragment) instance);
        }

        public GowinChallengeFragmentInjector create(GowinChallengeFragment fragment) {
            L4.e_2.b(fragment);
            return new GowinFragmentInjector(appComponent, challengeActivityComponent, fragment);
        }
    }

    private static final class ChallengeActivityComponentFactory implements ChallengeActivityInjector.Factory {
        private final AppComponentImpl appComponent;

        private ChallengeActivityComponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public J4.b_2 a(Object instance) {
            return create((ChallengeActivity) instance);
        }

        public ChallengeActivityInjector create(ChallengeActivity activity) {
            L4.e_2.b(activity);
            return new ChallengeActivityComponent(appComponent, activity);
        }
    }

    private static final class WebActivityComponentFactory implements WebActivityInjector.Factory {
        private final AppComponentImpl appComponent;

        private WebActivityComponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public J4.b_2 a(Object instance) {
            return create((WebActivity) instance);
        }

        public WebActivityInjector create(WebActivity activity) {
            L4.e_2.b(activity);
            return new WebActivityComponent(appComponent, activity);
        }
    }

    private static final class QuizActivityComponentFactory implements QuizActivityInjector.Factory {
        private final AppComponentImpl appComponent;

        private QuizActivityComponentFactory(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public J4.b_2 a(Object instance) {
            return create((QuizActivity) instance);
        }

        public QuizActivityInjector create(QuizActivity activity) {
            L4.e_2.b(activity);
            return new QuizActivitySubcomponent(appComponent, activity);
        }
    }

    private static final class InvoiceFragmentComponentFactory implements InvoiceFragmentInjector.Factory {
        private final AppComponentImpl appComponent;
        private final SecondActivitySubcomponent secondActivitySubcomponent;

        private InvoiceFragmentComponentFactory(AppComponentImpl appComponent, SecondActivitySubcomponent secondActivitySubcomponent) {
            this.appComponent = appComponent;
            this.secondActivitySubcomponent = secondActivitySubcomponent;
        }

        @Override
        public J4.b_2 a(Object instance) {
            return create((InvoiceFragment) instance);
        }

        public InvoiceFragmentInjector create(InvoiceFragment fragment) {
            L4.e_2.b(fragment);
            return new InvoiceFragmentComponent(appComponent, secondActivitySubcomponent, fragment);
        }
    }

    public static AppComponent.Builder builder() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder extends AppComponent.Builder {
        private AppConfig appConfig;
        private MtcApp app;

        @Override
        public AppComponent build() {
            L4.e_2.a(appConfig, AppConfig.class);
            L4.e_2.a(app, MtcApp.class);
            return new AppComponentImpl(new ServiceModule(), new NetworkModule(), new AppModule(), appConfig, app);
        }

        @Override
        public ComponentBuilder application(MtcApp app) {
            this.app = (MtcApp) L4.e_2.b(app);
            return this;
        }

        @Override
        public ComponentBuilder appConfig(AppConfig appConfig) {
            this.appConfig = (AppConfig) L4.e_2.b(appConfig);
            return this;
        }
    }

    private static final class AppComponentImpl implements AppComponent {
        private L4.f_2 retrofitProvider;
        private L4.f_2 databaseProvider;
        private L4.f_2 dataCacheProvider;
        private L4.f_2 clockProvider;
        private L4.f_2 settingsProvider;
        private L4.f_2 analyticsProvider;
        private L4.f_2 loginActivityInjectorFactoryProvider;
        private L4.f_2 mainActivityInjectorFactoryProvider;
        private L4.f_2 secondActivityInjectorFactoryProvider;
        private L4.f_2 settingsActivityInjectorFactoryProvider;
        private L4.f_2 mapActivityInjectorFactoryProvider;
        private L4.f_2 quizActivityInjectorFactoryProvider;
        private L4.f_2 webActivityInjectorFactoryProvider;
        private L4.f_2 challengeActivityInjectorFactoryProvider;
        private L4.f_2 appConfigProvider;
        private L4.f_2 sharedPreferencesProvider;
        private L4.f_2 storageProvider;
        private L4.f_2 contextProvider;
        private L4.f_2 resourcesProvider;
        private L4.f_2 connectivityProvider;
        private L4.f_2 accountManagerProvider;
        private L4.f_2 loggingInterceptorProvider;
        private L4.f_2 userDataProvider;
        private L4.f_2 mtcAppProvider;
        private L4.f_2 notificationHelperProvider;
        private L4.f_2 localeHelperProvider;
        private L4.f_2 jsonParserProvider;
        private L4.f_2 cacheInterceptorProvider;
        private L4.f_2 authInterceptorProvider;
        private L4.f_2 httpClientProvider;
        private final AppComponentImpl self = this;
        private final AppModule appModule;

        private AppComponentImpl(ServiceModule serviceModule, NetworkModule networkModule, AppModule appModule, AppConfig appConfig, MtcApp app) {
            this.appModule = appModule;
            initialize(serviceModule, networkModule, appModule, appConfig, app);
        }

        // Wires the provider graph; scoped bindings are wrapped once and then shared.
        private void initialize(ServiceModule serviceModule, NetworkModule networkModule, AppModule appModule, AppConfig appConfig, MtcApp app) {
            loginActivityInjectorFactoryProvider = new L4.f_2() {
                @Override
                public LoginActivityInjector.Factory get() {
                    return new LoginActivityComponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            mainActivityInjectorFactoryProvider = new L4.f_2() {
                @Override
                public MainActivityInjector.Factory get() {
                    return new MainActivityComponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            secondActivityInjectorFactoryProvider = new L4.f_2() {
                @Override
                public SecondActivityInjector.Factory get() {
                    return new SecondActivityComponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            settingsActivityInjectorFactoryProvider = new L4.f_2() {
                @Override
                public SettingsActivityInjector.Factory get() {
                    return new SettingsActivityComponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            mapActivityInjectorFactoryProvider = new L4.f_2() {
                @Override
                public MapActivityInjector.Factory get() {
                    return new MapActivityComponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            quizActivityInjectorFactoryProvider = new L4.f_2() {
                @Override
                public QuizActivityInjector.Factory get() {
                    return new QuizActivityComponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            webActivityInjectorFactoryProvider = new L4.f_2() {
                @Override
                public WebActivityInjector.Factory get() {
                    return new WebActivityComponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            challengeActivityInjectorFactoryProvider = new L4.f_2() {
                @Override
                public ChallengeActivityInjector.Factory get() {
                    return new ChallengeActivityComponentFactory(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            L4.f_2 prefsProvider = sharedPreferencesProvider = L4.b_2.b(SharedPreferencesFactory.create(appModule, appConfigProvider = L4.d_2.a(appConfig)));
            resourcesProvider = L4.b_2.b(ResourcesFactory.create(appModule, contextProvider = ContextFactory.create(appModule, storageProvider = L4.b_2.b(StorageFactory.create(appModule, appConfigProvider, prefsProvider)))));
            connectivityProvider = L4.b_2.b(ConnectivityFactory.create(appModule, contextProvider));
            accountManagerProvider = L4.b_2.b(AccountManagerFactory.create(appModule, contextProvider));
            loggingInterceptorProvider = L4.b_2.b(LoggingInterceptorFactory.create(networkModule));
            userDataProvider = L4.b_2.b(UserDataFactory.create(appModule, contextProvider));
            notificationHelperProvider = L4.b_2.b(NotificationHelperFactory.create(serviceModule, mtcAppProvider = L4.d_2.a(app)));
            localeHelperProvider = L4.b_2.b(LocaleHelperFactory.create(serviceModule, contextProvider));
            L4.f_2 jsonProvider = jsonParserProvider = L4.b_2.b(JsonParserFactory.create(serviceModule));
            cacheInterceptorProvider = L4.b_2.b(CacheInterceptorFactory.create(networkModule, sharedPreferencesProvider, jsonProvider));
            L4.f_2 authProvider = authInterceptorProvider = L4.b_2.b(AuthInterceptorFactory.create(appModule, storageProvider));
            L4.f_2 clientProvider = httpClientProvider = L4.b_2.b(HttpClientFactory.create(networkModule, contextProvider, jsonParserProvider, authProvider));
            retrofitProvider = L4.b_2.b(RetrofitFactory.create(networkModule, cacheInterceptorProvider, clientProvider, jsonParserProvider));
            databaseProvider = L4.b_2.b(DatabaseFactory.create(appModule, contextProvider));
            dataCacheProvider = L4.b_2.b(DataCacheFactory.create(appModule, jsonParserProvider, contextProvider));
            clockProvider = L4.b_2.b(ClockFactory.create(appModule));
            settingsProvider = L4.b_2.b(SettingsFactory.create(serviceModule, sharedPreferencesProvider));
            analyticsProvider = L4.b_2.b(AnalyticsFactory.create(serviceModule));
        }

        private ChallengePresenter injectChallengePresenter(ChallengePresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private ItemEditPresenter injectItemEditPresenter(ItemEditPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private HomePagePresenter injectHomePagePresenter(HomePagePresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private GiftListPresenter injectGiftListPresenter(GiftListPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private FeedbackPresenter2 injectFeedbackPresenter2(FeedbackPresenter2 presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private FilterPresenter injectFilterPresenter(FilterPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private NotificationHandler injectNotificationHandler(NotificationHandler handler) {
            NotificationHandlerMembersInjector.injectContext(handler, provideContext());
            NotificationHandlerMembersInjector.injectNotificationHelper(handler, (NotificationHelper) notificationHelperProvider.get());
            NotificationHandlerMembersInjector.injectAccountManager(handler, (AccountManager) accountManagerProvider.get());
            return handler;
        }

        private Map activityInjectorFactories() {
            return ImmutableMap.builderWithExpectedSize(8).put(LoginActivity.class, loginActivityInjectorFactoryProvider).put(MainActivity.class, mainActivityInjectorFactoryProvider)
                    .put(SecondActivity.class, secondActivityInjectorFactoryProvider).put(SettingsActivity.class, settingsActivityInjectorFactoryProvider).put(MapActivity.class, mapActivityInjectorFactoryProvider)
                    .put(QuizActivity.class, quizActivityInjectorFactoryProvider).put(WebActivity.class, webActivityInjectorFactoryProvider).put(ChallengeActivity.class, challengeActivityInjectorFactoryProvider).build();
        }

        private ChannelsPresenter injectChannelsPresenter(ChannelsPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private EsimPresenter injectEsimPresenter(EsimPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private AccountLinkPresenter injectAccountLinkPresenter(AccountLinkPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private InvoiceFilePresenter injectInvoiceFilePresenter(InvoiceFilePresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private ItemsPresenter injectItemsPresenter(ItemsPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private InstallmentListPresenter injectInstallmentListPresenter(InstallmentListPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private SearchPresenter injectSearchPresenter(SearchPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private MtcAccountPresenter injectMtcAccountPresenter(MtcAccountPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private VerifyCodePresenter injectVerifyCodePresenter(VerifyCodePresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private ChallengeViewModel injectChallengeViewModel(ChallengeViewModel viewModel) {
            BasePresenterMembersInjector.injectSharedPreferences(viewModel, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(viewModel, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(viewModel, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(viewModel, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(viewModel, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(viewModel, (NotificationHelper) notificationHelperProvider.get());
            return viewModel;
        }

        private PaymentPresenter2 injectPaymentPresenter2(PaymentPresenter2 presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private SettingsPresenter injectSettingsPresenter(SettingsPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }

        private UnitsPresenter injectUnitsPresenter(UnitsPresenter presenter) {
            BasePresenterMembersInjector.injectSharedPreferences(presenter, (SharedPreferences) sharedPreferencesProvider.get());
            BasePresenterMembersInjector.injectUserData(presenter, (UserData) userDataProvider.get());
            BasePresenterMembersInjector.injectStorage(presenter, (Storage) storageProvider.get());
            BasePresenterMembersInjector.injectAccountManager(presenter, (AccountManager) accountManagerProvider.get());
            BasePresenterMembersInjector.injectDataCache(presenter, (DataCache) dataCacheProvider.get());
            BasePresenterMembersInjector.injectNotificationHelper(presenter, (NotificationHelper) notificationHelperProvider.get());
            return presenter;
        }
    }
}
