package com.prinetia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.prinetia.net.OkGoConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the tests that reach the backend: starts the stand-in for the class and stops it after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Each test starts on a fresh device. utilcode keeps its SharedPreferences across tests, and ButterKnife's
     * click debouncer is one static switch, turned back on by a message on the main looper: a test that ends
     * right after a click leaves it off for the next test, whose looper is new.
     */
    @Before
    public void freshDevice() throws Exception {
        SPUtils.getInstance().clear();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs the user in as a login does: its token and the AES key stored, OkGo sending the token. */
    protected Backend.User login(Backend.User user) {
        SPUtils.getInstance().put("Aeskey", backend.aesKey);
        SPUtils.getInstance().put("token", user.token);
        OkGoConfig.initOkGo();
        return user;
    }

    /** Runs the main looper until no request is under way and nothing is left to run. */
    protected static void settle() {
        long deadline = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) return;
            }
            sleep();
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("the backend did not answer in time");
    }

    /** Runs the main looper until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
