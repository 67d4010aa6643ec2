/*
 * Shows a stock list (name, code, price, and either the change or a suspended icon) with an
 * optional remove control that reports taps through SetToCallBack. Rows come from m_mychoose,
 * which setDataList and addDataList fill directly. There is also a second layer: setMyChoose and
 * setHotStockList only store the watchlist and hot-stock lists, and showMyChoose or showHotStocks
 * converts the chosen list to StockBean rows and records it in m_stocklist. A set call therefore
 * needs the matching show call before the change appears.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.StockBean;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.ArrayList;
import java.util.List;

public class ChooseStockAdapter extends BaseAdapter{
	private LayoutInflater mInflater = null;
	private List<StockBean> m_mychoose = new ArrayList<StockBean>();
	/**
	 * Controls whether the remove control is visible. A change takes effect when rows are rebound,
	 * for example after notifyDataSetChanged.
	 */
	public boolean m_isChooseStocks = true;//是否显示移除按钮
	/**
	 * While this is null, taps on the remove control do nothing.
	 */
	private SetToCallBack callBack = null;
	private Context context;
	public interface SetToCallBack{  
	    public void removeChooseStock(StockBean stock,int clickId); 
	}
	public void setCallBack(SetToCallBack callBack){  
	    this.callBack = callBack;  
	}  
	public ChooseStockAdapter(Context c){	
		this.context = c;
		mInflater = LayoutInflater.from(context);		
	}

	@Override
	public int getCount() {
		return m_mychoose.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= 0 && position < m_mychoose.size() ? m_mychoose.get(position) : null;		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_clickwin_mychoosestock, parent, false);
			holder.tv_stockname = (TextView)convertView.findViewById(R.id.tv_stockname);
			holder.tv_stockcode = (TextView)convertView.findViewById(R.id.tv_stockcode);
			holder.tv_newprice = (TextView)convertView.findViewById(R.id.tv_newprice);
			holder.tv_upanddown = (TextView)convertView.findViewById(R.id.tv_upanddown);
			holder.img_rm_choose = (ImageView)convertView.findViewById(R.id.img_rm_choose);
			holder.iv_suspended = (ImageView)convertView.findViewById(R.id.iv_suspended);
			holder.ll_rm_choose = convertView.findViewById(R.id.ll_rm_choose);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		final StockBean bean = m_mychoose.get(position);
		if(bean != null){
			holder.tv_stockname.setText(bean.stock_name);
			holder.tv_stockcode.setText(bean.stock_code + "");
			holder.tv_newprice.setText(bean.new_price + "");
			// A suspended stock shows the icon in place of the change text. Otherwise the change
			// is coloured by its own value.
			if("1".equals(bean.isSuspended)){//停盘
				
				holder.iv_suspended.setVisibility(View.VISIBLE);
				holder.tv_upanddown.setVisibility(View.GONE);
			}else{
				holder.iv_suspended.setVisibility(View.GONE);
				holder.tv_upanddown.setVisibility(View.VISIBLE);
				//根据涨跌幅设置颜色
				holder.tv_upanddown.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(bean.zdf)));
				holder.tv_upanddown.setText(bean.zdf);
			}
			
			if(m_isChooseStocks){
				if(holder.ll_rm_choose != null){
					holder.ll_rm_choose.setVisibility(View.VISIBLE);
				}
			}else{
				if(holder.ll_rm_choose != null){
					holder.ll_rm_choose.setVisibility(View.GONE);
				}
			}
			// The row index travels in the view tag and is read back at click time, so the
			// callback gets both the bean and its position.
			holder.ll_rm_choose.setTag(Integer.valueOf(position));
			holder.ll_rm_choose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callBack != null){
						callBack.removeChooseStock(bean,(Integer)v.getTag());
					}
				}
			});
		}			
		return convertView;
	}
	
	
	public void setDataList(List<StockBean> list){
		// Copies into a new list, so the caller's list can change later without affecting the
		// rows.
		m_mychoose = new ArrayList<StockBean>();
		m_mychoose.addAll(list);
		notifyDataSetChanged();
	}
	public void addDataList(List<StockBean> list){
		if(m_mychoose == null){
			setDataList(list);
		}
		else{
			m_mychoose.addAll(list);
			notifyDataSetChanged();
		}
	}
	public List<StockBean> getDataList(){
		return m_mychoose;
	}
	public void deleteDataList(){
		// Clears in place, so any list obtained earlier from getDataList or getdatas also becomes
		// empty.
		m_mychoose.clear();
		notifyDataSetChanged();
	}
	public List<StockBean>getdatas()
	{
		return m_mychoose;
	}

	/**
	 * 自选股、热门股两个列表：set 只存，show 时显示；m_stocklist 为正在显示的那个
	 */
	public List<CClickToWinModels.CChooseStock> m_stocklist = new ArrayList<CClickToWinModels.CChooseStock>();
	private List<CClickToWinModels.CChooseStock> m_mychooseStocks = new ArrayList<CClickToWinModels.CChooseStock>();
	private List<CClickToWinModels.CChooseStock> m_hotStocks = new ArrayList<CClickToWinModels.CChooseStock>();

	public void setMyChoose(List<CClickToWinModels.CChooseStock> list) {
		// Stores a copy and changes nothing on screen until showMyChoose runs.
		m_mychooseStocks = new ArrayList<CClickToWinModels.CChooseStock>(list);
	}

	public void setHotStockList(List<CClickToWinModels.CStockInfo> list) {
		m_hotStocks = new ArrayList<CClickToWinModels.CChooseStock>();
		// Converts each hot-stock info into a CChooseStock, setting the code and then copying the
		// remaining fields from the info.
		for (CClickToWinModels.CStockInfo info : list) {
			CClickToWinModels.CChooseStock stock = new CClickToWinModels.CChooseStock();
			stock.stockcode = info.stockcode;
			stock.copyFromStockInfo(info);
			m_hotStocks.add(stock);
		}
	}

	public void showMyChoose() {
		showStocks(m_mychooseStocks);
	}

	public void showHotStocks() {
		showStocks(m_hotStocks);
	}

	private void showStocks(List<CClickToWinModels.CChooseStock> stocks) {
		// m_stocklist points at the stored list itself, so it is the same object as
		// m_mychooseStocks or m_hotStocks.
		m_stocklist = stocks;
		List<StockBean> beans = new ArrayList<StockBean>();
		// Only code, name, price and zqlb are carried over. Other StockBean fields keep their
		// defaults for these rows.
		for (CClickToWinModels.CChooseStock stock : stocks) {
			StockBean bean = new StockBean();
			bean.stock_code = stock.stockcode;
			bean.stock_name = stock.stockname;
			bean.new_price = stock.nowPrice;
			bean.zqlb = stock.zqlb;
			beans.add(bean);
		}
		setDataList(beans);
	}

	public class ViewHolder{
		public TextView tv_stockname;
		public TextView tv_stockcode;
		public TextView tv_newprice;
		public TextView tv_upanddown;
		public ImageView img_rm_choose;
		public ImageView iv_suspended;
		public View ll_rm_choose;
	}

}
