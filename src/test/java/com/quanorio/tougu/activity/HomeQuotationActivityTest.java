/*
 * Drives the market overview under Robolectric. The first test lets the overview's delayed work
 * run, taps the fall-rank block's indicator and checks that a HangqingActivity start was
 * requested. It then builds that activity from the same intent and checks its title and change
 * header. It finally checks that one tap on the header swaps the ranking and the header's arrow.
 * The second test recreates the overview, as a rotation would, and counts the NewCSIMarketFragment
 * instances afterwards to check that exactly one remains.
 */
package com.quanorio.tougu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quanorio.tougu.module.marketquotation.NewCSIMarketFragment;
import com.renroren.jrjsdkdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/**
 * Market overview (job 22): a rank block of the overview opens its full list; the change column's header turns the
 * list between the rise and the fall ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeQuotationActivityTest {

    static {
        // Runs once when the class loads, creating the directory under that package data path
        // before any activity is built.
        new File("/data/data/com.tech.galvetec").mkdirs();
    }

    @Test
    public void theFallRankOpensAndItsHeaderTurnsItIntoTheRiseRank() {
        HomeQuotationActivity overview = Robolectric.buildActivity(HomeQuotationActivity.class).setup().get();
        // Advances the main looper's clock by two seconds, running posts delayed up to then, so
        // the rank blocks are in place before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View fall = overview.findViewById(R.id.containerDieFu);
        fall.findViewById(R.id.img_indicator).performClick();

        // Robolectric records the start request instead of launching it, so the test reads the
        // intent and builds the rank screen itself.
        Intent intent = shadowOf(overview).getNextStartedActivity();
        assertEquals(HangqingActivity.class.getName(), intent.getComponent().getClassName());
        HangqingActivity rank = Robolectric.buildActivity(HangqingActivity.class, intent).setup().get();
        TextView title = (TextView) rank.findViewById(R.id.title_center);
        TextView change = (TextView) rank.findViewById(R.id.tv_h_zdf);
        assertEquals("跌幅榜", title.getText().toString());
        // The fall ranking opens with its header showing an up arrow.
        assertEquals("涨跌幅↑", change.getText().toString());

        change.performClick();
        assertEquals("涨幅榜", title.getText().toString());
        // One tap on the header turns it into the rise ranking and flips the arrow.
        assertEquals("涨跌幅↓", change.getText().toString());
    }

    @Test
    public void turningThePhoneKeepsOneOverview() {
        ActivityController<HomeQuotationActivity> controller = Robolectric.buildActivity(HomeQuotationActivity.class).setup();
        // Destroys and rebuilds the activity as a configuration change does, passing its saved
        // state to the new instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int overviews = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NewCSIMarketFragment) {
                overviews++;
            }
        }
        // A count of two would mean the fragment restored from saved state was added a second time
        // when the new activity was created.
        assertEquals(1, overviews);
    }
}
