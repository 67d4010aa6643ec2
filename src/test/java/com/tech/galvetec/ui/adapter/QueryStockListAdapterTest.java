/*
 * Checks that the search adapter reads the list it was given, so stocks added later count after
 * notifyDataSetChanged, and that each row binds its stock's fields.
 */
package com.tech.galvetec.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.Stock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Stock search (job 7): the search screen refills its own result list and notifies; the rows show
 * name, code and the board tag (a code prefix wins over the market).
 */
@RunWith(RobolectricTestRunner.class)
public class QueryStockListAdapterTest {

    /**
     * Only code, name and stock_type are set; every other Stock field keeps its default, and the
     * row binding still has to work.
     */
    private static Stock stock(String code, String name, String type) {
        Stock s = new Stock();
        s.code = code;
        s.name = name;
        s.stock_type = type;
        return s;
    }

    @Test
    public void showsTheSearchListAsTheCallerRefillsIt() {
        ArrayList<Stock> results = new ArrayList<Stock>();
        QueryStockListAdapter adapter = new QueryStockListAdapter(RuntimeEnvironment.getApplication(), results);
        assertEquals(0, adapter.getCount());

        // Added after construction on purpose: the count goes from 0 to 2 only because the adapter
        // reads the caller's list.
        results.add(stock("600000", "浦发银行", "sh"));
        results.add(stock("300001", "特锐德", "sz"));
        adapter.notifyDataSetChanged();
        assertEquals(2, adapter.getCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A null convertView makes each call inflate a new row, so the second row's tag cannot be
        // left over from the first.
        View row = adapter.getView(0, null, parent);
        assertEquals("浦发银行", ((TextView) row.findViewById(R.id.tv_stockname)).getText().toString());
        assertEquals("600000", ((TextView) row.findViewById(R.id.tv_stockcode)).getText().toString());
        assertEquals("沪A", ((TextView) row.findViewById(R.id.tv_stock_name_type)).getText().toString());
        // 300001 is tagged 创业 even though its type is sz, while 600000 with type sh gets 沪A.
        View second = adapter.getView(1, null, parent);
        assertEquals("创业", ((TextView) second.findViewById(R.id.tv_stock_name_type)).getText().toString());
    }
}
