/*
 * Client-side proxy for the sign-in service binder. signIn packs a request and a callback binder
 * into a parcel and sends it as transaction 12.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.AbstractStubProxy;
import ipc.ParcelHelper;

public final class SignInServiceProxy
        extends AbstractStubProxy
        implements IInterface
{
    /**
     * The constructor is package-private, so only code in signin can create the proxy.
     */
    SignInServiceProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(SignInRequest request, SignInCallbacks callbacks)
            throws RemoteException
    {
        Parcel parcel = obtainData();
        ParcelHelper.writeTypedObject(parcel, request);
        ParcelHelper.writeStrongBinder(parcel, callbacks);
        transact(12, parcel);
    }
}
