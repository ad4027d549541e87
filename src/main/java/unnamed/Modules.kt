package unnamed

// The modules BaseComponent takes from its ComponentConfig; the first five are only stored.
class SettingsModule
class ProfilesModule
class RoutesModule
class DnsModule
class RouterModule
/** BaseComponent's storage; ClientFactory passes one on in each ServiceConfig. */
class SettingsState

class NetworkModule {
    var started = false
        private set

    fun start() {
        started = true
    }
}

/** Keeps the components registered with it, in order. */
open class ConnectionsModule {
    val registered = ArrayList<Component>()

    open fun register(component: Component) {
        registered.add(component)
    }
}

class StatsModule {
    var flushes = 0
        private set

    fun flush() {
        flushes++
    }
}
