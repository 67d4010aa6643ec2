/*
 * Robolectric tests that the login screen refuses bad input locally. Each test builds
 * LoginActivity through open(), fills fields by id, clicks a button and compares the latest toast
 * text.
 */
package com.tech.galvetec.ui.activity;

import static com.tech.galvetec.IdledScreens.lastToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tech.galvetec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginChecksTest {

    /**
     * Builds LoginActivity with an explicit intent and runs it through setup(), which takes it
     * from create to resume.
     */
    private static LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // Runs every task queued on the main looper during setup, so the screen has settled before
        // a test types into it or clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void accountLoginWithoutPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_login_username)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.ed_login_password)).setText("   ");

        // The password is three spaces, so the expected toast shows that a whitespace-only
        // password counts as empty and is refused before any request goes out.
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals("请输入密码", lastToast());
    }

    @Test
    public void codeIsOnlyRequestedForElevenDigitPhoneNumbers() {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_regist_mobnum)).setText("1380000000");

        // The number typed is ten digits, one short of eleven, so asking for a code gives the
        // wrong-number toast.
        activity.findViewById(R.id.tv_regist_getidecode).performClick();

        assertEquals("请输入正确的手机号", lastToast());
    }
}
