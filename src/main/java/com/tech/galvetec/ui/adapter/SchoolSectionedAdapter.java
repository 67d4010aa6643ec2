package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.view.pinnedListView.SectionedBaseAdapter;
import com.tech.galvetec.model.SchoolDataBean;

import java.util.List;

/**
 * 大学选择列表：按首字母分组，选中的学校（isSelect）标红
 */
public class SchoolSectionedAdapter extends SectionedBaseAdapter implements SectionIndexer {

    private Context context;

    public List<String> headerList;

    public List<List<SchoolDataBean.DataBean.Bean>> list;

    public SchoolSectionedAdapter(Context context, List<List<SchoolDataBean.DataBean.Bean>> dataList, List<String> header) {
        super();
        this.context = context;
        this.list = dataList;
        this.headerList = header;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getSectionCount() {
        return list.size();
    }

    @Override
    public int getCountForSection(int section) {
        return list.get(section).size();
    }

    @Override
    public Object getItem(int section, int position) {
        return list.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public View getItemView(int section, int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item, null);
        }
        SchoolDataBean.DataBean.Bean bean = list.get(section).get(position);
        TextView textView = (TextView) view.findViewById(R.id.textItem);
        textView.setText(bean.name);
        textView.setTextColor(ContextCompat.getColor(context, bean.isSelect ? R.color.kfColorRed : R.color.bgBlackColor_63));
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

    @Override
    public int getPositionForSection(int section) {
        return ProvinceSectionedAdapter.positionForSection(headerList, list, section);
    }

    public List<List<SchoolDataBean.DataBean.Bean>> getDataList() {
        return list;
    }
}
