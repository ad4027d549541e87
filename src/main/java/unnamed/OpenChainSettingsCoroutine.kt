package unnamed

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rocket.service.superv.ui.profile.ChainSettingsActivity

suspend fun openChainSettings(intent: Intent, activity: ChainSettingsActivity) {
    SettingsHolder.dirty = true
    val profile =
        KtRunner.getProfile(intent.getLongExtra("id", 0L))!!
    // A profile that is neither the one being edited nor referenced by any listed entry is
    // appended to the chain; otherwise InvalidProfileTask runs.
    if (profile.id != SettingsHolder.editingId &&
        activity.profileList.none { ChainSettingsActivity.references(it, profile) }
    ) {
        activity.contentView.post {
            activity.profileList.add(profile)
            activity.refresh()
        }
        return
    }
    withContext(Dispatchers.Main, InvalidProfileTask(activity, null))
}
