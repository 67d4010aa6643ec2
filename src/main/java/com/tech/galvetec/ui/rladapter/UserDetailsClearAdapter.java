/*
 * Binds each cleared-position record to one row of item_user_details_clear, showing name, code,
 * sell price, cost, profit and rate. Profit and rate are each colored from their own string
 * through GalveTecTools.getStockValueColor. The details area of a row hands the record to the
 * registered ClickCallBack. The content area opens the stock's quotation page through the
 * application object.
 */
package com.tech.galvetec.ui.rladapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ClearPositionListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.ListBaseAdapter;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tendcloud.dot.DotOnclickListener;

/**我的 - 用户详情 - 已被清仓适配器*/
public class UserDetailsClearAdapter extends ListBaseAdapter<ClearPositionListBean> {
  
  int _talking_data_codeless_plugin_modified;
  /**
   * Receives taps on a row's details area; it stays null until setCallBack is called, and taps are
   * ignored while it is null.
   */
  private ClickCallBack clickCallBack;
  
  public UserDetailsClearAdapter(Context context) {
    super(context);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.item_user_details_clear;
  }
  
  @Override
  public void onBindItemHolder(SuperViewHolder holder, int position) {
    TextView tv_user_details_clear_name = holder.getView(R.id.tv_user_details_clear_name);
    TextView tv_user_details_clear_code = holder.getView(R.id.tv_user_details_clear_code);
    TextView tv_user_details_clear_average_price = holder.getView(R.id.tv_user_details_clear_average_price);
    TextView tv_user_details_clear_loss = holder.getView(R.id.tv_user_details_clear_loss);
    TextView tv_user_details_clear_cost = holder.getView(R.id.tv_user_details_clear_cost);
    TextView tv_user_details_clear_loss_rate = holder.getView(R.id.tv_user_details_clear_loss_rate);
    LinearLayout ll_user_details_clear_details = holder.getView(R.id.ll_user_details_clear_details);
    LinearLayout ll_user_details_clear_content = holder.getView(R.id.ll_user_details_clear_content);
    
    
    // The row's record comes from the base adapter's list by position. It is final so the
    // listeners below capture this row's record, not whatever a recycled holder shows later.
    final ClearPositionListBean dataBean = getDataList().get(position);
    tv_user_details_clear_name.setText(dataBean.stock_name);
    tv_user_details_clear_code.setText(dataBean.stock_code);
    tv_user_details_clear_average_price.setText(dataBean.sell_price);
    tv_user_details_clear_cost.setText(dataBean.cb_price);
    tv_user_details_clear_loss.setText(dataBean.profit);
    tv_user_details_clear_loss_rate.setText(dataBean.rates);
    
    // getStockValueColor returns a color resource id, which is resolved here. Profit and rate are
    // colored independently, each from its own value.
    tv_user_details_clear_loss.setTextColor(mContext.getResources().getColor(GalveTecTools.getStockValueColor(dataBean.profit)));
    tv_user_details_clear_loss_rate.setTextColor(mContext.getResources().getColor(GalveTecTools.getStockValueColor(dataBean.rates)));
    
    // Listeners are replaced on every bind, so a recycled view always acts on its current record.
    ll_user_details_clear_details.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickCallBack != null) {
          clickCallBack.clickButton(dataBean);
        }
      }
    }));
    
    ll_user_details_clear_content.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes name, code and type with an empty last argument, where the history and position
        // adapters pass the record's zqlb.
        MyApplication.getApplication().goQuotation(mContext, dataBean.stock_name, dataBean.stock_code, dataBean.stock_type, "");
      }
    }));
  }
  
  /**
   * Replaces any earlier callback; passing null turns off details taps.
   */
  public void setCallBack(ClickCallBack clickCallBack) {
    this.clickCallBack = clickCallBack;
  }
  
  /**点击回调*/
  public interface ClickCallBack {
    /**点击回调*/
    void clickButton(ClearPositionListBean clearDetailsBean);
  }
}
