/*
 * Creates the Retrofit service for the app's API calls, with Gson parsing and RxJava 2 return
 * types.
 */
package api

import auth.VersionHeaderInterceptor
import com.google.gson.Gson
import md.esempla.mtc.util.ApiUrls
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds [ApiService] on the base URL of ApiUrls. Each request carries the version headers and,
 * outside [noAuthEndpoints], the current account's token as "Authorization: Bearer …".
 */
class ApiClient(
    gson: Gson,
    private val noAuthEndpoints: List<String>,
    private val token: () -> String?
) {
    private val authInterceptor = Interceptor { chain ->
        val request = chain.request()
        // The token is read again for each request, so a new login takes effect without rebuilding
        // the client.
        val value = token()
        // A null or empty token sends the request unchanged. Entries in noAuthEndpoints must equal
        // the whole encoded path, such as "/auth/login", with no host or query.
        if (value.isNullOrEmpty() || request.url.encodedPath in noAuthEndpoints) chain.proceed(request)
        else chain.proceed(request.newBuilder().header("Authorization", "Bearer $value").build())
    }

    /**
     * The version-header interceptor is added first, so it runs before the authorization header is
     * added.
     */
    val service: ApiService = Retrofit.Builder()
        .baseUrl(ApiUrls.getBaseUrl())
        .client(OkHttpClient.Builder().addInterceptor(VersionHeaderInterceptor()).addInterceptor(authInterceptor).build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)
}
