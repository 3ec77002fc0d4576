/*
 * Connects activities, fragments, dialogs and one custom view to their dependencies through a tree
 * of factory and injector objects rooted at AppComponentImpl. Builder collects the application and
 * its context module, then builds the root component together with new session, network and data
 * modules. Activity factories hold only the root component and wrap an activity in its own
 * component object. Fragment, dialog and view factories also hold an activity-level parent and
 * create one injector per instance. An injector's p casts its argument and calls inject, which
 * sets an activity-level injector from the parent and a bundle field binder from the root, and
 * login screens also get shared language, session and preference objects.
 */
package md.esempla.mtc.app;

import android.content.SharedPreferences;

import appcontext.ApplicationContextModule;
import com.library.nicklibrary.base.dialogs.BaseDialogInjector;
import com.library.nicklibrary.base.fragment.BaseFragmentInjector;
import com.library.nicklibrary.bundling.BundleFieldBinder;
import com.library.nicklibrary.view.BaseView;
import data.DataModule;
import data.NetworkModule;
import injectors.BaseViewAndroidInjector;
import injectors.ChallengeActivityAndroidInjector;
import injectors.ChallengeFragmentAndroidInjector;
import injectors.ChannelsFragmentAndroidInjector;
import injectors.DocumentsFragmentAndroidInjector;
import injectors.GoWinFragmentAndroidInjector;
import injectors.GoWinInfoFragmentAndroidInjector;
import injectors.GoWinNumberFragmentAndroidInjector;
import injectors.InstallmentDetailFragmentAndroidInjector;
import injectors.InstallmentListFragmentAndroidInjector;
import injectors.IssueRequestFragmentAndroidInjector;
import injectors.LoginFragmentAndroidInjector;
import injectors.MainPageDialogAndroidInjector;
import injectors.MainWebViewFragmentAndroidInjector;
import injectors.MapActivityAndroidInjector;
import injectors.MatchPagerDialogAndroidInjector;
import injectors.MessageDetailFragmentAndroidInjector;
import injectors.PhoneInputDialogAndroidInjector;
import injectors.PortNumberDialogAndroidInjector;
import injectors.PortNumberFragmentAndroidInjector;
import injectors.PortNumberPickerDialogAndroidInjector;
import injectors.QuizActivityAndroidInjector;
import injectors.QuizFragmentAndroidInjector;
import injectors.RatingDialogFragmentAndroidInjector;
import injectors.ServiceUnitsFragmentAndroidInjector;
import injectors.SettingsActivityAndroidInjector;
import injectors.SettingsFragmentAndroidInjector;
import injectors.SettingsWebViewFragmentAndroidInjector;
import injectors.SplashFragmentAndroidInjector;
import injectors.StoreListFragmentAndroidInjector;
import injectors.StoreMapFragmentAndroidInjector;
import injectors.WebActivityAndroidInjector;
import injectors.WebViewFragmentAndroidInjector;
import images.LanguageContext;
import auth.SessionManager;
import session.SessionModule;
import app.store.ui.StoreListFragment;
import app.store.ui.StoreMapFragment;

import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.MapActivity;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.fragments.WebViewFragment;
import md.esempla.mtc.fragments.challenge.gowin.GoWinFragment;
import md.esempla.mtc.fragments.challenge.gowin.GoWinInfoFragment;
import md.esempla.mtc.fragments.challenge.gowin.GoWinNumberFragment;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.fragments.login.LoginInjector;
import md.esempla.mtc.fragments.login.LoginPreferencesInjector;
import md.esempla.mtc.fragments.login.SplashFragment;
import md.esempla.mtc.fragments.mainPages.MainPageDialog;
import md.esempla.mtc.fragments.mainPages.MatchPagerDialog;
import md.esempla.mtc.fragments.mainPages.PhoneInputDialog;
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment;
import md.esempla.mtc.fragments.quiz.QuizActivity;
import md.esempla.mtc.fragments.quiz.fragments.QuizFragment;
import md.esempla.mtc.fragments.secondPages.ChallengeFragment;
import md.esempla.mtc.fragments.secondPages.ChannelsFragment;
import md.esempla.mtc.fragments.secondPages.DocumentsFragment;
import md.esempla.mtc.fragments.secondPages.InstallmentDetailFragment;
import md.esempla.mtc.fragments.secondPages.InstallmentListFragment;
import md.esempla.mtc.fragments.secondPages.IssueRequestFragment;
import md.esempla.mtc.fragments.secondPages.PortNumberDialog;
import md.esempla.mtc.fragments.secondPages.PortNumberFragment;
import md.esempla.mtc.fragments.secondPages.PortNumberPickerDialog;
import md.esempla.mtc.fragments.secondPages.ServiceUnitsFragment;
import md.esempla.mtc.fragments.settings.MessageDetailFragment;
import md.esempla.mtc.fragments.settings.SettingsFragment;
import md.esempla.mtc.view.TutorialHelper;

