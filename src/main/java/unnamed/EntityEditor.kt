package unnamed

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import rocket.service.superv.R
import rocket.service.superv.ui.profile.ChainSettingsActivity
import kotlin.coroutines.Continuation

/** An editor of one stored profile (intent extra "id"; 0 = a new one), loaded by [EditorLoadCoroutine]. */
abstract class EntityEditor : AppCompatActivity() {
    abstract fun createBean(): ServerBean
    abstract fun showBean(bean: ServerBean)

    /** Shows the form once the bean is loaded (on Main). */
    abstract fun showForm()

    fun currentEntity(): Entry? = KtRunner.getProfile(intent.getLongExtra("id", 0L))
}

class ShowFormTask(val editor: EntityEditor, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = editor.showForm()
}

/** The edited profile is gone: the editor closes. */
class CloseEditorTask(val editor: EntityEditor, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = editor.finish()
}

/** Starts the profile picker for a result; [ChainSettingsActivity.onActivityResult] takes it. */
class ProfileLauncher(val activity: ChainSettingsActivity) {
    fun launch(intent: Intent) = activity.startActivityForResult(intent, REQUEST)

    companion object {
        const val REQUEST = 1
    }
}

/** The picked profile is the edited one or already in the chain. */
class InvalidProfileTask(val activity: ChainSettingsActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        Toast.makeText(activity, R.string.profile_invalid, Toast.LENGTH_SHORT).show()
}
