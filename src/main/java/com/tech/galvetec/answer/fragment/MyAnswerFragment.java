/*
 * Lists, page by page, the answers the current user has given, loading the first page as soon as
 * the view is set up. Refresh resets to page 1 and re-enables paging, while load-more advances the
 * page. Both send request code 1142 with the user's id. The base class delivers the reply to
 * onHttpSuccess or onHttpFailure, which either merge it into the adapter or restore the page
 * number. Tapping a row opens the question details screen with flag 1.
 */
package com.tech.galvetec.answer.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.activity.AnswerQuestionsDetailsActivity;
import com.tech.galvetec.answer.adapter.MyAnswerAdapter;
import com.tech.galvetec.answer.bean.MyAnswerBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;

import org.apache.http.message.BasicNameValuePair;

public class MyAnswerFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.public_custom_listview)
    CustomListView customListView;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;
    private MyAnswerAdapter adapter;
    /**
     * 1-based page for the next request, shared by the refresh, load-more and failure paths.
     */
    private int pageNo = 1;
    private int type;

    @Override
    protected int getContentViewResourceId() {
        // This layout differs from the other two answer lists, which is why the list is bound
        // under the id public_custom_listview.
        return R.layout.public_margin_divider_custom_listview;
    }

    @Override
    protected void initUtils() {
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
                // Re-enables paging that may have been disabled once the list reached the server's
                // total.
                customListView.setCanLoadMore(true);
                requestUrl();
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; onHttpFailure steps it back if the request
                // fails.
                pageNo++;
                requestUrl();
            }
        });
    }


    public void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        adapter = new MyAnswerAdapter(getActivity());
        customListView.setAdapter(adapter);
        // Requests the first page right after the adapter is attached, so the reply has somewhere
        // to go.
        requestUrl();

    }


    private void requestUrl() {
        MyApplication myApplication = MyApplication.getApplication();
        // The user id is read from the application object on every request, and code 1142 routes
        // the reply back to this fragment.
        postRequest(1142, Statics.URL_PHP + "myAnswer",
                new BasicNameValuePair("page", String.valueOf(pageNo)),
                new BasicNameValuePair("user_id", myApplication.getDigitalid()));
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
        switch (requestCode) {
            case 1142:
                customListView.onRefreshComplete();//下拉刷新
                customListView.onLoadMoreComplete();//上拉加载
                customListView.hiddFooterView();
                // Restore the page number after a failed load-more. For example, a failed page 4
                // leaves pageNo at 3, so the next load-more requests 4 again; page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                break;
        }


    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);

        switch (requestCode) {
            case 1142:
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
            // A parse failure, or a null result, is caught below and shown as a JSON error toast.
            MyAnswerBean bean = JSONObject.parseObject(response, MyAnswerBean.class);
            // Any status other than 0 only hides the footer and leaves the rows untouched.
            if (bean.status == 0) {
                if (bean.data != null && bean.data.size() > 0) {
                    // Page 1 replaces the rows, and later pages append.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        adapter.setDataList(bean.data);
                    } else {
                        adapter.addDataList(bean.data);
                    }
                    // Paging ends when the adapter's row count equals the server's total. For
                    // example, with count 30 and pages of 10 rows, the third page makes getCount
                    // 30.
                    if (adapter.getCount() == bean.count) {
                        customListView.setCanLoadMore(false);
                    }
                } else {
                    // Only an empty first page switches to the empty state; an empty later page
                    // just hides the footer.
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有回答");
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
        // List position 1 is treated as data item 0, so the list's first row is not a data row.
        int pos = position - 1;
        if (adapter.getDataList() == null) {
            return;
        }
        Intent intent = new Intent(parentContext, AnswerQuestionsDetailsActivity.class);
        intent.putExtra("question_id", adapter.getDataList().get(pos).question_id);
        // Flag 1 marks this list as the source for the details screen; the other lists pass 0 and
        // 3.
        intent.putExtra("flag", 1);
        startActivity(intent);


    }

}
