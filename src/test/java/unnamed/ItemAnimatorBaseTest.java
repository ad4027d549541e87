package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAnimatorBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<View> detached = new ArrayList<>();
    private final RecyclerView list = new RecyclerView(context) {
        protected void removeDetachedView(View child, boolean animate) {
            detached.add(child);
        }
    };
    private final ItemAnimatorBase animator = new ItemAnimatorBase() {
        public boolean animateChange(ItemHolder a, ItemHolder b, HolderInfo c, HolderInfo d) {
            return false;
        }

        public void endAnimation(ItemHolder item) {
        }

        public void endAnimations() {
        }

        public boolean isRunning() {
            return false;
        }
    };

    private ItemHolder child() {
        ItemHolder holder = new ItemHolder(new View(context));
        list.addView(holder.itemView, new RecyclerView.Params(holder));
        return holder;
    }

    @Test
    public void hiddenChildLeavesListAndIsRecycled() {
        animator.animationListener = new AnimatorListener(list);
        child();
        ItemHolder holder = child();
        ItemHolder next = child();
        holder.setIsRecyclable(false);
        holder.shadowedHolder = next;
        list.m.hiddenViews.add(holder.itemView);
        list.m.registry.bits = 0b110;
        animator.dispatchAnimationFinished(holder);
        assertEquals(-1, list.indexOfChild(holder.itemView));
        assertEquals(1, list.indexOfChild(next.itemView));
        // the hidden bit of the child that moved into index 1 moved with it
        assertEquals(0b10, list.m.registry.bits);
        assertTrue(list.m.hiddenViews.isEmpty());
        assertEquals(List.of(holder), list.j.pool);
        assertNull(holder.shadowedHolder);
    }

    @Test
    public void viewStaysWithoutListenerWhenNotRecyclableOrNotHidden() {
        ItemHolder holder = child();
        list.m.registry.bits = 1;
        animator.dispatchAnimationFinished(holder);
        animator.animationListener = new AnimatorListener(list);
        holder.setIsRecyclable(false);
        holder.setIsRecyclable(false);
        animator.dispatchAnimationFinished(holder);
        assertEquals(0x10, holder.flags);
        ItemHolder tmpDetached = child();
        tmpDetached.flags = 0x100;
        animator.dispatchAnimationFinished(tmpDetached);
        assertEquals(List.of(tmpDetached.itemView), detached);
        assertEquals(2, list.getChildCount());
        assertEquals(1, list.m.registry.bits);
        assertTrue(list.j.pool.isEmpty());
    }

    @Test
    public void viewOutsideTheListIsOnlyUnhidden() {
        animator.animationListener = new AnimatorListener(list);
        ItemHolder outside = new ItemHolder(new View(context));
        outside.itemView.setLayoutParams(new RecyclerView.Params(outside));
        list.m.hiddenViews.add(outside.itemView);
        animator.dispatchAnimationFinished(outside);
        assertTrue(list.m.hiddenViews.isEmpty());
        assertEquals(List.of(outside), list.j.pool);
    }

    @Test
    public void clearRecoveredHolderSparesIgnoredAndInvalid() {
        int[] flags = {0x80, 4 | 0x100, 0x100};
        for (int i = 0; i < 3; i++) {
            ItemHolder holder = new ItemHolder(null);
            holder.flags = flags[i];
            ItemAnimatorBase.clearRecoveredHolder(holder);
            assertEquals(i < 2 ? flags[i] : 0, holder.flags);
        }
    }
}
