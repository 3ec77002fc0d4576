/*
 * Before each test the operator server is started and the demo user signed in, and after it the
 * server is stopped. deliver packs a message into the intent FCM sends (action RECEIVE, with
 * title, content, client id, account id and type extras) and starts PushMessageService with it.
 * notifications() then reads what the shadow NotificationManager holds, looked up by the account
 * id that was passed to deliver. A tap is replayed by pulling the saved intent out of the
 * notification's PendingIntent and building the activity it names. The token test starts
 * InstanceIdService with a NEW_TOKEN intent and polls the tokens the server has recorded.
 */
package md.esempla.mtc.core;

import static md.esempla.mtc.AppStart.shown;
import static md.esempla.mtc.Waits.shows;
import static md.esempla.mtc.Waits.nextStarted;
import static md.esempla.mtc.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.model.types.OptionFeature;
import md.esempla.mtc.AppStart;
import md.esempla.mtc.activities.LoginActivity;
import md.esempla.mtc.activities.SecondActivity;
import md.esempla.mtc.fragments.login.UnlockFragment;
import md.esempla.mtc.stub.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: a data message for a client stored on this device becomes a notification on the "Messages"
 * channel whose tap opens LoginActivity for that account, on its way to the message's screen; a
 * new FCM token is registered with the server for the clients stored on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {
    private OperatorServer server;

    /**
     * Runs before each test. The tests rely on the demo sign-in leaving client "1" stored on the
     * device: messages for client "2" show nothing, and every registered token key starts with
     * "1/".
     */
    @Before
    public void signIn() throws Exception {
        server = AppStart.startServer();
        AppStart.signInAsDemo();
    }

    /**
     * Stops the server started in signIn, so each test starts a server of its own.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aDataMessageBecomesANotificationWhoseTapOpensTheAccount() {
        deliver("1", "1001", "9");

        // The notification is looked up under 1001, the account id given to deliver, not under the
        // client id.
        Notification notification = notifications().getNotification(1001);
        assertEquals("Messages", notification.getChannelId());
        assertEquals("New invoice", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your invoice is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The small icon must resolve to a drawable among the app's resources.
        assertNotNull(RuntimeEnvironment.getApplication().getDrawable(notification.getSmallIcon().getResId()));

        // getSavedIntent reads the intent inside the PendingIntent without sending it, and
        // building LoginActivity from that intent replays the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        LoginActivity opened = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();
        // With a stored account, the tap lands on that account's unlock screen rather than on the
        // login form.
        waitFor(() -> shown(opened) instanceof UnlockFragment);
    }

    @Test
    public void theTappedMessageOpensItsOwnScreenOnceTheAccountIsUnlocked() {
        // two messages for 1001, type 9 (last transactions) then type 17 (loyalty points), then one of
        // type 6 (units) for 1002; the device keeps no PIN, so the account unlocks at once
        deliver("1", "1001", "9");
        deliver("1", "1001", "17");
        deliver("1", "1002", "6");
        // Only notification 1001 is tapped. Both 1001 messages share that id, so the test expects
        // the later one (type 17) to have replaced the type 9 one and its tap to lead to loyalty
        // points. The 1002 message is kept apart.
        Intent tap = shadowOf(notifications().getNotification(1001).contentIntent).getSavedIntent();
        LoginActivity opened = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();

        Intent next = nextStarted(opened);
        // The screen to open travels as the "option" extra, and the test expects message type 17
        // to yield LOYALTY_POINTS.
        assertEquals(OptionFeature.LOYALTY_POINTS, next.getSerializableExtra("option"));
        SecondActivity screen = Robolectric.buildActivity(SecondActivity.class, next).setup().get();
        // account 1001's 420 points
        waitFor(() -> shows(screen.getWindow().getDecorView(), "420"));
    }

    @Test
    public void aMessageForAClientNotOnThisDeviceShowsNothing() {
        deliver("2", "2001", "9");

        // Client "2" is not stored on the device, so nothing is posted under 2001.
        assertNull(notifications().getNotification(2001));
    }

    @Test
    public void aNewTokenReachesTheServerForEveryStoredClient() {
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2");
        // startCommand(0, 1) passes no flags and start id 1, as for a started service's first
        // command.
        Robolectric.buildService(InstanceIdService.class, newToken).create().startCommand(0, 1);

        waitFor(() -> server.pushTokens().containsValue("fcm-token-2"));
        // Every key must start with "1/", the demo client's id, so no token was registered for a
        // client that is not on the device.
        assertTrue(server.pushTokens().keySet().stream().allMatch(key -> key.startsWith("1/")));
    }

    /**
     * Title and content are fixed, so only the client, account and type vary between calls.
     * click_action is sent empty.
     */
    private static void deliver(String clientId, String accountId, String type) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "New invoice")
                .putExtra("content", "Your invoice is ready")
                .putExtra("client_id", clientId)
                .putExtra("account_id", accountId)
                .putExtra("type", type)
                .putExtra("click_action", "");
        // Each call creates and starts a new service instance. Deliveries share only the
        // notification manager and what the app itself stores.
        Robolectric.buildService(PushMessageService.class, message).create().startCommand(0, 1);
    }

    /**
     * The shadow of the application's NotificationManager keeps posted notifications by id for
     * getNotification.
     */
    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

}
