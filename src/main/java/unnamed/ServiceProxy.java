package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The client side of a Custom Tabs service's binder. */
public class ServiceProxy {
    public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
    /** newSession's transaction code. */
    public static final int NEW_SESSION = 3;
    public final IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /** Asks the service for a session for this callback; returns its answer. */
    public boolean registerCallback(CallbackWrapper callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(callback);
            remote.transact(NEW_SESSION, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
