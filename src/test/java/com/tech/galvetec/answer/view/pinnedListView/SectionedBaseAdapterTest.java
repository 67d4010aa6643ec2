/*
 * Checks the flat-position arithmetic of CitySectionedAdapter. Three groups of 5, 3 and 2 cities
 * under the keys ✯, A and B, each with one header row before its items, give 13 rows. A letter
 * maps to its header's flat position, and any flat position maps back to a group and an index
 * inside it. The list's click listener gets those two numbers for an item row, or only the group
 * for a header row.
 */
package com.tech.galvetec.answer.view.pinnedListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.tech.galvetec.answer.adapter.CitySectionedAdapter;
import com.tech.galvetec.answer.bean.CityBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * City select (Q&A): the side bar letter jumps to its group's header row, and a tap on a row is
 * reported as (group, position in group), which the screen uses to index its city lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionedBaseAdapterTest {

    /**
     * Beans are left empty because these tests check only positions, which depend on how many
     * beans each group holds.
     */
    private static List<CityBean.DataBean.Bean> cities(int n) {
        List<CityBean.DataBean.Bean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new CityBean.DataBean.Bean());
        }
        return list;
    }

    /** Hot cities (5), then "A" (3), then "B" (2). */
    private static CitySectionedAdapter adapter() {
        List<List<CityBean.DataBean.Bean>> groups = new ArrayList<>();
        groups.add(cities(5));
        groups.add(cities(3));
        groups.add(cities(2));
        return new CitySectionedAdapter(RuntimeEnvironment.getApplication(), groups, Arrays.asList("✯", "A", "B"));
    }

    @Test
    public void letterJumpsToItsHeaderRow() {
        CitySectionedAdapter adapter = adapter();
        // 5 + 3 + 2 items plus one header per group gives 10 + 3 = 13.
        assertEquals(13, adapter.getCount());
        int b = adapter.getPositionForSection('B');
        // Headers sit at 0, 6 (0 + 1 + 5) and 10 (6 + 1 + 3), so B's header is row 10; a letter
        // with no group gives -1.
        assertEquals(10, b);
        assertTrue(adapter.isSectionHeader(b));
        assertEquals(2, adapter.getSectionForPosition(b));
        assertEquals(-1, adapter.getPositionForSection('C'));
    }

    @Test
    public void rowsMapToGroupAndPositionInGroup() {
        CitySectionedAdapter adapter = adapter();
        assertTrue(adapter.isSectionHeader(0));
        assertEquals(0, adapter.getSectionForPosition(1));
        assertEquals(0, adapter.getPositionInSectionForPosition(1));
        // Row 5 is 5 - 0 (header) - 1 = index 4, the last hot city.
        assertEquals(4, adapter.getPositionInSectionForPosition(5));
        assertTrue(adapter.isSectionHeader(6));
        assertEquals(1, adapter.getSectionForPosition(7));
        assertEquals(0, adapter.getPositionInSectionForPosition(7));
        assertEquals(2, adapter.getSectionForPosition(12));
        // Row 12 is 12 - 10 - 1 = index 1 in group B, its last city.
        assertEquals(1, adapter.getPositionInSectionForPosition(12));
    }

    @Test
    public void clickReportsItemOrSection() {
        PinnedHeaderListView list = new PinnedHeaderListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter());
        final int[] got = new int[3];
        list.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
                got[0] = section;
                got[1] = position;
            }

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {
                got[2] = 100 + section;
            }
        });
        View row = new FrameLayout(RuntimeEnvironment.getApplication());
        list.performItemClick(row, 9, 0);
        // Row 9 is 9 - 6 - 1 = index 2 of group A, reported as section 1, position 2; the section
        // callback did not fire, so got[2] is still 0.
        assertEquals(1, got[0]);
        assertEquals(2, got[1]);
        assertEquals(0, got[2]);
        list.performItemClick(row, 10, 0);
        // Row 10 is B's header, so only onSectionClick fires, with section 2 giving 102, and the
        // item fields keep their earlier values.
        assertEquals(102, got[2]);
        assertFalse(got[0] == 2);
    }
}
