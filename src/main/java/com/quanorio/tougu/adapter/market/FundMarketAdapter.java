/*
 * Lays out the fund market list as one top row holding two index summaries, followed by four
 * sections: open-end, ETF, LOF and closed-end funds. Each section is a header row plus its fund
 * rows. The four FundDataList objects are chained through preList, so each section's last position
 * is its own size added to the total of the sections before it. getView and getItemViewType use
 * those boundaries to choose the top, tab or item holder and to turn a list position into an index
 * within a section. updateListView replaces all four lists from a RankList and updateTopView fills
 * the two summaries, and both then refresh the list.
 */
package com.quanorio.tougu.adapter.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanorio.tougu.adapter.market.viewholder.FundTopViewHolder;
import com.quanorio.tougu.adapter.market.viewholder.ItemViewHolder;
import com.quanorio.tougu.adapter.market.viewholder.TabViewHolder;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.utils.next.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 基金主市场ListView适配器,
 *
 */
public class FundMarketAdapter extends BaseAdapter {


    /**
     * Each list points to the one shown before it, so the construction order here fixes the order
     * of the sections on screen.
     */
    private FundDataList openFund = new FundDataList(null, "开放式基金", "fund_open");
    private FundDataList etfFund = new FundDataList(openFund, "ETF", "fund_etf");
    private FundDataList lofFund = new FundDataList(etfFund, "LOF", "fund_lof");
    private FundDataList closeFund = new FundDataList(lofFund, "封闭式基金", "fund_close");

    private TopViewData topViewDataLeft = new TopViewData();
    private TopViewData topViewDataRight = new TopViewData();

    private Context context;
    /**
     * Two-decimal format used for the top summaries' change amount and percentage; because it is
     * public, holders given this adapter can reach it too.
     */
    public DecimalFormat mDf = new DecimalFormat("0.00");
    public DecimalFormat mDf3 = new DecimalFormat("0.000");

    public FundMarketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts the top row plus each section's size, and each size already includes its header.
        // Example: with 3 open, 2 ETF, 0 LOF and 1 closed-end fund, the count is 1 + 4 + 3 + 1 + 2
        // = 11.
        return closeFund.getSize() + 1 + openFund.getSize() + etfFund.getSize() + lofFund.getSize();
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item objects; getView reads the section lists directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the recycled view carries a holder of another kind, a new top holder is built
        // instead of reusing it.
        if (position == 0) {
            FundTopViewHolder topViewHolder = null;
            if (convertView == null) {
                topViewHolder = new FundTopViewHolder(context);
            } else {
                Object tag = convertView.getTag();
                if (tag instanceof FundTopViewHolder) {
                    topViewHolder = (FundTopViewHolder) tag;
                } else
                    topViewHolder = new FundTopViewHolder(context);
            }
            if (topViewHolder != null)
                topViewHolder.setData(topViewDataLeft, topViewDataRight);
            convertView = topViewHolder.getLayout();
        }
        // Section ranges come from the chained last positions. Example: 3 open funds give a last
        // position of 4, so position 1 is the open header and positions 2 to 4 map to indices 0 to
        // 2 through position - 2.
        if (0 < position && position <= openFund.getLastPosition()) {
            if (position == 1) {//设置开放基金头部
                convertView = setTabViewHolder(openFund, convertView);
            } else {//普通的开放式基金item
                // The last argument is passed through to ItemViewHolder.setData and differs for
                // each section.
                convertView = setItemViewHolder(openFund.fundList.get(position - 2), convertView, 5);
            }
        } else if (openFund.getLastPosition() < position && position <= etfFund.getLastPosition()) {
            if (position == openFund.getLastPosition() + 1) {//设置ETF基金头部
                convertView = setTabViewHolder(etfFund, convertView);
            } else {//普通的ETF基金
                // Subtracting 2 and the previous section's last position skips the top row, the
                // earlier sections and this header. Example: with the open section ending at 4 and
                // 2 ETF funds, the ETF header is at 5 and positions 6 and 7 map to indices 0 and
                // 1.
                convertView = setItemViewHolder(etfFund.fundList.get(position - 2 - openFund.getLastPosition()), convertView, 6);
            }
        } else if (etfFund.getLastPosition() < position && position <= lofFund.getLastPosition()) {
            if (position == etfFund.getLastPosition() + 1) {//设置LOF基金头部
                convertView = setTabViewHolder(lofFund, convertView);
            } else {//普通的LOF基金
                convertView = setItemViewHolder(lofFund.fundList.get(position - 2 - etfFund.getLastPosition()), convertView, 7);
            }
        } else if (lofFund.getLastPosition() < position && position <= closeFund.getLastPosition()) {
            if (position == lofFund.getLastPosition() + 1) {//设置封闭基金头部
                convertView = setTabViewHolder(closeFund, convertView);
            } else {//普通的封闭式基金
                convertView = setItemViewHolder(closeFund.fundList.get(position - 2 - lofFund.getLastPosition()), convertView, 4);
            }
        }

