/*
 * Answers a payment terminal's GET PROCESSING OPTIONS command for an emulated card. process checks
 * the command header against a template sized from the stored PDOL, splits the terminal data into
 * tags by the PDOL entry lengths, and rejects the command with a status word when a needed
 * terminal or card tag is missing. It then decides whether cardholder verification is needed and
 * lets CVMProcessing fill the shared ctq and cvr arrays. Next it builds the issuer application
 * data and has computeAC derive an 8-byte cryptogram from the two decrypted LUKs. The transaction
 * context's tag map is read and written throughout, so terminal tags and derived ones (ATC, wallet
 * ID, CTQ) stay in it after the call. On success a transaction record is stored, the completion
 * notifier runs and a format 2 response template followed by 9000 is returned.
 */
package com.valdenix.hcesdk.apdu;

import com.bangcle.CryptoTool;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.api.CDCVMResult;
import com.valdenix.hcesdk.api.CVMType;
import com.valdenix.hcesdk.api.CVMVerifyingEntity;
import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.api.Transaction;
import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.apdu2.ApduBase;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.apdu2.Tlv;
import com.valdenix.hcesdk.db.CardDatabase;
import com.valdenix.hcesdk.storage.ConfigStore;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.orm.database.CardData;
import com.valdenix.hcesdk.orm.database.TokenData;
import com.valdenix.hcesdk.orm.database.TransactionData;

import java.io.ByteArrayInputStream;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * On Receiving get processing options command from VPOS
 */
public class CUP_GPO extends ApduBase
{
    public static final String LOGTAG = "";

    /**
     * Gates the CDCVM branch of CVMProcessing; with false, a CDCVM entry in the card's list is
     * passed over like a method the terminal doesn't support.
     */
    public static final boolean MOBILE_SUPPORT_CDCVM = true;

    /**
     * Header template that the incoming command is compared with: CLA, INS, P1, P2, Lc, tag 83 and
     * its length. process overwrites the Lc byte and the tag 83 length byte on every call, so this
     * array is shared, mutable state.
     */
    public static byte[] getProcessingOptionsCommand = HexUtil.toBytes("80A80000008300");

    /**
     * Methods parsed from the card's CVM list; CVMProcessing has branches only for the first
     * three, so UNKNOWN entries are skipped.
     */
    public enum CVM
    {
        SIGNATURE,
        ONLINE_PIN,
        CDCVM,
        UNKNOWN
    }

    /**
     * Gates the online PIN branch of CVMProcessing, together with the terminal's own online PIN
     * bit in the TTQ.
     */
    public static final boolean ONLINE_PIN_SUPPORT = true;

    /**
     * Starting values that CVMProcessing copies into ctq and cvr at the start of every call, so
     * flags from an earlier transaction don't carry over.
     */
    public static final byte[] defaultCTQ = {
            (byte)0x00, (byte)0x00
    };

    public static final byte[] defaultCVR = {
            (byte)0x03, (byte)0x00, (byte)0x00, (byte)0x00
    };

    /**
     * Shared results of CVMProcessing, read by process for the CVR hex, the IAD, the cryptogram
     * input and the CTQ tag; they hold the current command's values only after CVMProcessing has
     * run for it.
     */
    public static byte[] ctq = {(byte)0x00, (byte)0x00};
    public static byte[] cvr = {(byte)0x03, (byte)0x00, (byte)0x00, (byte)0x00};

