package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LongSparseArrayTest {
    private static final Long DEFAULT = 7L;

    private static LongSparseArray filled(int size, int step) {
        LongSparseArray array = new LongSparseArray();
        for (long key = size; key >= 1; key -= step) {
            array.put(key, "v" + key);
        }
        return array;
    }

    @Test
    public void putsReadBackSortedAcrossGrowthAndReplace() {
        LongSparseArray array = filled(20, 1);
        array.put(5, "x");
        assertEquals(20, array.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(i == 4 ? "x" : "v" + (i + 1), array.valueAt(i));
        }
        assertSame(DEFAULT, array.get(99, DEFAULT));
    }

    @Test
    public void deletedEntriesReadAsDefaultAndArePackedOut() {
        LongSparseArray array = filled(7, 2);
        array.values[1] = LongSparseArray.DELETED;
        array.dirty = true;
        assertSame(DEFAULT, array.get(3, DEFAULT));
        // the insertion point of 2 is the deleted slot: reused in place
        array.put(2, "b");
        assertEquals("{1=v1, 2=b, 5=v5, 7=v7}", array.toString());

        LongSparseArray full = filled(14, 1);
        full.values[0] = LongSparseArray.DELETED;
        full.dirty = true;
        // full and dirty: packing out the deleted entry makes room without growing
        full.put(20, "t");
        assertEquals(14, full.keys.length);
        assertEquals(14, full.size());
        assertEquals("v2", full.valueAt(0));
    }

    @Test
    public void toStringMarksSelfAndCloneIsIndependent() {
        LongSparseArray array = filled(2, 1);
        LongSparseArray copy = (LongSparseArray) array.clone();
        array.put(3, array);
        assertEquals("{1=v1, 2=v2, 3=(this Map)}", array.toString());
        assertEquals("{1=v1, 2=v2}", copy.toString());
    }
}
