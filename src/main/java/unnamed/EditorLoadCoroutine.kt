package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads a new or the current entity into the editor, then runs [ShowFormTask]. */
internal class EditorLoadCoroutine(private val entityId: Long, private val editor: EntityEditor) {
    suspend fun invoke() {
        // An id of 0 starts a new entity with a fresh id and default values.
        if (this.entityId == 0L) {
            SettingsHolder.setEditingId(SettingsHolder.newEntityId())
            val bean = editor.createBean()
            bean.initDefaults()
            editor.showBean(bean)
        } else {
            if (editor.currentEntity() == null) {
                // With no current entity, only CloseEditorTask runs and ShowFormTask is skipped.
                withContext(Dispatchers.Main, CloseEditorTask(editor, null))
                return
            }

            // currentEntity is read again here and assumed still non-null after the check above.
            val id = editor.currentEntity()!!.id
            SettingsHolder.setEditingId(id)
            editor.showBean(editor.currentEntity()!!.toBean())
        }

        withContext(Dispatchers.Main, ShowFormTask(editor, null))
    }
}
