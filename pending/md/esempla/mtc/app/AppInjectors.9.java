/*
 * Builds the dependency-injection objects that fill in the app's activities, fragments and dialogs
 * from one shared application component. Factories take a freshly created screen object, reject
 * null, and return an injector bound to both the application component and the parent activity's
 * component. Each injector's untyped inject(Object) casts to its one screen type and calls
 * injectTarget. injectTarget always sets an AndroidInjector taken from the activity component and
 * a Bundler from the application component. Some screens also receive CoreManager, DataManager,
 * SharedPreferences or ViewHelper from the application component's providers.
 */
package md.esempla.mtc.app;
import android.content.SharedPreferences;
import com.library.nicklibrary.base.dialogs.BaseDialogFragmentInjection;
import com.library.nicklibrary.base.dialogs.BaseDialogInjection;
import com.library.nicklibrary.base.fragment.BaseFragmentInjection;
import com.library.nicklibrary.bundling.Bundler;
import core.CoreManager;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import data.DataManager;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.fragments.challenge.gowin.ChallengeFragment;
import md.esempla.mtc.fragments.challenge.gowin.GowinChallengeFragment;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceChartFragment;
import md.esempla.mtc.fragments.settings.AboutDialog;
import md.esempla.mtc.fragments.settings.SettingsInjector;
import md.esempla.mtc.view.EditTextDialog;
import md.esempla.mtc.view.ViewHelper;

// Nested injector and factory types that connect the app's activities, fragments and dialogs
// to the shared application component.
public abstract class AppInjectors {

    // ─── Fragment / Dialog injector implementations ──────────────────────────────

