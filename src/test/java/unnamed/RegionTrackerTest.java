/*
 * Checks RegionTracker's two stores. The first, entries, maps each region to a pooled Entry of
 * flag bits and pending state. The second, keyedValues, is a long-keyed array of regions kept in
 * key order, where removals leave deleted slots. remove must clear a region from both stores and
 * hand its Entry back to the pool, and clear empties both. The tests read the internal arrays
 * directly to see ordering, slot reuse, compaction and growth.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RegionTrackerTest {
    private final RegionTracker tracker = new RegionTracker();

    private static RegionHost.Region[] regions(int count) {
        RegionHost.Region[] regions = new RegionHost.Region[count];
        for (int i = 0; i < count; i++) {
            regions[i] = new RegionHost.Region();
        }
        return regions;
    }

    /** The live keys and regions, in order, are the given keys and regions. */
    private void assertKeyed(long[] keys, RegionHost.Region... regions) {
        // Compares position by position, so a key out of order or a leftover slot fails.
        assertEquals(regions.length, tracker.keyedValues.size());
        for (int i = 0; i < regions.length; i++) {
            assertEquals(keys[i], tracker.keyedValues.keys[i]);
            assertSame(regions[i], tracker.keyedValues.valueAt(i));
        }
    }

    @Test
    public void flagsAndPendingStateShareOneEntryPerRegion() {
        RegionHost.Region region = new RegionHost.Region();
        RegionHost.Watcher.State state = new RegionHost.Watcher.State();
        tracker.markEntered(region);
        tracker.setPendingState(region, state);
        // Exiting a region that was never entered makes no entry, so the map still holds one.
        tracker.markExited(new RegionHost.Region());
        assertEquals(1, tracker.entries.size());
        RegionTracker.Entry entry = tracker.entries.get(region);
        assertEquals(1 | 4, entry.flags);
        assertSame(state, entry.state);
        tracker.markExited(region);
        // Exiting clears bit 1 and leaves bit 4 and the pending state in place.
        assertEquals(4, entry.flags);
    }

    @Test
    public void removeDropsTheRegionEverywhereAndRecyclesItsEntry() {
        // Empties the pool first so the obtain below can only return the entry recycled by remove.
        RegionTracker.Entry.clearPool();
        RegionHost.Region[] r = regions(3);
        tracker.put(10, r[0]);
        tracker.put(20, r[1]);
        tracker.put(30, r[2]);
        tracker.setPendingState(r[1], new RegionHost.Watcher.State());
        RegionTracker.Entry entry = tracker.entries.get(r[1]);
        tracker.remove(r[1]);
        assertNull(tracker.entries.get(r[1]));
        assertKeyed(new long[] {10, 30}, r[0], r[2]);
        assertSame(entry, RegionTracker.Entry.obtain());
        // The recycled entry comes back reset, with no flags and no state.
        assertEquals(0, entry.flags);
        assertNull(entry.state);
    }

    @Test
    public void putKeepsKeyOrderReplacesAndReusesDeletedSlots() {
        RegionHost.Region[] r = regions(5);
        tracker.put(30, r[2]);
        tracker.put(10, r[0]);
        tracker.put(20, r[1]);
        // Keys inserted as 30, 10, 20 come out sorted.
        assertKeyed(new long[] {10, 20, 30}, r[0], r[1], r[2]);
        // An existing key keeps its slot and only its region is replaced.
        tracker.put(20, r[3]);
        assertKeyed(new long[] {10, 20, 30}, r[0], r[3], r[2]);

        tracker.remove(r[3]);
        tracker.put(15, r[4]);
        // The raw size field stays 3: key 15 sorts into the slot that key 20 left deleted, between
        // 10 and 30, rather than being added as a fourth.
        assertEquals(3, tracker.keyedValues.size);
        assertKeyed(new long[] {10, 15, 30}, r[0], r[4], r[2]);
    }

    @Test
    public void putCompactsWhenFullOfGarbageAndGrowsWhenFull() {
        // Capacity is read rather than assumed, so the test fits whatever initial size the array
        // has.
        int capacity = tracker.keyedValues.keys.length;
        RegionHost.Region[] r = regions(capacity + 2);
        long[] keys = new long[capacity + 1];
        for (int i = 0; i < capacity; i++) {
            keys[i] = i * 10;
            tracker.put(keys[i], r[i]);
        }
        tracker.remove(r[0]);
        // The array is full but holds one deleted slot, so the put compacts in place instead of
        // growing. Were capacity 4, keys 0, 10, 20, 30 would lose 0 and gain 40, leaving 10 to 40
        // in four slots.
        tracker.put(capacity * 10, r[capacity]);
        assertEquals(capacity, tracker.keyedValues.keys.length);
        // Builds the expected keys by shifting out the removed first key and appending the new
        // one.
        System.arraycopy(keys, 1, keys, 0, capacity - 1);
        keys[capacity - 1] = capacity * 10;
        RegionHost.Region[] live = Arrays.copyOfRange(r, 1, capacity + 1);
        assertKeyed(keys, live);

        keys[capacity] = capacity * 10 + 10;
        // The array is now full with no deleted slots, so this put must grow it.
        tracker.put(keys[capacity], r[capacity + 1]);
        RegionHost.Region[] grown = Arrays.copyOfRange(r, 1, capacity + 2);
        assertKeyed(keys, grown);

        tracker.markEntered(r[1]);
        tracker.clear();
        assertEquals(0, tracker.keyedValues.size());
        assertEquals(0, tracker.entries.size());
    }
}
