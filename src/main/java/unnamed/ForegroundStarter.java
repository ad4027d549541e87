package unnamed;

import android.app.Service;
import kotlin.Unit;

/**
 * mode 0 starts the service in the foreground. Any other mode just posts the notification.
 */
public final class ForegroundStarter implements ValueHandler {
    public final int mode;
    public final ScreenStateReceiver service;

    @Override
    public final Object handle(Object obj) {
        int i = this.mode;
        NotificationBuilder builder = (NotificationBuilder) obj;
        if (i == 0) {
            this.service.service.startForeground(1, builder.build());
            return Unit.INSTANCE;
        }
        Service target = this.service.service;
        // Uses the same notification id 1 as the startForeground call.
        new NotificationPoster(target).post(1, builder.build());
        return Unit.INSTANCE;
    }

    public ForegroundStarter(ScreenStateReceiver receiver, int i) {
        this.mode = i;
        this.service = receiver;
    }
}
