/*
 * Receives a NotificationBuilder and posts the built notification under id 1 for the receiver's
 * service. Mode 0 promotes the service to the foreground; any other mode only reposts the
 * notification through NotificationManagerCompat.
 */
package unnamed;

import androidx.core.app.NotificationManagerCompat;
import kotlin.Unit;

public final class ForegroundStarter implements ValueHandler {
    public final int mode;
    public final ScreenStateReceiver receiver;

    @Override
    public final Object handle(Object obj) {
        NotificationBuilder builder = (NotificationBuilder) obj;
        if (this.mode == 0) {
            this.receiver.service.startForeground(1, builder.build());
            return Unit.INSTANCE;
        }
        // Uses the same id 1 as startForeground, so this notify replaces the foreground
        // notification rather than adding a second one.
        NotificationManagerCompat.from(this.receiver.service).notify(1, builder.build());
        return Unit.INSTANCE;
    }

    public ForegroundStarter(ScreenStateReceiver receiver, int mode) {
        this.mode = mode;
        this.receiver = receiver;
    }
}
