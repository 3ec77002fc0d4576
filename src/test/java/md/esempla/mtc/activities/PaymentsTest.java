/*
 * Covers paying and transferring after sign-in. Pay-all and the card top-up must open a checkout
 * URL with the right account code and sum, while balance and GB transfers must change what the
 * local server holds, some only after the SMS code is entered. A server is started before each
 * test and stopped after it. Robolectric records started activities instead of running them, so
 * the open helpers clear those records and waitForOpenedUrl reads the next one. Dialog contents
 * are reached through their DialogFragment tags.
 */
package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.fragments.mainPages.AccountPageFragment;
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment;
import md.esempla.mtc.fragments.mainPages.PhoneInputDialog;
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Payments and transfers after sign-in: pay all, top up by card, balance and GB transfers with their SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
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
    public void payAllOpensThePayUrlForWhatTheClientOwes() {
        MainActivity home = openPayAll();
        View root = home.getWindow().getDecorView();
        // the client owes 32.50 (12.50 - 45.00 on its accounts), offered as its sum and the total
        assertTrue(shows(root, "Total: 32.50 MDL"));

        // bt_action sends the pay-all request, which must end in a VIEW intent for the checkout
        // page.
        home.findViewById(R.id.bt_action).performClick();
        Uri page = waitForOpenedUrl();
        // The URL starts at the server's checkout path; its query carries the account code as
        // maaccountcode and the sum as suma.
        assertTrue(page.toString().startsWith(server.baseUrl() + "Api/pay/checkout?"));
        assertEquals("C100001", page.getQueryParameter("maaccountcode"));
        // The sum is sent with two decimals, although the field showed 32.5.
        assertEquals("32.50", page.getQueryParameter("suma"));
    }

    @Test
    public void payAllRefusesASumOverFiveThousand() {
        MainActivity home = openPayAll();
        View root = home.getWindow().getDecorView();
        // The amount field is found by its prefilled text 32.5.
        find(root, EditText.class, "32.5").setText("6000");
        // The total follows the typed amount, formatted with two decimals.
        waitFor(() -> shows(root, "Total: 6000.00 MDL"));

        home.findViewById(R.id.bt_action).performClick();
        // 6000 exceeds the 5000 limit, so the error is shown instead of opening a page.
        waitFor(() -> shows(root, "Ion Popescu: the sum must be at most 5000 MDL"));
        // No URL opened: the start queue that openPayAll cleared is still empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void topUpByCardOpensThePayUrlForTheAmountTyped() {
        MainActivity home = openAccountPage();
        // the client owes 45.00; a card payment is at least 50
        View dialog = openTopUp(home);

        ((EditText) dialog.findViewById(R.id.attach_two)).setText("120");
        // The label follows the field without decimals, while the URL below carries 120.00.
        waitFor(() -> shows(dialog, "To pay: 120 MDL"));
        dialog.findViewById(R.id.submit_button).performClick();
        Uri payPage = waitForOpenedUrl();
        assertTrue(payPage.toString().startsWith(server.baseUrl() + "Api/pay/checkout?"));
        assertEquals("C100001", payPage.getQueryParameter("maaccountcode"));
        assertEquals("120.00", payPage.getQueryParameter("suma"));
        // the dialog closes once the pay page opened
        waitFor(() -> find(accountPage(home).getChildFragmentManager(), PaymentDialogFragment.class) == null);
    }

    @Test
    public void topUpByCardRefusesLessThanFifty() {
        MainActivity home = openAccountPage();
        View dialog = openTopUp(home);

        ((EditText) dialog.findViewById(R.id.attach_two)).setText("20");
        dialog.findViewById(R.id.submit_button).performClick();
        waitFor(() -> shows(dialog, "The sum must be at least 50 MDL"));
        // Refused before any page opened: the start queue cleared in openAccountPage is still
        // empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void topUpByCardForAnotherContractPaysThatContract() {
        MainActivity home = openAccountPage();
        View dialog = openTopUp(home);

        // another sum: by contract, not by phone number
        dialog.findViewById(R.id.rl_custom).performClick();
        dialog.findViewById(R.id.radio_account).performClick();
        // The contract choice shows the Contract term label.
        assertTrue(shows(dialog, "Contract term"));
        ((EditText) dialog.findViewById(R.id.second_section_toggle_local_field_container)).setText("C100002");
        // help_text starts the lookup of the typed contract; the owner's name showing means it was
        // found.
        dialog.findViewById(R.id.help_text).performClick();
        waitFor(() -> shows(dialog, "Maria Rusu"));
        ((EditText) dialog.findViewById(R.id.attach_two)).setText("100");
        dialog.findViewById(R.id.submit_button).performClick();

        Uri payPage = waitForOpenedUrl();
        assertEquals("C100002", payPage.getQueryParameter("maaccountcode"));
        assertEquals("100.00", payPage.getQueryParameter("suma"));
    }

    @Test
    public void balanceTransferToTheClientsOtherAccountMovesTheMoneyAndAsksForARating() {
        MainActivity home = openAccountPage();
        // The transfer dialog lives in the activity's fragment manager under Payment Dialog, while
        // the top-up dialog uses the same tag under the account page's child manager.
        home.findViewById(R.id.cardEighteen).performClick();
        View dialog = dialogView(home.getSupportFragmentManager(), "Payment Dialog");

        // the receiver by phone number: account 1002 of the same client
        ((EditText) dialog.findViewById(R.id.otp_text)).setText("022000001");
        // verify_button looks up the receiver by the typed number.
        dialog.findViewById(R.id.verify_button).performClick();
        waitFor(() -> shows(dialog, "Ion Popescu"));
        ((EditText) dialog.findViewById(R.id.username_edit)).setText("10");
        // No SMS code is needed within the same client; the rating dialog tagged New Feedback
        // marks success.
        dialog.findViewById(R.id.send_button).performClick();

        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("New Feedback") instanceof RatingDialogFragment);
        // 12.50 - 10 = 2.50 on 1001 and -45.00 + 10 = -35.00 on 1002, compared within 0.001.
        assertEquals(2.50, server.balance(1001), 0.001);
        assertEquals(-35.00, server.balance(1002), 0.001);
    }

    @Test
    public void balanceTransferRestoredByAndroidStillFindsTheReceiver() {
        MainActivity home = openAccountPage();
        home.findViewById(R.id.cardEighteen).performClick();
        // Only waits for the dialog to show before the restore.
        dialogView(home.getSupportFragmentManager(), "Payment Dialog");

        MainActivity restored = AppStart.restored(home);
        // The restored activity's fragment manager must hold the dialog again under the same tag.
        View dialog = dialogView(restored.getSupportFragmentManager(), "Payment Dialog");
        ((EditText) dialog.findViewById(R.id.otp_text)).setText("022000001");
        dialog.findViewById(R.id.verify_button).performClick();
        waitFor(() -> shows(dialog, "Ion Popescu"));
    }

    @Test
    public void balanceTransferFindsTheReceiverByContractOncePicked() {
        MainActivity home = openAccountPage();
        home.findViewById(R.id.cardEighteen).performClick();
        View dialog = dialogView(home.getSupportFragmentManager(), "Payment Dialog");
        // cont_radio switches the receiver lookup from phone number to contract.
        dialog.findViewById(R.id.cont_radio).performClick();
        assertTrue(shows(dialog, "Top up cont"));

        ((EditText) dialog.findViewById(R.id.otp_text)).setText("C100002");
        dialog.findViewById(R.id.verify_button).performClick();
        waitFor(() -> shows(dialog, "Maria Rusu"));
    }

    @Test
    public void balanceTransferToAnotherClientIsDoneWithTheSmsCode() {
        MainActivity home = openAccountPage();
        home.findViewById(R.id.cardEighteen).performClick();
        View dialog = dialogView(home.getSupportFragmentManager(), "Payment Dialog");
        ((EditText) dialog.findViewById(R.id.otp_text)).setText("069000002");
        dialog.findViewById(R.id.verify_button).performClick();
        waitFor(() -> shows(dialog, "Maria Rusu"));
        ((EditText) dialog.findViewById(R.id.username_edit)).setText("5");
        dialog.findViewById(R.id.send_button).performClick();

        // held: the code goes by SMS and the code dialog opens
        enterSmsCode(home);
        // 12.50 - 5 = 7.50 left on 1001 once the code is confirmed.
        assertEquals(7.50, server.balance(1001), 0.001);
        assertEquals(10.00, server.balance(2001), 0.001);
    }

    @Test
    public void gigabytesGoToAnotherNumberWithTheSmsCodeAndShowInTheHistory() {
        MainActivity home = openAccountPage();
        // cardNineteen opens the GB transfer dialog in the activity's fragment manager.
        home.findViewById(R.id.cardNineteen).performClick();
        View dialog = dialogView(home.getSupportFragmentManager(), "Transfer GB Dialog");
        ((EditText) dialog.findViewById(R.id.transfer_gb_view8)).setText("069000002");
        dialog.findViewById(R.id.verify_button).performClick();
        // send_button brings up a confirmation, which is accepted below.
        dialog.findViewById(R.id.send_button).performClick();
        // confirm 1 GB to that number
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        enterSmsCode(home);
        // remind_button opens the GB history as a separate dialog.
        dialog.findViewById(R.id.remind_button).performClick();
        View history = dialogView(home.getSupportFragmentManager(), "History GB Dialog");
        waitFor(() -> shows(history, "1 GB"));
        assertTrue(shows(history, "069000002"));
    }

    /** Types the code the stand-in sent by SMS into the code dialog and confirms it; returns once it closed. */
    private void enterSmsCode(MainActivity home) {
        // The code dialog is found by type, and its own tag is then used to reach its window.
        waitFor(() -> find(home.getSupportFragmentManager(), PhoneInputDialog.class) != null);
        PhoneInputDialog codeDialog = find(home.getSupportFragmentManager(), PhoneInputDialog.class);
        View view = dialogView(home.getSupportFragmentManager(), codeDialog.getTag());
        // The code comes from the newest outbox message.
        String sms = server.outbox().get(server.outbox().size() - 1);
        // Keeps only the digits after code; if the message has no such part, replaceAll leaves it
        // unchanged and the whole message is typed.
        String code = sms.replaceAll(".*code (\\d+).*", "$1");
        ((EditText) view.findViewById(R.id.input_edit)).setText(code);
        view.findViewById(R.id.btn_confirm).performClick();
        // Returns only after the dialog is removed, so balances read afterwards reflect the
        // confirmed transfer.
        waitFor(() -> !codeDialog.isAdded());
    }

    private MainActivity openPayAll() {
        MainActivity home = AppStart.openHome();
        View root = home.getWindow().getDecorView();
        // the bottom navigation's payments tab (the build has no menu resource for its items)
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_payments));
        // Waits for the account code and for the amount field prefilled with 32.5.
        waitFor(() -> shows(root, "C100001") && find(root, EditText.class, "32.5") != null);
        // Clears the starts recorded so far, so the next recorded start is the pay URL.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** Home, the client's row, then account 1001's row: its page, filled from the server. */
    private MainActivity openAccountPage() {
        MainActivity home = AppStart.openAccountPage("My phone");
        // Same clearing as in openPayAll, so waitForOpenedUrl and the empty-queue checks see only
        // later starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** The account page's pay button: the card top-up dialog, once it asks for the least sum (50). */
    private static View openTopUp(MainActivity home) {
        home.findViewById(R.id.payButton).performClick();
        View dialog = dialogView(accountPage(home).getChildFragmentManager(), "Payment Dialog");
        // 50 is the least sum and is shown before anything is typed.
        waitFor(() -> shows(dialog, "To pay: 50 MDL"));
        return dialog;
    }

    private static AccountPageFragment accountPage(MainActivity home) {
        // The account page is looked up by type among the activity's fragments.
        return find(home.getSupportFragmentManager(), AccountPageFragment.class);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Only the manager's own fragments are scanned, not nested ones; this is why the top-up
        // dialog is looked up through the account page's child manager.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The window of the dialog fragment shown under this tag, once it is shown. */
    private static View dialogView(FragmentManager manager, String tag) {
        // All three must hold: the fragment is a DialogFragment, its dialog exists, and its view
        // is created; otherwise the decor view below could not be read.
        waitFor(() -> manager.findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog() != null
                && ((DialogFragment) manager.findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) manager.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private static Uri waitForOpenedUrl() {
        // A one-element array lets the lambda keep the intent it found, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Opening the page must be an ACTION_VIEW intent whose data is the URL.
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        return started[0].getData();
    }

    /** The first view of this type below the root that shows this text. */
    private static <T extends TextView> T find(View view, Class<T> type, String text) {
        // Matches exact text only; unlike the text lookup in the options tests, visibility is not
        // checked.
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText())) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
