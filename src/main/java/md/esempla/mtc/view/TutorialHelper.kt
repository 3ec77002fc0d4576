/*
 * Runs first-use tutorials that highlight views of a screen one after another with TapTargetView,
 * and records in SharedPreferences which tutorials the user has finished. A caller passes a
 * SequenceStep and a TutorialCallback. showIfNotShown skips a step whose flag is already set,
 * while showSequence always runs it. Each step method asks the callback for the host activity and
 * for its target views, builds a target through buildTarget for each view it gets back, in a fixed
 * order, and starts the sequence. Only a sequence's finish callback calls saveShownState, so a
 * tutorial that throws or never starts stays unflagged and is offered again next time.
 */
package md.esempla.mtc.view

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Typeface
import android.view.View
import androidx.core.content.edit
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.firebase.crashlytics.FirebaseCrashlytics
import md.esempla.mtc.R
import app.model.types.SequenceStep
import app.model.types.ViewType

class TutorialHelper(private val prefs: SharedPreferences) {

    companion object {
        /**
         * Preference keys for the finished flags, one per SequenceStep; renaming a key makes that
         * tutorial show again for every user, because the old key is no longer read.
         */
        private const val ACCOUNT_SHOW = "account_showed"
        private const val LOGIN_SHOW = "login_showed"
        private const val OPTIONS_SHOW = "options_showed"
        private const val INVOICE_SHOW = "invoice_showed"
        private const val MESSAGES_SHOW = "messages_showed"
        private const val STATISTIC_SHOW = "statistic_showed"
        private const val SERVICES_SHOW = "services_showed"
        private const val PAY_ALL_SHOW = "pay_all_showed"
    }

    /**
     * Implemented by the screen that hosts a tutorial. It supplies the activity used both to host
     * the overlay and to resolve the title and description strings, and it maps each ViewType to
     * the view to highlight, returning null when that view isn't available.
     */
    interface TutorialCallback {
        fun getTutorialActivity(): Activity
        fun findTargetView(type: ViewType): View?
        fun onDismissed()
    }

    /**
     * A flag that was never written reads as false, so a step keeps running on each call until one
     * of its sequences has reached its end.
     */
    fun showIfNotShown(callback: TutorialCallback, type: SequenceStep) {
        when (type) {
            SequenceStep.SEQUENCE_ACCOUNT -> {
                if (!prefs.getBoolean(ACCOUNT_SHOW, false)) showAccountSequence(callback)
            }
            SequenceStep.SEQUENCE_LOGIN -> {
                if (!prefs.getBoolean(LOGIN_SHOW, false)) showLoginSequence(callback)
            }
            SequenceStep.SEQUENCE_OPTIONS -> {
                if (!prefs.getBoolean(OPTIONS_SHOW, false)) showOptionsSequence(callback)
            }
            SequenceStep.SEQUENCE_INVOICE -> {
                if (!prefs.getBoolean(INVOICE_SHOW, false)) showInvoiceSequence(callback)
            }
            SequenceStep.SEQUENCE_MESSAGES -> {
                if (!prefs.getBoolean(MESSAGES_SHOW, false)) showMessagesSequence(callback)
            }
            SequenceStep.SEQUENCE_STATISTIC -> {
                if (!prefs.getBoolean(STATISTIC_SHOW, false)) showStatisticSequence(callback)
            }
            SequenceStep.SEQUENCE_SERVICES -> {
                if (!prefs.getBoolean(SERVICES_SHOW, false)) showServicesSequence(callback)
            }
            SequenceStep.SEQUENCE_PAY_ALL -> {
                if (!prefs.getBoolean(PAY_ALL_SHOW, false)) showPayAllSequence(callback)
            }
        }
    }

    /**
     * Ignores the stored flag, so a tutorial can be replayed on demand; finishing the replay saves
     * the flag again, which has no further effect.
     */
    fun showSequence(callback: TutorialCallback, type: SequenceStep) {
        when (type) {
            SequenceStep.SEQUENCE_ACCOUNT -> showAccountSequence(callback)
            SequenceStep.SEQUENCE_LOGIN -> showLoginSequence(callback)
            SequenceStep.SEQUENCE_OPTIONS -> showOptionsSequence(callback)
            SequenceStep.SEQUENCE_INVOICE -> showInvoiceSequence(callback)
            SequenceStep.SEQUENCE_MESSAGES -> showMessagesSequence(callback)
            SequenceStep.SEQUENCE_STATISTIC -> showStatisticSequence(callback)
            SequenceStep.SEQUENCE_SERVICES -> showServicesSequence(callback)
            SequenceStep.SEQUENCE_PAY_ALL -> showPayAllSequence(callback)
        }
    }

