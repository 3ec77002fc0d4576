/*
 * Wires the app's dependency graph by hand. A builder collects the application and an app module
 * and produces the root component, while nested classes create per-activity components and
 * per-fragment member injectors. An activity or fragment reaches an injector through injectObject,
 * which casts it and fills its fields from providers held by the root AppComponentImpl and by the
 * enclosing activity component. The SecondActivity component owns 38 fragment providers and merges
 * them with the root's activity providers into a class-keyed map, from which it builds the
 * dispatching injector given to the activity and its fragments. Every nested injector keeps a
 * reference to the root component and reads its providers on each injection, so the root must be
 * built before any subcomponent is used.
 */
package md.esempla.mtc.app;

import android.content.SharedPreferences;

import com.google.common.collect.ImmutableMap;
import com.library.nicklibrary.base.activities.BaseActivityInjector;
import com.library.nicklibrary.base.fragment.BaseFragmentInjector;
import com.library.nicklibrary.bundling.Bundler;
import com.library.nicklibrary.view.ViewFragment;

import java.util.Map;

import accounts.AccountManager2;
import activitysupport.SupportActivityInjector;
import appmodule.AppModule;
import baseactivity.BaseActivityMembersInjector;
import coremodule.CoreModule;
import dispatch.DispatchingInjector;
import dispatch.DispatchingInjectorFactory;
import dispatch.Injector;
import injection.ChallengeActivityInjector;
import injection.ChallengeFragmentInjector;
import injection.CommonFragmentInjector;
import injection.MainPageEighthFragmentInjector;
import injection.MainPageEleventhFragmentInjector;
import injection.MainPageFifthFragmentInjector;
import injection.MainPageFirstFragmentInjector;
import injection.MainPageFourthFragmentInjector;
import injection.MainPageNinthFragmentInjector;
import injection.MainPageSecondFragmentInjector;
import injection.MainPageSeventhFragmentInjector;
import injection.MainPageSixthFragmentInjector;
import injection.MainPageTenthFragmentInjector;
import injection.MainPageThirdFragmentInjector;
import injection.MainPageTwelfthFragmentInjector;
import injection.SecondActivityInjector;
import injection.SecondPageEighteenthFragmentInjector;
import injection.SecondPageEighthFragmentInjector;
import injection.SecondPageEleventhFragmentInjector;
import injection.SecondPageFifteenthFragmentInjector;
import injection.SecondPageFifthFragmentInjector;
import injection.SecondPageFirstFragmentInjector;
import injection.SecondPageFourteenthFragmentInjector;
import injection.SecondPageFourthFragmentInjector;
import injection.SecondPageNineteenthFragmentInjector;
import injection.SecondPageNinthFragmentInjector;
import injection.SecondPageSecondFragmentInjector;
import injection.SecondPageSeventeenthFragmentInjector;
import injection.SecondPageSeventhFragmentInjector;
import injection.SecondPageSixteenthFragmentInjector;
import injection.SecondPageSixthFragmentInjector;
import injection.SecondPageTenthFragmentInjector;
import injection.SecondPageThirdFragmentInjector;
import injection.SecondPageThirteenthFragmentInjector;
import injection.SecondPageTwelfthFragmentInjector;
import injection.SecondPageTwentiethFragmentInjector;
import injection.SecondPageTwentyFirstFragmentInjector;
import injection.SecondPageTwentyFourthFragmentInjector;
import injection.SecondPageTwentySecondFragmentInjector;
import injection.SecondPageTwentyThirdFragmentInjector;
import injection.ViewFragmentInjector;
import md.esempla.mtc.activities.ActivityHelper;
import md.esempla.mtc.activities.ChallengeActivity;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.MapActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.fragments.CommonFragment;
import md.esempla.mtc.fragments.challenge.gowin.ChallengeFragment;
import md.esempla.mtc.fragments.mainPages.MainPageEighthFragment;
import md.esempla.mtc.fragments.mainPages.MainPageEleventhFragment;
import md.esempla.mtc.fragments.mainPages.MainPageFifthFragment;
import md.esempla.mtc.fragments.mainPages.MainPageFirstFragment;
import md.esempla.mtc.fragments.mainPages.MainPageFourthFragment;
import md.esempla.mtc.fragments.mainPages.MainPageNinthFragment;
import md.esempla.mtc.fragments.mainPages.MainPageSecondFragment;
import md.esempla.mtc.fragments.mainPages.MainPageSeventhFragment;
import md.esempla.mtc.fragments.mainPages.MainPageSixthFragment;
import md.esempla.mtc.fragments.mainPages.MainPageTenthFragment;
import md.esempla.mtc.fragments.mainPages.MainPageThirdFragment;
import md.esempla.mtc.fragments.mainPages.MainPageTwelfthFragment;
import md.esempla.mtc.fragments.quiz.QuizActivity;
import md.esempla.mtc.fragments.secondPages.SecondPageEighteenthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageEighthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageEleventhFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageFifteenthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageFifthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageFirstFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageFourteenthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageFourthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageNineteenthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageNinthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageSecondFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageSeventeenthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageSeventhFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageSixteenthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageSixthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageTenthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageThirdFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageThirteenthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageTwelfthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageTwentiethFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageTwentyFirstFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageTwentyFourthFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageTwentySecondFragment;
import md.esempla.mtc.fragments.secondPages.SecondPageTwentyThirdFragment;
import modules.BaseModule;
import modules.ServiceModule;
import provision.Checks;
import provision.InstanceProvider;
import images.LanguageContext;
import images.NetworkUtils;

