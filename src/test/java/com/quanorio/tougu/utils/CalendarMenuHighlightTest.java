/*
 * Fills a CalendarMenuDialog with three months, marks February 2018 as selected, lays out its
 * ListView by hand and performs an item click on March. It then reads each row's text colour. The
 * red highlight must move from row 1 to row 2, row 0 must stay grey, and the callback must receive
 * position 2.
 */
package com.quanorio.tougu.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorio.tougu.module.zixun.dialog.CalendarMenuDialog;
import com.renroren.jrjsdkdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The month menu of the news calendars: a tap moves the highlight from the month shown before to
 * the month tapped (only those two rows are drawn again) and tells the screen the month's place.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarMenuHighlightTest {

    /**
     * Starts at -1, which is not a row position, so the assertion of 2 shows the callback ran.
     */
    private int clicked = -1;

    @Test
    public void aTapMovesTheHighlightToTheTappedMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarMenuDialog menu = new CalendarMenuDialog(activity, new CalendarMenuDialog.DialogCallBack() {
            @Override
            public void OnClick(int position) {
                clicked = position;
            }

            @Override
            public void OnDissmiss() {
            }
        });
        List<Date> months = new ArrayList<>();
        // Starting on day 15 keeps Calendar.add(MONTH) from landing on a clamped month-end day, as
        // it would when starting from the 31st.
        Calendar c = Calendar.getInstance();
        c.set(2018, Calendar.JANUARY, 15);
        for (int i = 0; i < 3; i++) {
            months.add(c.getTime());
            c.add(Calendar.MONTH, 1);
        }
        menu.updateDialog(months);
        // Matches the second month's label, so row 1 starts highlighted.
        menu.setSelectDate("2018年02月");

        // the menu's list laid out, as when the popup shows
        ListView list = (ListView) menu.getContentView().findViewById(R.id.menulist);
        // Without measuring and laying out, the list has no child rows and getChildAt would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);
        int red = activity.getResources().getColor(R.color.jrj_font_ff4040);
        int grey = activity.getResources().getColor(R.color.jrj_color_333333);
        assertEquals(red, rowColor(list, 1));

        // Passes row 2's view, position 2 and id 2, as a real tap would, to the list's item click
        // handling.
        list.performItemClick(list.getChildAt(2), 2, 2);

        assertEquals(2, clicked);
        assertEquals(grey, rowColor(list, 1));
        assertEquals(red, rowColor(list, 2));
        assertEquals(grey, rowColor(list, 0));
    }

    /**
     * Converts an adapter position to a child index, since a ListView's children cover only its
     * visible rows.
     */
    private static int rowColor(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(R.id.item_menu)).getCurrentTextColor();
    }
}
