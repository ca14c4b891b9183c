/*
 * Stores a new batch of limited-use keys for one token, as an AsyncTask that yields the number of
 * keys stored, or null on failure. For each TokenKeyType, it checks that the per-token replenish
 * DEK is cached and matches the key's DEK ID, and it rejects keys with missing fields. It then
 * moves both limited-use keys from that DEK to DEK2 and inserts a TokenData row. After the loop,
 * the replenish DEK is removed from KeyCache, and onPostExecute reports the count or the failure
 * to the StatusCallback.
 */
package com.valdenix.hcesdk.mpp.tasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.valdenix.hcesdk.callback.StatusCallback;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.keys.KeyCache;
import com.valdenix.hcesdk.keys.SessionKey;
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType;
import com.valdenix.hcesdk.orm.database.TokenData;
import com.valdenix.hcesdk.db.CardDatabase;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.apdu2.Logger;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class LocalReplenishTokenLUK extends AsyncTask<Void, Void, Integer> {

    public static final String LOGTAG = LocalReplenishTokenLUK.class.getName();

    public StatusCallback statusCallback;

    public String tokenID;
    public List<TokenKeyType> tokenKey;
    /**
     * Prefix of the cache name; the token ID is appended, so each token has its own replenish DEK.
     * Token T1, for example, uses _dek_luk_replenish_T1.
     */
    public static final String DEK_REPLENISH = "_dek_luk_replenish_";


    // if fail to replenish token LUK, will prompt an error to the client
    public LocalReplenishTokenLUK(String tokenId,List<TokenKeyType>tokenKeys, StatusCallback statusCallback) {
        super();
        this.statusCallback = statusCallback;
        this.tokenID = tokenId;
        this.tokenKey = tokenKeys;
    }

    @Override
    public Integer doInBackground(Void... params) {
        int countReplenishTokens = 0;
        if (tokenKey != null) {
            for (TokenKeyType tokenKeyType : tokenKey) {
                // The DEK is looked up again for each key. If it is missing, the whole run fails,
                // even when earlier keys were already stored.
                SessionKey dekReplenish = KeyCache.getKey(DEK_REPLENISH + tokenID);
                if (dekReplenish == null) {
                    Logger.log(LOGTAG, "DEK_REPLENISH is Null");
                    return null;
                }
                // Unlike provisioning, every key's DEK ID is checked here. An empty ID skips the
                // check instead of failing.
                if (!TextUtils.isEmpty(tokenKeyType.getDekID())) {
                    if (!tokenKeyType.getDekID().equals("" + dekReplenish.createdAt)) {
                        Logger.log(LOGTAG, "DEK ID is wrong");
                        return null;
                    }
                }
                TokenData tokenData = new TokenData();
                tokenData.setTokenID(tokenID);
                tokenData.setDerivationData(tokenKeyType.getDerivationData());

                tokenData.setTtl(tokenKeyType.getTtl());
                Logger.log(LOGTAG, StringHelper.begin("TTL in token : ").append(tokenData.getTtl()).toString());
                tokenData.setAtc(tokenKeyType.getAtc());

                // These null checks run after the row fields are set but before any encryption or
                // insert, so a rejected key writes nothing for itself.
                if (tokenKeyType.getLimitedUseKey() == null) {
                    Logger.log(LOGTAG, "Null limited use key");
                    return null;
                }

                if (tokenKeyType.getLimitedUseKey2() == null) {
                    Logger.log(LOGTAG, "Null limited use key 2");

                    return null;
                }

                if (tokenKeyType.getAtc() == null) {
                    Logger.log(LOGTAG, "Null atc");
                    return null;
                }

                if (tokenKeyType.getDerivationData() == null) {
                    Logger.log(LOGTAG, "Null derivation data");
                    return null;
                }

                if (tokenKeyType.getAtc() != null) {
                    String atc = tokenKeyType.getAtc();
                }

                if (tokenKeyType.getDerivationData() != null) {
                    String dataDerivation = tokenKeyType.getDerivationData();
                }

                int ttl = tokenKeyType.getTtl();

                if (tokenKeyType.getLimitedUseKey() != null) {
                    String limitKey = tokenKeyType.getLimitedUseKey();
                }

                Logger.log(LOGTAG, "--------------------------------------");


                try {
                    // Both limited-use keys are moved from the per-token replenish DEK to DEK2. An
                    // exception here is printed and the whole run stops.
                    tokenData.setLuk(CryptoHelper.decryptAndReEncrypt(DEK_REPLENISH + tokenID, "DEK2", tokenKeyType.getLimitedUseKey()));

                    tokenData.setLuk2(CryptoHelper.decryptAndReEncrypt(DEK_REPLENISH + tokenID, "DEK2", tokenKeyType.getLimitedUseKey2()));
                } catch (SQLException e) {
                    e.printStackTrace();
                    return null;
                } catch (DBNotInitialisedException e) {
                    e.printStackTrace();
                    return null;
                }
                try {
                    CardDatabase cardDatabase = CardDatabase.getInstance();
                    tokenData.setCreateDT(new Date());
                    // Keys are inserted one at a time as they are processed. A failure on a later
                    // key returns null while the rows for earlier keys stay stored.
                    cardDatabase.databaseHelper.getTokenDataDao().create(tokenData);
                } catch (SQLException e) {
                    e.printStackTrace();
                    return null;
                } catch (DBNotInitialisedException e) {
                    e.printStackTrace();
                    return null;
                }

            }
            // The replenish DEK is removed from the cache only after every key is stored. Any
            // early return leaves it cached.
            String keyId = DEK_REPLENISH + tokenID;
            KeyCache.keys.invalidate(keyId);
            // The count is the number of keys received, all of which were stored. A null list
            // gives 0, which is still reported as success.
            countReplenishTokens = tokenKey.size();
        }
        // Any non-null count, including 0, reaches success in onPostExecute; only null means
        // failure.
        return new Integer(countReplenishTokens);
    }

    @Override
    public void onPostExecute(Integer result) {
        // Runs on the main thread. Success receives the Integer count of stored keys, not a token
        // ID as in CardProvisionTask.
        if (result == null) {
            this.statusCallback.failure("Failed replenish token luk");
        } else {
            this.statusCallback.success(result);

        }
    }


}
