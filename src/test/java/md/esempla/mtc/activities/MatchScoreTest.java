package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guess the match score: home's promo, when it is the match one, opens the open matches to a prognosis. */
@RunWith(RobolectricTestRunner.class)
public class MatchScoreTest {
    private OperatorServer server;

    @Before
    public void startServer() throws Exception {
        server = AppStart.startServer();
        // The promo is turned on before any test opens home, so home's promo dialog is the match
        // one.
        server.runMatchPromo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aGuessedScoreIsKeptAsTheClientsPrognosis() {
        MainActivity home = AppStart.openHome();

        // the promo's terms accepted, its button opens the first open match
        DialogFragment promo = dialog(home, "Gift Dialog");
        ((CheckBox) promo.requireView().findViewById(R.id.icon_select)).setChecked(true);
        promo.requireView().findViewById(R.id.buttonGuess).performClick();
        DialogFragment match = dialog(home, "GuessScore");
        waitFor(() -> shows(match.requireView(), "Milsami") && shows(match.requireView(), "Petrocub"));

        // 2 - 1 on the pickers' plus buttons, then sent
        ViewGroup left = match.requireView().findViewById(R.id.dialog_guess_score_view14);
        ViewGroup right = match.requireView().findViewById(R.id.dialog_guess_score_view16);
        // Child 2 of each picker is its plus button. Two clicks on the left and one on the right
        // make "2-1", as asserted below.
        left.getChildAt(2).performClick();
        left.getChildAt(2).performClick();
        right.getChildAt(2).performClick();
        match.requireView().findViewById(R.id.secondaryButton).performClick();

        // The key is waited for before its value is read, since the prognosis is sent in the
        // background.
        waitFor(() -> server.prognoses(1).containsKey(2));
        assertEquals("2-1", server.prognoses(1).get(2));
        waitFor(() -> server.promoTermsAccepted(1001));

        // the next open match is offered
        DialogFragment next = dialog(home, "");
        // The next match's dialog is shown under an empty tag.
        waitFor(() -> shows(next.requireView(), "Dacia Buiucani"));
    }

    /** The dialog the activity shows under this tag, once its view is there. */
    private static DialogFragment dialog(AppCompatActivity activity, String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        // A one-slot array keeps the fragment found inside the lambda. The view check stops
        // requireView() from throwing in callers.
        waitFor(() -> (shown[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && shown[0].getView() != null);
        return shown[0];
    }
}
