/*
 * Shows search-history entries as "name (code)" rows in a list and decides what a tap on a row
 * does. setDataList copies the given beans into the adapter's own list and refreshes. getView then
 * binds each recycled row through a ViewHolder kept in the view's tag. The type chosen at
 * construction picks the tap action: 3001 hands the choice back to the calling activity, and any
 * other value opens a market detail screen.
 */
package com.tech.galvetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.HistorySearchBean;
import com.tech.galvetec.ui.activity.MarketDeatilActivity;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchAdapter extends BaseAdapter {

    private List<HistorySearchBean> historySearchList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only 3001 is checked; the one-argument constructor leaves this at 0, so taps open the detail
     * screen.
     */
    private int type;

    public HistorySearchAdapter(Context c) {
        this.context = c;
        this.inflater = LayoutInflater.from(c);
    }

    public HistorySearchAdapter(Context c, int type) {
        this.type = type;
        this.context = c;
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        // Stays 0 until setDataList has run, because the list starts out null.
        return historySearchList != null ? historySearchList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return historySearchList != null ? historySearchList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the parent does not apply the XML root's layout params
            // to the row.
            convertView = inflater.inflate(R.layout.lv_query_stock, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HistorySearchBean itemhsb = historySearchList.get(position);
        holder.textView.setText(itemhsb.name + " (" + itemhsb.code + ")");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, name "A" and code "600" are sent as the single extra "A600" with
                // result code 3002. The context must be an Activity for the cast to succeed.
                if (type == 3001) {
                    Intent intent = new Intent();
                    intent.putExtra("pub_invitation_request_data", itemhsb.name + itemhsb.code);
                    ((Activity) context).setResult(3002, intent);
                    ((Activity) context).finish();
                } else {
                    Intent i = new Intent(context, MarketDeatilActivity.class);
                    i.putExtra("stockCode", itemhsb.code);
                    i.putExtra("stockName", itemhsb.name);
                    i.putExtra("stockType", itemhsb.stock_type);
                    context.startActivity(i);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView textView;

        public ViewHolder(View baseView) {
            super();
            textView = (TextView) baseView.findViewById(R.id.txt_name);
        }

    }

    public void setDataList(List<HistorySearchBean> list) {
        // The rows only change when setDataList is called again, because the caller's list is
        // copied into a fresh ArrayList. The list passed in must be non-null.
        this.historySearchList = new ArrayList<>();
        this.historySearchList.addAll(list);
        notifyDataSetChanged();
    }
}
