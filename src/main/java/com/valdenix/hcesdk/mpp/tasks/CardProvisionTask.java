/*
 * Provisions one card onto the device from a Base64-encoded JSON payload, as an AsyncTask whose
 * background step returns the token ID on success or null on failure. onPostExecute turns that
 * result into a success or failure call on the StatusCallback. The payload is parsed by Gson into
 * HceCardInfo, and its values are copied into the public fields. Any card and token rows with the
 * same token ID are deleted, then a CardData row is built whose issuer key and TLV data are moved
 * from the provisioning DEK to DEK1 before saving. The saved values are read back to find the ICC
 * private key, and each token key then becomes a TokenData row with its limited-use keys moved to
 * DEK2.
 */
package com.valdenix.hcesdk.mpp.tasks;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.bangcle.CryptoTool;
import com.google.gson.Gson;
import com.valdenix.hcesdk.apdu.TransactionContext;
import com.valdenix.hcesdk.api.HceCardInfo;
import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.callback.StatusCallback;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.keys.KeyCache;
import com.valdenix.hcesdk.keys.SessionKey;
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType;
import com.valdenix.hcesdk.orm.database.CardData;
import com.valdenix.hcesdk.orm.database.TokenData;
import com.valdenix.hcesdk.db.CardDatabase;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.apdu2.Tlv;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CardProvisionTask extends AsyncTask<Void, Void, String> {

    public static final String LOGTAG = CardProvisionTask.class.getName();

    /**
     * Holds the raw Base64 input until doInBackground overwrites it with the decoded JSON text.
     */
    public String cardInfo = null;

    public StatusCallback statusCallback;

    /**
     * These fields are filled from the parsed HceCardInfo during doInBackground and stay null
     * until then.
     */
    public String tokenID;
    public String maskedPan;
    public String maskedToken;
    public String tokenState;
    public String initQuota;
    public String TLV;
    public String cardType;
    public String bankName;
    public String instNumber;
    public String panExpiry;
    public String panHash;
    public String IssuerKeyA;
    public List<TokenKeyType> tokenKey;


    /**
     * Cache name of the provisioning DEK. GetSDKPropertiesTask reports this key's createdAt as
     * dekID, and the token keys' DEK ID is checked against that value below.
     */
    public static final String DEK_PROVISION = "_dek_acct_provision_";


    public CardProvisionTask(String cardInfo, StatusCallback statusCallback) {
        super();
        this.cardInfo = cardInfo;
        this.statusCallback = statusCallback;
    }


    @Override
    public String doInBackground(Void... params) {

        // A null or empty input fails at once. equalsIgnoreCase against an empty string is just an
        // emptiness check.
        if (cardInfo == null || cardInfo.equalsIgnoreCase("")) {
            Logger.log(LOGTAG, "cardInfo is null");
            return null;
        }

        /*Base64 decoding*/
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which is caught as a
            // failure. The bytes become text with the platform default charset.
            byte[] byteSeed = Base64.decode(cardInfo, Base64.DEFAULT);
            cardInfo = new String(byteSeed);
        } catch (Exception e) {
            Logger.log(LOGTAG, "illegal cardInfo in base64 format");
            return null;
        }

        HceCardInfo hceCardInfo;

        final Gson gson = new Gson();
        try {
            // Gson throws on malformed JSON, and the catch turns that into a failure.
            hceCardInfo = gson.fromJson(cardInfo, HceCardInfo.class);
        } catch (Exception e) {
            Logger.log(LOGTAG, "illegal cardInfo in json format");
            return null;
        }

        tokenID = hceCardInfo.getTokenID();
        maskedPan = hceCardInfo.getMaskedPan();
        maskedToken = hceCardInfo.getMaskedToken();
        tokenState = hceCardInfo.getCardState();
        initQuota = hceCardInfo.getInitQuota();
        TLV = hceCardInfo.getEncryptedTLV();
        panExpiry = hceCardInfo.getPanExpiry();
        panHash = hceCardInfo.getPanHash();
        cardType = hceCardInfo.getCardType();
        bankName = hceCardInfo.getBankName();
        instNumber = hceCardInfo.getInstNumber();
        IssuerKeyA = hceCardInfo.getIssuerKeyA();

        try {
            // A leftover card with this token ID is removed together with its token rows, so
            // provisioning again replaces the card instead of duplicating it. A database error
            // here is only logged, and provisioning carries on.
            if (CardDatabase.getInstance().hasCard(tokenID)) {
                Logger.log(LOGTAG, "By right should not have any cards with the same token ID. Anyway just delete");
                CardDatabase.getInstance().deleteCardData(tokenID);
                CardDatabase.getInstance().deleteTokenData(tokenID);
            }
        } catch (DBNotInitialisedException | SQLException e) {
            Logger.log(LOGTAG, "exception when deleting card ");
        }

        List<TokenKeyType> tokenKey = hceCardInfo.getTokenKey();

        CardData cardData = new CardData();
        cardData.setTokenID(tokenID);
        cardData.setMaskedRealPan(maskedPan);
        cardData.setMaskedTokenPan(maskedToken);
        // Face index and clear PAN are stored as empty strings. Of the PAN, only the masked forms
        // and the hash are kept.
        cardData.setCardFaceIdex("");
        cardData.setTokenState(tokenState);
        cardData.setPanHash(panHash);
        cardData.setPan("");
        cardData.setBankName(bankName);
        cardData.setCardType(cardType);
        cardData.setInstNumber(instNumber);

        // -1 marks a quota that is missing or not a whole number. For example, "500" gives 500,
        // while "5.5" or null leaves -1.
        long initQuotaValue = -1;

        if (initQuota != null) {
            try {
                initQuotaValue = Long.parseLong(initQuota);
            } catch (Exception e) {
                Logger.log(LOGTAG, StringHelper.begin("failed to parse initQuota. setting to -1 : ").append(initQuota).toString());
            }
        }

        cardData.setFloorLimit(initQuotaValue);
        cardData.setExpiry(panExpiry);
        try {
            // Only the first token key's DEK ID is checked, and only when it is non-empty. It must
            // equal createdAt as decimal text, so createdAt 12345 needs "12345". A mismatch fails
            // the task before the card is saved.
            SessionKey dekProvision = KeyCache.getKey(DEK_PROVISION);
            if (tokenKey != null && !tokenKey.isEmpty() && !TextUtils.isEmpty(tokenKey.get(0).getDekID())) {
                if (!tokenKey.get(0).getDekID().equals("" + dekProvision.createdAt)) {
                    Logger.log(LOGTAG, "DEK ID is wrong");
                    return null;
                }
            }
            // The issuer key arrives under the provisioning DEK and is stored re-encrypted under
            // DEK1. Database exceptions here are only printed, so the card can still be saved
            // without an issuer key.
            String dekIdInHex = CryptoHelper.decryptAndReEncrypt(DEK_PROVISION, "DEK1", IssuerKeyA);
            cardData.setIssuerKeyA(dekIdInHex);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (DBNotInitialisedException e) {
            e.printStackTrace();
        }
        try {
            // The TLV data gets the same move from the provisioning DEK to DEK1 before storage.
            String dekIdInHex = CryptoHelper.decryptAndReEncrypt(DEK_PROVISION, "DEK1", TLV);
            cardData.setEncryptedTLVs(dekIdInHex);


        } catch (SQLException e) {
            e.printStackTrace();
        } catch (DBNotInitialisedException e) {
            e.printStackTrace();
        }
        try {
            Logger.log(LOGTAG, "Saving card");
            // The card is saved first, and the steps after this read the stored values back
            // through its getters. A later early return leaves this row in place.
            CardDatabase.getInstance().saveCard(cardData);

            // This is the stored issuer key read back as hex text. The loop below turns it into
            // one char per byte, so "0A1F" becomes the chars with codes 10 and 31.
            String encIkeyHexStr = CryptoHelper.decryptCardData(cardData.getGetIssuerKeyA());


            StringBuilder stringBuilder = new StringBuilder();

            // turn each pair of hex digits into one character
            for (int i = 0; i < encIkeyHexStr.length() - 1; i += 2) {

                String output = encIkeyHexStr.substring(i, (i + 2));
                int decimal = Integer.parseInt(output, 16);
                stringBuilder.append((char) decimal);
            }
            String encIssuerKey = stringBuilder.toString();

            String tvl = CryptoHelper.decryptCardData(cardData.getEncryptedTLVs());


            final HashMap<Tag, Tlv> tlvMap = new HashMap<>();

            // parseTLV fills tlvMap from the decrypted TLV text, keyed by Tag. Only
            // ICC_PRIVATE_KEY is read from it here.
            TransactionContext.parseTLV(tlvMap, tvl);

            final Tlv tvlIccPriKey = tlvMap.get(Tag.ICC_PRIVATE_KEY);


            if (tvlIccPriKey == null) {
                Logger.log(LOGTAG, "tvlIccPriKey is null");
                return null;
            }

            String encryptPublicKeyModulus = tvlIccPriKey.getValue();


            // The ICC private key value is hex-decoded and decrypted by CryptoTool, with the char
            // string built above passed as the key.
            final byte[] bytes = CryptoTool.tdesDecryptByteArr(HexUtil.hexToBytes(encryptPublicKeyModulus), encIssuerKey, null);


            // The result is turned back into hex so the trailing bytes can be checked two digits
            // at a time.
            String mod= HexUtil.bytesToHex(bytes);
            String pubkeyModulus = null;

            // strip the trailing 80/00 padding
            int sub = 0;
            boolean count_00_80 = true;
            while (count_00_80) {

                // sub counts the hex digits already dropped from the end, and each pass looks at
                // the byte just before them. For ...AB8000, it drops 00, then 80, stops at AB and
                // keeps ...AB.
                String countChar = mod.substring(mod.length() - 2 - sub, mod.length() - sub);
                if (countChar.equalsIgnoreCase("80") || countChar.equalsIgnoreCase("00")) {
                    sub += 2;
                } else {
                    count_00_80 = false;
                    pubkeyModulus = mod.substring(0, mod.length() - sub);
                }
            }

        } catch (SQLException e) {
            // Database errors in this block are only printed. The token keys are still stored
            // afterwards, and the task can still succeed.
            e.printStackTrace();
        } catch (DBNotInitialisedException e) {
            e.printStackTrace();
        }

        // Each token key is stored as its own row. A failure on one key is logged and fails the
        // task, so no row is kept without its keys.
        if (tokenKey != null) {
            for (TokenKeyType tokenKeyType : tokenKey) {
                TokenData tokenData = new TokenData();
                tokenData.setTokenID(tokenID);
                tokenData.setDerivationData(tokenKeyType.getDerivationData());
                tokenData.setTtl(tokenKeyType.getTtl());
                tokenData.setAtc(tokenKeyType.getAtc());
                try {
                    // Both limited-use keys are moved from the provisioning DEK to DEK2. A
                    // database exception fails the task before the row is created.
                    tokenData.setLuk(CryptoHelper.decryptAndReEncrypt(DEK_PROVISION, "DEK2", tokenKeyType.getLimitedUseKey()));
                    tokenData.setLuk2(CryptoHelper.decryptAndReEncrypt(DEK_PROVISION, "DEK2", tokenKeyType.getLimitedUseKey2()));
                } catch (SQLException e) {
                    Logger.log(LOGTAG, "SQLException", e);
                    return null;
                } catch (DBNotInitialisedException e) {
                    Logger.log(LOGTAG, "DBNotInitialisedException", e);
                    return null;
                }
                try {
                    CardDatabase cardDatabase = CardDatabase.getInstance();
                    // Each row is stamped with the current time and inserted straight through the
                    // token DAO.
                    tokenData.setCreateDT(new Date());
                    cardDatabase.databaseHelper.getTokenDataDao().create(tokenData);
                } catch (SQLException e) {
                    Logger.log(LOGTAG, "SQLException", e);
                    return null;
                } catch (DBNotInitialisedException e) {
                    Logger.log(LOGTAG, "DBNotInitialisedException", e);
                    return null;
                }
            }
            // Success is signalled by a non-null token ID, so a payload with no token keys still
            // succeeds. If the JSON had no tokenID, this is null and the callback reports failure.
            return tokenID;
        }
        return tokenID;
    }


    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread once doInBackground returns. A null from any early exit becomes
        // the failure message; otherwise the token ID is passed to success.
        if (result == null)
            statusCallback.failure("Failed card provision");
        else
            statusCallback.success(result);
    }
}
