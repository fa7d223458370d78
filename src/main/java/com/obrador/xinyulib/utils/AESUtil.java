/*
 * Encrypts and decrypts strings and files with AES, using two separate keys and two modes.
 * encodeAES and decodeAES are a matching pair: CBC with PKCS5 padding, a key Base64-decoded from
 * URL_KEY, and a zero-filled IV, with ciphertext carried as single-line Base64. encryptFile and
 * decryptFile are the other pair and share the CTR cipher from initFileAESCipher, keyed with the
 * raw UTF-8 bytes of KEY. String methods report failure as an empty string and file methods report
 * it as null.
 */
package com.obrador.xinyulib.utils;

import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    /**
     * The UTF-8 bytes of this string are the file key itself, so their count must be a valid AES
     * key length (16, 24 or 32), or cipher.init throws and initFileAESCipher returns null.
     */
    private final static String KEY = "REPLACE_WITH_KEY";
    /**
     * Decoded from Base64 with NO_WRAP by both string methods; the decoded byte count must be a
     * valid AES key length.
     */
    private static final String URL_KEY = "YOUR_BASE64_AES_KEY";
    private static final String KEY_ALGORITHM = "AES";
    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    private static final String DEFAULT_VALUE = "0";
    public static final int SECRET_KEY_LENGTH = 32;

    /**
     * Returns a ready cipher for the file methods, or null on any exception. CTR turns AES into a
     * stream cipher, so no padding is added and output length equals input length.
     */
    private Cipher initFileAESCipher(int mode) {
        try {
            // 生成密钥
            SecretKeySpec Key = new SecretKeySpec(KEY.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
            // AES/CTR/NoPadding，IV 为全零
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // A new array is zero-filled and is one block long (16 bytes for AES), so encryption
            // and decryption get the same IV without storing one beside the data.
            byte[] iv = new byte[cipher.getBlockSize()];
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            // mode is Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE, as passed by encryptFile and
            // decryptFile.
            cipher.init(mode, Key, ivParams);
            return cipher;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Any exception, including a null content, is caught and leaves the empty default, so callers
     * see "" on failure.
     */
    public static String encodeAES(String content) {
        String afterFormat = "";
        try {
            SecretKeySpec Key = new SecretKeySpec(Base64.decode(URL_KEY, Base64.NO_WRAP), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The same zero IV is built in decodeAES, which is what lets a value from this method
            // decrypt there.
            byte[] iv = new byte[cipher.getBlockSize()];
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, Key, ivParams);
            // 执行加密
            byte[] encryptedBytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // PKCS5 pads to the next 16-byte multiple, for example 5 input bytes become 16
            // ciphertext bytes and then 24 Base64 characters. NO_WRAP keeps the result on one
            // line.
            afterFormat = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception ex) {

        }
        return afterFormat;
    }

    public static String decodeAES(String content) {
        // content must be non-null, because isEmpty runs outside the try; an empty input returns
        // "" without touching the cipher.
        if (content.isEmpty()) {
            return "";
        }

        String result = "";

        try {
            SecretKeySpec key = new SecretKeySpec(Base64.decode(URL_KEY, Base64.NO_WRAP), KEY_ALGORITHM);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] ivBytes = new byte[cipher.getBlockSize()];
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // Malformed Base64, a wrong key or bad padding makes decode or doFinal throw, so ""
            // here covers both empty plaintext and any failure.
            byte[] encryptedBytes = Base64.decode(content, Base64.NO_WRAP);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            result = new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {

        }

        return result;
    }

    /**
     * Writes an encrypted copy of source to dir/name and returns that file, or null on any
     * exception.
     */
    public File encryptFile(File source, String dir, String name) {
        File file;
        try {
            file = new File(dir, name);
            Cipher cipher = initFileAESCipher(Cipher.ENCRYPT_MODE);
            try (FileOutputStream out = new FileOutputStream(file);
                 CipherInputStream cipherInputStream = new CipherInputStream(new FileInputStream(source), cipher)) {
                // The output has the same size as the source, since CTR adds no padding.
                byte[] cache = new byte[2048];
                int nRead = 0;
                while ((nRead = cipherInputStream.read(cache)) != -1) {
                    out.write(cache, 0, nRead);
                    out.flush();
                }
            }

        } catch (Exception e) {
            return null;
        }
        return file;
    }

    /**
     * Reverse of encryptFile: decrypts source into dir/name with the same CTR key and IV,
     * returning the file, or null after logging any exception.
     */
    public File decryptFile(File source, String dir, String name) {
        File target;
        try {
            target = new File(dir, name);
            if (!target.exists()) {
                target.createNewFile();
            }
            Cipher cipher = initFileAESCipher(Cipher.DECRYPT_MODE);
            try (FileInputStream inputStream = new FileInputStream(source);
                 CipherOutputStream cipherOutputStream = new CipherOutputStream(new FileOutputStream(target), cipher)) {
                byte[] cache = new byte[2048];
                int read = 0;
                while ((read = inputStream.read(cache)) >= 0) {
                    cipherOutputStream.write(cache, 0, read);
                    cipherOutputStream.flush();
                }
            }
        }catch (Exception e){
            Log.e("===", e.toString());
            return null;
        }
        return target;
    }
}
