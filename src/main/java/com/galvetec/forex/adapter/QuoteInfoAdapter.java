/*
 * Shows a list of symbol quotes, one row per SymbolQuoteInfo, with Chinese and English names and
 * ask and bid prices. Each price's background color reflects its change status. The list is held
 * by reference, so the caller changes it and then calls notifyDataSetChanged to refresh. The row
 * layout is passed in and must contain the four ids that getView looks up.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.tech.galvetec.R;

import java.util.List;

public class QuoteInfoAdapter extends BaseAdapter {
    private Context context;
    private  int resourceId;
    private List<SymbolQuoteInfo> symbolQuoteInfoList;

    public QuoteInfoAdapter(Context context, int resourceId, List<SymbolQuoteInfo> symbolQuoteInfoList){
        this.context = context;
        this.resourceId = resourceId;
        this.symbolQuoteInfoList = symbolQuoteInfoList;
    }

    @Override
    public int getCount() {
        return symbolQuoteInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return symbolQuoteInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new TradeViewHolder();
            convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
            viewHolder.categoryNameText = (TextView) convertView.findViewById(R.id.category_name_text);
            viewHolder.shortNameText = (TextView) convertView.findViewById(R.id.short_name_text);
            viewHolder.downPriceText = (TextView) convertView.findViewById(R.id.down_price_text);
            viewHolder.upPriceText = (TextView) convertView.findViewById(R.id.up_price_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TradeViewHolder) convertView.getTag();
        }
        SymbolQuoteInfo SymbolQuoteInfo = symbolQuoteInfoList.get(position);
        viewHolder.categoryNameText.setText(SymbolQuoteInfo.getSymbol_cn());
        viewHolder.shortNameText.setText(SymbolQuoteInfo.getSymbol_en());
        String upPriceStr;
        String downPriceStr;
        // A zero price is shown as a fixed five-decimal zero whatever the symbol's digits; other
        // prices are formatted with the symbol's digit count. Ask fills the up text and bid fills
        // the down text.
        if (SymbolQuoteInfo.getAsk() == 0){
            upPriceStr = "0.00000";
        }else {
            upPriceStr = Utils.formatterFloat(SymbolQuoteInfo.getAsk(),SymbolQuoteInfo.getDigits());
        }
        if (SymbolQuoteInfo.getBid() == 0){
            downPriceStr = "0.00000";
        }else {
            downPriceStr = Utils.formatterFloat(SymbolQuoteInfo.getBid(),SymbolQuoteInfo.getDigits());
        }
        viewHolder.upPriceText.setText(upPriceStr);
        viewHolder.downPriceText.setText(downPriceStr);
        // Set on every bind, so a reused row never keeps the previous symbol's color.
        setBgColor(viewHolder.downPriceText,SymbolQuoteInfo.getDownPriceStatus());
        setBgColor(viewHolder.upPriceText,SymbolQuoteInfo.getUpPriceStatus());
        return convertView;
    }

    static class TradeViewHolder {
        TextView categoryNameText;// 美黄铜
        TextView shortNameText;// xcuaud
        TextView downPriceText;// 卖价（买入）
        TextView upPriceText;// 买价（卖出）

    }

    /**
     * 涨跌变化将颜色设置textView背景色
     */
    private void setBgColor(TextView textView,int colorType){
        // Status 0 maps to gray, 1 to the red-light drawable and 2 to green. Any other value
        // leaves resourId at 0, and setBackgroundResource(0) removes the background.
        int resourId = 0 ;
        switch (colorType){
            case 0:
                resourId = R.drawable.btn_gray_bg;
                break;
            case 1:
                resourId = R.drawable.btn_redlight_bg;
                break;
            case 2:
                resourId = R.drawable.btn_green_bg;
                break;
        }
        textView.setBackgroundResource(resourId);
    }
}
