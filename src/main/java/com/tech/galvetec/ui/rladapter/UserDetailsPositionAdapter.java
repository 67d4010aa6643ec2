/*
 * Binds each current holding to a row from a PositionListBean: name, code, latest price, cost
 * (ykCB), quantity, position share and floating profit. The latest price is colored from the zdf
 * value, and floating profit from its own fdyk value. The row has two tap areas, both inactive
 * while boxUser is non-empty. The details area passes the record to the registered ClickCallBack,
 * and the stock area opens the quotation page with the record's zqlb.
 */
package com.tech.galvetec.ui.rladapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PositionListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.ListBaseAdapter;
import com.tech.galvetec.ui.holder.SuperViewHolder;
import com.tendcloud.dot.DotOnclickListener;

/**我的 - 当前持仓Adapter*/
public class UserDetailsPositionAdapter extends ListBaseAdapter<PositionListBean> {
  
  int _talking_data_codeless_plugin_modified;
  public String boxUser = "";//是盒子 判断
  /**
   * Set through setCallBack; while it is null, details taps do nothing.
   */
  private ClickCallBack clickCallBack;
  
  public UserDetailsPositionAdapter(Context context) {
    super(context);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.item_user_details_position;
  }
  
  @Override
  public void onBindItemHolder(SuperViewHolder holder, int position) {
    LinearLayout ll_trade_position_item_stock = holder.getView(R.id.ll_trade_position_item_stock);//股票信息
    TextView tv_user_details_position_name = holder.getView(R.id.tv_user_details_position_name);//股票名称
    TextView tv_user_details_position_code = holder.getView(R.id.tv_user_details_position_code);//股票代码
    TextView tv_user_details_position_now_price = holder.getView(R.id.tv_user_details_position_now_price);//最新价
    TextView tv_user_details_position_cost = holder.getView(R.id.tv_user_details_position_cost);//成本
    TextView tv_user_details_position_num = holder.getView(R.id.tv_user_details_position_num);//数量
    TextView tv_user_details_position_cw = holder.getView(R.id.tv_user_details_position_cw);//仓位
    TextView tv_user_details_position_loss = holder.getView(R.id.tv_user_details_position_loss);//浮动盈亏
    LinearLayout ll_user_details_position_content = holder.getView(R.id.ll_user_details_position_content);//详情
    
    // Final, so the two listeners capture this row's record rather than a later one bound to the
    // same recycled holder.
    final PositionListBean dataBean = getDataList().get(position);
    tv_user_details_position_name.setText(dataBean.stock_name);
    tv_user_details_position_code.setText(dataBean.stock_code);
    tv_user_details_position_now_price.setText(dataBean.new_price);
    tv_user_details_position_cost.setText(dataBean.ykCB);
    tv_user_details_position_num.setText(dataBean.amount);
    tv_user_details_position_cw.setText(dataBean.cangwei);
    tv_user_details_position_loss.setText(dataBean.fdyk);
    
    // The price color follows the change field zdf, not the price text, while the loss cell is
    // colored from its own value.
    tv_user_details_position_now_price.setTextColor(mContext.getResources().getColor(GalveTecTools.getStockValueColor(dataBean.zdf)));
    tv_user_details_position_loss.setTextColor(mContext.getResources().getColor(GalveTecTools.getStockValueColor(dataBean.fdyk)));
    
    ll_user_details_position_content.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both must hold: boxUser is empty and a callback is registered.
        if (TextUtils.isEmpty(boxUser) && clickCallBack != null)clickCallBack.clickButton(dataBean);
      }
    }));
    
    ll_trade_position_item_stock.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (TextUtils.isEmpty(boxUser))MyApplication.getApplication().goQuotation(mContext, dataBean.stock_name, dataBean.stock_code, dataBean.stock_type, dataBean.zqlb);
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
    void clickButton(PositionListBean positionListBean);
  }
}
