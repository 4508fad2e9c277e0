/*
 * Keeps bookkeeping for each region in two stores. One is a map from each Region to a pooled Entry
 * holding flag bits and the current and previous states. The other is a sorted long-keyed array of
 * regions. setPendingState and markEntered create map entries on demand, and remove recycles them
 * into a shared bounded pool. The keyed array deletes lazily: remove marks a slot DELETED and sets
 * garbage, and put reuses such a slot or compacts the array with gc before it grows.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * Keeps per-region flags and states, plus regions keyed by a long value.
 */
final class RegionTracker {
    /**
     * In flags, bit 1 is set by markEntered and cleared by markExited. Bit 4 is set by
     * setPendingState together with state.
     */
    static final class Entry {
        static ObjectPools.Store<Entry> pool = new ObjectPools.BoundedStore<>(20);
        int flags;
        RegionHost.Watcher.State state;
        RegionHost.Watcher.State previousState;

        private Entry() {}

        static Entry obtain() {
            Entry e = pool.acquire();
            return e != null ? e : new Entry();
        }

        /**
         * Resets every field before pooling, so a reused Entry starts with no flags or states.
         * Callers must not touch the entry after this.
         */
        static void recycle(Entry entry) {
            entry.flags = 0;
            entry.state = null;
            entry.previousState = null;
            pool.release(entry);
        }

        /**
         * Acquires until the pool returns null, which drops every pooled entry.
         */
        static void clearPool() {
            while (pool.acquire() != null) {}
        }
    }

    final SimpleArrayMap<RegionHost.Region, Entry> entries = new SimpleArrayMap<>();
    final LongKeyedArray<RegionHost.Region> keyedValues = new LongKeyedArray<>();

    /**
     * Nulls the value slots up to size so that removed regions can be collected, then resets size
     * and garbage. The map entries are dropped without going back to the pool.
     */
    final void clear() {
        entries.clear();
        LongKeyedArray<RegionHost.Region> kv = keyedValues;
        int size = kv.size;
        Object[] array = kv.values;
        for (int i = 0; i < size; i++) {
            array[i] = null;
        }
        kv.size = 0;
        kv.garbage = false;
    }

    final void setPendingState(RegionHost.Region region, RegionHost.Watcher.State pendingState) {
        Entry entry = entries.get(region);
        if (entry == null) {
            entry = Entry.obtain();
            entries.put(region, entry);
        }
        entry.state = pendingState;
        entry.flags |= 4;
    }

    final void put(long key, RegionHost.Region region) {
        LongKeyedArray<RegionHost.Region> kv = keyedValues;
        // A hit returns the slot index; a miss returns the complement of the insertion point. For
        // keys [3,7,9] with size 3 and key 8, the search gives -3, so i becomes 2.
        int i = SortedArrays.binarySearch(kv.keys, kv.size, key);
        if (i >= 0) {
            kv.values[i] = region;
            return;
        }
        i = ~i;
        // Writing over a DELETED slot at the insertion point keeps the keys sorted and needs no
        // shifting.
        if (i < kv.size && kv.values[i] == LongKeyedArray.DELETED) {
            kv.keys[i] = key;
            kv.values[i] = region;
            return;
        }
        // Compacts only when the array is full and holds deletions. The position is searched again
        // because compaction moves indices.
        if (kv.garbage && kv.size >= kv.keys.length) {
            kv.gc();
            i = ~SortedArrays.binarySearch(kv.keys, kv.size, key);
        }
        if (kv.size >= kv.keys.length) {
            int newSize = SortedArrays.idealLongSize(kv.size + 1);
            long[] newKeys = new long[newSize];
            Object[] newValues = new Object[newSize];
            System.arraycopy(kv.keys, 0, newKeys, 0, kv.keys.length);
            System.arraycopy(kv.values, 0, newValues, 0, kv.values.length);
            kv.keys = newKeys;
            kv.values = newValues;
        }
        // Shifts the tail right by one to open slot i. In the example, 9 moves to index 3.
        if (kv.size - i != 0) {
            System.arraycopy(kv.keys, i, kv.keys, i + 1, kv.size - i);
            System.arraycopy(kv.values, i, kv.values, i + 1, kv.size - i);
        }
        kv.keys[i] = key;
        kv.values[i] = region;
        kv.size++;
    }

    final void markEntered(RegionHost.Region region) {
        Entry entry = entries.get(region);
        if (entry == null) {
            entry = Entry.obtain();
            entries.put(region, entry);
        }
        entry.flags |= 1;
    }

    /**
     * Unlike markEntered, this never creates an entry for an unknown region.
     */
    final void markExited(RegionHost.Region region) {
        Entry entry = entries.get(region);
        if (entry != null) {
            entry.flags &= ~1;
        }
    }

    /**
     * Scans from the end, comparing by identity, and marks only the last matching slot as DELETED.
     * It then removes the region's map entry and recycles it.
     */
    final void remove(RegionHost.Region region) {
        int i = this.keyedValues.size() - 1;
        while (true) {
            if (i < 0) {
                break;
            }
            if (region == this.keyedValues.valueAt(i)) {
                LongKeyedArray<RegionHost.Region> kv = keyedValues;
                if (kv.values[i] != LongKeyedArray.DELETED) {
                    kv.values[i] = LongKeyedArray.DELETED;
                    kv.garbage = true;
                }
                break;
            } else {
                i--;
            }
        }
        Entry entry = entries.remove(region);
        if (entry != null) {
            Entry.recycle(entry);
        }
    }

    /**
     * Only onExit receives no states.
     */
    interface RegionListener {
        void onEnter(RegionHost.Region region, RegionHost.Watcher.State state, RegionHost.Watcher.State previousState);
        void onUpdate(RegionHost.Region region, RegionHost.Watcher.State state, RegionHost.Watcher.State previousState);
        void onDistanceChanged(RegionHost.Region region, RegionHost.Watcher.State state, RegionHost.Watcher.State previousState);
        void onExit(RegionHost.Region region);
    }
}
