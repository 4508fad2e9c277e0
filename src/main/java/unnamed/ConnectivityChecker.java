/*
 * Reports whether the device currently has an active network that is both available and connected.
 * A single shared instance answers every call, and each getInstance call replaces the static
 * application context it uses.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class ConnectivityChecker {
    ConnectivityManager connectivityManager;
    static Context appContext;
    private static ConnectivityChecker instance = new ConnectivityChecker();
    boolean connected;

    /**
     * Keeps the application context rather than ctx itself. If isConnected runs before any
     * getInstance call, the null context throws inside the try, and the method returns the last
     * stored result, which starts as false.
     */
    public static ConnectivityChecker getInstance(Context ctx) {
        appContext = ctx.getApplicationContext();
        return instance;
    }

    public final boolean isConnected() {
        try
        {
            connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, which gives false.
            connected = networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected();
            return connected;
        }
        catch (Exception e)
        {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
    }
}
