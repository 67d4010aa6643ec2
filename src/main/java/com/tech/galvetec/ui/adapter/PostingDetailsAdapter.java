/*
 * Binds the replies of a post's detail screen into list rows. getView fills each row from an
 * AttentionDataBean: avatar, name, time, like count, an optional quoted reply (text or audio, with
 * a photo grid), and the post body shown through an InvitationDetailContentAdapter. Delete, like
 * and jump-to-quoted-floor taps go to the SetToCallBack, while reply, profile and image taps start
 * activities directly. The list is filled with setDataList or addDataList before use, and
 * updateSingleRow marks one item liked and rebinds only its visible row. The static flag is shared
 * by all instances and is checked against audio keys while binding.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.AttentionDataBean;
import com.tech.galvetec.community.bean.PostingDetailsListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.ImagePagerActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.koufu.ui.activity.ReplyInvitationActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.emoji.EmojiUtils;
import com.tech.galvetec.ui.record.MediaManager;
import com.tech.galvetec.ui.view.custom.NoScrollGridView;
import com.tech.galvetec.ui.view.custom.ReportPopupwindow;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Row views are recycled through ViewHolder tags. Every bind attaches new listeners that capture
 * that row's bean, so a click acts on the item last bound to the view.
 */
public class PostingDetailsAdapter extends BaseAdapter
{

    /**********************************************************************  →…		1 声明变量 ↓↓↓  *********************************************************************/
   /**
    * 数据List
    */
   private List<AttentionDataBean> dataList;

   /**
    * Used to inflate rows, load images and start activities. The reply and like taps cast it to
    * Activity, so it must be one.
    */
   private Context context;
   /**
    * 回复上面
    */
   private SetToCallBack floorCallBack;
   /**
    * 用来播放录音的标示
    */
   public static String flag = "";
   /**
    * 删除权限标识，1 时显示删除按钮
    */
   public int delPermit = 0;
   /**
    * 内容布局类型
    */
   private int type;
   /**
    * 布局加载器
    */
   protected LayoutInflater inflater;
   /**
    * 举报
    */
   private ReportPopupwindow reportPopupwindow;
   /**
    * 帖子类型，为 2 时点击引用区域不跳转
    */
   public int thread_type = 1;
   /**
    * 股票信息对象
    */
   public PostingDetailsListBean.StockDataBean stockDataBean;

   /**********************************************************************  →…		2 声明内部回调接口和内部类 ↓↓↓  *********************************************************************/
   /**
    * 回复上面接口回调
    */
   public interface SetToCallBack
   {
      /** 点击回复他人回复信息时回调 */
      void setToFloor(String post_id);

      /** 点击点赞时回调 */
      void setAgreeState(AttentionDataBean dataBean, int position);

      /** 点击删除时回调,参数 1 为主楼,2 为其他楼层 */
      void delThreadOrPost(String postId, int type);

   }

   /**
    * View lookups are made once per inflated row and kept in the row's tag, so recycled rows skip
    * findViewById.
    */
   public static class ViewHolder
   {
      /**
       * 头像
       */
      public ImageView headImageView;
      /**
       * 点赞数跟时间
       */
      public TextView likeNumTextView, timeTextView;
      /**
       * 点赞、回复、删除的图片
       */
      public ImageView agreeImageView, answerImageView, deleteImageView;
      /**
       * 名字
       */
      private TextView nameTextView;
      /**
       * 引用人的信息
       */
      private TextView replyNameTextView, replyContentTextView;
      /**
       * 帖的图片
       */
      private NoScrollGridView photoGridView ,replyGridView;
      /**
       * 引用的那个
       */
      private RelativeLayout replyRelativeLayout;
      /**
       * 回复的回复
       */
      public TextView answerTextView;
      /**
       * Gets a new InvitationDetailContentAdapter on each bind, built from the row's bean and the
       * adapter's type.
       */
      private ListView contentListView;

