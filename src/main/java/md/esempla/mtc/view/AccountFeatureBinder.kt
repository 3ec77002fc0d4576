/*
 * Shows or hides each option card on the main screen according to the account's feature flags, and
 * tags each card's root view with the OptionFeature it stands for. Every call sets the visibility
 * of every card again, so it can be rerun whenever a new MtcAccount arrives.
 */
package md.esempla.mtc.view

import android.view.View
import app.binding.MainScreenBinding
import app.model.types.OptionFeature
import md.esempla.mtc.api.model.account.MtcAccount

object AccountFeatureBinder {
    /**
     * A flag counts as enabled only when it equals exactly 1. A value of 0, 2 or anything else
     * hides its card with GONE, so the card gives up its layout space instead of leaving a gap as
     * INVISIBLE would. The tag is set whether or not the card is shown, so a hidden card still
     * carries its feature.
     */
    fun bindFeatureVisibility(binding: MainScreenBinding, account: MtcAccount) {
        // Cards are matched to features in no numeric order, so the binding field name says
        // nothing about which feature a card shows; the tag is the link between them.
        binding.cardFour.root.apply {
            // 0 is the numeric value of View.VISIBLE, so this card is shown for every account and
            // no flag is consulted.
            visibility = 0
            tag = OptionFeature.ADD_OPTIONS_FEATURES
        }
        binding.cardTwenty.root.apply {
            // Example: enableUTalk = 1 gives VISIBLE, while enableUTalk = 0 gives GONE.
            visibility = if (account.enableUTalk == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.MANAGE_UNITE_TALK
        }
        binding.cardNine.root.apply {
            visibility = if (account.enableMultiScreen == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.MANAGE_MULTISCREEN
        }
        binding.cardThirteen.root.apply {
            visibility = if (account.enableRoaming == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.ROAMING
        }
        binding.cardThree.root.apply {
            visibility = if (account.enableCamarad == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.FRIENDS_FAMILY
        }
        binding.cardEight.root.apply {
            visibility = if (account.enableLoialityPoint == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.LOYALTY_POINTS
        }
        binding.cardFifteen.root.apply {
            visibility = if (account.enableStatistics == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.STATISTIC
        }
        binding.cardSix.root.apply {
            visibility = if (account.enableInvoiceSettings == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.INVOICE_SETTINGS
        }
        binding.cardSeventeen.root.apply {
            visibility = if (account.enableTransactions == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.LAST_TRANSACTIONS
        }
        binding.cardTwo.root.apply {
            visibility = if (account.enableEsim == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.ESIM
        }
        binding.cardTen.root.apply {
            visibility = if (account.enableOneNumber == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.ONE_NUMBER
        }
        binding.cardTwentyOne.root.apply {
            visibility = if (account.enableChangePack == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.UPGRADE_PACKAGE
        }
        binding.cardEighteen.root.apply {
            visibility = if (account.enableTransferBalance == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.TRANSFER_BALANCE
        }
        binding.cardNineteen.root.apply {
            visibility = if (account.enableTransferBDU == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.TRANSFER_GB
        }
        binding.cardSeven.root.apply {
            visibility = if (account.enableIssue == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.ISSUES
        }
        binding.cardTwelve.root.apply {
            visibility = if (account.enableCerere == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.REQUESTS
        }
        binding.cardOne.root.apply {
            visibility = if (account.enableDocuments == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.DOCUMENTS
        }
        binding.cardFive.root.apply {
            visibility = if (account.enableGoodInst == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.INSTALLMENTS
        }
        // These two cards are hidden for every account whatever its fields hold, yet they are
        // still tagged.
        binding.cardSixteen.root.apply {
            visibility = View.GONE
            tag = OptionFeature.TAKE_QUIZ
        }
        binding.cardFourteen.root.apply {
            visibility = View.GONE
            tag = OptionFeature.GUESS_SCORE
        }
        binding.cardEleven.root.apply {
            visibility = if (account.enablePortAFriend == 1) View.VISIBLE else View.GONE
            tag = OptionFeature.PORT_NUMBER
        }
    }
}
