/*
 * Binder interface through which a remote sign-in service hands a SignInResponse back to its
 * caller.
 */
package signin;

import android.os.IInterface;

public interface SignInCallbacks
        extends IInterface
{
    void onResponse(SignInResponse response);
}
