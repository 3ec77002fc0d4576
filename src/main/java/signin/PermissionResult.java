/*
 * Parcelable result of a permission request, holding a list of scopes and a token. The token alone
 * decides the reported status. PermissionResultCreator reads the two safe-parcel fields back.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class PermissionResult
        extends AbstractSafeParcelable
        implements Result
{

    public static final Parcelable.Creator<PermissionResult> CREATOR = new PermissionResultCreator();

    private final List scopes;

    private final String token;

    public PermissionResult(List scopes, String token)
    {
        this.scopes = scopes;
        this.token = token;
    }

    @Override
    public final Status getStatus()
    {
        // For example, a result built with a null token reports RESULT_CANCELED whatever the
        // scopes hold.
        return this.token != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // With writeNull set to false, a null list or token is left out of the parcel, and the
        // reader then keeps its null default.
        SafeParcelWriter.writeList(dest, 1, this.scopes, false);
        SafeParcelWriter.writeString(dest, 2, this.token, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
