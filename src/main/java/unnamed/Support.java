package unnamed;

import kotlinx.coroutines.JobSupportKt;

public final class Support {
    /** The completed value of a coroutine state, out of its box if it has one. */
    public static Object unwrap(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
