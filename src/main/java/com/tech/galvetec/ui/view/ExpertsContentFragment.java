package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.ExpertsActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.ScreenExpertsActivity;
import com.tech.galvetec.ui.activity.SearchExpertsActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 专家
 */
public class ExpertsContentFragment extends BaseFragment implements View.OnClickListener {

    private ImageView btnSearch;
    private TextView tv_screen;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_experts_content;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View parentView) {
        // Every row below shares this fragment as its listener and is told apart in onClick by its
        // view id. A new row needs both a line here and a case there.
        parentView.findViewById(R.id.rl_title_experts_profitableman).setOnClickListener(this);//稳赚现金
        parentView.findViewById(R.id.rl_title_experts_popularityranking).setOnClickListener(this);//人气榜
        parentView.findViewById(R.id.rl_title_experts_steady).setOnClickListener(this);//稳健实力
        parentView.findViewById(R.id.rl_month_profit_rank).setOnClickListener(this);//本月盈利率排行
        parentView.findViewById(R.id.ll_stock_select_expert).setOnClickListener(this);//选股专家
        parentView.findViewById(R.id.ll_stock_recommend_expert).setOnClickListener(this);//荐股专家
        parentView.findViewById(R.id.ll_stock_activate_player).setOnClickListener(this);//活跃股友
        parentView.findViewById(R.id.Rl_TrackRemind).setOnClickListener(this);//追踪提醒

        // btnSearch and tv_screen must be assigned here before initListener attaches their click
        // handlers.
        btnSearch = (ImageView) parentView.findViewById(R.id.btn_search);
        tv_screen = (TextView) parentView.findViewById(R.id.tv_leftbtn);

        btnSearch.setVisibility(View.VISIBLE);
        tv_screen.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        btnSearch.setOnClickListener(this);
        tv_screen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The status number tells ExpertsActivity which list to open. Each value here (4, 2,
            // 8, 5, 6, 9, 7) must match one that activity handles, and two rows sharing a value
            // would open the same list.
            case R.id.rl_title_experts_profitableman://稳赚现金
                Intent intent = new Intent(getActivity(), ExpertsActivity.class);
                intent.putExtra("status", 4);
                startActivity(intent);
                break;
            case R.id.rl_title_experts_popularityranking://人气榜
                Intent intent2 = new Intent(getActivity(), ExpertsActivity.class);
                intent2.putExtra("status", 2);
                startActivity(intent2);
                break;
            case R.id.rl_title_experts_steady://稳健实力
                Intent intent3 = new Intent(getActivity(), ExpertsActivity.class);
                intent3.putExtra("status", 8);
                startActivity(intent3);
                break;
            case R.id.rl_month_profit_rank://月盈利率排行
                Intent intent4 = new Intent(getActivity(), ExpertsActivity.class);
                intent4.putExtra("status", 5);
                startActivity(intent4);
                break;
            case R.id.ll_stock_select_expert://选股专家
                Intent intent5 = new Intent(getActivity(), ExpertsActivity.class);
                intent5.putExtra("status", 6);
                startActivity(intent5);
                break;
            case R.id.ll_stock_recommend_expert://荐股专家
                Intent intent6 = new Intent(getActivity(), ExpertsActivity.class);
                intent6.putExtra("status", 9);
                startActivity(intent6);
                break;
            case R.id.ll_stock_activate_player://活跃股友
                Intent intent7 = new Intent(getActivity(), ExpertsActivity.class);
                intent7.putExtra("status", 7);
                startActivity(intent7);
                break;
            // This is the only entry here started through LoginActivity.CToLogin rather than
            // startActivity, so that helper decides whether and how it opens.
            case R.id.Rl_TrackRemind: //追踪提醒
                Intent intent8 = new Intent(getActivity(), TrackRemindActivity.class);
                LoginActivity.CToLogin.toStartActivity(getActivity(), intent8, null);
                break;
            case R.id.btn_search: //专家搜索
                Intent intent9 = new Intent(getActivity(), SearchExpertsActivity.class);
                startActivity(intent9);
                break;
            case R.id.tv_leftbtn: //筛选
                Intent intent10 = new Intent(getActivity(), ScreenExpertsActivity.class);
                startActivity(intent10);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired by the same page name; renaming one without the
        // other splits the page statistics.
        MobclickAgent.onPageStart("ExpertsContent");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ExpertsContent");
    }
}
