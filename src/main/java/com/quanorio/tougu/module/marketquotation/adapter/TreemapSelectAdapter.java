/*
 * Adapter for a popup list of string options in which one row is highlighted as selected. The
 * caller sets the selected index with setselectPosition and calls notifyDataSetChanged; getView
 * then colors each row, hides v_line on the first row and, when isRight is set, right-aligns the
 * text.
 */
package com.quanorio.tougu.module.marketquotation.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

public class TreemapSelectAdapter<T> extends MyBaseAdapter<T> {

    List<T> mList;
    /**
     * -1 means no index has been set yet; getView then highlights row 0, so the first option looks
     * selected by default.
     */
    private int selectPosition = -1;
    private boolean isRight;

    public TreemapSelectAdapter( Context context, List<T> list, boolean isRight) {
        super(context, list);
        this.mList = list;
        this.isRight = isRight;
    }

    public void setselectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = ViewHolder.getInstance( context, convertView, parent, R.layout.jrj_adapter_select_date );
        TextView tvDate = (TextView) viewHolder.getView( R.id.tv_date );
        View line = viewHolder.getView( R.id.v_line );
        // The tag is set only when no recycled view was passed in; in that case the view returned
        // is the holder's root view.
        if ( convertView == null ) {
            convertView = viewHolder.getView();
            convertView.setTag(viewHolder);
        }

        // Every list element must be a String, or this cast throws ClassCastException.
        tvDate.setText((String) mList.get(position));
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // For the right-hand list the text is right-aligned, full width, with height space_40 and
        // a right margin of space_35.
        if (isRight) {
            tvDate.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension( R.dimen.space_40));
            layoutParams.setMargins(0, 0, (int) context.getResources().getDimension( R.dimen.space_35 ), 0);
            tvDate.setLayoutParams(layoutParams);
        }

        // Rows matching selectPosition, or row 0 while nothing is set, get the highlight color;
        // all other rows get the normal font color.
        if (selectPosition == position) {
            tvDate.setTextColor(context.getResources().getColor( R.color.jrj_background_F24439 ));
        } else if (selectPosition == -1 && position == 0){
            tvDate.setTextColor(context.getResources().getColor( R.color.jrj_background_F24439 ));
        } else{
            tvDate.setTextColor(context.getResources().getColor( R.color.jrj_font_333333 ));
        }


        return convertView;
    }



}
