/*
 * Lists the current user's own posts from the myThread endpoint, page by page, with
 * pull-to-refresh and load-more. Page one is requested as code 1005 on first load, on refresh and
 * on a reload event, and later pages are requested as 1006. Both responses end in
 * setRecordListData, which replaces or appends rows depending on pageNo. An event-bus
 * subscription, registered in initUtils and dropped in onDestroy, lets other screens force a full
 * reload.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.community.bean.NewTopicListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CommunityPostingAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的发帖界面
 */

public class PostingFragment extends BaseFragment {
    private CustomListView customListView;

    /**
     * Package-private so PostingFragment$$ViewBinder can assign them; initView already uses
     * noDataImageView and noDataTextView, so binding must happen before it.
     */
    MultiStateView multiStateView;
    TextView noDataTextView;
    ImageView noDataImageView;

    private CommunityPostingAdapter postingAdapter;
    /**
     * Page sent with each myThread request; it is reset to 1 for page one and raised by load-more.
     */
    private int pageNo=1;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_no_divider_listview;
    }

    @Override
    protected void initUtils() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Called through the event bus; only the UPDATE_MY_INVITATION key rebuilds the adapter and
     * reloads from page one, and other keys are ignored.
     */
    public void onEvent(PublicStringEvent publicStringEvent){
        if (Const.UPDATE_MY_INVITATION.equals(publicStringEvent.getKey())) {
            initData();
        }
    }
    @Override
    protected void initView(View contentView) {
        customListView = (CustomListView) contentView.findViewById(R.id.public_customlistview);
        noDataImageView.setImageResource(R.drawable.no_invitation);
        noDataTextView.setPadding(0, 20, 0, 0);
        initData();
    }
    /**
     * Creates a new adapter each time, so earlier rows are dropped before page one arrives.
     */
    private void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        postingAdapter = new CommunityPostingAdapter(getActivity());
        customListView.setAdapter(postingAdapter);
        postRequest(1005, Statics.URL_PHP + "myThread",
                new BasicNameValuePair("user_id", MyApplication.digitalid),
                new BasicNameValuePair("page",String.valueOf(pageNo)));

    }
    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Unlike initData, this keeps the current adapter; the 1005 response then replaces
                // its rows.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                postRequest(1005, Statics.URL_PHP + "myThread",
                        new BasicNameValuePair("user_id",MyApplication.digitalid),
                        new BasicNameValuePair("page",String.valueOf(pageNo)));

            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                pageNo++;
                postRequest(1006, Statics.URL_PHP + "myThread",
                        new BasicNameValuePair("user_id",MyApplication.digitalid),
                        new BasicNameValuePair("page",String.valueOf(pageNo)));
            }
        });

    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        switch (requestCode) {
            // The page-one myThread requests share code 1005 and load-more uses 1006. Both the
            // refresh and the load-more indicators are closed for 1005.
            case 1005:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
            case 1006:
                // Undoes the increment from onLoadMore so the next load-more requests the same
                // page again.
                if (pageNo > 1) {
                    pageNo--;
                }
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
            default:
                break;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String resultString) {
        super.onHttpSuccess(requestCode, resultString);
        switch (requestCode) {
            case 1005:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(resultString);
                break;
            case 1006:
                customListView.onLoadMoreComplete();
                // If a refresh has reset pageNo to 1 before this load-more response arrives, the
                // response is dropped instead of replacing the list as page one.
                if (pageNo > 1) {
                    setRecordListData(resultString);
                }
                break;
            default:
                break;
        }
    }

    private void setRecordListData(String str) {
        NewTopicListBean boutiqueListBean;
        try {
            boutiqueListBean = JSONObject.parseObject(str, NewTopicListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (boutiqueListBean != null && boutiqueListBean.status == 0) {
            if (boutiqueListBean.data != null && boutiqueListBean.data.size() > 0) {
                // Page one replaces the rows and shows the content state; later pages append to
                // the existing rows.
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    postingAdapter.setDataList(boutiqueListBean.data);
                } else {
                    postingAdapter.addDataList(boutiqueListBean.data);
                }
                // When the adapter holds all count rows, only the footer is hidden; load-more
                // itself is not turned off here.
                if (postingAdapter.getCount() == boutiqueListBean.count) {
                    customListView.hiddFooterView();
                }
            } else {
                // An empty later page gets no message, only a hidden footer.
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("一条帖子也没发过\n分享点什么给后来者");
                }
                customListView.hiddFooterView();
            }
        } else {
            // A non-zero status hides the footer and leaves pageNo unchanged.
            customListView.hiddFooterView();
        }
    }
}
