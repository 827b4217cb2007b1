/*
 * Static helpers for AES-CBC and RSA-PKCS1 encryption; each returns null or an empty string
 * instead of throwing, logging only input lengths.
 */
package com.qualerex.tool;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
	private static final String AES = "AES";
	private static final String IV_CIPHER = "0000000000000000";
	private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
	private final static String RSA = "RSA";
	public final static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
	
	public static byte[] encryptAES(String src, String pswd){
		byte[] result = null;
		if (!TextUtils.isEmpty(src)){
			try {
				// The key is the password's bytes in the default charset, so they must number 16,
				// 24 or 32, or init throws and null is returned.
				SecretKeySpec skeySpec = new SecretKeySpec(pswd.getBytes(), AES);
				Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
				// The IV is the 16 bytes of the constant, the same one decryptAES uses, so it can
				// reverse this.
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(IV_CIPHER.getBytes()));
				// PKCS5 padding rounds up to the next multiple of 16, e.g. 20 bytes give 32 and 16
				// bytes also give 32.
				result = cipher.doFinal(src.getBytes());
			} catch (Exception e) {
				CRLog.w("encryptAES ex:" + e.getMessage() + " src:" + src.length());
			}  
		}
		return result;
	}
	
	public static byte[] decryptAES(byte[] src, String pswd){
		byte[] result = null;
        if (src != null && src.length > 0){ 
        	try {
        		SecretKeySpec skeySpec = new SecretKeySpec(pswd.getBytes(), AES);
				Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
				cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(IV_CIPHER.getBytes()));
				// A wrong key or damaged input usually fails the padding check and yields null.
				result = cipher.doFinal(src);
			} catch (Exception e) {
				CRLog.w("decryptAES ex:" + e.getMessage() + " src:" + src.length);
			}
        }
        return result;
	}
	
	public static byte[] encryptRSA(String src, byte[] publicKey){
		byte[] result = null;
		if (!TextUtils.isEmpty(src)){
			try {
				// publicKey must be DER X.509 bytes, not Base64 text.
				X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
				KeyFactory keyFactory = KeyFactory.getInstance(RSA);
				PublicKey pubKey = keyFactory.generatePublic(keySpec);
				//use default provider, not use "AndroidOpenSSL" or others
				Cipher cipher = Cipher.getInstance(TRANSFORMATION);
				cipher.init(Cipher.ENCRYPT_MODE, pubKey);
				// PKCS1 padding limits input to key size minus 11 bytes, e.g. 245 for a 2048-bit
				// key; longer text throws and null is returned.
				result = cipher.doFinal(src.getBytes());
			} catch (Exception e) {
				CRLog.w("encryptRSA ex:" + e.getMessage() + " publicKey:" + publicKey.length + " src:" + src.length());
			}
		}
		return result;
	}
	
	public static String decryptRSA(String src, String privateKey) {
		String result = "";
		if (TextUtils.isEmpty(src))
			return result;
        try {
            // Unlike encryptRSA, both key and ciphertext arrive as Base64 without line breaks, and
            // the key is PKCS#8.
            byte [] keyBytes = Base64.decode(privateKey, Base64.NO_WRAP);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            PrivateKey keyPrivate = keyFactory.generatePrivate(pkcs8KeySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyPrivate);
            byte[] buf = cipher.doFinal(Base64.decode(src, Base64.NO_WRAP));
            // Decodes with the platform default charset.
            result = new String(buf);
		} catch (Exception e) {
			CRLog.w("decryptRSA ex:" + e.getMessage() + " publicKey:" + privateKey.length() + " src:" + src.length());
		} 
		return result;
	}
}
