/*
 * Card and token queries over the card database, plus the LUK replenishment check. The default
 * card's token id is kept in ConfigStore under DEFAULT_CARD. getDefaultCardFromParam resolves that
 * id to a CardData row, and defaultTokenValidForProcessing, getDefaultToken and
 * tokenValidForProcessing all build on that lookup. setDefaultoken is the writer of that key and
 * also notifies TransactionContext. One shared instance lives in SINGLETON; initialize creates it
 * from a caller's Context, or getInstance creates it lazily from HceApiService's context.
 */
package com.valdenix.hcesdk.api.service;

import android.content.Context;
import android.util.Base64;

import com.bangcle.CryptoTool;
import com.valdenix.hcesdk.apdu.TransactionContext;
import com.valdenix.hcesdk.api.ChekcLUKResult;
import com.valdenix.hcesdk.api.Token;
import com.valdenix.hcesdk.api.TokenState;
import com.valdenix.hcesdk.db.CardDatabase;
import com.valdenix.hcesdk.storage.ConfigStore;
import com.valdenix.hcesdk.text.JsonStringBuilder;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.exception.NoActiveCardException;
import com.valdenix.hcesdk.exception.NoCardException;
import com.valdenix.hcesdk.exception.NoMoreTokenException;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.keys.KeyCache;
import com.valdenix.hcesdk.keys.SessionKey;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.orm.database.CardData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Class of functions related to token</p>
 */
public class CardService {
    private static String LOGTAG = "com.valdenix.hcesdk.api.service.CardService";
    private Context context;

    /**
     * Reads DEFAULT_CARD from ConfigStore and returns getCard's result for that id. A missing key
     * throws NoCardException. Database errors are logged and yield null, so callers must also
     * treat null as having no usable card.
     */
    private CardData getDefaultCardFromParam() throws NoCardException{
        String defaultCardId = null;
        try {
            defaultCardId = ConfigStore.getInstance().get("DEFAULT_CARD");
            if (null == defaultCardId) {
                defaultCardId = null;
            }
            if (null == defaultCardId) {
                throw new NoCardException();
            }

            return CardDatabase.getInstance().getCard(defaultCardId);
        } catch (DBNotInitialisedException iDe) {
            Logger.log(LOGTAG, "DB not initialised exception");
        } catch (SQLException iE) {
            Logger.log(LOGTAG, "SQL exception");
        }
        return null;
    }


    private CardService( Context iContext) {
        this.setContext( iContext );
    }

    /**
     * Whichever of getInstance or initialize runs first fixes the Context. After that, initialize
     * ignores its argument and getInstance no longer consults HceApiService.
     */
    public static CardService getInstance() {
    if ( SINGLETON == null) {
        SINGLETON = new CardService( HceApiService.getInstance().getContext());
    }
        return SINGLETON;
    }


    public static CardService initialize( Context iContext) {
        if ( SINGLETON == null) {
            SINGLETON = new CardService( iContext);
        }

        return SINGLETON;
    }

    public static CardService SINGLETON;

    /**
     * Whether default card is valid
     * @return true if default card is set, status is active and have at least 1 luk, false otherwise
     */
    public boolean defaultTokenValidForProcessing() throws NoCardException{
        // Probes the database before anything else. Failures here are swallowed, so the flow
        // always continues to getDefaultCardFromParam.
        try {
            CardDatabase.getInstance().checkInitialised();
        } catch (DBNotInitialisedException iE) {
        } catch (SQLException iE) {
        }
        // A null card, which comes from a database error, is turned into NoCardException, the same
        // outcome as a missing DEFAULT_CARD key.
        CardData iDefaultCard = this.getDefaultCardFromParam();
        if (null == iDefaultCard) {
            throw new NoCardException();
        }
        // Returns true only for an ACTIVE card with at least one LUK. An inactive card, a count of
        // zero, or a database error while counting all end in false.
        if ( iDefaultCard != null && iDefaultCard.getTokenState() != null &&  iDefaultCard.getTokenState() == TokenState.ACTIVE) {
            try {
                if ( CardDatabase.getInstance().countLuks( iDefaultCard.getTokenID()) >= 1) {
                    return true;
                }

            } catch (DBNotInitialisedException iDe) {
                Logger.log(LOGTAG , "exception in defaultTokenValidForProcessing");
            } catch ( SQLException iSq) {
                Logger.log(LOGTAG , "exception in defaultTokenValidForProcessing");
            }

        }
        return false;

    }

    /**
     * Gets all tokens in token store that are active
     * @return list of Token
     */
    public List<Token> getAllActiveTokens() {
        // Wraps each ACTIVE card in a Token. Database errors are printed and an empty list is
        // returned rather than null.
        List<Token> iTokenList = new ArrayList<Token>();
        try {
            List<CardData> iCardDataList = CardDatabase.getInstance().getAllCards();
            for ( CardData iCardData : iCardDataList) {
                if ( iCardData.getTokenState() == TokenState.ACTIVE) {
                    Token iToken = new Token( iCardData);
                    iTokenList.add( iToken);
                }
            }
        } catch (SQLException iE) {
            iE.printStackTrace();
        } catch (DBNotInitialisedException iE) {
            iE.printStackTrace();
        }
        return iTokenList;
    }

