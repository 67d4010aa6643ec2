/*
 * Backs a list of topic posts: pinned rows (is_top 1) show only a title, and other rows show the
 * author's avatar, name, time and title, then either message text with emoji or a voice clip, then
 * counts, a follow button and an optional photo grid. Data enters through setDataList or
 * addDataList, and getView binds each row through a view holder cached in the row's tag. Taps open
 * user, image or post detail screens, or are passed to the host through SetToCallBack. The shared
 * flag field holds the key of the clip last started and ties playback in MediaManager to every
 * row, while updateSingleRow flips one row's follow state and redraws it in place.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.action.AsyncAudioLoader;
import com.tech.galvetec.community.bean.NewTopicDataBean;
import com.tech.galvetec.ui.activity.ImagePagerActivity;
import com.tech.galvetec.ui.activity.PostingDetailsActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.emoji.EmojiUtils;
import com.tech.galvetec.ui.record.MediaManager;
import com.tech.galvetec.ui.view.custom.NoScrollGridView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewTopicAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * View type ids; getViewTypeCount returns 2, so ListView only hands a recycled row back to a
	 * row of the same type.
	 */
	private static final int TYPE_1 = 0;
	private static final int TYPE_2 = 1;
	private List<NewTopicDataBean> dataList;
	protected LayoutInflater inflater;
	private SetToCallBack callBack;
	
	/**
	 * Key of the clip last started from any row, or empty when none; every row's click handler
	 * reads and writes it, so starting a clip in one row replaces the key left by another.
	 */
	public String flag = "";
	
	public NewTopicAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() :0;
	}

	@Override
	public Object getItem(int position) {
		return dataList != null ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// is_top 1 selects the pinned title layout and 0 the full post layout.
		NewTopicDataBean data = dataList.get(position);
		if (data.is_top == 1) {
			return TYPE_1;
		} else if(data.is_top == 0) {
			return TYPE_2;
		}
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		// A null convertView means there is no recycled row, so the layout for this type is
		// inflated and its child views are looked up once and stored in the tag; recycled rows
		// reuse that holder.
		if(convertView == null) {
			if(type == TYPE_1) {
				convertView = LayoutInflater.from(context).inflate(R.layout.new_topic_iteam_top, null);
				holder1 = new ViewHolder1();
				holder1.textView = (TextView) convertView.findViewById(R.id.text_new_topic_top_title);
				convertView.setTag(holder1);
			} else if(type == TYPE_2) {
				convertView = LayoutInflater.from(context).inflate(R.layout.new_topic_iteam_content, null);
				holder2 = new ViewHolder2();
				holder2.headImageView = (ImageView) convertView.findViewById(R.id.image_new_topic_iteam_head);
				holder2.creamTextView = (ImageView) convertView.findViewById(R.id.text_new_topic_iteam_cream);
				holder2.nameTextView = (TextView) convertView.findViewById(R.id.text_new_topic_iteam_name);
				holder2.timeTextView = (TextView) convertView.findViewById(R.id.text_new_topic_iteam_time);
				holder2.tileTextView = (TextView) convertView.findViewById(R.id.text_new_topic_iteam_title);
				holder2.titleContentTextView = (TextView) convertView.findViewById(R.id.text_new_topic_iteam_title_content);
				holder2.lookNumTextView = (TextView) convertView.findViewById(R.id.text_new_topic_iteam_look_num);
				holder2.answerTextView = (TextView) convertView.findViewById(R.id.text_new_topic_iteam_answer_num);
				holder2.attentionTextView = (TextView) convertView.findViewById(R.id.tv_new_topic_iteam_attention);
				holder2.agreeTextView = (TextView) convertView.findViewById(R.id.tv_new_topic_iteam_agree_quantity);
				holder2.photoGridView = (NoScrollGridView)convertView.findViewById(R.id.gridView_new_topic_iteam_photo);
				holder2.recordLinearLayout = (LinearLayout)convertView.findViewById(R.id.ll_new_topic_iteam_record);
				holder2.lengthView = convertView.findViewById(R.id.fl_audio_record_length);
				holder2.recordTimeTextView = (TextView)convertView.findViewById(R.id.tv_audio_record_time);
				convertView.setTag(holder2);
			} 
		}  else {
			// The cast is correct because ListView recycles a view only into a row of the same
			// type.
			if(type == TYPE_1) {
				holder1 = (ViewHolder1) convertView.getTag();
			} else if(type == TYPE_2) {
				holder2 = (ViewHolder2) convertView.getTag();
			}
		}
		final NewTopicDataBean dataBean = (NewTopicDataBean) getItem(position);
		if(type ==TYPE_1) {
			holder1.textView.setText(dataBean.title);
		} else if(type == TYPE_2) {
			
			// A null or empty avatar shows the default photo at once; otherwise the image loader
			// shows that same drawable while loading and on failure.
			if(!TextUtils.isEmpty(dataBean.avatar) && !dataBean.avatar.equals("")) {
				LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.photo)
				 							 	  .configDefaultLoadFailedImage(R.drawable.photo)
				 							      .display(holder2.headImageView, dataBean.avatar);
			} else {
				holder2.headImageView.setImageResource(R.drawable.photo);
			}
			if(dataBean.is_digest == 1) {
				holder2.creamTextView.setVisibility(View.VISIBLE);
			} else {
				holder2.creamTextView.setVisibility(View.GONE);
			}
			holder2.nameTextView.setText(dataBean.user_name);
			holder2.timeTextView.setText(dataBean.add_time);
			holder2.tileTextView.setText(dataBean.title.trim());
			
			// content_type 2 is drawn as a voice clip taken from the first content entry, with its
			// duration string parsed (0 as fallback) to size the clip bar; every other type shows
			// the message text.
			if(dataBean.content_type == 2 && dataBean.content != null) {
				holder2.titleContentTextView.setVisibility(View.GONE);
				holder2.recordLinearLayout.setVisibility(View.VISIBLE);
				holder2.recordTimeTextView.setText(dataBean.content.get(0).quation);
				LUtils.setRecordLayoutLength(context, holder2.lengthView, CValueConvert.CInt.parseInt(dataBean.content.get(0).duration, 0));
				
				// When the row whose clip key is in flag is bound again, for example after
				// scrolling, playback is reset.
				if(TextUtils.equals(flag, dataBean.content.get(0).key)) {
					MediaManager.getInstance().reset();
				}
				
				holder2.lengthView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Tapping the clip that is both named in flag and currently playing stops
						// it and clears flag, so the bar acts as a play/stop toggle.
						if(flag.equals(dataBean.content.get(0).key) && MediaManager.getInstance().mMediaPlayer != null && MediaManager.getInstance().mMediaPlayer.isPlaying()) {
							MediaManager.getInstance().reset();
							flag = "";
							return;
						}
						
						flag = dataBean.content.get(0).key;
						
						final View animView = v.findViewById(R.id.view_audio_record_anim);
						// Clips are cached under Const.RecordPath by key: a cached file plays at
						// once, otherwise AsyncAudioLoader fetches the content entry first and
						// onFinsh plays the downloaded file.
						String filePath = Const.RecordPath + dataBean.content.get(0).key;
						if(LUtils.fileIsExists(filePath)) {
							MediaManager.getInstance().playSound(filePath, animView);
						} else {
							new AsyncAudioLoader(dataBean.content.get(0).content,dataBean.content.get(0).key, new AsyncAudioLoader.AudioListener() {
								
								@Override
								public void onFinsh(File file) {
									try {
										MediaManager.getInstance().playSound(file.getAbsolutePath(), animView);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).execute();
						}
					}
				}));
				
				holder2.lengthView.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View arg0) {
						// Returning true consumes the long press, so the click listener does not
						// also start or stop playback.
						MediaManager.getInstance().changeSpeakerphoneOn(context);
						return true;
					}
				});
				
			} else {
				holder2.titleContentTextView.setVisibility(View.VISIBLE);
				holder2.recordLinearLayout.setVisibility(View.GONE);
				EmojiUtils.handlerEmojiText(holder2.titleContentTextView, dataBean.message, context);
			}
			
			holder2.answerTextView.setText(dataBean.reply_quantity);
			holder2.lookNumTextView.setText(dataBean.view_quantity);
			holder2.agreeTextView.setText(dataBean.agree_quantity);
			// isconcer 0 draws the follow style; any other value draws the already-followed style.
			if(dataBean.isconcer == 0) {
				holder2.attentionTextView.setBackgroundResource(R.drawable.button_style);
				holder2.attentionTextView.setText("+关注");
				holder2.attentionTextView.setTextColor(context.getResources().getColor(R.color.title_bar_background));
			} else {
				holder2.attentionTextView.setBackgroundResource(R.drawable.button_color_aaaaaa_style);
				holder2.attentionTextView.setText("已关注");
				holder2.attentionTextView.setTextColor(context.getResources().getColor(R.color.public_color_aaaaaa));
			}
			if(dataBean.is_picture == 1) {
				holder2.photoGridView.setVisibility(View.VISIBLE);
				// A fresh grid adapter is set on every bind, so a recycled row never keeps the
				// previous post's photos.
				MyGridAdapter adapter = new MyGridAdapter(dataBean.attach, context);
				holder2.photoGridView.setAdapter(adapter);
				if(dataBean.attach!= null && dataBean.attach.size() > 0) {
					// The urls are copied in attachment order, so the tapped grid index matches
					// the index passed to the image pager.
					final String urls[] = new String[dataBean.attach.size()];
					for(int i = 0;i < dataBean.attach.size();i++) {
						urls[i] = dataBean.attach.get(i).url;
					}
					holder2.photoGridView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							imageBrower(arg2, urls);
						}
					}));
					
					// A touch on empty grid area opens the post detail screen with this row's
					// thread id instead of being swallowed by the grid.
					holder2.photoGridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
						
						@Override
						public boolean onTouchInvalidPosition(int motionEvent) {
							Intent intent = new Intent(context,PostingDetailsActivity.class);
							String templeteid = dataBean.thread_id;
							intent.putExtra("home_new_topic_enter_details_data", templeteid);
							context.startActivity(intent);
							return false;
						}
					});
					
				}
			} else {
				holder2.photoGridView.setVisibility(View.GONE);
			}
			
			// The avatar and the name both open the author's detail screen with the same id and
			// name extras.
			holder2.headImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context, UserDetailActivity1.class);
					intent.putExtra("userid", dataBean.user_id);
					intent.putExtra("username", dataBean.user_name);
					context.startActivity(intent);
				}
			}));
			
			holder2.nameTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context, UserDetailActivity1.class);
					intent.putExtra("userid", dataBean.user_id);
					intent.putExtra("username", dataBean.user_name);
					context.startActivity(intent);
				}
			}));
			
			holder2.attentionTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The follow tap is only forwarded to the host with the bean and its position;
					// isconcer changes later through updateSingleRow.
					if(callBack != null) {
						callBack.toRequest(dataBean, position);
					}
				}
			}));
			// Clickable spans in the message are handled here: the touch point is shifted by
			// padding and scroll into text coordinates, mapped to a line and then a character
			// offset, and a ClickableSpan at that offset fires on ACTION_UP. For example, a touch
			// at x 50 with left padding 10 and no scroll is looked up at x 40. DOWN and UP over a
			// span return true to consume the event; anywhere else false lets it pass on.
			holder2.titleContentTextView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean ret = false;
					TextView widget =(TextView) v;
				    CharSequence text =  widget.getText();
				    Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);
				    int action = event.getAction();
				    if (action == MotionEvent.ACTION_UP || action  == MotionEvent.ACTION_DOWN) 
				    {
					    int x = (int) event.getX();
					    int y = (int)  event.getY();
					    x -=widget.getTotalPaddingLeft();
					    y -=widget.getTotalPaddingTop();
					    x +=widget.getScrollX();
					    y +=widget.getScrollY();
					    Layout layout  =  widget.getLayout();
					    int line = layout.getLineForVertical(y);
					    int off  = layout.getOffsetForHorizontal(line, x);
					    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
					    if (link.length != 0) 
					    {
							if (action ==  MotionEvent.ACTION_UP) 
							{
							    link[0].onClick(widget);
							}
							ret = true;
						}
					}
					return ret;
				}
			});
		}		
		return convertView;
		
	}
	
	/**
	 * Opens the image pager with all of the post's urls and the index of the tapped image.
	 */
	private void imageBrower(int position, String[] urls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}
	
	/**
	 * Child views of a full post row, kept in the row's tag so findViewById runs only when the row
	 * is inflated.
	 */
	private static class ViewHolder2 {
		private ImageView headImageView;
		private ImageView creamTextView;
		private TextView nameTextView;
		private TextView timeTextView;
		private TextView tileTextView;
		private TextView lookNumTextView;
		private TextView answerTextView;
		private TextView attentionTextView;
		private TextView agreeTextView;
		private TextView titleContentTextView;
		private NoScrollGridView photoGridView;
		
		private LinearLayout recordLinearLayout;
		private View lengthView;
		private TextView recordTimeTextView;
	}
	
	/**
	 * Holder for a pinned row, which only binds its title text.
	 */
	private class ViewHolder1 {
		private TextView textView;
	}
	
	public void setDataList(List<NewTopicDataBean> dataList) {
		// Replaces the data with a copy of the given list, so later changes to the caller's list
		// do not reach the adapter until it is set again.
		this.dataList = new ArrayList<NewTopicDataBean>();
		this.dataList.addAll(dataList);
		this.notifyDataSetChanged();
	}
	
	public void addDataList(List<NewTopicDataBean> dataList) {
		// Before any setDataList the first batch becomes the whole list; later batches are
		// appended after the existing rows.
		if(this.dataList == null) {
			setDataList(dataList);
		} else {
			this.dataList.addAll(dataList);
			this.notifyDataSetChanged();
		}
	}
	
	public List<NewTopicDataBean> getDataList() {
		// Creates the list on first use and returns the adapter's own list, not a copy, so edits
		// made through it change the rows shown.
		if(dataList == null) {
			dataList = new ArrayList<NewTopicDataBean>();
		}
		return dataList;
	}
	
	public void updateSingleRow(ListView listView, int position, int tag){
		// 获取当前可以看到的ListView item的第一个和最后一个的位置
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();

		// Flips isconcer in place, also for a row scrolled out of view, so getView draws the new
		// follow state without a full notifyDataSetChanged.
		NewTopicDataBean datas = getDataList().get(position);
		if(datas.isconcer == 0){
			datas.isconcer = 1;
		}else{
			datas.isconcer = 0;
		}
		// 确保指定位置view可见
		if (position <= lastVisiblePosition) {
			// 得到重加载行的view
			View convertView = null;
			// The child index is the position minus the first visible position plus 2 when tag is
			// 1, else plus 1; for example, position 5 with first visible 3 and tag 1 reads child
			// 4.
			if(tag == 1){
				convertView = listView.getChildAt(position - firstVisiblePosition + 2);
			}else{
				convertView = listView.getChildAt(position - firstVisiblePosition + 1);
			}
			// Rebinds that child in place through its cached holder, so only this row is redrawn.
			getView(position, convertView, listView);
		}
	}
	
	public void setCallBack(SetToCallBack setcallBack) {
		this.callBack = setcallBack;
	}
	
	/**
	 * Implemented by the host to run the follow request for a tapped row, which receives the row's
	 * bean and position.
	 */
	public interface SetToCallBack {
		public void toRequest(NewTopicDataBean data, int position);
	}
}
