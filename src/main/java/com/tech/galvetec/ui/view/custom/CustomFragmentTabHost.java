/*
 * Subclasses FragmentTabHost with only two pass-through constructors, so all tab and fragment
 * switching is the framework's own behaviour.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 首页底部标签的TabHost：每个标签对应一个Fragment，切换时离开的Fragment暂停（onPause），
 * 回到该标签时恢复（onResume）
 */
public class CustomFragmentTabHost extends FragmentTabHost {

    public CustomFragmentTabHost(Context context) {
        super(context);
    }

    public CustomFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
