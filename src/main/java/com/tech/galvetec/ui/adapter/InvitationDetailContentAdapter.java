/*
 * Turns the content list of one AttentionDataBean into list rows, one per part, and picks one of
 * three row layouts from each part's type: text, image or audio clip. getItemViewType chooses the
 * layout. getView then builds or reuses the row through a holder kept in the view's tag, and binds
 * the data and listeners. Text rows can use the expandable MyTextView when typeFlag is 2012, open
 * a report popup on long press and pass taps on to clickable spans; image rows open a full-size
 * pager, and audio rows play a cached or downloaded clip. Playback state is shared with
 * PostingDetailsAdapter through its static flag, which holds the key of the clip last started.
 */
package com.tech.galvetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.action.AsyncAudioLoader;
import com.tech.galvetec.community.bean.AttentionDataBean;
import com.tech.galvetec.community.bean.DetailContentDataBean;
import com.tech.galvetec.ui.activity.ImagePagerActivity;
import com.tech.galvetec.ui.emoji.EmojiUtils;
import com.tech.galvetec.ui.record.MediaManager;
import com.tech.galvetec.ui.view.custom.ReportPopupwindow;
import com.tech.galvetec.ui.widiget.MyTextView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.io.File;
import java.util.List;

public class InvitationDetailContentAdapter extends BaseAdapter
{
    int _talking_data_codeless_plugin_modified;
    /**
     * Holds the same list object as attentionDataBean.content, not a copy, so changes to that list
     * appear after notifyDataSetChanged.
     */
    private List<DetailContentDataBean> dataList;
    private AttentionDataBean attentionDataBean;
    private Context context;
    /**
     * Stays 0 unless the three-argument constructor sets it; only the value 2012 changes how text
     * rows are built.
     */
    private int typeFlag;
    protected LayoutInflater inflater;
    protected boolean isExpand = false; // 是否全部展开

    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    private static final int TYPE_3 = 2;

    private int defaultLine = 5;

