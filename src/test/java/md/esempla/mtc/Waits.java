package md.esempla.mtc;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Waiting for the app's network answers and main-looper work, and what the screens show. */
public final class Waits {
    private Waits() {
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms make ten seconds of looper clock. The 20 ms real sleep in each round
        // adds at least four seconds of wall time for other threads.
        for (int i = 0; i < 200; i++) {
            // The condition is checked before each round, so one that already holds returns at
            // once without idling.
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        // The condition is not checked again after the last round, so one that turns true there
        // still times out.
        throw new AssertionError("timed out");
    }

    /** The Intent of the next activity the activity starts, once it has started one. */
    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent from the queue, so the lambda keeps it in an
        // array in order to return it.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static void idle(Duration duration) {
        // Runs in 50 ms steps, rounding up: 120 ms runs three steps, 150 ms in all. A duration of
        // zero or less runs none.
        for (long waited = 0; waited < duration.toMillis(); waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** Whether a TextView below the view shows exactly this text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The TextView below the view that shows exactly this text. */
    public static TextView find(View view, String text) {
        // contentEquals compares the whole text character by character. A styled CharSequence
        // matches its plain text, but a part of the text does not.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the first clickable view at or below this one. */
    public static boolean click(View view) {
        // A view with listeners ends the search with performClick's result. Its children are not
        // tried, even when that result is false.
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The group that holds the TextView showing this text. */
    public static View parentOf(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Returns the group the TextView sits in directly, the first in depth-first order.
                // It returns null when the view is no group or nothing matches.
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                    return group;
                }
                View found = parentOf(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app's accounts on this device. */
    public static Account[] accounts() {
        // The account type is the app's package name.
        return AccountManager.get(RuntimeEnvironment.getApplication())
                .getAccountsByType(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt flag is restored. Later sleeps then return at once, so waits go on
            // without real pauses.
            Thread.currentThread().interrupt();
        }
    }
}
