package com.tech.galvetec.ui.widiget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Joining a contest (job 11): a notice has one button; the mobile-check dialog hands over the
 * number and the check code; the question dialog hands over the answer and has no check code.
 */
@RunWith(RobolectricTestRunner.class)
public class CofDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void noticeHasOnlyTheConfirmButton() {
        CofDialog dialog = new CofDialog(activity, "已报名", 0);
        assertEquals(View.GONE, dialog.negative.getVisibility());
        assertEquals(View.VISIBLE, dialog.positive.getVisibility());
    }

    @Test
    public void mobileDialogGivesNumberAndCheckCode() {
        CofDialog dialog = new CofDialog(activity, "", "", 1);
        dialog.answerTxt.setText("13800000000");
        dialog.checkTxt.setText(" 1234 ");
        assertEquals("13800000000", dialog.getAnswer());
        assertEquals("1234", dialog.getCheckValue());
    }

    @Test
    public void questionDialogHasNoCheckCode() {
        CofDialog dialog = new CofDialog(activity, "问题？", "");
        dialog.answerTxt.setText("答案");
        assertEquals("问题？", dialog.dialog_message.getText().toString());
        assertEquals("答案", dialog.getAnswer());
        assertEquals(View.GONE, dialog.checkTxt.getVisibility());
    }
}
