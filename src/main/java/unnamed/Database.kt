/*
 * Reads and writes the profiles and groups tables through one SQLiteOpenHelper and defines their
 * row types. Each query copies cursor rows into new objects and closes the cursor via use, and
 * each insert writes the new row id back into the object passed in. ProfileRepository reaches the
 * profile DAO through SagerRepository, and Entry.finish, KtRunner and NodeRepository all go
 * through it.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The profiles table, ordered by id. */
class ProfileDao(private val db: SQLiteOpenHelper) {
    fun getById(id: Long): Entry? = query("id = ?", id).firstOrNull()
    fun getByGroup(groupId: Long): List<Entry> = query("groupId = ?", groupId)
    /**
     * insertOrThrow throws on failure rather than returning -1, so e.id is only ever set to a real
     * row id.
     */
    fun insert(e: Entry): Long = db.writableDatabase.insertOrThrow("profiles", null, values(e)).also { e.id = it }
    fun update(e: Entry): Int = db.writableDatabase.update("profiles", values(e), "id = ?", arrayOf(e.id.toString()))
    fun deleteByGroup(groupId: Long): Int = db.writableDatabase.delete("profiles", "groupId = ?", arrayOf(groupId.toString()))

    /**
     * id is not among the values, so SQLite picks it on insert and update leaves it unchanged.
     */
    private fun values(e: Entry) = ContentValues().apply { put("groupId", e.groupId); put("link", e.link); put("ping", e.ping) }

    /**
     * where is spliced into the SQL text, and only the id travels as a bound argument.
     */
    private fun query(where: String, arg: Long) = db.readableDatabase.rawQuery(
        "SELECT id, groupId, link, ping FROM profiles WHERE $where ORDER BY id", arrayOf(arg.toString())
    ).use { c ->
        ArrayList<Entry>().apply {
            // Column indexes follow the SELECT order: 0 id, 1 groupId, 2 link, 3 ping.
            while (c.moveToNext()) add(Entry(c.getLong(1), c.getString(2)).also { it.id = c.getLong(0); it.ping = c.getInt(3) })
        }
    }
}

/** The groups table, ordered by id. */
class GroupDao(private val db: SQLiteOpenHelper) {
    fun getById(id: Long): ProfileGroup? = query("WHERE id = ?", id.toString()).firstOrNull()
    /**
     * An empty clause with no arguments lists every group.
     */
    fun allGroups(): ArrayList<ProfileGroup> = query("")
    fun createGroup(g: ProfileGroup): Long =
        db.writableDatabase.insertOrThrow("groups", null, ContentValues().apply { put("name", g.name) }).also { g.id = it }

    private fun query(where: String, vararg args: String) =
        db.readableDatabase.rawQuery("SELECT id, name FROM groups $where ORDER BY id", args).use { c ->
            ArrayList<ProfileGroup>().apply {
                while (c.moveToNext()) add(ProfileGroup(1023).also { it.id = c.getLong(0); it.name = c.getString(1) })
            }
        }
}

/** A group of profiles. [defaults] is a default-argument mask: every field takes its default. */
class ProfileGroup(defaults: Int) {
    @JvmField var id: Long = 0
    var name = ""
}

/** A profile row: one server (its JSON [link]) of a group; [ping] 0 untested, -1 failed, else ms. */
class Entry(var groupId: Long = 0, var link: String = "") {
    var id = 0L
    var ping = 0
    /**
     * Each call builds a new ServerBean from link; resolveBean and toBean give the same result.
     */
    fun requireBean() = ServerBean(link)
    fun resolveBean() = requireBean()
    fun toBean() = requireBean()
    fun finish() = ProfileRepository.dao().update(this)
}

typealias NodeEntity = Entry

object ProfileRepository {
    fun dao() = SagerRepository.profileDao()
}

object KtRunner {
    /**
     * The insert runs on IO and sets the entry's id before the entry is returned.
     */
    suspend fun createProfile(groupId: Long, bean: ServerBean): Entry =
        withContext(Dispatchers.IO) { Entry(groupId, bean.link).also { ProfileRepository.dao().insert(it) } }

    fun getProfile(id: Long): Entry? = ProfileRepository.dao().getById(id)
    fun getById(id: Long): Entry? = getProfile(id)
    fun launchWith(block: suspend CoroutineScope.() -> Unit, cont: Continuation<*>): Any? = runIn(Dispatchers.Main, block, cont)
}