/**
 * Abstract holder with no fields or methods of its own, acting only as a namespace. Every nested
 * class is private static, so only code inside this top-level class can construct the builder,
 * factories and injectors.
 */
public abstract class AppInjectors {

    /**
     * Collects the two externally supplied inputs of the root component. Both setters return the
     * builder, so they can be chained in either order before build.
     */
    private static final class Builder extends AppComponent.ComponentBuilder {

        /**
         * Null until applicationContextModule is called; a second call replaces the earlier value.
         */
        private ApplicationContextModule applicationContextModule;
        /**
         * Null until setApplication is called; a second call replaces the earlier value.
         */
        private MtcApp application;

        /**
         * Passes each collected field, paired with its expected class, to L4.e_2.a before any
         * construction happens. The SessionModule, NetworkModule and DataModule instances are
         * created fresh on every call, so calling build twice yields two distinct AppComponentImpl
         * objects that share the same application and context module but not those three modules.
         */
        @Override
        public AppComponent build() {

            L4.e_2.a(applicationContextModule, ApplicationContextModule.class);
            L4.e_2.a(application, MtcApp.class);

            return new AppComponentImpl(new SessionModule(), new NetworkModule(),
                    new DataModule(), applicationContextModule, application);
        }

        /**
         * Stores the result of L4.e_2.b, cast back to MtcApp, rather than the raw argument. It
         * returns this so the call can be chained with applicationContextModule.
         */
        @Override
        public Builder setApplication(MtcApp application) {

            this.application = (MtcApp) L4.e_2.b(application);

            return this;
        }

        /**
         * Stores the result of L4.e_2.b, cast back to ApplicationContextModule. Like
         * setApplication it returns this, and the value stays in the builder until build reads it.
         */
        @Override
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {

            this.applicationContextModule = (ApplicationContextModule) L4.e_2.b(applicationContextModule);

            return this;
        }
    }

    /**
     * Injector for GoWinNumberFragment, which sits under ChallengeActivityComponent. It is created
     * by GoWinNumberFragmentFactory.create, one instance per fragment.
     */
    private static final class GoWinNumberFragmentInjector implements GoWinNumberFragmentAndroidInjector {

        private final ChallengeActivityComponent parent;
        private final AppComponentImpl component;
        private final GoWinNumberFragmentInjector self = this;

