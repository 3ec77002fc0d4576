/*
 * Injects dependencies into fragments and dialogs. Each nested injector is built from the
 * application component and a parent: a SecondActivitySubcomponentImpl, a MainModule or, for
 * EditTextDialog, a SecondPageListInjector. Its untyped p method casts the target and fills its
 * fields. Every injectFields sets the target's Android injector from the parent's dispatching
 * injector first and a BundleFieldBinder from the application component second, and some then add
 * a LanguageContext, SharedPreferences or TutorialHelper from the same component. The two factory
 * classes cast an incoming object, pass it to L4.e_2.b and return a new injector for it.
 * SecondPageListInjector differs from the rest because it builds its own dispatching injector from
 * a class-keyed map that adds an EditTextDialog entry, and DialogInjector passes that same
 * dispatching injector on to the EditTextDialog it fills.
 */
package md.esempla.mtc.app;

import android.content.SharedPreferences;

import java.util.Map;

import com.library.nicklibrary.base.dialogs.BaseDialogInjector;
import com.library.nicklibrary.base.dialogs.SecondaryDialogInjector;
import com.library.nicklibrary.base.fragment.BaseFragmentInjector;
import com.library.nicklibrary.bundling.BundleFieldBinder;
import com.library.nicklibrary.view.LibraryViewFragment;
import images.LanguageContext;
import injection.AccountActionDialogFragmentSubcomponent;
import injection.AccountOptionsFragmentSubcomponent;
import injection.ChannelsFragmentSubcomponent;
import injection.ClientListDialogSubcomponent;
import injection.DocumentsFragmentSubcomponent;
import injection.EditTextDialogSubcomponent;
import injection.EsimSettingsFragmentSubcomponent;
import injection.HistoryFragmentSubcomponent;
import injection.InstallmentDetailFragmentSubcomponent;
import injection.MainPaymentDialogFragmentSubcomponent;
import injection.PackagesFragmentSubcomponent;
import injection.RatingDialogFragmentSubcomponent;
import injection.RoamingRatesFragmentSubcomponent;
import injection.SecondPaymentDialogFragmentSubcomponent;
import injection.StatisticFragmentSubcomponent;
import injection.TransactionsFragmentSubcomponent;
import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.MapActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.fragments.WebViewFragment;
import md.esempla.mtc.fragments.quiz.QuizActivity;
import md.esempla.mtc.fragments.mainPages.AccountListDialog;
import md.esempla.mtc.fragments.mainPages.AccountSelectDialog;
import md.esempla.mtc.fragments.mainPages.ChangeFormFragment;
import md.esempla.mtc.fragments.mainPages.ClientListDialog;
import md.esempla.mtc.fragments.mainPages.DataPlanDialog;
import md.esempla.mtc.fragments.mainPages.HistoryDialog;
import md.esempla.mtc.fragments.mainPages.HistoryListDialog;
import md.esempla.mtc.fragments.mainPages.ImagePickerDialog;
import md.esempla.mtc.fragments.mainPages.MatchPagerDialog;
import md.esempla.mtc.fragments.mainPages.PaymentDialog;
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment;
import md.esempla.mtc.fragments.mainPages.PhoneInputDialog;
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment;
import md.esempla.mtc.fragments.secondPages.AccountActionDialogFragment;
import md.esempla.mtc.fragments.secondPages.AccountOptionsFragment;
import md.esempla.mtc.fragments.secondPages.ChallengeFragment;
import md.esempla.mtc.fragments.secondPages.ChannelsFragment;
import md.esempla.mtc.fragments.secondPages.DocumentsFragment;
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
import md.esempla.mtc.fragments.secondPages.SecondPagesFlagInjector;
import md.esempla.mtc.fragments.secondPages.SecondPagesInjector;
import md.esempla.mtc.fragments.secondPages.SecondPagesMixedInjector;
import md.esempla.mtc.fragments.secondPages.SecondPagesViewInjector;
import md.esempla.mtc.fragments.secondPages.ServiceUnitsFragment;
import md.esempla.mtc.fragments.secondPages.StatisticFragment;
import md.esempla.mtc.fragments.secondPages.TransactionsFragment;
import md.esempla.mtc.view.EditTextDialog;
import md.esempla.mtc.view.TutorialHelper;

