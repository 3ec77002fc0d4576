/*
 * Builds the app's object graph and fills the injectable fields of its activities, fragments and
 * dialogs. AppComponentBuilder takes a CoreComponent and an MtcApp and creates AppComponentImpl
 * with new module instances. Each activity subcomponent builds a class-keyed map that joins the
 * app-level activity factory providers with providers for its own fragments. It wraps that map in
 * a DispatchingInjector, which goes to the activity and, through getInjectorMap, to each child
 * fragment's subcomponent. Fragment factories create a new subcomponent per request, holding the
 * app component and the parent activity subcomponent. Shared services such as the bundle binder
 * and language context come from AppComponentImpl's static provider accessors.
 */
package md.esempla.mtc.app;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import com.google.common.collect.ImmutableMap;
import com.library.nicklibrary.base.activities.BaseActivityMembersInjector;
import com.library.nicklibrary.base.activities.BaseSimpleActivityMembersInjector;
import com.library.nicklibrary.base.dialogs.BaseDialogMembersInjector;
import com.library.nicklibrary.base.fragment.BaseFragmentMembersInjector;
import com.library.nicklibrary.base.fragment.BasePreferenceFragmentMembersInjector;
import com.library.nicklibrary.bundling.BundleFieldBinder;

import java.util.Map;

import config.ConfigModule;
import core.CoreComponent;
import data.AppDataManager;
import images.LanguageContext;
import images.NetworkUtils;
import injection.DispatchingInjector;
import injection.DispatchingInjectors;
import injection.Injector;
import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.MapActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.fragments.FragmentInjector;
import md.esempla.mtc.fragments.WebViewFragment;
import md.esempla.mtc.fragments.challenge.gowin.GowinChallengeFragment;
import md.esempla.mtc.fragments.mainPages.AccountSelectDialog;
import md.esempla.mtc.fragments.mainPages.ClientListDialog;
import md.esempla.mtc.fragments.quiz.QuizActivity;
import md.esempla.mtc.fragments.quiz.QuizActivityInjector;
import md.esempla.mtc.fragments.quiz.fragments.QuizFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceFragment;
import md.esempla.mtc.fragments.settings.MessageDetailFragment;
import md.esempla.mtc.fragments.settings.SettingsFragment;
import md.esempla.mtc.fragments.settings.SettingsFragmentInjector;
import md.esempla.mtc.view.TutorialHelper;
import modules.AppModule;
import modules.ServiceModule;
import providers.Checks;
import providers.InstanceProvider;
import providers.Lazies;
import app.store.ui.StoreListFragment;
import app.store.ui.StoreMapFragment;
import subcomponents.AccountSelectDialogComponent;
import md.esempla.mtc.app.ChallengeActivityComponent;
import subcomponents.ClientListDialogComponent;
import subcomponents.GowinChallengeFragmentComponent;
import subcomponents.InvoiceFragmentComponent;
import subcomponents.MapActivityComponent;
import subcomponents.MessageDetailFragmentComponent;
import subcomponents.QuizActivityComponent;
import subcomponents.QuizFragmentComponent;
import subcomponents.SettingsActivityComponent;
import subcomponents.SettingsFragmentComponent;
import subcomponents.StoreListFragmentComponent;
import subcomponents.StoreMapFragmentComponent;
import subcomponents.WebViewFragmentComponent;
import support.InjectingActivityMembersInjector;
import ui.AppActivityInjector;

/**
 * Holds only private nested types, so the class itself carries no state; every subcomponent
 * reaches shared objects through the AppComponentImpl it was given.
 */
public abstract class AppInjectors {

    /**
     * Collects the two roots supplied from outside; build() creates the ConfigModule,
     * ServiceModule and AppModule instances itself, so callers never pass modules.
     */
    private static final class AppComponentBuilder extends AppComponent.Builder {
        private CoreComponent coreComponent;
        private MtcApp application;

