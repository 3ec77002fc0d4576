/*
 * Rebuilds a SignInResult from a safe parcel. It loops over field headers up to the end offset and
 * uses each field id to fill the version code, the result code or the Intent.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator
        implements Parcelable.Creator
{
    public SignInResultCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel in)
    {
        Intent intent = null;
        // Absent fields keep these defaults, so a parcel lacking field 2 has resultCode 0 and
        // reports RESULT_SUCCESS.
        int resultCode = 0;
        int versionCode = 0;
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end)
        {
            int h = SafeParcelReader.readHeader(in);
            int type = SafeParcelReader.getFieldId(h);
            switch (type)
            {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, h);
                    break;
                case 2:
                    resultCode = SafeParcelReader.readInt(in, h);
                    break;
                case 3:
                    intent = (Intent) SafeParcelReader.createParcelable(in, h, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, h);
            }
        }
        // ensureAtEnd checks that the reads stopped exactly at the end offset before the object is
        // built.
        SafeParcelReader.ensureAtEnd(in, end);
        return new SignInResult(versionCode, resultCode, intent);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SignInResult[size];
    }
}
