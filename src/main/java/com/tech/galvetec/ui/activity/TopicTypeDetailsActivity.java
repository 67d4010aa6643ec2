/*
 * Lists the posts of one topic category, given by the home_topic_type_id extra, in a paged
 * CustomListView, using a type value the user picks from a popup under the title. initData
 * rebuilds the adapter and requests page 1 of cateDetail with flag 1010. Refresh and load-more
 * repeat that request with the current pageNo and type, and setRecordListData merges the results.
 * Follow and unfollow taps from the adapter arrive in toRequest and go out as flags 1126 and 1127,
 * which update one row on success. The first page also decides whether the publish button shows.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.koufu.ui.activity.PublishInvitationActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.NewTopicDataBean;
import com.tech.galvetec.community.bean.TopicTypeDataBean;
import com.tech.galvetec.community.bean.TopicTypeDetailsListBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.NewTopicAdapter;
import com.tech.galvetec.ui.adapter.TopicTypePopAdapter;
import com.tech.galvetec.ui.record.MediaManager;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import org.apache.http.message.BasicNameValuePair;

/*
    话题分类详情页
 */
public class TopicTypeDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, NewTopicAdapter.SetToCallBack {

    private ImageView backImageView, publishImageView;
    private LayoutInflater layoutInflater;
    private PopupWindow typePopupWindow;
    private ListView typeListView;
    /**
     * Only these two fields come from the generated binder; the other views are found in initView.
     */
    MultiStateView multiStateView;
    private CustomListView customListView;
    private TopicTypeDataBean topicTypeDataBean;
    /**
     * topicTypeId starts as empty text, but initUtils overwrites it with the extra, which may be
     * null; typeStrings holds the popup labels in the order of its rows.
     */
    private String topicTypeId = "", typeStrings[];
    private TextView selectselectTitleTextView;
    TextView noDataTextView;
    private TopicTypePopAdapter topicTypePopAdapter;
    private NewTopicAdapter newTopicAdapter;
    /**
     * type goes with every cateDetail request and is 1 to 3 once picked from the popup;
     * currentPosition is the row of the pending follow request.
     */
    private int pageNo = 1, type = 1, currentPosition;

    @Override
    protected void initUtils() {
        topicTypeId = getIntent().getStringExtra("home_topic_type_id");
    }

