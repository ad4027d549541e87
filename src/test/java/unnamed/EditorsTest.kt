/*
 * Robolectric tests for the chain and group editor screens, each opened with an "id" extra naming
 * what to edit, where 0 starts a new entity and an unknown id closes the screen. Entities are
 * inserted through the repositories first. The screens load them asynchronously, so every check
 * polls with await. The chain test answers the profile picker by feeding a result back into the
 * activity's launcher through its shadow.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rocket.service.superv.R
import rocket.service.superv.ui.GroupSettingsActivity
import rocket.service.superv.ui.ProfileSelectActivity
import rocket.service.superv.ui.profile.ChainSettingsActivity
import unnamed.AppsTestSupport.await

@RunWith(RobolectricTestRunner::class)
class EditorsTest {
    /**
     * Inserts the entry and returns it, for use as an editing target or as a picker result.
     */
    private fun profile(link: String) = Entry(1, link).also { ProfileRepository.dao().insert(it) }

    /**
     * setup() runs create, start and resume, so the screen has begun loading from the id extra.
     */
    private fun <T : Activity> open(type: Class<T>, id: Long): T =
        Robolectric.buildActivity(type, Intent().setClassName("rocket.service.superv", type.name).putExtra("id", id)).setup().get()

    /**
     * Joining the ids with commas lets one assertion check both the members of the chain and their
     * order.
     */
    private fun ids(a: ChainSettingsActivity) = a.profileList.joinToString(",") { it.id.toString() }

    /** Picks the profile [id] in the picker that the chain editor starts. */
    private fun pick(a: ChainSettingsActivity, id: Long) {
        // Under Robolectric nothing really starts: the shadow records the intent, and
        // receiveResult delivers the picked id to the launcher's callback.
        a.profileLauncher.launch(Intent(a, ProfileSelectActivity::class.java))
        val shadow = shadowOf(a)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("id", id))
    }

    @Test
    fun chainRefusesItselfAndListedProfilesAndAddsAnother() {
        val first = profile("{}")
        val other = profile("{}")
        // The chain already holds first, so picking first or the chain's own id must both be
        // refused.
        val chain = profile("""{"chain":[${first.id}]}""")
        val a = open(ChainSettingsActivity::class.java, chain.id)
        await { a.profileList.size == 1 }
        // Opening the editor records the id being edited in the shared settings.
        assertEquals(chain.id, SettingsHolder.editingId)

        pick(a, first.id)
        // A refused pick shows a toast and leaves the list at one entry; the toast count is polled
        // because the check finishes asynchronously.
        await { ShadowToast.shownToastCount() == 1 }
        pick(a, chain.id)
        await { ShadowToast.shownToastCount() == 2 }
        assertEquals(a.getString(R.string.profile_invalid), ShadowToast.getTextOfLatestToast())
        pick(a, other.id)
        await { a.profileList.size == 2 }
        // The new profile goes after the existing one, and the change marks the settings dirty.
        assertEquals("${first.id},${other.id}", ids(a))
        assertTrue(SettingsHolder.dirty)
    }

    @Test
    fun editorStartsNewEntityOrClosesForMissingOne() {
        // A leftover editing id of 5 is set first, so waiting for 0 shows that the new editor
        // reset it.
        SettingsHolder.setEditingId(5)
        val fresh = open(ChainSettingsActivity::class.java, 0)
        await { SettingsHolder.editingId == 0L }
        assertEquals("", ids(fresh))
        // Id 99 matches no stored profile, so the editor finishes itself.
        val missing = open(ChainSettingsActivity::class.java, 99)
        await { missing.isFinishing }
    }

    @Test
    fun groupSettingsShowStoredGroup() {
        val group = ProfileGroup(1023).apply { name = "Work" }
        SagerRepository.groupDao().createGroup(group)
        val name = open(GroupSettingsActivity::class.java, group.id).findViewById<TextView>(R.id.group_name)!!
        await { name.text.toString() == "Work" }
    }

    @Test
    fun groupSettingsNewOrMissingGroup() {
        open(GroupSettingsActivity::class.java, 0)
        // The static group field holds what the screen is editing; id 0 with an empty name shows
        // that a new group was built.
        await { GroupSettingsActivity.group?.id == 0L }
        assertEquals("", GroupSettingsActivity.group!!.name)
        val missing = open(GroupSettingsActivity::class.java, 99)
        await { missing.isFinishing }
    }
}
