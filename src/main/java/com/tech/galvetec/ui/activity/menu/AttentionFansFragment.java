/*
 * Shows either the attention list (index 1) or the fans list (index 2) for one user in a
 * pull-to-refresh list, chosen by the arguments packed in newInstance. The attention list is
 * fetched in load() with a cookie-carrying Volley POST, parsed into TrackerUser rows and appended
 * to datas. The fans list is requested through CHttpRequestUtils.getFans, whose callback posts
 * messages to m_handler so the adapter is updated from handleMessage. Pulling from the start
 * resets the page counter and clears the list, and pulling from the end advances it, so page and
 * page_fans hold the last page asked for. onStop cancels queued requests carrying TAG and pending
 * image loads.
 */
package com.tech.galvetec.ui.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.model.TrackerUser;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.ui.activity.UserDetailActivity;
import com.tech.galvetec.ui.adapter.AttenFansAdapter;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionFansFragment extends Fragment {

    /**
     * Used both as the log tag and as the Volley request tag. Being static, it is the same for the
     * attention and fans instances, so one instance's onStop cancels any request queued under this
     * tag.
     */
    public static final String TAG = AttentionFansFragment.class.getName();

    private PullToRefreshListView mPullToRefreshListView;
    private AttenFansAdapter mAdapter;
    private ListView actualListView;
    BitmapUtils bitmapUtils;
    private Context context;
    private MyApplication myApp;

    private View rootView;
    /**
     * One-based page of the attention list sent as "page". It rises on pull-up, returns to 1 on
     * pull-down, and drops by one when a page comes back with no rows.
     */
    private int page = 1;
    /**
     * 1 selects the attention list and 2 the fans list. Any other value leaves initData without a
     * refresh listener, and load() only shows a toast.
     */
    private int index = 1;
    private int m_attention;
    private String userid;

    /**
     * datas is used only when index is 1 and datas_fans only when index is 2. The adapter's datas
     * field is pointed at whichever list is in use, so both share the same list object.
     */
    private ArrayList<TrackerUser> datas = new ArrayList<TrackerUser>();	//关注，粉丝
    private ArrayList<UserInfo.CFans> datas_fans = new ArrayList<UserInfo.CFans>();
    private int page_fans = 1;

    private static final int MSG_FRESH_LIST_END = 1;
    private static final int MSG_ON_ERROR = 2;
    private static final int MSG_ON_FANS_LIST_CHANGE = 4;

    /**
     * The arguments go into a Bundle so they survive the system recreating the fragment. The key
     * "m_attenttion" must match the key initView reads.
     */
    public static AttentionFansFragment newInstance(int index, String userid, int m_attenttion) {
        AttentionFansFragment hf = new AttentionFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("userid", userid);
        bundle.putInt("m_attenttion", m_attenttion);
        hf.setArguments(bundle);
        return hf;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated once and kept in rootView. When a cached instance is added again
        // after being replaced, the same view comes back here. It is detached from its old parent
        // first, because a view that still has a parent cannot be added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lv_list_competition, container, false);
            myApp = (MyApplication) getActivity().getApplication();
            context = getActivity().getApplicationContext();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // This runs on every onCreateView, so a fresh adapter is built and attached each time,
        // while datas, datas_fans and the page counters keep their values.
        initView();
        return rootView;
    }

    private void initView() {

        // When there are no arguments, index keeps its default of 1 and userid stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userid = bundle.getString("userid");
            index = bundle.getInt("index");
            m_attention = bundle.getInt("m_attenttion");
        }

        mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_stocks);
        actualListView = mPullToRefreshListView.getRefreshableView();
        registerForContextMenu(actualListView);
        bitmapUtils = new BitmapUtils(context);
        // The adapter receives index so it can render either kind of row.
        mAdapter = new AttenFansAdapter(context, index, bitmapUtils);
        actualListView.setAdapter(mAdapter);
        actualListView.setOnItemClickListener(itemClick);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so mPullToRefreshListView, mAdapter and bitmapUtils
        // already exist.
        initData();
    }

    /**
     * 点击条目，跳到用户详情
     */
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<?> list = mAdapter.datas;
            // position 0 is the pull-to-refresh header
            if (list != null && list.size() > 0 && (position >= 1 && position <= list.size())) {
                // Row positions are one ahead of data indices because of the header, so position 1
                // maps to element 0. Only TrackerUser elements open the detail screen; any other
                // element type does nothing.
                Object obj = list.get(position - 1);
                if (obj != null && obj instanceof TrackerUser) {
                    TrackerUser tu = (TrackerUser) obj;
                    Intent intent = new Intent(AttentionFansFragment.this.getActivity(), UserDetailActivity.class);
                    intent.putExtra("userid", tu.trackId);
                    intent.putExtra("username", tu.trackName);
                    intent.putExtra("groupid", tu.trackGid);
                    intent.putExtra("webId", tu.webId);
                    AttentionFansFragment.this.startActivity(intent);
                }
            }
        }
    };

    private void initData() {
        // Both branches wire the list the same way. They differ only in which list is cleared,
        // which counter moves and which loader is called.
        if (index == 1) {
            mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();

                    // Pull-down empties the list before the request goes out, so rows vanish until
                    // page 1 arrives. Any other mode counts as pull-up and asks for the next page.
                    if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
                        datas.clear();
                        mAdapter.notifyDataSetChanged();
                        page = 1;
                    } else {
                        page++;
                    }
                    load();
                }
            });

            mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
            mPullToRefreshListView.setRefreshing(true);
            // BOTH enables pull-down and pull-up, which the refresh listener tells apart through
            // getCurrentMode.
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            mAdapter.sessionID = myApp.phpsessid;
            mAdapter.userId = userid;
            mAdapter.m_attenttion = m_attention;
        } else if (index == 2) {
            mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();

                    if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
                        datas_fans.clear();
                        mAdapter.notifyDataSetChanged();
                        page_fans = 1;
                    } else {
                        page_fans++;
                    }
                    loadFans();
                }
            });
            mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
            mPullToRefreshListView.setRefreshing(true);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            mAdapter.sessionID = myApp.phpsessid;
            mAdapter.userId = userid;
            mAdapter.m_attenttion = m_attention;
        }

    }

    /**
     * Only the attention list is fetched here. getParams is called when Volley builds the request
     * body, so the page sent is the value current at that moment, not when the request object was
     * created.
     */
    private void load() {
        if (index == 1) {
            String urlName = "myConcern";
            String url = "http://app.example/APP/" + urlName;
            Log.v(TAG, url);
            CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty response skips parsing and the page counter, but still ends the
                    // refresh below.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            Log.d("AttentionFansFragment~~~~~~", response + "888888888888");
                            JSONObject obj = new JSONObject(response);
                            // Only status "0" is treated as success. Any other status shows the
                            // toast and leaves page as it was.
                            if (obj.optString("status").equals("0")) {
                                JSONArray arry = obj.optJSONArray("data");
                                if (arry != null && arry.length() > 0) {
                                    TrackerUser tu;
                                    int length = arry.length();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject o = arry.getJSONObject(i);
                                        if (index == 1) {
                                            tu = new TrackerUser(o, 3);
                                            datas.add(tu);
                                        } else {
                                            tu = new TrackerUser(o, 4);
                                            datas.add(tu);
                                        }
                                    }

                                    // Rows are appended rather than replaced, so successive
                                    // pull-up pages build up in the list until a pull-down clears
                                    // it.
                                    if (datas != null && datas.size() > 0) {
                                        mAdapter.datas = datas;
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(getActivity(), "暂无更多关注", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "暂无更多关注", Toast.LENGTH_SHORT).show();
                                    // The counter is stepped back so the next pull-up asks for the
                                    // same page again. For example, if page 3 is empty, page
                                    // becomes 2, and the next pull-up raises it back to 3.
                                    page = page - 1;
                                }
                            } else {
                                Toast.makeText(getActivity(), "暂无更多关注", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The catch block does not return, so this is reached after every outcome,
                    // including a JSONException, and the refresh indicator always stops.
                    mPullToRefreshListView.onRefreshComplete();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error does not step page back. For example, if page 2 fails, the
                    // next pull-up requests page 3.
                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    mPullToRefreshListView.onRefreshComplete();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // LinkedHashMap keeps iteration order as page then userID. The map is handed
                    // to CSecurity.md5 before Volley receives it.
                    Map<String, String> params = new LinkedHashMap<String, String>();
                    params.put("page", page + "");
                    params.put("userID", userid);
                    CSecurity.md5(params);
                    return params;
                }
            };
            stringRequest.setTag(TAG);
            // The application's session id is attached to the request.
            stringRequest.setHeader(myApp.phpsessid);
            RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
        } else {
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v(TAG, "~~~~onStop~~~~~~");
        RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
        if (bitmapUtils != null) {
            bitmapUtils.cancel();
        }
    }

    /**
     * Results for the fans list arrive here and are forwarded to m_handler as messages. All list
     * and toast work then happens in handleMessage, on the looper of the thread that built the
     * fragment.
     */
    private CHttpRequestUtils.CRequestCallback m_requestFanscallback = new CHttpRequestUtils.CRequestCallback() {
        @Override
        public void OnProcess(int code) {
            // Only code 1 ends the refresh. Other codes are ignored.
            if (code == 1) {
                m_handler.obtainMessage(MSG_FRESH_LIST_END).sendToTarget();
            }
        }

        @Override
        public void OnError(String error) {
            // A null or empty error is dropped. This path does not stop the refresh indicator
            // itself.
            if (error == null || error.equals("")) return;

            Message msg = m_handler.obtainMessage(MSG_ON_ERROR);
            Bundle bdl = new Bundle();
            bdl.putString("error", error);
            msg.setData(bdl);
            msg.sendToTarget();
        }

        @Override
        public void OnDataRecieved(List datas) {
            // A null or empty page is dropped, so nothing changes in the list and page_fans stays
            // advanced.
            if (datas == null || datas.size() <= 0) return;

            Message msg = m_handler.obtainMessage(MSG_ON_FANS_LIST_CHANGE);
            msg.obj = datas;
            msg.sendToTarget();
        }
    };

    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception while handling a message is logged, leaving the list as it was.
            try {
                switch (msg.what) {
                    case MSG_FRESH_LIST_END:
                        mPullToRefreshListView.onRefreshComplete();
                        break;
                    case MSG_ON_ERROR:
                        Object obj = msg.getData();
                        if (obj != null && obj instanceof Bundle) {
                            Bundle bdl = (Bundle) obj;
                            String errmsg = (String) bdl.get("error");
                            if (errmsg != null && !errmsg.equals("")) {
                                Toast.makeText(context,
                                        errmsg, Toast.LENGTH_LONG).show();
                            }
                        }
                        break;

                    case MSG_ON_FANS_LIST_CHANGE:
                        // When page_fans is 1, the list is cleared before refreshList appends, so
                        // a first page replaces old rows. For example, a pull-down sets page_fans
                        // to 1, which clears the list and then appends page 1, while a pull-up to
                        // page 2 only appends.
                        mAdapter.datas = datas_fans;
                        if (page_fans == 1) {
                            datas_fans.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                        refreshList(datas_fans, msg.obj);
                        break;
                }

            } catch (Exception e) {
                Log.d(TAG, "handleMessage failed: " + e.toString());
            }
            super.handleMessage(msg);
        }

    };

    /**
     * The page and user are sent in the same order as the attention request, with the callback
     * defined above receiving the outcome.
     */
    private void loadFans() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", page_fans + "");
        params.put("userID", userid);
        CHttpRequestUtils.getFans(TAG, myApp, context, params, m_requestFanscallback);
    }

    /**
     * Appends the rows in obj to list and redraws. Both are cast without checks, so the caller
     * must pass lists of UserInfo.CFans. A null list, a null obj or an obj that is not a List is
     * ignored.
     */
    public void refreshList(List<?> list, Object obj) {
        if (list == null || obj == null || !(obj instanceof List<?>)) {
            return;
        }

        List<UserInfo.CFans> listFans = (List<UserInfo.CFans>) list;
        List<UserInfo.CFans> listFansNew = (List<UserInfo.CFans>) obj;

        int iNewLen = listFansNew.size();
        if (iNewLen > 0) {

            listFans.addAll(listFansNew);
            mAdapter.notifyDataSetChanged();
        }
    }

}
