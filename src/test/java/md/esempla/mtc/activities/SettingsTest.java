/*
 * Robolectric tests that drive the settings screens of a signed-in user against a stub operator
 * server: changing password, username and email, reading and deleting messages, choosing a
 * language, the FAQ, managing accounts and the About dialog. Each test starts from
 * AppStart.openHome() and reaches later screens by reading the intent the app started, through
 * started or startedIntent, then building that activity with Robolectric. startedIntent drains the
 * application's queue of started activities, so intents it skips are used up. The server and the
 * JVM default locale are per-test state, set up in startServer and put back in stopServer.
 */
package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.AppStart.shown;
import static md.esempla.mtc.Waits.find;
import static md.esempla.mtc.Waits.idle;
import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.Locale;
import java.util.function.Predicate;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.fragments.WebViewFragment;
import md.esempla.mtc.fragments.login.LoginFragment;
import md.esempla.mtc.fragments.mainPages.ChangeFormFragment;
import md.esempla.mtc.fragments.settings.AboutDialog;
import md.esempla.mtc.fragments.settings.MessageDetailFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings (reached from home's settings tab and drawer): credentials, messages, language, FAQ, accounts, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A fresh stub server for each test; tests read its outbox and baseUrl to check what the app
     * sent and loaded.
     */
    private OperatorServer server;
    /**
     * The JVM default locale as it was before the test, kept so stopServer can put it back.
     */
    private Locale locale;

    @Before
    public void startServer() throws Exception {
        // Read before the server or any activity starts, so it holds the default the test began
        // with.
        locale = Locale.getDefault();
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // Putting the default back keeps a locale change made during one test from reaching the
        // next.
        Locale.setDefault(locale);
    }

    @Test
    public void aNewPasswordIsTheOneThatSignsInNextTime() {
        SettingsActivity settings = openSettings(home());
        SecondActivity form = openForm(settings, "Change password");
        // The change form's three fields take different roles by entry: here the current password,
        // the new one and its confirmation.
        fill(form, "demo1234", "secret-2026", "secret-2026");
        click(root(form), "Save");
        // Either outcome counts as saved: the form activity finishing, or some other fragment
        // replacing the change form.
        waitFor(() -> form.isFinishing() || !(shownIn(form) instanceof ChangeFormFragment));

        // the login form (Manage accounts → add an account): the old password is refused, the new one signs in
        LoginActivity login = addAccountLogin(settings);
        // The old password must now be refused with the login error before the new one is tried.
        AppStart.submitLogin(login, "demo", "demo1234");
        waitFor(() -> shows(root(login), "Wrong username or password."));
        AppStart.submitLogin(login, "demo", "secret-2026");
        // started skips any other activities launched meanwhile and waits for home.
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void aNewUsernameIsTheOneThatSignsInNextTime() {
        SettingsActivity settings = openSettings(home());
        SecondActivity form = openForm(settings, "Change username");
        // For a new username the first field takes the name and the second the current password;
        // the third is cleared.
        fill(form, "ion.demo", "demo1234", "");
        click(root(form), "Save");
        waitFor(() -> form.isFinishing() || !(shownIn(form) instanceof ChangeFormFragment));

        LoginActivity login = addAccountLogin(settings);
        AppStart.submitLogin(login, "ion.demo", "demo1234");
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void twoNewPasswordsThatDifferAreNotSent() {
        SecondActivity form = openForm(openSettings(home()), "Change password");
        fill(form, "demo1234", "secret-2026", "secret-2027");
        click(root(form), "Save");

        // The mismatch shows on the confirmation field's layout, and the form stays open because
        // nothing was sent.
        TextInputLayout confirm = form.findViewById(R.id.noteLayout);
        assertEquals("Passwords do not match", String.valueOf(confirm.getError()));
        assertTrue(shownIn(form) instanceof ChangeFormFragment);
    }

    @Test
    public void aNewEmailReachesTheServer() {
        SecondActivity form = openForm(openSettings(home()), "Change email");
        fill(form, "ion@mail.example", "demo1234", "");
        click(root(form), "Save");

        // The outbox holds strings; the wait ends once one of them starts with a mail to the new
        // address.
        waitFor(() -> server.outbox().stream().anyMatch(m -> m.startsWith("Mail to ion@mail.example")));
    }

    @Test
    public void theEmailFormAndAnOpenMessageComeBackWhenAndroidRestoresThem() {
        SettingsActivity settings = openSettings(home());
        SecondActivity form = AppStart.restored(openForm(settings, "Change email"));
        // The form must show the change fragment with a built view again before its fields can be
        // filled.
        waitFor(() -> shownIn(form) instanceof ChangeFormFragment && shownIn(form).getView() != null);
        fill(form, "ion@mail.example", "demo1234", "");
        click(root(form), "Save");
        waitFor(() -> server.outbox().stream().anyMatch(m -> m.startsWith("Mail to ion@mail.example")));

        SettingsActivity message = AppStart.restored(openMessage(settings, "Invoice"));
        waitFor(() -> shows(root(message), "The invoice for November is ready."));
        // The message's positive button must start an ACTION_VIEW intent with the invoice link.
        message.findViewById(R.id.item_positive).performClick();
        Intent browser = startedIntent(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("https://mtc.example/invoices/2026-11", browser.getDataString());
    }

    @Test
    public void openingAnUnreadMessageShowsItAndMarksItRead() {
        SettingsActivity settings = openSettings(home());
        SettingsActivity messages = openMessages(settings);
        waitFor(() -> shows(root(messages), "Invoice") && shows(root(messages), "Welcome"));
        // Unread titles are drawn bold: the style masked with BOLD is nonzero, so both BOLD (1)
        // and BOLD_ITALIC (3) pass, as 1 & 1 and 3 & 1 are both 1.
        assertEquals(Typeface.BOLD, find(root(messages), "Invoice").getTypeface().getStyle() & Typeface.BOLD);

        click(root(messages), "Invoice");
        waitFor(() -> shows(root(messages), "The invoice for November is ready."));
        assertTrue(messages.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MessageDetailFragment));

        // the list, loaded again, shows it read
        SettingsActivity again = openMessages(settings);
        waitFor(() -> shows(root(again), "Invoice"));
        // Zero after the mask means the title is neither BOLD nor BOLD_ITALIC, so it now reads as
        // seen.
        assertEquals(0, find(root(again), "Invoice").getTypeface().getStyle() & Typeface.BOLD);
    }

    @Test
    public void theMessagesAreListedOnceWhenTheScreenComesBack() {
        SettingsActivity settings = openSettings(home());
        // The messages screen is started the way the app starts it, then built from the intent
        // that call produced.
        SettingsActivity.Companion.startWithMessages(settings, settings.getAccount());
        ActivityController<SettingsActivity> messages = Robolectric.buildActivity(SettingsActivity.class, started(SettingsActivity.class)).setup();
        waitFor(() -> shows(root(messages.get()), "Welcome"));

        // back in front, the list is loaded again in place of the old one
        messages.pause().resume();
        // Two seconds of idle time let the list's reload finish after the pause and resume.
        idle(Duration.ofSeconds(2));
        // titled counts matches through nested groups, so 1 means the reload replaced the list; 2
        // would mean the old rows stayed and the new ones were added.
        assertEquals(1, titled(((PreferenceFragmentCompat) shownIn(messages.get())).getPreferenceScreen(), "Welcome"));
    }

    @Test
    public void aMessagesPictureOpensItsLink() {
        SettingsActivity messages = openMessage(openSettings(home()), "Invoice");
        messages.findViewById(R.id.item_positive).performClick();

        Intent browser = startedIntent(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("https://mtc.example/invoices/2026-11", browser.getDataString());
    }

    @Test
    public void aDeletedMessageLeavesTheList() {
        SettingsActivity settings = openSettings(home());
        SettingsActivity messages = openMessage(settings, "Invoice");
        // The close button deletes the message; the wait ends once the detail fragment has left
        // the manager.
        messages.findViewById(R.id.item_close).performClick();
        waitFor(() -> messages.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof MessageDetailFragment));

        SettingsActivity again = openMessages(settings);
        waitFor(() -> shows(root(again), "Welcome"));
        // The list, loaded again from the server, must no longer contain the deleted message.
        assertFalse(shows(root(again), "Invoice"));
    }

    @Test
    public void theChosenLanguageIsKeptAndTheSettingsShowIt() {
        SettingsActivity settings = openSettings(home());
        click(root(settings), "Change language");
        Fragment screen = shownIn(settings);
        waitFor(() -> screen.getChildFragmentManager().findFragmentByTag("Language") != null);
        DialogFragment dialog = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("Language");
        View sheet = dialog.requireDialog().getWindow().getDecorView();
        // The option's label is Romanian's name in Romanian as Locale computes it, so the test
        // does not spell the label itself.
        click(sheet, new Locale("ro").getDisplayLanguage(new Locale("ro")));

        // The choice is stored under default_language in the app's default shared preferences.
        assertEquals("ro", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("default_language", null));
        // Choosing a language restarts the settings activity, which is built here to check its
        // text.
        Intent next = started(SettingsActivity.class);
        SettingsActivity romanian = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        waitFor(() -> shows(root(romanian), "Schimbă parola"));
    }

    @Test
    public void theFaqOpensASectionAndItsAnswerInTheWebView() {
        // Runs the drawer's FAQ item through the menu's action, without opening the drawer.
        drawerItem(home(), R.id.menu_faq);
        SettingsActivity faq = Robolectric.buildActivity(SettingsActivity.class, started(SettingsActivity.class)).setup().get();
        waitFor(() -> shows(root(faq), "Payments") && shows(root(faq), "Roaming"));

        click(root(faq), "Payments");
        waitFor(() -> shows(root(faq), "How do I top up by card?"));
        click(root(faq), "How do I top up by card?");
        waitFor(() -> shownIn(faq) instanceof WebViewFragment);
        WebView web = faq.findViewById(R.id.webView2);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The answer's URL is the stub server's base URL plus the question's path.
        assertEquals(server.baseUrl() + "faq/top-up", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aRemovedAccountLeavesTheDevice() {
        SettingsActivity settings = openSettings(home());
        click(root(settings), "Manage accounts");
        waitFor(() -> shows(root(settings), "demo"));
        // The account's name sits inside its row; the loop climbs ancestors until one holds the
        // row's icon.
        View row = (View) find(root(settings), "demo").getParent();
        while (row.findViewById(R.id.account_item_icon) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.account_item_icon).performClick();

        // The latest dialog shown is the removal confirmation.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> accounts().length == 0);
        // With no account left, the settings screen closes itself.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anAccountAddedFromTheAccountManagerJoinsTheFirstOnTheDevice() {
        SettingsActivity settings = openSettings(home());
        LoginActivity login = addAccountLogin(settings);
        AppStart.submitLogin(login, "elena", "elena1234");

        // A second sign-in from the account manager adds to the one account already on the device.
        waitFor(() -> accounts().length == 2);
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void aboutSharesAndRatesTheAppThroughIntents() {
        MainActivity home = home();
        drawerItem(home, R.id.menu_about);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("About Dialog") != null);
        AboutDialog about = (AboutDialog) home.getSupportFragmentManager().findFragmentByTag("About Dialog");
        waitFor(() -> about.getDialog() != null && about.getDialog().isShowing());

        about.getDialog().findViewById(R.id.about_footer_share_ok_btn).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT carries the ACTION_SEND intent checked
        // below.
        Intent chooser = startedIntent(i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=md.esempla.mtc", share.getStringExtra(Intent.EXTRA_TEXT));

        about.getDialog().findViewById(R.id.about_footer_rate_ok_btn).performClick();
        Intent rate = startedIntent(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        // Rating opens the store's market URI for the app's package.
        assertEquals("market://details?id=md.esempla.mtc", rate.getDataString());
    }

    /** Signs in as demo through the login form and opens home. */
    private static MainActivity home() {
        // Each test's first screen; the signed-in account is the one the other helpers work with.
        return AppStart.openHome();
    }

    /** An item of home's drawer. */
    private static void drawerItem(MainActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
    }

    /** Home's settings tab. */
    /** The login form for another account: Manage accounts → add an account. */
    private static LoginActivity addAccountLogin(SettingsActivity settings) {
        // Opens the account list, then its add entry, which starts the login activity.
        click(root(settings), "Manage accounts");
        waitFor(() -> shows(root(settings), "Nav add account"));
        click(root(settings), "Nav add account");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        // The login activity is ready once it shows its LoginFragment.
        waitFor(() -> shown(login) instanceof LoginFragment);
        return login;
    }

    private static SettingsActivity openSettings(MainActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started(SettingsActivity.class)).setup().get();
        // The settings list counts as loaded once its first entry's title shows.
        waitFor(() -> shows(root(settings), "Change password"));
        return settings;
    }

    /** The messages screen, opened the way the app opens it (SettingsActivity.startWithMessages). */
    private static SettingsActivity openMessages(SettingsActivity settings) {
        // Each call starts and builds a new activity, so a second call reloads the list from the
        // server.
        SettingsActivity.Companion.startWithMessages(settings, settings.getAccount());
        return Robolectric.buildActivity(SettingsActivity.class, started(SettingsActivity.class)).setup().get();
    }

    /** The messages screen showing the message with this title, opened from the list. */
    private static SettingsActivity openMessage(SettingsActivity settings, String title) {
        SettingsActivity messages = openMessages(settings);
        waitFor(() -> shows(root(messages), title));
        // Opens the message from its list row; the wait below needs the detail fragment with a
        // built view.
        click(root(messages), title);
        waitFor(() -> messages.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MessageDetailFragment && f.getView() != null));
        return messages;
    }

    /** A settings entry that opens the change form (SecondActivity with ChangeFormFragment). */
    private static SecondActivity openForm(SettingsActivity settings, String entry) {
        // Clicking the entry starts SecondActivity; the form counts as open once it shows the
        // change fragment.
        click(root(settings), entry);
        SecondActivity form = Robolectric.buildActivity(SecondActivity.class, started(SecondActivity.class)).setup().get();
        waitFor(() -> shownIn(form) instanceof ChangeFormFragment);
        return form;
    }

    /**
     * Sets the three fields in order whatever the entry; an empty string clears a field.
     */
    private static void fill(Activity form, String first, String second, String third) {
        ((EditText) form.findViewById(R.id.nameInput)).setText(first);
        ((EditText) form.findViewById(R.id.valueInput)).setText(second);
        ((EditText) form.findViewById(R.id.noteInput)).setText(third);
    }

    /**
     * Counts preferences with this title through every nested group; for a screen with one match
     * at top level and one inside a category the result is 2.
     */
    private static int titled(PreferenceGroup group, String title) {
        int count = 0;
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            // A null title becomes the string "null" through String.valueOf, so it never matches a
            // real title.
            if (title.contentEquals(String.valueOf(preference.getTitle()))) {
                count++;
            }
            if (preference instanceof PreferenceGroup) {
                count += titled((PreferenceGroup) preference, title);
            }
        }
        return count;
    }

    /**
     * The last fragment in the manager's list that is not a dialog, taken as the screen's content;
     * for [list, language dialog, detail] it is the detail fragment, and null when there is none.
     */
    private static Fragment shownIn(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> !(f instanceof androidx.fragment.app.DialogFragment))
                .reduce((a, b) -> b).orElse(null);
    }

    /**
     * The decor view, so searches take in the whole window.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Clicks the view below the root that shows this text (a preference's row clicks through its parent). */
    private static void click(View root, String text) {
        // find returns the view showing the text; the assertion fails with that text as its
        // message when none does.
        View view = find(root, text);
        assertNotNull(text, view);
        // A preference's text view is not clickable itself, so the loop climbs to the first
        // clickable ancestor, its row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The next started activity of this class (others started meanwhile, like home after a closed screen, are passed over). */
    private static Intent started(Class<?> type) {
        // Implicit intents such as ACTION_VIEW have no component and are skipped, not matched.
        return startedIntent(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    /**
     * Drains the started-activity queue until an intent passes the test; skipped intents are used
     * up and cannot be found by a later call.
     */
    private static Intent startedIntent(Predicate<Intent> wanted) {
        // A one-slot array lets the lambda hand the matching intent out.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // When the queue empties without a match, waitFor lets the app run and asks again.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (wanted.test(intent)) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }
}