        @Override
        public AppComponent build() {
            // Both setters must run before build(): each field is checked with
            // Checks.checkBuilderRequirement, together with the class of its type, before
            // AppComponentImpl is constructed.
            Checks.checkBuilderRequirement(coreComponent, CoreComponent.class);
            Checks.checkBuilderRequirement(application, MtcApp.class);
            // A new AppComponentImpl and new modules are made on every build() call, so two builds
            // give two independent graphs sharing only coreComponent and application.
            return new AppComponentImpl(new ConfigModule(), new ServiceModule(), new AppModule(), coreComponent,
                    application);
        }

        @Override
        public AppComponentBuilder setApplication(MtcApp app) {
            // Returns this so calls chain, e.g.
            // builder.setApplication(app).coreComponent(core).build(); calling a setter again
            // replaces the earlier value.
            application = (MtcApp) Checks.checkNotNull(app);
            return this;
        }

        @Override
        public AppComponentBuilder coreComponent(CoreComponent component) {
            coreComponent = (CoreComponent) Checks.checkNotNull(component);
            return this;
        }
    }

    /**
     * Injects a ClientListDialog hosted under the main activity; the dialog's child injector comes
     * from the main activity subcomponent, so requests the dialog makes resolve against that
     * activity's keyed factories.
     */
    private static final class ClientListDialogSubcomponent implements ClientListDialogComponent {
        private final ClientListDialogSubcomponent self = this;
        private final AppComponentImpl component;
        private final MainActivitySubcomponent parent;

        /**
         * Only the app component and parent are kept; the dialog passed here is not stored, so the
         * instance to fill must be given again to inject.
         */
        private ClientListDialogSubcomponent(AppComponentImpl component, MainActivitySubcomponent parent,
                ClientListDialog dialog) {
            this.component = component;
            this.parent = parent;
        }

        private ClientListDialog injectFields(ClientListDialog instance) {
            // The child injector is set before the bundle binder; both come from outside this
            // class, the first from the parent activity, the second from the app component.
            BaseDialogMembersInjector.injectChildInjector(instance, MainActivitySubcomponent.getInjectorMap(parent));
            BaseDialogMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            return instance;
        }

        public void inject(ClientListDialog instance) {
            injectFields(instance);
        }

        @Override
        public void injectObject(Object instance) {
            // Casts the untyped argument, so passing anything other than a ClientListDialog throws
            // ClassCastException before any field is set.
            inject((ClientListDialog) instance);
        }
    }

    /**
     * Holds the app component and the challenge activity subcomponent so each
     * GowinChallengeFragment subcomponent can reach both app-wide providers and its parent.
     */
    private static final class GowinChallengeFragmentSubcomponentFactory
            implements GowinChallengeFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final ChallengeActivitySubcomponent parent;

        private GowinChallengeFragmentSubcomponentFactory(AppComponentImpl component,
                ChallengeActivitySubcomponent parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public Injector create(Object seed) {
            // The seed is cast first, so a seed of the wrong class fails with ClassCastException
            // before the null check in createSubcomponent runs.
            return createSubcomponent((GowinChallengeFragment) seed);
        }

        public GowinChallengeFragmentComponent createSubcomponent(GowinChallengeFragment fragment) {
            // The fragment goes through Checks.checkNotNull, then a new subcomponent is built;
            // nothing is cached, so every request yields a separate subcomponent object.
            Checks.checkNotNull(fragment);
            return new GowinChallengeFragmentSubcomponent(component, parent, fragment);
        }
    }

    /**
     * Activity-level factory: unlike the fragment factories it keeps no parent, because activity
     * subcomponents hang directly off the app component.
     */
    private static final class ChallengeActivitySubcomponentFactory implements ChallengeActivityComponent.Factory {
        private final AppComponentImpl component;

        private ChallengeActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public Injector create(Object seed) {
            return build((ChallengeActivity) seed);
        }

        public ChallengeActivityComponent build(ChallengeActivity instance) {
            Checks.checkNotNull(instance);
            // A new ChallengeActivitySubcomponent is created per call, so each activity instance
            // gets its own subcomponent and its own fragment providers.
            return new ChallengeActivitySubcomponent(component, instance);
        }
    }

    /**
     * Made anew by QuizActivitySubcomponent's quizFragmentProvider on each get(), bound to that
     * activity subcomponent as parent.
     */
    private static final class QuizFragmentSubcomponentFactory implements QuizFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final QuizActivitySubcomponent parent;

