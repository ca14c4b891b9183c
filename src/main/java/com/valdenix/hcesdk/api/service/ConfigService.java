/*
 * Typed getters and setters over ConfigStore keys: host URL, requester and wallet ids, public key
 * parts, housekeeping and re-encrypt intervals, and LUK and transaction-log limits. initialize
 * must run before getInstance, which otherwise throws ServiceNotInitializedException. Most string
 * getters log and return null on any failure, and most setters log and drop the value. The
 * interval methods instead pass DBNotInitialisedException and SQLException to the caller.
 * simulateHostNoResponse is held in memory only and is never written to ConfigStore.
 */
package com.valdenix.hcesdk.api.service;

import android.content.Context;

import com.valdenix.hcesdk.storage.ConfigStore;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.exception.ServiceNotInitializedException;

import java.sql.SQLException;

public class ConfigService {

    public static final String LOGTAG = ConfigService.class.getCanonicalName();

    /**
     * Default interval in minutes, used when the stored value is missing, unparseable or negative.
     */
    public static final int DB_REENCRYPT_INTERVAL_DEFAULT = 60;
    public static final int HOUSEKEEP_INTERVAL_DEFAULT = 60;

    /**
     * Fallback used when MAX_TRANS_LOG_TO_KEEP cannot be read or parsed.
     */
    public static final int MAX_TRANS_LOG_TO_KEEP_DEFAULT = 10;

    /**
     * Static, so it is shared by every reference to the service and is reset to false when the
     * process restarts.
     */
    public static boolean simulateHostNoResponse = false;

    public Context context;


    public static ConfigService SINGLETON;

    /**
     * Unlike CardService.getInstance, this never creates the instance itself.
     */
    public static ConfigService getInstance() throws ServiceNotInitializedException {
        if ( SINGLETON == null) {
            throw new ServiceNotInitializedException();

        }
        return SINGLETON;

    }

    /**
     * The first call wins; later calls return the existing instance and ignore iContext.
     */
    public static ConfigService initialize( Context iContext) {
        if ( SINGLETON == null) {
            SINGLETON = new ConfigService(iContext);
        }
        return SINGLETON;
    }

    private ConfigService(Context iContext) {
        context = iContext;
    }

    public String getHostUrl() {
        try {
            return ConfigStore.getInstance().get("HOSTURL");
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error getting host url");
        }
        return null;
    }

    /**
     * Errors from ConfigStore.getInstance propagate to the caller, but a failed read or parse
     * falls back. For example, a stored "abc" leaves -1, and a stored "-5" gives -5; both are
     * below 0, so 60 is returned. A stored "0" is kept as 0.
     */
    public int getHousekeepingIntervalInMin() throws DBNotInitialisedException,SQLException {
        ConfigStore iStore = ConfigStore.getInstance();
        int housekeepInterval = (-1);
        try {
            housekeepInterval = Integer.parseInt(iStore.get("HOUSEKEEP_MINS"));
        } catch ( Exception iE) {
            // error parsing interval. This can happen when the interval is not initialised yet.
            // do nothing
        }
        if ( housekeepInterval < 0) {
            housekeepInterval = HOUSEKEEP_INTERVAL_DEFAULT;
        }
        return housekeepInterval;
    }

    /**
     * A failed read or parse gives 10, and a null read fails to parse and also gives 10. Unlike
     * the interval getters, a negative stored number is returned as is.
     */
    public int getMaxTransLogToKeep() {
        String iMaxLog  = "";
        try {
            iMaxLog = ConfigStore.getInstance().get("MAX_TRANS_LOG_TO_KEEP");
        } catch (Exception iE) {
            Logger.log( LOGTAG , "Exception in getting max trans log to keep");
            return MAX_TRANS_LOG_TO_KEEP_DEFAULT;
        }
        int iMaxLogCount = MAX_TRANS_LOG_TO_KEEP_DEFAULT;
        try {
            iMaxLogCount = Integer.parseInt( iMaxLog);
        } catch ( Exception iE) {
        }


        return iMaxLogCount;

    }

    public String getPublicKeyExponent() {
        try {
            return ConfigStore.getInstance().get("PUBLICKEY_EXPONENT");
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error getting public key exponent");
        }
        return null;
    }
    public String getPublicKeyID() {
        try {
            return ConfigStore.getInstance().get("PUBLICKEY_ID");
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error getting public key id");
        }
        return null;
    }
    public String getPublicKeyModulus() {
        try {
            return ConfigStore.getInstance().get("PUBLICKEY_MODULUS");
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error getting public key modulus");
        }
        return null;
    }

