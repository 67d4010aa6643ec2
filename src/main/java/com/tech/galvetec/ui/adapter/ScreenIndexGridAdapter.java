/*
 * Shows a grid of check boxes for choosing one index from a fixed set, where each label has a
 * matching request parameter. setInItData builds one CheckboxIndexBean per label, with only the
 * first one checked. Tapping a box clears every check and then checks the tapped row, so at most
 * one stays selected. removeIndex drops an entry and restores a selection if needed. getIndexParam
 * then reads back the parameter of the checked entry.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.CheckboxIndexBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenIndexGridAdapter extends BaseAdapter {
    
    private LayoutInflater mInflater = null;
    
    private Context mContext = null;
    /** 初始显示内容 */
    public String []cb_text=new String[]{"总盈利率", "当月盈利", "最大回撤 ","成 功 率 ", "当月周转"};
    /** 参数列表 */
    public String []param=new String[]{"zongup", "lastmonthup", "huiche" ,"successup", "monthzzl"};
    /**
     * Null until setInItData runs; getCount treats null or empty as zero rows.
     */
    private List<CheckboxIndexBean> datas;
    public ScreenIndexGridAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    
    @Override
    public int getCount() {
        if(datas!=null&&datas.size()!=0){
            return datas.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean, so callers must read the bean from
        // datas.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_gridview_cb_layout, parent, false);
            holder.cb_gridview_screenindex=(CheckBox) convertView.findViewById(R.id.cb_gridview_screenindex);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bean and position are captured by the click listener below, so each recycled view gets a
        // fresh listener bound to its current row.
        final CheckboxIndexBean bean=datas.get(position);
        
        if(bean.isShow){
            holder.cb_gridview_screenindex.setVisibility(View.VISIBLE);
        }else{
            holder.cb_gridview_screenindex.setVisibility(View.GONE);
        }
        if(bean.isCheck){//选中状态
            holder.cb_gridview_screenindex.setChecked(true);
        }else{
            holder.cb_gridview_screenindex.setChecked(false);
        }
        holder.cb_gridview_screenindex.setText(bean.msg);
        holder.cb_gridview_screenindex.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
            	// Whatever the earlier state, the tapped row ends up checked after clearCheck, so
            	// tapping an already checked box keeps it checked.
            	boolean m_c=bean.isCheck;
                //先清空全部
                clearCheck();
                if(!m_c){
                    datas.get(position).isCheck=true;
                }else{
                    datas.get(position).isCheck=true;
                }
                // Redraws every row so the box that lost its check is shown unchecked.
                notifyDataSetChanged();
            }
        });
        
        return convertView;
    }
    
    /**
     * Unchecks every entry; datas must be non-null here.
     */
    private void clearCheck(){
        for(int i=0;i<datas.size();i++){
            datas.get(i).isCheck=false;
        }
    }

    static class ViewHolder {
        public CheckBox cb_gridview_screenindex;
    }

    /**
     * 初始化数据
     */
    public  void setInItData(int num){
        // Replaces any earlier list, so previous checks and removals are discarded; num must be at
        // most 5 or cb_text[i] throws ArrayIndexOutOfBoundsException.
        datas=new ArrayList<CheckboxIndexBean>();
        for(int i=0;i<num;i++){
            CheckboxIndexBean bean=new CheckboxIndexBean();
            bean.msg=cb_text[i];
            // num keeps the entry's original index, so removeIndex still finds it after earlier
            // entries are removed. Example: setInItData(3) makes nums 0, 1, 2 and only the bean
            // with num 0 is checked.
            bean.num = i;
            bean.index_param = param[i];
            if(i==0){
                bean.isCheck=true;
            }else{
                bean.isCheck=false;
            }
            bean.isShow=true;
            datas.add(bean);
        }
        notifyDataSetChanged();
    }
    /**
     * 去掉某指标
     */
    public void removeIndex(int num){
        if(datas !=null&&datas.size()>0){
            for(int i=0;i<datas.size();i++){
                // Matches on the stored num, not on the current position in the list.
                if(num == datas.get(i).num){
                    datas.remove(i);
                }
            }
            notifyDataSetChanged();
            // If the removed entry was the checked one, the first remaining entry becomes checked
            // so a selection still exists.
            if(!getIsHavaCheck()){
                if(datas.size()>0){
                    datas.get(0).isCheck = true;
                }
            }
        }
    }
    
    /**
     * Returns true at the first checked bean, and false when the list is null or empty.
     */
    private boolean getIsHavaCheck(){
        boolean m_return=false;
        if(datas !=null&&datas.size()>0){
            for(CheckboxIndexBean bean:datas){
                if(bean.isCheck){
                    m_return = true;
                    break;
                }
            }
        }
        return m_return;
    }
    /**
     * 获取选中参数
     */
    public String getIndexParam(){
        String m_p=null;
        if(datas !=null&&datas.size()>0){
            // The loop keeps the last checked bean's parameter. The result is null if entries
            // exist but none is checked, and an empty string if the list is null or empty.
            for(int i=0;i<datas.size();i++){
                CheckboxIndexBean bean=datas.get(i);
                if(bean.isCheck){
                    m_p = bean.index_param;
                }
            }
        }else{
            m_p="";
        }
        return m_p;
    }
    
}