        private QuizFragmentSubcomponentFactory(AppComponentImpl component,
                QuizActivitySubcomponent parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public Injector create(Object seed) {
            return createSubcomponent((QuizFragment) seed);
        }

        public QuizFragmentComponent createSubcomponent(QuizFragment quizFragment) {
            Checks.checkNotNull(quizFragment);
            // Each created QuizFragmentSubcomponent keeps the same parent, so every quiz
            // fragment's child injector is built from that parent's injector map.
            return new QuizFragmentSubcomponent(component, parent, quizFragment);
        }
    }

    /**
     * Binds StoreListFragment subcomponents to the MapActivitySubcomponent that made this factory,
     * so the list fragment shares the map activity's keyed factories.
     */
    private static final class StoreListFragmentSubcomponentFactory implements StoreListFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final MapActivitySubcomponent parent;

        private StoreListFragmentSubcomponentFactory(AppComponentImpl component,
                MapActivitySubcomponent parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public Injector create(Object seed) {
            return createSubcomponent((StoreListFragment) seed);
        }

        public StoreListFragmentComponent createSubcomponent(StoreListFragment storeListFragment) {
            Checks.checkNotNull(storeListFragment);
            return new StoreListFragmentSubcomponent(component, parent, storeListFragment);
        }
    }

    /**
     * Binds InvoiceFragment subcomponents to a SecondActivitySubcomponent parent; apart from
     * parent type and fragment class it follows the same cast, check and construct sequence as the
     * other fragment factories.
     */
    private static final class InvoiceFragmentSubcomponentFactory implements InvoiceFragmentComponent.Factory {
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent parent;

        private InvoiceFragmentSubcomponentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public Injector create(Object seed) {
            // The cast in create is the only type check for the seed; build itself requires an
            // InvoiceFragment at compile time.
            return build((InvoiceFragment) seed);
        }

        public InvoiceFragmentComponent build(InvoiceFragment instance) {
            Checks.checkNotNull(instance);
            return new InvoiceFragmentSubcomponent(component, parent, instance);
        }
    }

