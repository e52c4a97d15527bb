/*
 * Builds the order string for an Alipay mobile payment and signs it with an RSA key read from
 * string resources. OrderDetailActivity uses the three public methods in order: getOrderInfo, then
 * sign over that exact text, then getSignType appended after the URL-encoded signature.
 */
package com.valrilor.ss.utils.alipay;

import android.content.Context;
import android.util.Base64;

import com.valrilor.ss.EltApplication;
import com.valrilor.ss.R;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Builds the Alipay order string and signs it with the merchant's RSA key. Partner, seller and
 * key are settings (res/values/alipay.xml); the key shipped there is a test key made for this
 * project.
 */
public class AlipayUtils {

    /**
     * Reads resources through the application instance, so callers need no Context.
     */
    private static String setting(int id) {
        Context ctx = EltApplication.getInstance();
        return ctx.getString(id);
    }

    public static String getOrderInfo(String subject, String body, String price, String orderSn) {
        // Each value goes between double quotes exactly as passed. The signature is computed over
        // this exact text, so the string must not change between here and sign.
        return "partner=\"" + setting(R.string.alipay_partner) + "\""
                + "&seller_id=\"" + setting(R.string.alipay_seller) + "\""
                + "&out_trade_no=\"" + orderSn + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + setting(R.string.alipay_notify_url) + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /**
     * SHA1withRSA signature of the order string, Base64 encoded; null when the key cannot be read.
     */
    public static String sign(String orderInfo) {
        try {
            // The resource holds a Base64 PKCS#8 private key, decoded here before KeyFactory
            // builds the RSA key.
            byte[] key = Base64.decode(setting(R.string.alipay_rsa_private), Base64.DEFAULT);
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            // SHA1withRSA matches the RSA sign type that getSignType appends.
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(orderInfo.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps line breaks out of the sign parameter.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a key that cannot be decoded or parsed, is logged, and null is
            // returned in place of a signature.
            e.printStackTrace();
            return null;
        }
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
