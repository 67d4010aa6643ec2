/*
 * Shows the post-detail screen: a pull-to-refresh message list backed by InvitationAdapter, a back
 * icon, four action buttons, and a filter label that opens a popup. onCreate inflates the layout
 * and runs InitView, which finds the views, attaches the adapter and registers the click handlers
 * for the back icon and the filter label. Clicking the filter label builds a new popup and then
 * toggles it. Picking an entry in the popup closes it and writes that entry's text into the label.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.TrackerUser;
import com.tech.galvetec.ui.adapter.InvitationAdapter;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 帖子详情页
 */
public class InvitationDetailsActivity extends Activity implements View.OnClickListener {

    private ArrayList<TrackerUser> datas;
    private InvitationAdapter mAdapter;
    private PopupWindow popupWindow;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView actualListView;
    /**
     * Page counter for the list: set to 1 by a pull-down and increased by one on each pull-up.
     */
    private int page;
    public TextView tv_invitation_type;
    public Button btn_write_invi, btn_turn_page, btn_collect, btn_transmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_details);
        InitView();
    }

    public void InitView() {

        ImageView img_callback = (ImageView) findViewById(R.id.img_callback);
        // The plain title is hidden; the filter label, made visible below, takes its place in the
        // header.
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        tv_invitation_type = (TextView) findViewById(R.id.tv_invitation_type);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_invitation_msg);

        btn_write_invi = (Button) findViewById(R.id.btn_write_invi);
        btn_turn_page = (Button) findViewById(R.id.btn_turn_page);
        btn_collect = (Button) findViewById(R.id.btn_collect);
        btn_transmit = (Button) findViewById(R.id.btn_transmit);

        actualListView = mPullToRefreshListView.getRefreshableView();
        // A long press on a list row asks this activity to build a context menu.
        registerForContextMenu(actualListView);
        mAdapter = new InvitationAdapter(getApplicationContext());
        actualListView.setAdapter(mAdapter);

        tv_invitation_type.setVisibility(View.VISIBLE);
        img_callback.setOnClickListener(this);
        tv_invitation_type.setOnClickListener(this);

    }

    private void initData() {
        datas = new ArrayList<TrackerUser>();
        //设置实现上拉,下拉监听器对象
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
               // 1.获得当前刷新模式
                PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
                // Mode BOTH allows pulls at both ends: a pull from the start clears datas and goes
                // back to page 1, and a pull from the end moves to the next page.
                if(mode==PullToRefreshBase.Mode.PULL_FROM_START){
                    datas.clear();
                    page=1;
                }else{
                    //上拉 索引加1
                    page++;
                }
            }
        });
        //初始化第一页
        mPullToRefreshListView.setRefreshing(true);
        //设置默认模式,可上拉可下拉
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_invitation_type:
                // initPopuptWindow must run first, because getPopwindow reads popupWindow, which
                // is null until a popup has been built.
                initPopuptWindow();
                getPopwindow();
                break;
            case R.id.img_callback:
                finish();
                break;

            default:
                break;
        }
    }

    public void getPopwindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(tv_invitation_type);
            popupWindow.showAtLocation(tv_invitation_type, Gravity.RIGHT | Gravity.TOP, 0, 0);
        }
    }

    public void initPopuptWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow, null);
        // 400 by 400 pixels. Focusable, so the popup takes key input and the back key can close
        // it.
        popupWindow = new PopupWindow(popView, 400, 400, true);
        // A background drawable is set so that touches outside the popup and the back key can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView tv_all_invitation = (TextView) popView.findViewById(R.id.tv_all_invitation);
        TextView tv_host_invitation = (TextView) popView.findViewById(R.id.tv_host_invitation);

        // Both entries close the popup first and then set the label to their own fixed text.
        tv_all_invitation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                popupWindow.dismiss();
                tv_invitation_type.setText("全部");

            }
        });
        tv_host_invitation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                popupWindow.dismiss();
                tv_invitation_type.setText("只看楼主");

            }
        });
    }


}
