/*
 * Shows a paged list of tracked users in a pull-to-refresh list, loading each page with a POST
 * request through a shared Volley queue. Pulling from the top empties the list and restarts at
 * page 1; pulling from the bottom asks for the next page, and a failed response steps the page
 * number back. Each parsed TrackerUser is appended to datas, which the adapter then displays, and
 * tapping a row opens UserDetailActivity with that user's ids. The root view is built once and
 * reused, and onStop cancels pending requests and image loads.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.ui.activity.UserDetailActivity;
import com.tech.galvetec.ui.adapter.TrackAdapter;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFollowFragment extends Fragment {

    private static final String TAG = "HotStocksFragment";
    private View rootView;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView actualListView;
    private Context context;
    private String userid;
    private TrackAdapter mAdapter;

    /**
     * Page sent by the next load; onRefresh moves it before each request and the handlers roll it
     * back on failure.
     */
    private int page = 1;


    BitmapUtils bitmapUtils;

    private ArrayList<TrackerUser> datas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and initView happen only the first time, using the application context, so
        // BitmapUtils and the adapter keep that context.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_myfollow, container,
                    false);
            context = getActivity().getApplicationContext();
            initView();
        }

        // A reused view may still sit in its old container, and a View can have only one parent,
        // so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // From here on context is the activity, which the analytics calls, the request queue and
        // the detail Intent use.
        context = getActivity();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the list view and adapter already exist.
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent (Umeng analytics) tracks the page session; each onResume call is paired
        // with the onPause call below.
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }


    private void initView() {
        mPullToRefreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.lv_pull);

        actualListView = mPullToRefreshListView.getRefreshableView();
        registerForContextMenu(actualListView);

        bitmapUtils = new BitmapUtils(context);
        mAdapter = new TrackAdapter(context, bitmapUtils, TAG);
        actualListView.setAdapter(mAdapter);

        actualListView.setOnItemClickListener(itemClick);
    }

    private void initData() {


        datas = new ArrayList<TrackerUser>();
        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // The mode tells which edge was pulled: the start clears the rows and
                        // resets to page 1, otherwise the page advances, e.g. 2 becomes 3, before
                        // load runs.
                        PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();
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

        // Image loading pauses during a fling but continues during a normal scroll.
        mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(
                bitmapUtils, false, true));
        mPullToRefreshListView.setRefreshing(true);
        // BOTH enables the pull at the top and the pull at the bottom that onRefresh tells apart.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        final MyApplication myApp = MyApplication.getApplication();
        // The adapter is given the stored session id and digital id.
        mAdapter.sessionID = myApp.phpsessid;
        mAdapter.userId = MyApplication.digitalid;


    }

    /**
     * Responses append to datas rather than replace it, which is why the top-pull branch clears
     * datas first. Every response path and the error handler call onRefreshComplete so the
     * indicator stops.
     */
    private void load() {
        final MyApplication myApp = MyApplication.getApplication();
        String url = "https://api.stockgame.example/APP/myTrack";
        CookieStringRequest stringRequest = new CookieStringRequest(
                Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // An empty body skips parsing but still ends the refresh below.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj;
                    try {
                        Log.d("niurenniuren", response);
                        obj = new JSONObject(response);
                        // Only status "0" counts as success. Any other status leaves datas
                        // unchanged and rolls the page back.
                        if (obj.optString("status").equals("0")) {
                            JSONArray arry = obj.optJSONArray("data");
                            if (arry != null) {
                                int length = arry.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject o = arry.getJSONObject(i);
                                    TrackerUser tu = new TrackerUser(o);
                                    datas.add(tu);
                                }

                                // The adapter is pointed at the same datas list; an empty array
                                // leaves it unassigned.
                                if (datas != null && datas.size() > 0) {
                                    mAdapter.datas = datas;
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A success without a "data" array also steps the page back.
                                page--;
                            }

                        } else if (page > 1) {
                            page--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (page > 1) {
                            page--;
                        }
                    }
                }

                mPullToRefreshListView.onRefreshComplete();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors follow the same roll-back rule as a failed status.
                if (page > 1) {
                    page--;
                }
                mPullToRefreshListView.onRefreshComplete();
            }
        }) {

            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                // LinkedHashMap keeps page before userID, the order in which CSecurity.md5
                // receives them before the map is returned.
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("page", page + "");
                params.put("userID", myApp.getDigitalid());

                CSecurity.md5(params);
                return params;
            }

        };

        // Sends the stored session id via setHeader, and tags the request so onStop can cancel it.
        stringRequest.setHeader(MyApplication.getApplication().phpsessid);
        stringRequest.setTag(TAG);
        RequestQueueSingleton.getInstance(context).addToRequestQueue(
                stringRequest);
    }

    /**
     * img_callback closes the host activity; btn_refresh reloads the current page without changing
     * page.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                getActivity().finish();
                break;
            case R.id.btn_refresh:
                load();
                break;
            default:
                break;
        }
    }


    /**
     * 处理返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, after finishing the host activity; other keys return
        // false.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                getActivity().finish();
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void onStop() {
        // Cancelled Volley requests do not deliver their responses, so no handler updates the list
        // after the fragment stops.
        super.onStop();
        /**
         * 取消队列中tag标签为TAG的请求
         */
        RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
        bitmapUtils.cancel();
    }


    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (datas != null) {
                // Rows are matched to datas with an offset of one: position 3 opens datas.get(2),
                // and position 0 or anything past the last item is ignored.
                if (position >= 1 && position <= datas.size()) {
                    TrackerUser tu = datas.get(position - 1);
                    {

                        Intent intent = new Intent(context,
                                UserDetailActivity.class);
                        intent.putExtra("userid", tu.trackId);
                        intent.putExtra("username", tu.trackName);
                        intent.putExtra("groupid", tu.trackGid);
                        intent.putExtra("webId", tu.webId);
                        startActivity(intent);
                    }

                }
            }
        }
    };

}
