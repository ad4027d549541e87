package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/** A failed Play services call, carrying its Status. */
public class ApiFailure extends ApiException {

    public ApiFailure(Status status) {
        super(status);
    }
}
