/*
 * Resizes an activity's content view when the on-screen keyboard opens or closes, so a full-screen
 * layout shrinks to the area left visible. assistActivity creates an instance only on API 21 and
 * above. The constructor hooks a global-layout listener on the first child of the content frame.
 * Each layout pass recomputes the visible height and changes the child's layout height only when
 * that height differs from the last one seen.
 */
package com.quanorio.tougu.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quanorio.jrjcommonlib.utils.JRJDeviceUtil;

public class AndroidFitsSystemWindows {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private Activity activity;




    /**
     * Android fullscreen with EditText issue
     * 解决的问题：修复Activity 通过 Theme.Translucent.NoTitleBar.Fullscreen实现的全屏幕时
     * 包含的输入框被输入法挡住无法输入的问题
     *
     * @param activity
     */

    public static void assistActivity(Activity activity) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){  //android5.0以上才支持
            // The instance is not stored; the listener registered in the constructor keeps it
            // reachable while the view tree holds that listener.
            new AndroidFitsSystemWindows(activity);
        }
    }

    private AndroidFitsSystemWindows(Activity activity) {
        this.activity=activity;

        FrameLayout content = (FrameLayout)activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The listener only runs on a later layout pass, so this field is set before
        // possiblyResizeChildOfContent first reads it.
        frameLayoutParams = (FrameLayout.LayoutParams)mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            int heightForUseable = usableHeightSansKeyboard;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ) {

                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                heightForUseable -= r.top;
            }


            // A drop of more than a quarter of the height counts as the keyboard being shown. For
            // example, root 1920 and usable 1100 give a difference of 820 > 480, so the height
            // becomes 1100. Otherwise the full height minus JRJDeviceUtil.getBottomStatusHeight is
            // used.
            if (heightDifference > (heightForUseable/4)) {
                frameLayoutParams.height = heightForUseable - heightDifference;

            } else {
                frameLayoutParams.height = heightForUseable- JRJDeviceUtil.getBottomStatusHeight(activity);

            }
            mChildOfContent.requestLayout();
            // Remembering the height makes later layout passes with the same visible height skip
            // the resize and requestLayout.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Returns the height of the child's visible window frame. On API 19 and above the decor view's
     * frame top is added back, so the value is measured from the screen top and compares directly
     * with the root view height.
     */
    private int computeUsableHeight() {
        int h = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            h= r.top;
        }
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return (r.bottom - r.top) + h ;
        }
        return (r.bottom - r.top) ;
    }


}
