package unnamed

import kotlinx.coroutines.delay

class InterstitialPollLoop {
    suspend fun run() {
        // Exits only when the main interstitial reaches state 3. MainInterstitialStopTask bounds
        // the loop with withTimeout.
        while (true) {
            val key = InterstitialType.INTERSTITIAL_MAIN
            val ad = AppServicesInstance.getInstance().ads[key]
            if (ad != null && ad.state == 3) {
                break
            }
            // State 4 triggers a reload of the same key. Polling repeats every 500 ms.
            if (ad?.state == 4) {
                AppServicesInstance.getInstance().load(key)
            }
            delay(500L)
        }
    }
}
