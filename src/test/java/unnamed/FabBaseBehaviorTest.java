package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FabBaseBehaviorTest {
    @Test
    public void unsetDodgeEdgesBecomeBottom() throws Exception {
        // javac reads the name as material's nested class, so it is built by name
        ViewBehavior behavior = (ViewBehavior) Class.forName(
                "com.google.android.material.floatingactionbutton.FloatingActionButton$BaseBehavior")
                .getConstructor(Context.class, AttributeSet.class).newInstance(RuntimeEnvironment.getApplication(), null);
        ChildLayoutParams params = new ChildLayoutParams();
        behavior.onAttachedToLayoutParams(params);
        assertEquals(80, params.dodgeEdges);
        params.dodgeEdges = 48;
        behavior.onAttachedToLayoutParams(params);
        assertEquals(48, params.dodgeEdges);
    }
}
