package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.parentOf;
import static md.esempla.mtc.Waits.click;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.nextStarted;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.navigation.NavigationView;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import images.LanguageContext;
import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.app.MtcApp;
import md.esempla.mtc.fragments.quiz.QuizActivity;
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

/** Engagement screens (quiz, challenges, gifts, matches, survey, ratings, feedback) reached after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class EngagementTest {
    private OperatorServer server;

    @Before
    public void startServer() throws Exception {
        forgetViewModelFactory();
        server = AppStart.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void quizIsAnsweredAndScoredByTheServer() {
        QuizActivity quiz = openQuiz();
        View screen = quiz.getWindow().getDecorView();

        waitFor(() -> shows(screen, "What does eSIM stand for?"));
        click(parentOf(screen, "Embedded SIM"));
        quiz.findViewById(R.id.next).performClick();
        waitFor(() -> shows(screen, "How many GB can you transfer to a friend at once?"));
        click(parentOf(screen, "Up to 5"));
        quiz.findViewById(R.id.next).performClick();
        waitFor(() -> shows(screen, "Where is the invoice of last month?"));
        click(parentOf(screen, "FAQ"));
        quiz.findViewById(R.id.action).performClick();

        // two of three right, kept for client 1; the quiz closes
        waitFor(() -> server.quizScores().containsKey(1L));
        assertEquals(Integer.valueOf(2), server.quizScores().get(1L));
        waitFor(quiz::isFinishing);
    }

    @Test
    public void quizInRomanianStaysOpenWhenItIsRecreated() {
        // Romanian chosen, as the settings' language list switches it
        MtcApp app = (MtcApp) RuntimeEnvironment.getApplication();
        app.languageContext.update(LanguageContext.create("ro", app), app);
        ActivityController<QuizActivity> quiz = Robolectric.buildActivity(QuizActivity.class, quizStarted()).setup();
        waitFor(() -> shows(quiz.get().getWindow().getDecorView(), "What does eSIM stand for?"));

        // a rotation keeps the language it was shown in, so the quiz is not built again and again
        QuizActivity rotated = quiz.recreate().get();
        waitFor(() -> shows(rotated.getWindow().getDecorView(), "What does eSIM stand for?"));
        assertTrue(quiz.get() == rotated && !rotated.isFinishing());
    }

    @Test
    public void quizDoesNotMoveOnWithoutAnAnswer() {
        QuizActivity quiz = openQuiz();
        View screen = quiz.getWindow().getDecorView();
        waitFor(() -> shows(screen, "What does eSIM stand for?"));

        quiz.findViewById(R.id.next).performClick();
        String hint = quiz.getString(R.string.hint_type_radio_button);
        waitFor(() -> shows(screen, hint));
        assertTrue(shows(screen, "What does eSIM stand for?"));
        assertFalse(server.quizScores().containsKey(1L));
    }

    @Test
    public void monthlyChallengeGivesTheBonusOfAnAccomplishedOne() {
        SecondActivity activity = openChallenge();
        View screen = activity.getWindow().getDecorView();

        // account 1001 has an option on, so that challenge is accomplished; its card takes the bonus
        waitFor(() -> shows(screen, "Turn on an add-on option"));
        assertTrue(shows(screen, "30 min"));
        click(parentOf(screen, "Turn on an add-on option"));
        waitFor(() -> server.challengesTaken(1001).contains("OPTION"));
    }

    @Test
    public void monthlyChallengeRestoredByAndroidStillGivesTheAccountsBonus() {
        SecondActivity activity = AppStart.restored(openChallenge());
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Turn on an add-on option"));
        click(parentOf(screen, "Turn on an add-on option"));
        waitFor(() -> server.challengesTaken(1001).contains("OPTION"));
    }

    @Test
    public void monthlyChallengesStageBonusIsAskedOfTheServer() {
        SecondActivity activity = openChallenge();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Turn on an add-on option"));
        // the reload image asks for the bonus of the whole stage: not all four are done, the server refuses
        activity.findViewById(R.id.reload_button).performClick();
        waitFor(() -> shows(screen, "The challenge STAGE is not accomplished."));
        assertFalse(server.challengesTaken(1001).contains("STAGE"));
    }

    @Test
    public void giftPromoOpensTodaysScratchCardAndTheGiftIsTaken() throws Exception {
        MainActivity home = AppStart.openHome();
        // the promo's terms link opens its terms (account/giftTerms)
        String terms = AppStart.openedPage(home, dialog(home, "Gift Dialog").requireView().findViewById(R.id.termsTextView));
        assertTrue(terms, terms.contains("<h1>Gift promo terms</h1>"));
        takeTodaysGift(home);
        assertTrue(server.promoTermsAccepted(1001));
        assertTrue(server.giftsTaken().contains("G-1001-2"));
    }

    @Test
    public void theTakenGiftIsRatedWithStars() {
        MainActivity home = AppStart.openHome();
        takeTodaysGift(home);

        // the operation's answer asks for a rating: four stars are sent
        DialogFragment rating = dialog(home, "New Feedback");
        waitFor(() -> shows(rating.requireView(), "How easy was this operation, from 1 to 5?"));
        rating.requireView().findViewById(R.id.star4).performClick();
        rating.requireView().findViewById(R.id.send).performClick();
        waitFor(() -> server.ratings().contains("1001: How easy was this operation, from 1 to 5? = 4"));
    }

    @Test
    public void aRatingRestoredByAndroidIsSentWithItsQuestion() {
        MainActivity home = AppStart.openHome();
        takeTodaysGift(home);
        waitFor(() -> shows(dialog(home, "New Feedback").requireView(), "How easy was this operation, from 1 to 5?"));

        DialogFragment rating = dialog(AppStart.restored(home), "New Feedback");
        waitFor(() -> shows(rating.requireView(), "How easy was this operation, from 1 to 5?"));
        rating.requireView().findViewById(R.id.star4).performClick();
        rating.requireView().findViewById(R.id.send).performClick();
        waitFor(() -> server.ratings().contains("1001: How easy was this operation, from 1 to 5? = 4"));
    }

    @Test
    public void feedbackWithAPhotoReachesTheOperator() {
        MainActivity home = AppStart.openHome();
        waitFor(() -> shows(home.getWindow().getDecorView(), "Ion Popescu"));

        // the drawer's feedback item
        NavigationView drawer = home.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.item_feedback, 0);
        DialogFragment feedback = dialog(home, "FeedbackDialog");

        // a photo picked from the gallery
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(home.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        feedback.requireView().findViewById(R.id.button2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        ((EditText) feedback.requireView().findViewById(R.id.input_field)).setText("The app is great");
        feedback.requireView().findViewById(R.id.button3).performClick();
        waitFor(() -> server.feedback().contains("1 (4.7.39): The app is great [with image]"));
    }

    /** From home's gift promo: accepts the terms, opens today's scratch card and takes the gift. */
    private void takeTodaysGift(MainActivity home) {
        DialogFragment promo = dialog(home, "Gift Dialog");
        ((CheckBox) promo.requireView().findViewById(R.id.icon_select)).setChecked(true);
        promo.requireView().findViewById(R.id.buttonGuess).performClick();
        DialogFragment scratch = dialog(home, "GiftDialog");
        scratch.requireView().findViewById(R.id.actionButton).performClick();
        waitFor(() -> server.giftsTaken().contains("G-1001-2"));
    }

    @Test
    public void surveyShownOnHomeIsNotAskedAgainOnceCancelled() {
        MainActivity home = AppStart.openHome();
        DialogFragment survey = dialog(home, "Survey");
        waitFor(() -> shows(survey.requireView(), "How do you like Mobile 150?"));

        survey.requireView().findViewById(R.id.btnCancel).performClick();
        waitFor(() -> server.surveysCancelled().contains(1001L));
        waitFor(() -> !survey.isAdded());
    }

    @Test
    public void aSurveyTakenInItsPageIsThankedForBackHome() {
        ActivityController<MainActivity> home = AppStart.startHome();
        DialogFragment survey = dialog(home.get(), "Survey");
        waitFor(() -> shows(survey.requireView(), "How do you like Mobile 150?"));

        // OK opens the survey's page; once the page moves on from it, the survey is done and the page closes
        survey.requireView().findViewById(R.id.btnOk).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.webView2);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "Api/Survey/Open?survey_uuid="));
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        page.loadUrl(server.baseUrl() + "Api/Survey/Done");
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertTrue(web.isFinishing());

        // home, back in front, thanks the user
        home.pause().resume();
        waitFor(() -> shows(home.get().getWindow().getDecorView(), home.get().getString(R.string.success_message)));
    }

    /** With the quiz as the operator's promo: signs in as demo; home's promo dialog opens the quiz. */
    private QuizActivity openQuiz() {
        return Robolectric.buildActivity(QuizActivity.class, quizStarted()).setup().get();
    }

    /** The Intent of the quiz that home's promo dialog starts. */
    private Intent quizStarted() {
        server.runQuizPromo();
        MainActivity home = AppStart.openHome();
        DialogFragment promo = dialog(home, "Gift Dialog");
        ((CheckBox) promo.requireView().findViewById(R.id.icon_select)).setChecked(true);
        shadowOf(home).clearNextStartedActivities();
        promo.requireView().findViewById(R.id.buttonGuess).performClick();
        return nextStarted(home);
    }

    /**
     * Robolectric gives each test a new Application, but AndroidX keeps the first one it saw in the static
     * AndroidViewModelFactory that SavedStateViewModelFactory (QuizActivity's model) uses; it is let go so the
     * model gets this test's Application (and its repository pointed at this test's server).
     */
    static void forgetViewModelFactory() throws ReflectiveOperationException {
        for (Field field : ViewModelProvider.AndroidViewModelFactory.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == ViewModelProvider.AndroidViewModelFactory.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Signs in as demo and taps the challenge button of account 1001's page. */
    private static SecondActivity openChallenge() {
        MainActivity home = AppStart.openAccountPage("My phone");
        return AppStart.follow(home, home.findViewById(R.id.titleText));
    }

    /** The dialog the activity shows under this tag, once its view is there. */
    private static DialogFragment dialog(AppCompatActivity activity, String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> (shown[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && shown[0].getView() != null);
        return shown[0];
    }
}