        return convertView;
    }

    /**
     * 设置基金头部
     */
    public View setTabViewHolder(FundDataList fundList, View convertView) {
        // Reuses the recycled view's holder only when its tag is a TabViewHolder; any exception
        // while binding yields an empty placeholder view.
        try {
            TabViewHolder tabViewHolder = null;
            if (convertView == null)
                tabViewHolder = new TabViewHolder(context, this);
            else {
                Object tag = convertView.getTag();
                if (tag == null || !(tag instanceof TabViewHolder)) {
                    tabViewHolder = new TabViewHolder(context, this);
                } else {
                    tabViewHolder = (TabViewHolder) tag;
                }
            }
            tabViewHolder.setData(fundList);
            View layout = tabViewHolder.getLayout();
            // Stores the holder as the layout's tag so that this row can find it again when it is
            // recycled.
            layout.setTag(tabViewHolder);
            return layout;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new View(context);//有异常默认返回一个空的view
    }

    /**
     * 设置普通有数据基金
     */
    public View setItemViewHolder(HqInterface.InduSecuritySummary fundData, View convertView, int type) {
        // Same reuse rule as the header rows, applied to ItemViewHolder tags.
        try {
            ItemViewHolder itemViewHolder = null;
            if (convertView == null) {
                itemViewHolder = new ItemViewHolder(context, this);
            } else {
                Object tag = convertView.getTag();
                if (tag == null || !(tag instanceof ItemViewHolder)) {
                    itemViewHolder = new ItemViewHolder(context, this);
                } else {
                    itemViewHolder = (ItemViewHolder) tag;
                }
            }

            itemViewHolder.setData(fundData, type);
            itemViewHolder.getLayout().setTag(itemViewHolder);
            return itemViewHolder.getLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new View(context);
    }

    /**
     * 设置不同的TAB,根据lsit的大小设置
     */
    @Override
    public int getItemViewType(int position) {

        // Types are 0 for the top row, 1 for a section header and 2 for a fund row, using the same
        // boundaries as getView; positions past the last section fall back to 2.
        if (position == 0) {
            return 0;//返回最上面指数部分
        } else if (0 < position && position <= openFund.getLastPosition()) {
            if (position == 1) {
                return 1;//基金头部
            } else
                return 2;//基金item
        } else if (openFund.getLastPosition() < position && position <= etfFund.getLastPosition()) {
            if (position == openFund.getLastPosition() + 1) {//设置ETF基金头部
                return 1;
            } else {//普通的ETF基金
                return 2;
            }
        } else if (etfFund.getLastPosition() < position && position <= lofFund.getLastPosition()) {
            if (position == etfFund.getLastPosition() + 1) {//设置LOF基金头部
                return 1;
            } else {//普通的LOF基金
                return 2;
            }
        } else if (lofFund.getLastPosition() < position && position <= closeFund.getLastPosition()) {
            if (position == lofFund.getLastPosition() + 1) {//设置封闭基金头部
                return 1;
            } else {//普通的封闭式基金
                return 2;
            }
        }

        return 2;
    }

    /**
     * 外部调用此方法更新数据
     */
    public void updateListView(HqInterface.RankList rankList) {
        // Each section keeps the returned list itself, and since last positions are computed on
        // demand, the new boundaries apply from the next refresh.
        closeFund.updateData(rankList.getFundCloseRank().getItemList());
        openFund.updateData(rankList.getFundOpenRank().getItemList());
        etfFund.updateData(rankList.getFundEtfRank().getItemList());
        lofFund.updateData(rankList.getFundLofRank().getItemList());
        notifyDataSetChanged();
    }

    public void updateTopView(List<HqInterface.SecuritySummary> topViewList) {
        if (topViewList == null)
            return;
        // A list with fewer than two entries leaves both summaries unchanged but still refreshes.
        // The first entry fills the right summary and the second fills the left one.
        if (topViewList.size() >= 2) {
            HqInterface.SecuritySummary topViewData = topViewList.get(0);
            if (topViewData != null) {
                setTopViewData(topViewDataRight, topViewData);
            }
            topViewData = topViewList.get(1);
            if (topViewData != null) {
                setTopViewData(topViewDataLeft, topViewData);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置TopView的数据
     */

    private void setTopViewData(TopViewData topViewLeft, HqInterface.SecuritySummary topViewData) {
        topViewLeft.name = topViewData.getSecurityName();
        topViewLeft.index = NumberUtils.formatDoubleToStr(topViewData.getLastPx(), 2);
        // The sign is read from the formatted change, and a non-negative change gets a leading
        // plus on both the amount and the rate. Example: a change of 0.15 and a ratio of 0.0123
        // give a range of "+0.15   +1.23%".
        String rangePx = mDf.format(topViewData.getNPxChg());
        String rangeRate = mDf.format(topViewData.getPxChgRadio() * 100.0F) + "%";
        // Stores the raw change amount, the value getNPxChg returns.
        topViewLeft.pxChgRadio_ = topViewData.getNPxChg();
        topViewLeft.code = topViewData.getSecurityCode();

        if (rangePx.startsWith("-")) {//设置文本显示的格式
            topViewLeft.range = rangePx + "   " + rangeRate;
        } else {
            topViewLeft.range = "+" + rangePx + "   +" + rangeRate;
        }
    }

    /**
     * Display values for one top summary, passed to FundTopViewHolder.setData.
     */
    public class TopViewData {
        public String name;
        public String index;
        public String range;
        public float pxChgRadio_ = 0;
        public String code;
    }

    /**
     * One fund section: its rows, its header title, the string given at construction and a link to
     * the preceding section, used for position arithmetic.
     */
    public class FundDataList {
        public List<HqInterface.InduSecuritySummary> fundList = new ArrayList<>();
        public String title = "";
        public boolean isShow = true;
        public FundDataList preList = null;
        public String moreCode = "";

        public FundDataList(FundDataList preList, String title, String moreCode) {
            this.preList = preList;
            this.title = title;
            this.moreCode = moreCode;
        }

        public void updateData(List<HqInterface.InduSecuritySummary> fundList) {
            // Keeps the given list itself; it must not be null, because getSize calls size on it.
            this.fundList = fundList;
        }

        public int getSize() {
            // When isShow is false the section keeps only its header row.
            if (isShow) {
                return fundList.size() + 1;//+1是包含了头部，如果列表中有数据
            } else {
                return 1;//有头部显示，没有数据的状态
            }
        }

        public int getLastPosition() {
            // Recurses back through preList, so the open section's last position is its own size
            // and each later section adds its size to that total. Example: sizes 4, 3, 1 and 2
            // give last positions 4, 7, 8 and 10.
            if (preList == null) {
                return this.getSize();
            } else {
                return this.getSize() + preList.getLastPosition();
            }
        }
    }
}
