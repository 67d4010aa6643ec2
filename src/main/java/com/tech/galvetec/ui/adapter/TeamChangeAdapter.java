package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.UserGroups;

import java.util.List;

/**
 * 组别切换列表：每行一个组别名称，当前组别（MyApplication.groupId）标红
 */
public class TeamChangeAdapter extends BaseAdapter {

    private Context context;
    public List<UserGroups> datas;

    public TeamChangeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.competition_change_iteam_layout, parent, false);
        }
        TextView nameTextView = (TextView) convertView.findViewById(R.id.txt_competiton_change_iteam_name);
        UserGroups userGroups = datas.get(position);
        nameTextView.setText(userGroups.name);
        if (String.valueOf(userGroups.group_id).equals(MyApplication.groupId)) {
            nameTextView.setTextColor(context.getResources().getColor(R.color.TextColorRed_FD0000));
        } else {
            nameTextView.setTextColor(context.getResources().getColor(R.color.bgBlackColor_63));
        }
        return convertView;
    }
}
