/*
 * Checks the local password rules on the register and reset screens. IdledScreens.open builds each
 * screen and lastToast reads the message its button gives. A "code" extra on the reset intent
 * moves the screen to a 6 to 16 length rule and an input filter.
 */
package com.tech.galvetec.ui.activity;

import static com.tech.galvetec.IdledScreens.lastToast;
import static com.tech.galvetec.IdledScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.tech.galvetec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {

    @Test
    public void registerRefusesAConfirmationThatDiffers() {
        RegisterSecondActivity activity = open(RegisterSecondActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterSecondActivity.class));
        ((EditText) activity.findViewById(R.id.edt_register_second_pwd)).setText("abc123");
        ((EditText) activity.findViewById(R.id.edt_register_second_sure_pwd)).setText("abc124");

        // The two entries differ only in their last character, which is enough to trigger the
        // mismatch toast.
        activity.findViewById(R.id.btn_register_second_sure).performClick();

        assertEquals("两次密码输入不一致，请重新输入", lastToast());
        // On a mismatch the screen stays open so the user can type again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetLoginPasswordMustHaveSixToTwentyCharacters() {
        ResetPwdActivity activity = open(ResetPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class));
        ((EditText) activity.findViewById(R.id.edit_reset_pwd)).setText("abc12");

        // abc12 has five characters, one below the minimum of six.
        activity.findViewById(R.id.btn_reset_pwd_sure).performClick();

        assertEquals("密码长度为6-20位", lastToast());
    }

    @Test
    public void resetWithdrawPasswordKeepsLettersAndDigitsAndAllowsSixteen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class);
        // Only this extra differs from the previous test, and it is what changes the length
        // message and filtering checked below.
        intent.putExtra("code", "8421");
        ResetPwdActivity activity = open(ResetPwdActivity.class, intent);
        EditText pwd = (EditText) activity.findViewById(R.id.edit_reset_pwd);
        pwd.setText("ab#cd 1234567890x");

        // The 17 characters typed lose the # and the space, leaving the 15 letters and digits seen
        // here.
        assertEquals("abcd1234567890x", pwd.getText().toString());
        // abcd1234567890xyz is 17 letters and digits, so it passes the filter whole and is refused
        // as over 16.
        pwd.setText("abcd1234567890xyz");
        activity.findViewById(R.id.btn_reset_pwd_sure).performClick();

        assertEquals("密码长度为6-16位", lastToast());
    }
}
