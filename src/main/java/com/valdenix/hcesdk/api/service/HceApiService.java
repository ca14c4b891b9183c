/*
 * Acts as the SDK's single entry point, held as a process-wide singleton. initialize opens the
 * card database, writes fixed settings into ConfigService, starts the device service and sets up
 * the crypto salt and key-encryption key. Most methods hand work to something else: provisioning,
 * key replenishment and property lookups go to task objects; token queries go to CardService or
 * the CardDatabase DAO; contactless command APDUs go to APDUProcessor. doOnlineTransaction does
 * the most work here: it finds an active card, merges terminal TLVs with the card profile,
 * computes an application cryptogram with keys decrypted under the KEK, stores a transaction
 * record and deletes the used token data. SINGLETON and CardDatabase.instance are static and
 * shared by every caller, and getInstance stays null until initialize has run.
 */
package com.valdenix.hcesdk.api.service;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valdenix.hcesdk.apdu.APDUProcessor;
import com.valdenix.hcesdk.apdu.CUP_GPO;
import com.valdenix.hcesdk.apdu.TransactionContext;
import com.valdenix.hcesdk.api.CDCVMResult;
import com.valdenix.hcesdk.api.Card;
import com.valdenix.hcesdk.api.ChekcLUKResult;
import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.api.Token;
import com.valdenix.hcesdk.api.TokenState;
import com.valdenix.hcesdk.api.Transaction;
import com.valdenix.hcesdk.api.listeners.CDCVMNotifier;
import com.valdenix.hcesdk.api.listeners.CardImageNotifier;
import com.valdenix.hcesdk.api.listeners.CardStatusNotifier;
import com.valdenix.hcesdk.api.listeners.MppCallback;
import com.valdenix.hcesdk.api.listeners.TransactionCompleteNotifier;
import com.valdenix.hcesdk.callback.StatusCallback;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.db.CardDatabase;
import com.valdenix.hcesdk.db.DatabaseHelper;
import com.valdenix.hcesdk.exception.ApduProcessingException;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;
import com.valdenix.hcesdk.exception.NoActiveCardException;
import com.valdenix.hcesdk.exception.NoCardException;
import com.valdenix.hcesdk.exception.NoMoreTokenException;
import com.valdenix.hcesdk.exception.ServiceNotInitializedException;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.mpp.DeviceService;
import com.valdenix.hcesdk.mpp.MppService;
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType;
import com.valdenix.hcesdk.mpp.tasks.CardProvisionTask;
import com.valdenix.hcesdk.mpp.tasks.GetSDKPropertiesTask;
import com.valdenix.hcesdk.mpp.tasks.LocalReplenishTokenLUK;
import com.valdenix.hcesdk.online.OnlineTransactionManager;
import com.valdenix.hcesdk.orm.database.CardData;
import com.valdenix.hcesdk.orm.database.TransactionData;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.apdu2.Tlv;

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
 * Holds the listeners, context and services that other SDK code reads back through the getters.
 * Every field is plain mutable state with no synchronisation.
 */
public class HceApiService {

    public static final String LOGTAG = "";
    public static final String SDK_VERSION = "2.06";

    /**
     * Public and mutable, assigned in initialize; getInstance returns whatever is stored here.
     */
    public static HceApiService SINGLETON;

    private Drawable defaultImage;

    private MppCallback mppCallback;

    private CDCVMNotifier cdcvmNotifier;

    private CardImageNotifier cardImageNotifier;

    private CardStatusNotifier cardStatusNotifier;

    private TransactionCompleteNotifier transactionCompleteNotifier;

    public Context context;

    public CardService cardService;

    public DeviceService deviceService;

    public ConfigService configService;

    /**
     * Calls CardService.initialize and ConfigService.initialize. This is why initialize creates
     * the singleton before it touches ConfigService.getInstance: the configuration setters depend
     * on ConfigService having been initialised first.
     */
    private HceApiService(Context context, MppCallback mppCallback, Drawable defaultImage) {
        this.cardService = CardService.initialize(context);
        this.deviceService = new DeviceService();
        this.configService = ConfigService.initialize(context);
        setDefaultImage(defaultImage);
        this.mppCallback = mppCallback;
        this.context = context;
    }

