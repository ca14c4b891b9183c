/*
 * Answers READ RECORD command APDUs by matching cmd[2] and cmd[3] against seven fixed
 * combinations, each producing one record wrapped in an EMV_PROPRIETARY_TEMPLATE TLV followed by
 * 9000. Most records concatenate TLVs taken from the context's map. Record 2 with reference 0x1C
 * is computed per transaction: it hashes the unpredictable number, amount, currency code and card
 * authentication data with SHA-1, builds a block around the hash, decrypts the stored ICC private
 * key with an issuer key and applies raw RSA. That step also rewrites CARD_AUTHENTICATION_DATA in
 * the shared map, so the order in which records are requested changes what record 1 with 0x2C
 * returns. Unmatched commands and failures return 6985.
 */
package com.valdenix.hcesdk.apdu;

import com.bangcle.CryptoTool;
import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.apdu2.ApduBase;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Tlv;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.path.PathJoiner;
import com.valdenix.hcesdk.orm.database.CardData;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class CUP_ReadRecord extends ApduBase {
    public static final String LOGTAG = "";

    public static byte[] process(TransactionContext txnContext, byte[] cmd){
        if (cmd == null || cmd.length < 4){
            return ApduBase.SW1SW2_6985;
        }
        HexUtil.toHex(cmd);

        Map<Tag, Tlv> tlvs = txnContext.getTlvs();

        // Only the value bytes of the signed static application data go into the template, whereas
        // the other records append complete TLVs, tag and length included.
        if (cmd[2] == 0x01 &&
                cmd[3] == (0x1c)) {
            String signedStaticData = "";
            {
                Tlv tlv = tlvs.get(Tag.SIGNED_STATIC_APPLICATION_DATA);
                signedStaticData = "" + tlv.valueHex();
            }

            Tlv outTlv = new Tlv();
            outTlv.tag = Tag.EMV_PROPRIETARY_TEMPLATE;
            StringBuffer outtlvBuffer = new StringBuffer();
            outtlvBuffer.append(signedStaticData);
            outTlv.value = HexUtil.fromHex(outtlvBuffer.toString());
            return HexUtil.fromHex(outTlv.toHex() + "9000");
        }
        else if (cmd[2] == 0x02 &&
                cmd[3] == (0x1c)) {
            StringBuilder stringBuilder;
            Tlv signedDynamicData = new Tlv();
            CardData cardData = txnContext.getCardData();
            Tlv unpredictableNumber = cardData.getTlvUnpredictableNumber();
            Tlv amountAthorised = cardData.getTlvAmountAuthorised();
            Tlv transactionCurrencyCodec = cardData.getTlvTransactionCurrencyCode();
            Tlv cardAuthenticationData = tlvs.get(Tag.CARD_AUTHENTICATION_DATA);
            Tlv tempCardTrQualifier = new Tlv();
            tempCardTrQualifier.tag = Tag.CARD_AUTHENTICATION_DATA;
            // The new TLV gets the same byte array as the map entry, not a copy, so the arraycopy
            // below also writes into the original card authentication data value.
            tempCardTrQualifier.value = cardAuthenticationData.value;
            Tlv transactionQualifiers = tlvs.get(Tag.CARD_TRANSACTION_QUALIFIERS);
            if (transactionQualifiers != null) {
                // Bytes 5 and 6 of the card authentication data value are overwritten with the
                // first two bytes of the card transaction qualifiers, and the result is stored
                // back in the map. The value must be at least seven bytes long and the qualifiers
                // at least two, or arraycopy throws.
                System.arraycopy(transactionQualifiers.value, 0, tempCardTrQualifier.value, 5, 2);
                tlvs.put(Tag.CARD_AUTHENTICATION_DATA, tempCardTrQualifier);
                cardAuthenticationData = tempCardTrQualifier;
            }
            unpredictableNumber.toString();
            amountAthorised.toString();
            transactionCurrencyCodec.toString();
            // The hashed input is the hex values in this fixed order: unpredictable number, amount
            // authorised, transaction currency code, then card authentication data with the
            // qualifier bytes already merged. Any change to the order changes the hash and so the
            // signature.
            String txnDetails = unpredictableNumber.valueHex() + "" +
                    amountAthorised.valueHex() + "" +
                    transactionCurrencyCodec.valueHex() + "";
            txnDetails += cardAuthenticationData.valueHex() + "";
            MessageDigest instance = null;
            try {
                instance = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                e.getMessage();
            }
            byte[] shaOut = instance.digest(HexUtil.fromHex(txnDetails));
            // The block is built by PathJoiner.join from a fixed hex prefix, the 40 hex digits of
            // the SHA-1 digest and the byte BC. Raw RSA below requires this block to be no longer
            // than the key's modulus.
            String hashBlock = PathJoiner.join("6A050100BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBB", HexUtil.toHex(shaOut), "BC");
            try {

                String _issuerKey;
                {
                    // The decrypted issuer key arrives as hex text. The loop turns each pair of
                    // hex digits into one char, so "4142" becomes "AB", and that character string
                    // is what CryptoTool receives as the key. An odd trailing digit is dropped
                    // because the loop stops at length - 1.
                    _issuerKey = CryptoHelper.decryptCardData(cardData.getGetIssuerKeyA());

                    stringBuilder = new StringBuilder();
                    for (int i = 0; i < _issuerKey.length() - 1; i += 2) {
                        stringBuilder.append((char) Integer.parseInt(_issuerKey.substring(i, i + 2), 16));
                    }

                    _issuerKey = stringBuilder.toString();
                }
                // The ICC private key is read from a fresh parse of the decrypted card TLVs rather
                // than from the context map.
                String _TLVs = CryptoHelper.decryptCardData(cardData.getEncryptedTLVs());
                Map<Tag, Tlv> tlvMap = new HashMap();
                TransactionContext.parseTLV(tlvMap, _TLVs);
                Tlv tlv = tlvMap.get(Tag.ICC_PRIVATE_KEY);
                byte[] data = HexUtil.fromHex(tlv.valueHex());
                byte[] s = CryptoTool.tdesDecryptByteArr(data, _issuerKey, null);
                String strTemp = HexUtil.toHex(s);
                int count = 0;
                boolean fp = true;
                // strip the padding (trailing 00s, then the one 80 before them) from the decrypted key
                while (fp && count < strTemp.length()) {
                    // Example trace: for "ABCD8000" the last pair "00" is counted and the loop
                    // continues, then "80" ends the loop and is also counted, so count is 4 and
                    // the key becomes "ABCD". If the last pair is neither 00 nor 80, count stays 0
                    // and nothing is stripped.
                    String temp = strTemp.substring(strTemp.length() - 2 - count, strTemp.length() - count);
                    fp = temp.equalsIgnoreCase("00");
                    if (fp == true || temp.equalsIgnoreCase("80")){
                        count += 2;
                    }
                }
                strTemp = strTemp.substring(0, strTemp.length() - count);
                String dynamicAuthData = "";
                try {
                    byte[] encryptedbytes = HexUtil.fromHex(strTemp);
                    // The remaining bytes are parsed as a PKCS#8 RSA private key. A failure here
                    // or in the RSA step returns 6985.
                    PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(encryptedbytes);
                    KeyFactory kf = KeyFactory.getInstance("RSA");
                    PrivateKey keyPrivate = kf.generatePrivate(spec);

                    Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
                    // Encrypting with the private key and no padding applies the raw RSA
                    // private-key operation to the hash block, and its output becomes the signed
                    // dynamic application data.
                    cipher.init(Cipher.ENCRYPT_MODE, keyPrivate);
                    encryptedbytes = cipher.doFinal(HexUtil.fromHex(hashBlock));
                    dynamicAuthData = HexUtil.toHex(encryptedbytes);
                } catch (Exception e) {
                    e.getMessage();
                    return ApduBase.SW1SW2_6985;
                }
                signedDynamicData.tag = Tag.SIGNED_DYNAMIC_APPLICATION_DATA;

                signedDynamicData.value = HexUtil.fromHex(dynamicAuthData);
            } catch (SQLException e) {
                e.printStackTrace();
                return ApduBase.SW1SW2_6985;
            } catch (DBNotInitialisedException e) {
                e.printStackTrace();
                return ApduBase.SW1SW2_6985;
            }
            Tlv outTlv = new Tlv();
            outTlv.tag = Tag.EMV_PROPRIETARY_TEMPLATE;
            StringBuffer outtlvBuffer = new StringBuffer();
            // Unlike record 1, this record places the full signed dynamic data TLV, tag included,
            // inside the template.
            outtlvBuffer.append(signedDynamicData.toHex());
            outTlv.value = HexUtil.fromHex(outtlvBuffer.toString());
            return HexUtil.fromHex(outTlv.toHex() + "9000");
        }
        else if (cmd[2] == 0x03 &&
                cmd[3] == (0x1c)) {
            Tlv tlvIccPublicKeyCertificate = tlvs.get(Tag.ICC_PUBLIC_KEY_CERTIFICATE);

            Tlv outTlv = new Tlv();
            outTlv.tag = Tag.EMV_PROPRIETARY_TEMPLATE;
            StringBuffer outputTlvBuffer = new StringBuffer();
            // Each remaining record wraps the complete TLVs of its map entries in the template, in
            // the order they are appended; every tag a record lists must be present in the map.
            outputTlvBuffer.append(tlvIccPublicKeyCertificate.toHex());
            outTlv.value = HexUtil.fromHex(outputTlvBuffer.toString());
            return HexUtil.fromHex(outTlv.toHex()+"9000");
        }
        else if (cmd[2] == 0x04 &&
                cmd[3] == (0x1c)) {
            Tlv tlvSdaTagList = tlvs.get(Tag.SDA_TAG_LIST);
            Tlv tlvIccPublicKeyExponent = tlvs.get(Tag.ICC_PUBLIC_KEY_EXPONENT);

            Tlv outTlv = new Tlv();
            outTlv.tag = Tag.EMV_PROPRIETARY_TEMPLATE;
            StringBuffer outputTlvBuffer = new StringBuffer();
            outputTlvBuffer.append(tlvSdaTagList.toHex());
            outputTlvBuffer.append(tlvIccPublicKeyExponent.toHex());
            outTlv.value = HexUtil.fromHex(outputTlvBuffer.toString());
            return HexUtil.fromHex(outTlv.toHex()+"9000");
        }
        else if (cmd[2] == 0x01 &&
                cmd[3] == (0x24)) {
            Tlv tlvIssuerPublicKeyCertificate = tlvs.get(Tag.ISSUER_PUBLIC_KEY_CERTIFICATE);
            Tlv tlvIccPublicKeyRemainder = tlvs.get(Tag.ICC_PUBLIC_KEY_REMAINDER);

            Tlv outTlv = new Tlv();
            outTlv.tag = Tag.EMV_PROPRIETARY_TEMPLATE;
            StringBuffer outtlvBuffer = new StringBuffer();
            outtlvBuffer.append(tlvIssuerPublicKeyCertificate.toHex());
            outtlvBuffer.append(tlvIccPublicKeyRemainder.toHex());
            outTlv.value = HexUtil.fromHex(outtlvBuffer.toString());

            return HexUtil.fromHex(outTlv.toHex() + "9000");
        }
        else if (cmd[2] == 0x02 &&
                cmd[3] == (0x24)) {
            Tlv tlvIssuerPublicKeyExponent = tlvs.get(Tag.ISSUER_PUBLIC_KEY_EXPONENT);
            Tlv tlvCertAuthorityPublicKeyIndex = tlvs.get(Tag.CERTIFICATE_AUTHORITY_PUBLIC_KEY_INDEX);
            Tlv tlvIssuerPublicKeyRemainder = tlvs.get(Tag.ISSUER_PUBLIC_KEY_REMAINDER);

            Tlv outTlv = new Tlv();
            outTlv.tag = Tag.EMV_PROPRIETARY_TEMPLATE;
            StringBuffer outputTlvBuffer = new StringBuffer();
            outputTlvBuffer.append(tlvIssuerPublicKeyExponent.toHex());
            outputTlvBuffer.append(tlvCertAuthorityPublicKeyIndex.toHex());
            outputTlvBuffer.append(tlvIssuerPublicKeyRemainder.toHex());
            outTlv.value = HexUtil.fromHex(outputTlvBuffer.toString());

            return HexUtil.fromHex(outTlv.toHex() + "9000");
        }
        else if (cmd[2] == 0x01 &&
                cmd[3] == (0x2c)) {
            // Returns whatever CARD_AUTHENTICATION_DATA holds at this moment, including the merged
            // qualifier bytes if record 2 with 0x1C was read earlier in this context.
            Tlv tlvCardAuthenticationData = tlvs.get(Tag.CARD_AUTHENTICATION_DATA);

            Tlv outTlv = new Tlv();
            outTlv.tag = Tag.EMV_PROPRIETARY_TEMPLATE;
            StringBuffer outputTlvBuffer = new StringBuffer();
            outputTlvBuffer.append(tlvCardAuthenticationData.toHex());
            outTlv.value = HexUtil.fromHex(outputTlvBuffer.toString());

            return HexUtil.fromHex(outTlv.toHex() + "9000");
        }

        return ApduBase.SW1SW2_6985;
    }


}
