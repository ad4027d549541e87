/*
 * Opens the group form and loads the group on an IO thread through GroupSettingsLoader. The group
 * to show is kept in a companion field set by applyGroup. GroupSettingsInitTask writes that
 * group's name into the form.
 */
package rocket.service.superv.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rocket.service.superv.R
import unnamed.GroupSettingsLoader
import unnamed.ProfileGroup

/** Shows one group (intent extra "id"; 0 = a new one), loaded by [GroupSettingsLoader]. */
class GroupSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_settings)
        lifecycleScope.launch(Dispatchers.IO) {
            // A missing "id" extra reads as 0, the value for a new group.
            GroupSettingsLoader(intent.getLongExtra("id", 0L), this@GroupSettingsActivity).load()
        }
    }

    companion object {
        /** The group the screen shows. */
        var group: ProfileGroup? = null

        @JvmStatic
        fun applyGroup(group: ProfileGroup) {
            // Shared by every instance of the screen, so the last group applied wins.
            this.group = group
        }
    }
}

/** Puts the applied group into the form. */
class GroupSettingsInitTask(val activity: GroupSettingsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null group leaves the name empty; it sets a view, so it must run on Main.
        activity.findViewById<TextView>(R.id.group_name)!!.text = GroupSettingsActivity.group?.name
    }
}
