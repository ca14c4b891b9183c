/*
 * Holds the fixed byte offsets of a command APDU header and a set of two-byte status word
 * constants.
 */
package com.valdenix.hcesdk.apdu2;

public class ApduBase {
	/**
	 * CLA, INS, P1 and P2 occupy bytes 0 to 3 and Lc is byte 4, so command data starting at
	 * CDATA_OFFSET spans indexes 5 to 4 + Lc.
	 */
	public static final int INS_OFFSET = 1;
	public static final int P1_OFFSET = 2;
	public static final int P2_OFFSET = 3;
	public static final int CDATA_OFFSET = 5;
	public static final int LC_OFFSET = 4;
	public static final int CLA_OFFSET = 0;

        /**
         * Each array holds SW1 at index 0 and SW2 at index 1, in the same order as the hex digits
         * in its name.
         */
        public static final byte[] SW1SW2_6283 = {(byte) 0x62, (byte) 0x83};
        public static final byte[] SW1SW2_6300 = {(byte) 0x63, (byte) 0x00};
        public static final byte[] SW1SW2_6700 = {(byte) 0x67, (byte) 0x00};
        public static final byte[] SW1SW2_6984 = {(byte) 0x69, (byte) 0x84};
        public static final byte[] SW1SW2_6985 = {(byte) 0x69, (byte) 0x85};
        public static final byte[] SW1SW2_6986 = {(byte) 0x69, (byte) 0x86};
        public static final byte[] SW1SW2_6A81 = {(byte) 0x6A, (byte) 0x81};
        public static final byte[] SW1SW2_6A82 = {(byte) 0x6A, (byte) 0x82};
        public static final byte[] SW1SW2_6A83 = {(byte) 0x6A, (byte) 0x83};
	public static final byte[] SW1SW2_6A86 = {(byte) 0x6A, (byte) 0x86};
        public static final byte[] SW1SW2_6A88 = {(byte) 0x6A, (byte) 0x88};
        public static final byte[] SW1SW2_6D00 = {(byte) 0x6D, (byte) 0x00};

}
