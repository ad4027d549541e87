package unnamed

import rocket.service.superv.database.SagerDatabase

object SagerRepository {
    private val db get() = SagerDatabase.instanceRef.value as SagerDatabase
    @JvmStatic fun profileDao() = ProfileDao(db)
    @JvmStatic fun groupDao() = GroupDao(db)

    /** Index of [key] among the first [size] sorted [keys], or the inverted insertion point. */
    @JvmStatic
    fun binarySearch(keys: LongArray, size: Int, key: Long): Int = java.util.Arrays.binarySearch(keys, 0, size, key)
}
