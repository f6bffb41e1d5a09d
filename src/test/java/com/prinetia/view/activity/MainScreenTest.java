/*
 * Robolectric tests for MainActivity that run against the fake backend from BackendTest. Each test
 * logs a user in, builds the screen through open(), and then inspects the fragments the activity
 * keeps under the tags "0" to "3". Tabs are switched either by clicking children of the tab bar or
 * by calling show(int), and each switch is followed by settle() before visibility is checked. The
 * 我的 tab test also reads what the screen saved in SPUtils and checks which activity each row
 * starts.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.view.fragment.BirthdayRemindFragment;
import com.prinetia.view.fragment.MainFragment;
import com.prinetia.view.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;

/** MainActivity: its four tabs, push registration, and the 我的 tab. */
public class MainScreenTest extends BackendTest {

    /**
     * setup() drives the activity through create, start and resume, then settle() lets requests
     * made on start answer before any assertion reads the views.
     */
    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * A fragment is found by its tab index written as a string, so tab 3 is tag "3"; it is null
     * for a tab that has not been shown yet.
     */
    private static Fragment tab(MainActivity activity, int index) {
        return activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchByTheBarAndByShow() {
        login(backend.users.get(0));
        MainActivity activity = open();
        assertTrue(tab(activity, 0) instanceof MainFragment);
        assertTrue(tab(activity, 0).isVisible());

        ViewGroup bar = activity.findViewById(R.id.mJPTabBar);
        // The second child of the bar is expected to map to tab index 1, and showing it must hide
        // tab 0 rather than remove it.
        bar.getChildAt(1).performClick();
        settle();
        assertTrue(tab(activity, 1) instanceof BirthdayRemindFragment);
        assertTrue(tab(activity, 1).isVisible());
        assertTrue(tab(activity, 0).isHidden());

        // show(3) makes the same switch in code, bypassing the bar, and must hide whichever tab
        // was visible before.
        activity.show(3);
        settle();
        assertTrue(tab(activity, 3) instanceof MyFragment);
        assertTrue(tab(activity, 3).isVisible());
        assertTrue(tab(activity, 1).isHidden());
        activity.show(0);
        settle();
        assertTrue(tab(activity, 0).isVisible());
        assertTrue(tab(activity, 3).isHidden());
    }

    @Test
    public void pushIsInitialisedWithTheAliasFromLogin() {
        Backend.User me = login(backend.users.get(0));
        SPUtils.getInstance().put("alias", me.alias);
        // Clearing the recorded aliases means every entry in the list comes from this open(); the
        // login alias is expected as the second entry, at index 1.
        JPushInterface.aliases.clear();
        open();
        assertTrue(JPushInterface.initialized);
        assertEquals(me.alias, JPushInterface.aliases.get(1));
    }

    @Test
    public void myTabShowsTheUserKeepsThePhonesAndOpensTheMeScreens() {
        Backend.User me = login(backend.users.get(0));
        MainActivity activity = open();
        activity.show(3);
        settle();
        View mine = tab(activity, 3).getView();
        assertEquals(me.nickName, text(mine, R.id.tv_name));
        // Opening the tab is expected to save the user's phone under "Phone" and the backend's
        // customer phone under "CustomerPhone".
        assertEquals(me.phone, SPUtils.getInstance().getString("Phone"));
        assertEquals(backend.person.customerPhone, SPUtils.getInstance().getString("CustomerPhone"));

        // rows and screens are parallel arrays, so row i must start screens[i];
        // getNextStartedActivity takes the intent off the queue, so each loop pass sees only its
        // own click.
        int[] rows = {R.id.ll_person, R.id.rl_wallet, R.id.rl_theme, R.id.rl_feedback, R.id.rl_set, R.id.rl_about};
        Class<?>[] screens = {PersonActivity.class, MyWalletActivity.class, ThemeActivity.class, FeedbackActivity.class,
                MySetActivity.class, MyAboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            settle();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
