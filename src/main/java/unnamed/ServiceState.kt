package unnamed

/**
 * The VPN service's state. running: the connect button stops (Connecting, Connected);
 * started: the service is up in any way (also while Stopping).
 */
enum class ServiceState(@JvmField val running: Boolean, @JvmField val started: Boolean) {
    Idle(false, false),
    Connecting(true, true),
    Connected(true, true),
    Stopping(false, true);

    val displayName: String get() = name
}