    /**
     * Chooses the cardholder verification method and records it in ctq and cvr. It returns false
     * only when a CDCVM entry is reached, the terminal accepts CDCVM and the device has not
     * verified the cardholder; process answers that case with 6986.
     */
    private static boolean CVMProcessing(Tlv tlvTTQ, List<CVM> cvmList, boolean cvmNeedsToBeProcessed, CDCVMResult cdcvmResult)
    {
        Logger.log(LOGTAG, "CVM Processing inside");
        System.arraycopy(defaultCTQ,0 ,ctq,0,defaultCTQ.length);
        System.arraycopy(defaultCVR,0 ,cvr,0,defaultCVR.length);

        byte[] valueTTQ = tlvTTQ.value;
        String hexValueTTQ = tlvTTQ.getHexValue();

        /**
         * check if CVM required is set in tags received in TTQ
         */
        if (HexUtil.isBitSet(valueTTQ[1], 7))
        {
            Logger.log(LOGTAG, "Terminal requires CVM");
            // The flag is a parameter copy, so setting it here only affects this call; the
            // terminal's TTQ can force CVM even when the card rules in process said it wasn't
            // needed.
            cvmNeedsToBeProcessed = true;
        }

        /**
         * If cvm not required, mark no CVM in CTQ and CVR
         */
        if (cvmNeedsToBeProcessed)
        {
            boolean cvmSet = false;

            /**
             * We support only CDCVM, Signature and online pin verification
             */
            for (CVM cvm : cvmList)
            {
                // Entries are tried in the card's list order and the first one both sides support
                // wins via break; entries the terminal can't do, and UNKNOWN ones, fall through to
                // the next.
                if (cvm == CVM.ONLINE_PIN)
                {
                    /**
                     * check if online pin is supported by terminal
                     */
                    if ((ONLINE_PIN_SUPPORT) && (HexUtil.isBitSet(valueTTQ[0], 3)))
                    {
                        // Online PIN sets the top bit of the first CTQ byte and replaces the third
                        // CVR byte with 110 (0x6E) outright, unlike the CDCVM branch, which ORs
                        // flags in.
                        ctq[0] |= (byte)0x80;
                        cvr[2] = (byte) 110;
                        cvmSet = true;
                        break;
                    }
                } else if (cvm == CVM.CDCVM)
                {
                    if ((MOBILE_SUPPORT_CDCVM) && (HexUtil.isBitSet(valueTTQ[2], 7)))
                    {
                        if (cdcvmResult.isVerified())
                        {
                            Logger.log(LOGTAG, "CDCVM is verified and selected");


                            // Because cvr[2] was reset to 0 above, the ORs below build it from two
                            // parts: the verifying entity in the high bits and the CVM type in the
                            // low bits. For example, MOBILE_APPLICATION with PASSCODE gives 0x50 |
                            // 1 = 0x51, and MOBILE_DEVICE_OS with SCREEN_UNLOCK gives 0x80 | 3 =
                            // 0x83. An entity or type matching none of the listed values leaves
                            // its part at 0.
                            ctq[1] |= (byte)0x80;

                            if (cdcvmResult.getCvmVerifyingEntity() == CVMVerifyingEntity.MOBILE_APPLICATION)
                            {
                                cvr[2] |= (byte)0x50;
                            } else if (cdcvmResult.getCvmVerifyingEntity() == CVMVerifyingEntity.MOBILE_DEVICE_OS)
                            {
                                cvr[2] |= (byte)0x80;
                            }

                            if (cdcvmResult.getCvmType() == CVMType.PASSCODE)
                            {
                                cvr[2] |= 1;
                            } else if (cdcvmResult.getCvmType() == CVMType.OTHER_DEVICE_CVM)
                            {
                                cvr[2] |= 2;
                            } else if (cdcvmResult.getCvmType() == CVMType.SCREEN_UNLOCK)
                            {
                                cvr[2] |= 3;
                            }

                            cvmSet = true;
                            break;
                        } else
                        {
                            // Returning here stops the search, so a later signature or online PIN
                            // entry is never tried once an unverified CDCVM is reached; the app is
                            // told through the notifier only when one is registered.
                            Logger.log(LOGTAG, "CDCVM is not verified and is selected");


                            if (HceApiService.getInstance().getCdcvmNotifier() != null)
                            {
                                HceApiService.getInstance().getCdcvmNotifier().cdcvmNotAcquired();
                            } else
                            {
                                Logger.log(LOGTAG, "CDCVM failed but app does not set any notifier");
                            }

                            /**
                             * Break here and send appropriate response to
                             * VPOS
                             */
                            return false;
                        }
                    }
                } else if (cvm == CVM.SIGNATURE)
                {
                    /**
                     * check if signature is supported by terminal
                     */
                    if (HexUtil.isBitSet(valueTTQ[0], 2))
                    {
                        // Signature sets bit 0x40 of the first CTQ byte and writes 109 (0x6D) into
                        // the third CVR byte.
                        ctq[0] |= (byte)0x40;
                        cvr[2] = (byte)109;
                        cvmSet = true;
                        break;
                    }

                }
            }

            /**
             * CVM was not set
             */
            if (cvmSet == false)
            {
                // Reached when no listed method matched, including when the list is empty. The
                // second CTQ byte gets its top bit and the third CVR byte is cleared, the same
                // marking used when CVM is not required.
                ctq[1] |= (byte)0x80;
                cvr[2] = 0;
            }
        } else
        {
            /**
             * CVM set as not required from terminal
             */
            ctq[1] |= (byte)0x80;
            cvr[2] = 0;
        }

        // Runs on every path that returns true, so the second CVR byte is always 0xA0 in what
        // process uses; the first byte keeps 0x03 and the fourth keeps 0x00 from the defaults.
        cvr[1] = (byte)0xa0;

        return true;
    }

