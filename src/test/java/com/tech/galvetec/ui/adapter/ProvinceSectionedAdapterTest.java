/*
 * Checks the sectioned province adapter's letter lookup and total row count with three groups of
 * sizes 2, 3 and 1.
 */
package com.tech.galvetec.ui.adapter;

import static org.junit.Assert.assertEquals;

import com.tech.galvetec.model.ProvinceDataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Province select (profile, university): the side bar letter jumps to its group's header row,
 * counting the rows and headers of every group before it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceSectionedAdapterTest {

    /**
     * The beans are left empty because the positions depend only on how many beans each group
     * holds.
     */
    private static List<ProvinceDataBean.DataBean.Bean> provinces(int n) {
        List<ProvinceDataBean.DataBean.Bean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new ProvinceDataBean.DataBean.Bean());
        }
        return list;
    }

    @Test
    public void letterJumpsToItsHeaderRow() {
        List<List<ProvinceDataBean.DataBean.Bean>> groups = new ArrayList<>();
        groups.add(provinces(2));
        groups.add(provinces(3));
        groups.add(provinces(1));
        ProvinceSectionedAdapter adapter = new ProvinceSectionedAdapter(RuntimeEnvironment.getApplication(),
                groups, Arrays.asList("A", "F", "G"));
        assertEquals(0, adapter.getPositionForSection('A'));
        // F comes after A's header and A's 2 rows, so it sits at 3. G sits at 3 + 1 + 3 = 7. The
        // count is 3 headers + 6 rows = 9. Z has no group, so it gives -1.
        assertEquals(3, adapter.getPositionForSection('F'));
        assertEquals(7, adapter.getPositionForSection('G'));
        assertEquals(-1, adapter.getPositionForSection('Z'));
        assertEquals(9, adapter.getCount());
    }
}
