/*
 * Builds injectors that fill dependency fields on fragments and dialogs, and factories that create
 * those injectors on demand. A factory gets the screen object through create, casts it to the one
 * type it expects, rejects null, and wraps the app component plus a parent MainModule or activity
 * subcomponent into a new injector. Each injector's injectObject casts again and runs
 * injectFields, which always sets the presenter first, then the bundle field binder, then any
 * screen-specific extras such as SharedPreferences, LanguageContext, AccountManager or Gson.
 * Presenters come either from MainModule.getPresenter or from
 * SecondActivitySubcomponent.getInjector, while every other value is pulled from an app component
 * provider at the moment of injection. No injector stores the screen it was built for, so the
 * object actually filled is whatever is passed to inject.
 */
package md.esempla.mtc.app;

import android.accounts.AccountManager;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.library.nicklibrary.base.dialogs.BaseDialogInjector;
import com.library.nicklibrary.base.dialogs.BaseViewDialogInjector;
import com.library.nicklibrary.base.fragment.BaseFragmentInjector;
import com.library.nicklibrary.bundling.BundleFieldBinder;
import com.library.nicklibrary.view.BaseViewDialog;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import images.LanguageContext;
import md.esempla.mtc.fragments.AccountFragment;
import md.esempla.mtc.fragments.AccountFragmentMembersInjector;
import md.esempla.mtc.fragments.challenge.gowin.GowinChallengeFragment;
import md.esempla.mtc.fragments.mainPages.AccountListDialog;
import md.esempla.mtc.fragments.mainPages.DataPlanDialog;
import md.esempla.mtc.fragments.mainPages.HistoryDialog;
import md.esempla.mtc.fragments.mainPages.MatchPagerDialog;
import md.esempla.mtc.fragments.mainPages.MatchPagerDialogMembersInjector;
import md.esempla.mtc.fragments.mainPages.PaymentDialog;
import md.esempla.mtc.fragments.mainPages.PhoneInputDialog;
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment;
import md.esempla.mtc.fragments.secondPages.OptionsFragment;
import md.esempla.mtc.fragments.secondPages.OptionsFragmentMembersInjector;
import md.esempla.mtc.fragments.secondPages.PreferencesFragment;
import md.esempla.mtc.fragments.secondPages.PreferencesFragmentMembersInjector;
import md.esempla.mtc.fragments.secondPages.SecondPageDetailsFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageDialog;
import md.esempla.mtc.fragments.secondPages.SecondPageFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageInfoFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageResultFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageViewDialog;
import subcomponents.AccountFragmentSubcomponent;
import subcomponents.AccountListDialogSubcomponent;
import subcomponents.BaseViewDialogSubcomponent;
import subcomponents.DataPlanDialogSubcomponent;
import subcomponents.GowinChallengeFragmentSubcomponent;
import subcomponents.MainHistoryDialogSubcomponent;
import subcomponents.MainMatchPagerDialogSubcomponent;
import subcomponents.MainPaymentDialogSubcomponent;
import subcomponents.OptionsFragmentSubcomponent;
import subcomponents.PhoneInputDialogSubcomponent;
import subcomponents.PreferencesFragmentSubcomponent;
import subcomponents.RatingDialogFragmentSubcomponent;
import subcomponents.SecondHistoryDialogSubcomponent;
import subcomponents.SecondMatchPagerDialogSubcomponent;
import subcomponents.SecondPageDetailsFragmentSubcomponent;
import subcomponents.SecondPageDialogSubcomponent;
import subcomponents.SecondPageFragmentSubcomponent;
import subcomponents.SecondPageInfoFragmentSubcomponent;
import subcomponents.SecondPageResultFragmentSubcomponent;
import subcomponents.SecondPageViewDialogSubcomponent;
import subcomponents.SecondPaymentDialogSubcomponent;

// This file is one part of a larger class. It holds nested injector and factory classes
// that hand presenters, bundle binders and other dependencies to fragments and dialogs.
// Members used here but declared in other parts:
//   static dagger.internal.Provider getBundleFieldBinderProvider(AppComponentImpl c)
//   static dagger.internal.Provider getSharedPreferencesProvider(AppComponentImpl c)
//   static dagger.internal.Provider getLanguageContextProvider(AppComponentImpl c)
//   static dagger.internal.Provider getAccountManagerProvider(AppComponentImpl c)
//   static dagger.internal.Provider getGsonProvider(AppComponentImpl c)
public abstract class AppInjectors {

