/*
 * Lists stock search results as rows showing name, code, a market badge and, for type 1, a
 * position amount. Rows come from one of two sources. The BuyStockBean list from setDataList or
 * addDataList takes precedence once set; otherwise the Stock list passed to the constructor is
 * used, and each of its items is converted by toBean when its row is bound. getCount, getItem and
 * getView all apply the same precedence. Names and codes are rendered as HTML, using the _new
 * variant when it is not empty.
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
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.BuyStockBean;
import com.tech.galvetec.model.Stock;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码ListView适配器
 */
public class QueryStockListAdapter extends BaseAdapter
{
   /**
    * 股票List
    */
   private List<BuyStockBean> lst;

   /** Search results given to the constructor; used while no setDataList has been made. */
   private List<Stock> stocks;

   private LayoutInflater mInflater;

   private Context context;

   /**
    * When 1, each row shows the position hint and amount; it is set through setType.
    */
   private int type;

   /**
    * Leaves both sources null, so the list stays empty until setDataList or addDataList is called.
    */
   public QueryStockListAdapter(Context context)
   {
      this.context = context;
      mInflater = LayoutInflater.from(context);
   }

   /**
    * Shows the caller's search results: the list is read live, so the caller changes it and calls
    * notifyDataSetChanged.
    */
   public QueryStockListAdapter(Context context, List<Stock> stocks)
   {
      this(context);
      this.stocks = stocks;
   }

   /** Stock of the search list (code, name, type, security class) as a row. */
   private static BuyStockBean toBean(Stock st)
   {
      // Only code, name, stock_type and zqlb are copied, and a new bean is made on every bind of
      // that row.
      BuyStockBean bean = new BuyStockBean();
      bean.stock_code = st.code;
      bean.stock_name = st.name;
      bean.stock_type = st.stock_type;
      bean.zqlb = st.zqlb;
      return bean;
   }

   /**
    * Takes effect at the next bind, since no notifyDataSetChanged is made here.
    */
   public void setType(int type)
   {
      this.type = type;
   }

   @Override
   public int getCount()
   {
      // lst wins whenever it is non-null, even when empty, so after setDataList or clearDataList
      // the constructor list is no longer counted.
      return lst != null ? lst.size() : stocks != null ? stocks.size() : 0;
   }

   @Override
   public long getItemId(int position)
   {
      return position;
   }

