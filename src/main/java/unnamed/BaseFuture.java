package unnamed;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Incomplete;

/**
 * A coroutine result that can be awaited. Completion, start and cancel are kotlinx-coroutines'
 * own (resumeWith, start, cancel); this maps its states to Pending and Failure.
 */
public abstract class BaseFuture extends AbstractCoroutine<Object> {
    public final Coroutine parentContext;

    public BaseFuture(Coroutine parentContext, boolean initParentJob, boolean active) {
        super(parentContext, initParentJob, active);
        this.parentContext = parentContext;
    }

    public final Object getState() {
        Object state = getState$kotlinx_coroutines_core();
        if (state instanceof Incomplete) {
            return Pending.INSTANCE;
        }
        if (state instanceof CompletedExceptionally) {
            return new Failure(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    /** Starts a lazy future; 1 if this call started it, else 0. */
    public final int tryRegister(Object state) {
        return start() ? 1 : 0;
    }
}
