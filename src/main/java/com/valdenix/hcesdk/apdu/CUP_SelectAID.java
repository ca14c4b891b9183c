/*
 * Answers a SELECT by name for the payment application. It checks that P1/P2 are 04 00, that the
 * length byte equals the stored application identifier's length and that the following bytes match
 * it, then returns a file control information template. The template holds the dedicated file
 * name, set to the AID, and a proprietary template built from the application label, the PDOL and
 * whichever optional objects the card has. A missing AID or label gives 6985; malformed or
 * non-matching commands give 6283.
 */
package com.valdenix.hcesdk.apdu;

import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.apdu2.ApduBase;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.apdu2.Tlv;

import java.util.Map;

public class CUP_SelectAID extends ApduBase {
    public static final String LOGTAG = "";

    public static byte[] process(TransactionContext txnContext, byte[] cmd){
        // Five bytes guarantee that the length byte cmd[4] can be read.
        if (cmd == null || cmd.length < 5){
            return ApduBase.SW1SW2_6283;
        }
        HexUtil.toHex(cmd);
        final Map<Tag, Tlv> tlvs = txnContext.getTlvs();
        final Tlv tlvApplicationAid = tlvs.get(Tag.APPLICATION_IDENTIFIER);

        if (tlvApplicationAid == null){
            Logger.log(LOGTAG,"No application aid tag");
            return ApduBase.SW1SW2_6985;
        }

        if (cmd[2] != 0x04 ||
                cmd[3] != 0x00){
            Logger.log(LOGTAG,"P1, P2 not 04, 00");
            return ApduBase.SW1SW2_6283;
        }

        // The checks run in order: enough bytes for the AID after the header, a length byte equal
        // to the AID length, and a byte-for-byte match from offset 5. For a 7-byte AID the command
        // must be at least 12 bytes long with cmd[4] equal to 7.
        if (cmd.length < 5 + tlvApplicationAid.value.length ||
                cmd[4] != tlvApplicationAid.value.length ||
                !HexUtil.regionEquals(tlvApplicationAid.value, 0, cmd, 5, tlvApplicationAid.value.length)){
            return ApduBase.SW1SW2_6283;
        }

        Tlv tlvFileName = new Tlv();
        tlvFileName.tag = Tag.DEDICATED_FILE_NAME;
        tlvFileName.value = tlvApplicationAid.value;

        Tlv tlvApplicationLabel = tlvs.get(Tag.APPLICATION_LABEL);
        if (tlvApplicationLabel == null){
            Logger.log(LOGTAG,"Application label not found");
            return ApduBase.SW1SW2_6985;
        }

        Tlv tlvApplicationPriorityIndicator = tlvs.get(Tag.APPLICATION_PRIORITY_INDICATOR);
        Tlv tlvPDOL = tlvs.get(Tag.PDOL);
        Tlv tlvLanguagePreference = tlvs.get(Tag.LANGUAGE_PREFERENCE);
        Tlv tlvIssuerCodeTable = tlvs.get(Tag.ISSUER_CODE_TABLE);
        Tlv tlvApplicationPreferredName = tlvs.get(Tag.APPLICATION_PREFERRED_NAME);
        Tlv tlvCardValueAdd = tlvs.get(Tag.CARD_VALUE_ADD_INDICATOR);

        // When the card has no PDOL, a fixed default is created and also stored in the context's
        // shared map, so later commands in the transaction find it as if it were card data.
        if (tlvPDOL == null){
            tlvPDOL = new Tlv();
            tlvPDOL.tag = Tag.PDOL;
            tlvPDOL.value = HexUtil.fromHex("9F66049F02069F03069F1A0295055F2A029A039C019F3704");
            tlvs.put(Tag.PDOL, tlvPDOL);
            Logger.log(LOGTAG,"No PDOL, using the default " + tlvPDOL.toString());
        }

        Tlv tlvProprietaryFCI = new Tlv();

        tlvProprietaryFCI.tag = Tag.FCI_PROPRIETRARY_TEMPLATE;
        StringBuffer tlvBuffer = new StringBuffer();
        // The label is written first and the other objects follow in a fixed order; only absent
        // optional objects are skipped.
        tlvBuffer.append(tlvApplicationLabel.toHex());

        if (tlvApplicationPriorityIndicator != null){
            tlvBuffer.append(tlvApplicationPriorityIndicator.toHex());
        }

        tlvBuffer.append(tlvPDOL.toHex());

        if (tlvLanguagePreference != null){
            tlvBuffer.append(tlvLanguagePreference.toHex());
        }

        if (tlvIssuerCodeTable != null){
            tlvBuffer.append(tlvIssuerCodeTable.toHex());
        }

        if (tlvApplicationPreferredName != null){
            tlvBuffer.append(tlvApplicationPreferredName.toHex());
        }

        if (tlvCardValueAdd != null){
            Tlv tlvFCIDiscretionaryData = new Tlv();
            tlvFCIDiscretionaryData.tag = Tag.FCI_ISSUER_DISCRETIONARY_DATA;

            // Wrap the card value add indicator into the FCI issuer discretionary data object
            tlvFCIDiscretionaryData.value = HexUtil.fromHex(tlvCardValueAdd.toHex());

            tlvBuffer.append(tlvFCIDiscretionaryData.toHex());

        }

        tlvProprietaryFCI.value = HexUtil.fromHex(tlvBuffer.toString());

        Tlv tlvFCITemplate = new Tlv();
        tlvFCITemplate.tag = Tag.FILE_CONTROL_INFORMATION_TEMPLATE;
        // The outer template value is the file name TLV followed by the proprietary template TLV,
        // and 9000 is appended after the outer template.
        tlvFCITemplate.value = HexUtil.fromHex(tlvFileName.toHex() + tlvProprietaryFCI.toHex());
        return HexUtil.fromHex(tlvFCITemplate.toHex()+"9000");
    }
}
