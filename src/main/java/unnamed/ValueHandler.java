package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A Java body usable as a Kotlin (T) -> Unit. */
public interface ValueHandler extends Function1<Object, Unit> {
    Object handle(Object obj);

    @Override
    default Unit invoke(Object obj) {
        handle(obj);
        return Unit.INSTANCE;
    }
}
