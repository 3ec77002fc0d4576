/*
 * Builds the injectors that fill the fields of activities, fragments and dialogs from shared
 * app-level providers. An activity-level factory takes only the app component and creates an
 * activity subcomponent. Fragment and dialog factories also take the enclosing activity
 * subcomponent, and create child subcomponents bound to it. Each child's inject first hands the
 * screen a dispatching injector taken from its parent activity subcomponent, so the screen can
 * inject its own children. It then sets a bundle manager and any further dependencies read from
 * the app component's providers. The login activity subcomponent owns the
 * class-to-factory-provider map that feeds its dispatching injector, mixing app-wide activity
 * entries with its own login-screen entries.
 */
package md.esempla.mtc.app;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import androidinjection.DispatchingObjectInjector;
import androidinjection.DispatchingObjectInjectorFactory;
import androidinjection.ObjectInjector;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.library.nicklibrary.base.activities.BaseActivityInjector;
import com.library.nicklibrary.base.dialogs.BaseDialogInjector;
import com.library.nicklibrary.base.fragment.BaseFragmentInjector;
import com.library.nicklibrary.bundling.BundleManager;

import data.AccountStore;

import di.AboutDialogSubcomponent;
import di.AccountListDialogSubcomponent;
import di.AccountSelectDialogSubcomponent;
import di.ChallengeActivitySubcomponent;
import di.ClientListDialogSubcomponent;
import di.DocumentsFragmentSubcomponent;
import di.GiftPromoDialogSubcomponent;
import di.GiftScratchDialogSubcomponent;
import di.HistoryListDialogSubcomponent;
import di.ImagePickerDialogSubcomponent;
import di.InstallmentListFragmentSubcomponent;
import di.InvoiceFileDialogSubcomponent;
import di.IssueRequestFragmentSubcomponent;
import di.LoginActivitySubcomponent;
import di.LoginFragment2Subcomponent;
import di.LoginFragmentSubcomponent;
import di.LoginStateFragmentSubcomponent;
import di.PasswordResetFragmentSubcomponent;
import di.SplashFragmentSubcomponent;

import images.LanguageContext;
import images.NetworkUtils;

import injection.Checks;
import injection.InstanceProvider;

import injectionsupport.InjectableActivityInjector;

import java.util.Map;

import md.esempla.mtc.activities.ActivityMembersInjector;
import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.MapActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.fragments.login.LoginAccountInjector;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.fragments.login.UnlockFragment;
import md.esempla.mtc.fragments.login.LoginStateFragment;
import md.esempla.mtc.fragments.login.LoginStateInjector;
import md.esempla.mtc.fragments.login.PasswordResetFragment;
import md.esempla.mtc.fragments.login.SplashFragment;
import md.esempla.mtc.fragments.mainPages.AccountListDialog;
import md.esempla.mtc.fragments.mainPages.AccountSelectDialog;
import md.esempla.mtc.fragments.mainPages.ClientListDialog;
import md.esempla.mtc.fragments.mainPages.GiftPromoDialog;
import md.esempla.mtc.fragments.mainPages.GiftScratchDialog;
import md.esempla.mtc.fragments.mainPages.HistoryListDialog;
import md.esempla.mtc.fragments.mainPages.ImagePickerDialog;
import md.esempla.mtc.fragments.mainPages.MainPagesAccountInjector;
import md.esempla.mtc.fragments.mainPages.MainPagesLanguageInjector;
import md.esempla.mtc.fragments.mainPages.MainPagesPreferencesInjector;
import md.esempla.mtc.fragments.quiz.QuizActivity;
import md.esempla.mtc.fragments.secondPages.DocumentsFragment;
import md.esempla.mtc.fragments.secondPages.InstallmentListFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceFileDialog;
import md.esempla.mtc.fragments.secondPages.IssueRequestFragment;
import md.esempla.mtc.fragments.settings.AboutDialog;
import md.esempla.mtc.fragments.settings.SettingsInjector;

import auth.SessionManager;

import ui.BaseActivityMembersInjector;

// Dagger component wiring activities, fragments and dialogs to the app's providers.
public abstract class DaggerAppComponent {

