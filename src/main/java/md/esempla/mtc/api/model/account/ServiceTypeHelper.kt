/*
 * Turns a ConnectionType into the resources used to show a service: a base colour, a dark colour,
 * a background drawable, an icon, a card style and a title string. Each method is a when over the
 * enum with no else branch, so adding a ConnectionType value will not compile until every method
 * has a branch for it. Every method except parseTypeDrawable returns a resource id that the caller
 * must still resolve. UNKNOWN borrows the mobile telephony resources everywhere except
 * parseTypeDrawable, where it shares the MOBILE_TEL_INT background image.
 */
package md.esempla.mtc.api.model.account

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import md.esempla.mtc.R
import app.model.types.ConnectionType
import androidx.appcompat.content.res.AppCompatResources

object ServiceTypeHelper {
    /**
     * Returns a colour resource id, not a colour value; the caller resolves it, for example with
     * ContextCompat.getColor.
     */
    fun parseTypeColor(type: ConnectionType): Int {
        return when (type) {
            ConnectionType.MOBILE_TEL -> R.color.connection_mobile
            ConnectionType.MOBILE_INT -> R.color.connection_m2
            ConnectionType.TF -> R.color.tf_base
            ConnectionType.INTERNET -> R.color.wifi_base
            ConnectionType.IPTV -> R.color.iptv_base
            ConnectionType.IPTV_INT -> R.color.iptv_m2
            ConnectionType.MOBILE_TEL_INT -> R.color.connection_mobi
            ConnectionType.UNKNOWN -> R.color.connection_mobile
        }
    }

    /**
     * Gives the dark shade of each colour chosen by parseTypeColor, in the same branch order.
     */
    fun parseTypeColorDark(type: ConnectionType): Int {
        return when (type) {
            ConnectionType.MOBILE_TEL -> R.color.connection_mobile_dark
            ConnectionType.MOBILE_INT -> R.color.connection_m2_dark
            ConnectionType.TF -> R.color.tf_dark
            ConnectionType.INTERNET -> R.color.wifi_dark
            ConnectionType.IPTV -> R.color.iptv_dark
            ConnectionType.IPTV_INT -> R.color.iptv_m2_dark
            ConnectionType.MOBILE_TEL_INT -> R.color.connection_mobi_dark
            ConnectionType.UNKNOWN -> R.color.connection_mobile_dark
        }
    }

    /**
     * Unlike the other methods, this one needs a Context and returns a ready Drawable. Five types
     * get a solid ColorDrawable in their base colour, and the other three get an image background.
     */
    fun parseTypeDrawable(type: ConnectionType, context: Context): Drawable {
        return when (type) {
            ConnectionType.MOBILE_TEL -> ColorDrawable(ContextCompat.getColor(context, R.color.connection_mobile))
            ConnectionType.MOBILE_INT -> ColorDrawable(ContextCompat.getColor(context, R.color.connection_m2))
            ConnectionType.TF -> ColorDrawable(ContextCompat.getColor(context, R.color.tf_base))
            ConnectionType.INTERNET -> ColorDrawable(ContextCompat.getColor(context, R.color.wifi_base))
            ConnectionType.IPTV -> ColorDrawable(ContextCompat.getColor(context, R.color.iptv_base))
            // The !! throws a NullPointerException if AppCompatResources returns null for this
            // drawable id.
            ConnectionType.IPTV_INT -> AppCompatResources.getDrawable(context, R.drawable.background_image_mtv_int)!!
            ConnectionType.MOBILE_TEL_INT -> AppCompatResources.getDrawable(context, R.drawable.background_image_mobi)!!
            ConnectionType.UNKNOWN -> AppCompatResources.getDrawable(context, R.drawable.background_image_mobi)!!
        }
    }

    /**
     * Returns a drawable resource id for the type's icon; UNKNOWN uses the same icon as
     * MOBILE_TEL.
     */
    fun parseTypeIcon(type: ConnectionType): Int {
        return when (type) {
            ConnectionType.MOBILE_TEL -> R.drawable.ic_mobile_black_24dp
            ConnectionType.MOBILE_INT -> R.drawable.ic_simcard
            ConnectionType.TF -> R.drawable.ic_telephone
            ConnectionType.INTERNET -> R.drawable.ic_wifi
            ConnectionType.IPTV -> R.drawable.ic_mtvlogo
            ConnectionType.IPTV_INT -> R.drawable.ic_mtvlogo_int
            ConnectionType.MOBILE_TEL_INT -> R.drawable.ic_mobi
            ConnectionType.UNKNOWN -> R.drawable.ic_mobile_black_24dp
        }
    }

    /**
     * Returns a style resource id for theming a service card of this type.
     */
    fun parseTypeStyle(type: ConnectionType): Int {
        return when (type) {
            ConnectionType.MOBILE_TEL -> R.style.Theme_Card_Service_Mobile
            ConnectionType.MOBILE_INT -> R.style.Theme_Card_Service_M2
            ConnectionType.TF -> R.style.Theme_Card_Service_TF
            ConnectionType.INTERNET -> R.style.Theme_Card_Service_WiFi
            ConnectionType.IPTV -> R.style.Theme_Card_Service_IPTV
            ConnectionType.IPTV_INT -> R.style.Theme_Card_Service_Mtv
            ConnectionType.MOBILE_TEL_INT -> R.style.Theme_Card_Service_Mobi
            ConnectionType.UNKNOWN -> R.style.Theme_Card_Service_Mobile
        }
    }

    /**
     * Returns a string resource id for the type's title.
     */
    fun parseTypeName(type: ConnectionType): Int {
        return when (type) {
            ConnectionType.MOBILE_TEL -> R.string.mobile_telephony
            ConnectionType.MOBILE_INT -> R.string.iptv_title
            ConnectionType.TF -> R.string.tf_telephony
            ConnectionType.INTERNET -> R.string.internet
            ConnectionType.IPTV -> R.string.mtv_title
            ConnectionType.IPTV_INT -> R.string.card_mtv_3
            ConnectionType.MOBILE_TEL_INT -> R.string.mobile_telephony_m2_title
            ConnectionType.UNKNOWN -> R.string.mobile_telephony
        }
    }
}