    /**
     * Factory for AccountSelectDialog subcomponents under the main activity subcomponent, the same
     * parent ClientListDialogSubcomponent uses.
     */
    private static final class AccountSelectDialogSubcomponentFactory
            implements AccountSelectDialogComponent.Factory {
        private final AppComponentImpl component;
        private final MainActivitySubcomponent parent;

        private AccountSelectDialogSubcomponentFactory(AppComponentImpl component,
                MainActivitySubcomponent parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public Injector create(Object seed) {
            return createSubcomponent((AccountSelectDialog) seed);
        }

        public AccountSelectDialogComponent createSubcomponent(AccountSelectDialog accountSelectDialog) {
            Checks.checkNotNull(accountSelectDialog);
            return new AccountSelectDialogSubcomponent(component, parent, accountSelectDialog);
        }
    }

    /**
     * Injects a QuizActivity and is the parent for QuizFragment subcomponents, which reach it
     * through getSelf and getInjectorMap.
     */
    private static final class QuizActivitySubcomponent implements QuizActivityComponent {
        /**
         * Assigned once in initProviders during construction; it must be set before
         * getMapOfActivityInjectors runs, because ImmutableMap rejects null values with
         * NullPointerException.
         */
        private InstanceProvider quizFragmentProvider;
        /**
         * Passed to child factories through getSelf so each fragment subcomponent points back to
         * this activity subcomponent.
         */
        private final QuizActivitySubcomponent self = this;
        private final AppComponentImpl component;

        private QuizActivitySubcomponent(AppComponentImpl component, QuizActivity activity) {
            this.component = component;
            initProviders(activity);
        }

        /**
         * Static accessors let the anonymous provider in initProviders read component and self
         * from the enclosing instance.
         */
        static AppComponentImpl getComponent(QuizActivitySubcomponent instance) {
            return instance.component;
        }

        static QuizActivitySubcomponent getSelf(QuizActivitySubcomponent instance) {
            return instance.self;
        }

        /**
         * Lets fragment subcomponents fetch the activity's dispatcher; it rebuilds the map and
         * calls DispatchingInjectors.create on every call rather than returning a stored value.
         */
        static DispatchingInjector getInjectorMap(QuizActivitySubcomponent instance) {
            return instance.getActivityInjectorMap();
        }

        private DispatchingInjector getActivityInjectorMap() {
            // The class-keyed map carries every entry this activity offers; the second argument is
            // always an empty ImmutableMap.
            return DispatchingInjectors.create(getMapOfActivityInjectors(), ImmutableMap.of());
        }

        // Factories for the fragments hosted by this activity.
        private void initProviders(QuizActivity activity) {
            // Each get() returns a new QuizFragmentSubcomponentFactory tied to this subcomponent,
            // so the map holds a provider, not a factory instance.
            quizFragmentProvider = new InstanceProvider() {
                @Override
                public QuizFragmentComponent.Factory get() {
                    return new QuizFragmentSubcomponentFactory(QuizActivitySubcomponent.getComponent(QuizActivitySubcomponent.this),
                            QuizActivitySubcomponent.getSelf(QuizActivitySubcomponent.this));
                }
            };
        }

        /**
         * Uses BaseSimpleActivityMembersInjector and adds only LanguageContext; unlike the map and
         * settings activities it receives no data manager or network utils.
         */
        private QuizActivity injectQuizActivityImpl(QuizActivity instance) {
            BaseSimpleActivityMembersInjector.injectChildInjector(instance, getActivityInjectorMap());
            BaseSimpleActivityMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            // The LanguageContext is fetched through the provider's get() at injection time, so
            // the value depends on what the app component's provider returns then.
            QuizActivityInjector.injectLanguageContext(instance,
                    (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
            return instance;
        }

        // Injector factories keyed by the class they inject.
        private Map getMapOfActivityInjectors() {
            // Expected size 9 is the 8 app-level activity entries plus QuizFragment;
            // ImmutableMap.Builder.build() throws IllegalArgumentException on a duplicate key, so
            // each class may appear once.
            return ImmutableMap.builderWithExpectedSize(9)
                    .put(LoginActivity.class, AppComponentImpl.getLoginActivityFactoryProvider(component))
                    .put(MainActivity.class, AppComponentImpl.getMainActivityFactoryProvider(component))
                    .put(SecondActivity.class, AppComponentImpl.getSecondActivityFactoryProvider(component))
                    .put(SettingsActivity.class, AppComponentImpl.getSettingsActivityFactoryProvider(component))
                    .put(MapActivity.class, AppComponentImpl.getMapActivityFactoryProvider(component))
                    .put(QuizActivity.class, AppComponentImpl.getQuizActivityFactoryProvider(component))
                    .put(WebActivity.class, AppComponentImpl.getWebActivityFactoryProvider(component))
                    .put(ChallengeActivity.class, AppComponentImpl.getChallengeActivityFactoryProvider(component))
                    .put(QuizFragment.class, quizFragmentProvider)
                    .build();
        }

        public void injectQuizActivity(QuizActivity instance) {
            injectQuizActivityImpl(instance);
        }

        @Override
        public void injectObject(Object instance) {
            // Casts to QuizActivity; another type throws ClassCastException before injection
            // starts.
            injectQuizActivity((QuizActivity) instance);
        }
    }

    /**
     * Fills a QuizFragment from its parent quiz activity subcomponent and the app component; it
     * adds nothing beyond child injector and bundle binder.
     */
    private static final class QuizFragmentSubcomponent implements QuizFragmentComponent {
        private final QuizFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final QuizActivitySubcomponent parent;

        private QuizFragmentSubcomponent(AppComponentImpl component,
                QuizActivitySubcomponent parent, QuizFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private QuizFragment injectQuizFragment(QuizFragment instance) {
            // The child injector is the parent's dispatcher, so a request made from the fragment
            // can resolve QuizFragment or any of the eight activity classes.
            BaseFragmentMembersInjector.injectChildInjector(instance, QuizActivitySubcomponent.getInjectorMap(parent));
            BaseFragmentMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            return instance;
        }

        public void inject(QuizFragment instance) {
            injectQuizFragment(instance);
        }

        @Override
        public void injectObject(Object instance) {
            inject((QuizFragment) instance);
        }
    }

    /**
     * Injects a MapActivity and is the parent of both StoreMapFragment and StoreListFragment
     * subcomponents.
     */
    private static final class MapActivitySubcomponent implements MapActivityComponent {
        private InstanceProvider storeMapFragmentProvider;
        private InstanceProvider storeListFragmentProvider;
        private final MapActivitySubcomponent self = this;
        private final AppComponentImpl component;

        private MapActivitySubcomponent(AppComponentImpl component, MapActivity activity) {
            this.component = component;
            // initProviders must run here, before any injection, since getMapOfActivityInjectors
            // puts both provider fields into an ImmutableMap that rejects nulls.
            initProviders(activity);
        }

        static AppComponentImpl getComponent(MapActivitySubcomponent instance) {
            return instance.component;
        }

        static MapActivitySubcomponent getSelf(MapActivitySubcomponent instance) {
            return instance.self;
        }

        static DispatchingInjector getInjectorMap(MapActivitySubcomponent instance) {
            return instance.getActivityInjectorMap();
        }

        private DispatchingInjector getActivityInjectorMap() {
            return DispatchingInjectors.create(getMapOfActivityInjectors(), ImmutableMap.of());
        }

        // Factories for the fragments hosted by this activity.
        private void initProviders(MapActivity activity) {
            // Each get() makes a new StoreMapFragmentSubcomponentFactory bound to this activity
            // subcomponent.
            storeMapFragmentProvider = new InstanceProvider() {
                @Override
                public StoreMapFragmentComponent.Factory get() {
                    return new StoreMapFragmentSubcomponentFactory(MapActivitySubcomponent.getComponent(MapActivitySubcomponent.this),
                            MapActivitySubcomponent.getSelf(MapActivitySubcomponent.this));
                }
            };
            // Same pattern for the list fragment; the two providers differ only in the factory
            // class they build.
            storeListFragmentProvider = new InstanceProvider() {
                @Override
                public StoreListFragmentComponent.Factory get() {
                    return new StoreListFragmentSubcomponentFactory(MapActivitySubcomponent.getComponent(MapActivitySubcomponent.this),
                            MapActivitySubcomponent.getSelf(MapActivitySubcomponent.this));
                }
            };
        }

        private MapActivity injectMapActivityImpl(MapActivity instance) {
            // Two child-injector slots are filled, one through each members-injector helper;
            // getActivityInjectorMap runs once per line, so each slot receives its own dispatcher
            // built from equal maps.
            InjectingActivityMembersInjector.injectChildInjector(instance, getActivityInjectorMap());
            BaseActivityMembersInjector.injectChildInjector(instance, getActivityInjectorMap());
            BaseActivityMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            // The remaining three fields come from app-level providers via get() at injection
            // time, in language context, data manager, network utils order.
            AppActivityInjector.injectLanguageContext(instance,
                    (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
            AppActivityInjector.injectDataManager(instance,
                    (AppDataManager) AppComponentImpl.getDataManagerProvider(component).get());
            AppActivityInjector.injectNetworkUtils(instance,
                    (NetworkUtils) AppComponentImpl.getNetworkUtilsProvider(component).get());
            return instance;
        }

        // Injector factories keyed by the class they inject.
        private Map getMapOfActivityInjectors() {
            // Expected size 10 is 8 activity entries plus StoreMapFragment and StoreListFragment;
            // adding a class already present makes build() throw.
            return ImmutableMap.builderWithExpectedSize(10)
                    .put(LoginActivity.class, AppComponentImpl.getLoginActivityFactoryProvider(component))
                    .put(MainActivity.class, AppComponentImpl.getMainActivityFactoryProvider(component))
                    .put(SecondActivity.class, AppComponentImpl.getSecondActivityFactoryProvider(component))
                    .put(SettingsActivity.class, AppComponentImpl.getSettingsActivityFactoryProvider(component))
                    .put(MapActivity.class, AppComponentImpl.getMapActivityFactoryProvider(component))
                    .put(QuizActivity.class, AppComponentImpl.getQuizActivityFactoryProvider(component))
                    .put(WebActivity.class, AppComponentImpl.getWebActivityFactoryProvider(component))
                    .put(ChallengeActivity.class, AppComponentImpl.getChallengeActivityFactoryProvider(component))
                    .put(StoreMapFragment.class, storeMapFragmentProvider)
                    .put(StoreListFragment.class, storeListFragmentProvider)
                    .build();
        }

        public void injectMapActivity(MapActivity instance) {
            injectMapActivityImpl(instance);
        }

        @Override
        public void injectObject(Object instance) {
            // Casts to MapActivity; a different object type throws ClassCastException.
            injectMapActivity((MapActivity) instance);
        }
    }

    /**
     * Fills a StoreListFragment with the map activity's dispatcher and the shared bundle binder;
     * the fragment passed to the constructor is not kept.
     */
    private static final class StoreListFragmentSubcomponent implements StoreListFragmentComponent {
        private final StoreListFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final MapActivitySubcomponent parent;

        private StoreListFragmentSubcomponent(AppComponentImpl component,
                MapActivitySubcomponent parent, StoreListFragment storeListFragment) {
            this.component = component;
            this.parent = parent;
        }

        private StoreListFragment injectStoreListFragment(StoreListFragment instance) {
            // getInjectorMap(parent) builds a fresh dispatcher per injection, so this fragment
            // does not share the object the activity received.
            BaseFragmentMembersInjector.injectChildInjector(instance, MapActivitySubcomponent.getInjectorMap(parent));
            BaseFragmentMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            return instance;
        }

        public void inject(StoreListFragment instance) {
            injectStoreListFragment(instance);
        }

        @Override
        public void injectObject(Object instance) {
            inject((StoreListFragment) instance);
        }
    }

    /**
     * Same wiring as the list fragment subcomponent, for StoreMapFragment under the same
     * MapActivitySubcomponent parent.
     */
    private static final class StoreMapFragmentSubcomponent implements StoreMapFragmentComponent {
        private final StoreMapFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final MapActivitySubcomponent parent;

        private StoreMapFragmentSubcomponent(AppComponentImpl component,
                MapActivitySubcomponent parent, StoreMapFragment storeMapFragment) {
            this.component = component;
            this.parent = parent;
        }

        private StoreMapFragment injectStoreMapFragment(StoreMapFragment instance) {
            BaseFragmentMembersInjector.injectChildInjector(instance, MapActivitySubcomponent.getInjectorMap(parent));
            BaseFragmentMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            return instance;
        }

        public void inject(StoreMapFragment instance) {
            injectStoreMapFragment(instance);
        }

        @Override
        public void injectObject(Object instance) {
            inject((StoreMapFragment) instance);
        }
    }

    /**
     * Injects a SettingsActivity and parents three fragment kinds: settings, message detail and
     * web view.
     */
    private static final class SettingsActivitySubcomponent implements SettingsActivityComponent {
        private InstanceProvider settingsFragmentProvider;
        private InstanceProvider messageDetailFragmentProvider;
        private InstanceProvider webViewFragmentProvider;
        private final SettingsActivitySubcomponent self = this;
        private final AppComponentImpl component;

        private SettingsActivitySubcomponent(AppComponentImpl component, SettingsActivity activity) {
            this.component = component;
            // Provider fields must be set before the injector map is built, since ImmutableMap
            // accepts no null values.
            initProviders(activity);
        }

        static AppComponentImpl getComponent(SettingsActivitySubcomponent instance) {
            return instance.component;
        }

        static SettingsActivitySubcomponent getSelf(SettingsActivitySubcomponent instance) {
            return instance.self;
        }

        static DispatchingInjector getInjectorMap(SettingsActivitySubcomponent instance) {
            return instance.getActivityInjectorMap();
        }

        private DispatchingInjector getActivityInjectorMap() {
            return DispatchingInjectors.create(getMapOfActivityInjectors(), ImmutableMap.of());
        }

        // Factories for the fragments hosted by this activity.
        private void initProviders(SettingsActivity activity) {
            // Each of the three providers returns a new factory on every get(), each bound to this
            // subcomponent as parent.
            settingsFragmentProvider = new InstanceProvider() {
                @Override
                public SettingsFragmentComponent.Factory get() {
                    return new SettingsFragmentSubcomponentFactory(SettingsActivitySubcomponent.getComponent(SettingsActivitySubcomponent.this),
                            SettingsActivitySubcomponent.getSelf(SettingsActivitySubcomponent.this));
                }
            };
            messageDetailFragmentProvider = new InstanceProvider() {
                @Override
                public MessageDetailFragmentComponent.Factory get() {
                    return new MessageDetailFragmentSubcomponentFactory(SettingsActivitySubcomponent.getComponent(SettingsActivitySubcomponent.this),
                            SettingsActivitySubcomponent.getSelf(SettingsActivitySubcomponent.this));
                }
            };
            webViewFragmentProvider = new InstanceProvider() {
                @Override
                public WebViewFragmentComponent.Factory get() {
                    return new WebViewFragmentSubcomponentFactory(SettingsActivitySubcomponent.getComponent(SettingsActivitySubcomponent.this),
                            SettingsActivitySubcomponent.getSelf(SettingsActivitySubcomponent.this));
                }
            };
        }

        private SettingsActivity injectSettingsActivityImpl(SettingsActivity instance) {
            // As in the map activity, both helpers receive a dispatcher and each call to
            // getActivityInjectorMap builds a separate one.
            InjectingActivityMembersInjector.injectChildInjector(instance, getActivityInjectorMap());
            BaseActivityMembersInjector.injectChildInjector(instance, getActivityInjectorMap());
            BaseActivityMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            // Language context, data manager and network utils are resolved eagerly with get()
            // while the activity is injected.
            AppActivityInjector.injectLanguageContext(instance,
                    (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
            AppActivityInjector.injectDataManager(instance,
                    (AppDataManager) AppComponentImpl.getDataManagerProvider(component).get());
            AppActivityInjector.injectNetworkUtils(instance,
                    (NetworkUtils) AppComponentImpl.getNetworkUtilsProvider(component).get());
            return instance;
        }

        // Injector factories keyed by the class they inject.
        private Map getMapOfActivityInjectors() {
            // Expected size 11 is 8 activity entries plus SettingsFragment, MessageDetailFragment
            // and WebViewFragment.
            return ImmutableMap.builderWithExpectedSize(11)
                    .put(LoginActivity.class, AppComponentImpl.getLoginActivityFactoryProvider(component))
                    .put(MainActivity.class, AppComponentImpl.getMainActivityFactoryProvider(component))
                    .put(SecondActivity.class, AppComponentImpl.getSecondActivityFactoryProvider(component))
                    .put(SettingsActivity.class, AppComponentImpl.getSettingsActivityFactoryProvider(component))
                    .put(MapActivity.class, AppComponentImpl.getMapActivityFactoryProvider(component))
                    .put(QuizActivity.class, AppComponentImpl.getQuizActivityFactoryProvider(component))
                    .put(WebActivity.class, AppComponentImpl.getWebActivityFactoryProvider(component))
                    .put(ChallengeActivity.class, AppComponentImpl.getChallengeActivityFactoryProvider(component))
                    .put(SettingsFragment.class, settingsFragmentProvider)
                    .put(MessageDetailFragment.class, messageDetailFragmentProvider)
                    .put(WebViewFragment.class, webViewFragmentProvider)
                    .build();
        }

        public void injectSettingsActivity(SettingsActivity instance) {
            injectSettingsActivityImpl(instance);
        }

        @Override
        public void injectObject(Object instance) {
            injectSettingsActivity((SettingsActivity) instance);
        }
    }

    /**
     * Fills a WebViewFragment hosted by the settings activity; besides child injector and bundle
     * binder it adds language context, AccountManager and the gson-package object.
     */
    private static final class WebViewFragmentSubcomponent implements WebViewFragmentComponent {
        private final WebViewFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final SettingsActivitySubcomponent parent;

        private WebViewFragmentSubcomponent(AppComponentImpl component,
                SettingsActivitySubcomponent parent, WebViewFragment fragment) {
            this.component = component;
            this.parent = parent;
        }

        private WebViewFragment injectFragment(WebViewFragment instance) {
            BaseFragmentMembersInjector.injectChildInjector(instance, SettingsActivitySubcomponent.getInjectorMap(parent));
            BaseFragmentMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            // These three fields go through FragmentInjector, each value fetched with get() from
            // the app component at injection time.
            FragmentInjector.injectLanguageContext(instance,
                    (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
            FragmentInjector.injectAccountManager(instance,
                    (AccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            FragmentInjector.injectGson(instance,
                    (com.google.gson.d_2) AppComponentImpl.getGsonProvider(component).get());
            return instance;
        }

        public void inject(WebViewFragment instance) {
            injectFragment(instance);
        }

        @Override
        public void injectObject(Object instance) {
            inject((WebViewFragment) instance);
        }
    }

    /**
     * Fills a MessageDetailFragment with only the settings activity's dispatcher and the bundle
     * binder.
     */
    private static final class MessageDetailFragmentSubcomponent implements MessageDetailFragmentComponent {
        private final MessageDetailFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final SettingsActivitySubcomponent parent;

        private MessageDetailFragmentSubcomponent(AppComponentImpl component,
                SettingsActivitySubcomponent parent, MessageDetailFragment messageDetailFragment) {
            this.component = component;
            this.parent = parent;
        }

        private MessageDetailFragment injectMessageDetailFragment(MessageDetailFragment instance) {
            // The child injector lets this fragment resolve its sibling fragment classes and every
            // activity class listed by the settings subcomponent.
            BaseFragmentMembersInjector.injectChildInjector(instance, SettingsActivitySubcomponent.getInjectorMap(parent));
            BaseFragmentMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            return instance;
        }

        public void inject(MessageDetailFragment instance) {
            injectMessageDetailFragment(instance);
        }

        @Override
        public void injectObject(Object instance) {
            inject((MessageDetailFragment) instance);
        }
    }

    /**
     * Fills a SettingsFragment, the most heavily injected fragment here, with services from the
     * app component and the settings activity's dispatcher.
     */
    private static final class SettingsFragmentSubcomponent implements SettingsFragmentComponent {
        private final SettingsFragmentSubcomponent self = this;
        private final AppComponentImpl component;
        private final SettingsActivitySubcomponent parent;

        private SettingsFragmentSubcomponent(AppComponentImpl component,
                SettingsActivitySubcomponent parent, SettingsFragment settingsFragment) {
            this.component = component;
            this.parent = parent;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            // The child injector and bundle binder go through
            // BasePreferenceFragmentMembersInjector, not BaseFragmentMembersInjector as the other
            // fragments here do.
            BasePreferenceFragmentMembersInjector.injectChildInjector(instance,
                    SettingsActivitySubcomponent.getInjectorMap(parent));
            BasePreferenceFragmentMembersInjector.injectBundleFieldBinder(instance,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            // Data manager and shared preferences are fetched with get() immediately, so they are
            // resolved during injection.
            SettingsFragmentInjector.injectDataManager(instance,
                    (AppDataManager) AppComponentImpl.getDataManagerProvider(component).get());
            SettingsFragmentInjector.injectSharedPreferences(instance,
                    (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
            // The gson provider is wrapped with Lazies.lazy instead of being called with get()
            // here, unlike every other field of this fragment.
            SettingsFragmentInjector.injectGson(instance, Lazies.lazy(AppComponentImpl.getGsonProvider(component)));
            SettingsFragmentInjector.injectTutorialHelper(instance,
                    (TutorialHelper) AppComponentImpl.getTutorialHelperProvider(component).get());
            // Remote config is the last field set, fetched with get() and cast to
            // FirebaseRemoteConfig.
            SettingsFragmentInjector.injectRemoteConfig(instance,
                    (com.google.firebase.remoteconfig.FirebaseRemoteConfig) AppComponentImpl.getRemoteConfigProvider(component).get());
            return instance;
        }

        public void inject(SettingsFragment instance) {
            injectSettingsFragment(instance);
        }

        @Override
        public void injectObject(Object instance) {
            // Casts to SettingsFragment; another type throws ClassCastException before any field
            // is set.
            inject((SettingsFragment) instance);
        }
    }
}
