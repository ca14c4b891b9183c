// Stand-in for the wallet's backend server: the UnionPay card and NFC pay paths.
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class CardPaths extends Paths {

    /** The UnionPay card's opening fee, booked on the wallet when the card is applied for. */
    static final BigDecimal OPEN_CARD_FEE = new BigDecimal("10.00");
    /** Ringgit for one unit of a QR order's currency (ISO 4217 number); others are refused. */
    static final Map<String, BigDecimal> RATES = Map.of("458", BigDecimal.ONE, "156", new BigDecimal("0.65"),
            "840", new BigDecimal("4.70"), "392", new BigDecimal("0.031"));

    /** The wallet's institution id at UnionPay, which its web pages are opened with. */
    static final String WALLET_INS_ID = "30000458";

    private final SecureRandom random = new SecureRandom();
    /** Each customer's UnionPay card {cardNo, cardStatus, validDate, ...}, by customer number. */
    private final Map<String, JSONObject> cards = new HashMap<>();
    /** The ringgit total of each customer's last UnionPay order quote (SUBMIT_PAYMENT). */
    private final Map<String, BigDecimal> quotes = new HashMap<>();
    /** Each customer's NFC pay: checkNfcStatus ("0" off, "1" on, "2" suspended), limits "00"/"01"/"02", pin. */
    private final Map<String, JSONObject> nfc = new HashMap<>();
    /** Customer number by pay code (QUERY_QR_CODE) not scanned yet: each code is good for one order. */
    private final Map<String, String> payCodes = new HashMap<>();
    /** The order a merchant placed on a pay code (placeOrder), by pay code, until the app polls it (UNION_PAY_LOOP). */
    private final Map<String, JSONObject> placed = new HashMap<>();
    /** The order of each merchant code scanned (UNION_PAY_QR_CHECK), by its txnID, until it is paid (UNION_PAY_MAIN_SWEEP). */
    private final Map<String, JSONObject> scanned = new HashMap<>();
    /** Each customer's order waiting for the PIN (UNION_PAY_SWEPT): {merchantName, originalCurrencyNum, originalAmount}. */
    private final Map<String, JSONObject> orders = new HashMap<>();

    CardPaths(BackendState state) {
        super(state);
    }

    @Override
    synchronized JSONObject answer(String action, JSONObject p) throws Exception {
        BackendState.Customer c = state.customer(p);
        JSONObject card = c == null ? null : cards.get(c.customerNo);
        boolean active = card != null && "1".equals(card.optString("cardStatus"));
        switch (action) {
            case "NFC_HIDE_STATUS.do":
                return BackendServer.ok(new JSONObject().put("hide", String.valueOf(!active)));
            case "ekycCheck.do":
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                return BackendServer.ok(new JSONObject().put("ekycId", "EK" + c.customerNo)
                        .put("ekycStatus", c.certNo == null || c.certNo.isEmpty() ? "0" : "1"));
            case "UPI_CARD_APPLY.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                if (card != null && !"7".equals(card.optString("cardStatus"))) {
                    return BackendServer.envelope("1", "You already have a UnionPay card", null);
                }
                if (state.book(c, "Service Charge", OPEN_CARD_FEE.negate(), "UnionPay card fee") == null) {
                    return BackendServer.envelope("1", "Insufficient balance", null);
                }
                StringBuilder cardNo = new StringBuilder("62");
                while (cardNo.length() < 16) cardNo.append(random.nextInt(10));
                cards.put(c.customerNo, new JSONObject().put("cardNo", cardNo.toString()).put("cardStatus", "1")
                        .put("cstName", c.cstName).put("validDate", new SimpleDateFormat("MM/yy")
                                .format(new Date(System.currentTimeMillis() + 3L * 365 * 24 * 3600 * 1000)))
                        .put("openCardFee", OPEN_CARD_FEE.toPlainString()));
                return BackendServer.ok(null);
            }
            case "CARD_INFO_QUERY.do":
                // the card once enabled for online and overseas payments (CARD_FLAG_QUERY), as QUERY_CARDS gives it
                if (card == null) return BackendServer.envelope("1", "You have no UnionPay card", null);
            case "QUERY_CARDS.do":
                // the card with its fees, or for a customer without one the fees of a first card (hasPrepaidCard "1")
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                return BackendServer.ok(new JSONObject().put("hasPrepaidCard", card == null ? "1" : "0").putOpt("cardInfo", card)
                        .put("openCardFee", OPEN_CARD_FEE.toPlainString()).put("deleteCardFee", "0.00").put("annualFee", "0.00"));
            case "QUERY_CARD_FLAG.do":
                // cardFlag "1": the card may pay online and overseas (UnionPay merchant codes, the pay code); "2": it may not
                if (card == null) return BackendServer.envelope("1", "You have no UnionPay card", null);
                return BackendServer.ok(new JSONObject().put("cardFlag", card.optString("cardFlag", "1")));
            case "UPDATE_CARD_FLAG.do":
            case "CARD_FLAG_QUERY.do":
                if (!active) return BackendServer.envelope("1", "Your UnionPay card is not active", null);
                if (!p.optString("cardFlag").matches("[12]")) return BackendServer.envelope("1", "Invalid card flag", null);
                card.put("cardFlag", p.optString("cardFlag"));
                return BackendServer.ok(null);
            case "VERIFY_PAY_PASSWORD.do":
                return c != null && state.checkPayPassword(c, p.optString("payPwd"))
                        ? BackendServer.ok(null) : BackendServer.envelope("1", "Payment PIN is incorrect", null);
            case "FAP_TIMESTAMP.do":
                return BackendServer.ok(new JSONObject().put("FAPTimestamp", String.valueOf(System.currentTimeMillis())));
            case "SUBMIT_PAYMENT.do": {
                BigDecimal rate = RATES.get(p.optString("tradingCt"));
                if (c == null || rate == null) return BackendServer.envelope("1", "Currency not supported", null);
                BigDecimal total = new BigDecimal(p.optString("amount", "0").replace(",", "")).multiply(rate)
                        .setScale(2, RoundingMode.HALF_UP);
                quotes.put(c.customerNo, total);
                return BackendServer.ok(new JSONObject().put("calculatedCurrency", "RM").put("allAmount", total.toPlainString()));
            }
            case "UNION_PAY_MAIN_SWEEP.do": {
                // mchntCd: the order amount, appCd: the payment PIN, miniProgramId: the QR code, position: the txnID
                BigDecimal total = c == null ? null : quotes.get(c.customerNo);
                if (!active || total == null) return BackendServer.envelope("1", "Your UnionPay card is not active", null);
                JSONObject order = scanned.get(p.optString("position"));
                if (order == null) return BackendServer.envelope("1", "Invalid order", null);
                if (!state.checkPayPassword(c, p.optString("appCd"))) {
                    return BackendServer.envelope("1", "Payment PIN is incorrect", null);
                }
                JSONObject paid = pay(c, card, total, order, p.optString("position"));
                if ("0".equals(paid.optString("ResStatus"))) {
                    quotes.remove(c.customerNo);
                    scanned.remove(p.optString("position"));
                }
                return paid;
            }
            case "UNION_PAY_SWEPT.do": {
                // an order placed for this customer by a merchant (UNION_PAY_LOOP) or a UnionPay page (ORDER_VERIFY)
                JSONObject order = c == null ? null : orders.get(c.customerNo);
                if (!active || order == null) return BackendServer.envelope("1", "No order to pay", null);
                if (!state.checkPayPassword(c, p.optString("appCd"))) {
                    return BackendServer.envelope("1", "Payment PIN is incorrect", null);
                }
                BigDecimal total = new BigDecimal(order.getString("originalAmount")).multiply(RATES.get(order.getString("originalCurrencyNum")))
                        .setScale(2, RoundingMode.HALF_UP);
                JSONObject paid = pay(c, card, total, order, p.optString("orderId"));
                if ("0".equals(paid.optString("ResStatus"))) orders.remove(c.customerNo);
                return paid;
            }
            case "UNION_PAY_QR_CHECK.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                if (card == null) return BackendServer.ok(new JSONObject().put("hasPrepaidCard", "1").put("openCardFee", OPEN_CARD_FEE.toPlainString()));
                String qr = p.optString("qrCode");
                JSONObject dataMap = new JSONObject().put("qrCode", qr).put("txnID", "T" + System.nanoTime());
                if (qr.startsWith("http")) {
                    dataMap.put("isWhiteList", "1"); // a UnionPay web page, which shows the order itself
                } else {
                    // an EMV merchant code: tag 54 the amount, 53 the currency number, 59 the merchant name
                    Map<String, String> tags = new HashMap<>();
                    for (int i = 0; i + 4 <= qr.length() && qr.substring(i + 2, i + 4).matches("\\d\\d"); ) {
                        int n = Integer.parseInt(qr.substring(i + 2, i + 4));
                        tags.put(qr.substring(i, i + 2), qr.substring(i + 4, Math.min(qr.length(), i + 4 + n)));
                        i += 4 + n;
                    }
                    Currency cur = currency(tags.getOrDefault("53", ""));
                    dataMap.put("isWhiteList", "0").put("merchantName", tags.getOrDefault("59", "")).put("originalAmount", tags.getOrDefault("54", "0"))
                            .put("originalCurrencyNum", tags.getOrDefault("53", "")).put("originalCurrency", cur == null ? "" : cur.getCurrencyCode());
                    scanned.put(dataMap.getString("txnID"), new JSONObject(dataMap.toString()));
                }
                return BackendServer.ok(new JSONObject().put("hasPrepaidCard", "0").put("cardStatus", card.getString("cardStatus"))
                        .put("cardFlag", card.optString("cardFlag", "1")).put("openCardFee", OPEN_CARD_FEE.toPlainString()).put("dataMap", dataMap));
            }
            case "WALLET_ID_URL.do":
                return BackendServer.ok(new JSONObject().put("insId", WALLET_INS_ID));
            case "GENERATE_AUTH_CODE_V2.do": {
                // the UnionPay page's redirect URL, with an authorisation code for the logged-in customer
                String to = p.optString("redirectUrl");
                if (c == null || to.isEmpty()) return BackendServer.envelope("1", "Please log in again", null);
                return BackendServer.ok(new JSONObject().put("acquirerBackUrlV2",
                        to + (to.contains("?") ? "&" : "?") + "code=" + Long.toHexString(random.nextLong() & Long.MAX_VALUE)));
            }
            case "ORDER_VERIFY.do": {
                // payOrderInfo: the UnionPay pay URL's query, txnAmt in the currency's minor units, currencyCode, merName
                Map<String, String> q = new HashMap<>();
                for (String kv : p.optString("payOrderInfo").split("&")) {
                    String[] pair = kv.split("=", 2);
                    if (pair.length == 2) q.put(pair[0], java.net.URLDecoder.decode(pair[1], "UTF-8"));
                }
                Currency cur = currency(q.getOrDefault("currencyCode", ""));
                if (c == null || cur == null || !q.getOrDefault("txnAmt", "").matches("\\d+")) {
                    return BackendServer.envelope("1", "Invalid order", null);
                }
                JSONObject order = new JSONObject().put("merchantName", q.getOrDefault("merName", ""))
                        .put("originalCurrency", cur.getCurrencyCode()).put("originalCurrencyNum", q.get("currencyCode"))
                        .put("originalAmount", new BigDecimal(q.get("txnAmt")).movePointLeft(Math.max(0, cur.getDefaultFractionDigits())).toPlainString());
                orders.put(c.customerNo, order);
                return BackendServer.ok(new JSONObject(order.toString()));
            }
            case "QUERY_QR_CODE.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                if (card == null) return BackendServer.ok(new JSONObject().put("hasPrepaidCard", "1").put("openCardFee", OPEN_CARD_FEE.toPlainString()));
                StringBuilder code = new StringBuilder("62");
                while (code.length() < 19) code.append(random.nextInt(10));
                payCodes.put(code.toString(), c.customerNo);
                return BackendServer.ok(new JSONObject().put("hasPrepaidCard", "0").put("cardStatus", card.getString("cardStatus"))
                        .put("cardFlag", card.optString("cardFlag", "1")).put("dataMap", new JSONObject().put("code", "00")
                                .put("emvCpqrcPayload", code).put("barcodeCpqrcPayload", code.toString())));
            }
            case "UNION_PAY_LOOP.do": {
                // code "1" once a merchant has placed an order on the code (placeOrder)
                String code = p.optString("barCode");
                JSONObject order = placed.get(code);
                if (c == null || order == null || !c.customerNo.equals(payCodes.get(code))) {
                    return BackendServer.ok(new JSONObject().put("code", "0"));
                }
                payCodes.remove(code);
                placed.remove(code);
                orders.put(c.customerNo, order);
                return BackendServer.ok(new JSONObject().put("code", "1").put("dataMap", new JSONObject(order.toString())
                        .put("qrCode", p.optString("qrCode")).put("barCode", p.optString("barCode"))));
            }
            case "DEVICE_ITEMS.do": {
                // the card's payment history (UnionHistoryActivity): one page of the UnionPay card payments
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                List<JSONObject> paid = new ArrayList<>();
                for (JSONObject t : c.transactions) if (t.getString("type").equals("UnionPay Card Payment")) paid.add(t);
                int size = Math.max(1, p.optInt("pageSize", 10)), from = (Math.max(1, p.optInt("beginPos", 1)) - 1) * size;
                JSONArray rows = new JSONArray();
                for (JSONObject t : paid.subList(Math.min(from, paid.size()), Math.min(from + size, paid.size()))) {
                    rows.put(new JSONObject().put("orderSerialNo", t.getString("orderNo")).put("orderType", t.getString("type"))
                            .put("orderStatus", "Success").put("orderAmount", t.getString("amount")).put("orderCurrency", "MYR")
                            .put("createTime", t.getString("time").replaceAll("\\D", "")).put("counterpart", t.getString("title")));
                }
                return BackendServer.ok(new JSONObject().put("totalRow", String.valueOf(paid.size())).put("transactionOrderList", rows));
            }
            default:
                break;
        }
        if (!action.startsWith("NFC_")) return null;
        if (c == null) return BackendServer.envelope("1", "Please log in again", null);
        JSONObject n = nfc.get(c.customerNo);
        if (n == null) {
            n = new JSONObject().put("checkNfcStatus", "0").put("00", "250.00").put("01", "500.00").put("02", "3000.00");
            nfc.put(c.customerNo, n);
        }
        switch (action) {
            case "NFC_CHECK_STATUS.do":
                return BackendServer.ok(new JSONObject().put("checkNfcStatus", n.getString("checkNfcStatus")));
            case "NFC_PREPARATION_DATA.do": {
                byte[] payload = new byte[24];
                random.nextBytes(payload);
                return BackendServer.ok(new JSONObject().put("payload", Base64.getEncoder().encodeToString(payload)));
            }
            case "NFC_OPEN_RESULT.do":
                n.put("checkNfcStatus", "1".equals(p.optString("openResult")) ? "1" : "0");
                return BackendServer.ok(null);
            case "NFC_CARD_STATUS.do": {
                String status = Map.of("RESUME", "1", "SUSPEND", "2", "DELETE", "0").get(p.optString("cardStatus"));
                if (status == null) return BackendServer.envelope("1", "Unknown card status", null);
                n.put("checkNfcStatus", status);
                return BackendServer.ok(new JSONObject().put("code", "00"));
            }
            case "NFC_LIMIT_QUERY.do":
                return BackendServer.ok(new JSONObject().put("singleLimit", n.getString("00")).put("dailyLimit", n.getString("01"))
                        .put("monthlyLimit", n.getString("02")).put("setPin", n.has("pin") ? "1" : "0"));
            case "NFC_AMOUNT_LIMIT.do": {
                String slot = p.optString("amountNo");
                String amount = p.optString("amountLimitOfNfc").replace(",", "");
                if (!n.has(slot)) return BackendServer.envelope("1", "Unknown limit", null);
                if (!amount.matches("\\d+(\\.\\d{1,2})?")) return BackendServer.envelope("1", "Please enter a valid amount", null);
                n.put(slot, new BigDecimal(amount).setScale(2).toPlainString());
                return BackendServer.ok(null);
            }
            case "NFC_PIN_UPDATE.do":
                if ("CHANGE_PIN".equals(p.optString("operation")) && n.has("pin") && !p.optString("oldPin").equals(n.getString("pin"))) {
                    return BackendServer.envelope("1", "The current card PIN is incorrect", null);
                }
                n.put("pin", p.optString("pin"));
                return BackendServer.ok(null);
            default:
                return null;
        }
    }

    /**
     * A merchant's order on the customer's UnionPay pay code (the merchant's side, PayPaths' MERCHANT_SCAN):
     * false when the code is not a UnionPay pay code still open.
     */
    synchronized boolean placeOrder(String code, String merchantName, BigDecimal amount) throws Exception {
        if (!payCodes.containsKey(code) || placed.containsKey(code)) return false;
        placed.put(code, new JSONObject().put("merchantName", merchantName).put("originalCurrency", "MYR")
                .put("originalCurrencyNum", "458").put("originalAmount", amount.toPlainString()));
        return true;
    }

    /** Books a UnionPay card payment of the order's ringgit total, to its merchant: the receipt's dataMap, or insufficient balance. */
    private JSONObject pay(BackendState.Customer c, JSONObject card, BigDecimal total, JSONObject order, String flowNo) throws Exception {
        JSONObject t = state.book(c, "UnionPay Card Payment", total.negate(), order.getString("merchantName"));
        if (t == null) return BackendServer.envelope("1", "Insufficient balance", null);
        return BackendServer.ok(new JSONObject().put("dataMap", new JSONObject().put("amount", order.getString("originalAmount"))
                .put("merchantName", order.getString("merchantName")).put("orderCurrency", order.getString("originalCurrency"))
                .put("calculatedAmount", total.toPlainString()).put("calculatedCurrency", "RM")
                .put("consumeAmount", total.toPlainString()).put("succTime", t.getString("time").replaceAll("\\D", ""))
                .put("paymentNo", t.getString("orderNo")).put("tranFlowNo", flowNo)
                .put("cardNo", card.getString("cardNo"))));
    }

    /** The currency of an ISO 4217 number, or null. */
    private static Currency currency(String number) {
        for (Currency cur : Currency.getAvailableCurrencies()) {
            if (String.valueOf(cur.getNumericCode()).equals(number.replaceFirst("^0+", ""))) return cur;
        }
        return null;
    }
}
