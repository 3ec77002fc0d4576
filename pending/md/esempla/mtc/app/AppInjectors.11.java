/*
 * Holds the factories that turn an activity, fragment or dialog instance into its own
 * subcomponent, plus three members injectors for second-page screens. Control runs in two steps.
 * First a caller invokes a factory's a(Object), which casts the instance to its concrete screen
 * type, passes it to e_2.b, and builds the matching subcomponent. It builds it from the
 * AppComponentImpl and, for screens below an activity, from that activity's component. Then
 * p(Object) on one of the three injectors casts again and sets the dispatching injector and
 * BundleFieldBinder on the instance. The activity factories produce LoginActivityComponent,
 * ChallengeActivityComponent or MainModule, and these become the parents handed to the fragment
 * and dialog factories.
 */
package md.esempla.mtc.app;

import J4.b_2;
import L4.e_2;
import com.library.nicklibrary.base.dialogs.DialogMembers;
import com.library.nicklibrary.base.fragment.FragmentMembers;
import com.library.nicklibrary.bundling.BundleFieldBinder;
import injection.AboutDialogSubcomponent;
import injection.AccountActionDialogFragmentSubcomponent;
import injection.AccountListDialogSubcomponent;
import injection.AccountPageFragmentSubcomponent;
import injection.AccountSelectDialogSubcomponent;
import injection.ChallengeActivitySubcomponent;
import injection.ChallengeFragmentSubcomponent;
import injection.ClientListDialogSubcomponent;
import injection.DataPlanDialogSubcomponent;
import injection.EditTextDialogSubcomponent;
import injection.EsimFragmentSubcomponent;
import injection.EsimSettingsFragmentSubcomponent;
import injection.EsimSetupDialogFragmentSubcomponent;
import injection.EsimShareDialogSubcomponent;
import injection.GiftPromoDialogSubcomponent;
import injection.GiftScratchDialogSubcomponent;
import injection.GowinChallengeFragmentSubcomponent;
import injection.HistoryDialogSubcomponent;
import injection.HistoryListDialogSubcomponent;
import injection.ImagePickerDialogSubcomponent;
import injection.InvoiceChartFragmentSubcomponent;
import injection.LoginAboutDialogSubcomponent;
import injection.LoginActivitySubcomponent;
import injection.LoginFragment2Subcomponent;
import injection.LoginFragmentSubcomponent;
import injection.LoginSecondaryFragmentSubcomponent;
import injection.MainActivitySubcomponent;
import injection.MainPagesFragmentSubcomponent;
import injection.OptionsDialogFragmentSubcomponent;
import injection.PasswordResetFragmentSubcomponent;
import injection.PayAllFragmentSubcomponent;
import injection.PaymentDialogFragmentSubcomponent;
import injection.PaymentDialogSubcomponent;
import injection.SplashFragmentSubcomponent;
import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.fragments.challenge.gowin.ChallengeFragment;
import md.esempla.mtc.fragments.challenge.gowin.GowinChallengeFragment;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.fragments.login.UnlockFragment;
import md.esempla.mtc.fragments.login.LoginSecondaryFragment;
import md.esempla.mtc.fragments.login.PasswordResetFragment;
import md.esempla.mtc.fragments.login.SplashFragment;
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
import md.esempla.mtc.fragments.mainPages.MainPagesFragment;
import md.esempla.mtc.fragments.mainPages.OptionsDialogFragment;
import md.esempla.mtc.fragments.mainPages.PayAllFragment;
import md.esempla.mtc.fragments.mainPages.PaymentDialog;
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment;
import md.esempla.mtc.fragments.secondPages.AccountActionDialogFragment;
import md.esempla.mtc.fragments.secondPages.EsimFragment;
import md.esempla.mtc.fragments.secondPages.EsimSettingsFragment;
import md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment;
import md.esempla.mtc.fragments.secondPages.EsimShareDialog;
import md.esempla.mtc.fragments.secondPages.InvoiceChartFragment;
import md.esempla.mtc.fragments.settings.AboutDialog;
import md.esempla.mtc.view.EditTextDialog;

// Subcomponent factories and members injectors for the app's activities and fragments.
public abstract class AppInjectors {

