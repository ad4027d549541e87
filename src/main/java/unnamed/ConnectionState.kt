package unnamed

/** The state of the proxy connection. */
object ConnectionState {
    /** Whether the proxy service runs. */
    @JvmStatic
    fun isConnected(): Boolean = SettingsHolder.serviceState.running
}
