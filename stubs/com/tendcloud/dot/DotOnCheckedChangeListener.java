// Stand-in for TalkingData's check-change tracking wrapper com.tendcloud.dot.DotOnCheckedChangeListener (analytics
// SDK, not served by Maven Central). It records nothing: it only hands every change on to the listener it wraps.
package com.tendcloud.dot;

import android.widget.CompoundButton;

public class DotOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final CompoundButton.OnCheckedChangeListener listener;

    private DotOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public static CompoundButton.OnCheckedChangeListener getOnCheckChangeListener(
            CompoundButton.OnCheckedChangeListener listener) {
        if (listener == null || listener instanceof DotOnCheckedChangeListener) {
            return listener;
        }
        return new DotOnCheckedChangeListener(listener);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onCheckedChanged(buttonView, isChecked);
    }
}
