package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.parentOf;
import static md.esempla.mtc.Waits.click;
import static md.esempla.mtc.Waits.idle;
import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;

import app.model.types.ScreenType;
import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.fragments.mainPages.PayAllFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home after sign-in: MainActivity as LoginActivity starts it, against the operator's stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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
    public void homeListsTheAccountsWithTheirBalances() {
        MainActivity home = AppStart.openHome();
        View root = home.getWindow().getDecorView();

        // the client with the sum of its accounts' balances (12.50 - 45.00), and what is owed
        waitFor(() -> shows(root, "Ion Popescu") && shows(root, "Balance: -32.5 MDL"));
        assertTrue(shows(root, "To pay: 32.50 MDL"));

        // the client's row opens the list of its accounts
        click(parentOf(root, "Ion Popescu"));
        waitFor(() -> shows(root, "My phone") && shows(root, "Home"));
        assertTrue(shows(root, "069000001") && shows(root, "022000001"));
    }

    @Test
    public void anAccountOpensItsPageWithTheServersData() {
        MainActivity home = AppStart.openHome();
        View root = home.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ion Popescu"));
        click(parentOf(root, "Ion Popescu"));
        waitFor(() -> shows(root, "My phone"));

        // account 1001's row opens its page, filled from account/getAccountInfo
        assertFalse(shows(root, "Mobile 150"));
        click(parentOf(root, "My phone"));
        // The page fragment is awaited first, then its data, which comes later from the server.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof md.esempla.mtc.fragments.mainPages.AccountPageFragment));
        waitFor(() -> shows(root, "Mobile 150"));
        assertTrue(shows(root, "12.50 MDL"));
    }

    @Test
    public void homeShowsTheServersPromoBannersAndTheUnreadMessagesBadge() {
        MainActivity home = AppStart.openHome();
        View root = home.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ion Popescu"));

        // the banner carousel pages through promo/List; a banner opens its promo's page
        ViewPager pager = root.findViewById(R.id.secondaryPromoBinding).findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // One banner only, so child 0 is the winter promo.
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.baseUrl() + "promo/winter", opened.getDataString());

        // the client has an unread message (message/getList): the settings tab carries a badge
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigation);
        // getBadge is null until the message list has loaded, hence both checks.
        waitFor(() -> tabs.getBadge(R.id.nav_settings) != null && tabs.getBadge(R.id.nav_settings).isVisible());
    }

    @Test
    public void homeLinksTheUsersAdditionalAccount() {
        MainActivity home = AppStart.openHome();
        View list = openAdditionalAccounts(home);

        // choosing her and linking signs her in on this device; home then lists her client too
        list.findViewById(R.id.checkBox2).performClick();
        list.findViewById(R.id.btn_link).performClick();
        // Two device accounts: demo from sign-in, and ana once linked.
        waitFor(() -> accounts().length == 2);
        waitFor(() -> shows(home.getWindow().getDecorView(), "Ana Popescu"));
    }

    @Test
    public void linkingWithNoAccountChosenLinksNobody() {
        MainActivity home = AppStart.openHome();
        View list = openAdditionalAccounts(home);

        list.findViewById(R.id.btn_link).performClick();
        waitFor(() -> shows(list, "No account selected"));
        // Still only demo's account.
        assertEquals(1, accounts().length);
    }

    @Test
    public void homesShortcutsOpenTheTopUpTheTransactionsAndThePayments() {
        MainActivity home = AppStart.openHome();
        View root = home.getWindow().getDecorView();
        // right after sign-in, no account page opened yet
        waitFor(() -> shows(root, "Ion Popescu") && root.findViewById(R.id.itemTopUp).hasOnClickListeners());
        // Clears activities started during sign-in, so each getNextStartedActivity below returns
        // the shortcut's Intent.
        shadowOf(home).clearNextStartedActivities();

        // top up: the eShop's page, as the bottom navigation's tab opens it
        root.findViewById(R.id.itemTopUp).performClick();
        Intent topUp = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), topUp.getComponent().getClassName());
        assertTrue(topUp.getStringExtra("web_url").startsWith(server.baseUrl() + "Api/promo/EShopRedirect?"));

        // the transactions of the session's account (1001, as the services tab opens it): its payments, from the server
        root.findViewById(R.id.emailTransaction).performClick();
        Intent transactions = shadowOf(home).getNextStartedActivity();
        assertEquals(ScreenType.TRANSACTIONS, transactions.getSerializableExtra("type_extra"));
        // The transactions screen is built from the Intent, since Robolectric only records it.
        View screen = Robolectric.buildActivity(SecondActivity.class, transactions).setup().get().getWindow().getDecorView();
        waitFor(() -> shows(screen, "Victoriabank"));

        // the payments tab: pay all, listing the client
        root.findViewById(R.id.paymentList).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PayAllFragment);
        waitFor(() -> shows(root, "C100001"));
    }

    /** Home's additional-accounts panel, once auth/getAccountAditionalList has listed ana, opens the list to link. */
    private static View openAdditionalAccounts(MainActivity home) {
        View root = home.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ion Popescu"));
        // ana shares demo's contact phone but never signed in on this device: home offers her
        View additional = root.findViewById(R.id.additonalList);
        waitFor(() -> additional.getVisibility() == View.VISIBLE);
        additional.performClick();
        // The Additional dialog belongs to the page in content_frame. It is found in that
        // fragment's child manager, not the activity's.
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("Additional") instanceof DialogFragment
                && ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("Additional")).getDialog() != null);
        View list = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("Additional"))
                .getDialog().getWindow().getDecorView();
        waitFor(() -> shows(list, "Ana Popescu"));
        return list;
    }

    @Test
    public void homeSendsThisInstallsPushTokenForTheClient() {
        MainActivity home = AppStart.openHome();
        waitFor(() -> shows(home.getWindow().getDecorView(), "Ion Popescu"));
        assertTrue(server.pushTokens().isEmpty());

        // a few seconds after home opens, Firebase/addToken gets this install's token for the client on the device
        idle(Duration.ofSeconds(5));
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        waitFor(() -> server.pushTokens().containsValue(token));
        // Every key is for client 1, the signed-in client.
        assertTrue(server.pushTokens().keySet().stream().allMatch(key -> key.startsWith("1/")));
    }
}
