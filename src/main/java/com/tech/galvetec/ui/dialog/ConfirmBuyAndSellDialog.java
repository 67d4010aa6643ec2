package com.tech.galvetec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms a buy or sell order before it is sent. show builds a new BaseDialog from the confirm
 * layout and fills in code, name, price, quantity and order type according to the title, then
 * shows it. Taps are reported through m_handlerCallback as MSG_ON_CONFIRM or MSG_ON_CANCEL, after
 * which every dialog this helper has created is dismissed. m_canShowDialog gates show and starts
 * false, so callers must set it to true first. Each show call inflates new views and appends a
 * dialog to m_listDialog; dismiss closes and clears that whole list.
 */
public class ConfirmBuyAndSellDialog {
    private BaseDialog mDialog;
    private Context m_context = null;
    /**
     * If it is null, taps still close the dialog but no message is sent.
     */
    public Handler m_handlerCallback = null;
    private Button m_btn_confirm = null; // 确定买卖
    private ImageView m_btn_cancel = null; // 取消
    private TextView tv_wt_title;
    private TextView tv_stockcode, tv_stockname, tv_stockprice, tv_stocknum;// 股票代码 ，名称 ,价格, 数量
    private TextView tvWtType;//委托类型
    public String m_show_message = "";
    /**
     * Holds every dialog created since the last dismiss, including one from an earlier show that
     * was never closed.
     */
    private List<Dialog> m_listDialog = new ArrayList<Dialog>();

    /**
     * These values arrive as msg.what on m_handlerCallback.
     */
    public static final int MSG_ON_CONFIRM = 101;// 确定
    public static final int MSG_ON_CANCEL = 102;// 取消

