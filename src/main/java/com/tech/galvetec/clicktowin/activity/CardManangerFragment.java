/*
 * Shows the user's bank cards in a pull-to-refresh list and lets them open the add-card screen. A
 * refresh calls getCardCode, which posts tag 1017 with the stored digital ID. SetBankCardData
 * parses the reply and either hands the cards to the adapter or shows the add-card row with a tip.
 * The add-card row is a footer inflated into the list. Its click passes the member's real name
 * from the "member_check" argument to AddBankCardActivity.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.adapter.CardManagerAdapter;
import com.tech.galvetec.clicktowin.model.BankCardBean;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;

import org.apache.http.message.BasicNameValuePair;

public class CardManangerFragment extends BaseFragment implements View.OnClickListener {

    private MemberCheckBean.DataBean check;
    private CustomListView clBankCardList;
    private View lvTop;
    private LinearLayout lin_addcard;
    private CardManagerAdapter mAdapter;
    /**
     * Filled by the generated CardManangerFragment$$ViewBinder; onDestroyView unbinds it, which
     * sets it back to null.
     */
    @Bind(R.id.tv_wenxintishi)
    TextView tvWenxintishi;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_card_mananger;
    }

    @Override
    protected void initUtils() {
        // The "member_check" argument must be set, since onClick reads real_name from it.
        check = (MemberCheckBean.DataBean) getArguments().getSerializable("member_check");
    }

    @Override
    protected void initView(View view) {
        clBankCardList = (CustomListView) view.findViewById(R.id.cl_bankcard_list);
        lvTop = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.cardmanager_lv_top, null);
        lin_addcard = (LinearLayout) lvTop.findViewById(R.id.lin_addcard);
        // Added as a non-selectable footer with no data object, so the add-card row sits below the
        // cards without acting as a list item.
        clBankCardList.addFooterView(lvTop, null, false);
        lin_addcard.setOnClickListener(this);
        mAdapter = new CardManagerAdapter(getActivity());
        clBankCardList.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        clBankCardList.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In the shown code this refresh callback is the only caller of getCardCode, and
                // loading more is re-enabled on each pull.
                clBankCardList.setCanLoadMore(true);// 允许加载更多
                getCardCode();
            }
        });
    }

    private void getCardCode() {
        // Without a user ID the refresh indicator is closed at once, because no request will come
        // back to close it.
        if (TextUtils.isEmpty(MyApplication.getApplication().digitalid)) {
            alertToast(R.string.error_param);
            clBankCardList.onRefreshComplete();
        } else {
            postRequest(1017, ClickToWinApiUrl.BASEDDZURL + "cardItem", new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        alertToast(R.string.error_nonet);
        // Failure and success both end the refresh and call hiddFooterView before handling the
        // result.
        clBankCardList.onRefreshComplete();
        clBankCardList.hiddFooterView();
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        clBankCardList.onRefreshComplete();
        clBankCardList.hiddFooterView();
        switch (tag) {
            case 1017:
                SetBankCardData(jsonResult);
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    private void SetBankCardData(String jsonResult) {
        BankCardBean dataBean = null;
        try {
            dataBean = JSONObject.parseObject(jsonResult, BankCardBean.class);
            if (dataBean == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (dataBean.status == 0) {
            // With status 0 and no card data, the add-card row and the first tip are shown; with
            // data, the row is hidden, the second tip is shown and the cards go to the adapter. A
            // non-zero status toasts the server's info.
            if (dataBean.data == null || dataBean.data == null) {
                lin_addcard.setVisibility(View.VISIBLE);
                tvWenxintishi.setText(getActivity().getResources().getString(R.string.txt_wenxintishi));
            } else {
                lin_addcard.setVisibility(View.GONE);
                tvWenxintishi.setText(getActivity().getResources().getString(R.string.txt_wenxintishiwu));
                mAdapter.setDataList(dataBean.data);
            }
        } else {
            alertToast(dataBean.info);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_addcard:
                Intent intent = new Intent(getActivity(), AddBankCardActivity.class);
                intent.putExtra("realname", check.real_name);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding after the view hierarchy is destroyed, so tvWenxintishi no
        // longer holds a view.
        ButterKnife.unbind(this);
    }
}
