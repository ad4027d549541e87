package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ProviderFactory {
    // Ad SDK factories the graphs wire (stand-ins, see stubs/unnamed/SdkGraph.kt).
    public static final SdkNode FIRST = new SdkNode(), SECOND = new SdkNode(), SIGNALS = new SdkNode(),
            COOKIES = new SdkNode(), configFactory = new SdkNode(), clockFactory = new SdkNode(),
            policyFactory = new SdkNode();

    /** The caller wrapped by its context's dispatcher, if it has one. */
    public static Continuation<Object> intercepted(Resumable resumable) {
        return IntrinsicsKt.intercepted(resumable);
    }
}
