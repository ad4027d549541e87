package unnamed

import kotlinx.coroutines.delay

class InterstitialPollLoop {
    suspend fun run() {
        // Exits only when the main interstitial reaches state 3. MainInterstitialStopTask bounds
        // the loop with withTimeout.
        while (true) {
            val s = AppServicesInstance.Companion.getInstance()
            val key = InterstitialType.INTERSTITIAL_MAIN
            val ad = s.ads[key]
            if (ad != null && ad.state == 3) {
                break
            }
            val s2 = AppServicesInstance.Companion.getInstance()
            val ad2 = s2.ads[key]
            // State 4 triggers a reload of the same key. Polling repeats every 500 ms.
            if (ad2 != null && ad2.state == 4) {
                AppServicesInstance.Companion.getInstance().load(key)
            }
            delay(500L)
        }
    }
}
