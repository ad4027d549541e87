package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The list view that ItemAnimatorBase works on: its children are item views, each bound to an
 * ItemHolder through its Params.
 */
public class RecyclerView extends FrameLayout {
    /** The child views and which of them are hidden. */
    public ChildViews childViews = new ChildViews(new ChildCallback(this));
    public ViewRecycler recycler = new ViewRecycler();
    private int interceptDepth;
    private boolean layoutDeferred;

    public RecyclerView(Context context) {
        super(context);
    }

    public static class Params extends FrameLayout.LayoutParams {
        public final ItemHolder holder;

        public Params(ItemHolder holder) {
            super(MATCH_PARENT, WRAP_CONTENT);
            this.holder = holder;
        }
    }

    /** The holder bound to a child view, or null. */
    public static ItemHolder getChildViewHolderInt(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof Params ? ((Params) params).holder : null;
    }

    /** Holds back layout requests until the matching stopInterceptRequestLayout. */
    public void startInterceptRequestLayout() {
        interceptDepth++;
    }

    /** Ends a startInterceptRequestLayout; at the outermost level a held-back request is made when performLayout is true, else dropped. */
    public void stopInterceptRequestLayout(boolean performLayout) {
        if (interceptDepth < 1) {
            interceptDepth = 1;
        }
        if (--interceptDepth == 0) {
            if (performLayout && layoutDeferred) {
                super.requestLayout();
            }
            layoutDeferred = false;
        }
    }

    @Override
    public void requestLayout() {
        if (interceptDepth == 0) {
            super.requestLayout();
        } else {
            layoutDeferred = true;
        }
    }

    @Override
    protected void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }
}
