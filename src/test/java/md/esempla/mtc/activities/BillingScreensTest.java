package md.esempla.mtc.activities;

import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import app.model.types.ScreenType;
import md.esempla.mtc.AppStart;
import md.esempla.mtc.api.model.account.Client;
import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.account.Service;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The billing screens of SecondActivity, opened from the account page's cards for a signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class BillingScreensTest {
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
    public void currentInfoShowsTheLastInvoice() {
        SecondActivity activity = open(ScreenType.CURRENT_INFO, 1001);
        View screen = activity.getWindow().getDecorView();
        // account 1001's last invoice: the fee and one extra line, already paid
        waitFor(() -> shows(screen, "Monthly fee Mobile 150"));
        assertTrue(shows(screen, "150.00 MDL"));
        assertTrue(shows(screen, "Calls outside the package"));
        assertTrue(shows(screen, "4.50 MDL"));
        assertTrue(shows(screen, "0.00"));
    }

    @Test
    public void lastTransactionsListTheAccountsPayments() {
        SecondActivity activity = open(ScreenType.TRANSACTIONS, 1002);
        View screen = activity.getWindow().getDecorView();
        // account 1002's payments: 250 by card (maib) and 205 by bank transfer (Moldindconbank)
        waitFor(() -> shows(screen, "Moldindconbank"));
        assertTrue(shows(screen, "205.0 MDL"));
        assertTrue(shows(screen, "Bank transfer"));
        assertTrue(shows(screen, "maib"));
        assertTrue(shows(screen, "250.0 MDL"));
    }

    @Test
    public void remainingUnitsShowWhatIsLeftOfThePackage() {
        SecondActivity activity = open(ScreenType.UNITS_DETAILS, 1001);
        View screen = activity.getWindow().getDecorView();
        // account 1001: 300 of 500 minutes and 80 of 100 SMS left
        waitFor(() -> shows(screen, "Minutes in all networks"));
        assertTrue(shows(screen, "300"));
        assertTrue(shows(screen, "500"));
        assertTrue(shows(screen, "SMS"));
        assertTrue(shows(screen, "80"));
        assertTrue(shows(screen, "100"));
    }

    /** Signs in as demo and opens SecondActivity as the account page's card does for that account. */
    private SecondActivity open(ScreenType type, long accountId) {
        LoginActivity login = AppStart.signInAsDemo();
        Account account = accounts()[0];
        Client client = Client.getClientFromAccount(account, AccountManager.get(RuntimeEnvironment.getApplication()), new Gson());
        MtcAccount mtcAccount = null;
        for (Service service : client.getServices()) {
            for (MtcAccount a : service.getAccounts()) {
                if (a.getAccountId() == accountId) mtcAccount = a;
            }
        }
        // the account page's card: SecondActivity.startWithType(activity, type, account, authHost.account)
        shadowOf(login).clearNextStartedActivities();
        SecondActivity.Companion.startWithType(login, type, mtcAccount, account);
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }
}