    /**
     * Gets all tokens in token store
     * @return list of Token
     */
    public List<Token> getAllTokens() {
        // Same as getAllActiveTokens, but with no state filter.
        List<Token> iTokenList = new ArrayList<Token>();
        try {
            List<CardData> iCardDataList = CardDatabase.getInstance().getAllCards();
            for ( CardData iCardData : iCardDataList) {
                Token iToken = new Token( iCardData);
                iTokenList.add( iToken);
            }
        } catch (SQLException iE) {
            iE.printStackTrace();
        } catch (DBNotInitialisedException iE) {
            iE.printStackTrace();
        }
        return iTokenList;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Get the toke which SDK treats as default token
     * @return default token
     * @throws NoCardException Thrown when No Card has been added yet.
     */
    public Token getDefaultToken() throws NoCardException {
        // Both a missing DEFAULT_CARD key and a database failure surface as NoCardException here.
        CardData iCardData = this.getDefaultCardFromParam();
        if (null == iCardData) {
            throw new NoCardException();
        }
        return new Token( iCardData);
    }

    /**
     * Return the number of LUK in SDK for token represented by tokenID
     * @param iTokenID token id
     * @return LUK count, -1 on error
     */
    public int getLUKsCount( String iTokenID) {
        // Returns -1 when the database is not initialised or the count query fails, so callers can
        // tell an error apart from a real count of 0.
        try {
            CardDatabase.getInstance().checkInitialised();
            return CardDatabase.getInstance().countLuks(iTokenID);
        } catch ( DBNotInitialisedException iE) {
            Logger.log( LOGTAG ,"DB not initialised" );
        }  catch ( SQLException iSe) {
            Logger.log( LOGTAG ,"SQL Excepion" );
        }
        return -1;
    }

    /**
     * Get SDK token which whose id is pass in param
     * @param iTokenId token id
     * @return token
     */
    public Token getToken( String iTokenId) {
        // A null id, an unknown card and a database error all return null.
        if ( iTokenId == null) {
            return null;
        }
        try {
            CardData iCardData = CardDatabase.getInstance().getCard(iTokenId);
            if ( null == iCardData) {
                return null;
            }
            return new Token( iCardData);
        } catch (SQLException iE) {
            iE.printStackTrace();
        } catch (DBNotInitialisedException iE) {
            iE.printStackTrace();
        }
        return null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Set this token to be default token. This default token will be used when user start contactless payment.
     * @param iToken token to set as default; a null token or token id throws NoCardException
     */
    public void setDefaultoken( Token iToken) throws NoMoreTokenException, NoActiveCardException, NoCardException {
        // Checks run in this order. A null token or id gives NoCardException; a missing card or
        // non-ACTIVE state gives NoActiveCardException; zero LUKs gives NoMoreTokenException. Only
        // a card that passes all three is written to DEFAULT_CARD. Database errors are logged, and
        // the method returns without changing the default.
        try {
            if ( iToken == null || iToken.getTokenID() == null) {
                throw new NoCardException();
            }

            CardData iCardData = CardDatabase.getInstance().getCard(iToken.getTokenID());
            int luks = CardDatabase.getInstance().countLuks(iToken.getTokenID());

            if ( null == iCardData) {
                throw new NoActiveCardException();
            }
            if ( iCardData.getTokenState() !=  TokenState.ACTIVE) {
                throw new NoActiveCardException();
            }
            if ( luks  <= 0) {
               throw new NoMoreTokenException();
            }

            ConfigStore.getInstance().set("DEFAULT_CARD", iToken.getTokenID() );


            // TransactionContext is notified only after the new id has been saved.
            TransactionContext.notifyDefaultCardSet( iToken.getTokenID() );
            Logger.log( LOGTAG ,"Setting default token with tokenid " + iToken.getTokenID() );

        } catch ( SQLException iE) {
            Logger.log( LOGTAG ,"Sql exception" );
        } catch ( DBNotInitialisedException iE) {
            Logger.log( LOGTAG ,"DB not initialised exception" );
        }

    }

    /**
     * With a null token, the default card is checked through defaultTokenValidForProcessing, and
     * replenishment is flagged when that card is inactive or has no LUKs. With a given token, only
     * its LUK count decides the flag. Whenever the flag ends up true, a LUK secret is attached to
     * the result.
     */
    public ChekcLUKResult tokenValidForProcessing(Token iToken) throws NoCardException {
        ChekcLUKResult chekcLUKResult = new ChekcLUKResult();
        if (iToken == null) {
            if (this.defaultTokenValidForProcessing()) {
                chekcLUKResult.setNeedReplenishTokenLUK(false);
            }  else {
                chekcLUKResult.setNeedReplenishTokenLUK(true);
            }

        } else {
                try {


                    String iTokenId = iToken.getTokenID();

                    try {
                        CardDatabase.getInstance().checkInitialised();
                    } catch (DBNotInitialisedException iE) {
                    } catch (SQLException iE) {
                    }


                    // A null id or an unknown card throws NoCardException out of the method,
                    // because neither of the catches below handles it.
                    if (null == iTokenId) {
                        throw new NoCardException();
                    }
                    CardData iCardData = CardDatabase.getInstance().getCard(iTokenId);
                    if (null == iCardData) {
                        throw new NoCardException();
                    }

                    // For an explicit token, a missing or non-ACTIVE state is only logged. Unlike
                    // the default-card path, it does not force replenishment.
                    if (iCardData.getTokenState() == null || iCardData.getTokenState() != TokenState.ACTIVE) {
                        Logger.log(LOGTAG, "No token state");
                    }


                    // If counting fails, the flag is left as ChekcLUKResult was created, and the
                    // secret step below depends on that value.
                    try {
                        if (CardDatabase.getInstance().countLuks(iCardData.getTokenID()) >= 1) {
                            chekcLUKResult.setNeedReplenishTokenLUK(false);
                        } else {
                            chekcLUKResult.setNeedReplenishTokenLUK(true);
                        }
                    } catch (DBNotInitialisedException iDe) {
                        Logger.log(LOGTAG, "exception in defaultTokenValidForProcessing");
                    } catch (SQLException iSq) {
                        Logger.log(LOGTAG, "exception in defaultTokenValidForProcessing");
                    }


                } catch (DBNotInitialisedException iE) {
                    Logger.log(LOGTAG, "DB not initialised exception");
                } catch (SQLException iE) {
                    Logger.log(LOGTAG, "SQL exception");
                }
        }

        // Build the LUK secret for replenishment, reusing the cached DEK entry when one exists
        if ( chekcLUKResult.getNeedReplenishTokenLUK()) {
            // The cache name is "_dek_luk_replenish_" followed by the token id, using the default
            // token when none was passed. getDefaultToken can throw NoCardException at this point.
            String dekName = StringHelper.builder("_dek_luk_replenish_").append( iToken != null ? iToken.getTokenID() : this.getDefaultToken().getTokenID() ).toString();
            SessionKey iSessionKey =KeyCache.getKey(dekName);
            if ( null != iSessionKey) {
                // A cached key younger than 3000 ms clears the flag and returns no secret. For
                // example, a key created 1200 ms ago gives 1200 < 3000, so the result is false. A
                // key 3000 ms or older has its keyName reused as the secret.
                if ( System.currentTimeMillis() - iSessionKey.createdAt < 3000) {
                    Logger.log(LOGTAG  , "Last replenish is not finish");
                    chekcLUKResult.setNeedReplenishTokenLUK(false);
                } else {
                    Logger.log(LOGTAG  , "LukSecret is not changed");
                   chekcLUKResult.setLukSecret( iSessionKey.keyName);
                }
            } else {
                // With no cached key, the DEK name is encrypted with the MPP public key, and
                // CryptoTool.getFpInfo's value is saved under FP. A failure while saving FP is
                // only logged, so building the secret still continues.
                String mpPublicKeyEncryptedDEK = CryptoHelper.encryptWithPublicKey(dekName , MppService.getMppService().getMppPublicKey());
                String fpinfo  = CryptoTool.getFpInfo();

                try {
                    ConfigStore.getInstance().set("FP",fpinfo);
                } catch ( Exception iE) {
                    Logger.log(LOGTAG  , "error setting the config for fp", iE);
                }
                // The entry under dekName is fetched again and its keyName is replaced. The new
                // value is the Base64 of a JSON object holding fpInfo, the encrypted DEK, the MPP
                // public key id, the entry's createdAt as dekID, and the SDK version.
                // Base64.DEFAULT inserts line breaks into that output. The same string becomes the
                // LUK secret, and a later call finds it through the cached-key branch above.
                SessionKey iNewSessionKey = KeyCache.getKey(dekName);
                iNewSessionKey.keyName =  Base64.encodeToString(JsonStringBuilder.of("{")
                        .append("\"fpInfo\":\""+fpinfo+"\",")
                        .append("\"encryptedDEK\":\""+mpPublicKeyEncryptedDEK+"\",")
                        .append("\"publicKeyID\":\""+MppService.getMppService().getMppPubKeyId().toString()+"\",")
                        .append("\"dekID\":\""+iNewSessionKey.createdAt+"\",")
                        .append("\"sdkVersion\":\""+"2.06"+"\"")
                        .append("}").toString().getBytes(), Base64.DEFAULT);
                chekcLUKResult.setLukSecret( iNewSessionKey.keyName);
            }
        }
        return chekcLUKResult;
    }
}
