/*
 * Checks the launcher flow: each test builds LoginActivity with Robolectric and waits, through
 * AppStart.shown, until the login fragment is on screen. It then submits credentials through
 * AppStart and checks the accounts stored on the device and the activity started next. The last
 * test first changes the user's password on the server with raw POSTs to its Api endpoints,
 * reading the reset key from the server's SMS outbox. It then starts the app again to see the
 * stored account dropped.
 */
package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.AppStart.shown;
import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.nextStarted;
import static md.esempla.mtc.Waits.waitFor;

import android.content.Intent;

import java.net.HttpURLConnection;
import java.net.URL;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start: MtcApp and the launcher LoginActivity against the operator's stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Replaced in each test's setup and stopped after it.
     */
    private OperatorServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void withoutAnAccountTheSplashLeadsToTheLoginForm() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof LoginFragment);
    }

    @Test
    public void userSignsInWithUsernameAndPasswordAndHomeOpens() {
        LoginActivity activity = openLoginForm();
        AppStart.submitLogin(activity, "demo", "demo1234");

        // Sign-in finishes asynchronously, so the test polls until exactly one account is stored.
        waitFor(() -> accounts().length == 1);
        assertEquals("demo", accounts()[0].name);
        // The activity started after sign-in must be MainActivity.
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordKeepsTheFormAndStoresNoAccount() {
        LoginActivity activity = openLoginForm();
        AppStart.submitLogin(activity, "demo", "wrong-password");

        // Waits for the error text, then checks that no account was stored and the form is still
        // shown.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Wrong username or password."));
        assertEquals(0, accounts().length);
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void theTermsLinkOpensTheTermsPage() throws Exception {
        LoginActivity activity = openLoginForm();
        String page = AppStart.openedPage(activity, activity.findViewById(R.id.termsText));
        // The page body doubles as the failure message, so a failed check prints what was actually
        // opened.
        assertTrue(page, page.contains("<h1>Terms and conditions</h1>"));
    }

    @Test
    public void anAccountWhosePasswordChangedElsewhereIsForgottenAtStart() throws Exception {
        // The demo account is stored before any activity is built, so the start below begins with
        // a saved token.
        AppStart.signInAsDemo();
        // the user sets a new password on another device, with the key the operator sends by SMS
        post("auth/getNewUserParam?paramcode=PHONE&paramvalue=069000001&reset=true");
        // The newest outbox entry is the SMS that the reset request just sent.
        String sms = server.outbox().get(server.outbox().size() - 1);
        // The regex keeps only the digits after "code is ". For example, "Your code is 4821"
        // becomes "4821", and that becomes the key. The different hardware_id makes the change
        // come from another device.
        post("auth/registerNewUserV2?paramcode=PHONE&paramvalue=069000001&reset=true&client=1&hardware_id=other-device"
                + "&pass=Other2026&key=" + sms.replaceAll(".*code is (\\d+)", "$1"));

        // here the stored token is refused (auth/requestToken answers 401): the account goes, the login form comes
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account must be gone before the login form is expected.
        waitFor(() -> accounts().length == 0);
        waitFor(() -> shown(activity) instanceof LoginFragment);
    }

    /**
     * Sends a POST with an empty body to the server's Api path and fails the test on any status
     * other than 200.
     */
    private void post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "Api/" + path).openConnection();
        connection.setRequestMethod("POST");
        // setDoOutput with an immediately closed output stream sends the request with an empty
        // body.
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        int code = connection.getResponseCode();
        // The error stream is read only when the code is not 200, because a successful response
        // has no error body; the message then carries the server's explanation.
        assertEquals(code == 200 ? "" : new String(connection.getErrorStream().readAllBytes()), 200, code);
        connection.disconnect();
    }

    /**
     * Builds the launcher and returns only once the login fragment has replaced the splash.
     */
    private LoginActivity openLoginForm() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof LoginFragment);
        return activity;
    }
}
