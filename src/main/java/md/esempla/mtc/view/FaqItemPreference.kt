/*
 * Shows an FAQ or message entry as a preference group row with its own layout; once a message has
 * been assigned, the title is bold while that message is unread and normal otherwise.
 */
package md.esempla.mtc.view

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceViewHolder

import md.esempla.mtc.R
import md.esempla.mtc.api.model.FaqItem
import md.esempla.mtc.api.model.account.MtcMessage

class FaqItemPreference(context: Context) :
    PreferenceGroup(context, null, 2130969039) {

    var message: MtcMessage? = null
        set(v) {
            field = v
            hasMessage = true;
        }

    var hasMessage = false
        private set

    var faq: FaqItem? = null

    init {
        setLayoutResource(R.layout.preference_screen_faq);
    }

    override fun isOnSameScreenAsChildren(): Boolean {
        return false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        if (hasMessage) {
            val title: TextView = holder.findViewById(android.R.id.title) as TextView;
            title.setTypeface(title.typeface, if (message != null && !message!!.readed) Typeface.BOLD else Typeface.NORMAL);
        }
        super.onBindViewHolder(holder)
    }
}
