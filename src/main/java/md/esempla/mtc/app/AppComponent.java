/*
 * Lists the objects that this app component can take through an inject overload. These are
 * presenters, view models, carousels, the drawer controller, push and instance-id services, the
 * API client and manager, the session manager and repositories. A caller hands itself to the
 * overload declared for its class, while the language context is instead returned by a getter.
 * Components come from the nested Builder. The app, a context and a network ComponentProvider are
 * set through chained calls, and build() ends the chain by returning the component.
 */
package md.esempla.mtc.app;

import android.content.Context;

import api.ApiClient;
import api.ApiManager;

import app.api.ApiRepository;
import auth.SessionManager;

import di.Injectable;

import images.LanguageContext;

import md.esempla.mtc.activities.models.PreferenceRepository;
import md.esempla.mtc.core.InstanceIdService;
import md.esempla.mtc.core.PushMessageService;
import md.esempla.mtc.fragments.challenge.gowin.ChallengeViewModel;
import md.esempla.mtc.fragments.login.presenters.LoginPresenter;
import md.esempla.mtc.fragments.login.presenters.RegistrationPresenter;
import md.esempla.mtc.fragments.login.presenters.PasswordResetPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.VerifyCodePresenter;
import md.esempla.mtc.fragments.mainPages.presenters.AccountPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.BillingPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ChannelsPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.UnlockPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MainPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.FeedbackPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.ClientServicesPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PaymentPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.GiftPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MainPagesPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.SurveyPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.MtcAccountPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PaymentDialogPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.PhotoFeedbackPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.GiftListPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.HomePagePresenter;
import md.esempla.mtc.fragments.mainPages.presenters.SettingsPresenter;
import md.esempla.mtc.fragments.map.presenters.MapPresenter;
import md.esempla.mtc.fragments.map.presenters.StoreGroupPresenter;
import md.esempla.mtc.fragments.quiz.QuizViewModel;
import md.esempla.mtc.fragments.secondPages.presenters.IssueRequestPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.PortNumberListPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.PortNumberPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.UnitsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ServicesPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ChallengePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.OptionsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.HistoryPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InvoicesPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InvoiceFilePresenter;
import md.esempla.mtc.fragments.mainPages.presenters.ItemEditPresenter;
import md.esempla.mtc.fragments.settings.presenters.MessagePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.TariffsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.BalancePresenter;
import md.esempla.mtc.fragments.secondPages.presenters.EsimPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.NotificationsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.InstallmentListPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.RoamingRatesPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ContractsPresenter;
import md.esempla.mtc.fragments.secondPages.presenters.ItemsPresenter;
import md.esempla.mtc.fragments.mainPages.presenters.AccountLinkPresenter;
import md.esempla.mtc.fragments.settings.presenters.LanguagePresenter;
import md.esempla.mtc.view.DrawerController;
import md.esempla.mtc.view.PromoBannerCarousel;
import md.esempla.mtc.view.PromoChallengeCarousel;

import net.ComponentProvider;

public interface AppComponent extends Injectable {

    /**
     * Java picks an overload by the argument's static type at compile time, so the reference
     * passed must be typed as one of the classes listed here. An instance held only as a supertype
     * or interface matches no overload and will not compile unless some other overload fits. A new
     * class therefore needs its own line here.
     */
    void inject(ClientServicesPresenter t);

    void inject(ItemsPresenter t);

    void inject(NotificationsPresenter t);

    void inject(TariffsPresenter t);

    void inject(ContractsPresenter t);

    void inject(RoamingRatesPresenter t);

    void inject(BillingPresenter t);

    void inject(BalancePresenter t);

    void inject(EsimPresenter t);

    void inject(InstallmentListPresenter t);

    void inject(InvoiceFilePresenter t);

    void inject(MtcAccountPresenter t);

    void inject(ServicesPresenter t);

    void inject(UnitsPresenter t);

    void inject(ChannelsPresenter t);

    void inject(LoginPresenter t);

    void inject(VerifyCodePresenter t);

    void inject(RegistrationPresenter t);

    void inject(PasswordResetPresenter passwordResetPresenter);

    void inject(InvoicesPresenter t);

    void inject(GiftPresenter t);

    void inject(GiftListPresenter t);

    void inject(HistoryPresenter t);

    void inject(PhotoFeedbackPresenter t);

    void inject(LanguagePresenter t);

    void inject(SettingsPresenter t);

    void inject(StoreGroupPresenter t);

    void inject(OptionsPresenter t);

    void inject(ChallengePresenter t);

    void inject(HomePagePresenter t);

    void inject(UnlockPresenter t);

    void inject(AccountPresenter t);

    void inject(MainPagesPresenter t);

    void inject(ChallengeViewModel t);

    void inject(FeedbackPresenter t);

    void inject(SurveyPresenter t);

    /**
     * Network-layer classes take an overload here just as screens do, so the same component serves
     * both the UI and the API side.
     */
    void inject(ApiManager t);

    void inject(ApiClient t);

    void inject(MainPresenter t);

    void inject(PushMessageService t);

    void inject(InstanceIdService t);

    void inject(AccountLinkPresenter t);

    void inject(QuizViewModel quizViewModel);

    void inject(DrawerController t);

    void inject(PromoChallengeCarousel t);

    void inject(MapPresenter t);

    void inject(PaymentPresenter t);

    void inject(PaymentDialogPresenter t);

    void inject(MessagePresenter t);

    void inject(ItemEditPresenter t);

    void inject(IssueRequestPresenter issueRequestPresenter);

    void inject(PortNumberPresenter t);

    void inject(PortNumberListPresenter t);

    void inject(PromoBannerCarousel t);

    /**
     * PreferenceRepository, SessionManager and ApiRepository are data-layer classes rather than
     * screens, yet they are passed in through the same inject mechanism as the presenters.
     */
    void inject(PreferenceRepository t);

    void inject(SessionManager t);

    /**
     * Unlike the void inject overloads, this hands an object back to the caller instead of taking
     * one. It is the only such accessor declared in this interface's own body.
     */
    LanguageContext getLanguageContext();

    void inject(ApiRepository t);

    /**
     * Being nested in an interface, this class is implicitly public and static, so it can be
     * extended without any AppComponent instance. Every setter returns a Builder so calls can
     * chain, and build() is the only method here that yields an AppComponent.
     */
    abstract class Builder {

        public abstract AppComponent build();

        /**
         * application and setApp both accept an MtcApp, so the two setters cannot be told apart by
         * argument type and callers must choose between them by name.
         */
        public abstract Builder application(MtcApp app);

        public abstract Builder context(Context context);

        public abstract Builder setApp(MtcApp _app);

        /**
         * The network side arrives as a ComponentProvider, so any implementation of that type can
         * be supplied when the component is built.
         */
        public abstract Builder setNetComponent(ComponentProvider netComponent);
    }
}
