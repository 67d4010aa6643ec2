package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.CClickToWinModels.CCardItem;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils.CClickWinRequestCallback;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.utils.CValueConvert.CInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists bank cards; each row's default and delete buttons post a card-management request,
 * report the outcome as a toast and, on success, mark or remove the card in the list.
 */
public class RechargeCardManagerAdapter extends BaseAdapter {

	private Context context;
	private String TAG;
	private LayoutInflater mInflater = null;

	public ArrayList<CCardItem> datas;

	private MyApplication myapp;

	public RechargeCardManagerAdapter(Context context, String TAG) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		datas = new ArrayList<CCardItem>();
		 // The cast requires the application context to be a MyApplication.
		 myapp = (MyApplication)context.getApplicationContext();
	}

	public int getCount() {
		// The list starts empty, so nothing shows until callers fill the public list.
		return (datas != null) ? datas.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	// last requested action ("default" or "delete") and its card, used to pick the result message
	// and to update the list
	private String act = "";
	private CCardItem actCard;

	
	/**
	 * Rows are recycled, so listeners are re-bound on every call to capture this position's card.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_recharge_cardmanager, parent, false);

			holder.tv_bank_logo = (TextView) convertView.findViewById(R.id.tv_bank_logo);
			holder.tv_bankname = (TextView) convertView.findViewById(R.id.tv_bankname);
			holder.tv_cardcode = (TextView) convertView.findViewById(R.id.tv_cardcode);
			holder.tv_default = (TextView) convertView.findViewById(R.id.tv_default);
			holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);

			holder.lin_settle = (LinearLayout) convertView.findViewById(R.id.lin_settle);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CCardItem setlementItem = datas.get(position);

		// The bank name maps to a logo resource id held as a string, parsed to an int.
		holder.tv_bank_logo.setBackgroundResource(CInt.parseInt(CClickToWinTool.GetBankid(setlementItem.name,"banklogo")));

		holder.tv_bankname.setText(setlementItem.name);
		holder.tv_cardcode.setText(setlementItem.card_text);

		// An is_default of "1" marks the current default; its button is disabled so it can't be
		// set again.
		if ("1".equals(setlementItem.is_default)) {
			holder.lin_settle.setBackgroundResource(R.color.BankCardBgRed);
			holder.tv_default.setText("已默认");
			holder.tv_default.setEnabled(false);
		} else {
			holder.lin_settle.setBackgroundResource(R.color.BankCardBgRed);
			holder.tv_default.setText("默认");
			holder.tv_default.setEnabled(true);
		}


		holder.tv_default.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Recorded before posting so the shared callback knows which message to show and which
				// card to mark; the last click wins when requests overlap.
				act = "default";
				actCard = setlementItem;
				MyApplication myapp = MyApplication.getApplication();

				CClickToWinHttpRequestUtils.postCardManager(context, "default", myapp.getDigitalid(), "", "",
						setlementItem.card_id, "", m_requestcallback);
			}

		});

		holder.tv_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				act = "delete";
				actCard = setlementItem;
				MyApplication myapp = MyApplication.getApplication();

				CClickToWinHttpRequestUtils.postCardManager(context, "delete", myapp.getDigitalid(), "", "",
						setlementItem.card_id, "", m_requestcallback);
			}

		});

		return convertView;
	}

	/**
	 * Inside this adapter this nested holder shadows the package-level ViewHolder.
	 */
	static class ViewHolder {
		public TextView tv_bank_logo;
		public TextView tv_bankname;
		public TextView tv_cardcode;
		public TextView tv_default;
		public TextView tv_delete;

		public LinearLayout lin_settle;
	}

	private CClickWinRequestCallback m_requestcallback = new CClickWinRequestCallback() {

		public void OnProcess(int state) {

		}

		// State "0" reports success, worded by act, and marks or removes the card in the list; "1"
		// shows the server's error text; an empty state shows nothing.
		public void OnError(String state, String err) {
			if (!"".equals(state)) {
				if ("0".equals(state)) {
					if ("default".equals(act)) {
						for (CCardItem item : datas) {
							item.is_default = item == actCard ? "1" : "0";
						}
						Toast.makeText(context, "已设置为默认", Toast.LENGTH_SHORT).show();
					} else {
						datas.remove(actCard);
						Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
					}
					notifyDataSetChanged();
				}
				if ("1".equals(state)) {
					Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}

		public void OnDataRecieved(List datas) {
			if (datas == null || datas.size() > 0) {
			}
		}
	};

	public interface CMCallBack {
		public void onRefresh();
	}


}
