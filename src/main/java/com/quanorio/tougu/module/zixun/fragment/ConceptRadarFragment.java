/*
 * Builds a concept radar screen: a pull-to-refresh XListView whose header rows hold a fund concept
 * grid, a hot concept list, a line chart and a date menu row, followed by dated record rows. The
 * presenter's success callback fills each header panel, hides any panel whose list comes back
 * empty, and stores the record map and the date options. The end callback then stops the matching
 * list indicator. A floating copy of the menu row appears once the list scrolls to the in-list
 * menu header, and both rows always show the same date text. Picking a date in the dialog swaps
 * the record rows, while tapping a concept name inside a record sets a keyword shared by the chart
 * and the record adapter.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.zixun.adapter.FundConceptGVAdapter;
import com.quanorio.tougu.module.zixun.adapter.HotConceptLVAdapter;
import com.quanorio.tougu.module.zixun.dialog.SimpleListDialog;
import com.quanorio.tougu.module.zixun.jsonbean.ConceptRadarResult;
import com.quanorio.tougu.module.zixun.presenter.IConceptPresenter;
import com.quanorio.tougu.module.zixun.views.ConceptLineView;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.quanorio.tougu.utils.next.NumberUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 概念雷达列表页面
 */
public class ConceptRadarFragment extends BaseFragment {
    private LinearLayout mFloatHeaderContainer;
    private XListView list;
    private View mFundConceptPanel, mHotConceptPannel;
    private FundConceptGVAdapter mFundConceptGVAdapter;
    private HotConceptLVAdapter mHotConceptLVAdapter;
    private IConceptPresenter mConceptPresenter;
    private GridView mFundConceptGv;
    private ListView mHotConceptLv;
    private TextView menuSelectTv, menuSelectTvExt;
    private SimpleListDialog mDateMenuDialog;
    private DateSelectAdapter mDateSelectAdapter;
    private ConceptLineView mConceptLineView;
    private LDRecordAdapter mLDRecordAdapter;
    /**
     * Record lists keyed by the dataIndex of each date option; replaced whenever a result carries
     * an ldRecord.
     */
    private Map<String, List<ConceptRadarResult.DataBean.LdRecordBean.RecordDataBean>> recordData;
    private List<ConceptRadarResult.DataBean.LdRecordBean.SelItemListBean> mSelItemList;
    /**
     * Last firstVisibleItem reported by onScroll; updateLDRecordView reads it to decide whether to
     * re-anchor the list.
     */
    private int mFisrtVisibleItem = 0;
    /**
     * Index into mSelItemList of the date whose records are shown; it survives refreshes, so new
     * data is shown at the same position.
     */
    private int selectDatePosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The list layout is inflated into the base class's content container, which
        // super.onCreateView has just set up.
        inflater.inflate(R.layout.jrj_simple_xlistview_with_header, content, true);
        hideTitle();
        // The presenter is built before the views; the refresh listener installed in initViews and
        // onLoad both call mConceptPresenter.
        initPresenter();
        initViews(view);
        return view;
    }

    private void initPresenter() {
        // Anonymous presenter subclass; each callback calls super first and then updates this
        // fragment's views.
        mConceptPresenter = new IConceptPresenter(this) {
            public void OnGetConseptionRadarInfoSuccess(IBasePresenter.REQUEST_TYPE actionType, ConceptRadarResult mConceptRadarResult) {
                super.OnGetConseptionRadarInfoSuccess(actionType, mConceptRadarResult);
                // A null result or null data skips every update, so all panels keep their previous
                // content and visibility.
                if (mConceptRadarResult != null && mConceptRadarResult.getData() != null) {
                    if (!NullCheckUtil.isNullOrEmpty(mConceptRadarResult.getData().getBklist())) {
                        mFundConceptPanel.setVisibility(View.VISIBLE);
                        mFundConceptGVAdapter.setData(mConceptRadarResult.getData().getBklist());
                    } else {
                        mFundConceptPanel.setVisibility(View.GONE);
                    }

                    if (!NullCheckUtil.isNullOrEmpty(mConceptRadarResult.getData().getHotNewsList())) {
                        mHotConceptPannel.setVisibility(View.VISIBLE);
                        mHotConceptLVAdapter.setData(mConceptRadarResult.getData().getHotNewsList(), actionType);
                    } else {
                        mHotConceptPannel.setVisibility(View.GONE);
                    }


                    if (!NullCheckUtil.isNullOrEmpty(mConceptRadarResult.getData().getHsList())) {
                        mConceptLineView.setVisibility(View.VISIBLE);
                        // Max and min are chosen by the elements' natural ordering, and the axis
                        // uses their getNp values.
                        double maxValue = Collections.max(mConceptRadarResult.getData().getHsList()).getNp();
                        double minValue = Collections.min(mConceptRadarResult.getData().getHsList()).getNp();
                        // Five Y labels evenly spaced from min to max, e.g. min 10 and max 30 give
                        // a step of (30-10)/4 = 5 and labels 10, 15, 20, 25, 30.
                        List<Double> datay = new ArrayList<>();
                        datay.add(minValue);
                        for (int i = 1; i < 4; i++) {
                            datay.add(NumberUtils.add(minValue, NumberUtils.mul(NumberUtils.divide(maxValue - minValue, 4.0), i)));
                        }
                        datay.add(maxValue);
                        // Five X labels taken from indexes 0, 12, 24, 36 and 48, or from five evenly
                        // spaced indexes when hsList holds fewer than 49 points.
                        List<String> datax = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            // Integer division truncates: with 20 points i*19/4 gives 0, 4, 9, 14,
                            // 19, all below i*12; with 100 points i*99/4 gives 0, 24, 49, 74, 99,
                            // so i*12 wins with 0, 12, 24, 36, 48.
                            String dateStr = mConceptRadarResult.getData().getHsList().get(Math.min(i * 12, i * (mConceptRadarResult.getData().getHsList().size() - 1) / 4)).getDateStr();
                            // A date string of 10 or more characters keeps only its last 5
                            // characters; shorter strings are used unchanged.
                            if (dateStr.length() >= 10) {
                                dateStr = dateStr.substring(dateStr.length() - 5, dateStr.length());
                            }
                            datax.add(dateStr);
                        }
                        mConceptLineView.setValue(mConceptRadarResult.getData().getHsList(), datax, datay);
                    } else {
                        mConceptLineView.setVisibility(View.GONE);
                    }

                    // The stored selectDatePosition is re-applied, so after a refresh the same
                    // index is shown even if the option list has changed.
                    if (mConceptRadarResult.getData().getLdRecord() != null) {
                        recordData = mConceptRadarResult.getData().getLdRecord().getRecordData();
                        mSelItemList = mConceptRadarResult.getData().getLdRecord().getSelItemList();
                        updateLDRecordView(selectDatePosition);
                    }

                }
            }

            public void OnGetConseptionRadarInfoEnd(IBasePresenter.REQUEST_TYPE actionType) {
                super.OnGetConseptionRadarInfoEnd(actionType);
                if (list != null) {

                    // Only LOAD_MORE and PULL_TO_REFRESH stop an indicator; a FIRST_LOAD end
                    // changes nothing here.
                    if (actionType == IBasePresenter.REQUEST_TYPE.LOAD_MORE) {
                        list.stopLoadMore();
                    } else if (actionType == IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH) {
                        list.stopRefresh();
                    }
                }
            }
        };

    }

    private void initViews(View view) {

        mFloatHeaderContainer = (LinearLayout) view.findViewById(R.id.float_header_container);
        addFloatHeaderView();
        list = (XListView) view.findViewById(R.id.xlistView);
        // Headers are added before setAdapter, the order ListView requires on older Android
        // releases.
        addHeaderView();
        list.setDividerHeight(0);
        // The record adapter starts empty and is filled only through updateLDRecordView.
        mLDRecordAdapter = new LDRecordAdapter(getContext(), new
                ArrayList<>());

        list.setAdapter(mLDRecordAdapter);
        //XListView 是列表
        list.setPullRefreshEnable(true);//设置允许下拉刷新
        // Load-more is off, so onLoadMore has nothing to do.
        list.setPullLoadEnable(false);//获取更多是否启用
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the concept keyword in the chart and the record rows before
                // requesting new data.
                updateSelectKeyWord("");
                mConceptPresenter.getConseptionRadarInfo(IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH);
            }

            @Override
            public void onLoadMore() {
            }
        });

        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, int visibleItemCount, final int totalItemCount) {
                mFisrtVisibleItem = firstVisibleItem;
                // The last header is the menu row, added last in addHeaderView; with 3 headers the
                // floating menu appears once firstVisibleItem reaches 2, which keeps a menu
                // visible at the top.
                if (firstVisibleItem >= list.getHeaderViewsCount() - 1) {
                    mFloatHeaderContainer.setVisibility(View.VISIBLE);
                } else {
                    mFloatHeaderContainer.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // The first request is sent only once the presenter exists.
        if (mConceptPresenter != null) {
            mConceptPresenter.getConseptionRadarInfo(IBasePresenter.REQUEST_TYPE.FIRST_LOAD);
        }
    }

    //单独把menu提出来 便于更新menu的文字 跟主视图一致
    private void addFloatHeaderView() {
        // The floating menu uses the same layout and view id as the in-list menu, so a single
        // onClick case handles both.
        LayoutInflater.from(getContext()).inflate(R.layout.jrj_simple_menu_header_layout, mFloatHeaderContainer, true);
        menuSelectTvExt = (TextView) mFloatHeaderContainer.findViewById(R.id.menu_select_tv);
        menuSelectTvExt.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

    }

    private void addHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout headerView = (LinearLayout) inflater.inflate(R.layout.jrj_zixun_layout_conceptradar_header, list, false);
        mFundConceptPanel = JRJViewUtils.getView(headerView, R.id.fund_concept_panel);
        mHotConceptPannel = JRJViewUtils.getView(headerView, R.id.hot_concept_panel);
        // Clicks are wrapped by DotOnclickListener and still arrive at this fragment's onClick.
        JRJViewUtils.getView(headerView, R.id.fund_concept_more).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        JRJViewUtils.getView(headerView, R.id.hot_concept_more).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        mFundConceptGv = (GridView) JRJViewUtils.getView(headerView, R.id.fund_concept_gv);
        mFundConceptGv.setNumColumns(4);
        mFundConceptGv.setHorizontalSpacing(Function.dip2px(getContext(), 2));
        mFundConceptGv.setVerticalSpacing(Function.dip2px(getContext(), 2));
        mFundConceptGVAdapter = new FundConceptGVAdapter(getContext(), new ArrayList<ConceptRadarResult.DataBean.BklistBean>());
        mFundConceptGv.setAdapter(mFundConceptGVAdapter);

        mHotConceptLv = (ListView) JRJViewUtils.getView(headerView, R.id.hot_concept_lv);
        mHotConceptLVAdapter = new HotConceptLVAdapter(mActivity, new ArrayList
                <ConceptRadarResult.DataBean.HotNewsListBean>());
        mHotConceptLVAdapter.setBizType(0);
        mHotConceptLv.setAdapter(mHotConceptLVAdapter);

        mConceptLineView = (ConceptLineView) JRJViewUtils.getView(headerView, R.id.mConceptLineView);

        // The content header goes first and the menu header second, which makes the menu the last
        // header that the scroll logic counts on.
        list.addHeaderView(headerView);

        View menuView = inflater.inflate(R.layout.jrj_simple_menu_header_layout, list, false);
        menuSelectTv = (TextView) JRJViewUtils.getView(menuView, R.id.menu_select_tv);
        menuSelectTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        list.addHeaderView(menuView);
    }

    private void updateSelectKeyWord(String selKey) {
        if (mConceptLineView != null) {
            mConceptLineView.setSelectKey(selKey);
        }

        if (mLDRecordAdapter != null) {
            mLDRecordAdapter.setSelectKeyWord(selKey);
        }

    }


    public void onClick(View v) {
        super.onClick(v);
        // Both "more" buttons do nothing; the menu row toggles the date dialog, showing it when it
        // is absent or hidden and dismissing it when shown.
        switch (v.getId()) {
            case R.id.fund_concept_more:
                break;
            case R.id.hot_concept_more:
                break;

            case R.id.menu_select_tv:
                if (mDateMenuDialog != null && mDateMenuDialog.isShowing()) {
                    if (mDateMenuDialog != null && mDateMenuDialog.isShowing()) {
                        mDateMenuDialog.dismiss();
                    }
                } else {
                    showMenuDialog();
                }
                break;
        }
    }

    private void updateLDRecordView(int index) {

        // The index is stored before the checks, so an index the current options cannot satisfy is
        // remembered and tried again when the next result arrives.
        this.selectDatePosition = index;

        // The check covers a null or empty list, an index past the end of the list and a null
        // entry.
        if (NullCheckUtil.isNullOrEmpty(mSelItemList) || index >= mSelItemList.size() || mSelItemList.get(index) == null) {
            return;
        }
        // Both menu TextViews get the same text, and showMenuDialog later reads it back as the
        // selected date.
        menuSelectTv.setText(mSelItemList.get(index).getShowDate());
        menuSelectTvExt.setText(mSelItemList.get(index).getShowDate());
        if (recordData != null) {
            if (mLDRecordAdapter != null) {
                // The option's dataIndex keys into recordData; when it finds no list or an empty
                // one, setData leaves the rows cleared.
                mLDRecordAdapter.setData(recordData.get(mSelItemList.get(index).getDataIndex()));
                // When the list is scrolled down to the menu, resetting the adapter and selecting
                // the last header keeps the menu row at the top with the new records directly
                // below it; otherwise the scroll position stays as it is.
                if (mFisrtVisibleItem >= this.list.getHeaderViewsCount() - 1) {
                    list.setAdapter(mLDRecordAdapter);
                    list.setSelection(list.getHeaderViewsCount() - 1);
                }
            }
        }
    }


    /**
     * Dialog rows for the date options; the row whose showDate equals selectDate is drawn red and
     * the others dark grey.
     */
    class DateSelectAdapter extends MyBaseAdapter<ConceptRadarResult.DataBean.LdRecordBean.SelItemListBean> {

        private String selectDate;

        public void setSelectDate(String date) {
            this.selectDate = date;
        }


        public DateSelectAdapter(Context context, List<ConceptRadarResult.DataBean.LdRecordBean.SelItemListBean> data) {
            super(context, data);
        }

        public void setData(List<ConceptRadarResult.DataBean.LdRecordBean.SelItemListBean> data) {
            // The items are copied into the adapter's own list, so later changes to the caller's
            // list need another setData call.
            mList.clear();
            if (!NullCheckUtil.isNullOrEmpty(data))
                mList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ViewHolder.getInstance works from convertView; the tag is set only when a new row
            // view is created.
            ViewHolder mHolder = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_zixun_layout_newscalendar_menu_item);
            if (convertView == null) {
                convertView = mHolder.getView();
                convertView.setTag(mHolder);
            }

            if (getItem(position) != null) {
                TextView textView = (TextView) mHolder.getView(R.id.item_menu);
                String text = getItem(position).getShowDate();
                textView.setText(text);
                if (text.equals(selectDate)) {
                    textView.setTextColor(context.getResources().getColor(R.color.jrj_font_ff4040));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.jrj_color_333333));
                }
            }


            return convertView;
        }
    }

    /**
     * Record rows: a date, content text whose concept name (bkname) is a blue clickable span, and
     * padding that depends on the row's position.
     */
    private class LDRecordAdapter<T> extends MyBaseAdapter<ConceptRadarResult.DataBean.LdRecordBean.RecordDataBean> {
        private String selectKeyWord;

        public void setSelectKeyWord(String keyWord) {
            this.selectKeyWord = keyWord;
            // Notifying redraws every row so the yellow background moves to the newly selected
            // concept name.
            notifyDataSetChanged();
        }

        public LDRecordAdapter(Context context, List<ConceptRadarResult.DataBean.LdRecordBean.RecordDataBean> data) {
            super(context, data);
        }

        public void setData(List<ConceptRadarResult.DataBean.LdRecordBean.RecordDataBean> data) {
            mList.clear();
            if (!NullCheckUtil.isNullOrEmpty(data))
                mList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_zixun_layout_concept_ldrecord_item);
            if (convertView == null) {
                convertView = mHolder.getView();
            }

            if (getItem(position) != null) {
                final  ConceptRadarResult.DataBean.LdRecordBean.RecordDataBean mRecordDataBean = getItem(position);
                if (mRecordDataBean != null) {
                    ((TextView) mHolder.getView(R.id.date)).setText(mRecordDataBean.getFormatDateStr());
                    SpannableString ss = new SpannableString(mRecordDataBean.getContent());
                    // When content does not contain bkname, indexOf returns -1 and no span is set.
                    int index = mRecordDataBean.getContent().indexOf(mRecordDataBean.getBkname());
                    if (index >= 0)
                    ss.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            updateSelectKeyWord(mRecordDataBean.getBkname());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.jrj_font_stock_panel_blue));
                            // The span keeps the link blue color with no underline or shadow.
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    }, index, index + mRecordDataBean.getBkname().length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Only the first occurrence found by indexOf gets the yellow background, and
                    // only when the row's bkname equals the current keyword.
                    if (index >= 0 && mRecordDataBean.getBkname().equals(selectKeyWord)) {
                        ss.setSpan(new BackgroundColorSpan(Color.parseColor("#ffff02")), index, index + mRecordDataBean.getBkname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    ((TextView) mHolder.getView(R.id.title)).setHighlightColor(getResources().getColor(R.color.jrj_transparent));
                    ((TextView) mHolder.getView(R.id.title)).setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView) mHolder.getView(R.id.title)).setText(ss);
                }
                // The first row gets 14dp top padding and a 25dp dot offset, the last row 18dp
                // bottom padding, and other rows 4dp/8dp; a list with a single row takes the
                // first-row branch.
                if (position == 0) {
                    mHolder.getView(R.id.content_panel).setPadding(0, Function.dip2px(context, 14), 0, Function.dip2px(context, 8));
                    mHolder.getView(R.id.date_point).setPadding(0, Function.dip2px(context, 25), 0, 0);
                } else {
                    if (position == getCount() - 1) {
                        mHolder.getView(R.id.content_panel).setPadding(0, Function.dip2px(context, 4), 0, Function.dip2px(context, 18));
                        mHolder.getView(R.id.date_point).setPadding(0, Function.dip2px(context, 15), 0, 0);
                    } else {
                        mHolder.getView(R.id.content_panel).setPadding(0, Function.dip2px(context, 4), 0, Function.dip2px(context, 8));
                        mHolder.getView(R.id.date_point).setPadding(0, Function.dip2px(context, 15), 0, 0);
                    }
                }
            }


            // The holder tag is set again on every call, whether the view is new or reused.
            convertView.setTag(mHolder);

            return convertView;
        }
    }

    /**
     * The dialog and its adapter are built once; each call reloads the current date options and
     * marks the date shown in the in-list menu.
     */
    public void showMenuDialog() {
        if (mDateMenuDialog == null) {
            mDateMenuDialog = new SimpleListDialog(getContext());
            mDateMenuDialog.hideDialogTitle();
            mDateMenuDialog.setDialogGravity(Gravity.CENTER);
            mDateMenuDialog.hideBottomSpace();
            mDateMenuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mDateMenuDialog.dismiss();
                    updateSelectKeyWord("");
                    // Choosing the date already shown only clears the keyword; a different
                    // position loads that date's records.
                    if (ConceptRadarFragment.this.selectDatePosition != position) {
                        updateLDRecordView(position);
                    }


                }
            });
            mDateSelectAdapter = new DateSelectAdapter(getContext(), new ArrayList<ConceptRadarResult.DataBean.LdRecordBean.SelItemListBean>());
            mDateMenuDialog.setAdapter(mDateSelectAdapter);
        }
        // Appending an empty string turns the TextView's CharSequence into a String for the equals
        // check in getView.
        mDateSelectAdapter.setSelectDate(menuSelectTv.getText() + "");
        mDateSelectAdapter.setData(mSelItemList);
        mDateMenuDialog.show();
    }

    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its host activity goes away leaks its window, so it is
        // dismissed here.
        if (mDateMenuDialog != null && mDateMenuDialog.isShowing()) {
            mDateMenuDialog.dismiss();
        }
    }

}