  /**
   * Injects a PaymentDialog whose presenter comes from MainModule; PaymentDialogFactory is what
   * builds it. SecondPaymentDialogInjector fills the same dialog type from the second activity
   * subcomponent instead, so the presenter a PaymentDialog receives depends on which factory
   * handled it.
   */
  private static final class MainPageMembersInjector implements MainPaymentDialogSubcomponent {
    private final MainPageMembersInjector self = this;

    /**
     * App-wide component; its bundle field binder provider is queried again on every injectFields
     * call.
     */
    private final AppComponentImpl component;

    /**
     * Passed to MainModule.getPresenter on each injection; the returned presenter is not cached in
     * this injector.
     */
    private final MainModule module;

    /**
     * The dialog argument is accepted but not kept, so this injector can fill any PaymentDialog
     * later handed to inject.
     */
    private MainPageMembersInjector(
        AppComponentImpl component,
        MainModule module,
        PaymentDialog instance) {
      this.component = component;
      this.module = module;
    }

    /**
     * Sets the presenter before the bundle field binder, both through BaseDialogInjector, and
     * returns the same instance it received. If getPresenter or the provider throws, the fields
     * after that point stay unset.
     */
    private PaymentDialog injectFields(PaymentDialog instance) {

      BaseDialogInjector.injectPresenter(instance,
          MainModule.getPresenter(module));
      // The provider hands back an untyped value, hence the cast; because get() runs per
      // injection, whether two dialogs share one binder depends on how that provider is scoped.
      BaseDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    /**
     * Typed entry point; it discards the instance that injectFields returns, since the fields were
     * set on the caller's object in place.
     */
    public void inject(PaymentDialog instance) {
      injectFields(instance);
    }

    /**
     * Untyped entry point used through the subcomponent interface; any object that is not a
     * PaymentDialog throws ClassCastException before a single field is set.
     */
    @Override
    public void injectObject(Object instance) {
      inject((PaymentDialog) instance);
    }
  }

  /**
   * Fills an AccountListDialog with a MainModule presenter and a bundle field binder, going
   * through BaseViewDialogInjector rather than BaseDialogInjector.
   */
  private static final class AccountListDialogInjector implements AccountListDialogSubcomponent {
    private final AccountListDialogInjector self = this;

    private final AppComponentImpl component;

    /**
     * Only read inside injectFields, where it supplies the presenter for each dialog passed in.
     */
    private final MainModule mainModule;

    private AccountListDialogInjector(
        AppComponentImpl component,
        MainModule mainModule,
        AccountListDialog instance) {
      this.component = component;
      this.mainModule = mainModule;
    }

    /**
     * Two steps only, presenter then binder; this dialog receives no screen-specific extras.
     */
    private AccountListDialog injectFields(AccountListDialog instance) {

      BaseViewDialogInjector.injectPresenter(instance,
          MainModule.getPresenter(mainModule));
      BaseViewDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(AccountListDialog instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      // A wrongly typed argument fails here with ClassCastException, so inject is only ever
      // reached with an AccountListDialog.
      inject((AccountListDialog) instance);
    }
  }

  /**
   * Factory for GowinChallengeFragment injectors; it captures the app component and a
   * ChallengeActivityComponent once and passes both to every injector it creates.
   */
  private static final class GowinChallengeFactory implements GowinChallengeFragmentSubcomponent.Factory {
    private final AppComponentImpl component;
    private final ChallengeActivityComponent module;

    private GowinChallengeFactory(
        AppComponentImpl component,
        ChallengeActivityComponent module) {
      this.component = component;
      this.module = module;
    }

    /**
     * Generic AndroidInjector entry; the cast throws ClassCastException for anything that is not a
     * GowinChallengeFragment.
     */
    @Override
    public AndroidInjector create(Object instance) {
      return createSubcomponent((GowinChallengeFragment) instance);
    }

    /**
     * checkNotNull throws NullPointerException for a null fragment, so no injector is built for
     * null; otherwise each call returns a new GowinFragmentInjector.
     */
    public GowinChallengeFragmentSubcomponent createSubcomponent(GowinChallengeFragment instance) {
      Preconditions.checkNotNull(instance);

      return new GowinFragmentInjector(
          component, module, instance);
    }
  }

