package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import rocket.service.superv.ui.MainActivity;

/** Starts the main screen for a test and closes each one it started, so that no screen's server-list fetch outlives its test. */
final class Screens {
    private static final List<ActivityController<MainActivity>> open = new ArrayList<>();

    static MainActivity main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        open.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<MainActivity> controller : open) controller.pause().stop().destroy();
        open.clear();
    }
}
