package unnamed;

import android.util.Log;

/**
 * Log output of the beacon classes.
 */
final class BeaconLog {
    static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
