package unnamed;

/**
 * One identifier of a beacon, kept in the text form it is parsed from and written back as.
 */
public final class BeaconId {
    private final String value;

    private BeaconId(String value) {
        this.value = value;
    }

    /**
     * @return the identifier written as the given text, or null for null
     */
    public static BeaconId parse(String value) {
        return value == null ? null : new BeaconId(value);
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof BeaconId && value.equals(((BeaconId) that).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
