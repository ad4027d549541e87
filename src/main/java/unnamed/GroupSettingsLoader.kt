/*
 * Picks the group for the settings screen, then runs the screen's setup task on the main thread.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rocket.service.superv.ui.GroupSettingsActivity
import rocket.service.superv.ui.GroupSettingsInitTask

class GroupSettingsLoader(
    private val groupId: Long,
    private val activity: GroupSettingsActivity,
) {
    suspend fun load() {
        // Id 0 skips the database and applies a new ProfileGroup(1023).
        if (groupId == 0L) {
            GroupSettingsActivity.applyGroup(ProfileGroup(1023))
        } else {
            val row = SagerRepository.groupDao().getById(groupId)
            // A missing row runs GroupLookupTask on the main thread instead, and
            // GroupSettingsInitTask is skipped.
            if (row == null) {
                withContext(Dispatchers.Main, GroupLookupTask(activity))
                return
            }
            GroupSettingsActivity.applyGroup(row)
        }
        withContext(Dispatchers.Main, GroupSettingsInitTask(activity))
    }
}