  /**
   * Builds SecondPageMembersInjector instances for PreferencesFragment, all bound to the single
   * SecondActivitySubcomponent given at construction.
   */
  private static final class SecondPageFactory implements PreferencesFragmentSubcomponent.Factory {
    private final AppComponentImpl component;
    private final SecondActivitySubcomponent dependency;

    private SecondPageFactory(
        AppComponentImpl component,
        SecondActivitySubcomponent dependency) {
      this.component = component;
      this.dependency = dependency;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts to PreferencesFragment; a different fragment type fails with ClassCastException
      // instead of being injected with the wrong fields.
      return createSubcomponent((PreferencesFragment) instance);
    }

    /**
     * Null is rejected by checkNotNull; for any other fragment a fresh injector is created, which
     * itself does not hold the fragment.
     */
    public PreferencesFragmentSubcomponent createSubcomponent(PreferencesFragment instance) {
      Preconditions.checkNotNull(instance);

      return new SecondPageMembersInjector(
          component, dependency, instance);
    }
  }

  /**
   * Creates injectors for MatchPagerDialog on the MainModule path; SecondMatchPagerDialogInjector
   * handles the same dialog type from the second activity subcomponent.
   */
  private static final class MatchPagerDialogFactory implements MainMatchPagerDialogSubcomponent.Factory {
    private final AppComponentImpl component;
    private final MainModule module;

    private MatchPagerDialogFactory(
        AppComponentImpl component,
        MainModule module) {
      this.component = component;
      this.module = module;
    }

    @Override
    public AndroidInjector create(Object instance) {
      return createSubcomponent((MatchPagerDialog) instance);
    }

    /**
     * Rejects a null dialog, then returns a new MatchPagerDialogInjector sharing this factory's
     * component and module.
     */
    public MainMatchPagerDialogSubcomponent createSubcomponent(MatchPagerDialog instance) {
      Preconditions.checkNotNull(instance);

      return new MatchPagerDialogInjector(
          component, module, instance);
    }
  }

  /**
   * Supplies HistoryDialog injectors on the MainModule path by building MainPageUtilityInjector;
   * MainPageInjector covers HistoryDialog from the second activity subcomponent.
   */
  private static final class HistoryDialogFactory implements MainHistoryDialogSubcomponent.Factory {
    private final AppComponentImpl component;
    private final MainModule module;

    private HistoryDialogFactory(
        AppComponentImpl component,
        MainModule module) {
      this.component = component;
      this.module = module;
    }

    @Override
    public AndroidInjector create(Object instance) {
      return createSubcomponent((HistoryDialog) instance);
    }

    /**
     * NullPointerException from checkNotNull for a null dialog; otherwise a new
     * MainPageUtilityInjector per call, so injectors are not reused across dialogs.
     */
    public MainHistoryDialogSubcomponent createSubcomponent(HistoryDialog instance) {
      Preconditions.checkNotNull(instance);

      return new MainPageUtilityInjector(
          component, module, instance);
    }
  }

  /**
   * Pairs with MainPageMembersInjector: each create call checks the dialog's type and that it is
   * non-null, then returns a new injector sharing this factory's component and MainModule.
   */
  private static final class PaymentDialogFactory implements MainPaymentDialogSubcomponent.Factory {
    private final AppComponentImpl component;
    private final MainModule module;

    private PaymentDialogFactory(
        AppComponentImpl component,
        MainModule module) {
      this.component = component;
      this.module = module;
    }

    @Override
    public AndroidInjector create(Object instance) {
      return createSubcomponent((PaymentDialog) instance);
    }

    /**
     * The PaymentDialog is passed to the injector's constructor but not kept there, so it must
     * still be handed to inject for any field to be set.
     */
    public MainPaymentDialogSubcomponent createSubcomponent(PaymentDialog instance) {
      Preconditions.checkNotNull(instance);

      return new MainPageMembersInjector(
          component, module, instance);
    }
  }

  /**
   * Fills a PreferencesFragment with a presenter from the second activity subcomponent, a bundle
   * field binder and SharedPreferences.
   */
  private static final class SecondPageMembersInjector implements PreferencesFragmentSubcomponent {
    private final SecondPageMembersInjector self = this;

