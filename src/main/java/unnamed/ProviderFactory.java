package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ProviderFactory {
    /** The caller wrapped by its context's dispatcher, if it has one. */
    public static Continuation<Object> intercepted(Resumable resumable) {
        return IntrinsicsKt.intercepted(resumable);
    }
}
