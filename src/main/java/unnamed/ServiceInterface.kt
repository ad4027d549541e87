package unnamed

/** The VPN service as its notification and screen tracking see it. */
interface ServiceInterface {
    val data: PendingOwner
}
