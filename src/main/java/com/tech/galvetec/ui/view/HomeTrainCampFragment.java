/*
 * Shows the training camp home page: a two-column grid of camp items under a header that holds a
 * vertically scrolling news ticker and one featured camp. Two POST requests feed it, tagged 1202
 * for the header and 1205 for the list. onHttpSuccess branches on that tag, parses the shared
 * HomeCampDataBean shape and fills either the header views or the grid adapter. Pull-to-refresh,
 * the first load and three event-bus keys all send both requests again. The ticker stops when
 * header data is requested or the fragment pauses, and starts again when news arrives or the
 * fragment resumes.
 */
package com.tech.galvetec.ui.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeCampDataBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.rladapter.HomeCampAdater;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.ProportionImageView;
import com.tech.galvetec.ui.widiget.VerticalScrollTextView;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.GlideUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HomeTrainCampFragment extends BaseFragment implements View.OnClickListener {
    LRecyclerView recyclerView;
    MultiStateView multiStateView;

    // 头部跑马灯
    public VerticalScrollTextView vsTrainCampHeaderTv;
    private LinearLayout llContent;
    private TextView tvTrainCampTopNum;
    private ProportionImageView ivTrainCampTopAd;
    private TextView tvTrainCampTopDescribe;
    private TextView tvTrainCampTopPrice;
    private TextView tvTrainCampTopOldPrice;
    private TextView btnTrainCampTopAttend;
    /**
     * The header view is inflated from its own layout and added to the list as a header. All
     * header fields live inside it, not in the fragment layout.
     */
    private View lvTop;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private HomeCampAdater campAdater;
    /**
     * Ticker texts. They are cleared and refilled from the news contents on each header response,
     * in the same order as newsBeanList, so a ticker position maps to its news url.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    // 头部滚动资讯
    private List<HomeCampDataBean.DataBean.NewsBean> newsBeanList;
    // 跳转链接
    private HomeCampDataBean.DataBean.XlyListBean xlyListBean;


    @Override
    protected void initUtils() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three keys trigger the same reload of header and list. Any other key is ignored.
     */
    public void onEvent(PublicStringEvent event) {
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())){
            getHeadData();
            getListData();
        }
        else if ("update_user_status".equals(event.getKey())){
            getHeadData();
            getListData();
        } else if ("pay_finish_update_camp".equals(event.getKey())) {
            // 支付完成后刷新数据
            getHeadData();
            getListData();
        }
    }

    @Override
    protected void initView(View view) {
        // The header fields are looked up in lvTop, not in the fragment view. initRecyclerView
        // must run after this so that addHeaderView receives the inflated header.
        lvTop = LayoutInflater.from(parentContext).inflate(R.layout.home_train_camp_top_header, null);
        llContent = lvTop.findViewById(R.id.ll_home_train_camp_header);
        vsTrainCampHeaderTv = lvTop.findViewById(R.id.vs_train_camp_header_tv);
        ivTrainCampTopAd = lvTop.findViewById(R.id.iv_train_camp_top_ad);
        tvTrainCampTopNum = lvTop.findViewById(R.id.tv_train_camp_top_num);
        tvTrainCampTopDescribe = lvTop.findViewById(R.id.tv_train_camp_top_describe);
        tvTrainCampTopPrice = lvTop.findViewById(R.id.tv_train_camp_top_price);
        tvTrainCampTopOldPrice = lvTop.findViewById(R.id.tv_train_camp_top_old_price);
        btnTrainCampTopAttend = lvTop.findViewById(R.id.btn_train_camp_top_attend);

        initRecyclerView();
    }

    // 商品列表
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(parentContext, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        campAdater = new HomeCampAdater(parentContext);
        // The camp adapter is wrapped so that header support comes from LRecyclerViewAdapter.
        // Changes must be notified on this wrapper, as onRefresh does.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(campAdater);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.addHeaderView(lvTop);
        // Only pull-to-refresh is used; there is no load-more paging.
        recyclerView.setLoadMoreEnabled(false);
    }

    private void initVsTextView() {
        // Hands the freshly filled titleList to the ticker and restarts it. This runs after each
        // header response that carries news, so the click listener is set again each time.
        vsTrainCampHeaderTv.setTextList(titleList);
        vsTrainCampHeaderTv.setText(13, 0, Color.parseColor("#333333"));
        //设置停留时长间隔
        vsTrainCampHeaderTv.setTextStillTime(5000);
        //设置进入和退出的时间间隔
        vsTrainCampHeaderTv.setAnimTime(500);
        vsTrainCampHeaderTv.startAutoScroll();

        vsTrainCampHeaderTv.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The ticker position is used directly on newsBeanList, which holds the entries
                // titleList was built from.
                if (newsBeanList != null && newsBeanList.size() > 0) {
                    GalveTecTools.goBrower(parentContext, newsBeanList.get(position).url);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // initView must run first, because this uses the header views and the wrapper adapter it
        // creates. Both the header body and the join button open the featured camp.
        llContent.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnTrainCampTopAttend.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the camp adapter's data list, and a null entry is skipped.
                HomeCampDataBean.DataBean.XlyListBean bean = campAdater.getDataList().get(position);
                if (bean == null) {
                    return;
                }
                GalveTecTools.goBrower(parentContext, bean.xly_url);
            }
        });

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the wrapper notified before the requests go out, so old
                // items disappear at once. If the list reply is empty or fails, the grid stays
                // empty.
                campAdater.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                getListData();
                getHeadData();
            }
        });
        // Starts the first load through the refresh listener set just above, so it must follow
        // setOnRefreshListener.
        recyclerView.refresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_train_camp_top_attend || id == R.id.ll_home_train_camp_header) {
            // xlyListBean stays null until a header reply with a non-empty camp list arrives, so
            // taps before that do nothing.
            if (xlyListBean == null) {
                return;
            }
            GalveTecTools.goBrower(parentContext, xlyListBean.xly_url);
        }
    }

    private void getHeadData() {
        // The ticker stops while header data loads. It starts again only if the reply carries
        // news, or when the fragment resumes.
        vsTrainCampHeaderTv.stopAutoScroll();
        // Tag 1202 makes onHttpSuccess parse the reply as header data. The current user's id is
        // sent with it.
        postRequest(1202, Statics.URL_PHP + "Camp",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }

    /**
     * 商品列表数据获取
     */
    private void getListData() {
        postRequest(1205, Statics.URL_PHP + "HomeSecond",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }

    @Override
    protected void onHttpFailure(int code) {
        super.onHttpFailure(code);
        // The refresh spinner is ended on failure as well as on success, so a failed request does
        // not leave pull-to-refresh active.
        recyclerView.refreshComplete(10);
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int code, String postString) {
        super.onHttpSuccess(code, postString);
        // This runs for either request, so the spinner ends when the first of the two replies
        // arrives.
        recyclerView.refreshComplete(10);
        switch (code) {
            // 获取头部广告信息
            case 1202:
                try {
                    HomeCampDataBean homeCampDataBean = new Gson().fromJson(postString, HomeCampDataBean.class);
                    // status 0 with non-null data is the success case. Otherwise the server's info
                    // text is shown as a toast.
                    if (homeCampDataBean.status == 0 && homeCampDataBean.data != null) {
                        // 顶部滚动
                        newsBeanList = homeCampDataBean.data.news;
                        // 训练营列表list
                        List<HomeCampDataBean.DataBean.XlyListBean> xlyListsBeans = homeCampDataBean.data.xly_list;
                        if (xlyListsBeans != null && homeCampDataBean.data.xly_list.size() > 0) {
                            // Only the first camp of the header reply is featured, and its url is
                            // what taps on the header open.
                            xlyListBean = homeCampDataBean.data.xly_list.get(0);

                            GlideUtils.loadImageViewThumbnail(parentContext, xlyListBean.u_group_cover, ivTrainCampTopAd);
                            // Example: for member_quantity 120, money 99 and original_price 199,
                            // the header reads 120人报名, ￥99元 and 原价 199元, and the last one is drawn
                            // struck through.
                            tvTrainCampTopNum.setText(String.format("%s人报名", xlyListBean.member_quantity));
                            tvTrainCampTopDescribe.setText(xlyListBean.camp_target);
                            tvTrainCampTopPrice.setText(String.format("￥%s元", xlyListBean.money));
                            tvTrainCampTopOldPrice.setText(String.format("原价 %s元", xlyListBean.original_price));
                            btnTrainCampTopAttend.setText(xlyListBean.buttonTag);
                            // setFlags replaces all of the paint's flags with the strike-through
                            // flag, so anti-aliasing is turned back on in the next line.
                            tvTrainCampTopOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tvTrainCampTopOldPrice.getPaint().setAntiAlias(true);
                        }

                        if (homeCampDataBean.data.news != null && homeCampDataBean.data.news.size() > 0) {
                            // 顶部滚动
                            titleList.clear();
                            for (int i = 0; i < homeCampDataBean.data.news.size(); i++) {
                                titleList.add(homeCampDataBean.data.news.get(i).content);
                            }
                            initVsTextView();
                        } else {
                            // When there is no news, the ticker stays stopped, matching the stop
                            // in getHeadData.
                            vsTrainCampHeaderTv.stopAutoScroll();
                        }
                    } else {
                        alertToast(homeCampDataBean.info);
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing the reply or filling the header views
                    // ends in the JSON error toast.
                    alertToast(R.string.error_json);
                }
                break;
            // 商品列表
            case 1205:
                try {
                    HomeCampDataBean mHomeCampDataBean = new Gson().fromJson(postString, HomeCampDataBean.class);
                    if (mHomeCampDataBean.status == 0 && mHomeCampDataBean.data != null) {
                        // 商品list
                        List<HomeCampDataBean.DataBean.XlyListBean> xlyListsBeans = mHomeCampDataBean.data.xly_list;
                        if (xlyListsBeans != null && xlyListsBeans.size() > 0) {

                            // An empty or missing list leaves the adapter as it was. After a
                            // pull-to-refresh, that means an empty grid.
                            campAdater.setDataList(xlyListsBeans);
                        }
                    } else {
                        alertToast(mHomeCampDataBean.info);
                    }
                } catch (Exception e) {
                    alertToast(R.string.error_json);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the ticker on every resume, even before any news has loaded.
        vsTrainCampHeaderTv.startAutoScroll();
        if ("tab_training".equals(MyApplication.getApplication().currentTabString)) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticker while the fragment is paused.
        vsTrainCampHeaderTv.stopAutoScroll();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_home_train_camp;
    }


}
