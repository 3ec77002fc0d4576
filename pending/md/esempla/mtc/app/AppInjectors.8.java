/*
 * Wires the application's object graph. Builder collects a DependencyComponent and the MtcApp,
 * then creates an AppComponentImpl together with new AppModule, NetworkModule and
 * ApplicationContextModule instances. The per-screen injector classes fill the injector and
 * BundleFieldBinder fields of fragments and dialogs. Each takes the binder from AppComponentImpl
 * and the dispatching injector from the parent activity component that owns it. MainModule, the
 * MainActivity injector, keeps one lazy Provider per child dialog or fragment type. It merges them
 * with the application's activity factories into a class-keyed map behind a DispatchingInjector.
 * Each injector class is entered through inject(Object), which casts to the single concrete type
 * that class serves.
 */
package md.esempla.mtc.app;

import android.content.SharedPreferences;

import java.util.Map;

import accounts.AccountManager2;
import activitybase.AppActivityInjector;
import appmodules.AppModule;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.nicklibrary.base.activities.BaseActivityInjector;
import com.library.nicklibrary.base.dialogs.BaseDialogInjector;
import com.library.nicklibrary.base.dialogs.BaseDialogMembersInjector;
import com.library.nicklibrary.base.fragment.BaseFragmentInjector;
import com.library.nicklibrary.bundling.BundleFieldBinder;
import components.AboutDialogSubcomponent;
import components.AccountActionDialogFragmentSubcomponent;
import components.AccountListDialogSubcomponent;
import components.AccountPageFragmentSubcomponent;
import components.AccountSelectDialogSubcomponent;
import components.ChallengeActivitySubcomponent;
import components.ChallengeFragmentSubcomponent;
import components.ClientListDialogSubcomponent;
import components.DataPlanDialogSubcomponent;
import components.EditTextDialogSubcomponent;
import components.EsimFragmentSubcomponent;
import components.EsimSettingsFragmentSubcomponent;
import components.EsimSetupDialogFragmentSubcomponent;
import components.EsimShareDialogSubcomponent;
import components.GiftPromoDialogSubcomponent;
import components.GiftScratchDialogSubcomponent;
import components.HistoryDialogSubcomponent;
import components.HistoryListDialogSubcomponent;
import components.ImagePickerDialogSubcomponent;
import components.InvoiceChartFragmentSubcomponent;
import components.MainActivitySubcomponent;
import components.MainPagesFragmentSubcomponent;
import components.MatchPagerDialogSubcomponent;
import components.OptionsDialogFragmentSubcomponent;
import components.PayAllFragmentSubcomponent;
import components.PaymentDialogFragmentSubcomponent;
import components.PaymentDialogSubcomponent;
import components.PhoneInputDialogSubcomponent;
import components.RatingDialogFragmentSubcomponent;
import components.SecondPageContentFragmentSubcomponent;
import components.SecondPageOverviewFragmentSubcomponent;
import components.SecondPageSummaryFragmentSubcomponent;
import components.SurveyDialogFragmentSubcomponent;
import dependencies.DependencyComponent;
import dispatching.DispatchingInjector;
import dispatching.DispatchingInjectorFactory;
import dispatching.Injector;
import images.LanguageContext;
import images.NetworkUtils;
import injection.Preconditions;
import injection.Provider;
import md.esempla.mtc.activities.ActivityDependencyInjector;
import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.MapActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.fragments.challenge.gowin.ChallengeFragment;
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
import md.esempla.mtc.fragments.mainPages.MatchPagerDialog;
import md.esempla.mtc.fragments.mainPages.MatchPagerDialogInjector;
import md.esempla.mtc.fragments.mainPages.OptionsDialogFragment;
import md.esempla.mtc.fragments.mainPages.PayAllFragment;
import md.esempla.mtc.fragments.mainPages.PaymentDialog;
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment;
import md.esempla.mtc.fragments.mainPages.PhoneInputDialog;
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment;
import md.esempla.mtc.fragments.mainPages.SurveyDialogFragment;
import md.esempla.mtc.fragments.quiz.QuizActivity;
import md.esempla.mtc.fragments.secondPages.AccountActionDialogFragment;
import md.esempla.mtc.fragments.secondPages.EsimFragment;
import md.esempla.mtc.fragments.secondPages.EsimSettingsFragment;
import md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment;
import md.esempla.mtc.fragments.secondPages.EsimShareDialog;
import md.esempla.mtc.fragments.secondPages.InvoiceChartFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageContentFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageOverviewFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageSummaryFragment;
import md.esempla.mtc.fragments.settings.AboutDialog;
import md.esempla.mtc.view.EditTextDialog;
import modules.ApplicationContextModule;
import modules.NetworkModule;
import support.ActivityMembersInjector;

