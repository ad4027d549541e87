package unnamed

/** The VPN service's state: running while it carries traffic, started from the start request until it stops. */
enum class ServiceState(@JvmField val running: Boolean, @JvmField val started: Boolean) {
    Idle(false, false), Connecting(true, true), Connected(true, true), Stopping(false, true);

    val displayName: String get() = name
}
