/*
 * Builds injectors for activities, fragments and dialogs, each through a small factory that turns
 * an untyped target into a typed injection object. Three activity factories take only the app-wide
 * AppComponentImpl and return ChallengeActivityComponent, MainModule or
 * SecondActivitySubcomponent. Every other factory carries one of those activity-level objects as a
 * parent alongside the app component, and one also carries a fragment-level injector. Each
 * create(Object) casts its argument to the one screen class it serves and hands it to a typed
 * method that passes the target through NullChecks before building a new injector. The two
 * injectors at the end fill a dialog's Injector field from the parent activity object and its
 * BundleFieldBinder field from the app component, so a parent object must exist before any factory
 * or injector below it is built.
 */
package md.esempla.mtc.app;

import checks.NullChecks;
import com.library.nicklibrary.base.dialogs.DialogMembersInjector;
import com.library.nicklibrary.bundling.BundleFieldBinder;
import inject.Injector;
import injection.AccountActionDialogFragmentInjection;
import injection.AccountListDialogInjection;
import injection.AccountOptionsFragmentInjection;
import injection.AccountSelectDialogInjection;
import injection.ChallengeActivityInjection;
import injection.ChangeFormFragmentInjection;
import injection.ChannelsFragmentInjection;
import injection.DataPlanDialogInjection;
import injection.DocumentsFragmentInjection;
import injection.EditTextDialogInjection;
import injection.EsimFragmentInjection;
import injection.EsimSettingsFragmentInjection;
import injection.EsimSetupDialogFragmentInjection;
import injection.EsimShareDialogInjection;
import injection.GiftScratchDialogInjection;
import injection.GowinChallengeFragmentInjection;
import injection.HistoryDialogInjection;
import injection.HistoryFragmentInjection;
import injection.HistoryListDialogInjection;
import injection.ImagePickerDialogInjection;
import injection.InvoiceChartFragmentInjection;
import injection.InvoiceFileDialogInjection;
import injection.InvoiceFragmentInjection;
import injection.MainActivityInjection;
import injection.MatchPagerDialogInjection;
import injection.PackagesFragmentInjection;
import injection.PaymentDialogFragmentInjection;
import injection.PaymentDialogInjection;
import injection.PhoneInputDialogInjection;
import injection.RatingDialogFragmentInjection;
import injection.RoamingRatesFragmentInjection;
import injection.SecondActivityInjection;
import injection.SettingsFragmentInjection;
import injection.StatisticFragmentInjection;
import injection.SurveyDialogFragmentInjection;
import injection.TransactionsFragmentInjection;
import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.fragments.challenge.gowin.GowinChallengeFragment;
import md.esempla.mtc.fragments.mainPages.AccountListDialog;
import md.esempla.mtc.fragments.mainPages.AccountSelectDialog;
import md.esempla.mtc.fragments.mainPages.ChangeFormFragment;
import md.esempla.mtc.fragments.mainPages.DataPlanDialog;
import md.esempla.mtc.fragments.mainPages.GiftScratchDialog;
import md.esempla.mtc.fragments.mainPages.HistoryDialog;
import md.esempla.mtc.fragments.mainPages.HistoryListDialog;
import md.esempla.mtc.fragments.mainPages.ImagePickerDialog;
import md.esempla.mtc.fragments.mainPages.MatchPagerDialog;
import md.esempla.mtc.fragments.mainPages.PaymentDialog;
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment;
import md.esempla.mtc.fragments.mainPages.PhoneInputDialog;
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment;
import md.esempla.mtc.fragments.mainPages.SurveyDialogFragment;
import md.esempla.mtc.fragments.secondPages.AccountActionDialogFragment;
import md.esempla.mtc.fragments.secondPages.AccountOptionsFragment;
import md.esempla.mtc.fragments.secondPages.ChannelsFragment;
import md.esempla.mtc.fragments.secondPages.DocumentsFragment;
import md.esempla.mtc.fragments.secondPages.EsimFragment;
import md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment;
import md.esempla.mtc.fragments.secondPages.EsimSettingsFragment;
import md.esempla.mtc.fragments.secondPages.EsimShareDialog;
import md.esempla.mtc.fragments.secondPages.HistoryFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceChartFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceFileDialog;
import md.esempla.mtc.fragments.secondPages.InvoiceFragment;
import md.esempla.mtc.fragments.secondPages.PackagesFragment;
import md.esempla.mtc.fragments.secondPages.RoamingRatesFragment;
import md.esempla.mtc.fragments.secondPages.StatisticFragment;
import md.esempla.mtc.fragments.secondPages.TransactionsFragment;
import md.esempla.mtc.fragments.settings.SettingsFragment;
import md.esempla.mtc.view.EditTextDialog;

