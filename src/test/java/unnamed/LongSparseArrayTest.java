package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LongSparseArrayTest {
    private static final Long DEFAULT = 7L;

    @Test
    public void putsReadBackSortedAcrossGrowthAndReplace() {
        LongSparseArray array = new LongSparseArray();
        for (long key = 20; key >= 1; key--) {
            array.put(key, "v" + key);
        }
        array.put(5, "x");
        assertEquals(20, array.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(i == 4 ? "x" : "v" + (i + 1), array.valueAt(i));
        }
        assertSame(DEFAULT, array.get(99, DEFAULT));
    }

    @Test
    public void deletedEntriesReadAsDefaultAndArePackedOut() {
        LongSparseArray array = new LongSparseArray();
        for (long key = 1; key <= 14; key += 2) {
            array.put(key, "v" + key);
        }
        array.values[1] = LongSparseArray.DELETED;
        array.dirty = true;
        assertSame(DEFAULT, array.get(3, DEFAULT));
        // the insertion point of 2 is the deleted slot: reused in place
        array.put(2, "b");
        assertEquals("{1=v1, 2=b, 5=v5, 7=v7, 9=v9, 11=v11, 13=v13}", array.toString());

        LongSparseArray full = new LongSparseArray();
        for (long key = 1; key <= 14; key++) {
            full.put(key, "v" + key);
        }
        full.values[0] = LongSparseArray.DELETED;
        full.dirty = true;
        // full and dirty: packing out the deleted entry makes room without growing
        full.put(20, "t");
        assertEquals(14, full.keys.length);
        assertEquals(14, full.size());
        assertEquals("v2", full.valueAt(0));
        assertEquals("t", full.valueAt(13));
    }

    @Test
    public void toStringMarksSelfAndCloneIsIndependent() {
        LongSparseArray array = new LongSparseArray();
        array.put(2, "b");
        array.put(1, "a");
        LongSparseArray copy = (LongSparseArray) array.clone();
        array.put(3, array);
        assertEquals("{1=a, 2=b, 3=(this Map)}", array.toString());
        assertEquals("{1=a, 2=b}", copy.toString());
    }
}
