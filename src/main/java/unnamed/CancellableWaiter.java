package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** A suspended caller that can be resumed once or cancelled (kotlinx-coroutines' own). */
public class CancellableWaiter extends CancellableContinuationImpl<Object> {
    public CancellableWaiter(Continuation<Object> delegate, int resumeMode) {
        super(delegate, resumeMode);
    }
}
