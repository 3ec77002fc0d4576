/*
 * Drives LoginActivity, MainActivity and SettingsActivity under Robolectric against an operator
 * server started for each test. The tests cover setting, changing and removing a PIN, unlocking
 * with a PIN, with the password or with a fingerprint, and refusing a wrong PIN. Each flow begins
 * with signIn, which submits the demo credentials on the login form, waits for one stored account
 * and returns the intent the login screen starts next. openSettings builds home from that intent
 * and reaches the settings screen. Screens never launch one another here: each next screen is
 * built from the intent the previous one started (nextStarted). The PIN state is read through the
 * activity's sessionManager, and the tests expect 0 with no PIN, 2 with a PIN and 3 once the
 * fingerprint is enrolled.
 */
package md.esempla.mtc.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.AppStart.shown;
import static md.esempla.mtc.Waits.find;
import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.nextStarted;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.MainActivity;
import md.esempla.mtc.activities.SettingsActivity;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

/** PIN and unlock: the unlock screen of a stored account (UnlockFragment). */
@RunWith(RobolectricTestRunner.class)
public class PinUnlockTest {
    private OperatorServer server;

    /**
     * A new server is started for each test and stopped after it.
     */
    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSignedInUserSetsAPinFromTheSettings() {
        LoginActivity pinScreen = openPinSetUpFromTheSettings();
        // The first hidden field takes the new PIN and the second takes its confirmation.
        typePin(pinScreen, R.id.pinHiddenEdittext1, "2580");
        typePin(pinScreen, R.id.pinHiddenEdittext2, "2580");

        // Two matching entries finish the PIN screen with a toast and store the PIN, so
        // checkPin("2580") holds afterwards.
        waitFor(pinScreen::isFinishing);
        assertEquals("Pin code created", ShadowToast.getTextOfLatestToast());
        assertTrue(pinScreen.sessionManager.checkPin("2580"));
    }

    @Test
    public void twoPinsThatDifferAreNotSaved() {
        LoginActivity pinScreen = openPinSetUpFromTheSettings();
        typePin(pinScreen, R.id.pinHiddenEdittext1, "2580");
        typePin(pinScreen, R.id.pinHiddenEdittext2, "1111");

        // With a mismatch, the test waits for the visible first field to be cleared. The screen
        // stays open on UnlockFragment and no PIN is saved (state 0).
        waitFor(() -> ((EditText) pinScreen.findViewById(R.id.pinFirstEdittext)).getText().length() == 0);
        assertFalse(pinScreen.isFinishing());
        assertTrue(shown(pinScreen) instanceof UnlockFragment);
        assertEquals(0, pinScreen.sessionManager.getPinState());
    }

    @Test
    public void theUserChangesThePinFromTheSettingsAfterTypingTheOldOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent home = signIn(login);
        // The PIN is saved directly rather than through the PIN screen, so that settings offers
        // "Change pin".
        login.sessionManager.savePin("1234");
        SettingsActivity settings = openSettings(home);
        waitFor(() -> shows(settings.getWindow().getDecorView(), "Change pin"));
        click(settings.getWindow().getDecorView(), "Change pin");

        // the old PIN first, then the new one twice
        LoginActivity pinScreen = Robolectric.buildActivity(LoginActivity.class, nextStarted(settings)).setup().get();
        waitFor(() -> shown(pinScreen) instanceof UnlockFragment);
        // The old PIN 1234 goes into the first field. Once it is accepted, the screen switches to
        // creating a new PIN.
        typePin(pinScreen, R.id.pinHiddenEdittext1, "1234");
        waitFor(() -> shows(pinScreen.getWindow().getDecorView(), "Create new pin"));
        typePin(pinScreen, R.id.pinHiddenEdittext1, "5678");
        // The new PIN 5678 is then typed into the first and second fields, as in set-up.
        typePin(pinScreen, R.id.pinHiddenEdittext2, "5678");

