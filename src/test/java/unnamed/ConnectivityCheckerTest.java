/*
 * Checks that ConnectivityChecker reports a connection only while Android's active network is
 * connected, using the shadow connectivity manager to swap the network under a single instance.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityCheckerTest {
    @Test
    public void connectedOnlyWhileTheActiveNetworkIsUp() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityChecker checker = ConnectivityChecker.getInstance(context);
        // Robolectric's default active network is connected, so the fresh checker reports true.
        assertTrue(checker.isConnected());

        ShadowConnectivityManager manager = shadowOf(context.getSystemService(ConnectivityManager.class));
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The same instance now returns false, so the network state is read on each call rather
        // than kept from getInstance.
        assertFalse(checker.isConnected());
        manager.setActiveNetworkInfo(null);
        // No active network at all also counts as disconnected.
        assertFalse(checker.isConnected());
    }
}
