/*
 * Wraps OkHttp's HttpLoggingInterceptor so that multipart request bodies, such as uploads, are
 * logged at HEADERS level only, while other requests use the configured level.
 */
package ru.weldalix.chat.chatsdk.chatapi.config.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptorWrapper implements Interceptor {

    private HttpLoggingInterceptor loggingInterceptor;

    public LoggingInterceptorWrapper(HttpLoggingInterceptor loggingInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
    }

    public HttpLoggingInterceptor.Level getLevel() {
        return loggingInterceptor.getLevel();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Saved so the level lowered for a multipart request can be put back once the call
        // returns, leaving the next request at the configured level.
        HttpLoggingInterceptor.Level currentLevel = getLevel();
        // multipart bodies are not logged, only headers
        if (chain.request().body() instanceof MultipartBody)
            setLevel(HttpLoggingInterceptor.Level.HEADERS);

        Response response = loggingInterceptor.intercept(chain);

        setLevel(currentLevel);
        return response;
    }

    public HttpLoggingInterceptor setLevel(HttpLoggingInterceptor.Level level) {
        return loggingInterceptor.setLevel(level);
    }
}
