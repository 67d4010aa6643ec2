/*
 * Shows a live question search. Each edit to the search field sends one request with code 1131 and
 * increments a pending counter, and each reply or failure decrements it. A reply is rendered only
 * when the counter reaches zero and the field is not empty. Results fill the adapter, and tapping
 * a row opens the details screen for that question.
 */
package com.tech.galvetec.answer.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.adapter.AnswerQuestionAdapter;
import com.tech.galvetec.answer.bean.AskListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.AppManager;
import com.tendcloud.dot.DotOnItemClickListener;

import org.apache.http.message.BasicNameValuePair;

public class AnswerQuestionSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    int _talking_data_codeless_plugin_modified;

    ListView listview;
    MultiStateView multiStateView;
    TextView noDataTextView;
    ImageView imgAnswerHeaderBack;
    ImageView ivAnswerHeaderTitle;
    ImageView imgAnswerHeaderClose;
    ImageView ivCallback;
    EditText etSearchAnswerQuestion;
    private AnswerQuestionAdapter adapter;
    /**
     * Example: typing "a" then "ab" quickly makes it 2; the first reply brings it to 1 and is
     * dropped, and the second brings it to 0 and is shown.
     */
    private int pendingSearchCount;

    @Override
    protected void initUtils() {
        AppManager.getAppManager().addActivity(this);
    }



    @Override
    protected void initView() {
        adapter = new AnswerQuestionAdapter(this);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        listview.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        etSearchAnswerQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change fires a request immediately, with no delay or merging of
                // keystrokes.
                if (etSearchAnswerQuestion.getText().toString().length()>0){
                    getSearchAnswerQuestion(etSearchAnswerQuestion.getText().toString());
                }else {
                    // 内容状态
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    if (adapter!=null){
                        adapter.clearDataList();
                    }
                }
            }
        });
    }
    //关键字搜索
    public void getSearchAnswerQuestion(String name){
        pendingSearchCount++;
        postRequest(1131, Statics.URL_PHP+"askSearch"
                , new BasicNameValuePair("name", name));
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_answer_question_search;
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Failed searches also decrement, so a later reply can still bring the count to zero; the
        // toast appears for any failed request code.
        if (requestCode == 1131 && pendingSearchCount > 0){
            pendingSearchCount--;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String data) {
        super.onHttpSuccess(requestCode, data);
        if (requestCode == 1131){
            if (pendingSearchCount > 0){
                pendingSearchCount--;
            }
            // Only the answer to the latest search is shown, and none once the field is empty.
            if (pendingSearchCount == 0 && etSearchAnswerQuestion.getText().toString().length()>0){
                setListData(data);
            }
        }

    }

    private void setListData(String datas) {
        try {
            AskListBean allData = JSONObject.parseObject(datas, AskListBean.class);
            // Status 0 means the search succeeded; any other status shows the server's info text.
            if (allData.status==0){
                if (allData.data!=null&&allData.data.size()>0){
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    adapter.setDataList(allData.data);
                }else {
                    // 空数据状态
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    // A successful search with no rows switches to the empty state with this hint.
                    noDataTextView.setText("未搜索到相关问题");
                }
            }else {
                alertToast(allData.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getDataList() == null) {
            return;
        }
        Intent intent  = new Intent(AnswerQuestionSearchActivity.this, AnswerQuestionsDetailsActivity.class);
        // The clicked position indexes directly into the adapter's current list.
        AskListBean.DataBean dataBean = adapter.getDataList().get(position);
        // flag 0 and the question id are the extras the details screen receives from this search.
        intent.putExtra("flag", 0);
        intent.putExtra("question_id", dataBean.question_id);
        startActivity(intent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_header_close:
                // Close finishes every activity registered with AppManager; back finishes only
                // this screen.
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.iv_callback:
                finish();
                break;
        }
    }
}
