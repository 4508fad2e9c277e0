package unnamed;

/**
 * Estimates the distance to a beacon from its calibrated transmission power and a received signal
 * strength.
 *
 * @see Beacon#setDistanceCalculator(DistanceModel)
 */
public interface DistanceModel {
    double calculateDistance(int txPower, double rssi);
}
