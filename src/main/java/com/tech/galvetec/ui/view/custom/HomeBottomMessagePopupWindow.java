/*
 * Shows a full-width popup of message rows above an anchor view, with a header, a collapse image
 * and an all-messages link. The constructor sets the window properties, finds the views and
 * attaches listeners. It builds the adapter only when the list has items, then measures the
 * content once to cache its size for show. Row taps and header taps both report a DataBean through
 * ClickCallBack, and the header always reports the first item.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeBottomMessageBean;
import com.tech.galvetec.ui.activity.SmartMessageActivity;
import com.tech.galvetec.ui.adapter.HomeBottomMessageAdater;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

/**
 * 首页底部消息弹出框
 *
 */
public class HomeBottomMessagePopupWindow extends PopupWindow implements View.OnClickListener{

	private View mMenuView;
	private Context context;
	private ImageView hideImage;
	private TextView headTv;
	private TextView allMessageTv;
	private List<HomeBottomMessageBean.DataBean> totalList;
	private HomeBottomMessageAdater arr_adapter;
	public ListView listView;
	/**
	 * Cached once in the constructor. updateData does not remeasure, so show keeps using the first
	 * size even after the rows change.
	 */
	private int measuredWidth;
	private int measuredHeight;
	private ClickCallBack clickCallBack;
	
	//点击的Item回调
	public interface ClickCallBack{
		void getItemData(HomeBottomMessageBean.DataBean bean);
	}
	
	public void setClickCallBack(ClickCallBack clickCallBack) {
		this.clickCallBack = clickCallBack;
	}

	public HomeBottomMessagePopupWindow(Context context,List<HomeBottomMessageBean.DataBean> totalList) {
		super(context);
		this.context = context;
		this.totalList = totalList;
		LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_home_bottom_message, null);
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
	    // 设置弹出窗体的宽
	    this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);	
	    // 设置弹出窗体的高
	    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	    // 设置弹出窗体可点击
	    this.setFocusable(true);
	    // 设置弹出窗体的背景
	    this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    // initView must run before initListenter and initData, which use the views it finds.
	    // Measuring comes last, so the adapter is already set on the list when sizes are taken.
	    initView();
	    initListenter();
	    initData();
	    // Both measure specs are 0, which is MeasureSpec.UNSPECIFIED with size 0. The content
	    // therefore reports its own wanted size rather than the full-width window size.
	    mMenuView.measure(0,0);
		measuredWidth = mMenuView.getMeasuredWidth();
		measuredHeight = mMenuView.getMeasuredHeight();
	}

	private void initView() {
		listView = (ListView) mMenuView.findViewById(R.id.listview_popup_message);
		headTv = (TextView) mMenuView.findViewById(R.id.tv_popup_message_header_content);
		hideImage = (ImageView) mMenuView.findViewById(R.id.image_popup_message_up);
		allMessageTv = (TextView) mMenuView.findViewById(R.id.tv_popup_message_all);
	}
	
	private void initListenter() {
		allMessageTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		hideImage.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		headTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
	    // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
	    mMenuView.setOnTouchListener(new View.OnTouchListener() {			
	    	// Only an ACTION_UP above the root view's top dismisses, and every event is consumed.
	    	public boolean onTouch(View v, MotionEvent event) {
	    		int height = mMenuView.getTop();
	    		int y=(int) event.getY();

	    		if(event.getAction()==MotionEvent.ACTION_UP){
	    			if(y<height){
	    				dismiss();
	    			}
	    		}				
	    		return true;
	    	}
	      });
	    
	    // The anonymous listener is passed through
	    // DotOnItemClickListener.getDotOnItemClickListener before being set on the list.
	    listView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions index totalList, which updateData keeps in step with the adapter.
				if (clickCallBack != null && totalList != null && totalList.size() > 0) {
					clickCallBack.getItemData(totalList.get(position));
				}
			}
		}));
	    
	    
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_popup_message_up:
			// 点击关闭弹窗
			dismiss();
			break;
		// Starts SmartMessageActivity from the stored context and leaves this window open.
		case R.id.tv_popup_message_all:
			// 查看全部消息
			Intent intent = new Intent(context, SmartMessageActivity.class);
			context.startActivity(intent);
			break;
		// A header tap reports totalList.get(0), and only when the list has items and a callback
		// is set.
		case R.id.tv_popup_message_header_content:
			if (totalList != null && totalList.size() > 0) {
				if (clickCallBack != null) {
					clickCallBack.getItemData(totalList.get(0));
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void initData() {
		// With a null or empty list no adapter is created, and the list view is left without one.
		if (totalList != null && totalList.size() > 0) {
			arr_adapter = new HomeBottomMessageAdater(context);
			arr_adapter.setDataList(totalList);
			listView.setAdapter(arr_adapter);
		}
	}

	//显示弹窗
	public void show(View parent) {
		// 先获取在屏幕中的位置，然后再显示在view.
	    int[] location = new int[2];
	    // location receives the anchor's screen x and y. With the anchor at x 100, width 200 and a
	    // measured width of 300, x is 100 + 100 - 150 = 50, which centres the popup on the anchor.
	    // y is the anchor's top minus the measured height, so the popup's bottom edge meets the
	    // anchor's top.
	    parent.getLocationOnScreen(location);
	    showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth()/2 - measuredWidth/2, location[1] - measuredHeight);
	}
	
	//更新数据
	public void updateData(List<HomeBottomMessageBean.DataBean> mList) {
		// The adapter's data and totalList both change, and nothing happens if no
		// adapter was created.
		if(arr_adapter != null) {
			totalList = mList;
			arr_adapter.setDataList(mList);
		}
	}
	
}
