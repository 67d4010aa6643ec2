/*
 * Shows the user's message list. Each row has the sender's avatar, name and time, then the
 * incoming message as text or a playable audio clip, then the user's own earlier post as text or
 * an audio bar. The list starts empty; setDataList fills it and addDataList extends it, and each
 * calls notifyDataSetChanged. Tapping a row opens ReplyDetailsActivity for that message's post,
 * and a shared touch listener lets taps reach clickable spans in both text views. The key of the
 * clip last started is kept in flag, which both getView and the tap handler read.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.action.AsyncAudioLoader;
import com.tech.galvetec.community.bean.MyMessageDataBean;
import com.tech.galvetec.ui.activity.ReplyDetailsActivity;
import com.tech.galvetec.ui.emoji.EmojiUtils;
import com.tech.galvetec.ui.record.MediaManager;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends BaseAdapter
{

    /**
     * Null until the first setDataList or addDataList call; until then getCount reports 0.
     */
    private List<MyMessageDataBean> dataList;
    int _talking_data_codeless_plugin_modified;

    /**
     * LayoutInflater
     */
    protected LayoutInflater inflater;
    private Context context;

    /**
     * No data is passed here, so rows appear only after setDataList or addDataList.
     */
    public MyMessageAdapter(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount()
    {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            // 获取布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.community_my_message_iteam_layout, null);
            // 获取控件对象
            viewHolder = new ViewHolder();
            viewHolder.iconImageView = (CircleImageView) convertView.findViewById(R.id.image_my_message_iteam_head);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.text_my_message_iteam_name);
            viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.text_my_message_iteam_time);
            viewHolder.messageTextView = (TextView) convertView.findViewById(R.id.text_my_message_iteam_message);
            viewHolder.myInvitationTextView = (TextView) convertView.findViewById(R.id.text_my_message_iteam_my_invitation);

            viewHolder.recordLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_my_message_record);
            viewHolder.lengthView = convertView.findViewById(R.id.fl_audio_record_length);
            viewHolder.recordTimeTextView = (TextView) convertView.findViewById(R.id.tv_audio_record_time);

            viewHolder.replyRecordLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_my_message_reply_record);
            viewHolder.replyLengthView = convertView.findViewById(R.id.fl_reply_audio_record_length);
            viewHolder.replyRecordTimeTextView = (TextView) convertView.findViewById(R.id.tv_reply_audio_record_time);
            // 将viewHolder缓存
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyMessageDataBean myMessageDataBean = (MyMessageDataBean) getItem(position);

        // With no avatar URL the default photo is set directly, so a recycled row never keeps the
        // previous sender's picture.
        if (!TextUtils.isEmpty(myMessageDataBean.avatar) && !myMessageDataBean.avatar.equals(""))
        {
            // 显示图片
            LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.photo).configDefaultLoadFailedImage(R.drawable.photo).display(viewHolder.iconImageView, myMessageDataBean.avatar);
        }
        else
        {
            viewHolder.iconImageView.setImageResource(R.drawable.photo);
        }
        viewHolder.timeTextView.setText(myMessageDataBean.add_time);
        viewHolder.nameTextView.setText(myMessageDataBean.user_name);// 设置名称
        // content_type 2 marks an audio message, and only the first element of content is shown,
        // so content must hold at least one element; a null content falls back to the text branch.
        if (myMessageDataBean.content_type == 2 && myMessageDataBean.content != null)// 录音
        {

            viewHolder.messageTextView.setVisibility(View.GONE);
            viewHolder.recordLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.recordTimeTextView.setText(myMessageDataBean.content.get(0).quation);
            LUtils.setRecordLayoutLength(context, viewHolder.lengthView, CValueConvert.CInt.parseInt(myMessageDataBean.content.get(0).duration, 0));
            // Rebinding the row whose clip key matches flag resets the player, so a data refresh,
            // or scrolling that row away and back, stops its playback while flag stays set.
            if (TextUtils.equals(flag, myMessageDataBean.content.get(0).key))
            {
                MediaManager.getInstance().reset();
            }

            viewHolder.lengthView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // 如果正在播放并且再次点击相同的item是停止此次播放
                    if (flag.equals(myMessageDataBean.content.get(0).key) && MediaManager.getInstance().isPlaying())
                    {
                        MediaManager.getInstance().reset();
                        flag = "";
                        return;
                    }
                    // flag is set before the cache check, so it names the clip being started even
                    // while that clip is still downloading.
                    flag = myMessageDataBean.content.get(0).key;
                    final   View animView = v.findViewById(R.id.view_audio_record_anim);
                    // 如果录音文件已存在直接播放
                    String url = Const.RecordPath + myMessageDataBean.content.get(0).key;
                    if (LUtils.fileIsExists(url))
                    {
                        MediaManager.getInstance().playSound(url, animView);
                    }
                    else
                    // 如果录音文件不存在先下载
                    {
                        // AsyncAudioLoader fetches the clip from the first element's content under
                        // its key, and onFinsh plays the returned file; a playback exception is
                        // only logged.
                        new AsyncAudioLoader(myMessageDataBean.content.get(0).content, myMessageDataBean.content.get(0).key, new AsyncAudioLoader.AudioListener() {

                            @Override
                            public void onFinsh(File file)
                            {
                                try
                                {
                                    MediaManager.getInstance().playSound(file.getAbsolutePath(), animView);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }).execute();
                    }
                }
            }));
            // A long press hands the context to MediaManager.changeSpeakerphoneOn and returns
            // true, so no click follows.
            viewHolder.lengthView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    MediaManager.getInstance().changeSpeakerphoneOn(context);
                    return true;
                }
            });
        }
        else// 文字消息
        {
            // The text branch shows messageTextView and hides the audio bar, which a recycled
            // audio row may have left visible.
            viewHolder.messageTextView.setVisibility(View.VISIBLE);
            viewHolder.recordLinearLayout.setVisibility(View.GONE);
            EmojiUtils.handlerEmojiText(viewHolder.messageTextView, myMessageDataBean.message, context);
        }
        // old_content_type 2 marks the user's own post as audio; its first myContent element gives
        // the bar's time label and length, and a duration that fails to parse counts as 0.
        if (myMessageDataBean.old_content_type == 2 && myMessageDataBean.myContent != null)
        {
            viewHolder.replyRecordLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.myInvitationTextView.setVisibility(View.GONE);
            viewHolder.replyRecordTimeTextView.setText(myMessageDataBean.myContent.get(0).quation);
            LUtils.setRecordLayoutLength(context, viewHolder.replyLengthView, CValueConvert.CInt.parseInt(myMessageDataBean.myContent.get(0).duration, 0));
        }
        else
        {
            // Otherwise the post's info_brief text is shown with emoji handling in place of the
            // audio bar.
            viewHolder.replyRecordLinearLayout.setVisibility(View.GONE);
            viewHolder.myInvitationTextView.setVisibility(View.VISIBLE);
            EmojiUtils.handlerEmojiText(viewHolder.myInvitationTextView, myMessageDataBean.info_brief, context);
        }


        // The listener is set again on every bind, so a tap always opens details for the bean
        // shown now, passing info_id as reply_invitation_id.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, ReplyDetailsActivity.class);
                intent.putExtra("reply_invitation_id", myMessageDataBean.info_id);
                context.startActivity(intent);
            }
        }));

        // One listener instance serves both text views, because it reads everything from the view
        // that was touched.
        viewHolder.messageTextView.setOnTouchListener(onTouchListener);
        viewHolder.myInvitationTextView.setOnTouchListener(onTouchListener);
        return convertView;
    }

    /**
     * Finds the ClickableSpan under the touch: the point is shifted by padding and scroll into
     * layout space, then mapped to a line and a character offset, and a span found there fires on
     * ACTION_UP. Returning true on ACTION_DOWN over a span keeps the gesture so UP arrives; any
     * other touch returns false and reaches the row's click handler.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View widget, MotionEvent event)
        {
            TextView textView = (TextView) widget;
            CharSequence text = textView.getText();
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(
                    text);

            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN)
            {
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();

                x += textView.getScrollX();
                y += textView.getScrollY();

                Layout layout = textView.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = spannable.getSpans(off, off,
                        ClickableSpan.class);

                if (link.length != 0)
                {
                    if (action == MotionEvent.ACTION_UP)
                    {
                        link[0].onClick(textView);
                    }

                    return true;
                }
            }
            return false;
        }
    };

    private class ViewHolder
    {
        private CircleImageView iconImageView;
        private TextView nameTextView;
        private TextView timeTextView;
        private TextView messageTextView;
        private TextView myInvitationTextView;

        private LinearLayout recordLinearLayout;
        private TextView recordTimeTextView;
        private View lengthView;

        private LinearLayout replyRecordLinearLayout;
        private TextView replyRecordTimeTextView;
        private View replyLengthView;

    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter; list must not be null.
     */
    public void setDataList(List<MyMessageDataBean> list)
    {
        this.dataList = new ArrayList<MyMessageDataBean>();
        // 将传递过来的数据加入到集合中
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, or starts a new one through setDataList when none exists yet.
     */
    public void addDataList(List<MyMessageDataBean> list)
    {
        if (dataList == null)
        {
            setDataList(list);
        }
        else
        {
            // 将传递过来的数据加入到集合中
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the internal list itself, so changes made through it appear only after
     * notifyDataSetChanged.
     */
    public List<MyMessageDataBean> getDataList()
    {
        return dataList;
    }

    /**
     * Key of the clip last started from this adapter, or empty when none; it belongs to this
     * instance, unlike the static PostingDetailsAdapter.flag.
     */
    private String flag = "";
}