    /**
     * Builds an 8-byte MAC from a hex string: single DES under lukMC1 is chained over every block
     * but the last, then the last block is XORed in and encrypted with triple DES under lukMC2.
     * Returns the hex of that output, or null for odd-length input. A null result from CryptoTool
     * at either stage deletes the card for tokenId from CardDatabase.
     */
    public static String computeAC(String inputData, String lukMC1, String lukMC2, String tokenId)
    {


        if (inputData.length() % 2 != 0)
        {
            Logger.log(LOGTAG, "Data for compute AC not even length");
            return null;
        }

        /**
         * Pad to make it a multiple of 16
         */
        if (inputData.length() % 16 == 0)
        {
            {
                // Input that is already a whole number of 8-byte blocks still gets a full extra
                // block of 80 followed by zeros, so padding is added in every case.
                inputData = StringUtils.concat(inputData, "8000000000000000");

            }
        } else
        {
            // Otherwise 80 is appended, then 00 bytes up to the next 16-hex-char boundary. For
            // example, 74 hex chars (37 bytes) become 76 with the 80 and 80 after two 00s: five
            // blocks.
            inputData = StringUtils.concat(inputData, "80");
            while (inputData.length() % 16 != 0)
            {
                inputData = StringUtils.concat(inputData, "00");
            }
        }

        // xway is true only for the first pass, which takes block one straight from the input.
        // Later passes encrypt the previous result XORed with the block saved in nextDataToXOR.
        // Each pass then saves and removes one more block, so the loop ends holding the last block
        // unencrypted for the triple DES step. Padded input must therefore span at least two
        // blocks.
        boolean xway = true;
        String result = "";
        String nextDataToXOR = "";
        /**
         * process in blocks of 16
         */
        while (inputData.length() != 0)
        {
            /**
             * XOR the result of previous computation with this data and use it
             * for the processing,
             */
            String dataToWorkOn = "";
            if (xway)
            {
                dataToWorkOn = inputData.substring(0, 16);
                inputData = inputData.substring(16, inputData.length());   // remove worked on data from string
                xway = false;
            } else
            {
                /**
                 * in other cases. do the xor of left over and current
                 */
                dataToWorkOn = HexUtil.xor(result, nextDataToXOR);
            }

            SecureRandom secureRandom = CryptoHelper.random;
            Logger.log("", "----- Single DES : Passed in luk");
            // The key is processed again on each pass, always from the same lukMC1, so every
            // chained block uses the same single DES key.
            String processedLuk = CryptoHelper.processLuk(lukMC1);
            Logger.log("", "data : " + dataToWorkOn);
            byte[] resultArray = CryptoTool.desEncryptByteArr(HexUtil.toBytes(dataToWorkOn), processedLuk, null);
            if (resultArray == null)
            {
                Logger.log("", "null desEncryptByteArr");
                try
                {
                    // A failed encryption deletes the stored card for this token; result becomes
                    // null and the loop carries on with it.
                    CardDatabase.getInstance().deleteCard(tokenId);
                } catch (DBNotInitialisedException | SQLException e)
                {
                    Logger.log("", "exception when deleting card ");
                }
                result = null;
            } else
            {
                Logger.log("", "result : " + HexUtil.toHex(resultArray));
                result = HexUtil.toHex(resultArray);
            }

            /**
             * If input data lesser than 16 anyway this will throw bug
             */
            nextDataToXOR = inputData.substring(0, 16);
            inputData = inputData.substring(16, inputData.length());
        }

        /**
         * finally after all are done do tripple DES encryption
         */
        result = HexUtil.xor(result, nextDataToXOR);
        SecureRandom secureRandom = CryptoHelper.random;
        String processedLuk = CryptoHelper.processLuk(lukMC2);
        Logger.log("", "data : " + result);
        byte[] response = CryptoTool.tdesEncryptByteArr(HexUtil.toBytes(result), processedLuk, null);
        if (response == null)
        {
            Logger.log("", "null desEncryptByteArr");
            try
            {
                // Same card deletion as inside the loop, here for a null triple DES result.
                CardDatabase.getInstance().deleteCard(tokenId);
            } catch (DBNotInitialisedException | SQLException e)
            {
                Logger.log("", "exception when deleting card ");
            }
        }
        Logger.log("", "result : " + HexUtil.toHex(response));
        return HexUtil.toHex(response);

    }

    /**
     * Hands the stored transaction to the app's completion notifier; nothing happens when either
     * the data or the notifier is null.
     */
    private static void finaliseReadRecords(TransactionData transactionData)
    {
        if (transactionData != null)
        {
            if (HceApiService.getInstance().getTransactionCompleteNotifier() != null)
            {
                HceApiService.getInstance().getTransactionCompleteNotifier().transactionComplete(new Transaction(transactionData));
            }
        }
    }

    /**
     * Adds up the value lengths of the entries Tlv.parseNext reads from the PDOL, stopping at its
     * first null. The sum is the number of data bytes the terminal must send inside tag 83; an
     * empty PDOL gives 0.
     */
    private static int getLengthOfPDOL(Tlv tlvPDOL)
    {
        int size = 0;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(tlvPDOL.value);

        while (true)
        {
            Tlv tlv = Tlv.parseNext(inputStream);
            if (tlv == null)
            {
                break;
            }

            /**
             * add to the size that how much data is expected
             */
            size += tlv.value.length;
        }

        return size;
    }

    /**
     * @param tlvCVMList Has a list of CVM tuples
     * @return a list of parsed CVM
     */
    private static List<CVM> parseCVMList(Tlv tlvCVMList)
    {
        // Returns an empty list for a null tag or for a value of 8 bytes or less, which
        // CVMProcessing treats as no method matching.
        List<CVM> cvmList = new ArrayList<>();
        if (tlvCVMList != null)
        {
            String hexValue = tlvCVMList.getHexValue();

            /**
             * skip to X and Y, just first 16 characters are for x and y bytes
             * of two integers
             */
            if (hexValue.length() > 16)
            {
                hexValue = hexValue.substring(16, hexValue.length());

                while (hexValue.length() > 0)
                {
                    // Each tuple is 4 hex chars (2 bytes). The whole remainder is converted on
                    // each pass, but only its first byte, the method code, is read.
                    byte[] bytes = HexUtil.toBytes(hexValue);

                    // Masking with 0x3f ignores the top two bits, so 0x42 and 0x02 both map to
                    // ONLINE_PIN and 0x5E maps to SIGNATURE; list order follows tuple order.
                    if ((bytes[0] & 0x3f) == 0x02)
                    {
                        cvmList.add(CVM.ONLINE_PIN);
                    } else if ((bytes[0] & 0x3f) == 0x1e)
                    {
                        cvmList.add(CVM.SIGNATURE);
                    } else if ((bytes[0] & 0x3f) == 0x21)
                    {
                        cvmList.add(CVM.CDCVM);
                    } else
                    {
                        // Any other code still adds an entry, so the list has one entry per tuple;
                        // a 1-byte tail also counts as a tuple because the skip below takes at
                        // most what remains.
                        cvmList.add(CVM.UNKNOWN);
                    }

                    /**
                     * Skip the current CVM tuple
                     */
                    hexValue = hexValue.substring(Math.min(4, hexValue.length()), hexValue.length());
                }
            }
        }

        return cvmList;
    }

