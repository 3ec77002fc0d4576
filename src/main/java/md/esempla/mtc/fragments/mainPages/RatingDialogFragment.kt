/*
 * A non-cancelable feedback card that shows a question with five tappable stars. The question and
 * uuid are read from the fragment arguments. Tapping star N makes the first N images animate to
 * orange and the rest animate to transparent. Each image's tag stores its last target colour so
 * the next animation knows where to start. Send passes the uuid, question and rating to
 * FeedbackPresenter, but only once at least one star has been chosen.
 */
package md.esempla.mtc.fragments.mainPages

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.account.AuthHost
import app.binding.CardBinding
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.NewFeedback
import md.esempla.mtc.fragments.mainPages.presenters.FeedbackPresenter
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import views.RatingView

/**
 * Dialog that asks the user to rate a question with one to five stars and sends the rating as feedback.
 */
class RatingDialogFragment   : BaseIViewDialogFragmentP<AuthHost, RatingView, FeedbackPresenter, CardBinding>(), RatingView, View.OnClickListener {
    /**
     * Zero means no star has been picked yet, and Send ignores that value. setRating only ever
     * stores 1 to 5.
     */
    private var starRating = 0
    /**
     * The getter prefers the "uuid" argument and falls back to the backing field. The value
     * therefore comes back whenever the arguments are present. question works the same way with
     * "question".
     */
    private var uuid: String = ""
        get() = arguments?.getString("uuid", field) ?: field
    private var question: String = ""
        get() = arguments?.getString("question", field) ?: field

    // Define the animation function for star color changes
    private fun animateStarTint(v: androidx.appcompat.widget.AppCompatImageView, toMain: Boolean) {
        // Transparent is the unselected star colour and crazy_orange is the selected one.
        val colorMain = ContextCompat.getColor(appActivity, R.color.transparent)
        val colorFull = ContextCompat.getColor(appActivity, R.color.crazy_orange)

        // The tag holds the star's current color, so it is read before being replaced
        val startColor = v.tag as? Int ?: colorMain
        // The tag is set to the target right away. A second tap during this 250 ms animation
        // therefore starts from this target, not from the colour shown on screen at that moment.
        v.tag = if (toMain) colorFull else colorMain
        val animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            startColor,
            if (toMain) colorFull else colorMain
        ).apply {
            duration = 250 // Animation duration in milliseconds
            // On every frame, the interpolated ARGB value is applied as the image tint.
            addUpdateListener { applyTintUpdate(v, it) }
        }
        animator.start()
    }

    private fun applyTintUpdate(v: AppCompatImageView, it: ValueAnimator) {
        v.imageTintList = ColorStateList.valueOf(it.animatedValue as Int)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_new_feedback
    override fun getTheme(): Int = R.style.Theme_App_FeedbackDialog
    override fun getPresenterClass(): Class<FeedbackPresenter> = FeedbackPresenter::class.java

    override fun onInitView(view: View, savedInstanceState: Bundle?, restore: Boolean, b: CardBinding) {
        // Back and outside taps do not close the card. Only the cancel button dismisses it.
        isCancelable = false
        b.setText(question)
        b.setClickListener(this)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val start = ContextCompat.getColor(appActivity, R.color.transparent)
        // Seeding every tag with transparent makes the first animation of each star start from the
        // unselected colour.
        b.imageStart.tag = start
        b.imageEnd.tag = start
        b.imageTop.tag = start
        b.imageBottom.tag = start
        b.imageSide.tag = start
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The card is not dismissed here, so it stays open after sending.
            R.id.send -> if (starRating > 0) {
                presenter.sendFeedback(NewFeedback.createNewFeedback(uuid, question, starRating))
            }
            R.id.star1 -> setRating(1)
            R.id.star2 -> setRating(2)
            R.id.star3 -> setRating(3)
            R.id.star4 -> setRating(4)
            R.id.star5 -> setRating(5)
            R.id.cancel -> dismiss()
        }
    }

    /**
     * Every star is animated on each call. For example, setRating(3) turns imageStart, imageEnd
     * and imageTop orange and imageBottom and imageSide transparent. A star that keeps its state
     * animates from its colour to the same colour, so it shows no visible change.
     */
    private fun setRating(stars: Int) {
        when (stars) {
            // Any other value leaves the rating and the tints as they are.
            5, 4, 3, 2, 1 -> {
                starRating = stars
                animateStarTint(getBinding().imageStart, stars >= 1)
                animateStarTint(getBinding().imageEnd, stars >= 2)
                animateStarTint(getBinding().imageTop, stars >= 3)
                animateStarTint(getBinding().imageBottom, stars >= 4)
                animateStarTint(getBinding().imageSide, stars == 5)
            }
        }
    }

    override fun shouldRetainInstance(): Boolean = true

    companion object {
        /**
         * The arguments hold both values so the getters can read them back. The fields are also
         * set directly.
         */
        fun newInstance(question: String, uuid: String): RatingDialogFragment {
            val fragment = RatingDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("question", question)
                putString("uuid", uuid)
            }
            fragment.question = question
            fragment.uuid = uuid
            return fragment
        }
    }

    /**
     * Uses the "nav_bar_color" argument, or primary_dark when it is absent. The toolbar colour
     * below uses "toolbar_color" with primary as its fallback.
     */
    override fun getNavigationBarColor(): Int = (arguments ?: Bundle()).getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.primary_dark))

    override fun getToolbarColor(): Int = (arguments ?: Bundle()).getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.primary))
}
