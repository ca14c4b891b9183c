/*
 * Converts between bytes and uppercase hex strings, compares byte ranges and tests single bits,
 * with short alias methods that forward to the same helpers.
 */
package com.valdenix.hcesdk.apdu2;

import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.util.Locale;

public class HexUtil {

    /**
     * There is no bounds check, so a range running past either array throws
     * ArrayIndexOutOfBoundsException; a length of zero returns true.
     */
    public static boolean regionEquals(byte[] b1, int start1, byte[] b2, int start2, int length) {
        for(int i = 0; i < length; i++) {
            if (b1[start1+i] != b2[start2+i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * XORs the strings digit by digit over the length of hex1, so hex2 must be at least as long
     * and both must hold only hex digits. For example, "0f" and "F0" give "FF".
     */
    public static String xorHex(String hex1, String hex2) {
        StringBuffer result = new StringBuffer(hex1.length());
        String hexChar = "0123456789ABCDEF";

        hex1 = hex1.toUpperCase(Locale.US);
        hex2 = hex2.toUpperCase(Locale.US);
        for (int i = 0; i < hex1.length(); i++) {
            int digit1 = hexChar.indexOf(hex1.charAt(i));
            int digit2 = hexChar.indexOf(hex2.charAt(i));

            result.append(hexChar.charAt(digit1 ^ digit2));
        }

        return result.toString();
    }

    public static byte[] hexToBytes(String hexStr) {
        // An odd-length input gets a leading zero, so "ABC" becomes "0ABC" and yields the two
        // bytes 0x0A and 0xBC.
        if(hexStr.length()%2>0){
            hexStr = StringUtils.concat("0",hexStr);
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int tmpInt = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
            if (tmpInt < 0) {
                tmpInt *= -1;
            }
            result[i] = Integer.valueOf(tmpInt).byteValue();
        }
        return result;
    }

    public static String byteToHex(byte data) {
        StringBuffer buffer = new StringBuffer(2);
        int value = (int)data;
        // Adding 256 maps a negative byte to its unsigned value, so (byte) 0xFF (-1) becomes 255,
        // which prints as "FF".
        if (value < 0) {
            value = 256 + value;
        }
        String tmp = Integer.toHexString(value);
        // Single-digit values are zero-padded, so 5 gives "05" and not "5".
        if (value < 16) {
            buffer.append("0");
        }
        buffer.append(tmp);
        return buffer.toString().toUpperCase(Locale.US);
    }

    /**
     * Uses the same unsigned mapping and padding as byteToHex for each byte, so output is always
     * two characters per byte; an empty array gives "".
     */
    public static String bytesToHex(byte[] data) {
        StringBuffer buffer = new StringBuffer(32);
        int value;

        for (int i = 0; i < data.length; i++) {
            value = data[i];
            if (value < 0) {
                value = 256 + value;
            }
            String tmp = Integer.toHexString(value);
            if (value < 16) {
                buffer.append("0");
            }
            buffer.append(tmp);
        }
        return buffer.toString().toUpperCase(Locale.US);
    }

    public static boolean testBit(byte data, int bit) {
        boolean result;
        // Bit 1 is the least significant bit and bit 8 is the top bit, so testBit((byte) 0x80, 8)
        // is true; any bit number outside 1 to 8 returns false.
        if(bit>=1 && bit<=8){
            byte[] condition = new byte[]{
                    (byte)0x01,(byte) 0x02,(byte) 0x04,(byte) 0x08,(byte) 0x10,(byte) 0x20,(byte) 0x40,(byte) 0x80
            };
            byte tmpData = (byte) (data & condition[bit-1]);
            result = tmpData!=0;

        }else{
            result = false;
        }
        return result;
    }

    // Names the APDU code uses for the helpers above.
    public static boolean regionMatches(byte[] b1, int start1, byte[] b2, int start2, int length) {
        return regionEquals(b1, start1, b2, start2, length);
    }

    public static String xor(String hex1, String hex2) {
        return xorHex(hex1, hex2);
    }

    public static byte[] fromHex(String hexStr) {
        return hexToBytes(hexStr);
    }

    public static byte[] toBytes(String hexStr) {
        return hexToBytes(hexStr);
    }

    public static String toHex(byte[] data) {
        return bytesToHex(data);
    }

    public static boolean isBitSet(byte data, int bit) {
        return testBit(data, bit);
    }

    public static void logHex(byte[] data) {
        Logger.log("HexUtil", bytesToHex(data));
    }
}
