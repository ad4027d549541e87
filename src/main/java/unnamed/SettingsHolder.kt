/*
 * Reads and writes the app's settings as strings in one KeyValueStore; configurationStore,
 * dataStore and pluginStore are the same object. A missing value falls back to the
 * LazyValueProvider default with the given id, turned into text, and the typed getters parse that
 * text.
 */
package unnamed

import rocket.service.superv.utils.NativeHelper

/** The app's settings, kept in the kv table; the defaults are LazyValueProvider ids. */
object SettingsHolder {
    @JvmField val configurationStore = KeyValueStore()
    @JvmField val dataStore = configurationStore
    val pluginStore get() = configurationStore

    /**
     * Settings use these entries by index: 0 is selectedProxy, 1 selectedProfileCode, 2 editingId
     * and 3 profileGroup. Reordering the array changes which key each setting uses.
     */
    @JvmField val properties = arrayOf(
        PropertyRef("selectedProxy"), PropertyRef("selectedProfileCode"), PropertyRef("editingId"), PropertyRef("profileGroup")
    )
    @JvmField val selectedProxyPref = LongPref(configurationStore, properties[0], LazyValueProvider(4))
    @JvmField val profileGroupPref = LongPref(configurationStore, properties[3], LazyValueProvider(23))

    /**
     * Volatile so that the service's writes in changeState are seen on other threads.
     */
    @JvmField @Volatile var serviceState = ServiceState.Idle
    /** Settings changed since the editor opened. */
    @Volatile var dirty = false

    /** The selected profile's id under all its names; 0 = none. */
    @JvmStatic val selectedProxy: Long get() = selectedProxyPref.get()
    /**
     * setCurrentProfile and selectProfile both write selectedProxyPref, so selectedProxy and
     * selectedProfileId read the new id back.
     */
    @JvmStatic fun setCurrentProfile(id: Long) = selectedProxyPref.set(id)
    fun selectProfile(id: Long) = selectedProxyPref.set(id)
    @JvmStatic fun selectedProfileId(): Long = selectedProxy
    var selectedProfileCode: String
        get() = stored(properties[1].name, 25)
        set(value) = configurationStore.putString(properties[1].name, value)

    /**
     * Computed from LazyValueProvider(1) on each access, not read from the store.
     */
    val selectedGroup: Long get() = LazyValueProvider(1).invoke() as Long
    val currentGroupId: Long get() = selectedGroup

    var lastActiveTime by LongPref(configurationStore, PropertyRef("lastActiveTime"), LazyValueProvider(23))
    var lastServerListUpdate by LongPref(configurationStore, PropertyRef("lastServerListUpdate"), LazyValueProvider(23))
    var nodeListCancelTime by LongPref(configurationStore, PropertyRef("nodeListCancelTime"), LazyValueProvider(23))
    val editingId by LongPref(configurationStore, properties[2], LazyValueProvider(23))
    /**
     * Writes the id as text under the same key that editingId is bound to.
     */
    fun setEditingId(id: Long) = configurationStore.putString(properties[2].name, id.toString())
    /** The id of an entity not stored yet. */
    fun newEntityId(): Long = 0L

    val remoteConfig: ServerConfig
        get() = ServerConfig.jsonAdapter.fromJson(NativeHelper.foo3(configurationStore.getString("c") ?: "{}", 2))
    fun adConfig() = remoteConfig
    fun current() = this

    /**
     * A stored value that is not a number makes toInt throw NumberFormatException; toBoolean gives
     * true only for "true", in any case.
     */
    val timeoutSeconds: Int get() = stored("timeoutSeconds", 18).toInt()
    val enabled: Boolean get() = stored("enabled", 15).toBoolean()
    val theme: Int get() = stored("theme", 14).toInt()
    var apiUrl: String
        get() = stored("apiUrl", 5)
        set(value) = configurationStore.putString("apiUrl", value)
    var connectionTestURL: String
        get() = stored("connectionTestURL", 17)
        set(value) = configurationStore.putString("connectionTestURL", value)
    var stunServer: String
        get() = configurationStore.getString("stunServer") ?: "stun.example:3478"
        set(value) = configurationStore.putString("stunServer", value)

    /** Newline-separated plugin ids. */
    val pluginIds: String get() = stored("pluginIds", 25)
    val selection: String get() = stored("appSelection", 25)
    fun saveSelection(text: String) = configurationStore.putString("appSelection", text)
    val selectedApps: String get() = stored("selectedApps", 25)
    fun saveSelectedApps(text: String) = configurationStore.putString("selectedApps", text)

    /**
     * Only a missing key uses the default; a stored empty string is returned as it is.
     */
    private fun stored(key: String, default: Int) =
        configurationStore.getString(key) ?: LazyValueProvider(default).invoke().toString()
}
