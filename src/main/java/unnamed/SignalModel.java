package unnamed;

/**
 * A model of the received signal of a beacon.
 */
interface SignalModel {
}