    @Override
    protected void initView() {
        // The plain title is hidden and replaced by a tappable one, starting with a fixed label.
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        selectselectTitleTextView = (TextView) findViewById(R.id.tv_title_select);
        selectselectTitleTextView.setVisibility(View.VISIBLE);
        selectselectTitleTextView.setText("最后回复");
        backImageView = (ImageView) findViewById(R.id.img_callback);
        publishImageView = (ImageView) findViewById(R.id.image_community_publish);
        layoutInflater = LayoutInflater.from(this);
        customListView = (CustomListView) findViewById(R.id.public_customlistview);
        typeStrings = getResources().getStringArray(R.array.topic_type_details_select);
        View contentView = layoutInflater.inflate(R.layout.popup_topic_type_top_layout, null, false);
        typeListView = (ListView) contentView.findViewById(R.id.listview_topic_type_details_choose);
        // 300 pixels wide with wrapping height; the last argument makes the popup focusable, and
        // the background set below lets it close on an outside tap.
        typePopupWindow = new PopupWindow(contentView, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typePopupWindow.setTouchable(true);
        typePopupWindow.setFocusable(true);
        typePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_bg));
        initData();
    }

    private void showPopupWindow(View view) {
        // The popup adapter is rebuilt on every open with the label currently shown in the title.
        String choosetypeString = selectselectTitleTextView.getText().toString();
        topicTypePopAdapter = new TopicTypePopAdapter(this, choosetypeString, 2);
        typeListView.setAdapter(topicTypePopAdapter);
        // center the popup horizontally under the anchor
        int xoff = -typePopupWindow.getWidth() / 2 + view.getWidth() / 2;
        // e.g. popup width 300 and anchor width 120 give xoff -150 + 60 = -90, so the popup's
        // centre sits over the anchor's centre.
        typePopupWindow.showAsDropDown(view, xoff, 0);
    }

    /**
     * Rebuilding the adapter drops the old rows; it runs at start and after each popup choice, so
     * a new type always starts at page 1.
     */
    private void initData() {
        pageNo = 1;
        customListView.setCanLoadMore(true);
        newTopicAdapter = new NewTopicAdapter(this);
        // A new adapter from a popup choice gets its callback only from this line, not from
        // initListener.
        newTopicAdapter.setCallBack(this);
        customListView.setAdapter(newTopicAdapter);
        postRequest(1010, Statics.URL_PHP + "cateDetail", new BasicNameValuePair("fid", topicTypeId), new BasicNameValuePair("type", String.valueOf(type)), new BasicNameValuePair("page", String.valueOf(pageNo)));
    }

    @Override
    protected void initListener() {
        // Depends on initView having run initData, since newTopicAdapter is null until then.
        newTopicAdapter.setCallBack(this);
        backImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        publishImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        selectselectTitleTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                customListView.setCanLoadMore(true);
                postRequest(1010, Statics.URL_PHP + "cateDetail", new BasicNameValuePair("fid", topicTypeId), new BasicNameValuePair("type", String.valueOf(type)), new BasicNameValuePair("page", String.valueOf(pageNo)));
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                postRequest(1010, Statics.URL_PHP + "cateDetail", new BasicNameValuePair("fid", topicTypeId), new BasicNameValuePair("type", String.valueOf(type)), new BasicNameValuePair("page", String.valueOf(pageNo)));
            }
        });
        typeListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Popup rows 0, 1 and 2 map to type 1, 2 and 3; any other row keeps the previous
                // type but still changes the label and reloads.
                switch (position) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 3;
                        break;
                    default:
                        break;
                }
                selectselectTitleTextView.setText(typeStrings[position]);
                initData();
                typePopupWindow.dismiss();
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row at position 0
        position -= 1;
        // Header taps, and any position past the last row, fall outside this range and are
        // ignored; e.g. list position 1 becomes index 0, the first post.
        if (position >= 0 && position < newTopicAdapter.getDataList().size()) {
            NewTopicDataBean item = newTopicAdapter.getDataList().get(position);
            Intent intent = new Intent(this, PostingDetailsActivity.class);
            intent.putExtra("home_new_topic_enter_details_data", item.thread_id);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.image_community_publish:
                Intent intent = new Intent(this, PublishInvitationActivity.class);
                intent.putExtra("topicTypeId", topicTypeId);
                // Goes through LoginActivity.CToLogin instead of startActivity, with the category
                // id passed as topicTypeId.
                LoginActivity.CToLogin.toStartActivity(this, intent, null);
                break;
            case R.id.tv_title_select:
                showPopupWindow(selectselectTitleTextView);
                break;
            default:
                break;
        }
    }

    @Override
    public void toRequest(NewTopicDataBean item, int p) {
        // A null item returns before any state or progress dialog changes.
        if (item == null) {
            return;
        }
        currentPosition = p;
        MyApplication application = MyApplication.getApplication();
        // The progress dialog is stopped by both the success and failure handlers for 1126 and
        // 1127.
        GalveTecTools.showProgress(this);
        // isconcer == 0 sends addConcern as 1126 with both users' ids and names; any other value
        // sends removeConcern as 1127 with the ids only.
        if (item.isconcer == 0) {
            postRequest(1126, Statics.URL_PHP + "addConcern", new BasicNameValuePair("user_id", application.getDigitalid()),
                    new BasicNameValuePair("user_name", MyApplication.userName), new BasicNameValuePair("concern_user_id", item.user_id),
                    new BasicNameValuePair("concern_user_name", item.user_name));
        } else {
            postRequest(1127, Statics.URL_PHP + "removeConcern", new BasicNameValuePair("user_id", application.getDigitalid()), new BasicNameValuePair("concern_user_id", item.user_id));
        }
    }

    @Override
    protected void onHttpFailure(int flag) {
        super.onHttpFailure(flag);
        switch (flag) {
            case 1010:
                // A failed list request rolls pageNo back, so the next load-more retries the same
                // page; every flag ends with the no-network toast.
                if (pageNo > 1) {
                    pageNo--;
                }
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
            case 1126:
            case 1127:
                GalveTecTools.stopProgress();
                break;
            default:
                break;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int flag, String result) {
        super.onHttpSuccess(flag, result);
        switch (flag) {
            case 1010:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(result);
                break;
            case 1126:
            case 1127:
                GalveTecTools.stopProgress();
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(result, BaseResultBean.class);
                    if (baseResultBean.status == 0) {
                        // Follow and unfollow both refresh the row stored in currentPosition with
                        // the same call; a parse error is only logged, with no message shown.
                        newTopicAdapter.updateSingleRow(customListView, currentPosition, 2);
                        GalveTecTools.showCustomToast(this, baseResultBean.info, Toast.LENGTH_SHORT);
                    } else {
                        alertToast(baseResultBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void setRecordListData(String result) {
        TopicTypeDetailsListBean responseBean;
        try {
            responseBean = JSONObject.parseObject(result, TopicTypeDetailsListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (responseBean.status == 0) {
            // catInfo is read only on page 1: status 1 hides the publish button and any other
            // value shows it, while later pages leave it as it is.
            if (pageNo == 1 && responseBean.catInfo != null) {
                if (responseBean.catInfo.status == 1) {
                    publishImageView.setVisibility(View.GONE);
                } else {
                    publishImageView.setVisibility(View.VISIBLE);
                }
            }
            if (responseBean.data != null && responseBean.data.size() > 0) {
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    newTopicAdapter.setDataList(responseBean.data);
                } else {
                    newTopicAdapter.addDataList(responseBean.data);
                }
                // Paging stops only when the adapter count equals the server total exactly.
                if (newTopicAdapter.getCount() == responseBean.count) {
                    customListView.setCanLoadMore(false);
                }
            } else {
                if (pageNo == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("当前没有帖子");
                }
                // An empty later page only hides the footer; canLoadMore keeps its value.
                customListView.hiddFooterView();
            }
        } else {
            // A nonzero status shows no message; it only rolls pageNo back and hides the footer.
            if (pageNo > 1) {
                pageNo--;
            }
            customListView.hiddFooterView();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The shared MediaManager is reset whenever this screen pauses and released when it is
        // destroyed.
        MediaManager.getInstance().reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().release();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_topic_type_details;
    }
}
