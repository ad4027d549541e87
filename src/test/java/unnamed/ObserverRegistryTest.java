package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObserverRegistryTest {
    private static ObserverRegistry registry() {
        return new ObserverRegistry() {
            @Override
            public void bindSource(Integer id, MediaSourceBase mediaSource, SourceTimeline timeline) {
            }

            @Override
            public MediaPeriodKey prepareSource(Integer mediaPeriodId, MediaPeriodKey mediaPeriodInfo) {
                return mediaPeriodInfo;
            }
        };
    }

    @Test
    public void addedChildIsListenedPreparedAndEnabledUntilRelease() {
        ObserverRegistry registry = registry();
        registry.handler = new Handler(Looper.getMainLooper());
        registry.playerId = new PlayerIdentity();
        MediaSourceBase child = new MediaSourceBase();
        registry.addSource(1, child);
        assertEquals(1, child.eventDispatcher.listeners.size());
        assertEquals(1, child.drmDispatcher.listeners.size());
        assertSame(registry.playerId, child.playerId);
        assertEquals(1, child.enabledCallers.size());
        assertThrows(IllegalArgumentException.class, () -> registry.addSource(1, new MediaSourceBase()));

        registry.onDisable();
        assertTrue(child.enabledCallers.isEmpty());
        registry.onEnable();
        assertEquals(1, child.enabledCallers.size());

        registry.onRelease();
        assertNull(child.playerId);
        assertTrue(child.eventDispatcher.listeners.isEmpty());
        assertTrue(child.drmDispatcher.listeners.isEmpty());
        registry.addSource(1, child);
        assertEquals(1, registry.children.size());
    }

    @Test
    public void handlerAndPlayerIdAreRequired() {
        ObserverRegistry registry = registry();
        assertThrows(NullPointerException.class, () -> registry.addSource(1, new MediaSourceBase()));
        ObserverRegistry unprepared = registry();
        unprepared.handler = new Handler(Looper.getMainLooper());
        assertThrows(NullPointerException.class, () -> unprepared.addSource(1, new MediaSourceBase()));
    }
}
