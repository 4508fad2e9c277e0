package unnamed;

import java.util.Arrays;

final class SortedArrays {
    /**
     * @return the index of key among the first size entries of a sorted array, or the bitwise
     * complement of the index it would be inserted at
     */
    static int binarySearch(long[] array, int size, long key) {
        return Arrays.binarySearch(array, 0, size, key);
    }

    /**
     * @return a capacity of at least need: the next power of two, and 4 at the least
     */
    static int idealLongSize(int need) {
        int size = 4;
        while (size < need) {
            size <<= 1;
        }
        return size;
    }
}