    private final AppComponentImpl component;

    /**
     * Used only to obtain the presenter via SecondActivitySubcomponent.getInjector; all other
     * values come from the app component.
     */
    private final SecondActivitySubcomponent activityComponent;

    private SecondPageMembersInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        PreferencesFragment instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * Three steps in fixed order: presenter, binder, then preferences through
     * PreferencesFragmentMembersInjector. An exception from an earlier provider leaves the later
     * fields unset.
     */
    private PreferencesFragment injectFields(PreferencesFragment instance) {

      BaseFragmentInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
      // SharedPreferences comes from the app component provider, not from the activity
      // subcomponent, and is fetched again on every injection.
      PreferencesFragmentMembersInjector.injectPreferences(instance,
          (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());

      return instance;
    }

    public void inject(PreferencesFragment instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      // Casts before delegating; a non-PreferencesFragment argument throws ClassCastException and
      // nothing is injected.
      inject((PreferencesFragment) instance);
    }
  }

  /**
   * View-dialog injector for SecondPageViewDialog; both the presenter and the binder go through
   * BaseViewDialogInjector.
   */
  private static final class SecondPageViewDialogInjector implements SecondPageViewDialogSubcomponent {
    private final SecondPageViewDialogInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private SecondPageViewDialogInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        SecondPageViewDialog instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * Presenter first, binder second, then returns the same dialog; no extras are set.
     */
    private SecondPageViewDialog injectFields(SecondPageViewDialog instance) {

      BaseViewDialogInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseViewDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(SecondPageViewDialog instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((SecondPageViewDialog) instance);
    }
  }

  /**
   * Plain-dialog injector for SecondPageDialog; same presenter source as the view-dialog injector
   * above, but routed through BaseDialogInjector.
   */
  private static final class SecondPageDialogInjector implements SecondPageDialogSubcomponent {
    private final SecondPageDialogInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private SecondPageDialogInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        SecondPageDialog instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * Only the two base fields are set; each one is fetched anew on every call.
     */
    private SecondPageDialog injectFields(SecondPageDialog instance) {

      BaseDialogInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(SecondPageDialog instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((SecondPageDialog) instance);
    }
  }

  /**
   * Same shape as SecondPageMembersInjector but for OptionsFragment: presenter, binder, then
   * SharedPreferences.
   */
  private static final class OptionsFragmentInjector implements OptionsFragmentSubcomponent {
    private final OptionsFragmentInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private OptionsFragmentInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        OptionsFragment instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * The base fields go through BaseFragmentInjector; the preferences step uses
     * OptionsFragmentMembersInjector because it is specific to this fragment.
     */
    private OptionsFragment injectFields(OptionsFragment instance) {

      BaseFragmentInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
      // Preferences are set last, after the presenter, from the app component's SharedPreferences
      // provider.
      OptionsFragmentMembersInjector.injectPreferences(instance,
          (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());

      return instance;
    }

    public void inject(OptionsFragment instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((OptionsFragment) instance);
    }
  }

  /**
   * Injects MatchPagerDialog from the second activity subcomponent: presenter, binder and a
   * LanguageContext.
   */
  private static final class SecondMatchPagerDialogInjector implements SecondMatchPagerDialogSubcomponent {
    private final SecondMatchPagerDialogInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private SecondMatchPagerDialogInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        MatchPagerDialog instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * The base fields go through BaseViewDialogInjector; the language context is set afterwards
     * through MatchPagerDialogMembersInjector.
     */
    private MatchPagerDialog injectFields(MatchPagerDialog instance) {

      BaseViewDialogInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseViewDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
      // LanguageContext is the only extra for this dialog and comes from the app component
      // provider, cast from its untyped result.
      MatchPagerDialogMembersInjector.injectLanguageContext(instance,
          (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());

      return instance;
    }

    public void inject(MatchPagerDialog instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((MatchPagerDialog) instance);
    }
  }

