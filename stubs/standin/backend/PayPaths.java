// Stand-in for the wallet's backend server: the payment paths (pay code, scan to pay, checkout, app-to-app).
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class PayPaths extends Paths {

    /** An order to pay: made by a checkout (BILL_PAYMENT) or by another app (REQUEST_ORDER). */
    static final class Order {
        String transFlow, merchantNo, merOrderNo;
        BigDecimal amount;
        /** The customer a merchant placed the order against by taking the pay code; null: whoever pays it. */
        BackendState.Customer customer;
        String status = "open"; // open, paid, closed
    }

    /** A payment made; its shake cash back can be taken once. */
    static final class Payment {
        BackendState.Customer customer;
        BigDecimal paid;
        boolean cashedBack;
    }

    /** Merchants by merchant number: name and address. */
    final Map<String, String[]> merchants = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, Payment> payments = new HashMap<>();
    /** FAPTimestamps issued by QUERY_PROFILE; each pays once. */
    final Set<String> timestamps = new HashSet<>();
    /** Where the customer's coupons, campaigns and member points are held: the offers paths and the membership server. */
    private final OfferPaths offers;
    private final MarketingPaths marketing;
    /** The names of the coupons usableCoupons found, by number. */
    private final Map<String, String> couponNames = new HashMap<>();
    /** Receivers saved as favourite payees for recurring donations: customerNo|merchantId|billType. */
    final Set<String> favouritePayees = new HashSet<>();
    /** The order a merchant placed on each customer's pay code (MERCHANT_SCAN), by customer number, until SPAY_POLL hands it over. */
    final Map<String, Order> payCodeOrders = new ConcurrentHashMap<>();
    /** Pay codes merchants have taken: each is good for one order. */
    final Set<String> takenCodes = ConcurrentHashMap.newKeySet();
    /** The UnionPay card paths, whose pay codes a merchant takes the same way. */
    private final CardPaths cards;

    PayPaths(BackendState state, CardPaths cards, OfferPaths offers, MarketingPaths marketing) {
        super(state);
        this.cards = cards;
        this.offers = offers;
        this.marketing = marketing;
        for (String[] m : Merchants.ALL) merchants.put(m[0], new String[]{m[1], m[2]});
    }

    @Override
    JSONObject answer(String action, JSONObject p) throws Exception {
        switch (action) {
            case "SPAY_POLL.do": {
                // isQuery "1" with the order once a merchant has taken the customer's pay code (MERCHANT_SCAN)
                BackendState.Customer c = state.customer(p);
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                Order o = payCodeOrders.remove(c.customerNo);
                if (o == null) return BackendServer.ok(new JSONObject().put("isQuery", "0"));
                String name = merchants.get(o.merchantNo)[0];
                return BackendServer.ok(new JSONObject().put("isQuery", "1").put("mdrMode", "0").put("serviceCharge", "0.00")
                        .put("orderInf", new JSONObject().put("tranflow", o.transFlow).put("trxamout", o.amount.toPlainString())
                                .put("mallid", o.merchantNo).put("orderno", o.merOrderNo).put("productName", name).put("merchantName", name)));
            }
            case "MERCHANT_SCAN.do": {
                // The merchant's side of the pay code, which only a merchant's terminal posts: it scans the customer's
                // code (payCode) and asks for an amount; the order waits for the customer's poll and PIN.
                String[] merchant = merchants.get(p.optString("merchantNo"));
                if (merchant == null) return BackendServer.envelope("1", "Merchant not found", null);
                if (!p.optString("amount").matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(p.optString("amount")).signum() <= 0) {
                    return BackendServer.envelope("1", "Invalid amount", null);
                }
                BigDecimal amount = new BigDecimal(p.optString("amount")).setScale(2);
                String code = p.optString("payCode");
                if (cards.placeOrder(code, merchant[0], amount)) return BackendServer.ok(new JSONObject().put("payCode", code));
                BackendState.Customer c = payCodeCustomer(code);
                if (c == null || payCodeOrders.containsKey(c.customerNo) || !takenCodes.add(code)) {
                    return BackendServer.envelope("1", "Invalid or expired payment code", null);
                }
                Order o = newOrder(p.optString("merchantNo"), amount, "");
                o.customer = c;
                payCodeOrders.put(c.customerNo, o);
                return BackendServer.ok(new JSONObject().put("payCode", code).put("transFlow", o.transFlow));
            }
            case "ESTIMATE_FEE.do":
            case "APPLY_COUPON.do":
                return couponInfo(p);
            case "QUERY_PROFILE.do": {
                BackendState.Customer c = state.customer(p);
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                String timestamp = String.valueOf(System.nanoTime());
                timestamps.add(timestamp);
                return BackendServer.ok(BackendState.customerInfo(c).put("FAPTimestamp", timestamp));
            }
            case "BILL_PAYMENT.do": {
                String[] merchant = merchant(p.optString("businessNo"));
                if (merchant == null) return BackendServer.envelope("1", "Invalid merchant QR code", null);
                if (!timestamps.remove(p.optString("FAPTimestamp"))) return BackendServer.envelope("1", "Request expired, please try again", null);
                Order o = newOrder(p.optString("businessNo"), new BigDecimal(p.optString("amount")), p.optString("flowNo"));
                return BackendServer.ok(new JSONObject().put("transFlows", o.transFlow));
            }
            case "PAY_FEE_URL.do":
                // No merchant charges a service charge (MDR).
                if (merchant(p.optString("merchantNo")) == null) return BackendServer.envelope("1", "Merchant not found", null);
                return BackendServer.ok(new JSONObject().put("mdrMode", "0").put("serviceCharge", "0.00"));
            case "FAV_PAYEE_CHECK_URL.do":
            case "FAV_PAYEE_SUBMIT_URL.do": {
                BackendState.Customer c = state.customer(p);
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                String payee = c.customerNo + "|" + p.optString("merchantId") + "|" + p.optString("billType");
                if (action.startsWith("FAV_PAYEE_SUBMIT")) favouritePayees.add(payee);
                return BackendServer.ok(null).put("isRecurExist", favouritePayees.contains(payee) ? "1" : "0");
            }
            case "PAYMENT_WITH_COUPON.do":
                return pay(p, p.optString("transFlow"));
            case "SUBMIT_ORDER.do":
                return pay(p, p.optString("orderSerialNo"));
            case "QUERY_PAYMENT_STATUS.do":
            case "QUERY_CASH_BACK.do": {
                Payment pay = payment(p);
                if (pay == null) return BackendServer.envelope("1", "Payment not found", null);
                return BackendServer.ok(new JSONObject().put("hasActivity", pay.cashedBack ? "0" : "1"));
            }
            case "PAYMENT_STATUS.do": {
                // a receipt's cash back (the shake icon): "1" while a payment's cash back is not taken; other transactions have none
                Payment pay = payment(p);
                return BackendServer.ok(new JSONObject().put("paymentNo", p.optString("paymentNo"))
                        .put("hasActivity", pay != null && !pay.cashedBack ? "1" : "0"));
            }
            case "PAY_CASH.do":
            case "PAYMENT_BY_NO.do": { // the cash back taken from the payment result, or later from its receipt
                Payment pay = payment(p);
                if (pay == null || pay.customer != state.customer(p)) return BackendServer.envelope("1", "Payment not found", null);
                if (pay.cashedBack) return BackendServer.envelope("1", "Cash back already received", null);
                pay.cashedBack = true;
                BigDecimal back = pay.paid.multiply(new BigDecimal("0.05")).setScale(2, RoundingMode.HALF_UP);
                state.book(pay.customer, "Reward", back, "Shake cash back");
                return BackendServer.ok(new JSONObject().put("backAmount", back.toPlainString()));
            }
            case "REQUEST_ORDER.do": {
                // payData: the other app's order {mallId, merOrderNo, orderAmt}.
                JSONObject order = new JSONObject(p.optString("payData", "{}"));
                String[] merchant = merchants.get(order.optString("mallId"));
                if (merchant == null || order.optString("orderAmt").isEmpty()) {
                    return BackendServer.ok(new JSONObject().put("errorFlag", true));
                }
                Order o = newOrder(order.optString("mallId"), new BigDecimal(order.optString("orderAmt")), order.optString("merOrderNo"));
                return BackendServer.ok(new JSONObject().put("errorFlag", false).put("mallId", o.merchantNo)
                        .put("transFlows", o.transFlow).put("merOrderNo", o.merOrderNo).put("orderAmt", o.amount.toPlainString())
                        .put("merName", merchant[0]).put("merAddress", merchant[1]).put("serviceCharge", "0.00")
                        .put("mdrMode", "0").put("flag", "sharePay"));
            }
            case "H5_CREATE_ORDER_URL.do": {
                // a merchant web shop's order (REQUEST_ORDER's transFlows), taken up by the customer whose app opened its link
                BackendState.Customer c = state.customer(p);
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                Order o = orders.get(p.optString("orderSerialNo"));
                if (o == null || !"open".equals(o.status) || o.customer != null && o.customer != c) {
                    return BackendServer.envelope("1", "Order not found or already closed", null);
                }
                o.customer = c;
                return BackendServer.ok(new JSONObject().put("transFlows", o.transFlow));
            }
            case "PULL_URL.do": {
                // the order's result as the pay-bill page polls it (WindowsPlugin BillPayPullParams): code "0" open, "1" paid, "4" closed
                Order o = orders.get(p.optString("tranFlowNo"));
                if (o == null) return BackendServer.envelope("1", "Order not found", null);
                return BackendServer.ok(new JSONObject().put("code", "paid".equals(o.status) ? "1" : "closed".equals(o.status) ? "4" : "0"));
            }
            case "CLOSE_ORDER.do": {
                Order o = orders.get(p.optString("tranOrderNo"));
                if (o == null) return BackendServer.envelope("1", "Order not found", null);
                if ("paid".equals(o.status)) return BackendServer.envelope("1", "The order is already paid", null);
                o.status = "closed";
                return BackendServer.ok(new JSONObject().put("encryptMsg", result(o, "closed")));
            }
            default:
                return null;
        }
    }

    /** The merchant of that number, or a biller that My Bills lists (OfferPaths.biller): name and address; null when neither. */
    private String[] merchant(String merchantNo) {
        String[] merchant = merchants.get(merchantNo);
        return merchant != null ? merchant : offers.biller(merchantNo);
    }

    private Order newOrder(String merchantNo, BigDecimal amount, String merOrderNo) {
        Order o = new Order();
        o.transFlow = "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        o.merchantNo = merchantNo;
        o.amount = amount.setScale(2, RoundingMode.HALF_UP);
        o.merOrderNo = merOrderNo.isEmpty() ? o.transFlow : merOrderNo;
        orders.put(o.transFlow, o);
        return o;
    }

    /**
     * The customer of a wallet pay code (QrCodeDisplayFragment): the customer number and the minute it was made
     * (yyMMddHHmm); the screen shows a code for 60 seconds, so it is good in that minute and the next. Null otherwise.
     */
    private BackendState.Customer payCodeCustomer(String code) throws Exception {
        if (!code.matches("\\d{11,}")) return null;
        SimpleDateFormat minute = new SimpleDateFormat("yyMMddHHmm");
        minute.setLenient(false);
        long age;
        try {
            age = System.currentTimeMillis() - minute.parse(code.substring(code.length() - 10)).getTime();
        } catch (java.text.ParseException e) {
            return null;
        }
        if (age < 0 || age >= 2 * 60 * 1000) return null;
        return state.customer(new JSONObject().put("customerNo", code.substring(0, code.length() - 10)));
    }

    /** The payment of paymentNo: a checkout's, or a UnionPay card payment on the customer's wallet (CardPaths). */
    private Payment payment(JSONObject p) throws Exception {
        String no = p.optString("paymentNo");
        BackendState.Customer c = state.customer(p);
        if (!payments.containsKey(no) && c != null) {
            for (JSONObject t : c.transactions) {
                if (t.getString("orderNo").equals(no) && t.getString("type").equals("UnionPay Card Payment")) {
                    Payment pay = new Payment();
                    pay.customer = c;
                    pay.paid = new BigDecimal(t.getString("amount")).negate();
                    payments.put(no, pay);
                }
            }
        }
        return payments.get(no);
    }

    /** The customer's coupons good at the merchant for the amount, by number: their value. */
    private Map<String, BigDecimal> usableCoupons(BackendState.Customer c, String merchantNo, BigDecimal amount) throws Exception {
        Map<String, BigDecimal> usable = new LinkedHashMap<>();
        List<JSONObject> held = new ArrayList<>(offers.usableCoupons(c.customerNo, merchantNo, amount));
        held.addAll(marketing.usableCoupons(c.customerNo, merchantNo, amount));
        for (JSONObject k : held) {
            usable.put(k.getString("no"), new BigDecimal(k.getString("off")));
            couponNames.put(k.getString("no"), k.getString("name"));
        }
        return usable;
    }

    /**
     * The best coupon the customer holds for the merchant and amount (APPLY_COUPON: the one named, when good there) and the
     * customer's member points there (couponData as CouponInfoBean reads it).
     */
    private JSONObject couponInfo(JSONObject p) throws Exception {
        BackendState.Customer c = state.customer(p);
        if (c == null) return BackendServer.envelope("1", "Please log in again", null);
        BigDecimal amount = new BigDecimal(p.optString("amount", "0"));
        String best = null;
        Map<String, BigDecimal> usable = usableCoupons(c, p.optString("merchantNo"), amount);
        for (Map.Entry<String, BigDecimal> k : usable.entrySet()) {
            if (best == null || k.getValue().compareTo(usable.get(best)) > 0) best = k.getKey();
        }
        if (usable.containsKey(p.optString("couponNo"))) best = p.optString("couponNo");
        JSONArray useList = new JSONArray();
        if (best != null) useList.put(new JSONObject().put("no", best).put("deduction", usable.get(best).doubleValue()).put("discountAmount", usable.get(best).doubleValue()));
        JSONObject none = new JSONObject().put("amount", "0").put("share", "0").put("useList", new JSONArray());
        return BackendServer.ok(new JSONObject().put("couponData", new JSONObject()
                .put("merAmount", amount.toPlainString())
                .put("coupon", new JSONObject().put("amount", best == null ? "0" : usable.get(best).toPlainString()).put("share", "1").put("useList", useList))
                .put("directReduction", none).put("rights", none)
                .put("points", new JSONObject().put("amount", "0").put("pointsDetail", marketing.pointAccounts(c.customerNo, p.optString("merchantNo"))))
                .put("canNotUseCampaign", 0)));
    }

    /** Pays an open order from the wallet with the PIN, less the coupon in couponInfo. */
    private JSONObject pay(JSONObject p, String transFlow) throws Exception {
        BackendState.Customer c = state.customer(p);
        if (c == null) return BackendServer.envelope("1", "Please log in again", null);
        Order o = orders.get(transFlow);
        if (o == null || !"open".equals(o.status) || o.customer != null && o.customer != c) {
            return BackendServer.envelope("1", "Order not found or already closed", null);
        }
        if (!timestamps.remove(p.optString("FAPTimestamp"))) return BackendServer.envelope("1", "Request expired, please try again", null);
        if (!state.checkPayPassword(c, p.optString("payPwd"))) return BackendServer.envelope("1", "Incorrect PIN, please try again", null);
        // the coupons, campaigns and member points chosen at checkout (couponInfo), each checked against what the customer holds
        JSONObject info = new JSONObject(p.optString("couponInfo", "{}"));
        Map<String, BigDecimal> usable = usableCoupons(c, o.merchantNo, o.amount);
        List<String> coupons = new ArrayList<>();
        List<String> names = new ArrayList<>();
        BigDecimal coupon = BigDecimal.ZERO;
        for (JSONObject use : list(info.optJSONObject("coupon"), "useList")) {
            if (!usable.containsKey(use.optString("no")) || coupons.contains(use.optString("no"))) {
                return BackendServer.envelope("1", "This coupon cannot be used for this payment", null);
            }
            coupons.add(use.optString("no"));
            names.add(couponNames.get(use.optString("no")));
            coupon = coupon.add(usable.get(use.optString("no")));
        }
        BigDecimal campaign = BigDecimal.ZERO;
        for (JSONObject use : list(info.optJSONObject("directReduction"), "useList")) {
            BigDecimal off = marketing.useCampaign(use.optString("no"), o.merchantNo, o.amount);
            if (off == null) return BackendServer.envelope("1", "This campaign does not apply to this payment", null);
            campaign = campaign.add(off);
        }
        Map<String, Integer> points = new LinkedHashMap<>();
        for (JSONObject use : list(info.optJSONObject("points"), "pointsDetail")) {
            points.put(use.optString("pointId"), Integer.parseInt(use.optString("consumptionPoints", "0")));
        }
        BigDecimal pointsOff = BigDecimal.ZERO;
        JSONArray accounts = marketing.pointAccounts(c.customerNo, o.merchantNo);
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            Integer used = points.remove(account.getString("pointId"));
            if (used == null) continue;
            if (used <= 0 || used % 100 != 0 || used > account.getInt("totalPoints")) return BackendServer.envelope("1", "Not enough points", null);
            pointsOff = pointsOff.add(new BigDecimal(used / 100));
        }
        if (!points.isEmpty()) return BackendServer.envelope("1", "Not enough points", null);
        BigDecimal paid = o.amount.subtract(coupon).subtract(campaign).subtract(pointsOff).max(BigDecimal.ZERO).setScale(2);
        String[] merchant = merchant(o.merchantNo);
        JSONObject t = state.book(c, "Payment", paid.negate(), merchant[0]);
        if (t == null) return BackendServer.envelope("1", "Insufficient wallet balance", null);
        t.put("tranFlowNo", o.transFlow).put("merchantNo", o.merchantNo);
        // booked: the coupons are used up, the points taken, and the merchant's cards earn on the amount paid
        for (String no : coupons) {
            if (offers.useCoupon(c.customerNo, no, o.merchantNo, o.amount) == null) marketing.useCoupon(c.customerNo, no, o.merchantNo, o.amount);
        }
        for (JSONObject use : list(info.optJSONObject("points"), "pointsDetail")) {
            marketing.usePoints(c.customerNo, use.optString("pointId"), o.merchantNo, Integer.parseInt(use.optString("consumptionPoints", "0")));
        }
        marketing.paid(c.customerNo, o.merchantNo, paid);
        offers.paid(c.customerNo, o.merchantNo, paid);
        o.status = "paid";
        Payment pay = new Payment();
        pay.customer = c;
        pay.paid = paid;
        String paymentNo = t.getString("orderNo");
        payments.put(paymentNo, pay);
        return BackendServer.ok(new JSONObject().put("paymentFlowNo", paymentNo).put("tranFlowNo", o.transFlow)
                .put("orderNo", o.merOrderNo).put("amount", o.amount.toPlainString()).put("realAmount", paid.toPlainString())
                .put("consumeAmount", "0.00").put("coupon", coupon.setScale(2).toPlainString()).put("couponName", String.join(", ", names))
                .put("campaign", campaign.setScale(2).toPlainString())
                .put("points", pointsOff.setScale(2).toPlainString()).put("rights", "0.00")
                .put("merchantName", merchant[0]).put("succTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))
                .put("hasActivity", "1").put("mdrMode", "0").put("encryptMsg", result(o, "paid")));
    }

    /** The objects of the array under key in o (none when o or the array is absent). */
    private static List<JSONObject> list(JSONObject o, String key) throws Exception {
        List<JSONObject> all = new ArrayList<>();
        JSONArray array = o == null ? null : o.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) all.add(array.getJSONObject(i));
        return all;
    }

    /** The result handed back to the app that asked for the payment (Base64 of JSON). */
    private static String result(Order o, String status) throws Exception {
        return java.util.Base64.getEncoder().encodeToString(new JSONObject().put("merOrderNo", o.merOrderNo)
                .put("amount", o.amount.toPlainString()).put("status", status).toString().getBytes("UTF-8"));
    }
}
