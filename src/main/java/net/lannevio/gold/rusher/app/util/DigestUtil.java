package net.lannevio.gold.rusher.app.util;

import java.security.MessageDigest;

/**
 * Message digests as lower-case hex text.
 */
public class DigestUtil {

    /**
     * Digest of the UTF-8 bytes of data with the named algorithm (e.g. "SHA-256"), or null if the
     * algorithm is unknown.
     */
    public static String digest(String data, String algorithm) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.e("DigestUtil", String.valueOf(e));
            return null;
        }
    }
}
