/*
 * Stamps fixed app version headers onto each request this OkHttp interceptor sees, then continues
 * the chain.
 */
package auth

import okhttp3.Interceptor
import okhttp3.Response

class VersionHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        // addHeader appends, so any existing same-named header stays alongside.
        val newRequest = chain.request().newBuilder()
            .addHeader("version-code", "739")
            .addHeader("version-name", "Android: 4.7.39")
            .build()

        return chain.proceed(newRequest)
    }
}
