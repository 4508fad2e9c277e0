package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A detected beacon: its identifiers, signal data and estimated distance.
 * Two beacons are equal when their identifiers are equal.
 */
public class Beacon implements Parcelable {
    protected List<BeaconId> identifiers;

    protected Double distance;

    protected int rssi;

    /**
     * This will hold the most recent running average calculation of the received RSSI for distance calculations.
     */
    private Double runningAverageRssi = null;

    protected int txPower;
    protected String bluetoothAddress;
    protected int manufacturer;
    protected List<Long> dataFields;
    protected String name;

    /**
     * Specifies the type of packet that generated this beacon model.
     */
    protected int packetType;

    protected int beaconType;

    protected static DistanceModel distanceCalculator = null;
    protected static SignalModel defaultCalculator = new DefaultSignalModel();

    protected Beacon() {
        identifiers = new ArrayList<BeaconId>(1);
        dataFields = new ArrayList<Long>(1);
    }

    public static void setDistanceCalculator(DistanceModel calc) {
        distanceCalculator = calc;
    }

    /**
     * Constructs a beacon from a serialized beacon using the Android Parcelable interface.
     */
    protected Beacon(Parcel in) {
        int idCount = in.readInt();
        identifiers = new ArrayList<BeaconId>(idCount);
        for (int i = 0; i < idCount; i++) {
            identifiers.add(BeaconId.parse(in.readString()));
        }
        distance = in.readDouble();
        rssi = in.readInt();
        txPower = in.readInt();
        bluetoothAddress = in.readString();
        manufacturer = in.readInt();
        beaconType = in.readInt();
        int dataFieldCount = in.readInt();

        dataFields = new ArrayList<>(dataFieldCount);
        for (int i = 0; i < dataFieldCount; i++) {
            dataFields.add(in.readLong());
        }
        packetType = in.readInt();
        name = in.readString();
    }

    /**
     * Specify a running average of recent RSSI values used for the distance estimate.
     * Clears the cached distance.
     *
     * @param runningAverage dbm value of running average RSSI
     */
    public final void setRunningAverageRssi(double runningAverage) {
        runningAverageRssi = runningAverage;
        distance = null;
    }
    /**
     * Gets the packet type associated with the Bluetooth advertisement used to detect this beacon.
     *
     * @return int packet type
     *
     */
    public final int getPacketType() {
        return packetType;
    }

    /**
     * Gets the first identifier from the detected beacon.
     *
     * @return BeaconId identifier
     *
     */
    public final BeaconId getFirstIdentifier() {
        return identifiers.get(0);
    }

    /**
     * Gets the second identifier from the detected beacon.
     *
     * @return BeaconId identifier
     *
     */
    public final BeaconId getSecondIdentifier() {
        return identifiers.get(1);
    }

    /**
     * Gets the third identifier from the detected beacon.
     *
     * @return BeaconId identifier
     *
     */
    public final BeaconId getThirdIdentifier() {
        return identifiers.get(2);
    }
    /**
     * Gets all the ids associated with this beacon as an unmodifiable list of BeaconId objects
     *
     * @return List of BeaconId
     *
     */
    public final List<BeaconId> getIdentifiers() {
        return Collections.unmodifiableList(identifiers);
    }

    /**
     * Returns the distance to the sender of the beacon, using the transmitted and received signal
     * strengths to calibrate the distance estimate. Returns -1 if no distance calculator is set.
     * @return the estimated distance
     */
    public final double getDistance() {
        if (distance == null) {
            double bestRssi = rssi;
            if (runningAverageRssi != null) {
                bestRssi = runningAverageRssi;
            }
            else {
                BeaconLog.debug("Beacon", "Not using running average RSSI because it is null");
            }
            if (distanceCalculator != null) {
                distance = distanceCalculator.calculateDistance(txPower, bestRssi);
            }
            else {
                BeaconLog.warn("Beacon", "Distance calculator not set.  Distance will bet set to -1");
                distance = -1.0;
            }
        }
        return this.distance;
    }

    /**
     * Returns the measured signal strength of the Bluetooth packet that
     * generated this Beacon.
     * @return the RSSI
     */
    public final int getRssi() {
        return rssi;
    }

    /**
     * Returns the calibrated transmission strength of a Beacon.
     * @return the calibrated Tx power
     */
    public final int getTxPower() {
        return txPower;
    }

    /**
     * Returns the Bluetooth address of the Beacon.
     *
     * @return The bluetooth hardware address of this Beacon.
     *
     */
    public final String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public final String getName() {
        return name;
    }

    /**
     * Gets a hash code built from the beacon's identifiers.
     *
     * @return The hash code corresponding to this beacon.
     */
    public int hashCode() {
        StringBuilder buf = new StringBuilder();

        int i = 1;
        for (BeaconId id : identifiers) {
            buf.append("id");
            buf.append(i);
            buf.append(": ");
            buf.append(id.toString());

            buf.append(" ");
            i += 1;
        }
        return buf.toString().hashCode();
    }

    /**
     * Checks for comparing two beacons
     * @return true if specified object is a beacon with equal identifiers
     */
    public boolean equals(Object thatObject) {
        if (!(thatObject instanceof Beacon)) {
            return false;
        }

        Beacon that = (Beacon) thatObject;

        if (this.identifiers.size() !=  that.identifiers.size()) {
            return false;
        }
        for (int i = 0; i < this.identifiers.size(); i++) {
            if (!this.identifiers.get(i).equals(that.identifiers.get(i))) {
                return false;
            }
        }
        return true;

    }

    /**
     * @return a string representation of this beacon
     */
    public String toString() {
        StringBuilder buf = new StringBuilder();

        int i = 1;
        for (BeaconId id : identifiers) {
            if (i > 1) {
                buf.append(" ");
            }
            buf.append("id");
            buf.append(i);
            buf.append(": ");
            if (id == null) {
                buf.append("null");
            }
            else {
                buf.append(id.toString());
            }
            i += 1;
        }
        return buf.toString();
    }

    // This is required to make Beacon Parcelable

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(identifiers.size());
        BeaconLog.debug("Beacon", "serializing identifiers of size %s", identifiers.size());
        for (BeaconId identifier : identifiers) {
            out.writeString((identifier == null) ? null : identifier.toString());
        }
        out.writeDouble(getDistance());
        out.writeInt(rssi);
        out.writeInt(txPower);
        out.writeString(bluetoothAddress);
        out.writeInt(manufacturer);
        out.writeInt(beaconType);
        out.writeInt(dataFields.size());

        for (Long element : dataFields) {
            out.writeLong(element);
        }

        out.writeInt(packetType);
        out.writeString(name);
    }

    public static final Parcelable.Creator<Beacon> CREATOR = new Parcelable.Creator<Beacon>() {

        public Beacon createFromParcel(Parcel in) {
            return new Beacon(in);
        }

        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }

    };

}
