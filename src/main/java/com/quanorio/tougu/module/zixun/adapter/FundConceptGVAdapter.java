/*
 * Renders a list of sector items as rows in one of two layouts, picked for the whole list by
 * showType: one with a score and a labelled percent change, the other with the bare percent
 * change. Each row gets its name, a signed two-decimal change text, a background color bucketed by
 * the change, and a ranked tag on the first three rows. setData replaces the contents and
 * refreshes the list. A row click first notifies the optional caller listener, then opens the
 * quotation screen for that sector.
 */
package com.quanorio.tougu.module.zixun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.jsonbean.ConceptRadarResult;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

/**
 * 重点板块列表
 *
 */
public class FundConceptGVAdapter extends MyBaseAdapter<ConceptRadarResult.DataBean.BklistBean> implements View.OnClickListener {

    /**
     * showType=1 表示列表显示的模块：评分+涨跌幅+热点，否则显示：涨跌幅+热点
     */

    private int showType = 0;

    public FundConceptGVAdapter(Context context, List<ConceptRadarResult.DataBean.BklistBean> list){
        super(context, list);
    }

    /**
     * Applies to every row at once; 1 selects the scored layout and any other value selects the
     * plain one.
     */
    public void setShowType(int showType){
        this.showType = showType;
    }

    /**
     * Optional extra listener, called before the built-in navigation on a row click.
     */
    private View.OnClickListener onClickListener;

    /**
     * 面向用户的回调
     */
    public void setCustomClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Clears first, so a null or empty list leaves the adapter empty instead of keeping stale
     * rows.
     */
    public void setData(List<ConceptRadarResult.DataBean.BklistBean> list){
        mList.clear();
        if(!NullCheckUtil.isNullOrEmpty(list)){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    // marker field used by the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, and the list only accepts types below
        // getViewTypeCount, so only 0 and 1 fit here.
        return showType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(getItemViewType(position)==1){
            ViewHolder holder = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_zixun_layout_fund_concept_item);
            // Only a fresh view is taken from the holder; a recycled view is reused as is.
            if(convertView==null)
                convertView = holder.getView();
            if(getItem(position)!=null){
                ConceptRadarResult.DataBean.BklistBean item = getItem(position);
                // The item is stored as the row tag so onClick can recover it without a position
                // lookup.
                holder.getView(R.id.item_whole).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                holder.getView(R.id.item_whole).setTag(item);
                // Color comes from the change bucket, e.g. a change of 1.5 falls in (1,2] and
                // gives "#ff7267".
                holder.getView(R.id.item_whole).setBackgroundColor(Color.parseColor(getBgColor(item.getBkprofit())));
                ((TextView) holder.getView(R.id.concept_name)).setText(item.getBkname());
                ((TextView) holder.getView(R.id.concept_score)).setText(item.getBkscore()+"");
                // Only positive values get a "+" prefix: 1.234 gives "+1.23%", 0 gives "0.00%",
                // and -0.5 gives "-0.50%".
                String show_str = item.getBkprofit()<=0?String.format("%.2f%%",item.getBkprofit()):String.format("+%.2f%%",item.getBkprofit());
                ((TextView) holder.getView(R.id.concept_profit)).setText("涨跌幅:"+show_str);
                ImageView hotImage = (ImageView) holder.getView(R.id.hot_tag);
                // The first three positions show ranked tags; other rows must hide the tag
                // explicitly, since a recycled view may still show one.
                if(position==0){
                    hotImage.setImageResource(R.drawable.jrj_icon_hot_tag_gray_1);
                    hotImage.setVisibility(View.VISIBLE);
                }else if(position==1){
                    hotImage.setImageResource(R.drawable.jrj_icon_hot_tag_gray_2);
                    hotImage.setVisibility(View.VISIBLE);
                }else if(position==2){
                    hotImage.setImageResource(R.drawable.jrj_icon_hot_tag_gray_3);
                    hotImage.setVisibility(View.VISIBLE);
                }else{
                    hotImage.setVisibility(View.GONE);
                }
            }
            convertView.setTag(holder);
        }else{
            // Same binding as the scored layout, but without the score and without the text label
            // before the change.
            ViewHolder holder = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_zixun_layout_profit_concept_item);
            if(convertView==null)
                convertView = holder.getView();
            if(getItem(position)!=null){
                ConceptRadarResult.DataBean.BklistBean item = getItem(position);
                holder.getView(R.id.item_whole).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                holder.getView(R.id.item_whole).setTag(item);
                holder.getView(R.id.item_whole).setBackgroundColor(Color.parseColor(getBgColor(item.getBkprofit())));
                ((TextView) holder.getView(R.id.concept_name)).setText(item.getBkname());
                String show_str = item.getBkprofit()<=0?String.format("%.2f%%",item.getBkprofit()):String.format("+%.2f%%",item.getBkprofit());
                ((TextView) holder.getView(R.id.concept_profit)).setText(show_str);
                ImageView hotImage = (ImageView) holder.getView(R.id.hot_tag);
                if(position==0){
                    hotImage.setImageResource(R.drawable.jrj_icon_hot_tag_gray_1);
                    hotImage.setVisibility(View.VISIBLE);
                }else if(position==1){
                    hotImage.setImageResource(R.drawable.jrj_icon_hot_tag_gray_2);
                    hotImage.setVisibility(View.VISIBLE);
                }else if(position==2){
                    hotImage.setImageResource(R.drawable.jrj_icon_hot_tag_gray_3);
                    hotImage.setVisibility(View.VISIBLE);
                }else{
                    hotImage.setVisibility(View.GONE);
                }
            }
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only whole-row clicks are handled; any other view id is ignored.
        if(v.getId()== R.id.item_whole){
            // Rows bound without an item, or carrying another tag type, are skipped before the
            // cast below.
            if(v.getTag()==null || !(v.getTag() instanceof ConceptRadarResult.DataBean.BklistBean))
                return;
            // The caller listener does not cancel navigation; the quotation screen opens whether
            // or not a listener is set.
            if(onClickListener!=null)
                onClickListener.onClick(v);
            ConceptRadarResult.DataBean.BklistBean conceptBean = (ConceptRadarResult.DataBean.BklistBean) v.getTag();
            QuotationActivity.launchPlat(context,conceptBean.getBkname(),conceptBean.getBkcode(),21);
        }
    }

    /**
     * Maps the change into fixed buckets: (0,1], (1,2], (2,3] and above 3 use deepening reds, the
     * mirrored negative ranges use deepening greens, and exactly 0 is grey. For example, -2.5 lies
     * in [-3,-2) and gives "#00a760".
     */
    private String getBgColor(double profitValue){
        if(profitValue>0){
            if(profitValue>0 && profitValue<=1)
                return "#ff9887";
            else if(profitValue>1 && profitValue<=2)
                return "#ff7267";
            else if(profitValue>2 && profitValue<=3)
                return "#f85252";
            else
                return "#e42d2d";
        }else if(profitValue<0){
            // Values below -3 fall through to the darkest green, just as values above 3 take the
            // darkest red.
            if(profitValue<0 && profitValue>=-1)
                return "#44d397";
            else if(profitValue<-1 && profitValue>=-2)
                return "#1fbd7a";
            else if(profitValue<-2 && profitValue>=-3)
                return "#00a760";
            else return "#008a50";
        }else{
            // Only an exact zero reaches this branch.
            return "#5a5e64";
        }
    }
}
