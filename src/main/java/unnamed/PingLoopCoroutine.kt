package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a new or the current entity into the editor, then runs [PingHelper]. */
internal class PingLoopCoroutine(private val latency: Long, private val networkStates: EntityEditor) {
    suspend fun invoke() {
        // A latency of 0 starts a new entity with a fresh id and default values.
        if (this.latency == 0L) {
            SettingsHolder.setEditingId(SettingsHolder.newEntityId())
            val bean = networkStates.createBean()
            bean.initDefaults()
            networkStates.showBean(bean)
        } else {
            if (networkStates.currentEntity() == null) {
                // With no current entity, only PingWaitHelper runs and PingHelper is skipped.
                withContext(Dispatchers.Main, PingWaitHelper(networkStates, null))
                return
            }

            // currentEntity is read again here and assumed still non-null after the check above.
            val tag = networkStates.currentEntity()!!.id
            SettingsHolder.setEditingId(tag)
            networkStates.showBean(networkStates.currentEntity()!!.toBean())
        }

        withContext(Dispatchers.Main, PingHelper(networkStates, null))
    }
}
