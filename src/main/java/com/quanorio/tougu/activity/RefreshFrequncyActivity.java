/*
 * Shows a list of refresh-interval choices in two groups: mobile networks with 0, 5, 15, 30 and 60
 * seconds, and WiFi with 0 and 5 seconds, where 0 is shown as manual refresh. Each row gets a
 * check mark when its seconds match the value stored in the SetupData singleton for that network
 * type. Tapping a row stores its seconds in SetupData and serializes SetupData to its file. It
 * then returns the type, label and seconds to the caller as a RESULT_OK intent and closes the
 * screen.
 */
package com.quanorio.tougu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.SetupData;
import com.quanorio.tougu.layout.self.BarItem;
import com.quanorio.tougu.utils.Function;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class RefreshFrequncyActivity extends ListViewActivity {

	/**
	 * Sent back under REFRESH_TYPE and decides which SetupData frequency a tap updates; any other
	 * type value is handled as the mobile setting.
	 */
	public static final int WIFI_REFRESH = 1; // WiFi network
	
	public static final int G2_G3_G4 = 2;  // 2G/3G/4G network
	
	public static final String REFRESH_TYPE = "REFRESH_TYPE";
	
	String frequncyName = "";
	
	/**
	 * Seconds for each mobile row, matched by index to items; index 0 is the manual choice, so it
	 * maps to 0.
	 */
	int[] times = { 0, 5, 15, 30, 60 };
	
	/**
	 * Seconds for WiFi rows; it must have at least as many entries as wifiItems, or the loop
	 * indexes past its end.
	 */
	int[] wifiTimes = { 0, 5 };

	int _talking_data_codeless_plugin_modified;

	Intent intent;
	
	List<String> items;
	
	List<String> wifiItems;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPullRefreshEnable(false);
		setPullLoadEnable(false);
		setDividerHeight(0);
		intent = getIntent();
		// Keeps the empty default when the caller passes no "name" extra.
		if (intent.getStringExtra("name") != null) {
			frequncyName = intent.getStringExtra("name");
		}
		items = new ArrayList<String>();
		items.add("手动刷新");
		items.add("5");
		items.add("15");
		items.add("30");
		items.add("60");
		
		wifiItems = new ArrayList<String>();
		wifiItems.add("手动刷新");
		wifiItems.add("5");
		addItems();
		reFresh();
		setTitle("刷新行情");
	}

	private void addItems() {
		
		addItem(createItemTitleBar("2G/3G/4G 网络"));
		
		// Each label index pairs with times, so i=2 builds a row titled "15秒" tagged with 15
		// seconds.
		for (int i = 0; i < items.size(); i++) {
			View view;
			if (i == 0)
				view = createItemBar("手动刷新", 0, false, G2_G3_G4);
			else
				view = createItemBar(items.get(i) + "秒", times[i], false, G2_G3_G4);
			if (view != null)
				addItem(view);
		}
		
		addItem(createItemTitleBar("WiFi 网络"));
		
		for (int i = 0; i < wifiItems.size(); i++) {
			View view;
			if (i == 0)
				view = createItemBar("手动刷新", 0, false, WIFI_REFRESH);
			else
				view = createItemBar(items.get(i) + "秒", wifiTimes[i], false, WIFI_REFRESH);
			
			if (view != null)
				addItem(view);
		}
		
	}

	private View createItemTitleBar(String title) {
		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(getResources().getColor(
				R.color.jrj_divider_e9e9e9));
		
		TextView textView = new TextView(this);
		textView.setText(title);
		
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, Function.getFitPx(this, 100));
		
		parms.setMargins(Function.getFitPx(this, 40), 0, 0, 0);
		
		textView.setGravity(Gravity.CENTER_VERTICAL);
		
		layout.addView(textView, parms);
		
		return layout;
	}
	
	/**
	 * The row's tag carries freshTime, and the click handler later reads it back as text. When
	 * isTop is set, the row also gets a top margin.
	 */
	private View createItemBar(String title, final int freshTime,
			boolean isTop, final int type) {

		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(getResources().getColor(
				R.color.jrj_divider_e9e9e9));
		final BarItem item = new BarItem(this);
		item.setTag(freshTime);
		item.setHeadImageVisible(true);
		item.setTitleFontSize(50);
		item.setTitleFontColor(getResources().getColor(R.color.jrj_font_595959));
		item.setRightArrowVisible(View.INVISIBLE);

		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, Function.getFitPx(this, 140));

		item.setTitle(title);
		// A row is checked only when its seconds equal the stored value for its network type, so a
		// stored value not in the list leaves every row unchecked.
		if (WIFI_REFRESH ==  type) {
			if (freshTime == SetupData.getInstance().getWifiFreshFrequency()) {
				item.getRightImageView().setImageDrawable(
						getResources().getDrawable(
								R.drawable.jrj_icon_check_selected));
				item.setRightArrowVisible(View.VISIBLE);
			}
		} else {
			if (freshTime == SetupData.getInstance().getFreshFrequency()) {
				item.getRightImageView().setImageDrawable(
						getResources().getDrawable(
								R.drawable.jrj_icon_check_selected));
				item.setRightArrowVisible(View.VISIBLE);
			}
		}

		if (isTop)
			parms.setMargins(0, Function.getFitPx(this, 40), 0, 1);
		else
			parms.setMargins(0, 0, 0, 1);

		layout.addView(item, parms);
		item.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra(REFRESH_TYPE, type);
						intent.putExtra("returnvalue", item.getTitle());
						// The tag is sent as a string, for example "30" for the 30 second row.
						intent.putExtra("time", item.getTag().toString());
						RefreshFrequncyActivity.this.setResult(RESULT_OK,
								intent);
						if (WIFI_REFRESH == type) {
							SetupData.getInstance().setWifiFreshFrequency(freshTime);
						} else {
							SetupData.getInstance().setFreshFrequency(freshTime);
						}
						// Persists the new choice before the screen closes, so it survives a
						// restart.
						saveSetupData();
						RefreshFrequncyActivity.this.finish();

					}
				}));

		return layout;
	}

	private void saveSetupData() {
		// Skips writing when no SetupData instance exists.
		if (SetupData.getInstance() == null)
			return;
		Function.serialize(SetupData.getInstance(), SetupData.SetupFilePath);
	}

}
