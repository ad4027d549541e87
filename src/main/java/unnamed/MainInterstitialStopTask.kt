/*
 * Waits up to the configured timeout for the main interstitial to reach state 3, shows it if it
 * has loaded, then always hands control on to the activity.
 */
package unnamed

import kotlinx.coroutines.withTimeout
import rocket.service.superv.ui.MainActivity

class MainInterstitialStopTask(
    private val activity: MainActivity,
    private val target: TargetHolder,
    private val key: String,
) {
    suspend fun run() {
        try {
            // The setting is in seconds, so 5 gives 5000 ms.
            val timeout = SettingsHolder.current().timeoutSeconds * 1000L
            withTimeout(timeout) { InterstitialPollLoop().run() }
            val ad = AppServicesInstance.getInstance().ads[InterstitialType.INTERSTITIAL_MAIN]
            if (ad != null) {
                val interstitialAd = ad.interstitial
                if (interstitialAd != null) {
                    ad.callback = null
                    interstitialAd.show(activity)
                }
            }
        } catch (e: Exception) {
        } finally {
            // This runs after a timeout, an error or a success, so the flag is always reset, the
            // stop ad reloaded and proceed called.
            activity.adPending = false
            activity.refreshUi()
            AppServicesInstance.getInstance().load(InterstitialType.INTERSTITIAL_STOP)
            activity.proceed(target, key)
        }
    }
}
