/*
 * Receives binder transactions for the sign-in callbacks descriptor and unpacks each one by its
 * code. Only code 8 reaches onResponse, which subclasses implement. The other recognised codes
 * read their typed arguments from the parcel, and every recognised code ends with an empty
 * no-exception reply.
 */
package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import connection.ConnectionResult;
import ipc.AbstractStub;
import ipc.ParcelHelper;

public abstract class SignInCallbacksStub
        extends AbstractStub
        implements SignInCallbacks
{

    public SignInCallbacksStub()
    {
        // The descriptor string names the interface these transactions belong to.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags)
    {
        switch (code)
        {
            case 3:
                ConnectionResult connectionResult = (ConnectionResult) ParcelHelper.readTypedObject(in, ConnectionResult.CREATOR);
                SignInResult signInResult = (SignInResult) ParcelHelper.readTypedObject(in, SignInResult.CREATOR);
                break;
            case 4:
            case 6:
                // Codes 4 and 6 share one layout: a single Status.
                Status status = (Status) ParcelHelper.readTypedObject(in, Status.CREATOR);
                break;
            case 7:
                Status s = (Status) ParcelHelper.readTypedObject(in, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelHelper.readTypedObject(in, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                SignInResponse signInResponse = (SignInResponse) ParcelHelper.readTypedObject(in, SignInResponse.CREATOR);
                this.onResponse(signInResponse);
                break;
            case 9:
                PermissionResult permissionResult = (PermissionResult) ParcelHelper.readTypedObject(in, PermissionResult.CREATOR);
                break;
            default:
                // Unknown codes return false and write no reply, leaving them to the caller of
                // dispatchTransaction.
                return false;
        }
        out.writeNoException();
        return true;
    }
}
