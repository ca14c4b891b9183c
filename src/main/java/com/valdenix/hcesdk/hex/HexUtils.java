/*
 * Converts a byte array into a lower-case hexadecimal string.
 */
package com.valdenix.hcesdk.hex;

public class HexUtils {

    /** Two lower-case hex digits per byte. */
    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // For example, byte -1 gives "ff" and byte 10 gives "0a"; the 0xF mask drops the sign
            // bits the shift carries down.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
