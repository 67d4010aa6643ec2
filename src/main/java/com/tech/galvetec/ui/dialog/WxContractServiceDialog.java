/*
 * Shows a hint with a contact string, hands that string to GalveTecTools.copyText, and offers to
 * open another app through LUtils.openWeixin. The yes button calls openWeixin and leaves the
 * dialog showing, while the no button dismisses it. The hint text is set only in showDialog, so
 * the dialog has no text until that call.
 */
package com.tech.galvetec.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 拷贝微信号的提示
 */
public class WxContractServiceDialog extends BaseDialog implements View.OnClickListener{
    private Context context;
    private TextView tvWxhint;
    /**
     * Starts empty and is replaced by each showDialog call before it is formatted and copied.
     */
    private String wxHintString = "";
    private Button buttonYes, buttonNo;


    public WxContractServiceDialog(Context context){
        super(context);
        this.context = context;
        setContentView(R.layout.transfer_dialog);
        initView();
    }

    private void initView() {
        tvWxhint = (TextView)findViewById(R.id.tv_show_service_message);
        buttonYes = (Button) findViewById(R.id.dialog_btn_yes);
        buttonNo = (Button) findViewById(R.id.dialog_btn_no);
        buttonYes.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        buttonNo.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
             case R.id.dialog_btn_yes:
                 //直接跳转到微信
                 LUtils.openWeixin(context);
                break;
            case R.id.dialog_btn_no:
                dismiss();
                break;

        }
    }

    /**
     * show runs first, so the text is filled in while the dialog is already visible. The string
     * goes into the text_wx_hint format resource and is then passed to copyText, once per call.
     */
    public void showDialog(String wxHintString){
        show();
        this.wxHintString = wxHintString;
        tvWxhint.setText(String.format(context.getResources().getString(R.string.text_wx_hint),this.wxHintString));
        GalveTecTools.copyText(context,this.wxHintString);
    }
}
