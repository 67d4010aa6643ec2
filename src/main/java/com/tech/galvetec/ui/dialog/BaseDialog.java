/*
 * Base dialog with the MyDialog style. Its onCreate applies the shared window setup and the
 * show/close animations, and it offers chainable setters plus guarded show and hide. The dialog
 * field refers to this same instance, so calls through it act on the dialog itself. A CallBack
 * with ok and cancel can be stored for subclasses; BaseDialog itself never invokes it.
 */
package com.tech.galvetec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tech.galvetec.R;
import com.tech.galvetec.utils.DialogUtils;

public class BaseDialog extends Dialog {

    public CallBack callBack;
    public BaseDialog dialog = this;
    public Context context;

    public BaseDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs on the first show, so the window setup and animations apply from
        // the first display on.
        DialogUtils.setWindowPublic(this);
        DialogUtils.setWindowAnimationsShowClose(this);
    }

    //是否可以通过点击dialog外部区域来关闭?
    public BaseDialog setCanceledOnTouchOutside(Boolean setCanceledOnTouchOutside) {
        // The Boolean argument is unboxed, so passing null throws NullPointerException.
        dialog.setCanceledOnTouchOutside((boolean) setCanceledOnTouchOutside);
        return this;
    }

    public BaseDialog setCancelable(Boolean isColse) {
        dialog.setCancelable((boolean) isColse);
        return this;
    }

    //显示弹窗
    public BaseDialog showDialog() {
        if (!isShowing()) {
            dialog.show();
        }
        return this;
    }

    //取消弹窗
    public BaseDialog hideDialog() {
        if (isShowing()) {
            // hide keeps the dialog alive, so showDialog can display it again without rebuilding.
            dialog.hide();
        }
        return this;
    }

    public BaseDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void ok();

        void cancel();
    }
}
