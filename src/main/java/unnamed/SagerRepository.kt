/*
 * Each DAO call builds a new DAO over the database instance read at that moment.
 */
package unnamed

import rocket.service.superv.database.SagerDatabase

object SagerRepository {
    private val db get() = SagerDatabase.instanceRef.value as SagerDatabase
    @JvmStatic fun profileDao() = ProfileDao(db)
    @JvmStatic fun groupDao() = GroupDao(db)
}
