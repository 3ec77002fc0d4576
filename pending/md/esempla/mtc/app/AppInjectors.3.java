/*
 * Wires dependency injection for the app. A builder assembles the root component from a core
 * component and the application, and per-screen injector classes fill the fields of fragments and
 * dialogs. Each fragment or dialog injector supplies two members: an Android injector taken from
 * its enclosing activity-level scope, so objects nested inside it dispatch through that scope, and
 * a BundleFieldBinder drawn from the root component's provider. Injection enters through
 * injectObject, which casts the raw object to the one screen type the injector serves and
 * delegates to a typed method. The Gowin factory builds a new injector per fragment after
 * rejecting a null target.
 */
package md.esempla.mtc.app;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import accounts.AccountManager2;
import activitybase.BaseActivityMembers;
import androidinject.DispatchingInjector;
import androidinject.DispatchingInjectorFactory;
import androidinject.Injector;
import app.api.ApiRepository;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.library.nicklibrary.base.activities.InjectingActivityMembers;
import com.library.nicklibrary.base.dialogs.InjectingDialogMembers;
import com.library.nicklibrary.base.fragment.InjectingFragmentMembers;
import com.library.nicklibrary.bundling.BundleFieldBinder;
import components.CoreComponent;
import inject.Checks;
import inject.Provider;
import injectors.ActivityInjectorMembers;
import modules.AppModule;
import modules.ApplicationContextModule;
import auth.SessionManager;
import session.SessionModule;
import subcomponents.ChallengeActivitySubcomponent;
import subcomponents.ChallengeFragmentSubcomponent;
import subcomponents.ChannelsFragmentSubcomponent;
import subcomponents.ClientListDialogSubcomponent;
import subcomponents.GoWinPreferencesFragmentSubcomponent;
import subcomponents.GowinChallengeFragmentSubcomponent;
import subcomponents.InvoiceFragmentSubcomponent;
import subcomponents.WebActivitySubcomponent;
import subcomponents.WebViewFragmentSubcomponent;
import images.LanguageContext;
import images.NetworkUtils;

import java.util.Map;

import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.MapActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.activities.models.ActivityModel;
import md.esempla.mtc.core.InstanceIdService;
import md.esempla.mtc.core.PushMessageService;
import md.esempla.mtc.fragments.FragmentInjector;
import md.esempla.mtc.fragments.WebViewFragment;
import md.esempla.mtc.fragments.challenge.gowin.ChallengeFragment;
import md.esempla.mtc.fragments.challenge.gowin.ChallengeViewModel;
import md.esempla.mtc.fragments.challenge.gowin.GoWinPreferencesFragment;
import md.esempla.mtc.fragments.challenge.gowin.GowinChallengeFragment;
import md.esempla.mtc.fragments.challenge.gowin.GowinInjector;
import md.esempla.mtc.fragments.challenge.gowin.GowinPreferencesInjector;
import md.esempla.mtc.fragments.login.presenters.LoginPresenter;
import md.esempla.mtc.fragments.login.presenters.UnlockPresenter;
import md.esempla.mtc.fragments.login.presenters.LoginPresenter3;
import md.esempla.mtc.fragments.login.presenters.PasswordResetPresenter;
import md.esempla.mtc.fragments.mainPages.ClientListDialog;
import md.esempla.mtc.fragments.mainPages.presenters.AccountLinkPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.AccountPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.FeedbackPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PhotoFeedbackPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.GiftListPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.GiftPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.HomePagePresenter;
import md.esempla.mtc.fragments.mainPages.presenters.ItemEditPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MainPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MainPagesPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PaymentPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.SettingsPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.SurveyPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.VerifyCodePresenter;
import md.esempla.mtc.fragments.map.presenters.MapPresenter;
import md.esempla.mtc.fragments.map.presenters.StoreGroupPresenter;
import md.esempla.mtc.fragments.quiz.QuizActivity;
import md.esempla.mtc.fragments.quiz.QuizViewModel;
import md.esempla.mtc.fragments.secondPages.ChannelsFragment;
import md.esempla.mtc.fragments.secondPages.InvoiceFragment;
import md.esempla.mtc.fragments.secondPages.presenters.BillingPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ChallengePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ChannelsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InstallmentListPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InvoiceFilePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.IssueRequestPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.LimitPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.MenuPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.OptionsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.PlanPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ReportPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.RoamingRatesPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.SearchPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ServicesPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.TariffPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.UnitsPresenter;
import md.esempla.mtc.fragments.settings.presenters.LanguagePresenter;
import md.esempla.mtc.fragments.settings.presenters.MessagePresenter;
import md.esempla.mtc.view.DrawerController;
import md.esempla.mtc.view.PromoBannerCarousel;
import md.esempla.mtc.view.PromoChallengeCarousel;

