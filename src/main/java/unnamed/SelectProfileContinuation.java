/*
 * Records a chosen profile as the current selection, then launches a redraw that is given both the
 * previous and the new id. A launch calls invoke, which builds a fresh copy through create with
 * the same activity and id and runs invokeSuspend on that copy at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import rocket.service.superv.ui.MainActivity;

/**
 * Coroutine that records a new selection and starts RedrawSelectionCoroutine with the previous and
 * new values.
 */
public final class SelectProfileContinuation extends SuspendBlock implements Function2 {
    public final MainActivity activity;
    public final long profileId;

    public SelectProfileContinuation(MainActivity activity, long profileId, CoroutineContinuation continuation) {
        super(continuation);
        this.activity = activity;
        this.profileId = profileId;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object obj) {
        return new SelectProfileContinuation(this.activity, this.profileId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws here if the block was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // Read before the writes below, so that the redraw gets the selection as it stood before
        // this run.
        long previousId = SettingsHolder.getSelectedProxy();
        SettingsHolder.setCurrentProfile(this.profileId);
        SettingsHolder.selectedProxyPref.set(Long.valueOf(this.profileId));
        AppActions.launch(new RedrawSelectionCoroutine(previousId, this.profileId, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectProfileContinuation continuation = (SelectProfileContinuation) create((CoroutineContinuation) obj2, obj);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
