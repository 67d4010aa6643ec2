/*
 * Shows one discussion thread as a paged pull-to-refresh list, with the opening post moved into a
 * separate header view and the replies held by PostingDetailsAdapter. Every server call goes
 * through postRequest with a numeric request code, and the overridden onHttpStart, onHttpSuccess
 * and onHttpFailure switch on that same code; page results pass through setRecordListData into
 * setData. The fields pageNo and topPager hold the newest and oldest loaded pages and are shared
 * by refresh, load-more, page jump, the top and bottom buttons and the update event. Favorite,
 * like, delete, share and follow each post a request and change icons or rows only when the
 * response status is 0. The adapter calls back into delThreadOrPost, setToFloor and setAgreeState.
 */
package com.tech.galvetec.ui.activity;

import static com.tendcloud.dot.DotOnclickListener.getDotOnclickListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.umeng.socialize.UMShareAPI;
import com.ypy.eventbus.EventBus;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 *帖子详情
 */
public class ReplyDetailsActivity extends BaseActivity implements View.OnClickListener,PostingDetailsAdapter.SetToCallBack {

	private ImageView backImageView;

	/**
	 * Newest page loaded or requested: load-more increments it before the request, and setData
	 * overwrites it with the page number the response reports.
	 */
	private int pageNo = 0;
	/**
	 * Sent as the "type" field of every postDetail request; the title dropdown sets it to 0 or 1
	 * by item position, and setToFloor acts only when it is 0.
	 */
	private int type = 0;

	/**
	 * pidString comes from the launching intent; tidString stays empty until a successful page
	 * response fills it, so actions that need it are gated by checkThreadId.
	 */
	private String pidString = "";
	private String tidString = "";
	
	private TextView writeImageView;
	private ImageView pageImageView;
	private ImageView bottomTextView;
	private ImageView topTextView;
	private ImageView collectTextView;
	private ImageView deleteImageView;

	private PopupWindow selectPagerPopupWindow;
	private PopupWindow typePopupWindow;
	private ImageView cancelImageView;
	private ImageView okImageView;
	private EditText pagerNumEditText;
	private TextView currentNumTextView;
	private ImageView agreeImageView;

	private CustomListView customListView;
	private LayoutInflater layoutInflater;
	private View header;

	private TextView tvHeaderTitle;
	private TextView tvHeaderUserName;
	private TextView tvHeaderTime;
	private TextView tvHeaderComments;
	private TextView tvHeaderAttention;
	private ListView headerContentListView;
	private CircleImageView ivHeaderAvatar;

	private PostingDetailsAdapter postDetailsAdapter;

	/**
	 * Oldest page currently in the list; pull-to-refresh steps it back one page at a time and
	 * stops at 1.
	 */
	private int topPager;
	private String[] typeStrings;
	/**
	 * Page count from the latest page response; it bounds the page-jump input and caps the page
	 * label in the jump popup.
	 */
	private int totalPager;
	/**
	 * Written by checkPagerNum and only read after it returns true.
	 */
	private int inputPager;

	/**
	 * 1 means the thread is a favorite; the collect button chooses between removeCollect and
	 * addCollect from it.
	 */
	private int isCollected;
	/**
	 * Stays false until the first successful page, so setData scrolls to the response's cnum only
	 * once.
	 */
	private boolean selectShow = false;
	/**
	 * Set only by a successful like on the main post; after that the like button shows a toast
	 * instead of posting.
	 */
	private boolean isAgree;

	private LinearLayout postDetailsLayout;
	private ImageView rightImageView;
	private TopicTypePopAdapter topicTypePopAdapter;
	private ListView typeListView;
	/**
	 * currentPosition and attentionDataBean are stored by setAgreeState so a row-like response
	 * knows which row to redraw.
	 */
	private int currentPosition;
	private AttentionDataBean attentionDataBean;
	/**
	 * Chooses what a successful like changes: 1 redraws row currentPosition, anything else sets
	 * isAgree and the main like icon.
	 */
	private int agreeType;
	/**
	 * Forum id sent with every delete; setData replaces it only when a response carries a
	 * non-empty forum_id.
	 */
	private String deletePostTypeIdString = "";
	/**
	 * When true, setData clears the adapter before adding the new page, so the page replaces the
	 * list; when false the page is appended.
	 */
	private boolean isRefresh = false;
	/**
	 * titleString and contentString feed the share sheet and change only when a response has both
	 * a title and a desc.
	 */
	private String contentString;
	private String titleString;
	/**
	 * Target of the pending delete; a type of 1 is the thread itself, whose successful delete
	 * closes the screen.
	 */
	private String deletePostIdString;
	private int deleteThreadType;
	private CofDialog deleteCofDialog;
	/**
	 * Adapter index of the row found by checkAnswerFloor.
	 */
	private int floor;
	private TextView titleNameTextView;
	private TextView rightTextView;
	/**
	 * 0 means not followed; any other value is treated as followed by requestAttention and
	 * setConcernTextStatus.
	 */
	private int concernStatus;
	/**
	 * Id and name of the floor-0 author, set only when page 1 loads; requestAttention refuses to
	 * run while either is empty.
	 */
	private String concernUserIdString;
	private String concernUserNameString;

