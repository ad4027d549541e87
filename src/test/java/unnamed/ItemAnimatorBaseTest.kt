/*
 * Robolectric tests of what ItemAnimatorBase.dispatchAnimationFinished does to a finished holder
 * through the list's listener. A RecyclerView subclass records the views passed to
 * removeDetachedView, and a no-op animator implements only the abstract members. Before each call
 * the test sets the list's hidden-views set and a registry of bits by hand, where bit i marks
 * child i, and then reads them back.
 */
package unnamed

import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemAnimatorBaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val detached = ArrayList<View>()
    /**
     * The override records each view instead of calling the base version, so such a view stays a
     * child.
     */
    private val list = object : RecyclerView(context) {
        override fun removeDetachedView(child: View, animate: Boolean) {
            detached.add(child)
        }
    }
    private val animator = object : ItemAnimatorBase() {
        override fun animateChange(a: ItemHolder, b: ItemHolder, c: HolderInfo, d: HolderInfo) = false
        override fun endAnimation(item: ItemHolder) {}
        override fun endAnimations() {}
        override fun isRunning() = false
    }

    /**
     * Adds the holder's view as the last child of the list, with params built from that holder.
     */
    private fun child() = ItemHolder(View(context)).also { list.addView(it.itemView, RecyclerView.Params(it)) }

    @Test
    fun hiddenViewLeavesListAndIsRecycled() {
        // The listener has to be attached first: without one, nothing is removed or recycled, as
        // the second test shows.
        animator.animationListener = AnimatorListener(list)
        child()
        val holder = child()
        val next = child()
        // The holder is not recyclable but is hidden, and the finished animation still removes it
        // from the list and pools it.
        holder.setIsRecyclable(false)
        holder.shadowedHolder = next
        list.childViews.hiddenViews.add(holder.itemView)
        // Bits 1 and 2 are set, marking the children at index 1 (holder) and index 2 (next).
        list.childViews.registry.bits = 0b110
        animator.dispatchAnimationFinished(holder)
        assertEquals(-1, list.indexOfChild(holder.itemView))
        assertEquals(1, list.indexOfChild(next.itemView))
        // the hidden bit of the child that moved into index 1 moved with it
        assertEquals(0b10L, list.childViews.registry.bits)
        assertTrue(list.childViews.hiddenViews.isEmpty())
        assertEquals(listOf(holder), list.recycler.pool)
        // Finishing clears the link to the shadowed holder.
        assertNull(holder.shadowedHolder)
        // a view that is not a child is only unhidden
        val outside = ItemHolder(View(context))
        outside.itemView.layoutParams = RecyclerView.Params(outside)
        list.childViews.hiddenViews.add(outside.itemView)
        animator.dispatchAnimationFinished(outside)
        assertTrue(list.childViews.hiddenViews.isEmpty())
        assertEquals(listOf(holder, outside), list.recycler.pool)
        assertEquals(2, list.childCount)
    }

    @Test
    fun viewStaysWithoutListenerWhenNotRecyclableOrNotHidden() {
        // The first dispatch has no listener, so the bits and the children stay as they are.
        val holder = child()
        list.childViews.registry.bits = 1
        animator.dispatchAnimationFinished(holder)
        animator.animationListener = AnimatorListener(list)
        holder.setIsRecyclable(false)
        holder.setIsRecyclable(false)
        animator.dispatchAnimationFinished(holder)
        // A holder that is not hidden keeps its place; its flags end exactly at 0x10, and it is
        // neither removed nor pooled.
        assertEquals(0x10, holder.flags)
        // With flag 0x100 the finish goes through removeDetachedView, so the view is recorded
        // there while childCount still counts it.
        val tmpDetached = child().apply { flags = 0x100 }
        animator.dispatchAnimationFinished(tmpDetached)
        assertEquals(listOf(tmpDetached.itemView), detached)
        assertEquals(2, list.childCount)
        assertEquals(1L, list.childViews.registry.bits)
        assertTrue(list.recycler.pool.isEmpty())
    }

    @Test
    fun clearRecoveredHolderSparesIgnoredAndInvalid() {
        // Each pair is the flags before and after: 0x80, and 0x104 with its 0x4 bit, are kept,
        // while a plain 0x100 is cleared to 0.
        for ((flags, after) in listOf(0x80 to 0x80, 0x104 to 0x104, 0x100 to 0)) {
            val holder = ItemHolder(null).apply { this.flags = flags }
            ItemAnimatorBase.clearRecoveredHolder(holder)
            assertEquals(after, holder.flags)
        }
    }
}
