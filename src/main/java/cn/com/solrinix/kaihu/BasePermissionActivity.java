/*
 * Checks runtime permissions through EasyPermissions and reports the outcome to one callback
 * supplied by the caller. It also forwards every lifecycle event to DotActivityLifeCycleManager.
 * requestPermission stores the permissions, the rationale text and the callback in fields, then
 * calls reqPermission. reqPermission either reports success at once or asks the system. The
 * system's answer comes back through onRequestPermissionsResult into EasyPermissions. Only one
 * request is tracked at a time, because a new call overwrites all three fields.
 */
package cn.com.solrinix.kaihu;

import android.app.Activity;
import android.os.Bundle;

import cn.com.solrinix.kaihu.easypro.AfterPermissionGranted;
import cn.com.solrinix.kaihu.easypro.EasyPermissions;
import cn.com.solrinix.kaihu.permissions.IPermissionsInterface;

import com.tendcloud.dot.DotActivityLifeCycleManager;

import java.util.List;

public class BasePermissionActivity extends Activity implements IPermissionsInterface, EasyPermissions.PermissionCallbacks {
    /**
     * One request code serves both the request and the AfterPermissionGranted annotation, so a
     * grant result can be matched back to reqPermission.
     */
    private static final int RC_PERMISSION = 0x89;
    private IPermissionsInterface.OnIMCheckPermission onTIFACheckPermission;
    private String[] mReqPermissions;
    private String requestPermissionReason;

    @Override
    public void requestPermission(String[] perms, String onTIFACheckPermissionReason, IPermissionsInterface.OnIMCheckPermission onTIFACheckPermission) {
        // The fields must be set before reqPermission runs, because it reads them rather than
        // taking parameters.
        mReqPermissions = perms;
        requestPermissionReason = onTIFACheckPermissionReason;
        this.onTIFACheckPermission = onTIFACheckPermission;
        reqPermission();
    }

    /**
     * Marked to run again once RC_PERMISSION is granted; on that pass hasPermissions is true and
     * onCheckPermission fires.
     */
    @AfterPermissionGranted(RC_PERMISSION)
    private void reqPermission() {
        if (EasyPermissions.hasPermissions(this, mReqPermissions)) {
            if (onTIFACheckPermission != null) {
                onTIFACheckPermission.onCheckPermission(mReqPermissions);
            }
        } else {
            EasyPermissions.requestPermissions(this, requestPermissionReason,
                    RC_PERMISSION, mReqPermissions);
        }
    }

    /**
     * Left empty: success is reported from reqPermission, not from here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial ends in onNoPermission; the callbacks built by the subclasses finish the
        // activity.
        onTIFACheckPermission.onNoPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is what lets EasyPermissions see the system result and choose between the
        // denied callback and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle override calls super first, then reports the same event for this activity
        // to the Dot manager singleton.
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }
    
    int _talking_data_codeless_plugin_modified;
}
