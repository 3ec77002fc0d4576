/*
 * Drives two prompts: a rate-the-app dialog timed through three preference keys, and a dialog
 * offering a store update. recordAppStart stamps the first recorded start time and counts starts.
 * showRateDialogIfDue reads the same keys to decide whether to prompt, and the dialog's buttons
 * rewrite them. checkForAppUpdate queries Play Core and shows the update dialog only when an
 * update is available.
 */
package md.esempla.mtc.util

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.core.net.toUri
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.library.nicklibrary.base.activities.BaseBindingActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import md.esempla.mtc.R

object AppDialogs {

    @JvmStatic
    fun showRateDialogIfDue(context: Context, preferences: SharedPreferences) {
        val showRateDialog = preferences.getBoolean(KEY_RATE_DIALOG, false)
        val showRateDialogTime = preferences.getLong(KEY_RATE_DIALOG_TIME, 0L)
        val startTimes = preferences.getInt(KEY_START_TIMES, 0)
        if (showRateDialog && (showRateDialogTime + TimeUnit.DAYS.toMillis(RATE_DIALOG_LATER_DURATION) <= System.currentTimeMillis() || startTimes >= RATE_DIALOG_LAUNCH_TIMES)) {
            showRateDialog(context, preferences)
        }
    }

    /**
     * Wait in days and start count that make the rate dialog due; the keys below are shared by
     * every rate-dialog method here.
     */
    private const val RATE_DIALOG_LATER_DURATION = 30L
    private const val RATE_DIALOG_LAUNCH_TIMES = 10
    private const val KEY_START_TIMES = "start_times"
    private const val KEY_RATE_DIALOG = "show_rate_dialog"
    private const val KEY_RATE_DIALOG_TIME = "show_rate_dialog_time"

    @JvmStatic
    fun recordAppStart(preferences: SharedPreferences) {

        // Defaults to true, so on the first start, with no time stored yet, the flag is written as
        // true along with the current time. Later starts leave time and flag alone and only add
        // one to the count while the flag stays true.
        val showRateDialog = preferences.getBoolean(KEY_RATE_DIALOG, true)
        val oldTime = preferences.getLong(KEY_RATE_DIALOG_TIME, 0)
        val newTime = System.currentTimeMillis()
        val startTimes = preferences.getInt(KEY_START_TIMES, 0)

        preferences.edit {
            if (oldTime == 0L) {
                putLong(KEY_RATE_DIALOG_TIME, newTime)
                putBoolean(KEY_RATE_DIALOG, showRateDialog)
            }

            if (showRateDialog) {
                putInt(KEY_START_TIMES, startTimes + 1)
            }
        }
    }

     private fun goToPlayMarket(activity: Context) {

        // Tries the store app's market URI and, if starting it throws anything, opens the web
        // store page instead.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, "market://details?id=YOUR_APP_ID".toUri()
                )
            )
        } catch (anfe: Exception) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/details?id=YOUR_APP_ID".toUri()
                )
            )
        }
    }

    private fun showRateDialog(context: Context, preferences: SharedPreferences) {
        AlertDialog.Builder(context).setTitle(R.string.rate_title)
            .setMessage(R.string.rate_body).setPositiveButton(R.string.rate_yes_now) { dialog, _ ->

                goToPlayMarket(context)

                preferences.edit {
                    putBoolean(KEY_RATE_DIALOG, false)
                }

                dialog.dismiss()
            }.setNeutralButton(R.string.rate_later) { dialog, _ ->
                val oldTime = preferences.getLong(KEY_RATE_DIALOG_TIME, 0)
                val newTime = System.currentTimeMillis()

                // Example: stored time T and now N give delta N − T − 30 days, so the new stored
                // time equals N − 29 days; the count is also reset to 0.
                val delta = newTime - (TimeUnit.DAYS.toMillis(RATE_DIALOG_LATER_DURATION) + oldTime)

                // shifts the stored time so the dialog becomes due again after one day
                val newOldTime = oldTime + delta + TimeUnit.DAYS.toMillis(1)

                preferences.edit {
                    putLong(KEY_RATE_DIALOG_TIME, newOldTime).putInt(KEY_START_TIMES, 0)
                }
            }
            .setNegativeButton(R.string.rate_never) { dialog, _ ->
                preferences.edit {
                    // Like the positive button, this clears the flag, so showRateDialogIfDue stays
                    // silent and recordAppStart stops counting.
                    putBoolean(KEY_RATE_DIALOG, false)
                }

                dialog.dismiss()
            }.create().show()
    }

    private fun showUpdateDialog(context: Context) {
        try {
            AlertDialog.Builder(context)
                .setTitle(R.string.new_version_title)
                .setMessage(R.string.new_version_body)
                .setPositiveButton(R.string.game_ok) { dialog, _ ->
                    goToPlayMarket(context)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
        } catch (e: Throwable) {
            // Any failure while building or showing the dialog is only logged.
            Timber.tag("Util").d(e)
        }
    }

    fun checkForAppUpdate(activity: BaseBindingActivity) {
        // The lookup starts from an IO coroutine; the dialog appears only on a successful lookup
        // reporting UPDATE_AVAILABLE, and a failed lookup shows nothing.
        activity.launchCoroutine(Dispatchers.IO) {
            val appUpdateManager = AppUpdateManagerFactory.create(activity)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    showUpdateDialog(activity)
                }
            }
        }
    }
}
