/*
 * Fills each row of a user's trade history from a StockDetailsListBean: name, deal price,
 * quantity, fee, amount, status and time. The type cell is then labelled and colored from the
 * record's entrust_bs code through setTypeColor. Tapping a row opens the stock's quotation,
 * passing zqlb, but only while boxUser is empty, so any non-empty boxUser turns those taps off.
 */
package com.tech.galvetec.ui.rladapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.StockDetailsListBean;
import com.tech.galvetec.ui.adapter.ListBaseAdapter;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tendcloud.dot.DotOnclickListener;

/**我的 - 历史成交Adapter*/
public class UserDetailsHistoryAdapter extends ListBaseAdapter<StockDetailsListBean> {
  
  int _talking_data_codeless_plugin_modified;
  /**
   * Any non-empty value stops row taps from opening quotations; the empty default allows them.
   */
  public String boxUser = "";//是盒子 判断
  
  public UserDetailsHistoryAdapter(Context context) {
    super(context);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.item_user_details_history;
  }
  
  @Override
  public void onBindItemHolder(SuperViewHolder holder, int position) {
    TextView tv_user_details_history_name = holder.getView(R.id.tv_user_details_history_name);//股票名称
    TextView tvuser_details_history_price = holder.getView(R.id.tvuser_details_history_price);//成交价
    TextView tv_user_details_history_num = holder.getView(R.id.tv_user_details_history_num);//数量（股）
    TextView tv_user_details_history_cost = holder.getView(R.id.tv_user_details_history_cost);//成本
    TextView tv_user_details_history_money = holder.getView(R.id.tv_user_details_history_money);//金额
    TextView tv_user_details_history_type = holder.getView(R.id.tv_user_details_history_type);//买入/卖出
    TextView tv_user_details_history_time = holder.getView(R.id.tv_user_details_history_time);//时间
    LinearLayout ll_user_details_history_content = holder.getView(R.id.ll_user_details_history_content);//整项
    
    final StockDetailsListBean dataBean = getDataList().get(position);
    tv_user_details_history_name.setText(dataBean.stock_name);
    tvuser_details_history_price.setText(dataBean.cj_price);
    tv_user_details_history_num.setText(dataBean.amount);
    tv_user_details_history_cost.setText(dataBean.fee);
    tv_user_details_history_money.setText(dataBean.entrust_balance);
    tv_user_details_history_type.setText(dataBean.status);
    tv_user_details_history_time.setText(dataBean.format_time);
    
    // The status text set above stays only when setTypeColor does not overwrite it, that is for
    // codes other than r, c and s.
    setTypeColor(dataBean.entrust_bs, tv_user_details_history_type);
    // For code s the status text is put back over the label setTypeColor wrote, so these rows keep
    // the blue color but show the record's status.
    if (!TextUtils.isEmpty(dataBean.entrust_bs) && "s".equals(dataBean.entrust_bs))
      tv_user_details_history_type.setText(dataBean.status);
    
    ll_user_details_history_content.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (TextUtils.isEmpty(boxUser))MyApplication.getApplication().goQuotation(mContext, dataBean.stock_name, dataBean.stock_code, dataBean.stock_type, dataBean.zqlb);
      }
    }));
  }
  
  /**设置 买入/卖出 颜色*/
  public void setTypeColor(String type, TextView tv) {
    // On the first call for a view, its layout text colors are stored in a tag keyed by this id.
    // Each later call restores them first, so a recycled row colored for one code does not keep
    // that color for a record with an empty, null or unknown code.
    if (tv.getTag(R.id.tv_user_details_history_type) == null)
      tv.setTag(R.id.tv_user_details_history_type, tv.getTextColors());
    tv.setTextColor((ColorStateList) tv.getTag(R.id.tv_user_details_history_type));
    // An empty code leaves the restored default color and the text already set; null and
    // unrecognized codes end the same way, since no branch below matches them.
    if ("".equals(type))
      return;
    // The codes r, c and s each get a fixed label and their own color resource.
    if ("r".equals(type)) {
      tv.setText("买入");
      tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_ff2326));
    } else if ("c".equals(type)) {
      tv.setText("卖出");
      tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff9b21));
    } else if ("s".equals(type)) {
      tv.setText("除权");
      tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_1563d3));
    }
  }
}
