/*
 * Checks which screen the splash opens from the stored token and "jump" setup flag. route() starts
 * a fresh LaunchActivity, advances the main looper by 600 ms so the delayed routing runs, and
 * returns the started activity's class name. The test changes preferences between calls, and each
 * change decides the next route.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;

import com.prinetia.BackendTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchRoutingTest extends BackendTest {

    /** The screen the splash opens once its 600 ms are up. */
    private static String route() {
        LaunchActivity splash = Robolectric.setupActivity(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashRoutesByTokenAndSetup() {
        // With no token stored the splash sends the user to login.
        assertEquals(LoginActivity.class.getName(), route());

        SPUtils.getInstance().put("token", "t");
        // A token with no "jump" value still needs setup, starting at the birthday screen.
        assertEquals(BirthdayTownActivity.class.getName(), route());
        // as PhoneCodeActivity and ChooseSexActivity store it, and as MainFragment does
        SPUtils.getInstance().put("jump", "1");
        assertEquals(BirthdayTownActivity.class.getName(), route());
        SPUtils.getInstance().put("jump", "2");
        assertEquals(MainActivity.class.getName(), route());
        // The key is overwritten with a boolean instead of a string. The splash accepts either
        // type and still opens the main screen.
        SPUtils.getInstance().put("jump", true);
        assertEquals(MainActivity.class.getName(), route());
    }
}
