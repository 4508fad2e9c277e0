package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * An interface to an Android Context.
 *
 * @see android.content.Context
 */
public interface ServiceBinder {
    boolean bindService(Intent intent, ServiceConnection serviceConnection);
    void unbind();
    Context getContext();
}