// Nested members injectors for fragments and dialogs, subcomponent factories, and the map of
// injector factories keyed by activity and fragment class.
public abstract class AppInjectors {

  /**
   * Fills an InstallmentDetailFragment hosted under the second activity: appComponent supplies the
   * bundle binder and activityComponent supplies the Android injector, and nothing else is set.
   */
  private static final class SecondFragmentInjector implements InstallmentDetailFragmentSubcomponent {
    private final SecondFragmentInjector self = this;

    /**
     * Holds the providers read during injection; no provider is queried in the constructor, only
     * when injectFields runs.
     */
    private final AppComponentImpl appComponent;

    /**
     * Parent whose dispatching injector becomes the fragment's Android injector, so the fragment
     * receives the same injector that its activity's subcomponent exposes.
     */
    private final SecondActivitySubcomponentImpl activityComponent;

    private SecondFragmentInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent,
        InstallmentDetailFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * The Android injector is set before the bundle binder. The instance is returned for chaining,
     * but injectMembers discards the return value.
     */
    private InstallmentDetailFragment injectFields(InstallmentDetailFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      // A provider result of any other type than BundleFieldBinder makes this cast throw
      // ClassCastException after the Android injector has already been set.
      BaseFragmentInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(InstallmentDetailFragment instance) {
      injectFields(instance);
    }

    /**
     * Untyped entry point: an object that is not an InstallmentDetailFragment makes the cast throw
     * ClassCastException before any field is touched.
     */
    @Override
    public void p(Object instance) {
      injectMembers((InstallmentDetailFragment) instance);
    }
  }