/**
 * Holds only nested types; being abstract, the outer class cannot be instantiated directly.
 */
public abstract class AppInjectors {

  /**
   * Collects the two inputs AppComponentImpl needs. Both setters must be called, in either order,
   * before build. Each build call constructs new module objects, so two builds never share module
   * instances.
   */
  private static final class Builder extends AppComponent.ComponentBuilder {
    /**
     * Upstream component forwarded to AppComponentImpl; assigned only through appComponent(...),
     * so it stays null until that setter runs.
     */
    private DependencyComponent appComponent;

    /**
     * Application instance forwarded to AppComponentImpl; assigned only through
     * setApplication(...).
     */
    private MtcApp application;

    @Override
    public AppComponent build() {
      // Both inputs are checked before any module or component object is constructed, so a builder
      // missing one of them produces no partial graph.
      Preconditions.checkBuilderRequirement(appComponent, DependencyComponent.class);
      Preconditions.checkBuilderRequirement(application, MtcApp.class);
      // Argument order follows the AppComponentImpl constructor: the three module objects first,
      // then the upstream component and the application.
      return new AppComponentImpl(
          new AppModule(),
          new NetworkModule(),
          new ApplicationContextModule(),
          appComponent,
          application);
    }

    @Override
    public Builder setApplication(MtcApp arg0) {
      // The value returned by checkNotNull is what gets stored. Returning this lets the setters be
      // chained before build().
      this.application = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public Builder appComponent(DependencyComponent arg0) {
      // Same pattern as setApplication: the checked value is stored and the builder is returned
      // for chaining.
      this.appComponent = Preconditions.checkNotNull(arg0);
      return this;
    }
  }

  /**
   * Injects a ChallengeFragment hosted by ChallengeActivity. It combines the activity component's
   * dispatching injector with the application-wide binder, and it keeps the two parents for use at
   * injection time.
   */
  private static final class GowinChallengeInjector implements ChallengeFragmentSubcomponent {
    private final GowinChallengeInjector self = this;

    /**
     * Application-level component, read here only for its BundleFieldBinder provider.
     */
    private final AppComponentImpl component;

    /**
     * Parent activity component. Its injector is handed to the fragment so that anything the
     * fragment injects later resolves through the activity's mappings.
     */
    private final ChallengeActivityComponent challengeComponent;

    private GowinChallengeInjector(AppComponentImpl componentParam,
        ChallengeActivityComponent challengeComponentParam,
        ChallengeFragment fragmentParam) {
      this.component = componentParam;
      this.challengeComponent = challengeComponentParam;
    }

