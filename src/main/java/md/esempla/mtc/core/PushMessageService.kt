/*
 * Turns incoming Firebase data messages into system notifications that open the login screen for a
 * matching client and account. onMessageReceived injects dependencies and reads title, content,
 * client_id, account_id, type and click_action from the data map. It then finds the stored device
 * account whose Client has that id and looks up the account id among that client's services. Only
 * when both are found does it build a PendingIntent for LoginActivity and post the notification;
 * otherwise the message is dropped silently. The account id serves as both the PendingIntent
 * request code and the notification id, so a newer message for the same account replaces the older
 * one.
 */
package md.esempla.mtc.core

import android.accounts.AccountManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import javax.inject.Inject
import md.esempla.mtc.R
import timber.log.Timber
import md.esempla.mtc.activities.LoginActivity
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.app.MtcApp
import images.ListUtils as StringUtils
import android.accounts.Account

class PushMessageService : FirebaseMessagingService() {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var notificationManager: NotificationManagerCompat

    /**
     * Does nothing here; InstanceIdService handles registering new tokens with the backend.
     */
    override fun onNewToken(s: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val appComponent =
            (application as MtcApp).component() as AppComponent
        // Injection happens on every message, before findClient reads the lateinit gson and
        // accountManager.
        appComponent.inject(this)

        Timber.tag("PushMessageService").i("remoteMessage.getData():%s", remoteMessage.data)

        val data = remoteMessage.data



        val mTitle = StringUtils.orEmpty(data["title"])
        val mContent = StringUtils.orEmpty(data["content"])
        val mClientId = data["client_id"]
        val mType = data["type"]
        val mClickAction = StringUtils.orEmpty(data["click_action"])


        // A missing client_id becomes 0 and a missing type becomes 0, so a message without
        // client_id only matches a stored client whose id is 0.
        val clientId = mClientId?.let { StringUtils.parseLong(it) } ?: 0L
        val type = mType?.let { StringUtils.parseInt(it) } ?: 0
        val clickAction = mClickAction

        val client: Pair<Client, Account>? = findClient(clientId)
        val accId = StringUtils.orEmpty(data["account_id"])
        // With a null client, findAccount returns null immediately, so no notification is shown.
        val account: MtcAccount? = findAccount(accId, client?.first)

        if (client != null && account != null) {

            val pendingIntent = createPendingIntent(type, client, account, clickAction)

            showNotification(
                mTitle,
                mContent,
                account.accountId.toInt(),
                pendingIntent,
                type,
            )
        }
    }

    private fun createPendingIntent(
        type: Int,
        client: Pair<Client, Account>,
        account: MtcAccount,
        clickAction: String
    ): PendingIntent =
        PendingIntent.getActivity(
            this, account.accountId.toInt(),
            LoginActivity.newIntent(
                this,
                type,
                client,
                account,
                clickAction
            ),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

    private fun findClient(clientId: Long): Pair<Client, Account>? =
        accountManager.getAccountsByType(packageName)
            .mapNotNull {
                val client = Client.getClientFromAccount(it, accountManager, gson)
                if (client != null && client.id == clientId) {
                    Pair(
                        client, it
                    )
                } else {
                    null
                }
            }
            .firstOrNull()

    // Searches the accounts of all the client's services for the given account id
    private fun findAccount(accountId: String, client: Client?): MtcAccount? =
        client?.services?.mapNotNull {
            it.accounts
        }?.flatten()?.find { it.accountId == StringUtils.parseLong(accountId) }

    private fun showNotification(
        title: String,
        content: String,
        notificationID: Int,
        intent: PendingIntent,
        type: Int
    ) {
        val notificationManager =
            (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)

        // This channel id must equal the one created below on API 26 and up, or the notification
        // has no channel to post to.
        val builder = NotificationCompat.Builder(this, "Messages")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("Messages", "Push", NotificationManager.IMPORTANCE_DEFAULT)
                    .apply {
                        importance = NotificationManager.IMPORTANCE_HIGH
                        enableLights(true)

                        lightColor = Color.BLUE

                        enableVibration(true)

                    }
            // Channel settings apply only when the "Messages" id is first created; later calls
            // with the same id leave importance, lights and vibration unchanged.
            notificationManager?.createNotificationChannel(notificationChannel)

        }

        builder.setContentIntent(intent)
        Timber.tag("Push").d(type.toString())

        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setAutoCancel(true)

        builder.setContentTitle(title)
        builder.setLights(Color.BLUE, 500, 500)

        // The durations alternate off and on in milliseconds: wait 0, vibrate 400, pause 200,
        // vibrate 400.
        builder.setVibrate(longArrayOf(0, 400, 200, 400))
        builder.setDefaults(2)
        builder.setContentText(content)
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        builder.setStyle(NotificationCompat.BigTextStyle(builder).setBigContentTitle(title).bigText(content))

        // This uses the local system service, which shadows the injected NotificationManagerCompat
        // field; if the cast yields null, nothing is posted.
        notificationManager?.notify(notificationID, builder.build())
    }

}
