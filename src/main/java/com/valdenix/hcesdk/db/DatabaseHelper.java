/*
 * Opens the SQLite file through ORMLite, creates the card, token and transaction tables when the
 * database is first made, and hands out one DAO per table. CardDatabase reaches all storage
 * through these DAOs, and clearAll empties the three tables without dropping them.
 */
package com.valdenix.hcesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.valdenix.hcesdk.orm.database.CardData;
import com.valdenix.hcesdk.orm.database.TokenData;
import com.valdenix.hcesdk.orm.database.TransactionData;

import java.sql.SQLException;

/** The HCE card database: cards, their single-use keys (tokens) and the transaction log. */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Another name would open a different file, leaving stored cards in the old one.
     */
    private static final String DATABASE_NAME = "hce_card.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when this number is higher than the one stored in the file.
     */
    private static final int DATABASE_VERSION = 1;

    public final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Keeping the application context means the helper does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // onCreate cannot throw the checked SQLException, so it is rethrown unchecked and
            // opening the database fails.
            TableUtils.createTable(connectionSource, CardData.class);
            TableUtils.createTable(connectionSource, TokenData.class);
            TableUtils.createTable(connectionSource, TransactionData.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<CardData, Long> getCardDao() throws SQLException {
        // ORMLite's getDao caches DAOs, so repeated calls return the same object.
        return getDao(CardData.class);
    }

    public Dao<TokenData, Long> getTokenDataDao() throws SQLException {
        return getDao(TokenData.class);
    }

    public Dao<TransactionData, Long> getTransactionDao() throws SQLException {
        return getDao(TransactionData.class);
    }

    public Dao<TransactionData, Long> getTransactionDataDao() throws SQLException {
        return getTransactionDao();
    }

    /** Empties every table. */
    public void clearAll() throws SQLException {
        // clearTable deletes rows but keeps the table; the three clears are separate statements,
        // so a failure partway leaves the later tables filled.
        TableUtils.clearTable(getConnectionSource(), CardData.class);
        TableUtils.clearTable(getConnectionSource(), TokenData.class);
        TableUtils.clearTable(getConnectionSource(), TransactionData.class);
    }
}
