/*
 * Holds the backend address, the relative action names joined to it, input patterns, picker
 * labels, intent and preference keys, and a few fields that screens use to hand state to each
 * other. The address fields are plain statics that read a system property once, when the class
 * loads; nearly everything else is a final String or int constant. Final fields initialized from
 * literals are compile-time constants, so the compiler copies their values into every class that
 * uses them, and changing one means rebuilding those classes too. Many names are aliases of one
 * value, so aliases never differ from each other.
 */
package com.valdenix.hcesdk.util;

import android.webkit.WebView;

/**
 * Addresses of the wallet backend and the constants shared with it. The backend address is a local
 * setting (system property "paybills.backend.url", default this machine); every action path is
 * "<NAME>.do", relative to it.
 */
public class ApiUrls {

    /**
     * Not final, so any code may reassign it at runtime; the property is read only once, when the
     * class loads. The default ends with a slash and no action name below begins with one, so a
     * value given through the property should keep that same shape.
     */
    public static String BASE_URL = System.getProperty("paybills.backend.url", "http://127.0.0.1:8480/");
    // Other names the code joins paths to; all the same backend.
    public static String baseUrl = BASE_URL;
    /**
     * These aliases copy BASE_URL once, during class initialization. Reassigning BASE_URL later
     * leaves them holding the old address, and each one must be changed separately.
     */
    public static String SERVER_URL = BASE_URL;
    public static String BASE_PATH = BASE_URL;
    public static String SERVICE_PATH = BASE_URL;
    public static String API_PREFIX = BASE_URL;
    /** Marketing server handed to ShowMarketingManager.init (setting "paybills.marketing.url"). */
    public static String serverUrl = System.getProperty("paybills.marketing.url", "http://127.0.0.1:8480/marketing/");

    /** Half of the password key (Base64), a local setting; the other half is R.string.b2. */
    public static final String A1 = "N2VyVXpkNlc=";
    /**
     * Modulus (hex) of the MPP public key the card SDK wraps its provisioning keys with (exponent 03,
     * key id 1), a local setting; the backend stand-in holds the key pair.
     */
    public static final String MPP_MODULUS = "A58DE1A417DC619315EF9CE1DB4C8DBDD311CA3E5FFA6FBE9F2C7A0D66C0953BA81A25D509848723FEA02EF3515CDE975D8D94D5D387CE909712852074D9468D5443DD73403205D2589E5103F77DDD0BA74DE011ABC1BA1C6D0A1B299EC2D0E1980286FF3E85D4E68A91A9C8BBD313B48AB8415E239391B82F9A26926842A22D";

    // Password: 8 to 20 printable characters with at least one letter and one digit.
    public static final String C1 = "^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{8,20}$";
    /**
     * Same string as C1. abc12345 passes, with eight characters, a letter and a digit. abcdefgh
     * fails for lack of a digit, and abc 12345 fails because a space lies below the 0x21 start of
     * the allowed range. A 21-character mix fails on length, and both lookaheads scan the whole
     * input before the length part applies.
     */
    public static final String REGEX_PASSWORD = C1;
    public static final String PASSWORD_PATTERN = C1;
    /**
     * The domain part is greedy but backtracks to the last dot, so the ending after that dot must
     * be two or more letters. A name with no dot after the @ fails, and so does one whose last
     * part holds a digit.
     */
    public static final String EMAIL_REGEX = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
    public static final String REGEX_EMAIL = EMAIL_REGEX;
    // Login name: 6 to 20 letters, digits or underscores.
    public static final String REGEX_USER_NAME = "^[A-Za-z0-9_]{6,20}$";
    // Full name as on the ID: letters, spaces and . ' / @ -
    public static final String FULL_NAME_REGEX = "^[A-Za-z][A-Za-z .'/@-]{0,99}$";
    /**
     * Alias of FULL_NAME_REGEX. The first character must be a letter and up to 99 more may follow,
     * so lengths run from 1 to 100. A name starting with a space or a hyphen fails, and digits are
     * refused anywhere.
     */
    public static final String REGEX_FULL_NAME = FULL_NAME_REGEX;

