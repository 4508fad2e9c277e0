package unnamed;

/**
 * Pools of reusable objects.
 */
final class ObjectPools {
    interface Store<T> {
        /**
         * @return a pooled object, or null when the pool is empty
         */
        T acquire();

        void release(T item);
    }

    /**
     * Keeps at most maxSize released objects; further ones are dropped.
     */
    static final class BoundedStore<T> implements Store<T> {
        private final Object[] items;
        private int count;

        BoundedStore(int maxSize) {
            items = new Object[maxSize];
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (count == 0) {
                return null;
            }
            count--;
            T item = (T) items[count];
            items[count] = null;
            return item;
        }

        @Override
        public void release(T item) {
            if (count < items.length) {
                items[count++] = item;
            }
        }
    }
}
