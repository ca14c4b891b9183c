// Stand-in for the wallet's backend server: the wallet and top-up paths (limits, orders, the bank's approval, saved cards, auto top-up, statements, upgrade and its checklist).
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class WalletPaths extends Paths {

    static final BigDecimal WALLET_SIZE = new BigDecimal("5000.00");
    /** The wallet levels, lowest first, and their wallet sizes. */
    private static final String[] LEVELS = {"Basic", "Premium", "Platinum"};
    private static final BigDecimal[] SIZES = {WALLET_SIZE, new BigDecimal("10000.00"), new BigDecimal("20000.00")};
    /** Whether each level may transfer: "0" = yes. */
    private static final String[] TRANSFER = {"1", "0", "0"};

    /** A top-up order (TOP_UP_ORDER), paid once the bank approves it (BANK_APPROVE). */
    private static final class Order {
        BackendState.Customer customer;
        String channel, topUpNo, cardNo, expiry, saveCard = "N";
        BigDecimal amount;
        boolean paid;
    }

    private final Map<String, Order> orders = new HashMap<>();
    /** Saved cards (BankCardBean fields; autoType "00" = auto top-up set) by userId. */
    private final Map<String, List<JSONObject>> cards = new HashMap<>();
    /** Statement email state by customer number: emailState 4 = none asked, 1 = pending. */
    private final Map<String, JSONObject> statements = new HashMap<>();
    private final Map<String, Boolean> autoStatements = new HashMap<>();
    /** Wallet level (index in LEVELS) by customer number, Basic when absent; who accepted the upgrade terms; uploaded bank statements. */
    private final Map<String, Integer> levels = new HashMap<>();
    private final Set<String> agreed = new HashSet<>();
    private final Map<String, String> bankStatements = new HashMap<>();
    private long next = 1;

    WalletPaths(BackendState state) {
        super(state);
        try {
            cards.put("demo01", new ArrayList<>(List.of(card("TU0", "4111111111111111", "12/30"),
                    card("TU1", "5500000000000004", "06/29").put("defaultStatus", "1"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    JSONObject answer(String action, JSONObject p) throws Exception {
        BackendState.Customer c = state.customer(p);
        switch (action) {
            case "WALLET_INFO.do":
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                return BackendServer.ok(new JSONObject().put("maximumAmount", size(c).toPlainString())
                        .put("balance", c.balance.toPlainString()).put("cashAccount", c.balance.toPlainString())
                        .put("creditAccount", "0.00").put("frozenAmount", "0.00").put("totalAmount", c.balance.toPlainString())
                        .put("residueTopUpAmount", size(c).subtract(c.balance).toPlainString()));
            case "TOP_UP_LIMIT.do":
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                return BackendServer.ok(new JSONObject().put("minimumAmount", "10.00")
                        .put("maximumAmount", size(c).subtract(c.balance).toPlainString()).put("enableCardTopUp", "1"));
            case "LifestyleManagementAction.enableProducts.do":
                if (!"12".equals(p.optString("category"))) return null;
                return BackendServer.ok(new JSONObject().put("productList", new JSONArray()
                        .put(new JSONObject().put("code", "ENABLE_FPX").put("status", "0").put("prompt", ""))
                        .put(new JSONObject().put("code", "ENABLE_CC").put("status", "0").put("prompt", ""))));
            case "TOP_UP_RATE.do":
                return BackendServer.ok(new JSONObject().put("rate", "0.015"));
            case "TOP_UP_ORDER.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                BigDecimal amount = new BigDecimal(p.optString("amount", "0"));
                if (c.balance.add(amount).compareTo(size(c)) > 0) return BackendServer.envelope("1", "The amount exceeds your e-wallet size", null);
                Order o = new Order();
                o.customer = c;
                o.channel = p.optString("channel");
                o.amount = amount;
                String tranFlowNo = "TF" + System.currentTimeMillis() + (next++);
                orders.put(tranFlowNo, o);
                return BackendServer.ok(new JSONObject().put("tranFlowNo", tranFlowNo));
            }
            case "BANK_LIST.do":
                return BackendServer.ok(new JSONObject().put("bankList", new JSONArray()
                        .put(new JSONObject().put("bank_svc", "MBB0228").put("bank_desc", "Maybank2U").put("bank_status", "1"))
                        .put(new JSONObject().put("bank_svc", "BCBB0235").put("bank_desc", "CIMB Clicks").put("bank_status", "0"))));
            case "TOP_UP_SIGNATURE.do": {
                Order o = orders.get(p.optString("tranFlowNo"));
                if (o == null) return BackendServer.envelope("1", "Order not found", null);
                o.saveCard = p.optString("saveCard", "N");
                o.cardNo = p.optString("cardNo");
                JSONObject saved = c == null ? null : cardByNo(c, o.cardNo);
                if (saved != null) o.topUpNo = saved.optString("topupNo");
                // The bank's page: the customer approves there, and the bank posts BANK_APPROVE.do.
                return BackendServer.ok(new JSONObject().put("htmlMessage", "<html><body><form method=\"post\" action=\"BANK_APPROVE.do\">"
                        + "<input type=\"hidden\" name=\"tranFlowNo\" value=\"" + p.optString("tranFlowNo") + "\"/>"
                        + ("FPX".equals(o.channel) ? "" : "Card <input name=\"cardNo\"/> Expiry <input name=\"expirationTime\"/> ")
                        + "Pay RM " + o.amount.toPlainString() + " to e-wallet <input type=\"submit\" value=\"Approve\"/></form></body></html>"));
            }
            case "BANK_APPROVE.do": {
                Order o = orders.get(p.optString("tranFlowNo"));
                if (o == null || o.paid) return BackendServer.envelope("1", "Order not found", null);
                o.paid = state.book(o.customer, "Top Up", o.amount, "Top Up via " + o.channel) != null;
                if (o.topUpNo == null) o.topUpNo = "TU" + (next++);
                if (!p.optString("cardNo").isEmpty()) o.cardNo = p.optString("cardNo").replace(" ", "");
                o.expiry = p.optString("expirationTime");
                return BackendServer.ok(null);
            }
            case "QUERY_TOP_UP_POOL.do": {
                Order o = orders.get(p.optString("tranFlowNo"));
                if (o == null) return BackendServer.envelope("1", "Order not found", null);
                boolean card = !"FPX".equals(o.channel) && o.paid;
                return BackendServer.ok(new JSONObject().put("code", o.paid ? "1" : "0").put("topUpNo", o.paid ? o.topUpNo : "")
                        .put("saveCardFlag", card && card(o.customer, o.topUpNo) == null ? "1" : "0")
                        .put("enabledTopUpFlag", card && autoCard(o.customer) == null ? "1" : "0"));
            }
            case "PULL_URL.do": {
                // a top-up's result as its page polls it (WindowsPlugin TopUpPullParams): code "0" open, "1" paid; a bill payment's is PayPaths'
                Order o = orders.get(p.optString("tranFlowNo"));
                return o == null ? null : BackendServer.ok(new JSONObject().put("code", o.paid ? "1" : "0"));
            }
            case "BIND_CARD_PULL_URL.do":
                // the card page's poll (WindowsPlugin AddBankCardParams): code "1" the customer now holds the card, "2" not
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                return BackendServer.ok(new JSONObject().put("code", cardByNo(c, p.optString("cardNo")) != null ? "1" : "2"));
            case "SAVE_CARD_URL.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                String topUpNo = p.optString("topUpNo");
                Order paid = null;
                for (Order o : orders.values()) {
                    if (o.customer == c && topUpNo.equals(o.topUpNo) && !o.cardNo.isEmpty()) paid = o;
                }
                if (paid == null) return BackendServer.envelope("1", "No card was used for this top up", null);
                if (card(c, topUpNo) == null) {
                    List<JSONObject> saved = cards.computeIfAbsent(c.userId, k -> new ArrayList<>());
                    saved.add(card(topUpNo, paid.cardNo, paid.expiry).put("defaultStatus", saved.isEmpty() ? "0" : "1")); // the first card is the default
                }
                return BackendServer.ok(null);
            }
            case "QUERY_BANK_CARDS.do":
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                return BackendServer.ok(new JSONObject().put("bankList", new JSONArray(cards.getOrDefault(c.userId, new ArrayList<>())).toString()));
            case "BANK_CARD_DETAIL_URL.do": {
                JSONObject card = c == null ? null : card(c, p.optString("topUpNo"));
                if (card == null) return BackendServer.envelope("1", "Card not found", null);
                return BackendServer.ok(new JSONObject().put("cardInfo", card.toString()));
            }
            case "SET_DEFAULT_CARD_URL.do": {
                // defaultStatus "0" = the default card; the customer's other cards lose it
                JSONObject card = c == null ? null : card(c, p.optString("topUpNo"));
                if (card == null) return BackendServer.envelope("1", "Card not found", null);
                for (JSONObject each : cards.get(c.userId)) each.put("defaultStatus", each == card ? "0" : "1");
                return BackendServer.ok(null);
            }
            case "VERIFY_PASSWORD_URL.do":
                return c != null && state.checkPayPassword(c, p.optString("payPwd")) ? BackendServer.ok(null) : wrongPin();
            case "DELETE_CARD_URL.do":
            case "DELETE_CARD.do": {
                JSONObject card = c == null ? null : card(c, p.optString("topUpNo"));
                if (card == null) return BackendServer.envelope("1", "Card not found", null);
                if (p.has("payPwd") && !state.checkPayPassword(c, p.optString("payPwd"))) return wrongPin();
                cards.get(c.userId).remove(card);
                return BackendServer.ok(null);
            }
            case "AUTO_TOP_UP_STATUS.do":
            case "AUTO_TOP_UP_TOGGLE_URL.do":
                // An auto top-up may be set while none of the customer's cards has one.
                return BackendServer.ok(new JSONObject().put("setAutoTopUp", c != null && autoCard(c) == null));
            case "GET_FULL_AMT.do":
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                return BackendServer.ok(new JSONObject().put("thresholdAmount", size(c).toPlainString()));
            case "SUBMIT_TOP_UP_URL.do": {
                JSONObject card = c == null ? null : card(c, p.optString("topUpNo"));
                if (card == null) return BackendServer.envelope("1", "Card not found", null);
                if (!state.checkPayPassword(c, p.optString("payPwd"))) return wrongPin();
                BigDecimal threshold = new BigDecimal(p.optString("thresholdAmount", "0"));
                String amount = "1".equals(p.optString("topUpFull")) ? size(c).toPlainString() : p.optString("autoAmount");
                if (threshold.compareTo(new BigDecimal("30")) < 0 || threshold.compareTo(size(c)) > 0) {
                    return BackendServer.envelope("1", String.format(java.util.Locale.US, "Please enter an amount between RM 30.00 and RM %,.2f", size(c)), null);
                }
                card.put("autoType", "00").put("autoThreshold", threshold.toPlainString()).put("autoAmount", amount);
                return BackendServer.ok(null);
            }
            case "TOP_UP_URL.do": {
                // auto top-up off: the card's rule is cleared once the PIN checks
                JSONObject card = c == null ? null : card(c, p.optString("topUpNo"));
                if (card == null) return BackendServer.envelope("1", "Card not found", null);
                if (!state.checkPayPassword(c, p.optString("payPwd"))) return wrongPin();
                card.put("autoType", "").put("autoAmount", "").put("autoThreshold", "").put("autoTopUpTime", "");
                return BackendServer.ok(null);
            }
            case "walletEmailQuery.do":
            case "walletEmailUrl.do":
            case "AUTO_DOWN_STATUS.do":
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                return BackendServer.ok(new JSONObject(statement(c).toString()).put("autoStatus", autoStatements.getOrDefault(c.customerNo, false) ? "1" : "0"));
            case "walletEmailSend.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                if (!state.checkPayPassword(c, p.optString("payPwd"))) return wrongPin();
                statement(c).put("emailState", "1").put("submittedDate", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()))
                        .put("statusResultTxt", "Your statement from " + p.optString("startTime") + " to " + p.optString("endTime") + " will be sent to " + c.userId + "@mail.example");
                return BackendServer.ok(null);
            }
            case "AUTO_DOWN_WALLET_SETTING_URL.do":
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                autoStatements.put(c.customerNo, "1".equals(p.optString("autoStatus")));
                return BackendServer.ok(new JSONObject().put("ResStatus", autoStatements.get(c.customerNo) ? 1 : 0)); // the setting now held
            case "WALLET_UP_LIST.do": {
                // The steps from the customer's wallet level to the next one, each done ("true") or not.
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                int up = level(c) + 1;
                if (up == LEVELS.length) return BackendServer.envelope("1", "Your e-wallet is already at the highest level", null);
                return BackendServer.ok(new JSONObject().put("header", "Upgrade to " + LEVELS[up] + " e-wallet").put("toName", LEVELS[up])
                        .put("amount", SIZES[up].toPlainString()).put("parameter", new JSONArray()
                                .put(new JSONObject().put("title", "eKYC verification").put("status", String.valueOf("1".equals(c.authStatus))))
                                .put(new JSONObject().put("title", "Local bank account statement")
                                        .put("status", String.valueOf(bankStatements.containsKey(c.customerNo))))));
            }
            case "WALLET_UP_INFO.do":
                // Wallet sizes of the levels; "0" = the level may transfer / withdraw.
                return BackendServer.ok(new JSONObject().put("basicAmount", SIZES[0].toPlainString())
                        .put("premiumAmount", SIZES[1].toPlainString()).put("platinumAmount", SIZES[2].toPlainString())
                        .put("basicTransfer", TRANSFER[0]).put("basicWithdrawal", "1").put("premiumTransfer", TRANSFER[1]).put("premiumWithdrawal", "1")
                        .put("platinumTransfer", TRANSFER[2]).put("platinumWithdrawal", "0").put("malaysianToPlatinum_18", "18")
                        .put("walletUpgradeVersionAndroid", BackendServer.APP_VERSION));
            case "VERSION_CHECK_URL.do":
                // the wallet overview's check before eGift (type "1") and Transfer (type "0": the customer's level must allow
                // transfers); the app sends no version, so only the customer's session and level count
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                if ("0".equals(p.optString("type"))) {
                    return "0".equals(TRANSFER[level(c)]) ? BackendServer.ok(null)
                            : BackendServer.envelope("1", "Please upgrade your e-wallet to transfer", null);
                }
                return "1".equals(p.optString("type")) ? BackendServer.ok(null) : BackendServer.envelope("1", "Not available", null);
            case "WALLET_AGREEMENT_URL.do":
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                agreed.add(c.customerNo);
                return BackendServer.ok(null);
            case "UPLOAD_FILE_PATH.do":
                if (!"bank".equals(p.optString("tempKey"))) return null;
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                bankStatements.put(c.customerNo, "bank-statement-" + c.customerNo + "-" + (next++) + ".png");
                return BackendServer.ok(null);
            case "QUERY_STATEMENT_IMG.do": {
                String img = c == null ? null : bankStatements.get(c.customerNo);
                if (img == null) return BackendServer.envelope("1", "No bank statement uploaded", null);
                return BackendServer.ok(new JSONObject().put("bankStatementImg", img));
            }
            case "UPGRADE_STATUS_URL.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                if (!agreed.contains(c.customerNo)) return BackendServer.envelope("1", "Please accept the eWallet upgrade terms first", null);
                if (!"1".equals(c.authStatus) || !bankStatements.containsKey(c.customerNo)) {
                    return BackendServer.envelope("1", "Please complete every step of the checklist first", null);
                }
                int up = level(c) + 1;
                if (up == LEVELS.length) return BackendServer.envelope("1", "Your e-wallet is already at the highest level", null);
                levels.put(c.customerNo, up);
                return BackendServer.ok(new JSONObject().put("status", "1"));
            }
            case "PERSON_INFO.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                String nric = c.certNo == null ? "" : c.certNo;
                JSONObject birth = BackendState.birthDetails(nric);
                return BackendServer.ok(new JSONObject().put("customerId", c.customerNo).put("fullName", c.cstName).put("mobileNo", c.mobileNo)
                        .put("nric", nric).put("passportNo", "").put("userType", nric.isEmpty() ? "F" : "M").put("idType", "")
                        .put("sex", birth.optString("gender")).put("dob", birth.optString("dateOfBirth"))
                        .put("email", c.userId + "@mail.example").put("country", "Malaysia").put("perInfoEmpty", "0"));
            }
            default:
                return null;
        }
    }

    private int level(BackendState.Customer c) {
        return levels.getOrDefault(c.customerNo, 0);
    }

    private BigDecimal size(BackendState.Customer c) {
        return SIZES[level(c)];
    }

    private JSONObject statement(BackendState.Customer c) throws Exception {
        JSONObject s = statements.get(c.customerNo);
        if (s == null) {
            s = new JSONObject().put("flag", "0").put("email", c.userId + "@mail.example").put("emailState", "4").put("timeFrame", "6 months");
            statements.put(c.customerNo, s);
        }
        return s;
    }

    private JSONObject card(BackendState.Customer c, String topUpNo) {
        return find(c, "topupNo", topUpNo);
    }

    private JSONObject cardByNo(BackendState.Customer c, String cardNo) {
        return find(c, "bankNo", cardNo.replace(" ", ""));
    }

    private JSONObject autoCard(BackendState.Customer c) {
        return find(c, "autoType", "00");
    }

    private JSONObject find(BackendState.Customer c, String key, String value) {
        for (JSONObject card : cards.getOrDefault(c.userId, new ArrayList<>())) {
            if (card.optString(key).equals(value)) return card;
        }
        return null;
    }

    private static JSONObject card(String topUpNo, String cardNo, String expiry) throws Exception {
        return new JSONObject().put("topupNo", topUpNo).put("bankNo", cardNo).put("cardType", "1").put("expirationTime", expiry)
                .put("defaultStatus", "0").put("autoType", "").put("autoAmount", "").put("autoThreshold", "").put("autoTopUpTime", "");
    }

    private static JSONObject wrongPin() {
        return BackendServer.envelope("1", "Incorrect payment PIN", null);
    }
}