	@Override
	protected void initUtils() {
		pidString =	getIntent().getStringExtra("reply_invitation_id");
		// Registration lets onEvent receive PublicStringEvent; it must be paired with the
		// unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this the bus would keep a reference to the finished activity and keep delivering
		// events to it.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initView() {

		backImageView = (ImageView) findViewById(R.id.img_callback);
		deleteImageView = (ImageView) findViewById(R.id.image_sencond_right);
		rightImageView = (ImageView) findViewById(R.id.image_right);
		
		((View) deleteImageView.getParent()).setVisibility(View.VISIBLE);
		// The delete button starts visible; setData hides its parent whenever the response's
		// delPermit is not 1.
		deleteImageView.setImageResource(R.drawable.mystock_delete);
		rightImageView.setVisibility(View.VISIBLE);
		rightImageView.setImageResource(R.drawable.competition_share);
		findViewById(R.id.tv_title).setVisibility(View.GONE);
		titleNameTextView = (TextView) findViewById(R.id.tv_title_select);
		// Starts on the first dropdown label; the dropdown later replaces it with
		// typeStrings[position].
		titleNameTextView.setText("全部");
		titleNameTextView.setVisibility(View.VISIBLE);
		
		writeImageView = (TextView) findViewById(R.id.img_posting_details_write);
		pageImageView = (ImageView) findViewById(R.id.img_posting_details_page);
		bottomTextView = (ImageView) findViewById(R.id.img_posting_details_bottom);
		topTextView = (ImageView) findViewById(R.id.img_posting_details_top);
		collectTextView = (ImageView) findViewById(R.id.img_posting_details_collect);
		agreeImageView = (ImageView) findViewById(R.id.img_posting_details_agree);

		layoutInflater = LayoutInflater.from(this);
		customListView = (CustomListView) findViewById(R.id.posting_details_customlistview);

		// Inflated once and reused: setData adds it for page 1 and the jump, bottom and event
		// paths remove it.
		header = layoutInflater.inflate(R.layout.posting_details_top_header, null);
		tvHeaderTitle = (TextView) header.findViewById(R.id.text_posting_details_header_title);
		tvHeaderUserName = (TextView) header.findViewById(R.id.text_posting_details_header_name);
		tvHeaderTime = (TextView) header.findViewById(R.id.text_posting_details_header_time);
		tvHeaderAttention = (TextView) header.findViewById(R.id.tv_posting_details_header_attention);
		tvHeaderComments = (TextView) header.findViewById(R.id.text_posting_details_header_num);
		headerContentListView = (ListView) header.findViewById(R.id.list_posting_details_header_content);
		ivHeaderAvatar = (CircleImageView) header.findViewById(R.id.image_posting_details_header_head);
		
		View view = layoutInflater.inflate(R.layout.popup_select_pager_layout, null);
		cancelImageView = (ImageView) view.findViewById(R.id.image_select_pager_cancel);
		okImageView = (ImageView) view.findViewById(R.id.image_select_pager_ok);
		pagerNumEditText = (EditText) view.findViewById(R.id.edit_select_pager_num);
		currentNumTextView = (TextView) view.findViewById(R.id.text_select_pager_num);
		// Focusable page-jump popup so its EditText can take the keyboard; the adjust-resize mode
		// keeps it above the keyboard.
		selectPagerPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,true);
		selectPagerPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		selectPagerPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		selectPagerPopupWindow.setTouchable(true);
		selectPagerPopupWindow.setFocusable(true);
		selectPagerPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Indexed by dropdown position to set the title label.
		typeStrings = getResources().getStringArray(R.array.posting_details_select);

