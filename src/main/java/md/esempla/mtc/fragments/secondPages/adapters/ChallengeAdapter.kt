/*
 * Shows challenges as progress cards. Each card's icon, badge, background, progress bar and footer
 * come from the Challenge and from the adapter-wide stageInfo. onCreateViewHolder inflates one
 * card type, and onBindViewHolder hands the item at a position to ChallengeViewHolder.bind. A tap
 * on a card passes its Challenge to the listener. stageInfo is read at bind time, so changing it
 * affects only cards bound afterwards, and areItemsTheSame and areContentsTheSame delegate to the
 * Challenge's own comparisons.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardProgressBinding
import base.BaseListAdapter
import base.BaseViewHolder
import callbacks.DialogCallback
import timber.log.Timber
import md.esempla.mtc.R
import md.esempla.mtc.api.model.challenge.Challenge
import md.esempla.mtc.api.model.challenge.ChallengeInfo

class ChallengeAdapter(
    val listener: DialogCallback<Challenge>
) : BaseListAdapter<Challenge>() {


    /**
     * Stage shared by all cards; every lookup below treats null like stage 1.
     */
    var stageInfo: ChallengeInfo? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChallengeViewHolder(binding)
    }

    override fun areContentsTheSame(oldItem: Challenge, newItem: Challenge): Boolean =
        oldItem.isEqualContents(newItem)

    override fun areItemsTheSame(oldItem: Challenge, newItem: Challenge): Boolean =
        oldItem.isEqualObjects(newItem)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ChallengeViewHolder instances are bound; any other holder is left untouched.
        if (holder is ChallengeViewHolder)
            holder.bind(getItem(position) as Challenge)
    }

    private inner class ChallengeViewHolder(binding: CardProgressBinding) :
        BaseViewHolder<CardProgressBinding, Challenge>(binding), View.OnClickListener {

        override fun bind(item: Challenge) {
            super.bind(item)
            with(binding) {
                setClickListener(this@ChallengeViewHolder)
                setProgressDrawable(item.buildIcon())
                setProgress(applyStageBadge())
                setTitle(item.bonusValue)
                setSubtitle(item.buildValabilityText())
                setBackground(item.buildBackground())
                // Enabled only for a finished challenge that is not yet activated, the same case
                // in which buildBackground keeps the stage badge as background.
                setEnabled(item.isFinished && !item.isActivated)
                setCaption(item.description)
                setFooter(item.done)
                setOverlay(stageIcon())
                // Runs after setFooter so that, when coloring succeeds, the spanned text replaces
                // the plain done text.
                item.bindProgress()
                item.bindDone()
                executePendingBindings()
            }
        }

        override fun onClick(v: View) {
            (item as Challenge?)?.run { listener.invoke(this) }
        }

        private fun stageIcon(): Drawable? {
            // Stages 2 and 3 get their own star; null, 1 or any other stage falls back to the
            // first star.
            val stageIcon = when (stageInfo?.stage) {
                2 -> R.drawable.ic_star_2
                3 -> R.drawable.ic_star_3
                else -> R.drawable.ic_star_1
            }
            return getDrawable(stageIcon)
        }

        /**
         * Sets the stage badge directly as the icon view's background and returns the same
         * drawable id, which bind also passes to setProgress.
         */
        private fun applyStageBadge(): Int {
            val imageViewBackground = stageInfo?.stageIconRes() ?: R.drawable.ic_challenge_1
            ViewCompat.setBackground(
                binding.iconView,
                getDrawable(imageViewBackground)
            )
            return imageViewBackground
        }

        private fun Challenge.buildBackground(): Drawable? {
            var background = stageInfo?.stageIconRes() ?: R.drawable.ic_challenge_1

            // Three cases decide the background. Finished and activated gives the stage's win
            // background. Activated or unfinished gives the confirmed background. Only finished
            // and not activated keeps the stage badge, so stage 3 gives ic_challenge_3.
            if (isFinished && isActivated) {
                background = when (stageInfo?.stage) {
                    2 -> R.drawable.ic_win_bg_2
                    3 -> R.drawable.ic_win_bg_3
                    else -> R.drawable.ic_win_bg
                }
            } else if (isActivated || !isFinished) {
                background = R.drawable.ic_confirmed_bg
            }
            return getDrawable(background)
        }

        private fun ChallengeInfo.stageIconRes(): Int {
            return when (stage) {
                2 -> R.drawable.ic_challenge_2
                3 -> R.drawable.ic_challenge_3
                else -> R.drawable.ic_challenge_1
            }
        }

        /**
         * Unit "D" or "H" picks the per-day or per-hour label; any other unit leaves the label
         * empty, so a valability of 7 yields "7 " with a trailing space.
         */
        private fun Challenge.buildValabilityText(): String {
            var text = ""
            when (unit) {
                "D" -> {
                    text = getString(R.string.per_day)
                }

                "H" -> {
                    text = getString(R.string.per_hour)
                }
            }
            return "${valability} $text"
        }

        private fun Challenge.bindProgress() {
            // Clamps accomplished into 0..100 for the bar: 130 shows 100, -5 shows 0 and 40 stays
            // 40.
            binding.progressBar.progress = if (accomplished <= 100) {
                if (accomplished < 0) 0
                else accomplished
            } else {
                100
            }
        }

        // Colors the part of the "done" text before the "/" separator
        private fun Challenge.bindDone() {
            // A null or empty done skips coloring entirely.
            if ((done ?: "").isEmpty())
                return
            val spannable: Spannable = SpannableString(done)
            // With no slash the index is -1, so setSpan throws and the failure is only logged,
            // leaving the footer text from setFooter uncolored.
            val spanEnd: Int = (done ?: "").indexOf("/")
            runCatching {
                spannable.setSpan(
                    ForegroundColorSpan(getColor(R.color.colorPrimary)),
                    0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.footerView.setText(spannable, TextView.BufferType.SPANNABLE)
            }.onFailure {
                Timber.tag("Util").d(it)
            }
        }

        private fun Challenge.buildIcon(): Drawable? {
            // Types 2 to 7 each map to their own image; any other type, including 1, shows
            // img_speed.
            val drawable = when (icontType) {
                2 -> R.drawable.img_volum
                3 -> R.drawable.img_pack
                4 -> R.drawable.img_app
                5 -> R.drawable.img_promotion
                6 -> R.drawable.img_broken
                7 -> R.drawable.img_unique
                else -> R.drawable.img_speed
            }
            return getDrawable(drawable)
        }


    }
}