  /**
   * Performs the same two-step injection for ChannelsFragment under the second activity; no
   * fragment-specific fields are added.
   */
  private static final class PageFragmentMembersInjector implements ChannelsFragmentSubcomponent {
    private final PageFragmentMembersInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private PageFragmentMembersInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent,
        ChannelsFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * The parent's dispatching injector is fetched on each call through the static accessor, not
     * cached in this injector.
     */
    private ChannelsFragment injectFields(ChannelsFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(ChannelsFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to ChannelsFragment, so a mismatched object fails before injection starts.
     */
    @Override
    public void p(Object instance) {
      injectMembers((ChannelsFragment) instance);
    }
  }

  /**
   * Fills a ClientListDialog whose parent is a MainModule rather than the second activity, using
   * BaseDialogInjector instead of the fragment injector helper.
   */
  private static final class MainFragmentInjector implements ClientListDialogSubcomponent {
    private final MainFragmentInjector self = this;

    private final AppComponentImpl appComponent;

    /**
     * MainModule plays the parent role here; its dispatching injector, not an activity
     * subcomponent's, is handed to the dialog.
     */
    private final MainModule dependency;

    private MainFragmentInjector(AppComponentImpl appComponent, MainModule dependency,
        ClientListDialog instance) {
      this.appComponent = appComponent;
      this.dependency = dependency;
    }

    /**
     * The same order as the fragment injectors applies: the Android injector first, then the
     * bundle binder fetched fresh from the application component's provider.
     */
    private ClientListDialog injectFields(ClientListDialog instance) {
      BaseDialogInjector.injectAndroidInjector(instance, MainModule.dispatchingInjectorOf(dependency));
      BaseDialogInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    /**
     * This method is named inject rather than injectMembers, and p delegates to it, so renaming it
     * requires changing p too.
     */
    public void inject(ClientListDialog instance) {
      injectFields(instance);
    }

    /**
     * Casts to ClientListDialog; another type throws ClassCastException.
     */
    @Override
    public void p(Object instance) {
      inject((ClientListDialog) instance);
    }
  }

  /**
   * Fills a PaymentDialogFragment under a MainModule parent through SecondaryDialogInjector.
   * PaymentDialogFragmentInjector below fills the same class under the second activity, so the
   * dispatching injector the dialog receives depends on which of the two injectors is used.
   */
  private static final class MainDialogInjector implements MainPaymentDialogFragmentSubcomponent {
    private final MainDialogInjector self = this;

    private final AppComponentImpl appComponent;

    private final MainModule dependency;

    private MainDialogInjector(AppComponentImpl appComponent, MainModule dependency,
        PaymentDialogFragment instance) {
      this.appComponent = appComponent;
      this.dependency = dependency;
    }

    private PaymentDialogFragment injectFields(PaymentDialogFragment instance) {
      // The Android injector comes from MainModule.dispatchingInjectorOf, the same source
      // MainFragmentInjector uses.
      SecondaryDialogInjector.injectAndroidInjector(instance, MainModule.dispatchingInjectorOf(dependency));
      SecondaryDialogInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    public void inject(PaymentDialogFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to PaymentDialogFragment before delegating to inject.
     */
    @Override
    public void p(Object instance) {
      inject((PaymentDialogFragment) instance);
    }
  }

  /**
   * Builds a RatingDialogInjector for a RatingDialogFragment, passing along the application
   * component and the MainModule given at construction.
   */
  private static final class ChallengeBindingFactory implements RatingDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    /**
     * Stored only to be forwarded to each injector this factory creates.
     */
    private final MainModule dialogComponent;

    private ChallengeBindingFactory(AppComponentImpl appComponent, MainModule dialogComponent) {
      this.appComponent = appComponent;
      this.dialogComponent = dialogComponent;
    }

    /**
     * Untyped override: the object must be a RatingDialogFragment or the cast throws, and the
     * result is returned as a J4.b_2.
     */
    @Override
    public J4.b_2 a(Object instance) {
      return build((RatingDialogFragment) instance);
    }

    /**
     * Passes the instance to L4.e_2.b before constructing the injector; every call creates a new
     * RatingDialogInjector and none is kept.
     */
    public RatingDialogFragmentSubcomponent build(RatingDialogFragment instance) {
      L4.e_2.b(instance);
      return new RatingDialogInjector(appComponent, dialogComponent, instance);
    }
  }

  /**
   * Has the same shape as ChallengeBindingFactory, but accepts an EsimSettingsFragment and
   * produces a SecondPageDialogInjector that shares this factory's MainModule.
   */
  private static final class QuizBindingFactory implements EsimSettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainModule dialogComponent;

    private QuizBindingFactory(AppComponentImpl appComponent, MainModule dialogComponent) {
      this.appComponent = appComponent;
      this.dialogComponent = dialogComponent;
    }

    /**
     * Casts to EsimSettingsFragment; any other object throws ClassCastException before
     * createBinding runs.
     */
    @Override
    public J4.b_2 a(Object instance) {
      return createBinding((EsimSettingsFragment) instance);
    }

    /**
     * Each call hands the instance to L4.e_2.b and then returns a fresh injector, so two calls
     * with the same fragment give two distinct injectors.
     */
    public EsimSettingsFragmentSubcomponent createBinding(EsimSettingsFragment instance) {
      L4.e_2.b(instance);
      return new SecondPageDialogInjector(appComponent, dialogComponent, instance);
    }
  }

  /**
   * Fills a HistoryFragment under the second activity with only the Android injector and the
   * bundle binder.
   */
  private static final class SecondBaseInjector implements HistoryFragmentSubcomponent {
    private final SecondBaseInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private SecondBaseInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, HistoryFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Both values come from the parents at call time, so a parent that changes its providers
     * affects later injections only.
     */
    private HistoryFragment injectFields(HistoryFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(HistoryFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to HistoryFragment and delegates to injectMembers.
     */
    @Override
    public void p(Object instance) {
      injectMembers((HistoryFragment) instance);
    }
  }

  /**
   * Fills a DocumentsFragment under the second activity and, beyond the two base fields, gives it
   * a LanguageContext.
   */
  private static final class DocumentsFragmentInjector implements DocumentsFragmentSubcomponent {
    private final DocumentsFragmentInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private DocumentsFragmentInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, DocumentsFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    private DocumentsFragment injectFields(DocumentsFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      // Set after the base fields through SecondPagesFlagInjector. The LanguageContext comes from
      // the application component, not from the activity component.
      SecondPagesFlagInjector.setLanguageContext(instance, ((LanguageContext) AppComponentImpl.languageContextProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(DocumentsFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to DocumentsFragment; a mismatched object throws before any of the three fields is
     * set.
     */
    @Override
    public void p(Object instance) {
      injectMembers((DocumentsFragment) instance);
    }
  }

  /**
   * Fills a TransactionsFragment under the second activity with only the two base fields.
   */
  private static final class TransactionsFragmentInjector implements TransactionsFragmentSubcomponent {
    private final TransactionsFragmentInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private TransactionsFragmentInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, TransactionsFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    private TransactionsFragment injectFields(TransactionsFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(TransactionsFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to TransactionsFragment and delegates.
     */
    @Override
    public void p(Object instance) {
      injectMembers((TransactionsFragment) instance);
    }
  }

  /**
   * Fills a StatisticFragment under the second activity and adds a TutorialHelper and
   * SharedPreferences through SecondPagesMixedInjector.
   */
  private static final class StatisticFragmentInjector implements StatisticFragmentSubcomponent {
    private final StatisticFragmentInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private StatisticFragmentInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, StatisticFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    private StatisticFragment injectFields(StatisticFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      // The TutorialHelper is set before the preferences. Both come from the application component
      // and are cast on arrival, so a provider of another type throws here after the base fields
      // are already set.
      SecondPagesMixedInjector.setTutorialHelper(instance, ((TutorialHelper) AppComponentImpl.tutorialHelperProvider(appComponent).get()));
      SecondPagesMixedInjector.setPreferences(instance, ((SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(StatisticFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to StatisticFragment before injection.
     */
    @Override
    public void p(Object instance) {
      injectMembers((StatisticFragment) instance);
    }
  }

  /**
   * Fills a RoamingRatesFragment under the second activity with the two base fields only.
   */
  private static final class RoamingRatesFragmentInjector implements RoamingRatesFragmentSubcomponent {
    private final RoamingRatesFragmentInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private RoamingRatesFragmentInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, RoamingRatesFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    private RoamingRatesFragment injectFields(RoamingRatesFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(RoamingRatesFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to RoamingRatesFragment and delegates.
     */
    @Override
    public void p(Object instance) {
      injectMembers((RoamingRatesFragment) instance);
    }
  }

  /**
   * Fills a PaymentDialogFragment hosted by the second activity, using SecondaryDialogInjector
   * like MainDialogInjector but with the activity's dispatching injector instead of MainModule's.
   */
  private static final class PaymentDialogFragmentInjector implements SecondPaymentDialogFragmentSubcomponent {
    private final PaymentDialogFragmentInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private PaymentDialogFragmentInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, PaymentDialogFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    private PaymentDialogFragment injectFields(PaymentDialogFragment instance) {
      // This line is where the two PaymentDialogFragment injectors differ: the source of the
      // Android injector is the second activity component.
      SecondaryDialogInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      SecondaryDialogInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(PaymentDialogFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to PaymentDialogFragment; the same class is accepted by MainDialogInjector.p.
     */
    @Override
    public void p(Object instance) {
      injectMembers((PaymentDialogFragment) instance);
    }
  }

  /**
   * Fills a PackagesFragment under the second activity and adds a LanguageContext and
   * SharedPreferences through SecondPagesInjector.
   */
  private static final class PackagesFragmentInjector implements PackagesFragmentSubcomponent {
    private final PackagesFragmentInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private PackagesFragmentInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, PackagesFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    private PackagesFragment injectFields(PackagesFragment instance) {
      BaseFragmentInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      // The LanguageContext is set before the preferences, and both are read from the application
      // component's providers at injection time.
      SecondPagesInjector.setLanguageContext(instance, ((LanguageContext) AppComponentImpl.languageContextProvider(appComponent).get()));
      SecondPagesInjector.setPreferences(instance, ((SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(PackagesFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to PackagesFragment and delegates.
     */
    @Override
    public void p(Object instance) {
      injectMembers((PackagesFragment) instance);
    }
  }

  /**
   * Fills an AccountOptionsFragment, but unlike the other fragment injectors it gives the fragment
   * its own dispatching injector. That injector is built from the activity's factories plus an
   * EditTextDialog factory that points back at this injector.
   */
  private static final class SecondPageListInjector implements AccountOptionsFragmentSubcomponent {
    /**
     * Provider for the EditTextDialog entry of injectorFactories. It is assigned by initialize
     * inside the constructor, so it is set before any map is built.
     */
    private L4.f_2 activityMapProvider;

    /**
     * Exposed through selfOf so the anonymous provider can hand this injector to
     * ViewInjectorBuilder.
     */
    private final SecondPageListInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private SecondPageListInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, AccountOptionsFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      initialize(instance);
    }

    /**
     * The static accessors give the anonymous provider and DialogInjector access to this
     * injector's private state.
     */
    static AppComponentImpl appComponentOf(SecondPageListInjector injector) {
      return injector.appComponent;
    }

    static SecondPageListInjector selfOf(SecondPageListInjector injector) {
      return injector.self;
    }

    static SecondActivitySubcomponentImpl activityComponentOf(SecondPageListInjector injector) {
      return injector.activityComponent;
    }

    /**
     * Used by DialogInjector, so an EditTextDialog receives a dispatching injector built from this
     * injector's map.
     */
    static J4.c_2 dispatchingInjectorOf(SecondPageListInjector injector) {
      return injector.dispatchingInjector();
    }

    /**
     * Builds a new dispatching injector on every call from a freshly built map; injectFields and
     * each DialogInjector injection rebuild it rather than share one.
     */
    private J4.c_2 dispatchingInjector() {
      return J4.d_2.a(injectorFactories(), com.google.common.collect.o_2.i());
    }

    /**
     * Must run in the constructor because injectorFactories reads activityMapProvider; the
     * anonymous provider keeps a reference to this injector.
     */
    private void initialize(AccountOptionsFragment instance) {
      this.activityMapProvider = new L4.f_2() {
        @Override
        public EditTextDialogSubcomponent.Factory get() {
          // Each get() creates a new ViewInjectorBuilder from this injector's application
          // component, activity component and self, so the factory handed out for EditTextDialog
          // stays tied to this AccountOptionsFragment injector.
          return new ViewInjectorBuilder(SecondPageListInjector.appComponentOf(SecondPageListInjector.this),
              SecondPageListInjector.activityComponentOf(SecondPageListInjector.this),
              SecondPageListInjector.selfOf(SecondPageListInjector.this));
        }
      };
    }

    private AccountOptionsFragment injectFields(AccountOptionsFragment instance) {
      // The Android injector here is this injector's own dispatching injector, not
      // SecondActivitySubcomponentImpl.dispatchingInjectorOf as in the sibling injectors.
      BaseFragmentInjector.injectAndroidInjector(instance, dispatchingInjector());
      BaseFragmentInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      // Three extra fields follow the base two, in the order preferences, language context,
      // tutorial helper, all from the application component.
      SecondPagesViewInjector.setPreferences(instance, ((SharedPreferences) AppComponentImpl.sharedPreferencesProvider(appComponent).get()));
      SecondPagesViewInjector.setLanguageContext(instance, ((LanguageContext) AppComponentImpl.languageContextProvider(appComponent).get()));
      SecondPagesViewInjector.setTutorialHelper(instance, ((TutorialHelper) AppComponentImpl.tutorialHelperProvider(appComponent).get()));
      return instance;
    }

    // Injector factories of the activities and of this activity's fragments, plus the edit text dialog.
    private Map injectorFactories() {
      // 47 pairs follow: 8 activity classes backed by application component providers, then 39
      // fragment and dialog classes. Of those 39, 38 are backed by the second activity's providers
      // and the last, EditTextDialog, is backed by activityMapProvider. Each class appears as a
      // key once.
      return com.google.common.collect.o_2.b(47).f(LoginActivity.class, AppComponentImpl.loginActivityProvider(appComponent))
          .f(MainActivity.class, AppComponentImpl.mainActivityProvider(appComponent)).f(SecondActivity.class, AppComponentImpl.secondActivityProvider(appComponent))
          .f(SettingsActivity.class, AppComponentImpl.settingsActivityProvider(appComponent)).f(MapActivity.class, AppComponentImpl.mapActivityProvider(appComponent))
          .f(QuizActivity.class, AppComponentImpl.quizActivityProvider(appComponent)).f(WebActivity.class, AppComponentImpl.webActivityProvider(appComponent))
          .f(ChallengeActivity.class, AppComponentImpl.challengeActivityProvider(appComponent)).f(HistoryListDialog.class, SecondActivitySubcomponentImpl.historyListDialogProvider(activityComponent))
          .f(ChannelsFragment.class, SecondActivitySubcomponentImpl.channelsFragmentProvider(activityComponent))
          .f(AccountSelectDialog.class, SecondActivitySubcomponentImpl.accountSelectDialogProvider(activityComponent))
          .f(ChangeFormFragment.class, SecondActivitySubcomponentImpl.changeFormFragmentProvider(activityComponent))
          .f(AccountListDialog.class, SecondActivitySubcomponentImpl.accountListDialogProvider(activityComponent))
          .f(InvoiceFragment.class, SecondActivitySubcomponentImpl.invoiceFragmentProvider(activityComponent))
          .f(ImagePickerDialog.class, SecondActivitySubcomponentImpl.imagePickerDialogProvider(activityComponent))
          .f(InvoiceFileDialog.class, SecondActivitySubcomponentImpl.invoiceFileDialogProvider(activityComponent))
          .f(InvoiceChartFragment.class, SecondActivitySubcomponentImpl.invoiceChartFragmentProvider(activityComponent))
          .f(EsimSettingsFragment.class, SecondActivitySubcomponentImpl.esimSettingsFragmentProvider(activityComponent))
          .f(EsimFragment.class, SecondActivitySubcomponentImpl.esimFragmentProvider(activityComponent))
          .f(EsimSetupDialogFragment.class, SecondActivitySubcomponentImpl.esimSetupDialogFragmentProvider(activityComponent))
          .f(EsimShareDialog.class, SecondActivitySubcomponentImpl.esimShareDialogProvider(activityComponent))
          .f(AccountActionDialogFragment.class, SecondActivitySubcomponentImpl.accountActionDialogFragmentProvider(activityComponent))
          .f(AccountOptionsFragment.class, SecondActivitySubcomponentImpl.accountOptionsFragmentProvider(activityComponent))
          .f(PackagesFragment.class, SecondActivitySubcomponentImpl.packagesFragmentProvider(activityComponent))
          .f(PaymentDialogFragment.class, SecondActivitySubcomponentImpl.paymentDialogFragmentProvider(activityComponent))
          .f(RoamingRatesFragment.class, SecondActivitySubcomponentImpl.roamingRatesFragmentProvider(activityComponent))
          .f(StatisticFragment.class, SecondActivitySubcomponentImpl.statisticFragmentProvider(activityComponent))
          .f(TransactionsFragment.class, SecondActivitySubcomponentImpl.transactionsFragmentProvider(activityComponent))
          .f(DocumentsFragment.class, SecondActivitySubcomponentImpl.documentsFragmentProvider(activityComponent))
          .f(HistoryFragment.class, SecondActivitySubcomponentImpl.historyFragmentProvider(activityComponent))
          .f(PaymentDialog.class, SecondActivitySubcomponentImpl.paymentDialogProvider(activityComponent))
          .f(DataPlanDialog.class, SecondActivitySubcomponentImpl.dataPlanDialogProvider(activityComponent))
          .f(HistoryDialog.class, SecondActivitySubcomponentImpl.historyDialogProvider(activityComponent))
          .f(ServiceUnitsFragment.class, SecondActivitySubcomponentImpl.serviceUnitsFragmentProvider(activityComponent))
          .f(LibraryViewFragment.class, SecondActivitySubcomponentImpl.libraryViewFragmentProvider(activityComponent))
          .f(WebViewFragment.class, SecondActivitySubcomponentImpl.webViewFragmentProvider(activityComponent))
          .f(IssueRequestFragment.class, SecondActivitySubcomponentImpl.issueRequestFragmentProvider(activityComponent))
          .f(InstallmentListFragment.class, SecondActivitySubcomponentImpl.installmentListFragmentProvider(activityComponent))
          .f(InstallmentDetailFragment.class, SecondActivitySubcomponentImpl.installmentDetailFragmentProvider(activityComponent))
          .f(PhoneInputDialog.class, SecondActivitySubcomponentImpl.phoneInputDialogProvider(activityComponent))
          .f(RatingDialogFragment.class, SecondActivitySubcomponentImpl.ratingDialogFragmentProvider(activityComponent))
          .f(MatchPagerDialog.class, SecondActivitySubcomponentImpl.matchPagerDialogProvider(activityComponent))
          .f(PortNumberFragment.class, SecondActivitySubcomponentImpl.portNumberFragmentProvider(activityComponent))
          .f(PortNumberDialog.class, SecondActivitySubcomponentImpl.portNumberDialogProvider(activityComponent))
          .f(PortNumberPickerDialog.class, SecondActivitySubcomponentImpl.portNumberPickerDialogProvider(activityComponent))
          .f(ChallengeFragment.class, SecondActivitySubcomponentImpl.challengeFragmentProvider(activityComponent)).f(EditTextDialog.class, activityMapProvider)
          .a();
    }

    /**
     * Public typed entry point; p funnels untyped calls here.
     */
    public void injectMembers(AccountOptionsFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to AccountOptionsFragment; another type throws ClassCastException before the map is
     * built.
     */
    @Override
    public void p(Object instance) {
      injectMembers((AccountOptionsFragment) instance);
    }
  }

  /**
   * Fills an EditTextDialog reached through the AccountOptionsFragment injector's map. It keeps
   * that SecondPageListInjector so the dialog's Android injector is the list injector's
   * dispatching injector, whose map also contains EditTextDialog.
   */
  private static final class DialogInjector implements EditTextDialogSubcomponent {
    private final DialogInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    /**
     * Source of the dispatching injector for the dialog; appComponent and activityComponent are
     * kept alongside it.
     */
    private final SecondPageListInjector listInjector;

    private DialogInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, SecondPageListInjector listInjector,
        EditTextDialog instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.listInjector = listInjector;
    }

    private EditTextDialog injectFields(EditTextDialog instance) {
      // Asks the list injector to build its dispatching injector, which rebuilds the 47-entry map
      // for this dialog.
      BaseDialogInjector.injectAndroidInjector(instance, SecondPageListInjector.dispatchingInjectorOf(listInjector));
      BaseDialogInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(EditTextDialog instance) {
      injectFields(instance);
    }

    /**
     * Casts to EditTextDialog and delegates.
     */
    @Override
    public void p(Object instance) {
      injectMembers((EditTextDialog) instance);
    }
  }

  /**
   * Fills an AccountActionDialogFragment under the second activity through BaseDialogInjector,
   * using the activity's dispatching injector rather than the AccountOptionsFragment map.
   */
  private static final class AccountActionDialogInjector implements AccountActionDialogFragmentSubcomponent {
    private final AccountActionDialogInjector self = this;

    private final AppComponentImpl appComponent;

    private final SecondActivitySubcomponentImpl activityComponent;

    private AccountActionDialogInjector(AppComponentImpl appComponent,
        SecondActivitySubcomponentImpl activityComponent, AccountActionDialogFragment instance) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
    }

    private AccountActionDialogFragment injectFields(AccountActionDialogFragment instance) {
      // The dialog receives the second activity's dispatching injector, the same one the sibling
      // fragment injectors pass on.
      BaseDialogInjector.injectAndroidInjector(instance, SecondActivitySubcomponentImpl.dispatchingInjectorOf(activityComponent));
      BaseDialogInjector.injectBundleFieldBinder(instance, ((BundleFieldBinder) AppComponentImpl.bundleFieldBinderProvider(appComponent).get()));
      return instance;
    }

    public void injectMembers(AccountActionDialogFragment instance) {
      injectFields(instance);
    }

    /**
     * Casts to AccountActionDialogFragment; a mismatched object throws before injection.
     */
    @Override
    public void p(Object instance) {
      injectMembers((AccountActionDialogFragment) instance);
    }
  }
}
