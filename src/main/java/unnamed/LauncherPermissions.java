/*
 * Requests the storage read and write permissions for a LauncherActivity and handles the answer.
 * With request code 2, it goes straight to loading if both are already granted. If a rationale
 * should be shown, it hands the activity a PermissionCallback. Otherwise it asks the system
 * directly. The system's answer must come back through onRequestPermissionsResult, which expects
 * that same request code.
 */
package unnamed;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.brivitia.app.guide.LauncherActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class LauncherPermissions {

    /**
     * Both permissions are checked and requested as a group, so loading starts only when all of
     * them are granted.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestStoragePermission(LauncherActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.startLoading();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            // The activity decides when to continue; the callback's proceed sends the actual
            // system request and cancel shows the rationale again.
            activity.runRefreshable(new PermissionCallback(activity));
        } else {
            // Request code 2 must match the case in onRequestPermissionsResult and the one in
            // PermissionCallback.proceed.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 2);
        }
    }


    public static void onRequestPermissionsResult(LauncherActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startLoading();
                } else {
                    // After a denial, a true result means the user can still be asked, so the
                    // rationale is shown. A false result leads to the denied dialog.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                        activity.showPermissionRationale();
                    } else {
                        activity.showPermissionDeniedDialog();
                    }
                }
                break;
            default:
                // Results for other request codes are ignored.
                break;
        }
    }

    static final class PermissionCallback implements PermissionRequest {

        /**
         * Weak, so a pending rationale prompt doesn't keep a finished activity alive; both methods
         * do nothing once it has been collected.
         */
        private final WeakReference<LauncherActivity> activityRef;

        private PermissionCallback(LauncherActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            LauncherActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 2);
            }
        }

        @Override
        public void cancel() {
            LauncherActivity activity = activityRef.get();
            if (activity != null) {
                activity.showPermissionRationale();
            }
        }
    }


}
