// Stand-in for the wallet's backend server: the wallet and top-up paths (limits, orders, the bank's approval, saved cards, auto top-up, statements, upgrade).
package standin.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class WalletPaths extends Paths {

    static final BigDecimal WALLET_SIZE = new BigDecimal("5000.00");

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
    private long next = 1;

    WalletPaths(BackendState state) {
        super(state);
        try {
            cards.put("demo01", new ArrayList<>(List.of(card("TU0", "4111111111111111", "12/30"))));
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
                return BackendServer.ok(new JSONObject().put("maximumAmount", WALLET_SIZE.toPlainString())
                        .put("balance", c.balance.toPlainString()).put("cashAccount", c.balance.toPlainString())
                        .put("creditAccount", "0.00").put("frozenAmount", "0.00").put("totalAmount", c.balance.toPlainString())
                        .put("residueTopUpAmount", WALLET_SIZE.subtract(c.balance).toPlainString()));
            case "TOP_UP_LIMIT.do":
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                return BackendServer.ok(new JSONObject().put("minimumAmount", "10.00")
                        .put("maximumAmount", WALLET_SIZE.subtract(c.balance).toPlainString()).put("enableCardTopUp", "1"));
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
                if (c.balance.add(amount).compareTo(WALLET_SIZE) > 0) return BackendServer.envelope("1", "The amount exceeds your e-wallet size", null);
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
            case "SAVE_CARD_URL.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                String topUpNo = p.optString("topUpNo");
                Order paid = null;
                for (Order o : orders.values()) {
                    if (o.customer == c && topUpNo.equals(o.topUpNo) && !o.cardNo.isEmpty()) paid = o;
                }
                if (paid == null) return BackendServer.envelope("1", "No card was used for this top up", null);
                if (card(c, topUpNo) == null) cards.computeIfAbsent(c.userId, k -> new ArrayList<>()).add(card(topUpNo, paid.cardNo, paid.expiry));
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
                return BackendServer.ok(new JSONObject().put("thresholdAmount", WALLET_SIZE.toPlainString()));
            case "SUBMIT_TOP_UP_URL.do": {
                JSONObject card = c == null ? null : card(c, p.optString("topUpNo"));
                if (card == null) return BackendServer.envelope("1", "Card not found", null);
                if (!state.checkPayPassword(c, p.optString("payPwd"))) return wrongPin();
                BigDecimal threshold = new BigDecimal(p.optString("thresholdAmount", "0"));
                String amount = "1".equals(p.optString("topUpFull")) ? WALLET_SIZE.toPlainString() : p.optString("autoAmount");
                if (threshold.compareTo(new BigDecimal("30")) < 0 || threshold.compareTo(WALLET_SIZE) > 0) {
                    return BackendServer.envelope("1", "Please enter an amount between RM 30.00 and RM 5,000.00", null);
                }
                card.put("autoType", "00").put("autoThreshold", threshold.toPlainString()).put("autoAmount", amount);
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
                statement(c).put("emailState", "1").put("submittedDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))
                        .put("statusResultTxt", "Your statement from " + p.optString("startTime") + " to " + p.optString("endTime") + " will be sent to " + c.userId + "@mail.example");
                return BackendServer.ok(null);
            }
            case "AUTO_DOWN_WALLET_SETTING_URL.do":
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                autoStatements.put(c.customerNo, "1".equals(p.optString("autoStatus")));
                return BackendServer.ok(null);
            case "WALLET_UP_LIST.do":
                // The steps from the customer's wallet level to the next one, each done ("1") or not.
                if (c == null) return BackendServer.envelope("1", "Please log in", null);
                return BackendServer.ok(new JSONObject().put("header", "Upgrade to Premium e-wallet").put("toName", "Premium")
                        .put("amount", "10000.00").put("parameter", new JSONArray()
                                .put(new JSONObject().put("title", "Verify your identity").put("status", "1".equals(c.authStatus) ? "1" : "0"))
                                .put(new JSONObject().put("title", "Upload your bank statement").put("status", "0"))));
            default:
                return null;
        }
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
