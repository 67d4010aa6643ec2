// Part of the stand-in for TableFixHeaders com.inqbarna.tablefixheaders (not served by Maven Central), written from
// the app's calls: a table whose header row (row -1) and header column (column -1) stay in place while the body
// scrolls.
// What a table shows: cell counts, sizes and views. Row and column -1 are the headers.
package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface TableAdapter {
    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    int getRowCount();

    int getColumnCount();

    View getView(int row, int column, View convertView, ViewGroup parent);

    int getWidth(int column);

    int getHeight(int row);

    int getItemViewType(int row, int column);

    int getViewTypeCount();
}
