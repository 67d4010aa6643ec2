// Part of the stand-in for TableFixHeaders com.inqbarna.tablefixheaders (not served by Maven Central), written from
// the app's calls: a table whose header row (row -1) and header column (column -1) stay in place while the body
// scrolls.
// A table adapter that tells its table when the data changed.
package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class BaseTableAdapter implements TableAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
