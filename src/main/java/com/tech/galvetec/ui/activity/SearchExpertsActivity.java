/*
 * Searches experts by name as the user types, without paging. Each non-empty edit posts the text
 * under tag 1074 with type 2. Emptying the box cancels the request, sets clearFlag and clears the
 * list. A reply is shown only when its echoed name equals the current text, its status is 0 and
 * clearFlag is 0, so a reply for older text is ignored. Tapping a row opens the user's detail
 * screen when the row has both an id and a name.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.model.RealTimeSearchDataBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.RealExpertsAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class SearchExpertsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.image_search_experts_back)
    ImageView backImageView;

    @Bind(R.id.edit_search_experts)
    EditText searchExpertsEditText;

    @Bind(R.id.public_customlistview)
    CustomListView expertsListView;

    @Bind(R.id.multiStateView)
    MultiStateView multiStateView;

    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    /**
     * 1 after the box is emptied and 0 after new text; onHttpSuccess ignores replies while it is
     * 1.
     */
    private int clearFlag;

    /**
     * Null until the first matching reply with results; each such reply builds a new one.
     */
    private RealExpertsAdapter realExpertsAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_search_experts;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        expertsListView.setOnItemClickListener(this);
        //监听文本框变化
        searchExpertsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves text sends a new search, and the name check in
                // onHttpSuccess filters out replies to earlier text.
                if(searchExpertsEditText.getText().toString().length()>0){
                    clearFlag = 0;
                    postRequest(1074, Statics.URL_PHP+"search",new BasicNameValuePair("name", searchExpertsEditText.getText().toString()),new BasicNameValuePair("type", "2"));
                }else{
                    clearFlag = 1;
                    cancelRequest();
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    if(realExpertsAdapter != null){
                        realExpertsAdapter.clearDataList();
                    }
                }
            }
        });
    }

    @OnClick({R.id.image_search_experts_back})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.image_search_experts_back:
                finish();
                break;
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Any failed tag shows the network error and leaves the list as it was.
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            case 1074://搜索实时页面牛人
                RealTimeSearchDataBean searchDataBean;
                try {
                    searchDataBean = new Gson().fromJson(jsonResult, RealTimeSearchDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    break;
                }
                // Example: typing li and then lin sends two searches. A reply naming li that
                // arrives while the box holds lin fails this check and changes nothing.
                if (searchExpertsEditText.getText().toString().equals(searchDataBean.name) && searchDataBean.status == 0 && clearFlag != 1) {
                    // Only a null data or niuren list gives the empty state; a non-null list, even
                    // an empty one, is shown as content.
                    if (searchDataBean.data != null && searchDataBean.data.niuren != null) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // A fresh adapter for each reply replaces the previous results instead of
                        // appending to them.
                        realExpertsAdapter = new RealExpertsAdapter(SearchExpertsActivity.this, 1);
                        expertsListView.setAdapter(realExpertsAdapter);
                        realExpertsAdapter.setDataList(searchDataBean.data.niuren);
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("暂无相关牛人");
                        if (realExpertsAdapter != null) {
                            realExpertsAdapter.clearDataList();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is skipped and position 1 maps to index 0; positions beyond the data size are
        // ignored.
        if (realExpertsAdapter.getDataList() != null && realExpertsAdapter.getCount() > 0
                && position >= 1 && position <= realExpertsAdapter.getDataList().size()) {
            RealTimeSearchDataBean.DataBean.NiurenBean realTimeSearchNiurenBean = realExpertsAdapter.getDataList().get(position - 1);
            // A row missing its uid or username opens nothing.
            if (realTimeSearchNiurenBean != null && !TextUtils.isEmpty(realTimeSearchNiurenBean.uid) && !TextUtils.isEmpty(realTimeSearchNiurenBean.username)) {
                Intent intent = new Intent(SearchExpertsActivity.this, UserDetailActivity.class);
                intent.putExtra("userid", realTimeSearchNiurenBean.uid);
                intent.putExtra("username", realTimeSearchNiurenBean.username);
                startActivity(intent);
            }
        }
    }
}
