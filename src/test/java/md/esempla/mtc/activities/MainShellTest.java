package md.esempla.mtc.activities;

import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.accounts;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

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

/** The main shell after sign-in: the account page's rename and account switch, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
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
    public void renamingTheAccountShowsTheNewNameAndKeepsItOnTheServer() {
        ActivityController<MainActivity> home = openHome();
        AccountPageFragment page = openAccountPage(home.get(), "My phone");

        // the edit button beside the account's name asks for a new name
        page.getView().findViewById(R.id.nameButton).performClick();
        DialogFragment dialog = dialogOf(page, "EditTextDialog");
        View form = dialog.getDialog().getWindow().getDecorView();
        waitFor(() -> form.findViewById(R.id.login_btn).hasOnClickListeners());
        ((EditText) form.findViewById(R.id.emailInput)).setText("Work phone");
        form.findViewById(R.id.login_btn).performClick();
        MainActivity renamed = home.get();

        // the app starts over; opened again from home, the account comes from the server under its new name
        waitFor(() -> home.get() != renamed);
        home.get().findViewById(R.id.nav_home).performClick();
        AccountPageFragment again = openAccountPage(home.get(), "Work phone");
        assertTrue(shows(again.getView(), "Work phone"));
    }

    @Test
    public void theAccountsNameSwitchesToAnotherAccountOfTheClient() {
        ActivityController<MainActivity> home = openHome();
        AccountPageFragment page = openAccountPage(home.get(), "My phone");

        // the account's name lists the client's accounts; choosing one opens its page
        page.getView().findViewById(R.id.accountName).performClick();
        DialogFragment dialog = dialogOf(page, "Account Choose");
        View list = dialog.getDialog().getWindow().getDecorView();
        waitFor(() -> shows(list, "Home"));
        HomeTest.click(HomeTest.parentOf(list, "Home"));

        View root = home.get().getWindow().getDecorView();
        waitFor(() -> shows(root, "Home TV + Internet 300"));
        assertTrue(currentPage(home.get()) != page);
    }

    @Test
    public void theDrawersLogOutSignsOutToTheLogin() {
        MainActivity home = openHome().get();
        View root = home.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ion Popescu"));

        // the drawer's last item signs out: the device forgets the account and the login comes back
        home.openDrawer();
        NavigationView drawer = home.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        waitFor(() -> accounts().length == 0);
        assertTrue(home.isFinishing());
        assertTrue(started(LoginActivity.class));
    }

    /** Whether the app has started this activity since the last look. */
    private static boolean started(Class<?> activity) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static DialogFragment dialogOf(Fragment host, String tag) {
        waitFor(() -> host.getChildFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static AccountPageFragment currentPage(MainActivity home) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return shown instanceof AccountPageFragment ? (AccountPageFragment) shown : null;
    }

    /** From home, the client's row and then the account's row, as HomeTest goes; returns once the page has loaded. */
    private static AccountPageFragment openAccountPage(MainActivity home, String accountName) {
        View root = home.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ion Popescu"));
        HomeTest.click(HomeTest.parentOf(root, "Ion Popescu"));
        waitFor(() -> shows(root, accountName));
        HomeTest.click(HomeTest.parentOf(root, accountName));
        waitFor(() -> currentPage(home) != null && shows(root, "Mobile 150"));
        return currentPage(home);
    }

    private static ActivityController<MainActivity> openHome() {
        LoginActivity login = AppStart.signInAsDemo();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, started[0]).setup();
    }
}
