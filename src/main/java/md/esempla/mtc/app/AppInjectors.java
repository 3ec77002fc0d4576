/*
 * Builds and holds the app's object graph by hand, in the shape Dagger generates. ComponentBuilder
 * gathers the MtcApp and an optional Context, and build() creates AppComponentImpl, whose
 * constructor wires one Provider per shared dependency. Most providers are memoized with
 * DoubleCheck, so a component hands one SharedPreferences, Gson, SessionManager and so on to every
 * consumer. Activities, fragments and dialogs are injected through a DispatchingAndroidInjector
 * built from a class-keyed map of factories, each wrapping one of the private inject helpers.
 * Presenters, services and helpers are injected through the typed inject overloads or the
 * instanceof chain in inject(Object). Type-specific helpers call the base-class helpers first, so
 * shared members are set before the screen's own ones.
 */
package md.esempla.mtc.app;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.library.nicklibrary.base.activities.BaseBindingActivity;
import com.library.nicklibrary.base.dialogs.BaseBottomSheetFragment;
import com.library.nicklibrary.base.dialogs.BaseDialogFragment;
import com.library.nicklibrary.base.fragment.BaseBindingFragment;
import com.library.nicklibrary.base.fragment.BasePreferenceFragment;
import com.library.nicklibrary.bundling.BundleFieldBinder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import accounts.AccountManager2;
import api.ApiClient;
import api.ApiManager;
import app.account.AuthComponent;
import app.api.ApiRepository;
import app.store.ui.StoreListFragment;
import app.store.ui.StoreMapFragment;
import app.ui.base.BaseActivity;
import auth.SessionManager;
import base.Listener;
import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import images.LanguageContext;
import images.NetworkUtils;
import images.OrientationHelper;
import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.LoginActivityInjector;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.fragments.login.LoginStateInjector;
import md.esempla.mtc.fragments.login.NavigationTarget;
import md.esempla.mtc.fragments.mainPages.ChangeFormFragment;
import md.esempla.mtc.fragments.mainPages.MainPagesGsonInjector;
import md.esempla.mtc.fragments.secondPages.DocumentsFragment;
import md.esempla.mtc.fragments.secondPages.SecondPagesFlagInjector;
import md.esempla.mtc.fragments.secondPages.SecondPagesMixedInjector;
import md.esempla.mtc.fragments.secondPages.StatisticFragment;
import md.esempla.mtc.activities.MainActivityInjector;
import md.esempla.mtc.activities.MapActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.activities.SecondActivityInjector;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.activities.models.PreferenceRepository;
import md.esempla.mtc.activities.models.PreferencesInjector;
import md.esempla.mtc.core.InstanceIdService;
import md.esempla.mtc.core.PushMessageService;
import md.esempla.mtc.fragments.FragmentInjector;
import md.esempla.mtc.fragments.WebViewFragment;
import md.esempla.mtc.fragments.challenge.gowin.ChallengeViewModel;
import md.esempla.mtc.fragments.challenge.gowin.GoWinChallengeFragment;
import md.esempla.mtc.fragments.challenge.gowin.GowinChallengeFragment;
import md.esempla.mtc.fragments.challenge.gowin.GowinInjector;
import md.esempla.mtc.fragments.challenge.gowin.GowinPreferencesInjector;
import md.esempla.mtc.fragments.login.LoginAccountInjector;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.fragments.login.UnlockFragment;
import md.esempla.mtc.fragments.login.LoginInjector;
import md.esempla.mtc.fragments.login.LoginPreferencesInjector;
import md.esempla.mtc.fragments.login.PasswordResetFragment;
import md.esempla.mtc.fragments.login.SplashFragment;
import md.esempla.mtc.fragments.login.presenters.LoginPresenter;
import md.esempla.mtc.fragments.login.presenters.PasswordResetPresenter;
import md.esempla.mtc.fragments.login.presenters.RegistrationPresenter;
import md.esempla.mtc.fragments.mainPages.AccountListDialog;
import md.esempla.mtc.fragments.mainPages.AccountPageFragment;
import md.esempla.mtc.fragments.mainPages.AccountSelectDialog;
import md.esempla.mtc.fragments.mainPages.ClientListDialog;
import md.esempla.mtc.fragments.mainPages.DataPlanDialog;
import md.esempla.mtc.fragments.mainPages.GiftPromoDialog;
import md.esempla.mtc.fragments.mainPages.GiftScratchDialog;
import md.esempla.mtc.fragments.mainPages.HistoryDialog;
import md.esempla.mtc.fragments.mainPages.HistoryListDialog;
import md.esempla.mtc.fragments.mainPages.ImagePickerDialog;
import md.esempla.mtc.fragments.mainPages.MainPagesAccountInjector;
import md.esempla.mtc.fragments.mainPages.MainPagesFlagInjector;
import md.esempla.mtc.fragments.mainPages.MainPagesFlagInjector2;
import md.esempla.mtc.fragments.mainPages.MainPagesFragment;
import md.esempla.mtc.fragments.mainPages.MainPagesInjector;
import md.esempla.mtc.fragments.mainPages.MainPagesPreferencesInjector;
import md.esempla.mtc.fragments.mainPages.MainPagesSettingsInjector;
import md.esempla.mtc.fragments.mainPages.MainPagesViewInjector;
import md.esempla.mtc.fragments.mainPages.MatchPagerDialog;
import md.esempla.mtc.fragments.mainPages.OptionsDialogFragment;
import md.esempla.mtc.fragments.mainPages.PayAllFragment;
import md.esempla.mtc.fragments.mainPages.PaymentDialog;
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment;
import md.esempla.mtc.fragments.mainPages.PhoneInputDialog;
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment;
import md.esempla.mtc.fragments.mainPages.SurveyDialogFragment;
import md.esempla.mtc.fragments.mainPages.presenters.AccountLinkPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.AccountPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.ClientServicesPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.FeedbackPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PhotoFeedbackPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.GiftListPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.GiftPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.HomePagePresenter;
import md.esempla.mtc.fragments.mainPages.presenters.ItemEditPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.UnlockPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MainPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MainPagesPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MtcAccountPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PaymentPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PaymentDialogPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.SettingsPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.SurveyPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.VerifyCodePresenter;
import md.esempla.mtc.fragments.map.presenters.MapPresenter;
import md.esempla.mtc.fragments.map.presenters.StoreGroupPresenter;
import md.esempla.mtc.fragments.quiz.QuizActivity;
import md.esempla.mtc.fragments.quiz.QuizActivityInjector;
import md.esempla.mtc.fragments.quiz.QuizViewModel;
import md.esempla.mtc.fragments.quiz.fragments.QuizFragment;
import md.esempla.mtc.fragments.secondPages.AccountActionDialogFragment;
import md.esempla.mtc.fragments.secondPages.AccountOptionsFragment;
import md.esempla.mtc.fragments.secondPages.ChallengeFragment;
import md.esempla.mtc.fragments.secondPages.ChannelsFragment;
import md.esempla.mtc.fragments.secondPages.EsimFragment;
import md.esempla.mtc.fragments.secondPages.EsimSettingsFragment;
import md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment;
import md.esempla.mtc.fragments.secondPages.EsimShareDialog;
import md.esempla.mtc.fragments.secondPages.HistoryFragment;
import md.esempla.mtc.fragments.secondPages.InstallmentDetailFragment;
import md.esempla.mtc.fragments.secondPages.InstallmentListFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceChartFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceFileDialog;
import md.esempla.mtc.fragments.secondPages.InvoiceFragment;
import md.esempla.mtc.fragments.secondPages.IssueRequestFragment;
import md.esempla.mtc.fragments.secondPages.PackagesFragment;
import md.esempla.mtc.fragments.secondPages.PortNumberDialog;
import md.esempla.mtc.fragments.secondPages.PortNumberFragment;
import md.esempla.mtc.fragments.secondPages.PortNumberPickerDialog;
import md.esempla.mtc.fragments.secondPages.RoamingRatesFragment;
import md.esempla.mtc.fragments.secondPages.SecondPagesInjector;
import md.esempla.mtc.fragments.secondPages.SecondPagesPreferencesInjector;
import md.esempla.mtc.fragments.secondPages.SecondPagesPreferencesInjector2;
import md.esempla.mtc.fragments.secondPages.SecondPagesViewInjector;
import md.esempla.mtc.fragments.secondPages.ServiceUnitsFragment;
import md.esempla.mtc.fragments.secondPages.TransactionsFragment;
import md.esempla.mtc.fragments.secondPages.presenters.BalancePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.BillingPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ChallengePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ChannelsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ContractsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.EsimPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.HistoryPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InstallmentListPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InvoiceFilePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InvoicesPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.IssueRequestPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.PortNumberListPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.PortNumberPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ItemsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.NotificationsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.OptionsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.RoamingRatesPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ServicesPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.TariffsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.UnitsPresenter;
import md.esempla.mtc.fragments.settings.AboutDialog;
import md.esempla.mtc.fragments.settings.MessageDetailFragment;
import md.esempla.mtc.fragments.settings.SettingsFragment;
import md.esempla.mtc.fragments.settings.SettingsFragmentInjector;
import md.esempla.mtc.fragments.settings.SettingsInjector;
import md.esempla.mtc.fragments.settings.presenters.LanguagePresenter;
import md.esempla.mtc.fragments.settings.presenters.MessagePresenter;
import md.esempla.mtc.view.DrawerController;
import md.esempla.mtc.view.EditTextDialog;
import md.esempla.mtc.view.PromoBannerCarousel;
import md.esempla.mtc.view.PromoChallengeCarousel;
import md.esempla.mtc.view.TutorialHelper;
import navigation.AppNavigator;
import net.ComponentProvider;

