/*
 * Answers a SELECT of the fixed payment system environment name held in ppseString, returning a
 * directory that lists the single application from the context's TLV map. After the same P1/P2 and
 * length checks used for an application SELECT, it nests the AID, optional label and priority
 * indicator in a directory entry. That entry goes inside issuer discretionary data, which goes
 * inside a proprietary template; the file name and that template form an FCI template followed by
 * 9000. A missing AID gives 6985, and bad parameters or a different name give 6283.
 */
package com.valdenix.hcesdk.apdu;

import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.apdu2.ApduBase;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.apdu2.Tlv;

import java.io.ByteArrayInputStream;
import java.util.Map;

public class CUP_SelectPPSE extends ApduBase {
    public static final String LOGTAG = "";
    public static final String ppseString = "325041592E5359532E4444463031";
    /**
     * Built once at class load as a DEDICATED_FILE_NAME TLV whose 14-byte value comes from the 28
     * hex digits of ppseString; process compares incoming names against this value.
     */
    public static final Tlv tlvPPSE = Tlv.fromStream(Tag.DEDICATED_FILE_NAME.getId(), 14, new ByteArrayInputStream(HexUtil.fromHex(ppseString)));

    public static byte[] process(TransactionContext txnContext, byte[] cmd){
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

        // The length byte must be exactly 14, and the 14 bytes from offset 5 must equal tlvPPSE's
        // value.
        if (cmd.length < 5 + tlvPPSE.value.length ||
                cmd[4] != 14 ||
                !HexUtil.regionEquals(tlvPPSE.value, 0, cmd, 5, tlvPPSE.value.length)){
            return ApduBase.SW1SW2_6283;
        }

        Tlv tlvApplicationLabel = tlvs.get(Tag.APPLICATION_LABEL);
        // The label and priority indicator are optional: a missing one is only logged and is then
        // left out of the directory entry.
        if (tlvApplicationLabel == null){
            Logger.log(LOGTAG,"No application label tag");
        }

        Tlv tlvApplicationPriorityIndicator = tlvs.get(Tag.APPLICATION_PRIORITY_INDICATOR);
        if (tlvApplicationPriorityIndicator == null){
            Logger.log(LOGTAG,"No application priority indicator");
        }

        // A fresh TLV is built from ppseString for the response instead of reusing the static
        // tlvPPSE.
        Tlv tlvFileName = Tlv.fromStream(Tag.DEDICATED_FILE_NAME.getId(), 14, new ByteArrayInputStream(HexUtil.fromHex(ppseString)));

        Tlv tlvDirectoryEntry = new Tlv();
        tlvDirectoryEntry.tag = Tag.DIRECTORY_ENTRY;
        StringBuffer tlvBuffer = new StringBuffer();
        tlvBuffer.append(tlvApplicationAid.toHex());

        if (tlvApplicationLabel != null){
            tlvBuffer.append(tlvApplicationLabel.toHex());
        }

        if (tlvApplicationPriorityIndicator != null){
            tlvBuffer.append(tlvApplicationPriorityIndicator.toHex());
        }

        tlvDirectoryEntry.value = HexUtil.fromHex(tlvBuffer.toString());

        Tlv tlvFCIIssuerDiscretionary = new Tlv();
        tlvFCIIssuerDiscretionary.tag = Tag.FCI_ISSUER_DISCRETIONARY_DATA;
        tlvFCIIssuerDiscretionary.value = HexUtil.fromHex(tlvDirectoryEntry.toHex());


        Tlv tlvFCIProprietary = new Tlv();
        tlvFCIProprietary.tag = Tag.FCI_PROPRIETRARY_TEMPLATE;
        tlvFCIProprietary.value = HexUtil.fromHex(tlvFCIIssuerDiscretionary.toHex());


        Tlv tlvPPSEFCI = new Tlv();
        tlvPPSEFCI.tag = Tag.FILE_CONTROL_INFORMATION_TEMPLATE;
        tlvPPSEFCI.value = HexUtil.fromHex(tlvFileName.toHex() + tlvFCIProprietary.toHex());
        return HexUtil.fromHex(tlvPPSEFCI.toHex()+"9000");
    }

}
