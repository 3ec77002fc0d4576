/*
 * Parcelable sign-in result holding a version code, a result code and an optional Intent. It is
 * written as safe-parcel fields 1 to 3 and read back by SignInResultCreator. The result code alone
 * sets its status.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignInResult
        extends AbstractSafeParcelable
        implements Result
{

    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();

    final int versionCode;

    private int resultCode;

    private Intent data;

    SignInResult(int versionCode, int resultCode, Intent data)
    {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final Status getStatus()
    {
        // Only 0 maps to RESULT_SUCCESS; any other code, such as 1 or -1, gives RESULT_CANCELED.
        return this.resultCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeInt(dest, 2, this.resultCode);
        // Because writeNull is false, a null Intent is left out of the parcel.
        SafeParcelWriter.writeParcelable(dest, 3, this.data, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
