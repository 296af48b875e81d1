/*
 * Runtime permission flow for Deal_DetailsActivity that covers the camera and external storage
 * together. requestCameraPermission either goes ahead at once, or hands the activity a request
 * object to proceed or cancel after showing a rationale, or asks the system directly.
 * onPermissionResult then handles the system's answer. Both paths use request code 0, so the
 * activity must pass its results for that code here.
 */
package unnamed;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.brivitia.app.main.deal.Deal_DetailsActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class DealDetailsPermissions {

    /**
     * Both permissions are checked and requested as one set, and the same static array is used at
     * every request site.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,//视频
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static void requestCameraPermission(Deal_DetailsActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.addHeaderView();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            activity.handleCallback(new ActivityPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    public static void onPermissionResult(Deal_DetailsActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.addHeaderView();
                    return;
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)){
                    // No rationale after a denial means Android will no longer show its prompt,
                    // which happens once the user has chosen not to be asked again.
                    activity.showDeauthorizeDialog();
                }else {
                    activity.showPermissionHint();
                }
                break;
            default:
                break;
        }
    }


    static final class ActivityPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a pending request does not keep the activity alive; proceed and cancel do
         * nothing once the activity has been collected.
         */
        private final WeakReference<Deal_DetailsActivity> activityRef;

        private ActivityPermissionRequest(Deal_DetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            Deal_DetailsActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }

        @Override
        public void cancel() {
            Deal_DetailsActivity activity = activityRef.get();
            if (activity == null) return;
            activity.showPermissionHint();
        }
    }

}
