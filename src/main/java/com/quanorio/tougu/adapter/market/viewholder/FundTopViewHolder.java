/*
 * Fills one list row that shows two index quotes side by side. The constructor stores the context
 * and calls init. init inflates the row layout into layout and looks up the left and right views.
 * setData then writes one TopViewData into each half. A half is filled only when its data is
 * non-null, and each text field only when its string is non-empty, so a view keeps its earlier
 * text when a value is missing. A tap on either half opens QuotationActivity for that half's name
 * and code with type "i".
 */
package com.quanorio.tougu.adapter.market.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.adapter.market.FundMarketAdapter;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

/**
 *  基金市场跌涨排行榜数据抽离;
 */
public class FundTopViewHolder extends BaseViewHolder{

    public Context context;

    // 涨跌信息界面抽离-----------------------
    public RelativeLayout rootViewLeft;
    public RelativeLayout rootViewRight;
    public TextView fundNameLeft;
    public TextView fundNameRight;
    public TextView countLeft;
    public TextView countRight;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public TextView scopeLeft;
    public TextView scopeRight;

    //实例化构造
    public FundTopViewHolder(Context context) {
        this.context = context;
        init();
    }

    //初始化数据
    public void init() {
        // The row is inflated with a null parent and attachToRoot false, so the caller must add
        // getLayout() to a container itself. Every view field stays null until this runs, which is
        // why the constructor calls init before setData can be used.
        layout= LayoutInflater.from(context).inflate(R.layout.jrj_fund_top_view_item,null,false);
        //左
        rootViewLeft= (RelativeLayout) layout.findViewById(R.id.funddapan1);
        //右
        rootViewRight=(RelativeLayout)layout.findViewById(R.id.funddapan2);

        //名字
        fundNameRight=(TextView)layout.findViewById(R.id.fundzhname);
        fundNameLeft=(TextView)layout.findViewById(R.id.fundshname);

        //涨跌数值
        countRight = (TextView)layout.findViewById(R.id.fundzhzhishu);
        countLeft = (TextView)layout.findViewById(R.id.fundshzhishu);

        //涨跌点
        scopeRight= (TextView)layout.findViewById(R.id.fundzhzhangfu);
        scopeLeft=(TextView)layout.findViewById(R.id.fundshzhangfu);

        //向上或向下图标标题
        leftArrow = (ImageView)layout.findViewById(R.id.fundshzhishu_arrow);
        rightArrow = (ImageView)layout.findViewById(R.id.fundzhzhishu_arrow);

    }

    public void setData(final FundMarketAdapter.TopViewData left, final FundMarketAdapter.TopViewData right){
        if(left!=null){

            if(rootViewLeft!=null)
                rootViewLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuotationActivity.launch(context,  left.name,  left.code, null, "i");
                    }
                }));
            if(fundNameLeft!=null)
                if(!StringUtils.isEmpty(left.name)){//指数名称
                    fundNameLeft.setText(left.name);
                    fundNameLeft.getPaint().setFakeBoldText(true);//加粗
                }
            if(countLeft!=null)
                if(!StringUtils.isEmpty(left.index)){//指数增长数值
                    countLeft.setText(left.index);
                    // The index value is colored from the numeric pxChgRadio_. The percent text
                    // below is colored from the range string instead.
                    countLeft.setTextColor(AppInfo.getUpDownColor(left.pxChgRadio_));
                    countLeft.getPaint().setFakeBoldText(true);//加粗
                }

            //判断箭头方向(向上红,向下绿)
            if(left.pxChgRadio_>0){
                leftArrow.setBackgroundResource(R.drawable.jrj_red_up);
            }else{
                leftArrow.setBackgroundResource(R.drawable.jrj_green_down);
            }

            if(scopeLeft!=null)
                if(!StringUtils.isEmpty(left.range)){//增长百分比
                    scopeLeft.setText(left.range);
                    scopeLeft.setTextColor(AppInfo.getUpDownColor(left.range));
                }

        }
        // These are the same steps as for the left item, applied to the right views and the right
        // item's name, code, index, change and range.
        if(right!=null){

            if(rootViewRight!=null)
                rootViewRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuotationActivity.launch(context,  right.name,  right.code, null, "i");
                    }
                }));
            if(fundNameRight!=null)
                if(!StringUtils.isEmpty(right.name)){//指数名称
                    fundNameRight.setText(right.name);
                    fundNameRight.getPaint().setFakeBoldText(true);//加粗
                }
            if(countRight!=null)
                if(!StringUtils.isEmpty(right.index)){//指数增长数值
                    countRight.setText(right.index);
                    countRight.setTextColor(AppInfo.getUpDownColor(right.pxChgRadio_));
                    countRight.getPaint().setFakeBoldText(true);//加粗
                }
            // As on the left, a pxChgRadio_ of 0 or below shows the green down arrow.
            if(right.pxChgRadio_>0){
                rightArrow.setBackgroundResource(R.drawable.jrj_red_up);
            }else{
                rightArrow.setBackgroundResource(R.drawable.jrj_green_down);
            }

            if(scopeRight!=null)
                if(!StringUtils.isEmpty(right.range)){//增长百分比
                    scopeRight.setText(right.range);
                    scopeRight.setTextColor(AppInfo.getUpDownColor(right.range));
                }

        }

    }

}
