/*
 * Checks, without the UI, the rules that requests, preferences, payment and list helpers rest on,
 * by calling each helper directly and reading back what it returns or stores. The first test also
 * sends real requests through Task, so it starts the Node shop server through ShopServer and polls
 * for the reply with ShopServer.await. The other tests run on Robolectric alone. The preference
 * and token tests depend on Robolectric giving each test a fresh application, so nothing saved in
 * one test is seen by the next.
 */
package com.valrilor.ss;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.valrilor.ss.bean.DoubleGoodEntity;
import com.valrilor.ss.bean.ErrorBean;
import com.valrilor.ss.bean.GoodEntity;
import com.valrilor.ss.http.BusinessError;
import com.valrilor.ss.http.StringJsonRequestProbe;
import com.valrilor.ss.http.Task;
import com.valrilor.ss.perference.EltPref;
import com.valrilor.ss.perference.EltPrefSettings;
import com.valrilor.ss.utils.CommonUtils;
import com.valrilor.ss.utils.MD5;
import com.valrilor.ss.utils.alipay.AlipayUtils;
import com.valrilor.ss.utils.alipay.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InvalidClassException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules the jobs rest on: request signing, the server's status handling, the preference
 * rules, the payment order string and result, and the goods/phone helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void requestsAreSignedWithTheStoredTokenAndNotSentWithoutOne() throws Exception {
        // Task.execute sends real HTTP, so the server must be running. start returns at once if an
        // earlier test in this JVM already launched it.
        ShopServer.start();
        List<String> answers = new ArrayList<>();
        HashMap<String, String> unsigned = new HashMap<>();
        // Nothing in this test has saved a token yet, so Task must leave token and time out of the
        // map. Task writes its additions into the caller's own map, which is how the test sees
        // them after execute.
        Task.execute("t", unsigned, answers::add, error -> answers.add("error"));
        assertFalse(unsigned.containsKey("token"));
        assertFalse(unsigned.containsKey("time"));

        // Once a token is stored, the request carries time in whole seconds and token = MD5(stored
        // token + time). For example, token abc at time 1000 gives md5("abc1000").
        EltPref.savePreference(EltPrefSettings.USER_TOKEN, "abc", true);
        HashMap<String, String> signed = new HashMap<>();
        Task.execute("t", signed, answers::add, error -> answers.add("error"));
        long time = Long.parseLong(signed.get("time"));
        // Allows one second of drift, because the clock may tick between Task stamping the map and
        // this read.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time) <= 1);
        assertEquals(MD5.md5("abc" + time), signed.get("token"));
        assertEquals("com_appService", signed.get("com"));
        assertEquals("1", signed.get("client"));
        // Both callbacks add to answers, so this waits for the reply to the signed request. The
        // token-less request is expected to produce no reply at all.
        ShopServer.await(() -> answers.size() == 1);
    }

    @Test
    public void statusOneDeliversTheBodyAndAnyOtherStatusABusinessErrorWithTheWholeJson() {
        // Status 1 is success: the Response holds the raw body unchanged and no cache entry.
        // Callers parse the JSON themselves, and nothing is cached.
        String ok = "{\"status\":1,\"msg\":\"ok\",\"datalist\":[]}";
        Response<String> success = StringJsonRequestProbe.parse(ok);
        assertTrue(success.isSuccess());
        assertEquals(ok, success.result);
        assertNull(success.cacheEntry);

        // Any other status, here -1, becomes a BusinessError whose message is the whole JSON.
        // Callers can then read status and msg back through ErrorBean.
        String relogin = "{\"status\":-1,\"msg\":\"请先登录\"}";
        Response<String> failure = StringJsonRequestProbe.parse(relogin);
        assertTrue(failure.error instanceof BusinessError);
        ErrorBean error = JSON.parseObject(failure.error.getMessage(), ErrorBean.class);
        assertEquals(-1, error.getStatus());
        assertEquals("请先登录", error.getMsg());

        // A body that is not JSON fails as a Volley ParseError, not as a BusinessError.
        assertTrue(StringJsonRequestProbe.parse("<html>").error instanceof ParseError);
    }

    @Test
    public void defaultsKeepStoredValuesSavesOverwriteAndAWrongTypeSavesNothing() throws Exception {
        // loadDefaults must not overwrite a value already stored, yet it does write FIRST_LOGIN as
        // true where nothing was stored.
        EltPref.savePreference(EltPrefSettings.USER_TOKEN, "kept", true);
        EltPref.loadDefaults();
        assertEquals("kept", EltPref.getSharedPreferences().getString(EltPrefSettings.USER_TOKEN.getId(), null));
        assertTrue(EltPref.getSharedPreferences().getBoolean(EltPrefSettings.FIRST_LOGIN.getId(), false));

        // A later save of the same type replaces the earlier value.
        EltPref.savePreference(EltPrefSettings.USER_TOKEN, "new", true);
        assertEquals("new", EltPref.getSharedPreferences().getString(EltPrefSettings.USER_TOKEN.getId(), null));
        try {
            // An Integer passed for a String setting throws InvalidClassException before anything
            // is written, so the previous value stays.
            EltPref.savePreference(EltPrefSettings.USER_TOKEN, 5, true);
            fail();
        } catch (InvalidClassException expected) {
            assertEquals("new", EltPref.getSharedPreferences().getString(EltPrefSettings.USER_TOKEN.getId(), null));
        }
    }

    @Test
    public void theOrderStringIsSignedWithTheMerchantKeyAndPayResultsAreRead() throws Exception {
        // getOrderInfo wraps each value in double quotes, for example out_trade_no="SN1".
        String info = AlipayUtils.getOrderInfo("火锅", "火锅 × 1份", "128.00", "SN1");
        assertTrue(info.contains("out_trade_no=\"SN1\"") && info.contains("total_fee=\"128.00\""));
        // Rebuilds the public key from the app's PKCS#8 private key resource, taking the modulus
        // and public exponent from its CRT form. This lets the Base64 SHA1withRSA signature that
        // sign makes over the UTF-8 order string be verified without a separate public key.
        byte[] key = Base64.decode(RuntimeEnvironment.getApplication().getString(R.string.alipay_rsa_private), Base64.DEFAULT);
        RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
        Signature verifier = Signature.getInstance("SHA1WithRSA");
        verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(privateKey.getModulus(), privateKey.getPublicExponent())));
        verifier.update(info.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(AlipayUtils.sign(info), Base64.DEFAULT)));

        // PayResult takes each field from between the braces that follow its key.
        assertEquals("6001", new PayResult("resultStatus={6001};memo={用户取消};result={}").getResultStatus());
        // The result field holds the whole order string, with quotes, & and = signs inside it, and
        // must come back whole up to its closing brace.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={" + info + "&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertTrue(paid.getResult().endsWith("&success=\"true\""));
    }

    @Test
    public void goodsArePairedTwoARowAndPhonesMasked() {
        // Five goods make three rows: (0,1), (2,3) and (4,null). The odd good sits first in the
        // last row, with an empty second slot.
        List<GoodEntity> goods = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            goods.add(new GoodEntity());
        }
        List<DoubleGoodEntity> rows = CommonUtils.getDoubleGoodList(goods);
        assertEquals(3, rows.size());
        assertEquals(goods.get(3), rows.get(1).getSecond());
        assertEquals(goods.get(4), rows.get(2).getFirst());
        assertNull(rows.get(2).getSecond());

        // An 11-digit number keeps its first three and last four digits, with four asterisks
        // between them. A shorter number comes back unchanged.
        assertEquals("138****5678", CommonUtils.mixPhoneNum("13812345678"));
        assertEquals("12345", CommonUtils.mixPhoneNum("12345"));
    }
}
