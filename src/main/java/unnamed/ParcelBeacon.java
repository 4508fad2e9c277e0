package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of a {@link Beacon}.
 *
 * @see Beacon
 */
public final class ParcelBeacon extends Beacon {
    public static final Parcelable.Creator<ParcelBeacon> CREATOR = new Parcelable.Creator<ParcelBeacon>() {

        @Override
        public ParcelBeacon createFromParcel(Parcel ins) {
            return new ParcelBeacon(ins);
        }

        @Override
        public ParcelBeacon[] newArray(int size) {
            return new ParcelBeacon[size];
        }
    };

    protected ParcelBeacon() {

    }

    /**
     * Construct a beacon from a serialized Android Parcel.
     *
     * @see Beacon
     */
    protected ParcelBeacon(Parcel ins) {
        super(ins);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
