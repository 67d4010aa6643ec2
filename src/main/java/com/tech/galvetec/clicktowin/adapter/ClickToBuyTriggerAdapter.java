/*
 * Binds a list of trigger orders to list rows. Each row shows the name, code, balance and share
 * amount, the trade price coloured by its change from old_price, and the trigger price. The row's
 * remove code picks which parts of the row are visible. Tapping the edit control opens
 * BuyTriggerModifyActivity with the entry. Tapping revoke saves that row's position and entrust_id
 * in the adapter and shows one shared TriggerRevokeDialog; message 101 on the handler given to
 * that dialog then hands the saved values to the revokeCallBack.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.activity.BuyTriggerModifyActivity;
import com.tech.galvetec.clicktowin.dialog.TriggerRevokeDialog;
import com.tech.galvetec.clicktowin.model.MyEntrustBean.DataBean;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.ArrayList;
import java.util.List;

public class ClickToBuyTriggerAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;

	private ArrayList<DataBean> datas;
	private Context context;

	// 撤单后要更新的位置
	public int revokePositions = -1; // 初始值-1
	/**
	 * entrust_id of the row whose revoke control was tapped last; the handler reads it when
	 * message 101 arrives.
	 */
	private String entrust_id;
	/**
	 * True only from a 101 message until the next revoke tap or setDataList; together with
	 * revokePositions it marks one row as revoked in getView.
	 */
	private boolean isSureRevoke = false;
	private revokeCallBack revokeCallback;
	private TriggerRevokeDialog mDialog;

	public ClickToBuyTriggerAdapter(Context context, revokeCallBack revokeCallback) {
		this.context = context;
		this.revokeCallback = revokeCallback;
		mInflater = LayoutInflater.from(context);
		// One dialog serves every row, so the position and id it acts on come from the adapter
		// fields, not from the dialog.
		mDialog = new TriggerRevokeDialog(context);
		mDialog.m_canShowDialog = true;
		// The handler field initializer runs before this constructor body, so the dialog receives
		// a non-null handler here.
		mDialog.mHandler = handler;
	}

	@Override
	public int getCount() {
		// An adapter with no list set yet reports zero rows, so getView is never called while
		// datas is null.
		if (datas != null) {
			return datas.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Rows read datas directly, so getItem returns null for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_buytrigger, parent, false);
			holder.tv_stock_name = (TextView) convertView.findViewById(R.id.tv_stock_name);
			holder.tv_stock_code = (TextView) convertView.findViewById(R.id.tv_stock_code);
			holder.tv_all_money = (TextView) convertView.findViewById(R.id.tv_all_money);
			holder.tv_stock_count = (TextView) convertView.findViewById(R.id.tv_stock_count);
			holder.tv_float_profitandloss = (TextView) convertView.findViewById(R.id.tv_float_profitandloss);
			holder.tv_floatprice = (TextView) convertView.findViewById(R.id.tv_floatprice);
			holder.btn_opera = (TextView) convertView.findViewById(R.id.btn_opera);
			holder.tv_revoke = (TextView) convertView.findViewById(R.id.tv_revoke);
			holder.iv_isrevoke = (ImageView) convertView.findViewById(R.id.iv_isrevoke);
			holder.lin_tn = (LinearLayout) convertView.findViewById(R.id.lin_tn);
			holder.btn_noopera = (Button) convertView.findViewById(R.id.btn_noopera);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		final DataBean trigger = datas.get(position);
		// Stores the position on the bean because the revoke listener reads it back through the
		// captured bean.
		trigger.itemposition = position;
		holder.tv_stock_name.setText(trigger.stock_name);
		holder.tv_stock_code.setText(trigger.stock_code);
		holder.tv_all_money.setText(trigger.balance + "元");
		holder.tv_stock_count.setText(trigger.entrust_amount + "股");
		holder.tv_float_profitandloss.setText(trigger.trade_price + "");
		// The colour comes from the difference between trade_price and old_price, passed to
		// getStockValueColor as a string.
		holder.tv_float_profitandloss
				.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor("" + (trigger.trade_price - trigger.old_price))));
		holder.tv_floatprice.setText("触发价 " + trigger.report_price);

		// When remove is null or empty, no visibility is set, so a recycled row keeps the layout
		// of the entry it last showed.
		if (!TextUtils.isEmpty(trigger.remove)) {
			if ("0".equals(trigger.remove)) {//正常委托单
				holder.lin_tn.setVisibility(View.GONE);
				holder.tv_floatprice.setVisibility(View.GONE);
				((View) holder.iv_isrevoke.getParent()).setVisibility(View.GONE);

			} else if ("1".equals(trigger.remove) || (position == revokePositions && isSureRevoke)) {
				holder.lin_tn.setVisibility(View.GONE);
				holder.tv_floatprice.setVisibility(View.GONE);
				((View) holder.iv_isrevoke.getParent()).setVisibility(View.VISIBLE);

			} else if ("2".equals(trigger.remove)) {
				holder.lin_tn.setVisibility(View.VISIBLE);
				holder.tv_floatprice.setVisibility(View.VISIBLE);
				((View) holder.iv_isrevoke.getParent()).setVisibility(View.GONE);

			}
		}

		// 点击修改触发委托
		holder.btn_opera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The whole bean travels as the "trigger" extra, so DataBean must be Serializable
				// or Parcelable for this putExtra to compile.
				Intent intent = new Intent(context, BuyTriggerModifyActivity.class);
				intent.putExtra("trigger", trigger);
				context.startActivity(intent);
			}
		});

		// 点击撤回触发委托
		holder.tv_revoke.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The position and id are saved before the dialog opens. Clearing isSureRevoke
				// removes the mark from any earlier confirmed row on its next redraw.
				revokePositions = trigger.itemposition;
				entrust_id = trigger.entrust_id;
				isSureRevoke = false;
				// 撤单弹出框

				mDialog.show(context,trigger.cost);
			}
		});

		return convertView;
	}

	/**
	 * This Handler has no Looper argument, so it binds to the Looper of the thread that builds the
	 * adapter.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 101 is the only message handled; any other what value is ignored.
			case 101:

				// The flag is set before the callback so a redraw started by it already shows the
				// revoked mark at revokePositions; a new tap or a new list clears it.
				isSureRevoke = true;
				// The id and position passed on are the ones saved at the last revoke tap.
				revokeCallback.revokeRequest(entrust_id, revokePositions);
				break;

			}

		}
	};

	/**
	 * The list is copied into a new ArrayList, so later changes to the caller's list do not change
	 * the rows. A null list throws NullPointerException in addAll.
	 */
	public void setDataList(List<DataBean> list) {
		datas = new ArrayList<DataBean>();
		datas.addAll(list);
		isSureRevoke = false;
		notifyDataSetChanged();
	}

	/**
	 * The first call goes through setDataList and clears isSureRevoke; later calls append without
	 * clearing it.
	 */
	public void addDataList(List<DataBean> list) {
		if (datas == null) {
			setDataList(list);
		} else {
			datas.addAll(list);
			notifyDataSetChanged();
		}
	}

	static class ViewHolder {
		public TextView tv_stock_name;
		public TextView tv_stock_code;
		public TextView tv_all_money;
		public TextView tv_stock_count;
		public TextView tv_float_profitandloss;
		public TextView tv_floatprice;
		public TextView btn_opera;
		public TextView tv_revoke;
		public ImageView iv_isrevoke;
		public LinearLayout lin_tn;
		public Button btn_noopera;
	}

	/**
	 * Returns the adapter's own list rather than a copy, and null before any list is set.
	 */
	public List<DataBean> getData() {

		return datas;
	}

	/**
	 * The owner implements this to carry out the revoke, using the id and the saved row position.
	 */
	public interface revokeCallBack {

		void revokeRequest(String entrust_id, int revokeposition);
	}

}
