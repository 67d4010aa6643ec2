// Stand-in for TalkingData's radio-group tracking wrapper com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener
// (analytics SDK, not served by Maven Central). It records nothing: it hands every change on to the listener it wraps.
package com.tendcloud.dot;

import android.widget.RadioGroup;

public class DotGroupRadioOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final RadioGroup.OnCheckedChangeListener listener;

    private DotGroupRadioOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public static RadioGroup.OnCheckedChangeListener getOnCheckChangeListener(
            RadioGroup.OnCheckedChangeListener listener) {
        if (listener == null || listener instanceof DotGroupRadioOnCheckedChangeListener) {
            return listener;
        }
        return new DotGroupRadioOnCheckedChangeListener(listener);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        listener.onCheckedChanged(group, checkedId);
    }
}
