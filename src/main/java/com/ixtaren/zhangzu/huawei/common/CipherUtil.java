package com.ixtaren.zhangzu.huawei.common;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signature of the purchase data that IAP returns.
 */
public class CipherUtil {
    private static final String TAG = "CipherUtil";
    private static final String IAP_PUBLIC_KEY = "YOUR_IAP_PUBLIC_KEY";

    /**
     * True only when sign is a valid SHA256WithRSA signature of content's UTF-8 bytes under
     * publicKey (Base64 X.509); false on any failure.
     */
    public static boolean doCheck(String content, String sign, String publicKey, Activity activity) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(pubKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(TAG, "doCheck failed: " + e);
            return false;
        }
    }

    public static String getPublicKey() {
        return IAP_PUBLIC_KEY;
    }
}
