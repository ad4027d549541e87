/*
 * A Binder stub that receives a string array from a remote caller and passes it to its owner on
 * the owner's executor. A call with transaction code FIRST_CALL_TRANSACTION carries the array, an
 * interface query gets the descriptor back, and other codes fall through to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StringListStub extends Binder implements StringListCallback {
    public final StringListOwner owner;

    public StringListStub(StringListOwner owner) {
        this.owner = owner;
        // Registering the descriptor lets in-process callers get this object directly from
        // queryLocalInterface.
        attachInterface(this, StringListCallback.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user transaction codes carry the interface token. System codes such as the
        // interface query don't.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(StringListCallback.DESCRIPTOR);
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(StringListCallback.DESCRIPTOR);
            return true;
        } else if (code != IBinder.FIRST_CALL_TRANSACTION) {
            // Codes other than the interface query and FIRST_CALL_TRANSACTION get Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        } else {
            onStrings(data.createStringArray());
            return true;
        }
    }

    @Override
    public final void onStrings(String[] strings) {
        // Runs stateChanged on the owner's executor, so the binder thread returns without waiting
        // for it.
        owner.executor.execute(() -> owner.stateChanged(strings));
    }
}
