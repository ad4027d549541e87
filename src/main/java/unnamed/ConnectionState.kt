package unnamed

/** The state of the proxy connection. */
object ConnectionState
