/*
 * Checks the request-parameter crypto helpers against independent computations. It decrypts an
 * encrypted phone with the default DES key and an encrypted password with the phone-derived key.
 * It rebuilds the expected MD5 signature by hand. It also checks that the real-name request bean
 * writes its company list into the signed parameters.
 */
package com.brirafen.couriers.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.brirafen.couriers.bean.UpdateRealNameBean;
import com.brirafen.couriers.db.bean.ExpressCompanyId;
import com.brirafen.couriers.net.crypto.DesCbcCrypto;
import com.brirafen.couriers.net.crypto.ParamEncryptor;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Phones and passwords leave the app DES-CBC encrypted; requests carry an MD5 signature. */
@RunWith(RobolectricTestRunner.class)
public class ParamEncryptorTest {

    @Test
    public void phoneAndPasswordDecryptWithTheirKeys() {
        // The phone is decrypted with the default key, using that key's first eight characters as
        // the CBC IV.
        String key = DesCbcCrypto.defaultKey;
        String phone = ParamEncryptor.encryptPhone("13800138000");
        assertNotEquals("13800138000", phone);
        assertEquals("13800138000", DesCbcCrypto.decrypt(key, key.substring(0, 8), phone));

        // The password's key and IV are both the phone's first eight digits, so "13800138000"
        // gives "13800138".
        String password = ParamEncryptor.encryptPassword("13800138000", "secret1");
        assertEquals("secret1", DesCbcCrypto.decrypt("13800138", "13800138", password));
    }

    @Test
    public void signatureCoversSortedNonEmptyFieldsAndToken() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("empty", "");
        String signature = ParamEncryptor.sign(params, "tok");

        // Expected string: fields sorted by name, the empty field dropped, the token appended as
        // key=tok. BigInteger(1, …) keeps the digest positive and %032X pads it to 32 uppercase
        // hex digits.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("a=1&b=2&key=tok".getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032X", new BigInteger(1, md5)), signature);
        // sign also writes its result into the map under "Signature".
        assertEquals(signature, params.get("Signature"));
        // Signing again leaves out the Signature field itself.
        assertEquals(signature, ParamEncryptor.sign(params, "tok"));
    }

    @Test
    public void realNameRequestSignsTheExpressCompaniesItSends() {
        Map<String, String> params = new HashMap<>();
        params.put("AccountID", "1001");
        UpdateRealNameBean<ExpressCompanyId> request = new UpdateRealNameBean<>(params, List.of(new ExpressCompanyId(3)));

        // Building the bean stores the Gson JSON of the company list into the caller's map as
        // "ExpressCompany".
        assertEquals(new Gson().toJson(request.getExpressCompany()), params.get("ExpressCompany"));
    }
}
