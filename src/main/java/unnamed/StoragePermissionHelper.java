package unnamed;

import android.Manifest;

import com.brivitia.app.main.homepage.HomepageFragment2;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Asks for storage permission before the home page opens posting, and routes the result to the
 * waiting callback or to the fragment.
 */
public final class StoragePermissionHelper {

    private final static int RC_STORAGE_PERM = 1;

    private static final String[] storagePermissions =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static GrantableRequest pendingCallback;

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
                        pendingCallback.grant();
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

    /**
     * Opens the posting screen at once when storage may be written; otherwise asks for it, and
     * the answer comes back through onRequestPermissionsResult.
     */
    public static void openPostingWithPermissionCheck(HomepageFragment2 target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), storagePermissions)) {
            target.openPosting();
        } else {
            pendingCallback = new OpenPostingRequest(target);
            target.requestPermissions(storagePermissions, RC_STORAGE_PERM);
        }
    }

    private static final class OpenPostingRequest implements GrantableRequest {
        private final WeakReference<HomepageFragment2> targetRef;

        private OpenPostingRequest(HomepageFragment2 target) {
            targetRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HomepageFragment2 target = targetRef.get();
            if (target != null) target.requestPermissions(storagePermissions, RC_STORAGE_PERM);
        }

        @Override
        public void cancel() {
            HomepageFragment2 target = targetRef.get();
            if (target != null) target.onPermissionDenied();
        }

        @Override
        public void grant() {
            HomepageFragment2 target = targetRef.get();
            if (target != null) target.openPosting();
        }
    }
}
