// Stand-in for the ad SDK's loaded ad object (interstitial or banner). There is no ad network:
// loading succeeds (a test may set `fill` to false for "no ad"); show() reports the ad closed at once.
package unnamed

import android.app.Activity

class LoadedAd(val unitId: String) {
    var closeListener: (() -> Unit)? = null
    var shown = false

    fun show(activity: Activity) {
        shown = true
        closeListener?.invoke()
    }

    fun pause() {}
    fun resume() {}
    fun destroy() {}

    companion object {
        @JvmField var fill = true

        fun load(unitId: String, done: (LoadedAd?) -> Unit) = done(if (fill) LoadedAd(unitId) else null)
    }
}
