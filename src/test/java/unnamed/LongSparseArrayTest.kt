/*
 * Unit tests of LongSparseArray, a map from long keys kept in ascending key order. The tests reach
 * into its values, keys and dirty fields to plant deleted entries, then check lookup, insertion,
 * packing, toString and clone.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class LongSparseArrayTest {
    private val default = 7L

    /**
     * Puts keys from size down to 1 in steps of step, so filled(7, 2) stores keys 7, 5, 3 and 1
     * with the values v7, v5, v3 and v1.
     */
    private fun filled(size: Long, step: Long) = LongSparseArray().apply {
        for (key in size downTo 1 step step) put(key, "v$key")
    }

    @Test
    fun putsReadBackSortedAcrossGrowthAndReplace() {
        val array = filled(20, 1)
        array.put(5, "x")
        assertEquals(20, array.size())
        // Index 4 holds key 5, whose value was replaced in place without adding a twenty-first
        // entry.
        for (i in 0 until 20) assertEquals(if (i == 4) "x" else "v${i + 1}", array.valueAt(i))
        assertSame(default, array.get(99, default))
    }

    @Test
    fun deletedEntriesReadAsDefaultAndArePackedOut() {
        val array = filled(7, 2)
        // Of the keys 1, 3, 5 and 7, slot 1 holds key 3; marking it DELETED and setting dirty
        // makes get return the default.
        array.values[1] = LongSparseArray.DELETED
        array.dirty = true
        assertSame(default, array.get(3, default))
        // the insertion point of 2 is the deleted slot: reused in place
        array.put(2, "b")
        assertEquals("{1=v1, 2=b, 5=v5, 7=v7}", array.toString())
        val full = filled(14, 1)
        full.values[0] = LongSparseArray.DELETED
        full.dirty = true
        // full and dirty: packing out the deleted entry makes room without growing
        full.put(20, "t")
        // Fourteen keys, minus one deleted and plus key 20, leave 14 live entries in an unchanged
        // keys array, and removing key 1 puts v2 first.
        assertEquals(14, full.keys.size)
        assertEquals(14, full.size())
        assertEquals("v2", full.valueAt(0))
    }

    @Test
    fun toStringMarksSelfAndCloneIsIndependent() {
        val array = filled(2, 1)
        // The copy is taken before the self-insertion and still shows two entries afterwards.
        val copy = array.clone() as LongSparseArray
        array.put(3, array)
        assertEquals("{1=v1, 2=v2, 3=(this Map)}", array.toString())
        assertEquals("{1=v1, 2=v2}", copy.toString())
    }
}
