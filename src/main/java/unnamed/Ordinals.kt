package unnamed

/** Maps a MainFragment state to the branch that shows its text: 1..8 keep their value, 9 is 0. */
object Ordinals {
    fun ordinal(state: Int): Int = when (state) {
        in 1..8 -> state
        9 -> 0
        else -> -1
    }
}
