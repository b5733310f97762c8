/*
 * Static helpers for hashing, keyed hashing and symmetric encryption, with each result offered as
 * raw bytes, uppercase hex or Base64. Each public family funnels into one private worker (digest,
 * hmac or crypt) that looks up the algorithm by name through the standard Java security providers
 * and returns null on empty input or on any caught failure. The hex and Base64 converters sit at
 * the edges: encrypt variants encode the cipher output, and decrypt variants decode their input
 * before calling crypt. No state is kept between calls, apart from the public transformation
 * strings that every cipher call reads.
 */
package net.lannevio.gold.rusher.app.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {

    /**
     * Throwing here, rather than only keeping the constructor private, also stops instantiation
     * through reflection.
     */
    private EncryptUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //                               暗码子函数
    //////////////////////////////////////////////////////////////////////////////////////////

    public static String md2HexOfString(final String data) {
        // String.getBytes() with no argument uses the platform default charset, so the digest of
        // non-ASCII text depends on that charset. A null string throws NullPointerException here,
        // before the null check in digest is reached.
        return md2Hex(data.getBytes());
    }

    public static String md2Hex(final byte[] data) {
        return toHexString(md2(data));
    }

    public static byte[] md2(final byte[] data) {
        return digest(data, "MD2");
    }

    public static String md5HexOfString(final String data) {
        return md5Hex(data.getBytes());
    }

    public static String md5HexOfConcatenation(String s1, String s2) {

        // Java string concatenation turns a null operand into the text "null", so a null argument
        // is hashed as those four characters and no null is returned.
        byte[] md5s1s2 = md5((s1 + s2).getBytes());
        return toHexString(md5s1s2);
    }

    public static String md5Hex(final byte[] data) {
        return toHexString(md5(data));
    }

    /**
     * Unlike the String overload, this returns null when either array is null.
     */
    public static String md5HexOfConcatenation(final byte[] d1, final byte[] d2) {

        if (d1 == null || d2 == null)
            return null;

        // The two arrays are joined end to end; e.g. a 3-byte d1 and a 2-byte d2 give a 5-byte
        // buffer with d2 starting at index 3.
        byte[] d3 = new byte[d1.length + d2.length];

        System.arraycopy(d1, 0, d3, 0, d1.length);
        System.arraycopy(d2, 0, d3, d1.length, d2.length);

        return toHexString(md5(d3));
    }

    public static byte[] md5(final byte[] data) {
        return digest(data, "MD5");
    }

    /**
     * Calculate file MD5
     * @param filePath file
     * @return md5 hex value
     */
    public static String md5HexOfFilePath(final String filePath) {
        // A null, empty or whitespace-only path becomes a null File, which md5OfFile turns into a
        // null result without touching the file system.
        return md5HexOfFile(isBlank(filePath) ? null : new File(filePath));
    }

    public static byte[] md5OfFilePath(final String filePath) {
        return md5OfFile(isBlank(filePath) ? null : new File(filePath));
    }

    public static String md5HexOfFile(final File file) {
        return toHexString(md5OfFile(file));
    }

    public static byte[] md5OfFile(final File file) {
        if (file == null) return null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Reading through the DigestInputStream feeds every byte into md as a side effect; the
            // buffer contents are thrown away.
            DigestInputStream dis = new DigestInputStream(fis, md);
            final byte[] buffer = new byte[256 * 1024];
            while (true) {
                // Reads 256 KiB at a time until read returns -1 at end of file, so large files are
                // hashed without being loaded into memory whole.
                if (!(dis.read(buffer) > 0)) break;
            }
            // Returns the 16-byte MD5 of everything read. An empty file also reaches this line and
            // yields the MD5 of zero bytes, unlike digest(), which returns null for an empty
            // array.
            return dis.getMessageDigest().digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and failure paths, so the file handle is released even when
            // reading throws.
            IoUtils.closeQuietly(fis);
        }
        return null;
    }

    public static String sha1HexOfString(final String data) {
        return sha1Hex(data.getBytes());
    }

    public static String sha1Hex(final byte[] data) {
        return toHexString(sha1(data));
    }

    public static byte[] sha1(final byte[] data) {
        return digest(data, "SHA1");
    }

    public static String sha224HexOfString(final String data) {
        return sha224Hex(data.getBytes());
    }


    public static String sha224Hex(final byte[] data) {
        return toHexString(sha224(data));
    }

    public static byte[] sha224(final byte[] data) {
        return digest(data, "SHA224");
    }

    public static String sha256HexOfString(final String data) {
        return sha256Hex(data.getBytes());
    }

    public static String sha256Hex(final byte[] data) {
        return toHexString(sha256(data));
    }

    public static byte[] sha256(final byte[] data) {
        return digest(data, "SHA256");
    }

    public static String sha384HexOfString(final String data) {
        return sha384Hex(data.getBytes());
    }

    public static String sha384Hex(final byte[] data) {
        return toHexString(sha384(data));
    }

    public static byte[] sha384(final byte[] data) {
        return digest(data, "SHA384");
    }

    public static String sha512HexOfString(final String data) {
        return sha512Hex(data.getBytes());
    }

    public static String sha512Hex(final byte[] data) {
        return toHexString(sha512(data));
    }

    public static byte[] sha512(final byte[] data) {
        return digest(data, "SHA512");
    }

    private static byte[] digest(final byte[] data, final String algorithm) {
        // Both null and zero-length input return null rather than a hash of empty data, so
        // md5HexOfString("") yields null.
        if (data == null || data.length <= 0) return null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //                              暗码应证加密子函数
    //////////////////////////////////////////////////////////////////////////////////////////

    public static String hmacMd5HexOfStrings(final String data, final String key) {
        return hmacMd5Hex(data.getBytes(), key.getBytes());
    }

    public static String hmacMd5Hex(final byte[] data, final byte[] key) {
        return toHexString(hmacMd5(data, key));
    }

    public static byte[] hmacMd5(final byte[] data, final byte[] key) {
        return hmac(data, key, "HmacMD5");
    }

    public static String hmacSha1HexOfStrings(final String data, final String key) {
        return hmacSha1Hex(data.getBytes(), key.getBytes());
    }

    public static String hmacSha1Hex(final byte[] data, final byte[] key) {
        return toHexString(hmacSha1(data, key));
    }

    public static byte[] hmacSha1(final byte[] data, final byte[] key) {
        return hmac(data, key, "HmacSHA1");
    }

    public static String hmacSha224HexOfStrings(final String data, final String key) {
        return hmacSha224Hex(data.getBytes(), key.getBytes());
    }

    public static String hmacSha224Hex(final byte[] data, final byte[] key) {
        return toHexString(hmacSha224(data, key));
    }

    public static byte[] hmacSha224(final byte[] data, final byte[] key) {
        return hmac(data, key, "HmacSHA224");
    }

    public static String hmacSha256HexOfStrings(final String data, final String key) {
        return hmacSha256Hex(data.getBytes(), key.getBytes());
    }

    public static String hmacSha256Hex(final byte[] data, final byte[] key) {
        return toHexString(hmacSha256(data, key));
    }

    public static byte[] hmacSha256(final byte[] data, final byte[] key) {
        return hmac(data, key, "HmacSHA256");
    }

    public static String hmacSha384HexOfStrings(final String data, final String key) {
        return hmacSha384Hex(data.getBytes(), key.getBytes());
    }

    public static String hmacSha384Hex(final byte[] data, final byte[] key) {
        return toHexString(hmacSha384(data, key));
    }

    public static byte[] hmacSha384(final byte[] data, final byte[] key) {
        return hmac(data, key, "HmacSHA384");
    }

    public static String hmacSha512HexOfStrings(final String data, final String key) {
        return hmacSha512Hex(data.getBytes(), key.getBytes());
    }

    public static String hmacSha512Hex(final byte[] data, final byte[] key) {
        return toHexString(hmacSha512(data, key));
    }

    public static byte[] hmacSha512(final byte[] data, final byte[] key) {
        return hmac(data, key, "HmacSHA512");
    }

    private static byte[] hmac(final byte[] data, final byte[] key, final String algorithm) {
        // A null or empty key returns null before SecretKeySpec is built; SecretKeySpec rejects an
        // empty key by throwing instead.
        if (data == null || data.length == 0 || key == null || key.length == 0) return null;
        try {
            // The same algorithm name labels the key and selects the Mac, e.g. "HmacSHA256", which
            // gives a 32-byte result or 64 hex characters.
            SecretKeySpec signingKey = new SecretKeySpec(key, algorithm);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(signingKey);
            return mac.doFinal(data);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //                             加密算法子函数
    //////////////////////////////////////////////////////////////////////////////////////////

    public static String DES_TRANSFORMATION = "DES/ECB/NoPadding";
    /**
     * Used only to label the SecretKeySpec. The cipher itself comes from the transformation
     * string.
     */
    private static final String DES_ALGORITHM = "DES";

    /**
     * DES加密
     * @param data 数据
     * @param key 暗码
     * @return　Base64数据
     */
    public static byte[] desEncryptBase64(final byte[] data, final byte[] key) {
        // Encrypts the raw bytes first, then Base64-encodes the ciphertext with NO_WRAP, so the
        // output has no line breaks.
        return base64Encode(desEncrypt(data, key));
    }

    /**
     * use DES to encrypt
     * @param data data
     * @param key password
     * @return hex data
     */
    public static String desEncryptHex(final byte[] data, final byte[] key) {
        return toHexString(desEncrypt(data, key));
    }

    public static byte[] desEncrypt(final byte[] data, final byte[] key) {
        return crypt(data, key, DES_ALGORITHM, DES_TRANSFORMATION, true);
    }

    /**
     * Reverses desEncryptBase64: the input is Base64-decoded with the same NO_WRAP flag, then
     * decrypted.
     */
    public static byte[] desDecryptBase64(final byte[] base64Data, final byte[] key) {
        return desDecrypt(base64Decode(base64Data), key);
    }

    /**
     * The hex text goes through hexToBytes, which throws IllegalArgumentException on a non-hex
     * character. That exception is not caught here and reaches the caller.
     */
    public static byte[] desDecryptHex(final String hexData, final byte[] key) {
        return desDecrypt(hexToBytes(hexData), key);
    }

    public static byte[] desDecrypt(final byte[] data, final byte[] key) {
        return crypt(data, key, DES_ALGORITHM, DES_TRANSFORMATION, false);
    }

    /**
     * Also public and mutable. With NoPadding, DESede input needs a multiple of 8 bytes, and the
     * key must have a length the provider accepts for DESede.
     */
    public static String DESEDE_TRANSFORMATION = "DESede/ECB/NoPadding";
    private static final String DESEDE_ALGORITHM = "DESede";

    public static byte[] desEde3EncryptBase64(final byte[] data, final byte[] key) {
        return base64Encode(desEde3Encrypt(data, key));
    }

    public static String desEde3EncryptHex(final byte[] data, final byte[] key) {
        return toHexString(desEde3Encrypt(data, key));
    }

    public static byte[] desEde3Encrypt(final byte[] data, final byte[] key) {
        return crypt(data, key, DESEDE_ALGORITHM, DESEDE_TRANSFORMATION, true);
    }

    public static byte[] desEde3DecryptBase64(final byte[] base64Data, final byte[] key) {
        return desEde3Decrypt(base64Decode(base64Data), key);
    }

    public static byte[] desEde3DecryptHex(final String hexData, final byte[] key) {
        return desEde3Decrypt(hexToBytes(hexData), key);
    }

    public static byte[] desEde3Decrypt(final byte[] data, final byte[] key) {
        return crypt(data, key, DESEDE_ALGORITHM, DESEDE_TRANSFORMATION, false);
    }

    /**
     * With NoPadding, AES input must be a multiple of 16 bytes, and the key must be 16, 24 or 32
     * bytes, or crypt returns null.
     */
    public static String AES_TRANSFORMATION = "AES/ECB/NoPadding";
    private static final String AES_ALGORITHM = "AES";

    public static byte[] aesEncryptBase64(final byte[] data, final byte[] key) {
        return base64Encode(aesEncrypt(data, key));
    }

    public static String aesEncryptHex(final byte[] data, final byte[] key) {
        return toHexString(aesEncrypt(data, key));
    }

    public static byte[] aesEncrypt(final byte[] data, final byte[] key) {
        return crypt(data, key, AES_ALGORITHM, AES_TRANSFORMATION, true);
    }

    public static byte[] aesDecryptBase64(final byte[] base64Data, final byte[] key) {
        return aesDecrypt(base64Decode(base64Data), key);
    }

    public static byte[] aesDecryptHex(final String hexData, final byte[] key) {
        return aesDecrypt(hexToBytes(hexData), key);
    }

    public static byte[] aesDecrypt(final byte[] data, final byte[] key) {
        return crypt(data, key, AES_ALGORITHM, AES_TRANSFORMATION, false);
    }

    /**
     * All symmetric helpers share this worker. It checks for empty data or key, builds a key from
     * the raw bytes and runs a single doFinal over the whole input.
     */
    public static byte[] crypt(final byte[] data,
                               final byte[] key,
                               final String algorithm,
                               final String transformation,
                               final boolean isEncrypt) {
        if (data == null || data.length == 0 || key == null || key.length == 0) return null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            // In ECB mode there is no IV, so the SecureRandom passed here does not change the
            // output; equal plaintext and key always give equal ciphertext.
            cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, new SecureRandom());
            return cipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces uppercase hex with two characters per byte; both a null and an empty array give
     * null.
     */
    private static String toHexString(final byte[] bytes) {
        if (bytes == null) return null;
        int len = bytes.length;
        if (len <= 0) return null;
        // Shifting left by 1 doubles the length, e.g. 16 digest bytes give 32 characters.
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // The byte is sign-extended to int before the shift; the 0x0f mask keeps only the high
            // nibble. For byte 0xAB (-85): 0xFFFFFFAB >>> 4 is 0x0FFFFFFA, masked to 0xA, giving
            // 'A'; the next line gives 'B'.
            ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * The input is treated as big-endian pairs of hex digits; a null or whitespace-only string
     * returns null.
     */
    private static byte[] hexToBytes(String hexString) {
        if (isBlank(hexString)) return null;
        int len = hexString.length();
        if (len % 2 != 0) {
            // An odd length gets a leading zero, so "ABC" becomes "0ABC" and decodes to {0x0A,
            // 0xBC}.
            hexString = "0" + hexString;
            len = len + 1;
        }
        // Uppercasing lets lowercase input pass, because hexCharToInt only accepts '0'-'9' and
        // 'A'-'F'.
        char[] hexBytes = hexString.toUpperCase().toCharArray();
        byte[] ret = new byte[len >> 1];
        for (int i = 0; i < len; i += 2) {
            // Each pair forms one byte, e.g. "3F" gives 3 << 4 | 15 = 0x3F.
            ret[i >> 1] = (byte) (hexCharToInt(hexBytes[i]) << 4 | hexCharToInt(hexBytes[i + 1]));
        }
        return ret;
    }

    private static int hexCharToInt(final char hexChar) {
        if (hexChar >= '0' && hexChar <= '9') return hexChar - '0';
        if (hexChar >= 'A' && hexChar <= 'F') return hexChar - 'A' + 10;
        throw new IllegalArgumentException();
    }

    private static byte[] base64Encode(final byte[] bytes) {
        // NO_WRAP leaves out line breaks; base64Decode uses the same flag, so the two round-trip.
        return Base64.encode(bytes, Base64.NO_WRAP);
    }

    private static byte[] base64Decode(final byte[] base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    /**
     * A string counts as blank when it is null or made only of characters Character.isWhitespace
     * accepts; an empty string is blank.
     */
    private static boolean isBlank(final String s) {
        if (s == null) return true;
        int len = s.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
