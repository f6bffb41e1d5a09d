package com.prinetia;

import java.security.Provider;
import java.security.Security;

/**
 * Gives the JVM Android's RSA cipher for the tests that let the Alipay SDK run. The JDK's
 * "RSA/ECB/PKCS1Padding" reports a block size of 0 where Android's reports the key's size less the
 * padding; the SDK encrypts in steps of that block size and never ends on the JDK. This provider,
 * put first, hands that one cipher to BouncyCastle (on the test classpath through Robolectric).
 */
public class AndroidRsa extends Provider {
    private AndroidRsa() {
        super("AndroidRsa", "1.0", "RSA/ECB/PKCS1Padding as Android reports it");
        put("Cipher.RSA/ECB/PKCS1Padding", "org.bouncycastle.jcajce.provider.asymmetric.rsa.CipherSpi$PKCS1v1_5Padding");
    }

    public static void install() {
        Security.insertProviderAt(new AndroidRsa(), 1);
    }

    public static void remove() {
        Security.removeProvider("AndroidRsa");
    }
}
