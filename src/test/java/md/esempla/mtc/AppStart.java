package md.esempla.mtc;

import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.waitFor;

import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
}
