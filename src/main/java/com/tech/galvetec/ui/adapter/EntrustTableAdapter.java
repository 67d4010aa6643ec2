/*
 * Supplies cells to the fixed-header table view from a 2-D array whose first row and first column
 * are headers. The table library addresses the header row and header column as -1, so every lookup
 * adds one to row and column, and the counts subtract one. Body cells in the header column carry a
 * checkbox that is enabled only when the row's status entry equals "已报". Each change is reported
 * to the OnTableItemClickIf given to setOnItemClick. A cell string of the form "a,b" fills two
 * text lines, and a leading minus turns the first line green.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.tech.galvetec.R;
import com.tech.galvetec.action.OnTableItemClickIf;

public class EntrustTableAdapter<T> extends BaseTableAdapter {
    private static final int HEIGHT_DIP = 48, WIDTH_DIP = 110;
    private final Context context;
    private final LayoutInflater inflater;
    @SuppressWarnings("rawtypes")
    private T[][] table;

    /**
     * Static, so it is shared by every instance of the adapter. It holds the one checkbox
     * currently checked.
     */
    public static CheckBox temBox = null;
    Resources resources;
    /**
     * width and height are overwritten by every getWidth and getHeight call and hold only the last
     * value returned.
     */
    private int width;
    private int height;

    
    private OnTableItemClickIf clickIf;
    
    public EntrustTableAdapter(Context context) 
    {
        this(context, null);
    }

    public EntrustTableAdapter(Context context, T[][] data) 
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        width = resources.getDimensionPixelSize(R.dimen.table_row_width);
        height = resources.getDimensionPixelSize(R.dimen.table_content_height);
        
        setInformation(data);
    }

    @SuppressWarnings("unchecked")
    public void setInformation(T[][] data) {
        this.table = data;
    }

    @Override
    public int getRowCount() {
        // For example, an array of 5 rows gives 4 body rows, numbered 0 to 3, plus the header row
        // -1.
        return table.length - 1 ;
    }

    @Override
    public int getColumnCount() {
        return table[0].length - 1;
    }

    @Override
    public View getView(final int row, int column, View convertView, ViewGroup parent) 
    {
    	 View view;
         if (convertView == null) {
             // A recycled convertView comes from the same view type, so it already has the layout
             // this row and column would inflate.
             view = inflater.inflate(getLayoutResource(row, column), parent, false);
         }
         else {
             view = convertView;
         }
             final int _row=row;
             final CheckBox checkbox=(CheckBox)view.findViewById(R.id.s_checkbox);
             if(column==-1 && row!=-1){
            	 checkbox.setVisibility(View.VISIBLE);
            	 // The listener is replaced on each bind so that _row matches the row the recycled
            	 // view now shows.
            	 checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           		  
					@Override
           		 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// only one row may be checked at a time
						if(isChecked){	 
							  if(temBox!=null){
								  // Unchecking the previous box fires that box's own listener, so
								  // clickIf also receives false for the row that was checked
								  // before.
								  temBox.setChecked(false);
							  }
							  temBox=checkbox;
						  }
						  clickIf.OnTableItemClickListener(_row, isChecked);
					}
          		  
          	});
            	 
            	 // Every row of the array must really be a String[] for this cast. Index 1 is
            	 // column 0, the first non-header column, which holds the status.
            	 String[] data=(String[])table[row+1];
            	 String status=data[1];
            	 if(status!=null && status.equals("已报")){
            		 checkbox.setEnabled(true);
            	 }else{
            		 checkbox.setEnabled(false);
            	 }
             }

         setText(view, getCellString(row, column));
         
         return view;
    }

    @Override
    public int getHeight(int row) {
    	// Row -1 is the header row and uses the taller header dimension.
    	if(row==-1){
    		height = resources.getDimensionPixelSize(R.dimen.table_head_height);
    	}
    	else{
    		height = resources.getDimensionPixelSize(R.dimen.table_content_height);
    	}
       return height;
    }

    @Override
    public int getWidth(int column) {
    	// Column -1 is the checkbox column and uses its own width.
    	if(column==-1){
    		width = resources.getDimensionPixelSize(R.dimen.table_column1_width);
    	}
    	else{
    		width = resources.getDimensionPixelSize(R.dimen.table_row_width);
    	}
        return  width;
    }

    private void setText(View view, String text) {
        TextView text1 = (TextView) view.findViewById(android.R.id.text1);
        TextView text2 = (TextView) view.findViewById(android.R.id.text2);
        // The layout's original text colours are stored in the tag the first time, and restored on
        // every bind. Without this, a recycled cell that once showed a negative value would stay
        // green.
        if (text1.getTag() == null) {
            text1.setTag(text1.getTextColors());
        }
        text1.setTextColor((ColorStateList) text1.getTag());
        text1.setText("");
        if (text2 != null) {
            text2.setText("");
        }
        if (!TextUtils.isEmpty(text)) {
        	// For example, "-1.2,3%" puts "-1.2" in text1 in green and shows "3%" in text2. A
        	// value with no comma hides text2 when the layout has one.
        	String[] ss=text.split(",");
            text1.setText(ss[0]);
            if(ss[0].startsWith("-")){
            	text1.setTextColor(context.getResources().getColor(R.color.btnColorGreen_00C51C));
            }
            if (ss.length> 1) {
                text2.setText(ss[1]);
                text2.setVisibility(View.VISIBLE);
            } else if (text2 != null){
                text2.setVisibility(View.GONE);
            }
        }
    }

    public String getCellString(int row, int column) {
        return (String) table[row + 1][column + 1];
    }

    public int getLayoutResource(final int row, final int column) {
        final int layoutResource;
        switch (getItemViewType(row, column)) {
            case 0:
                layoutResource = R.layout.item_table_header;
                break;
            case 1:
                layoutResource = R.layout.item_table_column0;
                break;
            default:
                throw new RuntimeException("wtf?");
        }
        return layoutResource;
    }

    @Override
    public int getItemViewType(final int row, final int column) {
        // Only two view types exist, header row and everything else, so getLayoutResource never
        // reaches its default branch through this method.
        return (row < 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    
    public void setOnItemClick(OnTableItemClickIf itemclick)
    {
    	clickIf = itemclick ;
    }
}
