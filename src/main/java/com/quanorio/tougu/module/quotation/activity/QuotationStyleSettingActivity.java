/*
 * Hosts QuotationStyleSettingFragment and passes it the stockType extra as an argument. The static
 * helper starts this screen for a result with request code 10007 when given an Activity, and with
 * a plain start otherwise.
 */
package com.quanorio.tougu.module.quotation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.module.quotation.fragment.QuotationStyleSettingFragment;
import com.renroren.jrjsdkdemo.R;

public class QuotationStyleSettingActivity extends BaseActivity {
    QuotationStyleSettingFragment quotationStyleSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideTitle();

        getIntent().getStringExtra("stockType");

        Bundle bu = new Bundle();
        // A missing extra reaches the fragment as a null stockType.
        bu.putString("stockType",getIntent().getStringExtra("stockType"));
        quotationStyleSettingFragment = new QuotationStyleSettingFragment();
        quotationStyleSettingFragment.setArguments(bu);

        getSupportFragmentManager().beginTransaction().replace(R.id.content, quotationStyleSettingFragment).commit();

    }

    public static void gotoQuotationStyleSettingActivity(Context context, String stockType) {
        // A null context starts nothing.
        if (context == null)
            return;

        Intent intent = new Intent(context, QuotationStyleSettingActivity.class);
        intent.putExtra("stockType", stockType);
        // Only an Activity can start for a result, so other contexts get a plain start and no
        // result comes back.
        if(context instanceof  Activity)
        {
            ((Activity)context).startActivityForResult(intent,10007);
        }else {
            context.startActivity(intent);
        }

    }
}
