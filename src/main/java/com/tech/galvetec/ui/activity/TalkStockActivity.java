/*
 * Shows the discussion posts for one stock, named by the stock_name and stock_code intent extras,
 * as a paged list. initView relies on initUtils having already read the extras, sets the title and
 * loads page 1; refresh and load-more request again through requestDetailData. Responses arrive in
 * onHttpSuccess or onHttpFailure keyed by flag 1011, and setRecordListData fills the adapter and
 * decides whether more pages exist. A like goes out as flag 1103 and, on success, patches the
 * visible row in place instead of reloading. The thread id from page 1 is kept so the bottom bar
 * can open the reply screen.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.koufu.ui.activity.ReplyInvitationActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.AttentionDataBean;
import com.tech.galvetec.community.bean.PostingDetailsListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.PostingDetailsAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 谈股论金 详情
 */
public class TalkStockActivity extends BaseActivity implements PostingDetailsAdapter.SetToCallBack {

    /**
     * Filled and cleared by the generated view binder, so they are package-private and never
     * assigned in this class.
     */
    ImageView imgCallback;
    TextView tvTitle;
    CustomListView customListView;
    LinearLayout bottomLinearLayout;
    MultiStateView multiStateView;
    TextView noDataTextView;

    private PostingDetailsAdapter postDetailsAdapter;
    /**
     * currentPosition is the row whose like request is pending; pageNo is the last page requested,
     * stepped back by one when a page after the first fails.
     */
    private int currentPosition, pageNo;
    /**
     * The post being liked, kept until the 1103 response so its counter can be increased.
     */
    private AttentionDataBean attentionDataBean;
    /**
     * Only threadIdString has the empty-string initializer; the two stock fields stay null until
     * initUtils. threadIdString is set only from a successful first page with rows.
     */
    private String stockNameString, stockCodeString, threadIdString = "";

    @Override
    protected void initUtils() {
        stockNameString = getIntent().getStringExtra("stock_name");
        stockCodeString = getIntent().getStringExtra("stock_code");
    }

    @Override
    protected void initView() {
        tvTitle.setText(stockNameString + "(" + stockCodeString + ")");
        initData();
    }

