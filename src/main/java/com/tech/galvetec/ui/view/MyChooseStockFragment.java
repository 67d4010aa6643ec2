/*
 * Shows a user's saved stocks in a pull-to-refresh list, or a grid of hot stocks that can be added
 * in one request when the list is empty or nobody is logged in. Every server call goes through
 * postRequest with a request code, and onHttpSuccess dispatches on it: 1035 loads the list, 1167
 * fills the grid, 1168 adds checked grid stocks, and 1076 to 1078 carry out the popup buttons'
 * actions. A long press stores the row index in m_position, which managerSingleStock later reads.
 * EventBus events and onResume trigger reloads.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HotStockDataBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.model.OptionalStockDataListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.MyStockManagerActivity;
import com.tech.galvetec.ui.activity.RealTimeSearchActivity;
import com.tech.galvetec.ui.adapter.MyChooseStockAdapter;
import com.tech.galvetec.ui.adapter.NoHaveChooseGridAdapter;
import com.tech.galvetec.ui.sort.SortMyChooseStock;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyChooseStockFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private CustomListView customListView;

    private MyChooseStockAdapter mAdapter;
    private TextView tvBottomAddChoose;
    private NoHaveChooseGridAdapter gridAdapter;
    private PopupWindow mPopupWindow;
    private TextView pop_btn_delete, pop_btn_tobuttom, pop_btn_totop;
    private ImageView editMyStock;
    private MyApplication myApp;

    private int type = 0;
    /**
     * Holds the list from the last non-empty 1035 reply, which the edit button passes on; it
     * starts empty and is not cleared when a later reply is empty.
     */
    private List<ChooseStock> normalMyChooseList = new ArrayList<>();
    /**
     * Id whose saved stocks load() requests: taken from the "user_id" argument, then replaced with
     * the logged-in user's digital id in initData when flag is not 3008, and again on each
     * user-data event.
     */
    private String userIdString;
    private int flag;
    private SortMyChooseStock sortMyChooseStock;
    /**
     * Adapter index of the row last long-pressed; managerSingleStock and the 1076 reply both read
     * it.
     */
    private int m_position;

    @Override
    protected void initUtils() {
        myApp = MyApplication.getApplication();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments, userIdString stays null and flag stays 0.
        if (getArguments() != null) {
            userIdString = getArguments().getString("user_id");
            flag = getArguments().getInt("look_choose_stock_flag", 0);
        }
    }

    @Override
    protected void initView(View view) {
        // The footer is inflated without a parent and added to the list before initData sets the
        // list's adapter.
        View view1 = LayoutInflater.from(parentContext).inflate(R.layout.my_choose_bottom_footer, null);
        tvBottomAddChoose = (TextView) view1.findViewById(R.id.tv_my_choose_footer_add);
        customListView = (CustomListView) view.findViewById(R.id.public_customlistview);
        customListView.addFooterView(view1);

        sortMyChooseStock = new SortMyChooseStock();
        sortMyChooseStock.initHeadSort(parentContext, view);

        // initData and initPop run here because initListener uses the adapter, the grid adapter
        // and the popup buttons they create, as well as the footer text found above.
        initData();
        initPop();
    }

    private void initData() {
        mAdapter = new MyChooseStockAdapter(parentContext);
        customListView.setAdapter(mAdapter);
        gridAdapter = new NoHaveChooseGridAdapter(parentContext);
        gridView.setAdapter(gridAdapter);
        // With flag 3008, login is not checked, userIdString keeps the argument value and the edit
        // button's parent is hidden. Otherwise a logged-in user sees the list with long-press
        // enabled and their own id, and a logged-out user sees the hot-stock grid.
        if (flag != 3008) {
            if (myApp.isLogin()) {
                llHaveChoose.setVisibility(View.VISIBLE);
                scrollViewNoChoose.setVisibility(View.GONE);
                customListView.setOnItemLongClickListener(this);
                userIdString = myApp.getDigitalid();
            } else {
                llHaveChoose.setVisibility(View.GONE);
                scrollViewNoChoose.setVisibility(View.VISIBLE);
                //未登陆之前 请求数据
                getHot();
            }
        } else {
            llHaveChoose.setVisibility(View.VISIBLE);
            scrollViewNoChoose.setVisibility(View.GONE);
            // editMyStock is non-null here only if setEditMyStock was called before initView.
            if (null != editMyStock) {
                ((View) editMyStock.getParent()).setVisibility(View.GONE);
            }
        }
    }


    /**
     * The user-data key reloads the list for the logged-in user; the update_user_status key
     * switches to the hot-stock grid and fetches it; other keys are ignored.
     */
    public void onEvent(PublicStringEvent event) {
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
            userIdString = myApp.getDigitalid();
            load();
        } else if ("update_user_status".equals(event.getKey())) {
            scrollViewNoChoose.setVisibility(View.VISIBLE);
            llHaveChoose.setVisibility(View.GONE);
            getHot();
        }

    }

    /**
     * Requests page 1 only and sends nothing when logged out or when userIdString is empty, in
     * which case no refresh-complete call happens here.
     */
    public void load() {
        if (!MyApplication.getApplication().isLogin()) {
            return;
        }
        if (!TextUtils.isEmpty(userIdString)) {
            postRequest(1035, Statics.URL_PHP + "optionalStock",
                    new BasicNameValuePair("page", "1"),
                    new BasicNameValuePair("user_id", userIdString));
        }
    }

    //请求一键添加接口
    private void requestAdd(String codes) {
        if (TextUtils.isEmpty(codes)) {
            alertToast("您还未选择股票");
        }
        postRequest(1168, Statics.URL_PHP + "onekeystock",
                new BasicNameValuePair("stockCodes", codes),
                new BasicNameValuePair("user_id", myApp.getDigitalid()));
    }

    //请求热门股票接口
    private void getHot() {
        // randStock is posted with no parameters; its 1167 reply fills the grid.
        postRequest(1167, Statics.URL_PHP + "randStock");
    }

    /**
     * Must be called before initListener for the edit button to get its click handler, and before
     * initView for it to be hidden when flag is 3008.
     */
    public void setEditMyStock(ImageView editMyStock) {
        this.editMyStock = editMyStock;
    }

    private void initPop() {
        View view = LayoutInflater.from(parentContext).inflate(R.layout.popup_editmystock_layout, null);
        pop_btn_delete = (TextView) view.findViewById(R.id.pop_btn_delete);
        pop_btn_tobuttom = (TextView) view.findViewById(R.id.pop_btn_tobuttom);
        pop_btn_totop = (TextView) view.findViewById(R.id.pop_btn_totop);
        // The popup is 160 by 55 dp, converted with LUtils.dip2px, and the constructor's last
        // argument makes it focusable.
        mPopupWindow = new PopupWindow(view, LUtils.dip2px(parentContext, 160), LUtils.dip2px(parentContext, 55), true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg));


    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_mychoosestock;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the list each time the fragment resumes.
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUtils.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        tvBottomAddChoose.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvAddToChoose.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh also asks the parent MyStockAndPositionFragment, when there is a
                // parent, to request its index quotes before this list reloads.
                if (((MyStockAndPositionFragment) getParentFragment() != null)) {
                    ((MyStockAndPositionFragment) getParentFragment()).requestIndexHq();
                }
                load();
            }
        });
        pop_btn_delete.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each popup button closes the popup before sending its action for the row in
                // m_position; the request code tells the reply handler which button it was.
                mPopupWindow.dismiss();
                managerSingleStock(1076, "3");
            }
        }));
        pop_btn_totop.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                managerSingleStock(1077, "1");
            }
        }));
        pop_btn_tobuttom.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                managerSingleStock(1078, "2");
            }
        }));
        if (null != editMyStock) {
            editMyStock.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The manager screen opens only when the list has rows, and it is given
                    // normalMyChooseList, the list from the last non-empty load.
                    if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                        Intent intent = new Intent(parentContext, MyStockManagerActivity.class);
                        intent.putExtra("mystocklist", (Serializable) normalMyChooseList);
                        startActivity(intent);
                    }
                }
            }));
        }
    }

    private void managerSingleStock(int requestCode, String type) {
        MyApplication myApp = MyApplication.getApplication();
        // The type parameter shadows the field and is sent as given. stock_code joins the row's
        // stock type and code, e.g. type "A" and code "100" give "A100".
        postRequest(requestCode, Statics.URL_PHP + "optZixuangu",
                new BasicNameValuePair("type", type),
                new BasicNameValuePair("stock_code", mAdapter.getDataList().get(m_position).getStockType() + mAdapter.getDataList().get(m_position).getStockCode()),
                new BasicNameValuePair("user_id", myApp.getDigitalid()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_choose_footer_add:
                RealTimeSearchActivity.into((Activity) parentContext, 0);
                break;
            case R.id.tv_add_to_choose:
                // Logged-out users are sent to the login screen instead of adding stocks.
                if (!myApp.isLogin()) {
                    startActivity(new Intent(parentContext, LoginActivity.class));
                    return;
                }
                // Nothing happens when the grid is empty.
                if (gridAdapter.getDataList().size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < gridAdapter.getDataList().size(); i++) {
                        if (gridAdapter.getDataList().get(i).isCheck) {
                            sb.append(gridAdapter.getDataList().get(i).stock_code + ",");
                        }
                    }
                    // Each checked code is appended with a trailing comma, and the result is cut
                    // at the last comma: for checked codes "A1" and "B2" the buffer is "A1,B2,"
                    // and substring(0, 5) gives "A1,B2".
                    if (!TextUtils.isEmpty(sb.toString().trim())) {
                        int index = sb.toString().trim().lastIndexOf(",");
                        requestAdd(sb.toString().trim().substring(0, index));
                    } else {
                        alertToast("您还未选择股票");
                    }
                }
        }
    }

    private void changePopItem() {
        // The two move buttons are hidden when type is 1 or 2 and shown for any other value.
        if (2 == type || 1 == type) {
            pop_btn_tobuttom.setVisibility(View.GONE);
            pop_btn_totop.setVisibility(View.GONE);
        } else {
            pop_btn_tobuttom.setVisibility(View.VISIBLE);
            pop_btn_totop.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no row to open while the list is null or empty, or for the footer row.
        if (mAdapter.getDataList() == null) {
            return;
        } else if (mAdapter.getDataList().size() == 0 || position - 1 >= mAdapter.getDataList().size()) {
            return;
        }
        // -1 是头部
        ChooseStock chooseStock = mAdapter.getDataList().get(position - 1);
        // The row's name, code, type and zqlb are handed to goQuotation.
        MyApplication.getApplication().goQuotation(parentContext, chooseStock.stock_name, chooseStock.stock_code, chooseStock.stock_type, chooseStock.zqlb);
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Only the list load resets the refresh, load-more and footer state; every failing request
        // still shows the no-network toast.
        if (requestCode == 1035) {
            customListView.onRefreshComplete();
            customListView.onLoadMoreComplete();
            customListView.hiddFooterView();
        }
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        switch (requestCode) {
            case 1168:
                try {
                    BaseResultBean baseResultBean = JSONObject.parseObject(result, BaseResultBean.class);
                    // A successful add reloads the list, and the server's info text is shown
                    // whatever the status.
                    if (baseResultBean.status == 0) {
                        load();
                    }
                    alertToast(baseResultBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1167:
                HotStockDataBean hotStockDataBean = null;
                try {
                    hotStockDataBean = JSONObject.parseObject(result, HotStockDataBean.class);
                    if (hotStockDataBean.status == 0) {
                        if (hotStockDataBean.data != null && hotStockDataBean.data.size() > 0) {
                            // Every hot stock starts checked, so by default the add button sends
                            // every code in the grid.
                            for (int i = 0; i < hotStockDataBean.data.size(); i++) {
                                hotStockDataBean.data.get(i).isCheck = true;
                            }
                            gridAdapter.setDataList(hotStockDataBean.data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1035:
                // There is no break here: after the list indicators are reset, 1035 falls through,
                // so setDate handles it along with 1076 to 1078.
                customListView.onRefreshComplete();
                customListView.onLoadMoreComplete();
                customListView.hiddFooterView();
            case 1076:
            case 1077:
            case 1078:
                setDate(requestCode, result);
                break;
        }
    }

    private void setDate(int requestCode, String result) {
        OptionalStockDataListBean dataListBean = null;
        // Every handled reply is parsed as OptionalStockDataListBean; a parse failure shows the
        // JSON error toast and returns before any view or list changes.
        try {
            dataListBean = JSONObject.parseObject(result, OptionalStockDataListBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        switch (requestCode) {
            case 1076:
                if (dataListBean.status == 0) {
                    // After a successful 1076 action the list reloads only if m_position is still
                    // a valid adapter index; the info toast is shown either way.
                    if (m_position < 0 || m_position >= mAdapter.getDataList().size()) {
                        return;
                    }
                    load();
                }
                alertToast(dataListBean.info);
                break;
            case 1077:
            case 1078:
                if (dataListBean.status == 0) {
                    load();
                }
                alertToast(dataListBean.info);
                break;
            case 1035:
                if (dataListBean.status == 0) {
                    if (dataListBean.data != null && dataListBean.data.size() > 0) {
                        llHaveChoose.setVisibility(View.VISIBLE);
                        scrollViewNoChoose.setVisibility(View.GONE);
                        normalMyChooseList = dataListBean.data;
                        // The edit button's parent is shown only when the loaded list belongs to
                        // the logged-in user and the fragment is visible to the user.
                        if (MyApplication.digitalid.equals(userIdString)) {
                            if (null != editMyStock && getUserVisibleHint()) {
                                ((View) editMyStock.getParent()).setVisibility(View.VISIBLE);
                            }
                        }
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        mAdapter.setDataList(normalMyChooseList);

                        // The sort helper receives the adapter's list right after it is set.
                        sortMyChooseStock.setDefaultDataList(mAdapter.getDataList(), mAdapter);
                    } else {
                        // On an empty list the hot grid replaces the list unless flag is 3008;
                        // with 3008 the list area stays, showing the empty state.
                        if (flag != 3008) {
                            llHaveChoose.setVisibility(View.GONE);
                            scrollViewNoChoose.setVisibility(View.VISIBLE);
                            getHot();
                        } else {
                            llHaveChoose.setVisibility(View.VISIBLE);
                            scrollViewNoChoose.setVisibility(View.GONE);
                        }
                        if (null != editMyStock) {
                            ((View) editMyStock.getParent()).setVisibility(View.GONE);
                        }
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        noDataTextView.setText("当前没有自选股");
                        mAdapter.deleteDataList();
                    }
                    // The footer is hidden after every 1035 reply, whatever the status.
                    customListView.hiddFooterView();
                } else {
                    customListView.hiddFooterView();
                    alertToast(dataListBean.info);
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The -1 again skips the header row; returning true consumes the long press in every case,
        // so it does not also fire an item click.
        if (mAdapter.getDataList() == null || position - 1 >= mAdapter.getDataList().size()) {
            return true;
        }
        m_position = position - 1;
        // The popup is shifted right by half the row width and up by the row height plus 50 dp. If
        // dip2px gives 100 px for 50 dp, a 100 px row gets a y offset of -100 - 100 = -200 px,
        // which places the popup above the row.
        int toLeft = view.getWidth() / 2;
        mPopupWindow.showAsDropDown(view, toLeft, -view.getHeight() - LUtils.dip2px(parentContext, 50));
        return true;
    }

    /**
     * These view fields are package-private so the generated ViewBinder can assign them.
     */
    MyGridView gridView;

    TextView tvAddToChoose;

    ScrollView scrollViewNoChoose;

    LinearLayout llHaveChoose;

    MultiStateView multiStateView;

    TextView noDataTextView;
}
