/*
 * Draws a section header in the fund list with a title, an expand/collapse arrow and a more icon.
 * The constructor keeps the context and a BaseAdapter, then init inflates the header and finds its
 * three views. setData binds a FundDataList. Tapping the arrow flips that list's isShow flag and
 * asks the adapter to redraw. The flag lives on the data object rather than on the view, so it
 * survives row reuse.
 */
package com.quanorio.tougu.adapter.market.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.adapter.market.FundMarketAdapter;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

/**
 *  基金市场的适配器中的TAB布局抽离;
 */
public class TabViewHolder extends BaseViewHolder{

    public BaseAdapter adapter;
    public Context context;

    public TextView title;
    public ImageView arrow; //展开收起箭头
    public ImageView  more;//更多
    public FundMarketAdapter.FundDataList data;

    //实例化构造
    public TabViewHolder(Context context, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        init();
    }

    //初始化数据
    public void init(){
        layout= LayoutInflater.from(context).inflate(R.layout.jrj_fund_list_tab_item,null,false);
        arrow=(ImageView)layout.findViewById(R.id.iv_updown);
        title=(TextView)layout.findViewById(R.id.tv_name);
        more=(ImageView)layout.findViewById(R.id.iv_more);

    }

    public void setData(final FundMarketAdapter.FundDataList data){
        // The title is only replaced when the data has a non-empty title, so an empty one keeps
        // the previous text.
        if(data!=null && !StringUtils.isEmpty(data.title) && title!=null){
            title.setText(data.title);
        }

        if(arrow!=null){
            // When isShow is true the arrow points down, and when it is false it points up. A
            // click flips the flag, so the next redraw swaps the icon.
            if(data.isShow){
                arrow.setImageResource(R.drawable.jrj_arrow_down);
            }else{
                arrow.setImageResource(R.drawable.jrj_arrow_up);
            }
            arrow.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.isShow=!data.isShow;
                    if(adapter!=null){
                        // notifyDataSetChanged makes the list rebind its rows, which is how the
                        // new isShow value reaches the screen.
                        adapter.notifyDataSetChanged();
                    }
                }
            }));
        }
        if(this.more!=null){
            this.more.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }));
        }
    }

}