/**
 *
 * Application component
 * */
public abstract class DaggerAppComponent {

    /**
     * Collects the two inputs the root component does not create itself, the AppModule and the
     * MtcApp, and assembles the component from them. The setters can be called in either order and
     * repeated; the last value stored is the one build() uses.
     */
    private static final class Builder extends AppComponent.ComponentBuilder {
        /**
         * Set through appComponent(); null until then, which the requirement check in build()
         * looks at.
         */
        private AppModule module;
        /**
         * Set through setApplication(); handed unchanged to AppComponentImpl.
         */
        private MtcApp application;

        @Override
        public AppComponent build() {
            // The required inputs are checked before any module object is created, with the
            // AppModule checked ahead of the application, so when both are missing the AppModule
            // check runs first.
            Checks.checkBuilderRequirement(module, AppModule.class);
            Checks.checkBuilderRequirement(application, MtcApp.class);
            // CoreModule, ServiceModule and BaseModule are created fresh on each build() call,
            // while the AppModule and application come from the builder. Two builds from one
            // builder therefore share those two inputs but get distinct component and module
            // instances.
            return new AppComponentImpl(new CoreModule(), new ServiceModule(), new BaseModule(), module, application);
        }

        @Override
        public Builder setApplication(MtcApp application) {
            // The argument passes through Checks.checkNotNull before it is stored. Returning the
            // builder lets calls chain, e.g. setApplication(app).appComponent(module).build().
            this.application = Checks.checkNotNull(application);
            return this;
        }

        @Override
        public Builder appComponent(AppModule module) {
            // Stores the AppModule that build() passes to AppComponentImpl. Like setApplication,
            // it routes the argument through Checks.checkNotNull and returns the builder for
            // chaining.
            this.module = Checks.checkNotNull(module);
            return this;
        }
    }

    /**
     * Member injector for ChallengeFragment instances under a ChallengeActivityComponent. It fills
     * two fields: the dispatching injector taken from the activity component and a Bundler taken
     * from the root component.
     */
    private static final class GowinChallengeInjector implements ChallengeFragmentInjector {
        /**
         * Root component; its Bundler provider is read on every injection.
         */
        private final AppComponentImpl component;

        /**
         * Parent activity component whose injector is handed to each fragment this object injects.
         */
        private final ChallengeActivityComponent challengeComponent;

        private final GowinChallengeInjector self = this;

        /**
         * The fragment argument is not kept. The instance that gets filled is the one later passed
         * to inject or injectObject.
         */
        private GowinChallengeInjector(
                AppComponentImpl component,
                ChallengeActivityComponent challengeComponent,
                ChallengeFragment gowinChallengeFragment) {
            this.component = component;
            this.challengeComponent = challengeComponent;
        }

