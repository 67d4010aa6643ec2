/*
 * Shows the institutional rating part of the stock F10 page: a summary text and a table with a
 * header row and one row per rating. initExtView finds the summary TextView and the row container,
 * and updateF10View fills both from an InstitutionalRatingBean. Any other object goes straight to
 * the base class. Each rating's text color comes from getLevelColor, which recognizes four rating
 * words.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.module.quotation.jsonbean.StockF10Result;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

public class F10LevelView extends F10BaseitemView{
    public F10LevelView(Context context) {
        super(context);
    }

    public F10LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    TextView leveldes;	//评级内容
    LinearLayout levelContent;	//评级列表
    View levelTitle;	//评级列表title
    /**
     * Column headings: institution name, rating and date. Their order matches the columns
     * leveltv1, leveltv2 and leveltv3 used for every row.
     */
    public static final String[] Titles = new String[]{"机构名称","评级","日期"};


    @Override
    protected String getIndicatorPointStr() {
        return "click_ggxqy_jgpjgd";
    }

    @Override
    protected String getContentPointStr() {
        return "click_ggxqy_jgpjnr";
    }

    @Override
    public void initExtView() {
        super.initExtView();
        leveldes = (TextView) JRJViewUtils.getView(this,R.id.leveldes);
        levelContent = (LinearLayout) JRJViewUtils.getView(this,R.id.levelContent);
    }

    @Override
    public void updateF10View(Object obj) {
        if (obj != null && obj instanceof StockF10Result.StockF10Bean.InstitutionalRatingBean) {
            StockF10Result.StockF10Bean.InstitutionalRatingBean bean = (StockF10Result.StockF10Bean.InstitutionalRatingBean) obj;
            if (StringUtils.isBlank(bean.getUrl())) {
                super.updateF10View(null);
            } else {
                super.updateF10View(bean.getUrl());
            }

            // A blank summary shows "--". Any other summary is parsed as HTML, so markup in it is
            // rendered rather than shown as text.
            if (StringUtils.isBlank(bean.getInfo())) {
                leveldes.setText("--");
            } else {
                leveldes.setText(Html.fromHtml(bean.getInfo()));
            }
            // The table is rebuilt only when ratings are present. A null or empty list leaves the
            // rows from the previous update on screen.
            if (bean.getRatingDetailList() != null && bean.getRatingDetailList().size() > 0) {
                //remove all views
                levelContent.removeAllViews();
                //add titles
                View title = LayoutInflater.from(getContext()).inflate(R.layout.jrj_layout_stock_f10_level_item,null);
                // The header row uses the same item layout as the data rows. Only this background
                // and the heading texts tell it apart.
                title.setBackgroundColor(0xBFF9F9F9);
                TextView level1 = (TextView) JRJViewUtils.getView(title, R.id.leveltv1);
                TextView level2 = (TextView) JRJViewUtils.getView(title, R.id.leveltv2);
                TextView level3 = (TextView) JRJViewUtils.getView(title, R.id.leveltv3);
                level1.setText(Titles[0]);
                level2.setText(Titles[1]);
                level3.setText(Titles[2]);
                levelContent.addView(title);

                for (StockF10Result.StockF10Bean.InstitutionalRatingBean.RatingDetailListBean ratingDetailListBean : bean.getRatingDetailList()) {
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.jrj_layout_stock_f10_level_item, null);
                    // Data rows set all three columns to #333333. The rating column is then
                    // recolored below according to its value.
                    TextView leveltv1 = (TextView) JRJViewUtils.getView(v, R.id.leveltv1); leveltv1.setTextColor(Color.parseColor("#333333"));
                    TextView leveltv2 = (TextView) JRJViewUtils.getView(v, R.id.leveltv2); leveltv2.setTextColor(Color.parseColor("#333333"));
                    TextView leveltv3 = (TextView) JRJViewUtils.getView(v, R.id.leveltv3); leveltv3.setTextColor(Color.parseColor("#333333"));
                    leveltv1.setText(ratingDetailListBean.getOrgName());
                    leveltv2.setText(ratingDetailListBean.getInvestRating());
                    leveltv2.setTextColor(getLevelColor(ratingDetailListBean.getInvestRating()));
                    leveltv3.setText(ratingDetailListBean.getDeclareDate());
                    levelContent.addView(v);
                }
            }
        } else {
            super.updateF10View(obj);
        }
    }

    /**
     * Maps a rating word to an ARGB color: buy, sell, increase holdings and reduce holdings each
     * get their own color. A blank rating or any other word gets 0xFF333333, the same as the other
     * columns.
     */
    private int getLevelColor(String investRating) {
        if(!StringUtils.isBlank(investRating)) {
            if("买入".equals(investRating)) {
                return 0xFFFF4040;
            } else if("卖出".equals(investRating)) {
                return 0xFF26BE6A;
            } else if("增持".equals(investRating)) {
                return 0xFFFF7916;
            } else if("减持".equals(investRating)) {
                return 0xFF2E7CD7;
            } else {
                return 0xFF333333;
            }
        }
        return 0xFF333333;
    }

    @Override
    public int getExtResId() {
        return R.layout.jrj_layout_stock_f10_level;
    }

    @Override
    public CharSequence getTitleText() {
        return "机构评级";
    }
}
