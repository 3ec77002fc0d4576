/*
 * Drives the GoWin step challenge end to end: each test signs in, reaches the challenge page
 * through home's banner with openGoWin, then walk() registers a step-counter sensor on
 * Robolectric's SensorManager shadow, presses start and feeds readings to the listener the page
 * registers. The page's SharedPreferences are read to check the steps it counted, and written to
 * age the challenge past its week. The local OperatorServer records each bonus taken, and
 * goWinTaken reads those records back per account id. Setup runs in a fixed order: reset the view
 * model factory, start the server, grant the activity-recognition permission.
 */
package md.esempla.mtc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static md.esempla.mtc.Waits.idle;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import md.esempla.mtc.AppStart;
import md.esempla.mtc.R;
import md.esempla.mtc.api.model.challenge.NumberList;
import md.esempla.mtc.fragments.challenge.gowin.GoWinChallengeFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The GoWin step challenge, opened from home's challenge banner: steps counted by the sensor win a bonus. */
@RunWith(RobolectricTestRunner.class)
public class GoWinTest {
    /**
     * Fresh for each test: created in startServer and stopped in stopServer.
     */
    private OperatorServer server;

    @Before
    public void startServer() throws Exception {
        // Runs before the server starts and before any activity is built, so no earlier test's
        // factory carries into this one.
        EngagementTest.forgetViewModelFactory();
        server = AppStart.startServer();
        // Android requires the ACTIVITY_RECOGNITION runtime permission to read the step counter.
        // Granting it on the application's shadow before any activity is built lets the challenge
        // pass that check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    @After
    public void stopServer() {
        // Stopping here lets the next test's startServer begin from a new server.
        server.stop();
    }

    @Test
    public void stepsWalkedPastTheGoalWinTheBonusForAChosenNumber() {
        ChallengeActivity activity = openGoWin();
        // the counter counts since boot: the first count is the baseline, the next one is 10 000 steps later
        walk(activity, 5_000, 15_000);
        // The page shows the difference between the two readings: 15 000 − 5 000 = 10 000.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "10000"));

        // the challenge lasts a week; the bonus is taken once it has passed
        GoWinChallengeFragment page = (GoWinChallengeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        // The fragment stores the walked count, not the raw sensor value, under
        // go_win_steps_count.
        assertEquals(10_000, page.preferences.getInt("go_win_steps_count", 0));
        // Moves the start eight days back, past the seven-day week, so the next press finds the
        // challenge over. commit() writes synchronously, so the click below already reads the new
        // date.
        page.preferences.edit().putLong("go_win_start_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).commit();
        activity.findViewById(R.id.next).performClick();

        // A one-element array lets the lambda store the view it finds, since a captured local must
        // be effectively final.
        Spinner[] numbers = new Spinner[1];
        // Waits for both the spinner to exist and for it to have a selected number, because the
        // numbers load asynchronously.
        waitFor(() -> (numbers[0] = activity.findViewById(R.id.fl_container)) != null && numbers[0].getSelectedItem() != null);
        // Whichever number is preselected is the one the submit sends; its account id and phone
        // are checked against the server's record below.
        NumberList number = (NumberList) numbers[0].getSelectedItem();
        activity.findViewById(R.id.submitButton).performClick();

        // The submit reaches the server asynchronously, so the test polls until the account has a
        // record.
        waitFor(() -> !server.goWinTaken(number.getAccountId()).isEmpty());
        // Reads the first record. Column 2 holds the steps and column 3 holds the phone.
        String[] taken = server.goWinTaken(number.getAccountId()).get(0);
        assertEquals("10000", taken[2]);
        assertEquals(number.getPhone(), taken[3]);
    }

    @Test
    public void stepsShortOfTheGoalDoNotOpenTheBonus() {
        ChallengeActivity activity = openGoWin();
        // Readings of 5 000 and then 9 000 give 4 000 walked, which leaves 10 000 − 4 000 = 6 000
        // to the goal.
        walk(activity, 5_000, 9_000);
        TextView hint = activity.findViewById(R.id.hintView);
        waitFor(() -> hint.getText().toString().startsWith("Steps left: 6000 until"));

        activity.findViewById(R.id.next).performClick();
        // Gives any navigation a second to happen before the check that none did.
        idle(Duration.ofSeconds(1));
        // The same tag still holds a GoWinChallengeFragment, so pressing next short of the goal
        // did not move on.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment_tag") instanceof GoWinChallengeFragment);
        // Account 1001 is the one openGoWin reaches, and nothing was taken for it.
        assertTrue(server.goWinTaken(1001).isEmpty());

        // pulling to refresh loads the challenge again and keeps the steps walked
        GoWinChallengeFragment page = (GoWinChallengeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        // Calls the refresh handler directly, as a swipe would.
        page.onRefresh();
        idle(Duration.ofSeconds(1));
        // The 4 000 walked survive the reload.
        assertEquals(4_000, page.preferences.getInt("go_win_steps_count", 0));
    }

    /** Signs in as demo; home's challenge banner (promo/ChallengesList, asked for GO_WIN) opens the GoWin page of account 1001. */
    private ChallengeActivity openGoWin() {
        MainActivity home = AppStart.openHome();
        ViewPager banners = home.findViewById(R.id.promoBinding).findViewById(R.id.pager);
        waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        // The server offers exactly one challenge banner, so child 0 is the GoWin one.
        assertEquals(1, banners.getAdapter().getCount());
        // Empties the started-activity queue so that the next intent read is the one the banner's
        // click starts.
        shadowOf(home).clearNextStartedActivities();
        banners.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(server.baseUrl() + "challenge/steps", intent.getStringExtra("challenge_url"));
        // Robolectric does not launch started activities by itself, so the test builds
        // ChallengeActivity from the captured intent.
        ChallengeActivity activity = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
        TextView hint = activity.findViewById(R.id.hintView);
        // A new challenge shows the whole goal left, 10 000 steps; that text marks the page as
        // loaded.
        waitFor(() -> hint.getText().toString().startsWith("Steps left: 10000 until"));
        return activity;
    }

    /** Starts the challenge and lets the step-counter sensor report these counts. */
    private static void walk(ChallengeActivity activity, float... counts) {
        // Every reading below goes through this shadow, which also exposes the listeners the page
        // registers.
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The sensor is added before start is pressed, so the page finds a step counter when it
        // looks for one.
        sensors.addSensor(stepSensor);
        activity.findViewById(R.id.start).performClick();
        // Readings sent before the page registers its listener would reach no one, so the test
        // waits for at least one listener.
        waitFor(() -> !sensors.getListeners().isEmpty());
        // Readings are delivered in the given order; the first one is the baseline the page
        // subtracts from.
        for (float count : counts) {
            step(sensors, stepSensor, count);
        }
    }

    private static void step(ShadowSensorManager sensors, Sensor sensor, float count) {
        // The count goes in values[0], as a step-counter event carries it, stamped with the
        // current nanoTime.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] {count}).setTimestamp(System.nanoTime()).build());
    }
}
