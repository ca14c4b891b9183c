// Stand-in for the wallet's backend server: the UnionPay card and NFC pay paths.
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class CardPaths extends Paths {

    /** The UnionPay card's opening fee, booked on the wallet when the card is applied for. */
    static final BigDecimal OPEN_CARD_FEE = new BigDecimal("10.00");
    /** Ringgit for one unit of a QR order's currency (ISO 4217 number); others are refused. */
    static final Map<String, BigDecimal> RATES = Map.of("458", BigDecimal.ONE, "156", new BigDecimal("0.65"),
            "840", new BigDecimal("4.70"), "392", new BigDecimal("0.031"));

    private final SecureRandom random = new SecureRandom();
    /** Each customer's UnionPay card {cardNo, cardStatus, validDate, ...}, by customer number. */
    private final Map<String, JSONObject> cards = new HashMap<>();
    /** The ringgit total of each customer's last UnionPay order quote (SUBMIT_PAYMENT). */
    private final Map<String, BigDecimal> quotes = new HashMap<>();
    /** Each customer's NFC pay: checkNfcStatus ("0" off, "1" on, "2" suspended), limits "00"/"01"/"02", pin. */
    private final Map<String, JSONObject> nfc = new HashMap<>();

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
            case "QUERY_CARDS.do":
                if (card == null) return BackendServer.envelope("1", "No UnionPay card found", null);
                return BackendServer.ok(new JSONObject().put("cardInfo", card).put("openCardFee", OPEN_CARD_FEE.toPlainString())
                        .put("deleteCardFee", "0.00").put("annualFee", "0.00"));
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
                if (!state.checkPayPassword(c, p.optString("appCd"))) {
                    return BackendServer.envelope("1", "Payment PIN is incorrect", null);
                }
                JSONObject t = state.book(c, "UnionPay Card Payment", total.negate(), "UnionPay QR payment");
                if (t == null) return BackendServer.envelope("1", "Insufficient balance", null);
                quotes.remove(c.customerNo);
                return BackendServer.ok(new JSONObject().put("dataMap", new JSONObject().put("amount", p.optString("mchntCd"))
                        .put("calculatedAmount", total.toPlainString()).put("calculatedCurrency", "RM")
                        .put("consumeAmount", total.toPlainString()).put("succTime", t.getString("time"))
                        .put("paymentNo", t.getString("orderNo")).put("tranFlowNo", p.optString("position"))
                        .put("cardNo", card.getString("cardNo"))));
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
                if (!n.has(slot)) return BackendServer.envelope("1", "Unknown limit", null);
                n.put(slot, new BigDecimal(p.optString("amountLimitOfNfc", "0").replace(",", "")).setScale(2).toPlainString());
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
}
