/*
 * Preference group row that places an inflated row layout into the widget frame, shows the stored
 * text in it and hides the right icon. setText keeps the text for later binds and also updates the
 * title view found in the last bind, if there was one.
 */
package md.esempla.mtc.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.TypedArrayUtils
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceViewHolder

import md.esempla.mtc.R

class LanguagePreference : PreferenceGroup {
    private var title: AppCompatTextView? = null
    private var icon: AppCompatImageView? = null
    
    private var text: String? = null
    private var showIcon: Boolean = true
    @DrawableRes
    private var iconRes: Int = 2131231924

    constructor(context: Context): this(context, null)

    @SuppressLint("RestrictedApi")
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, TypedArrayUtils.getAttr(context, 2130969528, 2131951973))

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {}

    override fun isOnSameScreenAsChildren(): Boolean {
        return false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        val frame = holder.findViewById(android.R.id.widget_frame) as LinearLayout;

        // Reuse the inflated row if present; any other child leaves the frame untouched
        val child = if (frame.childCount == 0) LayoutInflater.from(context).inflate(R.layout.language_preference_row, null) as LinearLayout;
        else if (frame.getChildAt(0) is LinearLayout) {
            frame.getChildAt(0) as LinearLayout;
        } else {
            super.onBindViewHolder(holder);
            return;
        }


        // Adds the row only to an empty frame; a reused row is already attached.
        if (frame.childCount == 0) {
            frame.addView(child);
        }

        // The views are looked up again on every bind, because a recycled holder may carry a
        // different row; setText updates the ones found last.
        title = child.findViewById<AppCompatTextView>(R.id.radio_text);
        icon = child.findViewById<AppCompatImageView>(R.id.right_icon);

        title?.setText(text);
        icon?.setVisibility(View.GONE);
        frame.setVisibility(View.VISIBLE);
        super.onBindViewHolder(holder);
    }

    fun setText(text: String?) {
        this.text = text;
        title?.setText(text);
    }
}
