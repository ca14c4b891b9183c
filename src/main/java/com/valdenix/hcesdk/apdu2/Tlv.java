/*
 * Reads and writes BER-TLV-style items: a one- or two-byte tag, a length in short form or in 81/82
 * long form, then the value bytes. parse reads a whole item through readFrom, while parseHeader
 * reads only the tag and length and leaves the stream positioned at the value. encode goes the
 * other way and writes tag id, length and value as uppercase hex. Most of the later public methods
 * are aliases of create, parse, parseHeader, encode and valueHex.
 */
package com.valdenix.hcesdk.apdu2;

import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.text.StringHelper;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class Tlv {

    public Tag tag;
    public byte[] value;

    /**
     * Looks up the tag by tagId and then reads exactly length bytes from the stream's current
     * position.
     */
    public static Tlv create(String tagId, int length, ByteArrayInputStream is) {
        Tlv result = new Tlv();
        result.readValue(tagId, length, is);
        return result;
    }

    public final void readValue(String tagId, int valueLength, ByteArrayInputStream is) {
        tag = Tag.getTag(tagId);
        value = new byte[valueLength];
        try {
            // ByteArrayInputStream.read copies only what remains, so a short stream leaves the
            // tail of value as zero bytes.
            is.read(value);
        } catch(IOException e) {
            Logger.log(Tlv.class.getName(), "exception in reading tlv data", e);
        }
    }

    public static Tlv parse(ByteArrayInputStream is) {
        try {
            // An empty stream returns null without reading; any exception thrown inside readFrom
            // is caught below and also returns null.
            if (is.available() == 0) {
                final String EXCEPTION_MESSAGE = "stream is empty";
                Logger.log("com.valdenix.hcesdk.d.e", EXCEPTION_MESSAGE);
                return null;
            }
            Tlv tlv = new Tlv();
            tlv.readFrom(is);
            return tlv;
        } catch (Exception e) {
            Logger.log("com.valdenix.hcesdk.d.e", "Error in parsing the tlv string", e);
        }

        return null;
    }

    public String encode() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(tag.getId());
        int dataLength = value.length;
        int tmpLength = 0;
        // Values up to 127 bytes use a single length byte, and longer ones get a prefix naming the
        // count of length bytes. For example, 5 bytes give "05", 200 bytes give "81C8", and 300
        // bytes give "82012C".
        if(dataLength > 127){
            if(dataLength <= 255){
                tmpLength = 1;
            }else if(dataLength <= 65535){
                tmpLength = 2;
            }else if(dataLength <= 1677715){
                tmpLength = 3;
            }
        }
        if(tmpLength == 0){
            buffer.append(padToEven(Integer.toHexString(dataLength)));
        }else{
            String tmp;
            switch (tmpLength){
                case 1 : tmp = "81";break;
                case 2 : tmp = "82";break;
                case 3 : tmp = "83";break;
                case 4 : tmp = "84";break;
                default: tmp = "";
            }
            buffer.append(StringHelper.builder(tmp).append(padToEven(Integer.toHexString(dataLength))).toString());
        }
        buffer.append(HexUtil.bytesToHex(value));
        return buffer.toString();
    }

    @Override
    public String toString() {
        return StringHelper.builder("TLV{id=").append(tag.getId()).append("[").append(tag.getName()).append("]")
                .append(", data=").append(HexUtil.bytesToHex(value)).append('}').toString();
    }

    public static Tlv parseHeader(ByteArrayInputStream is) {
        byte[] tagByte = new byte[1],
                lengthByte = new byte[1];
            Tlv tlv = new Tlv();

        try {
            // Each available check returns null as soon as the header is cut short, so a non-null
            // result always has both tag and length.
            if (is.available() == 0) {
                return null;
            }
            is.read(tagByte);
            tlv.tag = Tag.getTag(HexUtil.bytesToHex(tagByte));

            // Low five bits all set: the tag continues in a second byte.
            if ((tagByte[0] & 0x1F) == 0x1F) {
                if (is.available() == 0) {
                    return null;
                }
                is.read(lengthByte);
                tlv.tag = Tag.getTag(HexUtil.bytesToHex(tagByte) + HexUtil.bytesToHex(lengthByte));
            }

            if (is.available() == 0) {
                return null;
            }
            // tagByte is reused to hold the first length byte.
            is.read(tagByte);

            int valueLen = 0;
            // When the top bit is clear, the byte is the length itself, so 0x1A means 26.
            // Otherwise a byte containing the bits of 0x81 is checked first and reads one more
            // byte, and one containing 0x82 reads two; anything else returns null.
            if ((tagByte[0] & 0x80) == 0) {
                valueLen = (int) (tagByte[0] & 0xFF);
            } else if ((tagByte[0] & 0x81) == 0x81) {
                if (is.available() == 0) {
                    return null;
                }
                is.read(tagByte);
                valueLen = (int) (tagByte[0] & 0xFF);
            } else if ((tagByte[0] & 0x82) == 0x82) {
                if (is.available() < 2) {
                    return null;
                }
                is.read(tagByte);
                is.read(lengthByte);
                // The two bytes form a big-endian length, so 0x01 0x0A gives "010A", which is 266.
                valueLen = Integer.parseInt(HexUtil.byteToHex(tagByte[0]) + HexUtil.byteToHex(lengthByte[0]), 16);
            } else {
                return null;
            }

            // value is only allocated here, not filled, and the caller must read valueLen bytes
            // next to consume the value.
            tlv.value = new byte[valueLen];
            return tlv;

        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns an empty string for a header-only item whose value is null.
     */
    public String valueHex() {
        if (value != null) {
            return HexUtil.bytesToHex(value);
        }
        return "";
    }

    public static String padToEven(String data) {
        // An odd-length hex string gets a leading zero, so "5" becomes "05" and "C8" is returned
        // unchanged.
        if(data.length() % 2 == 1){
            return StringUtils.concat("0", data);
        }
        return data;
    }

    public final void readFrom(ByteArrayInputStream is) {
        byte[] oneByte = new byte[1];
        byte[] secondByte = new byte[1];
        try {
            is.read(oneByte);

            // Low five bits all set: the tag continues in a second byte.
            if ((oneByte[0] & 0x1F) == 0x1F) {
                is.read(secondByte);
                tag = Tag.getTag(HexUtil.bytesToHex(oneByte) + HexUtil.bytesToHex(secondByte));
            } else {
                tag = Tag.getTag(HexUtil.bytesToHex(oneByte));
            }
            // An unknown tag is only logged here; the tag bytes read so far are included in the
            // message.
            if (tag == null) {
                Logger.log("com.valdenix.hcesdk.d.e", "No this tag" + HexUtil.bytesToHex(oneByte) + HexUtil.bytesToHex(secondByte));
            }
            int valueLen = 0;
            is.read(oneByte);
            // Lengths use the same rules as parseHeader, but here a truncated stream leaves
            // missing bytes at zero instead of returning null.
            if ((oneByte[0] & 0x80) == 0) {
                valueLen = (int) (oneByte[0] & 0xFF);
            } else if ((oneByte[0] & 0x81) == 0x81) {
                is.read(oneByte);
                valueLen = (int) (oneByte[0] & 0xFF);
            } else if ((oneByte[0] & 0x82) == 0x82) {
                is.read(oneByte);
                is.read(secondByte);
                valueLen = Integer.parseInt(HexUtil.byteToHex(oneByte[0]) + HexUtil.byteToHex(secondByte[0]), 16);
            } else {
                Logger.log(Tlv.class.getName(), "Error in the length id");
            }
            // readValue looks the tag up again by its id and then reads valueLen bytes.
            readValue(tag.getId(), valueLen, is);
        } catch (IOException e) {
            Logger.log(Tlv.class.getName(), "exception in getting tlv", e);
        }
    }

    public static Tlv parse(String tagId, int length, ByteArrayInputStream is) {
        return create(tagId, length, is);
    }

    public static Tlv fromStream(String tagId, int length, ByteArrayInputStream is) {
        return create(tagId, length, is);
    }

    public static Tlv readNext(ByteArrayInputStream is) {
        return parse(is);
    }

    public static Tlv parseNext(ByteArrayInputStream is) {
        return parseHeader(is);
    }

    public String getHexValue() {
        return valueHex();
    }

    public String toTlvHex() {
        return encode();
    }

    public String toHex() {
        return encode();
    }

    public String encodedHex() {
        return encode();
    }

    public String getValue() {
        return valueHex();
    }
}
