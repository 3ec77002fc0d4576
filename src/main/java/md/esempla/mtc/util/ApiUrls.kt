/*
 * Builds the server URLs the app opens or calls by appending fixed paths to a root address. Most
 * paths hang off getBaseUrl. The terms, gift, package, requests and port-a-friend pages use
 * getServiceAddress, which prefers a root stored in preferences. Language-aware pages append the
 * code as a language query parameter exactly as given, without encoding.
 */
package md.esempla.mtc.util

import android.content.SharedPreferences

object ApiUrls {

    // The setting "mtc.api.url" points the app at another server, such as a stand-in on this machine.
    fun getBaseUrl(): String {
        // Paths are appended without a leading slash, so any value of this setting must end with
        // '/'.
        return System.getProperty("mtc.api.url", "https://portal.carrier.example:443/")
    }

    fun getDocumentsUrl(): String {
        return ApiUrls.getBaseUrl() + "Api/account/GetDocumentsContent"
    }

    fun getEShopUrl(): String {
        return ApiUrls.getBaseUrl() + "Api/promo/EShopRedirect"
    }

    fun getEsimTerminalUrl(): String {
        return ApiUrls.getBaseUrl() + "Api/ESIM/GetESIMTerminal_Redirect"
    }

    fun getEsimUrl(): String {
        return ApiUrls.getBaseUrl() + "Api/ESIM/ESIM_Redirect"
    }

    fun getGiftTermsUrl(language_code: String, preferences: SharedPreferences): String {
        return ApiUrls.getServiceAddress(preferences) + "Api/account/giftTerms?language=" + language_code
    }

    fun getImsiUrl(): String {
        return ApiUrls.getBaseUrl() + "Api/auth/getIMSI"
    }

    /**
     * Example: period null, invoiceType 2 and accountId 5 give the base URL plus
     * "Api/account/getInvoicePdf?account_id=5&invoice_type=2&". A non-null period switches the
     * path to GetInvoicePDFByDate and appends period=<value> after that final ampersand,
     * unencoded.
     */
    fun getInvoiceUrl(invoiceType: Int, accountId: Long, period: String?): String {
        val sb = StringBuilder()
        sb.append(ApiUrls.getBaseUrl())
        sb.append(
            if (period == null) "Api/account/getInvoicePdf" else "Api/account/GetInvoicePDFByDate"
        )
        sb.append("?")
        sb.append("account_id")
        sb.append("=")
        sb.append(accountId)
        sb.append("&")
        sb.append("invoice_type")
        sb.append("=")
        sb.append(invoiceType)
        sb.append("&")
        if (period != null) {
            sb.append("period")
            sb.append("=")
            sb.append(period)
        }
        return sb.toString()
    }

    fun getMtvUrl(): String {
        return ApiUrls.getBaseUrl() + "Api/MTV/MTV_Redirect"
    }

    fun getRequestsUrl(language_code: String, preferences: SharedPreferences): String {
        return ApiUrls.getServiceAddress(preferences) + "Api/Promo/cereri_redirect?language=" + language_code
    }

    fun getPackageTermsUrl(language_code: String, preferences: SharedPreferences): String {
        return ApiUrls.getServiceAddress(preferences) + "Api/account/UpdatePackageTerms?language=" + language_code
    }

    fun getPortAFriendBannerUrl(preferences: SharedPreferences): String {
        return ApiUrls.getServiceAddress(preferences) + "Api/Promo/viewPortAFriendBanner"
    }

    fun getPortAFriendTermsUrl(preferences: SharedPreferences): String {
        return ApiUrls.getServiceAddress(preferences) + "Api/Account/PortAFriendTerms"
    }

    // Payments go through the e-shop redirect, as the pay-all screen does
    fun getPaymentUrl(): String {
        return ApiUrls.getEShopUrl()
    }

    fun getPromoUrl(): String {
        return ApiUrls.getBaseUrl() + "Api/promo/promo_redirect"
    }

    fun getTermsUrl(language_code: String, preferences: SharedPreferences): String {
        return ApiUrls.getServiceAddress(preferences) + "Api/About/Terms?language=" + language_code
    }

    /**
     * Returns the stored "service_address" value verbatim when present; the Elvis covers getString
     * returning null by falling back to the base URL. A stored value must also end with '/' for
     * the appended paths to form valid URLs.
     */
    fun getServiceAddress(preferences: SharedPreferences): String {
        return preferences.getString("service_address", ApiUrls.getBaseUrl()) ?: ApiUrls.getBaseUrl()
    }
}
