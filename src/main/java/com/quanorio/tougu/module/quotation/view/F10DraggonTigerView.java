/*
 * Shows a stock's dragon-tiger list entry: an info line, the reason for entry, and the top buying
 * and selling seats with their amounts. updateF10View takes a DragonTigerInfoBean and sets the two
 * texts, then forwards its URL, or null when blank, to the base class. It reads the first one or
 * two entries of getBigSheelView as buyer and then seller. Input of any other type goes to the
 * base class unchanged.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.module.quotation.jsonbean.StockF10Result;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

/**
 * 类描述：F10 龙虎榜界面（个股详情）
 */
public class F10DraggonTigerView extends F10BaseitemView {

    /**
     * Displays the bean's getInfo text.
     */
    TextView stockname;
    TextView tv_enterReson; //进入原因
    /**
     * Seat names for the top buyer and the top seller.
     */
    TextView buyMost;
    TextView sellMost;

    /**
     * Formatted balances matching buyMost and sellMost.
     */
    TextView buyAmount;
    TextView sellAmount;


    public F10DraggonTigerView(Context context) {
        super(context);
    }

    public F10DraggonTigerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getExtResId() {
        return R.layout.jrj_layout_stock_f10_draggon_tiger_info;
    }

    @Override
    public CharSequence getTitleText() {
        return "龙虎榜";
    }

    @Override
    protected String getContentPointStr() {
        return "click_ggxqy_lhbnr";
    }

    @Override
    protected String getIndicatorPointStr() {
        return "click_ggxqy_lhbgd";
    }

    @Override
    public void initExtView() {
        super.initExtView();
        stockname = (TextView) JRJViewUtils.getView(this, R.id.stockname);
        tv_enterReson = (TextView) JRJViewUtils.getView(this, R.id.tv_enterReson);
        buyMost = (TextView) JRJViewUtils.getView(this, R.id.buyMost);
        sellMost = (TextView) JRJViewUtils.getView(this, R.id.sellMost);

        buyAmount = (TextView) JRJViewUtils.getView(this, R.id.buyAmount);
        sellAmount = (TextView) JRJViewUtils.getView(this, R.id.sellAmount);
    }


    @Override
    public void updateF10View(Object data) {

        if (data != null && data instanceof StockF10Result.StockF10Bean.DragonTigerInfoBean) {
            StockF10Result.StockF10Bean.DragonTigerInfoBean dragonTigerInfo = (StockF10Result.StockF10Bean.DragonTigerInfoBean) data;
            stockname.setText(dragonTigerInfo.getInfo());
            tv_enterReson.setText(dragonTigerInfo.getReason());
            if (StringUtils.isBlank(dragonTigerInfo.getUrl())) {
                super.updateF10View(null);
            }else{
                super.updateF10View(dragonTigerInfo.getUrl());
            }
            // A null or empty seat list leaves all four seat fields as the previous update set
            // them.
            if (dragonTigerInfo.getBigSheelView() != null && dragonTigerInfo.getBigSheelView().size() > 0) {
              // 后台给的值可能只有一个，或者两个（一个买，一个卖）
                if (dragonTigerInfo.getBigSheelView().size() == 1) {
                    StockF10Result.StockF10Bean.DragonTigerInfoBean.BigSheelViewBean big = dragonTigerInfo.getBigSheelView().get(0);
                    buyMost.setText(big.getName());
                    buyAmount.setText(getMoneyFormatString(big.getBalance()));

                } else {
                    // With two or more entries, index 0 is the buyer and index 1 the seller. Any
                    // further entries are ignored.
                    StockF10Result.StockF10Bean.DragonTigerInfoBean.BigSheelViewBean buyBig = dragonTigerInfo.getBigSheelView().get(0);
                    StockF10Result.StockF10Bean.DragonTigerInfoBean.BigSheelViewBean sellBig = dragonTigerInfo.getBigSheelView().get(1);
                    buyMost.setText(buyBig.getName());
                    buyAmount.setText(getMoneyFormatString(buyBig.getBalance()));

                    sellMost.setText(sellBig.getName());
                    sellAmount.setText(getMoneyFormatString(sellBig.getBalance()));
                }


            }
        } else {
            // Unmatched input, including null, goes to the base class unchanged.
            super.updateF10View(data);
        }

    }
}
