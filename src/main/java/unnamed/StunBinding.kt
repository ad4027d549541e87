package unnamed

import android.widget.LinearLayout
import android.widget.TextView

/** The STUN screen's result area and its text. */
class StunBinding(@JvmField val resultLayout: LinearLayout, @JvmField val natResult: TextView)
