/*
 * Hashes the string's bytes in the given charset with MD5 and writes each of the 16 digest bytes
 * as two lower-case hex digits, giving 32 characters.
 */
package com.prilador.beikechuanqi.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex. */
public class MD5Util {

    public static String MD5Encode(String origin, String charsetName) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(charsetName));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns byte -1 into int 255, which prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // An unknown charset name or a missing MD5 algorithm is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
