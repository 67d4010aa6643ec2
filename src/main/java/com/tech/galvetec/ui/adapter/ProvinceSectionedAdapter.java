/*
 * Shows provinces grouped under header letters through SectionedBaseAdapter, with headerList and
 * list indexed by the same group number. As a SectionIndexer, getPositionForSection maps a letter
 * to the flat row of its group's header.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.view.pinnedListView.SectionedBaseAdapter;
import com.tech.galvetec.model.ProvinceDataBean;

import java.util.List;

/**
 * 省份选择列表：按首字母分组，每组一个头部
 */
public class ProvinceSectionedAdapter extends SectionedBaseAdapter implements SectionIndexer {

    private Context context;

    public List<String> headerList;

    public List<List<ProvinceDataBean.DataBean.Bean>> list;

    /**
     * dataList 与 header 的组数和顺序相同
     */
    public ProvinceSectionedAdapter(Context context, List<List<ProvinceDataBean.DataBean.Bean>> dataList, List<String> header) {
        super();
        this.context = context;
        this.list = dataList;
        this.headerList = header;
    }

    @Override
    public Object[] getSections() {
        // No section labels are exposed; only getPositionForSection carries real content.
        return new Object[0];
    }

    @Override
    public int getSectionCount() {
        return list.size();// 返回有多少组分类
    }

    @Override
    public int getCountForSection(int section) {
        return list.get(section).size();// 返回每组分类中含有的子项数量
    }

    @Override
    public Object getItem(int section, int position) {
        return list.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Ids are positions within a group, so rows in different groups share ids.
        return position;
    }

    @Override
    public View getItemView(int section, int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item, null);
        }
        ((TextView) view.findViewById(R.id.textItem)).setText(list.get(section).get(position).name);
        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.header_item, null);
        }
        ((TextView) convertView.findViewById(R.id.textItem)).setText(headerList.get(section));
        return convertView;
    }

    /**
     * 首字母为 section 的组在列表中的位置（前面各组的子项数加头部数），没有该组时返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        return positionForSection(headerList, list, section);
    }

    /**
     * The section number is compared with the first character of each header, so 'B' is 66. With
     * headers "A" and "B" and group sizes 3 and 2, looking up 'B' passes group A, bringing
     * position to 3, then returns 3 + 1 = 4, adding one for A's header row. Only the first
     * matching header counts.
     */
    static int positionForSection(List<String> headers, List<? extends List<?>> groups, int section) {
        int position = 0;
        for (int i = 0; i < groups.size(); i++) {
            String header = headers.get(i);
            if (header != null && header.length() > 0 && header.charAt(0) == section) {
                return position + i;// 位置需加上前面各组头部的个数
            }
            position += groups.get(i).size();
        }
        return -1;
    }

    /**
     * 返回适配器自己的分组数据（不是副本）
     */
    public List<List<ProvinceDataBean.DataBean.Bean>> getDataList() {
        // Returns the live list; changes made through it need the adapter to be notified.
        return list;
    }
}