    /**
     * Repeated calls keep the first database, singleton and context, but they apply the
     * configuration again with the new walletID, initialise the device service again and rerun
     * initSaltAndKek. The singleton is built with a null MppCallback, so isDirectConnectionToMAP
     * returns true until setMppCallback is called.
     */
    public static HceApiService initialize(Context context, String walletID) {
        if(CardDatabase.instance == null){
            DatabaseHelper dbManager = new DatabaseHelper(context);
            CardDatabase.instance = new CardDatabase(dbManager);
        }

        if(SINGLETON == null) {
            SINGLETON = new HceApiService(context, null, null);
        }

        // If ConfigService is not ready, the failure is only logged and initialisation carries on
        // with whatever configuration was there before.
        try {
            ConfigService.getInstance().setHostUrl("");
            ConfigService.getInstance().settWalletID(walletID);
            ConfigService.getInstance().setRequesterID("");
            ConfigService.getInstance().setRequestKey("");
            ConfigService.getInstance().setPublicKeyExponent("03");
            ConfigService.getInstance().setPublicKeyID("1");
            ConfigService.getInstance().setPublicKeyModulue(ApiUrls.MPP_MODULUS);
        } catch (ServiceNotInitializedException e) {
            Logger.log(LOGTAG, "Error setting the host URL");
        }
        DeviceService.getDeviceService().init(context);
        SecureRandom random = CryptoHelper.random;
        // Runs on every initialize call, not only the first, after the database instance is known
        // to exist.
        CryptoHelper.initSaltAndKek();
        return SINGLETON;
    }
    public static HceApiService getInstance() {
        return SINGLETON;
    }

    /**
     * Creates a new task for each call and calls execute on it. The method returns nothing, so any
     * outcome has to reach the caller through statusCb.
     */
    public void cardProvision(String appId, StatusCallback statusCb){
        new CardProvisionTask(appId, statusCb).execute();
    }

    /**
     * keyTypes is passed through unchanged to the replenish task, together with the token ID and
     * callback.
     */
    public void replenishTokenLUK(String tokenID, List<TokenKeyType> keyTypes, StatusCallback statusCb){
        new LocalReplenishTokenLUK(tokenID, keyTypes, statusCb).execute();
    }

    public void getSDKProperties(StatusCallback callback){
        new GetSDKPropertiesTask(callback).execute();
    }

