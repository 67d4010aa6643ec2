/*
 * Fills a company profile panel with name, region, industry and main business, followed by a table
 * of senior executives. initExtView caches the four text views and the table container.
 * updateF10View takes a CompanyProfileBean and forwards its URL, or null when blank, to the base
 * class. It sets the four texts, then rebuilds the table as a header row followed by one row per
 * executive, each row inflated from the same four-column layout. Input of any other type is handed
 * to the base class unchanged.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.module.quotation.jsonbean.StockF10Result;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

/**
 * @类描述: 公司概况
 */
public class F10CompanyInfoView extends F10BaseitemView {

    TextView   tv_companyname;
    TextView   tv_belongarea;
    TextView   tv_beongindustry;
    TextView   tv_majorbusiness;
    /**
     * Header labels in column order tv_1 to tv_4: name, position, education and shareholding.
     */
    public static final String[] Titles = new String[]{"姓名", "职位", "学历", "持股"};
    /**
     * Holds the executives table. Its rows are removed and rebuilt on each update that carries
     * executives.
     */
    LinearLayout managersContent;

    public F10CompanyInfoView(Context context) {
        super(context);
    }

    public F10CompanyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getTitleText() {
        return "公司概况";
    }

    @Override
    protected String getContentPointStr() {
        return "click_ggxqy_gsgkgd";
    }

    @Override
    protected String getIndicatorPointStr() {
        return "click_ggxqy_gsgknr";
    }

    @Override
    public int getExtResId() {
        return R.layout.jrj_layout_stock_f10_company_info;
    }

    @Override
    public void initExtView() {
        super.initExtView();
        tv_companyname = (TextView) JRJViewUtils.getView(this, R.id.tv_companyname);
        tv_belongarea = (TextView) JRJViewUtils.getView(this, R.id.tv_belongarea);
        tv_beongindustry = (TextView) JRJViewUtils.getView(this, R.id.tv_beongindustry);
        tv_majorbusiness = (TextView) JRJViewUtils.getView(this, R.id.tv_majorbusiness);
        managersContent = (LinearLayout) JRJViewUtils.getView(this, R.id.managersContent);
    }

    @Override
    public void updateF10View(Object data) {

        if (data != null && data instanceof StockF10Result.StockF10Bean.CompanyProfileBean) {
            StockF10Result.StockF10Bean.CompanyProfileBean companyProfileBean = (StockF10Result.StockF10Bean.CompanyProfileBean) data;
            // A blank URL is forwarded as null rather than as the blank string.
            if (StringUtils.isBlank(companyProfileBean.getUrl())) {
                super.updateF10View(null);
            } else {
                super.updateF10View(companyProfileBean.getUrl());
            }
            // These four texts are set on every profile update, whether or not executives are
            // present.
            tv_companyname.setText(companyProfileBean.getCompanyName());
            tv_belongarea.setText(companyProfileBean.getArea());
            tv_beongindustry.setText(companyProfileBean.getIndustry());
            tv_majorbusiness.setText(companyProfileBean.getPriBiz());
            // 获取管理层
            if (companyProfileBean.getSeniorExecutive() != null && companyProfileBean.getSeniorExecutive().size() > 0) {
                // Clearing first keeps repeated updates from stacking rows. When the executive
                // list is null or empty this branch is skipped, so the previous table stays.
                managersContent.removeAllViews();
                // Inflated without a parent and attached afterwards through addView.
                View titleView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_layout_stock_f10_company_info_managers, null);
                // The header row alone gets a light grey background with partial alpha, so it
                // stands apart from the data rows.
                titleView.setBackgroundColor(0xBFF9F9F9);
                TextView tv_name = (TextView) JRJViewUtils.getView(titleView, R.id.tv_1);
                TextView tv_position = (TextView) JRJViewUtils.getView(titleView, R.id.tv_2);
                TextView tv_qual = (TextView) JRJViewUtils.getView(titleView, R.id.tv_3);
                TextView tv_sharehold = (TextView) JRJViewUtils.getView(titleView, R.id.tv_4);
                tv_name.setText(Titles[0]);
                tv_position.setText(Titles[1]);
                tv_qual.setText(Titles[2]);
                tv_sharehold.setText(Titles[3]);
                managersContent.addView(titleView);
                // One row per executive, in list order. The local TextView variables are
                // reassigned to each new row's views.
                for (StockF10Result.StockF10Bean.CompanyProfileBean.SeniorExecutiveBean seniorExecutiveBean : companyProfileBean.getSeniorExecutive()) {
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_layout_stock_f10_company_info_managers, null);
                    tv_name = (TextView) JRJViewUtils.getView(contentView, R.id.tv_1);
                    // Data rows switch their text to dark grey. The header keeps the layout's
                    // default colour.
                    tv_name.setTextColor(Color.parseColor("#333333"));
                    tv_position = (TextView) JRJViewUtils.getView(contentView, R.id.tv_2);
                    tv_position.setTextColor(Color.parseColor("#333333"));
                    tv_qual = (TextView) JRJViewUtils.getView(contentView, R.id.tv_3);
                    tv_qual.setTextColor(Color.parseColor("#333333"));
                    tv_sharehold = (TextView) JRJViewUtils.getView(contentView, R.id.tv_4);
                    tv_sharehold.setTextColor(Color.parseColor("#333333"));
                    tv_name.setText(seniorExecutiveBean.getName());
                    tv_position.setText(seniorExecutiveBean.getPosition());
                    tv_qual.setText(seniorExecutiveBean.getQualification());
                    // Only a positive holding is formatted and given the 股 suffix. Zero or a
                    // negative value shows "--".
                    if (seniorExecutiveBean.getShareHolding() > 0) {
                        tv_sharehold.setText(CommonUtils.doubleToStringAmount(seniorExecutiveBean.getShareHolding()) + "股");
                    } else {
                        tv_sharehold.setText("--");
                    }
                    managersContent.addView(contentView);
                }
            }
        } else {
            // Unlike the business view, unmatched input is passed through as-is instead of being
            // replaced by null.
            super.updateF10View(data);
        }
    }
}
