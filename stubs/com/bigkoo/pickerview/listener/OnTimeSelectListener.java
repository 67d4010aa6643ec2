// Part of the stand-in for Android-PickerView com.bigkoo.pickerview 4.x (not served by Maven Central), written from the
// app's calls: a dialog of number wheels for the date and time parts asked for, within a range; OK reports the
// chosen time to the listener.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
