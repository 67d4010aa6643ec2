/*
 * Checks runtime permissions, asks the system for the missing ones through this fragment, and
 * reports the outcome through the overridable permissionSuccess and permissionFail hooks. A denial
 * also shows a dialog that can open the app's settings page. Separately, lifecycle and visibility
 * changes are forwarded to DotFragmentManager for tracking.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.tendcloud.dot.DotFragmentManager;

import java.util.ArrayList;
import java.util.List;

public class MPermissionFragment extends Fragment {
    public Activity parentContext;//上下文,fragment需要的是activity的上下文
    private final String TAG = "MPermissions";
    /**
     * Holds the code of the latest request only; results carrying any other code are ignored. The
     * default 0x00099 is 153.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission checks use this context, so requestPermission must come after onCreate.
        parentContext = getActivity();
    }

    public void requestPermission(String[] permissions, int requestCode) {
        //requestCode不能为负数
        REQUEST_CODE_PERMISSION = requestCode;
        // When everything is already granted the success hook runs at once, with no system dialog.
        if (checkPermissions(permissions)) {
            //说明权限都已经通过，可以做你想做的事情去
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            //这个函数会返回没有授予的权限
            List<String> needPermissions = getDeniedPermissions(permissions);
            //转换为数组

            //这里实际上使用Fragment向系统发起权限请求,不是使用Activity去发起.
            //所以,实际处理回调的也是在这个Fragment中的onRequestPermissionsResult
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 检测是否说有的权限都已经授权
     */
    private boolean checkPermissions(String[] permissions) {
        // Below API 23 every permission counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(parentContext, permission) != PackageManager.PERMISSION_GRANTED) {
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
            // A permission is requested when it is not granted or when
            // shouldShowRequestPermissionRationale returns true for it.
            if (ContextCompat.checkSelfPermission(parentContext, permission) != PackageManager.PERMISSION_GRANTED ||
                    shouldShowRequestPermissionRationale(permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            //如果所有的权限都授予了, 则回调成功
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {//如果某些权限被拒绝
                permissionFail(REQUEST_CODE_PERMISSION);
                // The settings dialog follows the fail hook on every denial.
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
        // One denial fails the whole request: results of granted and denied give false.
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
        new AlertDialog.Builder(parentContext)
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
        // The package URI opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + parentContext.getPackageName()));
        startActivity(intent);
    }

    /**
     * Both hooks do nothing here and are meant to be overridden.
     */
    public void permissionSuccess(int requestCode) {

    }

    public void permissionFail(int requestCode) {

    }

    /**
     * 统计埋点用的
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only forwarded while resumed; otherwise onResume and onPause report visibility.
        if (isResumed()) {
            DotFragmentManager.onVisibilityChangedToUser(this, isVisibleToUser, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reports a visible fragment as hidden when it pauses, and onResume reports it visible
        // again.
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, true, false);
        }
    }

    /**
     * 通知统计埋点页面视图已创建
     *
     * @param view 页面的根View
     * @param bundle 附加数据
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        DotFragmentManager.onViewCreated(this, view, bundle);
    }
}