      //录音
     private LinearLayout replyRecordLinearLayout;
      /**
       * Its length is set by LUtils from the first reply content item's duration.
       */
      private View replyLengthView;
      /**
       * Shows the quation text of the first reply content item.
       */
      private TextView replyRecordTimeTextView;
   }

   /**********************************************************************  →…		3 构造函数 ↓↓↓  *********************************************************************/
   public PostingDetailsAdapter(Context context, SetToCallBack floorCallBack)
   {
      // type stays 0 with this constructor, and that value goes to every row's content adapter.
      this.floorCallBack = floorCallBack;
      this.context = context;
      inflater = LayoutInflater.from(context);
   }

   /**
    * type is passed unchanged to each row's InvitationDetailContentAdapter.
    */
   public PostingDetailsAdapter(Context context, int type, SetToCallBack floorCallBack)
   {
      this.type = type;
      this.floorCallBack = floorCallBack;
      this.context = context;
      inflater = LayoutInflater.from(context);
   }

   /**********************************************************************  →…		4 重写方法 ↓↓↓  *********************************************************************/
   public int getCount()
   {
      // Zero until setDataList or addDataList has run, so getView is not asked for rows before
      // then.
      return dataList != null ? dataList.size() : 0;
   }

   /**
    * 获取Item标识
    */
   @Override
   public long getItemId(int position)
   {
      // The position doubles as the id, so a bean's id follows its place in the list.
      return position;
   }

   /**
    * 获取Item对象
    */
   @Override
   public Object getItem(int position)
   {
      // Returns null only while no list has been set; otherwise an out-of-range position throws
      // from List.get.
      return dataList != null ? dataList.get(position) : null;
   }

   /**
    * Item控件以及数据初始
    */
   public View getView(int position, View convertView, ViewGroup parent)
   {

      final ViewHolder holder;
      if(convertView == null)
      {
         // Inflated with no parent view. The holder is built once here and stored as the row's
         // tag.
         convertView = LayoutInflater.from(context).inflate(R.layout.posting_details_iteam_layout, null);
         holder = new ViewHolder();
         holder.headImageView = (ImageView)convertView.findViewById(R.id.image_new_topic_iteam_head);
         holder.nameTextView = (TextView)convertView.findViewById(R.id.text_new_topic_iteam_name);
         holder.timeTextView = (TextView)convertView.findViewById(R.id.text_new_topic_iteam_time);
         holder.likeNumTextView = (TextView)convertView.findViewById(R.id.text_new_topic_iteam_like_num);
         holder.deleteImageView = (ImageView)convertView.findViewById(R.id.text_new_topic_iteam_delete);
         holder.agreeImageView = (ImageView)convertView.findViewById(R.id.image_new_topic_iteam_like);
         holder.answerImageView = (ImageView)convertView.findViewById(R.id.image_new_topic_iteam_answer);
         holder.replyNameTextView = (TextView)convertView.findViewById(R.id.text_posting_details_iteam_reply_name);
         holder.replyContentTextView = (TextView)convertView.findViewById(R.id.text_posting_details_iteam_reply_content);
         holder.replyRelativeLayout = (RelativeLayout)convertView.findViewById(R.id.rl_posting_details_iteam_reply);
         holder.replyGridView = (NoScrollGridView)convertView.findViewById(R.id.gridView_posting_details_iteam_reply_photo);
         holder.contentListView = (ListView) convertView.findViewById(R.id.list_posting_detail_content);
         holder.replyRecordLinearLayout = convertView.findViewById(R.id.ll_posting_details_reply_record);
         holder.replyLengthView = convertView.findViewById(R.id.fl_reply_audio_record_length);
         holder.replyRecordTimeTextView = convertView.findViewById(R.id.tv_reply_audio_record_time);

         convertView.setTag(holder);
      }
      else
      {
         // Reused row: the cached holder comes back from the tag, and the code below rebinds it
         // for the new item.
         holder = (ViewHolder)convertView.getTag();
      }

      // The list is set at this point, since getCount is non-zero only then.
      final AttentionDataBean dataBean = (AttentionDataBean)getItem(position);
      // 头像
      if(!TextUtils.isEmpty(dataBean.avatar) && !dataBean.avatar.equals(""))
         LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.photo).configDefaultLoadFailedImage(R.drawable.photo).display(holder.headImageView, dataBean.avatar);
      else
         holder.headImageView.setImageResource(R.drawable.photo);


