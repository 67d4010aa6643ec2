/*
 * Lists the stocks of one plate ordered by price change, with a dismissible banner above them that
 * counts stocks with recent buy signals. init builds the banner header and the adapter, then
 * creates the signal presenter and asks it for data on the plate code; onData fills or clears the
 * banner. getRequest builds a GET query from plate type, plate code and getSortType. onReceive
 * passes the parsed PlateZdfResult to fillDataPlateZdfResult, which refreshes zdfList and swaps
 * the list and empty views.
 */
package com.quanorio.tougu.module.quotation.fragment.plate.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.minchart.BasePager;
import com.quanorio.tougu.module.optionalstock.StockTagUtils;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.jsonbean.PlatZSSignalResult;
import com.quanorio.tougu.module.quotation.jsonbean.plate.PlateZdfResult;
import com.quanorio.tougu.module.quotation.presenter.PlatSignalPresenter;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlateIncFragment extends BasePager{
	
	InnerAdapter mAdapter;
	BaseActivity mContext;
	View mEmpty;

	/**
	 * The bean whose reason panel onClick last opened; it is compared by identity, so a second tap
	 * on the same row toggles that panel.
	 */
	private PlateZdfResult.PlateStockBean curReasonShowItem;

	PlatSignalPresenter presenter;
	LinearLayout zsLayout;
	View zsView;

	private int from;

	/**
	 * Backing list for InnerAdapter; fillDataPlateZdfResult replaces its contents in place.
	 */
	List<PlateZdfResult.PlateStockBean> zdfList = new ArrayList<>();

	
	DecimalFormat mDf = new DecimalFormat("0.00");

	@Override
	public void init(View view) {
		super.init(view);
		// A horizontal container is added once as the list header, and the banner view is put into
		// it or taken out of it, so showing or hiding the banner never changes the list's set of
		// headers.
		zsLayout=new LinearLayout(getContext());
		zsLayout.setOrientation(LinearLayout.HORIZONTAL);


		zsView=LayoutInflater.from(getContext()).inflate(R.layout.jrj_head_plat_zs,null);
		zsView.findViewById(R.id.tv_cross).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing the banner empties the container; it stays hidden until the next
				// onData with a nonzero count adds it back.
				zsLayout.removeAllViews();
			}
		}));
		addListViewHeaderView(zsLayout);

		zsLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		}));
		mList.setPullLoadEnable(false);
		mList.setPullRefreshEnable(false);
		mList.setDividerHeight(0);
		mContext = (BaseActivity) getActivity();
		mAdapter = new InnerAdapter();
		mList.setAdapter(mAdapter);
		mEmpty = view.findViewById(R.id.empty);
		TextView tv = (TextView) mEmpty.findViewById(R.id.empty_txt);
		tv.setText("暂无内容");
		mList.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows such as the banner container report a negative id and are skipped;
				// for data rows the id equals the adapter position, so it indexes zdfList directly
				// with no header offset.
				if (id < 0) {
					return;
				}
				onItemPoint();
				PlateZdfResult.PlateStockBean stockBean = zdfList.get((int) id);
				QuotationActivity.launch(getContext(), stockBean.getName(), stockBean.getCode(), stockBean.getMktType()
						, stockBean.getStockType());
			}
		}));

		// The presenter must exist before getData is called, and its onData uses zsLayout and
		// zsView built above, so this order matters.
		initPresenter();

		presenter.getData(getPlatCode(),false);

	}

	protected void onItemPoint() {
	}

	public void setFrom(int from){
		this.from=from;
	}

	private void initPresenter() {
		presenter = new PlatSignalPresenter(this){
			@Override
			public void onData(PlatZSSignalResult s) {
				super.onData(s);
				// A null result leaves the current banner as it is. Otherwise the container is
				// cleared first, so that re-adding zsView never finds it still attached, which
				// addView would reject.
				if(s==null){
					return;
				}
				zsLayout.removeAllViews();
				// A count of 0 leaves the banner hidden; a count of 3, for example, puts 3 into
				// the tip text and re-adds zsView at full width.
				if(s.getData()==0){
					return;
				}
				TextView tv= (TextView) zsView.findViewById(R.id.tv_tip);

				tv.setText(String.format("该概念有%d只个股近3日出现了买入信号，",s.getData()));
				zsLayout.addView(zsView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		};
	}

	public void setStockCode(String stockCode, String type){
		this.mStockCode = stockCode;
		this.mType = type;
	}

	//概念板块为5，行业板块为16，其余原样返回
	public String getPlatType(){
		if("plateconceptual".equals(m_StockType)){
			return "5";
		}else if("plateindustry".equals(m_StockType)){
			return "16";
		}
		return m_StockType;
	}

	public String getPlatCode(){
		return mStockCode;
	}

	private Request getSecuritySummaryListRequest() {
		Map<String, String> params = new HashMap<String, String>();
		// The query carries the mapped plate type, the plate code and the sort value as a string,
		// e.g. sort 1 here or -1 in PlateDesFragment.
		params.put("platType", getPlatType());
		params.put("platCode", getPlatCode());
		params.put("sort", getSortType() + "");
		return new JsonRequest(Request.GET, "https://sslapi.market.example/zxhq/sapi/plat/query_plat_stocks_zdf", params, null, PlateZdfResult.class);
	}

	private void fillDataPlateZdfResult(PlateZdfResult re){
		// A null response or missing items keep the previous rows, and the empty-view check below
		// still runs against whatever zdfList holds.
		if(re!=null && re.getData()!=null && re.getData().getItems()!=null){
			zdfList.clear();
			zdfList.addAll(re.getData().getItems());
			mAdapter.notifyDataSetChanged();
		}
		// The stock list is one page, so loading more stays off after each response.
		mList.setPullLoadEnable(false);
		if(zdfList.size() == 0) {
			mList.setVisibility(View.GONE);
			mEmpty.setVisibility(View.VISIBLE);
		}else {
			mEmpty.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected <T>Request<T> getRequest() {
		return getSecuritySummaryListRequest();
	}

	@Override
	protected void onRefreshPrepear() {
		mList.setRefreshTime(getRefreshTime("refresh_cfg"));
	}

	@Override
	protected void onLoadMorePrepear() {
	}

	@Override
	protected void onReceive(boolean more, String url, Object result) {
		// The cast matches the PlateZdfResult class that getSecuritySummaryListRequest passes to
		// JsonRequest.
		fillDataPlateZdfResult((PlateZdfResult) result);

	}

	class InnerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return zdfList.size();
		}

		@Override
		public PlateZdfResult.PlateStockBean getItem(int position) {
			return zdfList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_item_plat_detail_stock, null);
				holder.tvcode = (TextView) convertView.findViewById(R.id.tv_stockcode);
				holder.tvname = (TextView) convertView.findViewById(R.id.tv_stockname);
				holder.tvrate = (TextView) convertView.findViewById(R.id.tv_zhangfu);
				holder.tvprice = (TextView) convertView.findViewById(R.id.tv_newprice);
				holder.tvreason = (TextView) convertView.findViewById(R.id.tv_reason_content);
				holder.btnreason = convertView.findViewById(R.id.btn_reason);
				// The fragment itself handles reason-button clicks. The listener is attached once
				// per inflated row, and the bound bean travels in the button's tag.
				holder.btnreason.setOnClickListener(DotOnclickListener.getDotOnclickListener(PlateIncFragment.this));
				holder.layoutreason = convertView.findViewById(R.id.layout_reason);

				if("plateindustry".equals(m_StockType)){
					holder.btnreason.setVisibility(View.GONE);
				}

				holder.sanjiao = convertView.findViewById(R.id.rl_reason_triangle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			PlateZdfResult.PlateStockBean bean = getItem(position);
			holder.tvcode.setText(bean.getCode());
			// Tag drawables are looked up by market type joined to the code. The else branch
			// clears the drawable so a recycled row does not keep the icon of an earlier stock.
			if(StockTagUtils.getStockTagDrawable(bean.getMktType()+bean.getCode())!=null){
				holder.tvcode.setCompoundDrawablesWithIntrinsicBounds(StockTagUtils.getStockTagDrawable(bean.getMktType()+bean.getCode()),null,null,null);
			}else {
				holder.tvcode.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
			}

			holder.tvname.setText(bean.getName());
			holder.tvprice.setText(String.format("%.2f", bean.getLastPrice()));
			//根据涨跌设置字体颜色
			if(bean.getStp()==1){
				// A stp of 1 shows the suspended label in gray instead of a rate.
				holder.tvrate.setText("停牌");
				holder.tvrate.setTextColor(getContext().getResources().getColor(R.color.jrj_color_333333));
			}else if (bean.getAdvanceDeclineRatio() < 0) {
				// Negative ratios keep their own minus sign, e.g. -1.234 shows "-1.23%" in the
				// down color.
				holder.tvrate.setText(String.format("%.2f%%",bean.getAdvanceDeclineRatio()));
				holder.tvrate.setTextColor(getContext().getResources().getColor(R.color.jrj_down_color));
			} else {
				// Zero and positive ratios get an explicit plus sign, e.g. 0 shows "+0.00%" and
				// 2.5 shows "+2.50%".
				holder.tvrate.setText(String.format("+%.2f%%",bean.getAdvanceDeclineRatio()));
				holder.tvrate.setTextColor(getContext().getResources().getColor(R.color.jrj_up_color));
			}
			holder.tvreason.setText(bean.getReason());
			// Visibility comes from the flag stored on the bean, so the expanded state survives
			// row recycling and rebinding.
			if (bean.isShowReason()) {
				holder.layoutreason.setVisibility(View.VISIBLE);
				holder.sanjiao.setVisibility(View.VISIBLE);
			} else {
				holder.layoutreason.setVisibility(View.GONE);
				holder.sanjiao.setVisibility(View.GONE);
			}
			// The tag is refreshed on every bind, so a recycled button reports the bean now shown
			// in its row.
			holder.btnreason.setTag(bean);
			return convertView;
		}

		class ViewHolder {
			TextView tvcode;
			TextView tvname;
			TextView tvrate;
			TextView tvprice;
			TextView tvreason;

			View layoutreason;
			View btnreason;
			View sanjiao;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.btn_reason) {
			if(v.getTag()==null){
				return;
			}
			PlateZdfResult.PlateStockBean bean = (PlateZdfResult.PlateStockBean) v.getTag();
			// At most one panel is open at a time. Tapping the open row's button toggles it and
			// returns, while tapping another row closes the old panel first; e.g. open A, tap B
			// gives A closed and B open, and tapping B again closes B.
			if (curReasonShowItem != null) {
				if (curReasonShowItem == bean) {
					curReasonShowItem.setShowReason(!curReasonShowItem.isShowReason());
					mAdapter.notifyDataSetChanged();
					return;
				} else {
					curReasonShowItem.setShowReason(false);
				}
			}
			bean.setShowReason(true);
			curReasonShowItem = bean;
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Default value for the sort parameter; subclasses override it to request a different
	 * ordering.
	 */
	protected int getSortType() {
		return 1;
	}
}
