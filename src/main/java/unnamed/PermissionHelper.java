package unnamed;

public final class PermissionHelper {
    /**
     * Receives the results of a permission request, in the same form as an Activity does.
     */
    public interface PermissionCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