/**
 * Abstract holder for the nested factory and injector classes. Every nested type is private static
 * final, so none has an enclosing instance: each scope a factory or injector needs is passed in
 * through its constructor and kept in a final field.
 */
public abstract class DaggerAppComponent {
  /**
   * Factory for GowinChallengeFragment targets. It is the only factory here whose parent is a
   * ChallengeActivityComponent, which is the type ChallengeActivityFactory returns, so that
   * activity object has to be built before this factory can be constructed.
   */
  private static final class GowinChallengeFactory implements GowinChallengeFragmentInjection.Factory {
    private final AppComponentImpl component;

    /**
     * Parent activity-level object, passed unchanged into every GowinFragmentInjector this factory
     * creates. All fragments built through one factory instance therefore share the same activity
     * scope.
     */
    private final ChallengeActivityComponent module;

    private GowinChallengeFactory(AppComponentImpl component,
                                                                         ChallengeActivityComponent module  ) {
      this.component = component;
      this.module = module;

    }

    /**
     * Untyped entry point required by the Factory interface. A target of any other class fails at
     * the cast with ClassCastException. A null passes the cast, as Java allows, and first meets
     * the NullChecks call in createInjector.
     */
    @Override
    public Injector create(Object object){
      return createInjector((GowinChallengeFragment)object);
    }

    /**
     * Typed path for this factory. Unlike its siblings, which all use build, it is named
     * createInjector, so code holding the concrete factory type must call it by this name.
     */
    public GowinChallengeFragmentInjection createInjector(GowinChallengeFragment challengeFragment) {
      NullChecks.requireNonNull(challengeFragment);

      // Each call makes a new GowinFragmentInjector and nothing is cached, so two calls with the
      // same fragment yield two separate injector objects that share the same component and
      // module.
      return new GowinFragmentInjector(component, module, challengeFragment);
    }
  }

  /**
   * Top-level factory for ChallengeActivity. It needs only the app component because the object it
   * returns is the activity scope itself, with no parent above it except AppComponentImpl.
   */
  private static final class ChallengeActivityFactory implements ChallengeActivityInjection.Factory {
    private final AppComponentImpl component;

    private ChallengeActivityFactory(AppComponentImpl component) {

      this.component = component;

    }

    /**
     * The parameter name aside, the argument must be the ChallengeActivity instance. Any other
     * type throws ClassCastException here, before build runs.
     */
    @Override
    public Injector create(Object builder) {
      return build((ChallengeActivity)builder);
    }

    public ChallengeActivityInjection build(ChallengeActivity target) {
      NullChecks.requireNonNull(target);
      // ChallengeActivityComponent is returned as the ChallengeActivityInjection, and the same
      // type is the parent GowinChallengeFactory takes. The activity's injector and its fragments'
      // scope are therefore one class.
      return new ChallengeActivityComponent(component, target);
    }
  }

  /**
   * Factory for SettingsFragment. It is the only factory here with a SettingsActivitySubcomponent
   * parent, and it forwards both that parent and the app component to a new
   * SettingsDetailFragmentSubcomponent.
   */
  private static final class SettingsFragmentInjectorBuilder implements SettingsFragmentInjection.Factory  {

    private final AppComponentImpl component;

    private final SettingsActivitySubcomponent module;