    // Picker entries (JSON arrays of labels).
    public static final String GENDER_OPTIONS = "[\"Male\",\"Female\"]";
    /**
     * Each list is JSON text, not a Java array, so a screen must parse it before showing it. A
     * label containing a double quote would need escaping for both Java and JSON.
     */
    public static final String EMPLOYER_OPTIONS = "[\"Government\",\"Private\",\"Self-employed\",\"Unemployed\"]";
    public static final String ADDRESS_DOCUMENT_TYPES = "[\"Utility bill\",\"Bank statement\",\"Tenancy agreement\"]";
    public static final String TRANSACTION_PURPOSES = "[\"Bill payment\",\"Shopping\",\"Fund transfer\",\"Savings\",\"Others\"]";

    // Intent extras of the gift screens.
    public static final String EXTRA_TYPE = "type";
    /**
     * The seven names from EXTRA_TYPE down are all the key "type", so extras put under two of them
     * in one Intent overwrite each other, and the last put wins.
     */
    public static final String KEY_TYPE = EXTRA_TYPE;
    public static final String GIFT_TYPE = EXTRA_TYPE;
    public static final String KEY_GIFT_TYPE = EXTRA_TYPE;
    public static final String EXTRA_GIFT_TYPE = EXTRA_TYPE;
    public static final String EXTRA_KEY = EXTRA_TYPE;
    public static final String HISTORY_TYPE_KEY = EXTRA_TYPE;
    /**
     * A key separate from "type", so gift data and the type can travel in the same Intent.
     */
    public static final String KEY_GIFT_DATA = "giftData";
    /**
     * All three names carry code 100, so a screen that starts more than one of these flows cannot
     * tell their results apart by request code alone.
     */
    public static final int OCCASION_REQUEST_CODE = 100;
    public static final int REQUEST_CODE_GIFT_TEMPLATE = OCCASION_REQUEST_CODE;
    public static final int REQUEST_SELECT_TEMPLATE = OCCASION_REQUEST_CODE;

    // Preference keys of the NFC payment: the customer who set it up on this phone (the app's store), offline pay ("nfc_pref").
    public static final String LAST_NFC_SETTER_KEY = "lastNfcSetter";
    /**
     * Both aliases are the same key, so they read and write one preference entry.
     */
    public static final String customerNoPrefKey = LAST_NFC_SETTER_KEY;
    public static final String NFC_CUSTOMER_NO = LAST_NFC_SETTER_KEY;
    /**
     * A key separate from the customer one, with NFC_OFFLINE_OPEN as its alias.
     */
    public static final String OFFLINE_OPEN_KEY = "offlineOpen";
    public static final String NFC_OFFLINE_OPEN = OFFLINE_OPEN_KEY;

    // Shared state between screens.
    public static WebView webView;
    /**
     * Plain static fields with no locking. A value set by one screen stays for the life of the
     * process until some code replaces it, and is gone after a restart; pendingUrl starts as null
     * and payScalePending as false.
     */
    public static String pendingUrl;
    public static boolean payScalePending;

