package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.find;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.nextStarted;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import app.binding.TransactionCardBinding;
import app.model.types.OptionFeature;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;
import md.esempla.mtc.R;
import md.esempla.mtc.AppStart;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The billing screens of SecondActivity, opened from the account page's cards for a signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class BillingScreensTest {
    /**
     * Set by startServer before each test and stopped by stopServer after it, so no test sees
     * another's server or its changed data.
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

    /**
     * The package panel of "My phone" opens the current info, which shows the previous calendar
     * month's invoice with its lines, their sums and the billing period.
     */
    @Test
    public void currentInfoShowsTheLastInvoice() {
        SecondActivity activity = currentInfo("My phone");
        View screen = activity.getWindow().getDecorView();
        // account 1001's last invoice: the fee and one extra line, already paid
        waitFor(() -> shows(screen, "Monthly fee Mobile 150"));
        assertTrue(shows(screen, "150.00 MDL"));
        assertTrue(shows(screen, "Calls outside the package"));
        assertTrue(shows(screen, "4.50 MDL"));
        assertTrue(shows(screen, "0.00"));
        // the month that invoice bills
        YearMonth month = YearMonth.now().minusMonths(1);
        // The period is written as day.month.year with two-digit day and month, from the month's
        // first day to its last. For a 30-day month that reads "01.MM.yyyy - 30.MM.yyyy". It is
        // then passed through the R.string.info_period format.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        assertTrue(shows(screen, activity.getString(R.string.info_period, month.atDay(1).format(day) + " - " + month.atEndOfMonth().format(day))));
    }

    /**
     * The current info's pay button (btn_call) opens the "Payment Dialog", and its submit starts
     * an ACTION_VIEW whose query carries the account code and the amount.
     */
    @Test
    public void currentInfosPayButtonTopsUpTheAccountByCard() {
        SecondActivity activity = currentInfo("My phone");
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Monthly fee Mobile 150"));
        // Empties the application's queue of started activities first, so the poll below can only
        // find an Intent started by this payment.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.findViewById(R.id.btn_call).performClick();

        // the card payment of the client's balance (it owes 32.50; a card payment is at least 50)
        View dialog = paymentDialog(activity);
        // The submit button is disabled until the dialog is ready; it is clicked only once it
        // turns enabled.
        waitFor(() -> dialog.findViewById(R.id.submit_button).isEnabled());
        dialog.findViewById(R.id.submit_button).performClick();
        // A one-element array lets the lambda store the Intent it finds, since a lambda can only
        // capture effectively final locals. getNextStartedActivity removes the Intent from the
        // queue, so it must be kept the first time it is seen.
        Intent[] page = new Intent[1];
        waitFor(() -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertEquals("C100001", page[0].getData().getQueryParameter("maaccountcode"));
        assertEquals("50.00", page[0].getData().getQueryParameter("suma"));
    }

    /**
     * Work phone's invoice button (btn_debet) opens the chart screen, whose accountTopUp button
     * opens the same card payment dialog with the amount to pay.
     */
    @Test
    public void invoiceChartsTopUpOffersTheCardPayment() {
        SecondActivity info = currentInfo("Work phone");
        waitFor(() -> shows(info.getWindow().getDecorView(), "Monthly fee Mobile 50"));
        SecondActivity chart = AppStart.follow(info, info.findViewById(R.id.btn_debet));
        waitFor(() -> shows(chart.getWindow().getDecorView(), "Calls outside the package"));
        chart.findViewById(R.id.accountTopUp).performClick();

        View dialog = paymentDialog(chart);
        waitFor(() -> shows(dialog, "To pay: 50 MDL"));
    }

    /** The card top-up dialog the screen's fragment shows, once it is up. */
    private static View paymentDialog(SecondActivity activity) {
        androidx.fragment.app.Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> screen.getChildFragmentManager().findFragmentByTag("Payment Dialog") instanceof androidx.fragment.app.DialogFragment
                && ((androidx.fragment.app.DialogFragment) screen.getChildFragmentManager().findFragmentByTag("Payment Dialog")).getView() != null);
        return ((androidx.fragment.app.DialogFragment) screen.getChildFragmentManager().findFragmentByTag("Payment Dialog")).requireView();
    }

    /**
     * Each screen is saved and rebuilt as a new activity, and must then show its data again. For
     * the current info, its open payment dialog must come back as well.
     */
    @Test
    public void theAccountsScreensComeBackWithTheirDataWhenAndroidRestoresThem() {
        // Android may end the app in the background and bring its screens back, each a new one
        MainActivity home = AppStart.openAccountPage("My phone");
        SecondActivity info = AppStart.follow(home, home.findViewById(R.id.currentInfo));
        waitFor(() -> shows(info.getWindow().getDecorView(), "Monthly fee Mobile 150"));
        // The dialog is opened before the save, so the rebuilt info must bring back a dialog that
        // paymentDialog can find and whose submit button becomes enabled.
        info.findViewById(R.id.btn_call).performClick();
        paymentDialog(info);
        SecondActivity restoredInfo = AppStart.restored(info);
        waitFor(() -> shows(restoredInfo.getWindow().getDecorView(), "Monthly fee Mobile 150"));
        View dialog = paymentDialog(restoredInfo);
        waitFor(() -> dialog.findViewById(R.id.submit_button).isEnabled());

        SecondActivity transactions = AppStart.restored(AppStart.openCard(home, OptionFeature.LAST_TRANSACTIONS));
        waitFor(() -> shows(transactions.getWindow().getDecorView(), "Victoriabank"));
        SecondActivity statistics = AppStart.restored(AppStart.openCard(home, OptionFeature.STATISTIC));
        // The statistics screen labels a month in YearMonth's year-month form, as toString gives
        // it.
        waitFor(() -> shows(statistics.getWindow().getDecorView(), YearMonth.now().minusMonths(1).toString()));
        SecondActivity installments = AppStart.restored(AppStart.openCard(home, OptionFeature.INSTALLMENTS));
        waitFor(() -> shows(installments.getWindow().getDecorView(), "Phone A52 128GB"));
        SecondActivity documents = AppStart.restored(AppStart.openCard(home, OptionFeature.DOCUMENTS));
        waitFor(() -> shows(documents.getWindow().getDecorView(), "Service contract"));
    }

    /**
     * Account 1001's payments, each shown in a row of the transactions list.
     */
    @Test
    public void lastTransactionsListTheAccountsPayments() {
        SecondActivity activity = open("My phone", OptionFeature.LAST_TRANSACTIONS);
        View screen = activity.getWindow().getDecorView();
        // account 1001's payments: 150 by card (maib), 100 at a terminal (Paynet), 60 by card (Victoriabank)
        waitFor(() -> shows(screen, "Victoriabank"));
        // Payment sums print with one decimal ("60.0 MDL"), unlike the invoice sums on the current
        // info ("150.00 MDL").
        assertTrue(shows(screen, "60.0 MDL"));
        assertTrue(shows(screen, "Terminal"));
        assertTrue(shows(screen, "Paynet"));
        assertTrue(shows(screen, "150.0 MDL"));
        // the sum stands in the row's amount field, not in its date's
        View amount = find(screen, "60.0 MDL");
        View row = amount;
        // Walks up from the text to the nearest view that has a data binding, which is the root of
        // its row. getBinding gives null for any view that is not the root of a binding.
        while (DataBindingUtil.getBinding(row) == null) {
            row = (View) row.getParent();
        }
        // Checks that it is the same view object as the binding's amountView, not just some view
        // with equal text.
        assertSame(amount, ((TransactionCardBinding) DataBindingUtil.getBinding(row)).amountView);
    }

    /**
     * Remaining units are reached through a push (unitsByPush). Each line shows what is left and
     * the package's total.
     */
    @Test
    public void remainingUnitsShowWhatIsLeftOfThePackage() {
        SecondActivity activity = unitsByPush();
        View screen = activity.getWindow().getDecorView();
        // account 1001: 300 of 500 minutes, 80 of 100 SMS and 7.5 of 20 GB (in MB) left
        waitFor(() -> shows(screen, "Minutes in all networks"));
        assertTrue(shows(screen, "300"));
        assertTrue(shows(screen, "500"));
        assertTrue(shows(screen, "SMS"));
        assertTrue(shows(screen, "80"));
        assertTrue(shows(screen, "100"));
        assertTrue(shows(screen, "Mobile internet"));
        // The internet line is in MB, at 1024 MB per GB: 7.5 × 1024 = 7680 left and 20 × 1024 =
        // 20480 in all.
        assertTrue(shows(screen, "7680"));
        assertTrue(shows(screen, "20480"));
    }

    /**
     * 1001's remaining units: a mobile account's page has no view that opens them; a push of type 6
     * does, tapped and unlocked.
     */
    private static SecondActivity unitsByPush() {
        // Signs in first, so the app already holds the demo account when the push arrives and its
        // tap is handled.
        AppStart.signInAsDemo();
        // Delivers one push by building PushMessageService with a RECEIVE Intent whose extras
        // carry the title, content, client, account and type. startCommand(0, 1) hands that Intent
        // to the service.
        Robolectric.buildService(md.esempla.mtc.core.PushMessageService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Units").putExtra("content", "Your units").putExtra("client_id", "1")
                .putExtra("account_id", "1001").putExtra("type", "6")).create().startCommand(0, 1);
        android.app.NotificationManager notifications = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification is fetched under id 1001, the same number as the push's account_id.
        // getSavedIntent gives the Intent that its contentIntent PendingIntent wraps, the one a
        // tap would send.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(1001).contentIntent).getSavedIntent();
        // The tap opens LoginActivity. The activity it starts next is built as SecondActivity, the
        // units screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();
        return Robolectric.buildActivity(SecondActivity.class, nextStarted(login)).setup().get();
    }

    /**
     * The invoice chart of account 1003 draws one pie slice per invoice line.
     */
    @Test
    public void invoiceChartDrawsTheLastInvoicesLines() {
        // from the current info, the invoice button opens the chart of the last invoice
        SecondActivity info = currentInfo("Work phone");
        waitFor(() -> shows(info.getWindow().getDecorView(), "Monthly fee Mobile 50"));
        SecondActivity activity = AppStart.follow(info, info.findViewById(R.id.btn_debet));
        View screen = activity.getWindow().getDecorView();
        // account 1003's last invoice: 50.00 fee and 4.50 of calls, slices in the lines' colors
        waitFor(() -> shows(screen, "Calls outside the package"));
        PieChart chart = activity.findViewById(R.id.chart);
        PieDataSet slices = (PieDataSet) chart.getData().getDataSets().get(0);
        assertEquals(2, slices.getEntryCount());
        // Slices are percentages of the invoice total 50 + 4.5 = 54.5. The fee gives 50 × 100 /
        // 54.5 ≈ 91.74 and the calls 4.5 × 100 / 54.5 ≈ 8.26, each checked to within 0.01.
        assertEquals(50 * 100 / 54.5f, slices.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(4.5f * 100 / 54.5f, slices.getEntryForIndex(1).getY(), 0.01f);
        assertEquals(Color.parseColor("#E53935"), slices.getColor(0));
        assertEquals(Color.parseColor("#1E88E5"), slices.getColor(1));
    }

    /**
     * The statistics screen shows one invoiced month at a time, with its total and a bar chart of
     * its lines.
     */
    @Test
    public void statisticsStepThroughTheInvoicedMonths() {
        SecondActivity activity = open("My phone", OptionFeature.STATISTIC);
        View screen = activity.getWindow().getDecorView();
        // account 1001, last month: 150.00 fee + 4.50 calls; the month before: 150.00 + 7.50;
        // the toolbar's icons step back and forth
        String lastMonth = YearMonth.now().minusMonths(1).toString();
        waitFor(() -> shows(screen, lastMonth));
        // Last month's total: 150.00 fee + 4.50 calls = 154.50.
        assertTrue(shows(screen, "154.50"));
        BarChart chart = activity.findViewById(R.id.chart);
        // Entry index 1 of the first data set is the calls line, 4.5, the second bar after the
        // fee.
        assertEquals(4.5f, chart.getData().getDataSets().get(0).getEntryForIndex(1).getY(), 0.001f);
        // actionIcon steps back one month. The month before totals 150.00 + 7.50 = 157.50.
        activity.findViewById(R.id.actionIcon).performClick();
        assertTrue(shows(screen, YearMonth.now().minusMonths(2).toString()));
        assertTrue(shows(screen, "157.50"));
        // infoIcon steps forward again, back to last month.
        activity.findViewById(R.id.infoIcon).performClick();
        assertTrue(shows(screen, lastMonth));
    }

    /**
     * Package change on "My phone": its current Mobile 150 and the offered Mobile 250 are both
     * listed. Asking for a change and then cancelling it both go through the confirmation dialog.
     */
    @Test
    public void packageChangeIsAskedAndCancelled() {
        SecondActivity activity = open("My phone", OptionFeature.UPGRADE_PACKAGE);
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Mobile 250"));
        assertTrue(shows(screen, "Mobile 150"));
        // change to Mobile 250: accept the terms; the next load shows the change asked
        packageButton(screen, "Mobile 250").performClick();
        confirm();
        // The change takes effect on the first day of next month, written day.month.year. The card
        // shows it as "Changes on" followed by that date.
        String billing = LocalDate.now().withDayOfMonth(1).plusMonths(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        waitFor(() -> shows(screen, "Changes on " + billing));
        // its button now cancels the change
        packageButton(screen, "Mobile 250").performClick();
        confirm();
        // After the cancel, the change notice goes away but the Mobile 250 card stays listed.
        waitFor(() -> !shows(screen, "Changes on " + billing));
        assertTrue(shows(screen, "Mobile 250"));
    }

    @Test
    public void packageChangeWaitsForTheTerms() throws Exception {
        SecondActivity activity = open("My phone", OptionFeature.UPGRADE_PACKAGE);
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Mobile 250"));
        packageButton(screen, "Mobile 250").performClick();
        // The latest dialog is the confirmation that the package card's button just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // the terms are not accepted: the change can't be confirmed
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // the dialog's link opens them (account/UpdatePackageTerms)
        String terms = AppStart.openedPage(activity, dialog.findViewById(R.id.link));
        // The page HTML is the assertion message, so a failure prints what was actually loaded.
        assertTrue(terms, terms.contains("<h1>Package change terms</h1>"));
    }

    /**
     * Opening the phone installment shows its paid and remaining sums and a list of its rates that
     * grows five at a time.
     */
    @Test
    public void installmentOpensWithItsRates() {
        SecondActivity activity = open("My phone", OptionFeature.INSTALLMENTS);
        View screen = activity.getWindow().getDecorView();
        // account 1001 pays a phone: 12 rates of 320, 4 paid
        waitFor(() -> shows(screen, "Phone A52 128GB"));
        tapRow(screen, "Phone A52 128GB");
        // Paid: 4 × 320 = 1280.00. Still to pay: (12 − 4) × 320 = 3840.00.
        waitFor(() -> shows(screen, "1280.00"));
        assertTrue(shows(screen, "3840.00"));
        // its rates show five at a time
        RecyclerView rates = activity.findViewById(R.id.recyclerView);
        assertEquals(5, rates.getAdapter().getItemCount());
        // btn_replenish loads the next five rates, so the list grows from 5 to 10 items.
        activity.findViewById(R.id.btn_replenish).performClick();
        waitFor(() -> rates.getAdapter().getItemCount() == 10);
        // the toolbar's back arrow returns to the list
        activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView().findViewById(R.id.btn_back).performClick();
        // The back arrow replaces the details with InstallmentListFragment in content_frame.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof md.esempla.mtc.fragments.secondPages.InstallmentListFragment);
    }

    /**
     * Tapping a document row stores the server's PDF in the app's external Downloads folder. It
     * then starts a chooser around an ACTION_VIEW of that file.
     */
    @Test
    public void documentOpensAsThePdfTheServerHolds() throws Exception {
        SecondActivity activity = open("My phone", OptionFeature.DOCUMENTS);
        View screen = activity.getWindow().getDecorView();
        // account 1001: the service contract and the installment annex
        waitFor(() -> shows(screen, "Service contract"));
        assertTrue(shows(screen, "Installment annex"));
        tapRow(screen, "Service contract");
        // peekNextStartedActivity leaves the Intent in the queue for getNextStartedActivity to
        // take on the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started Intent is a chooser; the view Intent it offers travels in its EXTRA_INTENT
        // extra.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("document_1.pdf", view.getData().getLastPathSegment());
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "document_1.pdf");
        // The file is read as US-ASCII text, enough to check the "%PDF" header and a line of text
        // written in the file.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Service contract C100001, number 069000001, package Mobile 150."));
    }

    /**
     * Work phone's invoice file button (btn_credit) opens a sheet labelled with last month. Its
     * invoice_download button writes that month's invoice PDF into the Downloads folder.
     */
    @Test
    public void invoiceFileDownloadsThePdf() throws Exception {
        // from the current info, the invoice file button offers the last invoice to download
        SecondActivity activity = currentInfo("Work phone");
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Monthly fee Mobile 50"));
        assertTrue(activity.findViewById(R.id.btn_credit).isShown());
        activity.findViewById(R.id.btn_credit).performClick();
        YearMonth last = YearMonth.now().minusMonths(1);
        // The label is the month's full English name, a space and the year, as the sheet shows it.
        String label = last.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + last.getYear();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.invoice_download).performClick();
        // The file is named invoice_, then the account 1003, then the month as yyyyMM, then
        // _2.pdf.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "invoice_1003_" + last.format(DateTimeFormatter.ofPattern("yyyyMM")) + "_2.pdf");
        // the file is there before all of it is written: wait for its end
        waitFor(() -> ascii(file).contains("%%EOF"));
        // Checks the calls line of the invoice as it is written in the file.
        assertTrue(ascii(file).contains("Calls outside the package: 4.50 MDL"));
    }

    /**
     * The invoice sheet is open when the activity is saved. The rebuilt activity must bring the
     * sheet back, and its download must still write the whole file.
     */
    @Test
    public void anInvoiceFileRestoredByAndroidStillDownloadsThePdf() {
        SecondActivity activity = currentInfo("Work phone");
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Monthly fee Mobile 50"));
        activity.findViewById(R.id.btn_credit).performClick();
        YearMonth last = YearMonth.now().minusMonths(1);
        String label = last.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + last.getYear();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));

        // the sheet as Android brings it back after ending the app
        Dialog before = ShadowDialog.getLatestDialog();
        SecondActivity restored = AppStart.restored(activity);
        // Waits for a newer dialog than the one before the restore, so the label must be shown by
        // the sheet the restored activity opens.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.invoice_download).performClick();
        // The file is looked for in the restored activity's Downloads folder.
        File file = new File(restored.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "invoice_1003_" + last.format(DateTimeFormatter.ofPattern("yyyyMM")) + "_2.pdf");
        waitFor(() -> ascii(file).contains("%%EOF"));
    }

    /**
     * Returns "" while the file does not exist yet, so a poll on it keeps waiting instead of
     * failing. Read errors are rethrown unchecked, so callers need not declare IOException.
     */
    private static String ascii(File file) {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII) : "";
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * In account 1001's invoice settings, the e-mail invoice is turned on through a confirm
     * dialog. Opening the card again must still show it on and the paper invoice off.
     */
    @Test
    public void invoiceSettingsAddTheInvoiceByEmail() {
        MainActivity home = AppStart.openAccountPage("My phone");
        View screen = invoiceSettings(home);
        assertTrue(shows(screen, "Paper invoice by post"));
        // neither is on yet: turn the invoice by e-mail on and confirm
        assertFalse(switchOf(optionRow(screen, "Invoice by e-mail")).isChecked());
        // The click goes to the row's switch_control. The dialog's positive button then confirms
        // the change.
        optionRow(screen, "Invoice by e-mail").findViewById(R.id.switch_control).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> switchOf(optionRow(screen, "Invoice by e-mail")).isChecked());
        // the next load has it on, the paper invoice still off
        View again = invoiceSettings(home);
        assertTrue(switchOf(optionRow(again, "Invoice by e-mail")).isChecked());
        assertFalse(switchOf(optionRow(again, "Paper invoice by post")).isChecked());
    }

    /** The invoice settings card of account 1001's page: how its invoice is delivered. */
    private static View invoiceSettings(MainActivity home) {
        View screen = AppStart.openCard(home, OptionFeature.INVOICE_SETTINGS).getWindow().getDecorView();
        waitFor(() -> shows(screen, "Invoice by e-mail"));
        return screen;
    }

    /** Signs in as demo and taps this card on the page of the account with this name. */
    private static SecondActivity open(String accountName, OptionFeature card) {
        return AppStart.openCard(AppStart.openAccountPage(accountName), card);
    }

    /** Signs in as demo and taps the package panel on the page of the account with this name: its current info. */
    private static SecondActivity currentInfo(String accountName) {
        MainActivity home = AppStart.openAccountPage(accountName);
        return AppStart.follow(home, home.findViewById(R.id.currentInfo));
    }

    /** Taps the list row that shows this text: the first view of the row that takes clicks. */
    private static void tapRow(View screen, String text) {
        View row = find(screen, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        clickable(row).performClick();
    }

    /**
     * Depth-first, the view itself before its children: returns the first view with a click
     * listener, or null if the subtree has none.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The button of the package card that shows this name. */
    private static View packageButton(View screen, String name) {
        View card = find(screen, name);
        while (card.findViewById(R.id.back) == null) card = (View) card.getParent();
        return card.findViewById(R.id.back);
    }

    /** The option row that shows this description. */
    private static View optionRow(View screen, String description) {
        View row = find(screen, description);
        while (row.findViewById(R.id.switch_control) == null) row = (View) row.getParent();
        return row;
    }

    /**
     * Depth-first, the view itself before its children: returns the first CompoundButton, or null
     * if there is none.
     */
    private static CompoundButton switchOf(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = switchOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Accepts the open dialog, ticking its terms box first. */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CompoundButton) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

}
