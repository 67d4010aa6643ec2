/*
 * Asks for an extra margin amount for the holding passed to show. It offers preset amounts of 1%,
 * 3% and 5% of that holding's balance, plus an amount computed by calStopStock. Confirming with a
 * non-empty amount of at least 10 stores the amount in the item's add_bond_money and posts
 * MSG_CALL_MARGIN with the item under the "addbond" key to mHandler. The dialog stays open after
 * confirming, so the receiving side must dismiss it. show must run before any use, because
 * initView and the click handler read the sellItem and m_balance that show sets, and nothing
 * appears unless m_canShowDialog is true.
 */
package com.tech.galvetec.clicktowin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.SellBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.CValueConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:押金不足警告-----补仓金额输入对话框
 */
public class ClickCallMarginDialog {
    public static final int MSG_CALL_MARGIN = 101;//确定追加
    public static final int MSG_RERESH = 102;//刷新

    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView tv_capitalone, tv_capitalthr, tv_capitalfiv, tv_suspendedcapital;
    private LinearLayout lin_other, lin_diyan_careful;
    private EditText et_margin;
    private SellBean.DataBean sellItem;

    private Context m_context = null;
    /**
     * Every dialog built by initView since the last dismiss; dismiss closes and clears all of
     * them.
     */
    private List<Dialog> m_listDialog = new ArrayList<Dialog>();
    public Handler mHandler = null;
    private Dialog mDialog;
    // 账户余额
    private String m_balance;

    private View.OnClickListener m_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == null)
                return;

            switch (view.getId()) {
                case R.id.tv_capitalone:
                    // Presets fill in 1%, 3% or 5% of the balance, and a balance that cannot be
                    // parsed counts as 0. For example, a balance of 2000 gives about 20, 60 and
                    // 100. The result is written with two decimals.
                    et_margin.setText(String.format("%.2f", CValueConvert.CDouble.parseDouble(m_balance, 0) * 0.01));
                    break;
                case R.id.tv_capitalthr:
                    et_margin.setText(String.format("%.2f", CValueConvert.CDouble.parseDouble(m_balance, 0) * 0.03));
                    break;
                case R.id.tv_capitalfiv:
                    et_margin.setText(String.format("%.2f", CValueConvert.CDouble.parseDouble(m_balance, 0) * 0.05));
                    break;
                case R.id.tv_suspendedcapital:
                    // The amount comes from calStopStock: 10% of the balance minus the floating
                    // profit and the margin already deposited, floored at zero.
                    et_margin.setText(calStopStock());
                    break;
                case R.id.tv_ok:
                    // Only a blank entry is caught here; the minimum amount is checked next by
                    // lessMoney.
                    if("".equals(et_margin.getText().toString().trim())){
                        Toast.makeText(m_context, "请输入金额", Toast.LENGTH_LONG).show();
                    }else{
                        if(lessMoney()){
                            // sellItem is the same object passed to show, so the caller's item is
                            // changed too, not a copy.
                            sellItem.add_bond_money = et_margin.getText().toString().trim();
                            if (mHandler != null) {
                                Message msg = mHandler.obtainMessage(MSG_CALL_MARGIN);
                                Bundle data = new Bundle();
                                data.putSerializable("addbond", sellItem);
                                msg.setData(data);
                                msg.sendToTarget();
                            }
                        }else{
                            // Reached for an amount under 10; the dialog stays open so the user
                            // can correct it.
                            GalveTecTools.showToast(m_context,"追保证金金额最少10元");
                        }
                    }

                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    public boolean m_canShowDialog = false;

    public ClickCallMarginDialog(Context context) {
        m_context = context;
    }

    public void initView(Context context) {
        m_context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_talrinex_call_margin, null);

        et_margin = (EditText) view.findViewById(R.id.et_margin);
        tv_capitalone = (TextView) view.findViewById(R.id.tv_capitalone);
        tv_capitalthr = (TextView) view.findViewById(R.id.tv_capitalthr);
        tv_capitalfiv = (TextView) view.findViewById(R.id.tv_capitalfiv);
        tv_suspendedcapital = (TextView) view.findViewById(R.id.tv_suspendedcapital);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        lin_other = (LinearLayout) view.findViewById(R.id.lin_other);
        lin_diyan_careful = (LinearLayout) view.findViewById(R.id.lin_diyan_careful);
        tv_capitalone.setOnClickListener(m_OnClick);
        tv_capitalthr.setOnClickListener(m_OnClick);
        tv_capitalfiv.setOnClickListener(m_OnClick);
        tv_suspendedcapital.setOnClickListener(m_OnClick);
        tv_ok.setOnClickListener(m_OnClick);
        tv_cancel.setOnClickListener(m_OnClick);
        // 按持仓类型显示提示区域
        if (!TextUtils.isEmpty(sellItem.other_type)) {
            if ("9".equals(sellItem.position_type)) {
                lin_diyan_careful.setVisibility(View.VISIBLE);
                if ("1".equals(sellItem.other_type)) {
                    lin_other.setVisibility(View.VISIBLE);
                }
            } else {
                lin_diyan_careful.setVisibility(View.GONE);
                lin_other.setVisibility(View.GONE);
            }
        }

        // A new dialog is built on every show, so earlier ones must be closed through dismiss,
        // which walks m_listDialog.
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        m_listDialog.add(mDialog);
        mDialog.setCancelable(false);

    }

    /**
     * Returns true when the typed amount parses to 10 or more: 9.99 gives false and 10 gives true.
     * How non-numeric text is read depends on CValueConvert's one-argument parseFloat.
     */
    public boolean lessMoney() {
        boolean addMore;//true 在范围内 false 未达到最低范围
        if (CValueConvert.CFloat.parseFloat(et_margin.getText().toString().trim())<10) {
            addMore = false;
        } else {
            addMore = true;
        }
        return addMore;
    }

    //暂停开仓补充的本金 0.1*余额-浮动盈亏-已投入保证金
    private String calStopStock(){
        // Each value that cannot be parsed counts as 0.
        double m_trademoney=CValueConvert.CDouble.parseDouble( sellItem.balance,0);//余额
        double m_flowmoney=CValueConvert.CDouble.parseDouble(sellItem.profit,0);//浮动盈亏
        String m_deposit=sellItem.float_deposit;//已投入保证金
        double a=CValueConvert.CDouble.parseDouble(m_deposit,0);
        // The sum is turned into text and parsed back, with 0 as the fallback.
        double m_stopmoney=CValueConvert.CDouble.parseDouble(""+(0.1*m_trademoney-m_flowmoney-a),0);
        // Example: balance 10000, profit -200 and deposit 300 give 1000 + 200 - 300 = 900, shown
        // as "900.00". Profit 500 and deposit 800 give 1000 - 500 - 800 = -300, which falls
        // through to "0.0".
        if(m_stopmoney>=0){
            return String.format("%.2f",m_stopmoney);
        }
        // Negative results become "0.0", with one decimal instead of the two used above.
        return "0.0";
    }

    public void show(Context content, SellBean.DataBean item) {
        sellItem = item;
        // The balance for the preset percentages is taken from the item once, here.
        m_balance = item.balance;
        if (m_canShowDialog) {
            initView(content);
            if (mDialog != null) {
                try {
                    // Any exception from showing is swallowed, so the dialog simply does not
                    // appear.
                    mDialog.show();
                } catch (Exception e) {

                }
            }
        }
    }

    public void dismiss() {
        for (Dialog dlg : m_listDialog) {
            if (dlg != null) {
                try {
                    dlg.dismiss();
                } catch (Exception e) {

                }
            }
        }

        m_listDialog.clear();
    }
}
