/*
 * Shows the user's chosen trade symbols in a list that can be reordered by dragging, and sends
 * their ids to the server's modify endpoint when the finish text is tapped. The list comes in
 * through the launching intent, gets descending sn values and is handed to the adapter; each drag
 * drop reorders the adapter's data in place. A status-0 reply sets isUpdate and closes the screen,
 * and onDestroy then posts an updateMyCategory event. Leaving through the back image does neither.
 */
package com.galvetec.forex.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.adapter.MyCategoryManagerAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.view.ListViewInterceptor;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

public class MyCategoryManagerActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.lv_mycategory)
    ListViewInterceptor lvMycategory;

    private MyCategoryManagerAdapter mAdapter;

    private ArrayList<SymbolQuoteInfo> mCategoryList;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_category_manager;
    }

    @Override
    protected void initUtils() {
        // The launching intent must carry the list under this exact key. initView's loop skips a
        // null list.
        mCategoryList = getIntent().getExtras().getParcelableArrayList("MyCateGoryList");
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.tab_trade_category);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.txt_finish);

        mAdapter = new MyCategoryManagerAdapter(this);
        lvMycategory.setDropListener(onDrop);
        lvMycategory.setAdapter(mAdapter);

        if(mCategoryList != null && mCategoryList.size() > 0){
            // Gives sn values in list order, stepping down by two: the first item gets 100000, the
            // second 99998 and the third 99996.
            for (int i=0; i<mCategoryList.size(); i++){
                mCategoryList.get(i).sn = (100000-i*2);
            }
        }
        mAdapter.setData(mCategoryList);
    }

    @Override
    protected void initListener() {

    }

    private void submitAfterManagerMsg() {
        MyApplication myApp = MyApplication.getApplication();
        // Tag 1001 is the only tag onHttpSuccess passes to setData. trade_format carries the
        // comma-joined ids in the adapter's current, possibly reordered, order.
        postRequest(1001, ApiUrl.MY_BASE_URL + "modify",
                new Param("trade_format", getCategoryId()),
                new Param("user_id", myApp.getDigitalid()));
    }

    /**
     * Joins the non-empty symbol ids with commas in adapter order, and returns an empty string for
     * a null or empty list. Each id is appended with a trailing comma, then the marker %#@ is
     * added so replaceAll can strip the final comma: ids A and B give A,B,%#@ and then A,B.
     */
    private String getCategoryId() {
        String cates = "";
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (SymbolQuoteInfo information : mAdapter.getData()) {
                if (!TextUtils.isEmpty(information.getSymbol_id())) {
                    sb.append(information.getSymbol_id()+",");
                }
            }
            sb.append("%#@");
            cates = sb.toString().replaceAll(",%#@", "");
        }
        return cates;
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1001:
                setData(jsonResult, tag);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    @Override
    protected void onHttpFailure(int tag) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        switch (tag) {
            default:
                break;
        }
        super.onHttpFailure(tag);
    }

    public void setData(String jsonResult, int tag) {
        BaseReasultBean dataBean;
        try {
            Gson gson = new Gson();
            dataBean = gson.fromJson(jsonResult, BaseReasultBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }

        // isUpdate must be set before finish so that onDestroy sees it and posts the event. On any
        // other status the message is shown and the screen stays open for another try.
        if (dataBean.status == 0) {
            isUpdate = true;
            alertToast(dataBean.info);
            finish();
        } else {
            alertToast(dataBean.info);
        }
    }

    /**
     * Set only by a successful modify reply. onDestroy reads it to decide whether to post
     * updateMyCategory.
     */
    private boolean isUpdate = false;
    @Override
    public void onDestroy(){
        if(isUpdate){
            EventBus.getDefault().post(new PublicStringEvent("updateMyCategory"));
        }
        super.onDestroy();
    }

    //config list view drop item
    private ListViewInterceptor.DropListener onDrop=new ListViewInterceptor.DropListener() {
        @Override
        public void drop(int from, int to) {
            // mAdapter is read at drop time, so drops work only after initView has created the
            // adapter. getCategoryId later reads the order that moves leaves behind.
            mAdapter.moves(from, to);
        }
    };

    @OnClick({R.id.img_callback, R.id.tv_right})
    public void onClick(View view) {
        // The back image closes the screen without submitting, so the new order is dropped and no
        // update event is posted.
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_right:
                submitAfterManagerMsg();
                break;
            default:
                break;
        }
    }

}
