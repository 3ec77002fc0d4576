/*
 * Rebuilds a SignInResponse from a safe parcel. Field headers are read in a loop up to the end
 * offset from the object header, and each field id chooses which constructor argument the field
 * fills.
 */
package signin;

import accounts.AccountInfo2;
import connection.ConnectionResult;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SignInResponseCreator
        implements Parcelable.Creator
{
    public SignInResponseCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel in)
    {
        // Fields may arrive in any order or be missing, and missing ones keep these defaults. For
        // example, a parcel with only field 2 yields versionCode 0 and null account data.
        AccountInfo2 accountData = null;
        ConnectionResult connectionResult = null;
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
                    connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(in, h, ConnectionResult.CREATOR);
                    break;
                case 3:
                    accountData = (AccountInfo2) SafeParcelReader.createParcelable(in, h, AccountInfo2.CREATOR);
                    break;
                default:
                    // Any other id is skipped using its header, so later fields stay readable.
                    SafeParcelReader.skipUnknownField(in, h);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new SignInResponse(versionCode, connectionResult, accountData);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SignInResponse[size];
    }
}
