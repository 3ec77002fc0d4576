/*
 * Drives ChatFragment end to end under Robolectric. Before each test a chat server starts for one
 * showcase id. openChat builds a bare AppCompatActivity with the chat theme and adds the fragment
 * pointed at that server's hosts, and waitFor pumps the main looper until the expected views
 * appear. The first test sends the visitor's reply through the input and send button, then checks
 * that a second screen loads both messages from the server while the first keeps one copy of the
 * reply. The second test stops the server first and expects the error view in place of the
 * progress bar.
 */
package ru.weldalix.chat.chatsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.chatapi.model.AuthData;
import ru.weldalix.chat.chatsdk.fragment.ChatFragment;
import ru.weldalix.chat.stub.ChatServerStub;

/**
 * The host's part of the chat SDK: it opens ChatFragment in an activity against the chat server
 * (here its stand-in on localhost); the visitor sees the operator's message and sends an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentExampleTest {
    /**
     * The same showcase id goes to the server and to Config, and the CRM id goes to both the
     * queued operator message and AuthData, so the fragment opens the chat that the server filled.
     */
    private static final long SHOWCASE_ID = 7;
    private static final String CRM_ID = "client-42";

    private ChatServerStub server;

    @Before
    public void startServer() throws Exception {
        server = ChatServerStub.start(SHOWCASE_ID);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void visitorSeesOperatorMessageAndHerAnswerComesBackFromTheServer() {
        // Queued before any screen opens, so the first screen can only show it by loading it from
        // the server.
        server.operatorSays(CRM_ID, "Hello! How can I help you?");

        AppCompatActivity activity = openChat();
        waitFor(() -> listShows(activity, "Hello! How can I help you?"));

        EditText input = activity.findViewById(R.id.input_text);
        input.setText("I need a new SIM card");
        activity.findViewById(R.id.send).performClick();
        waitFor(() -> listShows(activity, "I need a new SIM card"));

        // a new chat screen shows only what the server keeps
        AppCompatActivity reopened = openChat();
        waitFor(() -> listShows(reopened, "Hello! How can I help you?")
                && listShows(reopened, "I need a new SIM card"));
        // the server's copy took the place of the pending message on the first screen
        assertEquals(1, count(activity.findViewById(R.id.list), "I need a new SIM card"));
    }

    @Test
    public void aChatServerThatCannotBeReachedShowsItsErrorInsteadOfLoading() throws Exception {
        // Stopped before the fragment is added, so its first request finds no server; stopServer
        // still calls stop again after the test.
        server.stop();

        AppCompatActivity activity = openChat();
        waitFor(() -> activity.findViewById(R.id.error_view).isShown());
        assertFalse(activity.findViewById(R.id.progress_bar).isShown());
    }

    private AppCompatActivity openChat() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup runs onCreate, so the fragment's views
        // inflate with ChatUITheme attributes.
        controller.get().setTheme(R.style.ChatUITheme);
        AppCompatActivity activity = controller.setup().get();
        Config config = new Config(server.apiHost(), server.wsHost(), SHOWCASE_ID);
        // commitNow adds the fragment synchronously, so its views exist when openChat returns;
        // data from the network is still left to waitFor.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ChatFragment.newInstance(new AuthData(CRM_ID), config, "app-token", "push-1"))
                .commitNow();
        return activity;
    }

    private static boolean listShows(AppCompatActivity activity, String text) {
        View list = activity.findViewById(R.id.list);
        // findViewById gives null until a view with the list id is in the hierarchy, and that
        // counts as not shown yet.
        return list != null && count(list, text) > 0;
    }

    /** How many shown TextViews under view hold exactly text. */
    private static int count(View view, String text) {
        // A matching TextView ends the descent and counts only if shown; for example, a group
        // holding one shown and one hidden match gives 1.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown() ? 1 : 0;
        }
        int found = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found += count(group.getChildAt(i), text);
            }
        }
        return found;
    }

    /** Runs the main looper (where the SDK's network callbacks land) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test once 10 seconds pass without the condition; a condition already true
            // on entry never idles the looper.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A 20 ms pause between idles gives work on other threads time to post to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and returns without the condition being met, so the
                // test goes on to its next step.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
