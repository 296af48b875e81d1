package unnamed;

import android.Manifest;

import com.brivitia.app.main.homepage.HomepageFragment2;

/**
 * Routes the result of the storage permission request to the waiting callback or to the fragment.
 */
public final class StoragePermissionHelper {

    private final static int RC_STORAGE_PERM = 1;

    private static final String[] storagePermissions =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static PendingPermissionRequest pendingCallback;

    /**
     * Request code permission result
     *
     * @param activity    fragment that requested the permission.
     * @param requestCode request permission code.
     * @param results     permission result array.
     */

    public static void onRequestPermissionsResult(HomepageFragment2 activity,
                                                  int requestCode,
                                                  int[] results) {
        // Any other request code is ignored, and the pending callback is kept for it.
        switch (requestCode) {
            case RC_STORAGE_PERM:
                if (PermissionUtils.verifyPermissions(results)) {
                    if (pendingCallback != null) {
                        pendingCallback.onGranted();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                        // No rationale should be shown: the user chose "never ask again".
                        activity.onNeverAskAgain();
                    } else {
                        activity.onPermissionDenied();
                    }
                }
                // The callback is used once; every result for this code clears it, whether access
                // was granted or denied.
                pendingCallback = null;
        }
    }
}
