package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** A client's callback for the service's state broadcast: [state, label]. */
public interface StringListCallback extends IInterface {
    String DESCRIPTOR = "unnamed.StringListCallback";

    void onStrings(String[] strings) throws RemoteException;
}
