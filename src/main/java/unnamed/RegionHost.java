package unnamed;

/**
 * The types of the region host that the region bookkeeping keeps track of.
 */
final class RegionHost {
    /** A region that is watched. */
    static class Region {
    }

    static final class Watcher {
        /** A state of a watched region. */
        static class State {
        }
    }
}
