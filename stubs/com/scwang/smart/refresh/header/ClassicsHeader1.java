// Stand-in for ClassicsHeader1, a header that the app's copy of SmartRefreshLayout held beside ClassicsHeader (not
// served anywhere): the classic header without the last-update line.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;

public class ClassicsHeader1 extends ClassicsHeader {
    public ClassicsHeader1(Context context) {
        this(context, null);
    }

    public ClassicsHeader1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLastTime(false);
    }
}
