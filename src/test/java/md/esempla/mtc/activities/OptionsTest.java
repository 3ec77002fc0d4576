/*
 * Drives the option screens opened from an account page's feature cards against a local operator
 * server, checking both what each screen shows and what it shows again after a fresh load. Each
 * test calls options(), which opens the account page once into home and then taps a card, leaving
 * the newest SecondActivity in current. Later helpers read current, so a test must open a screen
 * before querying it. Widgets are found by walking the view tree from a visible text up to a
 * clickable parent, a switch or an id. confirm() presses OK on the latest AlertDialog and then
 * idles.
 */
package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import app.binding.CredentialBinding2;
import app.binding.ToolbarFormBinding;
import app.model.types.OptionFeature;
import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The option screens of SecondActivity (AccountOptionsFragment and the screens it opens), from the account page's cards. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /**
     * Started before each test and stopped after it, so every test gets its own server instance.
     */
    private OperatorServer server;
    /** The account page the cards are tapped on. */
    private MainActivity home;
    /** The SecondActivity last opened. */
    private SecondActivity current;

    @Before
    public void startServer() throws Exception {
        // The server must be up before options() signs in and opens the account page.
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        // JUnit runs this after every test, including one that failed.
        server.stop();
    }

    @Test
    public void anAddOnTurnedOnShowsOnAtTheNextLoad() {
        // JUnit makes a new instance per test, so home is still null here and this call also opens
        // the account page.
        View screen = options(OptionFeature.ADD_OPTIONS_FEATURES, "My phone");
        // account 1001's add-ons by group; "Calls" opens its options
        waitFor(() -> shows(screen, "Calls"));
        clickText(screen, "Calls");
        waitFor(() -> shows(screen, "100 extra minutes"));
        // the row's arrow shows the option's details with its monthly charge
        ((View) switchRow(screen, "100 extra minutes").getParent()).findViewById(R.id.arrow_icon).performClick();
        // The arrow opens a plain Dialog, so the details window is the latest shadow dialog.
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(shows(details.getWindow().getDecorView(), "100 extra minutes"));
        // Only checks that 25 occurs somewhere in the message, not how the charge is formatted.
        assertTrue(((TextView) details.findViewById(android.R.id.message)).getText().toString().contains("25"));
        details.dismiss();
        // Precondition: the add-on starts off, so a checked switch later can only come from this
        // toggle.
        assertFalse(switchOf(screen, "100 extra minutes").isChecked());
        // switchRow returns the switch itself; the tap brings up a confirmation that confirm()
        // accepts.
        switchRow(screen, "100 extra minutes").performClick();
        confirm();

        // the next load of the screen shows it on
        View again = options(OptionFeature.ADD_OPTIONS_FEATURES, "My phone");
        waitFor(() -> shows(again, "Calls"));
        clickText(again, "Calls");
        waitFor(() -> shows(again, "100 extra minutes"));
        // again is the window of the screen opened by the second options() call, so the switch
        // reflects state loaded anew.
        assertTrue(switchOf(again, "100 extra minutes").isChecked());
    }

    @Test
    public void anAddOnTurnedOffShowsOffAtTheNextLoad() {
        View screen = options(OptionFeature.ADD_OPTIONS_FEATURES, "My phone");
        waitFor(() -> shows(screen, "Internet"));
        clickText(screen, "Internet");
        waitFor(() -> shows(screen, "Extra 5 GB"));
        // Extra 5 GB starts on for this account, which mirrors the test above.
        assertTrue(switchOf(screen, "Extra 5 GB").isChecked());
        switchRow(screen, "Extra 5 GB").performClick();
        confirm();

        View again = options(OptionFeature.ADD_OPTIONS_FEATURES, "My phone");
        waitFor(() -> shows(again, "Internet"));
        clickText(again, "Internet");
        waitFor(() -> shows(again, "Extra 5 GB"));
        assertFalse(switchOf(again, "Extra 5 GB").isChecked());
    }

    @Test
    public void roamingTurnedOnListsItsPacksAndTheRatesOfACountry() {
        View screen = options(OptionFeature.ROAMING, "My phone");
        // textView needs a visible TextView whose text equals Roaming exactly; the wait ends once
        // the switch row's label is shown.
        waitFor(() -> textView(screen, "Roaming") != null);
        assertFalse(switchOf(screen, "Roaming").isChecked());
        switchRow(screen, "Roaming").performClick();
        confirm();
        // with roaming on, the account's roaming packs are listed
        View list = screen.findViewById(R.id.balanceLayout);
        // Scoped to balanceLayout, so only a Roaming entry inside that list ends the wait.
        waitFor(() -> shows(list, "Roaming"));
        assertTrue(switchOf(screen, "Roaming").isChecked());
        clickText(list, "Roaming");
        waitFor(() -> shows(list, "Roaming Europe 1 GB / 7 days"));

        // the rates: search a country and pick it; its partner networks show
        screen.findViewById(R.id.credentials_action_button).performClick();
        // All three must hold before typing: a latest dialog exists, it is showing, and its window
        // holds an EditText.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        View search = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Typing ita must filter the countries: Italy stays and Turkey disappears before Italy is
        // picked.
        findEditText(search).setText("ita");
        waitFor(() -> shows(search, "Italy") && !shows(search, "Turkey"));
        clickText(search, "Italy");
        // The rates are checked in the activity's window rather than the search dialog's.
        View rates = current.getWindow().getDecorView();
        waitFor(() -> shows(rates, "TIM"));
        assertTrue(shows(rates, "Outgoing call, per minute") && shows(rates, "4.50 MDL"));
    }

    @Test
    public void loyaltyPointsShowWithTheirHistory() {
        View screen = options(OptionFeature.LOYALTY_POINTS, "My phone");
        // account 1001 has 420 points and options to buy with them
        waitFor(() -> shows(screen, "420"));
        clickText(screen, "Internet");
        waitFor(() -> shows(screen, "1 GB for loyalty points"));

        // the history opens in its own screen
        SecondActivity options = current;
        // Clears earlier recorded starts, so getNextStartedActivity returns the intent launched by
        // the history button.
        shadowOf(options).clearNextStartedActivities();
        screen.findViewById(R.id.credentials_action_button).performClick();
        Intent intent = shadowOf(options).getNextStartedActivity();
        // Robolectric records the started intent without launching it, so the test builds and sets
        // up that SecondActivity itself; current is not updated to it.
        View history = Robolectric.buildActivity(SecondActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> shows(history, "Bonus for 12 months"));
        assertTrue(shows(history, "Payment bonus"));
    }

    @Test
    public void anOptionIsBoughtWithLoyaltyPoints() {
        View screen = options(OptionFeature.LOYALTY_POINTS, "My phone");
        waitFor(() -> shows(screen, "420"));
        clickText(screen, "Internet");
        waitFor(() -> shows(screen, "1 GB for loyalty points"));
        // the row's switch buys it for 200 of the 420 points; the next load shows what is left
        rowView(screen, "1 GB for loyalty points", R.id.switch_control).performClick();
        confirm();
        View again = options(OptionFeature.LOYALTY_POINTS, "My phone");
        // 420 - 200 = 220 points left after the purchase.
        waitFor(() -> shows(again, "220"));
    }

    @Test
    public void uTalkTurnedOnChangesItsPassword() {
        View screen = options(OptionFeature.MANAGE_UNITE_TALK, "My phone");
        // Remind pin title is the visible label of the switch row being turned on.
        waitFor(() -> textView(screen, "Remind pin title") != null);
        switchRow(screen, "Remind pin title").performClick();
        confirm();
        // uTalk on: its panel offers the password change
        waitFor(() -> credentialPanel(screen) != null);
        // The secondary button puts a form into content_frame; idle() lets that happen before
        // contentOf reads it.
        credentialPanel(screen).secondaryButton.performClick();
        idle();
        // The inputs hold the current password, the new one and its repeat; the Multiscreen
        // mismatch test shows noteInput is the repeat.
        ToolbarFormBinding form = DataBindingUtil.getBinding(contentOf(current).requireView());
        form.nameInput.setText("utalk01");
        form.valueInput.setText("utalk02");
        form.noteInput.setText("utalk02");
        // titleView acts as the submit control of this form.
        form.titleView.performClick();
        // After submit the panel is searched from current's whole window, not from the old screen
        // view.
        waitFor(() -> credentialPanel(current.getWindow().getDecorView()) != null);

        // the reminder sends the password the server now holds
        credentialPanel(current.getWindow().getDecorView()).actionButton.performClick();
        // Passes once any outbox message ends with the new password, so the server stored utalk02.
        waitFor(() -> server.outbox().stream().anyMatch(m -> m.endsWith("your uTalk password is utalk02")));
    }

    @Test
    public void multiscreenShowsItsCredentialsAndDevices() {
        View screen = options(OptionFeature.MANAGE_MULTISCREEN, "Home");
        // account 1002's Multiscreen login, and its devices one tap away
        waitFor(() -> shows(screen, "c100001.tv"));
        // the eye beside the password copies it
        waitFor(() -> screen.findViewById(R.id.toggle_password) != null);
        screen.findViewById(R.id.toggle_password).performClick();
        ClipboardManager clipboard = (ClipboardManager) current.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is read right after the tap; its first item's text must equal the password
        // exactly.
        assertEquals("tv-2026", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        // Opens the device list; its rows are then searched in current's window.
        clickText(screen, "Multiscreen change devices");
        waitFor(() -> shows(current.getWindow().getDecorView(), "Living room TV"));
        assertTrue(shows(current.getWindow().getDecorView(), "Phone of Ion"));
    }

    @Test
    public void multiscreenDevicesAreSplitBetweenMobilesAndTvs() {
        View screen = options(OptionFeature.MANAGE_MULTISCREEN, "Home");
        // 1002 allows 4 devices: 2 mobile, 1 stationary; the bar moves to 3 stationary, the button sends it
        waitFor(() -> credentialPanel(screen) != null && credentialPanel(screen).container.isShown());
        // Sets the bar to 3 stationary; idle() gives the app time to react before the send button
        // is pressed.
        credentialPanel(screen).seekBar.setProgress(3);
        idle();
        credentialPanel(screen).primaryButton.performClick();
        confirm();

        View again = options(OptionFeature.MANAGE_MULTISCREEN, "Home");
        waitFor(() -> credentialPanel(again) != null && credentialPanel(again).container.isShown());
        // After the reload, titleView shows the mobile count and valueView the stationary one: 4
        // allowed with 3 stationary leaves 1 mobile.
        assertEquals("1", credentialPanel(again).titleView.getText().toString());
        assertEquals("3", credentialPanel(again).valueView.getText().toString());
    }

    @Test
    public void aMultiscreenDeviceIsRemoved() {
        View devices = multiscreenDevices();
        // the device's delete icon, confirmed; the next load lists the other one only
        rowView(devices, "Phone of Ion", R.id.deviceCard).performClick();
        confirm();
        View again = multiscreenDevices();
        // Checks only that this device is gone; the other one is not asserted here.
        assertFalse(shows(again, "Phone of Ion"));
    }

    @Test
    public void theGigabytesOfAnOptionAreSentToAnotherNumber() {
        View screen = options(OptionFeature.ADD_OPTIONS_FEATURES, "My phone");
        waitFor(() -> shows(screen, "Internet"));
        clickText(screen, "Internet");
        waitFor(() -> shows(screen, "Extra 5 GB"));
        // the transfer icon of the 5 GB option (on for 1001) opens the GB transfer
        rowView(screen, "Extra 5 GB", R.id.button_compromise).performClick();
        // The transfer form is a DialogFragment tagged Transfer GB Dialog in current's fragment
        // manager; the wait needs both the fragment and its view.
        androidx.fragment.app.FragmentManager manager = current.getSupportFragmentManager();
        waitFor(() -> manager.findFragmentByTag("Transfer GB Dialog") instanceof androidx.fragment.app.DialogFragment
                && ((androidx.fragment.app.DialogFragment) manager.findFragmentByTag("Transfer GB Dialog")).getView() != null);
        View dialog = ((androidx.fragment.app.DialogFragment) manager.findFragmentByTag("Transfer GB Dialog")).requireView();
        ((EditText) dialog.findViewById(R.id.transfer_gb_view8)).setText("069000002");
        // Sending brings up a confirmation, which is accepted before the server sends the code.
        dialog.findViewById(R.id.send_button).performClick();
        confirm();
        // another client's number: the server holds 1 GB for the code it sends by SMS
        waitFor(() -> server.outbox().stream().anyMatch(m -> m.endsWith("confirms the transfer of 1 GB to 069000002")));
    }

    @Test
    public void aMultiscreenPasswordNotRepeatedIsNotSent() {
        View screen = options(OptionFeature.MANAGE_MULTISCREEN, "Home");
        waitFor(() -> credentialPanel(screen) != null);
        credentialPanel(screen).secondaryButton.performClick();
        idle();
        ToolbarFormBinding form = DataBindingUtil.getBinding(contentOf(current).requireView());
        form.nameInput.setText("tv-2026");
        form.valueInput.setText("tv-2027");
        form.noteInput.setText("tv-2028");
        form.titleView.performClick();
        idle();
        // String.valueOf turns a missing error into the text null, so the assertion also fails
        // when no error was set.
        assertEquals("Passwords do not match", String.valueOf(form.noteLayout.getError()));
        // The form is still the content fragment, so the mismatched password did not leave the
        // form.
        assertTrue(contentOf(current) instanceof md.esempla.mtc.fragments.mainPages.ChangeFormFragment);
    }

    @Test
    public void aFriendsNumberIsReplaced() {
        View screen = options(OptionFeature.FRIENDS_FAMILY, "My phone");
        waitFor(() -> shows(screen, "069000002"));
        clickText(screen, "069000002");
        // Tapping the number opens a dialog whose first EditText takes the replacement.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findEditText(edit).setText("068555111");
        // login_btn is the button that submits the edit dialog.
        edit.findViewById(R.id.login_btn).performClick();
        confirm();
        // the next load shows the new number
        View again = options(OptionFeature.FRIENDS_FAMILY, "My phone");
        waitFor(() -> shows(again, "068555111"));
        // The old number must be gone, not only the new one present.
        assertFalse(shows(again, "069000002"));
    }

    @Test
    public void aTvAccountsSubscriptionsListItsChannels() {
        // the TV account's units block on its page, then its subscriptions
        home = AppStart.openAccountPage("Home");
        // The returned activity becomes current, so the checks below read its window.
        current = AppStart.follow(home, home.findViewById(R.id.unitsButton));
        View units = current.getWindow().getDecorView();
        waitFor(() -> shows(units, "TV boxes"));
        // The expected price line is built from the units_item_price format with 20, so it follows
        // the resource's wording.
        assertTrue(shows(units, current.getString(R.string.units_item_price, "20")));
        clickText(units, "Subscriptions");
        waitFor(() -> shows(current.getWindow().getDecorView(), "Pro TV Chisinau"));
        assertTrue(shows(current.getWindow().getDecorView(), "HBO"));
    }

    @Test
    public void aTvAccountsChannelsComeBackWhenAndroidRestoresTheScreen() {
        home = AppStart.openAccountPage("Home");
        current = AppStart.follow(home, home.findViewById(R.id.unitsButton));
        waitFor(() -> shows(current.getWindow().getDecorView(), "TV boxes"));
        clickText(current.getWindow().getDecorView(), "Subscriptions");
        waitFor(() -> shows(current.getWindow().getDecorView(), "Pro TV Chisinau"));

        // The restored activity is checked without tapping Subscriptions again, so the channel
        // list must come back by itself.
        SecondActivity restored = AppStart.restored(current);
        waitFor(() -> shows(restored.getWindow().getDecorView(), "Pro TV Chisinau"));
    }

    /** Account 1002's Multiscreen devices, as its options screen opens them. */
    private View multiscreenDevices() {
        View screen = options(OptionFeature.MANAGE_MULTISCREEN, "Home");
        waitFor(() -> shows(screen, "c100001.tv"));
        clickText(screen, "Multiscreen change devices");
        // The devices are searched in current's window once the devices screen is open.
        View devices = current.getWindow().getDecorView();
        waitFor(() -> shows(devices, "Living room TV"));
        return devices;
    }

    /** The view with this id in the list row that shows this text. */
    private static View rowView(View root, String text, int id) {
        // Climbs from the visible text to the first ancestor that contains the id; it throws if
        // the text is not shown, because textView then returns null.
        View view = textView(root, text);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        // The control must be visible, not just present in the tree.
        assertTrue(view.findViewById(id).isShown());
        return view.findViewById(id);
    }

    /** Taps the card of the feature on the page of the account with this name, signing in and opening the page the first time. */
    private View options(OptionFeature feature, String accountName) {
        // home is set once per test, so later calls reuse that page even if accountName differs.
        if (home == null) home = AppStart.openAccountPage(accountName);
        // current always points at the screen opened last; contentOf and the window lookups in
        // tests read it.
        current = AppStart.openCard(home, feature);
        return current.getWindow().getDecorView();
    }

    /** Presses OK on the dialog the app shows. */
    private static void confirm() {
        // Waits until the latest dialog is a showing AlertDialog, then presses its positive
        // button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() lets the app act on OK before the caller checks the result.
        idle();
    }

    private static void idle() {
        // Lets the app run for 500 ms through Waits.idle after taps whose effects are not
        // immediate.
        md.esempla.mtc.Waits.idle(java.time.Duration.ofMillis(500));
    }

    private static androidx.fragment.app.Fragment contentOf(SecondActivity activity) {
        // The fragment now in content_frame, or null; used to reach the password form's binding.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The uTalk / Multiscreen credential panel (CredentialBinding2) shown below the root. */
    private static CredentialBinding2 credentialPanel(View view) {
        // Depth-first search for the first visible view bound to CredentialBinding2; returns null
        // if there is none, which the waits in tests rely on.
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof CredentialBinding2 && view.isShown()) return (CredentialBinding2) binding;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CredentialBinding2 found = credentialPanel(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView textView(View view, String text) {
        // Depth-first search for an exact, visible text match, so a hidden view with the same text
        // is skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing this text, or the nearest parent that takes clicks. */
    private static void clickText(View root, String text) {
        View view = textView(root, text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof android.widget.AdapterView)) view = (View) view.getParent();
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            // performItemClick with the row's position reaches the list's item click listener; the
            // id passed is 0.
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        // Every click is followed by idle(), so callers can read its effects at once.
        idle();
    }

    /** The row (item view) that shows this text: the nearest parent holding a switch_control. */
    private static View switchRow(View root, String text) {
        View view = textView(root, text);
        while (view.findViewById(R.id.switch_control) == null) view = (View) view.getParent();
        assertTrue(view.findViewById(R.id.switch_control).isShown());
        return view.findViewById(R.id.switch_control);
    }

    private static CompoundButton switchOf(View root, String text) {
        View view = textView(root, text);
        while (findSwitch(view) == null) view = (View) view.getParent();
        return findSwitch(view);
    }

    private static CompoundButton findSwitch(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CompoundButton found = findSwitch(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText findEditText(View view) {
        // First EditText in depth-first order, whether visible or not.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findById(View root, int id) {
        return root.findViewById(id);
    }
}
