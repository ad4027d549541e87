package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import rocket.service.superv.SagerNet
import rocket.service.superv.database.SagerDatabase
import kotlin.reflect.KProperty

/** One stored setting. */
class PrefEntry(val key: String, val value: String) {
    fun getLong(): Long? = value.toLongOrNull()
}

/** The rows of the kv table. */
class KeyValueDao {
    private val db get() = SagerDatabase.instanceRef.value as SagerDatabase

    fun lookup(key: String): PrefEntry? =
        db.readableDatabase.rawQuery("SELECT value FROM kv WHERE key = ?", arrayOf(key)).use {
            if (it.moveToFirst()) PrefEntry(key, it.getString(0)) else null
        }

    fun put(key: String, value: String) {
        val row = ContentValues().apply { put("key", key); put("value", value) }
        db.writableDatabase.insertWithOnConflict("kv", null, row, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(key: String): Int = db.writableDatabase.delete("kv", "key = ?", arrayOf(key))
}

/** The settings store; a null value deletes the key. */
class KeyValueStore {
    @JvmField val backend = KeyValueDao()
    val dao get() = backend

    fun getString(key: String): String? = backend.lookup(key)?.value

    fun putString(key: String, value: String?) {
        if (value == null) backend.delete(key) else backend.put(key, value)
        notifyChanged(key)
    }

    /** Nothing in the app watches the settings, so a change is announced to no one. */
    fun notifyChanged(key: String) {}
}

/** The key of a stored property. */
class PropertyRef(val name: String)

/** A stored Long; without a stored value, [default] gives it. */
class LongPref(val store: KeyValueStore, val ref: PropertyRef, val default: () -> Any?) {
    fun get(): Long = store.backend.lookup(ref.name)?.getLong() ?: (default() as Number).toLong()
    fun set(value: Long) = store.putString(ref.name, value.toString())
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Long = get()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) = set(value)
}

/** A value made on first read, and made again (the old one closed) for another Application (Robolectric makes one per test). */
class LazyRef(private val init: () -> Any) {
    private var owner: Any? = null
    private var made: Any? = null

    val value: Any
        @Synchronized get() {
            if (owner !== SagerNet.instance) {
                (made as? AutoCloseable)?.close()
                made = init()
                owner = SagerNet.instance
            }
            return made!!
        }
}

class AppContext {
    companion object {
        @JvmField val instanceRef = LazyRef { SagerNet.application.applicationContext }
        @JvmStatic fun get(): Context = instanceRef.value as Context
    }
}

object EmptySetHolder : Set<Any?> by emptySet()

/** Actions waiting for LazyValueProvider(0); [keys] is also their lock. */
object PendingActions {
    @JvmField val keys = LinkedHashSet<String>()
    @JvmField val actions = HashMap<String, ValueSupplier>()
}

/** Traffic totals; LazyValueProvider(22) clears them. */
object StatsCache {
    @JvmField val entries = HashMap<Long, Long>()
    @JvmField @Volatile var uplink = 0L
    @JvmField @Volatile var downlink = 0L

    @JvmStatic fun reset() {
        uplink = 0
        downlink = 0
    }
}
