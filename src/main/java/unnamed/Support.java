package unnamed;

import kotlinx.coroutines.JobSupportKt;

public final class Support {
    /** The ad SDK's clock factory that AppGraph wires (a stand-in, see stubs/unnamed/SdkGraph.kt). */
    public static final SdkNode CLOCK = new SdkNode();

    /** The completed value of a coroutine state, out of its box if it has one. */
    public static Object unwrap(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
