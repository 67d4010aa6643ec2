/*
 * Sorts the holdings shown by a MyChoosePositionAdater when one of four header cells is tapped.
 * initHeadSort must run first: it binds a HeadInfoBean to each header and sets the context used
 * for icons. setDefaultDataList then supplies the adapter and a snapshot of the unsorted rows.
 * Taps cycle a column through descending, ascending and unsorted, and sortSelfStock reorders the
 * adapter's list in place or restores the snapshot.
 */
package com.tech.galvetec.ui.sort;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.PositionListBean;
import com.tech.galvetec.ui.adapter.MyChoosePositionAdater;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**选股/持仓排序*/
public class SortChoosePositionStock {
  
  private static final int SORT_NONE = 0;   //不进行排序
  private static final int SORT_DESC = 1;   //降序
  private static final int SORT_ASC = 2;    //升序
  int _talking_data_codeless_plugin_modified;
  /**
   * Null until the first tap after initHeadSort. After that it is the last tapped header, even
   * once its sort has cycled back to none.
   */
  private HeadInfoBean curSortedHead;         //当前进行排序的列
  /**
   * Names, ids and sort keys are parallel by index. initHeadSort loops over the names and indexes
   * the other two arrays with the same i, so all three need equal length.
   */
  private String[] headListFieldName = {"名称/代码", "最新价", "涨跌幅", "浮动盈亏"};
  private String[] headListFieldSortType;
  private int[] headListFieldId = {
          R.id.tv_choose_position_name,
          R.id.tv_choose_position_price,
          R.id.tv_choose_position_zdf,
          R.id.tv_choose_position_fdyk
  };
  private List<HeadInfoBean> headInfoBeanList = new ArrayList<HeadInfoBean>();
  
