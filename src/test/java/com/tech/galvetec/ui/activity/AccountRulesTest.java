/*
 * Opens account screens through IdledScreens.open, fills their fields, clicks the submit view and
 * compares the last toast with the message each form check should give. The tests cover binding a
 * phone after a wx log-in that carries no openid, resetting a password with no SMS code, an
 * introduction that is too short, and the live length counter for the introduction.
 */
package com.tech.galvetec.ui.activity;

import static com.tech.galvetec.IdledScreens.lastToast;
import static com.tech.galvetec.IdledScreens.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.galvetec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void bindingAPhoneAfterAThirdPartyLogInNeedsTheOpenId() {
        // The intent carries flag wx and a unionid but no openid extra, so pressing sure shows the
        // error_param text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneRigisterActivity.class);
        intent.putExtra("flag", "wx");
        intent.putExtra("unionid", "u1");
        BindPhoneRigisterActivity activity = open(BindPhoneRigisterActivity.class, intent);
        ((EditText) activity.findViewById(R.id.et_bind_phone_num)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_bind_phone_code)).setText("1234");

        activity.findViewById(R.id.tv_bind_phone_sure).performClick();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_param), lastToast());
    }

    @Test
    public void aForgottenPasswordIsOnlyResetWithTheSmsCode() {
        // Phone and new password are filled in, but the code field stays empty.
        ForgetPwdActivity activity = open(ForgetPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class));
        ((EditText) activity.findViewById(R.id.edt_forget_pwd_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.edt_forget_setting_pwd)).setText("abc123");

        activity.findViewById(R.id.btn_forget_pwd_sure).performClick();

        assertEquals("*请输入验证码", lastToast());
    }

    @Test
    public void aProfileIntroductionNeedsFiveCharacters() {
        MyInfoActivity activity = open(MyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        ((EditText) activity.findViewById(R.id.et_intromsg)).setText(" abcd ");

        // " abcd " has only four characters once the spaces are trimmed, one fewer than the five
        // required.
        activity.findViewById(R.id.tv_right).performClick();

        assertEquals("请最少输入5个字", lastToast());
    }

    @Test
    public void theIntroductionCounterKeepsItsLimitWhileTyping() {
        MyInfoActivity activity = open(MyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class));
        ((EditText) activity.findViewById(R.id.et_intromsg)).setText("abc");

        // The counter shows the typed length over the 35-character limit: 3/35 for abc.
        assertEquals("3/35", ((TextView) activity.findViewById(R.id.tv_infotextsize)).getText().toString());
    }
}
