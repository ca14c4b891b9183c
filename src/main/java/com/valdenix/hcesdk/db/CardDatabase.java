/*
 * Wraps DatabaseHelper's DAOs to look up, save and delete cards, their single-use keys and their
 * transactions. A static field holds the one instance, and checkInitialised also tests that the
 * helper is still open. Keys are token-table rows tied to a card by its token id: getTokenData
 * hands out the lowest-id one, countLuks counts them and refresh drops expired ones. getCardData,
 * findCard, deleteCardData and deleteTokenData are plain aliases.
 */
package com.valdenix.hcesdk.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.valdenix.hcesdk.api.Transaction;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.orm.database.CardData;
import com.valdenix.hcesdk.orm.database.TokenData;
import com.valdenix.hcesdk.orm.database.TransactionData;
import com.valdenix.hcesdk.storage.ConfigStore;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Card, token and transaction storage of the HCE SDK. HceApiService.initialize sets instance;
 * before that getInstance throws DBNotInitialisedException.
 */
public class CardDatabase {
    /**
     * Public and mutable; whatever is assigned here is the helper that every static caller
     * reaches.
     */
    public static CardDatabase instance;

    public final DatabaseHelper databaseHelper;

    public CardDatabase(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public static CardDatabase getInstance() {
        if (instance == null) {
            throw new DBNotInitialisedException("card database not initialised");
        }
        return instance;
    }

    public static CardDatabase dao() {
        return getInstance();
    }

    /** Removes every card, key and transaction. */
    public static void reset(Context context) throws SQLException {
        // Goes through getInstance, so it throws when no instance is set; all three tables are
        // emptied.
        getInstance().databaseHelper.clearAll();
    }

    public void checkInitialised() throws SQLException {
        // A null helper and a closed one both count as not initialised.
        if (databaseHelper == null || !databaseHelper.isOpen()) {
            throw new DBNotInitialisedException("card database closed");
        }
    }

    /** The card with this token id, or null. */
    public CardData getCard(String tokenId) throws SQLException {
        List<CardData> cards = databaseHelper.getCardDao().queryForEq(CardData.TOKEN_ID, tokenId);
        // When several rows share the token id, the first row the query returns is used.
        return cards.isEmpty() ? null : cards.get(0);
    }

    public CardData getCardData(String tokenId) throws SQLException {
        return getCard(tokenId);
    }

    public CardData findCard(String tokenId) throws SQLException {
        return getCard(tokenId);
    }

    /** The card chosen as default (config DEFAULT_CARD), or null. */
    public CardData getDefaultCard() throws SQLException {
        String tokenId = ConfigStore.getInstance().get("DEFAULT_CARD");
        // With no DEFAULT_CARD setting nothing is queried; a setting that names a deleted card
        // also gives null.
        return tokenId == null ? null : getCard(tokenId);
    }

    public List<CardData> getAllCards() throws SQLException {
        return databaseHelper.getCardDao().queryForAll();
    }

    public boolean hasCard(String tokenId) throws SQLException {
        return getCard(tokenId) != null;
    }

    public void saveCard(CardData cardData) throws SQLException {
        // createOrUpdate matches on the id field, so saving a card that already has an id updates
        // that row instead of adding one.
        databaseHelper.getCardDao().createOrUpdate(cardData);
    }

    public void deleteCard(String tokenId) throws SQLException {
        DeleteBuilder<CardData, Long> delete = databaseHelper.getCardDao().deleteBuilder();
        // Removes every card row with this token id; its keys in the token table stay until
        // removeKeys is called.
        delete.where().eq(CardData.TOKEN_ID, tokenId);
        delete.delete();
    }

    public void deleteCardData(String tokenId) throws SQLException {
        deleteCard(tokenId);
    }

    /** Deletes the card's keys (its token rows). */
    public void removeKeys(String tokenId) throws SQLException {
        DeleteBuilder<TokenData, Long> delete = databaseHelper.getTokenDataDao().deleteBuilder();
        delete.where().eq(TokenData.TOKEN_ID, tokenId);
        delete.delete();
    }

    public void deleteTokenData(String tokenId) throws SQLException {
        removeKeys(tokenId);
    }

    /** How many unused keys the card has left. */
    public int countLuks(String tokenId) throws SQLException {
        // countOf returns a long; the cast keeps only the int range.
        return (int) databaseHelper.getTokenDataDao().queryBuilder().where().eq(TokenData.TOKEN_ID, tokenId).countOf();
    }

    /** The card's oldest unused key, or null when none is left. */
    public TokenData getTokenData(String tokenId) throws SQLException {
        // Ascending id order puts the lowest id first; the key is only returned, not deleted.
        return databaseHelper.getTokenDataDao().queryBuilder().orderBy(TokenData.ID, true)
                .where().eq(TokenData.TOKEN_ID, tokenId).queryForFirst();
    }

    /** Deletes keys whose time to live (seconds from creation) has passed. */
    public void refresh() throws SQLException {
        long now = new Date().getTime();
        for (TokenData tokenData : databaseHelper.getTokenDataDao().queryForAll()) {
            Integer ttl = tokenData.getTtl();
            // Rows with no ttl or no creation time never expire; e.g. a key created at t ms with
            // ttl 60 is deleted once now passes t + 60000, and the 1000L keeps that product in
            // long arithmetic.
            if (ttl != null && tokenData.getCreateDT() != null
                    && tokenData.getCreateDT().getTime() + ttl * 1000L < now) {
                // queryForAll has already loaded every row into a list, so deleting inside the
                // loop does not disturb the iteration.
                databaseHelper.getTokenDataDao().delete(tokenData);
            }
        }
    }

    public ArrayList<Transaction> getTransactions(int tokenId) throws SQLException {
        ArrayList<Transaction> transactions = new ArrayList<>();
        // The token id column is matched as text, hence String.valueOf; each row becomes an api
        // Transaction.
        for (TransactionData data : databaseHelper.getTransactionDao().queryForEq(TransactionData.TOKEN_ID, String.valueOf(tokenId))) {
            transactions.add(new Transaction(data));
        }
        return transactions;
    }
}
