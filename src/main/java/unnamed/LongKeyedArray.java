package unnamed;

import java.util.Arrays;

/**
 * Values kept in the order of their long keys. A removed value is marked DELETED in place and the
 * marks are compacted away by gc(); size() and valueAt(int) compact first, so they see only live
 * values.
 */
final class LongKeyedArray<V> {
    static final Object DELETED = new Object();

    long[] keys = new long[SortedArrays.idealLongSize(10)];
    Object[] values = new Object[keys.length];
    int size;
    boolean garbage;

    void gc() {
        int live = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != DELETED) {
                keys[live] = keys[i];
                values[live] = values[i];
                live++;
            }
        }
        Arrays.fill(values, live, size, null);
        size = live;
        garbage = false;
    }

    int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    @SuppressWarnings("unchecked")
    V valueAt(int index) {
        if (garbage) {
            gc();
        }
        return (V) values[index];
    }
}
