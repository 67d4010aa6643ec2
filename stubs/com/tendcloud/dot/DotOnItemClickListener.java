// Stand-in for TalkingData's item-click tracking wrapper com.tendcloud.dot.DotOnItemClickListener (analytics SDK, not
// served by Maven Central). It records nothing: it only hands every item click on to the listener it wraps.
package com.tendcloud.dot;

import android.view.View;
import android.widget.AdapterView;

public class DotOnItemClickListener implements AdapterView.OnItemClickListener {
    private final AdapterView.OnItemClickListener listener;

    private DotOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public static AdapterView.OnItemClickListener getDotOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listener == null || listener instanceof DotOnItemClickListener) {
            return listener;
        }
        return new DotOnItemClickListener(listener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.onItemClick(parent, view, position, id);
    }
}