    /**
     * Resets to page 1, re-enables paging and replaces the adapter, so old rows are dropped before
     * the request; also runs after a successful reply to reload everything.
     */
    private void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        // The activity is both the context and the adapter's SetToCallBack, so the adapter's
        // callbacks land on the methods below.
        postDetailsAdapter = new PostingDetailsAdapter(this, 2012, this);
        customListView.setAdapter(postDetailsAdapter);
        requestDetailData(pageNo);
    }

    /**
     * Every call uses flag 1011, so each response goes through the list path; the page number is
     * sent as a string form value.
     */
    private void requestDetailData(int pageIndex) {
        postRequest(1011, Statics.URL_PHP + "threadDetail", new BasicNameValuePair("stock_name", stockNameString),
                new BasicNameValuePair("stock_code", stockCodeString), new BasicNameValuePair("page", String.valueOf(pageIndex)));
    }

    @Override
    protected void initListener() {
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets paging but keeps the adapter; page 1 results then replace
                // its rows through setDataList.
                pageNo = 1;
                customListView.setCanLoadMore(true);
                requestDetailData(pageNo);
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request; a failure or nonzero status steps it
                // back, so the next load-more asks for the same page again.
                pageNo++;
                requestDetailData(pageNo);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.ll_talk_stock_bottom:
                // With no thread id yet, as after a failed or empty first page, the bar only shows
                // a toast.
                if (!TextUtils.isEmpty(threadIdString)) {
                    Intent intent = new Intent(this, ReplyInvitationActivity.class);
                    intent.putExtra("reply_invitation_id", threadIdString);
                    intent.putExtra("reply_invitation_flag", 2013);
                    // onActivityResult reloads the whole list only when this request code 2015
                    // comes back with result code 2016.
                    startActivityForResult(intent, 2015);
                } else {
                    alertToast("内容加载失败，请重新加载");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2015 && resultCode == 2016) {
            initData();
        }
    }

    @Override
    public void setToFloor(String flag) {
    }

    @Override
    public void delThreadOrPost(String userId, int flag) {
    }

    @Override
    protected void onHttpFailure(int flag) {
        super.onHttpFailure(flag);
        // Only list requests need the spinners stopped and the page rolled back; a failed like
        // just gets the toast below, which shows for every flag.
        if (flag == 1011) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            customListView.hiddFooterView();
            if (pageNo > 1) pageNo--;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpStart(int flag) {
        super.onHttpStart(flag);
    }

    @Override
    protected void onHttpSuccess(int flag, String result) {
        super.onHttpSuccess(flag, result);
        if (flag == 1011) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            // The like response skips the list completion calls because it never starts a refresh
            // or load-more.
            setRecordListData(flag, result);
        } else if (flag == 1103) {
            setRecordListData(flag, result);
        }
    }

    /**
     * Both flags parse into PostingDetailsListBean; the 1103 path reads only status and info from
     * it.
     */
    private void setRecordListData(int flag, String result) {
        PostingDetailsListBean baseResultBean;
        try {
            baseResultBean = JSONObject.parseObject(result, PostingDetailsListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (flag == 1011) {
            if (baseResultBean.status == 0) {
                // thread_type reaches the adapter on every successful page, before any rows are
                // set or added.
                postDetailsAdapter.thread_type = baseResultBean.thread_type;
                if (baseResultBean.data != null && baseResultBean.data.size() > 0) {
                    if (pageNo == 1) {
                        // A first page can carry rows and still have noReplyStockThread == 1; then
                        // the empty state and prompt show while the rows still go into the
                        // adapter.
                        if (baseResultBean.noReplyStockThread == 1) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            noDataTextView.setText("还没有人评论，快来说两句吧");
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        threadIdString = baseResultBean.tid;
                        postDetailsAdapter.setDataList(baseResultBean.data);
                    } else {
                        postDetailsAdapter.addDataList(baseResultBean.data);
                    }
                    // Paging stops only when the adapter count equals the server total exactly;
                    // e.g. with count 25 and pages of 10, the third page brings the adapter to 25
                    // and stops it. An empty page later only hides the footer.
                    if (postDetailsAdapter.getCount() == baseResultBean.count) {
                        customListView.setCanLoadMore(false);
                    }
                } else {
                    if (pageNo == 1) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("还没有人评论，快来说两句吧");
                    }
                    customListView.hiddFooterView();
                }
            } else {
                alertToast(baseResultBean.info);
                customListView.hiddFooterView();
                // Rolling back makes the next load-more retry the page that failed.
                if (pageNo > 1) pageNo--;
            }
        } else if (flag == 1103) {
            if (baseResultBean.status == 0) {
                // These hold the values from the most recent setAgreeState call.
                updateIteamView(customListView, currentPosition, attentionDataBean);
            } else {
                alertToast(baseResultBean.info);
            }
        }
    }

    @Override
    public void setAgreeState(AttentionDataBean attentionDataBean, int position) {
        // Kept for the 1103 response, since the request itself carries only the user and post ids.
        currentPosition = position;
        this.attentionDataBean = attentionDataBean;
        MyApplication.getApplication();
        postRequest(1103, Statics.URL_PHP + "addAgree", new BasicNameValuePair("user_id", MyApplication.digitalid),
                new BasicNameValuePair("uname", MyApplication.userName), new BasicNameValuePair("pid", attentionDataBean.post_id));
    }

    /**
     * Changes one row without notifying the adapter, and only if that row is on screen. position
     * is an adapter index and visible positions count the header, so the row is child position -
     * first + 1; e.g. position 3 with firstVisiblePosition 2 is child 2. An off-screen row keeps
     * its old count in the bean and no toast shows.
     */
    private void updateIteamView(ListView listView, int position, AttentionDataBean bean) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position + 1 >= firstVisiblePosition && position + 1 <= lastVisiblePosition) {
            // +1 skips the list header
            View convertView = listView.getChildAt(position - firstVisiblePosition + 1);
            PostingDetailsAdapter.ViewHolder viewHolder = (PostingDetailsAdapter.ViewHolder) convertView.getTag();
            // The pre-increment changes the bean's agree_quantity first, so the new count survives
            // when the adapter redraws the row.
            viewHolder.likeNumTextView.setText(String.valueOf(++bean.agree_quantity));
            bean.agreeState = true;
            viewHolder.agreeImageView.setImageResource(R.drawable.image_new_topic_like_true);
            alertToast("点赞成功");
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_talk_stock;
    }
}