    private static final class GowinChallengeInjector
            implements injectors.ChallengeFragmentSubcomponent {
        private final GowinChallengeInjector self = this;
        /**
         * The application-wide component; its static provider accessors supply the Bundler set on
         * every challenge fragment.
         */
        private final AppComponentImpl component;
        /**
         * The challenge activity's component, whose own AndroidInjector is passed down so the
         * fragment can inject its children through the same activity graph.
         */
        private final ChallengeActivityComponent challengeComponent;

        /**
         * Only the two components are kept; the fragment passed in is not needed until inject is
         * called with it.
         */
        private GowinChallengeInjector(AppComponentImpl component,
                                       ChallengeActivityComponent challengeComponent,
                                       ChallengeFragment instance) {
            this.component = component;
            this.challengeComponent = challengeComponent;
        }

        @Override
        public void inject(Object target) {
            // Entry point used through the AndroidInjector interface; the cast throws
            // ClassCastException if anything other than a ChallengeFragment is passed.
            inject((ChallengeFragment) target);
        }

        /**
         * Sets the fragment's members in place and returns the same object; the return value is
         * ignored by inject.
         */
        private ChallengeFragment injectTarget(ChallengeFragment target) {
            // The activity component's injector, not the application one, is handed down, so
            // nested fragments resolve against the challenge activity.
            BaseFragmentInjection.injectAndroidInjector(target, ChallengeActivityComponent.androidInjector(challengeComponent));
            // A provider is looked up on each call and get() is called at injection time, so the
            // Bundler comes from whatever binding the application component holds then.
            BaseFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        /**
         * Typed overload reached after the cast in inject(Object); it runs injectTarget with no
         * other work.
         */
        public void inject(ChallengeFragment instance) {
            injectTarget(instance);
        }
    }

    /**
     * Injector for InstallmentDetailFragment that uses the second activity's subcomponent as its
     * parent instead of the main activity component used by most injectors below.
     */
    private static final class SecondFragmentInjector
            implements injectors.InstallmentDetailFragmentSubcomponent {
        private final SecondFragmentInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activityComponent;

        private SecondFragmentInjector(AppComponentImpl component, SecondActivitySubcomponent activityComponent,
                                       md.esempla.mtc.fragments.secondPages.InstallmentDetailFragment instance) {
            this.component = component;
            this.activityComponent = activityComponent;
        }

        private md.esempla.mtc.fragments.secondPages.InstallmentDetailFragment injectTarget(
                md.esempla.mtc.fragments.secondPages.InstallmentDetailFragment target) {
            // The fragment gets the second activity's AndroidInjector, so any child fragments it
            // hosts are created through that subcomponent's factories.
            BaseFragmentInjection.injectAndroidInjector(target, SecondActivitySubcomponent.androidInjector(activityComponent));
            // The Bundler still comes from the application component, so all screens share one
            // binding whatever activity hosts them.
            BaseFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        @Override
        public void inject(Object target) {
            // The cast ties this injector to one concrete fragment class; another fragment type
            // fails here with ClassCastException.
            inject((md.esempla.mtc.fragments.secondPages.InstallmentDetailFragment) target);
        }

        public void inject(md.esempla.mtc.fragments.secondPages.InstallmentDetailFragment instance) {
            injectTarget(instance);
        }
    }

    // ─── Injector factory implementations ───────────────────────────────────────

    private static final class GowinChallengeFragmentFactory
            implements injectors.GowinChallengeFragmentSubcomponent.Factory {
        /**
         * Passed on unchanged to each injector this factory builds.
         */
        private final AppComponentImpl component;
        /**
         * The challenge activity component that becomes the parent of every injector created here.
         */
        private final ChallengeActivityComponent module;

        private GowinChallengeFragmentFactory(AppComponentImpl component, ChallengeActivityComponent module) {
            this.component = component;
            this.module = module;
        }

        @Override
        public AndroidInjector create(Object fragment) {
            return create((GowinChallengeFragment) fragment);
        }

        public injectors.GowinChallengeFragmentSubcomponent create(GowinChallengeFragment instance) {
            // Fails fast with a NullPointerException on a null fragment, before any injector is
            // built.
            Preconditions.checkNotNull(instance);
            // A new injector is built for each call and holds both components, so every fragment
            // instance gets its own injector.
            return new GowinFragmentInjector(component, module, instance);
        }
    }

    private static final class SecondPageFragmentFactory
            implements injectors.SecondPageFragmentSubcomponent.Factory {
        /**
         * Application component shared by all injectors this factory builds.
         */
        private final AppComponentImpl component;
        /**
         * The second activity's subcomponent; it is the parent for SecondPageFragment injection.
         */
        private final SecondActivitySubcomponent dependency;

        private SecondPageFragmentFactory(AppComponentImpl component, SecondActivitySubcomponent dependency) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public AndroidInjector create(Object fragment) {
            // Narrows the untyped argument; any object that is not a SecondPageFragment throws
            // ClassCastException here.
            return create((md.esempla.mtc.fragments.secondPages.SecondPageFragment) fragment);
        }

        public injectors.SecondPageFragmentSubcomponent create(
                md.esempla.mtc.fragments.secondPages.SecondPageFragment instance) {
            // Null is rejected here, so the injector constructor never sees a null fragment.
            Preconditions.checkNotNull(instance);
            // Each call yields a new injector bound to the same two components held by the
            // factory.
            return new SecondPageMembersInjector(component, dependency, instance);
        }
    }

    private static final class LoginFragmentFactory
            implements injectors.LoginFragmentSubcomponent.Factory {
        /**
         * Application component passed on to each LoginFragment injector.
         */
        private final AppComponentImpl component;
        /**
         * The login activity's component, which the created injector uses as the parent graph for
         * the login fragment.
         */
        private final LoginActivityComponent module;

        private LoginFragmentFactory(AppComponentImpl component, LoginActivityComponent module) {
            this.component = component;
            this.module = module;
        }

        @Override
        public AndroidInjector create(Object fragment) {
            // Untyped entry point; the cast restricts this factory to LoginFragment.
            return create((LoginFragment) fragment);
        }

        public injectors.LoginFragmentSubcomponent create(LoginFragment instance) {
            // Null check comes first, so a null fragment fails with NullPointerException rather
            // than producing an injector.
            Preconditions.checkNotNull(instance);
            return new LoginFragmentInjector(component, module, instance);
        }
    }

    /**
     * Activity-level factory: unlike the fragment factories it needs only the application
     * component, since a login activity has no parent activity graph.
     */
    private static final class LoginActivityFactory
            implements injectors.LoginActivitySubcomponent.Factory {
        private final AppComponentImpl component;

        private LoginActivityFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object activity) {
            // The cast limits this factory to LoginActivity instances; other activities fail with
            // ClassCastException.
            return create((LoginActivity) activity);
        }

        public injectors.LoginActivitySubcomponent create(LoginActivity instance) {
            // Rejects a null activity with NullPointerException before a component is built.
            Preconditions.checkNotNull(instance);
            // The returned LoginActivityComponent is the activity graph that LoginFragmentFactory
            // later takes as its parent, so this runs before any login fragment is injected.
            return new LoginActivityComponent(component, instance);
        }
    }

    // ─── Fragment / Dialog injector implementations ──────────────────────────────

    private static final class EsimShareDialogInjector
            implements injectors.EsimShareDialogSubcomponent {
        private final EsimShareDialogInjector self = this;
        private final AppComponentImpl component;
        /**
         * The main activity component; its AndroidInjector is what this dialog receives.
         */
        private final MainActivityComponent dependency;

        private EsimShareDialogInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.secondPages.EsimShareDialog target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast to the one dialog class this injector serves; other types throw
            // ClassCastException.
            inject((md.esempla.mtc.fragments.secondPages.EsimShareDialog) target);
        }

        private md.esempla.mtc.fragments.secondPages.EsimShareDialog injectTarget(
                md.esempla.mtc.fragments.secondPages.EsimShareDialog target) {
            // Uses BaseDialogInjection, the helper for this dialog's base class, rather than the
            // fragment helper used for full-screen fragments.
            BaseDialogInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            // The Bundler is fetched from the application component at the moment of injection.
            BaseDialogInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.secondPages.EsimShareDialog target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for EsimSetupDialogFragment, parented on the main activity component and filled
     * through the plain-dialog helpers.
     */
    private static final class SecondPageGenericDialogInjector
            implements injectors.EsimSetupDialogFragmentSubcomponent {
        private final SecondPageGenericDialogInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private SecondPageGenericDialogInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            inject((md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment) target);
        }

        private md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment injectTarget(
                md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment target) {
            // The dialog gets the main activity's injector so anything it injects resolves against
            // the main activity graph.
            BaseDialogInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            // Only the AndroidInjector and Bundler are set; this dialog receives no application
            // services beyond these two.
            BaseDialogInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for ClientListDialog; it sets the same two members as the other main-activity
     * dialogs that use BaseDialogInjection.
     */
    private static final class MainFragmentInjector
            implements injectors.ClientListDialogSubcomponent {
        private final MainFragmentInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private MainFragmentInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.mainPages.ClientListDialog target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Narrows to ClientListDialog before delegating; a wrong type fails here rather than
            // inside the setters.
            inject((md.esempla.mtc.fragments.mainPages.ClientListDialog) target);
        }

        private md.esempla.mtc.fragments.mainPages.ClientListDialog injectTarget(
                md.esempla.mtc.fragments.mainPages.ClientListDialog target) {
            // Main activity component's injector is passed down to the dialog.
            BaseDialogInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseDialogInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.mainPages.ClientListDialog target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for EditTextDialog in the view package, still parented on the main activity
     * component.
     */
    private static final class ViewDialogInjector
            implements injectors.EditTextDialogSubcomponent {
        private final ViewDialogInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private ViewDialogInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                EditTextDialog target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast to EditTextDialog; this is the only type accepted.
            inject((EditTextDialog) target);
        }

        private EditTextDialog injectTarget(EditTextDialog target) {
            // Same two-member setup as the other BaseDialogInjection dialogs: activity injector
            // first, then Bundler.
            BaseDialogInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseDialogInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(EditTextDialog target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for AboutDialog; beyond the two base members it also sets DataManager and
     * SharedPreferences through SettingsInjector.
     */
    private static final class SettingsFragmentInjector
            implements injectors.AboutDialogSubcomponent {
        private final SettingsFragmentInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private SettingsFragmentInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                AboutDialog target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Delegates to the typed overload after a cast that throws ClassCastException on any
            // other type.
            inject((AboutDialog) target);
        }

        private AboutDialog injectTarget(AboutDialog target) {
            // The base dialog members are set before the settings-specific ones, matching the
            // order used by every injector in this class.
            BaseDialogInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseDialogInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            // DataManager comes from the application component, so the dialog reads and writes
            // through the same data layer as other screens bound to that provider.
            SettingsInjector.injectDataManager(target, (DataManager) AppComponentImpl.dataManagerProvider(component).get());
            // SharedPreferences is likewise taken from the application component's provider rather
            // than created by the dialog.
            SettingsInjector.injectSharedPreferences(target, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(component).get());
            return target;
        }

        public void inject(AboutDialog target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for HistoryDialog, parented on the main activity component and filled through the
     * dialog-fragment helpers.
     */
    private static final class MainPageUtilityInjector
            implements injectors.HistoryDialogSubcomponent {
        private final MainPageUtilityInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private MainPageUtilityInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.mainPages.HistoryDialog target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast to HistoryDialog; other types fail with ClassCastException.
            inject((md.esempla.mtc.fragments.mainPages.HistoryDialog) target);
        }

        private md.esempla.mtc.fragments.mainPages.HistoryDialog injectTarget(
                md.esempla.mtc.fragments.mainPages.HistoryDialog target) {
            // Uses BaseDialogFragmentInjection, not BaseDialogInjection as the dialogs above do;
            // the helper set here follows the target's base class, so keep that pairing when
            // adding a dialog.
            BaseDialogFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseDialogFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.mainPages.HistoryDialog target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for DataPlanDialog with only the two base members set.
     */
    private static final class DataPlanDialogInjector
            implements injectors.DataPlanDialogSubcomponent {
        private final DataPlanDialogInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private DataPlanDialogInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.mainPages.DataPlanDialog target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast restricts this injector to DataPlanDialog.
            inject((md.esempla.mtc.fragments.mainPages.DataPlanDialog) target);
        }

        private md.esempla.mtc.fragments.mainPages.DataPlanDialog injectTarget(
                md.esempla.mtc.fragments.mainPages.DataPlanDialog target) {
            // Dialog-fragment helpers set the activity injector and then the Bundler.
            BaseDialogFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseDialogFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.mainPages.DataPlanDialog target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for PaymentDialog, parented on the main activity component.
     */
    private static final class MainPageMembersInjector
            implements injectors.PaymentDialogSubcomponent {
        private final MainPageMembersInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private MainPageMembersInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.mainPages.PaymentDialog instance) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Casts to PaymentDialog; the separate PaymentDialogFragment is served by
            // MainDialogInjector, not here.
            inject((md.esempla.mtc.fragments.mainPages.PaymentDialog) target);
        }

        private md.esempla.mtc.fragments.mainPages.PaymentDialog injectTarget(
                md.esempla.mtc.fragments.mainPages.PaymentDialog target) {
            // Only the AndroidInjector and Bundler are set; PaymentDialog gets no application
            // services beyond these two here.
            BaseDialogFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseDialogFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.mainPages.PaymentDialog instance) {
            injectTarget(instance);
        }
    }

    /**
     * Injector for MainPagesFragment, which receives the widest set of members: the two base ones
     * plus CoreManager, DataManager, SharedPreferences and ViewHelper.
     */
    private static final class MainPagesFragmentInjector
            implements injectors.MainPagesFragmentSubcomponent {
        private final MainPagesFragmentInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private MainPagesFragmentInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.mainPages.MainPagesFragment target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast to MainPagesFragment before the typed inject runs.
            inject((md.esempla.mtc.fragments.mainPages.MainPagesFragment) target);
        }

        private md.esempla.mtc.fragments.mainPages.MainPagesFragment injectTarget(
                md.esempla.mtc.fragments.mainPages.MainPagesFragment target) {
            // Base fragment members come first through BaseFragmentInjection, as for every
            // fragment in this class.
            BaseFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            // The page-specific members are set through MainPagesSettingsInjector; each value is
            // fetched from its own application-component provider at this point.
            md.esempla.mtc.fragments.mainPages.MainPagesSettingsInjector.injectCoreManager(target, (CoreManager) AppComponentImpl.coreManagerProvider(component).get());
            md.esempla.mtc.fragments.mainPages.MainPagesSettingsInjector.injectDataManager(target, (DataManager) AppComponentImpl.dataManagerProvider(component).get());
            md.esempla.mtc.fragments.mainPages.MainPagesSettingsInjector.injectSharedPreferences(target, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(component).get());
            // ViewHelper is the last member set; all four page-specific values come from the
            // application component, not the activity one.
            md.esempla.mtc.fragments.mainPages.MainPagesSettingsInjector.injectViewHelper(target, (ViewHelper) AppComponentImpl.viewHelperProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.mainPages.MainPagesFragment target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for PaymentDialogFragment; its application-component field is named appComponent
     * but plays the same role as component elsewhere.
     */
    private static final class MainDialogInjector
            implements injectors.PaymentDialogFragmentSubcomponent {
        private final MainDialogInjector self = this;
        private final AppComponentImpl appComponent;
        private final MainActivityComponent dependency;

        private MainDialogInjector(
                AppComponentImpl appComponent,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.mainPages.PaymentDialogFragment target) {
            this.appComponent = appComponent;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast to PaymentDialogFragment; PaymentDialog has its own injector.
            inject((md.esempla.mtc.fragments.mainPages.PaymentDialogFragment) target);
        }

        private md.esempla.mtc.fragments.mainPages.PaymentDialogFragment injectTarget(
                md.esempla.mtc.fragments.mainPages.PaymentDialogFragment target) {
            BaseDialogFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            // Bundler fetched through the application component held in appComponent.
            BaseDialogFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(appComponent).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.mainPages.PaymentDialogFragment target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for PayAllFragment, which gets the same four page-specific members as
     * MainPagesFragment but through MainPagesInjector.
     */
    private static final class PayAllFragmentInjector
            implements injectors.PayAllFragmentSubcomponent {
        private final PayAllFragmentInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private PayAllFragmentInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.mainPages.PayAllFragment target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Narrows to PayAllFragment before delegating.
            inject((md.esempla.mtc.fragments.mainPages.PayAllFragment) target);
        }

        private md.esempla.mtc.fragments.mainPages.PayAllFragment injectTarget(
                md.esempla.mtc.fragments.mainPages.PayAllFragment target) {
            BaseFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            // Uses MainPagesInjector rather than MainPagesSettingsInjector; the setter class must
            // match the one the fragment's members are declared for.
            md.esempla.mtc.fragments.mainPages.MainPagesInjector.injectCoreManager(target, (CoreManager) AppComponentImpl.coreManagerProvider(component).get());
            md.esempla.mtc.fragments.mainPages.MainPagesInjector.injectDataManager(target, (DataManager) AppComponentImpl.dataManagerProvider(component).get());
            md.esempla.mtc.fragments.mainPages.MainPagesInjector.injectSharedPreferences(target, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(component).get());
            // ViewHelper comes last, after CoreManager, DataManager and SharedPreferences, all
            // from the application component.
            md.esempla.mtc.fragments.mainPages.MainPagesInjector.injectViewHelper(target, (ViewHelper) AppComponentImpl.viewHelperProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.mainPages.PayAllFragment target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for OptionsDialogFragment using the dialog-fragment helpers with only the two base
     * members.
     */
    private static final class OptionsDialogInjector
            implements injectors.OptionsDialogFragmentSubcomponent {
        private final OptionsDialogInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private OptionsDialogInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.mainPages.OptionsDialogFragment target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast to OptionsDialogFragment; any other type throws ClassCastException.
            inject((md.esempla.mtc.fragments.mainPages.OptionsDialogFragment) target);
        }

        private md.esempla.mtc.fragments.mainPages.OptionsDialogFragment injectTarget(
                md.esempla.mtc.fragments.mainPages.OptionsDialogFragment target) {
            BaseDialogFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseDialogFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.mainPages.OptionsDialogFragment target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for AccountPageFragment; it adds DataManager, SharedPreferences and ViewHelper but
     * no CoreManager.
     */
    private static final class AccountPageFragmentInjector
            implements injectors.AccountPageFragmentSubcomponent {
        private final AccountPageFragmentInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private AccountPageFragmentInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.mainPages.AccountPageFragment target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Narrows to AccountPageFragment before the typed inject runs.
            inject((md.esempla.mtc.fragments.mainPages.AccountPageFragment) target);
        }

        private md.esempla.mtc.fragments.mainPages.AccountPageFragment injectTarget(
                md.esempla.mtc.fragments.mainPages.AccountPageFragment target) {
            BaseFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            // Page-specific members go through MainPagesViewInjector, a third setter class
            // distinct from those used by MainPagesFragment and PayAllFragment.
            md.esempla.mtc.fragments.mainPages.MainPagesViewInjector.injectDataManager(target, (DataManager) AppComponentImpl.dataManagerProvider(component).get());
            md.esempla.mtc.fragments.mainPages.MainPagesViewInjector.injectSharedPreferences(target, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(component).get());
            md.esempla.mtc.fragments.mainPages.MainPagesViewInjector.injectViewHelper(target, (ViewHelper) AppComponentImpl.viewHelperProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.mainPages.AccountPageFragment target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for EsimFragment, parented on the main activity component and given only the two
     * base fragment members.
     */
    private static final class EsimFragmentInjector
            implements injectors.EsimFragmentSubcomponent {
        private final EsimFragmentInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private EsimFragmentInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.secondPages.EsimFragment target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast to EsimFragment; other types fail here.
            inject((md.esempla.mtc.fragments.secondPages.EsimFragment) target);
        }

        private md.esempla.mtc.fragments.secondPages.EsimFragment injectTarget(
                md.esempla.mtc.fragments.secondPages.EsimFragment target) {
            // Main activity's AndroidInjector lets this fragment inject any dialogs it opens, such
            // as the eSIM dialogs served by injectors above.
            BaseFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.secondPages.EsimFragment target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for EsimSettingsFragment; like EsimFragment it gets only the AndroidInjector and
     * Bundler.
     */
    private static final class SecondPageDialogInjector
            implements injectors.EsimSettingsFragmentSubcomponent {
        private final SecondPageDialogInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private SecondPageDialogInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                md.esempla.mtc.fragments.secondPages.EsimSettingsFragment target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast restricts this injector to EsimSettingsFragment.
            inject((md.esempla.mtc.fragments.secondPages.EsimSettingsFragment) target);
        }

        private md.esempla.mtc.fragments.secondPages.EsimSettingsFragment injectTarget(
                md.esempla.mtc.fragments.secondPages.EsimSettingsFragment target) {
            BaseFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(md.esempla.mtc.fragments.secondPages.EsimSettingsFragment target) {
            injectTarget(target);
        }
    }

    /**
     * Injector for InvoiceChartFragment; although it sits in the second-pages package, it is
     * parented on the main activity component.
     */
    private static final class InvoiceChartFragmentInjector
            implements injectors.InvoiceChartFragmentSubcomponent {
        private final InvoiceChartFragmentInjector self = this;
        private final AppComponentImpl component;
        private final MainActivityComponent dependency;

        private InvoiceChartFragmentInjector(
                AppComponentImpl component,
                MainActivityComponent dependency,
                InvoiceChartFragment target) {
            this.component = component;
            this.dependency = dependency;
        }

        @Override
        public void inject(Object target) {
            // Cast to InvoiceChartFragment before delegating to the typed overload.
            inject((InvoiceChartFragment) target);
        }

        private InvoiceChartFragment injectTarget(InvoiceChartFragment target) {
            // Uses the main activity's injector, not the second activity's subcomponent used by
            // the installment and second-page fragments.
            BaseFragmentInjection.injectAndroidInjector(target, MainActivityComponent.androidInjector(dependency));
            BaseFragmentInjection.injectBundler(target, (Bundler) AppComponentImpl.bundlerProvider(component).get());
            return target;
        }

        public void inject(InvoiceChartFragment target) {
            injectTarget(target);
        }
    }
}
