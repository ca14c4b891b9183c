package com.alipay.alipaysecuritysdk.common.encode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HexEncode {

	/**
	 * One shared coder; its tables are only filled in the constructor.
	 */
	private final static HexCoder encoder = new HexCoder();

	private static void appendHex(StringBuffer sb, byte b) {
		// Upper-case digits, unlike HexCoder's lower-case table; e.g. byte 0x3C (or -0x3C & 0xff)
		// gives "3C". The & 0x0f drops sign-extended bits of negative bytes.
		sb.append("0123456789ABCDEF".charAt((b >> 4) & 0x0f))
				.append("0123456789ABCDEF".charAt(b & 0x0f));
	}

	/**
	 * decode the HexEncode encoded byte data, whitespace characters will be
	 * ignored.
	 *
	 * @return a byte array representing the decoded data.
	 */
	public static byte[] decode(byte[] v) {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		try {
			encoder.decodeBytes(v, v.length, bOut);
		} catch (IOException e) {
			throw new RuntimeException("exception decoding HexEncode string: "
					+ e);
		}
		return bOut.toByteArray();
	}

	/**
	 * encode the input data producing a HexEncode encoded byte array.
	 * 
	 * @return a byte array containing the HexEncode encoded data.
	 */
	public static byte[] encode(byte[] v) {
		return encode(v, 0, v.length);
	}

	/**
	 * @param v
	 *            a string whose platform-default bytes are encoded
	 * @return a HexEncode upper-case character string
	 */
	public static String toHex(String v) {
		// Uses the platform default charset, so the hex of non-ASCII text varies by device
		// setting.
		return toHex(v.getBytes());
	}

	/**
	 * encode the input data producing a HexEncode encoded byte array.
	 * 
	 * @return a byte array containing the HexEncode encoded data.
	 */
	public static byte[] encode(byte[] data, int off, int length) {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();

		try {
			encoder.encodeBytes(data, off, length, bOut);
		} catch (IOException e) {
			throw new RuntimeException("exception encoding HexEncode string: "
					+ e);
		}

		return bOut.toByteArray();
	}

	/**
	 * @param v
	 *            a array of bytes
	 * @return a HexEncode upper-case character string
	 */
	public static String toHex(byte[] v) {
		// Null input yields an empty string rather than an exception.
		if (v == null) {
			return "";
		}
		// Each byte becomes exactly two characters.
		StringBuffer sb = new StringBuffer(2 * v.length);
		for (int i = 0; i < v.length; i++) {
			appendHex(sb, v[i]);
		}
		return sb.toString();
	}

	/**
	 * decode the HexEncode encoded string data - whitespace will be ignored.
	 * 
	 * @return a byte array representing the decoded data.
	 */
	public static byte[] decode(String v) {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();

		try {
			encoder.decodeString(v, bOut);
		} catch (IOException e) {
			throw new RuntimeException("exception decoding HexEncode string: "
					+ e);
		}

		return bOut.toByteArray();
	}

	/**
	 * encode the input data writing it to the given output stream.
	 * 
	 * @return the number of bytes produced.
	 */
	public static int encode(byte[] data, OutputStream out) throws IOException {
		return encoder.encodeBytes(data, 0, data.length, out);
	}

	/**
	 * encode the input data writing it to the given output stream.
	 * 
	 * @return the number of bytes produced.
	 */
	public static int encode(byte[] data, int off, int length, OutputStream out)
			throws IOException {
		return encoder.encodeBytes(data, off, length, out);
	}

	/**
	 * decode the HexEncode encoded string data writing it to the given output
	 * stream, whitespace characters will be ignored.
	 *
	 * @return the number of bytes produced.
	 */
	public static int decode(String data, OutputStream out) throws IOException {
		return encoder.decodeString(data, out);
	}

	/**
	 * A streaming Hex encoder.
	 */
	public static final class HexCoder {

		public final byte[] digits = {'0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
		public final byte[] decodeTable = new byte[128];

		public HexCoder() {
			initTables();
		}

		private void initTables() {
			for (int i = 0; i < digits.length; i++) {
				// Maps each lower-case digit character to its value, e.g. 'a' to 10; unlisted
				// characters stay 0, so invalid digits decode as 0 instead of failing.
				decodeTable[digits[i]] = (byte) i;
			}

			// Upper-case letters share the lower-case values, so decoding is case-insensitive.
			decodeTable['A'] = decodeTable['a'];
			decodeTable['B'] = decodeTable['b'];
			decodeTable['C'] = decodeTable['c'];
			decodeTable['D'] = decodeTable['d'];
			decodeTable['E'] = decodeTable['e'];
			decodeTable['F'] = decodeTable['f'];
		}

		/**
		 * encode the input data producing a HexEncode output stream.
		 * 
		 * @return the number of bytes produced.
		 */
		public int encodeBytes(byte[] data, int off, int length,
				OutputStream out) throws IOException {

			for (int i = off; i < (off + length); i++) {
				// Masking makes the byte unsigned (0..255) so the >>> 4 index stays within 0..15.
				int v = data[i] & 0xff;

				out.write(digits[(v >>> 4)]);
				out.write(digits[v & 0xf]);
			}

			// Always two output characters per input byte; e.g. length 5 gives 10.
			return length * 2;
		}

		/**
		 * decode the first length bytes of HexEncode encoded data writing it to
		 * the given output stream, whitespace characters will be ignored.
		 *
		 * @return the number of bytes produced.
		 */
		public int decodeBytes(byte[] data, int length, OutputStream out)
				throws IOException {
			byte b1, b2;
			int outLen = 0;

			int end = length;

			// Trailing whitespace is trimmed first so the pair loop does not start a pair it
			// cannot finish.
			while (end > 0) {
				if (!isWhitespace((char) data[end - 1])) {
					break;
				}

				end--;
			}

			int i = 0;
			while (i < end) {
				while (i < end && isWhitespace((char) data[i])) {
					i++;
				}

				// Bytes above 127 index the table with a negative value and throw; characters
				// above 127 in decodeString index past its 128 entries and throw too.
				b1 = decodeTable[data[i++]];

				while (i < end && isWhitespace((char) data[i])) {
					i++;
				}

				// With an odd digit count the second read runs past end and reads the next byte or
				// throws, so input must hold an even number of hex digits.
				b2 = decodeTable[data[i++]];

				// High nibble first; e.g. "4f" gives 4 << 4 | 15 = 0x4F.
				out.write((b1 << 4) | b2);

				outLen++;
			}

			return outLen;
		}

		/**
		 * decode the HexEncode encoded string data writing it to the given
		 * output stream, whitespace characters will be ignored.
		 *
		 * @return the number of bytes produced.
		 */
		public int decodeString(String data, OutputStream out)
				throws IOException {
			byte b1, b2;
			int length = 0;

			int end = data.length();

			while (end > 0) {
				if (!isWhitespace((char) data.charAt(end - 1))) {
					break;
				}

				end--;
			}

			int i = 0;
			while (i < end) {
				while (i < end && isWhitespace((char) data.charAt(i))) {
					i++;
				}

				b1 = decodeTable[data.charAt(i++)];

				while (i < end && isWhitespace((char) data.charAt(i))) {
					i++;
				}

				b2 = decodeTable[data.charAt(i++)];

				out.write((b1 << 4) | b2);

				length++;
			}

			return length;
		}

		/**
		 * Only these four characters are skipped; any other separator is decoded as a digit.
		 */
		private static boolean isWhitespace(char c) {
			return c == '\n' || c == '\r' || c == '\t' || c == ' ';
		}
	}
}
