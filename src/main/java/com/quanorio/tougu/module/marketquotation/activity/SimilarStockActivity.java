/*
 * Hosts a SimilarStockFragment in a shared container layout, handing it the stock market, code and
 * name that gotoSimilarStockActivity places on the intent.
 */
package com.quanorio.tougu.module.marketquotation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.module.marketquotation.fragment.SimilarStockFragment;
import com.renroren.jrjsdkdemo.R;

public class SimilarStockActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_common_fragment_inner_activity);
        hideTitle();
        // The top divider is hidden along with the title.
        findViewById(R.id.divider_top).setVisibility(View.GONE);

        SimilarStockFragment fragment = new SimilarStockFragment();
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            // Extras are copied under the same keys; a missing extra is passed on as null.
            bundle.putString("stockMarket", getIntent().getStringExtra("stockMarket"));
            bundle.putString("stockCode", getIntent().getStringExtra("stockCode"));
            bundle.putString("stockName", getIntent().getStringExtra("stockName"));
            fragment.setArguments(bundle);
        }
        // The fragment is added only on first creation; after recreation the manager restores the
        // earlier fragment and the one built above is dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, "StockAnalyseFragment")
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds an explicit intent carrying the three strings that onCreate copies into the
     * fragment's arguments.
     */
    public static void gotoSimilarStockActivity(Context context, String stockMarket, String stockCode, String stockName) {
        Intent intent = new Intent();
        intent.putExtra("stockMarket", stockMarket);
        intent.putExtra("stockCode", stockCode);
        intent.putExtra("stockName", stockName);
        intent.setClass(context, SimilarStockActivity.class);
        context.startActivity(intent);
    }


}
