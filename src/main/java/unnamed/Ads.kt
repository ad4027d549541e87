package unnamed

/** The app's ad placements; InterstitialType is the same type under its other name. */
enum class AdPlacement { INTERSTITIAL_MAIN, INTERSTITIAL_STOP, BANNER_NODE_LIST }

typealias InterstitialType = AdPlacement

/** One interstitial: state 1 idle, 2 loading, 3 loaded, 4 failed or used (must reload). */
class AdSlot {
    @JvmField var state = 1
    @JvmField var ad: LoadedAd? = null
    @JvmField var onClosed: ValueSupplier? = null

    var interstitial: LoadedAd?
        get() = ad
        set(value) { ad = value }
    var callback: ValueSupplier?
        get() = onClosed
        set(value) { onClosed = value }
}

/** Loads the interstitials into the one slot store that ClickDispatcher also reads. */
class AppServicesInstance {
    val ads: MutableMap<AdPlacement, AdSlot> = SlotRegistry.shared.get().slots

    fun adManager() = this

    fun load(t: AdPlacement) {
        val slot = ads.getOrPut(t) { AdSlot() }
        if (slot.state == 2 || slot.state == 3) return
        slot.state = 2
        val config = SettingsHolder.adConfig()
        LoadedAd.load(if (t == AdPlacement.INTERSTITIAL_MAIN) config.mainId else config.stopId) { ad ->
            if (ad == null) {
                slot.state = 4
            } else {
                slot.ad = ad
                slot.state = 3
                ad.closeListener = {
                    slot.ad = null
                    slot.state = 4
                    val done = slot.onClosed
                    slot.onClosed = null
                    done?.invoke()
                }
            }
        }
    }

    companion object {
        private val shared by lazy { AppServicesInstance() }
        fun getInstance() = shared
    }
}
