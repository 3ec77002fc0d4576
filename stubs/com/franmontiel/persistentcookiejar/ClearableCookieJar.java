// Stands in for PersistentCookieJar (com.franmontiel:PersistentCookieJar), which the package
// registries do not serve: the cookie jar interface the chat SDK's OkHttp client uses.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    void clearSession();

    void clear();
}