  /**
   * Injects an InstallmentListFragment under a second-activity subcomponent. It keeps only the app
   * component and that parent, and reads every dependency from them at injection time, so nothing
   * is resolved when the subcomponent is built.
   */
  private static final class InstallmentListFragmentSubcomponentImpl implements InstallmentListFragmentSubcomponent {
    private final InstallmentListFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl secondActivitySubcomponent;

    private InstallmentListFragmentSubcomponentImpl(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl secondActivitySubcomponent, InstallmentListFragment fragment) {
      this.appComponent = appComponent;
      this.secondActivitySubcomponent = secondActivitySubcomponent;
    }

    /**
     * The android injector comes from the owning second-activity subcomponent, so anything this
     * fragment injects later resolves through that activity's factories. The bundle manager is
     * whatever the app-level provider yields at the moment of injection.
     */
    private InstallmentListFragment injectInstallmentListFragment(InstallmentListFragment fragment) {
      BaseFragmentInjector.injectAndroidInjector(fragment, SecondActivitySubcomponentImpl.androidInjectorOf(secondActivitySubcomponent));
      BaseFragmentInjector.injectBundleManager(fragment, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      return fragment;
    }

    public void inject(InstallmentListFragment fragment) {
      injectInstallmentListFragment(fragment);
    }

    /**
     * Untyped entry point used through the dispatching injector. A non-InstallmentListFragment
     * argument throws ClassCastException here, so this subcomponent's factory must be keyed by
     * InstallmentListFragment only.
     */
    @Override
    public void inject(Object instance) {
      inject((InstallmentListFragment) instance);
    }
  }

  /**
   * Same shape as the installment-list injector: the fragment receives the second activity's
   * dispatching injector and the app-wide bundle manager, and nothing else.
   */
  private static final class IssueRequestFragmentSubcomponentImpl implements IssueRequestFragmentSubcomponent {
    private final IssueRequestFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl secondActivitySubcomponent;

    private IssueRequestFragmentSubcomponentImpl(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl secondActivitySubcomponent, IssueRequestFragment fragment) {
      this.appComponent = appComponent;
      this.secondActivitySubcomponent = secondActivitySubcomponent;
    }

    /**
     * Both setters run against the same fragment and it is returned unchanged in identity, so a
     * caller can chain on the result if needed.
     */
    private IssueRequestFragment injectIssueRequestFragment(IssueRequestFragment fragment) {
      BaseFragmentInjector.injectAndroidInjector(fragment, SecondActivitySubcomponentImpl.androidInjectorOf(secondActivitySubcomponent));
      BaseFragmentInjector.injectBundleManager(fragment, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      return fragment;
    }

    public void inject(IssueRequestFragment fragment) {
      injectIssueRequestFragment(fragment);
    }

    /**
     * The cast is the only type check; a null instance passes it and reaches
     * injectIssueRequestFragment as null.
     */
    @Override
    public void inject(Object instance) {
      inject((IssueRequestFragment) instance);
    }
  }

  /**
   * Dialog counterpart under the main-activity subcomponent. Dialogs use BaseDialogInjector
   * instead of BaseFragmentInjector, so the same two fields are set through dialog-specific
   * setters.
   */
  private static final class ClientListDialogSubcomponentImpl implements ClientListDialogSubcomponent {
    private final ClientListDialogSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private ClientListDialogSubcomponentImpl(AppComponentImpl appComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponent, ClientListDialog dialog) {
      this.appComponent = appComponent;
      this.mainActivitySubcomponent = mainActivitySubcomponent;
    }

    /**
     * The android injector comes from the main-activity subcomponent, so any screen this dialog
     * injects resolves through that activity's factories rather than the app component's.
     */
    private ClientListDialog injectClientListDialog(ClientListDialog dialog) {
      BaseDialogInjector.injectAndroidInjector(dialog, MainActivitySubcomponentImpl.androidInjectorOf(mainActivitySubcomponent));
      BaseDialogInjector.injectBundleManager(dialog, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      return dialog;
    }

    public void inject(ClientListDialog dialog) {
      injectClientListDialog(dialog);
    }

    @Override
    public void inject(Object instance) {
      inject((ClientListDialog) instance);
    }
  }

  /**
   * Activity-level factory that needs only the app component, because a ChallengeActivity has no
   * enclosing subcomponent. The fragment and dialog factories below also carry a second-activity
   * subcomponent.
   */
  private static final class ChallengeActivitySubcomponentFactory implements ChallengeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private ChallengeActivitySubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Bridges the untyped factory interface to the typed overload. A wrong type fails the cast,
     * while a null passes it and is rejected by the null check in the typed overload.
     */
    @Override
    public ObjectInjector create(Object instance) {
      return create((ChallengeActivity) instance);
    }

