/*
 * Shows a purchase-options popup and reports the user's confirmation back to its caller. show
 * records the money map and buy info. Only while m_canShowDialog is true, inView then inflates a
 * fresh layout, binds the grid, the stock-count and rate views and the confirm button, and wraps
 * them in a new Dialog. A confirm click posts MSG_ON_CLICKBUY_CONFIRM to m_handlerCallback and
 * closes the dialog. MSG_ON_BUY_NUM_CALCED messages sent to m_handler refresh the grid and the two
 * text views.
 */
package com.tech.galvetec.clicktowin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.adapter.ClicktToBuyOptionsAdapter;
import com.tech.galvetec.clicktowin.configure.ClickToWinConfigure;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 *  点赢购买弹出框
 *
 */
public class ClickToBuyOptDialog {

    private Dialog mDialog;
    public final static int MSG_ON_BUY_NUM_CALCED = 101;
    public final static int MSG_ON_CLICKBUY_CONFIRM = 102;

    /**
     * Supplied by the caller; when it is null, a confirm click still closes the dialog but reports
     * nothing.
     */
    public Handler m_handlerCallback = null;

    private Context m_context = null;


    private ClicktToBuyOptionsAdapter m_clicktobuyOptAdapter  =  null;
    private int m_layout_default  = R.layout.dialog_cuslayout;

    private GridView  m_gv_buyopt = null;
    private TextView m_tv_stock_num = null;
    private TextView m_tv_money_rate = null;
    private Button  m_btn_confirm = null ;

    public List<ClickToWinConfigure> m_configs = new ArrayList<>();

    public TextView onethousand;
    public TextView twothousand;
    public TextView thdthousand;
    public TextView forthousand;
    public TextView answerTxt;
    public TextView positive;
    public TextView negative;
    private TextView messageTxt;

    // 传过来的资金数据
    private Map<String, String> mMoneyMap;
    private CClickToWinModels.CGetBuyInfo buyInfo;

    public ClickToBuyOptDialog(Context context) {
    }


    /**
     * Only the confirm button is handled; obtainMessage ties the message to m_handlerCallback, so
     * sendToTarget delivers it there before the dialog closes.
     */
    private  View.OnClickListener m_OnClick =  new  View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view != null )   {
                switch (view.getId()){
                    case  R.id.btn_confirm:
                        if(m_handlerCallback != null )   {
                            Message msg = m_handlerCallback.obtainMessage(MSG_ON_CLICKBUY_CONFIRM);
                            msg.sendToTarget();
                        }
                        dismiss();
                        break;
                    default:
                        break ;
                }
            }
        }
    };

    /**
     * Each call inflates a new view and creates a new Dialog, replacing mDialog and every view
     * field, so the fields always point at the most recently shown dialog.
     */
    public void inView(Context context) {
        m_context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_talrinex_buy, null);

        m_gv_buyopt = (GridView)view.findViewById(R.id.gv_clickbuy_choose);
        m_tv_stock_num  = (TextView)view.findViewById(R.id.tv_stock_num);
        m_tv_money_rate  =  (TextView)view.findViewById(R.id.tv_money_rate);

        m_btn_confirm  =  (Button)view.findViewById(R.id.btn_confirm);
        m_btn_confirm.setOnClickListener(m_OnClick);

        m_gv_buyopt.setAdapter(m_clicktobuyOptAdapter);

        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);

    }

    /**
     * Defaults to false, so show only records its arguments until the caller turns this on.
     */
    public boolean   m_canShowDialog = false ;

    /**
     * Replaces the whole list rather than merging; a null argument throws from addAll after the
     * old entries have already been cleared.
     */
    public void setConfigures(List<ClickToWinConfigure> configures)   {
        m_configs.clear();
        m_configs.addAll(configures);
        m_clicktobuyOptAdapter.notifyDataSetChanged();
    }

    /**
     * The money map and buy info are stored even when the flag keeps the dialog from being built.
     */
    public void show(Context context, Map<String, String> pymap, CClickToWinModels.CGetBuyInfo buyInfo) {
        this.mMoneyMap = pymap;
        this.buyInfo = buyInfo;

        if( m_canShowDialog )  {
            inView(context);
            if (mDialog != null) {
                // Any exception from Dialog.show is caught and ignored, so a failed show leaves
                // the dialog unseen without notice.
                try {
                    mDialog.show();
                } catch (Exception e) {

                }
            }

        }
    }


    /**
     * Needs an earlier show made while m_canShowDialog was true, since mDialog is only created by
     * inView.
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Expects a Bundle with the keys "amount" and "frage"; string concatenation prints a missing
     * key as the text null, and an amount of 300 appears as "300".
     */
    protected Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ON_BUY_NUM_CALCED:
                    m_clicktobuyOptAdapter.notifyDataSetChanged();
                    m_tv_stock_num.setText(""+ msg.getData().get("amount") );
                    m_tv_money_rate.setText(""+msg.getData().get("frage"));
                    break ;
                default:
                    break ;
            }
        }
    };
}
