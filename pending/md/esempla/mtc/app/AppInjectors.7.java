/*
 * Builds per-screen injector objects and uses them to fill fields of activities, fragments and
 * dialogs with objects taken from an AppComponentImpl. Each factory class receives an instance
 * through a, casts it, passes it to L4.e_2.b and builds a subcomponent that carries the app
 * component and, for fragments and dialogs, an activity-level object. Each injector class receives
 * an instance through p, casts it and runs injectFields. injectFields writes an android injector
 * taken from the activity-level object (a SecondActivitySubcomponent or a MainModule) and a
 * Bundler from the app component. ChangeFormFragment and AccountSelectDialog also get session,
 * account, Gson, preference and store objects. A factory hands the same app component and
 * activity-level object to every subcomponent it creates.
 */
package md.esempla.mtc.app;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import com.library.nicklibrary.base.dialogs.DialogFragmentMembersInjector;
import com.library.nicklibrary.base.dialogs.DialogMembersInjector;
import md.esempla.mtc.app.FragmentMembersInjector;
import com.library.nicklibrary.bundling.Bundler;

import data.AccountStore;
import injection.AccountListDialogSubcomponent;
import injection.AccountSelectDialogSubcomponent;
import injection.ChallengeFragmentSubcomponent;
import injection.ChangeFormFragmentSubcomponent;
import injection.ChannelsFragmentSubcomponent;
import injection.ClientListDialogSubcomponent;
import injection.DocumentsFragmentSubcomponent;
import injection.EditTextDialogSubcomponent;
import injection.EsimFragmentSubcomponent;
import injection.EsimSettingsFragmentSubcomponent;
import injection.EsimSetupDialogFragmentSubcomponent;
import injection.EsimShareDialogSubcomponent;
import injection.HistoryListDialogSubcomponent;
import injection.ImagePickerDialogSubcomponent;
import injection.InvoiceChartFragmentSubcomponent;
import injection.InvoiceFileDialogSubcomponent;
import injection.InvoiceFragmentSubcomponent;
import injection.MainActivitySubcomponent;
import injection.MainEsimSettingsFragmentSubcomponent;
import injection.MainInvoiceChartFragmentSubcomponent;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.fragments.mainPages.AccountListDialog;
import md.esempla.mtc.fragments.mainPages.AccountSelectDialog;
import md.esempla.mtc.fragments.mainPages.ChangeFormFragment;
import md.esempla.mtc.fragments.mainPages.ClientListDialog;
import md.esempla.mtc.fragments.mainPages.HistoryListDialog;
import md.esempla.mtc.fragments.mainPages.ImagePickerDialog;
import md.esempla.mtc.fragments.mainPages.MainPagesAccountInjector;
import md.esempla.mtc.fragments.mainPages.MainPagesGsonInjector;
import md.esempla.mtc.fragments.secondPages.ChallengeFragment;
import md.esempla.mtc.fragments.secondPages.ChannelsFragment;
import md.esempla.mtc.fragments.secondPages.DocumentsFragment;
import md.esempla.mtc.fragments.secondPages.EsimFragment;
import md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment;
import md.esempla.mtc.fragments.secondPages.EsimSettingsFragment;
import md.esempla.mtc.fragments.secondPages.EsimShareDialog;
import md.esempla.mtc.fragments.secondPages.InvoiceChartFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceFileDialog;
import md.esempla.mtc.fragments.secondPages.InvoiceFragment;
import md.esempla.mtc.view.EditTextDialog;
import auth.SessionManager;

/*
 * Subcomponent factories and members injectors that fill activities, fragments,
 * dialogs and views with their dependencies.
 */
public abstract class AppInjectors {

    /**
     * Turns a MainActivity into its MainActivitySubcomponent. The MainModule it returns is the
     * type that SecondPageFragmentInjector2, SecondPageDialogInjector, MainFragmentInjector and
     * ViewFactory hold as their activity-level object.
     */
    private static final class ActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
        /**
         * App-wide component, passed unchanged into the MainModule built for each activity.
         */
        private final AppComponentImpl component;

        private ActivitySubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        /**
         * Untyped entry point whose declared return type is J4.b_2. The cast to MainActivity makes
         * any other argument fail with ClassCastException before create runs.
         */
        @Override
        public J4.b_2 a(Object instance) {
            return create((MainActivity) instance);
        }