    /**
     * Each call returns a new subcomponent, so two ChallengeActivity instances share only what the
     * app component's providers hand out.
     */
    public ChallengeActivitySubcomponent create(ChallengeActivity activity) {
      Checks.checkNotNull(activity);
      return new ChallengeActivitySubcomponentImpl(appComponent, activity);
    }
  }

  /**
   * Captures the app component and one second-activity subcomponent, so every IssueRequestFragment
   * subcomponent it creates hangs off that same activity subcomponent.
   */
  private static final class IssueRequestFragmentSubcomponentFactory implements IssueRequestFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl secondActivitySubcomponent;

    private IssueRequestFragmentSubcomponentFactory(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl secondActivitySubcomponent) {
      this.appComponent = appComponent;
      this.secondActivitySubcomponent = secondActivitySubcomponent;
    }

    @Override
    public ObjectInjector create(Object instance) {
      return create((IssueRequestFragment) instance);
    }

    /**
     * The returned subcomponent has not touched the fragment yet; inject must still be called on
     * it for the fragment's fields to be set.
     */
    public IssueRequestFragmentSubcomponent create(IssueRequestFragment fragment) {
      Checks.checkNotNull(fragment);
      return new IssueRequestFragmentSubcomponentImpl(appComponent, secondActivitySubcomponent, fragment);
    }
  }

  /**
   * Same construction pattern as the issue-request factory, producing DocumentsFragment
   * subcomponents tied to the captured second-activity subcomponent.
   */
  private static final class DocumentsFragmentSubcomponentFactory implements DocumentsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl secondActivitySubcomponent;

    private DocumentsFragmentSubcomponentFactory(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl secondActivitySubcomponent) {
      this.appComponent = appComponent;
      this.secondActivitySubcomponent = secondActivitySubcomponent;
    }

    @Override
    public ObjectInjector create(Object instance) {
      return create((DocumentsFragment) instance);
    }

    /**
     * Null fragments are rejected before construction; every non-null call yields a new
     * subcomponent instance.
     */
    public DocumentsFragmentSubcomponent create(DocumentsFragment fragment) {
      Checks.checkNotNull(fragment);
      return new DocumentsFragmentSubcomponentImpl(appComponent, secondActivitySubcomponent, fragment);
    }
  }

  /**
   * Dialog factory under the second activity. It follows the fragment factories' pattern, so an
   * InvoiceFileDialog gets the second activity's dispatching injector, not the main activity's.
   */
  private static final class InvoiceFileDialogSubcomponentFactory implements InvoiceFileDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl secondActivitySubcomponent;

    private InvoiceFileDialogSubcomponentFactory(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl secondActivitySubcomponent) {
      this.appComponent = appComponent;
      this.secondActivitySubcomponent = secondActivitySubcomponent;
    }

    @Override
    public ObjectInjector create(Object instance) {
      return create((InvoiceFileDialog) instance);
    }