        /**
         * Writes the fields in a fixed order, injector first and then Bundler, and returns the
         * same instance it was given.
         */
        private ChallengeFragment injectGowinFragment(ChallengeFragment instance) {
            // The injector comes from the parent ChallengeActivityComponent, not from the root
            // component.
            BaseFragmentInjector.injectInjector(instance, ChallengeActivityComponent.getInjector(challengeComponent));
            // get() is called on each injection, so whether fragments share one Bundler depends on
            // how the root's provider is scoped. The cast narrows the provider's result and throws
            // ClassCastException if it returns another type.
            BaseFragmentInjector.injectBundler(instance, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return instance;
        }

        /**
         * Typed entry point reached from injectObject after the cast.
         */
        public void inject(ChallengeFragment gowinChallengeFragment) {
            injectGowinFragment(gowinChallengeFragment);
        }

        @Override
        public void injectObject(Object instance) {
            // The cast fixes this injector to ChallengeFragment. Any other object raises
            // ClassCastException before a field is written.
            inject((ChallengeFragment) instance);
        }
    }

    /**
     * Member injector for SecondPageTwentiethFragment under SecondActivitySubcomponent. It follows
     * the same two-field pattern as the challenge injector, but the injector it hands out comes
     * from the SecondActivity component.
     */
    private static final class SecondFragmentInjector implements SecondPageTwentiethFragmentInjector {
        private final AppComponentImpl component;

        /**
         * Supplies the dispatching injector. Each injection makes it rebuild its class-keyed map.
         */
        private final SecondActivitySubcomponent activityComponent;

        private final SecondFragmentInjector self = this;

        private SecondFragmentInjector(
                AppComponentImpl component,
                SecondActivitySubcomponent activityComponent,
                SecondPageTwentiethFragment xSecondFragment) {
            this.component = component;
            this.activityComponent = activityComponent;
        }

        /**
         * Injector first, then Bundler; returns the same fragment it received.
         */
        private SecondPageTwentiethFragment injectXSecondFragment(SecondPageTwentiethFragment instance) {
            // SecondActivitySubcomponent.getInjector calls buildInjector, which rebuilds the
            // 46-entry class map. Every fragment injected here therefore works from a newly built
            // map.
            BaseFragmentInjector.injectInjector(instance, SecondActivitySubcomponent.getInjector(activityComponent));
            // The Bundler comes from the root component, the same provider the SecondActivity
            // itself draws from in injectSecondActivity.
            BaseFragmentInjector.injectBundler(instance, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return instance;
        }

        /**
         * Typed entry point reached from injectObject.
         */
        public void injectMembers(SecondPageTwentiethFragment xSecondFragment) {
            injectXSecondFragment(xSecondFragment);
        }

        @Override
        public void injectObject(Object instance) {
            // The cast ties this injector to SecondPageTwentiethFragment. Any other object raises
            // ClassCastException.
            injectMembers((SecondPageTwentiethFragment) instance);
        }
    }

    /**
     * Member injector for SecondPageSecondFragment. It has the same shape as
     * SecondFragmentInjector but is typed to a different fragment class.
     */
    private static final class SecondFragmentInjector2 implements SecondPageSecondFragmentInjector {
        private final AppComponentImpl component;

        /**
         * Activity component that supplies the fragment's dispatching injector.
         */
        private final SecondActivitySubcomponent parent;

        private final SecondFragmentInjector2 self = this;

        private SecondFragmentInjector2(
                AppComponentImpl component,
                SecondActivitySubcomponent parent,
                SecondPageSecondFragment xSecondFragment) {
            this.component = component;
            this.parent = parent;
        }

        /**
         * Writes the activity-level dispatching injector and then a Bundler, and returns the given
         * instance.
         */
        private SecondPageSecondFragment injectXSecondFragment(SecondPageSecondFragment instance) {
            // The injector comes from the parent SecondActivitySubcomponent. Its class map is
            // rebuilt by this call.
            BaseFragmentInjector.injectInjector(instance, SecondActivitySubcomponent.getInjector(parent));
            // get() on the root's Bundler provider runs once per injected fragment. The cast to
            // Bundler fails with ClassCastException if the provider yields another type.
            BaseFragmentInjector.injectBundler(instance, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return instance;
        }

        /**
         * Typed entry point reached from injectObject.
         */
        public void inject(SecondPageSecondFragment xSecondFragment) {
            injectXSecondFragment(xSecondFragment);
        }

        @Override
        public void injectObject(Object instance) {
            // Only SecondPageSecondFragment passes this cast; other types raise
            // ClassCastException.
            inject((SecondPageSecondFragment) instance);
        }
    }

