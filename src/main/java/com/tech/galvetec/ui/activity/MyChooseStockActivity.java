/*
 * Shows a watch-list screen for either the signed-in user or another user, with a
 * MyChooseStockFragment placed in R.id.fragment_container. initUtils reads the user_id and
 * look_choose_stock_flag extras. initView then uses them to pick the title, to show or hide the
 * edit button's container, and to pass both values to a newly created fragment. initListener wires
 * the back, search and edit clicks. The calls must run in that order, because initView reads the
 * values stored by initUtils and initListener uses the views that initView looks up.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.MyChooseStockFragment;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 我的自选股首页
 */
public class MyChooseStockActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = MyChooseStockActivity.class.getName();
    private ImageView btn_editmystock;//编辑自选股
    private ImageView ivBack;//返回
    private TextView title;//标题
    private ImageView searchImageView;//搜索
    private MyChooseStockFragment myChooseStockFragment;//自选股碎片
    private MyApplication myApp;
    private String userIdString;//查看的用户id
    /**
     * Read from look_choose_stock_flag and 0 when that extra is absent; only the value 3008 can
     * switch the screen into the other-user mode.
     */
    private int flag;

    @Override
    protected void initUtils() {
        myApp = MyApplication.getApplication();
        userIdString = getIntent().getStringExtra("user_id");
        flag = getIntent().getIntExtra("look_choose_stock_flag", 0);
    }

    @Override
    protected void initView() {
        initData();
        // A recreated screen keeps its restored fragment and hands it the new edit button.
        myChooseStockFragment = (MyChooseStockFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (myChooseStockFragment == null) {
            myChooseStockFragment = new MyChooseStockFragment();
            setFragmentArguments(myChooseStockFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, myChooseStockFragment).commit();
        }
        myChooseStockFragment.setEditMyStock(btn_editmystock);
    }

    private void initData() {
        title = (TextView) this.findViewById(R.id.tv_title);
        ivBack = (ImageView) this.findViewById(R.id.img_callback);
        btn_editmystock = (ImageView) this.findViewById(R.id.btn_editmystock);
        searchImageView = (ImageView) this.findViewById(R.id.btn_search);
        searchImageView.setVisibility(View.VISIBLE);
        // Both conditions must hold. With flag 3008 and a user id unequal to
        // MyApplication.digitalid, the title becomes Ta的自选 and the whole parent of the edit button
        // is gone. Any other flag, or the user's own id, gives 我的自选 with the edit area visible.
        if(flag == 3008 && !MyApplication.digitalid.equals(userIdString)){//查看他人的自选股时隐藏编辑按钮
            title.setText("Ta的自选");
            ((View) btn_editmystock.getParent()).setVisibility(View.GONE);
        }else{
            title.setText("我的自选");
            ((View) btn_editmystock.getParent()).setVisibility(View.VISIBLE);
        }
    }

    private void setFragmentArguments(Fragment fragment) {
        Bundle args = new Bundle();
        // Concatenating with an empty string turns a missing user_id extra into the literal text
        // null rather than a null argument.
        args.putString("user_id", ""+userIdString);
        args.putInt("look_choose_stock_flag", flag);
        fragment.setArguments(args);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_mychoosestock;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        searchImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btn_editmystock.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.btn_search:
                Intent intent = new Intent(MyChooseStockActivity.this, RealTimeSearchActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);// 启动一个Activity
                break;

        }
    }

}
