/*
 * Backs a ListView of users in a follow or fans list, showing an avatar, a name and a follow
 * button whose look depends on isconcer. The type given at construction picks which name field is
 * shown: 3006 uses concern_user_name, anything else user_name. A tap on the button goes to the
 * SetToCallBack set through setCallBack, together with the bean and its position. updateSingleRow
 * flips isconcer for one item and rebinds only its visible row.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.AttentionFansDataBean;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class TaAttentionFansAdapter extends BaseAdapter {

    /**
     * Null until setDataList or addDataList runs; getDataList returns it as is, possibly null.
     */
    private List<AttentionFansDataBean> dataList;
    private Context context;
    private int type;
    /**
     * May stay null, in which case button taps do nothing.
     */
    private SetToCallBack callBack;
/**
 * 构造函数
 * @param context
 * @param type
 */
    public TaAttentionFansAdapter(Context context,int type) {
        super();
        this.context = context;
        this.type=type;
    }
    @Override
    public int getCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        if (dataList != null) {
            return dataList.get(arg0);
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null root, the layout params on the XML root are not applied to the row.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ta_attention_fans_iteam_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.headImageView = (ImageView) convertView
                    .findViewById(R.id.image_attention_fans_head);
            viewHolder.attentionTextView = (TextView) convertView
                    .findViewById(R.id.tv_attention_fans_click);
            viewHolder.nameTextView = (TextView) convertView
                    .findViewById(R.id.tv_attention_fans_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem returns null only while dataList is null, and then getCount is zero, so no row
        // is requested.
        final AttentionFansDataBean attentionFansDataBean = (AttentionFansDataBean) getItem(position);
        // The default photo shows both while the avatar loads and if loading fails.
        LUtils.getHeadBitmapUtils(context)
                .configDefaultLoadingImage(R.drawable.photo)
                .configDefaultLoadFailedImage(R.drawable.photo)
                .display(viewHolder.headImageView,
                        attentionFansDataBean.avatar);
        if(type==3006){
        	viewHolder.nameTextView.setText(attentionFansDataBean.concern_user_name);
        }else{
        	 viewHolder.nameTextView.setText(attentionFansDataBean.user_name);
        }
       
        // isconcer 0 shows the "+Follow" style; any other value shows the "Following" style.
        if (attentionFansDataBean.isconcer==0) {
            viewHolder.attentionTextView
                    .setBackgroundResource(R.drawable.button_style);
            viewHolder.attentionTextView.setText("+关注");
            viewHolder.attentionTextView.setTextColor(context.getResources()
                    .getColor(R.color.title_bar_background));
        } else {
            viewHolder.attentionTextView
                    .setBackgroundResource(R.drawable.button_color_aaaaaa_style);
            viewHolder.attentionTextView.setText("已关注");
            viewHolder.attentionTextView.setTextColor(context.getResources()
                    .getColor(R.color.public_color_aaaaaa));
        }
        // A new listener is set on every bind, so a recycled row reports the bean and position it
        // currently shows. callBack is read at tap time, so setCallBack may come after rows exist.
        viewHolder.attentionTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                if(callBack!=null){
                    callBack.toRequest(attentionFansDataBean,position);
                }
            }
        }));
        return convertView;
    }
    /**
     * Rebinds one row in place instead of calling notifyDataSetChanged. The child index is
     * position minus the first visible position plus one; for first visible 10 and position 12
     * that is child 3.
     */
    public void updateSingleRow(ListView listView,int position){
        //得到第一个可显示控件的位置
        int visiblePosition = listView.getFirstVisiblePosition();
        //只有当要更新的view在可见的位置时才更新，不可见时，跳过不更新
        if (position <= listView.getLastVisiblePosition()) {
            //更新对应Item
            View view = listView.getChildAt(position - visiblePosition+1);
            // The flag is toggled only after the last-visible check, so an item beyond the last
            // visible row keeps its old value.
            AttentionFansDataBean data = getDataList().get(position);
            if (data.isconcer==0) {
            	data.isconcer=1;
            } else {
            	data.isconcer=0;
            }
            // Reuses getView on the existing child, updating its text, colors and listener.
            getView(position, view, listView);
        }
    }
    /**
     * Copies the given list, so the caller's later changes do not reach the adapter.
     */
    public void setDataList(List<AttentionFansDataBean> datas) {
        this.dataList = new ArrayList<AttentionFansDataBean>();
        this.dataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Starts a new list through setDataList when none exists yet.
     */
    public void addDataList(List<AttentionFansDataBean> datas) {
        if (this.dataList == null) {
            setDataList(datas);
        } else {
            this.dataList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<AttentionFansDataBean> getDataList() {
        return dataList;
    }
    
    public void setCallBack(SetToCallBack callBack){
        this.callBack=callBack;
    }
    /**
     * Receives the tapped item and its position in the list.
     */
    public interface SetToCallBack{
        void toRequest(AttentionFansDataBean dataBean, int position);
    }

    private class ViewHolder {
        private ImageView headImageView;
        private TextView attentionTextView;
        private TextView nameTextView;
    }

}
