package unnamed

object ConfigLevel {
    /** Levels below the default 3 get no ad units. */
    fun isRestricted(level: Long): Boolean = level < 3
}
