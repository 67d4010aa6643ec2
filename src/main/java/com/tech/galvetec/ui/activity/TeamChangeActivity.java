/*
 * Shows the user's groups as a pull-to-refresh list and switches the app's active group when one
 * is tapped. onCreate builds the views and then posts the login request. Its response is filtered
 * through addGroup into ugList, and a REFRESH_FINISH message then ends the pull indicator and
 * installs the refresh listener through initData. A tap writes the chosen group's web id, URL,
 * group id, user id and name into MyApplication and saves them under s_logintime_mutex. The
 * activity then returns result 6 and closes. Pending requests carry TAG so that onStop can cancel
 * them.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.model.UserGroups;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.TeamChangeAdapter;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamChangeActivity extends Activity
{
	/**
	 * Also used as the Volley request tag, so onStop cancels only this activity's requests.
	 */
	private static final String TAG = TeamChangeActivity.class.getName();
	private Context context;
	
	private final static int REFRESH_FINISH = 1;
	private TeamChangeAdapter mAdapter = null;	
	private ImageView img_callback = null;
	private TextView tv_title = null;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView actualListView;

	/**
	 * Shared by reference with the adapter: addGroup appends to it, refreshData clears it, and the
	 * adapter's datas field points at this same list.
	 */
	private ArrayList<UserGroups> ugList = new ArrayList<UserGroups>();
	/**
	 * Read by addGroup to decide whether competition groups are filtered out.
	 */
	private String m_entry_from="";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teamchange);
		context = getApplicationContext();
		m_entry_from = getIntent().getStringExtra("entry_from");
		// A missing extra becomes "", so the equals calls in addGroup never run on null.
		if ( m_entry_from == null ) m_entry_from = "";
		initView();
		// Called after initView because the response handlers use mAdapter and
		// mPullToRefreshListView.
		getTeamChange();
	}

	
	private void initView()
	{
		img_callback = (ImageView) findViewById(R.id.img_callback);
		img_callback.setVisibility(View.VISIBLE);
		img_callback.setOnClickListener(OnClick);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("组别切换");
		
		mPullToRefreshListView = (PullToRefreshListView)findViewById(R.id.lv_stocks);
		actualListView = mPullToRefreshListView.getRefreshableView();
		
		registerForContextMenu(actualListView);
		mAdapter = new TeamChangeAdapter(getApplicationContext());
		actualListView.setAdapter(mAdapter);
		
		actualListView.setOnItemClickListener(OnItemClick);
	}
	
	/**
	 * Runs on every REFRESH_FINISH message, so the refresh listener is set again after each
	 * completed load.
	 */
	private void initData()
	{
		mAdapter.datas = ugList;
		mAdapter.notifyDataSetChanged();
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
				// Only a pull from the top reloads; a pull in any other mode does nothing here.
				if(mode == PullToRefreshBase.Mode.PULL_FROM_START){
					refreshData();
				}
			}
		});
	}
	
	/**
	 * The list is emptied and the view notified first, so old rows disappear at once.
	 * getTeamChange only queues a request, and the new groups are appended later in its
	 * onResponse.
	 */
	private void refreshData()
	{
		ugList.clear();
		mAdapter.notifyDataSetChanged();
		getTeamChange();
		mAdapter.datas = ugList;
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Groups are kept by these rules. If entry_from is neither "game_deal" nor "competition",
	 * every group is kept. Otherwise a group is kept when its category is not 1, or when its
	 * group_id equals s_newest_competition_id. For example, with entry "competition", a group of
	 * category 1 and id 7 is dropped when the newest competition id is 8.
	 */
	private void addGroup(UserGroups ug)
	{
		if ( !m_entry_from.equals("game_deal") && !m_entry_from.equals("competition") )
		{
			ugList.add(ug);
		}
		else if ( ug.category != 1 )
		{
			ugList.add(ug);
		}
		else if ( ug.group_id  == MyApplication.s_newest_competition_id )
		{
			ugList.add(ug);
		}
		return;
	}
	
	private AdapterView.OnItemClickListener OnItemClick = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Positions are offset by one against datas: position 1 maps to index 0. Position 0
			// and positions past the list size are ignored.
			if( mAdapter.datas == null || position < 1 || position > mAdapter.datas.size())
			{
				return;
			}

			MyApplication myApp = MyApplication.getApplication();
			int web_id = mAdapter.datas.get(position - 1).web_id;
			// The int is stored as text: web_id 3 becomes "3".
			MyApplication.webId = web_id + "";
			myApp.url = GalveTecTools.UrlChoose( web_id );

			MyApplication.groupId = mAdapter.datas.get(position - 1).group_id + "";
			// The user id is the group id, "X" and the digital id, so group 12 with digital id 345
			// gives "12X345".
			myApp.setUserid(MyApplication.groupId + "X" + MyApplication.digitalid);
			
			// 因为用户切换了组别，需要保存MyApplication里的内容
			synchronized(MyApplication.s_logintime_mutex) 
			{
				// Taken under the same lock that BaseThridLoginActivity.toLogin holds while
				// writing login state, so a save does not interleave with a login update.
				GalveTecTools.saveCurrentApplicationParams(TeamChangeActivity.this);
			}		
			
			Log.w("TeamChangeTAG", myApp.url+"||"+myApp.getUserid());
			setResult(6, null);
			UserGroups ugs = mAdapter.datas.get(position - 1);
			String groupname="";
			if ( ugs != null )
			{
				groupname = ugs.name;
			}
			// The name field may be null, so it is normalised to "" before it is stored globally.
			if ( groupname == null )
			{
				groupname = "";
			}
			MyApplication.groupName  = groupname;
			finish();
		}
	};

	private View.OnClickListener OnClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			TeamChangeActivity.this.finish();
		}
	};
	
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case REFRESH_FINISH:
	
				// Stops the pull indicator before the list is rebound.
				mPullToRefreshListView.onRefreshComplete();	
				initData();	
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	private void getTeamChange()
	{
		String url = "http://app.stockgame.example/APP/login";
		StringRequest mRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>()
				{
					@Override
					public void onResponse(String response)
					{
						Log.d("TeamChange", response);
						try
						{
							// An empty body skips parsing but still sends REFRESH_FINISH below.
							if (!TextUtils.isEmpty(response))
							{
								JSONObject obj = new JSONObject(response);
								// Status 0 means success. Any other status shows the server's
								// "error" text as a toast and adds no groups.
								if (obj.getInt("status") == 0)
								{
									JSONObject dataObj = new JSONObject(obj.getString("data"));
									JSONArray ugArray = new JSONArray(dataObj.getString("groups"));
									UserGroups ug = null;
									for (int i = 0; i < ugArray.length(); i++)
									{
										ug = new UserGroups(ugArray.getJSONObject(i));
										if (ug != null)
										{
											addGroup(ug);
										}
									}
									mAdapter.datas = ugList;
									mAdapter.notifyDataSetChanged();

								}
								else
								{
									Toast.makeText(getApplicationContext(),obj.getString("error"), Toast.LENGTH_SHORT).show();
								}
							}
							// Sent after both success and error status, so the indicator always
							// stops and initData runs.
							mHandler.sendEmptyMessage(REFRESH_FINISH);;
						} catch (JSONException e)
						{
							e.printStackTrace();
							// A malformed body still ends the refresh the same way.
							mHandler.sendEmptyMessage(REFRESH_FINISH);
						}

					}
				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						// A network failure only stops the indicator. initData is not called by
						// this path, so the list keeps its current contents.
						mPullToRefreshListView.onRefreshComplete();
					}

				})
		{
			@Override
			protected Map<String, String> getParams() throws AuthFailureError
			{
				// Sends the stored user name and password, using the fixed fallback value when the
				// password is null or empty. The map is complete before CSecurity.md5 receives it.
				MyApplication myApp = MyApplication.getApplication();
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("userid", myApp.getUserName());
				if (myApp.getUserpwd() != null && !myApp.getUserpwd().equals(""))
				{
					params.put("password", myApp.getUserpwd());
				} else
				{
					params.put("password", "DEFAULT_PASSWORD_PLACEHOLDER");
				}
				CSecurity.md5(params);
				return params;
			}

			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response)
			{
				MyApplication myApp = MyApplication.getApplication();
				Response<String> result;
				try
				{
					// The raw Set-Cookie header is kept in phpsessid. The body is decoded as
					// UTF-8, and a decoding failure becomes a ParseError that goes to
					// onErrorResponse.
					String rawCookies = response.headers.get("Set-Cookie");
					myApp.phpsessid = rawCookies;
					String dataString = new String(response.data, "UTF-8");
					result = Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e)
				{
					result = Response.error(new ParseError(e));
				}
				return result;
			}

		};
		mRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(mRequest);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Drops any still-pending list request once the activity is no longer visible.
		RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
	}
}
