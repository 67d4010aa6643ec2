/*
 * Runs a competition search that fires on every edit of the search box, and fetches further pages
 * on load-more. Each non-empty edit restarts at page 1 and posts the text with the user id under
 * tag 1048. Clearing the box cancels the request, sets clearFlag and empties the list. A reply is
 * used only when its echoed name equals the current text, its status is 0 and clearFlag is not
 * set, so replies to older text are dropped. A failed or unparsable later page rolls currentPage
 * back, so the next load-more asks for that page again.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.model.MyCompetitionListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CompeAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

//搜索大赛
public class SearchCompetionActivity extends BaseActivity implements View.OnClickListener {

    private CustomListView customListView;
    private EditText edSearchStock;
    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;
    /**
     * One-based page of the current query; each edit resets it to 1 and load-more raises it.
     */
    private int currentPage = 1;
    /**
     * Null until the first page-1 result, then rebuilt for each new page-1 result.
     */
    private CompeAdapter compeAdapter;
    /**
     * Set to 1 when the box is emptied and back to 0 on new text; while it is 1, onHttpSuccess
     * ignores any late reply.
     */
    private int clearFlag;

    private MyApplication myApp;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_search_competion;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        customListView= (CustomListView) findViewById(R.id.public_customlistview);
        myApp = (MyApplication) getApplication();
        edSearchStock= (EditText) findViewById(R.id.ed_serch_stock);
        customListView.setOnItemClickListener(itemClick);
        //监听文本框变化
        edSearchStock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit that leaves text in the box starts a fresh query from page 1.
                if(edSearchStock.getText().toString().length()>0){
                    currentPage = 1;
                    clearFlag=0;
                    requestUrl();
                }else{
                    clearFlag=1;
                    cancelRequest();
                    // With the box empty, the list shows plain content rather than the empty-state
                    // hint.
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    if(compeAdapter != null){
                        compeAdapter.clearDataList();
                    }
                    customListView.hiddFooterView();
                }
            }
        });
    }

    /**
     * Always sends the box's current text, so load-more asks for the next page of whatever is
     * typed now.
     */
    private void requestUrl(){
        postRequest(1048, Statics.URL_PHP+"group",
                new BasicNameValuePair("groupName",edSearchStock.getText().toString()),
                new BasicNameValuePair("user_id",myApp.getDigitalid()),
                new BasicNameValuePair("page",""+currentPage));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_callback).setOnClickListener(this);
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                requestUrl();
            }
        });
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        customListView.onLoadMoreComplete();
        // Undoes the load-more increment so a retry asks for the same page: a failed page 3 leaves
        // currentPage at 2, and the next load-more asks for 3 again.
        if(tag == 1048 && currentPage > 1){
            currentPage--;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        // Load-more is closed for every tag before the reply is examined.
        customListView.onLoadMoreComplete();
            switch (tag){
                case 1048:
                    MyCompetitionListBean dataBean;
                    try {
                        dataBean = JSONObject.parseObject(jsonResult, MyCompetitionListBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(currentPage > 1){
                            currentPage--;
                        }
                        alertToast(R.string.error_json);
                        break;
                    }
                    // Example: after typing ab and then abc, a late reply naming ab does not match
                    // abc. It is skipped and only the footer is hidden.
                    if(edSearchStock.getText().toString().equals(dataBean.name)&&dataBean.status==0&&clearFlag!=1){
                        if((dataBean.data!=null)&&(dataBean.data.size()>0)){
                            if(currentPage == 1){
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                customListView.setCanLoadMore(true);
                                // A new adapter for every first page drops the rows of the
                                // previous query.
                                compeAdapter=new CompeAdapter(SearchCompetionActivity.this,1);
                                customListView.setAdapter(compeAdapter);
                                compeAdapter.setDataList(dataBean.data);
                            }else{
                                compeAdapter.addDataList(dataBean.data);
                            }
                            // Once the adapter holds as many items as the server's count, hiding
                            // the footer ends paging.
                            if(compeAdapter.getCount()==dataBean.count){
                                customListView.hiddFooterView();
                            }
                        }else{
                            customListView.hiddFooterView();
                            if(currentPage == 1){
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                noDataTextView.setText("未搜索到相关大赛");
                            }else{
                                alertToast(R.string.error_nulldata);
                            }
                            // An empty first page also clears rows left over from the previous
                            // query.
                            if(currentPage == 1 && compeAdapter != null){
                                compeAdapter.clearDataList();
                            }
                        }
                    }else{
                        customListView.hiddFooterView();
                    }
                    break;
            }
    }
    private AdapterView.OnItemClickListener itemClick=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 is skipped and position 1 opens index 0; positions past the data size do
            // nothing.
            if((compeAdapter.getDataList() != null)&&(position>=1)){
                if(position<=compeAdapter.getDataList().size()){
                    Intent intent=new Intent(SearchCompetionActivity.this,CompetitionDetailActivity.class);
                    MyCompetitionDataBean cg= compeAdapter.getDataList().get(position - 1);
                    intent.putExtra("cgBean",cg);
                    startActivity(intent);
                }
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
                case R.id.img_callback:
                    finish();
                    break;
            }

    }


}