        /**
         * Keeps only the two components. The fragment argument is not stored, so the same instance
         * has to be handed over again through p or inject.
         */
        private GoWinNumberFragmentInjector(AppComponentImpl component, ChallengeActivityComponent parent, GoWinNumberFragment fragment) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * Sets two values in a fixed order: first the activity-level injector taken from the
         * parent ChallengeActivityComponent, then a BundleFieldBinder obtained from the root
         * component's provider. The provider is asked with get on every injection. The same
         * fragment object is returned, not a copy.
         */
        private GoWinNumberFragment injectFragment(GoWinNumberFragment fragment) {

            BaseFragmentInjector.setInjector(fragment, ChallengeActivityComponent.getActivityInjector(parent));
            BaseFragmentInjector.setBundleFieldBinder(fragment, (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

            return fragment;
        }

        /**
         * Discards the fragment returned by injectFragment, because the work is done by mutating
         * the argument.
         */
        public void inject(GoWinNumberFragment fragment) {

            injectFragment(fragment);
        }

        /**
         * Untyped entry point. It casts to GoWinNumberFragment, so passing any other type fails
         * with a ClassCastException before any field is set.
         */
        @Override
        public void p(Object fragment) {

            inject((GoWinNumberFragment) fragment);
        }
    }

    /**
     * Dialog counterpart of the fragment injectors, with MainActivityComponent as its parent. It
     * writes through BaseDialogInjector instead of BaseFragmentInjector, but sets the same two
     * values.
     */
    private static final class MainPageDialogInjector implements MainPageDialogAndroidInjector {

        private final MainActivityComponent parent;
        private final AppComponentImpl component;
        private final MainPageDialogInjector self = this;

        private MainPageDialogInjector(AppComponentImpl component, MainActivityComponent parent, MainPageDialog dialog) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * Same order as the fragment injectors: the activity injector from the parent
         * MainActivityComponent first, then the binder from the root provider. The dialog passed
         * in is also the one returned.
         */
        private MainPageDialog injectDialog(MainPageDialog dialog) {

            BaseDialogInjector.setInjector(dialog, MainActivityComponent.getActivityInjector(parent));
            BaseDialogInjector.setBundleFieldBinder(dialog, (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

            return dialog;
        }

        public void inject(MainPageDialog dialog) {

            injectDialog(dialog);
        }

        /**
         * Casts to MainPageDialog and delegates to inject. A mismatched type throws before
         * anything is written.
         */
        @Override
        public void p(Object dialog) {

            inject((MainPageDialog) dialog);
        }
    }

    /**
     * Produces DocumentsFragment injectors for fragments under SecondActivitySubcomponent. The
     * factory is long-lived, while each injector it returns serves one fragment.
     */
    private static final class DocumentsFragmentFactory implements DocumentsFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private DocumentsFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * Untyped entry point returning J4.b_2. Because create returns
         * DocumentsFragmentAndroidInjector and that value is returned here, that interface is
         * necessarily assignable to J4.b_2.
         */
        @Override
        public J4.b_2 a(Object fragment) {

            return create((DocumentsFragment) fragment);
        }

        /**
         * Calls L4.e_2.b on the fragment and ignores its result, then builds a new injector.
         * Nothing is cached, so two calls with the same fragment give two separate injectors.
         */
        public DocumentsFragmentAndroidInjector create(DocumentsFragment fragment) {

            L4.e_2.b(fragment);

            return new DocumentsFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * ChannelsFragment counterpart of DocumentsFragmentFactory, also under
     * SecondActivitySubcomponent and passing both components on to each injector.
     */
    private static final class ChannelsFragmentFactory implements ChannelsFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private ChannelsFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * Casts to ChannelsFragment, so a value of any other type throws here instead of reaching
         * create.
         */
        @Override
        public J4.b_2 a(Object fragment) {

            return create((ChannelsFragment) fragment);
        }

        public ChannelsFragmentAndroidInjector create(ChannelsFragment fragment) {

            L4.e_2.b(fragment);

            return new ChannelsFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Injector for SplashFragment under LoginActivityComponent. Beyond the two base values, it
     * gives the fragment three shared objects from the root component.
     */
    private static final class SplashFragmentInjector implements SplashFragmentAndroidInjector {

        private final LoginActivityComponent parent;
        private final AppComponentImpl component;
        private final SplashFragmentInjector self = this;

        private SplashFragmentInjector(AppComponentImpl component, LoginActivityComponent parent, SplashFragment fragment) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * Sets the base values first (activity injector from the parent LoginActivityComponent,
         * then the binder). After that, LoginPreferencesInjector sets the language context, the
         * session manager and the shared preferences, in that order. All five values come from a
         * provider get call made at this moment.
         */
        private SplashFragment injectFragment(SplashFragment fragment) {

            BaseFragmentInjector.setInjector(fragment, LoginActivityComponent.getActivityInjector(parent));
            BaseFragmentInjector.setBundleFieldBinder(fragment, (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            LoginPreferencesInjector.setLanguageContext(fragment, (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
            LoginPreferencesInjector.setSessionManager(fragment, (SessionManager) AppComponentImpl.getSessionManagerProvider(component).get());
            LoginPreferencesInjector.setPreferences(fragment, (SharedPreferences) AppComponentImpl.getPreferencesProvider(component).get());

            return fragment;
        }

        public void inject(SplashFragment fragment) {

            injectFragment(fragment);
        }

        /**
         * Casts to SplashFragment before delegating. With the wrong type nothing is injected.
         */
        @Override
        public void p(Object fragment) {

            inject((SplashFragment) fragment);
        }
    }

    /**
     * Injector for LoginFragment under LoginActivityComponent. Compared with
     * SplashFragmentInjector, it writes through LoginInjector and adds a TutorialHelper.
     */
    private static final class LoginFragmentInjector implements LoginFragmentAndroidInjector {

        private final LoginActivityComponent parent;
        private final AppComponentImpl component;
        private final LoginFragmentInjector self = this;

        private LoginFragmentInjector(AppComponentImpl component, LoginActivityComponent parent, LoginFragment fragment) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * After the two base values, LoginInjector sets language context, preferences, session
         * manager and tutorial helper, in that order. This differs from the splash order, where
         * the session manager comes before preferences. Each object comes from its own root
         * provider.
         */
        private LoginFragment injectFragment(LoginFragment fragment) {

            BaseFragmentInjector.setInjector(fragment, LoginActivityComponent.getActivityInjector(parent));
            BaseFragmentInjector.setBundleFieldBinder(fragment, (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            LoginInjector.setLanguageContext(fragment, (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
            LoginInjector.setPreferences(fragment, (SharedPreferences) AppComponentImpl.getPreferencesProvider(component).get());
            LoginInjector.setSessionManager(fragment, (SessionManager) AppComponentImpl.getSessionManagerProvider(component).get());
            LoginInjector.setTutorialHelper(fragment, (TutorialHelper) AppComponentImpl.getTutorialHelperProvider(component).get());

            return fragment;
        }

        public void inject(LoginFragment fragment) {

            injectFragment(fragment);
        }

        @Override
        public void p(Object fragment) {

            inject((LoginFragment) fragment);
        }
    }

    /**
     * First of the three factories whose parent is ChallengeActivityComponent, for GoWinFragment.
     * The injectors it creates get their activity injector from that challenge component.
     */
    private static final class GoWinFragmentFactory implements GoWinFragmentAndroidInjector.Factory {

        private final ChallengeActivityComponent parent;
        private final AppComponentImpl component;

        private GoWinFragmentFactory(AppComponentImpl component, ChallengeActivityComponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((GoWinFragment) fragment);
        }

        /**
         * Calls L4.e_2.b on the fragment, then returns a new GoWinFragmentInjector bound to this
         * factory's root and parent components.
         */
        public GoWinFragmentAndroidInjector create(GoWinFragment fragment) {

            L4.e_2.b(fragment);

            return new GoWinFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Creates the GoWinNumberFragmentInjector defined above, passing the same
     * ChallengeActivityComponent that the injector later reads its activity injector from.
     */
    private static final class GoWinNumberFragmentFactory implements GoWinNumberFragmentAndroidInjector.Factory {

        private final ChallengeActivityComponent parent;
        private final AppComponentImpl component;

        private GoWinNumberFragmentFactory(AppComponentImpl component, ChallengeActivityComponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((GoWinNumberFragment) fragment);
        }

        /**
         * Each call gives a new injector. The fragment reaches the injector constructor, which
         * does not keep it.
         */
        public GoWinNumberFragmentAndroidInjector create(GoWinNumberFragment fragment) {

            L4.e_2.b(fragment);

            return new GoWinNumberFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Factory for GoWinInfoFragment under ChallengeActivityComponent, with the same shape as the
     * other two challenge factories.
     */
    private static final class GoWinInfoFragmentFactory implements GoWinInfoFragmentAndroidInjector.Factory {

        private final ChallengeActivityComponent parent;
        private final AppComponentImpl component;

        private GoWinInfoFragmentFactory(AppComponentImpl component, ChallengeActivityComponent parent) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * Casts to GoWinInfoFragment and forwards to create. The J4.b_2 return type only widens
         * the typed injector.
         */
        @Override
        public J4.b_2 a(Object fragment) {

            return create((GoWinInfoFragment) fragment);
        }

        public GoWinInfoFragmentAndroidInjector create(GoWinInfoFragment fragment) {

            L4.e_2.b(fragment);

            return new GoWinInfoFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Root-level factory: it holds only AppComponentImpl because a ChallengeActivity has no parent
     * component. The component it creates then acts as parent for the GoWin fragment factories.
     */
    private static final class ChallengeActivityFactory implements ChallengeActivityAndroidInjector.Factory {

        private final AppComponentImpl component;

        private ChallengeActivityFactory(AppComponentImpl component) {

            this.component = component;
        }

        @Override
        public J4.b_2 a(Object activity) {

            return create((ChallengeActivity) activity);
        }

        /**
         * Returns a ChallengeActivityComponent as a ChallengeActivityAndroidInjector, so the
         * activity's component object is also its injector. A new component is built for every
         * activity passed in.
         */
        public ChallengeActivityAndroidInjector create(ChallengeActivity activity) {

            L4.e_2.b(activity);

            return new ChallengeActivityComponent(component, activity);
        }
    }

    /**
     * Factory for WebViewFragment under WebActivityComponent. The same fragment class is also
     * handled by SettingsWebViewFragmentFactory and MainWebViewFragmentFactory, so the injector a
     * WebViewFragment gets depends on which activity component's factory is used.
     */
    private static final class WebViewFragmentFactory implements WebViewFragmentAndroidInjector.Factory {

        private final WebActivityComponent parent;
        private final AppComponentImpl component;

        private WebViewFragmentFactory(AppComponentImpl component, WebActivityComponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((WebViewFragment) fragment);
        }

        /**
         * Builds a WebViewFragmentInjector that ties the fragment to its WebActivityComponent
         * parent.
         */
        public WebViewFragmentAndroidInjector create(WebViewFragment fragment) {

            L4.e_2.b(fragment);

            return new WebViewFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Root-level factory for WebActivity. Its product, WebActivityComponent, is the parent that
     * WebViewFragmentFactory expects.
     */
    private static final class WebActivityFactory implements WebActivityAndroidInjector.Factory {

        private final AppComponentImpl component;

        private WebActivityFactory(AppComponentImpl component) {

            this.component = component;
        }

        @Override
        public J4.b_2 a(Object activity) {

            return create((WebActivity) activity);
        }

        /**
         * Calls L4.e_2.b on the activity, then wraps it in a new WebActivityComponent that also
         * serves as its WebActivityAndroidInjector.
         */
        public WebActivityAndroidInjector create(WebActivity activity) {

            L4.e_2.b(activity);

            return new WebActivityComponent(component, activity);
        }
    }

    /**
     * Factory for QuizFragment with QuizActivitySubcomponent as parent. That parent is produced by
     * QuizActivityFactory below, so this factory can only exist once such a subcomponent exists.
     */
    private static final class QuizFragmentFactory implements QuizFragmentAndroidInjector.Factory {

        private final QuizActivitySubcomponent parent;
        private final AppComponentImpl component;

        private QuizFragmentFactory(AppComponentImpl component, QuizActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((QuizFragment) fragment);
        }

        /**
         * Creates a QuizFragmentInjector for every fragment passed in; no instance is reused.
         */
        public QuizFragmentAndroidInjector create(QuizFragment fragment) {

            L4.e_2.b(fragment);

            return new QuizFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Root-level factory for QuizActivity. It returns a QuizActivitySubcomponent, the parent type
     * that QuizFragmentFactory needs.
     */
    private static final class QuizActivityFactory implements QuizActivityAndroidInjector.Factory {

        private final AppComponentImpl component;

        private QuizActivityFactory(AppComponentImpl component) {

            this.component = component;
        }

        @Override
        public J4.b_2 a(Object activity) {

            return create((QuizActivity) activity);
        }

        /**
         * Calls L4.e_2.b on the activity before creating the subcomponent from the root component
         * and that activity.
         */
        public QuizActivityAndroidInjector create(QuizActivity activity) {

            L4.e_2.b(activity);

            return new QuizActivitySubcomponent(component, activity);
        }
    }

    /**
     * Factory for StoreListFragment under MapActivitySubcomponent. It shares that parent with
     * StoreMapFragmentFactory, so both store screens inside one map activity use the same parent.
     */
    private static final class StoreListFragmentFactory implements StoreListFragmentAndroidInjector.Factory {

        private final MapActivitySubcomponent parent;
        private final AppComponentImpl component;

        private StoreListFragmentFactory(AppComponentImpl component, MapActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((StoreListFragment) fragment);
        }

        /**
         * Returns a new StoreListFragmentInjector that holds both the root and the map-activity
         * components.
         */
        public StoreListFragmentAndroidInjector create(StoreListFragment fragment) {

            L4.e_2.b(fragment);

            return new StoreListFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * StoreMapFragment counterpart of StoreListFragmentFactory, also parented by
     * MapActivitySubcomponent.
     */
    private static final class StoreMapFragmentFactory implements StoreMapFragmentAndroidInjector.Factory {

        private final MapActivitySubcomponent parent;
        private final AppComponentImpl component;

        private StoreMapFragmentFactory(AppComponentImpl component, MapActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * Casts to StoreMapFragment; other types throw a ClassCastException instead of producing
         * an injector.
         */
        @Override
        public J4.b_2 a(Object fragment) {

            return create((StoreMapFragment) fragment);
        }

        public StoreMapFragmentAndroidInjector create(StoreMapFragment fragment) {

            L4.e_2.b(fragment);

            return new StoreMapFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Root-level factory for MapActivity. The MapActivitySubcomponent it returns is the parent for
     * both store fragment factories.
     */
    private static final class MapActivityFactory implements MapActivityAndroidInjector.Factory {

        private final AppComponentImpl component;

        private MapActivityFactory(AppComponentImpl component) {

            this.component = component;
        }

        @Override
        public J4.b_2 a(Object activity) {

            return create((MapActivity) activity);
        }

        /**
         * Calls L4.e_2.b on the activity, then returns a new MapActivitySubcomponent typed as
         * MapActivityAndroidInjector.
         */
        public MapActivityAndroidInjector create(MapActivity activity) {

            L4.e_2.b(activity);

            return new MapActivitySubcomponent(component, activity);
        }
    }

    /**
     * Second WebViewFragment factory, this one under SettingsActivitySubcomponent. Its injector
     * type is SettingsWebViewFragmentAndroidInjector, not the WebActivity one.
     */
    private static final class SettingsWebViewFragmentFactory implements SettingsWebViewFragmentAndroidInjector.Factory {

        private final SettingsActivitySubcomponent parent;
        private final AppComponentImpl component;

        private SettingsWebViewFragmentFactory(AppComponentImpl component, SettingsActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((WebViewFragment) fragment);
        }

        /**
         * Accepts a plain WebViewFragment yet returns the settings-specific injector, so the
         * caller's choice of factory decides the fragment's parent.
         */
        public SettingsWebViewFragmentAndroidInjector create(WebViewFragment fragment) {

            L4.e_2.b(fragment);

            return new SettingsWebViewFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Factory for MessageDetailFragment under SettingsActivitySubcomponent.
     */
    private static final class MessageDetailFragmentFactory implements MessageDetailFragmentAndroidInjector.Factory {

        private final SettingsActivitySubcomponent parent;
        private final AppComponentImpl component;

        private MessageDetailFragmentFactory(AppComponentImpl component, SettingsActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((MessageDetailFragment) fragment);
        }

        /**
         * Builds a MessageDetailFragmentInjector from the root and settings components after
         * calling L4.e_2.b on the fragment.
         */
        public MessageDetailFragmentAndroidInjector create(MessageDetailFragment fragment) {

            L4.e_2.b(fragment);

            return new MessageDetailFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Factory for SettingsFragment, the third child factory of SettingsActivitySubcomponent.
     */
    private static final class SettingsFragmentFactory implements SettingsFragmentAndroidInjector.Factory {

        private final SettingsActivitySubcomponent parent;
        private final AppComponentImpl component;

        private SettingsFragmentFactory(AppComponentImpl component, SettingsActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((SettingsFragment) fragment);
        }

        /**
         * A new SettingsFragmentInjector is returned on each call, bound to this factory's
         * settings parent.
         */
        public SettingsFragmentAndroidInjector create(SettingsFragment fragment) {

            L4.e_2.b(fragment);

            return new SettingsFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Root-level factory for SettingsActivity. Its SettingsActivitySubcomponent is the parent of
     * the settings, message-detail and settings web-view factories.
     */
    private static final class SettingsActivityFactory implements SettingsActivityAndroidInjector.Factory {

        private final AppComponentImpl component;

        private SettingsActivityFactory(AppComponentImpl component) {

            this.component = component;
        }

        @Override
        public J4.b_2 a(Object activity) {

            return create((SettingsActivity) activity);
        }

        /**
         * Calls L4.e_2.b on the activity and returns a new SettingsActivitySubcomponent as the
         * activity's injector.
         */
        public SettingsActivityAndroidInjector create(SettingsActivity activity) {

            L4.e_2.b(activity);

            return new SettingsActivitySubcomponent(component, activity);
        }
    }

    /**
     * Factory for ChallengeFragment. Its parent is SecondActivitySubcomponent, not
     * ChallengeActivityComponent, so this fragment's activity injector comes from the
     * second-activity component.
     */
    private static final class ChallengeFragmentFactory implements ChallengeFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private ChallengeFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((ChallengeFragment) fragment);
        }

        /**
         * Returns a ChallengeFragmentInjector bound to the SecondActivitySubcomponent held by this
         * factory.
         */
        public ChallengeFragmentAndroidInjector create(ChallengeFragment fragment) {

            L4.e_2.b(fragment);

            return new ChallengeFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Dialog factory under SecondActivitySubcomponent for PortNumberPickerDialog. It has the same
     * shape as the fragment factories, with a dialog as argument.
     */
    private static final class PortNumberPickerDialogFactory implements PortNumberPickerDialogAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private PortNumberPickerDialogFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * Casts to PortNumberPickerDialog; a value of any other type fails here.
         */
        @Override
        public J4.b_2 a(Object dialog) {

            return create((PortNumberPickerDialog) dialog);
        }

        public PortNumberPickerDialogAndroidInjector create(PortNumberPickerDialog dialog) {

            L4.e_2.b(dialog);

            return new PortNumberPickerDialogInjector(component, parent, dialog);
        }
    }

    /**
     * Factory for PortNumberDialog under SecondActivitySubcomponent, next to the picker dialog and
     * port-number fragment factories.
     */
    private static final class PortNumberDialogFactory implements PortNumberDialogAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private PortNumberDialogFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object dialog) {

            return create((PortNumberDialog) dialog);
        }

        /**
         * Calls L4.e_2.b on the dialog, then creates a new PortNumberDialogInjector.
         */
        public PortNumberDialogAndroidInjector create(PortNumberDialog dialog) {

            L4.e_2.b(dialog);

            return new PortNumberDialogInjector(component, parent, dialog);
        }
    }

    /**
     * Factory for PortNumberFragment under SecondActivitySubcomponent.
     */
    private static final class PortNumberFragmentFactory implements PortNumberFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private PortNumberFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((PortNumberFragment) fragment);
        }

        /**
         * Creates a PortNumberFragmentInjector holding the root and second-activity components.
         */
        public PortNumberFragmentAndroidInjector create(PortNumberFragment fragment) {

            L4.e_2.b(fragment);

            return new PortNumberFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Factory for MatchPagerDialog. Its parent is SecondActivitySubcomponent, even though the
     * dialog class is in the mainPages package.
     */
    private static final class MatchPagerDialogFactory implements MatchPagerDialogAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private MatchPagerDialogFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object dialog) {

            return create((MatchPagerDialog) dialog);
        }

        /**
         * Returns a new MatchPagerDialogInjector for each dialog; nothing is cached between calls.
         */
        public MatchPagerDialogAndroidInjector create(MatchPagerDialog dialog) {

            L4.e_2.b(dialog);

            return new MatchPagerDialogInjector(component, parent, dialog);
        }
    }

    /**
     * Factory for RatingDialogFragment, parented by SecondActivitySubcomponent like the other
     * dialog factories here.
     */
    private static final class RatingDialogFragmentFactory implements RatingDialogFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private RatingDialogFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object dialog) {

            return create((RatingDialogFragment) dialog);
        }

        /**
         * Calls L4.e_2.b on the dialog, then builds a RatingDialogFragmentInjector bound to this
         * factory's components.
         */
        public RatingDialogFragmentAndroidInjector create(RatingDialogFragment dialog) {

            L4.e_2.b(dialog);

            return new RatingDialogFragmentInjector(component, parent, dialog);
        }
    }

    /**
     * Factory for PhoneInputDialog under SecondActivitySubcomponent.
     */
    private static final class PhoneInputDialogFactory implements PhoneInputDialogAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private PhoneInputDialogFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object dialog) {

            return create((PhoneInputDialog) dialog);
        }

        /**
         * Returns a PhoneInputDialogInjector tied to the same second-activity parent that this
         * factory holds.
         */
        public PhoneInputDialogAndroidInjector create(PhoneInputDialog dialog) {

            L4.e_2.b(dialog);

            return new PhoneInputDialogInjector(component, parent, dialog);
        }
    }

    /**
     * Factory for InstallmentDetailFragment under SecondActivitySubcomponent. Its list counterpart
     * follows.
     */
    private static final class InstallmentDetailFragmentFactory implements InstallmentDetailFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private InstallmentDetailFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((InstallmentDetailFragment) fragment);
        }

        /**
         * Creates an InstallmentDetailFragmentInjector after calling L4.e_2.b on the fragment.
         */
        public InstallmentDetailFragmentAndroidInjector create(InstallmentDetailFragment fragment) {

            L4.e_2.b(fragment);

            return new InstallmentDetailFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Factory for InstallmentListFragment, also a child of SecondActivitySubcomponent.
     */
    private static final class InstallmentListFragmentFactory implements InstallmentListFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private InstallmentListFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((InstallmentListFragment) fragment);
        }

        /**
         * Returns a new InstallmentListFragmentInjector bound to the held root and parent
         * components.
         */
        public InstallmentListFragmentAndroidInjector create(InstallmentListFragment fragment) {

            L4.e_2.b(fragment);

            return new InstallmentListFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Factory for IssueRequestFragment under SecondActivitySubcomponent.
     */
    private static final class IssueRequestFragmentFactory implements IssueRequestFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private IssueRequestFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((IssueRequestFragment) fragment);
        }

        /**
         * Builds an IssueRequestFragmentInjector for the fragment passed in; each call gives a new
         * instance.
         */
        public IssueRequestFragmentAndroidInjector create(IssueRequestFragment fragment) {

            L4.e_2.b(fragment);

            return new IssueRequestFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Third WebViewFragment factory, under SecondActivitySubcomponent. It returns
     * MainWebViewFragmentAndroidInjector, so the same fragment class gets a second-activity parent
     * when it is created through this factory.
     */
    private static final class MainWebViewFragmentFactory implements MainWebViewFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private MainWebViewFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((WebViewFragment) fragment);
        }

        /**
         * Takes a WebViewFragment and wraps it in a MainWebViewFragmentInjector, unlike the
         * web-activity and settings factories, which produce their own injector types.
         */
        public MainWebViewFragmentAndroidInjector create(WebViewFragment fragment) {

            L4.e_2.b(fragment);

            return new MainWebViewFragmentInjector(component, parent, fragment);
        }
    }

    /**
     * Factory for views rather than fragments. It accepts any BaseView and creates
     * BaseViewInjector instances under SecondActivitySubcomponent.
     */
    private static final class CustomViewFactory implements BaseViewAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private CustomViewFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        /**
         * Casts to BaseView, so any subclass of BaseView passes and other objects throw a
         * ClassCastException.
         */
        @Override
        public J4.b_2 a(Object custom) {

            return create((BaseView) custom);
        }

        /**
         * Calls L4.e_2.b on the view, then creates a BaseViewInjector with the root and
         * second-activity components.
         */
        public BaseViewAndroidInjector create(BaseView custom) {

            L4.e_2.b(custom);

            return new BaseViewInjector(component, parent, custom);
        }
    }

    /**
     * Factory for ServiceUnitsFragment under SecondActivitySubcomponent, with the same structure
     * as the other second-activity factories.
     */
    private static final class ServiceUnitsFragmentFactory implements ServiceUnitsFragmentAndroidInjector.Factory {

        private final SecondActivitySubcomponent parent;
        private final AppComponentImpl component;

        private ServiceUnitsFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent parent) {

            this.parent = parent;
            this.component = component;
        }

        @Override
        public J4.b_2 a(Object fragment) {

            return create((ServiceUnitsFragment) fragment);
        }

        /**
         * Returns a new ServiceUnitsFragmentInjector per call, passing both held components and
         * the fragment to its constructor.
         */
        public ServiceUnitsFragmentAndroidInjector create(ServiceUnitsFragment fragment) {

            L4.e_2.b(fragment);

            return new ServiceUnitsFragmentInjector(component, parent, fragment);
        }
    }
}