		View topView = layoutInflater.inflate(R.layout.popup_topic_type_top_layout, null);
		typeListView = (ListView)topView.findViewById(R.id.listview_topic_type_details_choose);
		// Fixed width of 300; showPopupWindow uses that width to centre the popup under the title.
		typePopupWindow = new PopupWindow(topView, 300, LayoutParams.WRAP_CONTENT, true);
		typePopupWindow.setTouchable(true);
		typePopupWindow.setFocusable(true);
		typePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_bg));
		
		// Runs after every view lookup, because initData touches customListView and the first
		// request's response fills header views.
		initData();
	}

	private void initData() {
		// A fresh adapter is installed on each call, so the list starts empty and the requested
		// page becomes its only content.
		isRefresh = false;
		customListView.setCanLoadMore(true);
		postDetailsAdapter = new PostingDetailsAdapter(this, this);
		customListView.setAdapter(postDetailsAdapter);
		// First launch sends pageNo 0; the top, jump and dropdown paths set pageNo to 1 or the
		// chosen page before calling initData.
		requestDetailData(pageNo);
	}

	/**
	 * Uses request code 1013; the response flows through onHttpSuccess and setRecordListData into
	 * setData(…, 1013).
	 */
	private void requestDetailData(int pageNumString) {
		MyApplication application = MyApplication.getApplication();
		postRequest(1013, Statics.URL_PHP + "postDetail",
				new BasicNameValuePair("type", String.valueOf(type)),
				new BasicNameValuePair("pid", pidString),
				new BasicNameValuePair("tid", tidString),
				new BasicNameValuePair("user_id", application.getDigitalid()),
				new BasicNameValuePair("page", String.valueOf(pageNumString)));
	}
	/**
	 * Same request as requestDetailData but sends jump=-1 in place of a page, under code 1086,
	 * which setData uses to scroll to the end of the returned rows.
	 */
	private void requestBottomDetailData() {
		MyApplication application = MyApplication.getApplication();
		postRequest(1086, Statics.URL_PHP + "postDetail",
				new BasicNameValuePair("type", String.valueOf(type)),
				new BasicNameValuePair("pid", pidString),
				new BasicNameValuePair("tid", tidString),
				new BasicNameValuePair("user_id", application.getDigitalid()),
				new BasicNameValuePair("jump", "-1"));
	}

	/**
	 * addCollect (1082) and removeCollect (1083) differ only in the type value and request code;
	 * setRecordListData flips isCollected and the icon when status is 0.
	 */
	private void addCollect() {
		MyApplication application = MyApplication.getApplication();
		postRequest(1082, Statics.URL_PHP + "myFavorite",
				new BasicNameValuePair("type", "2"),
				new BasicNameValuePair("thread_id", tidString),
				new BasicNameValuePair("user_id", application.getDigitalid()));
	}

	private void removeCollect() {
		MyApplication application = MyApplication.getApplication();
		postRequest(1083, Statics.URL_PHP + "myFavorite",
				new BasicNameValuePair("type", "3"),
				new BasicNameValuePair("thread_id", tidString),
				new BasicNameValuePair("user_id", application.getDigitalid()));
	}
	//关注与取消关注
	private void requestAttention() {
		// Both values are filled only by setData from page 1's floor-0 post, so before that the
		// user only gets a toast.
		if(!TextUtils.isEmpty(concernUserIdString) && !TextUtils.isEmpty(concernUserNameString)) {
			MyApplication application = MyApplication.getApplication();
			// The spinner is started here because 1126 and 1127 are not in onHttpStart's list;
			// success and failure both stop it.
			GalveTecTools.showProgress(this);
			// onHttpSuccess sets concernStatus to 1 after a 1126 success and to 0 after a 1127
			// success, so the next tap sends the opposite request.
			if(concernStatus == 0) {//关注
				postRequest(1126, Statics.URL_PHP + "addConcern",
						new BasicNameValuePair("user_id", application.getDigitalid()),
						new BasicNameValuePair("user_name", MyApplication.userName),
						new BasicNameValuePair("concern_user_id", concernUserIdString),
						new BasicNameValuePair("concern_user_name", concernUserNameString));
			} else {//取消关注
				postRequest(1127, Statics.URL_PHP + "removeConcern",
						new BasicNameValuePair("user_id", application.getDigitalid()),
						new BasicNameValuePair("concern_user_id", concernUserIdString));
			}
		} else {
			alertToast("数据加载失败，请重新加载");
		}
	}

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_posting_details;
	}

	@Override
	protected void initListener() {
		// Every button and header view routes to this activity's onClick, wrapped by
		// getDotOnclickListener.
		backImageView.setOnClickListener(getDotOnclickListener(this));
		deleteImageView.setOnClickListener(getDotOnclickListener(this));
		rightImageView.setOnClickListener(getDotOnclickListener(this));
		writeImageView.setOnClickListener(getDotOnclickListener(this));
		pageImageView.setOnClickListener(getDotOnclickListener(this));
		titleNameTextView.setOnClickListener(getDotOnclickListener(this));
		
		bottomTextView.setOnClickListener(getDotOnclickListener(this));
		topTextView.setOnClickListener(getDotOnclickListener(this));
		collectTextView.setOnClickListener(getDotOnclickListener(this));
		agreeImageView.setOnClickListener(getDotOnclickListener(this));
		cancelImageView.setOnClickListener(getDotOnclickListener(this));
		okImageView.setOnClickListener(getDotOnclickListener(this));
		tvHeaderAttention.setOnClickListener(getDotOnclickListener(this));
		ivHeaderAvatar.setOnClickListener(getDotOnclickListener(this));
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// isRefresh makes the response replace the list, so after a refresh only one page
				// is shown.
				isRefresh = true;
				customListView.setCanLoadMore(true);
				// If only one page is loaded, step back one (topPager 3, pageNo 3 → both 2, page 2
				// requested) or reload page 1 when already there; otherwise collapse to the page
				// before the oldest (topPager 3, pageNo 5 → both 2).
				if(topPager == pageNo){
					if(pageNo > 1){
						pageNo--;
						topPager = pageNo;
					}
					requestDetailData(pageNo);
				}else{
					if(topPager > 1){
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
				// Load-more appends: isRefresh false keeps the rows already shown and pageNo moves
				// to the next page.
				isRefresh = false;
				pageNo++;
				requestDetailData(pageNo);
			}
		});
	   // Undoes the 0.4 window dimming applied when the page popup opens.
	   selectPagerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1;
                    getWindow().setAttributes(lp);
		    }
	    });
       typeListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new ListView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions 0 and 1 reset both counters to 1 and rebuild the list with the new type;
			// any other position only updates the label and closes the popup.
			switch (position) {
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
			titleNameTextView.setText(typeStrings[position]);
               typePopupWindow.dismiss();
           }
       }));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the share API so the share sheet opened from image_right can receive
		// them.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_posting_details_write:
			// Replying needs the thread id; it is passed under the same extra key this screen
			// reads its own id from.
			if(checkThreadId()){
				Intent intent = new Intent(this, ReplyInvitationActivity.class);
				intent.putExtra("reply_invitation_id", tidString);
				LoginActivity.CToLogin.toStartActivity(this, intent, null);
			}
			break;
		case R.id.img_callback:
			finish();
			break;
		case R.id.img_posting_details_agree:
			// agreeType 0 marks this as a main-post like, so a successful response changes the
			// main icon rather than a row.
			agreeType = 0;
			if(!isAgree){
				requestAgree(tidString);
			}else{
				alertToast("您已经点过赞了");
			}

			break;
		case R.id.tv_title_select:
			showPopupWindow(titleNameTextView);
			break;
		case R.id.img_posting_details_collect:
			// Favoriting proceeds only when isGoLoginActivity returns true and a thread id has
			// loaded.
			if (MyApplication.getApplication().isGoLoginActivity(this)) {
				// 收藏
				if(checkThreadId()){
					if (isCollected == 1) {
						removeCollect();
					} else {
						addCollect();
					}
				}

			}
			break;
		case R.id.img_posting_details_page:
			//页数跳转

			openImg();
			// Dims the window to 0.4 while the page popup shows; the dismiss listener restores
			// alpha 1.
			LayoutParams lp = getWindow().getAttributes();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			lp.alpha = 0.4f;
            getWindow().setAttributes(lp);
			// pageNo can exceed totalPager because load-more increments it before a response, so
			// the current page is capped: pageNo 6 with totalPager 5 shows 5 of 5.
			if(pageNo > totalPager){
				currentNumTextView.setText(String.format(getResources().getString(R.string.posting_details_pager), totalPager,totalPager));
			}else{
				currentNumTextView.setText(String.format(getResources().getString(R.string.posting_details_pager), pageNo,totalPager));
			}
			selectPagerPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			break;
		case R.id.img_posting_details_bottom:
			// The header is removed first; setData adds it back only if the returned page is page
			// 1 and starts with floor 0.
			if(customListView.getHeaderViewsCount() > 0) {
				customListView.removeHeaderView(header); //移除头部
			}
			customListView.hiddFooterView();
			customListView.setCanLoadMore(true);
			isRefresh = false;
			// A new adapter means the list holds only the rows the 1086 response returns.
			postDetailsAdapter = new PostingDetailsAdapter(this, this);
			customListView.setAdapter(postDetailsAdapter);
			requestBottomDetailData();
			//到底部
			break;
		case R.id.img_posting_details_top:
			// Already at page 1 with rows: just scroll to the top; otherwise reset both counters
			// to 1 and rebuild from page 1.
			if(topPager == 1 && postDetailsAdapter != null && postDetailsAdapter.getDataList().size() > 0){
				customListView.setSelection(0);
			}else{
				topPager = 1;
				pageNo = 1;
				customListView.hiddFooterView();
				initData();
			}
			break;
		case R.id.image_select_pager_cancel:
			selectPagerPopupWindow.dismiss();
			break;
		case R.id.image_select_pager_ok:
			// On valid input both counters become the chosen page and the list is rebuilt from it;
			// the header returns only when that page is 1.
			if(checkPagerNum()) {
				topPager = inputPager;
				pageNo = inputPager;
				if(customListView.getHeaderViewsCount() > 0) {
					customListView.removeHeaderView(header);
				}
				customListView.hiddFooterView();
				initData();
				selectPagerPopupWindow.dismiss();
			}
			break;
		case R.id.image_sencond_right:
			//删除帖子
			deletePostIdString = tidString;
			deleteThreadType = 1;
			deleteDiaolog(1, tidString);
			break;
		case R.id.image_right:
			// Request code 1088 has no case in onHttpSuccess, so its only visible effect is the
			// generic network toast on failure.
			postRequest(1088, Statics.URL_PHP + "shareStats",
					new BasicNameValuePair("type", "1"));
			// Shares the title and filtered content from the last response that had both, with a
			// link built from the thread id.
			LUtils.shareShow(this, titleString,
					EmojiUtils.filterPropertyText(contentString, this),
					Statics.H5_DEFAULT_URL + "threadDetail/tid/" + tidString);
			break;
			//关注按钮
			case R.id.tv_posting_details_header_attention:
				requestAttention();
				break;
			//头像
			case R.id.image_posting_details_header_head:
				//跳转到用户详情
				Intent userIntent = new Intent(ReplyDetailsActivity.this, UserDetailActivity1.class);
				// Opens the profile of the floor-0 author captured by setData.
				userIntent.putExtra("userid", concernUserIdString);
				userIntent.putExtra("username", concernUserNameString);
				startActivity(userIntent);
				break;
		}
	}

	/**
	 * 收到更新事件后刷新当前页
	 * @param event
	 */
	public void onEvent(PublicStringEvent event) {
		// Reloads the current page alone: topPager collapses to pageNo, and the header is dropped
		// when that page is not page 1.
		if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
			// The reloaded page replaces the list, so its rows are never shown twice.
			isRefresh = true;
			topPager = pageNo;
			if (pageNo > 1 && customListView.getHeaderViewsCount() > 0) {
				customListView.removeHeaderView(header);
			}
			requestDetailData(pageNo);
		}
	}

	@Override
	public void delThreadOrPost(String postId, int threadType) {
		// Stored so the 1114 response knows whether to close the screen or which row to remove.
		deletePostIdString = postId;
		deleteThreadType = threadType;
		deleteDiaolog(threadType, postId);
	}

	@Override
	public void setToFloor(String postId) {
		// Only for type 0: jump to the reply's row if it is loaded, else fetch the page holding it
		// by pid with an empty tid and page 0 under code 1087, whose response replaces the list.
		if(type == 0){
			if(checkAnswerFloor(postId)){
				// ListView positions count header views, so adapter row floor is selected one
				// position further down.
				customListView.setSelection(floor + 1);
			}else{
				MyApplication application = MyApplication.getApplication();
				postRequest(1087, Statics.URL_PHP + "postDetail",
						new BasicNameValuePair("type", String.valueOf(type)),
						new BasicNameValuePair("pid", postId),
						new BasicNameValuePair("tid", ""),
						new BasicNameValuePair("user_id", application.getDigitalid()),
						new BasicNameValuePair("page", "0"));
			}
		}
	}

	@Override
	public void setAgreeState(AttentionDataBean attentionDataBean, int currentPosition) {
		// agreeType 1 makes the 1103 response redraw row currentPosition instead of the main like
		// icon.
		this.currentPosition = currentPosition;
		this.attentionDataBean = attentionDataBean;
		agreeType = 1;
		requestAgree(attentionDataBean.post_id);

	}
	//点赞
	private void requestAgree(String postId) {
		// The spinner starts here because 1103 is not in onHttpStart's list.
		GalveTecTools.showProgress(this);
		MyApplication.getApplication();
		// Reads the static digitalid and userName fields directly, unlike the requests that call
		// getDigitalid().
		postRequest(1103, Statics.URL_PHP + "addAgree",
				new BasicNameValuePair("user_id", MyApplication.digitalid),
				new BasicNameValuePair("uname", MyApplication.userName),
				new BasicNameValuePair("pid", postId));
	}

	//删除提示框
	private void deleteDiaolog(final int threadType, final String postId){
		// The dialog is built once and reused; its listeners are reattached on each call so the
		// positive button sends the latest postId and threadType.
		if(deleteCofDialog == null) {
			deleteCofDialog = new CofDialog(this, "确认删除？");
		}
		deleteCofDialog.positive.setOnClickListener(getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCofDialog.dismiss();
				MyApplication.getApplication();
				// Posts the delete with the remembered forum id; the outcome is handled under 1114
				// in setRecordListData.
				postRequest(1114, Statics.URL_PHP + "delThreadOrPost",
					new BasicNameValuePair("user_id", MyApplication.digitalid),
					new BasicNameValuePair("post_id", "" + postId),
					new BasicNameValuePair("is_topic", "" + threadType),
					new BasicNameValuePair("forum_id", deletePostTypeIdString));
			}
		}));
		deleteCofDialog.negative.setOnClickListener(getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCofDialog.dismiss();
			}
		}));
		deleteCofDialog.show();
	}

	//查看列表中是否有该回复的楼层
	private boolean checkAnswerFloor(String postId){
		// Linear scan of the loaded rows, skipping null entries; the first row whose post_id
		// matches sets floor to its adapter index.
		if(postDetailsAdapter.getDataList() != null && postDetailsAdapter.getDataList().size() > 0){
			List<AttentionDataBean> list = postDetailsAdapter.getDataList();
			for(int i = 0; i < list.size(); i++){
				if(list.get(i) != null && list.get(i).post_id.equals(postId)){
					floor = i;
					return true;
				}
			}
		}
		return false;
	}

	private boolean checkThreadId(){
		// tidString is empty until a page response has set it.
		if(TextUtils.isEmpty(tidString)){
			alertToast("帖子读取失败 ");
			return false;
		}
		return true;
	}

	private void showPopupWindow(View parent) {

		// A new adapter is built on every open, seeded with the current label text.
		topicTypePopAdapter = new TopicTypePopAdapter(this,titleNameTextView.getText().toString(),1);
		typeListView.setAdapter(topicTypePopAdapter);
		// Centres the 300-wide popup under the title: a 120-wide title gives xoff = -150 + 60 =
		// -90.
		int xoff = - typePopupWindow.getWidth()/2 + parent.getWidth()/2;
		typePopupWindow.showAsDropDown(parent,xoff,0);
	}

	@Override
	protected void onHttpFailure(int statusCode) {
		super.onHttpFailure(statusCode);
		// List codes end the refresh and load indicators, spinner codes stop the spinner, and
		// every code, listed or not, ends with the no-network toast.
		switch (statusCode) {
		case 1013:
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			customListView.hiddFooterView();
			break;
		case 1087:
		case 1103:
		case 1126:
		case 1127:
			GalveTecTools.stopProgress();
			break;
		case 1114:
			GalveTecTools.stopProgress();
			break;
		case 1082:
			GalveTecTools.stopProgress();
			break;
		case 1083:
			GalveTecTools.stopProgress();
			break;
		case 1086:
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			customListView.hiddFooterView();
			break;
		default:
			break;
		}
		alertToast(R.string.error_nonet);
	}

	@Override
	protected void onHttpStart(int statusCode) {
		super.onHttpStart(statusCode);
		// These codes start the spinner here; 1103, 1126 and 1127 start it before posting instead.
		switch (statusCode) {
			case 1082:
			case 1083:
			case 1114:
			case 1087:
				GalveTecTools.showProgress(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(int statusCode, String content) {
		super.onHttpSuccess(statusCode, content);
		switch (statusCode) {
		// Spinner-based actions stop the spinner before parsing the result.
		case 1103:
		case 1114:
		case 1082:
		case 1083:
			GalveTecTools.stopProgress();
			setRecordListData(statusCode, content);
			break;
		case 1013:
		case 1086:
		case 1087:
			// List loads end the refresh and load-more indicators before the page is parsed and
			// shown.
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			setRecordListData(statusCode, content);
			break;
		case 1126:
		case 1127:
			GalveTecTools.stopProgress();
			// Follow responses use BaseResultBean via Gson; status 0 updates concernStatus and the
			// button, any other status toasts info, and parse errors are only printed.
			BaseResultBean bean = null;
			try {
				bean = new Gson().fromJson(content, BaseResultBean.class);
				if (bean.status == 0) {
					if(statusCode == 1126) {
						concernStatus = 1;
					} else {
						concernStatus = 0;
					}
					setConcernTextStatus();
					GalveTecTools.showCustomToast(ReplyDetailsActivity.this, bean.info, 0);
				} else {
					alertToast(bean.info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	private void setRecordListData(int statusCode, String content) {
		PostingDetailsListBean datasList;
		try {
			// A parse failure shows the JSON error toast and returns before any state or list
			// changes.
			datasList = JSONObject.parseObject(content, PostingDetailsListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			return;
		}
		switch (statusCode) {
			case 1082://收藏
				// Only status 0 marks the thread as a favorite; info is toasted either way.
				if(datasList.status == 0){
					isCollected = 1;
					collectTextView.setImageResource(R.drawable.collect_true);
				}
				alertToast(datasList.info);
				break;
			case 1083://取消收藏
				if(datasList.status == 0){
					isCollected = 0;
					collectTextView.setImageResource(R.drawable.collect_false);
				}
				alertToast(datasList.info);
				break;
			case 1103://点赞，0点主帖 1点单条
				if(datasList.status == 0){
					alertToast("点赞成功");
					// Row likes redraw just that row through the adapter; main-post likes set
					// isAgree and the filled like icon.
					if(agreeType == 1){
						if(postDetailsAdapter != null){
							postDetailsAdapter.updateSingleRow(customListView,currentPosition);
						}
					}else{
						isAgree = true;
						agreeImageView.setImageResource(R.drawable.image_new_topic_like_true);
					}

				}else{
					alertToast(datasList.info);
				}
				break;
			case 1114://删除 主帖删除页面关闭
				if(datasList.status == 0){
					// A deleted thread closes the screen; a deleted reply is removed from the
					// loaded rows.
					if(deleteThreadType == 1){
						finish();
					}else{
						if(postDetailsAdapter != null){
							List<AttentionDataBean> list = postDetailsAdapter.getDataList();
							for(int i = 0; i < list.size(); i++){
								// Compares against the trimmed stored id and removes the first
								// match only; the break stops the loop right after the removal.
								if(deletePostIdString.trim().equals(list.get(i).post_id)){
									list.remove(i);
									postDetailsAdapter.notifyDataSetChanged();
									break;
								}
							}
						}
					}
				}
				alertToast(datasList.info);
				break;
			case 1013://帖子详情
				setData(datasList,1013);
				break;
			case 1086://底部
				setData(datasList,1086);
				break;
			case 1087://楼中楼
				// Stops the spinner onHttpStart started for 1087.
				GalveTecTools.stopProgress();
				if(datasList.status == 0){
					if(datasList.data != null && datasList.data.size() > 0) {
						// Replaces the list with the fetched page, moves both counters to that
						// page and selects position cnum - 1.
						if(postDetailsAdapter.getDataList() != null && postDetailsAdapter.getDataList().size() > 0){
							postDetailsAdapter.getDataList().clear();
						}
						postDetailsAdapter.setDataList(datasList.data);
						topPager = datasList.page;
						pageNo = datasList.page;
						customListView.setSelection(datasList.cnum - 1);
					}else{
						customListView.hiddFooterView();
					}
				}else{
					alertToast(datasList.info);
					customListView.hiddFooterView();
				}
				break;
		}
	}


	private void setData(PostingDetailsListBean listBean,int type){
		// Any status other than 0 only toasts info and hides the footer.
		if(listBean.status == 0) {
			// Keeps the previous forum id when this response has none.
			deletePostTypeIdString = (TextUtils.isEmpty(listBean.forum_id) == false) ? listBean.forum_id : deletePostTypeIdString;
			isCollected = listBean.isFavorite;
			if(postDetailsAdapter != null) {
				// Set before rows are added so the adapter renders them with this page's delete
				// permission, stock and thread type.
				postDetailsAdapter.delPermit = listBean.delPermit;
				postDetailsAdapter.stockDataBean = listBean.stock;
				postDetailsAdapter.thread_type = listBean.thread_type;
			}
			if(listBean.delPermit == 1) {
				((View) deleteImageView.getParent()).setVisibility(View.VISIBLE);
			} else {
				((View) deleteImageView.getParent()).setVisibility(View.GONE);
			}
			// An empty page leaves the list, counters and header as they were and only hides the
			// footer.
			if(listBean.data != null && listBean.data.size() > 0) {
				if(!TextUtils.isEmpty(listBean.title) && !TextUtils.isEmpty(listBean.desc)) {
					titleString = listBean.title;
					contentString = listBean.desc;
				}
				if (listBean.isFavorite == 1) {
					collectTextView.setImageResource(R.drawable.collect_true);
				} else {
					collectTextView.setImageResource(R.drawable.collect_false);
				}
				tidString = listBean.tid;
				totalPager = listBean.totalPage;
				pageNo = listBean.page;
				// On a refresh or event reload the old rows are cleared so this page replaces
				// them.
				if (isRefresh && postDetailsAdapter.getDataList().size() > 0) {
					postDetailsAdapter.getDataList().clear();
				}
				AttentionDataBean headerBean = listBean.data.get(0);
				// On page 1 with a floor-0 first row, that row becomes the header: a count of 11
				// shows 10 comments, since the opening post is not counted.
				if (pageNo == 1 && headerBean.floor == 0) {
					concernUserIdString = headerBean.user_id;
					concernUserNameString = headerBean.user_name;
					concernStatus = listBean.isconcer;
					// Removing before adding keeps a single copy of the header in the list.
					if(customListView.getHeaderViewsCount() > 0){ //代表已添加表头
						customListView.removeHeaderView(header); //移除头部
					}
					customListView.addHeaderView(header);
					// Taken out of the rows before addDataList so the opening post is not also
					// shown as a reply.
					listBean.data.remove(0);
					tvHeaderTitle.setText(headerBean.title);
					tvHeaderUserName.setText(headerBean.user_name);
					tvHeaderTime.setText(headerBean.add_time);
					tvHeaderComments.setText(String.format("全部评论 （%s）", (listBean.count - 1)));
					InvitationDetailContentAdapter invitationDetailContentAdapter =
							new InvitationDetailContentAdapter(this, headerBean, 0);
					headerContentListView.setAdapter(invitationDetailContentAdapter);
					LUtils.getHeadBitmapUtils(this)
							.configDefaultLoadingImage(R.drawable.photo)
							.configDefaultLoadFailedImage(R.drawable.photo).display(ivHeaderAvatar, headerBean.avatar);
					setConcernTextStatus();
				}
				postDetailsAdapter.addDataList(listBean.data);
				// A 1086 response sets topPager to the returned page and scrolls to position
				// data.size(), past the rows just added.
				if (type == 1086) {
					topPager = listBean.page;
					customListView.setSelection(listBean.data.size());
				}
				// The first successful page also scrolls to the response's cnum; later loads keep
				// the user's position.
				if (!selectShow) {
					selectShow = true;
					topPager = listBean.page;
					customListView.setSelection(listBean.cnum);
				}
			} else {
				customListView.hiddFooterView();
			}
		}else{
			alertToast(listBean.info);
			customListView.hiddFooterView();
		}
	}

	/**
	 * 设置关注文字显示和按钮状态
	 */
	private void setConcernTextStatus() {
		// 0 shows the follow style; any other value shows the followed style.
		if(concernStatus == 0) {
			tvHeaderAttention.setBackgroundResource(R.drawable.button_style);
			tvHeaderAttention.setText("+关注");
			tvHeaderAttention.setTextColor(getResources().getColor(R.color.title_bar_background));
		} else {
			tvHeaderAttention.setBackgroundResource(R.drawable.button_color_aaaaaa_style);
			tvHeaderAttention.setText("已关注");
			tvHeaderAttention.setTextColor(getResources().getColor(R.color.public_color_aaaaaa));
		}
	}

	private boolean checkPagerNum(){
		// Empty input only shows a toast and keeps the popup open.
		if(pagerNumEditText.getText().toString().trim().equals("")){
			alertToast("请输入页数");
			return false;
		}
		inputPager = Integer.parseInt(pagerNumEditText.getText().toString().trim());
		// With totalPager 5, inputs 0 and 6 are rejected while 3 is accepted and left in
		// inputPager for the caller.
		if(inputPager > totalPager || inputPager == 0){
			alertToast("输入页码有误");
			return false;
		}
		return true;
	}

}