/*
 * Nested injector builders and the component implementation that wire providers into
 * activities, fragments and presenters.
 */
public abstract class AppInjectors {

    /**
     * Collects the two required inputs for the root component. Both setters must be called before
     * build, in any order, or build fails its requirement check.
     */
    private static final class Builder extends AppComponent.ComponentBuilder {
        /**
         * Parent component the root draws shared bindings from. It stays null until appComponent
         * is called.
         */
        private CoreComponent appComponent;

        /**
         * Application instance bound into the graph. It stays null until setApplication is called.
         */
        private MtcApp application;

        /**
         * Validates that both inputs were supplied, then creates the implementation with new
         * SessionModule, AppModule and ApplicationContextModule instances. Each build call
         * therefore yields a component with its own module objects, alongside the given core
         * component and application.
         */
        @Override
        public AppComponent build() {
            Checks.checkBuilderRequirement(appComponent, CoreComponent.class);
            Checks.checkBuilderRequirement(application, MtcApp.class);
            return new AppComponentImpl(
                    new SessionModule(),
                    new AppModule(),
                    new ApplicationContextModule(),
                    appComponent,
                    application);
        }

        /**
         * Stores the application after a non-null check and returns this builder so calls can be
         * chained, e.g. builder.setApplication(app).appComponent(core).build().
         */
        @Override
        public Builder setApplication(MtcApp application) {
            this.application = (MtcApp) Checks.checkNotNull(application);
            return this;
        }

