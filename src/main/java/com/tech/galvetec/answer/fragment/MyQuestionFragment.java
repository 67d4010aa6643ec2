/*
 * Shows the current user's own questions as a paged list with pull-to-refresh. initView calls
 * initData, which resets to page 1, installs a fresh adapter and posts request type 1140 with the
 * page and the user's id. The refresh and load-more listeners change pageNo and post the same
 * request. The HTTP callbacks, filtered on 1140, end the list's refresh and load-more states and
 * pass the JSON to setListData. That method replaces the rows on page 1 and appends them on later
 * pages. Tapping a row opens its detail screen and, for rows with is_view 1, lowers answerCount
 * and broadcasts it over EventBus.
 */
package com.tech.galvetec.answer.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.activity.AnswerQuestionsDetailsActivity;
import com.tech.galvetec.answer.adapter.MyQuestionAdapter;
import com.tech.galvetec.answer.bean.MyQuestionBean;
import com.tech.galvetec.answer.event.PublicMessageEvent;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;
import com.ypy.eventbus.EventBus;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyQuestionFragment extends BaseFragment implements AdapterView.OnItemClickListener  {

    // Bound by MyQuestionFragment$$ViewBinder
    MultiStateView multiStateView;
    TextView noDataTextView;
    CustomListView customListView;

    /**
     * pageNo is 1-based and names the page the last or pending request asked for; setListData
     * reads it to choose between replacing and appending.
     */
    private int pageNo = 1;
    private MyQuestionAdapter adapter;

    private int answerCount;//回答问题的总数

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_margin_divider_custom_listview;
    }

    @Override
    protected void initUtils() {
        // Defaults to 0 when the key is absent, but getArguments() must not be null, so the
        // fragment has to be created with an arguments Bundle.
        this.answerCount = getArguments().getInt("answerCount", 0);
    }

    @Override
    protected void initView(View parentView) {
        initData();
    }

    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns load-more back on, since reaching the last
                // page earlier may have turned it off in setListData.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request goes out; onHttpFailure steps it back if
                // the call fails.
                pageNo += 1;
                requestUrl();
            }
        });
    }

    public void initData(){
        pageNo = 1;
        customListView.setCanLoadMore(true);
        // A new adapter each time drops any rows left from earlier loads.
        adapter = new MyQuestionAdapter(getActivity());
        customListView.setAdapter(adapter);
        requestUrl();
    }

    private void requestUrl() {
        //网络请求
        MyApplication application = MyApplication.getApplication();
        // 1140 is the request type that onHttpSuccess and onHttpFailure check to pick out this
        // list's responses.
        postRequest(1140, Statics.URL_PHP + "myAsk", new BasicNameValuePair("page", String.valueOf(pageNo)),new BasicNameValuePair("user_id", application.getDigitalid()));
    }

    @Override
    protected void onHttpFailure(int type) {
        super.onHttpFailure(type);
        alertToast(R.string.error_nonet);
        if (type == 1140) {
            // Both completion calls are made because the failed request may have come from either
            // a refresh or a load-more.
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            customListView.hiddFooterView();
            // A failed load-more did not load its page, so the next attempt asks for it again.
            if (pageNo > 1) {
                pageNo -= 1;
            }
        }
    }

    @Override
    protected void onHttpSuccess(int type, String result) {
        super.onHttpSuccess(type, result);
        if (type == 1140) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            setListData(result);
        }
    }

    private void setListData(String result){
        try {
            MyQuestionBean questionBean = JSONObject.parseObject(result, MyQuestionBean.class);
            // Only status 0 is treated as a good response; any other status just hides the footer
            // and keeps the rows already shown.
            if (questionBean.status == 0) {
                if (questionBean.data != null && questionBean.data.size() > 0) {
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        adapter.setDataList(questionBean.data);
                    } else {
                        adapter.addDataList(questionBean.data);
                    }
                    // count is the total the server reports. For example, with count 25 and pages
                    // of 10 rows, the third page brings getCount to 25 and load-more is turned
                    // off. The test is exact equality with the adapter's row count.
                    if (adapter.getCount() == questionBean.count) {
                        customListView.setCanLoadMore(false);
                    }
                } else {
                    // An empty later page only means there is nothing more to load, so the rows
                    // already shown stay and only the footer is hidden.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有提问");
                    }
                    customListView.hiddFooterView();
                }
            } else {
                customListView.hiddFooterView();
            }
        } catch (Exception e) {
            // A parse error or a null read from the bean ends up here and shows the JSON error
            // toast, and the list keeps its current rows.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapter == null || adapter.getDataList() == null) return;
        List<MyQuestionBean.DataBean> list = adapter.getDataList();
        // The list's click positions are one ahead of the adapter's rows, so position 1 maps to
        // the first question.
        MyQuestionBean.DataBean questionBean = list.get(position -1);
        if (questionBean.is_view == 1) {
            //更新数据状态
            adapter.updateSingleRow(customListView, position -1);
            // The count is lowered only while it is above zero, so it never goes negative, and
            // each new value is posted as a PublicMessageEvent.
            if (answerCount > 0) {
                answerCount -=1;
                EventBus.getDefault().post(new PublicMessageEvent(answerCount));
            }
        }

        // The detail screen opens whether or not the row had is_view set.
        Intent intent = new Intent(parentContext, AnswerQuestionsDetailsActivity.class);
        intent.putExtra("question_id", questionBean.question_id);
        intent.putExtra("flag", 2);//2 我的提问问题详情点击
        startActivity(intent);
    }
}