    /**
     * Member injector for SecondPageFirstFragment. Like the other SecondActivity fragment
     * injectors, it writes the activity-level dispatching injector and then a Bundler.
     */
    private static final class PageFragmentMembersInjector implements SecondPageFirstFragmentInjector {
        private final AppComponentImpl component;

        /**
         * Activity component whose getInjector result the fragment receives.
         */
        private final SecondActivitySubcomponent activityComponent;

        private final PageFragmentMembersInjector self = this;

        private PageFragmentMembersInjector(
                AppComponentImpl component,
                SecondActivitySubcomponent activityComponent,
                SecondPageFirstFragment pageFragment) {
            this.component = component;
            this.activityComponent = activityComponent;
        }

        /**
         * Same two steps and order as the other fragment injectors; the given instance is
         * returned.
         */
        private SecondPageFirstFragment injectPageFragment(SecondPageFirstFragment instance) {
            // The fragment receives an injector built from a fresh map that includes the 38
            // fragment providers of this activity component.
            BaseFragmentInjector.injectInjector(instance, SecondActivitySubcomponent.getInjector(activityComponent));
            BaseFragmentInjector.injectBundler(instance, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            return instance;
        }

        /**
         * Typed entry point reached from injectObject.
         */
        public void injectMembers(SecondPageFirstFragment pageFragment) {
            injectPageFragment(pageFragment);
        }

        @Override
        public void injectObject(Object instance) {
            // The cast restricts this injector to SecondPageFirstFragment.
            injectMembers((SecondPageFirstFragment) instance);
        }
    }

    /**
     * Factory for ChallengeActivity. It turns an activity instance into a new
     * ChallengeActivityComponent bound to the root component.
     */
    private static final class ChallengeActivityFactory implements ChallengeActivityInjector.Factory {
        private final AppComponentImpl component;

        /**
         * Holds only the root component; the activity arrives later through create.
         */
        private ChallengeActivityFactory(AppComponentImpl component) {

            this.component = component;
        }

        @Override
        public Injector create(Object instance) {
            // Generic entry for callers that hold only an Object. The cast fails with
            // ClassCastException for anything but a ChallengeActivity.
            return create((ChallengeActivity) instance);
        }

        public ChallengeActivityInjector create(ChallengeActivity activity) {
            // The null check runs before the component is constructed. Its return value is not
            // used; the original reference is passed on.
            Checks.checkNotNull(activity);
            // A new component is built per call, so two create calls for the same activity give
            // two independent components.
            return new ChallengeActivityComponent(component, activity);
        }
    }

    /**
     * Activity-scoped component for SecondActivity. It owns one provider per fragment type and
     * exposes them through static accessors. It combines them with the root's activity providers
     * into the map behind its dispatching injector, which both the activity and its fragments
     * receive.
     */
    private static final class SecondActivitySubcomponent implements SecondActivityInjector {
        /**
         * Root component; supplies the activity providers in the class map and the app-wide
         * services written into SecondActivity.
         */
        private final AppComponentImpl component;

        private final SecondActivitySubcomponent self = this;

        /**
         * Fragment providers 1 to 38 are assigned once in initialize, which the constructor calls.
         * Their numbers follow the order of assignment, not page numbers; for example,
         * fragmentProvider2 serves SecondPageFirstFragment and fragmentProvider27 serves
         * ViewFragment.
         */
        private InstanceProvider fragmentProvider1;

        private InstanceProvider fragmentProvider2;

        private InstanceProvider fragmentProvider3;

        private InstanceProvider fragmentProvider4;

        private InstanceProvider fragmentProvider5;

        private InstanceProvider fragmentProvider6;

        private InstanceProvider fragmentProvider7;

        private InstanceProvider fragmentProvider8;

        private InstanceProvider fragmentProvider9;

        private InstanceProvider fragmentProvider10;

        private InstanceProvider fragmentProvider11;

        private InstanceProvider fragmentProvider12;

        private InstanceProvider fragmentProvider13;

        private InstanceProvider fragmentProvider14;

        private InstanceProvider fragmentProvider15;

        private InstanceProvider fragmentProvider16;

        private InstanceProvider fragmentProvider17;

        private InstanceProvider fragmentProvider18;

