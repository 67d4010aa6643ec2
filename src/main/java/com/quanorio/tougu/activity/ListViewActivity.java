package com.quanorio.tougu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.quanorio.tougu.views.xlistview.XListView;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A quotes screen whose page is one list of rows that the screen builds itself: addItem adds a
 * row view, reFresh shows the rows added.
 */
public class ListViewActivity extends BaseActivity {

    protected XListView listView;
    private final List<View> rows = new ArrayList<View>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** Each row is its own view, so none is handed back for reuse. */
        @Override
        public int getItemViewType(int position) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return rows.get(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_simple_refresh_listview_layout);
        listView = (XListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        listView.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        listView.setPullLoadEnable(enable);
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void addItem(View row) {
        rows.add(row);
    }

    /** Shows the rows as they are now. */
    public void reFresh() {
        adapter.notifyDataSetChanged();
    }
}