    // Builds the online authorisation data for an active token from the given terminal TLV data; null on failure.
    public String doOnlineTransaction(String tokenID, String tagInfo) {
        // Creates the manager lazily if no instance exists; this method does not otherwise use it.
        if (OnlineTransactionManager.instance == null) {
            OnlineTransactionManager.instance = new OnlineTransactionManager();
        }

        CardData cardData = null;
        // A null token ID skips the lookup and ends at the cardData null check below.
        if (tokenID == null) {
            Logger.log("", "Null pan in do online transaction");
        } else {
            try {
                // Scans every stored card in order and keeps the first one whose token ID matches,
                // ignoring case. If a record has a null token ID or a null state, the two calls
                // above it throw, and the catch turns that into a failed lookup.
                for (CardData data : CardDatabase.dao().getAllCards()) {
                    data.getTokenID();
                    data.getTokenState().toString();
                    if (data.getTokenID().equalsIgnoreCase(tokenID)) {
                        cardData = data;
                        break;
                    }
                }
                if (cardData == null) {
                    Logger.log("", "No card data found for tokenID:" + tokenID);
                } else if (cardData.getTokenState() != TokenState.ACTIVE) {
                    Logger.log("", "selected card for online transaction is not active");
                    cardData = null;
                }
            } catch (Exception e) {
                Logger.logError("", "Exception in get card given tokenID", e);
                cardData = null;
            }
        }
        if (cardData == null) {
            Logger.log("", "Failed to get card");
            return null;
        }

        HashMap<Tag, Tlv> tags = new HashMap<>();
        TransactionContext.parseTLV(tags, tagInfo);
        boolean tagsValid = false;
        // The nine terminal tags are checked in a fixed order, and only the first missing one is
        // logged. All nine are read later without null checks, both for the cryptogram input and
        // for the transaction record.
        if (tags.get(Tag.TERMINAL_TRANSACTION_QUALIFIERS) == null) {
            Logger.log("", "missing terminal transaction qualifiers in online transaction");
        } else if (tags.get(Tag.AMOUNT_AUTHORISED) == null) {
            Logger.log("", "missing amount authorised in online transaction");
        } else if (tags.get(Tag.AMOUNT_OTHER) == null) {
            Logger.log("", "missing amount other in online transaction");
        } else if (tags.get(Tag.TERMINAL_COUNTRY_CODE) == null) {
            Logger.log("", "missing terminal country code in online transaction");
        } else if (tags.get(Tag.TERMINAL_VERIFICATION_RESULTS) == null) {
            Logger.log("", "missing terminal verification results in online transaction");
        } else if (tags.get(Tag.TRANSACTION_CURRENCY_CODE) == null) {
            Logger.log("", "missing transaction currency code in online transaction");
        } else if (tags.get(Tag.TRANSACTION_DATE) == null) {
            Logger.log("", "missing transaction date in online transaction");
        } else if (tags.get(Tag.TRANSACTION_TYPE) == null) {
            Logger.log("", "missing transaction type in online transaction");
        } else if (tags.get(Tag.UNPREDICTABLE_NUMBER) == null) {
            Logger.log("", "missing unpredicatable number in online transaction");
        } else {
            tagsValid = true;
        }
        if (!tagsValid) {
            Logger.log("", "Failed to validate/parse tagInfo");
            return null;
        }

        TransactionContext transactionContext;
        try {
            // The context is built from the card record and supplies the profile TLVs and the
            // token data (ATC, derivation data and both encrypted LUKs) used below.
            transactionContext = new TransactionContext(cardData);
        } catch (Exception e) {
            Logger.logError("", "error in transaction context", e);
            return null;
        }
        // Null token data means this card has no usable token key left; housekeeping is called and
        // the method gives up.
        if (transactionContext.getTokenData() == null) {
            Logger.log("", "No more token luk");
            getInstance().doHouseKeeping();
            return null;
        }

        // Terminal values are put into the context's map, so when a tag appears in both, the
        // terminal's value replaces the profile's.
        for (Tlv tlv : tags.values()) {
            transactionContext.getTlvs().put(tlv.tag, tlv);
        }
        Map<Tag, Tlv> tlvs = transactionContext.getTlvs();
        // Since the maps are merged, these three tags may come from the profile or from the
        // terminal data, but they must be present for the response and the cryptogram.
        if (tlvs.get(Tag.APPLICATION_INTERCHANGE_PROFILE) == null) {
            Logger.log("", "Missing AIP, check card profile");
            return null;
        }
        if (tlvs.get(Tag.TRACK2_EQUIVALENT_DATA) == null) {
            Logger.log("", "Missing track 2 equivalent data, check card profile");
            return null;
        }
        if (tlvs.get(Tag.PRIMARY_ACCOUN_NUMBER_SEQUENCE) == null) {
            Logger.log("", "Missing pan sequence number, check card profile");
            return null;
        }

        // The ATC always comes from the token data and overwrites any ATC tag from the profile or
        // the terminal. The same value goes into the cryptogram input, the response and the stored
        // record.
        Tlv atc = new Tlv();
        atc.tag = Tag.APPLICATION_TRANSACTION_COUNTER;
        atc.value = HexUtil.hexToBytes(transactionContext.getTokenData().getAtc());
        tlvs.put(atc.tag, atc);

        if (tlvs.get(Tag.DOMAIN_KEY_INDEX) == null) {
            Logger.log("", "Missing domain key index");
            return null;
        }
        if (tlvs.get(Tag.CRYPTOGRAM_VERSION_NO) == null) {
            Logger.log("", "Missing cvn version");
            return null;
        }
        if (transactionContext.getTokenData().getDerivationData() == null) {
            Logger.log("", "Missing deriviation data");
            return null;
        }
        // Derivation data is held as hex, so 16 characters are the required 8 bytes; for example,
        // 14 characters are rejected here.
        if (transactionContext.getTokenData().getDerivationData().length() != 16) {
            Logger.log("", StringHelper.newBuilder("Derivation data must be of size 8 bytes : ")
                    .append(transactionContext.getTokenData().getDerivationData()).toString());
            return null;
        }

        // The wallet ID is read from MppService, not from the walletID given to initialize. It
        // must be 8 hex characters (4 bytes). Any other length is only logged and the tag is left
        // out, and four zero bytes take its place in the issuer data below.
        String walletID = MppService.getMppService().getWalletID();
        Tlv walletTlv = null;
        if (walletID != null) {
            if (walletID.length() == 8) {
                walletTlv = new Tlv();
                walletTlv.tag = Tag.DIGITAL_WALLET_PROVIDER_ID;
                walletTlv.value = HexUtil.hexToBytes(walletID);
                tlvs.put(walletTlv.tag, walletTlv);
            } else {
                Logger.log("", "Wallet ID must be 8 digits long");
            }
        }

        // Issuer application data
        String cvnData = tlvs.get(Tag.DOMAIN_KEY_INDEX).valueHex()
                + tlvs.get(Tag.CRYPTOGRAM_VERSION_NO).valueHex() + "";
        // The byte count passed to the format call is half the hex length; for example, a 1-byte
        // domain key index plus a 1-byte CVN gives 4 hex characters, which is 2 bytes.
        String cvnPart = String.format("", Integer.valueOf(cvnData.length() / 2)) + cvnData;
        // Wallet ID hex (8 characters) followed by derivation data (16 characters) gives 24 hex
        // characters, which is 12 bytes, the count used for this part's length.
        String derivationPart = StringHelper.newBuilder("").append(walletTlv == null ? "00000000" : walletTlv.valueHex())
                .append(transactionContext.getTokenData().getDerivationData()).toString();
        String issuerData = StringUtils.combine(cvnPart,
                String.format("", Integer.valueOf(derivationPart.length() / 2)) + derivationPart);
        Tlv issuerDataTlv = new Tlv();
        issuerDataTlv.tag = Tag.ISSUER_APPLICATION_DATA;
        issuerDataTlv.value = HexUtil.hexToBytes(issuerData);

        // The cryptogram is computed over this exact concatenation, so changing the order or
        // adding a tag changes the cryptogram the issuer has to verify. Every tag read here was
        // checked earlier or set just above.
        String cryptogramInput = tlvs.get(Tag.AMOUNT_AUTHORISED).valueHex()
                + tlvs.get(Tag.AMOUNT_OTHER).valueHex()
                + tlvs.get(Tag.TERMINAL_COUNTRY_CODE).valueHex()
                + tlvs.get(Tag.TERMINAL_VERIFICATION_RESULTS).valueHex()
                + tlvs.get(Tag.TRANSACTION_CURRENCY_CODE).valueHex()
                + tlvs.get(Tag.TRANSACTION_DATE).valueHex()
                + tlvs.get(Tag.TRANSACTION_TYPE).valueHex()
                + tlvs.get(Tag.UNPREDICTABLE_NUMBER).valueHex()
                + tlvs.get(Tag.APPLICATION_INTERCHANGE_PROFILE).valueHex()
                + tlvs.get(Tag.APPLICATION_TRANSACTION_COUNTER).valueHex()
                + "";

        // Both encrypted key values must be stored before any decryption is tried.
        if (transactionContext.getTokenData().getLuk() == null) {
            Logger.log("", "no luk bangcle");
            return null;
        }
        if (transactionContext.getTokenData().getLuk2() == null) {
            Logger.log("", "no luk bangle2");
            return null;
        }

        // If the first decryption throws, luk stays null; if the second throws, luk2 is set to
        // null. Either way, the null checks below stop the method.
        String luk = null;
        String luk2;
        try {
            luk = CryptoHelper.decryptWithKek(transactionContext.getTokenData().getLuk());
            luk2 = CryptoHelper.decryptWithKek(transactionContext.getTokenData().getLuk2());
        } catch (DBNotInitialisedException e) {
            Logger.log("", "Error in decrypting luk");
            luk2 = null;
        } catch (SQLException e) {
            Logger.log("", "Error in decrypting luk");
            luk2 = null;
        }
        if (luk == null) {
            Logger.log("", "");
            return null;
        }
        if (luk2 == null) {
            Logger.log("", "");
            return null;
        }

        // computeAC takes the input hex, both decrypted keys and the token ID. Its hex result is
        // turned into bytes, and 8 bytes are read from them to form the cryptogram TLV.
        Tlv cryptogram = Tlv.fromStream(Tag.APPLICATION_CRYPTOGRAM.getId(), 8,
                new ByteArrayInputStream(HexUtil.hexToBytes(CUP_GPO.computeAC(cryptogramInput, luk, luk2,
                        transactionContext.getTokenData().getTokenID()))));

        // The response is the encoded TLVs joined in a fixed order: mandatory profile and computed
        // tags first, then the optional tags that are present.
        StringBuffer response = new StringBuffer();
        response.append(tlvs.get(Tag.APPLICATION_INTERCHANGE_PROFILE).encodedHex());
        response.append(tlvs.get(Tag.APPLICATION_TRANSACTION_COUNTER).encodedHex());
        response.append(tlvs.get(Tag.TRACK2_EQUIVALENT_DATA).encodedHex());
        response.append(issuerDataTlv.encodedHex());
        response.append(cryptogram.encodedHex());
        if (tlvs.get(Tag.PRODUCT_IDENTIFICATION) != null) {
            response.append(tlvs.get(Tag.PRODUCT_IDENTIFICATION).encodedHex());
        }
        if (tlvs.get(Tag.PRIMARY_ACCOUN_NUMBER_SEQUENCE) != null) {
            response.append(tlvs.get(Tag.PRIMARY_ACCOUN_NUMBER_SEQUENCE).encodedHex());
        }
        if (tlvs.get(Tag.OFFLINE_PURCHASE_AMOUNT_AVAILABLE) != null) {
            response.append(tlvs.get(Tag.OFFLINE_PURCHASE_AMOUNT_AVAILABLE).encodedHex());
        }
        if (tlvs.get(Tag.CARDHOLDER_NAME) != null) {
            response.append(tlvs.get(Tag.CARDHOLDER_NAME).encodedHex());
        }
        Tlv cryptogramInfo = Tlv.fromStream(Tag.CRYPTOGRAM_INFORMATION_DATA.getId(), 1,
                new ByteArrayInputStream(HexUtil.hexToBytes("")));
        // These five tags are not checked beforehand. If the card profile lacks one of them,
        // encodedHex is called on null and the method throws instead of returning null.
        response.append(cryptogramInfo.encodedHex())
                .append(tlvs.get(Tag.PDOL).encodedHex())
                .append(tlvs.get(Tag.PRIMARY_ACCOUNT_NUMBER).encodedHex())
                .append(tlvs.get(Tag.APPLICATION_EXPIRATION_DATE).encodedHex())
                .append(tlvs.get(Tag.CDOL1).encodedHex())
                .append(tlvs.get(Tag.CDOL2).encodedHex());

        // The record is built only from values already validated or computed above, and from the
        // card's masked PANs.
        TransactionData transaction = new TransactionData();
        SimpleDateFormat format = new SimpleDateFormat("");
        // The stored date-time is the terminal's transaction date hex followed by the device clock
        // as formatted by format.
        transaction.setDateTime(tlvs.get(Tag.TRANSACTION_DATE).valueHex() + format.format(new Date()));
        transaction.setTokenID(transactionContext.getCardData().getTokenID());
        transaction.setAtc(atc.valueHex());
        transaction.setCryptogram(cryptogram.valueHex());
        transaction.setCryptogramInformationData(cryptogramInfo.valueHex());
        // The amount's hex digits are read as a decimal number, as for the BCD-coded amount: bytes
        // 00 00 00 00 10 00 give "000000001000", which parses to 1000. A hex letter in the value
        // would throw NumberFormatException here.
        transaction.setAmount(Long.parseLong(tlvs.get(Tag.AMOUNT_AUTHORISED).valueHex()));
        transaction.setCurrencyCode(tlvs.get(Tag.TRANSACTION_CURRENCY_CODE).valueHex());
        transaction.setUnpredictableNumber(tlvs.get(Tag.UNPREDICTABLE_NUMBER).valueHex());
        transaction.setMaskedRealPan(transactionContext.getCardData().getMaskedRealPan());
        transaction.setMaskedTokenPan(transactionContext.getCardData().getMaskedTokenPan());
        transaction.setCvr("");
        transaction.setPanSeq(tlvs.get(Tag.PRIMARY_ACCOUN_NUMBER_SEQUENCE).valueHex());
        transaction.setTransType(tlvs.get(Tag.TRANSACTION_TYPE).valueHex());
        // A failed save is only logged; the response is still returned.
        try {
            CardDatabase.dao().databaseHelper.getTransactionDao().create(transaction);
        } catch (DBNotInitialisedException e) {
            e.printStackTrace();
            Logger.log("", "Exception in saving transaction data 1");
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("", "Exception in saving transaction data 2");
        }
        try {
            // Deletion failures are only printed, so the response is returned even if the token
            // data is still stored.
            transactionContext.deleteTokenFromDB();
        } catch (DBNotInitialisedException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // doHouseKeeping has an empty body in this class, so this call and the one after token
        // exhaustion have no effect.
        getInstance().doHouseKeeping();
        Logger.log("", "processOnlineTransaction end");
        return response.toString();
    }

    public  List<Token> getAllActiveTokens() {
        return cardService.getAllActiveTokens();
    }

    public  List<Token> getAllTokens() {
        return cardService.getAllTokens();
    }

    /**
     * Returns an empty list when there are no cards or none is ACTIVE, and returns null only when
     * the database access throws.
     */
    public  List<Card> getAllActiveCards() {
        List<Card> ret = new ArrayList<Card>();
        try {
            List<CardData> tokenDatas = CardDatabase.dao().getAllCards();
            if(tokenDatas != null){
                for(CardData tokenData : tokenDatas){
                    if(tokenData.getTokenState() == TokenState.ACTIVE){
                        ret.add(new Card(tokenData.getPan(), tokenData.getBankName(), tokenData.getCardType(),tokenData.getInstNumber()));
                    }
                }
            }
            return ret;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (DBNotInitialisedException e) {
            e.printStackTrace();
        }
        Logger.log(LOGTAG, "No cards to return");
        return null;
    }

    public ChekcLUKResult tokenValidForProcessing(Token token) throws NoCardException {
        return cardService.tokenValidForProcessing(token);
    }

    public  void setDefaultoken(Token token) throws NoMoreTokenException, NoActiveCardException, NoCardException {
        cardService.setDefaultoken(token);
    }

    public CardImageNotifier getCardImageNotifier() {
        return cardImageNotifier;
    }

    public CardService getCardService() {
        return cardService;
    }

    public CardStatusNotifier getCardStatusNotifier() {
        return cardStatusNotifier;
    }

    public ConfigService getConfigService() {
        return configService;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getDefaultImage() {
        return defaultImage;
    }

    public Token getDefaultToken() throws NoCardException {
        return cardService.getDefaultToken();
    }

    public MppCallback getMppCallback() {
        return mppCallback;
    }

    public TransactionCompleteNotifier getTransactionCompleteNotifier() {
        return transactionCompleteNotifier;
    }

    /**
     * True whenever no MppCallback is set, which is the state right after initialize.
     */
    public boolean isDirectConnectionToMAP(){
        return this.mppCallback == null;
    }

    public void lifecycleManagement(String tokenId, TokenState  tokenState)
    {
        localLifecycleManagement(tokenId, tokenState);
    }

    /**
     * Nothing changes when no record matches tokenId. DELETED removes both the card and its keys.
     * ACTIVE and SUSPENDED update the stored state. Any other state, null included, saves the
     * record again without changing it.
     */
    public static void localLifecycleManagement(String tokenId, TokenState  tokenState) {
        try {
            CardData tokenData = CardDatabase.dao().findCard(tokenId);
            if(tokenData != null) {
                if (tokenState == TokenState.DELETED) {
                    CardDatabase.dao().deleteCard(tokenId);
                    CardDatabase.dao().removeKeys(tokenId);
                } else if (tokenState == TokenState.ACTIVE) {
                    tokenData.setTokenState(TokenState.ACTIVE);
                    CardDatabase.dao().databaseHelper.getCardDao().update(tokenData);
                } else if (tokenState == TokenState.SUSPENDED) {
                    tokenData.setTokenState(TokenState.SUSPENDED);
                    CardDatabase.dao().databaseHelper.getCardDao().update(tokenData);
                } else {
                    Logger.log(LOGTAG, "unknown token state");
                    CardDatabase.dao().databaseHelper.getCardDao().update(tokenData);
                }
            } else {
                Logger.log(LOGTAG, "cannot find token data to update state");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (DBNotInitialisedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the command straight through, so every processing and database exception reaches the
     * caller.
     */
    public byte [] processApdu(byte[] decodedBytes, CDCVMResult result) throws DBNotInitialisedException,SQLException, ApduProcessingException, NoMoreTokenException, NoActiveCardException {
        return APDUProcessor.processCommand(decodedBytes,result);
    }

    /**
     * The salt and KEK are set up again right after the database reset. Failures are only logged,
     * so the caller cannot tell whether the reset worked.
     */
    public static void resetDB(Context context){
        try {
            CardDatabase.reset(context);
            CryptoHelper.initSaltAndKek();
        } catch (DBNotInitialisedException e) {
            Logger.log(LOGTAG, "DB not initialised");
        } catch (SQLException e) {
            Logger.log(LOGTAG, "SQL Exception");
        }
    }

    public void deactivate(int requestId) {
        APDUProcessor.deactivate(requestId);
    }

    public  void setCardImageNotifier(CardImageNotifier cardImageNotifier) {
        this.cardImageNotifier = cardImageNotifier;
    }

    public  void setCardStatusNotifier(CardStatusNotifier cardStatusNotifier) {
        this.cardStatusNotifier = cardStatusNotifier;
    }

    public  void setContext(Context context) {
        this.context = context;
    }

    public  void setDefaultImage(Drawable defaultImage) {
        this.defaultImage = defaultImage;
    }

    public  void setMppCallback(MppCallback mppCallback) {
        this.mppCallback = mppCallback;
    }

    public  void setTransactionCompleteNotifier(TransactionCompleteNotifier transactionCompleteNotifier) {
        this.transactionCompleteNotifier = transactionCompleteNotifier;
    }

    /**
     * Returns null on any database failure, so callers must tell a null result apart from an empty
     * list.
     */
    public ArrayList<Transaction> getAllTransactions(int tokenID) {
        try {
            return CardDatabase.dao().getTransactions(tokenID);
        } catch (DBNotInitialisedException e) {
            Logger.log(LOGTAG, "DB not initialised");
        } catch (SQLException e) {
            Logger.log(LOGTAG, "SQL Exception");
        }
        return null;
    }

    public  CDCVMNotifier getCdcvmNotifier() {
        return cdcvmNotifier;
    }

    public  void setCdcvmNotifier(CDCVMNotifier cdcvmNotifier) {
        this.cdcvmNotifier = cdcvmNotifier;
    }

    /**
     * Called after token exhaustion and at the end of each successful online transaction; its body
     * is empty.
     */
    public void doHouseKeeping() {
    }

    public static  String getSDKVersion() {
        return SDK_VERSION;
    }
}