    /**
     * Uses the same fallback rules as getHousekeepingIntervalInMin, applied to the
     * DB_REENCRYPT_MINS key.
     */
    public int getReEncryptIntervalInMin() throws DBNotInitialisedException,SQLException {
        ConfigStore iStore = ConfigStore.getInstance();
        int reEncrypt = -1;
        try {
            reEncrypt = Integer.parseInt(iStore.get("DB_REENCRYPT_MINS"));
        } catch (Exception iE) {
            // error parsing interval. This can happen when the interval is not initialised yet.
            // do nothing
        }
        if ( reEncrypt < 0) {
            reEncrypt = DB_REENCRYPT_INTERVAL_DEFAULT;
        }
        return reEncrypt;
    }

    public String getRequesterID() {
        try {
            return ConfigStore.getInstance().get("REQUESTERID");
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error getting requesterID");
        }
        return null;
    }

    public String getRequesterKey() {
        try {
            return ConfigStore.getInstance().get("REQUESTER_KEY");
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error getting requester key");
        }
        return null;
    }
    /**
     * The getter and settWalletID both use the key WALLEID, so the two must keep the same
     * spelling.
     */
    public String getWalletID() {
        try {
            return ConfigStore.getInstance().get("WALLEID");
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error getting walletid");
        }
        return null;
    }

    public boolean isSimulateHostNoResponse() {
        return simulateHostNoResponse;
    }

    public void setHostUrl( String iUrl) {
        try {
            ConfigStore.getInstance().set("HOSTURL", iUrl);
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error getting host url");
        }
    }

    /**
     * Writes only when iInterval differs from the effective value. Because an unset key reads as
     * 60, passing 60 on a fresh store writes nothing.
     */
    public void setHouseKeepInterval(int iInterval) throws DBNotInitialisedException,SQLException  {
        if (this.getHousekeepingIntervalInMin() != iInterval) {
            ConfigStore.getInstance().set("HOUSEKEEP_MINS", Integer.toString( iInterval));
        }

    }

    public void setMaxLUK( int iMaxLuk) {
        try {
            ConfigStore.getInstance().set("MAX_LUK", Integer.toString( iMaxLuk));
        } catch (Exception iE) {
            Logger.log( LOGTAG , "exception in saving max luk");
        }

    }
    public void setMaxTransLogToKeep( int iMax) {
        try {
            ConfigStore.getInstance().set("MAX_TRANS_LOG_TO_KEEP", Integer.toString( iMax));
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "exception in saving max trans log to keep");
        }



    }
    public void setPublicKeyExponent( String iPubicKeyExponent) {
        try {
            ConfigStore.getInstance().set( "PUBLICKEY_EXPONENT", iPubicKeyExponent);
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error setting public key exponent");
        }
    }

    public void setPublicKeyID( String iValue) {
        try {
            ConfigStore.getInstance().set( "PUBLICKEY_ID", iValue);
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error setting requester key");
        }
    }

    public void setPublicKeyModulue( String iModulus) {
        try {
            ConfigStore.getInstance().set( "PUBLICKEY_MODULUS", iModulus);
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error setting public key modulus");
        }
    }

    /**
     * Unlike most setters here, store errors propagate to the caller, and no equality check is
     * made before the key is rewritten.
     */
    public void setReEncryptInterval( int iInterval) throws DBNotInitialisedException,SQLException {
        ConfigStore.getInstance().set("DB_REENCRYPT_MINS", Integer.toString( iInterval));

    }

    public void setRequestKey( String iRequesterKey) {
        try {
            ConfigStore.getInstance().set( "REQUESTER_KEY", iRequesterKey);
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error setting requester key");
        }
    }

    public void setRequesterID(String iRequesterID) {
        try {
            ConfigStore.getInstance().set("REQUESTERID", iRequesterID);
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error setting requesterid");
        }
    }

    /**
     * Assigns the static field, so the change is seen through every ConfigService reference.
     */
    public void setSimulateHostNoResponse(boolean simulateHostNoResponse) {
        ConfigService.simulateHostNoResponse = simulateHostNoResponse;
    }

    public void settWalletID(String iWalletID) {
        try {
            ConfigStore.getInstance().set("WALLEID", iWalletID);
        } catch ( Exception iE) {
            Logger.log( LOGTAG , "Error getting walletid");
        }
    }



}