    /**
     * Subcomponent for a single AccountActionDialogFragment, built by SecondPageFactory under a
     * MainModule. It keeps both parents so that injection can take the dispatching injector from
     * the main activity's module and the BundleFieldBinder from the app-wide component.
     */
    private static final class SecondPageFragmentInjector implements AccountActionDialogFragmentSubcomponent {
        private final SecondPageFragmentInjector self = this;
        /**
         * App-wide component; its bundleFieldBinderProvider supplies the binder each time
         * injection runs.
         */
        private final AppComponentImpl component;
        /**
         * The MainModule created for the owning MainActivity by ActivitySubcomponentFactory. It is
         * the source of the dispatching injector set on the dialog.
         */
        private final MainModule provider;

        /**
         * Only the two parent components are stored. The screen's fields are set later, through
         * p(Object) or inject, not here.
         */
        private SecondPageFragmentInjector(AppComponentImpl component, MainModule provider, AccountActionDialogFragment fragment) {
            this.component = component;
            this.provider = provider;
        }

        /**
         * Uses DialogMembers because the target is a dialog type. The dispatching injector comes
         * from MainModule.dispatchingInjector(provider), so it belongs to this injector's
         * MainActivity module. The binder is fetched from the app component's provider on every
         * call and cast to BundleFieldBinder; an object of any other type fails here with
         * ClassCastException after the first field is already set. Returns the same instance it
         * was given.
         */
        private AccountActionDialogFragment injectAccountActionDialogFragment(AccountActionDialogFragment fragment) {
            DialogMembers.injectDispatchingInjector(fragment, MainModule.dispatchingInjector(provider));
            DialogMembers.injectBundleFieldBinder(fragment, (BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(component).get());
            return fragment;
        }

        /**
         * Typed entry point. p(Object) casts and funnels into this method, so both routes set the
         * same two members.
         */
        public void inject(AccountActionDialogFragment fragment) {
            injectAccountActionDialogFragment(fragment);
        }

        /**
         * Untyped entry used through the subcomponent interface. Passing anything but an
         * AccountActionDialogFragment throws ClassCastException before any member is touched.
         */
        @Override
        public void p(Object instance) {
            inject((AccountActionDialogFragment) instance);
        }
    }

    /**
     * Subcomponent for an EsimShareDialog, built by SecondPageDialogFactory. It follows the same
     * pattern as the AccountActionDialogFragment injector: the dispatching injector comes from the
     * MainModule and the binder from the app component.
     */
    private static final class SecondPageDialogInjector2 implements EsimShareDialogSubcomponent {
        private final SecondPageDialogInjector2 self = this;
        private final AppComponentImpl component;
        /**
         * Main activity module whose static dispatchingInjector accessor is read at injection
         * time.
         */
        private final MainModule provider;

        private SecondPageDialogInjector2(AppComponentImpl component, MainModule provider, EsimShareDialog dialog) {
            this.component = component;
            this.provider = provider;
        }

        /**
         * Sets the dispatching injector, then the BundleFieldBinder, through DialogMembers. A
         * binder of the wrong type throws ClassCastException once the injector is already set.
         * Returns the argument unchanged.
         */
        private EsimShareDialog injectEsimShareDialog(EsimShareDialog dialog) {
            DialogMembers.injectDispatchingInjector(dialog, MainModule.dispatchingInjector(provider));
            DialogMembers.injectBundleFieldBinder(dialog, (BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(component).get());
            return dialog;
        }

        public void inject(EsimShareDialog dialog) {
            injectEsimShareDialog(dialog);
        }

        @Override
        public void p(Object instance) {
            // Casting here means a non-EsimShareDialog argument fails with ClassCastException
            // instead of reaching DialogMembers.
            inject((EsimShareDialog) instance);
        }
    }

    /**
     * Subcomponent for an InvoiceChartFragment, built by SecondPageVFactory. It differs from the
     * two dialog injectors only in going through FragmentMembers, since the target is a plain
     * fragment rather than a dialog.
     */
    private static final class SecondPageFragmentInjector2 implements InvoiceChartFragmentSubcomponent {
        private final SecondPageFragmentInjector2 self = this;
        private final AppComponentImpl component;
        private final MainModule provider;

