/*
 * Shows a stock's concept themes as a tag cloud in a standard F10 section titled "概念解读".
 * updateF10View accepts only a ConceptComptBean. It passes the bean's URL to the base class, which
 * switches between the no-data text and the content and stores the URL for clicks. It then
 * rebuilds the tags with one fixed style. f10TagViews is assigned in initExtView, which the base
 * constructor calls. Because the field has no initializer, that assignment survives the subclass
 * constructor.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.module.quotation.jsonbean.StockF10Result;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.tags.OnTagClickListener;
import com.quanorio.tougu.views.tags.Tag;
import com.quanorio.tougu.views.tags.TagView;
import com.renroren.jrjsdkdemo.R;

/**
 * 股票F10概念解读
 */
public class F10AnalizeTags extends F10BaseitemView {
    TagView f10TagViews;

    @Override
    public int getExtResId() {
        // The base class inflates this layout into its content frame.
        return R.layout.jrj_layout_stock_f10_tags;
    }

    @Override
    public void initExtView() {
        super.initExtView();
        f10TagViews = (TagView) JRJViewUtils.getView(this, R.id.f10TagViews);
    }

    @Override
    public void updateF10View(Object baseItem) {
        // Any argument other than a ConceptComptBean, including null, changes nothing while the
        // tag view exists.
        if (f10TagViews != null) {
            if (baseItem != null && baseItem instanceof StockF10Result.StockF10Bean.ConceptComptBean) {
                final StockF10Result.StockF10Bean.ConceptComptBean bean = (StockF10Result.StockF10Bean.ConceptComptBean) baseItem;
                // A blank URL is passed as null, so the base shows the no-data text and hides the
                // content even if tags are added below.
                if (StringUtils.isBlank(bean.getUrl())) {
                    super.updateF10View(null);
                } else {
                    super.updateF10View(bean.getUrl());
                }
                // Old tags are removed only when a new, non-empty theme list arrives; an empty or
                // null list leaves the earlier tags in place.
                if (bean.getConceptTheme() != null && bean.getConceptTheme().size() > 0) {
                    f10TagViews.removeAllTags();
                    f10TagViews.setOnTagClickListener(new OnTagClickListener() {
                        @Override
                        public void onTagClick(int position, Tag tag) {
                            StringUtils.isBlank(bean.getUrl());
                        }
                    });
                    // Each theme becomes one non-deletable tag with a white fill, a 1px blue
                    // border, 12sp blue text and 8f corner radius.
                    for (StockF10Result.StockF10Bean.ConceptComptBean.ConceptThemeBean name : bean.getConceptTheme()) {
                        Tag tag = new Tag(name.getConceptTheme());
                        tag.isDeletable = false;
                        tag.layoutColor = getResources().getColor(R.color.jrj_white);
                        tag.layoutBorderColor = Color.parseColor("#9AB6E2");
                        tag.layoutBorderSize = 1f;
                        tag.layoutColorPress = Color.parseColor("#9AB6E2");
                        tag.tagTextColor = Color.parseColor("#2E7CD7");
                        tag.tagTextSize = 12f;
                        tag.radius = 8f;
                        f10TagViews.addTag(tag);
                    }
                }
            }
        } else {
            super.updateF10View(null);
        }
    }


    public F10AnalizeTags(Context context) {
        super(context);
    }

    public F10AnalizeTags(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getTitleText() {
        return "概念解读";
    }

    /**
     * Replaces the base's empty defaults.
     */
    @Override
    protected String getContentPointStr() {
        return "click_ggxqy_gnnr";
    }

    @Override
    protected String getIndicatorPointStr() {
        return "click_ggxqy_gngd";
    }
}
