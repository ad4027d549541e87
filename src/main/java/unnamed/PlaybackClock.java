package unnamed;

/**
 * Playback position state. Every time field uses -9223372036854775807L for "unset".
 */
public final class PlaybackClock {
    public final long startPositionUs;
    public final long durationUs;
    public long seekUs;
    public long pendingSeekUs;
    public long minUs;
    public long maxUs;
    public float speed;
    public long lastUs;
    public long targetUs;
    public long currentUs;
    public long offsetUs;
    public long liveOffsetUs;

    // -9223372036854775807L marks an unset time
    public PlaybackClock(long j, long j2) {
        this.startPositionUs = j;
        this.durationUs = j2;
        this.seekUs = -9223372036854775807L;
        this.pendingSeekUs = -9223372036854775807L;
        this.minUs = -9223372036854775807L;
        this.maxUs = -9223372036854775807L;
        this.speed = 1.0f;
        this.lastUs = -9223372036854775807L;
        this.targetUs = -9223372036854775807L;
        this.currentUs = -9223372036854775807L;
        this.offsetUs = -9223372036854775807L;
        this.liveOffsetUs = -9223372036854775807L;
    }

    /**
     * Works out the target position and resets the derived fields only when the target changes.
     */
    public final void updatePosition() {
        long j = this.seekUs;
        long j2;
        if (j != -9223372036854775807L) {
            // When set, the pending seek is used as is, with no clamping.
            j2 = this.pendingSeekUs;
            if (j2 == -9223372036854775807L) {
                // clamp the seek position into [minUs, maxUs]
                long min = this.minUs;
                if (min != -9223372036854775807L && j < min) {
                    j = min;
                }
                j2 = this.maxUs;
                if (j2 == -9223372036854775807L || j <= j2) {
                    // For example, seek 5000, min 1000, max 4000 gives a target of 4000.
                    j2 = j;
                }
            }
        } else {
            j2 = -9223372036854775807L;
        }
        // An unchanged target keeps the current, offset and last values.
        if (this.targetUs == j2) {
            return;
        }
        this.targetUs = j2;
        this.currentUs = j2;
        this.offsetUs = -9223372036854775807L;
        this.liveOffsetUs = -9223372036854775807L;
        this.lastUs = -9223372036854775807L;
    }
}
