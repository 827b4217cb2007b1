package com.qualerex.tool;

import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {

    @Test
    public void aesAndRsaRoundTrips() throws Exception {
        byte[] aes = Encryption.encryptAES("会议密码 123", "0123456789abcdef");
        assertEquals("会议密码 123", new String(Encryption.decryptAES(aes, "0123456789abcdef"), "UTF-8"));

        // The private key opens what encryptRSA sealed with the public one, and decryptRSA opens it
        // from its Base64 text, with the key in the same form.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        byte[] rsa = Encryption.encryptRSA("token-42", keys.getPublic().getEncoded());
        Cipher cipher = Cipher.getInstance(Encryption.TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        assertEquals("token-42", new String(cipher.doFinal(rsa), "UTF-8"));
        assertEquals("token-42", Encryption.decryptRSA(Base64.encodeToString(rsa, Base64.NO_WRAP),
                Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP)));
    }
}
