/*
 * Shows a titled, collapsible list of up to five ranked stocks, each row with its code, name,
 * price and signed percent change. initView looks up the ContainerWithTitle, sets its title and
 * restores its expanded state from BlocksManager under the key from getBlockkey, and titleClick
 * flips and saves that state. fillRank reuses, adds or removes row views so the container holds
 * exactly one row per item shown. Each row carries a RankHolder tag that onClick reads to open the
 * quotation screen. Subclasses supply the key, title, default expansion and indicator action
 * through the empty protected hooks.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.module.optionalstock.BlocksManager;
import com.quanorio.tougu.module.optionalstock.StockTagUtils;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.view.ContainerWithTitle;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;
import java.util.List;

public class BaseStockSortListView extends BaseSelfView implements ContainerWithTitle.OnRightIndicatorClickListener,ContainerWithTitle.OnTitleClickListener
    ,View.OnClickListener{
    public static final String TAG = "BaseStockSortListView";
    /**
     * 涨幅榜
     */
    public static final int TYPE_ZHANG = 0;
    /**
     * 跌幅榜
     */
    public static final int TYPE_DIE = 1;

    /**
     * 换手榜
     */
    public static final int TYPE_HUAN=2;

    /**
     * 振幅版
     */
    public static final int TYPE_ZHEN=3;

    public static final int TYPE_FIVE_ZHANG=4;

    public static final int TYPE_FIVE_DIE=5;
    /**
     * Set in initView and used by fillRank without a null check, so fillRank must not run before
     * initView.
     */
    public ContainerWithTitle containerWithTitle;
    /**
     * The pattern keeps two decimals and supplies the minus sign itself, which is why fillRank
     * adds only a "+" prefix; -1.234 gives "-1.23".
     */
    DecimalFormat mDf = new DecimalFormat("0.00");

    public BaseStockSortListView(Context context) {
        super(context);
    }

    public BaseStockSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_stock_sort_list;
    }

    @Override
    protected void initView() {
        super.initView();
        containerWithTitle= (ContainerWithTitle) JRJViewUtils.getView(this,R.id.stocklistcontainer);
        if(!StringUtils.isBlank(getTitleName())){
            containerWithTitle.setTitle(getTitleName());
        }
        setDefaultShowHide();
    }
    /**
     * 默认展开收起
     */
    private void setDefaultShowHide() {
        if(containerWithTitle !=null) {
            String blockkey=getBlockkey();
            // With a blank key the saved state is never read and the title and indicator listeners
            // are never registered, so the block cannot be toggled; the base getBlockkey returns
            // an empty string.
            if(StringUtils.isBlank(blockkey)){
                return;
            }
            // getDefaultExpandStatus is passed along as the default for this key.
            boolean isShow=BlocksManager.isShow(blockkey, getDefaultExpandStatus());
            if (isShow) {
                containerWithTitle.showChild();
                containerWithTitle.setTitleLeftDrawlable(R.drawable.jrj_arrow_down);
            } else {
                containerWithTitle.hideChild();
                containerWithTitle.setTitleLeftDrawlable(R.drawable.jrj_right_arrow1);
            }
            containerWithTitle.setOnRightIndicatorClickListener(this);
            containerWithTitle.setOnTitleClickListener(this);
        }
    }

    @Override
    public void click(View v, ContainerWithTitle container) {
        // Both arguments are ignored; the click is forwarded to the onRightIndicatorClick hook.
        onRightIndicatorClick();
    }

    @Override
    public void titleClick(View view) {
        // The tag must hold the ContainerWithTitle to toggle; a view without a tag is ignored, and
        // a tag of any other type would fail the cast.
        if(view.getTag()==null){
            return;
        }
        ContainerWithTitle container= (ContainerWithTitle) view.getTag();
        String blockkey=getBlockkey();
        if(StringUtils.isBlank(blockkey)){
            return;
        }
        // The current state is read from storage rather than from the view, then the opposite is
        // shown and saved, so a closed block opens with the down arrow and its saved flag becomes
        // true.
        boolean isShow=BlocksManager.isShow(blockkey, getDefaultExpandStatus());
        if (!isShow) {
            container.showChild();
            container.setTitleLeftDrawlable(R.drawable.jrj_arrow_down);
        } else {
            container.hideChild();
            container.setTitleLeftDrawlable(R.drawable.jrj_right_arrow1);
        }
        BlocksManager.saveShowType(blockkey, !isShow);
    }

    @Override
    public void onClick(View v) {
        // Rows get this listener in fillRank, and their RankHolder tag supplies the name, code and
        // market of the item last bound to that row.
        if(v.getId()==R.id.layout_root){
            if(v.getTag()==null){
                return;
            }
            RankHolder holder= (RankHolder) v.getTag();
            QuotationActivity.launch(getContext(),holder.rankItem.name,holder.rankItem.code,holder.rankItem.market,"s");
        }
    }
    /**
     * 右侧指示器点击
     */
    protected void onRightIndicatorClick(){
    };
    /**
     * Blank by default, which disables restoring, toggling and saving of the expanded state.
     */
    protected String getBlockkey(){return "";};
    protected String getTitleName(){return "";};
    protected boolean getDefaultExpandStatus(){return false;};
    protected String getTitleRightIndicatorPointName(){return "";};
    protected String getItemClickPoinName(){return "";};
    protected String getTitlePointName(){return "";};
    /**
     * Plain data for one row; rate is printed with two decimals and a "%" sign, and market
     * followed by code is the key for the tag drawable lookup.
     */
    public static class RankItem {
        public String code;
        public String name;
        public float price;
        public float rate;
        public String market;
    }
    /**
     * Cached views of one row, stored as the row's tag so later fillRank calls and onClick can
     * reach them; type is set only when the row is inflated.
     */
    public static class RankHolder {
        public TextView tvName;
        public TextView tvCode;
        public TextView tvPrice;
        public TextView tvRate;

        public RankItem rankItem;
        public int type;
    }
    public void fillRank(List<RankItem> datas, int type) {
        // At most five items are shown, so items past the fifth are ignored, and an empty list
        // leaves size at 0 so every existing row is removed below.
        int size = datas.size() > 5 ? 5 : datas.size();

        int viewCount = containerWithTitle.getChildViewCount();

        for (int i = 0; i < size; i++) {
            RankHolder holder = null;
            // Existing rows are reused by index and only missing ones are inflated; with 2
            // existing rows and 4 items, rows 0 and 1 are rebound and two new rows are appended.
            if(viewCount==0 || (i>=viewCount)) {
                holder = new RankHolder();
                View view = LayoutInflater.from(getContext()).inflate(R.layout.jrj_hangqinglistitem, null);
                holder.tvCode = (TextView) view.findViewById(R.id.mystock_tv_code);
                holder.tvName = (TextView) view.findViewById(R.id.mystock_tv_name);
                holder.tvPrice = (TextView) view.findViewById(R.id.mystock_tv_newprice);
                holder.tvRate = (TextView) view.findViewById(R.id.mystock_tv_pl);
                holder.type = type;
                view.setTag(holder);
                view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                containerWithTitle.addChildView(view);
            }else{
                holder = (RankHolder) containerWithTitle.getChildViewAt(i).getTag();
            }
            RankItem item = datas.get(i);
            holder.rankItem=item;
            holder.tvCode.setText(item.code);
            // The drawable is cleared when no tag exists, because a reused row may still show the
            // previous item's tag.
            if(StockTagUtils.getStockTagDrawable(item.market+item.code)!=null){
                holder.tvCode.setCompoundDrawablesWithIntrinsicBounds(StockTagUtils.getStockTagDrawable(item.market+item.code),null,null,null);
            }else{
                holder.tvCode.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
            holder.tvName.setText(item.name);
            holder.tvPrice.setText(String.format("%.2f", item.price));
            holder.tvRate.setTextColor(AppInfo.getUpDownColor(item.rate));
            // Zero counts as non-negative, so it shows as "+0.00%"; 2.5 shows "+2.50%" and -0.8
            // shows "-0.80%".
            if (item.rate < 0) {
                holder.tvRate.setText(mDf.format(item.rate) + "%");
            } else {
                holder.tvRate.setText("+" + mDf.format(item.rate) + "%");
            }
        }
        // Extra rows are removed from the highest index down, so the lower indexes stay valid;
        // with 5 rows and 3 items, index 4 is removed and then index 3.
        if(size<viewCount){//移除多余view
            for(int i=viewCount-1;i>=size;i--){
                containerWithTitle.removeChildView(i);
            }
        }
        containerWithTitle.postInvalidate();
    }

    /**
     * Returns -1, which matches none of the TYPE constants, unless overridden.
     */
    public int getType(){return -1;}
}
