/*
 * Answers a GET DATA command APDU for an emulated card: the parameter bytes at offsets 2 and 3
 * pick one data object, which is returned as its TLV encoding followed by status word 9000. Values
 * come from the TransactionContext's TLV map or token data, from the newest stored transaction for
 * the card's token, or from a fixed value. An unrecognised selector, an absent value or a failure
 * falls through to the 6283 status word defined on ApduBase.
 */
package com.valdenix.hcesdk.apdu;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.db.CardDatabase;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.apdu2.ApduBase;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.apdu2.Tlv;
import com.valdenix.hcesdk.orm.database.CardData;
import com.valdenix.hcesdk.orm.database.TransactionData;

import java.util.List;

public class CUP_GetData extends ApduBase {
    public static final String LOGTAG = "";

    public static byte[] process(TransactionContext txnContext, byte[] cmd){
        // Commands shorter than four bytes are rejected before cmd[2] and cmd[3] are read, since
        // those reads would be out of bounds.
        if (cmd == null || cmd.length < 4){
            return ApduBase.SW1SW2_6283;
        }
        HexUtil.toHex(cmd);
        if (cmd[2] == (byte) 0x9f &&
                cmd[3] == (byte) 0x51){
            Tlv tlvCurrencyCode = txnContext.getTlvs().get(Tag.APPLICAION_CURRENCY_CODE);
            if (tlvCurrencyCode != null){
                StringBuilder outPut = StringHelper.newBuilder("");
                outPut.append(tlvCurrencyCode.toHex());
                Logger.log(LOGTAG,outPut.toString());
                // The response is the TLV's hex form with "9000" appended, decoded back to bytes,
                // so the status word is always the last two bytes. A missing currency code falls
                // through to 6283.
                return HexUtil.fromHex(tlvCurrencyCode.toHex() + "9000");
            }

        }
        else if (cmd[2] == (byte) 0x9f &&
                cmd[3] == (byte) 0x36){
            // The counter TLV already in the context's map is preferred; without one, a TLV is
            // built from the hex ATC string held on the token data.
            Tlv tlv = txnContext.getTlvs().get(Tag.APPLICATION_TRANSACTION_COUNTER);
            if (tlv != null) {
                return HexUtil.fromHex(tlv.toHex() + "9000");
            }
            else
            {
                // send out static txn counter
                byte[] txnCounterBytes = HexUtil.fromHex((txnContext).getTokenData().getAtc());
                tlv = new Tlv();
                tlv.tag = Tag.APPLICATION_TRANSACTION_COUNTER;
                tlv.value = txnCounterBytes;
                return HexUtil.fromHex(tlv.toHex() + "9000");
            }

        }
        else if (cmd[2] == (byte) 0x9f &&
                cmd[3] == (byte) 0x13){
            // Get last ATC after online
            try {
                // Get atc from tokenID
                String atc = null;
                CardDatabase cardDatabase = CardDatabase.getInstance();
                CardData cardData = txnContext.getCardData();
                if (cardData != null) {
                    String tokenID = cardData.getTokenID();
                    if (tokenID != null) {
                        // Rows are filtered by the card's token ID and ordered by ID descending,
                        // so list.get(0) is the most recently inserted transaction and its ATC is
                        // reported. Any exception on this database path returns 6283.
                        QueryBuilder<TransactionData, Long> builder = cardDatabase.databaseHelper.getTransactionDataDao().queryBuilder();
                        builder.where().eq(TransactionData.TOKEN_ID, tokenID);
                        builder.orderBy(TransactionData.ID, false);
                        List<TransactionData> list = builder.query();
                        if (list != null && !list.isEmpty()) {
                            TransactionData transactionData = list.get(0);
                            if (transactionData != null)
                                atc = transactionData.getAtc();
                        }
                    }
                }

                // A missing card, token ID, row or ATC leaves atc null and falls through to the
                // final 6283.
                if (atc != null) {
                    Tlv tlv = new Tlv();
                    tlv.tag = Tag.LAST_ONLINE_ATC;
                    tlv.value = HexUtil.fromHex(atc);
                    return HexUtil.fromHex(tlv.toHex() + "9000");
                }
            } catch (Exception e) {
                return ApduBase.SW1SW2_6283;
            }
        }
        else if (cmd[2] == (byte) 0x9f &&
                cmd[3] == (byte) 0x79){
            // Available VLP funds
                try {
                    Tlv tlv = new Tlv();
                    tlv.tag = Tag.VLP_AVAILABLE_FUNDS;
                    // Available funds are always reported as six zero bytes; no stored balance is
                    // read.
                    tlv.value = HexUtil.fromHex("000000000000");
                    return HexUtil.fromHex(tlv.toHex() + "9000");
                } catch (Exception e) {
                    return ApduBase.SW1SW2_6283;
                }
        }
        else
            Logger.log(LOGTAG,"");

        return ApduBase.SW1SW2_6283;
    }
}
