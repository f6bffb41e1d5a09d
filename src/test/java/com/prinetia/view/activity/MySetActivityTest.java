/*
 * Robolectric tests for the settings screen, run against the fake backend. Logout and account
 * cancellation confirm through dialogs, and both are expected to clear the stored token and start
 * LoginActivity. Cancellation passes through CancellationActivity, which needs the agreement box
 * ticked and a final confirmation before the backend drops the user. dialogWith() finds a dialog
 * by one of its views when the latest dialog may be a different one.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Settings: log out, cancel the account, and the manual update check. */
public class MySetActivityTest extends BackendTest {

    /**
     * Scans every dialog shown so far and returns the first one that is still showing and contains
     * the view; it throws AssertionError when none matches.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog with that view");
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        login(backend.users.get(0));
        MySetActivity settings = Robolectric.setupActivity(MySetActivity.class);
        settings.findViewById(R.id.rl_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", text(confirm, R.id.tv_msg));
        // The assertions that follow run without settle(), so confirming must log out and start
        // login at once.
        confirm.findViewById(R.id.btn_ok).performClick();
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountIsCancelledAfterTheAgreementAndASecondConfirmation() {
        Backend.User me = login(backend.addUser("13900000088", "要走的人", "1990-01-01", "1101", "北京市"));
        // The number is stored under "Phone" before opening, and CancellationActivity is expected
        // to show it as the account.
        SPUtils.getInstance().put("Phone", me.phone);
        MySetActivity settings = Robolectric.setupActivity(MySetActivity.class);
        settings.findViewById(R.id.rl_zhuxiao).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        CancellationActivity cancel = Robolectric.buildActivity(CancellationActivity.class, started).setup().get();
        assertEquals(me.phone, ((TextView) cancel.findViewById(R.id.tv_account)).getText().toString());

        // The first tap, made before img_btn is ticked, must be refused with a toast; after
        // ticking, the same button opens the 最后确认 dialog.
        cancel.findViewById(R.id.btn_login).performClick();
        assertEquals("请先勾选相关用户协议！", ShadowToast.getTextOfLatestToast());
        settle();
        cancel.findViewById(R.id.img_btn).performClick();
        cancel.findViewById(R.id.btn_login).performClick();
        Dialog last = ShadowDialog.getLatestDialog();
        assertEquals("最后确认", text(last, R.id.tv_title));
        last.findViewById(R.id.btn_ok).performClick();
        settle();
        // Once the final OK has settled, the backend must no longer find a user with that phone.
        assertNull(backend.userByPhone(me.phone));

        // The dialog holding btn_diss need not be the latest one shown, so it is looked up through
        // dialogWith.
        dialogWith(R.id.btn_diss).findViewById(R.id.btn_diss).performClick();
        assertTrue(cancel.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkForUpdatesSaysWhenThereIsNoNewerVersion() {
        login(backend.users.get(0));
        // The latest version is set to 1.0.0, the same version the about screen shows, so the
        // check must find nothing newer.
        backend.center.latestVersion = "1.0.0";
        MySetActivity settings = Robolectric.setupActivity(MySetActivity.class);
        settings.findViewById(R.id.rl_version).performClick();
        settle();
        assertEquals("亲,暂时没有新版本哦！", ShadowToast.getTextOfLatestToast());
    }
}
