/*
 * Holds the per-transaction state the APDU handlers read: the card's decoded TLV map, its CardData
 * and the TokenData looked up for the same token ID. The constructor fills the map either from a
 * static cache of the default card's TLVs, which notifyDefaultCardSet keeps current, or by
 * decrypting and parsing the card's stored TLVs. When the cache is used, the context's map is the
 * cache object itself, so handler writes such as a default PDOL land in the shared cache. parseTLV
 * turns hex TLV text into map entries and is also used by CUP_ReadRecord.
 */
package com.valdenix.hcesdk.apdu;

import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.db.CardDatabase;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.apdu2.Tlv;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.orm.database.CardData;
import com.valdenix.hcesdk.orm.database.TokenData;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class TransactionContext {
    public static final String LOGTAG = "";
    /**
     * The map is keyed by tag, so each tag holds at most one TLV; handlers both read it and add or
     * replace entries during a transaction.
     */
    private Map<Tag, Tlv> tlvs = new HashMap<Tag, Tlv>();

    private TokenData tokenData;
    private CardData cardData;

    public TransactionContext(CardData cardData) throws DBNotInitialisedException, SQLException {
        this.cardData = cardData;
        if (cardData != null) {
            HashMap<Tag, Tlv> tlvMap = getCardDataTLVcache(cardData.getTokenID());

            if (tlvMap == null) {
                // On a cache miss the card data is decrypted and parsed into this instance's own
                // map; a null result leaves the map empty, so handlers later find every tag
                // missing.
                String clearCardTLV = CryptoHelper.decryptCardData(cardData.getEncryptedTLVs());
                if (clearCardTLV != null)
                    parseTLV(getTlvs(), clearCardTLV );
                else
                    Logger.log(LOGTAG, "null clearCardTLV ");
            } else {
                // This assigns the shared cache map by reference, so changes made through
                // getTlvs() affect every context built for the same cached card.
                tlvs = tlvMap;
            }

            Tlv tlv = tlvs.get(Tag.TRACK2_EQUIVALENT_DATA);

            // The database is refreshed before the token lookup. A missing token leaves tokenData
            // null, which hasToken reports as false.
            CardDatabase.getInstance().refresh();
            TokenData tkData = CardDatabase.getInstance().getTokenData(cardData.getTokenID());
            if (tkData == null) {
                Logger.log(LOGTAG,"token data is null,.... all expired?");
            }

            this.tokenData = tkData;

        }
        else{
            Logger.log(LOGTAG,"Null card data");
        }
    }

    /**
     * This static cache is shared by all contexts, and both fields are written only by
     * notifyDefaultCardSet.
     */
    private static String _tokenID = "";
    private static HashMap<Tag, Tlv> _TLVs = new HashMap<>();

    private synchronized HashMap<Tag, Tlv> getCardDataTLVcache(String tokenIDentry) {
            // When the token ID matches, the cached map itself is returned, not a copy; otherwise
            // the result is null.
            if (_tokenID.compareTo(tokenIDentry) == 0) {
                return _TLVs;
            }

        return null;
    }

    public static synchronized void notifyDefaultCardSet(String tokenID) {

        // The cache reloads only when the token ID differs from the cached one, so repeated calls
        // for the same card reuse the parsed map.
        if (_tokenID.compareTo(tokenID) != 0) {
            try {
                CardData card = CardDatabase.getInstance().getCardData(tokenID);

                if (card != null) {
                    Logger.log(LOGTAG, "Get the encrypted date from card data : " + card.getEncryptedTLVs());
                    String clearCardTLV = CryptoHelper.decryptCardData(card.getEncryptedTLVs());
                    Logger.log(LOGTAG, "Token ID " + tokenID);

                    // update cache for the global current default card
                    _tokenID = tokenID;
                    // The ID is set and the map cleared in place before parsing, so contexts
                    // already holding this map see the new card's TLVs. A decryption failure
                    // happens before this point and leaves the cache unchanged, but an exception
                    // during parsing leaves the new ID with only some TLVs.
                    _TLVs.clear();
                    parseTLV(_TLVs, clearCardTLV);

                } else {
                    Logger.log(LOGTAG, "Null card data in trying to set cache");
                }
            } catch (Exception e) {
                Logger.log(LOGTAG, "Failed to cache the card data");
            }
        }
    }

    /**
     * The whole hex string is decoded to bytes, and TLVs are read until Tlv.readNext returns null.
     * A tag seen twice keeps its later TLV, because put replaces the earlier entry.
     */
    public static void parseTLV(Map<Tag, Tlv> tlvMap, String strTLVdata){
        final ByteArrayInputStream is = new ByteArrayInputStream(HexUtil.fromHex(strTLVdata));
        while (true) {
            Tlv tlv = Tlv.readNext(is);
            if (tlv == null) {
                break;
            }

            tlvMap.put(tlv.tag, tlv);

        }

    }

    /**
     * Deletes this context's TokenData row and does nothing when there is no token. The in-memory
     * tokenData field stays set afterwards.
     */
    public void deleteTokenFromDB() throws DBNotInitialisedException, SQLException {
        if (null != getTokenData()){
            CardDatabase cardDatabase = CardDatabase.getInstance();
            TokenData tokenData = getTokenData();
            if (tokenData != null) {
                cardDatabase.databaseHelper.getTokenDataDao().delete(tokenData);
            }
        }
    }

    public CardData getCardData() {
        return cardData;
    }

    public Map<Tag, Tlv> getTlvs() {
        return tlvs;
    }

    public TokenData getTokenData() {
        return tokenData;
    }


    public boolean hasToken(){
        return (null != getTokenData());
    }


}
