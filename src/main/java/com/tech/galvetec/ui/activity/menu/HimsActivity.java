/*
 * Shows three tabs about the user named by the "userid" intent extra: two AttentionFansFragment
 * instances (index 1 and 2) and a MyTrackFragment, switched by clicks on the tab bar. Each tab's
 * fragment is created once, cached in a field, and put into content_layout through
 * replaceFragment. A selected tab is marked by showing its underline and turning its label red. On
 * create, the index 1 fragment is placed directly without changing any tab styling.
 */
package com.tech.galvetec.ui.activity.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.MyTrackFragment;

public class HimsActivity extends FragmentActivity implements View.OnClickListener {

    private TextView txt_tab_index,txt_tab_his,txt_tab_track;
    private RelativeLayout rl_tab_index,rl_tab_second,rl_tab_track;
    private View v_tab_index,v_tab_second,v_tab_track;	//tab下方出现的线
    private MyApplication myApp;
    /**
     * This is set before each newInstance call. Its default of 1 makes setDefaultFragment build
     * the attention tab.
     */
    private int index=1;
    /**
     * Passed unchanged to both AttentionFansFragment tabs.
     */
    private int m_attenttion=2;

    private FragmentManager fragmentManager;
    private Fragment tab1Fragment;
    private Fragment tab2Fragment;
    private Fragment tab3Fragment;

    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_my_trade);
        myApp = (MyApplication) getApplication();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Read before any fragment is built. It is null if the extra is absent.
        userid = getIntent().getStringExtra("userid");
        findViewById(R.id.img_callback).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        // This must run before the setText calls below, because it binds the text views they use.
        initTab();
        txt_tab_index.setText("Ta的关注");
        txt_tab_his.setText("Ta的粉丝");
        txt_tab_track.setText("Ta的追踪");
        title.setText("Ta的");
    }

    /**
     * 切换标题按钮
     */
    private void initTab() {
        rl_tab_index = (RelativeLayout) findViewById(R.id.rl_tab_index);
        rl_tab_second = (RelativeLayout) findViewById(R.id.rl_tab_second);
        rl_tab_track = (RelativeLayout) findViewById(R.id.rl_tab_track);
        // The track tab is made visible explicitly.
        rl_tab_track.setVisibility(View.VISIBLE);

        txt_tab_index = (TextView) findViewById(R.id.txt_tab_index);
        txt_tab_his = (TextView) findViewById(R.id.txt_trade_his);
        txt_tab_track = (TextView) findViewById(R.id.txt_trade_track);
        v_tab_index = findViewById(R.id.v_tab_index);
        v_tab_second = findViewById(R.id.v_tab_second);
        v_tab_track = findViewById(R.id.v_tab_track);
        rl_tab_index.setOnClickListener(this);
        rl_tab_second.setOnClickListener(this);
        rl_tab_track.setOnClickListener(this);
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        setDefaultFragment();
    }

    /**
     * Every tab is hidden and grayed here, and the click handler then marks only the chosen one.
     */
    private void resetTabLine() {
        v_tab_index.setVisibility(View.INVISIBLE);
        v_tab_second.setVisibility(View.INVISIBLE);
        v_tab_track.setVisibility(View.INVISIBLE);

        txt_tab_index.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        txt_tab_his.setTextColor(getResources().getColor(R.color.textColorGray_888888));
        txt_tab_track.setTextColor(getResources().getColor(R.color.textColorGray_888888));
    }

    private void showTabLine(View v) {
        v.setVisibility(View.VISIBLE);
    }

    private void changeTextColor(TextView tv, int colors) {
        tv.setTextColor(getResources().getColor(colors));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;

            case R.id.rl_tab_index:
                //Ta的关注
                index = 1;
                // Styling is redone only when this tab is not already marked, but the fragment is
                // still passed to replaceFragment on every click.
                if(v_tab_index.getVisibility() != View.VISIBLE){
                    resetTabLine();
                    showTabLine(v_tab_index);
                    changeTextColor(txt_tab_index, R.color.kfColorRed);
                }
                // setDefaultFragment already filled tab1Fragment, so the first click on this tab
                // reuses that instance instead of building a new one.
                if(tab1Fragment== null){
                    tab1Fragment = AttentionFansFragment.newInstance(index, userid, m_attenttion);
                }
                replaceFragment(tab1Fragment);
                break;

            case R.id.rl_tab_second:
                //Ta的粉丝
                index = 2;
                if(v_tab_second.getVisibility() != View.VISIBLE){
                    resetTabLine();
                    showTabLine(v_tab_second);
                    changeTextColor(txt_tab_his, R.color.kfColorRed);
                }
                if(tab2Fragment== null){
                    tab2Fragment = AttentionFansFragment.newInstance(index, userid, m_attenttion);
                }
                replaceFragment(tab2Fragment);
                break;

            case R.id.rl_tab_track:
                if(v_tab_track.getVisibility() != View.VISIBLE){
                    resetTabLine();
                    showTabLine(v_tab_track);
                    changeTextColor(txt_tab_track, R.color.kfColorRed);
                }
                if(tab3Fragment== null){
                    tab3Fragment = MyTrackFragment.newInstance(userid);
                }
                replaceFragment(tab3Fragment);
                break;

            default:
                break;
        }
    }

    /**
     * The first tab's fragment is placed directly with replace, because nothing is in the
     * container yet.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        tab1Fragment = AttentionFansFragment.newInstance(index, userid, m_attenttion);
        transaction.replace(R.id.content_layout, tab1Fragment);
        transaction.commit();
    }

    /**
     * 根据点击位置替换Fragment
     */
    private void replaceFragment(Fragment newFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A cached fragment that was replaced earlier is no longer added, so it goes through
        // replace again. An AttentionFansFragment then reuses its kept rootView. A fragment that
        // is already added only gets show.
        if (!newFragment.isAdded()) {
            transaction.replace(R.id.content_layout, newFragment);
            transaction.commit();
        } else {
            transaction.show(newFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handle = false;

        // Back always closes the activity, whichever tab is open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }

        return handle;
    }
}