/*
 * Dependency graph of the app: builds the application component and the
 * per-screen injectors for activities and fragments.
 */
public abstract class AppInjectors {

    /**
     * Each call returns a new, empty builder. application (or setApp or setNetComponent) must be
     * called before build; context is optional.
     */
    public static AppComponent.Builder builder() {
        return new ComponentBuilder();
    }

    /**
     * Keeps the component inputs between calls. The setters return this so they can be chained,
     * and a later call to the same setter overwrites the earlier value.
     */
    private static final class ComponentBuilder extends AppComponent.Builder {
        /**
         * Required: build fails while this is still null.
         */
        private MtcApp app;
        /**
         * Optional: when left null, build uses the application as the context.
         */
        private Context context;

        @Override
        public AppComponent build() {
            // Throws IllegalStateException naming MtcApp when no setter that stores the
            // application was called, so a component never exists without it.
            Preconditions.checkBuilderRequirement(app, MtcApp.class);
            // The fallback compiles because MtcApp is itself a Context. For example,
            // builder().application(app).build() makes the context provider return app, while
            // adding context(base) makes it return base instead.
            return new AppComponentImpl(app, context != null ? context : app);
        }

        @Override
        public ComponentBuilder application(MtcApp app) {
            // checkNotNull throws NullPointerException on a null argument, so the failure points
            // at this setter rather than at build.
            this.app = Preconditions.checkNotNull(app);
            return this;
        }

