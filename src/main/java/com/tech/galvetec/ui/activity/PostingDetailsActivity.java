/*
 * Shows one discussion thread as a paged list: the opening post goes in a list header and the
 * replies go in the rows below it, with page jumps, reply type filtering, favorites, likes,
 * following the author, deletion and sharing. Each action posts form parameters through the base
 * activity's postRequest with a numeric request code. The onHttpStart, onHttpSuccess and
 * onHttpFailure callbacks switch on that code, and most responses are parsed by setRecordListData,
 * which hands page loads to setData. Paging state lives in pageNo (the newest page loaded) and
 * topPager (the oldest page shown), and each loader adjusts both before or after its request.
 * PostingDetailsAdapter calls back through SetToCallBack to delete, like or jump to a reply.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.koufu.ui.activity.ReplyInvitationActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.community.bean.AttentionDataBean;
import com.tech.galvetec.community.bean.PostingDetailsListBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.InvitationDetailContentAdapter;
import com.tech.galvetec.ui.adapter.PostingDetailsAdapter;
import com.tech.galvetec.ui.adapter.TopicTypePopAdapter;
import com.tech.galvetec.ui.emoji.EmojiUtils;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.ui.widiget.CofDialog;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.socialize.UMShareAPI;
import com.ypy.eventbus.EventBus;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Implements the adapter callbacks so row actions (delete, like, jump to a quoted reply) come back
 * here and share the same request and result handling as the toolbar buttons.
 */
public class PostingDetailsActivity extends BaseActivity implements View.OnClickListener, PostingDetailsAdapter.SetToCallBack {
    private ImageView backImageView;
    private ImageView deleteImageView;
    private ImageView rightImageView;
    private TextView titleNameTextView;
    private TextView writeImageView;
    private ImageView pageImageView;
    private ImageView bottomTextView;
    private ImageView topTextView;
    private CustomListView customListView;
    private LayoutInflater layoutInflater;
    private View header;
    private TopicTypePopAdapter topicTypePopAdapter;
    private String[] typeStrings;
    private ListView typeListView;
    private PopupWindow typePopupWindow;
    /**
     * Highest page number currently loaded. Load-more increments it before requesting, and setData
     * overwrites it with the page number the server reports.
     */
    private int pageNo = 1;
    /**
     * Thread id taken from the launching intent; sent as tid with every thread, favorite and share
     * request.
     */
    private String threadIdString;
    private PostingDetailsAdapter postDetailsAdapter;
    private String concernUserIdString;
    private String concernUserNameString;
    private TextView tvHeaderUserName, tvHeaderTime, tvHeaderComments, tvHeaderTitle, tvHeaderAttention;
    private CircleImageView ivHeaderAvatar;
    private ListView headerContentListView;
    /**
     * Reply filter sent as the "type" parameter, chosen from the title popup (0 or 1). setToFloor
     * only acts while it is 0.
     */
    private int type = 0;
    private ImageView collectTextView;
    /**
     * 1 when the thread is in the user's favorites; it decides whether the collect button removes
     * (1083) or adds (1082).
     */
    private int isCollected;
    private PopupWindow selectPagerPopupWindow;
    private ImageView cancelImageView, okImageView;
    private EditText pagerNumEditText;
    private TextView currentNumTextView;
    /**
     * Total page count reported by the server; it bounds the page-jump input and the page counter
     * text.
     */
    private int totalPager;
    /**
     * Lowest page currently shown in the list; pull-to-refresh walks it down toward page 1.
     */
    private int topPager = 1;
    /**
     * Page number parsed by checkPagerNum, read by the OK button only after validation passes.
     */
    private int inputPager;
    /**
     * Row index set by checkAnswerFloor as a side effect when it finds a match, then used by
     * setToFloor.
     */
    private int floor;
    /**
     * True for pull-to-refresh loads and event reloads. setData then clears the adapter before adding the page,
     * so the list shows that page alone.
     */
    private boolean isRefresh = false;
    private ImageView agreeImageView;
    /**
     * Set only after a successful like on the thread itself; blocks repeat likes for the rest of
     * this activity's life.
     */
    private boolean isAgree;
    /**
     * 0 means the author is not followed, any other value means followed; it picks the add or
     * remove request and the button style.
     */
    private int concernStatus;
    private String contentString;
    private String titleString;
    private String deletePostIdString;
    private CofDialog deleteCofDialog;
    /**
     * 1 when the pending delete targets the whole thread, so a successful delete closes the screen
     * instead of removing one row.
     */
    private int deleteThreadType;
    /**
     * Forum id sent with delete requests; it stays empty until a page response supplies a
     * non-empty forum_id.
     */
    private String deletePostTypeIdString = "";
    /**
     * Adapter position of the reply being liked, used to redraw just that row once the like
     * succeeds.
     */
    private int currentPosition;
    private AttentionDataBean attentionDataBean;
    /**
     * 0 for a like on the thread, 1 for a like on a reply; set before requestAgree because the
     * 1103 result handler branches on it.
     */
    private int agreeType;
    /**
     * Copied from each successful page response. The top button uses it to decide whether to
     * reload page 1 when that page is already shown.
     */
    private int thread_type;

