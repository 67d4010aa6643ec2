/*
 * Asks the user to accept the user agreement and the privacy policy, in a dialog that back presses
 * and outside taps cannot cancel. Two clickable ranges of the hint text open PushWebActivity with
 * the agreement or the policy URL and title. Tapping No stores agreement_is_sure as false and
 * shows a toast, while the dialog stays open. Tapping Yes stores true, notifies the
 * AgreeOnclickListener if one is set, then dismisses. initDialog shows the dialog unless it is
 * already visible.
 */
package com.tech.galvetec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 用户协议与隐私权政策确认弹框
 */
public class HomeUserAgreementDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tvContent;
    private TextView tvNo;
    private TextView tvYes;
    private AgreeOnclickListener completeOnclickListener;
    /**
     * Holds the agreement_is_sure flag written by the two buttons.
     */
    private SharePreferenceUtils sharePreferenceUtils; //存储标识

    public HomeUserAgreementDialog(Context context) {
        super(context, R.style.NoticeDialog);
        mContext = context;
        setContentView(R.layout.dialog_user_agreement);
        sharePreferenceUtils = new SharePreferenceUtils();
        // With both cancel routes disabled, only the Yes button closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
    }

    private void initListener() {
        tvNo.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvYes.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    private void initView() {
        tvContent = (TextView) findViewById(R.id.tv_dialog_user_agreement_content);
        tvNo = (TextView) findViewById(R.id.tv_dialog_user_agreement_no);
        tvYes = (TextView) findViewById(R.id.tv_dialog_user_agreement_yes);

        String msg = mContext.getResources().getString(R.string.home_user_agreement_hint);
        SpannableStringBuilder spannedString = new SpannableStringBuilder(msg);
        // Span bounds are fixed character offsets, 38–44 and 45–52, in the hint string. If the
        // string or a translation changes, they must be moved, and a text shorter than 52
        // characters makes setSpan throw IndexOutOfBoundsException.
        spannedString.setSpan(new TextClick(mContext, 0), 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(new TextClick(mContext, 1), 45, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannedString);
    }

    public void initDialog() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_user_agreement_no:
                sharePreferenceUtils.put("agreement_is_sure", false);
                // The dialog is not dismissed here, so the user can only continue by agreeing.
                GalveTecTools.showToast(mContext, "需要获得您的同意后才可继续使用叩富炒股提供的服务");
                break;
            case R.id.tv_dialog_user_agreement_yes:
                sharePreferenceUtils.put("agreement_is_sure", true);
                // The listener runs before dismiss, so it sees the flag already stored as true.
                if (completeOnclickListener != null) {
                    completeOnclickListener.onCompleteClick();
                }
                dismiss();
                break;
        }
    }

    public interface AgreeOnclickListener {
        void onCompleteClick();
    }

    public void setAgreeOnclickListener(AgreeOnclickListener agreeOnclickListener) {
        this.completeOnclickListener = agreeOnclickListener;
    }

    /**
     * Clickable span whose type picks the page: 0 opens the user agreement and any other value
     * opens the privacy policy.
     */
    private class TextClick extends ClickableSpan {

        private Context context;
        private int type;

        public TextClick(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            //打开用户协议或隐私权政策页面
            Intent intent = new Intent(context, PushWebActivity.class);
            Bundle bundle = new Bundle();
            if (type == 0) {
                bundle.putString("url", Statics.H5_DEFAULT_URL + "regProtocol?is_head=1");
                bundle.putString("title", "用户协议");
            } else {
                // The privacy URL also carries a channel parameter, the value LUtils returns for
                // the key UMENG_CHANNEL.
                bundle.putString("url", Statics.H5_DEFAULT_URL + "kf-agreement.html?is_head=1&channel=" + LUtils.getAppKeyValue(MyApplication.getContext(), "UMENG_CHANNEL"));
                bundle.putString("title", "隐私权政策");
            }
            intent.putExtras(bundle);
            // Started from the dialog's constructor context.
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default underline and link colour are not applied; only
            // the text colour is set.
            ds.setColor(ContextCompat.getColor(context, R.color.text_color_ff2326));
        }
    }
}
