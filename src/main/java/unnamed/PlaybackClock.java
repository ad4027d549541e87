/*
 * Derives a target playback position from a requested seek, a pending override and optional
 * bounds. updatePosition() picks pendingSeekUs unclamped when it is set; otherwise it clamps
 * seekUs into [minUs, maxUs], treating unset bounds as open. When the target changes, the current
 * position is set to it and the offset and last-update fields return to unset.
 */
package unnamed;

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
    public PlaybackClock(long startPositionUs, long durationUs) {
        this.startPositionUs = startPositionUs;
        this.durationUs = durationUs;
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

    public final void updatePosition() {
        long position = this.seekUs;
        long target;
        if (position != -9223372036854775807L) {
            // A set pendingSeekUs wins over seekUs and is used without clamping.
            target = this.pendingSeekUs;
            if (target == -9223372036854775807L) {
                // clamp the seek position into [minUs, maxUs]
                long min = this.minUs;
                if (min != -9223372036854775807L && position < min) {
                    position = min;
                }
                target = this.maxUs;
                // Example: seek 500 with minUs 1000 gives 1000. Seek 5000 with maxUs 3000 keeps
                // target at 3000.
                if (target == -9223372036854775807L || position <= target) {
                    target = position;
                }
            }
        } else {
            target = -9223372036854775807L;
        }
        // An unchanged target returns early, so the offsets and lastUs keep their values.
        if (this.targetUs == target) {
            return;
        }
        this.targetUs = target;
        this.currentUs = target;
        this.offsetUs = -9223372036854775807L;
        this.liveOffsetUs = -9223372036854775807L;
        this.lastUs = -9223372036854775807L;
    }
}
