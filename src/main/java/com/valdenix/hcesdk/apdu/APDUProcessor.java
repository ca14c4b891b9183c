/*
 * Routes command APDUs from a point-of-sale terminal to per-command handlers, chosen by the first
 * two bytes. Before any routing it checks that there is a default card, that the card is ACTIVE
 * and that its LUK count is above zero. Progress between calls is kept in static fields, so all
 * callers share one session. A select builds the TransactionContext. GPO is accepted only after an
 * AID select, and read record only after GPO. deactivate clears both fields.
 */
package com.valdenix.hcesdk.apdu;

import com.valdenix.hcesdk.api.CDCVMResult;
import com.valdenix.hcesdk.api.TokenState;
import com.valdenix.hcesdk.api.service.CardService;
import com.valdenix.hcesdk.db.CardDatabase;
import com.valdenix.hcesdk.apdu2.ApduBase;
import com.valdenix.hcesdk.apdu2.ApduState;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.exception.ApduProcessingException;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.exception.NoActiveCardException;
import com.valdenix.hcesdk.exception.NoMoreTokenException;
import com.valdenix.hcesdk.orm.database.CardData;

import java.sql.SQLException;

public class APDUProcessor {
    public final static String LOGTAG = "" ;

    /**
     * Compared with the command data of a select, starting at offset 5 just after the header and
     * Lc bytes, to tell a PPSE select from an AID select.
     */
    public final static byte[] PPSE_BYTES = HexUtil.hexToBytes("325041592E5359532E4444463031");
    /**
     * Last accepted step of the shared session; GPO and read record check it before running.
     */
    public static ApduState commandState = ApduState.STATE_INACTIVE;
    /**
     * Built from the default card by a select; stays null until then and again after deactivate.
     */
    public static TransactionContext transactionContext = null;

    /**
     * Clears state and context whatever the reason value, so the next exchange must start again
     * with a select.
     */
    public static void deactivate(int reason) {
        commandState = ApduState.STATE_INACTIVE;
        transactionContext = null;
    }

    /**
     * The card checks run first for every command, select included, so a missing card throws
     * NoActiveCardException. An inactive token or zero LUKs throws NoMoreTokenException. For
     * example, 80 A8 goes to GPO, and an unmatched pair returns status 6D00.
     */
    public static byte[] processCommand(byte[] basicAPDU, CDCVMResult cdcvmResult) throws SQLException,
            DBNotInitialisedException, ApduProcessingException, NoMoreTokenException, NoActiveCardException {
        String logTag = LOGTAG;
        // receive from POS apdu
        HexUtil.logHex(basicAPDU);
        // get the default card
        CardData card = CardDatabase.getInstance().getDefaultCard();
        if (card == null) {
            Logger.debug(logTag, "Default card is null, reject apdu");
            throw new NoActiveCardException();
        }
        if (card.getTokenState() != TokenState.ACTIVE) {
            Logger.debug(logTag, "Default card is not active, reject apdu");
            throw new NoMoreTokenException();
        }
        /*check data*/
        if (CardService.getInstance().getLUKsCount(card.getTokenID()) <= 0) {
            throw new NoMoreTokenException();
        }
        // process select
        if (basicAPDU[0] == (byte) 0x00 && basicAPDU[1] == (byte) 0xA4) {
            return processSelect(basicAPDU, cdcvmResult);
            // get process
        } else if (basicAPDU[0] == (byte) 0x80 && basicAPDU[1] == (byte) 0xA8) {
            return processGPO(basicAPDU, cdcvmResult);
        } else if (basicAPDU[0] == (byte) 0x80 && basicAPDU[1] == (byte) 0xCA) {
            return processGetData(basicAPDU);
        } else if (basicAPDU[0] == (byte) 0x00 && basicAPDU[1] == (byte) 0xB2) {
            return processReacRecord(basicAPDU);
        } else {
            Logger.debug(logTag, "unknown command not processing");
            return ApduBase.SW1SW2_6D00;
        }
    }

    /**
     * GPO (Get Processing Option) is only accepted after an application has been selected.
     * After the GPO command, the token information in the database will be purged.
     */
    private static byte[] processGPO(byte[] basicAPDU, CDCVMResult cdcvmResult) throws SQLException,
            DBNotInitialisedException, ApduProcessingException, NoMoreTokenException, NoActiveCardException {
        // A GPO sent straight after a PPSE select, or before any select, gets 6985 because only an
        // AID select sets this state.
        if (commandState != ApduState.STATE_SELECT_APPLICATION) {
            return ApduBase.SW1SW2_6985;
        }
        if (transactionContext == null || !transactionContext.hasToken()) {
            throw new NoMoreTokenException();
        }
        // The token is removed from the database before the response is built, so it is gone even
        // if building the response throws.
        transactionContext.deleteTokenFromDB();
        // Set before processing, which is what lets following read record commands pass their
        // state check.
        commandState = ApduState.STATE_GET_PROCESSING_OPTIONS;
        return CUP_GPO.process(transactionContext, basicAPDU, cdcvmResult);
    }

    /**
     * GetData is passed on to the current transaction context.
     */
    private static byte[] processGetData(byte[] basicAPDU) throws SQLException,
            DBNotInitialisedException, ApduProcessingException, NoMoreTokenException, NoActiveCardException {
        // No state check here, so the handler receives a null context before the first select or
        // after deactivate.
        return CUP_GetData.process(transactionContext, basicAPDU);
    }

    /**
     * This read record is based on AFL data, so it is only accepted after GPO.
     */
    private static byte[] processReacRecord(byte[] basicAPDU) throws SQLException,
            DBNotInitialisedException, ApduProcessingException, NoMoreTokenException, NoActiveCardException {
        if (commandState != ApduState.STATE_GET_PROCESSING_OPTIONS) {
            Logger.debug(LOGTAG, "read record but AFL is not return to POS in GPO");
            return ApduBase.SW1SW2_6985;
        }
        return CUP_ReadRecord.process(transactionContext, basicAPDU);
    }

    /**
     * This select command includes 2 scenarios which are SelectPPSE and SelectAID according to
     * the data represented.
     */
    private static byte[] processSelect(byte[] basicAPDU, CDCVMResult cdcvmResult) throws SQLException,
            DBNotInitialisedException, ApduProcessingException, NoMoreTokenException, NoActiveCardException {
        // indicate that SelectPPSE or SelectAID data
        if (HexUtil.regionEquals(PPSE_BYTES, 0, basicAPDU, 5, PPSE_BYTES.length)) {
            CardData card = CardDatabase.getInstance().getDefaultCard();
            if (card == null) {
                throw new NoActiveCardException();
            }
            transactionContext = new TransactionContext(card);
            commandState = ApduState.STATE_SELECT_PPSE;
            return CUP_SelectPPSE.process(transactionContext, basicAPDU);
        } else {
            // not ppse, selectAID
            if (transactionContext == null) {
                CardData card = CardDatabase.getInstance().getDefaultCard();
                if (card == null) {
                    throw new NoActiveCardException();
                }
                transactionContext = new TransactionContext(card);
                commandState = ApduState.STATE_SELECT_APPLICATION;
            } else {
                commandState = ApduState.STATE_SELECT_APPLICATION;
            }
            return CUP_SelectAID.process(transactionContext, basicAPDU);
        }

    }

}