   @Override
   public Object getItem(int position)
   {
      // Returns a BuyStockBean or a Stock depending on the source, so callers must check the type.
      return lst != null ? lst.get(position) : stocks != null ? stocks.get(position) : null;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      ViewHolder holder;
      if(convertView == null)
      {
         holder = new ViewHolder();
         // Inflated against the parent for layout params but not attached, as an adapter row
         // requires.
         convertView = mInflater.inflate(R.layout.lv_query_stock, parent, false);
         holder.tvStockNameType = (TextView)convertView.findViewById(R.id.tv_stock_name_type);
         holder.tvStockName = (TextView)convertView.findViewById(R.id.tv_stockname);
         holder.tvStockCode = (TextView)convertView.findViewById(R.id.tv_stockcode);
         holder.tvPositionHint = (TextView)convertView.findViewById(R.id.tv_position_hint);
         holder.txtPosition = (TextView)convertView.findViewById(R.id.txt_position);
         convertView.setTag(holder);
      }
      else
      {
         holder = (ViewHolder)convertView.getTag();
      }
      // Safe to call directly, because getCount is 0 while both lists are null.
      BuyStockBean stock = lst != null ? lst.get(position) : toBean(stocks.get(position));
      // Any type other than 1 hides both position views, including on recycled rows that showed
      // them before.
      if(type == 1)
      {
         holder.tvPositionHint.setVisibility(View.VISIBLE);
         holder.txtPosition.setVisibility(View.VISIBLE);
         holder.txtPosition.setText(stock.frozen_amount);
      }
      else
      {
         holder.tvPositionHint.setVisibility(View.GONE);
         holder.txtPosition.setVisibility(View.GONE);
      }

      // Badge order is the explicit label first, then the code prefix, then the market. For
      // example, code 688001 with type sh shows 科创 because the prefix test runs before the market
      // test, and 300750 with sz shows 创业.
      if(!TextUtils.isEmpty(stock.label))
      {
         holder.tvStockNameType.setVisibility(View.VISIBLE);
         holder.tvStockNameType.setText(stock.label);
      }
      else if(!TextUtils.isEmpty(stock.stock_type) && !TextUtils.isEmpty(stock.stock_code))
      {
         holder.tvStockNameType.setVisibility(View.VISIBLE);
         if(stock.stock_code.startsWith("3"))
            holder.tvStockNameType.setText("创业");
         else if(stock.stock_code.startsWith("688"))
            holder.tvStockNameType.setText("科创");
         else if("sz".equals(stock.stock_type.toLowerCase()))
            holder.tvStockNameType.setText("深A");
         else if("sh".equals(stock.stock_type.toLowerCase()))
            holder.tvStockNameType.setText("沪A");
      }
      else
         holder.tvStockNameType.setVisibility(View.GONE);

      // API 24 and above use the flag form of Html.fromHtml; older versions use the
      // single-argument form.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      {
         if(!TextUtils.isEmpty(stock.stock_name_new))
            holder.tvStockName.setText(Html.fromHtml(stock.stock_name_new, Html.FROM_HTML_MODE_LEGACY));
         else
            holder.tvStockName.setText(Html.fromHtml(stock.stock_name, Html.FROM_HTML_MODE_LEGACY));
         if(!TextUtils.isEmpty(stock.stock_code_new))
            holder.tvStockCode.setText(Html.fromHtml(stock.stock_code_new, Html.FROM_HTML_MODE_LEGACY));
         else
            holder.tvStockCode.setText(Html.fromHtml(stock.stock_code, Html.FROM_HTML_MODE_LEGACY));
      }
      else
      {
         if(!TextUtils.isEmpty(stock.stock_name_new))
            holder.tvStockName.setText(Html.fromHtml(stock.stock_name_new));
         else
            holder.tvStockName.setText(Html.fromHtml(stock.stock_name));
         if(!TextUtils.isEmpty(stock.stock_code_new))
            holder.tvStockCode.setText(Html.fromHtml(stock.stock_code_new));
         else
            holder.tvStockCode.setText(Html.fromHtml(stock.stock_code));
      }

      return convertView;
   }

   /**
    * Holds the five row views looked up once at inflation and kept in the row's tag.
    */
   static class ViewHolder
   {
      public TextView tvStockNameType;

      public TextView tvStockName;

      public TextView tvStockCode;

      public TextView tvPositionHint;

      public TextView txtPosition;

   }

   /**
    * 设置数据集合
    */
   public void setDataList(List<BuyStockBean> data)
   {
      // Copies into a new ArrayList, so the caller's list can change freely. From now on the
      // constructor list is ignored.
      lst = new ArrayList<>();
      lst.addAll(data);
      notifyDataSetChanged();
   }

   /**
    * 追加数据集合
    */
   public void addDataList(List<BuyStockBean> data)
   {
      // Appends to the existing copy, or falls back to setDataList when no list has been set yet.
      if(lst == null)
         setDataList(data);
      else
      {
         lst.addAll(data);
         notifyDataSetChanged();
      }
   }

   /**
    * 获取数据集合
    */
   public List<BuyStockBean> getDataList()
   {
      // Returns null until setDataList or addDataList runs, even while rows come from the
      // constructor list.
      return lst;
   }

   /**
    * 清空
    */
   public void clearDataList()
   {
      // Clears only a non-empty list, so no refresh is made when there is nothing to remove. lst
      // stays non-null, so the constructor list does not come back.
      if(lst != null && lst.size() > 0)
      {
         lst.clear();
         notifyDataSetChanged();
      }

   }
}
