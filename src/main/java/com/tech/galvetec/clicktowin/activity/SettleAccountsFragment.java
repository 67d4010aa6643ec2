/*
 * Lists the user's settlements page by page in a pull-to-refresh list. loadSettleList posts the
 * user id and current page with tag 1007. SetData replaces the adapter's rows for page 1 and
 * appends them for later pages, switching the MultiStateView between its content and empty states.
 * Refresh resets page to 1, load-more increments it, and a failed request rolls the increment
 * back. The footer is hidden once the adapter holds as many rows as the server's count, or when a
 * page comes back empty.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.adapter.SettleAccountAdapter;
import com.tech.galvetec.clicktowin.model.SettleAccountBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

/**
 * 结算
 */
public class SettleAccountsFragment extends BaseFragment
{

    /**
     * Application context, used only for the analytics calls in onResume and onPause.
     */
    private Context context;
    private CustomListView clSettleAccountList;

    private SettleAccountAdapter mAdapter;
    /**
     * One-based page number sent with each request; it is the state shared by the refresh,
     * load-more and response handlers.
     */
    private int page = 1;
    private MultiStateView multiStateViewClSettleAccount;
    /**
     * Filled by the ButterKnife binder and cleared in onDestroyView.
     */
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    @Override
    protected int getContentViewResourceId()
    {
        return R.layout.fragment_settle_account;
    }

    @Override
    protected void initUtils()
    {

    }

    @Override
    protected void initView(View view)
    {
        context = getActivity().getApplicationContext();
        clSettleAccountList = (CustomListView) view.findViewById(R.id.cl_settle_account_list);
        multiStateViewClSettleAccount = (MultiStateView) view.findViewById(R.id.multiStateView_cl_settle_account);
        mAdapter = new SettleAccountAdapter(getActivity());
        clSettleAccountList.setAdapter(mAdapter);
        loadSettleList();
    }

    @Override
    protected void initListener()
    {
        clSettleAccountList.setOnRefreshListener(new CustomListView.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh restarts at page 1 and re-enables load-more, so paging can resume after
                // the end of the list was reached earlier.
                page = 1;
                clSettleAccountList.setCanLoadMore(true);
                loadSettleList();
            }
        });

        clSettleAccountList.setOnLoadListener(new CustomListView.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // The page is advanced before the request, so loadSettleList sends the next page
                // number.
                page++;
                loadSettleList();
            }
        });
    }


    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    /**
     * 结算列表
     */
    public void loadSettleList()
    {
        MyApplication application = MyApplication.getApplication();
        // Without a user id no request is sent, and only the parameter error toast appears.
        if (TextUtils.isEmpty(application.getDigitalid()))
        {
            alertToast(R.string.error_param);
        } else
        {
            postRequest(1007, ClickToWinApiUrl.BASEDDZURL + "settlement", new BasicNameValuePair("user_id", application.getDigitalid()), new BasicNameValuePair("page", "" + page));
        }
    }

    @Override
    protected void onHttpFailure(int tag)
    {
        alertToast(R.string.error_nonet);
        switch (tag)
        {
            case 1007:
                // This undoes the load-more increment so the next load-more asks for the same page
                // again. For example, if page 3 fails, page drops back to 2 and the next scroll
                // requests 3 again. Page 1 is never lowered.
                if (page > 1)
                {
                    page--;
                }
                clSettleAccountList.onRefreshComplete();
                clSettleAccountList.onLoadMoreComplete();
                clSettleAccountList.hiddFooterView();
                break;
        }
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag)
    {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult)
    {
        switch (tag)
        {
            case 1007:
                // Both list indicators are completed before parsing, whichever action started the
                // request.
                clSettleAccountList.onRefreshComplete();
                clSettleAccountList.onLoadMoreComplete();
                SetData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * 解析数据
     */
    public void SetData(String jsonResult)
    {
        SettleAccountBean dataBean;
        try
        {
            dataBean = JSONObject.parseObject(jsonResult, SettleAccountBean.class);
        } catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        // A null bean is ignored silently, leaving the list as it was.
        if (dataBean == null)
        {
            return;
        }

        if (0 == dataBean.status)
        {
            if (dataBean.data != null && dataBean.data.size() > 0)
            {
                // Page 1 replaces the rows so a refresh drops the old list, while later pages
                // append to it.
                if (page == 1)
                {
                    multiStateViewClSettleAccount.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mAdapter.setDataList(dataBean.data);
                } else
                {
                    mAdapter.addDataList(dataBean.data);
                }
                // The end of the data is detected when the adapter's row count equals the server's
                // total count, e.g. count 25 after pages of 10, 10 and 5.
                if (mAdapter.getCount() == dataBean.count)
                {
                    stopRefresh();
                }
            } else
            {
                // An empty page 1 switches to the empty state with a hint, while an empty later
                // page only hides the footer.
                if (page == 1)
                {
                    multiStateViewClSettleAccount.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    noDataTextView.setText("暂无结算的股票，快去点买吧");
                }
                stopRefresh();
            }
        } else
        {
            // A non-zero status also hides the footer and shows the server's info text.
            stopRefresh();
            alertToast(dataBean.info);
        }
    }


    protected void stopRefresh()
    {
        clSettleAccountList.hiddFooterView();

    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_callback:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the bound noDataTextView when the view is destroyed; the binder sets the field
        // to null.
        ButterKnife.unbind(this);
    }
}
