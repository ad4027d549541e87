package unnamed

/** Whether the proxy service runs. */
object ConnectionState {
    @JvmStatic
    fun isConnected(): Boolean = SettingsHolder.serviceState.running
}
