package ru.weldalix.chat.chatsdk.chatapi.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.config.gson.GsonConfig;
import ru.weldalix.chat.chatsdk.chatapi.config.okhttp.LoggingInterceptorWrapper;
import ru.weldalix.chat.chatsdk.chatapi.progress.ProgressListener;
import ru.weldalix.chat.chatsdk.chatapi.progress.ProgressResponseBody;

/**
 * Configuration for Retrofit instances.
 * <p>
 * Factory of instances and getters for client, Header Interceptors updaters
 */

public class RetrofitConfig {

    private static final int CONNECT_TIMEOUT = 5;
    private static final int READ_TIMEOUT = 10;
    private static volatile OkHttpClient client;
    private static String crmId;
    private static String token;
    private static CSRFGetter csrfGetter;

    private static OkHttpClient createClient(Context context) {

        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);

        if (context.getResources().getBoolean(R.bool.loggingEnabled)) {
            final LoggingInterceptorWrapper loggingInterceptor = new LoggingInterceptorWrapper(new HttpLoggingInterceptor());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            builder.addInterceptor(loggingInterceptor);
        }

        final ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        builder.cookieJar(cookieJar);
        builder.addInterceptor(new Interceptor() {

            private Request newRequest(Chain chain) {
                final Request.Builder builder = chain.request().newBuilder();

                String csrfToken = "";
                for (Cookie cookie : cookieJar.loadForRequest(chain.request().url()))
                    if ("XSRF-TOKEN".equals(cookie.name())) {
                        csrfToken = cookie.value();
                        break;
                    }
                if (csrfToken != null && !csrfToken.isEmpty())
                    builder.header("X-XSRF-TOKEN", csrfToken);
                if (crmId != null && !crmId.isEmpty())
                    builder.header("crmId", crmId);
                if (token != null && !token.isEmpty())
                    builder.header("Authorization", "Bearer " + token);
                return builder.build();
            }

            @Override
            public Response intercept(Chain chain) throws IOException {

                Response response = null;
                sendRequest: for (int i = 0; i < 2; i++) {
                    if (response != null)
                        response.close();
                    response = chain.proceed(newRequest(chain));
                    if (response.isSuccessful())
                        break;

                    String denyReason = response.header("X-DENY-REASON");
                    if (denyReason == null || denyReason.isEmpty())
                        continue;
                    // a new token is requested, then the request is sent again
                    switch (denyReason) {
                        case "CSRF_MISSING":
                            csrfGetter.getNewCSRF();
                            break;
                        case "CSRF_EXPIRED":
                            csrfGetter.getNewCSRF();
                            break;
                        default:
                            break sendRequest;

                    }
                }
                return response;
            }
        });


        return builder.build();
    }

    /**
     * Creates default retrofit instance.
     *
     * @param context - context, needed to get client
     * @param apiHost - address passed to baseUrl
     *
     * @return new instance of retrofit configured
     */
    public static Retrofit createRetrofit(Context context, String apiHost) {
        return new Retrofit
                .Builder()
                .baseUrl(apiHost)
                .client(getClient(context))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(GsonConfig.getGson())).build();
    }

    /**
     * Returns client created to be used in various Retrofit instances.
     *
     * @param context - context use to get client
     * @return client for Retrofit
     */
    public static OkHttpClient getClient(Context context) {
        if (client == null)
            synchronized (RetrofitConfig.class) {
                if (client == null)
                    client = createClient(context);
            }
        return client;
    }


    /**
     * Creates and returns client with progress listener added.
     * Method does NOT clear value of client in this class.
     *
     * @param context          - context use to get client
     * @param progressListener - listener for progress
     * @return client with progress listener
     */
    public static OkHttpClient getClientWithProgressListener(Context context, final ProgressListener progressListener) {
        return getClient(context).newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                                .build();
                    }
                })
                .build();
    }


    /**
     * Sets value of crmId text added to requests sent
     *
     * @param id new value of crmId
     */
    public static void setCrmId(String id) {
        crmId = id;
    }

    /**
     * Sets value of user token added to requests sent as Bearer authorization
     *
     * @param userToken new value of user token
     */
    public static void setToken(String userToken) {
        token = userToken;
    }

    /**
     * Sets instance of interface used for getting new CSRF token in case of it being expired/missing
     *
     * @param callback instance of getter
     */
    public static void setCsrfGetter(CSRFGetter callback) {
        csrfGetter = callback;
    }

    public interface CSRFGetter {
        /**
         * Returns new CSRF token.
         *
         * @return new CSRF token or null if needed token cannot be provided.
         */
        String getNewCSRF();
    }


}