    private View.OnClickListener m_OnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            // Both buttons share this listener and are told apart by view id.
            switch (v.getId()) {
                case R.id.btn_confirm:// 确定
                    if (m_handlerCallback != null) {
                        // obtainMessage sets what to the constant, and sendToTarget queues it on
                        // the handler's own thread, so the caller reacts asynchronously.
                        Message msg = m_handlerCallback.obtainMessage(MSG_ON_CONFIRM);
                        msg.sendToTarget();
                    }
                    dismiss();
                    break;
                case R.id.image_dialog_buy_sell_close:
                    if (m_handlerCallback != null) {
                        Message msg = m_handlerCallback.obtainMessage(MSG_ON_CANCEL);
                        msg.sendToTarget();
                    }
                    // Only cancel shows the "操作取消" toast; confirm closes without one.
                    GalveTecTools.showCustomToast(m_context, "操作取消", 1);
                    dismiss();
                    break;
            }
        }
    };

    public boolean m_canShowDialog = false;

    /**
     * Each call replaces all view fields and adds another dialog, so earlier dialogs can be
     * reached only through m_listDialog.
     */
    private void initView(Context context) {
        m_context = context;
        View viewBuilder = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_buyandsell, null);
        m_btn_confirm = (Button) viewBuilder.findViewById(R.id.btn_confirm);
        m_btn_confirm.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_OnClick));
        m_btn_cancel = (ImageView) viewBuilder.findViewById(R.id.image_dialog_buy_sell_close);
        m_btn_cancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(m_OnClick));

        tv_wt_title = (TextView) viewBuilder.findViewById(R.id.tv_wt_type);

        tv_stockcode = (TextView) viewBuilder.findViewById(R.id.tv_stockcode);
        tv_stockname = (TextView) viewBuilder.findViewById(R.id.tv_stockname);
        tv_stockprice = (TextView) viewBuilder.findViewById(R.id.tv_stockprice);
        tv_stocknum = (TextView) viewBuilder.findViewById(R.id.tv_stocknum);
        tvWtType = (TextView) viewBuilder.findViewById(R.id.tv_dialog_buy_sell_type);
        mDialog = new BaseDialog(m_context);
        mDialog.setContentView(viewBuilder);
        m_listDialog.add(mDialog);
    }

    /**
     * 显示买卖委托确认对话框
     *
     * @param title         委托类型：买入、市价买入、卖出、市价卖出
     * @param stockName     股票名称
     * @param stockCode     股票代码
     * @param priceOrPrice1 买入卖出价格或者市价买入卖出"--"
     * @param num           买入卖出数量
     * @param isLimitBuy    是否需要显示最大买量
     * @param limitBuyNum   显示最大买量
     */
    public void show(Context context, String title, String stockName, String stockCode, String priceOrPrice1, String num, boolean isLimitBuy, String limitBuyNum) {
        // Checked before initView, so nothing is inflated or added to the list while showing is
        // disabled.
        if (!m_canShowDialog) return;
        initView(context);
        // An empty title returns after initView, so the new dialog stays in m_listDialog without
        // being shown until the next dismiss clears it.
        if ("".equals(title)) return;
        // Any title not matched below skips the type-specific fields, so they keep their layout
        // text while code and name are still filled in and the dialog is shown.
        if ("买入".equals(title)) {
            tv_wt_title.setText("委托买入确认");
            m_btn_confirm.setText("确定买入");
            tv_stockprice.setText(priceOrPrice1);
            tv_stocknum.setText(num);
            tvWtType.setText("限价委托");
            setViewColor(0);
        } else if ("市价买入".equals(title)) {
            // For example, num "100" and limitBuyNum "500" display as "100（最大可买500）".
            if (isLimitBuy)
                tv_stocknum.setText(num + "（最大可买" + limitBuyNum + "）");
            else
                tv_stocknum.setText(num);
            tvWtType.setText("市价委托");
            tv_wt_title.setText("委托市价买入确认");
            m_btn_confirm.setText("确定买入");
            tv_stockprice.setText("--");
            setViewColor(0);
        } else if ("卖出".equals(title)) {
            tvWtType.setText("限价委托");
            tv_stocknum.setText(num);
            tv_wt_title.setText("委托卖出确认");
            m_btn_confirm.setText("确定卖出");
            tv_stockprice.setText(priceOrPrice1);
            setViewColor(1);
        } else if ("市价卖出".equals(title)) {
            tvWtType.setText("市价委托");
            tv_stocknum.setText(num);
            tv_wt_title.setText("委托市价卖出确认");
            m_btn_confirm.setText("确定卖出");
            tv_stockprice.setText("--");
            setViewColor(1);
        }

        tv_stockcode.setText(stockCode);
        tv_stockname.setText(stockName);

        // initView has just assigned mDialog, so this check passes on every path that reaches it.
        if (mDialog != null) {
            try {
                // Exceptions from show are swallowed, so a failed show leaves the dialog in the
                // list with no error to the caller.
                mDialog.show();
            } catch (Exception IllegalArgumentException) {
            }
        }
    }

    /**
     * 设置页面类型
     *
     * @param type 0 买 1 卖
     */
    private void setViewColor(int type) {
        // type 0 uses title_bar_background; any other value uses public_color_00a8ff. The chosen
        // colour tints the price, the quantity and the confirm button.
        int colorId = 0;
        if (type == 0) {
            colorId = R.color.title_bar_background;
        } else {
            colorId = R.color.public_color_00a8ff;
        }
        tv_stockprice.setTextColor(ContextCompat.getColor(m_context, colorId));
        tv_stocknum.setTextColor(ContextCompat.getColor(m_context, colorId));
        m_btn_confirm.setBackgroundColor(ContextCompat.getColor(m_context, colorId));
    }

    public void dismiss() {
        // Closing every stored dialog also removes stacked copies left by repeated show calls.
        for (Dialog tempDialog : m_listDialog) {
            if (tempDialog != null) {
                try {
                    // Each dismiss is wrapped on its own, so one failure does not stop the rest.
                    tempDialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
        // Clearing releases the dialogs so the next show starts with an empty list.
        m_listDialog.clear();
    }
}
