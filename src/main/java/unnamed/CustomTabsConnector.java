/*
 * Finds a browser package that can serve Custom Tabs, and opens sessions on a connected service.
 * The lookup checks only the device's default handler for a plain http view intent. newSession
 * registers a wrapped callback with the ServiceProxy given at construction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CustomTabsConnector
{
	public final ComponentName componentName;
	public final ServiceProxy service;

	public CustomTabsConnector(ServiceProxy service, ComponentName componentName)
	{
		this.service = service;
		this.componentName = componentName;
	}

	public static String findCustomTabsPackage(Context context)
	{
		PackageManager pm = context.getPackageManager();
		List<String> packagesSupportingCustomTabs = new ArrayList<>();
		// resolveActivity returns at most the single best match, so the list holds zero or one
		// package and the loop below tests only that one.
		ResolveInfo activityIntent = pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
		if (activityIntent != null) {
			packagesSupportingCustomTabs.add(activityIntent.activityInfo.packageName);
		}
		Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
		for (String packageName : packagesSupportingCustomTabs) {
			serviceIntent.setPackage(packageName);
			if (pm.resolveService(serviceIntent, 0) != null) {
				return packageName;
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
		}
		return null;
	}

	public final SessionHandle newSession(Callback callback)
	{
		CallbackWrapper wrapper = new CallbackWrapper(callback);
		try {
			// A null result means no session: either the service refused the callback or the
			// remote call failed.
			if (service.registerCallback(wrapper)) {
				return new SessionHandle(service, wrapper, componentName);
			}
			return null;
		} catch (RemoteException e) {
			return null;
		}
	}
}
