/*
 * Shows a ranked list of hot concept sectors, each row with the sector's percentage change, a news
 * headline, the stock contributing most with its change, and a timestamp. setData fills or extends
 * the inherited mList and refreshes, and getView binds one row and tags three clickable areas with
 * that row's bean. onClick reads the tag back, first tells the optional outside listener, then
 * opens the sector quote, the news page or the stock quote depending on which area was tapped.
 * bizType, set before rows bind, picks the divider style.
 */
package com.quanorio.tougu.module.zixun.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.jsonbean.ConceptRadarResult;
import com.quanorio.tougu.module.zixun.utils.Utils;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

public class HotConceptLVAdapter extends MyBaseAdapter<ConceptRadarResult.DataBean.HotNewsListBean> implements View
        .OnClickListener {

    /**
     * 0 selects a thin grey line as the row divider; any other value selects a 10dp light block.
     */
    private int bizType = 0;
    private Resources mResources;
    /**
     * Optional outside listener, called with the tapped view before the adapter's own navigation;
     * it cannot stop that navigation.
     */
    private View.OnClickListener onClickListener;

    /**
     * Passed along with the URL when a headline opens the news page.
     */
    public static final String HOT_STOCK_CONCEPT = "hot_stock_concept";

    public HotConceptLVAdapter(Context _context, List<ConceptRadarResult.DataBean.HotNewsListBean> _List) {
        super(_context, _List);

        mResources = _context.getResources();
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCustomClickListener(View.OnClickListener _onClickListener) {
        this.onClickListener = _onClickListener;
    }

    public void setData(List<ConceptRadarResult.DataBean.HotNewsListBean> _List, IBasePresenter.REQUEST_TYPE
            _request_type) {
        // Any request other than LOAD_MORE replaces the rows and LOAD_MORE appends, so a null or
        // empty refresh leaves the list empty.
        if (IBasePresenter.REQUEST_TYPE.LOAD_MORE != _request_type) {
            mList.clear();
        }

        if (!NullCheckUtil.isNullOrEmpty(_List)) {
            mList.addAll(_List);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // On the first bind the holder builds the row and its root becomes the returned view;
        // recycled rows keep using convertView.
        ViewHolder holder = ViewHolder.getInstance(context, convertView, parent, R.layout
                .jrj_zixun_layout_hot_concept_item);

        //第一次加载
        if (convertView == null) {
            view = holder.getView();

        }

        if (getItem(position) != null) {
            ConceptRadarResult.DataBean.HotNewsListBean bean = getItem
                    (position);
            TextView conceptName = holder.getView(R.id.concept_name);
            TextView conceptValue = holder.getView(R.id.concept_value);
            TextView title = holder.getView(R.id.title);
            TextView summary = holder.getView(R.id.summary);
            TextView date = holder.getView(R.id.date);
            View divider = holder.getView(R.id.divider);
            ImageView hotTag = holder.getView(R.id.hot_tag);

            conceptName.setText(bean.getBkname());
            // Non-positive values carry no extra sign: -1.234 gives "-1.23%" and 0 gives "0.00%",
            // while 2.5 gives "+2.50%".
            conceptValue.setText(bean.getBkprofit() <= 0 ? String.format("%.2f%%", bean.getBkprofit()) : String
                    .format("+%.2f%%", bean.getBkprofit()));
            conceptValue.setTextColor(mResources.getColor(Utils.getColorByValue(bean.getBkprofit())));
            title.setText(bean.getNewTitle());
            String profileStr = bean.getStockProfit() <= 0 ? String.format("%.2f%%", bean
                    .getStockProfit()) : String.format("+%.2f%%", bean.getStockProfit());
            String text = "贡献最大: " + bean.getStockName() + "  " + profileStr;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // Colors only the percentage part, found by its first occurrence in text: for stock
            // ABC at 3.1 the text is "贡献最大: ABC  +3.10%" and the span covers "+3.10%".
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mResources.getColor(Utils.getColorByValue(bean
                    .getStockProfit()))), text.indexOf(profileStr), text.indexOf(profileStr) + profileStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            summary.setText(spannableStringBuilder);
            date.setText(DateUtils.getNewsUniteTimeFormat(bean.getShowTimeStamp()));
            if (bizType == 0) {
                divider.setBackgroundColor(mResources.getColor(R.color.jrj_color_e6e6e6));
                divider.getLayoutParams().height = Function.dip2px(context, 0.5f);

            } else {
                divider.setBackgroundColor(mResources.getColor(R.color.jrj_color_f6f6f6));
                divider.getLayoutParams().height = Function.dip2px(context, 10);
            }
            // The first three positions get ranked hot tags; every other row hides the tag so a
            // recycled view drops a stale one.
            if (position == 0) {
                hotTag.setImageResource(R.drawable.jrj_icon_hot_tag_1);
                hotTag.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                hotTag.setImageResource(R.drawable.jrj_icon_hot_tag_2);
                hotTag.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                hotTag.setImageResource(R.drawable.jrj_icon_hot_tag_3);
                hotTag.setVisibility(View.VISIBLE);
            } else {
                hotTag.setVisibility(View.GONE);
            }


            // INVISIBLE rather than GONE hides the last row's divider while keeping its height.
            if (position == getCount() - 1) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // Each clickable area carries the bean as its tag, which onClick needs to know which
            // row was tapped.
            holder.getView(R.id.concept_panel).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            holder.getView(R.id.concept_panel).setTag(bean);

            title.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            title.setTag(bean);

            summary.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            summary.setTag(bean);
        }
        // Storing the holder on every bind keeps it with this view when it comes back as
        // convertView.
        view.setTag(holder);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without a bean are ignored, and the outside listener is not called for
        // them.
        if (v.getTag() == null) return;

        ConceptRadarResult.DataBean.HotNewsListBean bean = (ConceptRadarResult.DataBean.HotNewsListBean) v.getTag();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        int id = v.getId();
        if (id == R.id.concept_panel) {
            QuotationActivity.launchPlat(context, bean.getBkname(), bean.getBkcode(), 21);
        } else if (id == R.id.title) {
            // A headline without a URL does nothing; otherwise the news page also gets the sector
            // name, code, formatted change and a resolved color value rather than a resource id.
            if (TextUtils.isEmpty(bean.getUrl())) return;
            String conceptValue = bean.getBkprofit() <= 0 ? String.format("%.2f%%", bean.getBkprofit()) : String
                    .format("+%.2f%%", bean.getBkprofit());
            int colorRes = mResources.getColor(Utils.getColorByValue(bean.getBkprofit()));
            NewsWebViewActivity.gotoWebViewActivity(context, "资讯详情", bean
                    .getUrl(), HOT_STOCK_CONCEPT, bean.getBkname(), bean.getBkcode(), conceptValue, colorRes,
                    false);
        } else if (id == R.id.summary) {
            QuotationActivity.launch(context, bean.getStockName(), bean.getStockCode(), "", "stock");
        }

    }
}
