/*
 * Toggles one frame between a treemap and a web list of industries, driven by the right title
 * button. initData picks which fragment to add first from the title extra; onClick then flips
 * isFrist, hides the current fragment and either adds the other by tag on its first use or shows
 * it afterwards. isFrist is true while the list is on screen. When switching to the list, its
 * URL's sort column follows the treemap's selectOtherPostion.
 */
package com.quanorio.tougu.module.marketquotation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.module.marketquotation.data.TreemapFragment;
import com.quanorio.tougu.module.optionalstock.fragment.TreemapOptionalStockListFragment;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class TreeMapAndListActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout fl_fragment;
    TreemapFragment mTreemapFragment;
    TreemapOptionalStockListFragment mOptionalStockListFragment;
    Bundle bundle;
    FragmentTransaction transaction;
    /**
     * True while the list is shown, false while the treemap is shown.
     */
    Boolean isFrist = false;
    String groupid;
    int dateIndex;
    int selectOtherPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_optionandtreemap);
        initData();
    }

    private void initData() {
        groupid = getIntent().getStringExtra("groupid");
        dateIndex = getIntent().getIntExtra("dateIndex", 0);
        selectOtherPostion = getIntent().getIntExtra("selectOtherPostion", 0);
        setTitle(getIntent().getStringExtra("title"));
        // The click listener is wrapped by DotOnclickListener and reaches onClick below.
        titleRight2.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        Bundle bundle = new Bundle();
        // The treemap always gets type 1 and hides its own title here.
        bundle.putInt("type", 1);
        bundle.putInt("dateIndex", dateIndex);
        bundle.putInt("selectOtherPostion", selectOtherPostion);
        bundle.putBoolean("hideTitle", true);

        mTreemapFragment = new TreemapFragment();
        mTreemapFragment.setArguments(bundle);
        mOptionalStockListFragment = new TreemapOptionalStockListFragment();
        Bundle listBundle = new Bundle();
        FragmentManager fm = getSupportFragmentManager();
        listBundle.putString("url", "http://h5.advisor-app.example/h5/hangqing?a=3&sortcolumn=0");

        mOptionalStockListFragment.setArguments(listBundle);
        transaction = fm.beginTransaction();
        // Title "行业" starts on the list with the button reading "图析"; any other title starts on
        // the treemap with "列表".
        if (getIntent().getStringExtra("title").equals("行业")){
            isFrist = true;
            titleRight2.setText("图析");
            transaction.add(R.id.fl_fragment, mOptionalStockListFragment,
                    "mOptionalStockListFragment");
        }else {
            isFrist = false;
            titleRight2.setText("列表");
            transaction.add(R.id.fl_fragment, mTreemapFragment, "mTreemapFragment");
        }

        // commitAllowingStateLoss does not throw if state was already saved; the change can then
        // be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.title_right2) {
            // Treemap to list branch.
            if (isFrist == false) {
                setTitle("行业");
                titleRight2.setText("图析");
                isFrist = true;
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag("mOptionalStockListFragment");
                FragmentTransaction ft = fm.beginTransaction();
                // isStart is cleared while the treemap is hidden and set again when it is shown.
                mTreemapFragment.isStart=false;
                // The treemap is hidden on every switch. The list is added on the first switch
                // and shown afterwards.
                if (f == null) {
                    ft.hide(mTreemapFragment).add(R.id.fl_fragment, mOptionalStockListFragment,
                            "mOptionalStockListFragment");
                } else {
                    ft.hide(mTreemapFragment).show(mOptionalStockListFragment);
                }
                // selectOtherPostion 0 loads sortcolumn=0; any other value, e.g. 2, loads
                // sortcolumn=4.
                if (mTreemapFragment.selectOtherPostion==0){
                    mOptionalStockListFragment.reloadUrl("http://h5.advisor-app.example/h5/hangqing?a=3&sortcolumn=0");
                }else {
                    mOptionalStockListFragment.reloadUrl("http://h5.advisor-app.example/h5/hangqing?a=3&sortcolumn=4");
                }

                ft.commitAllowingStateLoss();
            } else {
                // List to treemap branch.
                setTitle("大盘云图");
                titleRight2.setText("列表");
                isFrist = false;
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag("mTreemapFragment");
                FragmentTransaction ft = fm.beginTransaction();
                mTreemapFragment.isStart=true;
                // When the activity started on the list, the treemap is first added here.
                if (f == null) {
                    ft.hide(mOptionalStockListFragment).add(R.id.fl_fragment, mTreemapFragment, "mTreemapFragment");
                } else {
                    ft.hide(mOptionalStockListFragment).show(mTreemapFragment);
                }

                ft.commitAllowingStateLoss();
            }

        }
    }

    /**
     * Puts only the title and selectOtherPostion; type and groupid are not sent, so initData reads
     * dateIndex as 0 and groupid as null.
     */
    public static void gotoTreeMapAndListActivity(Context context, int type, String title, String groupid,int selectOtherPostion) {
        if (context != null) {
            Intent intent = new Intent(context, TreeMapAndListActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("selectOtherPostion",selectOtherPostion);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the other overload but also carries dateIndex for the treemap's arguments; type is
     * not sent.
     */
    public static void gotoTreeMapAndListActivity(Context context, int type, String title, int dateIndex,int selectOtherPostion) {
        if (context != null) {
            Intent intent = new Intent(context, TreeMapAndListActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("dateIndex", dateIndex);
            intent.putExtra("selectOtherPostion",selectOtherPostion);
            context.startActivity(intent);
        }
    }
}
