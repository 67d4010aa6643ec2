/*
 * Shows a list of open-account entries, each with a logo, title, description and background color,
 * and routes a tap to a web page or to one of several account-opening SDKs. setDataList replaces
 * the backing list with a copy, and addDataList appends to it; each is followed by a redraw.
 * getCount, getItem and getView read that list. The tap action depends on the entry's type and,
 * for SDK entries, on its sign.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.solrinix.kaihu.utils.OpenAccountController;

import com.tech.galvetec.R;
import com.tech.galvetec.api.Api;
import com.tech.galvetec.model.AllOpenAccountDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.thinkive.mobile.account.base.IfassPluginManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户Adapter
 */
public class HomeOpenAccountAdapter extends BaseAdapter {

	public LayoutInflater mInflater = null;
	public Context context;
	/**
	 * Null until the first non-null setDataList or addDataList; until then getCount reports 0.
	 */
	public ArrayList<AllOpenAccountDataBean.DataBean.ListBean> datas;

	static class ViewHolder {
		@Bind(R.id.image_open_account_item_icon)
        ImageView imageOpenAccountItemIcon;
		@Bind(R.id.tv_open_account_item_title)
        TextView tvOpenAccountItemTitle;
		@Bind(R.id.tv_open_account_item_introdution)
        TextView tvOpenAccountItemIntrodution;
		@Bind(R.id.rl_open_account_item)
		RelativeLayout rlOpenAccountItem;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public HomeOpenAccountAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (datas != null) {
			return datas.size();
		} else
			return 0;
	}

	@Override
	public Object getItem(int pos) {
		if (datas != null) {
			return datas.get(pos);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HomeOpenAccountAdapter.ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.open_account_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HomeOpenAccountAdapter.ViewHolder) convertView.getTag();
		}

		// getItem reads datas by position, so getView assumes datas is set. The bean is final so
		// that the click listener below captures this row's entry.
		final AllOpenAccountDataBean.DataBean.ListBean dataBean = (AllOpenAccountDataBean.DataBean.ListBean) getItem(position);

		if (!TextUtils.isEmpty(dataBean.logo)) {
			LUtils.getBitmapUtils(context).display(holder.imageOpenAccountItemIcon, dataBean.logo);
		}
		holder.tvOpenAccountItemTitle.setText(dataBean.title);
		holder.tvOpenAccountItemIntrodution.setText(dataBean.desc);
		// color must be a string that Color.parseColor accepts, such as #RRGGBB or #AARRGGBB; any
		// other value makes it throw IllegalArgumentException.
		holder.rlOpenAccountItem.setBackgroundColor(Color.parseColor(dataBean.color));

		// A new listener replaces the previous one on every bind, so a recycled row always acts on
		// its current entry.
		convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataBean.type == 1) {// H5页面
					// Type 1 logs an event named from the sign (sign abc gives account_abc), then
					// opens PushWebActivity with the h5 address, the title and flag 1014 in the
					// extras bundle.
					MobclickAgent.onEvent(context, "account_" + dataBean.sign);
					Intent intent = new Intent(context, PushWebActivity.class);
					Bundle data = new Bundle();
					data.putString("url", dataBean.h5);
					data.putString("title", dataBean.title);
					data.putInt("flag", 1014);
					intent.putExtras(data);
					context.startActivity(intent);
				} else if (dataBean.type == 2) {// SDK
					// Only the three signs below do anything. Any other sign on a type 2 entry,
					// and any type other than 1 or 2, leaves the tap with no effect.
					switch (dataBean.sign) {
						case "ddcl":
							MobclickAgent.onEvent(context, "account_ddcl");
							Api.reqCountClickNum(context, 1, "2", getClass().getSimpleName());
							GalveTecTools.openDdclApp(context, dataBean.h5);
							break;
						case "dwzq":
							MobclickAgent.onEvent(context, "account_dgzq");
							IfassPluginManager.call(context, dataBean.h5, null);
							break;
						case "axzq":
							MobclickAgent.onEvent(context, "account_axzq");
							// The app ID and key are read through LUtils.getAppKeyValue under the
							// names AXZQ_APPID and AXZQ_APPKEY, and the application context is
							// passed instead of the row's context.
							OpenAccountController controller = OpenAccountController.create(context.getApplicationContext(), dataBean.h5, dataBean.title,
									LUtils.getAppKeyValue(context, "AXZQ_APPID"), LUtils.getAppKeyValue(context, "AXZQ_APPKEY"));
							controller.start();
							break;
					}
				}
			}
		}));

	return convertView;
}

	int _talking_data_codeless_plugin_modified;
	/**
	 * 设置列表数据
	 * 
	 * @param list
	 */
	public void setDataList(List<AllOpenAccountDataBean.DataBean.ListBean> list) {
		// A null list is ignored and the current data stays. Otherwise the list is copied, so
		// later changes to the caller's list do not reach the adapter.
		if (list == null) {
			return;
		}
		datas = new ArrayList<AllOpenAccountDataBean.DataBean.ListBean>();
		datas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 加载更多信息
	 * @param list
	 */
	public void addDataList(List<AllOpenAccountDataBean.DataBean.ListBean> list){
		// The first batch goes through setDataList, so its null check applies; later batches are
		// appended in order.
		if(datas == null){
			setDataList(list);
			return;
		}
		datas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 获取列表数据
	 */
	public List<AllOpenAccountDataBean.DataBean.ListBean> getdatas(){
	    // Returns the adapter's own list, not a copy; changes made through it show only after the
	    // next redraw.
	    return datas;
	}
}