        private InstanceProvider fragmentProvider19;

        private InstanceProvider fragmentProvider20;

        private InstanceProvider fragmentProvider21;

        private InstanceProvider fragmentProvider22;

        private InstanceProvider fragmentProvider23;

        private InstanceProvider fragmentProvider24;

        private InstanceProvider fragmentProvider25;

        private InstanceProvider fragmentProvider26;

        private InstanceProvider fragmentProvider27;

        private InstanceProvider fragmentProvider28;

        private InstanceProvider fragmentProvider29;

        private InstanceProvider fragmentProvider30;

        private InstanceProvider fragmentProvider31;

        private InstanceProvider fragmentProvider32;

        private InstanceProvider fragmentProvider33;

        private InstanceProvider fragmentProvider34;

        private InstanceProvider fragmentProvider35;

        private InstanceProvider fragmentProvider36;

        private InstanceProvider fragmentProvider37;

        private InstanceProvider fragmentProvider38;

        /**
         * The root is stored before initialize runs. The anonymous providers read component and
         * self only when their get() is called.
         */
        private SecondActivitySubcomponent(
                AppComponentImpl component, SecondActivity secondActivity) {
            this.component = component;
            // After this call every fragment provider field is non-null. createClassKeyMap depends
            // on this because Guava's ImmutableMap rejects null values.
            initialize(secondActivity);
        }

        /**
         * Like the other static accessors, this returns the stored provider object itself, with no
         * copy, so callers share the instance that also sits in the class map.
         */
        static InstanceProvider getFragmentProvider29(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider29;
        }

        static InstanceProvider getFragmentProvider22(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider22;
        }

        static InstanceProvider getFragmentProvider33(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider33;
        }

        static InstanceProvider getFragmentProvider15(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider15;
        }

        static InstanceProvider getFragmentProvider16(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider16;
        }

        static InstanceProvider getFragmentProvider17(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider17;
        }

        static InstanceProvider getFragmentProvider35(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider35;
        }

        static InstanceProvider getFragmentProvider37(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider37;
        }

        static InstanceProvider getFragmentProvider36(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider36;
        }

        static InstanceProvider getFragmentProvider18(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider18;
        }

        static InstanceProvider getFragmentProvider27(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider27;
        }

        /**
         * Returns the self field, which refers to this same subcomponent.
         */
        static SecondActivitySubcomponent getSelf(SecondActivitySubcomponent subcomponent) {
            return subcomponent.self;
        }

        static InstanceProvider getFragmentProvider13(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider13;
        }

        static InstanceProvider getFragmentProvider19(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider19;
        }

        static InstanceProvider getFragmentProvider20(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider20;
        }

        static InstanceProvider getFragmentProvider23(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider23;
        }

        static InstanceProvider getFragmentProvider24(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider24;
        }

        static InstanceProvider getFragmentProvider26(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider26;
        }

        static InstanceProvider getFragmentProvider28(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider28;
        }

        /**
         * Static entry used by the fragment injectors. Each call goes through buildInjector and so
         * rebuilds the class map.
         */
        static DispatchingInjector getInjector(SecondActivitySubcomponent subcomponent) {
            return subcomponent.buildInjector();
        }

        /**
         * Builds a new dispatching injector on every call. Nothing is cached on this subcomponent.
         */
        private DispatchingInjector buildInjector() {
            // The first map holds the class-keyed providers. The second map is passed empty, so
            // only the class-keyed entries reach the factory.
            return DispatchingInjectorFactory.newInstance(createClassKeyMap(), ImmutableMap.of());
        }

