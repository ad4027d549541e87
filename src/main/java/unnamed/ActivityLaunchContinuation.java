package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import rocket.service.superv.ui.MainActivity;

/**
 * Coroutine that records a new selection and starts ProcessRangeCoroutine with the previous and
 * new values.
 */
public final class ActivityLaunchContinuation extends SuspendBlock implements Function2 {
    public final MainActivity activity;
    public final long startTime;

    public ActivityLaunchContinuation(MainActivity mainActivity, long j, CoroutineContinuation continuation) {
        super(continuation);
        this.activity = mainActivity;
        this.startTime = j;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object obj) {
        return new ActivityLaunchContinuation(this.activity, this.startTime, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The previous proxy is read before the writes below, so the coroutine receives both the
        // old and new values.
        long p = SettingsHolder.getSelectedProxy();
        long j = this.startTime;
        SettingsHolder.setCurrentProfile(j);
        SettingsHolder.selectedProxyPref.set(Long.valueOf(j));
        AppActions.launch(new ProcessRangeCoroutine(p, j, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActivityLaunchContinuation continuation = (ActivityLaunchContinuation) create((CoroutineContinuation) obj2, obj);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