        public MainActivitySubcomponent create(MainActivity mainActivity) {
            // The activity goes through L4.e_2.b before anything is built. Every call then
            // constructs a new MainModule, and nothing is cached between activities.
            L4.e_2.b(mainActivity);
            return new MainModule(component, mainActivity);
        }
    }

    /**
     * Builds the ChallengeFragment subcomponent under a SecondActivitySubcomponent. Both
     * components are fixed at construction and reused for every fragment this factory handles.
     */
    private static final class SecondPageFactory implements ChallengeFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        /**
         * Activity-level object passed unchanged to each SecondPageMembersInjector this factory
         * creates.
         */
        private final SecondActivitySubcomponent subComponent;

        private SecondPageFactory(AppComponentImpl component, SecondActivitySubcomponent subComponent) {
            this.component = component;
            this.subComponent = subComponent;
        }

        /**
         * Casts the untyped instance to ChallengeFragment, so any other type throws
         * ClassCastException, then delegates to create.
         */
        @Override
        public J4.b_2 a(Object instance) {
            return create((ChallengeFragment) instance);
        }

        public ChallengeFragmentSubcomponent create(ChallengeFragment publishFragment) {
            // The fragment passes through L4.e_2.b first, then goes into a fresh
            // SecondPageMembersInjector along with both held components.
            L4.e_2.b(publishFragment);
            return new SecondPageMembersInjector(component, subComponent, publishFragment);
        }
    }

    /**
     * Follows the same pattern as SecondPageFactory, but for DocumentsFragment. Its typed method
     * is build, not create, so typed callers must use that name.
     */
    private static final class SecondPageFragmentFactory2 implements DocumentsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private SecondPageFragmentFactory2(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        /**
         * Casts to DocumentsFragment and hands off to build; a wrong type fails at the cast.
         */
        @Override
        public J4.b_2 a(Object instance) {
            return build((DocumentsFragment) instance);
        }

        public DocumentsFragmentSubcomponent build(DocumentsFragment fragment) {
            // Each call yields a new SecondFragmentThreeInjector; only the two components are
            // shared between fragments.
            L4.e_2.b(fragment);
            return new SecondFragmentThreeInjector(component, activitySubcomponent, fragment);
        }
    }

    /**
     * Injects InvoiceChartFragment when it is set up under a MainModule. SecondPageViewInjector
     * fills the same fragment class under a SecondActivitySubcomponent, and the two differ only in
     * where the android injector comes from.
     */
    private static final class SecondPageFragmentInjector2 implements MainInvoiceChartFragmentSubcomponent {
        private final SecondPageFragmentInjector2 self = this;
        private final AppComponentImpl component;
        /**
         * Holds a MainModule, not a SecondActivitySubcomponent; MainModule.getActivity on it
         * supplies the fragment's android injector.
         */
        private final MainModule activitySubcomponent;

        private SecondPageFragmentInjector2(AppComponentImpl component, MainModule activitySubcomponent, InvoiceChartFragment fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        /**
         * Writes the android injector first, then a Bundler fetched from the app component's
         * provider at this moment. It returns the same fragment it was given, and inject ignores
         * that return value.
         */
        private InvoiceChartFragment injectFields(InvoiceChartFragment fragment2) {
            FragmentMembersInjector.injectAndroidInjector(fragment2, MainModule.getActivity(activitySubcomponent));
            // The provider's result is cast to Bundler; if it held another type,
            // ClassCastException would leave the Bundler unset after the injector was already
            // written.
            FragmentMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(InvoiceChartFragment fragment) {
            injectFields(fragment);
        }

        /**
         * Casts the untyped argument to InvoiceChartFragment and injects it. Any other type throws
         * ClassCastException, and no field is written.
         */
        @Override
        public void p(Object fragment) {
            inject((InvoiceChartFragment) fragment);
        }
    }

    /**
     * Fills an InvoiceFragment with the two fields every fragment here gets: the android injector
     * from the SecondActivitySubcomponent and a Bundler from the app component.
     */
    private static final class SecondFragmentInjector2 implements InvoiceFragmentSubcomponent {
        private final SecondFragmentInjector2 self = this;
        /**
         * App component whose Bundler provider is read again on every injection.
         */
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private SecondFragmentInjector2(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, InvoiceFragment fragment) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private InvoiceFragment injectFields(InvoiceFragment fragment) {
            // SecondActivitySubcomponent.getInjector is a static accessor on the held
            // subcomponent. The fragment therefore receives whatever injector that activity-level
            // object exposes; none is made here.
            FragmentMembersInjector.injectAndroidInjector(fragment, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            FragmentMembersInjector.injectBundler(fragment, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment;
        }

        public void inject(InvoiceFragment fragment) {
            injectFields(fragment);
        }

        /**
         * Entry point through the subcomponent interface; the cast limits it to InvoiceFragment.
         */
        @Override
        public void p(Object fragment) {
            inject((InvoiceFragment) fragment);
        }
    }
    /**
     * AccountListDialog is a dialog, so its fields go through DialogMembersInjector rather than
     * FragmentMembersInjector. It still receives the same two values: the activity's injector and
     * a Bundler.
     */
    private static final class MainPageListInjector implements AccountListDialogSubcomponent {
        private final MainPageListInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private MainPageListInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, AccountListDialog fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private AccountListDialog injectFields(AccountListDialog fragment2) {
            // Writes the injector and then the Bundler; each value is taken from its source at the
            // moment of the call.
            DialogMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            DialogMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(AccountListDialog fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((AccountListDialog) fragment);
        }
    }

    /**
     * Injects ChangeFormFragment, one of the two targets in this file that need more than the base
     * pair of fields. Besides the injector and Bundler, it receives a SessionManager, an
     * AccountManager and a Gson object.
     */
    private static final class MainPageAccountInjector implements ChangeFormFragmentSubcomponent {
        private final MainPageAccountInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private MainPageAccountInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, ChangeFormFragment fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        /**
         * The first two writes use FragmentMembersInjector for the base fields shared with the
         * other fragments. The remaining three go through MainPagesGsonInjector.
         */
        private ChangeFormFragment injectFields(ChangeFormFragment fragment2) {
            FragmentMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            FragmentMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            // Each provider is asked with get at injection time and the result is cast to the
            // declared type. A failing cast throws ClassCastException and leaves every later field
            // unset, while the earlier ones stay written.
            MainPagesGsonInjector.injectSessionManager(fragment2, (SessionManager) AppComponentImpl.getSessionManagerProvider(component).get());
            MainPagesGsonInjector.injectAccountManager(fragment2, (AccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            MainPagesGsonInjector.injectGson(fragment2, (com.google.gson.d_2) AppComponentImpl.getGsonProvider(component).get());
            return fragment2;
        }

        public void inject(ChangeFormFragment fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((ChangeFormFragment) fragment);
        }
    }

    /**
     * Injects AccountSelectDialog, the target with the most fields in this file. It gets the base
     * injector and Bundler plus an AccountManager, a Gson object, SharedPreferences and an
     * AccountStore.
     */
    private static final class MainPageSettingsInjector implements AccountSelectDialogSubcomponent {
        private final MainPageSettingsInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private MainPageSettingsInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, AccountSelectDialog fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private AccountSelectDialog injectFields(AccountSelectDialog fragment2) {
            // Base fields go through DialogMembersInjector because the target is a dialog; the
            // four account-related ones go through MainPagesAccountInjector.
            DialogMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            DialogMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            MainPagesAccountInjector.injectAccountManager(fragment2, (AccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
            MainPagesAccountInjector.injectGson(fragment2, (com.google.gson.d_2) AppComponentImpl.getGsonProvider(component).get());
            MainPagesAccountInjector.injectPreferences(fragment2, (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
            // injectAccountManager2 receives the AccountStore, not a second AccountManager. The
            // AccountManager itself was already written by the injectAccountManager call above.
            MainPagesAccountInjector.injectAccountManager2(fragment2, (AccountStore) AppComponentImpl.getAccountStoreProvider(component).get());
            return fragment2;
        }

        public void inject(AccountSelectDialog fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((AccountSelectDialog) fragment);
        }
    }

    /**
     * Injects ChannelsFragment with the base pair of fields. Unlike the other injectors here, its
     * typed method is injectMembers rather than inject, and p calls that method.
     */
    private static final class PageFragmentMembersInjector implements ChannelsFragmentSubcomponent {
        private final PageFragmentMembersInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private PageFragmentMembersInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, ChannelsFragment fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private ChannelsFragment injectFields(ChannelsFragment fragment2) {
            // Injector from the SecondActivitySubcomponent, then a Bundler from the app component,
            // in that order.
            FragmentMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            FragmentMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void injectMembers(ChannelsFragment fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            injectMembers((ChannelsFragment) fragment);
        }
    }

    /**
     * Fills EsimShareDialog through DialogMembersInjector, using the injector exposed by the
     * SecondActivitySubcomponent.
     */
    private static final class SecondPageInjector implements EsimShareDialogSubcomponent {
        private final SecondPageInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private SecondPageInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, EsimShareDialog fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private EsimShareDialog injectFields(EsimShareDialog fragment2) {
            // Cast of the provider result to Bundler happens after the injector write, so a
            // failure there leaves only the injector set.
            DialogMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            DialogMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(EsimShareDialog fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((EsimShareDialog) fragment);
        }
    }

    /**
     * Injects EsimSettingsFragment under a MainModule. SecondPageFragmentMembersInjector covers
     * the same fragment under a SecondActivitySubcomponent, so which of the two runs decides the
     * source of the fragment's android injector.
     */
    private static final class SecondPageDialogInjector implements MainEsimSettingsFragmentSubcomponent {
        private final SecondPageDialogInjector self = this;
        private final AppComponentImpl component;
        private final MainModule activitySubcomponent;

        private SecondPageDialogInjector(AppComponentImpl component, MainModule activitySubcomponent, EsimSettingsFragment fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private EsimSettingsFragment injectFields(EsimSettingsFragment fragment2) {
            // MainModule.getActivity supplies the injector here, in place of the
            // SecondActivitySubcomponent.getInjector call used by the other EsimSettingsFragment
            // injector.
            FragmentMembersInjector.injectAndroidInjector(fragment2, MainModule.getActivity(activitySubcomponent));
            FragmentMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(EsimSettingsFragment fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((EsimSettingsFragment) fragment);
        }
    }

    /**
     * Fills EsimSetupDialogFragment through DialogMembersInjector. Only InvoiceFileDialog in this
     * file goes through DialogFragmentMembersInjector instead.
     */
    private static final class SecondPageGroupInjector implements EsimSetupDialogFragmentSubcomponent {
        private final SecondPageGroupInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private SecondPageGroupInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, EsimSetupDialogFragment fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private EsimSetupDialogFragment injectFields(EsimSetupDialogFragment fragment2) {
            DialogMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            DialogMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(EsimSetupDialogFragment fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((EsimSetupDialogFragment) fragment);
        }
    }

    /**
     * Injects EsimFragment with the base injector and Bundler via FragmentMembersInjector, under a
     * SecondActivitySubcomponent.
     */
    private static final class SecondPageHolderInjector implements EsimFragmentSubcomponent {
        private final SecondPageHolderInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private SecondPageHolderInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, EsimFragment fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private EsimFragment injectFields(EsimFragment fragment2) {
            FragmentMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            FragmentMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(EsimFragment fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((EsimFragment) fragment);
        }
    }

    /**
     * Injects InvoiceFileDialog, the one target here whose fields are written through
     * DialogFragmentMembersInjector.
     */
    private static final class SecondPageUtilInjector implements InvoiceFileDialogSubcomponent {
        private final SecondPageUtilInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private SecondPageUtilInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, InvoiceFileDialog fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private InvoiceFileDialog injectFields(InvoiceFileDialog fragment2) {
            // DialogFragmentMembersInjector takes the same pair of values as the other helpers:
            // the activity-level injector first, then a Bundler.
            DialogFragmentMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            DialogFragmentMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(InvoiceFileDialog fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((InvoiceFileDialog) fragment);
        }
    }

    /**
     * Handles InvoiceChartFragment under a SecondActivitySubcomponent. It pairs with
     * SecondPageFragmentInjector2, which serves the same fragment under a MainModule, and the two
     * differ only in the android injector's source.
     */
    private static final class SecondPageViewInjector implements InvoiceChartFragmentSubcomponent {
        private final SecondPageViewInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private SecondPageViewInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, InvoiceChartFragment fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private InvoiceChartFragment injectFields(InvoiceChartFragment fragment2) {
            FragmentMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            FragmentMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(InvoiceChartFragment fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((InvoiceChartFragment) fragment);
        }
    }

    /**
     * Injects ClientListDialog under a MainModule; it is the only dialog injector in this file
     * whose android injector comes from MainModule.getActivity.
     */
    private static final class MainFragmentInjector implements ClientListDialogSubcomponent {
        private final MainFragmentInjector self = this;
        private final AppComponentImpl component;
        private final MainModule activitySubcomponent;

        private MainFragmentInjector(AppComponentImpl component, MainModule activitySubcomponent, ClientListDialog fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private ClientListDialog injectFields(ClientListDialog fragment2) {
            // MainModule.getActivity reads the injector from the held MainModule; the Bundler
            // still comes from the shared app component.
            DialogMembersInjector.injectAndroidInjector(fragment2, MainModule.getActivity(activitySubcomponent));
            DialogMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(ClientListDialog fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((ClientListDialog) fragment);
        }
    }

    /**
     * Injects EsimSettingsFragment under a SecondActivitySubcomponent, the counterpart of
     * SecondPageDialogInjector, which takes a MainModule.
     */
    private static final class SecondPageFragmentMembersInjector implements EsimSettingsFragmentSubcomponent {
        private final SecondPageFragmentMembersInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private SecondPageFragmentMembersInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, EsimSettingsFragment fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private EsimSettingsFragment injectFields(EsimSettingsFragment fragment2) {
            // Same two writes as SecondPageDialogInjector, but the injector comes from
            // SecondActivitySubcomponent.getInjector.
            FragmentMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            FragmentMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(EsimSettingsFragment fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((EsimSettingsFragment) fragment);
        }
    }

    /**
     * Builds the EditTextDialog subcomponent under a MainModule. The two other fragment-level
     * factories here hold a SecondActivitySubcomponent instead.
     */
    private static final class ViewFactory implements EditTextDialogSubcomponent.Factory {
        private final AppComponentImpl component;
        /**
         * MainModule handed to every ViewDialogInjector this factory creates.
         */
        private final MainModule module;

        private ViewFactory(AppComponentImpl component, MainModule module) {
            this.component = component;
            this.module = module;
        }

        /**
         * Casts to EditTextDialog before create; any other type throws ClassCastException.
         */
        @Override
        public J4.b_2 a(Object instance) {
            return create((EditTextDialog) instance);
        }

        public EditTextDialogSubcomponent create(EditTextDialog Dialog) {
            // Passes the dialog to L4.e_2.b, then returns a new ViewDialogInjector bound to this
            // factory's component and MainModule.
            L4.e_2.b(Dialog);
            return new ViewDialogInjector(component, module, Dialog);
        }
    }

    /**
     * Injects ImagePickerDialog with the base pair of fields through DialogMembersInjector, under
     * a SecondActivitySubcomponent.
     */
    private static final class MainPageDialogMembersInjector implements ImagePickerDialogSubcomponent {
        private final MainPageDialogMembersInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private MainPageDialogMembersInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, ImagePickerDialog fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private ImagePickerDialog injectFields(ImagePickerDialog fragment2) {
            // The injector comes from the SecondActivitySubcomponent held since construction, so
            // every dialog injected by this object gets the same source.
            DialogMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            DialogMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(ImagePickerDialog fragment) {
            injectFields(fragment);
        }

        @Override
        public void p(Object fragment) {
            inject((ImagePickerDialog) fragment);
        }
    }

    /**
     * Injects HistoryListDialog with the base pair of fields through DialogMembersInjector, under
     * a SecondActivitySubcomponent.
     */
    private static final class MainPageHolderInjector implements HistoryListDialogSubcomponent {
        private final MainPageHolderInjector self = this;
        private final AppComponentImpl component;
        private final SecondActivitySubcomponent activitySubcomponent;

        private MainPageHolderInjector(AppComponentImpl component, SecondActivitySubcomponent activitySubcomponent, HistoryListDialog fragment2) {
            this.component = component;
            this.activitySubcomponent = activitySubcomponent;
        }

        private HistoryListDialog injectFields(HistoryListDialog fragment2) {
            // Injector first, then a Bundler obtained from the app component's provider at the
            // moment of injection.
            DialogMembersInjector.injectAndroidInjector(fragment2, SecondActivitySubcomponent.getInjector(activitySubcomponent));
            DialogMembersInjector.injectBundler(fragment2, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return fragment2;
        }

        public void inject(HistoryListDialog fragment) {
            injectFields(fragment);
        }

        /**
         * Casts to HistoryListDialog and injects it; any other type throws ClassCastException
         * before any field is written.
         */
        @Override
        public void p(Object fragment) {
            inject((HistoryListDialog) fragment);
        }
    }
}
