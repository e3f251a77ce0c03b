package net;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignUtils {
    private SignUtils() {
    }

    /**
     * The MD5 digest of data as hex, in upper case when upperCase is set.
     */
    public static String digest(byte[] data, boolean upperCase) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
