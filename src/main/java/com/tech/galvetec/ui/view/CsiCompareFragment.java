package com.tech.galvetec.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.UserDetailZsData;
import com.tech.galvetec.tools.GalveTecTools;

/**
 * @ClassName: CsiCompareFragment
 * @Description: 投资数据比较
 */
public class CsiCompareFragment extends BaseFragment {

    /**
     * Three rows (month, year, trade) by three columns (hushen, assets, rate). Each pair of lines
     * in initData fills one cell's text and its color.
     */
    private TextView hushenMonthTextView, assetsMonthTextView, rateMonthTextView;
    private TextView hushenYearTextView, assetsYearTextView, rateYearTextView;
    private TextView hushenTradeTextView, assetsTradeTextView, rateTradeTextView;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_csi_compare;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View parentView) {
        hushenMonthTextView = (TextView) parentView.findViewById(R.id.text_csi_compare_month_hushen);
        assetsMonthTextView = (TextView) parentView.findViewById(R.id.text_csi_compare_month_assets);
        rateMonthTextView = (TextView) parentView.findViewById(R.id.text_csi_compare_month_rate);

        hushenYearTextView = (TextView) parentView.findViewById(R.id.text_csi_compare_year_hushen);
        assetsYearTextView = (TextView) parentView.findViewById(R.id.text_csi_compare_year_assets);
        rateYearTextView = (TextView) parentView.findViewById(R.id.text_csi_compare_year_rate);

        hushenTradeTextView = (TextView) parentView.findViewById(R.id.text_csi_compare_trade_hushen);
        assetsTradeTextView = (TextView) parentView.findViewById(R.id.text_csi_compare_trade_assets);
        rateTradeTextView = (TextView) parentView.findViewById(R.id.text_csi_compare_trade_rate);
    }

    /**
     * Call this only after initView, because every field is assigned there; an earlier call throws
     * a NullPointerException. Each cell is colored by getStockValueColor of the same string it
     * shows, so a cell's text and color must come from the same field.
     */
    public void initData(UserDetailZsData userDetailZsData) {
        hushenMonthTextView.setText(userDetailZsData.lastmonthup300);
        assetsMonthTextView.setText(userDetailZsData.lastmonthup);
        rateMonthTextView.setText(userDetailZsData.month_differ);

        hushenYearTextView.setText(userDetailZsData.lastyearup300);
        assetsYearTextView.setText(userDetailZsData.lastyearup);
        rateYearTextView.setText(userDetailZsData.year_differ);

        hushenTradeTextView.setText(userDetailZsData.zongup300);
        assetsTradeTextView.setText(userDetailZsData.zongup);
        rateTradeTextView.setText(userDetailZsData.zong_differ);

        // Colors are resolved through the application context, so this does not depend on the
        // fragment being attached to an activity the way getResources() on the fragment does.
        Context context = MyApplication.mContext;
        hushenMonthTextView.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(userDetailZsData.lastmonthup300)));
        assetsMonthTextView.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(userDetailZsData.lastmonthup)));
        rateMonthTextView.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(userDetailZsData.month_differ)));

        hushenYearTextView.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(userDetailZsData.lastyearup300)));
        assetsYearTextView.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(userDetailZsData.lastyearup)));
        rateYearTextView.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(userDetailZsData.year_differ)));

        hushenTradeTextView.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(userDetailZsData.zongup300)));
        assetsTradeTextView.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(userDetailZsData.zongup)));
        rateTradeTextView.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(userDetailZsData.zong_differ)));
    }

    @Override
    protected void initListener() {

    }


}
