/*
 * Maps sorted long keys to objects in two parallel arrays and finds keys by binary search over the
 * first size slots. A removed entry can be marked with the DELETED sentinel; gc() then compacts
 * the live entries to the front, keeping their order. size(), valueAt() and toString() compact
 * first whenever dirty is set, and put() compacts only when the arrays are full. Capacities grow
 * in steps of (1 << n) - 12 bytes at 8 bytes per entry.
 */
package unnamed;

import java.util.Arrays;

public final class LongSparseArray implements Cloneable {
    /**
     * Identity sentinel for a removed value; get() and gc() compare it with ==.
     */
    public static final Object DELETED = new Object();
    public int size;
    /**
     * When true, gc() runs before size or index reads; clear() and gc() reset it to false.
     */
    public boolean dirty = false;
    /**
     * Ascending in [0, size), which both binary searches and insertion depend on.
     */
    public long[] keys;
    public Object[] values;

    public LongSparseArray() {
        // smallest (1 << n) - 12 bytes that hold 80 bytes, 8 bytes per entry
        int i2 = 4;
        int i;
        while (true) {
            // If no shift below 32 reaches 80 bytes, i stays at 80.
            i = 80;
            if (i2 >= 32) {
                break;
            }
            i = (1 << i2) - 12;
            if (80 <= i) {
                break;
            }
            i2++;
        }
        // Traced: shifts 4, 5 and 6 give 4, 20 and 52 bytes, and shift 7 gives 116, so 116 / 8
        // gives 14 slots.
        int i5 = i / 8;
        this.keys = new long[i5];
        this.values = new Object[i5];
    }

    public final void clear() {
        int i = this.size;
        Object[] objArr2 = this.values;
        // Only values are nulled, to drop references; stale keys stay but lie beyond size, so no
        // search reaches them.
        for (int i2 = 0; i2 < i; i2++) {
            objArr2[i2] = null;
        }
        this.size = 0;
        this.dirty = false;
    }

    public final void gc() {
        int i = this.size;
        int i2 = 0;
        long[] jArr = this.keys;
        Object[] objArr = this.values;
        // i2 is the next write slot. Live entries shift left in their original order, so the keys
        // stay sorted.
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            if (obj != DELETED) {
                if (i3 != i2) {
                    jArr[i2] = jArr[i3];
                    objArr[i2] = obj;
                    // The old slot is nulled so the moved value is not referenced twice.
                    objArr[i3] = null;
                }
                i2++;
            }
        }
        this.dirty = false;
        this.size = i2;
    }

    public final Object get(long key, Long valueIfKeyNotFound) {
        Object obj;
        // A DELETED value is treated as absent, so the default is returned just as for a key that
        // is not found.
        int index = Arrays.binarySearch(this.keys, 0, this.size, key);
        return (index < 0 || (obj = this.values[index]) == DELETED) ? valueIfKeyNotFound : obj;
    }

    public final Object clone() {
        try {
            // The arrays are copied, but the value objects inside them are shared with the
            // original.
            LongSparseArray longSparseArray = (LongSparseArray) super.clone();
            longSparseArray.keys = this.keys.clone();
            longSparseArray.values = this.values.clone();
            return longSparseArray;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final void put(long key, Object value) {
        int found = Arrays.binarySearch(this.keys, 0, this.size, key);
        // An existing key keeps its slot and only its value is replaced.
        if (found >= 0) {
            this.values[found] = value;
            return;
        }
        // ~found is the insertion point that keeps the keys sorted.
        int index = ~found;
        // When the insertion slot already holds DELETED, the else path reuses it with no shift and
        // no size change.
        if (index >= this.size || this.values[index] != DELETED) {
            // Compacts only when the arrays are full and dirty; the insertion point is searched
            // again because entries have moved.
            if (this.dirty && this.size >= this.keys.length) {
                gc();
                index = ~Arrays.binarySearch(this.keys, 0, this.size, key);
            }
            if (this.size >= this.keys.length) {
                // grow to the next (1 << n) - 12 bytes, 8 bytes per entry
                int bytes = (this.size + 1) * 8;
                for (int shift = 4; shift < 32; shift++) {
                    int candidate = (1 << shift) - 12;
                    if (bytes <= candidate) {
                        bytes = candidate;
                        break;
                    }
                }
                int capacity = bytes / 8;
                long[] newKeys = new long[capacity];
                Object[] newValues = new Object[capacity];
                // Copies the whole old arrays, which is at least size entries, into the larger
                // ones.
                System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            if (this.size - index != 0) {
                // Moves the tail one slot right to free index while keeping the keys sorted.
                System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }
            this.keys[index] = key;
            this.values[index] = value;
            this.size++;
            return;
        }
        // Reused DELETED slot: the key is written into it and size does not change.
        this.keys[index] = key;
        this.values[index] = value;
    }

    public final int size() {
        if (this.dirty) {
            // Compacts first so DELETED entries are not counted.
            gc();
        }
        return this.size;
    }

    /**
     * The index counts compacted entries, in ascending key order.
     */
    public final Object valueAt(int i) {
        if (this.dirty) {
            gc();
        }
        return this.values[i];
    }

    public final String toString() {
        if (size() <= 0) {
            return "{}";
        }
        // Capacity guess of 28 characters per entry; StringBuilder grows if more are needed.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            if (this.dirty) {
                gc();
            }
            sb.append(this.keys[i]);
            sb.append('=');
            Object valueAt = valueAt(i);
            // A map stored as its own value prints a placeholder rather than recursing without
            // end.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        return sb.append('}').toString();
    }
}