        @Override
        public ComponentBuilder context(Context context) {
            // A null context fails here with NullPointerException; it does not silently fall back
            // to the application in build.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public ComponentBuilder setApp(MtcApp _app) {
            // Same effect as application, including the null check.
            return application(_app);
        }

        // The component provider is the application that hosts the component.
        @Override
        public ComponentBuilder setNetComponent(ComponentProvider netComponent) {
            // The cast throws ClassCastException for any ComponentProvider that is not an MtcApp;
            // a null argument fails earlier, in checkNotNull.
            return application((MtcApp) Preconditions.checkNotNull(netComponent));
        }
    }

    /**
     * The constructor fills every provider field once, and the inject methods only read those
     * fields, so the graph stays fixed for the component's lifetime.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Plain instance providers for the builder inputs: get returns exactly the objects passed
         * to build, with no caching layer.
         */
        private Provider<MtcApp> mtcAppProvider;
        private Provider<Context> contextProvider;
        /**
         * Every provider from here down is wrapped by scoped in initialize, so within this
         * component its get returns the same object on every call.
         */
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<AccountManager> accountManagerProvider;
        private Provider<Gson> gsonProvider;
        private Provider<LanguageContext> languageContextProvider;
        private Provider<NetworkUtils> networkUtilsProvider;
        private Provider<SessionManager> sessionManagerProvider;
        private Provider<ApiRepository> apiRepositoryProvider;
        private Provider<FirebaseRemoteConfig> remoteConfigProvider;
        private Provider<TutorialHelper> tutorialHelperProvider;
        private Provider<BundleFieldBinder> bundleFieldBinderProvider;
        private Provider<NotificationManagerCompat> notificationManagerProvider;
        /**
         * Supplies the injector for activities, fragments and dialogs; the class-to-factory map it
         * uses is built once, on its first get.
         */
        private Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

        private AppComponentImpl(MtcApp app, Context context) {
            // Because the wiring happens in the constructor, no inject call can see a null
            // provider field.
            initialize(app, context);
        }

        private static <T> Provider<T> scoped(Provider<T> provider) {
            // DoubleCheck calls the wrapped provider on the first get only and caches the result.
            // It locks, so two threads racing on that first call still share one instance.
            return DoubleCheck.provider(provider);
        }

        // Wires the provider graph; scoped bindings are wrapped once and then shared.
        private void initialize(MtcApp app, Context context) {
            // InstanceFactory.create rejects null. Both values are already non-null here, because
            // build checks the app and uses it for the context when none was given.
            mtcAppProvider = InstanceFactory.create(app);
            contextProvider = InstanceFactory.create(context);
            // Each lambda reads other provider fields when get is first called, not when it is
            // assigned. The assignments can therefore come in any order, as long as all of them
            // finish inside the constructor.
            sharedPreferencesProvider = scoped(() -> PreferenceManager.getDefaultSharedPreferences(contextProvider.get()));
            accountManagerProvider = scoped(() -> AccountManager.get(contextProvider.get()));
            gsonProvider = scoped(Gson::new);
            // The language tag comes from the default_language preference, or from
            // OrientationHelper.getDefaultLanguage() when that key is absent. Because the result
            // is cached, a later change to the preference does not alter the LanguageContext this
            // component hands out: every consumer gets the context built from the value read on
            // the first get.
            languageContextProvider = scoped(() -> LanguageContext.create(
                    sharedPreferencesProvider.get().getString("default_language", OrientationHelper.getDefaultLanguage()),
                    contextProvider.get()));
            networkUtilsProvider = scoped(() -> new NetworkUtils(contextProvider.get()));
            // The session manager and the API repository are built from the MtcApp itself, not
            // from the context, which may be a separate object.
            sessionManagerProvider = scoped(() -> new SessionManager(mtcAppProvider.get()));
            apiRepositoryProvider = scoped(() -> new ApiRepository(mtcAppProvider.get()));
            // getInstance returns the remote config of the default Firebase app; caching it here
            // fixes one instance for every consumer of this component.
            remoteConfigProvider = scoped(FirebaseRemoteConfig::getInstance);
            // Built from the shared SharedPreferences, so the tutorial helper reads and writes the
            // same default preferences as every other consumer.
            tutorialHelperProvider = scoped(() -> new TutorialHelper(sharedPreferencesProvider.get()));
            bundleFieldBinderProvider = scoped(BundleFieldBinder::new);
            notificationManagerProvider = scoped(() -> NotificationManagerCompat.from(contextProvider.get()));
            // The second argument is the string-keyed factory map, left empty, so only the
            // class-keyed entries from activityInjectorFactories are consulted.
            dispatchingAndroidInjectorProvider = scoped(() -> DispatchingAndroidInjector_Factory.newInstance(
                    activityInjectorFactories(), Collections.emptyMap()));
        }

