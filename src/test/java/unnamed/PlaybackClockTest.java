/*
 * Pins down how PlaybackClock.updatePosition derives targetUs from its public fields: unset while
 * seekUs is unset, else pendingSeekUs if given, else seekUs clamped into [minUs, maxUs]. A new
 * target also moves currentUs, and each step relies on the state the step before left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlaybackClockTest {
    private static final long UNSET = -9223372036854775807L;

    @Test
    public void targetIsTheSeekClampedUnlessAPendingSeekIsGiven() {
        PlaybackClock clock = new PlaybackClock(0, 10_000);
        clock.updatePosition();
        assertEquals(UNSET, clock.targetUs);

        clock.seekUs = 5000;
        clock.minUs = 1000;
        clock.maxUs = 4000;
        clock.updatePosition();
        assertEquals(4000, clock.targetUs);
        assertEquals(4000, clock.currentUs);

        clock.seekUs = 500;
        clock.updatePosition();
        // 500 is below minUs 1000, so the clamp lifts it to 1000.
        assertEquals(1000, clock.targetUs);

        // a pending seek is taken as it is, outside [min, max] too
        clock.pendingSeekUs = 9000;
        clock.updatePosition();
        assertEquals(9000, clock.targetUs);

        // an unchanged target keeps the derived values
        clock.currentUs = 7000;
        clock.offsetUs = 10;
        clock.lastUs = 20;
        clock.updatePosition();
        assertEquals(7000, clock.currentUs);
        assertEquals(10, clock.offsetUs);
        assertEquals(20, clock.lastUs);

        // An unset seekUs gives an unset target even though pendingSeekUs still holds 9000, and it
        // clears offsetUs and lastUs too.
        clock.seekUs = UNSET;
        clock.updatePosition();
        assertEquals(UNSET, clock.targetUs);
        assertEquals(UNSET, clock.offsetUs);
        assertEquals(UNSET, clock.lastUs);
    }
}
