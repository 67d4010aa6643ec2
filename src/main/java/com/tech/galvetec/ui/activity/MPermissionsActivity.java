/*
 * Runs a runtime permission request for a subclass. requestPermission records the request code and
 * calls permissionSuccess at once when every permission is already granted or the device is below
 * Android M; otherwise it asks the system only for the ones still needed. The answer arrives in
 * onRequestPermissionsResult, which ignores other codes and then calls permissionSuccess or
 * permissionFail. On failure it also offers a dialog that opens this app's settings screen.
 * Subclasses react by overriding the two empty callbacks.
 */
package com.tech.galvetec.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for activities that request runtime permissions. Subclasses override permissionSuccess
 * and permissionFail, which receive the request code.
 */
public class MPermissionsActivity extends FragmentActivity {
    /**
     * Overwritten by every requestPermission call. Only a result carrying the most recent code is
     * handled.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;

    public void requestPermission(String[] permissions, int requestCode) {
        //requestCode不能为负数
        REQUEST_CODE_PERMISSION = requestCode;
        if (checkPermissions(permissions)) {
            //说明权限都已经通过
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            // A permission is also listed when shouldShowRequestPermissionRationale returns true,
            // not only when it is not granted.
            List<String> needPermissions = getDeniedPermissions(permissions);
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean checkPermissions(String[] permissions) {
        // Before Android M permissions are granted at install, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the most recent requestPermission code is handled; if a second request starts
        // before the first is answered, the first result is dropped.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                // The dialog follows permissionFail on every failed result, so a subclass cannot
                // suppress it by overriding permissionFail.
                showTipsDialog();
            }
        }
    }

    /**
     * 验证所有的权限是否都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing counts as granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示对话框
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Also called straight from requestPermission, with no system dialog, when nothing needs
     * asking.
     */
    public void permissionSuccess(int requestCode) {

    }

    public void permissionFail(int requestCode) {

    }
}
