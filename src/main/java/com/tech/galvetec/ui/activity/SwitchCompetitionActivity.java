/*
 * Shows a paged list of the user's competitions, fetched from the tradeGroupNew endpoint under
 * request id 1201, and lets the user pick one, which is posted as an UpdateDataEvent before the
 * screen closes. requestUrl reads the page number, the filter type and the intent's mode string
 * from fields, so refresh, load-more and filter changes only adjust those fields and call it.
 * onHttpSuccess keeps the parsed response, whose URLs drive the apply, create and manage buttons,
 * and chooses between the content view, the empty state and the end of paging.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.event.UpdateDataEvent;
import com.tech.galvetec.model.SwitchCompeDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.SwitchCompetitionAdater;
import com.tech.galvetec.ui.view.custom.CompetitionSelectPopupWindow;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class SwitchCompetitionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ImageView imgCallback;
    TextView tvTitle;
    TextView tvSwitchCompetitionApply;
    TextView tvSwitchCompetitionCreate;
    TextView tvSwitchCompetitionManage;
    CustomListView customListView;
    MultiStateView multiStateView;
    TextView noDataTextView;
    TextView tvSwitchCompetitionCount;
    TextView tvSwitchCompetitionChoose;
    /**
     * Page to request next; page 1 replaces the adapter contents and higher pages append to them.
     */
    private int pageNo;
    private SwitchCompetitionAdater competitionAdater;
    /**
     * Sent as tradePage. initUtils overwrites this default with the intent's flag extra, which is
     * null when the extra is absent.
     */
    private String currentFlag = "2";
    /**
     * Last parsed response. It is null until the first parse succeeds, so the three link buttons
     * do nothing before then.
     */
    private SwitchCompeDataBean switchCompeDataBean = null;
    private int type = -1;//-1 不筛选，否则为筛选列表中的位置

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_switch_competition;
    }

    @Override
    protected void initUtils() {
        currentFlag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void initView() {
        tvTitle.setText("切换/报名");
        initData();
    }

    /**
     * Resets to page 1 and re-enables load-more, and creates the adapter before the first request
     * so it exists when the response arrives.
     */
    private void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        competitionAdater = new SwitchCompetitionAdater(this);
        customListView.setAdapter(competitionAdater);
        requestUrl();
    }

    private void requestUrl() {
        MyApplication application = MyApplication.getApplication();
        String url = Statics.URL_PHP + "tradeGroupNew";
        // type is sent as status, so -1 means unfiltered. pageNo and currentFlag are read at call
        // time, which is why callers change them before calling.
        postRequest(1201, url, new BasicNameValuePair("page", String.valueOf(pageNo)), new BasicNameValuePair("tradePage", currentFlag), new BasicNameValuePair("user_id", application.getDigitalid()),new BasicNameValuePair("status",type+""));
    }

    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        // Pull-to-refresh restarts at page 1 and re-enables load-more, which an earlier final page
        // may have switched off.
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; onHttpFailure undoes it so the failed page is
                // requested again on the next load.
                pageNo++;
                requestUrl();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while the adapter is empty.
        if (competitionAdater == null || competitionAdater.getDataList().size() == 0)
            return;
        // List positions run one ahead of the adapter's list, so position 1 picks the first item.
        SwitchCompeDataBean.DataBean dataBean = competitionAdater.getDataList().get(position - 1);
        //关闭自身,并更新数据
        EventBus.getDefault().post(new UpdateDataEvent(dataBean));
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_switch_competition_apply:
                //我要报名
                if (null != switchCompeDataBean)
                    GalveTecTools.goBrower(this, switchCompeDataBean.gListUrl);
                break;
            case R.id.tv_switch_competition_create:
                //我要开赛
                if (null != switchCompeDataBean)
                    GalveTecTools.goBrower(this, switchCompeDataBean.gCreateUrl);
                break;
            case R.id.tv_switch_competition_manage:
                //管理大赛
                if (null != switchCompeDataBean)
                    GalveTecTools.goBrower(this, switchCompeDataBean.gManageUrl);
                break;
            case R.id.tv_switch_competition_choose://筛选类型
                setCompetitionSelect();
                break;
        }
    }

    @Override
    protected void onHttpFailure(int requestId) {
        super.onHttpFailure(requestId);
        if (requestId == 1201 && pageNo > 1) {
            pageNo--;
        }
        // Both indicators are stopped because the failed call may have come from either a refresh
        // or a load-more.
        customListView.onRefreshComplete();
        customListView.onLoadMoreComplete();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestId, String result) {
        super.onHttpSuccess(requestId, result);
        if (requestId == 1201) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            try {
                // The field is assigned before the status check, so an error response also
                // replaces the stored links. A null parse result throws on the status read and
                // ends up in the catch.
                switchCompeDataBean = new Gson().fromJson(result, SwitchCompeDataBean.class);
                if (switchCompeDataBean.status == 0) {

                    //管理大赛按钮显示与隐藏
                    if ("1".equals(switchCompeDataBean.is_creat_group)) {
                        tvSwitchCompetitionManage.setVisibility(View.VISIBLE);
                    } else {
                        tvSwitchCompetitionManage.setVisibility(View.GONE);
                    }

                    if (switchCompeDataBean.data != null && 0 < switchCompeDataBean.data.size()) {
                        // Page 1 replaces the list and updates the total shown in the header;
                        // later pages append.
                        if (pageNo == 1) {
                            //大赛总数
                            tvSwitchCompetitionCount.setText(String.format("我的大赛（%d）", switchCompeDataBean.count));
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            competitionAdater.setDataList(switchCompeDataBean.data);
                        } else {
                            competitionAdater.addDataList(switchCompeDataBean.data);
                        }
                        // Load-more stops once the adapter holds as many rows as the server's
                        // count, for example 20 rows received against a count of 20.
                        if (competitionAdater.getCount() == switchCompeDataBean.count) {
                            customListView.setCanLoadMore(false);
                        }
                    } else {
                        // An empty first page switches to the empty state. An empty later page
                        // only shows a toast.
                        if (pageNo == 1) {
                            tvSwitchCompetitionCount.setText("我的大赛（0）");
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            noDataTextView.setText("当前没有大赛");
                        } else {
                            alertToast(R.string.error_nulldata);
                        }
                        customListView.hiddFooterView();
                    }
                } else {
                    alertToast(switchCompeDataBean.info);
                    customListView.hiddFooterView();
                }

            } catch (Exception e) {
                e.printStackTrace();
                alertToast(R.string.error_json);
            }
        }
    }

    //大赛筛选
    private void setCompetitionSelect() {
        final CompetitionSelectPopupWindow competitionSelectPopupWindow = new CompetitionSelectPopupWindow(this, 1);
        competitionSelectPopupWindow.listView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                competitionSelectPopupWindow.dismiss();
                String[] array = getResources().getStringArray(R.array.official_competition_select);
                // The label is read from the official_competition_select array at the tapped
                // index, so the popup list and that array must share the same order.
                String typeName = array[position];
                tvSwitchCompetitionChoose.setText(typeName);

                // Index 0 clears the filter (type -1); any other index is sent as status
                // unchanged, so tapping index 2 sends status 2.
                if (position == 0) {
                    type = -1;
                } else {
                    type = position;
                }
                // Clears the old rows and restarts paging at page 1 so that the filtered results
                // replace the list rather than append to it.
                competitionAdater.clear();
                customListView.hiddFooterView();
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();

            }
        }));
        // The -20 and -10 dp offsets are converted to pixels for the current screen density.
        competitionSelectPopupWindow.showAsDropDown(tvSwitchCompetitionChoose, LUtils.dip2px(this, -20), LUtils.dip2px(this, -10));
    }
}
