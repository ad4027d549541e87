package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Binder side of StringListCallback, serving calls from other processes.
 */
public final class StringListStub extends Binder implements StringListCallback {
    public final StringListOwner owner;

    public StringListStub(StringListOwner owner) {
        this.owner = owner;
        attachInterface(this, StringListCallback.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only user transaction codes (1..0xFFFFFF) carry the interface token. System codes such
        // as the interface query don't.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(StringListCallback.DESCRIPTOR);
        }
        // This is the Binder interface-descriptor query. It answers with the descriptor.
        if (i == 1598968902) {
            parcel2.writeString(StringListCallback.DESCRIPTOR);
            return true;
        } else if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            onStrings(parcel.createStringArray());
            return true;
        }
    }

    @Override
    public final void onStrings(String[] strArr) {
        // The work is handed to the owner's executor, so the binder thread doesn't run it.
        StringListOwner owner = this.owner;
        owner.executor.execute(new DispatchRunnable(9, owner, strArr));
    }
}
