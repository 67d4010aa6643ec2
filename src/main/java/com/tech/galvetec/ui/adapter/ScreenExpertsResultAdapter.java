/*
 * Lists experts from a screening result, one row per ScreenNiurenBean.DataBean, with an avatar, a
 * name, a follow button and up to five indicator name/value pairs. getView binds each row from
 * datas and colors selected values through setIndexTextColor. Follow taps go to LoginActivity when
 * no user is signed in, and otherwise to concernExpertsCallBack with an action code. The caller
 * performs the follow request and gets the row's button back to update it. setDataList and
 * addDataList fill datas.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ScreenNiurenBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 牛人展示--条件筛选   牛人adapter
 */
public class ScreenExpertsResultAdapter extends BaseAdapter{

    private Context m_context = null;

    private LayoutInflater mInflater = null;

    public ArrayList<ScreenNiurenBean.DataBean> datas;

    /**
     * Must be non-null once a signed-in user can tap a follow button; getView calls it without a
     * check.
     */
    private concernExpertsCallBack mCallBack; //回调接口

    public interface concernExpertsCallBack{
        /**
         * callBackType 0 means follow and 1 means unfollow. button is the tapped row's follow
         * button.
         */
        void clickConcern(ScreenNiurenBean.DataBean dataBean,Button button,int callBackType);
    }

