/*
 * Checks that the floating action button's base behavior fills in the dodge edges of layout params
 * when it is attached to them, but only while they are unset. An unset value becomes 80, and a
 * preset value such as 48 is kept as it is.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FabBaseBehaviorTest {
    @Test
    fun unsetDodgeEdgesBecomeBottom() {
        // The compilers read the name as material's nested class, so it is built by name.
        val behavior = Class.forName("com.google.android.material.floatingactionbutton.FloatingActionButton\$BaseBehavior")
            .getConstructor(Context::class.java, AttributeSet::class.java)
            .newInstance(RuntimeEnvironment.getApplication(), null) as ViewBehavior
        // Fresh params start with dodge edges unset.
        val params = ChildLayoutParams()
        behavior.onAttachedToLayoutParams(params)
        assertEquals(80, params.dodgeEdges)
        // A second attach, made after a value has been set, must not overwrite that value.
        params.dodgeEdges = 48
        behavior.onAttachedToLayoutParams(params)
        assertEquals(48, params.dodgeEdges)
    }
}
