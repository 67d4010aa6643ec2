/*
 * Shows a paged list of questions filtered by a type taken from the fragment arguments, loaded the
 * first time the fragment becomes visible. Pull-to-refresh resets to page 1 and load-more advances
 * the page. Both send request code 1130, and the base class routes the reply to onHttpSuccess or
 * onHttpFailure. Those callbacks finish the list's loading indicators, then either merge the page
 * into the adapter or roll the page number back. Tapping a row opens the question details screen.
 */
package com.tech.galvetec.answer.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.activity.AnswerQuestionsDetailsActivity;
import com.tech.galvetec.answer.adapter.AnswerQuestionAdapter;
import com.tech.galvetec.answer.bean.AskListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;

import org.apache.http.message.BasicNameValuePair;

public class AnswerQuestionFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.public_customlistview)
    CustomListView customListView;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;


    private AnswerQuestionAdapter adapter;
    /**
     * Question category sent as the request's type parameter; it is 0 when the argument is absent.
     */
    private int type;
    /**
     * 1-based page for the next request, shared by refresh, load-more and the failure rollback.
     */
    private int pageNo = 1;
    /**
     * Becomes true once a non-empty page has arrived, which stops later visibility changes from
     * requesting again.
     */
    private boolean isRequestData;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_answer_question;
    }

    @Override
    protected void initUtils() {
        // Requires the fragment to have been created with an arguments bundle, since
        // getArguments() is dereferenced directly.
        type = getArguments().getInt("answer_fragment_type", 0);
    }

    @Override
    protected void initView(View inflate) {
        initData();
    }

    @Override
    protected void initListener() {
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                // Re-enables paging that a previous load may have switched off when the list
                // reached the server's total.
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request, and onHttpFailure decrements it so a
                // failed page is asked for again under the same number.
                pageNo++;
                requestUrl();
            }
        });
    }


    public void initData() {
        pageNo = 1;
        // No request is made here; the first load comes from setUserVisibleHint.
        customListView.setCanLoadMore(true);
        adapter = new AnswerQuestionAdapter(getActivity());
        customListView.setAdapter(adapter);
    }


    private void requestUrl() {
        // Code 1130 is how the success and failure callbacks recognise this request.
        postRequest(1130, Statics.URL_PHP + "askList",
                new BasicNameValuePair("page", String.valueOf(pageNo)),
                new BasicNameValuePair("type",type+""));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests on every change to visible until data has arrived; after an empty or failed
        // result, the next time the page is shown it asks again.
        if (isVisibleToUser && isRequestData != true) {
            requestUrl();
        }
    }

    //请求失败后的回调函数
    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
        switch (requestCode) {
            case 1130:
                customListView.onRefreshComplete();//下拉刷新
                customListView.onLoadMoreComplete();//上拉加载
                customListView.hiddFooterView();
                // Undo the load-more increment. For example, if page 3 fails, pageNo returns to 2
                // and the next load-more asks for 3 again. Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                break;
        }
    }

    //请求成功后的回调函数，适当的数据解析
    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        switch (requestCode) {
            case 1130:
                customListView.onRefreshComplete();//下拉刷新
                customListView.onLoadMoreComplete();//上拉加载
                setListData(response);
                break;

            default:
                break;
        }
    }

    private void setListData(String response) {
        try {
            // A parse error, or a null result, falls through to the catch block and shows the JSON
            // error toast.
            AskListBean bean = JSONObject.parseObject(response, AskListBean.class);
            // Status 0 counts as success; any other status only hides the footer.
            if (bean.status == 0) {
                if (bean.data != null && bean.data.size() > 0) {
                    isRequestData = true;
                    // Page 1 replaces the list, which is the refresh case; later pages append.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        adapter.setDataList(bean.data);
                    } else {
                        adapter.addDataList(bean.data);
                    }
                    // Paging stops once the adapter holds the server's total. For example, with
                    // count 25 and pages of 10, 10 and 5 rows, getCount reaches 25 after the third
                    // page.
                    if (adapter.getCount() == bean.count) {
                        customListView.setCanLoadMore(false);
                    }
                } else {
                    // An empty later page keeps the existing rows and only hides the footer.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有问题");
                    }
                    customListView.hiddFooterView();
                }
            } else {
                customListView.hiddFooterView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code treats list position 1 as data item 0, so the list's first row is not a data
        // row.
        int pos = position - 1;
        if (adapter.getDataList() == null) {
            return;
        }
        Intent intent = new Intent(parentContext, AnswerQuestionsDetailsActivity.class);
        intent.putExtra("question_id", adapter.getDataList().get(pos).question_id);
        // The flag tells the details screen which list opened it: this list passes 0, and the
        // other two lists pass 3 and 1.
        intent.putExtra("flag", 0);
        startActivity(intent);
    }


}
