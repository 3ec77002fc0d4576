package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import md.esempla.mtc.R;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: MtcApp and the launcher LoginActivity against the operator's stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private OperatorServer server;

    @Before
    public void startServer() throws Exception {
        server = OperatorServer.start();
        System.setProperty("mtc.api.url", server.baseUrl());
        // A device has an ANDROID_ID; the app sends it as its hardware_id
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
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
        signIn(activity, "demo", "demo1234");

        waitFor(() -> accounts().length == 1);
        assertEquals("demo", accounts()[0].name);
        Intent next = waitForStartedActivity(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordKeepsTheFormAndStoresNoAccount() {
        LoginActivity activity = openLoginForm();
        signIn(activity, "demo", "wrong-password");

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Wrong username or password."));
        assertEquals(0, accounts().length);
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    private LoginActivity openLoginForm() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof LoginFragment);
        return activity;
    }

    private static void signIn(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.emailInput)).setText(username);
        ((EditText) activity.findViewById(R.id.passwordInput)).setText(password);
        ((CheckBox) activity.findViewById(R.id.termsCheckBox)).setChecked(true);
        activity.findViewById(R.id.loginButton).performClick();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static android.accounts.Account[] accounts() {
        return AccountManager.get(RuntimeEnvironment.getApplication())
                .getAccountsByType(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static Fragment shown(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static Intent waitForStartedActivity(LoginActivity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void idle(Duration duration) {
        for (long waited = 0; waited < duration.toMillis(); waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        throw new AssertionError("timed out");
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
