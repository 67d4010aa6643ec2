/*
 * Turns a list of AttentionDataBean entries, each either a topic or a reply, into list rows
 * showing the author, a text or voice message, optional image grids, a quoted reply block and
 * like, reply and view counts. getView reuses rows through a ViewHolder stored as the view tag,
 * fills every widget from the bean at that position, and attaches click handlers that open user,
 * post, reply, image-viewer and reply-writing screens. The adapter-wide flag field holds the key
 * of the last voice clip started, so all rows share one notion of which clip is current. Data
 * enters through setDataList, which replaces the list, or addDataList, which appends; both call
 * notifyDataSetChanged.
 */
package com.tech.galvetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.tech.galvetec.R;
import com.tech.galvetec.action.AsyncAudioLoader;
import com.tech.galvetec.community.bean.AttentionDataBean;
import com.tech.galvetec.ui.activity.ImagePagerActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.PostingDetailsActivity;
import com.tech.galvetec.ui.activity.ReplyDetailsActivity;
import com.tech.koufu.ui.activity.ReplyInvitationActivity;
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

public class CommunityAttentionAdapter extends BaseAdapter {
    private Context context;
    private List<AttentionDataBean> dataList;
    private HttpUtils httpUtils;
    protected LayoutInflater inflater;
    /**
     * Key of the voice clip most recently started from any row, or empty when none; shared by
     * every row's tap handler and checked again whenever a row is bound.
     */
    private String flag = "";
    /**
     * The context starts every screen this adapter opens, and the avatar and name handlers cast it
     * to Activity, so it must be an Activity.
     */
    public CommunityAttentionAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        httpUtils=LUtils.getHttpUtils(context);
    }
    @Override
    public int getCount() {
        // Reports zero rows until a list has been supplied, so getView and getItem are never asked
        // for a position while dataList is still null.
        return dataList!=null?dataList.size():0;
    }
    @Override
    public Object getItem(int position) {
        return dataList!=null?dataList.get(position):null;
    }
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when setDataList replaces the
        // contents.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A fresh row is inflated and its child views looked up once, then cached in a ViewHolder
        // set as the tag; a recycled row reuses that holder, so every widget below must be set on
        // every call or it keeps the previous row's state.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.community_attention_iteam_layout, null);
            viewHolder=new ViewHolder();
            viewHolder.headImageView=(ImageView) convertView.findViewById(R.id.image_community_attention_iteam_head);
            viewHolder.creamTextView=(ImageView) convertView.findViewById(R.id.text_community_attention_iteam_cream);
            viewHolder.nameTextView=(TextView) convertView.findViewById(R.id.text_community_attention_iteam_name);
            viewHolder.tileTextView=(TextView) convertView.findViewById(R.id.text_community_attention_iteam_title);
            viewHolder.timeTextView=(TextView) convertView.findViewById(R.id.text_community_attention_iteam_time);
            viewHolder.titleContentTextView=(TextView) convertView.findViewById(R.id.text_community_attention_iteam_title_content);
            viewHolder.replyNameTextView=(TextView) convertView.findViewById(R.id.text_community_attention_reply_name);
            viewHolder.replyContentTextView=(TextView) convertView.findViewById(R.id.text_community_attention_reply_content);
            viewHolder.lookNumTextView=(TextView) convertView.findViewById(R.id.text_new_topic_iteam_look_num);
            viewHolder.answerImageView=(TextView) convertView.findViewById(R.id.image_community_attention_iteam_answer);
            viewHolder.agreeImageView=(TextView) convertView.findViewById(R.id.image_community_attention_iteam_like);
            viewHolder.replyRelativeLayout=(LinearLayout) convertView.findViewById(R.id.rl_community_attention_reply);
            viewHolder.photoGridView=(NoScrollGridView) convertView.findViewById(R.id.gridView_community_attention_iteam_reply_photo);
            viewHolder.replyGridView=(NoScrollGridView) convertView.findViewById(R.id.gridView_community_attention_reply_photo);
            viewHolder.recordLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_community_attention_iteam_record);
            viewHolder.lengthView = convertView.findViewById(R.id.fl_audio_record_length);
            viewHolder.recordTimeTextView = (TextView) convertView.findViewById(R.id.tv_audio_record_time);
            
            viewHolder.replyRecordLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_community_attention_reply_record);
            viewHolder.replyLengthView = convertView.findViewById(R.id.fl_reply_audio_record_length);
            viewHolder.replyRecordTimeTextView = (TextView) convertView.findViewById(R.id.tv_reply_audio_record_time);
            
            viewHolder.bottomLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_community_attention_item_bottom);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        /**
         * 数据对象
         */
        final AttentionDataBean attentionDataBean=(AttentionDataBean) getItem(position);
        /**
         * 头像
         */
        if(TextUtils.isEmpty(attentionDataBean.avatar) || attentionDataBean.avatar.equals("")){
            // Both a null and an empty avatar string fall back to the bundled default picture
            // without starting a network load.
            viewHolder.headImageView.setImageResource(R.drawable.photo);
        }else{
            // The image is loaded by the bitmap utility, with the default picture shown while
            // loading and kept if loading fails.
            LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.photo).configDefaultLoadFailedImage(R.drawable.photo).display(viewHolder.headImageView, attentionDataBean.avatar);
        }
        /**
         * 是否精华帖（1为精华）
         */
        if(attentionDataBean.is_digest == 1){
            viewHolder.creamTextView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.creamTextView.setVisibility(View.GONE);
        }
        /**
         * 点赞数量
         */
        if(attentionDataBean.agree_quantity == 0){
            // A zero count shows the word label instead of the digit 0; any other count is shown
            // as its number.
            viewHolder.agreeImageView.setText("赞");
        }else{
            viewHolder.agreeImageView.setText(String.valueOf(attentionDataBean.agree_quantity));
        }
        // The reply button opens ReplyInvitationActivity for this entry's post_id.
        viewHolder.answerImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ReplyInvitationActivity.class);
                intent.putExtra("reply_invitation_id", attentionDataBean.post_id);
                context.startActivity(intent);
            }
        }));
        /**
         * 用户名
         */
        viewHolder.nameTextView.setText(attentionDataBean.user_name);
        // The avatar and the name both open the author's detail screen with the same user id and
        // name extras.
        viewHolder.headImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserDetailActivity1.class);
                intent.putExtra("userid", attentionDataBean.user_id);
                intent.putExtra("username", attentionDataBean.user_name);
                // The launch goes through LoginActivity.CToLogin.toStartActivity instead of
                // context.startActivity, which is why context is cast to Activity here.
                LoginActivity.CToLogin.toStartActivity((Activity) context, intent, (Handler) null);
            }
        }));
        viewHolder.nameTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserDetailActivity1.class);
                intent.putExtra("userid", attentionDataBean.user_id);
                intent.putExtra("username", attentionDataBean.user_name);
                LoginActivity.CToLogin.toStartActivity((Activity) context, intent, (Handler) null);
            }
        }));
        /***消息详情是语音**/
        if(attentionDataBean.content_type == 2 && attentionDataBean.content != null){
            // content_type 2 marks a voice message; only the first element of content is used, so
            // content must hold at least one clip whenever it is non-null here.
            viewHolder.titleContentTextView.setVisibility(View.GONE);
            viewHolder.recordLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.recordTimeTextView.setText(attentionDataBean.content.get(0).quation);
            // The duration string is converted with CValueConvert.CInt.parseInt (second argument
            // 0) and handed to LUtils.setRecordLayoutLength together with the clip bar view.
            LUtils.setRecordLayoutLength(context, viewHolder.lengthView, CValueConvert.CInt.parseInt(attentionDataBean.content.get(0).duration, 0));
            // If the row being bound holds the clip recorded in flag, the player is reset; flag
            // itself is left unchanged.
            if(TextUtils.equals(flag, attentionDataBean.content.get(0).key)){
                MediaManager.getInstance().reset();
            }
            // Tapping the clip bar toggles playback: a second tap on the clip that is current and
            // still playing stops it, and any other tap starts the tapped clip.
            viewHolder.lengthView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopping needs both conditions: a matching key alone is not enough if the
                    // player has already finished.
                    if(flag.equals(attentionDataBean.content.get(0).key) && MediaManager.getInstance().isPlaying()){
                        MediaManager.getInstance().reset();
                        flag = "";
                    }else{
                        // flag is updated before playback starts, so a tap on another row's clip
                        // makes that clip the current one even while the download below is still
                        // pending.
                        flag = attentionDataBean.content.get(0).key;
                        final View animView = v.findViewById(R.id.view_audio_record_anim);//得到view_audio_record_anim对象
                        // Clips are cached under Const.RecordPath named by their key; an existing
                        // file is played directly, with no download.
                        String path = Const.RecordPath+attentionDataBean.content.get(0).key;
                        if(LUtils.fileIsExists(path)){
                            MediaManager.getInstance().playSound(path, animView);
                        }else{
                            // A missing clip is fetched by AsyncAudioLoader from the clip's
                            // content value, saved under its key, and played when onFinsh delivers
                            // the file.
                            new AsyncAudioLoader(attentionDataBean.content.get(0).content, attentionDataBean.content.get(0).key, new AsyncAudioLoader.AudioListener() {
                                
                                @Override
                                public void onFinsh(File file) {
                                    try {
                                        // Any exception from playback, including a null file
                                        // reaching getAbsolutePath, is caught and only printed.
                                        MediaManager.getInstance().playSound(file.getAbsolutePath(), animView);//播放动画
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).execute();
                        }
                    }
                }
            }));
            
            // A long press calls MediaManager.changeSpeakerphoneOn and returns true, which
            // consumes the press so no click follows it.
            viewHolder.lengthView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MediaManager.getInstance().changeSpeakerphoneOn(context);
                    return true;
                }
            });
        }else{
            // Text messages are shown through EmojiUtils, and the voice bar is hidden so a
            // recycled voice row does not keep it.
            viewHolder.titleContentTextView.setVisibility(View.VISIBLE);
            viewHolder.recordLinearLayout.setVisibility(View.GONE);
            EmojiUtils.handlerEmojiText(viewHolder.titleContentTextView, attentionDataBean.message, context);
        }
        // The span-forwarding touch listener is attached in both branches, so taps on links inside
        // message text reach their spans instead of the row.
        viewHolder.titleContentTextView.setOnTouchListener(onTouchListener);
        viewHolder.answerImageView.setText(attentionDataBean.reply_quantity);
        viewHolder.lookNumTextView.setText(attentionDataBean.view_quantity);
        //判断是否是帖子还是回复，1为帖子，0为回复
        if(attentionDataBean.is_topic == 1){
            // is_topic 1 marks a topic: the time gets the posted suffix, the title and bottom bar
            // are shown, and the quoted reply block is hidden.
            viewHolder.timeTextView.setText(attentionDataBean.add_time+"发表");
            viewHolder.tileTextView.setVisibility(View.VISIBLE);
            viewHolder.tileTextView.setText(attentionDataBean.title);
            viewHolder.replyRelativeLayout.setVisibility(View.GONE);
            viewHolder.titleContentTextView.setTextColor(context.getResources().getColor(R.color.home_community_textA9A9A9));
            viewHolder.bottomLinearLayout.setVisibility(View.VISIBLE);
        }else{
            // A reply row shows the quoted reply block and hides the title and bottom bar; every
            // visibility is set in both branches because the row may be recycled from the other
            // kind.
            viewHolder.titleContentTextView.setTextColor(context.getResources().getColor(R.color.home_community_text));
            viewHolder.timeTextView.setText(attentionDataBean.add_time+"回复");
            viewHolder.tileTextView.setVisibility(View.GONE);
            viewHolder.replyRelativeLayout.setVisibility(View.VISIBLE);
            viewHolder.bottomLinearLayout.setVisibility(View.GONE);
            // The quoted block's contents are filled only when the entry carries a reply object.
            if(attentionDataBean.reply != null){
                if(attentionDataBean.reply.content_type == 2 && attentionDataBean.reply.content != null){
                    // A voice reply shows the replier's name followed by a full-width colon and
                    // the first clip's time and bar.
                    viewHolder.replyNameTextView.setText(String.format("%s：", attentionDataBean.reply.user_name));
                    viewHolder.replyContentTextView.setVisibility(View.GONE);
                    viewHolder.replyRecordLinearLayout.setVisibility(View.VISIBLE);
                    viewHolder.replyRecordTimeTextView.setText(attentionDataBean.reply.content.get(0).quation);
                    LUtils.setRecordLayoutLength(context, viewHolder.replyLengthView, CValueConvert.CInt.parseInt(attentionDataBean.reply.content.get(0).duration, 0));
                }else{
                    viewHolder.replyContentTextView.setVisibility(View.VISIBLE);
                    viewHolder.replyRecordLinearLayout.setVisibility(View.GONE);
                    // A text reply goes through the EmojiUtils overload that also receives the
                    // replier's name and replyuser_id.
                    EmojiUtils.handlerEmojiText(context, viewHolder.replyContentTextView, attentionDataBean.reply.message,attentionDataBean.reply.user_name,attentionDataBean.reply.replyuser_id);
                    viewHolder.replyContentTextView.setOnTouchListener(onTouchListener);
                }
                
                //判断回复是否有图片，1为有，0，为没有
                if(attentionDataBean.reply.is_picture == 1){
                    // A new MyGridAdapter is created on every bind, since the grid may belong to a
                    // recycled row showing another entry's pictures.
                    viewHolder.replyGridView.setVisibility(View.VISIBLE);
                    //创建适配器
                    MyGridAdapter myGridAdapter=new MyGridAdapter(attentionDataBean.reply.attach, context);
                    //将适配器添加
                    viewHolder.replyGridView.setAdapter(myGridAdapter);
                    if(attentionDataBean.reply.attach != null && attentionDataBean.reply.attach.size() > 0){
                        // The image URLs are copied into an array in attachment order, so a grid
                        // position maps straight to an index in the image pager.
                        final String[] urls=new String[attentionDataBean.reply.attach.size()];
                        for (int i = 0; i < attentionDataBean.reply.attach.size(); i++) {
                            urls[i] = attentionDataBean.reply.attach.get(i).url;
                        }
                        viewHolder.replyGridView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped grid position becomes the starting index: with three
                                // attachments, tapping the second opens the pager at index 1 of
                                // the three URLs.
                                imageBrower(position,urls);
                            }
                        }));
                        // Touching the grid where there is no picture opens the same detail screen
                        // as tapping the row itself.
                        viewHolder.replyGridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                            
                            @Override
                            public boolean onTouchInvalidPosition(int motionEvent) {
                                Intent intent;
                                if(attentionDataBean.is_topic == 1){
                                    intent=new Intent(context, PostingDetailsActivity.class);
                                    intent.putExtra("home_new_topic_enter_details_data", attentionDataBean.thread_id);
                                }else{
                                    intent=new Intent(context, ReplyDetailsActivity.class);
                                    intent.putExtra("reply_invitation_id", attentionDataBean.post_id);
                                }
                                context.startActivity(intent);
                                // Returning false leaves the touch unconsumed after the detail
                                // screen is started.
                                return false;
                            }
                        });
                    }
                }else{
                    viewHolder.replyGridView.setVisibility(View.GONE);
                }
            }
        }
        //判断是否有图片，1为有，0，为没有
        if(attentionDataBean.is_picture == 1){
            // The entry's own pictures use the same scheme as the reply grid: a fresh adapter, a
            // URL array for the pager, and empty-area touches that open the detail screen.
            viewHolder.photoGridView.setVisibility(View.VISIBLE);
            //创建适配器
            MyGridAdapter myGridAdapter=new MyGridAdapter(attentionDataBean.attach, context);
            //将适配器添加
            viewHolder.photoGridView.setAdapter(myGridAdapter);
            if(attentionDataBean.attach != null && attentionDataBean.attach.size() > 0){
                final String[] urls=new String[attentionDataBean.attach.size()];
                for (int i = 0; i < attentionDataBean.attach.size(); i++) {
                    urls[i] = attentionDataBean.attach.get(i).url;
                }
                viewHolder.photoGridView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        imageBrower(position,urls);
                    }
                }));
                // This grid routes touches on its empty area the same way as the quoted reply grid
                // above.
                viewHolder.photoGridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                    
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        Intent intent;
                        if(attentionDataBean.is_topic == 1){
                            intent=new Intent(context, PostingDetailsActivity.class);
                            intent.putExtra("home_new_topic_enter_details_data", attentionDataBean.thread_id);
                        }else{
                            intent=new Intent(context, ReplyDetailsActivity.class);
                            intent.putExtra("reply_invitation_id", attentionDataBean.post_id);
                        }
                        context.startActivity(intent);
                        return false;
                    }
                });
            }
        }else{
            // Hidden when is_picture is not 1, even if attachments are present.
            viewHolder.photoGridView.setVisibility(View.GONE);
        }
        //判断是否点赞
        if(attentionDataBean.agreeState){
            // The like icon is drawn to the left of the count and reflects agreeState, while the
            // text was set from agree_quantity above.
            viewHolder.agreeImageView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.image_new_topic_like_true), null, null, null);
        }else{
            viewHolder.agreeImageView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.image_new_topic_like_false), null, null, null);
        }
        // Tapping the row opens PostingDetailsActivity with thread_id for a topic, or
        // ReplyDetailsActivity with post_id for a reply.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(attentionDataBean.is_topic == 1){
                    intent=new Intent(context, PostingDetailsActivity.class);
                    intent.putExtra("home_new_topic_enter_details_data", attentionDataBean.thread_id);
                }else{
                    intent=new Intent(context, ReplyDetailsActivity.class);
                    intent.putExtra("reply_invitation_id", attentionDataBean.post_id);
                }
                context.startActivity(intent);
            }
        }));
        return convertView;
    }
    /**
     * Child views of one inflated row, looked up once and kept as the row's tag so recycled rows
     * skip findViewById.
     */
    private class ViewHolder{
        private TextView lookNumTextView;
        private ImageView headImageView;
        private ImageView creamTextView;
        private TextView nameTextView;
        private TextView tileTextView;
        private TextView timeTextView;
        private TextView titleContentTextView;
        private TextView replyNameTextView;
        private TextView replyContentTextView;
        private TextView answerImageView;
        private TextView agreeImageView;
        private LinearLayout replyRelativeLayout;
        private NoScrollGridView photoGridView;
        private NoScrollGridView replyGridView;
        private TextView replyTimeTextView;
        private LinearLayout recordLinearLayout;
        private View lengthView;
        private TextView recordTimeTextView;
        
        private LinearLayout replyRecordLinearLayout;
        private View replyLengthView;
        private TextView replyRecordTimeTextView;
        
        private LinearLayout bottomLinearLayout;
    }
    /**
     * Opens the image pager with the full URL array and the index to show first.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
    /**
     * The passed list is copied into a new ArrayList, so later changes to the caller's list do not
     * alter the adapter; the argument must not be null.
     */
    public void setDataList(List<AttentionDataBean> dataList){
        this.dataList = new ArrayList<AttentionDataBean>();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list, or acts as setDataList when nothing has been set yet, so the
     * first page and later pages can both use this call.
     */
    public void addDataList(List<AttentionDataBean> dataList){
        if(this.dataList == null){
            setDataList(dataList);
        }else{
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }
    // Forwards taps on clickable spans inside the text to their click handlers
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        
        // Maps the touch point to a character offset in the text and fires a ClickableSpan found
        // there.
        @Override
        public boolean onTouch(View widget, MotionEvent event) {
            TextView tv = (TextView) widget;
            Spannable buffer;
            // The text is wrapped as a Spannable so getSpans can be queried even when getText does
            // not return a Spannable itself.
            buffer = Spannable.Factory.getInstance().newSpannable(((TextView) widget).getText());
            
            boolean ret = false;
            int action = event.getAction();
            // Only down and up are inspected; moves, cancels and other actions return false.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                
                // Touch coordinates are made relative to the text layout: with x 60, total left
                // padding 12 and scroll 0, the layout x is 48.
                x -= tv.getTotalPaddingLeft();
                y -= tv.getTotalPaddingTop();
                
                x += tv.getScrollX();
                y += tv.getScrollY();
                
                Layout layout = tv.getLayout();
                // The vertical position picks the line, then the horizontal position picks the
                // character offset within that line.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                
                // A zero-width range at the offset returns the spans covering that character.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    // The span fires only on up, so a press and release over a link triggers it
                    // once.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(tv);
                    }
                    // Returning true for both down and up over a span consumes the touch, so the
                    // row's own click handler does not also run.
                    ret = true;
                } else {
                    ret = false;
                }
            }
            return ret;
        }
    };
}