  View.OnClickListener headClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v.getTag() == null || !(v.getTag() instanceof HeadInfoBean)) {
        return;
      }
      HeadInfoBean clickHead = (HeadInfoBean) v.getTag();
      // 设置合适的排序方式
      if (curSortedHead == null) {
        clickHead.sort = SORT_DESC;  //首次点击切换列,以降序开始
      } else if (curSortedHead == clickHead) {
        if (curSortedHead.sort == SORT_NONE) {
          curSortedHead.sort = SORT_DESC;
        } else if (curSortedHead.sort == SORT_DESC) {
          curSortedHead.sort = SORT_ASC;
        } else {
          curSortedHead.sort = SORT_NONE;
        }
      } else {
        // Switching columns starts the new one descending and resets the old one with the default
        // icon, so at most one header shows a direction.
        clickHead.sort = SORT_DESC;
        curSortedHead.sort = 0;
        curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                context.getResources().getDrawable(R.drawable.icon_sort_default), null);
      }
      //最后设置curSortedHead
      curSortedHead = clickHead;
      if (curSortedHead.sort == SORT_ASC) {
        curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(
                null, null, context.getResources().getDrawable(R.drawable.icon_sort_asc), null);
      } else if (curSortedHead.sort == SORT_DESC) {
        curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(
                null, null, context.getResources().getDrawable(R.drawable.icon_sort_desc), null);
      } else {
        curSortedHead.target.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                context.getResources().getDrawable(R.drawable.icon_sort_default), null);
      }
      //重新排序
      if (stocksAdapter1 != null) {
        // Until setDefaultDataList supplies the adapter, taps only change the icons.
        sortSelfStock(stocksAdapter1.getDataList(), curSortedHead.sortField, curSortedHead.sort);
      }
    }
  };
  
  /** 设置列头 并初始化排序方式 与点击事件*/
  public void initHeadSort(Context context, View contentView) {
    this.context = context;
    curSortedHead = null;
    headInfoBeanList.clear();
    for (int i = 0; i < headListFieldName.length; i++) {
      HeadInfoBean h = new HeadInfoBean();
      h.sort = SORT_NONE;
      h.sortField = headListFieldSortType[i];
      TextView v = contentView.findViewById(headListFieldId[i]);
      v.setTag(h);
      v.setOnClickListener(DotOnclickListener.getDotOnclickListener(headClickListener));
      h.target = v;
      headInfoBeanList.add(h);
    }
  }
  private Context context;
  private MyChoosePositionAdater stocksAdapter1;
  
  private static class HeadInfoBean {
    private String sortField;
    private int sort;
    private TextView target;
  }
  
  {
    // The comparator matches sortCol against these same entries to choose its branch.
    headListFieldSortType = new String[]{"code", "price", "zdf", "fdyk"};
  }
  
  private List<PositionListBean> defaultDataList = new ArrayList<>();
  
  /**
   * The copy keeps the restore snapshot apart from the caller's list. Any active sort is
   * re-applied to the adapter's own data list, not to the passed list.
   */
  public void setDefaultDataList(List<PositionListBean> list, MyChoosePositionAdater stocksAdapter) {
    stocksAdapter1 = stocksAdapter;
    defaultDataList.clear();
    defaultDataList.addAll(list);
    
    if (curSortedHead != null) {
      sortSelfStock(stocksAdapter1.getDataList(), curSortedHead.sortField, curSortedHead.sort);
    }
  }
  
  public void sortSelfStock(List<PositionListBean> stocks, final String sortCol, final int sortType) {
    if (stocks == null) {
      stocks = new ArrayList<PositionListBean>();
      return;
    }
    // SORT_NONE refills the adapter's list from the snapshot, undoing earlier in-place sorts.
    if (sortType == SORT_NONE) {
      stocksAdapter1.getDataList().clear();
      stocksAdapter1.getDataList().addAll(defaultDataList);
      stocksAdapter1.notifyDataSetChanged();
      return;
    }
    
    // Any exception from parsing, for example a non-numeric price, ends the sort; the adapter is
    // still told, so the list shows the order the items are in.
    try {

      Collections.sort(stocks, new Comparator<PositionListBean>() {
        public int compare(PositionListBean stockPrice1, PositionListBean stockPrice2) {
          double higher1 = 0;
          double lower1 = 0;
          // The code column ranks only by exchange, case-insensitively: SH is 1, SZ is 2 and any
          // other type is 0. The stock codes themselves are not compared.
          if (sortCol.equals(headListFieldSortType[0])) {  // 代码
            if ("SH".equals(stockPrice1.stock_type.toUpperCase())) {
              higher1 = 1;
            } else if ("SZ".equals(stockPrice1.stock_type.toUpperCase())) {
              higher1 = 2;
            }
            if ("SH".equals(stockPrice2.stock_type.toUpperCase())) {
              lower1 = 1;
            } else if ("SZ".equals(stockPrice2.stock_type.toUpperCase())) {
              lower1 = 2;
            }
          } else if (sortCol.equals(headListFieldSortType[1])) {  // 最新价
            higher1 = Double.parseDouble(stockPrice1.new_price);
            lower1 = Double.parseDouble(stockPrice2.new_price);
          } else if (sortCol.equals(headListFieldSortType[2])) {  //涨跌幅
            // The change column compares zd. Floating profit compares ykbl with % removed, so
            // "-3.5%" becomes -3.5.
            higher1 = Double.parseDouble(stockPrice1.zd);
            lower1 = Double.parseDouble(stockPrice2.zd);
          } else if (sortCol.equals(headListFieldSortType[3])) {  //浮动盈亏
            higher1 = Double.parseDouble(stockPrice1.ykbl.replace("%",""));
            lower1 = Double.parseDouble(stockPrice2.ykbl.replace("%",""));
          }
          //排序
          if (SORT_ASC == sortType) {
            return doCompare(higher1, lower1);
          } else if (SORT_DESC == sortType) {
            return doCompare(lower1, higher1);
          }
          // Other sortType values make every pair equal, and Collections.sort, being stable, then
          // keeps the current order.
          return doCompare(0, 0);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
    stocksAdapter1.notifyDataSetChanged();
  }
  
  /**
   * 比较两个数值
   */
  private int doCompare(double first, double second) {
    // Returns -1, 0 or 1; a NaN on either side gives 0.
    if (first > second) {
      return 1;
    } else if (first < second) {
      return -1;
    }
    return 0;
  }
}
