package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import org.junit.Test;

public class FailableFutureTest {
    private final RuntimeException boom = new RuntimeException("boom");

    static final class Context implements Coroutine {
        final CoroutineContext inner;

        Context(CoroutineContext inner) {
            this.inner = inner;
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            return inner.get(key);
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return inner.fold(initial, operation);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return inner.plus(context);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return inner.minusKey(key);
        }
    }

    static final class Caller implements Resumable {
        Object result = "none";

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    private static FailableFuture future(CoroutineContext context, int mode) {
        return new FailableFuture(new Context(context), true, true, mode);
    }

    @Test
    public void completedGivesValueAndFailedThrowsCause() {
        FailableFuture done = future(EmptyCoroutineContext.INSTANCE, 0);
        done.resumeWith("v");
        assertEquals("v", done.await(new Caller()));
        FailableFuture failed = future(EmptyCoroutineContext.INSTANCE, 0);
        failed.resumeWith(ResultKt.createFailure(boom));
        try {
            failed.await(new Caller());
            fail();
        } catch (RuntimeException thrown) {
            assertSame(boom, thrown);
        }
    }

    @Test
    public void pendingSuspendsAndResumesCallerOnCompletion() {
        FailableFuture future = future(EmptyCoroutineContext.INSTANCE, 0);
        Caller caller = new Caller();
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), future.await(caller));
        assertEquals("none", caller.result);
        future.resumeWith("w");
        assertEquals("w", caller.result);

        FailableFuture failing = future(EmptyCoroutineContext.INSTANCE, 0);
        Caller waiting = new Caller();
        failing.await(waiting);
        failing.resumeWith(ResultKt.createFailure(boom));
        try {
            ResultKt.throwOnFailure(waiting.result);
            fail();
        } catch (RuntimeException thrown) {
            assertSame(boom, thrown);
        }
    }

    @Test
    public void onlyModeOneReportsFailureToContextHandler() {
        List<Throwable> reported = new ArrayList<>();
        CoroutineContext handler = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> {
            reported.add(e);
            return Unit.INSTANCE;
        });
        future(handler, 1).resumeWith(ResultKt.createFailure(boom));
        future(handler, 0).resumeWith(ResultKt.createFailure(new IllegalStateException()));
        assertEquals(List.of(boom), reported);
    }
}
