package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import rocket.service.superv.SagerNet

/** One installed app of the per-app lists. */
class AppListItem(pm: PackageManager, val info: ApplicationInfo, val packageName: String) {
    val name = info.loadLabel(pm).toString()
}

/** The installed packages, keyed by package name. */
object AppListSource {
    fun load(): Map<String, PackageInfo> =
        SagerNet.application.packageManager.getInstalledPackages(0).associateBy { it.packageName }
}