  /**
   * Fills RatingDialogFragment through BaseViewDialogInjector with just the presenter and the
   * bundle field binder.
   */
  private static final class RatingDialogFragmentInjector implements RatingDialogFragmentSubcomponent {
    private final RatingDialogFragmentInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private RatingDialogFragmentInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        RatingDialogFragment instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * Presenter from the activity subcomponent, binder from the app component, same instance
     * returned.
     */
    private RatingDialogFragment injectFields(RatingDialogFragment instance) {

      BaseViewDialogInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseViewDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(RatingDialogFragment instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((RatingDialogFragment) instance);
    }
  }

  /**
   * PhoneInputDialog is filled through BaseDialogInjector and gets only the presenter and binder.
   */
  private static final class PhoneInputDialogInjector implements PhoneInputDialogSubcomponent {
    private final PhoneInputDialogInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private PhoneInputDialogInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        PhoneInputDialog instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * Two fields in fixed order; a failing provider stops the sequence at that step.
     */
    private PhoneInputDialog injectFields(PhoneInputDialog instance) {

      BaseDialogInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(PhoneInputDialog instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((PhoneInputDialog) instance);
    }
  }

  /**
   * Injects SecondPageFragment with a second-activity presenter and a bundle field binder through
   * BaseFragmentInjector.
   */
  private static final class SecondFragmentInjector implements SecondPageFragmentSubcomponent {
    private final SecondFragmentInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private SecondFragmentInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        SecondPageFragment instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * Only the base fragment fields; this fragment takes no SharedPreferences or other extras.
     */
    private SecondPageFragment injectFields(SecondPageFragment instance) {

      BaseFragmentInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(SecondPageFragment instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((SecondPageFragment) instance);
    }
  }

  /**
   * Injects SecondPageDetailsFragment with the same two base fragment fields as
   * SecondFragmentInjector.
   */
  private static final class SecondPageDetailsFragmentInjector implements SecondPageDetailsFragmentSubcomponent {
    private final SecondPageDetailsFragmentInjector self = this;

    private final AppComponentImpl component;

    /**
     * Holds the same kind of SecondActivitySubcomponent that neighbouring injectors keep as
     * activityComponent; used only to obtain the presenter.
     */
    private final SecondActivitySubcomponent fragmentModule;

    private SecondPageDetailsFragmentInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent fragmentModule,
        SecondPageDetailsFragment instance) {
      this.component = component;
      this.fragmentModule = fragmentModule;
    }

    /**
     * Presenter then binder through BaseFragmentInjector, returning the instance it was given.
     */
    private SecondPageDetailsFragment injectFields(SecondPageDetailsFragment instance) {

      BaseFragmentInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(fragmentModule));
      BaseFragmentInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(SecondPageDetailsFragment instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((SecondPageDetailsFragment) instance);
    }
  }

  /**
   * Injects SecondPageResultFragment; identical in steps to the details fragment injector,
   * differing only in target type.
   */
  private static final class SecondPageResultFragmentInjector implements SecondPageResultFragmentSubcomponent {
    private final SecondPageResultFragmentInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent fragmentModule;

    private SecondPageResultFragmentInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent fragmentModule,
        SecondPageResultFragment instance) {
      this.component = component;
      this.fragmentModule = fragmentModule;
    }

    /**
     * Both values are looked up on every call: the presenter via getInjector on the stored
     * subcomponent, the binder via the app component provider.
     */
    private SecondPageResultFragment injectFields(SecondPageResultFragment instance) {

      BaseFragmentInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(fragmentModule));
      BaseFragmentInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(SecondPageResultFragment instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((SecondPageResultFragment) instance);
    }
  }

