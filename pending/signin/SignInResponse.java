/*
 * Parcelable reply to a sign-in call, holding a version code, a ConnectionResult and account data
 * as safe-parcel fields 1 to 3. SignInResponseCreator rebuilds it, and SignInCallbacksStub passes
 * it to onResponse for transaction code 8.
 */
package signin;

import accounts.AccountInfo2;
import connection.ConnectionResult;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInResponse
        extends AbstractSafeParcelable
{

    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

    final int versionCode;

    /**
     * Null when the parcel it was read from lacked field 2; getConnectionResult returns it
     * unchanged.
     */
    private final ConnectionResult connectionResult;

    /**
     * Null when the parcel it was read from lacked field 3.
     */
    private final AccountInfo2 accountData;

    SignInResponse(int versionCode, ConnectionResult connectionResult, AccountInfo2 accountData)
    {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.accountData = accountData;
    }

    public final ConnectionResult getConnectionResult()
    {
        return this.connectionResult;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(dest, 2, this.connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, this.accountData, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    public final AccountInfo2 getAccountData()
    {
        return this.accountData;
    }
}