    private SettingsFragmentInjectorBuilder(AppComponentImpl component,
                                                                               SettingsActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    /**
     * Despite the parameter name dialog, the object must be a SettingsFragment, since build takes
     * only that type.
     */
    @Override
    public Injector create(Object dialog) {
      return build((SettingsFragment)dialog);
    }

    public SettingsFragmentInjection build(SettingsFragment dialog) {
      NullChecks.requireNonNull(dialog);
      return new SettingsDetailFragmentSubcomponent(component, module, dialog);
    }
  }

  /**
   * Factory for GiftScratchDialog with a MainModule parent. MainModule is what
   * ActivitySubcomponentFactory returns for MainActivity, so this factory depends on that
   * activity's object already existing.
   */
  private static final class MainPageQFactory implements GiftScratchDialogInjection.Factory {
    private final AppComponentImpl component;

    private final MainModule module;

    private MainPageQFactory(AppComponentImpl component,
                             MainModule module) {
      this.component = component;
      this.module = module;
    }

    @Override
    public Injector create(Object dialog) {
      return build((GiftScratchDialog)dialog);
    }

    /**
     * The dialog is checked before MainPageQInjector is constructed, so no injector is ever
     * created around a target that fails the check.
     */
    public GiftScratchDialogInjection build(GiftScratchDialog dialog) {
      NullChecks.requireNonNull(dialog);
      return new MainPageQInjector(component, module, dialog);
    }
  }

  /**
   * Top-level factory for MainActivity. The MainModule it returns is the parent type taken by
   * MainPageQFactory, MainPageCInjectorBuilder, MainPageMInjectorBuilder, ChallengeBindingFactory
   * and MainPageSFactory.
   */
  private static final class ActivitySubcomponentFactory implements MainActivityInjection.Factory {
    private final AppComponentImpl component;

    private ActivitySubcomponentFactory(AppComponentImpl component) {

      this.component = component;

    }

    @Override
    public Injector create(Object activity) {
      return build((MainActivity) activity);
    }

    public MainActivityInjection build(MainActivity activity) {
      NullChecks.requireNonNull(activity);
      // The returned MainModule is typed as the MainActivityInjection, so one object serves both
      // as the activity's injector and as the scope its child dialog factories hold.
      return new MainModule(component, activity);
    }
  }

  /**
   * Factory for HistoryDialog with a SecondActivitySubcomponent parent. Its output,
   * MainPageInjector, later draws the dialog's Injector field from that same parent, so the parent
   * passed here decides which injector the dialog receives.
   */
  private static final class MainPageInjectorBuilder implements HistoryDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((HistoryDialog) builder);
    }