    /**
     * Handles the GPO command bytes and returns the response APDU: either a status word alone on
     * rejection, or the template plus 9000. The checked failures return 6A81 for nonzero P1 or P2,
     * 6986 for an unverified CDCVM and 6985 for everything else.
     */
    public static byte[] process(TransactionContext transactionContext, byte[] commandData, CDCVMResult cdcvmResult)
    {
        HexUtil.toHex(commandData);

        Map<Tag, Tlv> tlvs = transactionContext.getTlvs();
        CardData cardData = transactionContext.getCardData();
        Map<Tag, Tlv> tlvsCDOL1 = new HashMap<>();

        // The card's stored PDOL decides both the expected command length and how the terminal's
        // data is split into tags.
        Tlv tlvGPO = tlvs.get(Tag.PDOL);

        if (tlvGPO == null)
        {
            Logger.log(LOGTAG, "Null PDOL. Cannot parse data");
            return SW1SW2_6985;
        }

        int sizeOfPDOL = getLengthOfPDOL(tlvGPO);

        Logger.log(LOGTAG, "Size of expected pdol data : " + sizeOfPDOL);

        // The template is resized on each call. Lc counts the tag 83 header (2 bytes) plus the
        // data, and byte 6 is the data length. For entries summing to 33 bytes, Lc becomes 35
        // (0x23) and the 83 length becomes 0x21. The byte casts keep only the low 8 bits, so sums
        // above 253 wrap. commandData must hold at least four bytes for the P1/P2 check below.
        getProcessingOptionsCommand[4] = (byte) (2 + sizeOfPDOL);   // L
        getProcessingOptionsCommand[6] = (byte) (sizeOfPDOL);


        /**
         * P1 and P2 of the incoming command must both be zero
         */
        if (commandData[2] != 0x00 || commandData[3] != 0x00)
        {
            Logger.log(LOGTAG, "");
            return SW1SW2_6A81;
        }


        // With P1 and P2 already checked, this compares CLA, INS, Lc and the 83 tag and length, so
        // a terminal sending a different amount of data than the PDOL asks for gets 6985.
        if (HexUtil.regionMatches(getProcessingOptionsCommand, 0, commandData, 0, 7))
        {

        } else
        {
            return SW1SW2_6985;
        }

        ByteArrayInputStream inputStream = new ByteArrayInputStream(commandData);
        // Skipping the 5 header bytes leaves the tag 83 template, whose value is the concatenated
        // PDOL data.
        inputStream.skip(5);
        Tlv tlvFromVPOS = Tlv.parse(inputStream);

        tlvFromVPOS.toString();
        ByteArrayInputStream inputStreamPDOL = new ByteArrayInputStream(tlvGPO.value);
        ByteArrayInputStream inputStreamVPOS = new ByteArrayInputStream(tlvFromVPOS.value);

        /**
         * Parse Data from VPOS according to length available in PDOL
         */
        while (true)
        {
            // PDOL entries and terminal data are walked in step: each entry's tag and length cut
            // the next piece off the terminal data, so the terminal's data must follow the PDOL's
            // order.
            Tlv tlvPDOL = Tlv.parseNext(inputStreamPDOL);
            if (tlvPDOL == null)
            {
                break;
            }

            Tlv tlvVPOS = Tlv.parse(tlvPDOL.tag.getId(), tlvPDOL.value.length, inputStreamVPOS);

            /**
             * Store data from VPOS to internal data base
             */
            tlvsCDOL1.put(tlvVPOS.tag, tlvVPOS);
            // Values go both to the local map used for the checks below and to the context's
            // shared map, where a tag already present is replaced.
            tlvs.put(tlvVPOS.tag, tlvVPOS);
        }


        /**
         * Get the requested tags
         */

        Tlv tlvTTQ = tlvsCDOL1.get(Tag.TERMINAL_TRANSACTION_QUALIFIERS);
        Tlv tlvAmountAuthorised = tlvsCDOL1.get(Tag.AMOUNT_AUTHORISED);
        Tlv tlvAmountOther = tlvsCDOL1.get(Tag.AMOUNT_OTHER);
        Tlv tlvTerminalCountryCode = tlvsCDOL1.get(Tag.TERMINAL_COUNTRY_CODE);
        Tlv tlvTerminalVerificationResults = tlvsCDOL1.get(Tag.TERMINAL_VERIFICATION_RESULTS);
        Tlv tlvTransactionCurrency = tlvsCDOL1.get(Tag.TRANSACTION_CURRENCY_CODE);
        Tlv tlvTransactionDate = tlvsCDOL1.get(Tag.TRANSACTION_DATE);
        Tlv tlvTransactionType = tlvsCDOL1.get(Tag.TRANSACTION_TYPE);
        Tlv tlvUnpredictableNumber = tlvsCDOL1.get(Tag.UNPREDICTABLE_NUMBER);

        // These three are recorded on the card data before the presence checks, so they are set
        // even when this call later rejects the command.
        cardData.setTlvUnpredictableNumber(tlvUnpredictableNumber);
        cardData.setTlvAmountAuthorised(tlvAmountAuthorised);
        cardData.setTlvTransactionCurrencyCode(tlvTransactionCurrency);

        // Each of the nine PDOL-supplied tags is required; any missing one ends processing with
        // 6985 before keys or the counter are read.
        if (tlvTTQ == null)
        {
            Logger.log(LOGTAG, "No terminal transaction qualifiers tag");
            return SW1SW2_6985;
        }

        if (tlvAmountAuthorised == null)
        {
            Logger.log(LOGTAG, "No amount authorised tag");
            return SW1SW2_6985;
        }

        if (tlvAmountOther == null)
        {
            Logger.log(LOGTAG, "No amount other tag");
            return SW1SW2_6985;
        }

        if (tlvTerminalCountryCode == null)
        {
            Logger.log(LOGTAG, "No terminal country cod tag");
            return SW1SW2_6985;
        }

        if (tlvTerminalVerificationResults == null)
        {
            Logger.log(LOGTAG, "No terminal verification results tag");
            return SW1SW2_6985;
        }

        if (tlvTransactionCurrency == null)
        {
            Logger.log(LOGTAG, "No transaction currency tag");
            return SW1SW2_6985;
        }

        if (tlvTransactionDate == null)
        {
            Logger.log(LOGTAG, "No transaction date tag");
            return SW1SW2_6985;
        }

        if (tlvTransactionType == null)
        {
            Logger.log(LOGTAG, "No transaction type tag");
            return SW1SW2_6985;
        }

        if (tlvUnpredictableNumber == null)
        {
            Logger.log(LOGTAG, "No unpredictable tag");
            return SW1SW2_6985;
        }

        tlvTTQ.toString();
        tlvAmountAuthorised.toString();
        tlvAmountOther.toString();
        tlvTerminalCountryCode.toString();
        tlvTerminalVerificationResults.toString();
        tlvTransactionCurrency.toString();
        tlvTransactionDate.toString();
        tlvTransactionType.toString();
        tlvUnpredictableNumber.toString();

        HexUtil.isBitSet(tlvTTQ.value[1], 8);


        /**
         * Get Data from DB
         */

        /**
         * Get AIP
         */
        Tlv tlvAIP = tlvs.get(Tag.APPLICATION_INTERCHANGE_PROFILE);
        // Card-side tags are read from the same context map; a missing AIP, CVN or key index
        // rejects the command.
        if (tlvAIP == null)
        {
            Logger.log(LOGTAG, "No Application Interchange Profile");
            return SW1SW2_6985;
        }

        Tlv tlvCVN = tlvs.get(Tag.CRYPTOGRAM_VERSION_NO);
        if (tlvCVN == null)
        {
            Logger.log(LOGTAG, "No cryptogram version no tag");
            return SW1SW2_6985;
        }

        Tlv tlvCSN = tlvs.get(Tag.DOMAIN_KEY_INDEX);
        if (tlvCSN == null)
        {
            Logger.log(LOGTAG, "");
            return SW1SW2_6985;
        }


        // Get Derivation data here from Token Database
        String derivationData = transactionContext.getTokenData() == null?null:transactionContext.getTokenData().getDerivationData();
        // Derivation data must be 16 hex chars (8 bytes). Null token data also ends here, which
        // keeps tlvATC non-null further down.
        if (derivationData == null)
        {
            Logger.log(LOGTAG, "No derivation data");
            return SW1SW2_6985;
        } else
        {
            if (derivationData.length() != 16)
            {
                Logger.log(LOGTAG, "Derivation data must be of size 8 bytes : " + derivationData.length());
                return SW1SW2_6985;
            } else
            {
                Logger.log(LOGTAG, "Derivation data from token data " + derivationData);
            }
        }

        //Get Wallet ID from MPP and create tlv
        String cardHolderID = MppService.getMppService().getWalletID();
        Tlv tlvCardHolderID = null;

        if (cardHolderID != null)
        {
            // A wallet ID is used only when it is exactly 8 chars; otherwise, or when absent, the
            // IAD below carries 00000000 in its place.
            if (cardHolderID.length() == 8)
            {
                tlvCardHolderID = new Tlv();
                tlvCardHolderID.tag = Tag.DIGITAL_WALLET_PROVIDER_ID;
                tlvCardHolderID.value = HexUtil.toBytes(cardHolderID);
                tlvs.put(tlvCardHolderID.tag, tlvCardHolderID);


            } else
            {
                Logger.log(LOGTAG, "Wallet ID must be 8 digits long");
            }
        }
        Logger.log(LOGTAG, "Digital Wallet ID :  " + (tlvCardHolderID == null ? "00000000" : tlvCardHolderID.toTlvHex()));

        String lukMC1 = null, lukMC2 = null;

        if (transactionContext.getTokenData() != null)
        {
            if (transactionContext.getTokenData().getLuk() == null)
            {
                Logger.log(LOGTAG, "");
            }

            if (transactionContext.getTokenData().getLuk2() == null)
            {
                Logger.log(LOGTAG, "");
            }

            try
            {
                // Both LUKs are decrypted with the KEK; a failure is logged and leaves the key
                // null, which the checks below turn into 6985.
                lukMC1 = CryptoHelper.decryptWithKek(transactionContext.getTokenData().getLuk());
                lukMC2 = CryptoHelper.decryptWithKek(transactionContext.getTokenData().getLuk2());
            } catch (DBNotInitialisedException e)
            {
                Logger.log(LOGTAG, "Error in decrypting luk");
            } catch (SQLException e)
            {
                Logger.log(LOGTAG, "Error in decrypting luk");
            }

        } else
        {
            Logger.log(LOGTAG, "Null token data");
        }

        if (lukMC1 == null)
        {

            Logger.log(LOGTAG, "");
            return SW1SW2_6985;
        }

        if (lukMC2 == null)
        {

            Logger.log(LOGTAG, "");
            return SW1SW2_6985;
        }

        Tlv tlvATC = null;
        if (transactionContext.getTokenData() != null) {
            if (transactionContext.getTokenData().getAtc() == null) {
                Logger.log(LOGTAG, "");
                return SW1SW2_6985;
            }

            // The ATC must be 4 hex chars (2 bytes); it goes into the context map, the cryptogram
            // input, the response and the stored record.
            if (transactionContext.getTokenData().getAtc().length() != 4) {
                Logger.log(LOGTAG, "Atc is not of length 4");
                return SW1SW2_6985;
            }

            tlvATC = new Tlv();
            tlvATC.tag = Tag.APPLICATION_TRANSACTION_COUNTER;
            tlvATC.value = HexUtil.toBytes(transactionContext.getTokenData().getAtc());
            tlvs.put(tlvATC.tag, tlvATC);
        }
        else {
            Logger.log(LOGTAG,"Null token Data");
        }
        Tlv tlvPanSeq = tlvs.get(Tag.PRIMARY_ACCOUN_NUMBER_SEQUENCE);
        if (tlvPanSeq == null)
        {
            Logger.log(LOGTAG, "No PAN sequence tag");
            return SW1SW2_6985;
        }

        // Product identification is optional and is added to the response only when present; PAN
        // sequence and track 2 are required.
        Tlv tlvProdId = tlvs.get(Tag.PRODUCT_IDENTIFICATION);
        if (tlvProdId == null)
        {
            Logger.log(LOGTAG, "No Product Identification tag");
        }

        Tlv tlvTrack2 = tlvs.get(Tag.TRACK2_EQUIVALENT_DATA);
        if (tlvTrack2 == null)
        {
            Logger.log(LOGTAG, "No track 2 tag");
            return SW1SW2_6985;
        }

        Tlv tlvCardHolderName = tlvs.get(Tag.CARDHOLDER_NAME);

        // Three checks on the first TTQ byte, with bits numbered as HexUtil.isBitSet counts them:
        // bit 7 set, bit 6 clear or bit 4 set each reject with 6985. The log texts give the
        // meaning this code assigns to each bit.
        if (HexUtil.isBitSet(tlvTTQ.value[0], 7))
        {
            Logger.log(LOGTAG, "Terminal does not support contactless debit/credit");
            return SW1SW2_6985;
        }

        if (!HexUtil.isBitSet(tlvTTQ.value[0], 6))
        {
            Logger.log(LOGTAG, "Terminal does not support qUICS");
            return SW1SW2_6985;
        }

        if (HexUtil.isBitSet(tlvTTQ.value[0], 4))
        {
            Logger.log(LOGTAG, "Terminal is not offline only");
            return SW1SW2_6985;
        }

        // An empty or missing CVM list isn't rejected; CVMProcessing then marks no CVM.
        List<CVM> cvmList = parseCVMList(tlvs.get(Tag.CARDHOLDER_VERIFICATION_LIST));
        if (cvmList.isEmpty())
        {
            Logger.log(LOGTAG, "empty cvms list");
        } else
        {
            for (CVM cvm : cvmList)
            {
                cvm.toString();
            }
        }

        // The amount's hex digits are parsed as a decimal number, so 000000001500 reads as 1500; a
        // non-decimal digit throws NumberFormatException out of process.
        long amountAuthorised = Long.parseLong(tlvAmountAuthorised.getHexValue());
        Tlv tlvCardCvmLimit = tlvs.get(Tag.CARD_CVM_LIMIT);
        Tlv tlvCardAdditionalProcessing = tlvs.get(Tag.CARD_ADDITIONAL_PROCESSING);
        Tlv tlvAppCurrencyCode = tlvs.get(Tag.APPLICAION_CURRENCY_CODE);

        // Card CVM limit, additional processing and application currency are needed for the CVM
        // decision below; each missing one returns 6985 without logging.
        if (tlvCardCvmLimit == null)
        {

            return SW1SW2_6985;
        }

        if (tlvCardAdditionalProcessing == null)
        {

            return SW1SW2_6985;
        }

        if (tlvAppCurrencyCode == null)
        {

            return SW1SW2_6985;
        }

        tlvCardCvmLimit.toTlvHex();
        tlvCardAdditionalProcessing.toTlvHex();
        tlvAppCurrencyCode.toTlvHex();

        boolean cvmNeedsToBeProcessed;

        // CVM is required when the transaction currency differs from the card's and bit 6 of the
        // third additional-processing byte is set, or when the currencies match and the amount
        // exceeds the card CVM limit. The second test reduces to the latter, because its right
        // side already needs matching currencies. Example: same currency, amount 1500 and limit
        // 1000 gives true; amount 1000 gives false.
        if (!tlvTransactionCurrency.getHexValue().equalsIgnoreCase(tlvAppCurrencyCode.getHexValue()) &&
                HexUtil.isBitSet(tlvCardAdditionalProcessing.value[2], 6))
        {
            cvmNeedsToBeProcessed = true;
        } else if (((tlvTransactionCurrency.getHexValue().equalsIgnoreCase(tlvAppCurrencyCode.getHexValue()))
                ||
                ((HexUtil.isBitSet(tlvCardAdditionalProcessing.value[2], 6))
                )
        )
                   &&
                   (
                           (tlvTransactionCurrency.getHexValue().equalsIgnoreCase(tlvAppCurrencyCode.getHexValue())) &&
                                   (amountAuthorised > Long.parseLong(tlvCardCvmLimit.getHexValue()))
                   )
        )
        {
            cvmNeedsToBeProcessed = true;
        } else
        {
            cvmNeedsToBeProcessed = false;
        }

        // Must run before the CVR and CTQ are read below, because it resets and fills the shared
        // arrays.
        if (CVMProcessing(tlvTTQ, cvmList, cvmNeedsToBeProcessed, cdcvmResult) == false)
        {
            return SW1SW2_6986;
        }


        String cvrHex = HexUtil.toHex(cvr);
        Logger.log(LOGTAG, cvrHex);

        // First IAD part, with a length prefix: key index, then CVN, then the 4-byte CVR, then 01.
        // With a 1-byte key index and a 1-byte CVN that is 7 bytes, so the prefix is 07.
        String prioIndicator = tlvCSN.getHexValue();

        String IADData = tlvCVN.getHexValue() + cvrHex;
        String TTQString = prioIndicator + IADData + "01";
        String TTQStringWithLength = String.format("%02X", TTQString.length() / 2) + TTQString;


        // Second IAD part: the 4-byte wallet ID or 00000000, followed by the 8-byte derivation
        // data. Given the length checks above this is always 12 bytes, so the prefix is 0C.
        String derivationDataWithCardHolderID = "" + (tlvCardHolderID == null ? "00000000" : tlvCardHolderID.getHexValue()) + derivationData;
        String iad = StringUtils.concat(TTQStringWithLength, String.format("%02X", derivationDataWithCardHolderID.length() / 2) + derivationDataWithCardHolderID);

        /**
         * Constructing data to use
         * Use the data received from GPO
         * Prepare the data to take CRYPTOGRAM from it
         */
        String generateCyptogramData = tlvAmountAuthorised.getHexValue() +
                tlvAmountOther.getHexValue() +
                tlvTerminalCountryCode.getHexValue() +
                tlvTerminalVerificationResults.getHexValue() +
                tlvTransactionCurrency.getHexValue() +
                tlvTransactionDate.getHexValue() +
                tlvTransactionType.getHexValue() +
                tlvUnpredictableNumber.getHexValue() +
                tlvAIP.getHexValue() +
                tlvATC.getHexValue() +
                HexUtil.toHex(cvr);

        // The MAC input is the terminal's amounts, country, TVR, currency, date, type and
        // unpredictable number, then the card's AIP, ATC and CVR, in this fixed order; changing
        // the order changes the cryptogram.
        Logger.log(LOGTAG, "Data To compute AC : " + generateCyptogramData);
        try
        {
            ConfigStore.getInstance().getFingerprint("FP");
        }
        catch (DBNotInitialisedException e)
        {
            Logger.log(LOGTAG, "Failed to get finger print from db");
        }
        catch (SQLException e)
        {
            Logger.log(LOGTAG, "Failed to get finger print from db");
        }

        Tlv tlv9F26 = null;
        try
        {
            // computeAC's hex output is parsed as the 8-byte application cryptogram. A
            // NullPointerException raised while computing or parsing it is answered with 6985.
            tlv9F26 = Tlv.parse(Tag.APPLICATION_CRYPTOGRAM.getId(), 8, new ByteArrayInputStream(HexUtil.toBytes
                                                    (computeAC(generateCyptogramData, lukMC1, lukMC2, cardData.getTokenID()))));
        }
        catch (NullPointerException e)
        {
            Logger.log(LOGTAG,"LUK error");

            return SW1SW2_6985;
        }
        // The CTQ left by CVMProcessing becomes a 2-byte tag and is also stored in the context
        // map.
        Tlv tlv9F36 = Tlv.parse(Tag.CARD_TRANSACTION_QUALIFIERS.getId(), 2, new ByteArrayInputStream(ctq));

        tlvs.put(tlv9F36.tag, tlv9F36);

        // Cryptogram information data is fixed at 80 in every response built here.
        Tlv tlv9F27 = Tlv.parse(Tag.CRYPTOGRAM_INFORMATION_DATA.getId(), 1, new ByteArrayInputStream(HexUtil.toBytes("80")));
        Tlv tlv9F10 = new Tlv();

        tlv9F10.tag = Tag.ISSUER_APPLICATION_DATA;
        tlv9F10.value = HexUtil.toBytes(iad);

        /**
         * Token Requestor ID
         */
        Tlv trid = tlvs.get(Tag.TOKEN_REQUESTER_ID);

        tlvAIP.toTlvHex();
        tlvATC.toTlvHex();
        tlv9F26.toTlvHex();
        tlvPanSeq.toTlvHex();
        tlv9F36.toTlvHex();
        if (tlvProdId != null) tlvProdId.toTlvHex();
        tlv9F10.toTlvHex();
        tlvTrack2.getHexValue();
        if (trid != null) trid.getHexValue();

        // The application label goes into the response only when four conditions hold: the card
        // has a value-add indicator, TTQ byte 4 has bit 8 set, TTQ byte 1 has bit 1 set, and the
        // indicator's first byte has bit 7 set.
        Tlv tlv9F6C = tlvs.get(Tag.CARD_VALUE_ADD_INDICATOR);
        Tlv tlv50 = new Tlv();
        boolean isApplicationLabelSet = false;

        if (tlv9F6C == null)
        {

        } else if (HexUtil.isBitSet(tlvTTQ.value[3], 8))
        {
            if (HexUtil.isBitSet(tlvTTQ.value[0], 1))
            {
                /**
                 * Value added indicator is set
                 */
                if (HexUtil.isBitSet(tlv9F6C.value[0], 7))
                {
                    tlv9F6C.getHexValue();

                    tlv50 = tlvs.get(Tag.APPLICATION_LABEL);
                    isApplicationLabelSet = true;
                }
            }

        }


        // Response fields in fixed order: AIP, optional label, ATC, track 2, IAD, CID, cryptogram,
        // optional product ID, PAN sequence, CTQ and optional cardholder name.
        String response_data_1 =
                tlvAIP.toTlvHex() +
                        (isApplicationLabelSet == false ? "" : tlv50.toTlvHex()) +
                        tlvATC.toTlvHex() +
                        tlvTrack2.toTlvHex() +
                        tlv9F10.toTlvHex() +
                        tlv9F27.toTlvHex() +
                        tlv9F26.toTlvHex() +
                        (tlvProdId != null ? tlvProdId.toTlvHex() : "") +
                        tlvPanSeq.toTlvHex() +
                        tlv9F36.toTlvHex() +
                        (tlvCardHolderName != null ? tlvCardHolderName.toTlvHex() : "");

        // The fields are wrapped in the format 2 template, with their byte count as its length.
        Tlv responseTlv = Tlv.parse(Tag.RESPONSE_MESSAGE_TEMPLATE_FORMAT_2.getId(),
                response_data_1.length() / 2,
                new ByteArrayInputStream(HexUtil.toBytes(response_data_1)));

        TransactionData transactionData = new TransactionData();
        SimpleDateFormat preFix = new SimpleDateFormat("HHmmss");
        // The record's date-time joins the terminal's transaction date with the device clock's
        // HHmmss.
        transactionData.setDateTime(tlvTransactionDate.getHexValue() + preFix.format(new Date()));
        transactionData.setTokenID(transactionContext.getCardData().getTokenID());
        transactionData.setAtc(tlvATC.getHexValue());
        transactionData.setCryptogram(tlv9F26.getHexValue());
        transactionData.setCryptogramInformationData(tlv9F27.getHexValue());
        transactionData.setAmount(Long.parseLong(tlvAmountAuthorised.getHexValue()));
        transactionData.setCurrencyCode(tlvTransactionCurrency.getHexValue());
        transactionData.setUnpredictableNumber(tlvUnpredictableNumber.getHexValue());
        transactionData.setMaskedRealPan(transactionContext.getCardData().getMaskedRealPan());
        transactionData.setMaskedTokenPan(transactionContext.getCardData().getMaskedTokenPan());
        transactionData.setCvr(cvrHex);
        transactionData.setPanSeq(tlvPanSeq.getHexValue());
        transactionData.setTransType(tlvTransactionType.getHexValue());

        // A failed save is only logged; the notifier still runs and the response is still sent.
        try
        {
            CardDatabase.getInstance().databaseHelper.getTransactionDao().create(transactionData);
        } catch (DBNotInitialisedException e)
        {
            e.printStackTrace();
            Logger.log(LOGTAG, "Exception in saving transaction data 1");
        } catch (SQLException e)
        {
            e.printStackTrace();
            Logger.log(LOGTAG, "Exception in saving transaction data 2");
        }
        finaliseReadRecords(transactionData);
        HceApiService.getInstance().doHouseKeeping();
        // The success status 9000 is appended after the template.
        Logger.log(LOGTAG, "Response : " + responseTlv.toTlvHex());

        /**
         * Response
         */
        return HexUtil.toBytes(
                responseTlv.toTlvHex() +
                        "9000"
        );
    }
}
