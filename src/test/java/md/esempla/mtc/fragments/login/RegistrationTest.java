/*
 * Drives the login screen's register and forgotten-password forms under Robolectric against an
 * operator server started for each test. openForm opens a fresh LoginActivity and clicks one of
 * the two buttons. requestKey types a phone number, asks for the SMS key and reads it back from
 * the last message in the server's outbox. The tests then fill the form by view id and press
 * "Continue". Results are checked three ways: the accounts stored on the device, the activity
 * started next, and the HTTP status of a direct sign-in request to the server (200 accepted, 401
 * refused).
 */
package md.esempla.mtc.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.find;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.nextStarted;
import static md.esempla.mtc.Waits.waitFor;

import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 4: from the login form, a new user registers with the key the operator sends by SMS, and a
 * user who forgot the password sets a new one the same way; both end signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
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
    public void aNewUserRegistersWithTheSmsKeyAndEndsSignedIn() {
        LoginActivity activity = openForm(R.id.registerButton);
        // 069000002 is not a known user's phone, so this registers a new account.
        String key = requestKey(activity, "069000002");

        // Fields by id: first is the username, second the e-mail, fifth the SMS key, fourth the
        // password, sixth its repeat and seventh the contact phone.
        type(activity, R.id.firstInput, "maria");
        type(activity, R.id.secondInput, "maria@mail.example");
        type(activity, R.id.fifthInput, key);
        type(activity, R.id.fourthInput, "Maria2026");
        type(activity, R.id.sixthInput, "Maria2026");
        type(activity, R.id.seventhInput, "069000002");
        clickText(activity, "Continue");

        waitFor(() -> accounts().length == 1);
        assertEquals("maria", accounts()[0].name);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The server itself accepts the new credentials, so the sign-up was not only stored
        // locally.
        assertEquals(200, login("maria", "Maria2026"));
    }

    @Test
    public void aUserResetsThePasswordWithTheSmsKeyAndSignsInWithTheNewOne() {
        LoginActivity activity = openForm(R.id.forgetButton);
        // the reset form hides the sign-up fields: username, e-mail and contact phone
        assertFalse(activity.findViewById(R.id.firstInput).isShown());
        assertFalse(activity.findViewById(R.id.secondInput).isShown());
        assertFalse(activity.findViewById(R.id.seventhInput).isShown());
        // The tests expect 069000001 to lead to the demo account, as the account name checked
        // below shows.
        String key = requestKey(activity, "069000001");

        type(activity, R.id.fifthInput, key);
        type(activity, R.id.fourthInput, "NewDemo2026");
        type(activity, R.id.sixthInput, "NewDemo2026");
        clickText(activity, "Continue");

        waitFor(() -> accounts().length == 1);
        assertEquals("demo", accounts()[0].name);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // After the reset the old password is refused with 401 and the new one is accepted with
        // 200.
        assertEquals(401, login("demo", "demo1234"));
        assertEquals(200, login("demo", "NewDemo2026"));
    }

    @Test
    public void passwordsThatDifferKeepTheFormAndRegisterNobody() {
        LoginActivity activity = openForm(R.id.registerButton);
        String key = requestKey(activity, "069000002");

        type(activity, R.id.firstInput, "maria");
        type(activity, R.id.fifthInput, key);
        type(activity, R.id.fourthInput, "Maria2026");
        // The two passwords differ only in the last digit (2026 and 2027).
        type(activity, R.id.sixthInput, "Maria2027");
        clickText(activity, "Continue");

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Passwords do not match"));
        assertEquals(0, accounts().length);
        // The 401 shows the server registered nobody, beyond nothing being stored on the device.
        assertEquals(401, login("maria", "Maria2026"));
    }

    /** The login form, then its register or forgotten-password button. */
    private LoginActivity openForm(int button) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The buttons are searched for only once they exist, and thirdInput, the phone field,
        // shows that the form has opened.
        waitFor(() -> activity.findViewById(button) != null);
        activity.findViewById(button).performClick();
        waitFor(() -> activity.findViewById(R.id.thirdInput) != null);
        return activity;
    }

    /** Names the client by phone number, asks for the key and reads it from the operator's SMS. */
    private String requestKey(LoginActivity activity, String phone) {
        type(activity, R.id.thirdInput, phone);
        clickText(activity, "Enter details send");
        // The confirmation text is waited for before the outbox is read, so the SMS is already
        // recorded.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "A code was sent by SMS to " + phone + "."));
        List<String> outbox = server.outbox();
        // Only the last outbox entry is matched, and matches() needs the whole string. For
        // example, "SMS to 069000002: your code is 4821" yields "4821".
        Matcher key = Pattern.compile("SMS to " + phone + ": your code is (\\d+)").matcher(outbox.get(outbox.size() - 1));
        // On failure the message lists the whole outbox.
        assertTrue(outbox.toString(), key.matches());
        return key.group(1);
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void clickText(LoginActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // A text no view shows fails with its own message instead of a NullPointerException below.
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    /** The HTTP status of a sign-in at the operator with this username and password. */
    private int login(String username, String password) {
        try {
            // Only the password is URL-encoded, and the username goes in as it stands. hardware_id
            // and client are fixed values.
            URL url = new URL(server.baseUrl() + "Api/auth/login?login=" + username + "&password="
                    + URLEncoder.encode(password, StandardCharsets.UTF_8) + "&hardware_id=check&client=1");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // setDoOutput and closing the output stream send the POST with an empty body.
            connection.getOutputStream().close();
            // getResponseCode returns 4xx statuses such as 401 without throwing, so refusals come
            // back as numbers.
            int status = connection.getResponseCode();
            connection.disconnect();
            return status;
        } catch (IOException e) {
            // An I/O failure fails the test instead of returning a status.
            throw new AssertionError(e);
        }
    }
}
