/*
 * Backs a list of stock search results. Each row shows an optional label, the stock name and code
 * rendered from HTML, and an image chosen by myZixuangu. Tapping that image does not change the
 * row itself; it passes the row's bean and position to the YesOnclickListener registered through
 * setYesOnclickListener. Data is loaded with setDataList, extended with addDataList and emptied
 * with clear, which redraw the list when they change it.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.SearchStockDataBean;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchStockAdapter extends BaseAdapter{

    public Context context;
    /**
     * Null until setDataList or addDataList first runs, so until then getCount reports zero and
     * getdatas returns null.
     */
    public List<SearchStockDataBean.DataBean> datas;
    public LayoutInflater mInflater = null;

    public SearchStockAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if(datas != null){
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(datas != null){
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_search_stock,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchStockDataBean.DataBean dataBean = datas.get(position);

        // Both branches set visibility because rows are recycled. An empty label hides the view,
        // so its old text is never seen.
        if(!TextUtils.isEmpty(dataBean.label)){
            holder.tvStockNameType.setVisibility(View.VISIBLE);
            holder.tvStockNameType.setText(dataBean.label);
        } else {
            holder.tvStockNameType.setVisibility(View.GONE);
        }
        // From Android N, Html.fromHtml takes a mode flag, and FROM_HTML_MODE_LEGACY keeps the
        // older parsing. Earlier releases only have the one-argument form, which later releases
        // deprecate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // A non-empty stock_name_new or stock_code_new takes priority over stock_name or
            // stock_code. The plain field is rendered as HTML too.
            if(!TextUtils.isEmpty(dataBean.stock_name_new)){

                holder.tvStockname.setText(Html.fromHtml(dataBean.stock_name_new, Html.FROM_HTML_MODE_LEGACY));
            }else {
                holder.tvStockname.setText(Html.fromHtml(dataBean.stock_name, Html.FROM_HTML_MODE_LEGACY));
            }

            if(!TextUtils.isEmpty(dataBean.stock_code_new)){
                holder.tvStockcode.setText(Html.fromHtml(dataBean.stock_code_new, Html.FROM_HTML_MODE_LEGACY));
            }else {
                holder.tvStockcode.setText(Html.fromHtml(dataBean.stock_code, Html.FROM_HTML_MODE_LEGACY));
            }
        } else {

            if(!TextUtils.isEmpty(dataBean.stock_name_new)){

                holder.tvStockname.setText(Html.fromHtml(dataBean.stock_name_new));
            }else {
                holder.tvStockname.setText(Html.fromHtml(dataBean.stock_name));
            }

            if(!TextUtils.isEmpty(dataBean.stock_code_new)){
                holder.tvStockcode.setText(Html.fromHtml(dataBean.stock_code_new));
            }else {
                holder.tvStockcode.setText(Html.fromHtml(dataBean.stock_code));
            }
        }

        // Only the value 1 shows add_stock_true; zero or any other value shows add_stock_false.
        if(dataBean.myZixuangu == 1){
            holder.ivAddStock.setImageResource(R.drawable.add_stock_true);
        }  else {
            holder.ivAddStock.setImageResource(R.drawable.add_stock_false);
        }
        // The listener is replaced on every bind, so it reports the bean and position this
        // recycled row currently shows. Without a registered YesOnclickListener the tap does
        // nothing.
        holder.ivAddStock.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(yesOnclickListener!=null){
                    yesOnclickListener.onYesClick(dataBean,position);
                }
            }
        }));
        return convertView;
    }

    public void setDataList(List<SearchStockDataBean.DataBean> list){
        datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<SearchStockDataBean.DataBean> list){
        if(datas==null){
            setDataList(list);
        }else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class ViewHolder
    {
        TextView tvStockNameType;
        TextView tvStockname;
        TextView tvStockcode;
        ImageView ivAddStock;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    public void clear(){
        if(datas!=null){
            datas.clear();
            notifyDataSetChanged();
        }
    }

    public List<SearchStockDataBean.DataBean> getdatas(){
        return datas;
    }
    /**
     * Null until setYesOnclickListener is called. A later call replaces it, and passing null
     * disables the callback.
     */
    private YesOnclickListener yesOnclickListener;


    public void setYesOnclickListener(YesOnclickListener yesOnclickListener){
        this.yesOnclickListener = yesOnclickListener;
    }
     public interface YesOnclickListener{
        void onYesClick(SearchStockDataBean.DataBean bean,int position);
    }
}
