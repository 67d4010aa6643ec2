/*
 * Builds and shows a non-cancelable confirmation dialog whose message is filled from a
 * SellBean.DataBean's tonPrincipal and tonFloat, and reports a confirm tap to an optional Handler.
 * show stores the item first. Only when m_canShowDialog is true does it inflate a fresh view
 * through initView and show it, and each such call adds one more Dialog to m_listDialog. Either
 * button calls dismiss, which closes every dialog in that list and empties it.
 */
package com.tech.galvetec.clicktowin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.SellBean;

import java.util.ArrayList;
import java.util.List;

public class TurnToTNDialog {
    private Context m_context = null;
    private TextView dialog_turn_totn, tv_ok, tv_cancel;
    /**
     * Every dialog built by initView goes here, so dismiss also closes dialogs left from earlier
     * show calls.
     */
    private List<Dialog> m_listDialog = new ArrayList();
    /**
     * Receives MSG_CALL_MARGIN when OK is tapped; if it is left null, OK only closes the dialogs.
     */
    public Handler mHandler = null;

    public void initView(Context context) {
        m_context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_turn_totn, null);
        dialog_turn_totn = (TextView) view.findViewById(R.id.dialog_turn_totn);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(m_OnClick);
        tv_cancel.setOnClickListener(m_OnClick);

        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        m_listDialog.add(mDialog);
        // The back key does not close it, so only tv_ok or tv_cancel can end it.
        mDialog.setCancelable(false);

        // Reads sellItem, which show assigns before it calls initView, so initView relies on show
        // having run first; a null field is concatenated as the text null.
        dialog_turn_totn.setText("1.T+1转为T+N(追保证金差" + sellItem.tonPrincipal + "元)。\n" +
                "2.追加停牌保证金，到净资产1.1倍(" + sellItem.tonFloat + "元)。\n" +
                "  请在电脑端查阅示例网T+1、T+N停牌规则。");
    }

    private SellBean.DataBean sellItem;


    public void show(Context context, SellBean.DataBean sellItem) {
        this.sellItem = sellItem;
        // m_canShowDialog is false by default, so nothing is built or shown until the caller sets
        // it to true.
        if (m_canShowDialog) {
            initView(context);
            if (mDialog != null) {
                try {
                    // An exception thrown here is caught and dropped, and the dialog stays in
                    // m_listDialog for the next dismiss.
                    mDialog.show();
                } catch (Exception e) {

                }
            }
        }

    }

    /**
     * 关闭所有已创建的对话框
     */
    public void dismiss() {

        for (Dialog dlg : m_listDialog) {
            if (dlg != null) {
                try {
                    dlg.dismiss();
                } catch (Exception e) {

                }
            }
        }
        // Emptied after the loop so a later show starts from an empty list and dialogs are not
        // dismissed twice.
        m_listDialog.clear();
    }


    private String m_balance;
    private String m_margin = "";
    public String m_show_message = "";


    /**
     * The what value the OK button posts to mHandler, so the handler on the receiving side must
     * switch on 101.
     */
    public static final int MSG_CALL_MARGIN = 101;

    public TurnToTNDialog(Context context) {
        m_context = context;
    }


    private View.OnClickListener m_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                switch (v.getId()) {
                    case R.id.tv_ok:
                        if (mHandler != null) {
                            mHandler.obtainMessage(MSG_CALL_MARGIN).sendToTarget();
                        }
                        // Runs after the message is queued, and runs whether or not a handler was
                        // set.
                        dismiss();
                        break;
                    case R.id.tv_cancel:
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public boolean m_canShowDialog = false;

    private Dialog mDialog;


}
