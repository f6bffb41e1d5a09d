/*
 * Tests the login entry. The consent dialog on the login screen shows until it is accepted;
 * accepting stores "xieyi" and enables the JPush collection flag. Account and password login
 * checks its fields, requires the agreement to be ticked, and on success stores the token and
 * alias and opens the main screen. The helpers consent(), type() and next() are shared: next()
 * turns the intent the last screen started into a running activity, and the other setup tests use
 * it.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.dialog.YinSiDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.api.utils.JCollectionAuth;

/** Consent on first run and account and password login. */
public class LoginTest extends BackendTest {

    @Test
    public void consentShowsUntilAccepted() {
        // Resets the collection flag so the test can see consent switch it on.
        JCollectionAuth.auth = false;
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        settle();
        Dialog consent = consent();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_no).performClick();
        // Declining closes the login screen and leaves collection off.
        assertTrue(login.isFinishing());
        assertFalse(JCollectionAuth.auth);

        Robolectric.setupActivity(LoginActivity.class);
        settle();
        consent = consent();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_ok).performClick();
        assertFalse(consent.isShowing());
        // Accepting stores "1" under "xieyi" and turns collection on.
        assertEquals("1", SPUtils.getInstance().getString("xieyi"));
        assertTrue(JCollectionAuth.auth);

        Robolectric.setupActivity(LoginActivity.class);
        settle();
        // The same dialog object is still the latest consent shown, so the third launch showed no
        // new one.
        assertSame(consent, consent());
    }

    @Test
    public void passwordLoginOpensMain() {
        // Accepting consent in advance keeps the dialog from appearing over the login flow.
        SPUtils.getInstance().put("xieyi", "1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        settle();
        login.findViewById(R.id.ll_text).performClick();
        AccountLoginActivity account = next(login);
        type(account, R.id.et_phone, "13800000001");
        type(account, R.id.et_password, "123456");
        // img_btn ticks the user-agreement box, which the login requires (see the next test).
        account.findViewById(R.id.img_btn).performClick();
        account.findViewById(R.id.tv_password_login).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertEquals(backend.users.get(0).token, SPUtils.getInstance().getString("token"));
        assertEquals(backend.users.get(0).alias, SPUtils.getInstance().getString("alias"));
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsUntickedAgreementAndWrongPassword() {
        // Sets "Aeskey" by hand, because this screen is opened directly without going through the
        // login screen.
        SPUtils.getInstance().put("Aeskey", backend.aesKey);
        AccountLoginActivity account = Robolectric.setupActivity(AccountLoginActivity.class);
        EditText phone = account.findViewById(R.id.et_phone);
        EditText password = account.findViewById(R.id.et_password);

        // The checks run in order: empty account, then empty password, then the unticked
        // agreement. Each one is only reached once the field before it is filled.
        clickLogin(account);
        assertEquals("请输入账号", phone.getError().toString());
        type(account, R.id.et_phone, "13800000001");
        clickLogin(account);
        assertEquals("请输入密码", password.getError().toString());
        type(account, R.id.et_password, "654321");
        clickLogin(account);
        assertEquals("请先勾选相关用户协议！", ShadowToast.getTextOfLatestToast());

        // With the agreement ticked, the wrong password ("654321" against the "123456" that logs
        // in above) starts no screen and stores no token.
        account.findViewById(R.id.img_btn).performClick();
        clickLogin(account);
        assertNull(shadowOf(account).getNextStartedActivity());
        assertFalse(account.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    /** The last consent dialog shown (the update check shows its own progress dialog). */
    private static Dialog consent() {
        // Walks every dialog shown and keeps the last YinSiDialog; returns null if none was shown.
        Dialog consent = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof YinSiDialog) consent = dialog;
        }
        return consent;
    }

    private static void clickLogin(Activity activity) {
        activity.findViewById(R.id.tv_password_login).performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen the activity started, set up with the intent it was given. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from) {
        // Runs queued main-looper work first, since the start can be posted rather than immediate.
        // If nothing was started, the intent is null and the call fails.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name in the intent that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }
}