  /**
   * AccountFragment receives the most dependencies here: presenter, binder, LanguageContext,
   * AccountManager and Gson, set in that order.
   */
  private static final class FragmentMembersInjector implements AccountFragmentSubcomponent {
    private final FragmentMembersInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private FragmentMembersInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        AccountFragment instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * The two base fields go through BaseFragmentInjector; the three extras go through
     * AccountFragmentMembersInjector, each from its own app component provider.
     */
    private AccountFragment injectFields(AccountFragment instance) {

      BaseFragmentInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
      // Same LanguageContext provider that SecondMatchPagerDialogInjector uses.
      AccountFragmentMembersInjector.injectLanguageContext(instance,
          (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
      // AccountManager and Gson are cast from untyped provider results, so a provider bound to the
      // wrong type fails here with ClassCastException.
      AccountFragmentMembersInjector.injectAccountManager(instance,
          (AccountManager) AppComponentImpl.getAccountManagerProvider(component).get());
      AccountFragmentMembersInjector.injectGson(instance,
          (Gson) AppComponentImpl.getGsonProvider(component).get());

      return instance;
    }

    public void inject(AccountFragment instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((AccountFragment) instance);
    }
  }

  /**
   * Targets BaseViewDialog itself, so any view dialog routed here gets only the two base fields,
   * without subclass extras such as MatchPagerDialog's LanguageContext.
   */
  private static final class ViewMembersInjector implements BaseViewDialogSubcomponent {
    private final ViewMembersInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private ViewMembersInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        BaseViewDialog instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * Presenter and binder through BaseViewDialogInjector; nothing subclass-specific is set.
     */
    private BaseViewDialog injectFields(BaseViewDialog instance) {

      BaseViewDialogInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseViewDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(BaseViewDialog instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((BaseViewDialog) instance);
    }
  }

  /**
   * Injects SecondPageInfoFragment with the presenter and the bundle field binder through
   * BaseFragmentInjector.
   */
  private static final class SecondPageInfoFragmentInjector implements SecondPageInfoFragmentSubcomponent {
    private final SecondPageInfoFragmentInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private SecondPageInfoFragmentInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        SecondPageInfoFragment instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * Two base fields only, fetched fresh each call and set in fixed order.
     */
    private SecondPageInfoFragment injectFields(SecondPageInfoFragment instance) {

      BaseFragmentInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseFragmentInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(SecondPageInfoFragment instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((SecondPageInfoFragment) instance);
    }
  }

  /**
   * HistoryDialog injector for the second activity: the presenter comes from
   * SecondActivitySubcomponent, unlike the MainModule path that HistoryDialogFactory sets up.
   */
  private static final class MainPageInjector implements SecondHistoryDialogSubcomponent {
    private final MainPageInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private MainPageInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent module,
        HistoryDialog instance) {
      this.component = component;
      this.module = module;
    }

    /**
     * Plain-dialog fields through BaseDialogInjector: presenter first, then the binder.
     */
    private HistoryDialog injectFields(HistoryDialog instance) {

      BaseDialogInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(module));
      BaseDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(HistoryDialog instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((HistoryDialog) instance);
    }
  }

  /**
   * DataPlanDialog gets a second-activity presenter and a bundle field binder through
   * BaseDialogInjector.
   */
  private static final class DataPlanDialogInjector implements DataPlanDialogSubcomponent {
    private final DataPlanDialogInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent module;

    private DataPlanDialogInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent module,
        DataPlanDialog instance) {
      this.component = component;
      this.module = module;
    }

    /**
     * Two steps, presenter then binder; no extras for this dialog.
     */
    private DataPlanDialog injectFields(DataPlanDialog instance) {

      BaseDialogInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(module));
      BaseDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(DataPlanDialog instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      inject((DataPlanDialog) instance);
    }
  }

  /**
   * Second-activity counterpart of MainPageMembersInjector for PaymentDialog; the fields set are
   * identical, only the presenter's source differs.
   */
  private static final class SecondPaymentDialogInjector implements SecondPaymentDialogSubcomponent {
    private final SecondPaymentDialogInjector self = this;

    private final AppComponentImpl component;

    private final SecondActivitySubcomponent activityComponent;

    private SecondPaymentDialogInjector(
        AppComponentImpl component,
        SecondActivitySubcomponent activityComponent,
        PaymentDialog instance) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    /**
     * Presenter from SecondActivitySubcomponent.getInjector, binder from the app component, both
     * through BaseDialogInjector.
     */
    private PaymentDialog injectFields(PaymentDialog instance) {

      BaseDialogInjector.injectPresenter(instance,
          SecondActivitySubcomponent.getInjector(activityComponent));
      BaseDialogInjector.injectBundleFieldBinder(instance,
          (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());

      return instance;
    }

    public void inject(PaymentDialog instance) {
      injectFields(instance);
    }

    @Override
    public void injectObject(Object instance) {
      // A non-PaymentDialog argument throws ClassCastException here, before injectFields runs.
      inject((PaymentDialog) instance);
    }
  }
}
