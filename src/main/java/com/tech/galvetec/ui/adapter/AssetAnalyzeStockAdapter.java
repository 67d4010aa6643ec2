/*
 * Lists stock profit-and-loss rows, each with a rank icon, a name, a code and a bar. setDataList
 * copies the given list and triggers a redraw. getView then reads each entry and scales its bar
 * against the absolute profit of the first entry, using one colour pair for gains and another for
 * everything else. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.AssetAnalyzeDataBean;
import com.tech.galvetec.ui.widiget.TextRoundCornerProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产分析 持仓股票盈亏排名
 */

public class AssetAnalyzeStockAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * There is one icon per rank, indexed by row position, so only positions 0 to 4 have an icon
     * and the list may hold at most five entries.
     */
    private int[] rankingIcon = new int[]{R.drawable.asset_analyze_ranking_one, R.drawable.asset_analyze_ranking_two,
            R.drawable.asset_analyze_ranking_three, R.drawable.asset_analyze_ranking_four, R.drawable.asset_analyze_ranking_five};
    /**
     * Null until setDataList or getDataList runs; getCount treats null as an empty list.
     */
    private List<AssetAnalyzeDataBean.DataBean.StockProLossBean> dataList;

    public AssetAnalyzeStockAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against parent without attaching, so the root's layout params are built for
            // the list.
            convertView = mLayoutInflater.inflate(R.layout.asset_analyze_stock_iteam, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AssetAnalyzeDataBean.DataBean.StockProLossBean stockProLossBean = (AssetAnalyzeDataBean.DataBean.StockProLossBean) getItem(position);

        viewHolder.imageAssetAnalyzeStockIteamIcon.setImageResource(rankingIcon[position]);
        viewHolder.textAssetAnalyzeStockIteamName.setText(stockProLossBean.stock_name);
        viewHolder.textAssetAnalyzeStockIteamCode.setText(stockProLossBean.stock_code);
        // Concatenating with an empty string turns profit into the bar's label text.
        viewHolder.progressBarAssetAnalyzeStockIteam.setProgressText("" + stockProLossBean.profit);

        // A profit of zero takes the else branch and gets the same colours as a loss.
        if (stockProLossBean.profit > 0) {
            viewHolder.progressBarAssetAnalyzeStockIteam.setProgressColor(context.getResources().getColor(R.color.asset_analyze_color_fdeef1));
            viewHolder.progressBarAssetAnalyzeStockIteam.setTextProgressColor(context.getResources().getColor(R.color.asset_analyze_color_ce453f));
        } else {
            viewHolder.progressBarAssetAnalyzeStockIteam.setProgressColor(context.getResources().getColor(R.color.asset_analyze_color_eff6fe));
            viewHolder.progressBarAssetAnalyzeStockIteam.setTextProgressColor(context.getResources().getColor(R.color.asset_analyze_color_5084bf));
        }
        // Bar length is relative to the first entry. If the first profit is -800 and this row's is
        // 200, max is 800 and progress is 200, a quarter of the bar. If a later row's absolute
        // profit is larger than the first one's, its progress exceeds max.
        viewHolder.progressBarAssetAnalyzeStockIteam.setMax(Math.abs(dataList.get(0).profit));
        viewHolder.progressBarAssetAnalyzeStockIteam.setProgress(Math.abs( stockProLossBean.profit));

        return convertView;
    }

    public void setDataList(List<AssetAnalyzeDataBean.DataBean.StockProLossBean> list) {
        // A new list is built on each call, so old rows are replaced rather than appended, and
        // later changes to the caller's list don't reach the adapter.
        dataList = new ArrayList<>();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<AssetAnalyzeDataBean.DataBean.StockProLossBean> getDataList() {
        // Creates an empty list on first use, so callers never receive null.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    static class ViewHolder {
        @Bind(R.id.image_asset_analyze_stock_iteam_icon)
        ImageView imageAssetAnalyzeStockIteamIcon;
        @Bind(R.id.text_asset_analyze_stock_iteam_name)
        TextView textAssetAnalyzeStockIteamName;
        @Bind(R.id.text_asset_analyze_stock_iteam_code)
        TextView textAssetAnalyzeStockIteamCode;
        @Bind(R.id.progressBar_asset_analyze_stock_iteam)
        TextRoundCornerProgressBar progressBarAssetAnalyzeStockIteam;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
