package com.tech.galvetec.answer.activity;

import static com.tech.galvetec.ui.activity.SocialJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.tech.galvetec.Driver;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.dialog.SuccessDialog;
import com.tech.galvetec.ui.activity.SocialJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Q&A (job 15) against the stand-in: the city picked is the one a question is asked in; an empty question is not
 * sent; an asked question is listed under its type, answered, its answer listed, and the search finds it; an
 * adviser's answer offers an appointment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseQuestionsActivityTest {

    @After
    public void signOut() {
        new SocialJobsTest().signOut();
    }

    @Test
    public void anAskedQuestionIsListedAnsweredAndFound() {
        SocialJobsTest.signIn("1002");
        Driver d = Driver.open(AnswerQuestionsActivity.class, null);
        d.steps("tv_positioning_city,上海");
        assertEquals(AnswerQuestionsActivity.class, d.current().getClass());

        d.steps("btn_ask,et_release_question=   ,bt_release");
        assertEquals("请输入问题内容", SocialJobsTest.toastAfter(d, "请输入问题内容"));
        d.step("et_release_question=新手怎么选股？");
        assertEquals("7/140", ((TextView) d.byId("tv_text_num")).getText().toString());
        d.step("bt_release");
        assertTrue(Driver.dialog() instanceof SuccessDialog);
        assertEquals(d.current().getString(R.string.release_question_success),
                ((TextView) Driver.dialog().findViewById(R.id.tv_top_content)).getText().toString());
        d.step("btn_sure");
        assertEquals(AnswerQuestionsActivity.class, d.current().getClass());

        Driver list = Driver.open(AnswerQuestionsActivity.class, null);
        boolean listed = shows(list, "新手怎么选股？");
        assertTrue(listed);
        list.steps("新手怎么选股？,ll_answer,et_release_answer=先看行业再看估值,bt_release");
        assertEquals("回答成功", SocialJobsTest.toastAfter(list, "回答成功"));
        assertTrue(shows(list, "先看行业再看估值"));

        Driver search = Driver.open(AnswerQuestionSearchActivity.class, null);
        search.step("et_search_answer_question=选股");
        assertTrue(shows(search, "新手怎么选股？"));
        assertFalse(search.texts().contains("指数基金怎么定投？"));
        // it was opened to be answered: its 浏览 counts that
        assertFalse(search.texts().contains("0次浏览"));

        // a cooperating adviser's answer offers an appointment with him, made in the city picked
        Driver adviser = Driver.open(AnswerQuestionsActivity.class, null);
        adviser.steps("银行股分红高，适合长期持有吗？,btn_appointment,et_name=张三,et_phone=13900000009,btn_submit");
        assertTrue(adviser.await(() -> Driver.dialog() instanceof SuccessDialog).current() instanceof SubmitAppointmentActivity);
        assertEquals(adviser.current().getString(R.string.appointment_success),
                ((TextView) Driver.dialog().findViewById(R.id.tv_top_content)).getText().toString());
        // its 关闭 only dismisses it: the form stays (确定 closes the screen)
        adviser.step("iv_close");
        assertNull(Driver.dialog());
        assertTrue(adviser.current() instanceof SubmitAppointmentActivity);
    }

    @Test
    public void fromTheStartTheCityOfTheCallersAddressIsTheOneAQuestionIsAskedIn() {
        SocialJobsTest.signIn("1002");
        // the start asks the config's FINDIP_URL for the address information, 问答 asks ipPosition with it
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,rb_main_tab_home,问答");
        assertTrue(d.texts(), shows(d, "深圳"));
        d.steps("btn_ask,et_release_question=深圳的券商开户要多久？,bt_release");
        assertTrue(d.await(() -> Driver.dialog() instanceof SuccessDialog).current() instanceof MyReleaseQuestionsActivity);
        d.step("iv_close");
        assertNull(Driver.dialog());
        assertTrue(d.current() instanceof MyReleaseQuestionsActivity);
    }

    @Test
    public void aQuestionWithoutTheUsersCityIsRefused() {
        Driver d = Driver.open(MyReleaseQuestionsActivity.class, new Intent());
        d.steps("et_release_question=新手怎么选股？,bt_release");
        String refused = d.current().getString(R.string.error_param);
        assertEquals(refused, SocialJobsTest.toastAfter(d, refused));
    }
}
