/*
 * Abstract base that combines BindingCallback with Android's ServiceConnection and adds no
 * members.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class ServiceConnectionBase implements BindingCallback, ServiceConnection {}
