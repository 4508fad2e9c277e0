/*
 * Checks a beacon's parcel reading and writing, its identifier-based equality and text, and how
 * its distance is computed by a static calculator and then cached. Beacons come from read, which
 * lays out a Parcel field by field in the order the creator consumes it, or from writeAndRead,
 * which round-trips an existing beacon. Both helpers work with Beacon.CREATOR and
 * ParcelBeacon.CREATOR. The calculator is static state shared by every test, so dropModel clears
 * it after each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeaconTest {
    /** A beacon read from a Parcel, as the library hands them on: rssi -70, txPower -59. */
    private static <T extends Beacon> T read(Parcelable.Creator<T> creator, double distance, String... ids) {
        Parcel in = Parcel.obtain();
        // The identifier count comes first so the creator knows how many strings follow; a null id
        // is written as a null string.
        in.writeInt(ids.length);
        for (String id : ids) {
            in.writeString(id);
        }
        in.writeDouble(distance);
        in.writeInt(-70);
        in.writeInt(-59);
        in.writeString("00:11:22:33:44:55");
        in.writeInt(0x118);
        in.writeInt(0xbeac);
        // Data field count, then that many longs; the round-trip test expects them back as 5 and
        // 7.
        in.writeInt(2);
        in.writeLong(5);
        in.writeLong(7);
        in.writeInt(3);
        in.writeString("door");
        // Rewinds to the start; without it the creator would read from the end of the written
        // data.
        in.setDataPosition(0);
        return creator.createFromParcel(in);
    }

    private static <T extends Beacon> T writeAndRead(Beacon beacon, Parcelable.Creator<T> creator) {
        Parcel out = Parcel.obtain();
        beacon.writeToParcel(out, 0);
        out.setDataPosition(0);
        return creator.createFromParcel(out);
    }

    @After
    public void dropModel() {
        // Clears the static calculator so a model set in one test never reaches the next.
        Beacon.setDistanceCalculator(null);
    }

    @Test
    public void distanceComesFromTheModelAndIsCachedUntilANewAverage() {
        Beacon beacon = read(Beacon.CREATOR, 2.5, "a");
        Beacon.setDistanceCalculator((txPower, rssi) -> txPower * 1000 + rssi);
        // Setting a calculator does not recompute: the 2.5 read from the parcel stays until a new
        // running average arrives.
        assertEquals(2.5, beacon.getDistance(), 0);
        beacon.setRunningAverageRssi(-65);
        // Worked through the model: -59 * 1000 + -65 = -59065. This value is cached, so the model
        // swapped in next is ignored until -66 arrives.
        assertEquals(-59065, beacon.getDistance(), 0);
        Beacon.setDistanceCalculator((txPower, rssi) -> 1);
        assertEquals(-59065, beacon.getDistance(), 0);
        beacon.setRunningAverageRssi(-66);
        assertEquals(1, beacon.getDistance(), 0);

        Beacon.setDistanceCalculator((txPower, rssi) -> rssi);
        // A beacon with no parcel distance and no running average still gets a value from the
        // model, here its own rssi of -70.
        assertEquals(-70, new Beacon() {{ rssi = -70; }}.getDistance(), 0);
        Beacon.setDistanceCalculator(null);
        beacon.setRunningAverageRssi(-65);
        // With no calculator, a new average yields -1.
        assertEquals(-1, beacon.getDistance(), 0);
    }

    @Test
    public void identifiersAloneMakeEqualityHashAndText() {
        Beacon beacon = read(Beacon.CREATOR, 2.5, "a", "b");
        Beacon sameIds = read(ParcelBeacon.CREATOR, 9, "a", "b");
        // Distance and class differ, yet the identifiers alone decide equality and hash.
        assertEquals(beacon, sameIds);
        assertEquals(beacon.hashCode(), sameIds.hashCode());
        assertNotEquals(beacon, read(Beacon.CREATOR, 2.5, "a", "c"));
        assertNotEquals(beacon, read(Beacon.CREATOR, 2.5, "a"));
        // A string equal to the beacon's text is still not equal to the beacon.
        assertFalse(beacon.equals("id1: a id2: b"));
        assertEquals("id1: a id2: b", beacon.toString());
        // A null identifier prints as null.
        assertEquals("id1: a id2: null", read(Beacon.CREATOR, 2.5, "a", null).toString());
    }

    @Test
    public void writingToAParcelAndReadingBackKeepsEveryField() {
        Beacon beacon = read(Beacon.CREATOR, 2.5, "a", null);
        // Both creators must carry every field, including a null identifier, through a write and
        // read.
        for (Beacon copy : Arrays.asList(writeAndRead(beacon, Beacon.CREATOR),
                writeAndRead(read(ParcelBeacon.CREATOR, 2.5, "a", null), ParcelBeacon.CREATOR))) {
            assertEquals(Arrays.asList(BeaconId.parse("a"), null), copy.getIdentifiers());
            assertNull(copy.getSecondIdentifier());
            assertEquals(2.5, copy.getDistance(), 0);
            assertEquals(-70, copy.getRssi());
            assertEquals(-59, copy.getTxPower());
            assertEquals("00:11:22:33:44:55", copy.getBluetoothAddress());
            assertEquals(0x118, copy.manufacturer);
            assertEquals(0xbeac, copy.beaconType);
            assertEquals(Arrays.asList(5L, 7L), copy.dataFields);
            assertEquals(3, copy.getPacketType());
            assertEquals("door", copy.getName());
        }
    }
}
