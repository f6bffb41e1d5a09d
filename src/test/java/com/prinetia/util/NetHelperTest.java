/*
 * Exercises NetHelper's AES key exchange and version check against the backend started once for
 * the class by BackendTest. Every call answers asynchronously through OkGo, so each test drives
 * the main looper with await or settle before it asserts. Fields a test changes on the shared
 * backend are set back at its end, because the next test reuses the same backend.
 */
package com.prinetia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NetHelperTest extends BackendTest {

    @Test
    public void keyExchangeByRsaGivesTheBackendsAesKey() {
        // The backend offers its public key, so the client takes the RSA path to get the AES key.
        backend.offerPublicKey = true;
        NetHelper.getAeskey();
        await(() -> backend.aesKey.equals(SPUtils.getInstance().getString("Aeskey")));
        // A round trip through the stored key proves the client holds the same key, not only an
        // equal-looking string.
        assertEquals("{\"a\":1}", AESUtils.decrypt(backend.encrypt("{\"a\":1}")));
    }

    @Test
    public void keyExchangeWithoutPublicKeyAsksForTheKeyInClear() {
        backend.offerPublicKey = false;
        NetHelper.getAeskey();
        await(() -> backend.aesKey.equals(SPUtils.getInstance().getString("Aeskey")));
        // Restores the default for the tests that follow.
        backend.offerPublicKey = true;
    }

    @Test
    public void decryptGivesNullForBadInput() {
        SPUtils.getInstance().put("Aeskey", backend.aesKey);
        // Neither bad Base64 nor null throws; both give null, as does an RSA key and text of four
        // base64 characters.
        assertNull(AESUtils.decrypt("not base64 !"));
        assertNull(AESUtils.decrypt(null));
        assertNull(RSAUtils.decryptByPrivateKeys("AAAA", "AAAA"));
    }

    @Test
    public void newerVersionShowsForcedUpdateDialog() {
        backend.center.latestVersion = "2.0.0";
        backend.center.force = true;
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With "" as the second argument a newer version brings up the update dialog instead of a
        // toast.
        NetHelper.getVersion(activity, "");
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("2.0.0", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals(backend.center.description, ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        // A forced update leaves no visible cancel button, so the dialog cannot be dismissed that
        // way.
        assertTrue(dialog.findViewById(R.id.btn_update_cancel).getVisibility() != View.VISIBLE);
        backend.center.latestVersion = "1.0.0";
        backend.center.force = false;
    }

    @Test
    public void manualCheckWithoutNewerVersionSaysSo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Called with "1", a check finding no newer version answers with a toast; this relies on
        // the backend's latest version being no newer than the app's.
        NetHelper.getVersion(activity, "1");
        settle();
        assertEquals("亲,暂时没有新版本哦！", ShadowToast.getTextOfLatestToast());
    }
}
