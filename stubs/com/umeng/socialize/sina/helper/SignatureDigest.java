// Stand-in for the Umeng Weibo signature helper: the MD5 of an app signature, in hex.
package com.umeng.socialize.sina.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureDigest {
    public static String hash(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