    private ChallengeFragment injectGowinFragment(ChallengeFragment instance) {
      // The injector comes from the parent activity component rather than the app component. This
      // scopes later lookups made by the fragment to ChallengeActivity.
      BaseFragmentInjector.injectInjector(instance, ChallengeActivityComponent.getInjector(challengeComponent));
      // get() runs on every injection, so whether fragments share one binder depends on that
      // provider. The cast is required because the Provider type is used raw here.
      BaseFragmentInjector.injectBinder(instance, (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      return instance;
    }

    /**
     * Public entry point; the private method's return value is not passed on to the caller.
     */
    public void injectInstance(ChallengeFragment instance) {
      injectGowinFragment(instance);
    }

    /**
     * Called through the Injector interface. Passing any object that is not a ChallengeFragment
     * makes the cast throw ClassCastException.
     */
    @Override
    public void inject(Object arg0) {
      injectInstance((ChallengeFragment) arg0);
    }
  }

  /**
   * Same two-step injection as GowinChallengeInjector, but the parent is SecondActivityComponent.
   * The fragment's injector therefore resolves against SecondActivity's mappings.
   */
  private static final class SecondPageContentFragmentSubcomponentImpl implements SecondPageContentFragmentSubcomponent {
    private final SecondPageContentFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    /**
     * Owning SecondActivity component, whose injector becomes the fragment's injector field.
     */
    private final SecondActivityComponent secondComponent;

    private SecondPageContentFragmentSubcomponentImpl(AppComponentImpl componentParam,
        SecondActivityComponent secondComponentParam,
        SecondPageContentFragment fragmentParam) {
      this.component = componentParam;
      this.secondComponent = secondComponentParam;
    }

    private SecondPageContentFragment injectMembers(SecondPageContentFragment instance) {
      BaseFragmentInjector.injectInjector(instance, SecondActivityComponent.getInjector(secondComponent));
      // Binder taken from the application component, the same source every injector class here
      // uses.
      BaseFragmentInjector.injectBinder(instance, (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      return instance;
    }

    public void injectInstance(SecondPageContentFragment instance) {
      injectMembers(instance);
    }

    @Override
    public void inject(Object arg0) {
      injectInstance((SecondPageContentFragment) arg0);
    }
  }

  /**
   * Injects SecondPageOverviewFragment with SecondActivityComponent as its parent, exactly as the
   * content fragment is handled above.
   */
  private static final class SecondPageOverviewFragmentSubcomponentImpl implements SecondPageOverviewFragmentSubcomponent {
    private final SecondPageOverviewFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final SecondActivityComponent secondComponent;

    private SecondPageOverviewFragmentSubcomponentImpl(AppComponentImpl componentParam,
        SecondActivityComponent secondComponentParam,
        SecondPageOverviewFragment fragmentParam) {
      this.component = componentParam;
      this.secondComponent = secondComponentParam;
    }

    private SecondPageOverviewFragment injectMembers(SecondPageOverviewFragment instance) {
      // Scoped to SecondActivity, so children injected through this fragment see that activity's
      // mappings.
      BaseFragmentInjector.injectInjector(instance, SecondActivityComponent.getInjector(secondComponent));
      BaseFragmentInjector.injectBinder(instance, (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      return instance;
    }

    public void injectInstance(SecondPageOverviewFragment instance) {
      injectMembers(instance);
    }

    @Override
    public void inject(Object arg0) {
      injectInstance((SecondPageOverviewFragment) arg0);
    }
  }

  /**
   * Third SecondActivity-parented fragment injector. It has the same shape as the two above,
   * differing only in the fragment type it casts to.
   */
  private static final class SecondPageSummaryFragmentSubcomponentImpl implements SecondPageSummaryFragmentSubcomponent {
    private final SecondPageSummaryFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final SecondActivityComponent secondComponent;

    private SecondPageSummaryFragmentSubcomponentImpl(AppComponentImpl componentParam,
        SecondActivityComponent secondComponentParam,
        SecondPageSummaryFragment fragmentParam) {
      this.component = componentParam;
      this.secondComponent = secondComponentParam;
    }

    private SecondPageSummaryFragment injectMembers(SecondPageSummaryFragment instance) {
      // Injector field first, then the binder, matching the order used for every fragment in this
      // set.
      BaseFragmentInjector.injectInjector(instance, SecondActivityComponent.getInjector(secondComponent));
      BaseFragmentInjector.injectBinder(instance, (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      return instance;
    }

    public void injectInstance(SecondPageSummaryFragment instance) {
      injectMembers(instance);
    }

    @Override
    public void inject(Object arg0) {
      injectInstance((SecondPageSummaryFragment) arg0);
    }
  }

  /**
   * Builds a ChallengeActivityComponent for one ChallengeActivity instance. Each create call makes
   * a new component, so state held by that component is per activity instance.
   */
  private static final class ChallengeActivitySubcomponentFactory implements ChallengeActivitySubcomponent.Factory {
    private final AppComponentImpl component;

    /**
     * Keeps the application component so every created activity component shares the same
     * app-level parent.
     */
    private ChallengeActivitySubcomponentFactory(AppComponentImpl componentParam) {
      this.component = componentParam;
    }

    /**
     * Generic Injector-factory entry point. It casts to ChallengeActivity, so an object of another
     * type fails here with ClassCastException.
     */
    @Override
    public Injector create(Object arg0) {
      return createComponent((ChallengeActivity) arg0);
    }

    public ChallengeActivitySubcomponent createComponent(ChallengeActivity activity) {
      // The result of checkNotNull is discarded; the call is made only for its check, before the
      // component is built.
      Preconditions.checkNotNull(activity);
      return new ChallengeActivityComponent(component, activity);
    }
  }

  /**
   * Injector for one MainActivity. It holds one lazy Provider per child dialog or fragment type.
   * It exposes those providers, together with the application's activity factories, through a
   * DispatchingInjector that MainActivity and its dialogs receive.
   */
  private static final class MainModule implements MainActivitySubcomponent {
    /**
     * Application component, shared by all child factories built from this module.
     */
    private final AppComponentImpl component;

    /**
     * Raw Provider fields, assigned once in initProviders. All of them must be non-null before
     * injectorFactoryMap runs, because ImmutableMap rejects null values.
     */
    private Provider historyListDialogInjectorFactory;

    /**
     * Always refers to this instance. getSelf passes it to each child factory as the child's
     * parent module.
     */
    private final MainModule self = this;

    private Provider accountSelectDialogInjectorFactory;

    private Provider accountListDialogInjectorFactory;

    private Provider imagePickerDialogInjectorFactory;

    private Provider giftScratchDialogInjectorFactory;

    private Provider giftPromoDialogInjectorFactory;

    private Provider invoiceChartFragmentInjectorFactory;

    private Provider esimSettingsFragmentInjectorFactory;

    private Provider esimFragmentInjectorFactory;

    private Provider accountPageFragmentInjectorFactory;

    private Provider optionsDialogFragmentInjectorFactory;

    private Provider payAllFragmentInjectorFactory;

    private Provider paymentDialogFragmentInjectorFactory;

    private Provider mainPagesFragmentInjectorFactory;

    private Provider paymentDialogInjectorFactory;

    private Provider dataPlanDialogInjectorFactory;

    private Provider historyDialogInjectorFactory;

    private Provider aboutDialogInjectorFactory;

    private Provider editTextDialogInjectorFactory;

    private Provider clientListDialogInjectorFactory;

    private Provider esimSetupDialogFragmentInjectorFactory;

    private Provider esimShareDialogInjectorFactory;

    private Provider accountActionDialogFragmentInjectorFactory;

    private Provider matchPagerDialogInjectorFactory;

    private Provider phoneInputDialogInjectorFactory;

    private Provider ratingDialogFragmentInjectorFactory;

    private Provider surveyDialogFragmentInjectorFactory;

    private MainModule(AppComponentImpl componentParam, MainActivity activityParam) {
      // Stored before initProviders runs, so it is already set when the providers read it through
      // getComponent.
      this.component = componentParam;

      initProviders(activityParam);
    }

    /**
     * Static accessor used by the anonymous Provider classes to read this module's component.
     */
    static AppComponentImpl getComponent(MainModule module) {
      return module.component;
    }

    /**
     * Returns the same MainModule the accessor receives, through its self field.
     */
    static MainModule getSelf(MainModule module) {
      return module.self;
    }

    /**
     * Each call builds a new map and a new DispatchingInjector. The dialog injectors below call it
     * to obtain the injector they hand to their dialog.
     */
    static DispatchingInjector getInjector(MainModule module) {
      return module.getActivityInjector();
    }

    private DispatchingInjector getActivityInjector() {
      // The class-keyed factory map comes from injectorFactoryMap. The second argument is always
      // an empty map.
      return DispatchingInjectorFactory.create(injectorFactoryMap(), ImmutableMap.of());
    }

    /**
     * Installs one anonymous Provider per child type without creating any factory yet. Each get()
     * builds a new factory bound to the app component and to this module.
     */
    private void initProviders(final MainActivity activityParam) {
      // This pattern repeats below. Each get() returns a new HistoryListDialogSubcomponentFactory
      // built from the app component and this MainModule, taken through getSelf.
      this.historyListDialogInjectorFactory = new Provider() {
        @Override
        public HistoryListDialogSubcomponent.Factory get() {
          return new HistoryListDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.accountSelectDialogInjectorFactory = new Provider() {
        @Override
        public AccountSelectDialogSubcomponent.Factory get() {
          return new AccountSelectDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.accountListDialogInjectorFactory = new Provider() {
        @Override
        public AccountListDialogSubcomponent.Factory get() {
          return new AccountListDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.imagePickerDialogInjectorFactory = new Provider() {
        @Override
        public ImagePickerDialogSubcomponent.Factory get() {
          return new ImagePickerDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.giftScratchDialogInjectorFactory = new Provider() {
        @Override
        public GiftScratchDialogSubcomponent.Factory get() {
          return new GiftScratchDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.giftPromoDialogInjectorFactory = new Provider() {
        @Override
        public GiftPromoDialogSubcomponent.Factory get() {
          return new GiftPromoDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.invoiceChartFragmentInjectorFactory = new Provider() {
        @Override
        public InvoiceChartFragmentSubcomponent.Factory get() {
          return new InvoiceChartFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.esimSettingsFragmentInjectorFactory = new Provider() {
        @Override
        public EsimSettingsFragmentSubcomponent.Factory get() {
          return new EsimSettingsFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.esimFragmentInjectorFactory = new Provider() {
        @Override
        public EsimFragmentSubcomponent.Factory get() {
          return new EsimFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      // AccountPageFragment is a fragment rather than a dialog, yet its provider lives here too,
      // so it is parented on MainActivity's module.
      this.accountPageFragmentInjectorFactory = new Provider() {
        @Override
        public AccountPageFragmentSubcomponent.Factory get() {
          return new AccountPageFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.optionsDialogFragmentInjectorFactory = new Provider() {
        @Override
        public OptionsDialogFragmentSubcomponent.Factory get() {
          return new OptionsDialogFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.payAllFragmentInjectorFactory = new Provider() {
        @Override
        public PayAllFragmentSubcomponent.Factory get() {
          return new PayAllFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.paymentDialogFragmentInjectorFactory = new Provider() {
        @Override
        public PaymentDialogFragmentSubcomponent.Factory get() {
          return new PaymentDialogFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.mainPagesFragmentInjectorFactory = new Provider() {
        @Override
        public MainPagesFragmentSubcomponent.Factory get() {
          return new MainPagesFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.paymentDialogInjectorFactory = new Provider() {
        @Override
        public PaymentDialogSubcomponent.Factory get() {
          return new PaymentDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.dataPlanDialogInjectorFactory = new Provider() {
        @Override
        public DataPlanDialogSubcomponent.Factory get() {
          return new DataPlanDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.historyDialogInjectorFactory = new Provider() {
        @Override
        public HistoryDialogSubcomponent.Factory get() {
          return new HistoryDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.aboutDialogInjectorFactory = new Provider() {
        @Override
        public AboutDialogSubcomponent.Factory get() {
          return new AboutDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.editTextDialogInjectorFactory = new Provider() {
        @Override
        public EditTextDialogSubcomponent.Factory get() {
          return new EditTextDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.clientListDialogInjectorFactory = new Provider() {
        @Override
        public ClientListDialogSubcomponent.Factory get() {
          return new ClientListDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.esimSetupDialogFragmentInjectorFactory = new Provider() {
        @Override
        public EsimSetupDialogFragmentSubcomponent.Factory get() {
          return new EsimSetupDialogFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.esimShareDialogInjectorFactory = new Provider() {
        @Override
        public EsimShareDialogSubcomponent.Factory get() {
          return new EsimShareDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.accountActionDialogFragmentInjectorFactory = new Provider() {
        @Override
        public AccountActionDialogFragmentSubcomponent.Factory get() {
          return new AccountActionDialogFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.matchPagerDialogInjectorFactory = new Provider() {
        @Override
        public MatchPagerDialogSubcomponent.Factory get() {
          return new MatchPagerDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.phoneInputDialogInjectorFactory = new Provider() {
        @Override
        public PhoneInputDialogSubcomponent.Factory get() {
          return new PhoneInputDialogSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      this.ratingDialogFragmentInjectorFactory = new Provider() {
        @Override
        public RatingDialogFragmentSubcomponent.Factory get() {
          return new RatingDialogFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
      // Last provider. Every field assigned in this method has a matching put in
      // injectorFactoryMap, and a new child type needs both the assignment and the put.
      this.surveyDialogFragmentInjectorFactory = new Provider() {
        @Override
        public SurveyDialogFragmentSubcomponent.Factory get() {
          return new SurveyDialogFragmentSubcomponentFactory(MainModule.getComponent(MainModule.this), MainModule.getSelf(MainModule.this));
        }
      };
    }

    /**
     * Fills MainActivity's base-class injector and binder fields, then five app-level services.
     * Each service is read from its AppComponentImpl provider at the moment of injection.
     */
    private MainActivity injectMainActivityImpl(MainActivity instance) {
      // getActivityInjector runs twice across these two lines. The two injector fields therefore
      // receive separate DispatchingInjector instances built over the same mappings.
      ActivityMembersInjector.injectInjector(instance, getActivityInjector());
      BaseActivityInjector.injectInjector(instance, getActivityInjector());
      // The same binder source that the fragment and dialog injectors use.
      BaseActivityInjector.injectBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      // Casts are needed because the providers are raw. A provider that yields another type throws
      // ClassCastException here, before the remaining fields are set.
      AppActivityInjector.injectLanguageContext(instance, (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
      AppActivityInjector.injectAccountManager(instance, (AccountManager2) AppComponentImpl.getAccountManagerProvider(component).get());
      AppActivityInjector.injectNetworkUtils(instance, (NetworkUtils) AppComponentImpl.getNetworkUtilsProvider(component).get());
      // Preferences and remote config are set through ActivityDependencyInjector after the
      // AppActivityInjector fields.
      ActivityDependencyInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getPreferencesProvider(component).get());
      ActivityDependencyInjector.injectRemoteConfig(instance, (FirebaseRemoteConfig) AppComponentImpl.getRemoteConfigProvider(component).get());
      return instance;
    }

    // Injector factories keyed by the activity, fragment or dialog class they inject.
    private Map injectorFactoryMap() {
      // The expected size of 35 equals the entries below: eight activity factories from
      // AppComponentImpl plus this module's 27 providers. The builder's build() throws on a
      // duplicate key, so each class may be put only once.
      return ImmutableMap.builderWithExpectedSize(35)
      .put(LoginActivity.class, AppComponentImpl.getLoginActivityInjectorFactory(component))
      .put(MainActivity.class, AppComponentImpl.getMainActivityInjectorFactory(component))
      .put(SecondActivity.class, AppComponentImpl.getSecondActivityInjectorFactory(component))
      .put(SettingsActivity.class, AppComponentImpl.getSettingsActivityInjectorFactory(component))
      .put(MapActivity.class, AppComponentImpl.getMapActivityInjectorFactory(component))
      .put(QuizActivity.class, AppComponentImpl.getQuizActivityInjectorFactory(component))
      .put(WebActivity.class, AppComponentImpl.getWebActivityInjectorFactory(component))
      .put(ChallengeActivity.class, AppComponentImpl.getChallengeActivityInjectorFactory(component))
      .put(HistoryListDialog.class, historyListDialogInjectorFactory)
      .put(AccountSelectDialog.class, accountSelectDialogInjectorFactory)
      .put(AccountListDialog.class, accountListDialogInjectorFactory)
      .put(ImagePickerDialog.class, imagePickerDialogInjectorFactory)
      .put(GiftScratchDialog.class, giftScratchDialogInjectorFactory)
      .put(GiftPromoDialog.class, giftPromoDialogInjectorFactory)
      .put(InvoiceChartFragment.class, invoiceChartFragmentInjectorFactory)
      .put(EsimSettingsFragment.class, esimSettingsFragmentInjectorFactory)
      .put(EsimFragment.class, esimFragmentInjectorFactory)
      .put(AccountPageFragment.class, accountPageFragmentInjectorFactory)
      .put(OptionsDialogFragment.class, optionsDialogFragmentInjectorFactory)
      .put(PayAllFragment.class, payAllFragmentInjectorFactory)
      .put(PaymentDialogFragment.class, paymentDialogFragmentInjectorFactory)
      .put(MainPagesFragment.class, mainPagesFragmentInjectorFactory)
      .put(PaymentDialog.class, paymentDialogInjectorFactory)
      .put(DataPlanDialog.class, dataPlanDialogInjectorFactory)
      .put(HistoryDialog.class, historyDialogInjectorFactory)
      .put(AboutDialog.class, aboutDialogInjectorFactory)
      .put(EditTextDialog.class, editTextDialogInjectorFactory)
      .put(ClientListDialog.class, clientListDialogInjectorFactory)
      .put(EsimSetupDialogFragment.class, esimSetupDialogFragmentInjectorFactory)
      .put(EsimShareDialog.class, esimShareDialogInjectorFactory)
      .put(AccountActionDialogFragment.class, accountActionDialogFragmentInjectorFactory)
      .put(MatchPagerDialog.class, matchPagerDialogInjectorFactory)
      .put(PhoneInputDialog.class, phoneInputDialogInjectorFactory)
      .put(RatingDialogFragment.class, ratingDialogFragmentInjectorFactory)
      .put(SurveyDialogFragment.class, surveyDialogFragmentInjectorFactory)
      .build();
    }

    /**
     * Public entry point that discards the injected instance returned by the private method.
     */
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivityImpl(arg0);
    }

    @Override
    public void inject(Object arg0) {
      // An object that is not a MainActivity makes this cast throw ClassCastException.
      injectMainActivity((MainActivity) arg0);
    }
  }

  /**
   * Injects a SurveyDialogFragment opened under MainActivity. Its injector is a new
   * DispatchingInjector from the owning MainModule, so the dialog can inject any of the 35 mapped
   * classes.
   */
  private static final class SurveyDialogFragmentSubcomponentImpl implements SurveyDialogFragmentSubcomponent {
    private final SurveyDialogFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    /**
     * Owning MainActivity module, read through MainModule.getInjector on each injection.
     */
    private final MainModule mainComponent;

    private SurveyDialogFragmentSubcomponentImpl(AppComponentImpl componentParam,
        MainModule mainComponentParam,
        SurveyDialogFragment dialogParam) {
      this.component = componentParam;
      this.mainComponent = mainComponentParam;
    }

    private SurveyDialogFragment injectMembers(SurveyDialogFragment instance) {
      // The injector is built at this point, so every injected dialog gets its own map and
      // DispatchingInjector.
      BaseDialogInjector.injectInjector(instance, MainModule.getInjector(mainComponent));
      BaseDialogInjector.injectBinder(instance, (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      return instance;
    }

    public void injectInstance(SurveyDialogFragment instance) {
      injectMembers(instance);
    }

    @Override
    public void inject(Object arg0) {
      injectInstance((SurveyDialogFragment) arg0);
    }
  }

  /**
   * Injects RatingDialogFragment through BaseDialogInjector. It uses the same MainModule injector
   * and app-level binder as the survey dialog.
   */
  private static final class RatingDialogFragmentSubcomponentImpl implements RatingDialogFragmentSubcomponent {
    private final RatingDialogFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final MainModule mainComponent;

    private RatingDialogFragmentSubcomponentImpl(AppComponentImpl componentParam,
        MainModule mainComponentParam,
        RatingDialogFragment dialogParam) {
      this.component = componentParam;
      this.mainComponent = mainComponentParam;
    }

    private RatingDialogFragment injectMembers(RatingDialogFragment instance) {
      // Gives the dialog the MainActivity-scoped dispatching injector rather than an app-level
      // one.
      BaseDialogInjector.injectInjector(instance, MainModule.getInjector(mainComponent));
      BaseDialogInjector.injectBinder(instance, (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      return instance;
    }

    public void injectInstance(RatingDialogFragment instance) {
      injectMembers(instance);
    }

    @Override
    public void inject(Object arg0) {
      injectInstance((RatingDialogFragment) arg0);
    }
  }

  /**
   * Unlike the other dialog injectors here, this one fills both fields through
   * BaseDialogMembersInjector instead of BaseDialogInjector. The values supplied are of the same
   * kinds.
   */
  private static final class PhoneInputDialogSubcomponentImpl implements PhoneInputDialogSubcomponent {
    private final PhoneInputDialogSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final MainModule mainComponent;

    private PhoneInputDialogSubcomponentImpl(AppComponentImpl componentParam,
        MainModule mainComponentParam,
        PhoneInputDialog dialogParam) {
      this.component = componentParam;
      this.mainComponent = mainComponentParam;
    }

    private PhoneInputDialog injectMembers(PhoneInputDialog instance) {
      // The injector still comes from MainModule, so lookups from this dialog use MainActivity's
      // mappings.
      BaseDialogMembersInjector.injectInjector(instance, MainModule.getInjector(mainComponent));
      BaseDialogMembersInjector.injectBinder(instance, (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      return instance;
    }

    public void injectInstance(PhoneInputDialog instance) {
      injectMembers(instance);
    }

    @Override
    public void inject(Object arg0) {
      injectInstance((PhoneInputDialog) arg0);
    }
  }

  /**
   * Adds a third step to the usual dialog injection: a LanguageContext set through
   * MatchPagerDialogInjector.
   */
  private static final class MatchPagerDialogSubcomponentImpl implements MatchPagerDialogSubcomponent {
    private final MatchPagerDialogSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final MainModule mainComponent;

    private MatchPagerDialogSubcomponentImpl(AppComponentImpl componentParam,
        MainModule mainComponentParam,
        MatchPagerDialog dialogParam) {
      this.component = componentParam;
      this.mainComponent = mainComponentParam;
    }

    private MatchPagerDialog injectMembers(MatchPagerDialog instance) {
      BaseDialogInjector.injectInjector(instance, MainModule.getInjector(mainComponent));
      BaseDialogInjector.injectBinder(instance, (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      // Uses the same app-level LanguageContext provider as MainActivity's field. get() is called
      // again here, so the dialog receives whatever that provider yields on this call.
      MatchPagerDialogInjector.injectLanguageContext(instance, (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
      return instance;
    }

    public void injectInstance(MatchPagerDialog instance) {
      injectMembers(instance);
    }

    @Override
    public void inject(Object arg0) {
      injectInstance((MatchPagerDialog) arg0);
    }
  }

  /**
   * Injects AccountActionDialogFragment, a secondPages type that is nevertheless parented on
   * MainModule, which also holds its provider.
   */
  private static final class AccountActionDialogFragmentSubcomponentImpl implements AccountActionDialogFragmentSubcomponent {
    private final AccountActionDialogFragmentSubcomponentImpl self = this;

    private final AppComponentImpl component;

    private final MainModule mainComponent;

    private AccountActionDialogFragmentSubcomponentImpl(AppComponentImpl componentParam,
        MainModule mainComponentParam,
        AccountActionDialogFragment dialogParam) {
      this.component = componentParam;
      this.mainComponent = mainComponentParam;
    }

    private AccountActionDialogFragment injectMembers(AccountActionDialogFragment instance) {
      // Dialog injector built from MainModule, so this secondPages dialog resolves its children
      // through MainActivity's map.
      BaseDialogInjector.injectInjector(instance, MainModule.getInjector(mainComponent));
      BaseDialogInjector.injectBinder(instance, (BundleFieldBinder) AppComponentImpl.getBinderProvider(component).get());
      return instance;
    }

    public void injectInstance(AccountActionDialogFragment instance) {
      injectMembers(instance);
    }

    @Override
    public void inject(Object arg0) {
      // An object of any other type makes this cast throw ClassCastException before any field is
      // set.
      injectInstance((AccountActionDialogFragment) arg0);
    }
  }
}
