/*
 * Checks two profile edit screens against the test backend. The theme picker must save the chosen
 * theme on the backend user and in SPUtils, then finish. The nickname screen must refuse an empty
 * name with a toast and save a filled one. Each test logs in the first backend user, clicks views
 * directly and calls settle() so queued requests and callbacks run before the assertions.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class ThemeAndNameTest extends BackendTest {

    @Test
    public void pickedThemeIsSavedOnBackendAndLocally() {
        Backend.User me = login(backend.users.get(0));
        ThemeActivity activity = Robolectric.setupActivity(ThemeActivity.class);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 is the second theme; the assertions below expect it to be skin_newyear.
        list.getChildAt(1).performClick();
        settle();
        list.layout(0, 0, 1080, 1920);
        // Both screens confirm through a view with the id tv_add_birthday.
        activity.findViewById(R.id.tv_add_birthday).performClick();
        settle();
        assertEquals("skin_newyear", me.theme);
        assertEquals("skin_newyear", SPUtils.getInstance().getString("theme"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newNicknameIsStoredAndEmptyOneRefused() {
        Backend.User me = login(backend.users.get(0));
        NewUerNameActivity activity = Robolectric.setupActivity(NewUerNameActivity.class);
        activity.findViewById(R.id.tv_add_birthday).performClick();
        // The toast is read straight after the click, before settle(), so it comes from the
        // click's own path and not from a request.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) activity.findViewById(R.id.et_name)).setText("新名字");
        activity.findViewById(R.id.tv_add_birthday).performClick();
        settle();
        assertEquals("新名字", me.nickName);
        assertTrue(activity.isFinishing());
    }
}
