/*
 * Rebuilds a PermissionResult from a safe parcel. Field 1 is read as a list of strings and field 2
 * as the token, in whatever order they appear before the end offset.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class PermissionResultCreator
        implements Parcelable.Creator
{
    public PermissionResultCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel in)
    {
        // Both stay null when their field is absent, and a missing token makes the result report
        // RESULT_CANCELED.
        ArrayList scopes = null;
        String token = null;
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end)
        {
            int h = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(h))
            {
                case 1:
                    scopes = SafeParcelReader.createStringList(in, h);
                    break;
                case 2:
                    token = SafeParcelReader.createString(in, h);
                    break;
                default:
                    // Unrecognised field ids are skipped, so the loop still reaches the end
                    // offset.
                    SafeParcelReader.skipUnknownField(in, h);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new PermissionResult(scopes, token);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new PermissionResult[size];
    }
}
