/*
 * Exercises MainActivity after sign-in: renaming and switching accounts on the account page, the
 * page's buttons, the contact links, the drawer's log out, avatar, tutorial and the remote-config
 * snowfall. Tests that must follow the activity across recreation or pause and resume hold the
 * ActivityController from AppStart.startHome and re-read get(); the others keep one instance.
 * openAccountPage walks from home through the client's row to an account's row and returns the
 * fragment in content_frame once its package text shows. dialogOf waits for a page's child
 * DialogFragment to have a dialog, and results are checked through started intents, view state and
 * the server's records.
 */
package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.parentOf;
import static md.esempla.mtc.Waits.click;
import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import app.model.types.ScreenType;
import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.fragments.mainPages.AccountPageFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main shell after sign-in: the account page's rename and account switch, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Replaced in each test's setup and stopped after it.
     */
    private OperatorServer server;

    @Before
    public void startServer() throws Exception {
        // Each test begins with a newly started server.
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        // Stops the server after every test, including failed ones.
        server.stop();
    }

    @Test
    public void renamingTheAccountShowsTheNewNameAndKeepsItOnTheServer() {
        // The controller is kept, not just the activity, because the rename recreates MainActivity
        // and home.get() then returns the new instance.
        ActivityController<MainActivity> home = AppStart.startHome();
        AccountPageFragment page = openAccountPage(home.get(), "My phone");

        // the edit button beside the account's name asks for a new name
        page.getView().findViewById(R.id.nameButton).performClick();
        // The rename dialog is a child of the account page's fragment manager, under tag
        // EditTextDialog.
        DialogFragment dialog = dialogOf(page, "EditTextDialog");
        View form = dialog.getDialog().getWindow().getDecorView();
        // A click listener on the dialog's button means its form is wired up and ready for input.
        waitFor(() -> form.findViewById(R.id.login_btn).hasOnClickListeners());
        ((EditText) form.findViewById(R.id.emailInput)).setText("Work phone");
        form.findViewById(R.id.login_btn).performClick();
        // Holds the pre-rename instance so that recreation can be detected by identity.
        MainActivity renamed = home.get();

        // the app starts over; opened again from home, the account comes from the server under its new name
        waitFor(() -> home.get() != renamed);
        // On the new instance, the home tab brings back the clients list that openAccountPage
        // starts from.
        home.get().findViewById(R.id.nav_home).performClick();
        // This only succeeds if the account's row now reads "Work phone", which means the name
        // came back from the server.
        AccountPageFragment again = openAccountPage(home.get(), "Work phone");
        assertTrue(shows(again.getView(), "Work phone"));
    }

    @Test
    public void theAccountsNameSwitchesToAnotherAccountOfTheClient() {
        ActivityController<MainActivity> home = AppStart.startHome();
        AccountPageFragment page = openAccountPage(home.get(), "My phone");

        // the account's name lists the client's accounts; choosing one opens its page
        page.getView().findViewById(R.id.accountName).performClick();
        // The account list is a child dialog of the page, tagged "Account Choose".
        DialogFragment dialog = dialogOf(page, "Account Choose");
        View list = dialog.getDialog().getWindow().getDecorView();
        waitFor(() -> shows(list, "Home"));
        // The click goes to the row holding the text, as the other account rows are clicked in
        // these tests.
        click(parentOf(list, "Home"));

        View root = home.get().getWindow().getDecorView();
        // The TV package name marks the Home account's page as loaded.
        waitFor(() -> shows(root, "Home TV + Internet 300"));
        // Switching replaced the fragment instead of refilling the old page.
        assertTrue(currentPage(home.get()) != page);
    }

    @Test
    public void switchingToTheClientOpensTheAccountMadeItsDefault() {
        ActivityController<MainActivity> home = AppStart.startHome();
        // Opens the Home account and waits for its TV package rather than the phone's default
        // "Mobile 150".
        AccountPageFragment page = openAccountPage(home.get(), "Home", "Home TV + Internet 300");

        // the link mark makes the account its client's default
        ImageView mark = page.getView().findViewById(R.id.linkButton);
        // getCreatedFromResId names the resource the drawable came from, which shows the mark's
        // state: ic_linked before the tap and ic_mark_link right after it, without any wait.
        assertEquals(R.drawable.ic_linked, shadowOf(mark.getDrawable()).getCreatedFromResId());
        mark.performClick();
        assertEquals(R.drawable.ic_mark_link, shadowOf(mark.getDrawable()).getCreatedFromResId());

        // from another account's page, switching lists the clients on the device; the chosen one opens on its default
        home.get().findViewById(R.id.nav_home).performClick();
        AccountPageFragment phone = openAccountPage(home.get(), "My phone");
        phone.getView().findViewById(R.id.changeAccountButton).performClick();
        // This dialog, tagged "Account Change", lists the clients on the device rather than the
        // accounts of one client.
        View list = dialogOf(phone, "Account Change").getDialog().getWindow().getDecorView();
        waitFor(() -> shows(list, "Ion Popescu"));
        click(parentOf(list, "Ion Popescu"));
        // Succeeds only once a different account page is shown, and that page shows the TV package
        // of the account made default above.
        waitFor(() -> currentPage(home.get()) != phone && currentPage(home.get()) != null
                && shows(currentPage(home.get()).getView(), "Home TV + Internet 300"));
    }

    @Test
    public void theAccountPagesButtonsOpenItsUnitsItsCurrentInfoItsChallengeAndItsGift() {
        ActivityController<MainActivity> home = AppStart.startHome();
        AccountPageFragment tv = openAccountPage(home.get(), "Home", "Home TV + Internet 300");
        // Clears earlier intents so each getNextStartedActivity below returns the one its click
        // started.
        shadowOf(home.get()).clearNextStartedActivities();

        // the TV account's units block opens the details of its units
        tv.getView().findViewById(R.id.unitsButton).performClick();
        Intent units = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ScreenType.UNITS_DETAILS, units.getSerializableExtra("type_extra"));
        // SecondActivity is built from the intent and must load the TV account's units before the
        // check passes.
        View details = Robolectric.buildActivity(SecondActivity.class, units).setup().get().getWindow().getDecorView();
        waitFor(() -> shows(details, "TV boxes"));

        // the package's panel opens the account's current info
        tv.getView().findViewById(R.id.currentInfo).performClick();
        // The panel only starts an activity; the test checks the screen type it asks for and does
        // not open it.
        assertEquals(ScreenType.CURRENT_INFO, shadowOf(home.get()).getNextStartedActivity().getSerializableExtra("type_extra"));

        // the phone's page opens its monthly challenge; opening the first group of options enables the gift badge; it opens today's scratch card, whose gift is taken
        home.get().findViewById(R.id.nav_home).performClick();
        AccountPageFragment phone = openAccountPage(home.get(), "My phone");
        View challenge = phone.getView().findViewById(R.id.titleText);
        // Before the challenge is opened, the phone's challenge title must already be enabled.
        assertTrue(challenge.isEnabled());
        challenge.performClick();
        assertEquals(ScreenType.CHALLENGE, shadowOf(home.get()).getNextStartedActivity().getSerializableExtra("type_extra"));
        View gift = phone.getView().findViewById(R.id.giftButton);
        // The gift button stays disabled until the first group of options has been opened.
        assertFalse(gift.isEnabled());
        phone.getView().findViewById(R.id.linksButton).performClick();
        waitFor(gift::isEnabled);
        gift.performClick();
        // The gift dialog sits in the activity's fragment manager, not the page's, and the test
        // waits until its view is inflated before pressing its action.
        waitFor(() -> home.get().getSupportFragmentManager().findFragmentByTag("GiftDialog") instanceof DialogFragment
                && ((DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("GiftDialog")).getView() != null);
        ((DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("GiftDialog")).requireView()
                .findViewById(R.id.actionButton).performClick();
        // The server records the gift id once it is taken; the test polls because the request is
        // asynchronous.
        waitFor(() -> server.giftsTaken().contains("G-1001-2"));
    }

    @Test
    public void theContactButtonsOpenTheSupportLines() {
        // One instance is enough here, so only the activity is kept.
        MainActivity home = AppStart.startHome().get();
        home.findViewById(R.id.button_phone).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000000000", dial.getDataString());

        // the chat apps are not installed: their links open in whatever views them
        home.findViewById(R.id.tv_social_telegram).performClick();
        Intent telegram = shadowOf(home).getNextStartedActivity();
        assertEquals("https://t.me/SupportChatBot", telegram.getDataString());
        // A null package means the intent is not tied to one app, so any app able to view the link
        // can open it.
        assertNull(telegram.getPackage());
        home.findViewById(R.id.tv_social_viber).performClick();
        // Viber's link keeps its own scheme and is only checked for its data.
        assertEquals("viber://pa?chatURI=supportchatbot", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void theDrawersLogOutSignsOutToTheLogin() {
        MainActivity home = AppStart.startHome().get();
        View root = home.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ion Popescu"));

        // the drawer's last item signs out: the device forgets the account and the login comes back
        home.openDrawer();
        NavigationView drawer = home.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item's handler, as a tap on it would.
        drawer.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        waitFor(() -> accounts().length == 0);
        // Logging out both finishes the shell and starts the login.
        assertTrue(home.isFinishing());
        assertTrue(started(LoginActivity.class));
    }

    @Test
    public void theDrawersAvatarTakesAPhotoFromTheCamera() {
        MainActivity home = AppStart.startHome().get();
        waitFor(() -> shows(home.getWindow().getDecorView(), "Ion Popescu"));
        // at start the shell asked for the notification permission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // the drawer's header greets the client; its avatar offers the camera or the gallery
        home.openDrawer();
        View header = ((NavigationView) home.findViewById(R.id.navigationView)).getHeaderView(0);
        waitFor(() -> shows(header, "Hello, Ion!") && header.findViewById(R.id.btn_ava).hasOnClickListeners());
        header.findViewById(R.id.btn_ava).performClick();
        // In the avatar's dialog, card_header picks the camera; the gallery test uses
        // card_content.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_header).performClick();

        // the camera (past the notification permission asked at start) takes a photo; it becomes the avatar
        ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
        // Takes started-for-result intents until one is the camera's capture.
        waitFor(() -> (camera[0] = shadowOf(home).getNextStartedActivityForResult()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(camera[0].intent.getAction()));
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The photo is returned in the "data" extra, where a capture without an output uri places
        // its thumbnail.
        shadowOf(home).receiveResult(camera[0].intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ImageView avatar = header.findViewById(R.id.btn_ava);
        // Identity comparison: the avatar must show the very bitmap that was returned.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap() == photo);
    }

    @Test
    public void theDrawersAvatarTakesAPictureFromTheGallery() {
        MainActivity home = AppStart.startHome().get();
        waitFor(() -> shows(home.getWindow().getDecorView(), "Ion Popescu"));
        home.openDrawer();
        View header = ((NavigationView) home.findViewById(R.id.navigationView)).getHeaderView(0);
        waitFor(() -> header.findViewById(R.id.btn_ava).hasOnClickListeners());
        header.findViewById(R.id.btn_ava).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.card_content).performClick();

        // the photo picker hands back the picture's uri; the app decodes it into the avatar
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (picker[0] = shadowOf(home).getNextStartedActivityForResult()) != null
                && MediaStore.ACTION_PICK_IMAGES.equals(picker[0].intent.getAction()));
        // The picker only returns a uri, so the test registers PNG bytes under it for the content
        // resolver to serve when the app opens it.
        Uri picture = Uri.parse("content://com.android.providers.media.photopicker/media/9");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 bitmap compressed to PNG at quality 100 gives bytes for the app to decode.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(home.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(picker[0].intent, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView avatar = header.findViewById(R.id.btn_ava);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 8);
    }

    @Test
    public void theDrawersTutorialShowsHomesFirstTarget() throws Exception {
        // the user has been through home's tutorial before: it does not come up by itself
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("services_showed", true).commit();
        // Starting after the flag was set means any tutorial that appears comes from the drawer.
        MainActivity home = AppStart.startHome().get();
        ViewGroup root = (ViewGroup) home.getWindow().getDecorView();
        // Waits for the additional-accounts panel as well, so the absence check below runs after
        // home has fully loaded.
        waitFor(() -> shows(root, "Ion Popescu") && root.findViewById(R.id.additonalList).isShown());
        // No tap target sits among the decor view's direct children.
        assertTrue(tapTarget(root) == null);

        // the drawer's item shows it again, from its first target
        home.openDrawer();
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.id.menu_tutorial, 0);
        // The tap target is attached asynchronously, so the test waits for it to appear and become
        // visible.
        waitFor(() -> tapTarget(root) != null && tapTarget(root).isVisible());
        // TapTargetView's title is a private field, so reflection is used to read it.
        Field title = TapTargetView.class.getDeclaredField("title");
        title.setAccessible(true);
        // The first target's title must be the services-account tutorial title.
        assertEquals(home.getString(R.string.tutorial_services_account_title), title.get(tapTarget(root)).toString());
    }

    @Test
    public void snowFallsWhenRemoteConfigTurnsItOn() {
        ActivityController<MainActivity> home = AppStart.startHome();
        View snow = home.get().findViewById(R.id.snowfallView);
        // Under the default remote config the snowfall view starts out GONE.
        waitFor(() -> snow.getVisibility() == View.GONE);

        // enable_snow set to true: the next time the shell comes to the front, it snows
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("enable_snow", true));
        // Pausing and resuming the same instance reruns the shell's resume path, which reads the
        // flag again.
        home.pause().resume();
        waitFor(() -> snow.getVisibility() == View.VISIBLE);
    }

    /**
     * Checks only the decor view's direct children and returns the first TapTargetView, or null
     * when none is attached.
     */
    private static TapTargetView tapTarget(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) root.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the app has started this activity since the last look. */
    private static boolean started(Class<?> activity) {
        // Each getNextStartedActivity call removes the intent it returns, so this drains the
        // application's queue; a second call only sees activities started after this one. Intents
        // without a component are skipped.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static DialogFragment dialogOf(Fragment host, String tag) {
        // Waits for both the child fragment and its dialog, because getDialog() stays null until
        // the dialog is created.
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static AccountPageFragment currentPage(MainActivity home) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Null while content_frame holds anything other than an account page, for example during a
        // switch.
        return shown instanceof AccountPageFragment ? (AccountPageFragment) shown : null;
    }

    /** From home, the client's row and then the account's row, as HomeTest goes; returns once the page has loaded. */
    private static AccountPageFragment openAccountPage(MainActivity home, String accountName) {
        // Accounts opened by name alone are expected to load the "Mobile 150" package.
        return openAccountPage(home, accountName, "Mobile 150");
    }

    private static AccountPageFragment openAccountPage(MainActivity home, String accountName, String packageName) {
        View root = home.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ion Popescu"));
        click(parentOf(root, "Ion Popescu"));
        waitFor(() -> shows(root, accountName));
        click(parentOf(root, accountName));
        // Passes once the page is in content_frame and its package text shows, which means the
        // account's data has arrived.
        waitFor(() -> currentPage(home) != null && shows(root, packageName));
        return currentPage(home);
    }
}
