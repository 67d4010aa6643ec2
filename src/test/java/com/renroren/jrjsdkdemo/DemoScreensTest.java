package com.renroren.jrjsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.quanorio.tougu.activity.HomeQuotationActivity;
import com.quanorio.tougu.activity.JrjNewsActivity;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.fragment.MinViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** The quotes SDK's demo screen (job 32) opens the SDK's screens; its minute chart page gets the stock it names. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    static {
        new File("/data/data/com.tech.galvetec").mkdirs();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        JrjMainActivityTest demo = Robolectric.buildActivity(JrjMainActivityTest.class).setup().get();

        demo.findViewById(R.id.text_id0).performClick();
        Intent minute = shadowOf(demo).getNextStartedActivity();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, minute).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment page = host.getFragment();
        assertEquals(MinViewFragment.class, page.getClass());
        assertEquals("000005", page.getArguments().getString("stockCode"));
        assertEquals("cn.sz", page.getArguments().getString("stockMarket"));

        demo.findViewById(R.id.text_id1).performClick();
        Intent detail = shadowOf(demo).getNextStartedActivity();
        assertEquals(QuotationActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("丰源药业", detail.getStringExtra(QuotationActivity.STOCK_NAME));

        demo.findViewById(R.id.text_id2).performClick();
        assertEquals(HomeQuotationActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
        demo.findViewById(R.id.text_id3).performClick();
        assertEquals(JrjNewsActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
    }
}
