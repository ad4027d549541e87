package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAnimatorBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<View> detached = new ArrayList<>();
    private RecyclerView list;
    private ItemAnimatorBase animator;

    @Before
    public void setUp() {
        list = new RecyclerView(context) {
            @Override
            protected void removeDetachedView(View child, boolean animate) {
                detached.add(child);
            }
        };
        animator = new ItemAnimatorBase() {
            @Override
            public boolean animateChange(ItemHolder oldHolder, ItemHolder newHolder, HolderInfo pre, HolderInfo post) {
                return false;
            }

            @Override
            public void endAnimation(ItemHolder item) {
            }

            @Override
            public void endAnimations() {
            }

            @Override
            public boolean isRunning() {
                return false;
            }
        };
        animator.animationListener = new AnimatorListener(list);
    }

    private ItemHolder child() {
        ItemHolder holder = new ItemHolder(new View(context));
        list.addView(holder.itemView, new RecyclerView.Params(holder));
        return holder;
    }

    @Test
    public void hiddenChildLeavesListAndIsRecycled() {
        child();
        ItemHolder holder = child();
        ItemHolder next = child();
        holder.setIsRecyclable(false);
        holder.shadowedHolder = new ItemHolder(new View(context));
        list.m.hiddenViews.add(holder.itemView);
        list.m.registry.bits = 0b110;

        animator.dispatchAnimationFinished(holder);

        assertEquals(-1, list.indexOfChild(holder.itemView));
        assertEquals(1, list.indexOfChild(next.itemView));
        // the bit of the child that moved into index 1 moved with it
        assertEquals(0b10, list.m.registry.bits);
        assertTrue(list.m.hiddenViews.isEmpty());
        assertEquals(List.of(holder), list.j.pool);
        assertNull(holder.shadowedHolder);
    }

    @Test
    public void viewStaysWhenNotRecyclableOrNotHidden() {
        ItemHolder kept = child();
        kept.setIsRecyclable(false);
        kept.setIsRecyclable(false);
        animator.dispatchAnimationFinished(kept);
        assertEquals(0x10, kept.flags);

        ItemHolder tmpDetached = child();
        tmpDetached.flags = 0x100;
        animator.dispatchAnimationFinished(tmpDetached);
        assertEquals(List.of(tmpDetached.itemView), detached);

        assertEquals(2, list.getChildCount());
        assertTrue(list.j.pool.isEmpty());
    }

    @Test
    public void viewOutsideTheListIsOnlyUnhidden() {
        ItemHolder outside = new ItemHolder(new View(context));
        outside.itemView.setLayoutParams(new RecyclerView.Params(outside));
        list.m.hiddenViews.add(outside.itemView);
        animator.dispatchAnimationFinished(outside);
        assertTrue(list.m.hiddenViews.isEmpty());
        assertEquals(List.of(outside), list.j.pool);
    }

    @Test
    public void nothingHappensWithoutListener() {
        ItemHolder holder = child();
        list.m.registry.bits = 1;
        animator.animationListener = null;
        animator.dispatchAnimationFinished(holder);
        assertSame(list, holder.itemView.getParent());
        assertEquals(1, list.m.registry.bits);
    }

    @Test
    public void clearRecoveredHolderSparesIgnoredAndInvalid() {
        ItemHolder ignored = new ItemHolder(null);
        ignored.flags = 0x80;
        ItemHolder invalid = new ItemHolder(null);
        invalid.flags = 4 | 0x100;
        ItemHolder other = new ItemHolder(null);
        other.flags = 0x100;
        ItemAnimatorBase.clearRecoveredHolder(ignored);
        ItemAnimatorBase.clearRecoveredHolder(invalid);
        ItemAnimatorBase.clearRecoveredHolder(other);
        assertEquals(0x80, ignored.flags);
        assertEquals(4 | 0x100, invalid.flags);
        assertEquals(0, other.flags);
    }
}
