// Stand-in for TalkingData's click-tracking wrapper com.tendcloud.dot.DotOnclickListener (analytics SDK, not served
// by Maven Central). It records nothing: it only hands every click on to the listener it wraps.
package com.tendcloud.dot;

import android.view.View;

public class DotOnclickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    private DotOnclickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        if (listener == null || listener instanceof DotOnclickListener) {
            return listener;
        }
        return new DotOnclickListener(listener);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
