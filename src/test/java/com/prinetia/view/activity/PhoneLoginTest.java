/*
 * Robolectric tests for logging in with a phone number and an SMS code, run against the fake
 * backend. They use next and type from LoginTest to step through the screens, and codesTo and
 * lastCode to read backend.smsLog. A new number must tick the agreement, receive and resend a
 * code, reject a wrong code, and then reach BirthdayTownActivity with the session stored. A known
 * number must first confirm the login-elsewhere dialog before any code is sent, and then reach
 * MainActivity.
 */
package com.prinetia.view.activity;

import static com.prinetia.view.activity.LoginTest.next;
import static com.prinetia.view.activity.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** Log in with phone and SMS code. */
public class PhoneLoginTest extends BackendTest {

    @Test
    public void newNumberGetsCodeResendAndGoesToSetup() {
        SPUtils.getInstance().put("xieyi", "1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        settle();
        // With the agreement box unticked the button only shows a toast; it works after img_btn is
        // tapped.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请先勾选相关用户协议！", ShadowToast.getTextOfLatestToast());
        // Lets work posted by the refused tap run before the next taps.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.img_btn).performClick();
        login.findViewById(R.id.btn_login).performClick();
        PhoneLoginActivity phone = next(login);
        type(phone, R.id.et_phone, "13900000009");
        phone.findViewById(R.id.tv_password_login).performClick();
        PhoneCodeActivity code = next(phone);
        settle();
        assertEquals("验证码已下发", ShadowToast.getTextOfLatestToast());
        assertEquals(1, codesTo("13900000009"));

        TextView getCode = code.findViewById(R.id.tv_get_code);
        // The resend control is disabled while its countdown runs; advancing the main looper 90
        // seconds lets it finish, after which it reads 重新获取 and another code is sent.
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("重新获取", getCode.getText().toString());
        getCode.performClick();
        settle();
        assertEquals(2, codesTo("13900000009"));

        // The test expects this code to be rejected: no screen is started and no token is stored.
        type(code, R.id.et_code, "000000");
        code.findViewById(R.id.tv_password_login).performClick();
        settle();
        assertNull(shadowOf(code).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("token"));

        // lastCode returns the most recent code, which is the resent one.
        type(code, R.id.et_code, lastCode("13900000009"));
        code.findViewById(R.id.tv_password_login).performClick();
        settle();
        assertEquals(BirthdayTownActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        Backend.User user = backend.userByPhone("13900000009");
        assertFalse(user.setupDone);
        assertEquals(user.token, SPUtils.getInstance().getString("token"));
        assertEquals(user.alias, SPUtils.getInstance().getString("alias"));
        // A new user is expected to leave jump "1", where the known-number test expects "2".
        assertEquals("1", SPUtils.getInstance().getString("jump"));
    }

    @Test
    public void knownNumberConfirmsFirstThenOpensMain() {
        SPUtils.getInstance().put("Aeskey", backend.aesKey);
        PhoneLoginActivity phone = Robolectric.setupActivity(PhoneLoginActivity.class);
        type(phone, R.id.et_phone, "13800000002");
        phone.findViewById(R.id.tv_password_login).performClick();
        PhoneCodeActivity code = next(phone);
        settle();
        // No code may be sent while the confirm dialog is open; one is sent only after OK.
        assertEquals(0, codesTo("13800000002"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("该账号已在其他设备登录，是否继续登录？", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("验证码已下发", ShadowToast.getTextOfLatestToast());

        type(code, R.id.et_code, lastCode("13800000002"));
        code.findViewById(R.id.tv_password_login).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertEquals(backend.users.get(1).token, SPUtils.getInstance().getString("token"));
        assertEquals("2", SPUtils.getInstance().getString("jump"));
    }

    /**
     * Counts log entries that begin with the phone plus a space; the space keeps "1380000000" from
     * matching "13800000002 ...".
     */
    public static int codesTo(String phone) {
        return (int) backend.smsLog.stream().filter(s -> s.startsWith(phone + " ")).count();
    }

    /**
     * Keeps the last matching entry in the log and returns the text after the phone and space, so
     * "13900000009 123456" gives "123456"; it returns null when no entry matches.
     */
    public static String lastCode(String phone) {
        String code = null;
        for (String sms : backend.smsLog) {
            if (sms.startsWith(phone + " ")) code = sms.substring(phone.length() + 1);
        }
        return code;
    }
}