    @Override
    protected void initUtils() {
        Intent intent = getIntent();
        // May be null if the extra is missing; it is then sent as tid as it stands.
        threadIdString = intent.getStringExtra("home_new_topic_enter_details_data");
        // Registration makes onEvent receive PublicStringEvent posts; onDestroy removes it so the
        // finished activity stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        backImageView = (ImageView) findViewById(R.id.img_callback);
        deleteImageView = (ImageView) findViewById(R.id.image_sencond_right);
        rightImageView = (ImageView) findViewById(R.id.image_right);
        ((View) deleteImageView.getParent()).setVisibility(View.VISIBLE);
        deleteImageView.setImageResource(R.drawable.mystock_delete);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.drawable.competition_share);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        titleNameTextView = (TextView) findViewById(R.id.tv_title_select);
        titleNameTextView.setText("全部");
        titleNameTextView.setVisibility(View.VISIBLE);
        writeImageView = (TextView) findViewById(R.id.img_posting_details_write);
        pageImageView = (ImageView) findViewById(R.id.img_posting_details_page);
        collectTextView = (ImageView) findViewById(R.id.img_posting_details_collect);
        agreeImageView = (ImageView) findViewById(R.id.img_posting_details_agree);
        bottomTextView = (ImageView) findViewById(R.id.img_posting_details_bottom);
        topTextView = (ImageView) findViewById(R.id.img_posting_details_top);
        layoutInflater = LayoutInflater.from(this);
        customListView = (CustomListView) findViewById(R.id.posting_details_customlistview);
        // Inflated once and reused: loaders remove and re-add this same header view as the shown
        // page changes.
        header = layoutInflater.inflate(R.layout.posting_details_top_header, null);
        tvHeaderTitle = (TextView) header.findViewById(R.id.text_posting_details_header_title);
        tvHeaderUserName = (TextView) header.findViewById(R.id.text_posting_details_header_name);
        tvHeaderTime = (TextView) header.findViewById(R.id.text_posting_details_header_time);
        tvHeaderAttention = (TextView) header.findViewById(R.id.tv_posting_details_header_attention);
        tvHeaderComments = (TextView) header.findViewById(R.id.text_posting_details_header_num);
        headerContentListView = (ListView) header.findViewById(R.id.list_posting_details_header_content);
        ivHeaderAvatar = (CircleImageView) header.findViewById(R.id.image_posting_details_header_head);
        View selectPagerView = layoutInflater.inflate(R.layout.popup_select_pager_layout, null);
        cancelImageView = (ImageView) selectPagerView.findViewById(R.id.image_select_pager_cancel);
        okImageView = (ImageView) selectPagerView.findViewById(R.id.image_select_pager_ok);
        pagerNumEditText = (EditText) selectPagerView.findViewById(R.id.edit_select_pager_num);
        currentNumTextView = (TextView) selectPagerView.findViewById(R.id.text_select_pager_num);
        // Page-jump popup. It is focusable so its EditText can take keyboard input, and the soft
        // input flags resize the window instead of hiding the field.
        selectPagerPopupWindow = new PopupWindow(selectPagerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPagerPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        selectPagerPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        selectPagerPopupWindow.setTouchable(true);
        selectPagerPopupWindow.setFocusable(true);
        selectPagerPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        typeStrings = getResources().getStringArray(R.array.posting_details_select);
        View typeView = layoutInflater.inflate(R.layout.popup_topic_type_top_layout, null);
        typeListView = (ListView) typeView.findViewById(R.id.listview_topic_type_details_choose);
        // Fixed width of 300 pixels; showPopupWindow reads this width to center the popup under
        // the title.
        typePopupWindow = new PopupWindow(typeView, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typePopupWindow.setTouchable(true);
        typePopupWindow.setFocusable(true);
        typePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_bg));
        // Runs the first load here, so the first page request is sent as soon as the views exist.
        initData();
    }

    /**
     * Installs a fresh adapter, dropping all loaded rows, and requests the page in pageNo. Callers
     * set pageNo and topPager first (to 1 or to the chosen page).
     */
    private void initData() {
        customListView.setCanLoadMore(true);
        isRefresh = false;
        postDetailsAdapter = new PostingDetailsAdapter(this, this);
        customListView.setAdapter(postDetailsAdapter);
        requestDetailData(pageNo);
    }

    /**
     * Sends request 1011 for one page of the thread under the current type filter. The result
     * reaches setData through setRecordListData.
     */
    private void requestDetailData(int page) {
        MyApplication myApplication = MyApplication.getApplication();
        postRequest(1011, Statics.URL_PHP + "threadDetail",
                new BasicNameValuePair("type", String.valueOf(type)),
                new BasicNameValuePair("tid", threadIdString),
                new BasicNameValuePair("user_id", myApplication.getDigitalid()),
                new BasicNameValuePair("page", String.valueOf(page)));
    }

    /**
     * Sends request 1086 with jump=-1 instead of a page number, and setData then takes the page
     * the server returns as both topPager and pageNo.
     */
    private void requestBottomDetailData() {
        MyApplication myApplication = MyApplication.getApplication();
        postRequest(1086, Statics.URL_PHP + "threadDetail",
                new BasicNameValuePair("type", String.valueOf(type)),
                new BasicNameValuePair("tid", threadIdString),
                new BasicNameValuePair("user_id", myApplication.getDigitalid()),
                new BasicNameValuePair("jump", "-1"));
    }

    //添加或者取消关注
    private void requestAttention() {
        // Author id and name are filled only when a page-1 response starts with a floor-0 entry;
        // before that, the follow button just shows a toast.
        if (TextUtils.isEmpty(concernUserIdString) || TextUtils.isEmpty(concernUserNameString)) {
            alertToast("数据加载失败，请重新加载");
            return;
        }
        MyApplication myApplication = MyApplication.getApplication();
        GalveTecTools.showProgress(this);
        // concernStatus picks the call: 0 sends addConcern (1126), anything else sends
        // removeConcern (1127). The success handler flips the status.
        if (concernStatus == 0) {
            postRequest(1126, Statics.URL_PHP + "addConcern",
                    new BasicNameValuePair("user_id", myApplication.getDigitalid()),
                    new BasicNameValuePair("user_name", MyApplication.userName),
                    new BasicNameValuePair("concern_user_id", concernUserIdString),
                    new BasicNameValuePair("concern_user_name", concernUserNameString));
        } else {
            postRequest(1127, Statics.URL_PHP + "removeConcern",
                    new BasicNameValuePair("user_id", myApplication.getDigitalid()),
                    new BasicNameValuePair("concern_user_id", concernUserIdString));
        }
    }

    @Override
    protected void initListener() {
        // Each listener is wrapped by DotOnclickListener, which is handed this activity as the
        // handler, so all taps end up in onClick below.
        backImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        deleteImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rightImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        titleNameTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        writeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        pageImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        collectTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        agreeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        bottomTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        topTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        cancelImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        okImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvHeaderAttention.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ivHeaderAvatar.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                customListView.setCanLoadMore(true);
                // When the list shows a single page, refresh loads the page before it, e.g.
                // showing only page 3 sets both counters to 2 and requests page 2. On page 1 it
                // reloads page 1.
                if (topPager == pageNo) {
                    if (pageNo > 1) {
                        pageNo--;
                        topPager = pageNo;
                    }
                    requestDetailData(pageNo);
                } else {
                    // With several pages shown, refresh collapses to the page before the oldest
                    // one, e.g. topPager 2 and pageNo 4 become 1 and 1 and request page 1;
                    // isRefresh makes setData replace the rows.
                    if (topPager > 1) {
                        topPager--;
                    }
                    pageNo = topPager;
                    requestDetailData(topPager);
                }
            }
        });
        customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Advanced before the request. On a non-empty result it is replaced by the
                // server's page, on an empty one it stays advanced, and a failure steps it back.
                pageNo++;
                requestDetailData(pageNo);
            }
        });
        selectPagerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming that the page button applies when it opens this popup.
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
        typeListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    // Both filter choices restart from page 1 with a new adapter; only the type
                    // value sent to the server differs.
                    case 0:
                        customListView.hiddFooterView();
                        pageNo = 1;
                        topPager = 1;
                        type = 0;
                        initData();
                        break;
                    case 1:
                        customListView.hiddFooterView();
                        pageNo = 1;
                        topPager = 1;
                        type = 1;
                        initData();
                        break;
                }
                // Shows the chosen filter's label from the string array, so the array order must
                // match the positions handled above.
                titleNameTextView.setText(typeStrings[position]);
                typePopupWindow.dismiss();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so share dialogs started by LUtils.shareShow can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_title_select:
                showPopupWindow(titleNameTextView);
                break;
            case R.id.img_posting_details_write:
                Intent writeIntent = new Intent(this, ReplyInvitationActivity.class);
                writeIntent.putExtra("reply_invitation_id", threadIdString);
                // Passes the reply screen intent through LoginActivity's helper instead of
                // starting it directly.
                LoginActivity.CToLogin.toStartActivity(this, writeIntent, null);
                break;
            case R.id.img_posting_details_page:
                openImg();
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                layoutParams.alpha = 0.4f;
                getWindow().setAttributes(layoutParams);
                // Caps the displayed current page at the total, e.g. pageNo 5 with totalPager 4
                // shows 4 for both values.
                if (pageNo > totalPager) {
                    currentNumTextView.setText(String.format(getResources().getString(R.string.posting_details_pager), totalPager, totalPager));
                } else {
                    currentNumTextView.setText(String.format(getResources().getString(R.string.posting_details_pager), pageNo, totalPager));
                }
                selectPagerPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.image_select_pager_cancel:
                selectPagerPopupWindow.dismiss();
                break;
            case R.id.image_select_pager_ok:
                if (!checkPagerNum()) {
                    return;
                }
                // The jump shows only the chosen page, so the oldest and newest loaded page are
                // both set to it before the reload.
                pageNo = topPager = inputPager;
                // The header belongs on page 1 only; setData adds it back if the chosen page is 1.
                if (customListView.getHeaderViewsCount() > 0) {
                    customListView.removeHeaderView(header);
                }
                customListView.hiddFooterView();
                initData();
                selectPagerPopupWindow.dismiss();
                break;
            case R.id.tv_posting_details_header_attention:
                requestAttention();
                break;
            case R.id.img_posting_details_bottom:
                if (customListView.getHeaderViewsCount() > 0) {
                    customListView.removeHeaderView(header);
                }
                customListView.hiddFooterView();
                customListView.setCanLoadMore(true);
                isRefresh = false;
                // A new adapter empties the list before the last-page request, so the rows
                // returned by 1086 are not appended to the pages shown now.
                postDetailsAdapter = new PostingDetailsAdapter(this, this);
                customListView.setAdapter(postDetailsAdapter);
                requestBottomDetailData();
                break;
            case R.id.img_posting_details_top:
                // Already at page 1 with rows loaded: only scroll to the top, and for thread_type
                // 2 also re-request page 1 without replacing the adapter.
                if (topPager == 1 && postDetailsAdapter != null && postDetailsAdapter.getDataList().size() > 0) {
                    if (thread_type == 2) {
                        topPager = 1;
                        pageNo = 1;
                        customListView.setCanLoadMore(true);
                        isRefresh = false;
                        requestDetailData(pageNo);
                    }
                    customListView.setSelection(0);
                    return;
                }
                // Otherwise rebuild the list from page 1 with a new adapter.
                topPager = 1;
                pageNo = 1;
                customListView.hiddFooterView();
                initData();
                break;
            case R.id.img_posting_details_collect:
                // Returns early when isGoLoginActivity reports false.
                if (!MyApplication.getApplication().isGoLoginActivity(this)) {//判断有没有登录，跳转登录界面
                    return;
                }
                if (isCollected == 1) {
                    removeCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.image_posting_details_header_head:
                Intent userDetailIntent = new Intent(this, UserDetailActivity1.class);
                userDetailIntent.putExtra("userid", concernUserIdString);
                userDetailIntent.putExtra("username", concernUserNameString);
                startActivity(userDetailIntent);
                break;
            case R.id.img_posting_details_agree:
                agreeType = 0;
                // Only a like that succeeded earlier in this activity is blocked here; the server
                // still answers any other repeat.
                if (isAgree) {
                    alertToast("您已经点过赞了");
                    return;
                }
                requestAgree(threadIdString);
                break;
            case R.id.image_sencond_right:
                // Deleting the whole thread: the delete result handler reads these fields
                deletePostIdString = threadIdString;
                deleteThreadType = 1;
                deleteDiaolog(1, threadIdString);
                break;
            case R.id.image_right:
                // Reports the share as request 1088, which none of the result handlers act on,
                // then opens the share panel with the title and description from the page-1
                // response.
                postRequest(1088, Statics.URL_PHP + "shareStats",
                        new BasicNameValuePair("type", "1"));
                LUtils.shareShow(this, titleString,
                        EmojiUtils.filterPropertyText(contentString, this),
                        Statics.H5_DEFAULT_URL + "threadDetail/tid/" + threadIdString);
                break;
        }
    }

    /**
     * On a user data update key, reloads the current page on its own: topPager is set to pageNo
     * and isRefresh replaces the rows. Past page 1 the header is removed because setData only
     * restores it for page 1.
     */
    public void onEvent(PublicStringEvent event) {
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
            isRefresh = true;
            topPager = pageNo;
            if (pageNo > 1 && customListView.getHeaderViewsCount() > 0) {
                customListView.removeHeaderView(header);
            }
            requestDetailData(pageNo);
        }
    }

    @Override
    public void delThreadOrPost(String postId, int isTopic) {
        deletePostIdString = postId;
        deleteThreadType = isTopic;
        deleteDiaolog(isTopic, postId);
    }

    @Override
    public void setToFloor(String postId) {
        // Jumping to a reply only works under filter 0; under filter 1 the call does nothing.
        if (type == 0) {
            if (checkAnswerFloor(postId)) {
                // Scrolls to one position past the matched reply's list index, e.g. index 3
                // selects position 4.
                customListView.setSelection(floor + 1);
            } else {
                MyApplication myApplication = MyApplication.getApplication();
                // The reply is not loaded: request 1087 by post id with an empty tid and page 0.
                // Its handler replaces the rows with the page that holds the reply.
                postRequest(1087, Statics.URL_PHP + "postDetail",
                        new BasicNameValuePair("type", String.valueOf(type)),
                        new BasicNameValuePair("pid", postId),
                        new BasicNameValuePair("tid", ""),
                        new BasicNameValuePair("user_id", myApplication.getDigitalid()),
                        new BasicNameValuePair("page", "0"));
            }
        }
    }

    @Override
    public void setAgreeState(AttentionDataBean attentionDataBean, int position) {
        agreeType = 1;
        currentPosition = position;
        this.attentionDataBean = attentionDataBean;
        requestAgree(attentionDataBean.post_id);
    }

    /**
     * Shows the progress dialog itself because onHttpStart does not include 1103. Success and
     * failure both stop it.
     */
    private void requestAgree(String postId) {
        GalveTecTools.showProgress(this);
        MyApplication.getApplication();
        postRequest(1103, Statics.URL_PHP + "addAgree",
                new BasicNameValuePair("user_id", MyApplication.digitalid),
                new BasicNameValuePair("uname", MyApplication.userName),
                new BasicNameValuePair("pid", postId));
    }

    /**
     * The dialog is built once and reused. Both button listeners are set again on every call, so
     * the confirm button deletes the postId and isTopic of the latest call.
     */
    private void deleteDiaolog(final int isTopic, final String postId) {
        if (deleteCofDialog == null) {
            deleteCofDialog = new CofDialog(this, "确认删除？");
        }
        deleteCofDialog.positive.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCofDialog.dismiss();
                MyApplication.getApplication();
                // Deletion is confirmed here; the result is handled by the 1114 branch of
                // setRecordListData using deletePostIdString and deleteThreadType.
                postRequest(1114, Statics.URL_PHP + "delThreadOrPost",
                        new BasicNameValuePair("user_id", MyApplication.digitalid),
                        new BasicNameValuePair("post_id", "" + postId),
                        new BasicNameValuePair("is_topic", "" + isTopic),
                        new BasicNameValuePair("forum_id", deletePostTypeIdString));
            }
        }));
        deleteCofDialog.negative.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCofDialog.dismiss();
            }
        }));
        deleteCofDialog.show();
    }

    /**
     * Returns true on the first row whose post_id equals postId and stores its index in floor;
     * null rows are skipped and an empty list returns false.
     */
    private boolean checkAnswerFloor(String postId) {
        if (postDetailsAdapter.getDataList() != null && postDetailsAdapter.getDataList().size() > 0) {
            List<AttentionDataBean> list = postDetailsAdapter.getDataList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).post_id.equals(postId)) {
                    floor = i;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * type 2 on the favorites endpoint adds the thread (request 1082); removeCollect sends type 3
     * (1083). The result handler updates isCollected and the icon.
     */
    private void addCollect() {
        MyApplication myApplication = MyApplication.getApplication();
        postRequest(1082, Statics.URL_PHP + "myFavorite",
                new BasicNameValuePair("type", "2"),
                new BasicNameValuePair("thread_id", threadIdString),
                new BasicNameValuePair("user_id", myApplication.getDigitalid()));
    }

    private void removeCollect() {
        MyApplication myApplication = MyApplication.getApplication();
        postRequest(1083, Statics.URL_PHP + "myFavorite",
                new BasicNameValuePair("type", "3"),
                new BasicNameValuePair("thread_id", threadIdString),
                new BasicNameValuePair("user_id", myApplication.getDigitalid()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择类型的泡泡
     *
     * @param view
     */
    private void showPopupWindow(View view) {
        // A new adapter is built on each opening and given the current title text along with the
        // fixed argument 1.
        topicTypePopAdapter = new TopicTypePopAdapter(this,
                titleNameTextView.getText().toString(), 1);
        typeListView.setAdapter(topicTypePopAdapter);
        // Centers the popup under the anchor, e.g. width 300 under a 120-pixel title gives -150 +
        // 60 = -90.
        int xoff = -typePopupWindow.getWidth() / 2
                + view.getWidth() / 2;
        typePopupWindow.showAsDropDown(view, xoff, 0);
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        switch (requestCode) {
            // A failed page load ends the refresh and load-more spinners and hides the footer so
            // the list is not left waiting.
            case 1011:
                // Only a load-more leaves pageNo past topPager without a refresh: step it back so
                // the next load-more asks for the page that failed.
                if (!isRefresh && pageNo > topPager) {
                    pageNo--;
                }
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
            case 1086:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
                break;
            // These requests showed a progress dialog, from onHttpStart or from requestAgree and
            // requestAttention, which is closed here; every failure also falls through to the
            // network error toast below.
            case 1103:
            case 1114:
            case 1082:
            case 1083:
                GalveTecTools.stopProgress();
                break;
            case 1087:
            case 1126:
            case 1127:
                GalveTecTools.stopProgress();
                break;
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpStart(int requestCode) {
        super.onHttpStart(requestCode);
        // Only these codes get a dialog here; agree and follow requests show theirs before
        // posting, and page loads use the list's own indicators.
        switch (requestCode) {
            case 1082:
            case 1083:
            case 1087:
            case 1114:
                GalveTecTools.showProgress(this);
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String t) {
        super.onHttpSuccess(requestCode, t);
        switch (requestCode) {
            case 1011:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(requestCode, t);
                break;
            case 1086:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(requestCode, t);
                break;
            case 1103:
            case 1114:
            case 1082:
            case 1083:
                GalveTecTools.stopProgress();
                setRecordListData(requestCode, t);
                break;
            case 1126:
            case 1127:
                GalveTecTools.stopProgress();
                // Follow results are parsed as a plain BaseResultBean; a parse error is only
                // printed, and the button state stays unchanged.
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(t,
                            BaseResultBean.class);
                    // status 0 means success: 1126 (follow) sets concernStatus to 1 and 1127
                    // (unfollow) sets it to 0, then the button is redrawn.
                    if (baseResultBean.status == 0) {
                        if (requestCode == 1126) {
                            concernStatus = 1;
                        } else {
                            concernStatus = 0;
                        }
                        setConcernTextStatus();
                        GalveTecTools.showCustomToast(this,
                                baseResultBean.info, 0);
                    } else {
                        alertToast(baseResultBean.info);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Ends the list indicators and passes the response on; the progress dialog from
            // onHttpStart is stopped in setRecordListData.
            case 1087:
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                setRecordListData(requestCode, t);
                break;
        }
    }

    /**
     * Parses every list-style response into PostingDetailsListBean and branches on the request
     * code. A parse error shows a JSON error toast and changes no state.
     */
    private void setRecordListData(int requestCode, String t) {
        PostingDetailsListBean postingDetailsListBean = null;
        try {
            postingDetailsListBean = JSONObject.parseObject(t, PostingDetailsListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        // Favorite add and remove only change isCollected and the icon when status is 0, but the
        // server's info message is shown in every case.
        if (requestCode == 1082) {
            if (postingDetailsListBean.status == 0) {
                isCollected = 1;
                collectTextView.setImageResource(R.drawable.collect_true);
            }
            alertToast(postingDetailsListBean.info);
        } else if (requestCode == 1083) {
            if (postingDetailsListBean.status == 0) {
                isCollected = 0;
                collectTextView.setImageResource(R.drawable.collect_false);
            }
            alertToast(postingDetailsListBean.info);
        } else if (requestCode == 1103) {
            if (postingDetailsListBean.status == 0) {
                alertToast("点赞成功");
                // agreeType tells which like succeeded: 1 redraws the liked reply row, otherwise
                // the thread's like icon turns on and further thread likes are blocked.
                if (agreeType == 1) {//点赞
                    if (postDetailsAdapter != null) {
                        postDetailsAdapter.updateSingleRow(customListView, currentPosition);
                    }
                } else {
                    isAgree = true;
                    agreeImageView.setImageResource(R.drawable.image_new_topic_like_true);
                }
            } else {
                alertToast(postingDetailsListBean.info);
            }
        } else if (requestCode == 1114) {
            if (postingDetailsListBean.status == 0) {
                // A deleted thread closes the screen; a deleted reply removes the first row whose
                // post_id matches the trimmed stored id, and the adapter is refreshed.
                if (deleteThreadType == 1) {
                    finish();
                } else {
                    if (postDetailsAdapter != null) {
                        List<AttentionDataBean> list = postDetailsAdapter.getDataList();
                        for (int i = 0; i < list.size(); i++) {
                            if (deletePostIdString.trim().equals(list.get(i).post_id)) {
                                list.remove(i);
                                postDetailsAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
            alertToast(postingDetailsListBean.info);
        } else if (requestCode == 1011) {
            setData(postingDetailsListBean, 1011);
        } else if (requestCode == 1086) {
            setData(postingDetailsListBean, 1086);
        } else if (requestCode == 1087) {
            GalveTecTools.stopProgress();
            // On a jump result with rows, the list shows only the reply's page: both page counters
            // take the server page and the list scrolls to index cnum - 1, e.g. cnum 5 selects
            // position 4.
            if (postingDetailsListBean.status == 0) {
                if (postingDetailsListBean.data != null && postingDetailsListBean.data.size() > 0) {
                    if (postDetailsAdapter.getDataList() != null && postDetailsAdapter.getDataList().size() > 0) {
                        postDetailsAdapter.getDataList().clear();
                    }
                    postDetailsAdapter.setDataList(postingDetailsListBean.data);
                    topPager = postingDetailsListBean.page;
                    pageNo = postingDetailsListBean.page;
                    customListView.setSelection(postingDetailsListBean.cnum - 1);
                } else {
                    customListView.hiddFooterView();
                }
            } else {
                alertToast(postingDetailsListBean.info);
                customListView.hiddFooterView();
            }
        }
    }

    /**
     * Handles page results from 1011 and 1086. Thread-level flags (favorite, forum id, delete
     * permission, thread_type) are updated from every success, even when the page comes back with
     * no rows.
     */
    private void setData(PostingDetailsListBean postingDetailsListBean, int requestCode) {
        if (postingDetailsListBean.status == 0) {
            isCollected = postingDetailsListBean.isFavorite;
            if (!TextUtils.isEmpty(postingDetailsListBean.forum_id)) {
                deletePostTypeIdString = postingDetailsListBean.forum_id;
            }
            // delPermit 1 shows the toolbar delete button; the same value is handed to the adapter
            // for the row delete controls.
            if (postingDetailsListBean.delPermit == 1) {
                ((View) deleteImageView.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((View) deleteImageView.getParent()).setVisibility(View.GONE);
            }
            if (postDetailsAdapter != null) {
                postDetailsAdapter.delPermit = postingDetailsListBean.delPermit;
                postDetailsAdapter.stockDataBean = postingDetailsListBean.stock;
                thread_type = postingDetailsListBean.thread_type;
                postDetailsAdapter.thread_type = postingDetailsListBean.thread_type;
            }
            if (postingDetailsListBean.data != null && postingDetailsListBean.data.size() > 0) {
                // Pull-to-refresh and event reloads replace the shown rows; load-more and the
                // other loaders leave them, and page 1 goes through setDataList below.
                if (isRefresh) {
                    if (postDetailsAdapter.getDataList() != null && postDetailsAdapter.getDataList().size() > 0) {
                        postDetailsAdapter.getDataList().clear();
                    }
                }
                totalPager = postingDetailsListBean.totalPage;
                // The page number the server reports replaces the requested one, so a load-more
                // result sets pageNo to the page actually returned.
                pageNo = postingDetailsListBean.page;
                if (pageNo == 1) {
                    // Removing before adding keeps exactly one copy of the header when page 1 is
                    // loaded again.
                    if (customListView.getHeaderViewsCount() > 0) {
                        customListView.removeHeaderView(header);
                    }
                    customListView.addHeaderView(header);
                    // A first row with floor 0 is the opening post: its author fills the follow
                    // fields, it is removed from the reply rows, and it is drawn in the header
                    // instead.
                    if (postingDetailsListBean.data.get(0).floor == 0) {
                        AttentionDataBean attentionDataBean = postingDetailsListBean.data.get(0);
                        concernUserIdString = attentionDataBean.user_id;
                        concernUserNameString = attentionDataBean.user_name;
                        concernStatus = postingDetailsListBean.isconcer;
                        postingDetailsListBean.data.remove(0);
                        tvHeaderTitle.setText(attentionDataBean.title);
                        tvHeaderUserName.setText(attentionDataBean.user_name);
                        tvHeaderTime.setText(attentionDataBean.add_time);
                        // Shows the server count minus one, e.g. count 11 is shown as 10.
                        tvHeaderComments.setText(String.format("全部评论 （%s）", postingDetailsListBean.count - 1));
                        headerContentListView.setAdapter(new InvitationDetailContentAdapter(this,
                                attentionDataBean, 0));
                        LUtils.getHeadBitmapUtils(this).configDefaultLoadingImage(R.drawable.photo)
                                .configDefaultLoadFailedImage(R.drawable.photo).display(ivHeaderAvatar, attentionDataBean.avatar);
                        setConcernTextStatus();
                    }
                    // Share text is only replaced when the response has both a title and a
                    // description.
                    if(!TextUtils.isEmpty(postingDetailsListBean.title) && !TextUtils.isEmpty(postingDetailsListBean.desc)){
                        titleString = postingDetailsListBean.title;
                        contentString = postingDetailsListBean.desc;
                    }
                    if (postingDetailsListBean.isFavorite == 1) {
                        collectTextView.setImageResource(R.drawable.collect_true);
                    } else {
                        collectTextView.setImageResource(R.drawable.collect_false);
                    }
                    // Page 1 goes to setDataList and any later page to addDataList; after a page
                    // jump or a last-page jump the list starts from that page.
                    postDetailsAdapter.setDataList(postingDetailsListBean.data);
                } else {
                    postDetailsAdapter.addDataList(postingDetailsListBean.data);
                }
                // After a last-page jump, the returned page becomes the oldest shown, so
                // pull-to-refresh walks back from there, and the list scrolls to the position
                // equal to the number of rows received.
                if (requestCode == 1086) {
                    topPager = postingDetailsListBean.page;
                    customListView.setSelection(postingDetailsListBean.data.size());
                }
            } else {
                // A successful page with no rows hides the footer; pageNo keeps its value.
                customListView.hiddFooterView();
            }
        } else {
            alertToast(postingDetailsListBean.info);
            customListView.hiddFooterView();
        }
    }

    /**
     * Draws the follow button from concernStatus: 0 shows the follow style and label, anything
     * else the followed style and label.
     */
    private void setConcernTextStatus() {
        if (concernStatus == 0) {
            tvHeaderAttention.setBackgroundResource(R.drawable.button_style);
            tvHeaderAttention.setText("+关注");
            tvHeaderAttention.setTextColor(getResources().getColor(R.color.title_bar_background));
        } else {
            tvHeaderAttention.setBackgroundResource(R.drawable.button_color_aaaaaa_style);
            tvHeaderAttention.setText("已关注");
            tvHeaderAttention.setTextColor(getResources().getColor(R.color.public_color_aaaaaa));
        }
    }

    /**
     * Reads the page-jump field into inputPager. An empty field, zero, or a page above totalPager
     * shows a toast and returns false, e.g. 7 with totalPager 5 is refused.
     */
    private boolean checkPagerNum() {
        if (pagerNumEditText.getText().toString().trim().equals("")) {
            alertToast("请输入页数");
            return false;
        } else {
            inputPager = Integer.parseInt(pagerNumEditText.getText().toString().trim());
        }
        if (inputPager > totalPager || inputPager == 0) {
            alertToast("输入页码有误");
            return false;
        }
        return true;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_posting_details;
    }
}
