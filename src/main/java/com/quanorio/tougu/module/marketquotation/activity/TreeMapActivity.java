/*
 * Shows a TreemapFragment, forwarding the type, title, stock code and selected position that
 * gotoTreeMapActivity puts on the intent.
 */
package com.quanorio.tougu.module.marketquotation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.module.marketquotation.data.TreemapFragment;
import com.renroren.jrjsdkdemo.R;

public class TreeMapActivity extends BaseActivity  {
    private int type;
    private int selectOtherPostion;
    private String title;
    private String stockCode;
    private TreemapFragment treemapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int extras default to 0; missing strings stay null.
        type = getIntent().getIntExtra("type", 0);
        selectOtherPostion = getIntent().getIntExtra("selectOtherPostion", 0);
        title = getIntent().getStringExtra("title");
        stockCode = getIntent().getStringExtra("stockCode");
        // A TreemapFragment already in R.id.content (restored after recreation) is reused, so
        // arguments are set and the add runs only for a new one, keeping the container to a single
        // copy.
        if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof TreemapFragment)
            treemapFragment = (TreemapFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (treemapFragment == null) {
            treemapFragment = new TreemapFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("selectOtherPostion",selectOtherPostion);
        bundle.putString("title",title);
        bundle.putString("stockCode",stockCode);
        treemapFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.content, treemapFragment).commit();
        }
        hideTitle();
    }

    /**
     * A null context does nothing. The extras match the keys read in onCreate.
     */
    public static void gotoTreeMapActivity(Context context, int type, String title, String stockCode,int selectOtherPostion) {
        if (context != null) {
            Intent intent = new Intent(context, TreeMapActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("title", title);
            intent.putExtra("stockCode", stockCode);
            intent.putExtra("selectOtherPostion",selectOtherPostion);
            context.startActivity(intent);
        }
    }

}
