package unnamed

import android.content.Context

/** The context a fragment is attached to. */
class FragmentHost(@JvmField val context: Context)
