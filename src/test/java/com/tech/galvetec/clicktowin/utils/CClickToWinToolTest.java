/*
 * Drives CClickToWinTool's view helpers on Robolectric views, moving time forward by idling the
 * main looper with idleFor. The button locker disables a button until unlock or until its timeout
 * ends. The price-point watcher limits an amount field to two decimals and enables the next button
 * only for a non-empty amount with the card flag set. The countdown disables the code button while
 * it runs and restores its label when stopped.
 */
package com.tech.galvetec.clicktowin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Click to win: a commit button stays locked until the reply or the timeout, and recharge amounts
 * take at most two decimals and enable "next" only with a bound card.
 */
@RunWith(RobolectricTestRunner.class)
public class CClickToWinToolTest {

    @Test
    public void lockedButtonOpensOnReplyOrTimeout() {
        Button commit = new Button(RuntimeEnvironment.getApplication());
        // A 30 s timeout with 1 s ticks: after 29 s the button is still locked, and after 31 s it
        // has reopened by itself.
        CClickToWinTool.ButtonLocker locker = new CClickToWinTool.ButtonLocker(30 * 1000L, 1000L, commit);
        locker.lock();
        assertFalse(commit.isEnabled());
        locker.unlock();
        assertTrue(commit.isEnabled());

        locker.lock();
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.SECONDS);
        assertFalse(commit.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(commit.isEnabled());
    }

    @Test
    public void rechargeAmountKeepsTwoDecimalsAndNeedsACard() {
        EditText money = new EditText(RuntimeEnvironment.getApplication());
        Button next = new Button(RuntimeEnvironment.getApplication());
        // With flag "0", even a valid amount leaves next disabled; calling again with "1" enables
        // it at once for the text 12 already in the field.
        CClickToWinTool.setPricePoint(money, next, "0");
        money.setText("12");
        assertFalse(next.isEnabled());

        CClickToWinTool.setPricePoint(money, next, "1");
        assertTrue(next.isEnabled());
        money.setText("12.345");
        // The third decimal is cut off rather than rounded: 12.345 becomes 12.34.
        assertEquals("12.34", money.getText().toString());
        money.setText("");
        assertFalse(next.isEnabled());
    }

    @Test
    public void codeCountdownBlocksTheButtonUntilStopped() {
        Button code = new Button(RuntimeEnvironment.getApplication());
        code.setText("获取验证码");
        // A 60 s countdown with 1 s ticks; after 3 s the label shows the remaining seconds ending
        // in 秒, and StopTime brings back the original label and enables the button.
        CClickToWinTool.TimeCount count = new CClickToWinTool.TimeCount(60000L, 1000L, code);
        count.StartTime();
        assertFalse(code.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(code.getText().toString().endsWith("秒"));
        count.StopTime();
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
    }
}
