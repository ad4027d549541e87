package unnamed

object SagerRepository {
    /** Index of [key] among the first [size] sorted [keys], or the inverted insertion point. */
    @JvmStatic
    fun binarySearch(keys: LongArray, size: Int, key: Long): Int = java.util.Arrays.binarySearch(keys, 0, size, key)
}
