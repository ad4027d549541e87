package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base for animators that run item animations in a {@link RecyclerView}.
 */
public abstract class ItemAnimatorBase {

    /**
     * The removal work in dispatchAnimationFinished runs only while this is set.
     */
    public AnimatorListener animationListener;

    public ArrayList pendingAnimations;

    public long removeDuration;
    public long moveDuration;
    public long changeDuration;

    public long preLayoutDelay;

    /**
     * Ignored holders are left alone. Other holders are reset unless they are invalidated.
     */
    public static void clearRecoveredHolder(ItemHolder child) {
        if (child.shouldIgnore()) {
            return;
        }
        if ((child.flags & androidx.recyclerview.widget.RecyclerView.ItemAnimator.FLAG_INVALIDATED) == 0) {
            child.resetInternal();
        }
    }

    public abstract boolean animateChange(ItemHolder oldViewHolder,
                                          ItemHolder newViewHolder, HolderInfo preLayoutInfo, HolderInfo postLayoutInfo);

    /**
     * Called when an item's animation ends. It unlinks the holder from its shadow pair and may
     * take the animated view out of the RecyclerView.
     */
    public final void dispatchAnimationFinished(ItemHolder item) {
        AnimatorListener listener = this.animationListener;
        if (listener != null) {
            boolean removed = true;
            item.setIsRecyclable(true);
            // The shadowed link is dropped only when no shadowing holder is present.
            if (item.shadowedHolder != null && item.shadowingHolder == null) {
                item.shadowedHolder = null;
            }
            item.shadowingHolder = null;
            // flag 0x10 keeps the view attached; otherwise take the animated view out of the list
            if ((item.flags & 0x10) == 0) {
                RecyclerView recyclerView = listener.recyclerView;
                // The removal runs between startInterceptRequestLayout() and stopInterceptRequestLayout(),
                // which receives true when the view was left in place.
                recyclerView.startInterceptRequestLayout();
                ChildViews childViews = recyclerView.childViews;
                ChildCallback callback = childViews.callback;
                ViewGroup parent = callback.parent;
                View view = item.itemView;
                int indexOfChild = parent.indexOfChild(view);
                // -1 means the view isn't a child of the parent, so it is only unhidden.
                if (indexOfChild == -1) {
                    childViews.unhide(view);
                } else {
                    HiddenSlots registry = childViews.registry;
                    // The view is removed and recycled only when its index is set in the registry.
                    if (registry.isSet(indexOfChild)) {
                        registry.clearAt(indexOfChild);
                        childViews.unhide(view);
                        callback.removeAt(indexOfChild);
                    } else {
                        removed = false;
                    }
                }
                if (removed) {
                    ItemHolder holder = RecyclerView.getChildViewHolderInt(view);
                    ViewRecycler recycler = recyclerView.recycler;
                    recycler.unscrap(holder);
                    recycler.recycle(holder);
                }
                recyclerView.stopInterceptRequestLayout(!removed);
                // A view that stays but is temporarily detached is removed as a detached view.
                if (!removed && item.isTmpDetached()) {
                    recyclerView.removeDetachedView(view, false);
                }
            }
        }
    }

    public abstract void endAnimation(ItemHolder item);

    public abstract void endAnimations();

    /**
     * Method to check if the item animator is running.
     *
     * @return Whether the item animator is running.
     */
    public abstract boolean isRunning();
}
