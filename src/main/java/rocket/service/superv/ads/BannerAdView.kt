/*
 * Holds one banner ad and tracks whether it is idle, loading, loaded or failed, so only idle or
 * failed slots start a request.
 */
package rocket.service.superv.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.AdPlacement
import unnamed.LoadedAd

/** Banner slot: state 1 idle, 2 loading, 3 loaded, 4 failed (must reload). */
class BannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var adUnitId: String = ""
    var placement: AdPlacement? = null
    var state: Int = 1
    var ad: LoadedAd? = null
    var adView: LoadedAd? by ::ad

    fun load() {
        // A failed slot (4) passes this check, so the next call retries it.
        if (state == 2 || state == 3) return
        state = 2
        LoadedAd.load(adUnitId) { a ->
            if (a != null) {
                ad = a
                state = 3
            } else {
                state = 4
            }
        }
    }
}