        // One injector factory for each activity, fragment and dialog that asks for injection
        // (AndroidInjection / AndroidSupportInjection), keyed by its class.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
            // LinkedHashMap keeps registration order. Registering a class twice would replace its
            // earlier entry, because put overwrites by key.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
            // Activities
            bind(map, LoginActivity.class, this::injectLoginActivity);
            bind(map, MainActivity.class, this::injectMainActivity);
            bind(map, WebActivity.class, this::injectBaseActivity);
            bind(map, ChallengeActivity.class, this::injectBaseActivity);
            bind(map, SecondActivity.class, this::injectSecondActivity);
            bind(map, SettingsActivity.class, this::injectBaseActivity);
            bind(map, MapActivity.class, this::injectBaseActivity);
            // QuizActivity skips injectBaseActivity, so it gets no session manager or network
            // utils, only the serializer and the language context.
            bind(map, QuizActivity.class, this::injectQuizActivity);
            // Fragments
            bind(map, WebViewFragment.class, this::injectWebViewFragment);
            // GowinChallengeFragment and GoWinChallengeFragment are distinct classes whose names
            // differ only in case; each has its own helper and its own members.
            bind(map, GowinChallengeFragment.class, this::injectGowinChallengeFragment);
            bind(map, GoWinChallengeFragment.class, this::injectGoWinChallengeFragment);
            // Written with its full package because the simple name ChallengeFragment in this file
            // refers to the class imported from secondPages, which is registered separately below.
            bind(map, md.esempla.mtc.fragments.challenge.gowin.ChallengeFragment.class, this::injectFragment);
            bind(map, LoginFragment.class, this::injectLoginFragment);
            bind(map, UnlockFragment.class, this::injectUnlockFragment);
            bind(map, SplashFragment.class, this::injectSplashFragment);
            // Fragments bound to injectFragment receive only the dispatching injector and the
            // serializer, with no screen-specific members.
            bind(map, PasswordResetFragment.class, this::injectFragment);
            bind(map, NavigationTarget.class, this::injectNavigationTarget);
            bind(map, ChangeFormFragment.class, this::injectChangeFormFragment);
            bind(map, DocumentsFragment.class, this::injectDocumentsFragment);
            bind(map, StatisticFragment.class, this::injectStatisticFragment);
            bind(map, MainPagesFragment.class, this::injectMainPagesFragment);
            bind(map, AccountPageFragment.class, this::injectAccountPageFragment);
            bind(map, PayAllFragment.class, this::injectPayAllFragment);
            bind(map, AccountOptionsFragment.class, this::injectAccountOptionsFragment);
            bind(map, ChallengeFragment.class, this::injectChallengeFragment);
            bind(map, ChannelsFragment.class, this::injectFragment);
            bind(map, EsimFragment.class, this::injectFragment);
            bind(map, EsimSettingsFragment.class, this::injectFragment);
            bind(map, HistoryFragment.class, this::injectFragment);
            bind(map, InstallmentDetailFragment.class, this::injectFragment);
            bind(map, InstallmentListFragment.class, this::injectFragment);
            bind(map, InvoiceChartFragment.class, this::injectFragment);
            bind(map, InvoiceFragment.class, this::injectFragment);
            bind(map, IssueRequestFragment.class, this::injectFragment);
            bind(map, PackagesFragment.class, this::injectPackagesFragment);
            bind(map, PortNumberFragment.class, this::injectPortNumberFragment);
            bind(map, RoamingRatesFragment.class, this::injectFragment);
            bind(map, ServiceUnitsFragment.class, this::injectFragment);
            bind(map, TransactionsFragment.class, this::injectFragment);
            bind(map, MessageDetailFragment.class, this::injectFragment);
            bind(map, QuizFragment.class, this::injectFragment);
            bind(map, StoreListFragment.class, this::injectFragment);
            bind(map, StoreMapFragment.class, this::injectFragment);
            // SettingsFragment goes through injectPreferenceFragment rather than injectFragment,
            // so it receives a navigator and no dispatching injector.
            bind(map, SettingsFragment.class, this::injectSettingsFragment);
            // Dialogs
            bind(map, AboutDialog.class, this::injectAboutDialog);
            bind(map, AccountSelectDialog.class, this::injectAccountSelectDialog);
            bind(map, GiftPromoDialog.class, this::injectGiftPromoDialog);
            bind(map, GiftScratchDialog.class, this::injectGiftScratchDialog);
            bind(map, MatchPagerDialog.class, this::injectMatchPagerDialog);
            // Classes bound to injectDialog must extend BaseDialogFragment and those bound to
            // injectSheet must extend BaseBottomSheetFragment, or the method reference does not
            // compile. Both receive the same two members.
            bind(map, AccountListDialog.class, this::injectDialog);
            bind(map, AccountActionDialogFragment.class, this::injectDialog);
            bind(map, ClientListDialog.class, this::injectDialog);
            bind(map, EditTextDialog.class, this::injectDialog);
            bind(map, EsimSetupDialogFragment.class, this::injectDialog);
            bind(map, EsimShareDialog.class, this::injectDialog);
            bind(map, HistoryListDialog.class, this::injectDialog);
            bind(map, ImagePickerDialog.class, this::injectDialog);
            bind(map, PortNumberPickerDialog.class, this::injectDialog);
            bind(map, RatingDialogFragment.class, this::injectDialog);
            bind(map, SurveyDialogFragment.class, this::injectDialog);
            bind(map, DataPlanDialog.class, this::injectSheet);
            bind(map, HistoryDialog.class, this::injectSheet);
            bind(map, InvoiceFileDialog.class, this::injectSheet);
            bind(map, OptionsDialogFragment.class, this::injectSheet);
            bind(map, PaymentDialog.class, this::injectSheet);
            bind(map, PaymentDialogFragment.class, this::injectSheet);
            bind(map, PhoneInputDialog.class, this::injectSheet);
            bind(map, PortNumberDialog.class, this::injectSheet);
            return map;
        }

        /**
         * The type parameter ties each class key to an injector for that same type, so pairing a
         * class with a helper for an unrelated type does not compile. The factory ignores the
         * instance it is given and returns the same injector every time, and the provider returns
         * the same factory. When a helper runs as AndroidInjector.inject, its return value is
         * discarded.
         */
        private static <T> void bind(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type, AndroidInjector<T> injector) {
            AndroidInjector.Factory<T> factory = instance -> injector;
            map.put(type, () -> factory);
        }

        // Base classes

        private void injectBindingActivity(BaseBindingActivity activity) {
            // Reached only through injectBaseActivity; QuizActivity sets the same serializer
            // member itself.
            activity.setSerializer(bundleFieldBinderProvider.get());
        }

        private void injectBaseActivity(BaseActivity activity) {
            // Binding-level members are set first, then the three shared helpers; each activity
            // helper that calls this does so before its own setters.
            injectBindingActivity(activity);
            activity.setLanguageContext(languageContextProvider.get());
            activity.setSessionManager(sessionManagerProvider.get());
            activity.setNetworkUtils(networkUtilsProvider.get());
        }

        private void injectFragment(BaseBindingFragment<?> fragment) {
            // When the injection arrived through the dispatching injector, that injector's get has
            // already returned, so this call gets the cached instance rather than building a new
            // one.
            fragment.setInjector(dispatchingAndroidInjectorProvider.get());
            fragment.setSerializer(bundleFieldBinderProvider.get());
        }

        private void injectDialog(BaseDialogFragment<?> dialog) {
            // Dialogs and sheets receive the injector by direct field assignment rather than a
            // setter. Apart from the parameter type, injectSheet matches this method.
            dialog.dispatchingInjector = dispatchingAndroidInjectorProvider.get();
            dialog.setSerializer(bundleFieldBinderProvider.get());
        }

        private void injectSheet(BaseBottomSheetFragment<?> dialog) {
            dialog.dispatchingInjector = dispatchingAndroidInjectorProvider.get();
            dialog.setSerializer(bundleFieldBinderProvider.get());
        }

        private void injectPreferenceFragment(BasePreferenceFragment fragment) {
            fragment.setSerializer(bundleFieldBinderProvider.get());
            // A new AppNavigator is created on each call, so, unlike the other members, it is not
            // shared between fragments.
            fragment.setNavigator(new AppNavigator());
        }

        private void injectAuthComponent(AuthComponent component) {
            // All six members come from scoped providers, so every presenter shares the same
            // session manager, account manager, preferences, language context, repository and
            // network utils. Each presenter overload and the AuthComponent branch of
            // inject(Object) end here.
            component.setManager(sessionManagerProvider.get());
            component.setAccountManager(accountManagerProvider.get());
            component.setPreferences(sharedPreferencesProvider.get());
            component.setLanguageContext(languageContextProvider.get());
            component.setRepository(apiRepositoryProvider.get());
            component.setNetworkUtils(networkUtilsProvider.get());
        }

        // Activities

        private LoginActivity injectLoginActivity(LoginActivity activity) {
            injectBaseActivity(activity);
            // Static helpers on LoginActivityInjector write the activity's own fields only after
            // the base members are in place.
            LoginActivityInjector.injectAccountManager(activity, accountManagerProvider.get());
            LoginActivityInjector.injectGson(activity, gsonProvider.get());
            LoginActivityInjector.injectPreferences(activity, sharedPreferencesProvider.get());
            LoginActivityInjector.injectRemoteConfig(activity, remoteConfigProvider.get());
            return activity;
        }

        private MainActivity injectMainActivity(MainActivity activity) {
            injectBaseActivity(activity);
            // MainActivity gets the base members plus only preferences and remote config;
            // SecondActivity below gets the same set.
            MainActivityInjector.injectPreferences(activity, sharedPreferencesProvider.get());
            MainActivityInjector.injectRemoteConfig(activity, remoteConfigProvider.get());
            return activity;
        }

        private SecondActivity injectSecondActivity(SecondActivity activity) {
            injectBaseActivity(activity);
            SecondActivityInjector.injectPreferences(activity, sharedPreferencesProvider.get());
            SecondActivityInjector.injectRemoteConfig(activity, remoteConfigProvider.get());
            return activity;
        }

        private QuizActivity injectQuizActivity(QuizActivity activity) {
            // Sets the serializer directly instead of through injectBindingActivity; the resulting
            // member is the same.
            activity.setSerializer(bundleFieldBinderProvider.get());
            QuizActivityInjector.setLanguageContext(activity, languageContextProvider.get());
            return activity;
        }

        // Fragments

        private WebViewFragment injectWebViewFragment(WebViewFragment fragment) {
            // Every fragment helper except injectSettingsFragment calls injectFragment first, so
            // the shared members are set before the screen-specific ones.
            injectFragment(fragment);
            FragmentInjector.setAccountManager(fragment, accountManagerProvider.get());
            FragmentInjector.setGson(fragment, gsonProvider.get());
            FragmentInjector.setLanguageContext(fragment, languageContextProvider.get());
            return fragment;
        }

        private GowinChallengeFragment injectGowinChallengeFragment(GowinChallengeFragment fragment) {
            // Only the language context is added on top of the base fragment members.
            injectFragment(fragment);
            GowinInjector.setLanguageContext(fragment, languageContextProvider.get());
            return fragment;
        }

        private GoWinChallengeFragment injectGoWinChallengeFragment(GoWinChallengeFragment fragment) {
            injectFragment(fragment);
            // Unlike the similarly named helper above, this one adds the shared preferences
            // instead of the language context.
            GowinPreferencesInjector.setPreferences(fragment, sharedPreferencesProvider.get());
            return fragment;
        }

        private NavigationTarget injectNavigationTarget(NavigationTarget fragment) {
            injectFragment(fragment);
            // The only extra member is the shared SessionManager, set through the static
            // LoginStateInjector helper.
            LoginStateInjector.setSessionManager(fragment, sessionManagerProvider.get());
            return fragment;
        }

        private ChangeFormFragment injectChangeFormFragment(ChangeFormFragment fragment) {
            // The shared SessionManager, AccountManager and Gson go through the static
            // MainPagesGsonInjector helpers after the base fragment members.
            injectFragment(fragment);
            MainPagesGsonInjector.setSessionManager(fragment, sessionManagerProvider.get());
            MainPagesGsonInjector.setAccountManager(fragment, accountManagerProvider.get());
            MainPagesGsonInjector.setGson(fragment, gsonProvider.get());
            return fragment;
        }

        private DocumentsFragment injectDocumentsFragment(DocumentsFragment fragment) {
            injectFragment(fragment);
            SecondPagesFlagInjector.setLanguageContext(fragment, languageContextProvider.get());
            return fragment;
        }

        private StatisticFragment injectStatisticFragment(StatisticFragment fragment) {
            injectFragment(fragment);
            SecondPagesMixedInjector.setPreferences(fragment, sharedPreferencesProvider.get());
            SecondPagesMixedInjector.setTutorialHelper(fragment, tutorialHelperProvider.get());
            return fragment;
        }

        private LoginFragment injectLoginFragment(LoginFragment fragment) {
            // The login fragment gets four extras; setTapManager receives the shared
            // TutorialHelper.
            injectFragment(fragment);
            LoginInjector.setLanguageContext(fragment, languageContextProvider.get());
            LoginInjector.setPreferences(fragment, sharedPreferencesProvider.get());
            LoginInjector.setSessionManager(fragment, sessionManagerProvider.get());
            LoginInjector.setTapManager(fragment, tutorialHelperProvider.get());
            return fragment;
        }

        private UnlockFragment injectUnlockFragment(UnlockFragment fragment) {
            injectFragment(fragment);
            LoginAccountInjector.setSessionManager(fragment, sessionManagerProvider.get());
            LoginAccountInjector.setAccountManager(fragment, accountManagerProvider.get());
            LoginAccountInjector.setGson(fragment, gsonProvider.get());
            LoginAccountInjector.setLanguageContext(fragment, languageContextProvider.get());
            return fragment;
        }

        private SplashFragment injectSplashFragment(SplashFragment fragment) {
            injectFragment(fragment);
            LoginPreferencesInjector.setPreferences(fragment, sharedPreferencesProvider.get());
            LoginPreferencesInjector.setSessionManager(fragment, sessionManagerProvider.get());
            LoginPreferencesInjector.setLanguageContext(fragment, languageContextProvider.get());
            return fragment;
        }

        private MainPagesFragment injectMainPagesFragment(MainPagesFragment fragment) {
            // Receives the shared preferences, SessionManager, LanguageContext and TutorialHelper,
            // in that order, through the MainPagesSettingsInjector setters.
            injectFragment(fragment);
            MainPagesSettingsInjector.setPreferences(fragment, sharedPreferencesProvider.get());
            MainPagesSettingsInjector.setRepository(fragment, sessionManagerProvider.get());
            MainPagesSettingsInjector.setTracker(fragment, languageContextProvider.get());
            MainPagesSettingsInjector.setTapManager(fragment, tutorialHelperProvider.get());
            return fragment;
        }

        private AccountPageFragment injectAccountPageFragment(AccountPageFragment fragment) {
            injectFragment(fragment);
            MainPagesViewInjector.setPreferences(fragment, sharedPreferencesProvider.get());
            MainPagesViewInjector.setTapManager(fragment, tutorialHelperProvider.get());
            MainPagesViewInjector.setStyleResolver(fragment, languageContextProvider.get());
            return fragment;
        }

        private PayAllFragment injectPayAllFragment(PayAllFragment fragment) {
            // The same four shared objects are passed here, through setters with different names
            // on MainPagesInjector.
            injectFragment(fragment);
            MainPagesInjector.setPresenterFactory(fragment, sessionManagerProvider.get());
            MainPagesInjector.setPrefs(fragment, sharedPreferencesProvider.get());
            MainPagesInjector.setFormatHelper(fragment, languageContextProvider.get());
            MainPagesInjector.setTapManager(fragment, tutorialHelperProvider.get());
            return fragment;
        }

        private AccountOptionsFragment injectAccountOptionsFragment(AccountOptionsFragment fragment) {
            injectFragment(fragment);
            SecondPagesViewInjector.setPreferences(fragment, sharedPreferencesProvider.get());
            SecondPagesViewInjector.setTutorialHelper(fragment, tutorialHelperProvider.get());
            SecondPagesViewInjector.setLanguageContext(fragment, languageContextProvider.get());
            return fragment;
        }

        private ChallengeFragment injectChallengeFragment(ChallengeFragment fragment) {
            injectFragment(fragment);
            SecondPagesPreferencesInjector.setPrefs(fragment, sharedPreferencesProvider.get());
            return fragment;
        }

        private PackagesFragment injectPackagesFragment(PackagesFragment fragment) {
            injectFragment(fragment);
            SecondPagesInjector.setPreferences(fragment, sharedPreferencesProvider.get());
            SecondPagesInjector.setLanguageContext(fragment, languageContextProvider.get());
            return fragment;
        }

        private PortNumberFragment injectPortNumberFragment(PortNumberFragment fragment) {
            injectFragment(fragment);
            SecondPagesPreferencesInjector2.setPreferences(fragment, sharedPreferencesProvider.get());
            return fragment;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            // The preference-fragment base path supplies the serializer and a fresh navigator; the
            // settings-specific members are added after it.
            injectPreferenceFragment(fragment);
            SettingsFragmentInjector.setPreferences(fragment, sharedPreferencesProvider.get());
            // Gson is passed as a Lazy. DoubleCheck.lazy defers the lookup until the fragment
            // first calls get, and because gsonProvider is itself scoped, that call yields the
            // same Gson every other consumer receives.
            SettingsFragmentInjector.setGson(fragment, DoubleCheck.lazy(gsonProvider));
            SettingsFragmentInjector.setRemoteConfig(fragment, remoteConfigProvider.get());
            SettingsFragmentInjector.setSessionManager(fragment, sessionManagerProvider.get());
            SettingsFragmentInjector.setTapManager(fragment, tutorialHelperProvider.get());
            return fragment;
        }

        // Dialogs

        private AboutDialog injectAboutDialog(AboutDialog dialog) {
            // Every dialog helper below starts with injectDialog, so the injector and serializer
            // are set before the extras.
            injectDialog(dialog);
            SettingsInjector.setPreferences(dialog, sharedPreferencesProvider.get());
            SettingsInjector.setLanguageContext(dialog, languageContextProvider.get());
            return dialog;
        }

        private AccountSelectDialog injectAccountSelectDialog(AccountSelectDialog dialog) {
            injectDialog(dialog);
            // The account select dialog gets four shared objects; setAccountIdResolver receives
            // the shared SessionManager.
            MainPagesAccountInjector.setPreferences(dialog, sharedPreferencesProvider.get());
            MainPagesAccountInjector.setGson(dialog, gsonProvider.get());
            MainPagesAccountInjector.setAccountManager(dialog, accountManagerProvider.get());
            MainPagesAccountInjector.setAccountIdResolver(dialog, sessionManagerProvider.get());
            return dialog;
        }

        private GiftPromoDialog injectGiftPromoDialog(GiftPromoDialog dialog) {
            injectDialog(dialog);
            MainPagesPreferencesInjector.setPreferences(dialog, sharedPreferencesProvider.get());
            MainPagesPreferencesInjector.setLanguageContext(dialog, languageContextProvider.get());
            return dialog;
        }

        private GiftScratchDialog injectGiftScratchDialog(GiftScratchDialog dialog) {
            injectDialog(dialog);
            // Only the language context is added; MatchPagerDialog below gets the same single
            // extra through a separate helper class.
            MainPagesFlagInjector.setLanguageContext(dialog, languageContextProvider.get());
            return dialog;
        }

        private MatchPagerDialog injectMatchPagerDialog(MatchPagerDialog dialog) {
            injectDialog(dialog);
            MainPagesFlagInjector2.setLanguageContext(dialog, languageContextProvider.get());
            return dialog;
        }

        // Application, services and helpers

        private MtcApp injectMtcApp(MtcApp app) {
            // The first call builds the LanguageContext, which reads preferences through the
            // context provider. When the builder was given no separate context, that context is
            // this same app.
            app.setLanguageContext(languageContextProvider.get());
            return app;
        }

        private void injectAccountStore(AccountManager2 store) {
            // Also used by inject(SessionManager), which compiles only because SessionManager is
            // an AccountManager2; the shared Gson goes to setSerializer.
            store.setContext(contextProvider.get());
            store.setAccountManager(accountManagerProvider.get());
            store.setPreferences(sharedPreferencesProvider.get());
            store.setSerializer(gsonProvider.get());
        }

        private void injectListener(Listener listener) {
            // Also used by inject(ApiRepository), which compiles only because ApiRepository is a
            // Listener.
            listener.setGson(gsonProvider.get());
            listener.setSharedPreferences(sharedPreferencesProvider.get());
            listener.setSessionManager(sessionManagerProvider.get());
            listener.setNetworkUtils(networkUtilsProvider.get());
        }

        /*
         * The app's injector: the application, the presenters and the services that ask for
         * injection by themselves, else the activity or fragment through its injector factory.
         */
        @Override
        public void inject(Object instance) {
            // The first matching branch wins, so an object that implements several of these types
            // gets only the earliest one. For example, a SessionManager is an AccountManager2 and
            // takes the third branch. The typed overloads below are chosen at compile time from
            // the argument's static type; this method runs only when no more specific overload
            // matches, such as for a reference typed as Object.
            if (instance instanceof MtcApp) {
                injectMtcApp((MtcApp) instance);
            } else if (instance instanceof AuthComponent) {
                injectAuthComponent((AuthComponent) instance);
            } else if (instance instanceof AccountManager2) {
                injectAccountStore((AccountManager2) instance);
            } else if (instance instanceof Listener) {
                injectListener((Listener) instance);
            } else {
                // Anything that matches none of the branches must be a class registered in
                // activityInjectorFactories; DispatchingAndroidInjector throws
                // IllegalArgumentException for any other class.
                dispatchingAndroidInjectorProvider.get().inject(instance);
            }
        }

        /**
         * Every presenter overload from here on delegates to injectAuthComponent. That compiles
         * only because each presenter type is an AuthComponent, so all of them share one member
         * set.
         */
        @Override
        public void inject(ClientServicesPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(ItemsPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(NotificationsPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(TariffsPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(ContractsPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(RoamingRatesPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(BillingPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(BalancePresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(EsimPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(InstallmentListPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(InvoiceFilePresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(MtcAccountPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(ServicesPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(UnitsPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(ChannelsPresenter t) {
            injectAuthComponent(t);
        }

        /**
         * The login, verification, registration and password reset presenters get the same six
         * shared members as the account and billing presenters.
         */
        @Override
        public void inject(LoginPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(VerifyCodePresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(RegistrationPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(PasswordResetPresenter passwordResetPresenter) {
            injectAuthComponent(passwordResetPresenter);
        }

        @Override
        public void inject(InvoicesPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(GiftPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(GiftListPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(HistoryPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(PhotoFeedbackPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(LanguagePresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(SettingsPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(StoreGroupPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(OptionsPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(ChallengePresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(HomePagePresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(UnlockPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(AccountPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(MainPagesPresenter t) {
            injectAuthComponent(t);
        }

        /**
         * The challenge view model receives the same six members as the presenters, since it too
         * is an AuthComponent.
         */
        @Override
        public void inject(ChallengeViewModel t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(FeedbackPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(SurveyPresenter t) {
            injectAuthComponent(t);
        }

        // The API manager and client have no injected members.
        @Override
        public void inject(ApiManager t) {
        }

        @Override
        public void inject(ApiClient t) {
        }

        @Override
        public void inject(MainPresenter t) {
            // Same delegation as the other presenter overloads; the main presenter gets no extra
            // member.
            injectAuthComponent(t);
        }

        @Override
        public void inject(PushMessageService t) {
            // The push service gets the shared Gson and account manager plus the
            // NotificationManagerCompat. This is the only place the notification manager provider
            // is read, so that object is created on the first call here.
            t.setGson(gsonProvider.get());
            t.setAccountManager(accountManagerProvider.get());
            t.setNotificationManager(notificationManagerProvider.get());
        }

        @Override
        public void inject(InstanceIdService t) {
            // Its four members come from the same scoped providers the presenters use, so it
            // shares their repository, account manager, Gson and network utils.
            t.setAccountManager(accountManagerProvider.get());
            t.setRepository(apiRepositoryProvider.get());
            t.setGson(gsonProvider.get());
            t.setNetworkUtils(networkUtilsProvider.get());
        }

        @Override
        public void inject(AccountLinkPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(QuizViewModel quizViewModel) {
            // The shared ApiRepository is handed to setListener; no other member is set on the
            // view model.
            quizViewModel.setListener(apiRepositoryProvider.get());
        }

        @Override
        public void inject(DrawerController t) {
            // Both setters receive the same SessionManager object, because the provider is scoped.
            t.setSessionManager(sessionManagerProvider.get());
            t.setBootSessionManager(sessionManagerProvider.get());
            t.setAccountManager(accountManagerProvider.get());
        }

        // The carousels have no injected members.
        @Override
        public void inject(PromoChallengeCarousel t) {
        }

        @Override
        public void inject(MapPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(PaymentPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(PaymentDialogPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(MessagePresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(ItemEditPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(IssueRequestPresenter issueRequestPresenter) {
            injectAuthComponent(issueRequestPresenter);
        }

        @Override
        public void inject(PortNumberPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(PortNumberListPresenter t) {
            injectAuthComponent(t);
        }

        @Override
        public void inject(PromoBannerCarousel t) {
        }

        @Override
        public void inject(PreferenceRepository t) {
            // Only the shared SharedPreferences is injected, through the static
            // PreferencesInjector helper.
            PreferencesInjector.injectPreferences(t, sharedPreferencesProvider.get());
        }

        @Override
        public void inject(SessionManager t) {
            // Goes through injectAccountStore, so a SessionManager receives context, account
            // manager, preferences and Gson like any AccountManager2.
            injectAccountStore(t);
        }

        @Override
        public void inject(ApiRepository t) {
            // Goes through injectListener, so the repository receives Gson, preferences, the
            // shared SessionManager and NetworkUtils.
            injectListener(t);
        }

        @Override
        public LanguageContext getLanguageContext() {
            // Returns the cached LanguageContext; the first caller triggers the preference read
            // described in initialize.
            return languageContextProvider.get();
        }
    }
}