        waitFor(pinScreen::isFinishing);
        assertTrue(pinScreen.sessionManager.checkPin("5678"));
    }

    /** Signs in, opens home, its settings tab and the settings' PIN entry: the PIN set-up screen. */
    private LoginActivity openPinSetUpFromTheSettings() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SettingsActivity settings = openSettings(signIn(login));
        click(settings.getWindow().getDecorView(), "Manage pin");
        // Settings started the PIN screen, which is built here from that intent rather than
        // launched.
        Intent pinIntent = nextStarted(settings);

        LoginActivity pinScreen = Robolectric.buildActivity(LoginActivity.class, pinIntent).setup().get();
        waitFor(() -> shown(pinScreen) instanceof UnlockFragment);
        // The same UnlockFragment serves set-up: the test waits both for the fragment and for its
        // "Create new pin" prompt.
        waitFor(() -> shows(pinScreen.getWindow().getDecorView(), "Create new pin"));
        return pinScreen;
    }

    /** Home (from its intent) and its settings tab. */
    private static SettingsActivity openSettings(Intent home) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The bottom navigation's settings tab
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_settings);
        // Picking the settings tab starts SettingsActivity as a new screen instead of swapping a
        // fragment inside home, as the assertion below checks.
        Intent settingsIntent = nextStarted(main);
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        // "Change password" is waited for as a sign that the settings rows are laid out before the
        // caller searches them.
        waitFor(() -> shows(settings.getWindow().getDecorView(), "Change password"));
        return settings;
    }

    @Test
    @Config(qualifiers = "h1000dp") // the settings' PIN entries below the first screenful
    public void aRemovedPinIsNoLongerAskedAtStart() {
        // The account is signed in and given PIN 1234 before settings is opened, so that "Remove
        // PIN" is offered.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent home = signIn(login);
        login.sessionManager.savePin("1234");
        SettingsActivity settings = openSettings(home);
        waitFor(() -> shows(settings.getWindow().getDecorView(), "Remove PIN"));
        click(settings.getWindow().getDecorView(), "Remove PIN");
        // Removing the PIN takes effect at once, so the state is checked without waiting.
        assertEquals(0, login.sessionManager.getPinState());

        // the stored account opens home at start, without its unlock screen
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the PIN removed, a fresh start goes straight to MainActivity.
        Intent next = nextStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h1000dp") // the settings' PIN entries below the first screenful
    public void aPassedFingerprintPromptTurnsOnBiometricUnlockAndTheFingerprintThenUnlocks() {
        // The shadow biometric manager is made to report that authentication is possible, so that
        // settings offers "Enroll fingerprint".
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent home = signIn(login);
        login.sessionManager.savePin("1234");
        SettingsActivity settings = openSettings(home);
        waitFor(() -> shows(settings.getWindow().getDecorView(), "Enroll fingerprint"));
        click(settings.getWindow().getDecorView(), "Enroll fingerprint");

        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // Passing the enrolment prompt raises the PIN state from 2 to 3 and turns the settings
        // entry into "Change auth method".
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitFor(() -> login.sessionManager.getPinState() == 3);
        waitFor(() -> shows(settings.getWindow().getDecorView(), "Change auth method"));

        // at the next start the fingerprint unlocks the account and home opens
        Object enrolment = ShadowBiometricPrompt.getCurrentPrompt();
        // The enrolment prompt is remembered so the wait below only accepts a new prompt raised by
        // the starting LoginActivity.
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null && ShadowBiometricPrompt.getCurrentPrompt() != enrolment);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // (past the notification permission asked at start)
        Intent[] unlocked = new Intent[1];
        // Started intents with no component are skipped until one naming an activity appears. The
        // result goes into a one-slot array because a lambda cannot assign a local variable.
        waitFor(() -> (unlocked[0] = shadowOf(start).getNextStartedActivity()) != null && unlocked[0].getComponent() != null);
        assertEquals(MainActivity.class.getName(), unlocked[0].getComponent().getClassName());

        // signing out from the drawer forgets the fingerprint: the next user's PIN comes without it
        MainActivity main = Robolectric.buildActivity(MainActivity.class, unlocked[0]).setup().get();
        // The drawer's logout item is used, and the test then waits until no account is stored.
        main.openDrawer();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.menu_logout, 0);
        waitFor(() -> accounts().length == 0);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(again);
        again.sessionManager.savePin("5678");
        // After the new sign-in, savePin gives state 2, not 3, so fingerprint unlock did not
        // survive the sign-out.
        assertEquals(2, again.sessionManager.getPinState());
    }

    @Test
    public void theStoredAccountUnlocksWithItsPinAndHomeOpens() {
        // This leaves one stored account with PIN 1234, so a fresh LoginActivity opens on
        // UnlockFragment.
        signInAndSetPin("1234");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof UnlockFragment);
        // The four digits alone unlock the account, with no button pressed, and home is the next
        // screen started.
        typePin(activity, R.id.pinHiddenEdittext1, "1234");

        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aUserWhoForgotThePinUnlocksWithThePasswordAndThePinIsDropped() {
        signInAndSetPin("1234");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof UnlockFragment);
        // the PIN screen's link below the PIN turns to the account's password
        activity.findViewById(R.id.changeId).performClick();
        waitFor(() -> activity.findViewById(R.id.passwordLayout).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.passEdit)).setText("demo1234");
        activity.findViewById(R.id.logInButton).performClick();

        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Unlocking with the password drops the PIN, so the state is back to 0.
        assertEquals(0, activity.sessionManager.getPinState());
    }

    @Test
    public void aWrongPinIsRefusedAndTheUnlockScreenStays() {
        signInAndSetPin("1234");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(activity) instanceof UnlockFragment);
        // 9999 does not match the stored 1234. The test waits for the error text, and the fragment
        // stays with no activity started.
        typePin(activity, R.id.pinHiddenEdittext1, "9999");

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Wrong pin code"));
        assertTrue(shown(activity) instanceof UnlockFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Signs in through the login form; the PIN is set the way the app's PIN screen saves it. */
    private void signInAndSetPin(String pin) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(activity);
        activity.sessionManager.savePin(pin);
    }

    private static Intent signIn(LoginActivity activity) {
        // With no stored account, LoginActivity opens on LoginFragment, which must be in place
        // before submitting.
        waitFor(() -> shown(activity) instanceof LoginFragment);
        AppStart.submitLogin(activity, "demo", "demo1234");
        // Exactly one account must be stored before the next started screen is read.
        waitFor(() -> accounts().length == 1);
        return nextStarted(activity);
    }

    /** Clicks the view below the root that shows this text (a preference's row clicks through its parent). */
    private static void click(View root, String text) {
        // A preference's title text is not clickable itself, so the loop climbs through parents
        // until it reaches a clickable one, such as the row.
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void typePin(LoginActivity activity, int field, String pin) {
        EditText input = activity.findViewById(field);
        // Digits are appended one at a time, so the field sees one text change per digit, as with
        // typing.
        for (char digit : pin.toCharArray()) {
            input.append(String.valueOf(digit));
        }
    }
}
