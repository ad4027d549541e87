package unnamed

import kotlinx.coroutines.CoroutineScope
import rocket.service.superv.ui.GroupSettingsActivity

/** The group asked for is not stored: the screen closes. */
class GroupLookupTask(val activity: GroupSettingsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.finish()
}
