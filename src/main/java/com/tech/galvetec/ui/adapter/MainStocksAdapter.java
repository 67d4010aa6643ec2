/*
 * Shows a user's stock positions in a list, one row per PositionListBean, with name, prices,
 * profit, quantities and action buttons. Rows come either from setDataList/addDataList or from the
 * UserStocks list in stockinfo. The overridden notifyDataSetChanged converts that list into beans
 * each time it runs. getView binds each recycled row and colors profit and price. It uses
 * competitionStatus and user_id to choose which buttons show and what taps do. Callers set web_id
 * and user_id before rows are tapped, since the click handlers read them.
 */
package com.tech.galvetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PositionListBean;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BuyStocksActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.SingleTradeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MainStocksAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;// 转换器
    private Context context;
    /**
     * The empty default is treated like an ongoing competition: checkCompetationIsEnd returns
     * false and rows take the in-progress path.
     */
    private String competitionStatus = "";
    /**
     * Both are sent as extras on trade-detail taps. checkIsMySelf also splits user_id on "X" to
     * decide whether the positions belong to the signed-in user.
     */
    public String web_id;
    public String user_id;
    /**
     * Set in every constructor; every row reads from this list, whichever source filled it.
     */
    private List<PositionListBean> AllPositionList;

    public MainStocksAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        AllPositionList = new ArrayList<PositionListBean>();
    }

    public MainStocksAdapter(Context context, String competitionStatus) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.competitionStatus = competitionStatus;
        AllPositionList = new ArrayList<PositionListBean>();
    }

    /**
     * 持仓（UserStocks）列表：调用方改动该列表后 notifyDataSetChanged 即按它重建行
     */
    public List<UserStocks> stockinfo;

    public MainStocksAdapter(Context context, List<UserStocks> stockinfo) {
        this(context);
        this.stockinfo = stockinfo;
    }

    @Override
    public void notifyDataSetChanged() {
        // While stockinfo is set, every refresh replaces AllPositionList with a fresh conversion.
        // Lists given to setDataList or addDataList are therefore replaced by their own refresh
        // call.
        if (stockinfo != null) {
            AllPositionList = new ArrayList<PositionListBean>();
            for (UserStocks stock : stockinfo) {
                PositionListBean bean = new PositionListBean();
                bean.stock_code = stock.stockId;
                bean.stock_name = stock.stockName;
                bean.new_price = stock.stockdqj;
                bean.old_price = stock.stockZsp;
                bean.amount = stock.stockHold;
                bean.frozen_amount = stock.stockCanSell;
                // Cost and profit cost both come from stockbj. Fields not copied here, such as
                // suspended, stock_type and zqlb, keep whatever a new PositionListBean holds.
                bean.CB = stock.stockbj;
                bean.ykCB = stock.stockbj;
                bean.fdyk = stock.stockykj;
                bean.ykbl = stock.stockcyl;
                bean.stock_balance = stock.allmoney;
                AllPositionList.add(bean);
            }
        }
        super.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Gives the same result as size(), with an empty list yielding 0.
        return AllPositionList.isEmpty() ? 0 : AllPositionList.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check; position must lie within getCount.
        return AllPositionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lv_item_stock, viewGroup, false);
            holder.txt_stock_msg = (TextView) convertView.findViewById(R.id.txt_stock_msg);
            holder.tv_nowprice = (TextView) convertView.findViewById(R.id.tv_nowprice);
            holder.tv_yingkui_money = (TextView) convertView.findViewById(R.id.tv_yingkui_money);
            holder.tv_ying_price = (TextView) convertView.findViewById(R.id.tv_ying_price);
            holder.tv_new_market_money = (TextView) convertView.findViewById(R.id.tv_new_market_money);
            holder.tv_stock_num = (TextView) convertView.findViewById(R.id.tv_stock_num);
            holder.tv_can_sellnum = (TextView) convertView.findViewById(R.id.tv_can_sellnum);
            holder.iv_stop_p = (ImageView) convertView.findViewById(R.id.iv_stop_p);
            holder.tv_buy = (TextView) convertView.findViewById(R.id.tv_buy);
            holder.tv_sell = (TextView) convertView.findViewById(R.id.tv_sell);
            holder.tv_trade_detail = (TextView) convertView.findViewById(R.id.tv_trade_detail);
            holder.tv_end_trade_detail = (TextView) convertView.findViewById(R.id.tv_end_trade_detail);
            holder.lin_ing_trade_details = (LinearLayout) convertView.findViewById(R.id.lin_ing_trade_details);
            holder.lin_end_trade_details = (LinearLayout) convertView.findViewById(R.id.lin_end_trade_details);
            holder.view = convertView.findViewById(R.id.view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read through getItem, so the row reflects the current AllPositionList, which may have
        // been rebuilt from stockinfo.
        final PositionListBean listBean = (PositionListBean) getItem(position);
        holder.txt_stock_msg.setText(listBean.stock_name + "(" + listBean.stock_code + ")");
        holder.tv_nowprice.setText(listBean.new_price);
        holder.tv_yingkui_money.setText(listBean.fdyk);
        holder.tv_ying_price.setText(listBean.ykCB);
        holder.tv_new_market_money.setText(listBean.stock_balance);
        holder.tv_stock_num.setText(listBean.amount);
        holder.tv_can_sellnum.setText(listBean.frozen_amount);
        //设置字体颜色
        holder.tv_yingkui_money.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(listBean.fdyk)));
        GalveTecTools.setCfTextColor(context, holder.tv_nowprice, listBean.new_price, listBean.old_price);
        // Only the exact string "1" shows the suspended icon; null or any other value hides it.
        if ("1".equals(listBean.suspended)) {
            holder.iv_stop_p.setVisibility(View.VISIBLE);
        } else {
            holder.iv_stop_p.setVisibility(View.GONE);
        }
        // Not-started and ended competitions show only the ended-style detail link and hide the
        // in-progress button group.
        if (checkCompetationIsEnd()) {//未开赛或已结束,只能查看成交明细
            holder.lin_ing_trade_details.setVisibility(View.GONE);
            holder.lin_end_trade_details.setVisibility(View.VISIBLE);
        } else {//进行中
            holder.lin_ing_trade_details.setVisibility(View.VISIBLE);
            holder.lin_end_trade_details.setVisibility(View.GONE);
            // During a competition, sell appears only on the signed-in user's own positions, while
            // buy and the divider appear for everyone.
            if (checkIsMySelf()) {//true 代表自己点确定
                holder.tv_sell.setVisibility(View.VISIBLE);
            } else {
                holder.tv_sell.setVisibility(View.GONE);
            }
            holder.tv_buy.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind, so a recycled row acts on the bean it now shows rather
        // than the one it was first made for.
        holder.tv_trade_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row counts as hidden only when both name and code contain "**". In that case a
                // toast replaces the detail screen.
                if (listBean.stock_name.contains("**") && listBean.stock_code.contains("**")) {
                    Toast.makeText(context, "该用户已隐藏股票操作，不能查看成交明细", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(context, SingleTradeDetailsActivity.class);
                    intent.putExtra("web_id", web_id);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("stockcode", listBean.stock_code);
                    intent.putExtra("stockname", listBean.stock_name);
                    intent.putExtra("competitionStatus", competitionStatus);
                    // The intent is handed to LoginActivity.CToLogin.toStartActivity instead of
                    // being started here, and the context must be an Activity.
                    LoginActivity.CToLogin.toStartActivity((Activity) context, intent, null);
                }
            }
        });
        holder.tv_end_trade_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listBean.stock_name.contains("**") && listBean.stock_code.contains("**")) {
                    Toast.makeText(context, "该用户已隐藏股票操作，不能查看成交明细", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(context, SingleTradeDetailsActivity.class);
                    intent.putExtra("web_id", web_id);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("stockcode", listBean.stock_code);
                    intent.putExtra("stockname", listBean.stock_name);
                    intent.putExtra("competitionStatus", competitionStatus);
                    LoginActivity.CToLogin.toStartActivity((Activity) context, intent, null);
                }
            }
        });
        holder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listBean.stock_name.contains("**") && listBean.stock_code.contains("**")) {
                    Toast.makeText(context, "该用户已隐藏股票操作，不能买入", Toast.LENGTH_LONG).show();
                } else {
                    // Passes stock_type and zqlb from the bean, which the stockinfo conversion
                    // does not fill in.
                    MyApplication.getApplication().goQuotation(context, listBean.stock_name, listBean.stock_code, listBean.stock_type, listBean.zqlb);
                }

            }
        });

        holder.tv_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toasts appear only for the user's own positions in a not-started or ended
                // competition. Every other case opens BuyStocksActivity with type 1, the stock's
                // code and name, and title "卖出".
                if (competitionStatus.equals("已结束") && checkIsMySelf()) {
                    Toast.makeText(context, context.getResources().getString(R.string.compe_details_status_toast), Toast.LENGTH_LONG).show();
                } else if (competitionStatus.equals("未开赛") && checkIsMySelf()) {
                    Toast.makeText(context, context.getResources().getString(R.string.compe_details_nostart_toast), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(context, BuyStocksActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("code", listBean.stock_code);
                    intent.putExtra("name", listBean.stock_name);
                    intent.putExtra("title", "卖出");
                    LoginActivity.CToLogin.toStartActivity((Activity) context, intent, null);

                }
            }
        });

        holder.txt_stock_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listBean.stock_name.contains("**") && listBean.stock_code.contains("**")) {
                    Toast.makeText(context, "该用户已隐藏股票操作，不能查看行情", Toast.LENGTH_LONG).show();
                } else {
                    MyApplication.getApplication().goQuotation(context, listBean.stock_name, listBean.stock_code, listBean.stock_type, listBean.zqlb);
                }

            }
        });

        return convertView;
    }

    /**
     * Returns true for "未开赛" or "已结束". An empty string or any other status gives false, which
     * getView treats as in progress.
     */
    private boolean checkCompetationIsEnd() {//true 可以查看成交明细
        boolean isSell = false;//默认都可以卖出
        if (!"".equals(competitionStatus)) {
            if ("未开赛".equals(competitionStatus)) {//未开赛
                isSell = true;
            } else if ("已结束".equals(competitionStatus)) {//已结束
                isSell = true;
            }
        }
        return isSell;
    }

    /**
     * Compares the piece of user_id after the first "X" (up to any next X) with the app's digital
     * id. For example, user_id "aX42" yields "42" and returns true only if getDigitalid() is "42".
     * A null or empty user_id returns false, and any other user_id is expected to contain an X
     * followed by the id.
     */
    private boolean checkIsMySelf() {//true 代表自己点确定
        boolean isSell = true;
        MyApplication app = MyApplication.getApplication();
        if (user_id == null || user_id.equals("")) {
            isSell = false;
        } else {
            String[] strs = user_id.split("X");
            if (!app.getDigitalid().equals(strs[1])) {
                isSell = false;
            }
        }
        return isSell;
    }

    /**
     * Caches the row's views in its tag, so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {

        public TextView txt_stock_msg;
        public TextView tv_nowprice;//现价
        public TextView tv_yingkui_money;//盈亏
        public TextView tv_ying_price;
        public TextView tv_new_market_money;//参考市值
        public TextView tv_stock_num;//数量
        public TextView tv_can_sellnum;//可卖
        public TextView tv_buy;//买入
        public TextView tv_sell;//卖出
        private ImageView iv_stop_p;//停牌
        private LinearLayout lin_ing_trade_details;//进行中成交明细
        private LinearLayout lin_end_trade_details;//已结束成交明细
        public View view;
        public TextView tv_trade_detail;
        public TextView tv_end_trade_detail;
    }

    public void setDataList(List<PositionListBean> list) {
        // Copies the caller's list, which must be non-null. The following notifyDataSetChanged
        // call rebuilds the rows from stockinfo if that is set.
        this.AllPositionList = new ArrayList<PositionListBean>();
        this.AllPositionList.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<PositionListBean> list) {
        // Appends to the current rows and refreshes, falling back to setDataList when there is no
        // list yet.
        if (AllPositionList == null)
            setDataList(list);
        else {
            this.AllPositionList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so changes to it show after the next refresh.
     */
    public List<PositionListBean> getAllPositionList() {

        return AllPositionList;
    }

}
