package com.google.android.material.floatingactionbutton;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChildLayoutParams;

@RunWith(RobolectricTestRunner.class)
public class BaseBehaviorTest {
    @Test
    public void unsetDodgeEdgesBecomeBottom() {
        FloatingActionButton$BaseBehavior<Object> behavior =
                new FloatingActionButton$BaseBehavior<>(RuntimeEnvironment.getApplication(), null);
        ChildLayoutParams params = new ChildLayoutParams();
        behavior.onAttachedToLayoutParams(params);
        assertEquals(80, params.dodgeEdges);
        params.dodgeEdges = 48;
        behavior.onAttachedToLayoutParams(params);
        assertEquals(48, params.dodgeEdges);
    }
}
