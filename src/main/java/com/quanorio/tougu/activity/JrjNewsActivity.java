/*
 * News screen titled "资讯" that adds an InformationFragment into R.id.content when it is created.
 */
package com.quanorio.tougu.activity;

import android.os.Bundle;

import com.quanorio.tougu.module.zixun.fragment.InformationFragment;
import com.renroren.jrjsdkdemo.R;

public class JrjNewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("资讯");
        getSupportFragmentManager().beginTransaction().add(R.id.content, new InformationFragment()).commit();
    }
}
