/*
 * Screen that shows an index-analysis fragment inside a shared container layout, with a right-hand
 * title button that opens a help page in a web view. onCreate sets the layout before it touches
 * titleRight2 or adds the fragment, because R.id.container has to exist when the fragment
 * transaction runs. Other screens open it through the static launcher at the bottom.
 */
package com.quanorio.tougu.module.zhinengxuangu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.module.zhinengxuangu.fragment.IndexAnalyseFragment;
import com.renroren.jrjsdkdemo.R;

public class IndexAnalyseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_common_fragment_inner_activity);
        setTitle("大盘分析图");
        titleRight2.setText("说明");
        titleRight2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        IndexAnalyseFragment fragment = new IndexAnalyseFragment();
        // The tag gives the fragment a fixed name so the fragment manager can find it again later;
        // commit() schedules the add rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "IndexAnalyseFragment").commit();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; this method only adds the behaviour for the
        // second right title button, which opens the help page with an empty title.
        super.onClick(v);
        if (v.getId() == R.id.title_right2) {
            WebViewActivity.gotoWebViewActivity(getContext(), "", "http://help.example/activity/app/ZQuantization.jspa#/thermometerHelp");
        }
    }

    /**
     * Starts the activity with an explicit class intent and no extra flags, so the given context
     * must be one that can start activities directly, such as an activity.
     */
    public static void gotoIndexAnalyseActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IndexAnalyseActivity.class);
        context.startActivity(intent);
    }
}