    /**
     * As with the other factories, create only builds the subcomponent and leaves the dialog's
     * fields unset until inject runs.
     */
    public InvoiceFileDialogSubcomponent create(InvoiceFileDialog dialog) {
      Checks.checkNotNull(dialog);
      return new InvoiceFileDialogSubcomponentImpl(appComponent, secondActivitySubcomponent, dialog);
    }
  }

  /**
   * Besides the base dialog fields, sets a language context and shared preferences through
   * MainPagesPreferencesInjector.
   */
  private static final class GiftPromoDialogSubcomponentImpl implements GiftPromoDialogSubcomponent {
    private final GiftPromoDialogSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private GiftPromoDialogSubcomponentImpl(AppComponentImpl appComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponent, GiftPromoDialog dialog) {
      this.appComponent = appComponent;
      this.mainActivitySubcomponent = mainActivitySubcomponent;
    }

    /**
     * Base setters run first and page-specific ones after. Each provider's get() is called once
     * per injection, so injecting the same dialog twice asks every provider again.
     */
    private GiftPromoDialog injectGiftPromoDialog(GiftPromoDialog dialog) {
      BaseDialogInjector.injectAndroidInjector(dialog, MainActivitySubcomponentImpl.androidInjectorOf(mainActivitySubcomponent));
      BaseDialogInjector.injectBundleManager(dialog, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      MainPagesPreferencesInjector.injectLanguageContext(dialog, (LanguageContext) AppComponentImpl.languageContextProvider(appComponent).get());
      MainPagesPreferencesInjector.injectPreferences(dialog, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
      return dialog;
    }

    public void inject(GiftPromoDialog dialog) {
      injectGiftPromoDialog(dialog);
    }

    @Override
    public void inject(Object instance) {
      inject((GiftPromoDialog) instance);
    }
  }

  /**
   * Main-activity dialog that adds only a language context, set through MainPagesLanguageInjector,
   * to the base dialog fields.
   */
  private static final class GiftScratchDialogSubcomponentImpl implements GiftScratchDialogSubcomponent {
    private final GiftScratchDialogSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private GiftScratchDialogSubcomponentImpl(AppComponentImpl appComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponent, GiftScratchDialog dialog) {
      this.appComponent = appComponent;
      this.mainActivitySubcomponent = mainActivitySubcomponent;
    }

    /**
     * Three provider reads per injection: the main activity's dispatching injector, the bundle
     * manager and the language context, in that order.
     */
    private GiftScratchDialog injectGiftScratchDialog(GiftScratchDialog dialog) {
      BaseDialogInjector.injectAndroidInjector(dialog, MainActivitySubcomponentImpl.androidInjectorOf(mainActivitySubcomponent));
      BaseDialogInjector.injectBundleManager(dialog, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      MainPagesLanguageInjector.injectLanguageContext(dialog, (LanguageContext) AppComponentImpl.languageContextProvider(appComponent).get());
      return dialog;
    }

    public void inject(GiftScratchDialog dialog) {
      injectGiftScratchDialog(dialog);
    }

    @Override
    public void inject(Object instance) {
      inject((GiftScratchDialog) instance);
    }
  }

  /**
   * Main-activity dialog with only the two base dialog fields; no page-specific injector is
   * applied.
   */
  private static final class ImagePickerDialogSubcomponentImpl implements ImagePickerDialogSubcomponent {
    private final ImagePickerDialogSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private ImagePickerDialogSubcomponentImpl(AppComponentImpl appComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponent, ImagePickerDialog dialog) {
      this.appComponent = appComponent;
      this.mainActivitySubcomponent = mainActivitySubcomponent;
    }

    /**
     * If this dialog later needs more dependencies, add the matching setter calls after the two
     * base setters, as the gift and account dialogs do.
     */
    private ImagePickerDialog injectImagePickerDialog(ImagePickerDialog dialog) {
      BaseDialogInjector.injectAndroidInjector(dialog, MainActivitySubcomponentImpl.androidInjectorOf(mainActivitySubcomponent));
      BaseDialogInjector.injectBundleManager(dialog, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      return dialog;
    }

    public void inject(ImagePickerDialog dialog) {
      injectImagePickerDialog(dialog);
    }

    @Override
    public void inject(Object instance) {
      inject((ImagePickerDialog) instance);
    }
  }

  /**
   * Main-activity dialog injected with only the base dialog fields, like the image-picker and
   * history-list dialogs.
   */
  private static final class AccountListDialogSubcomponentImpl implements AccountListDialogSubcomponent {
    private final AccountListDialogSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private AccountListDialogSubcomponentImpl(AppComponentImpl appComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponent, AccountListDialog dialog) {
      this.appComponent = appComponent;
      this.mainActivitySubcomponent = mainActivitySubcomponent;
    }

    /**
     * The cast on the provider result throws ClassCastException if the bundle-manager provider
     * yields another type.
     */
    private AccountListDialog injectAccountListDialog(AccountListDialog dialog) {
      BaseDialogInjector.injectAndroidInjector(dialog, MainActivitySubcomponentImpl.androidInjectorOf(mainActivitySubcomponent));
      BaseDialogInjector.injectBundleManager(dialog, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      return dialog;
    }

    public void inject(AccountListDialog dialog) {
      injectAccountListDialog(dialog);
    }

    @Override
    public void inject(Object instance) {
      inject((AccountListDialog) instance);
    }
  }

  /**
   * Main-activity dialog with the largest set of dependencies here: account manager, Gson, shared
   * preferences and account store, all set through MainPagesAccountInjector.
   */
  private static final class AccountSelectDialogSubcomponentImpl implements AccountSelectDialogSubcomponent {
    private final AccountSelectDialogSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private AccountSelectDialogSubcomponentImpl(AppComponentImpl appComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponent, AccountSelectDialog dialog) {
      this.appComponent = appComponent;
      this.mainActivitySubcomponent = mainActivitySubcomponent;
    }

    /**
     * Six setters per injection. The two base ones give the main activity's dispatching injector
     * and the bundle manager; the four MainPagesAccountInjector calls then read the account
     * manager, Gson, preferences and account store providers, one get() each.
     */
    private AccountSelectDialog injectAccountSelectDialog(AccountSelectDialog dialog) {
      BaseDialogInjector.injectAndroidInjector(dialog, MainActivitySubcomponentImpl.androidInjectorOf(mainActivitySubcomponent));
      BaseDialogInjector.injectBundleManager(dialog, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      MainPagesAccountInjector.injectAccountManager(dialog, (AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get());
      MainPagesAccountInjector.injectGson(dialog, (Gson) AppComponentImpl.gsonProvider(appComponent).get());
      MainPagesAccountInjector.injectPreferences(dialog, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
      MainPagesAccountInjector.injectAccountStore(dialog, (AccountStore) AppComponentImpl.accountStoreProvider(appComponent).get());
      return dialog;
    }

    public void inject(AccountSelectDialog dialog) {
      injectAccountSelectDialog(dialog);
    }

    @Override
    public void inject(Object instance) {
      inject((AccountSelectDialog) instance);
    }
  }

  /**
   * Main-activity dialog injected with only the base dialog fields.
   */
  private static final class HistoryListDialogSubcomponentImpl implements HistoryListDialogSubcomponent {
    private final HistoryListDialogSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponent;

    private HistoryListDialogSubcomponentImpl(AppComponentImpl appComponent,
        MainActivitySubcomponentImpl mainActivitySubcomponent, HistoryListDialog dialog) {
      this.appComponent = appComponent;
      this.mainActivitySubcomponent = mainActivitySubcomponent;
    }

    /**
     * Relies on the main-activity subcomponent for its android injector, so it must be created by
     * a factory that carries that subcomponent.
     */
    private HistoryListDialog injectHistoryListDialog(HistoryListDialog dialog) {
      BaseDialogInjector.injectAndroidInjector(dialog, MainActivitySubcomponentImpl.androidInjectorOf(mainActivitySubcomponent));
      BaseDialogInjector.injectBundleManager(dialog, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      return dialog;
    }

    public void inject(HistoryListDialog dialog) {
      injectHistoryListDialog(dialog);
    }

    @Override
    public void inject(Object instance) {
      inject((HistoryListDialog) instance);
    }
  }

  /**
   * Subcomponent for LoginActivity that owns six providers of login-screen factories. Those six,
   * plus eight app-level activity providers, form the map behind its dispatching injector, which
   * the login fragments and the about dialog receive through androidInjectorOf.
   */
  private static final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    /**
     * These provider fields are assigned only in initialize, which the constructor calls. Before
     * that they are null, and injectorFactoryProviders must not run earlier, because ImmutableMap
     * rejects null values.
     */
    private InstanceProvider loginFragmentFactoryProvider;

    private InstanceProvider splashFragmentFactoryProvider;

    private InstanceProvider loginFragment2FactoryProvider;

    private InstanceProvider loginStateFragmentFactoryProvider;

    private InstanceProvider passwordResetFragmentFactoryProvider;

    private InstanceProvider aboutDialogFactoryProvider;

    private final LoginActivitySubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    /**
     * appComponent is assigned before initialize. The providers read it only lazily inside get(),
     * through appComponentOf.
     */
    private LoginActivitySubcomponentImpl(AppComponentImpl appComponent, LoginActivity activity) {
      this.appComponent = appComponent;
      initialize(activity);
    }

    /**
     * Static accessors let the anonymous providers and child subcomponents read this
     * subcomponent's app component, itself, and its dispatching injector.
     */
    static AppComponentImpl appComponentOf(LoginActivitySubcomponentImpl subcomponent) {
      return subcomponent.appComponent;
    }

    static LoginActivitySubcomponentImpl selfOf(LoginActivitySubcomponentImpl subcomponent) {
      return subcomponent.self;
    }

    /**
     * Children call this each time they are injected. Each call builds a fresh map and a fresh
     * dispatching injector, so no two children share one instance.
     */
    static DispatchingObjectInjector androidInjectorOf(LoginActivitySubcomponentImpl subcomponent) {
      return subcomponent.dispatchingInjector();
    }

    private DispatchingObjectInjector dispatchingInjector() {
      return DispatchingObjectInjectorFactory.newInstance(injectorFactoryProviders(), ImmutableMap.of());
    }

    /**
     * Each anonymous provider creates a new factory on every get(), passing the app component and
     * this subcomponent. Every fragment or dialog subcomponent made from them is therefore bound
     * to this login activity subcomponent.
     */
    private void initialize(LoginActivity activity) {
      loginFragmentFactoryProvider = new InstanceProvider() {
        @Override
        public LoginFragmentSubcomponent.Factory get() {
          return new LoginFragmentSubcomponentFactory(LoginActivitySubcomponentImpl.appComponentOf(LoginActivitySubcomponentImpl.this),
              LoginActivitySubcomponentImpl.selfOf(LoginActivitySubcomponentImpl.this));
        }
      };
      splashFragmentFactoryProvider = new InstanceProvider() {
        @Override
        public SplashFragmentSubcomponent.Factory get() {
          return new SplashFragmentSubcomponentFactory(LoginActivitySubcomponentImpl.appComponentOf(LoginActivitySubcomponentImpl.this),
              LoginActivitySubcomponentImpl.selfOf(LoginActivitySubcomponentImpl.this));
        }
      };
      // The LoginFragment2 factory serves UnlockFragment: injectorFactoryProviders keys this
      // provider by UnlockFragment.class, and LoginFragment2SubcomponentImpl injects
      // UnlockFragment. Renaming either side must keep that pairing.
      loginFragment2FactoryProvider = new InstanceProvider() {
        @Override
        public LoginFragment2Subcomponent.Factory get() {
          return new LoginFragment2SubcomponentFactory(LoginActivitySubcomponentImpl.appComponentOf(LoginActivitySubcomponentImpl.this),
              LoginActivitySubcomponentImpl.selfOf(LoginActivitySubcomponentImpl.this));
        }
      };
      loginStateFragmentFactoryProvider = new InstanceProvider() {
        @Override
        public LoginStateFragmentSubcomponent.Factory get() {
          return new LoginStateFragmentSubcomponentFactory(LoginActivitySubcomponentImpl.appComponentOf(LoginActivitySubcomponentImpl.this),
              LoginActivitySubcomponentImpl.selfOf(LoginActivitySubcomponentImpl.this));
        }
      };
      passwordResetFragmentFactoryProvider = new InstanceProvider() {
        @Override
        public PasswordResetFragmentSubcomponent.Factory get() {
          return new PasswordResetFragmentSubcomponentFactory(LoginActivitySubcomponentImpl.appComponentOf(LoginActivitySubcomponentImpl.this),
              LoginActivitySubcomponentImpl.selfOf(LoginActivitySubcomponentImpl.this));
        }
      };
      aboutDialogFactoryProvider = new InstanceProvider() {
        @Override
        public AboutDialogSubcomponent.Factory get() {
          return new AboutDialogSubcomponentFactory(LoginActivitySubcomponentImpl.appComponentOf(LoginActivitySubcomponentImpl.this),
              LoginActivitySubcomponentImpl.selfOf(LoginActivitySubcomponentImpl.this));
        }
      };
    }

    /**
     * InjectableActivityInjector and BaseActivityInjector each get their own dispatchingInjector()
     * result, so the activity holds two distinct instances built from the same map. The remaining
     * setters pull language context, account store, network utils, preferences, remote config,
     * account manager and Gson from app-level providers.
     */
    private LoginActivity injectLoginActivity(LoginActivity activity) {
      InjectableActivityInjector.injectAndroidInjector(activity, dispatchingInjector());
      BaseActivityInjector.injectAndroidInjector(activity, dispatchingInjector());
      BaseActivityInjector.injectBundleManager(activity,
          (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      BaseActivityMembersInjector.injectLanguageContext(activity, (LanguageContext) AppComponentImpl.languageContextProvider(appComponent).get());
      BaseActivityMembersInjector.injectAccountStore(activity, (AccountStore) AppComponentImpl.accountStoreProvider(appComponent).get());
      BaseActivityMembersInjector.injectNetworkUtils(activity, (NetworkUtils) AppComponentImpl.networkUtilsProvider(appComponent).get());
      ActivityMembersInjector.injectPreferences(activity, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
      ActivityMembersInjector.injectRemoteConfig(activity, (FirebaseRemoteConfig) AppComponentImpl.remoteConfigProvider(appComponent).get());
      ActivityMembersInjector.injectAccountManager(activity, (AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get());
      ActivityMembersInjector.injectGson(activity, (Gson) AppComponentImpl.gsonProvider(appComponent).get());
      return activity;
    }

    // Maps each activity, fragment and dialog type to the provider of its injector factory.
    private Map injectorFactoryProviders() {
      // The expected size of 14 matches the 8 activity entries read from the app component plus
      // the 6 local login-screen entries. Adding a login screen means adding one put here and one
      // provider in initialize. build() throws on a duplicate class key, and any class not listed
      // has no entry in this map.
      return ImmutableMap.builderWithExpectedSize(14).put(LoginActivity.class, AppComponentImpl.loginActivityFactoryProvider(appComponent))
          .put(MainActivity.class, AppComponentImpl.mainActivityFactoryProvider(appComponent)).put(SecondActivity.class, AppComponentImpl.secondActivityFactoryProvider(appComponent))
          .put(SettingsActivity.class, AppComponentImpl.settingsActivityFactoryProvider(appComponent)).put(MapActivity.class, AppComponentImpl.mapActivityFactoryProvider(appComponent))
          .put(QuizActivity.class, AppComponentImpl.quizActivityFactoryProvider(appComponent)).put(WebActivity.class, AppComponentImpl.webActivityFactoryProvider(appComponent))
          .put(ChallengeActivity.class, AppComponentImpl.challengeActivityFactoryProvider(appComponent)).put(LoginFragment.class, loginFragmentFactoryProvider)
          .put(SplashFragment.class, splashFragmentFactoryProvider).put(UnlockFragment.class, loginFragment2FactoryProvider)
          .put(LoginStateFragment.class, loginStateFragmentFactoryProvider).put(PasswordResetFragment.class, passwordResetFragmentFactoryProvider)
          .put(AboutDialog.class, aboutDialogFactoryProvider).build();
    }

    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * The untyped entry point casts to LoginActivity, so this subcomponent must only be registered
     * under LoginActivity.class, as the map above does.
     */
    @Override
    public void inject(Object instance) {
      inject((LoginActivity) instance);
    }
  }

  /**
   * Login-side dialog. It is injected through the login activity's dispatching injector, then gets
   * a language context and preferences through SettingsInjector.
   */
  private static final class AboutDialogSubcomponentImpl implements AboutDialogSubcomponent {
    private final AboutDialogSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponent;

    private AboutDialogSubcomponentImpl(AppComponentImpl appComponent,
        LoginActivitySubcomponentImpl loginActivitySubcomponent, AboutDialog dialog) {
      this.appComponent = appComponent;
      this.loginActivitySubcomponent = loginActivitySubcomponent;
    }

    /**
     * Example: an AboutDialog shown from LoginActivity receives a dispatching injector built from
     * the fourteen-entry login map, then the bundle manager, language context and preferences,
     * each from one provider get().
     */
    private AboutDialog injectAboutDialog(AboutDialog dialog) {
      BaseDialogInjector.injectAndroidInjector(dialog, LoginActivitySubcomponentImpl.androidInjectorOf(loginActivitySubcomponent));
      BaseDialogInjector.injectBundleManager(dialog, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      SettingsInjector.injectLanguageContext(dialog, (LanguageContext) AppComponentImpl.languageContextProvider(appComponent).get());
      SettingsInjector.injectPreferences(dialog, (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get());
      return dialog;
    }

    public void inject(AboutDialog dialog) {
      injectAboutDialog(dialog);
    }

    @Override
    public void inject(Object instance) {
      inject((AboutDialog) instance);
    }
  }

  /**
   * Login-side fragment injected with only the base fragment fields, taken from the login activity
   * subcomponent and the app component.
   */
  private static final class PasswordResetFragmentSubcomponentImpl implements PasswordResetFragmentSubcomponent {
    private final PasswordResetFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponent;

    private PasswordResetFragmentSubcomponentImpl(AppComponentImpl appComponent,
        LoginActivitySubcomponentImpl loginActivitySubcomponent, PasswordResetFragment fragment) {
      this.appComponent = appComponent;
      this.loginActivitySubcomponent = loginActivitySubcomponent;
    }

    /**
     * androidInjectorOf builds a new dispatching injector on every call, so each injected fragment
     * gets its own instance.
     */
    private PasswordResetFragment injectPasswordResetFragment(PasswordResetFragment fragment) {
      BaseFragmentInjector.injectAndroidInjector(fragment, LoginActivitySubcomponentImpl.androidInjectorOf(loginActivitySubcomponent));
      BaseFragmentInjector.injectBundleManager(fragment, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      return fragment;
    }

    public void inject(PasswordResetFragment fragment) {
      injectPasswordResetFragment(fragment);
    }

    @Override
    public void inject(Object instance) {
      inject((PasswordResetFragment) instance);
    }
  }

  /**
   * Login-side fragment that adds a session manager, set through LoginStateInjector, to the base
   * fragment fields.
   */
  private static final class LoginStateFragmentSubcomponentImpl implements LoginStateFragmentSubcomponent {
    private final LoginStateFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponent;

    private LoginStateFragmentSubcomponentImpl(AppComponentImpl appComponent,
        LoginActivitySubcomponentImpl loginActivitySubcomponent, LoginStateFragment fragment) {
      this.appComponent = appComponent;
      this.loginActivitySubcomponent = loginActivitySubcomponent;
    }

    /**
     * The session manager is read last, after the base fields. It comes from the same app-level
     * provider that the LoginFragment2 subcomponent uses for UnlockFragment.
     */
    private LoginStateFragment injectLoginStateFragment(LoginStateFragment fragment) {
      BaseFragmentInjector.injectAndroidInjector(fragment, LoginActivitySubcomponentImpl.androidInjectorOf(loginActivitySubcomponent));
      BaseFragmentInjector.injectBundleManager(fragment, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      LoginStateInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
      return fragment;
    }

    public void inject(LoginStateFragment fragment) {
      injectLoginStateFragment(fragment);
    }

    @Override
    public void inject(Object instance) {
      inject((LoginStateFragment) instance);
    }
  }

  /**
   * Injects UnlockFragment despite its LoginFragment2 name, and is reached through the
   * UnlockFragment.class entry of the login map. It adds language context, account manager,
   * session manager and Gson through LoginAccountInjector.
   */
  private static final class LoginFragment2SubcomponentImpl implements LoginFragment2Subcomponent {
    private final LoginFragment2SubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponent;

    private LoginFragment2SubcomponentImpl(AppComponentImpl appComponent,
        LoginActivitySubcomponentImpl loginActivitySubcomponent, UnlockFragment fragment) {
      this.appComponent = appComponent;
      this.loginActivitySubcomponent = loginActivitySubcomponent;
    }

    /**
     * Six setters per injection. The two base ones use the login activity's dispatching injector
     * and the bundle manager, and the four LoginAccountInjector calls then read their providers in
     * the order shown.
     */
    private UnlockFragment injectLoginFragment2(UnlockFragment fragment) {
      BaseFragmentInjector.injectAndroidInjector(fragment, LoginActivitySubcomponentImpl.androidInjectorOf(loginActivitySubcomponent));
      BaseFragmentInjector.injectBundleManager(fragment, (BundleManager) AppComponentImpl.bundleManagerProvider(appComponent).get());
      LoginAccountInjector.injectLanguageContext(fragment, (LanguageContext) AppComponentImpl.languageContextProvider(appComponent).get());
      LoginAccountInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManagerProvider(appComponent).get());
      LoginAccountInjector.injectSessionManager(fragment, (SessionManager) AppComponentImpl.sessionManagerProvider(appComponent).get());
      LoginAccountInjector.injectGson(fragment, (Gson) AppComponentImpl.gsonProvider(appComponent).get());
      return fragment;
    }

    public void inject(UnlockFragment fragment) {
      injectLoginFragment2(fragment);
    }

    @Override
    public void inject(Object instance) {
      inject((UnlockFragment) instance);
    }
  }
}
