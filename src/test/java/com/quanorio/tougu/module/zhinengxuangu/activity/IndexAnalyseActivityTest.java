package com.quanorio.tougu.module.zhinengxuangu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.renroren.jrjsdkdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * Smart selection's index analysis (job 26): the switch goes between the Shanghai index and the CSI 1000; an index
 * whose quote never came opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexAnalyseActivityTest {

    static {
        new File("/data/data/com.tech.galvetec").mkdirs();
    }

    @Test
    public void theSwitchAlternatesTheIndexAndAnIndexWithoutQuoteOpensNothing() {
        IndexAnalyseActivity analyse = Robolectric.buildActivity(IndexAnalyseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView change = (TextView) analyse.findViewById(R.id.tv_switch);
        change.performClick();
        assertEquals("中证1000", change.getText().toString());
        change.performClick();
        assertEquals("上证指数", change.getText().toString());

        analyse.findViewById(R.id.index_sh).performClick();
        assertNull(shadowOf(analyse).getNextStartedActivity());
    }
}
