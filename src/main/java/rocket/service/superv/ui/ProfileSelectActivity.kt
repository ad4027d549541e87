/*
 * Lists the profiles of the current group, then returns the tapped one's id as the "id" extra and
 * closes. ProfileRows, also used by the chain editor, draws each row as its id and link.
 */
package rocket.service.superv.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import rocket.service.superv.R
import unnamed.Entry
import unnamed.ProfileRepository
import unnamed.SettingsHolder

/** Picks a profile of the current group; the result carries its "id". */
class ProfileSelectActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_select)
        // Read on the main thread in onCreate; the same list backs the adapter and the click
        // lookup, so one position indexes both.
        val profiles = ProfileRepository.dao().getByGroup(SettingsHolder.currentGroupId)
        val list = findViewById<ListView>(R.id.profile_list)!!
        list.adapter = ProfileRows(this, profiles)
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("id", profiles[position].id))
            finish()
        }
    }
}

/** Profile rows: the id and the link of each. */
class ProfileRows(context: Context, rows: List<Entry>) : ArrayAdapter<Entry>(context, android.R.layout.simple_list_item_1, rows) {
    /**
     * Keeps the platform row's TextView and replaces its text; for an entry with id 7 the row
     * reads "7: " followed by its link.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { getItem(position)?.let { text = "${it.id}: ${it.link}" } }
}