    /**
     * Leaves typeFlag at 0, so text parts always use the inflated text layout and never
     * MyTextView; attentionDataBean must not be null because its content field is read directly.
     */
    public InvitationDetailContentAdapter(Context context, AttentionDataBean attentionDataBean)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.dataList = attentionDataBean.content;
        this.attentionDataBean = attentionDataBean;
    }

    public InvitationDetailContentAdapter(Context context, AttentionDataBean attentionDataBean, int typeFlag)
    {
        this.context = context;
        this.typeFlag = typeFlag;
        this.inflater = LayoutInflater.from(this.context);
        this.dataList = attentionDataBean.content;
        this.attentionDataBean = attentionDataBean;
    }

    @Override
    public int getCount()
    {
        // A null list yields zero rows, so getView and getItemViewType are never reached in that
        // case.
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

    /**
     * Must match the number of distinct values getItemViewType can return (0, 1, 2), so the list
     * keeps a separate recycle pool for each layout.
     */
    @Override
    public int getViewTypeCount()
    {
        return 3;//这里返回的是总类型switch的个数
    }

    @Override
    public int getItemViewType(int position)
    {
        DetailContentDataBean dataBean = dataList.get(position);
        if ("text".equals(dataBean.type))
        {
            return TYPE_1;//文字
        }
        else if ("img".equals(dataBean.type))
        {
            return TYPE_2;//图片
        }
        else if ("audio".equals(dataBean.type))
        {
            return TYPE_3;//语音
        }
        else
        {
            // Unknown or null types, e.g. "video", are shown as text rows.
            return TYPE_1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The list only passes back a recycled view that was made for the same view type, so the
        // holder cast in the else branch matches the holder created for that type.
        int type = getItemViewType(position);
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        if (convertView == null)
        {
            if (type == TYPE_1)
            {
                viewHolder1 = new ViewHolder1();
                // 2012: expandable text mode
                if(typeFlag == 2012)
                {
                    // MyTextView is built in code, not inflated; its inner contentView becomes the
                    // holder's text view, so the listeners below attach to the same view in both
                    // modes.
                    MyTextView myTextView = new MyTextView(context);
                    viewHolder1.contentTextView = myTextView.contentView;
                    convertView = myTextView;
                }
                else
                {
                    convertView = LayoutInflater.from(context).inflate(R.layout.invitation_detail_content_text_layout, null);
                    viewHolder1.contentTextView = (TextView) convertView.findViewById(R.id.text_posting_detail_content);
                }

                convertView.setTag(viewHolder1);
            }
            else if (type == TYPE_2)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.invitation_detail_content_img_layout, null);
                viewHolder2 = new ViewHolder2();
                viewHolder2.contentImageView = (ImageView) convertView.findViewById(R.id.image_posting_detail_content);
                // Saves the XML layout size before any binding changes it, so image parts with no
                // known width can restore it on a recycled row.
                viewHolder2.defaultWidth = viewHolder2.contentImageView.getLayoutParams().width;
                viewHolder2.defaultHeight = viewHolder2.contentImageView.getLayoutParams().height;
                convertView.setTag(viewHolder2);
            }
            else if(type == TYPE_3)
            {
                // Audio rows reuse the shared audio layout; the holder keeps the tappable bar and
                // its time label.
                convertView = LayoutInflater.from(context).inflate(R.layout.public_audio_layout, null);
                viewHolder3 = new ViewHolder3();
                viewHolder3.lengthView = convertView.findViewById(R.id.fl_audio_record_length);
                viewHolder3.timeTextView = (TextView) convertView.findViewById(R.id.tv_audio_record_time);
                convertView.setTag(viewHolder3);
            }
        }
        else
        {
            if (type == TYPE_1)
                viewHolder1 = (ViewHolder1) convertView.getTag();
            else if (type == TYPE_2)
                viewHolder2 = (ViewHolder2) convertView.getTag();
            else if (type == TYPE_3)
                viewHolder3 = (ViewHolder3) convertView.getTag();
        }
        final DetailContentDataBean dataBean = (DetailContentDataBean) getItem(position);
        switch (type)
        {
            case TYPE_1:
                if(typeFlag == 2012)
                {
                    MyTextView myTextView = (MyTextView) convertView;
                    myTextView.setText(dataBean.content);
                    // The listener writes the expanded state back into the part's bean, and
                    // setIsExpand reapplies it, so a recycled row shows each part the way the user
                    // left it.
                    myTextView.setOnStateChangeListener(new MyTextView.OnStateChangeListener() {
                        @Override
                        public void onStateChange(boolean isExpand) {
                            dataBean.isExpand = isExpand;
                        }
                    });
                    myTextView.setIsExpand(dataBean.isExpand);
                }
                else
                {
                    EmojiUtils.handlerEmojiText(viewHolder1.contentTextView, dataBean.content, context);
                }

                // The long-press handler reads the bean back from the tag rather than the field;
                // both refer to the same bean on every row.
                viewHolder1.contentTextView.setTag(attentionDataBean);
                viewHolder1.contentTextView.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View view)
                    {
                        AttentionDataBean attentionDataBean1 = (AttentionDataBean) view.getTag();
                        ReportPopupwindow reportPopupwindow = new ReportPopupwindow(context, attentionDataBean1);
                        // context must be an Activity, because the popup is anchored at the bottom
                        // of that window's decor view.
                        reportPopupwindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                        // Dims the whole window to 40% opacity while the popup is showing.
                        params.alpha = 0.4f;
                        ((Activity) context).getWindow().setAttributes(params);
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });

                // Hit-tests each touch against ClickableSpans in the text, so span taps fire and
                // taps elsewhere fall through to the long-press handler.
                viewHolder1.contentTextView.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View widget, MotionEvent event)
                    {
                        TextView textView = (TextView) widget;
                        CharSequence text = textView.getText();
                        // Wrapping the text gives a Spannable to query, even when the view holds a
                        // plain CharSequence.
                        Spannable spannable = Spannable.Factory.getInstance().newSpannable(
                                text);

                        int action = event.getAction();

                        if (action == MotionEvent.ACTION_UP
                                || action == MotionEvent.ACTION_DOWN)
                        {
                            int x = (int) event.getX();
                            int y = (int) event.getY();

                            // Moves the touch point from view space into text-layout space:
                            // subtract padding, then add scroll. E.g. a tap at y=50 with 10 px top
                            // padding and no scroll looks up the line at y=40.
                            x -= textView.getTotalPaddingLeft();
                            y -= textView.getTotalPaddingTop();

                            x += textView.getScrollX();
                            y += textView.getScrollY();

                            Layout layout = textView.getLayout();
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);

                            // A zero-width range off..off returns the spans that cover that
                            // character.
                            ClickableSpan[] link = spannable.getSpans(off, off,
                                    ClickableSpan.class);

                            if (link.length != 0)
                            {
                                if (action == MotionEvent.ACTION_UP)
                                {
                                    link[0].onClick(textView);
                                }

                                // Claiming ACTION_DOWN over a span keeps the gesture, so ACTION_UP
                                // comes back here; the span's onClick runs only on UP, once per
                                // tap.
                                return true;
                            }
                        }
                        // Other actions and touches off any span return false, so the view's own
                        // handling still runs, including the long-press report popup.
                        return false;
                    }
                });
                break;
            case TYPE_2:
                if (!TextUtils.isEmpty(dataBean.url) && !dataBean.url.equals(""))
                {
                    // 显示图片
                    LUtils.getHeadBitmapUtils(context)
                            .configDefaultLoadingImage(R.drawable.invitation_image_default_bg)
                            .configDefaultLoadFailedImage(R.drawable.invitation_image_default_bg)
                            .display(viewHolder2.contentImageView, dataBean.sml_url);
                    // The row shows the small thumbnail sml_url, but a tap opens the full url as a
                    // one-item gallery starting at index 0.
                    viewHolder2.contentImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            String[] imageUrls = new String[]{dataBean.url};
                            imageBrower(0, imageUrls);
                        }
                    }));
                }
                else
                {
                    // Clearing the listener stops a recycled row from opening the previous part's
                    // image.
                    viewHolder2.contentImageView.setImageResource(R.drawable.invitation_image_default_bg);
                    viewHolder2.contentImageView.setOnClickListener(null);
                }

                // Sizes the view from the thumbnail's size: a thumbnail narrower than the screen
                // keeps its pixel size, and a wider one is scaled to screen width with the same
                // aspect ratio. E.g. on a 1080 px screen, 1500x1000 becomes
                // 1080x(1080*1000/1500)=1080x720, while 600x400 stays 600x400.
                if (dataBean.sml_width > 0)
                {
                    if (dataBean.sml_width <LUtils.getWidthPixels(context))
                    {
                        viewHolder2.contentImageView.getLayoutParams().width = dataBean.sml_width;
                        viewHolder2.contentImageView.getLayoutParams().height = dataBean.sml_height;
                    }
                    else
                    {
                        viewHolder2.contentImageView.getLayoutParams().width = LUtils.getWidthPixels(context);
                        // Multiplying before dividing keeps integer precision; sml_width is
                        // positive in this branch, so there is no division by zero.
                        viewHolder2.contentImageView.getLayoutParams().height = LUtils.getWidthPixels(context) * dataBean.sml_height / dataBean.sml_width;
                    }
                }
                else
                {
                    // A width of 0 or less restores the XML size saved at inflation, undoing any
                    // size a previous part left on this recycled view.
                    viewHolder2.contentImageView.getLayoutParams().width = viewHolder2.defaultWidth;
                    viewHolder2.contentImageView.getLayoutParams().height = viewHolder2.defaultHeight;
                }

                break;
            case TYPE_3:

                viewHolder3.timeTextView.setText(dataBean.quation);
                // quation becomes the time label, and a duration that fails to parse counts as 0
                // for the bar length.
                LUtils.setRecordLayoutLength(context, viewHolder3.lengthView, CValueConvert.CInt.parseInt(dataBean.duration, 0));

                viewHolder3.lengthView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {

                        // 如果正在播放并且再次点击相同的item是停止此次播放
                        if (PostingDetailsAdapter.flag.equals(dataBean.key) && MediaManager.getInstance().mMediaPlayer != null && MediaManager.getInstance().mMediaPlayer.isPlaying())
                        {
                            // Resetting the player and clearing the shared key means the next tap
                            // on this clip starts it again.
                            MediaManager.getInstance().reset();
                            PostingDetailsAdapter.flag = "";
                            return;
                        }


                        // PostingDetailsAdapter.flag is static, so starting a clip here also
                        // replaces the key that other adapters compare against.
                        PostingDetailsAdapter.flag = dataBean.key;
                        final   View animView = view.findViewById(R.id.view_audio_record_anim);
                        // Clips are cached under Const.RecordPath by key: a cached file plays at
                        // once; otherwise AsyncAudioLoader fetches it from the part's content, and
                        // playback starts in onFinsh with the same animation view.
                        String url = Const.RecordPath + dataBean.key;

                        if (LUtils.fileIsExists(url))
                        {
                            MediaManager.getInstance().playSound(url, animView);
                        }
                        else
                        {
                            new AsyncAudioLoader(dataBean.content, dataBean.key,
                                                        new AsyncAudioLoader.AudioListener() {
                                @Override
                                public void onFinsh(File file)
                                {
                                    try
                                    {
                                        MediaManager.getInstance().playSound(file.getAbsolutePath(), animView);
                                    }
                                    catch (Exception e)
                                    {
                                        // A playback failure after download is only logged, and
                                        // the shared key stays set.
                                        e.printStackTrace();
                                    }
                                }
                            }).execute();
                        }
                    }
                }));
                viewHolder3.lengthView.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View v)
                    {
                        // A long press on the bar hands the context to
                        // MediaManager.changeSpeakerphoneOn and returns true, so no click follows.
                        MediaManager.getInstance().changeSpeakerphoneOn(context);
                        return true;
                    }
                });
                break;
        }
        return convertView;
    }
    private class ViewHolder1
    {
        private TextView contentTextView;
        private MyTextView myTextView;
        private TextView openTextView;
    }

    private class ViewHolder2
    {
        private ImageView contentImageView;
        private int defaultWidth;
        private int defaultHeight;
    }

    private class ViewHolder3
    {
        private TextView timeTextView;
        private View lengthView;
        private View animView;
    }

    /**
     * Measures the view at no more than screen width with unbounded height, then divides the
     * measured height by the line height; e.g. 130 px measured at a 40 px line height gives 3,
     * since padding is counted in the height.
     */
    private int getLineNumber(TextView textView)
    {
        textView.measure(View.MeasureSpec.makeMeasureSpec(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getWidth(), View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight() / textView.getLineHeight();
    }

    /**
     * Starts ImagePagerActivity with the URL array under image_urls and the first index to show
     * under image_index.
     */
    private void imageBrower(int position, String[] urls)
    {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
}
