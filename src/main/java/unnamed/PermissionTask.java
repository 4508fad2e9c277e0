package unnamed;

import android.app.Activity;
import android.os.Process;

/**
 * Permission request for API levels before 23: checks each permission for the activity and hands
 * the results to the activity's {@link PermissionHelper.PermissionCallback} under request code 100.
 */
public final class PermissionTask implements Runnable {
    private final String[] permissions;
    private final Activity activity;

    public PermissionTask(String[] permissions, Activity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
        }
        ((PermissionHelper.PermissionCallback) activity).onRequestPermissionsResult(100, permissions, grantResults);
    }
}
