/*
 * Shows an alphabetically grouped list of trade categories, with a letter header over the first
 * row of each group and an add or already-added marker on every row. Grouping uses the first
 * character of each item's sortLetters: getSectionForPosition returns its character code, and
 * getPositionForSection scans for the first row whose upper-cased first character matches it.
 * Tapping "add" hands the row's bean to the callback given to the constructor. clickPosition, set
 * from outside, marks one more row as added until it changes.
 */
package com.galvetec.forex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galvetec.forex.model.TradeCategoryBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer{
    private List<TradeCategoryBean.DataBean> list = null;
    private Context mContext;
    /**
     * Index of the row the user has just added; -1 means none, since it matches no row.
     */
    public int clickPosition = -1; // 点击了哪个
    private addSingleCategoryCallBack callBack;

    public SortAdapter(Context mContext,addSingleCategoryCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
    }

    public int getCount() {
        return this.list == null ? 0 :this.list.size();
    }

    public Object getItem(int position) {
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.forex_sortlistview_item, null);
            viewHolder.tv_forex_cn_category_name = (TextView) view.findViewById(R.id.tv_forex_cn_category_name);
            viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tv_forex_add_category = (TextView) view.findViewById(R.id.tv_forex_add_category);
            viewHolder.tv_forex_aladd_category = (TextView) view.findViewById(R.id.tv_forex_aladd_category);
            viewHolder.tv_forex_en_category_name = (TextView) view.findViewById(R.id.tv_forex_en_category_name);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        final TradeCategoryBean.DataBean bean = list.get(position);
        // Records the row index on the bean at each bind, so code that receives the bean in the
        // callback knows its current row.
        bean.position = position;
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(bean.sortLetters);
        }else{
            viewHolder.catalog.setVisibility(View.GONE);
        }
        //已添加或刚点击的显示“已添加”，否则显示“添加”
        if (!TextUtils.isEmpty(bean.is_add) && "1".equals(bean.is_add) || clickPosition == position){
            viewHolder.tv_forex_aladd_category.setVisibility(View.VISIBLE);
            viewHolder.tv_forex_add_category.setVisibility(View.GONE);
        }else {
            viewHolder.tv_forex_aladd_category.setVisibility(View.GONE);
            viewHolder.tv_forex_add_category.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_forex_cn_category_name.setText(bean.symbol_cn);
        viewHolder.tv_forex_en_category_name.setText(bean.symbol_en);
        // A new listener is set on every bind, so a reused row reports its current bean rather
        // than the one it first showed.
        viewHolder.tv_forex_add_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.addSingleCategory(bean);
            }
        });
        return view;
    }

    /**
     * Replaces the data with a copy of the given list and refreshes the view; getDate returns that
     * copy, not the caller's list.
     */
    public void setDate(List<TradeCategoryBean.DataBean> mList){
        list = new ArrayList<TradeCategoryBean.DataBean>();
        this.list.addAll(mList);
        notifyDataSetChanged();
    }


    public List<TradeCategoryBean.DataBean> getDate(){
        return this.list;
    }

    static final class ViewHolder {
        TextView tv_forex_cn_category_name;//中文交易品种
        TextView catalog;//排序字母
        TextView tv_forex_add_category;//添加
        TextView tv_forex_aladd_category;//已添加
        TextView tv_forex_en_category_name;//英文交易品种
    }
    
    public Object[] getSections() { 
        return null; 
    } 

    /**
     * Linear scan, so the cost of each getView call grows with the list; returns -1 when no row
     * starts with the given character.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1; 
    }

    @Override
    public int getSectionForPosition(int position) {
            return list.get(position).sortLetters.charAt(0);
    }

    /**
     * Upper-cases the first character after trimming. Letters A to Z are returned as they are, and
     * anything else, such as a digit, becomes "#". Example: " usd" gives "U" and "1oz" gives "#".
     */
    @SuppressLint("DefaultLocale")
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]"))
            return sortStr;
        else
            return "#";
    }

    public interface addSingleCategoryCallBack{
        /**
         * 添加单个品种到自选中
         * @param dataBean
         */
        void addSingleCategory(TradeCategoryBean.DataBean dataBean);
    }
}