      // 点赞数
      if(dataBean.agree_quantity == 0)
         holder.likeNumTextView.setText("赞");
      else
         holder.likeNumTextView.setText(String.valueOf(dataBean.agree_quantity));


      // 是否有删除权限
      if(dataBean.floor == 0)
      {

         // The delete control is made visible only when delPermit is 1. Floor 0 marks the main
         // post, reported to the callback as type 1; any other floor is reported as type 2.
         if(delPermit == 1)
         {
            ((View) holder.deleteImageView.getParent()).setVisibility(View.VISIBLE);
            holder.deleteImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  floorCallBack.delThreadOrPost(dataBean.post_id, 1);
               }
            }));
         }
      }
      else
      {
         if(delPermit == 1)
         {
            ((View) holder.deleteImageView.getParent()).setVisibility(View.VISIBLE);
            holder.deleteImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  floorCallBack.delThreadOrPost(dataBean.post_id, 2);
               }
            }));
         }
      }


      // 评论的回复
      if(dataBean.reply != null)
      {
         holder.replyRelativeLayout.setVisibility(View.VISIBLE);

         //录音解析
         if (dataBean.reply.content_type == 2 && dataBean.reply.content != null ) {
            // An audio reply needs content_type 2 and a non-null content list. Only the list's
            // first element is read.
            holder.replyNameTextView.setText(String.format("%s：", dataBean.reply.user_name));
            holder.replyContentTextView.setVisibility(View.GONE);
            holder.replyRecordLinearLayout.setVisibility(View.VISIBLE);
            holder.replyRecordTimeTextView.setText(dataBean.reply.content.get(0).quation);
            // The duration string is parsed with 0 passed as the fallback, and LUtils sizes the
            // length bar from that number.
            LUtils.setRecordLayoutLength(context,holder.replyLengthView, CValueConvert.CInt.parseInt(dataBean.reply.content.get(0).duration,0));

         }
         else {
            //文本
            holder.replyContentTextView.setVisibility(View.VISIBLE);
            holder.replyRecordLinearLayout.setVisibility(View.GONE);
            // Text replies are rendered by EmojiUtils from the message, the quoted user's name and
            // that user's id.
            EmojiUtils.handlerEmojiText(context,holder.replyContentTextView, dataBean.reply.message, dataBean.reply.user_name,dataBean.reply.replyuser_id);
            // The touch listener lets link spans in this text fire while leaving other taps
            // unconsumed, so the surrounding reply area can still get its click.
            holder.replyContentTextView.setOnTouchListener(onTouchListener);
         }

         // thread_type 不为 2 时，点击回复区域可跳转至回复的信息
         if(thread_type != 2)
         {
            // With thread_type 2 no jump listener is set here. Otherwise a tap asks the callback
            // to move to the quoted reply's post_id.
            holder.replyRelativeLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  floorCallBack.setToFloor(dataBean.reply.post_id);
               }
            }));
         }
         // 当回复有图片是显示图片
         if(dataBean.reply.is_picture == 1)
         {
            holder.replyGridView.setVisibility(View.VISIBLE);
            // A new grid adapter is built on each bind over the reply's attach list.
            holder.replyGridView.setAdapter(new MyGridAdapter(dataBean.reply.attach, context));
            if(dataBean.reply.attach != null && dataBean.reply.attach.size() > 0)
            {
               // The URL array is built once per bind and captured by the listener, so the tapped
               // grid position becomes image_index. For example, tapping the second of three
               // photos opens index 1.
               String[] urls = new String[dataBean.reply.attach.size()];
               for(int i = 0; i < dataBean.reply.attach.size(); i++)
               {
                  urls[i] = dataBean.reply.attach.get(i).url;
               }
               holder.replyGridView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener()
               {
                  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                  {
                     imageBrower(position, urls);
                  }
               }));
            }

         }
         else
         {
            holder.replyGridView.setVisibility(View.GONE);
         }

      }
      else
      {// 没有评论隐藏回复布局
         // Rows without a quoted reply hide the whole quote area, including its grid and recording
         // views.
         holder.replyRelativeLayout.setVisibility(View.GONE);
      }

      holder.nameTextView.setText(dataBean.user_name);
      /**
       * 发帖时间
       */
      holder.timeTextView.setText(dataBean.add_time);

      //默认进来不播放录音
      if (dataBean.content_type == 2 && TextUtils.equals(flag, dataBean.content.get(0).key))
         MediaManager.getInstance().reset();

      //详情帖子内容
      InvitationDetailContentAdapter invitationDetailContentAdapter = new InvitationDetailContentAdapter(context,dataBean,type);
      // A new content adapter is made per bind; the nested list shows the post body using the
      // adapter-wide type.
      holder.contentListView.setAdapter(invitationDetailContentAdapter);

      // 回复点击
      holder.answerImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
      {
         public void onClick(View v)
         {
            // The reply screen receives the post_id. Launching goes through LoginActivity.CToLogin
            // with a null Handler rather than a direct startActivity.
            Intent intent = new Intent(context, ReplyInvitationActivity.class);
            intent.putExtra("reply_invitation_id", dataBean.post_id);
            LoginActivity.CToLogin.toStartActivity((Activity)context, intent, (Handler) null);
         }
      }));


      // 点赞点击
      holder.agreeImageView.setTag(position);
      // The position is stored on the view's tag at bind time and read back in the click, so the
      // callback gets this binding's row index.
      holder.agreeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
      {
         public void onClick(View v)
         {
            // An already-liked item only shows a toast. Otherwise the animation and callback run
            // only when isGoLoginActivity returns true for this Activity.
            if(!dataBean.agreeState)
            {
               if(MyApplication.getApplication().isGoLoginActivity((Activity)context))
               {
                  Animation animation = AnimationUtils.loadAnimation(context, R.anim.community_agreee_anim);
                  v.startAnimation(animation);
                  floorCallBack.setAgreeState(dataBean, (Integer)v.getTag());
               }
            }
            else
               GalveTecTools.showToast(context, "您已经点过赞了");
         }
      }));


      // The icon follows agreeState, which updateSingleRow sets to true before it rebinds the row.
      if(dataBean.agreeState)
         holder.agreeImageView.setImageResource(R.drawable.image_new_topic_like_true);
      else
         holder.agreeImageView.setImageResource(R.drawable.image_new_topic_like_false);


      // 头像点击
      holder.headImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
      {
         public void onClick(View v)
         {
            // Opens the user profile with userid and username extras; the name label below repeats
            // this same action.
            Intent intent = new Intent(context, UserDetailActivity1.class);
            intent.putExtra("userid", dataBean.user_id);
            intent.putExtra("username", dataBean.user_name);
            context.startActivity(intent);
         }
      }));


      holder.nameTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            Intent intent = new Intent(context, UserDetailActivity1.class);
            intent.putExtra("userid", dataBean.user_id);
            intent.putExtra("username", dataBean.user_name);
            context.startActivity(intent);
         }
      }));

      return convertView;
   }

   /**
    * 局部刷新 1.根据需要加载的Item在ListView中的索引算出在当前可见Item中的位置索引 2.获取更新的指定位置的View 3.更新数据
    * 4.对需要更新的View重新设置
    */
   public void updateSingleRow(ListView listView, int position)
   {
      // Updates one item after a like, without rebuilding the whole list.
      int firstItemPosition = listView.getFirstVisiblePosition(); // 得到显示屏上第一条item的position
      // 更新
      AttentionDataBean bean = getDataList().get(position);// 获得position处的数据源
      // The count and state change in the data first, so a row that is off screen shows them on
      // its next bind.
      ++bean.agree_quantity;
      bean.agreeState = true;
      // Only the upper bound of the visible range is checked before looking up the child view.
      if(position <= listView.getLastVisiblePosition())
      {
         // Child index example: position 5 with first visible position 3 gives 5 - 3 + 2 = 4.
         int yy = position - firstItemPosition + 2;
         View view = listView.getChildAt(yy);// 从当前看见第一个position开始处理数据
         // If there is no child at that index the call ends here; the data change above still
         // stands.
         if(view == null)
            return;
         ViewHolder holder = (ViewHolder)view.getTag();// 获取ViewHolder

         // Calling getView with the existing child as convertView reuses its holder and rewrites
         // its count and like icon in place.
         view = getView(position, view, listView);// 获得position处的view，重新刷一遍进行局部更新

      }
   }

   /**********************************************************************  →…		5 自定义方法↓↓↓  *********************************************************************/
   /**
    * 浏览图片
    */
   private void imageBrower(int position, String[] urls)
   {
      // The viewer receives the whole URL array together with the start index.
      Intent intent = new Intent(context, ImagePagerActivity.class);
      intent.putExtra("image_urls", urls);
      intent.putExtra("image_index", position);
      context.startActivity(intent);
   }

   /************************************************************** setGet 方法 ******************************************************************/
   /**
    * 设置数据集合
    */
   public void setDataList(List<AttentionDataBean> data)
   {
      // Copies into a new LinkedList, so later changes to the caller's list do not reach the
      // adapter, and the old rows are dropped.
      dataList = new LinkedList<>();
      dataList.addAll(data);
      notifyDataSetChanged();
   }

   /**
    * 追加数据集合
    */
   public void addDataList(List<AttentionDataBean> data)
   {

      // Appends to the existing copy, or falls back to setDataList when nothing has been set yet.
      if(dataList == null)
         setDataList(data);
      else
      {
         dataList.addAll(data);
         notifyDataSetChanged();
      }
   }

   /**
    * 获取数据集合
    */
   public List<AttentionDataBean> getDataList()
   {
      // Creates an empty list on first use, so callers never get null. Changes made to the
      // returned list show after the next notifyDataSetChanged.
      if(dataList == null)
         dataList = new LinkedList<AttentionDataBean>();
      return dataList;
   }

   // 点击非链接处理
   View.OnTouchListener onTouchListener = new View.OnTouchListener()
   {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
         // Maps the touch point to a character offset and returns true only when a ClickableSpan
         // sits there, so non-link touches stay unconsumed for the view's other handlers.
         TextView textView = (TextView)v;
         CharSequence str = textView.getText();
         boolean isNotLinkDo = false;
         // Only DOWN and UP are examined. The span fires on UP, but a DOWN over a link is consumed
         // as well.
         if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {

            int x = (int)event.getX();
            int y = (int)event.getY();

            // Converts coordinates from view space to text layout space by removing padding and
            // adding scroll. For example, x 50 with 10 px left padding and no scroll gives 40.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            // Finds the line under y, then the character offset nearest x on that line.
            int off = layout.getOffsetForHorizontal(line, x);

            // The text is wrapped as a Spannable so its spans can be queried at the zero-width
            // range from off to off.
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(str);
            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
               // When several spans overlap, only the first one found is clicked.
               if (event.getAction() == MotionEvent.ACTION_UP)
                  link[0].onClick(textView);
               isNotLinkDo = true;
            }

         }
         return isNotLinkDo;
      }
   };

}
