/*
 * Drives the account-page cards of account 1001 (eSIM, One Number, port-a-friend, requests and
 * incidents) in Robolectric against an OperatorServer that is started before each test and stopped
 * after it. Each test taps through the screens, then polls with waitFor until the visible views or
 * the server's records (outbox, tickets) show the expected outcome. The private helpers at the end
 * carry that flow: openAccountPage and openPortAFriend reach the screens, and find, text and click
 * locate fragments, views and clickable rows once they are laid out. lastCode pulls the newest
 * one-time code from the server's outbox so the code dialogs can be answered, and Contacts serves
 * the contact picker's query.
 */
package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.idle;
import static md.esempla.mtc.Waits.parentOf;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import app.binding.SearchBarBinding;
import app.model.types.OptionFeature;
import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.fragments.secondPages.AccountActionDialogFragment;
import md.esempla.mtc.fragments.secondPages.EsimFragment;
import md.esempla.mtc.fragments.secondPages.EsimSettingsFragment;
import md.esempla.mtc.fragments.secondPages.EsimSetupDialogFragment;
import md.esempla.mtc.fragments.secondPages.EsimShareDialog;
import md.esempla.mtc.fragments.secondPages.IssueRequestFragment;
import md.esempla.mtc.fragments.secondPages.PortNumberFragment;
import md.esempla.mtc.fragments.secondPages.PortNumberPickerDialog;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** eSIM, One Number, port-a-friend and support tickets: the account page's cards of account 1001 and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class NumberServicesTest {
    /**
     * A fresh server for every test, set in startServer; lastCode and the assertions read its
     * outbox and tickets, so it must exist before any screen is opened.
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
    public void esimIsReservedWithTheSmsCodeThenMailedAndTheNumberMovedToIt() throws Exception {
        MainActivity home = openAccountPage();
        // no eSIM reserved yet (Account/CheckESIMReserved): the screen offers to reserve one
        SecondActivity second = AppStart.openCard(home, OptionFeature.ESIM);
        // find returns null until the fragment has a view, so this waits for the settings screen
        // to be laid out, not just added.
        waitFor(() -> find(second, EsimSettingsFragment.class) != null);
        // its link to the eSIM page (ESIM/GetESIMTerminal_Redirect?type=esim)
        String terminal = AppStart.openedPage(second, second.findViewById(R.id.esimLink));
        assertTrue(terminal, terminal.contains("<h1>eSIM</h1>"));
        second.findViewById(R.id.activateEsim).performClick();

        // Account/SendOTP: the code goes by SMS; the dialog asks for it and Account/ValidateOTP checks it
        waitFor(() -> find(second, EsimSetupDialogFragment.class) != null && lastCode("esim") != null);
        View dialog = find(second, EsimSetupDialogFragment.class).requireView();
        ((EditText) dialog.findViewById(R.id.input)).setText(lastCode("esim"));
        dialog.findViewById(R.id.positiveBtn).performClick();

        // the reserved eSIM (Account/GetActiveSIMInfo) of 069000001
        View screen = second.getWindow().getDecorView();
        waitFor(() -> find(second, EsimFragment.class) != null && shows(screen, "ESIM-069000001"));

        // Account/SendESIMEmail
        second.findViewById(R.id.mShare).performClick();
        waitFor(() -> find(second, EsimShareDialog.class) != null);
        View mail = find(second, EsimShareDialog.class).requireView();
        ((EditText) mail.findViewById(R.id.item_field)).setText("ion@mail.example");
        mail.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.outbox().contains("Mail to ion@mail.example: the eSIM QR code of 069000001"));

        // Account/ChangeSIM2ESIM moves the number to the eSIM
        second.findViewById(R.id.mSend).performClick();
        waitFor(() -> server.outbox().contains("SMS to 069000001: your number is now on the eSIM"));
    }

    @Test
    public void theEsimScreenRestoredByAndroidStillReservesTheAccountsEsim() {
        // Only the sending of the code is checked here: lastCode turns non-null once the outbox
        // holds an esim code for 069000001 after the tap on the restored screen.
        SecondActivity second = AppStart.restored(AppStart.openCard(openAccountPage(), OptionFeature.ESIM));
        waitFor(() -> find(second, EsimSettingsFragment.class) != null);
        second.findViewById(R.id.activateEsim).performClick();
        waitFor(() -> lastCode("esim") != null);
    }

    @Test
    public void theMoveToTheEsimConfirmedAfterAndroidRestoresTheDialogStillMovesTheNumber() {
        SecondActivity second = AppStart.openCard(openAccountPage(), OptionFeature.ESIM);
        waitFor(() -> find(second, EsimSettingsFragment.class) != null);
        second.findViewById(R.id.activateEsim).performClick();
        waitFor(() -> find(second, EsimSetupDialogFragment.class) != null && lastCode("esim") != null);
        View dialog = find(second, EsimSetupDialogFragment.class).requireView();
        ((EditText) dialog.findViewById(R.id.input)).setText(lastCode("esim"));
        dialog.findViewById(R.id.positiveBtn).performClick();
        waitFor(() -> find(second, EsimFragment.class) != null && shows(second.getWindow().getDecorView(), "ESIM-069000001"));

        // the confirmation of the move, as Android brings it back after ending the app
        second.findViewById(R.id.mMail).performClick();
        waitFor(() -> find(second, AccountActionDialogFragment.class) != null);
        // The confirmation dialog is looked up again in the restored activity, because the dialog
        // fragment found in the old activity belongs to it and not to the new one.
        SecondActivity restored = AppStart.restored(second);
        waitFor(() -> find(restored, AccountActionDialogFragment.class) != null);
        find(restored, AccountActionDialogFragment.class).requireView().findViewById(R.id.button).performClick();
        waitFor(() -> server.outbox().contains("SMS to 069000001: your number is now on the eSIM"));
    }

    @Test
    public void oneNumberShowsItsTariffAndTurnsOnWithTheSmsCode() throws Exception {
        MainActivity home = openAccountPage();
        // Account/CheckSharedNumber
        SecondActivity second = AppStart.openCard(home, OptionFeature.ONE_NUMBER);
        View screen = second.getWindow().getDecorView();
        waitFor(() -> shows(screen, "One Number: the number on a second device, 30 MDL"));

        second.findViewById(R.id.activateShared).performClick();
        // getLatestDialog returns the dialog most recently shown; the cast assumes the tap opened
        // a platform AlertDialog, whose message and positive button are then used.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A code goes by SMS to 069000001.", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The code is sent only after the positive button of the confirmation, so the wait for the
        // code follows that click.
        waitFor(() -> lastCode("shared") != null && find(second, EsimSetupDialogFragment.class) != null);

        // Account/ValidateOTP turns it on; the screen shows the shared number's details
        View dialog = find(second, EsimSetupDialogFragment.class).requireView();
        ((EditText) dialog.findViewById(R.id.input)).setText(lastCode("shared"));
        dialog.findViewById(R.id.positiveBtn).performClick();
        waitFor(() -> find(second, EsimFragment.class) != null && shows(screen, "ESIM-069000001"));
        // its terminal link opens the One Number page (type=shared)
        String terminal = AppStart.openedPage(second, second.findViewById(R.id.mTerminal));
        assertTrue(terminal, terminal.contains("<h1>One Number</h1>"));
    }

    @Test
    public void portAFriendShowsItsBannerAndItsTerms() throws Exception {
        SecondActivity second = openPortAFriend();
        // the banner (Promo/viewPortAFriendBanner) fills the screen's top image
        SearchBarBinding screen = DataBindingUtil.getBinding(find(second, PortNumberFragment.class).requireView());
        ImageView banner = screen.mImage;
        // The drawable stays null until the banner has been loaded into the ImageView.
        waitFor(() -> banner.getDrawable() != null);
        String terms = AppStart.openedPage(second, second.findViewById(R.id.mTitleTerms));
        assertTrue(terms, terms.contains("<h1>Port a friend terms</h1>"));
    }

    @Test
    public void portAFriendTakesANumberFromTheContactsAndListsIt() {
        // the offer (Account/getOptionalPortAFriendServices)
        SecondActivity second = openPortAFriend();

        // the contact picker, answered through its Intent with a contact's phone row
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        second.findViewById(R.id.mScan).performClick();
        Intent pick = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(second).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
        // Gives the picker result time to be handled. Contacts returns "+373 68 555 123" in data1,
        // and the field ends up holding "068555123", so the screen turns the international number
        // into the nine-digit local form.
        idle(Duration.ofMillis(100));
        assertEquals("068555123", ((EditText) second.findViewById(R.id.mInput)).getText().toString());

        // Account/addPortNumber, then the numbers of Account/viewPortNumber
        second.findViewById(R.id.mSubmit).performClick();
        // An emptied input field is the sign that the add request has been handled.
        waitFor(() -> ((EditText) second.findViewById(R.id.mInput)).getText().length() == 0);
        View list = portList(second);
        waitFor(() -> shows(list, "068555123"));
        assertTrue(shows(list, "068123456"));
    }

    @Test
    public void portAFriendRefusesANumberThatIsNotNineDigits() {
        SecondActivity second = openPortAFriend();
        View screen = second.getWindow().getDecorView();

        ((EditText) second.findViewById(R.id.mInput)).setText("68555");
        second.findViewById(R.id.mSubmit).performClick();
        waitFor(() -> shows(screen, "Phone invalid"));

        // nothing was registered: the list still holds the one number
        View list = portList(second);
        // The list loads from the server, so its one existing number is waited for before the
        // refused number is checked as absent.
        waitFor(() -> shows(list, "068123456"));
        assertFalse(shows(list, "68555"));
    }

    @Test
    public void aNumberStillWaitingIsTakenOffThePortList() {
        SecondActivity second = openPortAFriend();
        ((EditText) second.findViewById(R.id.mInput)).setText("068555123");
        second.findViewById(R.id.mSubmit).performClick();
        waitFor(() -> ((EditText) second.findViewById(R.id.mInput)).getText().length() == 0);

        // the action button of the new number's row removes it (Account/deletePortNumber); the list loads again
        View list = portList(second);
        waitFor(() -> shows(list, "068555123"));
        // text finds the TextView whose whole text is "068555123"; its parent is the row, and
        // click walks down that row to the first view with a click listener. getParent returns a
        // ViewParent, which is why click takes an Object.
        assertTrue(click(text(list, "068555123"::contentEquals).getParent()));
        waitFor(() -> !shows(list, "068555123"));
        assertTrue(shows(list, "068123456"));
    }

    @Test
    public void aSentRequestIsListed() {
        MainActivity home = openAccountPage();
        SecondActivity second = AppStart.openCard(home, OptionFeature.REQUESTS);
        View screen = second.getWindow().getDecorView();
        waitFor(() -> find(second, IssueRequestFragment.class) != null && shows(screen, "Call me back"));

        // the form opens, is filled in and sent (account/InsertRequests)
        text(screen, "Call me back"::contentEquals).performClick();
        waitFor(() -> screen.findViewById(R.id.spec_value) != null && screen.findViewById(R.id.spec_value).isShown());
        ((EditText) screen.findViewById(R.id.spec_value)).setText("after 18:00");
        screen.findViewById(R.id.lpIssueBtn).performClick();

        // account/getMyMTCRequests lists it
        Pattern sent = Pattern.compile("Request \\d+: Call me back");
        waitFor(() -> text(screen, t -> sent.matcher(t).matches()) != null);
    }

    @Test
    public void anIncidentIsSentWithAPhotoOfTheProblem() throws Exception {
        SecondActivity second = AppStart.openCard(openAccountPage(), OptionFeature.ISSUES);
        View screen = second.getWindow().getDecorView();
        waitFor(() -> find(second, IssueRequestFragment.class) != null && shows(screen, "No mobile internet"));
        text(screen, "No mobile internet"::contentEquals).performClick();
        waitFor(() -> screen.findViewById(R.id.spec_value) != null && screen.findViewById(R.id.spec_value).isShown());
        ((EditText) screen.findViewById(R.id.spec_value)).setText("Centru");

        // the attach button opens the photo picker (no storage access asked on Android 13+), which answers with a PNG
        Uri photo = Uri.parse("content://com.android.providers.media.photopicker/media/8");
        // An 8 by 8 PNG is registered for the picker URI, so reading that URI through the content
        // resolver yields these bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(second.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        TextView attach = parentOf(screen, "Photo of the problem").findViewById(R.id.spec_attach);
        attach.performClick();
        Intent pick = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The attach field's text turns into a data URL once the picked image has been read and
        // encoded.
        waitFor(() -> attach.getText().toString().startsWith("data:image/jpg;base64,"));

        // account/InsertRequests keeps the photo; account/getMyMTCRequests lists the incident
        screen.findViewById(R.id.lpIssueBtn).performClick();
        Pattern sent = Pattern.compile("Incident \\d+: No mobile internet");
        waitFor(() -> text(screen, t -> sent.matcher(t).matches()) != null);
        // Reads the specs of the first ticket the map yields for account 1001, keyed by each
        // field's label.
        Map<String, String> specs = server.tickets(1001).values().iterator().next();
        assertEquals("Centru", specs.get("Where"));
        String image = specs.get("Photo of the problem");
        assertTrue(image.startsWith("data:image/jpg;base64,"));
        // For the prefix "data:image/jpg;base64," indexOf(',') is 21, so the substring from 22 is
        // the bare Base64. ImageIO.read returns null for bytes it cannot decode, so assertNotNull
        // checks that a real image was stored.
        assertNotNull(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image.substring(image.indexOf(',') + 1)))));
    }

    /** Signs in as demo and opens the page of account 1001 ("My phone"). */
    private static MainActivity openAccountPage() {
        return AppStart.openAccountPage("My phone");
    }

    /** Signs in and opens account 1001's port-a-friend card, once its offer shows. */
    private static SecondActivity openPortAFriend() {
        // Waiting for the offer text means callers can type into the input or tap buttons right
        // away.
        SecondActivity second = AppStart.openCard(openAccountPage(), OptionFeature.PORT_NUMBER);
        waitFor(() -> shows(second.getWindow().getDecorView(), "Port a friend: 10 GB for each number brought"));
        return second;
    }

    /** The screen's action button: the list of the numbers brought (Account/viewPortNumber). */
    private static View portList(SecondActivity second) {
        // Every call clicks the action button again and waits for the PortNumberPickerDialog to
        // have a view; its root view, holding the list rows, is returned.
        second.findViewById(R.id.mActivate).performClick();
        waitFor(() -> find(second, PortNumberPickerDialog.class) != null);
        return find(second, PortNumberPickerDialog.class).requireView();
    }

    /** The code of the last SMS the stand-in sent for this type (esim or shared). */
    private String lastCode(String type) {
        // The type is spliced into the pattern, \d{6} captures exactly six digits, and matches()
        // requires the whole message to fit, so longer messages are ignored.
        Pattern code = Pattern.compile("SMS to 069000001: your " + type + " code is (\\d{6})");
        List<String> outbox = server.outbox();
        // Scans from newest to oldest so the latest code wins. For example, with outbox [esim
        // 123456, shared 654321, esim 111111], lastCode("esim") gives "111111". It returns null
        // when none matches, which the waitFor conditions poll on.
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Matcher m = code.matcher(outbox.get(i));
            if (m.matches()) return m.group(1);
        }
        return null;
    }

    /**
     * Returns the first fragment of the type that already has a view, or null. getFragments lists
     * only the fragments of the activity's own support manager, so fragments nested in other
     * fragments are not searched.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** The first TextView below the view whose text passes the test. */
    private static TextView text(View view, Predicate<String> test) {
        // Depth-first, parent before children. Views that are not shown are skipped, and so are
        // their texts, so hidden rows never match.
        if (view instanceof TextView && view.isShown() && test.test(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the first view below the group that listens to clicks (the row of a list). */
    private static boolean click(Object view) {
        View v = (View) view;
        // Returns performClick's result for the first listening view found in depth-first order,
        // or false when no view in the subtree has a listener.
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The contacts' phone rows as the picker answers them: data1 is the number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded, so Robolectric can serve queries
            // from it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns _id, display_name and data1; the screen reads the number from data1.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "display_name", "data1"});
            cursor.addRow(new Object[] {7, "Vasile", "+373 68 555 123"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
