/*
 * Robolectric tests of how ObserverRegistry keeps track of child sources, through an anonymous
 * subclass whose bindSource does nothing and whose prepareSource returns its key unchanged. Adding
 * a child attaches a listener to each of its two dispatchers and hands it the registry's player
 * id, so handler and playerId must be set first. Enabling, disabling and releasing the registry
 * are then mirrored onto the child.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObserverRegistryTest {
    private fun registry() = object : ObserverRegistry() {
        override fun bindSource(id: Int?, mediaSource: MediaSourceBase?, timeline: SourceTimeline?) {}
        override fun prepareSource(mediaPeriodId: Int?, mediaPeriodInfo: MediaPeriodKey?) = mediaPeriodInfo
    }

    @Test
    fun addedChildIsListenedPreparedAndEnabledWithItsParentUntilRelease() {
        val registry = registry()
        registry.handler = Handler(Looper.getMainLooper())
        registry.playerId = PlayerIdentity()
        val child = MediaSourceBase()
        registry.addSource(1, child)
        assertEquals(1, child.eventDispatcher.listeners.size)
        assertEquals(1, child.drmDispatcher.listeners.size)
        assertSame(registry.playerId, child.playerId)
        // A newly added child has no enabled callers until enable is called with a
        // ChildSourceCaller for the registry.
        assertTrue(child.enabledCallers.isEmpty())
        registry.enable(ChildSourceCaller(registry, 0))
        assertEquals(1, child.enabledCallers.size)
        // A second add under id 1 is rejected while the first child is held.
        assertThrows(IllegalArgumentException::class.java) { registry.addSource(1, MediaSourceBase()) }
        registry.onDisable()
        assertTrue(child.enabledCallers.isEmpty())
        registry.onEnable()
        assertEquals(1, child.enabledCallers.size)
        // Release drops the listeners and the player id, and afterwards id 1 can be added again.
        registry.onRelease()
        assertNull(child.playerId)
        assertTrue(child.eventDispatcher.listeners.isEmpty() && child.drmDispatcher.listeners.isEmpty())
        registry.addSource(1, child)
        assertEquals(1, registry.children.size)
    }

    @Test
    fun handlerAndPlayerIdAreRequired() {
        // With neither field set, adding throws NullPointerException; with only the handler set it
        // still throws, so playerId is needed as well.
        assertThrows(NullPointerException::class.java) { registry().addSource(1, MediaSourceBase()) }
        val unprepared = registry().apply { handler = Handler(Looper.getMainLooper()) }
        assertThrows(NullPointerException::class.java) { unprepared.addSource(1, MediaSourceBase()) }
    }
}
