/*
 * Part of the backend stand-in: the key exchange, the version check and the APK download.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.util.Base64;

import javax.crypto.Cipher;

public class CenterApi {
    /** The newest version the backend offers; an older app gets an update. */
    public String latestVersion = "1.0.0";
    public String description = "修复了一些问题";
    public boolean force;
    /** The APK served at /download/app.apk. */
    public byte[] apk = "APK".getBytes(StandardCharsets.UTF_8);

    CenterApi(Backend b) {
        b.route("/center/secret/publicKey", c -> Backend.Reply.plain(
                b.offerPublicKey ? Base64.getEncoder().encodeToString(b.rsa.getPublic().getEncoded()) : ""));
        b.route("/center/secret/getKeys", c -> {
            // appKeys: the client's public key, RSA-encrypted with ours; answer: the AES key for that client key
            String clientKey = new String(rsa(Cipher.DECRYPT_MODE, b.rsa.getPrivate(), Base64.getDecoder().decode(c.str("appKeys")), 0), StandardCharsets.UTF_8);
            PublicKey client = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(clientKey)));
            return Backend.Reply.plain(Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, client, b.aesKey.getBytes(StandardCharsets.UTF_8), -11)));
        });
        b.route("/sameb-register/signIn/getAesKey", c -> Backend.Reply.plain(b.aesKey));
        b.route("/center/samebVersion/checkAndroid", c -> {
            boolean newer = compare(latestVersion, c.str("versionCode")) > 0;
            return Backend.Reply.plain(Backend.map("versionCode", latestVersion, "description", description,
                    "downloadUrl", "https://api.app-server.example/download/app.apk",
                    "haveUpdate", newer ? 1 : 0, "needUpdate", newer && force ? 1 : 0));
        });
        b.route("/download/app.apk", c -> Backend.Reply.file(apk, "application/vnd.android.package-archive"));
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** RSA/ECB/PKCS1Padding in blocks, as the app's RSAUtils. */
    static byte[] rsa(int mode, Key key, byte[] in, int blockLess) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        int block = ((RSAKey) key).getModulus().bitLength() / 8 + blockLess;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        return out.toByteArray();
    }
}