        private SecondPageFragmentInjector2(AppComponentImpl component, MainModule provider, InvoiceChartFragment fragment) {
            this.component = component;
            this.provider = provider;
        }

        /**
         * Sets the same two members as the dialog injectors, but via FragmentMembers. The
         * dispatching injector comes from the MainModule and a fresh get() comes from the app
         * component's binder provider. Returns the same fragment.
         */
        private InvoiceChartFragment injectInvoiceChartFragment(InvoiceChartFragment fragment) {
            FragmentMembers.injectDispatchingInjector(fragment, MainModule.dispatchingInjector(provider));
            FragmentMembers.injectBundleFieldBinder(fragment, (BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(component).get());
            return fragment;
        }

        public void inject(InvoiceChartFragment fragment) {
            injectInvoiceChartFragment(fragment);
        }

        @Override
        public void p(Object instance) {
            // Untyped entry. Any object other than an InvoiceChartFragment throws
            // ClassCastException here.
            inject((InvoiceChartFragment) instance);
        }
    }

    /**
     * Factory for the login activity's component. It holds only the app component because
     * activities sit directly under it. LoginActivityComponent is the parent type taken by
     * LoginMFactory, LoginPFactory, LoginQFactory, LoginGFactory, LoginCFactory and
     * SettingsFactory2.
     */
    private static final class LoginActivityFactory implements LoginActivitySubcomponent.Factory {
        private final AppComponentImpl component;

        private LoginActivityFactory(AppComponentImpl component) {
            this.component = component;
        }

        /**
         * Interface entry taking an untyped activity. It casts to LoginActivity, so any other
         * object throws ClassCastException, and returns the new subcomponent typed as b_2.
         */
        @Override
        public b_2 a(Object activity) {
            return create((LoginActivity) activity);
        }

        /**
         * The activity goes to e_2.b before the component is constructed, so whatever that call
         * does happens before LoginActivityComponent sees the activity.
         */
        public LoginActivitySubcomponent create(LoginActivity activity) {
            e_2.b(activity);
            return new LoginActivityComponent(component, activity);
        }
    }

    /**
     * Factory for the challenge activity's component. ChallengeActivityComponent is the parent
     * that GowinNumberFactory and GowinChallengeFactory take for the fragments shown inside it.
     */
    private static final class ChallengeActivityFactory implements ChallengeActivitySubcomponent.Factory {
        private final AppComponentImpl component;

        private ChallengeActivityFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public b_2 a(Object activity) {
            // Delegates to build rather than create. Callers going through a(Object) are
            // unaffected by the name.
            return build((ChallengeActivity) activity);
        }

        /**
         * e_2.b runs on the activity first, then a ChallengeActivityComponent is built over the
         * app component.
         */
        public ChallengeActivitySubcomponent build(ChallengeActivity activity) {
            e_2.b(activity);
            return new ChallengeActivityComponent(component, activity);
        }
    }

    /**
     * Factory for MainActivity. Its product is a MainModule, the parent passed to every main-page,
     * second-page, settings and view factory here, and the module read by the three injectors
     * above.
     */
    private static final class ActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
        private final AppComponentImpl component;

        private ActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        /**
         * The parameter named component is the activity, not the app component. The cast to
         * MainActivity throws ClassCastException for anything else.
         */
        @Override
        public b_2 a(Object component) {
            return create((MainActivity) component);
        }

        /**
         * The parameter shadows the field, so this.component is the AppComponentImpl and bare
         * component is the MainActivity. Dropping "this." would pass the activity where
         * AppComponentImpl is expected and would not compile.
         */
        public MainActivitySubcomponent create(MainActivity component) {
            e_2.b(component);
            return new MainModule(this.component, component);
        }
    }

    /**
     * Maps an UnlockFragment to the LoginFragment2Subcomponent contract and builds a
     * LoginPageMInjector. Match it by type, not by name. It needs the LoginActivityComponent as
     * well as the app component because the fragment lives under the login activity.
     */
    private static final class LoginMFactory implements LoginFragment2Subcomponent.Factory {
        private final AppComponentImpl component;
        /**
         * The login activity's component, forwarded unchanged to every injector this factory
         * builds.
         */
        private final LoginActivityComponent loginActivityComponent;