        /**
         * Assigns the 38 providers. Each anonymous provider creates a new factory on every get(),
         * passing the root component and this subcomponent, so no factory instance is kept between
         * lookups.
         */
        private void initialize(final SecondActivity secondActivity) {
            this.fragmentProvider1 =
                    new InstanceProvider() {

                        @Override
                        public MainPageFirstFragmentInjector.Factory get() {
                            // self is the enclosing subcomponent, so the factory can reach both
                            // this activity's providers and the root component.
                            return new MainPageFirstFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider2 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageFirstFragmentInjector.Factory get() {
                            return new SecondPageFirstFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider3 =
                    new InstanceProvider() {

                        @Override
                        public MainPageSecondFragmentInjector.Factory get() {
                            return new MainPageSecondFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider4 =
                    new InstanceProvider() {

                        @Override
                        public MainPageThirdFragmentInjector.Factory get() {
                            return new MainPageThirdFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider5 =
                    new InstanceProvider() {

                        @Override
                        public MainPageFourthFragmentInjector.Factory get() {
                            return new MainPageFourthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider6 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageSecondFragmentInjector.Factory get() {
                            return new SecondPageSecondFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider7 =
                    new InstanceProvider() {

                        @Override
                        public MainPageFifthFragmentInjector.Factory get() {
                            return new MainPageFifthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider8 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageThirdFragmentInjector.Factory get() {
                            return new SecondPageThirdFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider9 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageFourthFragmentInjector.Factory get() {
                            return new SecondPageFourthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider10 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageFifthFragmentInjector.Factory get() {
                            return new SecondPageFifthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider11 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageSixthFragmentInjector.Factory get() {
                            return new SecondPageSixthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider12 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageSeventhFragmentInjector.Factory get() {
                            return new SecondPageSeventhFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider13 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageEighthFragmentInjector.Factory get() {
                            return new SecondPageEighthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider14 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageNinthFragmentInjector.Factory get() {
                            return new SecondPageNinthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider15 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageTenthFragmentInjector.Factory get() {
                            return new SecondPageTenthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider16 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageEleventhFragmentInjector.Factory get() {
                            return new SecondPageEleventhFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider17 =
                    new InstanceProvider() {

                        @Override
                        public MainPageSixthFragmentInjector.Factory get() {
                            return new MainPageSixthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider18 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageTwelfthFragmentInjector.Factory get() {
                            return new SecondPageTwelfthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider19 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageThirteenthFragmentInjector.Factory get() {
                            return new SecondPageThirteenthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider20 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageFourteenthFragmentInjector.Factory get() {
                            return new SecondPageFourteenthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider21 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageFifteenthFragmentInjector.Factory get() {
                            return new SecondPageFifteenthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider22 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageSixteenthFragmentInjector.Factory get() {
                            return new SecondPageSixteenthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider23 =
                    new InstanceProvider() {

                        @Override
                        public MainPageSeventhFragmentInjector.Factory get() {
                            return new MainPageSeventhFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider24 =
                    new InstanceProvider() {

                        @Override
                        public MainPageEighthFragmentInjector.Factory get() {
                            return new MainPageEighthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider25 =
                    new InstanceProvider() {

                        @Override
                        public MainPageNinthFragmentInjector.Factory get() {
                            return new MainPageNinthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider26 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageSeventeenthFragmentInjector.Factory get() {
                            return new SecondPageSeventeenthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            // ViewFragment comes from the library's view package rather than this app's fragment
            // packages, and it is registered the same way.
            this.fragmentProvider27 =
                    new InstanceProvider() {

                        @Override
                        public ViewFragmentInjector.Factory get() {
                            return new ViewFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            // CommonFragment sits outside the mainPages and secondPages packages and gets its own
            // provider.
            this.fragmentProvider28 =
                    new InstanceProvider() {

                        @Override
                        public CommonFragmentInjector.Factory get() {
                            return new CommonFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider29 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageEighteenthFragmentInjector.Factory get() {
                            return new SecondPageEighteenthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider30 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageNineteenthFragmentInjector.Factory get() {
                            return new SecondPageNineteenthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider31 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageTwentiethFragmentInjector.Factory get() {
                            return new SecondPageTwentiethFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider32 =
                    new InstanceProvider() {

                        @Override
                        public MainPageTenthFragmentInjector.Factory get() {
                            return new MainPageTenthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider33 =
                    new InstanceProvider() {

                        @Override
                        public MainPageEleventhFragmentInjector.Factory get() {
                            return new MainPageEleventhFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider34 =
                    new InstanceProvider() {

                        @Override
                        public MainPageTwelfthFragmentInjector.Factory get() {
                            return new MainPageTwelfthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider35 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageTwentyFirstFragmentInjector.Factory get() {
                            return new SecondPageTwentyFirstFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider36 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageTwentySecondFragmentInjector.Factory get() {
                            return new SecondPageTwentySecondFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            this.fragmentProvider37 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageTwentyThirdFragmentInjector.Factory get() {
                            return new SecondPageTwentyThirdFragmentInjectorFactory(
                                    component, self);
                        }
                    };
            // Last provider assigned; createClassKeyMap lists the fields in this same order.
            this.fragmentProvider38 =
                    new InstanceProvider() {

                        @Override
                        public SecondPageTwentyFourthFragmentInjector.Factory get() {
                            return new SecondPageTwentyFourthFragmentInjectorFactory(
                                    component, self);
                        }
                    };
        }

        /**
         * Fills the activity's fields in a fixed order: two injectors, the Bundler, then app-wide
         * services read from the root component's providers.
         */
        private SecondActivity injectSecondActivity(SecondActivity instance) {
            // buildInjector is called separately for the support-activity field and the
            // base-activity field, so the two fields get injectors built from two separately
            // constructed maps.
            SupportActivityInjector.injectInjector(instance, buildInjector());
            BaseActivityInjector.injectInjector(instance, buildInjector());
            // The Bundler comes from the root provider, the same source the fragment injectors
            // use.
            BaseActivityInjector.injectBundler(
                    instance, (Bundler) AppComponentImpl.getBundlerProvider(component).get());
            // This line and the next two pull a service from the root component and cast it to the
            // field's type. A provider bound to another type fails here with ClassCastException.
            BaseActivityMembersInjector.injectLanguageContext(instance, (LanguageContext) AppComponentImpl.getLanguageContextProvider(component).get());
            BaseActivityMembersInjector.injectAccountManager(instance, (AccountManager2) AppComponentImpl.getAccountManagerProvider(component).get());
            BaseActivityMembersInjector.injectNetworkUtils(instance, (NetworkUtils) AppComponentImpl.getNetworkUtilsProvider(component).get());
            // ActivityHelper receives SharedPreferences and FirebaseRemoteConfig last, after all
            // base-activity fields are set.
            ActivityHelper.injectSharedPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(component).get());
            // The remote-config instance comes from the root component's provider, like the other
            // services.
            ActivityHelper.injectRemoteConfig(instance, (com.google.firebase.remoteconfig.FirebaseRemoteConfig) AppComponentImpl.getRemoteConfigProvider(component).get());
            // Returns the same instance it filled.
            return instance;
        }

        // Injector factory providers keyed by the class each one injects
        private Map createClassKeyMap() {
            // The expected size of 46 matches the entries: 8 activity providers from the root
            // component and 38 fragment providers from this subcomponent. Guava's builder throws
            // IllegalArgumentException if a class is put twice. A new fragment type needs both a
            // provider in initialize and a put here to be found.
            return ImmutableMap.builderWithExpectedSize(46)
                    .put(LoginActivity.class, AppComponentImpl.getLoginActivityProvider(component))
                    .put(MainActivity.class, AppComponentImpl.getMainActivityProvider(component))
                    .put(SecondActivity.class, AppComponentImpl.getSecondActivityProvider(component))
                    .put(SettingsActivity.class, AppComponentImpl.getSettingsActivityProvider(component))
                    .put(MapActivity.class, AppComponentImpl.getMapActivityProvider(component))
                    .put(QuizActivity.class, AppComponentImpl.getQuizActivityProvider(component))
                    .put(WebActivity.class, AppComponentImpl.getWebActivityProvider(component))
                    .put(ChallengeActivity.class, AppComponentImpl.getChallengeActivityProvider(component))
                    .put(MainPageFirstFragment.class, fragmentProvider1)
                    .put(SecondPageFirstFragment.class, fragmentProvider2)
                    .put(MainPageSecondFragment.class, fragmentProvider3)
                    .put(MainPageThirdFragment.class, fragmentProvider4)
                    .put(MainPageFourthFragment.class, fragmentProvider5)
                    .put(SecondPageSecondFragment.class, fragmentProvider6)
                    .put(MainPageFifthFragment.class, fragmentProvider7)
                    .put(SecondPageThirdFragment.class, fragmentProvider8)
                    .put(SecondPageFourthFragment.class, fragmentProvider9)
                    .put(SecondPageFifthFragment.class, fragmentProvider10)
                    .put(SecondPageSixthFragment.class, fragmentProvider11)
                    .put(SecondPageSeventhFragment.class, fragmentProvider12)
                    .put(SecondPageEighthFragment.class, fragmentProvider13)
                    .put(SecondPageNinthFragment.class, fragmentProvider14)
                    .put(SecondPageTenthFragment.class, fragmentProvider15)
                    .put(SecondPageEleventhFragment.class, fragmentProvider16)
                    .put(MainPageSixthFragment.class, fragmentProvider17)
                    .put(SecondPageTwelfthFragment.class, fragmentProvider18)
                    .put(SecondPageThirteenthFragment.class, fragmentProvider19)
                    .put(SecondPageFourteenthFragment.class, fragmentProvider20)
                    .put(SecondPageFifteenthFragment.class, fragmentProvider21)
                    .put(SecondPageSixteenthFragment.class, fragmentProvider22)
                    .put(MainPageSeventhFragment.class, fragmentProvider23)
                    .put(MainPageEighthFragment.class, fragmentProvider24)
                    .put(MainPageNinthFragment.class, fragmentProvider25)
                    .put(SecondPageSeventeenthFragment.class, fragmentProvider26)
                    .put(ViewFragment.class, fragmentProvider27)
                    .put(CommonFragment.class, fragmentProvider28)
                    .put(SecondPageEighteenthFragment.class, fragmentProvider29)
                    .put(SecondPageNineteenthFragment.class, fragmentProvider30)
                    .put(SecondPageTwentiethFragment.class, fragmentProvider31)
                    .put(MainPageTenthFragment.class, fragmentProvider32)
                    .put(MainPageEleventhFragment.class, fragmentProvider33)
                    .put(MainPageTwelfthFragment.class, fragmentProvider34)
                    .put(SecondPageTwentyFirstFragment.class, fragmentProvider35)
                    .put(SecondPageTwentySecondFragment.class, fragmentProvider36)
                    .put(SecondPageTwentyThirdFragment.class, fragmentProvider37)
                    .put(SecondPageTwentyFourthFragment.class, fragmentProvider38)
                    .build();
        }

        /**
         * Returns the provider for MainPageFirstFragment, the same object the class map holds.
         */
        static InstanceProvider getFragmentProvider1(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider1;
        }

        static InstanceProvider getFragmentProvider32(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider32;
        }

        /**
         * Exposes the root component this subcomponent was created with.
         */
        static AppComponentImpl getComponent(SecondActivitySubcomponent subcomponent) {
            return subcomponent.component;
        }

        /**
         * Returns the provider for SecondPageTwentyFourthFragment, the last one created in
         * initialize.
         */
        static InstanceProvider getFragmentProvider38(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider38;
        }

        static InstanceProvider getFragmentProvider2(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider2;
        }

        static InstanceProvider getFragmentProvider3(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider3;
        }

        static InstanceProvider getFragmentProvider4(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider4;
        }

        static InstanceProvider getFragmentProvider5(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider5;
        }

        static InstanceProvider getFragmentProvider14(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider14;
        }

        static InstanceProvider getFragmentProvider12(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider12;
        }

        static InstanceProvider getFragmentProvider6(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider6;
        }

        static InstanceProvider getFragmentProvider21(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider21;
        }

        static InstanceProvider getFragmentProvider11(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider11;
        }

        static InstanceProvider getFragmentProvider10(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider10;
        }

        static InstanceProvider getFragmentProvider7(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider7;
        }

        static InstanceProvider getFragmentProvider34(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider34;
        }

        static InstanceProvider getFragmentProvider25(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider25;
        }

        static InstanceProvider getFragmentProvider31(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider31;
        }

        static InstanceProvider getFragmentProvider30(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider30;
        }

        static InstanceProvider getFragmentProvider8(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider8;
        }

        static InstanceProvider getFragmentProvider9(SecondActivitySubcomponent subcomponent) {
            return subcomponent.fragmentProvider9;
        }

        /**
         * Typed entry point. The instance returned by injectSecondActivity is discarded.
         */
        public void injectActivity(SecondActivity instance) {
            injectSecondActivity(instance);
        }

        @Override
        public void injectObject(Object instance) {
            // The cast ties this component to SecondActivity. Other types raise ClassCastException
            // before any field is written.
            injectActivity((SecondActivity) instance);
        }
    }
}