        /**
         * Same contract as setApplication: a null argument is rejected at once rather than
         * surfacing later in build.
         */
        @Override
        public Builder appComponent(CoreComponent appComponent) {
            this.appComponent = (CoreComponent) Checks.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Injects an InvoiceFragment within the activity-level scope held in parent.
     */
    private static final class SecondFragmentInjector2
            implements InvoiceFragmentSubcomponent {
        private final AppComponentImpl component;
        /**
         * Enclosing activity-level component whose injector the fragment receives for its own
         * children.
         */
        private final SecondActivitySubcomponent parent;
        private final SecondFragmentInjector2 self = this;

        private SecondFragmentInjector2(AppComponentImpl component, SecondActivitySubcomponent parent,
                InvoiceFragment invoiceFragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Sets the Android injector first, then the bundle binder. The first comes from the parent
         * scope and the second from the root component. The same fragment is returned so callers
         * may chain.
         */
        private InvoiceFragment injectFields(final InvoiceFragment invoiceFragment) {
            InjectingFragmentMembers.injectAndroidInjector(invoiceFragment,
                    SecondActivitySubcomponent.getInjector(parent));
            // get is called on every injection, so whether fragments share a binder is decided by
            // the provider, not here.
            InjectingFragmentMembers.injectBundleFieldBinder(invoiceFragment,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            return invoiceFragment;
        }

        public void inject(final InvoiceFragment invoiceFragment) {
            injectFields(invoiceFragment);
        }

        /**
         * Generic entry used by dispatching code. An object that is not an InvoiceFragment causes
         * a ClassCastException at this cast.
         */
        @Override
        public void injectObject(final Object obj) {
            inject((InvoiceFragment) obj);
        }
    }

    /**
     * Counterpart of the invoice injector for ChannelsFragment, with the same activity-level
     * parent type and the same two injected members.
     */
    private static final class PageFragmentMembersInjector
            implements ChannelsFragmentSubcomponent {
        private final SecondActivitySubcomponent activityComponent;
        private final AppComponentImpl component;
        private final PageFragmentMembersInjector self = this;

        private PageFragmentMembersInjector(AppComponentImpl component, SecondActivitySubcomponent activityComponent,
                ChannelsFragment channelsFragment) {
            this.component = component;
            this.activityComponent = activityComponent;
        }

        private ChannelsFragment injectFields(final ChannelsFragment channelsFragment) {
            // The fragment's injector comes from the activity component, so fragments attached
            // under a ChannelsFragment are resolved against the activity's bindings.
            InjectingFragmentMembers.injectAndroidInjector(channelsFragment,
                    SecondActivitySubcomponent.getInjector(activityComponent));
            InjectingFragmentMembers.injectBundleFieldBinder(channelsFragment,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            return channelsFragment;
        }

        public void injectMembers(final ChannelsFragment channelsFragment) {
            injectFields(channelsFragment);
        }

        /**
         * Casts to ChannelsFragment; any other type fails here with a ClassCastException.
         */
        @Override
        public void injectObject(final Object obj) {
            injectMembers((ChannelsFragment) obj);
        }
    }

    /**
     * Injects a ClientListDialog using the dialog-specific member helpers rather than the fragment
     * ones, matching the dialog target type.
     */
    private static final class MainFragmentInjector
            implements ClientListDialogSubcomponent {
        private final AppComponentImpl component;
        /**
         * Scope object that supplies the dialog's Android injector through
         * MainModule.getDialogInjector.
         */
        private final MainModule dependency;
        private final MainFragmentInjector self = this;

        private MainFragmentInjector(AppComponentImpl component, MainModule dependency,
                ClientListDialog clientListDialog) {
            this.component = component;
            this.dependency = dependency;
        }

        /**
         * Same two-step injection as the fragment injectors: the injector from the owning scope
         * first, then a binder from the root component's provider.
         */
        private ClientListDialog injectFields(final ClientListDialog clientListDialog) {
            InjectingDialogMembers.injectAndroidInjector(clientListDialog, MainModule.getDialogInjector(dependency));
            InjectingDialogMembers.injectBundleFieldBinder(clientListDialog,
                    (BundleFieldBinder) AppComponentImpl.getBundleFieldBinderProvider(component).get());
            return clientListDialog;
        }

        public void inject(final ClientListDialog clientListDialog) {
            injectFields(clientListDialog);
        }

        /**
         * Dispatch entry. The cast to ClientListDialog means only that type may be passed;
         * anything else throws ClassCastException.
         */
        @Override
        public void injectObject(final Object obj) {
            inject((ClientListDialog) obj);
        }
    }

    /**
     * Builds one injector per GowinChallengeFragment, tied to the challenge activity scope given
     * at construction.
     */
    private static final class GowinChallengeFactory
            implements GowinChallengeFragmentSubcomponent.Factory {
        private final AppComponentImpl component;
        /**
         * Activity-level scope handed to each injector this factory creates.
         */
        private final ChallengeActivityComponent module;

        private GowinChallengeFactory(AppComponentImpl component, ChallengeActivityComponent module) {
            this.component = component;
            this.module = module;
        }

        /**
         * Untyped entry used by dispatching injectors. A wrong object type fails at the cast
         * before any injector is built.
         */
        @Override
        public Injector create(final Object obj) {
            return createInjector((GowinChallengeFragment) obj);
        }

        /**
         * Each call returns a new GowinFragmentInjector bound to the same root component and
         * activity scope given to this factory.
         */
        public GowinChallengeFragmentSubcomponent createInjector(final GowinChallengeFragment gowinChallengeFragment) {
            // Rejects a null fragment before any injector is constructed, so a missing target
            // fails at creation time.
            Checks.checkNotNull(gowinChallengeFragment);
            return new GowinFragmentInjector(component, module, gowinChallengeFragment);
        }
    }

    /**
     * Root component implementation. The builder above constructs it from three module instances,
     * the core component and the application, and the injectors reach its binder provider through
     * the static getBundleFieldBinderProvider accessor.
     */
    private static final class AppComponentImpl
            implements AppComponent {
        private L4Provider placeholderGuard;
    }
}
