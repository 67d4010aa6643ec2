/*
 * Builds and fills one fund list row from an InduSecuritySummary. The constructor keeps the
 * context and the owning FundMarketAdapter, whose mDf and mDf3 number formats setData uses. init
 * then inflates the row and finds its name, code, price and change views through the base
 * findViewById. setData writes the quote into those views and sets a row click that opens
 * QuotationActivity with type "f".
 */
package com.quanorio.tougu.adapter.market.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.adapter.market.FundMarketAdapter;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.utils.CommonUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

/**
 *  基金市场的适配器中的Item布局抽离;
 */
public class ItemViewHolder extends BaseViewHolder{

    public FundMarketAdapter adapter;
    public Context context;

    public TextView name;
    public TextView code;
    public TextView price;
    public TextView fu; //涨幅

    //实例化构造
    public ItemViewHolder(Context context, FundMarketAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        init();
    }

    //初始化数据
    public void init(){
        layout= LayoutInflater.from(context).inflate(R.layout.jrj_fund_list_item,null,false);
        name=(TextView)findViewById(R.id.mystock_tv_name);
        code=(TextView) findViewById(R.id.mystock_tv_code);
        price=(TextView) findViewById(R.id.mystock_tv_newprice);
        fu=(TextView) findViewById(R.id.mystock_tv_pl);

    }

    public void setData(final HqInterface.InduSecuritySummary data, int position){
        // Without data or an adapter the row is left unchanged, since the number formats live on
        // the adapter.
        if(data==null || adapter==null)
            return;

        //item布局赋值
        name.setText(data.getSecurityName());//股票名称
        // Appending an empty string makes a null code show as the text null.
        code.setText(data.getSecurityCode()+"");// 数字代码
        price.setText(adapter.mDf.format(data.getLastPx()));

        price.setText(adapter.mDf3.format(data.getLastPx()));
        fu.setTextColor(AppInfo.getUpDownColor(data.getPxIncRadio()));

        // Negative values already carry their minus sign from the format, so only zero and
        // positive values get a "+" prefix. With a two-decimal format, 1.5 shows "+1.50%" and -0.8
        // shows "-0.80%".
        if (data.getPxIncRadio() < 0) {
            fu.setText(adapter.mDf.format(data.getPxIncRadio())
                    + "%");
        } else {
            fu.setText("+"
                    + adapter.mDf.format(data.getPxIncRadio()) + "%");
        }

        //点击事件
        layout.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String securityCode = data.getSecurityCode();
                String securityName = data.getSecurityName();

                // The numeric market type is turned into the string form that
                // QuotationActivity.launch takes. Code, name and market are read from the captured
                // data only when the row is tapped.
                String marketType = CommonUtils
                        .convertMarketTypeToString(data.getMarketType());
                QuotationActivity.launch(context,securityName,securityCode,marketType, "f");
            }
        }));

    }

}