        private LoginMFactory(AppComponentImpl component, LoginActivityComponent loginActivityComponent) {
            this.component = component;
            this.loginActivityComponent = loginActivityComponent;
        }

        @Override
        public b_2 a(Object component) {
            return create((UnlockFragment) component);
        }

        /**
         * Here component is the fragment and this.component is the app component. The argument
         * order (app component, login activity component, fragment) must match the injector's
         * constructor.
         */
        public LoginFragment2Subcomponent create(UnlockFragment component) {
            e_2.b(component);
            return new LoginPageMInjector(this.component, this.loginActivityComponent, component);
        }
    }

    /**
     * Factory for PasswordResetFragment under the login activity. It produces a LoginPagePInjector
     * from the same two parents.
     */
    private static final class LoginPFactory implements PasswordResetFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final LoginActivityComponent loginActivityComponent;

        private LoginPFactory(AppComponentImpl component, LoginActivityComponent loginActivityComponent) {
            this.component = component;
            this.loginActivityComponent = loginActivityComponent;
        }

        @Override
        public b_2 a(Object component) {
            return create((PasswordResetFragment) component);
        }

        /**
         * e_2.b sees the fragment before the injector is constructed. The shadowed name is
         * resolved with "this." as in the other factories.
         */
        public PasswordResetFragmentSubcomponent create(PasswordResetFragment component) {
            e_2.b(component);
            return new LoginPagePInjector(this.component, this.loginActivityComponent, component);
        }
    }

    /**
     * Factory for SplashFragment under the login activity. It returns a SplashFragmentInjector.
     */
    private static final class LoginQFactory implements SplashFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final LoginActivityComponent loginActivityComponent;

        private LoginQFactory(AppComponentImpl component, LoginActivityComponent loginActivityComponent) {
            this.component = component;
            this.loginActivityComponent = loginActivityComponent;
        }

        @Override
        public b_2 a(Object component) {
            return create((SplashFragment) component);
        }

        public SplashFragmentSubcomponent create(SplashFragment component) {
            e_2.b(component);
            return new SplashFragmentInjector(this.component, this.loginActivityComponent, component);
        }
    }

    /**
     * Factory for LoginSecondaryFragment under the login activity. It returns a
     * LoginPageGInjector.
     */
    private static final class LoginGFactory implements LoginSecondaryFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final LoginActivityComponent loginActivityComponent;

        private LoginGFactory(AppComponentImpl component, LoginActivityComponent loginActivityComponent) {
            this.component = component;
            this.loginActivityComponent = loginActivityComponent;
        }

        @Override
        public b_2 a(Object component) {
            return create((LoginSecondaryFragment) component);
        }

