package md.esempla.mtc;

import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.click;
import static md.esempla.mtc.Waits.nextStarted;
import static md.esempla.mtc.Waits.parentOf;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.model.types.OptionFeature;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.activities.WebActivity;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.fragments.mainPages.AccountPageFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The program's start as the tests drive it: the stand-in server, the launcher and its login form. */
public final class AppStart {
    private AppStart() {
    }

    /** Starts the operator's stand-in and points the app at it (setting mtc.api.url). */
    public static OperatorServer startServer() throws IOException {
        OperatorServer server = OperatorServer.start();
        System.setProperty("mtc.api.url", server.baseUrl());
        // A device has an ANDROID_ID; the app sends it as its hardware_id
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        return server;
    }

    /** The screen LoginActivity shows. */
    public static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Fills in the login form, accepts the terms and submits it. */
    public static void submitLogin(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.emailInput)).setText(username);
        ((EditText) activity.findViewById(R.id.passwordInput)).setText(password);
        ((CheckBox) activity.findViewById(R.id.termsCheckBox)).setChecked(true);
        activity.findViewById(R.id.loginButton).performClick();
    }

    /** Starts the launcher and signs in as demo through its login form; returns once the account is stored. */
    public static LoginActivity signInAsDemo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(login) instanceof LoginFragment);
        submitLogin(login, "demo", "demo1234");
        waitFor(() -> accounts().length == 1);
        return login;
    }

    /** Signs in as demo; home (MainActivity) as the login starts it. */
    public static MainActivity openHome() {
        return startHome().get();
    }

    /** As openHome, with the controller that pauses and resumes home. */
    public static ActivityController<MainActivity> startHome() {
        return Robolectric.buildActivity(MainActivity.class, nextStarted(signInAsDemo())).setup();
    }

    /** Signs in as demo, then on home the client's row and the row of the account with this name; returns once its page has loaded. */
    public static MainActivity openAccountPage(String accountName) {
        MainActivity home = openHome();
        View root = home.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ion Popescu"));
        click(parentOf(root, "Ion Popescu"));
        waitFor(() -> shows(root, accountName));
        click(parentOf(root, accountName));
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AccountPageFragment
                && shows(home.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView(), "C100001"));
        return home;
    }

    /** Taps the account page's card that carries this feature; SecondActivity as the tap starts it. */
    public static SecondActivity openCard(MainActivity home, OptionFeature feature) {
        return follow(home, tagged(home.getWindow().getDecorView(), feature));
    }

    /** Taps the view, which the user must see, and builds SecondActivity with the Intent the tap starts. */
    public static SecondActivity follow(Activity from, View view) {
        return Robolectric.buildActivity(SecondActivity.class, tap(from, view)).setup().get();
    }

    /**
     * The page the view's tap opens, in WebActivity or the browser: its HTML as the stand-in answers
     * the URL loaded (an error answer fails the test).
     */
    public static String openedPage(Activity from, View view) throws IOException {
        return page(tap(from, view));
    }

    /** The page the activity opens next, as openedPage(from, view). */
    public static String openedPage(Activity from) throws IOException {
        return page(nextStarted(from));
    }

    /** The activity as Android brings it back after ending the app in the background: a new one, given the state the old one saved. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T restored(T activity) {
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, saved);
        return Robolectric.buildActivity((Class<T>) activity.getClass(), activity.getIntent()).setup(saved).get();
    }

    /** Taps the view, which the user must see; the Intent of the activity the tap starts. */
    private static Intent tap(Activity from, View view) {
        assertTrue(view.isShown());
        shadowOf(from).clearNextStartedActivities();
        view.performClick();
        return nextStarted(from);
    }

    private static String page(Intent started) throws IOException {
        String url = started.getDataString();
        if (url == null) {
            assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
            WebView page = Robolectric.buildActivity(WebActivity.class, started).setup().get().findViewById(R.id.webView2);
            waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
            url = shadowOf(page).getLastLoadedUrl();
        }
        return read(url);
    }

    /** What the stand-in answers a GET of the URL. */
    public static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static View tagged(View view, Object tag) {
        if (tag.equals(view.getTag())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }
}