    // Backend actions.
    public static final String AA_LIST_URL = "AA_LIST_URL.do";
    /**
     * Each action value is its constant's name followed by .do, and it is the string, not the
     * constant name, that forms the action path, so a rename must leave the value alone. The list
     * is mostly alphabetical with a few entries out of place, so search by name rather than by
     * position.
     */
    public static final String ACTIVATE_ACCOUNT = "ACTIVATE_ACCOUNT.do";
    public static final String ALL_VIP_LIST = "ALL_VIP_LIST.do";
    public static final String APPLY_COUPON = "APPLY_COUPON.do";
    public static final String AUTO_DOWN_STATUS = "AUTO_DOWN_STATUS.do";
    public static final String AUTO_DOWN_WALLET_SETTING_URL = "AUTO_DOWN_WALLET_SETTING_URL.do";
    public static final String AUTO_TOP_UP_TOGGLE_URL = "AUTO_TOP_UP_TOGGLE_URL.do";
    public static final String SET_DEFAULT_CARD_URL = "SET_DEFAULT_CARD_URL.do";
    public static final String BANK_LIST = "BANK_LIST.do";
    public static final String BILLS = "BILLS.do";
    public static final String BILL_HISTORY_DETAIL = "BILL_HISTORY_DETAIL.do";
    public static final String BILL_PAYMENT = "BILL_PAYMENT.do";
    public static final String BIND_CARD = "BIND_CARD.do";
    public static final String BIND_CARD_PULL_URL = "BIND_CARD_PULL_URL.do";
    public static final String CANCEL_PRE_AUTH = "CANCEL_PRE_AUTH.do";
    /**
     * CARD_FLAG_QUERY and QUERY_CARD_FLAG further down are two different strings, so choosing the
     * wrong one asks for a different action.
     */
    public static final String CARD_FLAG_QUERY = "CARD_FLAG_QUERY.do";
    public static final String CARD_INFO_QUERY = "CARD_INFO_QUERY.do";
    public static final String CARD_RECORDS = "CARD_RECORDS.do";
    public static final String CARD_TRANSACTIONS = "CARD_TRANSACTIONS.do";
    public static final String CHANGE_DEVICE = "CHANGE_DEVICE.do";
    public static final String CHANGE_MOBILE_NO = "CHANGE_MOBILE_NO.do";
    public static final String CHECK_DEVICE = "CHECK_DEVICE.do";
    public static final String CHECK_USER_INFO_URL = "CHECK_USER_INFO_URL.do";
    public static final String CHECK_VERSION = "CHECK_VERSION.do";
    public static final String CLOSE_ORDER = "CLOSE_ORDER.do";
    public static final String CONFIRM_MESSAGE_CODE = "CONFIRM_MESSAGE_CODE.do";
    public static final String COUNTRY_LIST_URL = "COUNTRY_LIST_URL.do";
    public static final String CREATE_GIFT = "CREATE_GIFT.do";
    public static final String CREATE_PAYMENT_ORDER = "CREATE_PAYMENT_ORDER.do";
    public static final String CUSTOMER_ORDERS = "CUSTOMER_ORDERS.do";
    public static final String DELETE_CARD = "DELETE_CARD.do";
    /**
     * DELETE_CARD and DELETE_CARD_URL are distinct action names; the _URL suffix is part of the
     * string, not a marker of a full address.
     */
    public static final String DELETE_CARD_URL = "DELETE_CARD_URL.do";
    public static final String BANK_CARD_DETAIL_URL = "BANK_CARD_DETAIL_URL.do";
    public static final String DELETE_MEMBERSHIP = "DELETE_MEMBERSHIP.do";
    public static final String DEVICE_ITEMS = "DEVICE_ITEMS.do";
    public static final String DONATION_SUBMIT = "DONATION_SUBMIT.do";
    public static final String DOWNLOAD_FILE = "DOWNLOAD_FILE.do";
    /**
     * DOWNLOAD_IMAGE_PATH and IMAGE_DOWNLOAD_PATH hold different strings.
     */
    public static final String DOWNLOAD_IMAGE_PATH = "DOWNLOAD_IMAGE_PATH.do";
    /**
     * The EKYC_ names form a group by prefix only. EKYC_GET_SESSION, EKYC_TOKEN and GET_EKYC_SDK
     * are separate strings, and SUBMIT_EKYC and ekycCheck further down are separate again.
     */
    public static final String EKYC_FULL_SUBMIT = "EKYC_FULL_SUBMIT.do";
    public static final String EKYC_GET_SESSION = "EKYC_GET_SESSION.do";
    public static final String EKYC_SIMPLE_SUBMIT = "EKYC_SIMPLE_SUBMIT.do";
    public static final String EKYC_SUBMIT_NRIC = "EKYC_SUBMIT_NRIC.do";
    public static final String EKYC_SUBMIT_OTHER_ID = "EKYC_SUBMIT_OTHER_ID.do";
    public static final String EKYC_SUBMIT_PASSPORT = "EKYC_SUBMIT_PASSPORT.do";
    public static final String EKYC_TOKEN = "EKYC_TOKEN.do";
    public static final String EKYC_UPLOAD_FACE_VIDEO = "EKYC_UPLOAD_FACE_VIDEO.do";
    public static final String EKYC_UPLOAD_FRONT_IC = "EKYC_UPLOAD_FRONT_IC.do";
    public static final String ESTIMATE_FEE = "ESTIMATE_FEE.do";
    public static final String FAP_TIMESTAMP = "FAP_TIMESTAMP.do";
    public static final String FAV_PAYEE_CHECK_URL = "FAV_PAYEE_CHECK_URL.do";
    public static final String FAV_PAYEE_SUBMIT_URL = "FAV_PAYEE_SUBMIT_URL.do";
    public static final String FAV_PAYEE_UPDATE_URL = "FAV_PAYEE_UPDATE_URL.do";
    public static final String FEEDBACK_PATH = "FEEDBACK_PATH.do";
    public static final String FINISH_ORDER = "FINISH_ORDER.do";
    /**
     * The _V2 suffix is part of the value, so the action path ends in GENERATE_AUTH_CODE_V2.do.
     */
    public static final String GENERATE_AUTH_CODE_V2 = "GENERATE_AUTH_CODE_V2.do";
    public static final String FORGOT_PASSWORD = "FORGOT_PASSWORD.do";
    public static final String FORGOT_USERNAME = "FORGOT_USERNAME.do";
    public static final String GET_EKYC_SDK = "GET_EKYC_SDK.do";
    public static final String GET_FULL_AMT = "GET_FULL_AMT.do";
    public static final String GIFT_CONFIG_URL = "GIFT_CONFIG_URL.do";
    public static final String GIFT_DETAIL = "GIFT_DETAIL.do";
    /**
     * GIFT_DETAIL and GIFT_DETAIL_URL differ by the suffix and name two separate actions.
     */
    public static final String GIFT_DETAIL_URL = "GIFT_DETAIL_URL.do";
    public static final String GIFT_SHARE_INFO_URL = "GIFT_SHARE_INFO_URL.do";
    public static final String GIFT_THEMES_URL = "GIFT_THEMES_URL.do";
    public static final String GRAB_GIFT_URL = "GRAB_GIFT_URL.do";
    /**
     * H, and M2 below, are used as they stand; like the rest, each value is its name plus .do.
     */
    public static final String H = "H.do";
    public static final String H5_CREATE_ORDER_URL = "H5_CREATE_ORDER_URL.do";
    public static final String IMAGE_DOWNLOAD_PATH = "IMAGE_DOWNLOAD_PATH.do";
    public static final String INSURANCE_SUBMIT = "INSURANCE_SUBMIT.do";
    public static final String LOGIN = "LOGIN.do";
    public static final String M2 = "M2.do";
    public static final String MEMBERSHIP_DETAILS = "MEMBERSHIP_DETAILS.do";
    public static final String MEMBER_CARD_URL = "MEMBER_CARD_URL.do";
    public static final String MERCHANT_LIST = "MERCHANT_LIST.do";
    public static final String MESSAGE_LIST_URL = "MESSAGE_LIST_URL.do";
    /**
     * The NFC_ group does not hold every related action: preparationDataUrl, tokenLukUrl and
     * REPLENISH_TOKEN_LUK_URL are named differently, and each is its own string.
     */
    public static final String NFC_AMOUNT_LIMIT = "NFC_AMOUNT_LIMIT.do";
    public static final String NFC_AUTHORIZATION = "NFC_AUTHORIZATION.do";
    public static final String NFC_CARD_STATUS = "NFC_CARD_STATUS.do";
    public static final String NFC_CHECK_STATUS = "NFC_CHECK_STATUS.do";
    public static final String NFC_HIDE_STATUS = "NFC_HIDE_STATUS.do";
    public static final String NFC_LIMIT_QUERY = "NFC_LIMIT_QUERY.do";
    public static final String NFC_OPEN_RESULT = "NFC_OPEN_RESULT.do";
    public static final String NFC_PIN_UPDATE = "NFC_PIN_UPDATE.do";
    public static final String NFC_PREPARATION_DATA = "NFC_PREPARATION_DATA.do";
    public static final String NICK_NAME = "NICK_NAME.do";
    public static final String OCCUPATION_URL = "OCCUPATION_URL.do";
    public static final String ORDERS = "ORDERS.do";
    public static final String ORDER_VERIFY = "ORDER_VERIFY.do";
    public static final String ORDERS_BY_STATUS = "ORDERS_BY_STATUS.do";
    public static final String ORDER_BY_SERIAL_NO = "ORDER_BY_SERIAL_NO.do";
    /**
     * ORDER_DETAIL, ORDER_DETAILS, ORDER_DETAIL_URL, QUERY_ORDER_DETAIL, REFUND_ORDER_DETAIL and
     * TRANSFER_ORDER_DETAIL are six distinct strings, so these near-identical names must not be
     * swapped.
     */
    public static final String ORDER_DETAIL = "ORDER_DETAIL.do";
    public static final String ORDER_DETAILS = "ORDER_DETAILS.do";
    public static final String ORDER_DETAIL_URL = "ORDER_DETAIL_URL.do";
    public static final String ORDER_LIST = "ORDER_LIST.do";
    public static final String PAGED_ITEMS = "PAGED_ITEMS.do";
    public static final String PAYMENT_BY_NO = "PAYMENT_BY_NO.do";
    /**
     * PAYMENT_STATUS and QUERY_PAYMENT_STATUS are two strings, and so are PAYMENT_BY_NO and
     * ORDER_BY_SERIAL_NO.
     */
    public static final String PAYMENT_STATUS = "PAYMENT_STATUS.do";
    public static final String PAYMENT_WITH_COUPON = "PAYMENT_WITH_COUPON.do";
    public static final String PAY_CASH = "PAY_CASH.do";
    public static final String PAY_DETAIL_URL = "PAY_DETAIL_URL.do";
    public static final String PAY_FEE_URL = "PAY_FEE_URL.do";
    public static final String PAY_GIFT = "PAY_GIFT.do";
    public static final String PERSON_INFO = "PERSON_INFO.do";
    public static final String POSTCODE_URL = "POSTCODE_URL.do";
    public static final String POST_SID = "POST_SID.do";
    public static final String PRODUCT_LIST_URL = "PRODUCT_LIST_URL.do";
    public static final String PULL_URL = "PULL_URL.do";
    public static final String QR_PAYMENT = "QR_PAYMENT.do";
    public static final String QR_REFUND = "QR_REFUND.do";
    /**
     * The QUERY_ names share only a prefix. Each value is separate, and only the exact name at a
     * call site tells which request it makes.
     */
    public static final String QUERY_ALL_COUPONS = "QUERY_ALL_COUPONS.do";
    public static final String QUERY_BANK_CARDS = "QUERY_BANK_CARDS.do";
    public static final String QUERY_BUSINESS_INFO = "QUERY_BUSINESS_INFO.do";
    public static final String QUERY_BUSINESS_TYPE = "QUERY_BUSINESS_TYPE.do";
    public static final String QUERY_CARDS = "QUERY_CARDS.do";
    public static final String QUERY_CARD_FLAG = "QUERY_CARD_FLAG.do";
    public static final String QUERY_CASH_BACK = "QUERY_CASH_BACK.do";
    public static final String QUERY_GIFT = "QUERY_GIFT.do";
    public static final String QUERY_MERCHANT_ORDER = "QUERY_MERCHANT_ORDER.do";
    public static final String QUERY_ORDER_DETAIL = "QUERY_ORDER_DETAIL.do";
    public static final String QUERY_PAYMENT_STATUS = "QUERY_PAYMENT_STATUS.do";
    public static final String QUERY_PROFILE = "QUERY_PROFILE.do";
    public static final String QUERY_QR_CODE = "QUERY_QR_CODE.do";
    public static final String QUERY_RECORDS = "QUERY_RECORDS.do";
    public static final String QUERY_STATEMENT_IMG = "QUERY_STATEMENT_IMG.do";
    public static final String QUERY_USER_STATUS = "QUERY_USER_STATUS.do";
    public static final String RACE_LIST_URL = "RACE_LIST_URL.do";
    public static final String RECEIVE_HISTORY_URL = "RECEIVE_HISTORY_URL.do";
    public static final String RECEIVE_MEMBERSHIP = "RECEIVE_MEMBERSHIP.do";
    public static final String RECORDS_BY_ACCOUNT = "RECORDS_BY_ACCOUNT.do";
    public static final String REFUNDS = "REFUNDS.do";
    public static final String REFUND_ORDER_DETAIL = "REFUND_ORDER_DETAIL.do";
    public static final String REGISTER_NRIC = "REGISTER_NRIC.do";
    public static final String REGISTER_PASSPORT = "REGISTER_PASSPORT.do";
    public static final String REPLENISH_TOKEN_LUK_URL = "REPLENISH_TOKEN_LUK_URL.do";
    public static final String REQUEST_ORDER = "REQUEST_ORDER.do";
    public static final String SAVE_CARD_URL = "SAVE_CARD_URL.do";
    public static final String SEND_HISTORY_URL = "SEND_HISTORY_URL.do";
    public static final String SEND_MESSAGE_CODE = "SEND_MESSAGE_CODE.do";
    public static final String SEND_MOBILE_CODE = "SEND_MOBILE_CODE.do";
    public static final String SPAY_POLL = "SPAY_POLL.do";
    public static final String SUBMIT_EKYC = "SUBMIT_EKYC.do";
    public static final String SUBMIT_ORDER = "SUBMIT_ORDER.do";
    public static final String SUBMIT_PAYMENT = "SUBMIT_PAYMENT.do";
    public static final String SUBMIT_TOP_UP_URL = "SUBMIT_TOP_UP_URL.do";
    public static final String SUPPLEMENT_NRIC = "SUPPLEMENT_NRIC.do";
    public static final String SUPPLEMENT_PASSPORT = "SUPPLEMENT_PASSPORT.do";
    public static final String SYSTEM_CONFIG_URL = "SYSTEM_CONFIG_URL.do";
    public static final String TICKET_PRINT = "TICKET_PRINT.do";
    public static final String TOKEN_LOGIN = "TOKEN_LOGIN.do";
    public static final String TOP_UP_LIMIT = "TOP_UP_LIMIT.do";
    public static final String TOP_UP_ORDER = "TOP_UP_ORDER.do";
    public static final String TOP_UP_RATE = "TOP_UP_RATE.do";
    public static final String TOP_UP_URL = "TOP_UP_URL.do";
    public static final String TOTAL_PAYMENT_QUERY = "TOTAL_PAYMENT_QUERY.do";
    public static final String TRANSACTIONS = "TRANSACTIONS.do";
    public static final String TRANSACTIONS_BY_DATE = "TRANSACTIONS_BY_DATE.do";
    public static final String TRANSFERS = "TRANSFERS.do";
    public static final String TRANSFER_ORDER_DETAIL = "TRANSFER_ORDER_DETAIL.do";
    public static final String TYPE_QUERY = "TYPE_QUERY.do";
    public static final String UNIONPAY_CARD_PAYMENT_HISTORY = "UNIONPAY_CARD_PAYMENT_HISTORY.do";
    public static final String UNIONPAY_RE_HISTORY = "UNIONPAY_RE_HISTORY.do";
    public static final String UNION_PAY_QR_CHECK = "UNION_PAY_QR_CHECK.do";
    public static final String UNION_PAY_MAIN_SWEEP = "UNION_PAY_MAIN_SWEEP.do";
    public static final String UNION_PAY_SWEPT = "UNION_PAY_SWEPT.do";
    public static final String UNSUSPEND_ACCOUNT = "UNSUSPEND_ACCOUNT.do";
    /**
     * UNSUSPEND_ACCOUNT and UNSUSPEND_ACCOUNT_URL are distinct strings.
     */
    public static final String UNSUSPEND_ACCOUNT_URL = "UNSUSPEND_ACCOUNT_URL.do";
    public static final String UPDATE_CARD_FLAG = "UPDATE_CARD_FLAG.do";
    public static final String UPGRADE_STATUS_URL = "UPGRADE_STATUS_URL.do";
    public static final String UPI_CARD_APPLY = "UPI_CARD_APPLY.do";
    public static final String UPLOAD_BACK_IC = "UPLOAD_BACK_IC.do";
    public static final String UPLOAD_BILLS_PHOTO = "UPLOAD_BILLS_PHOTO.do";
    public static final String UPLOAD_FILE_PATH = "UPLOAD_FILE_PATH.do";
    public static final String URL_PURPOSE_LIST = "URL_PURPOSE_LIST.do";
    public static final String URL_REGISTER_FOREIGNER = "URL_REGISTER_FOREIGNER.do";
    public static final String URL_REGISTER_MALAYSIAN = "URL_REGISTER_MALAYSIAN.do";
    public static final String USER_REGISTER = "USER_REGISTER.do";
    public static final String VERIFY_MOBILE = "VERIFY_MOBILE.do";
    public static final String VERIFY_MOBILE_CODE = "VERIFY_MOBILE_CODE.do";
    public static final String VERIFY_PASSWORD_URL = "VERIFY_PASSWORD_URL.do";
    public static final String VERIFY_PAY_PASSWORD = "VERIFY_PAY_PASSWORD.do";
    /**
     * Sits after VERIFY_PAY_PASSWORD, out of order; RESET_PAY_PASSWORD and VERIFY_PAY_PASSWORD are
     * separate actions.
     */
    public static final String RESET_PAY_PASSWORD = "RESET_PAY_PASSWORD.do";
    /**
     * VERSION_CHECK_URL and CHECK_VERSION are distinct strings.
     */
    public static final String VERSION_CHECK_URL = "VERSION_CHECK_URL.do";
    public static final String VIDEO_SUBMIT_NRIC = "VIDEO_SUBMIT_NRIC.do";
    public static final String VIDEO_SUBMIT_PASSPORT = "VIDEO_SUBMIT_PASSPORT.do";
    public static final String VOUCHER_DETAIL = "VOUCHER_DETAIL.do";
    public static final String WALLET_AGREEMENT_URL = "WALLET_AGREEMENT_URL.do";
    public static final String WALLET_ID_URL = "WALLET_ID_URL.do";
    public static final String WALLET_INFO = "WALLET_INFO.do";
    public static final String WALLET_UP_INFO = "WALLET_UP_INFO.do";
    public static final String WALLET_UP_LIST = "WALLET_UP_LIST.do";
    /**
     * These last names keep their camelCase inside the value, so the string is contactsPath.do,
     * not an upper-case form.
     */
    public static final String contactsPath = "contactsPath.do";
    public static final String ekycCheck = "ekycCheck.do";
    public static final String preparationDataUrl = "preparationDataUrl.do";
    public static final String renewCard = "renewCard.do";
    public static final String tokenLukUrl = "tokenLukUrl.do";
    public static final String walletEmailQuery = "walletEmailQuery.do";
    public static final String walletEmailSend = "walletEmailSend.do";
    public static final String walletEmailUrl = "walletEmailUrl.do";
}
