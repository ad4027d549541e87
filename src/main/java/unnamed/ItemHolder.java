package unnamed;

import android.view.View;

/**
 * A RecyclerView item: its view and state flags (4 invalid, 0x10 not recyclable, 0x80 ignored,
 * 0x100 temporarily detached).
 */
public class ItemHolder {
    public final View itemView;
    public int flags;
    public ItemHolder shadowedHolder;
    public ItemHolder shadowingHolder;
    private int isRecyclableCount;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    /** Calls nest: the holder is recyclable again only after as many true calls as false ones. */
    public final void setIsRecyclable(boolean recyclable) {
        isRecyclableCount = recyclable ? isRecyclableCount - 1 : isRecyclableCount + 1;
        if (isRecyclableCount < 0) {
            isRecyclableCount = 0;
        } else if (!recyclable && isRecyclableCount == 1) {
            flags |= 0x10;
        } else if (recyclable && isRecyclableCount == 0) {
            flags &= ~0x10;
        }
    }

    public final boolean isTmpDetached() {
        return (flags & 0x100) != 0;
    }

    public final boolean shouldIgnore() {
        return (flags & 0x80) != 0;
    }

    public final void resetInternal() {
        flags = 0;
        isRecyclableCount = 0;
        shadowedHolder = null;
        shadowingHolder = null;
    }
}
