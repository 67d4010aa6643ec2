/*
 * Market quotation screen titled "行情" that hosts NewCSIMarketFragment in R.id.content. The right
 * title-bar icon is turned into a search button, and tapping it opens a search screen that is
 * looked up by class name at runtime.
 */
package com.quanorio.tougu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.module.marketquotation.NewCSIMarketFragment;
import com.quanorio.tougu.utils.Utils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

/**
 * 首页行情
 */
public class HomeQuotationActivity extends BaseActivity {

    private ImageView rightImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("行情");
        // The icon's parent is made visible and repositioned to the right edge, vertically
        // centred, with a 15dp right margin converted to pixels.
        rightImageView = (ImageView) findViewById(R.id.jrj_title_right);
        ((View) rightImageView.getParent()).setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.rightMargin = Utils.Dp2Px(HomeQuotationActivity.this, 15);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        ((View) rightImageView.getParent()).setLayoutParams(params);

        // The "ddcl" flag picks the alternate icon; any other value, null included, gets the
        // default one.
        if ("ddcl".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {
            rightImageView.setImageResource(R.drawable.jrj_ddcl_btn_search);
        } else {
            rightImageView.setImageResource(R.drawable.jrj_btn_search);
        }

        rightImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // If the class cannot be found, the exception is caught and the tap does
                    // nothing.
                    Intent Srarchintent = new Intent(HomeQuotationActivity.this, Class.forName("com.tech.galvetec.ui.activity.RealTimeSearchActivity"));
                    Srarchintent.putExtra("type", 0);
                    startActivity(Srarchintent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }));

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new NewCSIMarketFragment()).commit();
        }
    }

}