        public LoginSecondaryFragmentSubcomponent create(LoginSecondaryFragment component) {
            e_2.b(component);
            return new LoginPageGInjector(this.component, this.loginActivityComponent, component);
        }
    }

    /**
     * Factory for LoginFragment under the login activity. It returns a LoginFragmentInjector;
     * UnlockFragment is handled separately by LoginMFactory.
     */
    private static final class LoginCFactory implements LoginFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final LoginActivityComponent loginActivityComponent;

        private LoginCFactory(AppComponentImpl component, LoginActivityComponent loginActivityComponent) {
            this.component = component;
            this.loginActivityComponent = loginActivityComponent;
        }

        @Override
        public b_2 a(Object component) {
            return create((LoginFragment) component);
        }

        public LoginFragmentSubcomponent create(LoginFragment component) {
            e_2.b(component);
            return new LoginFragmentInjector(this.component, this.loginActivityComponent, component);
        }
    }

    /**
     * AboutDialog factory for when the dialog is opened under the login activity. It yields a
     * SettingsPageAInjector. SettingsFactory handles the same dialog class under MainModule, so
     * which injector runs depends on which parent's factory is asked.
     */
    private static final class SettingsFactory2 implements LoginAboutDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final LoginActivityComponent loginActivityComponent;

        private SettingsFactory2(AppComponentImpl component, LoginActivityComponent loginActivityComponent) {
            this.component = component;
            this.loginActivityComponent = loginActivityComponent;
        }

        @Override
        public b_2 a(Object component) {
            return create((AboutDialog) component);
        }

        /**
         * The parent here is a LoginActivityComponent, not a MainModule, so the result is wired to
         * the login activity's graph.
         */
        public LoginAboutDialogSubcomponent create(AboutDialog component) {
            e_2.b(component);
            return new SettingsPageAInjector(this.component, this.loginActivityComponent, component);
        }
    }

    /**
     * Factory for DataPlanDialog under the main activity. It builds a MainPageUDialogInjector from
     * the app component and the MainModule.
     */
    private static final class MainPageUUFactory implements DataPlanDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        /**
         * The MainActivity's module, passed as the second constructor argument to the injector.
         */
        private final MainModule provider;

        private MainPageUUFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((DataPlanDialog) component);
        }

        public DataPlanDialogSubcomponent create(DataPlanDialog component) {
            e_2.b(component);
            return new MainPageUDialogInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for GiftPromoDialog under the main activity. It returns a MainPageGInjector.
     */
    private static final class MainPageGFactory implements GiftPromoDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageGFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((GiftPromoDialog) component);
        }

        public GiftPromoDialogSubcomponent create(GiftPromoDialog component) {
            e_2.b(component);
            return new MainPageGInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for ImagePickerDialog under the main activity. It returns a MainPageOInjector.
     * MainPageOFactory is a separate factory for PaymentDialog.
     */
    private static final class MainPageOFactory2 implements ImagePickerDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageOFactory2(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((ImagePickerDialog) component);
        }

        public ImagePickerDialogSubcomponent create(ImagePickerDialog component) {
            e_2.b(component);
            return new MainPageOInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for AccountSelectDialog under the main activity. It returns a MainPageEInjector.
     * MainPageEFactory, without the suffix, serves PaymentDialogFragment instead.
     */
    private static final class MainPageEFactory2 implements AccountSelectDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageEFactory2(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((AccountSelectDialog) component);
        }

        public AccountSelectDialogSubcomponent create(AccountSelectDialog component) {
            e_2.b(component);
            return new MainPageEInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for AccountListDialog under the main activity. It returns a MainPageKInjector.
     * MainPageKFactory, without the suffix, serves MainPagesFragment.
     */
    private static final class MainPageKFactory2 implements AccountListDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageKFactory2(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((AccountListDialog) component);
        }

        public AccountListDialogSubcomponent create(AccountListDialog component) {
            e_2.b(component);
            return new MainPageKInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for HistoryListDialog under the main activity. It returns a MainPageAInjector.
     */
    private static final class MainPageAFactory implements HistoryListDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageAFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((HistoryListDialog) component);
        }

        public HistoryListDialogSubcomponent create(HistoryListDialog component) {
            e_2.b(component);
            return new MainPageAInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for OptionsDialogFragment under the main activity. It returns a
     * MainPageXDialogInjector.
     */
    private static final class MainPageXFactory implements OptionsDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageXFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((OptionsDialogFragment) component);
        }

        public OptionsDialogFragmentSubcomponent create(OptionsDialogFragment component) {
            e_2.b(component);
            return new MainPageXDialogInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for GiftScratchDialog under the main activity. It returns a MainPageQInjector.
     */
    private static final class MainPageQFactory implements GiftScratchDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageQFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            // The typed method here is named build. Only a(Object) is fixed by the interface, so
            // renaming build affects only direct callers.
            return build((GiftScratchDialog) component);
        }

        public GiftScratchDialogSubcomponent build(GiftScratchDialog component) {
            e_2.b(component);
            return new MainPageQInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for PaymentDialogFragment under the main activity. It returns a MainDialogInjector.
     */
    private static final class MainPageEFactory implements PaymentDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageEFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((PaymentDialogFragment) component);
        }

        public PaymentDialogFragmentSubcomponent create(PaymentDialogFragment component) {
            e_2.b(component);
            return new MainDialogInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for PayAllFragment under the main activity. It returns a MainPageBFragmentInjector.
     */
    private static final class MainPageBFactory implements PayAllFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageBFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((PayAllFragment) component);
        }

        public PayAllFragmentSubcomponent create(PayAllFragment component) {
            e_2.b(component);
            return new MainPageBFragmentInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for PaymentDialog, which is distinct from PaymentDialogFragment. It returns a
     * MainPageMembersInjector.
     */
    private static final class MainPageOFactory implements PaymentDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageOFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return createSubcomponent((PaymentDialog) component);
        }

        /**
         * Named createSubcomponent instead of create. The interface path through a(Object) reaches
         * it the same way.
         */
        public PaymentDialogSubcomponent createSubcomponent(PaymentDialog component) {
            e_2.b(component);
            return new MainPageMembersInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for AccountPageFragment under the main activity. It returns a
     * MainPageVFragmentInjector.
     */
    private static final class MainPageVFactory implements AccountPageFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageVFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((AccountPageFragment) component);
        }

        public AccountPageFragmentSubcomponent create(AccountPageFragment component) {
            e_2.b(component);
            return new MainPageVFragmentInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for HistoryDialog, separate from HistoryListDialog. It returns a
     * MainPageUtilityInjector through createSubcomponent.
     */
    private static final class MainPageUFactory implements HistoryDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageUFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return createSubcomponent((HistoryDialog) component);
        }

        public HistoryDialogSubcomponent createSubcomponent(HistoryDialog component) {
            e_2.b(component);
            return new MainPageUtilityInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for ClientListDialog under the main activity. It returns a MainFragmentInjector even
     * though the target is a dialog.
     */
    private static final class MainPageLFactory implements ClientListDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageLFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((ClientListDialog) component);
        }

        public ClientListDialogSubcomponent create(ClientListDialog component) {
            e_2.b(component);
            return new MainFragmentInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for MainPagesFragment under the main activity. It returns a
     * MainPageKFragmentInjector.
     */
    private static final class MainPageKFactory implements MainPagesFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private MainPageKFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((MainPagesFragment) component);
        }

        public MainPagesFragmentSubcomponent create(MainPagesFragment component) {
            e_2.b(component);
            return new MainPageKFragmentInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for ChallengeFragment under the challenge activity. The names cross: this factory
     * builds GowinChallengeInjector, while GowinChallengeFactory builds GowinFragmentInjector for
     * GowinChallengeFragment.
     */
    private static final class GowinNumberFactory implements ChallengeFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        /**
         * The ChallengeActivityComponent created by ChallengeActivityFactory, forwarded to the
         * injector as its parent.
         */
        private final ChallengeActivityComponent module;

        private GowinNumberFactory(AppComponentImpl component, ChallengeActivityComponent module) {
            this.component = component;
            this.module = module;
        }

        @Override
        public b_2 a(Object component) {
            return create((ChallengeFragment) component);
        }

        /**
         * Any type other than ChallengeFragment, such as GowinChallengeFragment, is rejected by
         * the cast in a(Object), not here.
         */
        public ChallengeFragmentSubcomponent create(ChallengeFragment component) {
            e_2.b(component);
            return new GowinChallengeInjector(this.component, this.module, component);
        }
    }

    /**
     * Factory for GowinChallengeFragment under the challenge activity. It returns a
     * GowinFragmentInjector built from the app component and the challenge activity's component.
     */
    private static final class GowinChallengeFactory implements GowinChallengeFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final ChallengeActivityComponent module;

        private GowinChallengeFactory(AppComponentImpl component, ChallengeActivityComponent module) {
            this.component = component;
            this.module = module;
        }

        @Override
        public b_2 a(Object component) {
            return create((GowinChallengeFragment) component);
        }

        public GowinChallengeFragmentSubcomponent create(GowinChallengeFragment component) {
            e_2.b(component);
            return new GowinFragmentInjector(this.component, this.module, component);
        }
    }

    /**
     * AboutDialog factory for when the dialog is opened under the main activity. It returns a
     * SettingsFragmentInjector with the MainModule as parent, unlike SettingsFactory2, which uses
     * the login activity component.
     */
    private static final class SettingsFactory implements AboutDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private SettingsFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((AboutDialog) component);
        }

        public AboutDialogSubcomponent create(AboutDialog component) {
            e_2.b(component);
            return new SettingsFragmentInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for EsimSettingsFragment under the main activity. Despite its field name,
     * dialogComponent holds the MainModule, and both parents go into a SecondPageDialogInjector.
     */
    private static final class QuizBindingFactory implements EsimSettingsFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponent;
        private final MainModule dialogComponent;

        private QuizBindingFactory(AppComponentImpl appComponent, MainModule dialogComponent) {
            this.appComponent = appComponent;
            this.dialogComponent = dialogComponent;
        }

        @Override
        public b_2 a(Object component) {
            return createBinding((EsimSettingsFragment) component);
        }

        /**
         * Same order as the other factories: e_2.b on the fragment, then app component, MainModule
         * and fragment passed to the injector.
         */
        public EsimSettingsFragmentSubcomponent createBinding(EsimSettingsFragment component) {
            e_2.b(component);
            return new SecondPageDialogInjector(this.appComponent, this.dialogComponent, component);
        }
    }

    /**
     * Factory for EsimFragment under the main activity. It returns a SecondPageNFragmentInjector.
     */
    private static final class SecondPageNFactory implements EsimFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private SecondPageNFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((EsimFragment) component);
        }

        public EsimFragmentSubcomponent create(EsimFragment component) {
            e_2.b(component);
            return new SecondPageNFragmentInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory for EsimSetupDialogFragment under the main activity. It returns a
     * SecondPageGenericDialogInjector.
     */
    private static final class SecondPageGFactory implements EsimSetupDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private SecondPageGFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((EsimSetupDialogFragment) component);
        }

        public EsimSetupDialogFragmentSubcomponent create(EsimSetupDialogFragment component) {
            e_2.b(component);
            return new SecondPageGenericDialogInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory paired with SecondPageFragmentInjector above. It passes its app component and
     * MainModule into that injector's stored fields, and these are what
     * injectAccountActionDialogFragment later reads.
     */
    private static final class SecondPageFactory implements AccountActionDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private SecondPageFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((AccountActionDialogFragment) component);
        }

        public AccountActionDialogFragmentSubcomponent create(AccountActionDialogFragment component) {
            e_2.b(component);
            return new SecondPageFragmentInjector(this.component, this.provider, component);
        }
    }

    /**
     * Factory paired with SecondPageFragmentInjector2. The MainModule handed over here is the one
     * whose dispatching injector is set on the InvoiceChartFragment.
     */
    private static final class SecondPageVFactory implements InvoiceChartFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private SecondPageVFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((InvoiceChartFragment) component);
        }

        public InvoiceChartFragmentSubcomponent create(InvoiceChartFragment component) {
            e_2.b(component);
            return new SecondPageFragmentInjector2(this.component, this.provider, component);
        }
    }

    /**
     * Factory paired with SecondPageDialogInjector2. It supplies the parents used when an
     * EsimShareDialog is injected through DialogMembers.
     */
    private static final class SecondPageDialogFactory implements EsimShareDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule provider;

        private SecondPageDialogFactory(AppComponentImpl component, MainModule provider) {
            this.component = component;
            this.provider = provider;
        }

        @Override
        public b_2 a(Object component) {
            return create((EsimShareDialog) component);
        }

        public EsimShareDialogSubcomponent create(EsimShareDialog component) {
            e_2.b(component);
            return new SecondPageDialogInjector2(this.component, this.provider, component);
        }
    }

    /**
     * Factory for EditTextDialog, which lives outside the page packages but is still parented by
     * the MainModule. It returns a ViewDialogInjector.
     */
    private static final class ViewFactory implements EditTextDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        private final MainModule parent;

        private ViewFactory(AppComponentImpl component, MainModule parent) {
            this.component = component;
            this.parent = parent;
        }

        @Override
        public b_2 a(Object component) {
            return create((EditTextDialog) component);
        }

        /**
         * e_2.b runs on the dialog first. Then parent, the main activity's module, is passed as
         * the injector's second argument.
         */
        public EditTextDialogSubcomponent create(EditTextDialog component) {
            e_2.b(component);
            return new ViewDialogInjector(this.component, this.parent, component);
        }
    }
}
