/*
 * Shows one user's account details, and lets the viewer follow or track that user. onCreateView
 * reads the target user from intent extras and binds the widgets. Each onResume runs initData,
 * which decides whether this is the signed-in user's own page and picks the host and query id. It
 * then starts a user-info request with a progress dialog and a 30-second timeout message, and
 * loads an image URL into a WebView. The request callback posts messages to m_handler, which fills
 * the views. The follow and track labels send tagged Volley POSTs, and onStop cancels them.
 */
package com.tech.galvetec.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.tools.HttpUtils;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint check ValidFragment is silenced because the only constructor takes a Context and there is
 * no no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class UserDetailFragment extends MyContentFragmentTab implements
		View.OnClickListener {
	private static final String TAG = UserDetailFragment.class.getName();
	/**
	 * Reset to false just before each user-info request, and set true by the callback on data or
	 * on a non-empty error. The delayed timeout message reads it, so the timeout toast appears
	 * only when no reply came within 30 seconds.
	 */
	private boolean isSuccess = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		m_DialogContext = this.getActivity();
		View view = inflater.inflate(R.layout.detail_user, container, false);

		// Any extra may be absent; each null is turned into a string below so that later equals
		// calls and concatenation cannot throw, for example digitalid.equals in initData.
		userid = getIntentStringExtra("userid");
		userName = getIntentStringExtra("username");
		groupid = getIntentStringExtra("groupid");
		digitalid = getIntentStringExtra("digitalid");

		if (userid == null)
			userid = "";
		if (userName == null)
			userName = "";
		if (groupid == null)
			groupid = "";
		if (digitalid == null)
			digitalid = "";

		context = getApplication();
		mContext = this.m_context;

		m_rlyItemTop = (RelativeLayout) view.findViewById(R.id.item_top);
		// The top bar and both header rows are hidden for this screen.
		m_rlyItemTop.setVisibility(View.GONE);

		View rl_user_head = view.findViewById(R.id.rl_user_head);
		rl_user_head.setVisibility(View.GONE);
		View tab_user_head = view.findViewById(R.id.tab_user_head);
		tab_user_head.setVisibility(View.GONE);
		
		// Views are bound here, but data is filled in onResume, so every widget exists before
		// initData touches it.
		initView(view);
		initTab(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
		// Runs on every resume, so coming back to the fragment reloads the user info and image.
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	/**
	 * Caches the detail widgets; the concern and track labels and the back image all route clicks
	 * to onClick.
	 */
	public void initView(View view) {
		this.lists = new ArrayList<UserStocks>();
		this.txtConcern = (TextView) view.findViewById(R.id.txt_concern);
		this.txtTrack = (TextView) view.findViewById(R.id.txt_track);
		this.txtConcern.setOnClickListener(this);
		this.txtTrack.setOnClickListener(this);
		view.findViewById(R.id.img_callback).setOnClickListener(this);

		this.txt_user_name = (TextView) view.findViewById(R.id.txt_user_name);
		this.input_total_money = (TextView) view
				.findViewById(R.id.input_total_money);
		this.input_profitrate_ss = (TextView) view
				.findViewById(R.id.input_profitrate_ss);
		this.input_date_gains = (TextView) view
				.findViewById(R.id.input_date_gains);
		this.input_month_gains = (TextView) view
				.findViewById(R.id.input_month_gains);
		this.input_suss_rate = (TextView) view.findViewById(R.id.input_suss_rate);
		this.input_compe_rank = (TextView) view
				.findViewById(R.id.input_compe_rank);
		this.input_user_level = (TextView) view
				.findViewById(R.id.input_user_level);
		this.input_stock_price = (TextView) view
				.findViewById(R.id.input_stock_price);

		txt_begin_funds = (TextView) view.findViewById(R.id.txt_begin_funds);
		input_canuse_price = (TextView) view
				.findViewById(R.id.input_canuse_price);
		txt_week_gains_u = (TextView) view.findViewById(R.id.txt_week_gains_u);
		txt_positions_value = (TextView) view
				.findViewById(R.id.txt_positions_value);
		imgMsgWebView = (WebView) view.findViewById(R.id.iv_img_msg);

		this.m_tv_title = (TextView) view.findViewById(R.id.tv_title);
	}

	/**
	 * For the signed-in user's own page, the follow and track labels are hidden and the app's own
	 * user id, base URL and web id are used. For anyone else, the query id is groupid + "X" +
	 * digitalid, e.g. "12" and "345" give "12X345", and the host comes from the webId extra.
	 */
	private void initData() {

		MyApplication app = MyApplication.getApplication();
		txt_user_name.setText(userName);
		
		// 判断是不是自己的主页
		if (digitalid.equals(app.getDigitalid())) {
			this.m_tv_title.setText("我的主页");
			txtConcern.setVisibility(View.GONE);
			txtTrack.setVisibility(View.GONE);
			queryUserid = MyApplication.userid;
			queryHost = app.url;
			webId = MyApplication.webId;
		} else {
			this.m_tv_title.setText("用户信息");
			queryUserid = groupid + "X" + digitalid;

			webId = getIntentStringExtra("webId");
			try {
				// A missing or non-numeric webId lands in the empty catch, leaving queryHost
				// unchanged (null on a first visit), so load then sends no request.
				if (webId == null)
					throw new Exception();
				int iweb = Integer.parseInt(webId);
				queryHost = GalveTecTools.UrlChoose(iweb);
			} catch (Exception ex) {
			}
		}

		// After this, webId is non-null; if it is not numeric, displayImgMsg's parse throws and is
		// caught, so no image loads.
		if (webId == null)
			webId = "";

		Log.d(TAG, "myApp.url = " + queryHost + ", webid = " + webId);

		Log.d(TAG, queryHost + ", uid=" + userid + ", gid=" + groupid
				+ ", uname=" + userName);

		load();
		displayImgMsg();
	}

	/**
	 * Runs on m_handler after MSG_USERINFO; with no info nothing changes. Percentage fields get
	 * "%" appended and are coloured over their full length through setValueColor.
	 */
	private void showDetail() {
		if (info != null) {
			String yyl = "";
			input_total_money.setText(info.getAllMoney());
			// 给盈利率赋色
			String dyil = info.getYll() + "%";
			SpannableStringBuilder builder = new SpannableStringBuilder();
			GalveTecTools.setValueColor(context, input_profitrate_ss, 0,
					dyil.length(), info.getYll() + "%", dyil);
			String ryl = info.getRyl() + "%";
			GalveTecTools.setValueColor(context, input_date_gains, 0,
					ryl.length(), info.getRyl() + "%", ryl);

			// Stock value is total assets minus usable cash, e.g. 100000 and 40000 give 60000
			// formatted with df2; syf is total minus starting funds.
			if (info.getAllMoney() != null && info.canUseMoney != null) {
				Float ylzj = (info.getAllMoneyFloat() - info.getCanUseMoneyFloat());

				String gpv = GalveTecTools.df2.format(ylzj);

				input_stock_price.setText(gpv);
				Float syf = info.getAllMoneyFloat() - info.getBeginMoneyFloat();
				// 修改股票市值的颜色
				if (syf >= 0) {
					input_stock_price.setTextColor(getContextResources().getColor(
							R.color.textColorGray_888888));

				} else {
					input_stock_price.setTextColor(getContextResources().getColor(
							R.color.textColorGray_888888));
				}
			}

			// Monthly gain is shown only when present; otherwise the label keeps its previous
			// text.
			if (info.getYyl() != null) {
				yyl = info.getYyl() + "%";
				GalveTecTools.setValueColor(context, input_month_gains, 0,
						yyl.length(), info.getYyl(), yyl);
			}

			if (info.getCgl() != null) {
				String cgl = info.getCgl() + "%";
				SpannableStringBuilder style = new SpannableStringBuilder(cgl);
				style.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.bgBlackColor_63)), 0, cgl.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				input_suss_rate.setText(style);
			}

			String dw = info.getPm();
			SpannableStringBuilder style2 = new SpannableStringBuilder(dw);
			style2.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.textColorGray_888888)), 0, dw.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			input_compe_rank.setText(style2);

			dw = info.getPj();
			SpannableStringBuilder style3 = new SpannableStringBuilder(dw);
			style3.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.textColorGray_888888)), 0, dw.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			input_user_level.setText(style3);

			txt_begin_funds.setText(info.beginMoney);

			input_canuse_price.setText(info.canUseMoney);

			// Weekly gain reads the zyl field directly for the text but getZyl for the colouring
			// value.
			String weekzl = info.zyl + "%";
			GalveTecTools.setValueColor(context, txt_week_gains_u, 0,
					weekzl.length(), info.getZyl(), weekzl);
			txt_positions_value.setText(info.cw);
		}
	}

	/**
	 * 获取最新的资产
	 */
	public void GetAllMoney() {
		// Runs off the main thread and writes only the AllMoney field; it takes the text after the
		// first colon of the reply, e.g. "money: 1234" splits to "money" and " 1234", trimmed to
		// "1234".
		new Thread(new Runnable() {
			@Override
			public void run() {
				String HostUrl = GalveTecTools.urlChooseAllMoney(Integer
						.parseInt(webId));
				String re = HttpUtils.getRequest(HostUrl + "?" + "userid="
						+ queryUserid);
				String[] result = re.split(":");
				AllMoney = result[1].toString().trim();
			}
		}).start();
	}

	/**
	 * Sends the user-info request only when a host was chosen and the network is up; otherwise a
	 * toast reports no connection.
	 */
	private void load() {
		MyApplication app = MyApplication.getApplication();

		if (queryHost != null) {

			String managerUrl = queryHost + "Userinfo.dll";

			// The request carries the query id, a time string from readTimeInfo and login=1.
			String t = GalveTecTools.readTimeInfo("");
			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", queryUserid);
			params.put("time", t);
			params.put("login", "1");

			if (GalveTecTools.isNetworkAvailable(m_DialogContext)) {
				// Order matters: the flag is cleared and the progress shown before the timeout is
				// queued, so a late reply can still stop the progress and suppress the timeout
				// toast.
				isSuccess = false;
				GalveTecTools.showProgress(m_DialogContext);
				// What 0 is MSG_REQUEST_FALSE, the timeout case in m_handler; 30000 ms equals
				// TIME_OUT.
				m_handler.sendEmptyMessageDelayed(0, 30000);
				CHttpRequestUtils.loadUserInfo(TAG, params, this.context,
						queryHost, m_requestcallback);
			}
			else {
				Toast.makeText(mContext, R.string.toast_inter, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Image URL is the web's image base plus the query id; any failure, such as a non-numeric
	 * webId, is swallowed and the WebView keeps its old page.
	 */
	private void displayImgMsg() {
		try {
			int iweb = Integer.parseInt(webId);
			String imgURL = GalveTecTools.urlImage(iweb) + queryUserid;
			Log.d(TAG, "imgURL=" + imgURL);

			imgMsgWebView.loadUrl(imgURL);
		} catch (Exception ex) {

		}
	}

	@Override
	public void onClick(View v) {
		// The label's current text picks the action: the plain "concern" text sends 3 (add), any
		// other text sends 4 (remove); likewise track sends 1 or 2. The tab rows also use this
		// listener but fall to default.
		switch (v.getId()) {
		case R.id.img_callback:
			this.getActivity().finish();
			break;
		case R.id.txt_concern:
			String txtC = txtConcern.getText().toString();
			if (txtC
					.equals(this.getContextResources().getString(
							R.string.txt_concern))) {
				action(3);
			} else {
				action(4);
			}
			break;
		case R.id.txt_track:
			String txtT = txtTrack.getText().toString();
			if (txtT.equals(this.getContextResources().getString(
					R.string.txt_track))) {
				action(1);
			} else {
				action(2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Message codes for m_handler; 0 must match the delayed message sent by load.
	 */
	private static final int TIME_OUT = 30000;
	// 用户信息
	private static final int MSG_USERINFO = 1;
	// 请求错误
	private static final int MSG_REQUEST_FALSE = 0;
	private static final int REFRESH_FINISH = 5;
	private static final int MSG_ON_LISTCHANGE = 7;
	private static final int MSG_ON_ERROR = 8;
	private WebView imgMsgWebView;
	private UserInfo info = null;
	private String webId;
	private Context context;

	private TextView txt_user_name;
	private TextView input_total_money;
	private TextView input_month_gains;
	private TextView input_date_gains;
	private TextView input_profitrate_ss;
	private TextView input_suss_rate;
	private TextView input_compe_rank;
	private TextView input_user_level;
	private TextView input_stock_price;
	private TextView txt_begin_funds;
	private TextView input_canuse_price;
	private TextView txt_week_gains_u;
	private TextView txt_positions_value;

	private String userid;
	private String userName;
	private String groupid;
	private RelativeLayout m_rlyItemTop = null;

	private String digitalid = "";

	private String queryHost;
	private String queryUserid;
	private TextView m_tv_title = null;

	private ArrayList<UserStocks> lists;

	private TextView txtConcern;
	private TextView txtTrack;

	private Context m_DialogContext;
	private Context mContext;

	private RelativeLayout rl_tab_index;
	private RelativeLayout rl_tab_nr;
	private RelativeLayout rl_tab_hq;
	private RelativeLayout rl_tab_ss;
	private TextView txt_tab_index;
	private TextView txt_tab_nr;
	private TextView txt_tab_hq;
	private TextView txt_tab_ss;
	private View v_tab_index;
	private View v_tab_nr;
	private View v_tab_hq;
	private View v_tab_ss;

	public UserDetailFragment(Context context) {
		super(context);
	}

	/**
	 * Status codes from the request helper are turned into handler messages; m_handler has no case
	 * for REFRESH_FINISH or MSG_ON_LISTCHANGE, so those only reach super.handleMessage.
	 */
	private CHttpRequestUtils.CRequestCallback m_requestcallback = new CHttpRequestUtils.CRequestCallback() {
		@Override
		public void OnProcess(int state) {
			if (state == 2) {
				m_handler.obtainMessage(MSG_ON_LISTCHANGE).sendToTarget();
			} else if (state == 1) {
				m_handler.obtainMessage(REFRESH_FINISH).sendToTarget();
			}
		}

		@Override
		public void OnError(String err) {

			// An empty error is ignored without stopping the progress, so the 30-second timeout
			// later closes it and shows the timeout toast.
			if (err == null || err.equals(""))
				return;

			isSuccess = true;
			GalveTecTools.stopProgress();

			Message msg = m_handler.obtainMessage(MSG_ON_ERROR);
			Bundle bdl = new Bundle();
			bdl.putString("error", err);
			msg.setData(bdl);
			msg.sendToTarget();
		}

		@Override
		public void OnDataRecieved(List datas) {
			// Only the first element is used, cast to UserInfo. It is stored both here and in the
			// app, and teamid is copied to the app's static field. Showing it is left to the
			// handler via MSG_USERINFO. If the app is null nothing happens and the timeout handles
			// the progress.
			if (datas.size() > 0) {
				UserInfo ainfo = (UserInfo) (datas.get(0));
				MyApplication app = MyApplication.getApplication();
				if (app != null) {
					isSuccess = true;
					GalveTecTools.stopProgress();
					info = null;
					info = ainfo;
					app.mUserInfo = info;

					MyApplication.teamid = info.teamid;

					m_handler.obtainMessage(MSG_USERINFO).sendToTarget();

					List<UserStocks> lstUserStocks = info.getUserStocks();

					// The fragment's list is refilled in place and the app keeps a reference to
					// that same list; the first tab fragment, if it exists, also gets the new
					// stocks.
					if (lstUserStocks != null && lstUserStocks.size() > 0) {
						list.clear();
						list.addAll(lstUserStocks);
						app.mUserStocks = list;

						MyContentFragment mycontent = (MyContentFragment) MyContentFragmentTab
								.getFragment(0);
						if (mycontent != null) {
							mycontent.setUserScockList(lstUserStocks);
						}

						Message msg = m_handler.obtainMessage(MSG_ON_LISTCHANGE);
						msg.obj = lstUserStocks;
						msg.sendToTarget();
					}
				}
			}
		}
	};

	private ArrayList<UserStocks> list = new ArrayList<UserStocks>();
	private String AllMoney;

	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that creates the fragment. Any exception inside the switch is caught so super.handleMessage
	 * still runs.
	 */
	private Handler m_handler = new Handler() {
		public void handleMessage(Message msg) {

			try {
				switch (msg.what) {
				case MSG_REQUEST_FALSE:
					// Shown only if neither data nor a non-empty error arrived since the request
					// started.
					if(!isSuccess){
						GalveTecTools.stopProgress();
						Toast.makeText(mContext, R.string.scoke_timeout_msg, Toast.LENGTH_SHORT).show();				
					}
					break;
				case MSG_USERINFO:
					info.fixMe();
					showDetail();
					break;
				case MSG_ON_ERROR: {
					Object obj = msg.getData();
					if (obj != null && obj instanceof Bundle) {
						Bundle bdl = (Bundle) obj;
						String errmsg = (String) bdl.get("error");

						if (errmsg == null || errmsg.equals(""))
							break;

						Toast.makeText(m_context, errmsg, Toast.LENGTH_LONG)
								.show();
					}
				}
					break;
				}
			} catch (Exception e) {
				e.toString();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Type 1 adds a track, 2 removes it, 3 adds a concern and any other value removes it.
	 */
	private void action(final int type) {
		String url = "";
		if (type == 1) {
			url = "http://app.example/APP/addTrack";
		} else if (type == 2) {
			url = "http://app.example/APP/removeTrack";
		} else if (type == 3) {
			url = "http://app.example/APP/addConcern";
		} else {
			url = "http://app.example/APP/removeConcern";
		}
		final MyApplication app = MyApplication.getApplication();
		Log.v("UserDt~~ UserID===>", MyApplication.digitalid);
		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The server's data text is toasted whatever the status; only status "0"
						// flips the label to the opposite state, so the next click sends the
						// reverse action. A bad JSON reply is printed and ignored, and network
						// errors do nothing.
						if (!TextUtils.isEmpty(response)) {
							try {
								JSONObject obj = new JSONObject(response);
								String status = obj.optString("status");
								String data = obj.optString("data");
								Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
								if (status.equals("0")) {
									if (type == 1) {
										txtTrack.setText(R.string.txt_tracked);
									} else if (type == 2) {
										txtTrack.setText(R.string.txt_track);
									} else if (type == 3) {
										txtConcern.setText(R.string.txt_concerned);
									} else {
										txtConcern.setText(R.string.txt_concern);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				MyApplication app = MyApplication.getApplication();
				// 默认规则：传递参数的时候，按照参数的顺序进行传入。这里Map底层用的是哈希表。
				// 其遍历方式与参数的传递顺序不符。于是换用LinkedHashMap。
				Map<String, String> map = new LinkedHashMap<String, String>();
				// The signed-in user's id, name and group come first, then the target's id, name
				// and group under both the track and the concern keys.
				map.put("userID", MyApplication.digitalid);
				map.put("userName", MyApplication.userName);
				map.put("tracker_id", userid);
				map.put("tracker_name", userName);
				map.put("concern_user_id", userid);
				map.put("concern_user_name", userName);
				map.put("group_id", MyApplication.groupId);
				map.put("concerner_gid", groupid);
				map.put("tracker_gid", groupid);
				map.put("web_id", new StringBuilder(String.valueOf(webId)).toString());
				// Runs after every entry is put, so it works on the complete ordered map.
				CSecurity.md5(map);
				return map;
			}
		};
		// The app's session id goes in as a header; the TAG tag lets onStop cancel the request.
		stringRequest.setHeader(app.phpsessid);
		stringRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Drops queued requests tagged TAG, such as those from action, so their replies do not
		// update a stopped fragment.
		RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
	}

	/**
	 * Binds the four tab rows, their labels and their underline views; clicks on the rows reach
	 * onClick but match no case.
	 */
	private void initTab(View view) {
		this.rl_tab_index = (RelativeLayout) view
				.findViewById(R.id.rl_tab_index);
		this.rl_tab_nr = (RelativeLayout) view.findViewById(R.id.rl_tab_nr);
		this.rl_tab_hq = (RelativeLayout) view.findViewById(R.id.rl_tab_hq);
		this.rl_tab_ss = (RelativeLayout) view.findViewById(R.id.rl_tab_ss);
		this.rl_tab_index.setOnClickListener(this);
		this.rl_tab_nr.setOnClickListener(this);
		this.rl_tab_hq.setOnClickListener(this);
		this.rl_tab_ss.setOnClickListener(this);

		this.txt_tab_index = (TextView) view.findViewById(R.id.txt_tab_index);
		this.txt_tab_nr = (TextView) view.findViewById(R.id.txt_tab_nr);
		this.txt_tab_hq = (TextView) view.findViewById(R.id.txt_tab_hq);
		this.txt_tab_ss = (TextView) view.findViewById(R.id.txt_tab_ss);

		this.v_tab_index = view.findViewById(R.id.v_tab_index);
		this.v_tab_nr = view.findViewById(R.id.v_tab_nr);
		this.v_tab_hq = view.findViewById(R.id.v_tab_hq);
		this.v_tab_ss = view.findViewById(R.id.v_tab_ss);
	
	}

	/**
	 * Hides every underline and greys every tab label, so that showTabLine and changeTextColor can
	 * then highlight a single tab.
	 */
	private void resetTabLine() {
		v_tab_index.setVisibility(View.INVISIBLE);
		v_tab_nr.setVisibility(View.INVISIBLE);
		v_tab_hq.setVisibility(View.INVISIBLE);
		v_tab_ss.setVisibility(View.INVISIBLE);

		txt_tab_index.setTextColor(getContextResources().getColor(
				R.color.textColorGray_888888));
		txt_tab_nr.setTextColor(getContextResources().getColor(
				R.color.textColorGray_888888));
		txt_tab_hq.setTextColor(getContextResources().getColor(
				R.color.textColorGray_888888));
		txt_tab_ss.setTextColor(getContextResources().getColor(
				R.color.textColorGray_888888));
	}

	private void showTabLine(View v) {
		v.setVisibility(View.VISIBLE);
	}

	private void changeTextColor(TextView tv, int colors) {
		tv.setTextColor(getContextResources().getColor(colors));
	}

	/**
	 * Both arguments are ignored; the whole screen is reloaded through initData.
	 */
	public void onGroupChanged(String agroupid, String groupname) {

		initData();
	}

}