    /**
     * Highlights up to five account views in this order: current, pay button, package name, other
     * POS, options button. Any view the callback can't find is left out, and the remaining ones
     * keep their relative order.
     */
    private fun showAccountSequence(callback: TutorialCallback) {
        try {
            val activity = callback.getTutorialActivity()
            val sequence = TapTargetSequence(activity)
            // With continueOnCancel set, cancelling one target moves on to the next instead of
            // ending the sequence. Reaching the end, and so saving the flag, therefore does not
            // depend on the user tapping each highlighted view.
            sequence.continueOnCancel(true)

            // All lookups happen before any target is added; a null result only drops that target
            // and does not abort the tutorial.
            val current = callback.findTargetView(ViewType.TYPE_CURRENT)
            val payButton = callback.findTargetView(ViewType.TYPE_PAY_BUTTON)
            val packageName = callback.findTargetView(ViewType.TYPE_PACKAGE_NAME)
            val otherPos = callback.findTargetView(ViewType.TYPE_OTHER_POS)
            val optionsButton = callback.findTargetView(ViewType.TYPE_OPTIONS_BUTTON)

            if (current != null) {
                sequence.target(buildTarget(callback, current, R.color.teal_200, R.string.tutorial_account_balance_title, R.string.tutorial_account_balance_descr, false))
            }
            if (payButton != null) {
                sequence.target(buildTarget(callback, payButton, R.color.teal_200, R.string.tutorial_account_pay_title, R.string.tutorial_account_pay_descr, true))
            }
            if (packageName != null) {
                sequence.target(buildTarget(callback, packageName, R.color.teal_200, R.string.tutorial_account_package_title, R.string.tutorial_account_package_descr, true))
            }
            if (otherPos != null) {
                sequence.target(buildTarget(callback, otherPos, R.color.teal_200, R.string.tutorial_account_found_system_title, R.string.tutorial_account_found_system_descr, true))
            }
            if (optionsButton != null) {
                sequence.target(buildTarget(callback, optionsButton, R.color.teal_200, R.string.tutorial_account_options_title, R.string.tutorial_account_options_descr, true))
            }

            // Only onSequenceFinish stores the flag; cancel and step events are ignored here.
            sequence.listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(tapTarget: TapTarget) {}
                override fun onSequenceFinish() {
                    saveShownState(SequenceStep.SEQUENCE_ACCOUNT)
                }
                override fun onSequenceStep(tapTarget: TapTarget, clicked: Boolean) {}
            })
            sequence.start()
        } catch (e: Exception) {
            // Any exception while getting the activity, building or starting is recorded to
            // Crashlytics and swallowed, so the calling screen carries on. The flag is not saved,
            // so showIfNotShown will try this step again.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showLoginSequence(callback: TutorialCallback) {
        try {
            val activity = callback.getTutorialActivity()
            val sequence = TapTargetSequence(activity)
            sequence.continueOnCancel(true)
            val forget = callback.findTargetView(ViewType.TYPE_LOGIN_FORGET)
            val register = callback.findTargetView(ViewType.TYPE_LOGIN_REGISTER)

            // Register is highlighted before forget even though the views were looked up the other
            // way round; the order of the target calls sets the order on screen.
            if (register != null) {
                sequence.target(buildTarget(callback, register, R.color.teal_900, R.string.tutorial_login_new_account_title, R.string.tutorial_login_new_account_descr, false))
            }

            if (forget != null) {
                sequence.target(buildTarget(callback, forget, R.color.teal_900, R.string.tutorial_login_forgotten_title, R.string.tutorial_login_forgotten_descr, false))
            }

            sequence.listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(tapTarget: TapTarget) {}
                override fun onSequenceFinish() {
                    saveShownState(SequenceStep.SEQUENCE_LOGIN)
                }
                override fun onSequenceStep(tapTarget: TapTarget, clicked: Boolean) {}
            })
            sequence.start()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showOptionsSequence(callback: TutorialCallback) {
        try {
            val activity = callback.getTutorialActivity()
            val sequence = TapTargetSequence(activity)
            sequence.continueOnCancel(true)
            val switchView = callback.findTargetView(ViewType.TYPE_OPTIONS_SWITCH)
            val info = callback.findTargetView(ViewType.TYPE_OPTIONS_INFO)

            // Info comes before the switch, again regardless of lookup order.
            if (info != null) {
                sequence.target(buildTarget(callback, info, R.color.teal_200, R.string.tutorial_options_info_title, R.string.tutorial_options_info_descr, false))
            }
            if (switchView != null) {
                sequence.target(buildTarget(callback, switchView, R.color.teal_200, R.string.tutorial_options_switch_title, R.string.tutorial_options_switch_descr, false))
            }

            sequence.listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(tapTarget: TapTarget) {}
                override fun onSequenceFinish() {
                    saveShownState(SequenceStep.SEQUENCE_OPTIONS)
                }
                override fun onSequenceStep(tapTarget: TapTarget, clicked: Boolean) {}
            })
            sequence.start()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showInvoiceSequence(callback: TutorialCallback) {
        try {
            val activity = callback.getTutorialActivity()
            val sequence = TapTargetSequence(activity)
            sequence.continueOnCancel(true)
            // Single-target sequence: with the invoice view missing, no target is added.
            val invoice = callback.findTargetView(ViewType.TYPE_INVOICE)
            if (invoice != null) {
                sequence.target(buildTarget(callback, invoice, R.color.teal_200, R.string.tutorial_invoice_title, R.string.tutorial_invoice_descr, false))
            }

            sequence.listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(tapTarget: TapTarget) {}
                override fun onSequenceFinish() {
                    saveShownState(SequenceStep.SEQUENCE_INVOICE)
                }
                override fun onSequenceStep(tapTarget: TapTarget, clicked: Boolean) {}
            })
            sequence.start()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showMessagesSequence(callback: TutorialCallback) {
        try {
            val activity = callback.getTutorialActivity()
            val sequence = TapTargetSequence(activity)
            sequence.continueOnCancel(true)
            // Uses the same TYPE_CURRENT view that opens the account tutorial, but with the
            // messages title and description.
            val current = callback.findTargetView(ViewType.TYPE_CURRENT)
            if (current != null) {
                sequence.target(buildTarget(callback, current, R.color.teal_200, R.string.tutorial_messages_title, R.string.tutorial_messages_descr, false))
            }

            sequence.listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(tapTarget: TapTarget) {}
                override fun onSequenceFinish() {
                    saveShownState(SequenceStep.SEQUENCE_MESSAGES)
                }
                override fun onSequenceStep(tapTarget: TapTarget, clicked: Boolean) {}
            })
            sequence.start()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showStatisticSequence(callback: TutorialCallback) {
        try {
            val activity = callback.getTutorialActivity()
            val sequence = TapTargetSequence(activity)
            sequence.continueOnCancel(true)
            // Single-target sequence over the statistic view; the flag is saved under its own key,
            // separate from the other steps.
            val statistic = callback.findTargetView(ViewType.TYPE_STATISTIC)
            if (statistic != null) {
                sequence.target(buildTarget(callback, statistic, R.color.teal_200, R.string.tutorial_statistic_title, R.string.tutorial_statistic_descr, false))
            }

            sequence.listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(tapTarget: TapTarget) {}
                override fun onSequenceFinish() {
                    saveShownState(SequenceStep.SEQUENCE_STATISTIC)
                }
                override fun onSequenceStep(tapTarget: TapTarget, clicked: Boolean) {}
            })
            sequence.start()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showServicesSequence(callback: TutorialCallback) {
        try {
            val activity = callback.getTutorialActivity()
            val sequence = TapTargetSequence(activity)
            sequence.continueOnCancel(true)

            // Unlike the other steps, all four views are required. If any lookup returns null, the
            // method returns before start, nothing is shown and the flag stays unset, so the
            // tutorial is offered again on the next showIfNotShown.
            val servicesAccount = callback.findTargetView(ViewType.TYPE_SERVICES_ACCOUNT) ?: return
            val balance = callback.findTargetView(ViewType.TYPE_SERVICES_BALANCE) ?: return
            val addUser = callback.findTargetView(ViewType.TYPE_SERVICES_ADD_USER) ?: return
            val additional = callback.findTargetView(ViewType.TYPE_SERVICES_ADDITIONAL) ?: return

            // Targets run in the order added: account, balance, add user, additional.
            sequence.target(buildTarget(callback, servicesAccount, R.color.teal_200, R.string.tutorial_services_account_title, R.string.tutorial_services_account_descr, false))
            sequence.target(buildTarget(callback, balance, R.color.teal_200, R.string.tutorial_services_balance_title, R.string.tutorial_services_balance_descr, true))
            sequence.target(buildTarget(callback, addUser, R.color.teal_200, R.string.tutorial_services_add_user_title, R.string.tutorial_services_add_user_descr, true))
            sequence.target(buildTarget(callback, additional, R.color.teal_200, R.string.tutorial_services_additional_title, R.string.tutorial_services_additional_descr, true))

            sequence.listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(tapTarget: TapTarget) {}
                override fun onSequenceFinish() {
                    saveShownState(SequenceStep.SEQUENCE_SERVICES)
                }
                override fun onSequenceStep(tapTarget: TapTarget, clicked: Boolean) {}
            })
            sequence.start()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun showPayAllSequence(callback: TutorialCallback) {
        try {
            val activity = callback.getTutorialActivity()
            val sequence = TapTargetSequence(activity)
            sequence.continueOnCancel(true)

            // Each of the four views is optional here, unlike the services step; missing ones are
            // simply skipped.
            val balance = callback.findTargetView(ViewType.TYPE_PAY_ALL_BALANCE)
            val selectAccount = callback.findTargetView(ViewType.TYPE_PAY_ALL_SELECT_ACCOUNT)
            val total = callback.findTargetView(ViewType.TYPE_PAY_ALL_TOTAL)
            val pay = callback.findTargetView(ViewType.TYPE_PAY_ALL_PAY)

            // Shown in order: balance, account selection, total, pay button.
            if (balance != null) sequence.target(buildTarget(callback, balance, R.color.teal_200, R.string.tutorial_pay_all_balance_title, R.string.tutorial_pay_all_balance_descr, true))
            if (selectAccount != null) sequence.target(buildTarget(callback, selectAccount, R.color.teal_200, R.string.tutorial_pay_all_select_account_title, R.string.tutorial_pay_all_select_account_descr, false))
            if (total != null) sequence.target(buildTarget(callback, total, R.color.teal_200, R.string.tutorial_pay_all_total_title, R.string.tutorial_pay_all_total_descr, true))
            if (pay != null) sequence.target(buildTarget(callback, pay, R.color.teal_200, R.string.tutorial_pay_all_pay_title, R.string.tutorial_pay_all_pay_descr, true))

            sequence.listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(tapTarget: TapTarget) {}
                override fun onSequenceFinish() {
                    saveShownState(SequenceStep.SEQUENCE_PAY_ALL)
                }
                override fun onSequenceStep(tapTarget: TapTarget, clicked: Boolean) {}
            })
            sequence.start()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Builds one highlight with the given title and description strings and a style shared by
     * every step. The colors are R.color resource ids, not color values: color sets the outer
     * circle, and the circle and text are white on a black dim. If building throws, the exception
     * is recorded and null is returned.
     */
    private fun buildTarget(callback: TutorialCallback, view: View, color: Int, titleRes: Int, descriptionRes: Int, flag: Boolean): TapTarget? {
        // Strings are resolved through the callback's activity each time a target is built, not
        // cached by this class.
        val activity = callback.getTutorialActivity()
        return try {
            TapTarget.forView(view, activity.getString(titleRes), activity.getString(descriptionRes))
                .outerCircleColor(color)
                .targetCircleColor(R.color.white)
                .titleTextSize(25)
                .textTypeface(Typeface.DEFAULT)
                .titleTextColor(R.color.white)
                .descriptionTextSize(15)
                .descriptionTextColor(R.color.white)
                .textColor(R.color.white)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.black)
                .drawShadow(true)
                .cancelable(true)
                .tintTarget(false)
                .transparentTarget(true)
                .targetRadius(70)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // A null result reaches the step method's target call unchecked.
            null
        }
    }

    private fun saveShownState(type: SequenceStep) {
        // This when is an expression, so it must cover every SequenceStep. A new step needs a key
        // here as well as branches in showIfNotShown and showSequence.
        val key = when (type) {
            SequenceStep.SEQUENCE_ACCOUNT -> ACCOUNT_SHOW
            SequenceStep.SEQUENCE_LOGIN -> LOGIN_SHOW
            SequenceStep.SEQUENCE_OPTIONS -> OPTIONS_SHOW
            SequenceStep.SEQUENCE_INVOICE -> INVOICE_SHOW
            SequenceStep.SEQUENCE_MESSAGES -> MESSAGES_SHOW
            SequenceStep.SEQUENCE_STATISTIC -> STATISTIC_SHOW
            SequenceStep.SEQUENCE_SERVICES -> SERVICES_SHOW
            SequenceStep.SEQUENCE_PAY_ALL -> PAY_ALL_SHOW
        }
        // The core-ktx edit block applies the change rather than committing it, so the flag is
        // visible in memory at once while the disk write happens in the background.
        prefs.edit {
            putBoolean(key, true)
        }
    }
}