    /**
     * Typed builder. The target is checked and then handed to MainPageInjector along with both
     * scope objects.
     */
    public HistoryDialogInjection build(HistoryDialog target) {
      NullChecks.requireNonNull(target);

      return new MainPageInjector(component, module, target);
    }
  }

  /**
   * Factory for DataPlanDialog with a SecondActivitySubcomponent parent. Its MainPageAltInjector
   * fills the same two dialog fields as MainPageInjector, using the same sources.
   */
  private static final class MainPageAltInjectorBuilder implements DataPlanDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageAltInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((DataPlanDialog) builder);
    }

    public DataPlanDialogInjection build(DataPlanDialog target) {
      NullChecks.requireNonNull(target);

      return new MainPageAltInjector(component, module, target);
    }
  }

  /**
   * Factory for PaymentDialog with a SecondActivitySubcomponent parent, producing a
   * MainPageOInjector. PaymentDialogFragment is a separate class served by
   * MainPageEInjectorBuilder, so the two must not be mixed up in create.
   */
  private static final class MainPageOInjectorBuilder implements PaymentDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageOInjectorBuilder(AppComponentImpl component,
                                                                          SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((PaymentDialog) builder);
    }

    public PaymentDialogInjection build(PaymentDialog target) {
      NullChecks.requireNonNull(target);

      return new MainPageOInjector(component, module, target);
    }
  }

  /**
   * Factory for HistoryFragment with a SecondActivitySubcomponent parent, producing a
   * SecondBaseInjector. HistoryDialog, a different class, goes through MainPageInjectorBuilder
   * instead.
   */
  private static final class SecondPageBInjectorBuilder implements HistoryFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageBInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((HistoryFragment) builder);
    }

    public HistoryFragmentInjection build(HistoryFragment target) {
      NullChecks.requireNonNull(target);

      return new SecondBaseInjector(component, module, target);
    }
  }

  /**
   * Factory for DocumentsFragment. It is built from the app component and the
   * SecondActivitySubcomponent parent, and it hands both to SecondFragmentThreeInjector.
   */
  private static final class SecondPageFragmentFactory2 implements DocumentsFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageFragmentFactory2(AppComponentImpl component,
                                                                     SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    /**
     * The argument is cast to DocumentsFragment. Passing any other screen here fails with
     * ClassCastException rather than silently building the wrong injector.
     */
    @Override
    public Injector create(Object fragment) {
      return build((DocumentsFragment)fragment);
    }

    public DocumentsFragmentInjection build(DocumentsFragment target) {
      NullChecks.requireNonNull(target);

      return new SecondFragmentThreeInjector(component, module, target);
    }
  }

  /**
   * Factory for TransactionsFragment with a SecondActivitySubcomponent parent, producing a
   * SecondFragmentFourInjector.
   */
  private static final class SecondPageVInjectorBuilder implements TransactionsFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageVInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((TransactionsFragment) builder);
    }

    public TransactionsFragmentInjection build(TransactionsFragment target) {
      NullChecks.requireNonNull(target);

      return new SecondFragmentFourInjector(component, module, target);
    }
  }

  /**
   * Factory for StatisticFragment with a SecondActivitySubcomponent parent, producing a
   * SecondPageInjector2.
   */
  private static final class SecondPageTInjectorBuilder implements StatisticFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageTInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((StatisticFragment) builder);
    }

    public StatisticFragmentInjection build(StatisticFragment target) {
      NullChecks.requireNonNull(target);

      return new SecondPageInjector2(component, module, target);
    }
  }

  /**
   * Factory for RoamingRatesFragment with a SecondActivitySubcomponent parent, producing a
   * SecondFragmentFiveInjector.
   */
  private static final class SecondPagePInjectorBuilder implements RoamingRatesFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPagePInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((RoamingRatesFragment) builder);
    }

    public RoamingRatesFragmentInjection build(RoamingRatesFragment target) {
      NullChecks.requireNonNull(target);
      return new SecondFragmentFiveInjector(component, module, target);
    }
  }

  /**
   * Factory for PaymentDialogFragment with a SecondActivitySubcomponent parent, producing a
   * MainDialogTwoInjector.
   */
  private static final class MainPageEInjectorBuilder implements PaymentDialogFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageEInjectorBuilder(AppComponentImpl component,
                                                                            SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object dialog) {
      return build((PaymentDialogFragment)dialog);
    }

    public PaymentDialogFragmentInjection build(PaymentDialogFragment target) {
      NullChecks.requireNonNull(target);

      return new MainDialogTwoInjector(component, module, target);
    }
  }

  /**
   * Factory for PackagesFragment with a SecondActivitySubcomponent parent, producing a
   * SecondFragmentSixInjector.
   */
  private static final class SecondPageHInjectorBuilder implements PackagesFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageHInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((PackagesFragment) builder);
    }

    public PackagesFragmentInjection build(PackagesFragment target) {
      NullChecks.requireNonNull(target);
      return new SecondFragmentSixInjector(component, module, target);
    }
  }

  /**
   * Factory for EditTextDialog and the only factory here with three scope fields: app component,
   * activity object, and the AccountOptionsFragment-level injector. Both the activity object and
   * the fragment injector must exist before this factory can be constructed.
   */
  private static final class ViewInjectorBuilder implements EditTextDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    /**
     * The SecondPageListInjector that SecondPageXInjectorBuilder returns for an
     * AccountOptionsFragment. It is forwarded to DialogInjector together with the activity and app
     * objects, placing the dialog one level below that fragment.
     */
    private final SecondPageListInjector viewBuilder;

    private ViewInjectorBuilder(AppComponentImpl component,
                                                                      SecondActivitySubcomponent module,
                                                                      SecondPageListInjector viewBuilder
                                                                      ) {
      this.component = component;

      this.module = module;

      this.viewBuilder = viewBuilder;
    }

    @Override
    public Injector create(Object view) {
      return build((EditTextDialog) view);
    }

    /**
     * The dialog is checked, then all three stored scopes plus the target go into a new
     * DialogInjector, in the order component, module, viewBuilder, view.
     */
    public EditTextDialogInjection build(EditTextDialog view) {
      NullChecks.requireNonNull(view);
      return new DialogInjector(component, module, viewBuilder, view);
    }
  }

  /**
   * Factory for AccountOptionsFragment with a SecondActivitySubcomponent parent. Its product,
   * SecondPageListInjector, is the fragment-level object ViewInjectorBuilder requires, so this
   * factory's output must be built before any EditTextDialog factory that depends on it.
   */
  private static final class SecondPageXInjectorBuilder implements AccountOptionsFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageXInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((AccountOptionsFragment) builder);
    }

    public AccountOptionsFragmentInjection build(AccountOptionsFragment target) {
      NullChecks.requireNonNull(target);
      // The returned SecondPageListInjector serves both as this fragment's
      // AccountOptionsFragmentInjection and as the third constructor argument of
      // ViewInjectorBuilder.
      return new SecondPageListInjector(component, module, target);
    }
  }

  /**
   * Factory for AccountActionDialogFragment with a SecondActivitySubcomponent parent, producing a
   * SecondFragmentSevenInjector.
   */
  private static final class SecondPageFInjectorBuilder implements AccountActionDialogFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageFInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((AccountActionDialogFragment) builder);
    }

    public AccountActionDialogFragmentInjection build(AccountActionDialogFragment target) {
      NullChecks.requireNonNull(target);
      return new SecondFragmentSevenInjector(component, module, target);
    }
  }

  /**
   * Factory for EsimShareDialog with a SecondActivitySubcomponent parent, producing a
   * SecondPageInjector.
   */
  private static final class SecondPageRInjectorBuilder implements EsimShareDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageRInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object object) {
      return build((EsimShareDialog) object);
    }

    public EsimShareDialogInjection build(EsimShareDialog target) {
      NullChecks.requireNonNull(target);

      return new SecondPageInjector(component, module, target);
    }
  }

  /**
   * Factory for EsimSetupDialogFragment with a SecondActivitySubcomponent parent, producing a
   * SecondPageGroupInjector.
   */
  private static final class SecondPageGInjectorBuilder implements EsimSetupDialogFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageGInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object fragment) {
      return build((EsimSetupDialogFragment) fragment);
    }

    public EsimSetupDialogFragmentInjection build(EsimSetupDialogFragment target) {
      NullChecks.requireNonNull(target);
      return new SecondPageGroupInjector(component, module, target);
    }
  }

  /**
   * Factory for EsimFragment with a SecondActivitySubcomponent parent, producing a
   * SecondPageHolderInjector.
   */
  private static final class SecondPageNInjectorBuilder implements EsimFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageNInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((EsimFragment) builder);
    }

    public EsimFragmentInjection build(EsimFragment target) {
      NullChecks.requireNonNull(target);

      return new SecondPageHolderInjector(component, module, target);
    }
  }

  /**
   * Factory for EsimSettingsFragment with a SecondActivitySubcomponent parent, producing a
   * SecondPageFragmentMembersInjector.
   */
  private static final class SecondPageQInjectorBuilder implements EsimSettingsFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageQInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((EsimSettingsFragment) builder);
    }

    public EsimSettingsFragmentInjection build(EsimSettingsFragment target) {
      NullChecks.requireNonNull(target);
      return new SecondPageFragmentMembersInjector(component, module, target);
    }
  }

  /**
   * Factory for InvoiceChartFragment with a SecondActivitySubcomponent parent, producing a
   * SecondPageViewInjector.
   */
  private static final class SecondPageVInjectorBuilder2 implements InvoiceChartFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageVInjectorBuilder2(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((InvoiceChartFragment) builder);
    }

    public InvoiceChartFragmentInjection build(InvoiceChartFragment target) {
      NullChecks.requireNonNull(target);

      return new SecondPageViewInjector(component, module, target);
    }
  }

  /**
   * Factory for InvoiceFileDialog with a SecondActivitySubcomponent parent, producing a
   * SecondPageUtilInjector.
   */
  private static final class SecondPageUFactory implements InvoiceFileDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageUFactory(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object dialog) {
      return build((InvoiceFileDialog)dialog);
    }

    public InvoiceFileDialogInjection build(InvoiceFileDialog target) {
      NullChecks.requireNonNull(target);

      return new SecondPageUtilInjector(component, module, target);
    }
  }

  /**
   * Factory for ImagePickerDialog with a SecondActivitySubcomponent parent, producing a
   * MainPageDialogMembersInjector.
   */
  private static final class MainPageLInjectorBuilder implements ImagePickerDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageLInjectorBuilder(AppComponentImpl component,
                                                                         SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object dialog) {
      return build((ImagePickerDialog)dialog);
    }

    public ImagePickerDialogInjection build(ImagePickerDialog target) {
      NullChecks.requireNonNull(target);

      return new MainPageDialogMembersInjector(component, module, target);
    }
  }

  /**
   * Factory for InvoiceFragment with a SecondActivitySubcomponent parent, producing a
   * SecondFragmentInjector2. InvoiceChartFragment and InvoiceFileDialog have their own factories
   * above.
   */
  private static final class SecondPageIInjectorBuilder implements InvoiceFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageIInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object fragment) {
      return build((InvoiceFragment)fragment);
    }

    public InvoiceFragmentInjection build(InvoiceFragment target) {
      NullChecks.requireNonNull(target);

      return new SecondFragmentInjector2(component, module, target);
    }
  }

  /**
   * Factory for AccountListDialog with a SecondActivitySubcomponent parent, producing a
   * MainPageListInjector.
   */
  private static final class MainPageKInjectorBuilder implements AccountListDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageKInjectorBuilder(AppComponentImpl component,
                                                                         SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object dialog) {
      return build((AccountListDialog)dialog);
    }

    public AccountListDialogInjection build(AccountListDialog target) {
      NullChecks.requireNonNull(target);

      return new MainPageListInjector(component, module, target);
    }
  }

  /**
   * Factory for ChangeFormFragment with a SecondActivitySubcomponent parent, producing a
   * MainPageAccountInjector.
   */
  private static final class MainPageIInjectorBuilder implements ChangeFormFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageIInjectorBuilder(AppComponentImpl component,
                                                                         SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object fragment) {
      return build((ChangeFormFragment)fragment);
    }

    public ChangeFormFragmentInjection build(ChangeFormFragment target) {
      NullChecks.requireNonNull(target);

      return new MainPageAccountInjector(component, module, target);
    }
  }

  /**
   * Factory for AccountSelectDialog with a SecondActivitySubcomponent parent, producing a
   * MainPageSettingsInjector.
   */
  private static final class MainPageSmallEInjectorBuilder implements AccountSelectDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageSmallEInjectorBuilder(AppComponentImpl component,
                                                                             SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object dialog) {
      return build((AccountSelectDialog)dialog);
    }

    public AccountSelectDialogInjection build(AccountSelectDialog target) {
      NullChecks.requireNonNull(target);

      return new MainPageSettingsInjector(component, module, target);
    }
  }

  /**
   * Factory for PhoneInputDialog with a MainModule parent, so this dialog is tied to the
   * MainActivity scope rather than to SecondActivity.
   */
  private static final class MainPageCInjectorBuilder implements PhoneInputDialogInjection.Factory {
    private final AppComponentImpl component;

    private final MainModule module;

    private MainPageCInjectorBuilder(AppComponentImpl component,
                                                                            MainModule module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object dialog) {
      return build((PhoneInputDialog)dialog);
    }

    public PhoneInputDialogInjection build(PhoneInputDialog target) {
      NullChecks.requireNonNull(target);

      return new PhoneInputDialogInjector(component, module, target);
    }
  }

  /**
   * Factory for ChannelsFragment with a SecondActivitySubcomponent parent, producing a
   * SecondPageSInjectorBuilderTarget.
   */
  private static final class SecondPageCInjectorBuilder implements ChannelsFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private SecondPageCInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((ChannelsFragment) builder);
    }

    public ChannelsFragmentInjection build(ChannelsFragment target) {
      NullChecks.requireNonNull(target);
      return new SecondPageSInjectorBuilderTarget(component, module, target);
    }
  }

  /**
   * Factory for HistoryListDialog with a SecondActivitySubcomponent parent, producing a
   * MainPageHolderInjector.
   */
  private static final class MainPageAInjectorBuilder implements HistoryListDialogInjection.Factory {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageAInjectorBuilder(AppComponentImpl component,
                                                                           SecondActivitySubcomponent module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object builder) {
      return build((HistoryListDialog) builder);
    }

    public HistoryListDialogInjection build(HistoryListDialog target) {
      NullChecks.requireNonNull(target);

      return new MainPageHolderInjector(component, module, target);
    }
  }

  /**
   * Top-level factory for SecondActivity, taking only the app component. The
   * SecondActivitySubcomponent it returns is the parent held by most factories in this class.
   */
  private static final class SecondActivityInjectorBuilder implements SecondActivityInjection.Factory {
    private final AppComponentImpl component;

    private SecondActivityInjectorBuilder(AppComponentImpl component) {

      this.component = component;

    }

    @Override
    public Injector create(Object builder) {
      return build((SecondActivity) builder);
    }

    public SecondActivityInjection build(SecondActivity target) {
      NullChecks.requireNonNull(target);
      // The new SecondActivitySubcomponent is returned as the SecondActivityInjection. The same
      // object is what the dialog injectors below query through
      // SecondActivitySubcomponent.getInjector.
      return new SecondActivitySubcomponent(component, target);
    }
  }

  /**
   * Factory for SurveyDialogFragment with a MainModule parent, producing a SurveyDialogInjector.
   */
  private static final class MainPageMInjectorBuilder implements SurveyDialogFragmentInjection.Factory {
    private final AppComponentImpl component;

    private final MainModule module;

    private MainPageMInjectorBuilder(AppComponentImpl component,
                                                                         MainModule module) {
      this.component = component;

      this.module = module;

    }

    @Override
    public Injector create(Object dialog) {
      return build((SurveyDialogFragment) dialog);
    }

    public SurveyDialogFragmentInjection build(SurveyDialogFragment target) {
      NullChecks.requireNonNull(target);

      return new SurveyDialogInjector(component, module, target);
    }
  }

  /**
   * Factory for RatingDialogFragment with a MainModule parent. Its fields are named appComponent
   * and dialogComponent but play the same app and activity roles as component and module in the
   * sibling factories.
   */
  private static final class ChallengeBindingFactory implements RatingDialogFragmentInjection.Factory {
    private final AppComponentImpl appComponent;

    private final MainModule dialogComponent;

    private ChallengeBindingFactory(AppComponentImpl appComponent,
                                                                         MainModule dialogComponent) {
      this.appComponent = appComponent;

      this.dialogComponent = dialogComponent;

    }

    @Override
    public Injector create(Object dialog) {
      return build((RatingDialogFragment) dialog);
    }

    public RatingDialogFragmentInjection build(RatingDialogFragment target) {
      NullChecks.requireNonNull(target);

      // Arguments go to RatingDialogInjector in the usual order: app component, activity object,
      // target.
      return new RatingDialogInjector(appComponent, dialogComponent, target);
    }
  }

  /**
   * Factory for MatchPagerDialog with a MainModule parent, producing a MatchPagerDialogInjector.
   */
  private static final class MainPageSFactory implements MatchPagerDialogInjection.Factory {
    private final AppComponentImpl component;

    private final MainModule module;

    private MainPageSFactory(AppComponentImpl component, MainModule module) {
      this.component = component;
      this.module = module;
    }

    @Override
    public Injector create(Object dialog) {
      return build((MatchPagerDialog) dialog);
    }

    public MatchPagerDialogInjection build(MatchPagerDialog target) {
      NullChecks.requireNonNull(target);

      return new MatchPagerDialogInjector(component, module, target);
    }
  }

  /**
   * Injector for HistoryDialog that fills the base dialog fields through DialogMembersInjector. It
   * holds only the two scope objects, so one instance can fill any number of HistoryDialog targets
   * passed to inject.
   */
  private static final class MainPageInjector implements HistoryDialogInjection {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private final MainPageInjector self = this;

    private MainPageInjector(AppComponentImpl component,
                                                                SecondActivitySubcomponent module,
                                                                HistoryDialog dialog) {
      this.component = component;

      this.module = module;

    }

    /**
     * Sets the dialog's Injector from the SecondActivitySubcomponent parent, then its
     * BundleFieldBinder from the app component's provider, and returns the same instance. Both
     * steps are needed for the dialog to have its two injected fields filled.
     */
    private HistoryDialog injectDialogs(HistoryDialog instance) {
      DialogMembersInjector.injectInjector(instance, SecondActivitySubcomponent.getInjector(module));
      // get() is called on every injection, so whether dialogs share a BundleFieldBinder or each
      // get a new one depends on that provider. The cast makes any non-BundleFieldBinder value
      // fail with ClassCastException before the field is set.
      DialogMembersInjector.injectBundleFieldBinder(instance, (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
      return instance;
    }

    /**
     * Typed entry point. It discards injectDialogs' return value because the fields are set on the
     * passed object itself.
     */
    public void inject(HistoryDialog dialog) {
      injectDialogs(dialog);
    }

    /**
     * Untyped entry point from the injection interface. A non-HistoryDialog object fails at the
     * cast, before any field is touched.
     */
    @Override
    public void injectObject(Object instance) {
      inject((HistoryDialog)instance);
    }
  }

  /**
   * Injector for DataPlanDialog that follows the same two-step field filling as MainPageInjector.
   * Like that class, it keeps only the app and activity scopes and takes the target on each inject
   * call.
   */
  private static final class MainPageAltInjector implements DataPlanDialogInjection {
    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private final MainPageAltInjector self = this;

    private MainPageAltInjector(AppComponentImpl component,
                                                                          SecondActivitySubcomponent module,
                                                                          DataPlanDialog dialog) {
      this.component = component;

      this.module = module;

    }

    /**
     * Fills the Injector field first from the SecondActivitySubcomponent parent, then the
     * BundleFieldBinder from the app component's provider. A fresh get() on each call means the
     * binder's sharing depends on that provider.
     */
    private DataPlanDialog injectDialogs(DataPlanDialog instance) {
      DialogMembersInjector.injectInjector(instance, SecondActivitySubcomponent.getInjector(module));
      DialogMembersInjector.injectBundleFieldBinder(instance, (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
      return instance;
    }

    /**
     * Typed entry point that runs the field filling on the given dialog in place.
     */
    public void inject(DataPlanDialog dialog) {
      injectDialogs(dialog);
    }

    /**
     * Untyped entry point. It casts to DataPlanDialog, so a HistoryDialog or any other object
     * throws ClassCastException here.
     */
    @Override
    public void injectObject(Object instance) {
      inject((DataPlanDialog) instance);
    }
  }
}
