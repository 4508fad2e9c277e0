package unnamed;

/**
 * The signal model a {@link Beacon} starts with.
 */
final class DefaultSignalModel implements SignalModel {
}
