package unnamed;

import java.util.HashMap;

/**
 * Map of the region entries.
 */
final class CompactMap<K, V> extends HashMap<K, V> {
}
