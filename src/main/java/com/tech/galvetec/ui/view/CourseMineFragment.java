/*
 * Shows the logged-in user's enrolled courses in a two-column paged list loaded from a remote
 * endpoint. Pull-to-refresh, the first refresh in initListener and user-data events all go through
 * refreshData, which resets to page 1. Load-more asks for the next page only while the loaded
 * count is below the server total. Responses to request 1211 replace the list on page 1 or append
 * to it on later pages, and switch the multi-state view between content and empty. page,
 * mCurrentCount and totalCount are shared by these paths. initListener uses the adapters that
 * initView creates, so initView must run first.
 */
package com.tech.galvetec.ui.view;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeCourseMineBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.rladapter.CourseMineAdater;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class CourseMineFragment extends BaseFragment {

    LRecyclerView recyclerView;
    MultiStateView multiStateView;
    TextView tvNoData;
    private CourseMineAdater campAdater;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * 1-based page number sent to the server; only refreshData resets it to 1 and only load-more
     * increases it.
     */
    private int page = 1;
    private int totalCount;
    /**
     * Items loaded so far across pages; for example, with a total of 25 and pages of 10, the count
     * is 25 after page 3 and the next load-more marks the list as finished.
     */
    private int mCurrentCount = 0;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_recyclerview;
    }

    @Override
    protected void initUtils() {
        // Guarded so that a repeated initUtils call does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A user-data update reloads from page 1, while a user-status update only empties the list
     * locally and sends no request.
     */
    public void onEvent(PublicStringEvent event) {
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
            refreshData();
        } else if ("update_user_status".equals(event.getKey())) {
            campAdater.clear();
            // The wrapper is the adapter set on the RecyclerView, so it is notified to make the
            // emptied list visible.
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化View
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(parentContext, 2));
        //设置适配器
        campAdater = new CourseMineAdater(parentContext);
        // Wraps the course adapter for LRecyclerView; item clicks are registered on this wrapper,
        // not on the inner adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(campAdater);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setLoadMoreEnabled(true);
    }


    @Override
    protected void initListener() {
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the inner adapter's list,
                // and a null entry is ignored.
                HomeCourseMineBean.DataBean.ListBean bean = campAdater.getDataList().get(position);
                if (bean == null) {
                    return;
                }
                GalveTecTools.goBrower(parentContext, bean.lesson_url);
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // totalCount comes from the last successful response, so before any response
                // arrives it is 0 and load-more goes straight to no-more.
                if (mCurrentCount < totalCount) {
                    // loading more
                    page += 1;
                    getListData();
                } else {
                    //the end
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retries the current page without changing page or the counts.
                getListData();
            }
        });

        // Starts the first load through the refresh listener above, so the first load and
        // pull-to-refresh share one path.
        recyclerView.refresh();
    }

    public void refreshData() {
        // The count and page are reset before the request, so the response is handled as page 1
        // and replaces the list.
        mCurrentCount = 0;
        page = 1;
        getListData();
    }


    private void getListData() {
        if (!MyApplication.getApplication().isLogin()) {
            // When not logged in, no request is sent and the current list is left as it is; the
            // refresh or load-more indicator is still finished.
            recyclerView.refreshComplete(10);
            return;
        }
        // Request id 1211 links this call to its branch in onHttpSuccess; the user id and page are
        // sent as form pairs.
        postRequest(1211, Statics.URL_PHP + "myLesson",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("page", page + ""));
    }

    @Override
    protected void onHttpFailure(int requestId) {
        super.onHttpFailure(requestId);
        // The indicator is finished on failure as well, so the refresh header or load-more footer
        // does not stay in its loading state.
        recyclerView.refreshComplete(10);
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestId, String response) {
        super.onHttpSuccess(requestId, response);
        // The indicator is finished before parsing, so a parse error cannot leave it loading.
        recyclerView.refreshComplete(10);
        if (requestId == 1211) {
            try {
                HomeCourseMineBean mineBean = new Gson().fromJson(response, HomeCourseMineBean.class);
                // Status 0 means success; any other status shows the server's info text and leaves
                // the list unchanged.
                if (mineBean.status == 0) {
                    if (mineBean.data != null) {
                        totalCount = mineBean.data.countX;
                    }
                    // An empty or missing list on a later page changes nothing, and an empty first
                    // page shows the empty state.
                    if (mineBean.data != null && mineBean.data.list != null && mineBean.data.list.size() > 0) {
                        if (page == 1) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            mCurrentCount = mineBean.data.list.size();
                            campAdater.setDataList(mineBean.data.list);
                        } else {
                            mCurrentCount += mineBean.data.list.size();
                            campAdater.addAll(mineBean.data.list);
                        }
                    } else if (page == 1) {
                        tvNoData.setText("当前没有报名精品课");
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }
                } else {
                    alertToast(mineBean.info);
                }
            } catch (Exception e) {
                alertToast(R.string.error_json);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initUtils.
        EventBus.getDefault().unregister(this);
    }
}
