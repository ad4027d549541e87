package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs when a waiter is cancelled: drops its completion registration. */
public final class CancelDisposer implements Function1<Throwable, Unit> {
    public final CompletionHandle handle;
    public final int mode;

    public CancelDisposer(CompletionHandle handle, int mode) {
        this.handle = handle;
        this.mode = mode;
    }

    @Override
    public Unit invoke(Throwable cause) {
        handle.dispose();
        return Unit.INSTANCE;
    }
}
