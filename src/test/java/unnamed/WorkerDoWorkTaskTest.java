/*
 * Checks that WorkerDoWorkTask runs a CoroutineWorker's doWork and settles the worker's future,
 * with the result on success and with the thrown exception as the cause on failure. run() builds a
 * worker whose executors run tasks inline, and drives the task to its end through runBlocking, so
 * everything stays on the test thread.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkerDoWorkTaskTest {
    static final class Worker extends CoroutineWorker {
        final RuntimeException error;

        Worker(RuntimeException error) {
            // Both executors are Runnable::run, so nothing the worker schedules is handed to
            // another thread.
            super(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(),
                    new WorkerParameters.RuntimeExtras(), 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                    null, null, null));
            this.error = error;
        }

        @Override
        public Object doWork(Continuation<? super Result> completion) {
            // Thrown synchronously from doWork, to see the task pass it on to the future.
            if (error != null) throw error;
            return Result.success();
        }
    }

    private static Worker run(RuntimeException error) throws Exception {
        Worker worker = new Worker(error);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> new WorkerDoWorkTask(worker).run(completion));
        return worker;
    }

    @Test
    public void resultOrErrorCompletesTheFuture() throws Exception {
        // The worker's internal future, which CoroutineWorker completes with the result.
        assertEquals(CoroutineWorker.Result.success(), run(null).getFuture$work_runtime_ktx_release().get());
        IllegalStateException error = new IllegalStateException();
        ExecutionException thrown = assertThrows(ExecutionException.class,
                () -> run(error).getFuture$work_runtime_ktx_release().get());
        // get() wraps a failure in ExecutionException; its cause must be the very exception doWork
        // threw.
        assertSame(error, thrown.getCause());
    }
}