    public ScreenExpertsResultAdapter(Context context, concernExpertsCallBack callback){
        m_context = context;
        mInflater = LayoutInflater.from(m_context);
        mCallBack = callback;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list or an out-of-range position. getView reads datas directly
        // instead.
        if(datas.size() != 0 && position >= 0 && datas.size() > position)
            return datas.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,  ViewGroup converview) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_screentexperts_reason, converview, false);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_experts_name = (TextView) convertView.findViewById(R.id.tv_experts_name);
            holder.btn_concern = (Button) convertView.findViewById(R.id.btn_concern);
            holder.tv_nameone = (TextView) convertView.findViewById(R.id.tv_nameone);
            holder.tv_nametwo = (TextView) convertView.findViewById(R.id.tv_nametwo);
            holder.tv_namethree = (TextView) convertView.findViewById(R.id.tv_namethree);
            holder.tv_namefor = (TextView) convertView.findViewById(R.id.tv_namefor);
            holder.tv_namefive = (TextView) convertView.findViewById(R.id.tv_namefive);
            holder.tv_valueone = (TextView) convertView.findViewById(R.id.tv_valueone);
            holder.tv_valuetwo = (TextView) convertView.findViewById(R.id.tv_valuetwo);
            holder.tv_valuethree = (TextView) convertView.findViewById(R.id.tv_valuethree);
            holder.tv_valuefor = (TextView) convertView.findViewById(R.id.tv_valuefor);
            holder.tv_valuefive = (TextView) convertView.findViewById(R.id.tv_valuefive);
            holder.lin_one = (LinearLayout) convertView.findViewById(R.id.lin_one);
            holder.lin_two = (LinearLayout) convertView.findViewById(R.id.lin_two);
            holder.lin_three = (LinearLayout) convertView.findViewById(R.id.lin_three);
            holder.lin_for = (LinearLayout) convertView.findViewById(R.id.lin_for);
            holder.lin_five = (LinearLayout) convertView.findViewById(R.id.lin_five);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyApplication myApp = MyApplication.getApplication();
        final ScreenNiurenBean.DataBean bean = datas.get(position);
        holder.tv_experts_name.setText(bean.username);
        // A non-empty avatar URL is loaded with the gray head as both loading and failure image.
        // Otherwise the gray head is set explicitly, so a recycled row does not keep the previous
        // expert's avatar.
        if (!TextUtils.isEmpty(bean.avatar) && !bean.avatar.equals("")) {
            LUtils.getHeadBitmapUtils(m_context).configDefaultLoadingImage(R.drawable.ic_gray_head)
                    .configDefaultLoadFailedImage(R.drawable.ic_gray_head)
                    .display(holder.iv_head, bean.avatar);
        } else {
            holder.iv_head.setImageResource(R.drawable.ic_gray_head);
        }

        // When signed out, the button shows the txt_concern string whatever guanzhu is. When
        // signed in, only guanzhu equal to "ready" counts as not yet followed.
        if (!myApp.isLogin()) {
            holder.btn_concern.setText(R.string.txt_concern);
        } else {
            if ("ready".equals(bean.guanzhu)) {
                holder.btn_concern.setText("+ 关注");
            } else {
                holder.btn_concern.setText("已关注");
            }
        }
        // All five slots are hidden first so a recycled row keeps no slot from its previous bean.
        // The loop then shows one slot per index entry.
        holder.lin_one.setVisibility(View.GONE);
        holder.lin_two.setVisibility(View.GONE);
        holder.lin_three.setVisibility(View.GONE);
        holder.lin_for.setVisibility(View.GONE);
        holder.lin_five.setVisibility(View.GONE);
        // Entries map in order to slots one through five, and entries past the fifth are ignored.
        // For example, three entries show lin_one to lin_three and leave lin_for and lin_five
        // hidden.
        if(bean.index != null && bean.index.size() > 0){
            for(int i = 0; i < bean.index.size(); i++){
                if(i == 0){
                    holder.lin_one.setVisibility(View.VISIBLE);
                    holder.tv_nameone.setText(bean.index.get(i).name);
                    holder.tv_valueone.setText(bean.index.get(i).value);
                    holder.tv_valueone.setTextColor(m_context.getResources().getColor(setIndexTextColor(bean.index.get(i).name,bean.index.get(i).value)));
                }else if(i == 1){
                    holder.lin_two.setVisibility(View.VISIBLE);
                    holder.tv_nametwo.setText(bean.index.get(i).name);
                    holder.tv_valuetwo.setText(bean.index.get(i).value);
                    holder.tv_valuetwo.setTextColor(m_context.getResources().getColor(setIndexTextColor(bean.index.get(i).name,bean.index.get(i).value)));
                }else if(i == 2){
                    holder.lin_three.setVisibility(View.VISIBLE);
                    holder.tv_namethree.setText(bean.index.get(i).name);
                    holder.tv_valuethree.setText(bean.index.get(i).value);
                    holder.tv_valuethree.setTextColor(m_context.getResources().getColor(setIndexTextColor(bean.index.get(i).name,bean.index.get(i).value)));
                }else if(i == 3){
                    holder.lin_for.setVisibility(View.VISIBLE);
                    holder.tv_namefor.setText(bean.index.get(i).name);
                    holder.tv_valuefor.setText(bean.index.get(i).value);
                    holder.tv_valuefor.setTextColor(m_context.getResources().getColor(setIndexTextColor(bean.index.get(i).name,bean.index.get(i).value)));
                }else if(i == 4) {
                    holder.lin_five.setVisibility(View.VISIBLE);
                    holder.tv_namefive.setText(bean.index.get(i).name);
                    holder.tv_valuefive.setText(bean.index.get(i).value);
                    holder.tv_valuefive.setTextColor(m_context.getResources().getColor(setIndexTextColor(bean.index.get(i).name,bean.index.get(i).value)));
                }
            }
        }

        // Kept in a final local so the listener hands the callback this row's button.
        final Button btn = holder.btn_concern;
        holder.btn_concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!myApp.isLogin()) {
                    Intent intent = new Intent(m_context, LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when m_context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    m_context.startActivity(intent);
                    Toast.makeText(m_context, R.string.please_login, Toast.LENGTH_SHORT).show();
                } else {
                    // The same "ready" test as the button text keeps the action in step with the
                    // label: "+ 关注" sends 0, "已关注" sends 1.
                    if ("ready".equals(bean.guanzhu)) {
                        mCallBack.clickConcern(bean,btn,0); //0去关注
                    } else {
                        mCallBack.clickConcern(bean,btn,1); //1去取消关注
                    }
                }
            }
        });
        return convertView;
    }

    private int setIndexTextColor(String m_index_name,String m_index_value){
        // Returns a color resource id. It is black unless both name and value are non-empty and
        // the name contains "总盈利", "月盈利" or "回撤"; then GalveTecTools.getStockValueColor picks the
        // id from the value. For example, a name containing "回撤" with value "-3.2%" takes
        // getStockValueColor("-3.2%"), while a name without those words stays black.
        int colorid = R.color.TextColorBlack;
        if(!TextUtils.isEmpty(m_index_name) && !TextUtils.isEmpty(m_index_value)){
            if(m_index_name.contains("总盈利") || m_index_name.contains("月盈利") || m_index_name.contains("回撤")){
                colorid = GalveTecTools.getStockValueColor(m_index_value);
            }else{
                colorid = R.color.TextColorBlack;
            }
        }
        return colorid;
    }

    class ViewHolder {
        public ImageView iv_head;
        public TextView tv_experts_name;
        public TextView tv_nameone,tv_nametwo,tv_namethree,tv_namefor,tv_namefive;
        public TextView tv_valueone,tv_valuetwo,tv_valuethree,tv_valuefor,tv_valuefive;
        public LinearLayout lin_one,lin_two,lin_three,lin_for,lin_five;
        public Button btn_concern;
    }



    /**
     * 分割线
     * 以下是适配器交互
     *
     * @param list
     */
    public void setDataList(List<ScreenNiurenBean.DataBean> list) {
        // Replaces any earlier list with a fresh copy of the given entries.
        datas = new ArrayList<>();
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<ScreenNiurenBean.DataBean> list) {
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<ScreenNiurenBean.DataBean> getdatas() {
        // Returns the live list, which is null until setDataList or addDataList runs.
        return datas;
    }

}
