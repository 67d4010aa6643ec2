/*
 * Supplies the city picker's sectioned list. Each inner list of list is one section, and
 * headerList gives that section's header at the same index, so the two lists must have the same
 * length. Item rows show a city's name, and the header of section 0 gets "  热门城市" appended.
 * getPositionForSection turns a letter into a flat list position by walking the sections in order.
 */
package com.tech.galvetec.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.bean.CityBean;
import com.tech.galvetec.answer.view.pinnedListView.SectionedBaseAdapter;

import java.util.List;

/**
 * 定义带有ListView的Activity的适配器SectionAdapter
 */

public class CitySectionedAdapter extends SectionedBaseAdapter implements SectionIndexer {

    private Context context;

    public List<String> headerList;

    public List<List<CityBean.DataBean.Bean>> list;

    public CitySectionedAdapter(Context context, List<List<CityBean.DataBean.Bean>> dataList, List<String> header) {
        super();
        this.context = context;
        this.list = dataList;
        this.headerList = header;
    }

    @Override
    public Object[] getSections() {
        // Returns an empty array, so no section labels are offered to the index.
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
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getItemView(int section, int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            // 这里不需要设置onclick了，因为父类AdapterView实现了onClick回调
            view = LayoutInflater.from(context).inflate(R.layout.list_item, null);// 绘制ListView中的项
            holder = new ViewHolder();

            holder.tv_item = (TextView) view.findViewById(R.id.textItem);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both indexes are used unchecked, so section and position must fall inside list.
        holder.tv_item.setText(list.get(section).get(position).name);

        return view;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        final HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.header_item, null);// 绘制ListView中的头部
            holder = new HeaderViewHolder();

            holder.tv_header = (TextView) convertView.findViewById(R.id.textItem);// 第一组显示热门城市，其它组显示首字母
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        if (section == 0) {
            holder.tv_header.setText(headerList.get(section) + "  热门城市");
        } else {
            holder.tv_header.setText(headerList.get(section));
        }
        return convertView;
    }

    /**
     * The section argument is compared as a character code with the first letter of each header
     * from section 1 on. Section 0 always adds its row count. A header below the letter adds its
     * rows, and a header above it adds nothing. A match returns the rows counted so far plus one
     * header per earlier section. With counts 5, 3 and 4 and headers starting '*', 'A' and 'B',
     * asking for 'B' gives 5, then 8, then 8 + 2 = 10. With no match the result is -1.
     */
    @Override
    public int getPositionForSection(int section) {
        int mSection = 0;
        int mPosition = 0;
        for (mSection = 0; mSection < getSectionCount(); mSection++) {
            if (mSection == 0) {
                mPosition += getCountForSection(mSection);
            } else {
                char mChar = headerList.get(mSection).charAt(0);
                if (mChar >= section) {
                    if (mChar == section) {
                        return mPosition + mSection;// 位置需加上前面各组头部的个数
                    } else {
                        continue;
                    }
                }
                mPosition += getCountForSection(mSection);
            }
        }
        return -1;
    }


    public List<List<CityBean.DataBean.Bean>> getDataList() {
        return list;
    }

    static class ViewHolder {
        public TextView tv_item;
    }

    static class HeaderViewHolder {
        public TextView tv_header;
    }

}
