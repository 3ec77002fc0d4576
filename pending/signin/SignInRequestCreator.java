/*
 * Rebuilds a SignInRequest from a safe parcel. It reads field headers until the end offset taken
 * from the object header and dispatches on each field id.
 */
package signin;

import accounts.ResolveData;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SignInRequestCreator
        implements Parcelable.Creator
{
    public SignInRequestCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel in)
    {
        // Absent fields keep these defaults: a parcel with no field 1 gives versionCode 0, and one
        // with no field 2 gives a null payload.
        ResolveData data = null;
        int versionCode = 0;
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end)
        {
            int h = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(h))
            {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, h);
                    break;
                case 2:
                    data = (ResolveData) SafeParcelReader.createParcelable(in, h, ResolveData.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields can still be read.
                    SafeParcelReader.skipUnknownField(in, h);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new SignInRequest(versionCode, data);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SignInRequest[size];
    }
}
