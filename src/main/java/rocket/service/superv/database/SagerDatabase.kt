/*
 * Creates sager.db at schema version 1 with three tables on first open, and keeps one shared
 * helper in the companion.
 */
package rocket.service.superv.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import rocket.service.superv.SagerNet
import unnamed.LazyRef

/** sager.db: profile groups, profiles and the settings (kv). */
class SagerDatabase(ctx: Context) : SQLiteOpenHelper(ctx, "sager.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE profiles(id INTEGER PRIMARY KEY AUTOINCREMENT, groupId INTEGER NOT NULL, link TEXT NOT NULL, ping INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE groups(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL DEFAULT '')")
        // Each key is unique, so storing an existing key needs a replace or update, not a plain
        // insert.
        db.execSQL("CREATE TABLE kv(key TEXT PRIMARY KEY, value TEXT NOT NULL)")
    }

    /**
     * Called only when a higher version number is passed; existing tables are left as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        /**
         * Built from SagerNet.application, which attachBaseContext sets, so it must not be read
         * before the Application attaches.
         */
        @JvmField val instanceRef = LazyRef { SagerDatabase(SagerNet.application) }
    }
}
