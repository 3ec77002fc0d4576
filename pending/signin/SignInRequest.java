/*
 * Parcelable sign-in request that carries a version code and a ResolveData payload. It is written
 * as safe-parcel fields 1 and 2, which SignInRequestCreator reads back.
 */
package signin;

import accounts.ResolveData;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInRequest
        extends AbstractSafeParcelable
{

    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();

    final int versionCode;

    final ResolveData payload;

    SignInRequest(int versionCode, ResolveData payload) {

        this.versionCode = versionCode;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // The field ids written here must match the cases in
        // SignInRequestCreator.createFromParcel.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(dest, 2, this.payload, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
