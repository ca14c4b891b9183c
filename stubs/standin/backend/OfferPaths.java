// Stand-in for the wallet's backend server: the offers paths (coupons, VIP cards, merchants, donation, eGift, lifestyle, bills).
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OfferPaths extends Paths {

    /** Merchants with their VIP card, stores and coupons: {cstno, pCstno, name, category, membershipNo, address, phone}. */
    private final List<JSONObject> shops = new ArrayList<>();
    /** Each merchant's stores by merchant number: {address, phone}. */
    private final Map<String, List<JSONObject>> stores = new HashMap<>();
    /** Coupons the merchants hand out (CUSTOMER_ORDERS rows), by coupon number. */
    private final Map<String, JSONObject> coupons = new LinkedHashMap<>();
    /** Coupons each customer holds (ORDERS_BY_STATUS rows), by customer number. */
    private final Map<String, List<JSONObject>> held = new HashMap<>();
    /** VIP memberships by account number: {accNo, customerNo, shop cstno, createtime}. */
    private final Map<String, JSONObject> memberships = new LinkedHashMap<>();
    /** eGifts by gift number. */
    private final Map<String, Gift> gifts = new LinkedHashMap<>();
    /** Bill subscriptions by user id. */
    private final Map<String, List<JSONObject>> bills = new HashMap<>();
    /** Donations submitted, by their payment's tranFlowNo. */
    private final Set<String> donated = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int next = 1;
    /** Lifestyle products by category (the codes LifestyleProductActivity's handlers know): {code, name}. */
    private static final Map<String, String[][]> PRODUCTS = Map.of(
            "4", new String[][]{{"ENABLE_DBAZZAR", "dBazzar"}, {"ENABLE_BORNEOSHOP", "Borneoshop"}},
            "5", new String[][]{{"ENABLE_PROPERTY_AXIS", "Property Axis"}, {"ENABLE_PROPERTY_AXIS_PRIME", "Property Axis Prime"}},
            "6", new String[][]{{"ENABLE_OOHA", "Ooha!"}},
            "7", new String[][]{{"ENABLE_KCPS", "Kuching City Parking"}, {"ENABLE_BPS", "Borneo Parking Systems (Bintulu)"}},
            "14", new String[][]{{"ENABLE_BIA", "Bintulu International Airport"}},
            "20", new String[][]{{"ENABLE_PAYBILL", "Pay Bills"}, {"ENABLE_BILL_SUB", "My Bills"}, {"ENABLE_ADD_BILL", "Add Bill"}});
    /** VIP card levels by the points a card has earned: {name, from}. */
    private static final String[][] LEVELS = {{"Silver", "0"}, {"Gold", "500"}, {"Platinum", "2000"}};

    static final class Gift {
        String no, shareNo, type, wish, themeNo, status = "0", createdate, orderNo = "";
        BigDecimal total;
        int count;
        BackendState.Customer sponsor;
        /** customerNo to the amount each receiver got. */
        final Map<String, BigDecimal> received = new LinkedHashMap<>();
        /** customerNo to the time each receiver opened it. */
        final Map<String, String> receivedAt = new HashMap<>();
    }

    OfferPaths(BackendState state) {
        super(state);
        for (String[] m : Merchants.ALL) shop(m[0], m[5], m[1], m[4], m[2], m[3]);
        stores.get("M0000001").add(new JSONObject(Map.of("address", "88 Jalan Tabuan, Kuching", "phone", "082-777888")));
        coupon("C3001", "M0000001", "RM5 off coffee", "1", "5", "20");
        coupon("C3002", "M0000001", "10% off breakfast", "2", "10", "15");
        coupon("C3003", "M0000002", "RM10 off books", "1", "10", "50");
        for (BackendState.Customer c : customers()) {
            if (c.userId.equals("demo01")) {
                try {
                    hold(c.customerNo, coupons.get("C3003"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                bills.put(c.userId, new ArrayList<>(List.of(
                        bill("B01", "SEB", "Sarawak Energy", "220011223344", "Home electricity", "86.40"),
                        bill("B02", "KWB", "Kuching Water Board", "330055667788", "Home water", "23.10"))));
            }
        }
    }

    @Override
    JSONObject answer(String action, JSONObject p) throws Exception {
        BackendState.Customer c = state.customer(p);
        switch (action) {
            // VIP cards
            case "ALL_VIP_LIST.do": {
                JSONObject groups = new JSONObject();
                for (JSONObject s : shops) {
                    JSONArray group = groups.optJSONArray(s.getString("category"));
                    if (group == null) groups.put(s.getString("category"), group = new JSONArray());
                    group.put(new JSONObject().put("membershipNo", s.getString("membershipNo")).put("cstname", s.getString("name"))
                            .put("cstno", s.getString("cstno")).put("logoUrl", "").put("cardUrl", ""));
                }
                return BackendServer.ok(groups);
            }
            case "RECEIVE_MEMBERSHIP.do": {
                BackendState.Customer who = customer(p, "cstno");
                JSONObject s = find(shops, "membershipNo", p.optString("membershipNo"));
                if (who == null || s == null) return BackendServer.envelope("1", "Membership card not found", null);
                for (JSONObject m : memberships.values()) {
                    if (m.getString("customerNo").equals(who.customerNo) && m.getString("shop").equals(s.getString("cstno"))) {
                        return BackendServer.envelope("1", "You are already a member of " + s.getString("name"), null);
                    }
                }
                String accNo = "A" + (5000 + next++);
                memberships.put(accNo, new JSONObject().put("accNo", accNo).put("customerNo", who.customerNo)
                        .put("shop", s.getString("cstno")).put("createtime", now()).put("integral", 0).put("totalIntegral", 0));
                return BackendServer.ok(new JSONObject().put("accNo", accNo).put("code", "1"));
            }
            case "QUERY_RECORDS.do": {
                JSONArray list = new JSONArray();
                for (JSONObject m : memberships.values()) {
                    if (!m.getString("customerNo").equals(p.optString("cstno"))) continue;
                    JSONObject s = find(shops, "cstno", m.getString("shop"));
                    list.put(new JSONObject().put("accNo", m.getString("accNo")).put("membershipNo", s.getString("membershipNo"))
                            .put("membershipName", s.getString("name")).put("levelName", level(m.getInt("totalIntegral")))
                            .put("createTime", m.getString("createtime")).put("cardUrl", "").put("logoUrl", "")
                            .put("totalIntegral", m.getInt("totalIntegral")).put("integral", m.getInt("integral")).put("status", "1")
                            .put("mCstno", s.getString("cstno")).put("pCstno", s.getString("pCstno")));
                }
                return page(list, p);
            }
            case "MEMBERSHIP_DETAILS.do": {
                JSONObject m = memberships.get(p.optString("accNo"));
                if (m == null) return BackendServer.envelope("1", "Membership not found", null);
                JSONObject s = find(shops, "cstno", m.getString("shop"));
                JSONObject detail = new JSONObject().put("cstname", s.getString("name")).put("levelName", level(m.getInt("totalIntegral")))
                        .put("totalIntegral", String.valueOf(m.getInt("totalIntegral"))).put("createtime", m.getString("createtime")).put("mCstno", s.getString("cstno"))
                        .put("pCstno", s.getString("pCstno")).put("backgroundUrl", "").put("logoUrl", "")
                        .put("storeList", new JSONArray(stores.get(s.getString("cstno"))));
                return BackendServer.ok(new JSONObject().put("list", new JSONArray().put(detail)));
            }
            case "DELETE_MEMBERSHIP.do":
                return memberships.remove(p.optString("accNo")) == null
                        ? BackendServer.envelope("1", "Membership not found", null) : BackendServer.ok(null);
            // coupons
            case "CUSTOMER_ORDERS.do": {
                JSONArray list = new JSONArray();
                for (JSONObject k : coupons.values()) {
                    if (!k.getString("cstno").equals(p.optString("m_cstno"))) continue;
                    list.put(new JSONObject(k.toString()).put("receiveFlag", String.valueOf(c == null || !holds(c.customerNo, k.getString("couponsNo")))));
                }
                return page(list, p);
            }
            case "RECEIVE_COUPON.do": {
                BackendState.Customer who = customer(p, "cstno");
                JSONObject k = coupons.get(p.optString("couponId"));
                if (who == null || k == null) return BackendServer.envelope("1", "Coupon not found", null);
                if (holds(who.customerNo, k.getString("couponsNo"))) {
                    return BackendServer.ok(new JSONObject().put("code", "0").put("message", "You have already received this coupon"));
                }
                hold(who.customerNo, k);
                return BackendServer.ok(new JSONObject().put("code", "1").put("receiveFlag", "false").put("message", "Coupon received"));
            }
            case "ORDERS_BY_STATUS.do": {
                JSONArray list = new JSONArray();
                String today = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
                for (JSONObject k : held.getOrDefault(p.optString("cstno"), List.of())) {
                    boolean expired = k.getString("endTime").compareTo(today) < 0;
                    String status = "1".equals(k.optString("couponStatus")) ? "Claimed" : expired ? "Expired" : "Available";
                    if (status.equals(p.optString("status"))) list.put(k);
                }
                return page(list, p);
            }
            // merchants and donation
            case "MERCHANT_LIST.do": {
                JSONArray merList = new JSONArray();
                JSONArray pubList = new JSONArray();
                List<String> categories = new ArrayList<>();
                for (JSONObject s : shops) {
                    String category = s.getString("category").replace("___", " & ").replace("_", " ");
                    merList.put(new JSONObject().put("merCstName", s.getString("name")).put("merCstNo", s.getString("cstno"))
                            .put("phone", s.getString("phone")).put("address", s.getString("address")).put("businessCope", category)
                            .put("donationCategory", category).put("issueReceipt", "1").put("logoUrl", ""));
                    if (!categories.contains(category)) {
                        categories.add(category);
                        pubList.put(new JSONObject().put("code", s.getString("category")).put("name", category).put("showmsg", category));
                    }
                }
                return BackendServer.ok(new JSONObject().put("merList", merList).put("pubList", pubList));
            }
            case "QUERY_BUSINESS_INFO.do":
                return BackendServer.envelope("1", "No business registered", null);
            case "DONATION_SUBMIT.do": {
                JSONObject s = find(shops, "cstno", p.optString("merchantNo"));
                if (c == null || s == null) return BackendServer.envelope("1", "Donation receiver not found", null);
                // the donation's payment: booked from this customer's wallet to the receiver, and submitted once
                JSONObject paid = null;
                for (JSONObject t : c.transactions) {
                    if (t.optString("tranFlowNo").equals(p.optString("tranFlowNo")) && t.optString("merchantNo").equals(s.getString("cstno"))) paid = t;
                }
                if (paid == null || p.optString("tranFlowNo").isEmpty()) return BackendServer.envelope("1", "Donation payment not found", null);
                if (!donated.add(p.optString("tranFlowNo"))) return BackendServer.envelope("1", "This donation is already submitted", null);
                return BackendServer.ok(new JSONObject().put("tranFlowNo", p.optString("tranFlowNo")).put("merchantName", s.getString("name")));
            }
            // eGift
            case "GIFT_CONFIG_URL.do":
                return BackendServer.ok(new JSONObject().put("maxRecipients", "100").put("minAmount", "1").put("hours", "24"));
            case "GIFT_THEMES_URL.do": {
                JSONObject theme = theme("T01", "", "Birthday", "Happy birthday!");
                theme.put("subItem", new JSONArray().put(theme("T0101", "T01", "Birthday", "Happy birthday!")));
                return BackendServer.ok(new JSONObject().put("FAPQueryResult", new JSONArray().put(theme)).put("ResStatus", 0));
            }
            case "CREATE_GIFT.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                Gift g = new Gift();
                g.type = p.optString("eGiftType");
                g.count = Integer.parseInt(p.optString("recipientsNum", "0"));
                BigDecimal amount = new BigDecimal(p.optString("1".equals(g.type) ? "totalAmount" : "eachAmount", "0"));
                g.total = "1".equals(g.type) ? amount : amount.multiply(BigDecimal.valueOf(g.count));
                if (g.count < 1 || amount.signum() <= 0) return BackendServer.envelope("1", "Invalid eGift amount", null);
                g.no = "G" + (7000 + next++);
                g.sponsor = c;
                g.wish = p.optString("wishMessage");
                g.themeNo = p.optString("themeNo");
                g.createdate = now();
                gifts.put(g.no, g);
                return BackendServer.ok(new JSONObject().put("giftNo", g.no));
            }
            case "PAY_GIFT.do": {
                Gift g = gifts.get(p.optString("giftNo"));
                if (c == null || g == null || g.sponsor != c) return BackendServer.envelope("1", "eGift not found", null);
                if (g.shareNo != null) return BackendServer.envelope("1", "This eGift is already paid", null);
                if (!state.checkPayPassword(c, p.optString("payPwd"))) return BackendServer.envelope("1", "Incorrect PIN", null);
                JSONObject paid = state.book(c, "eGift", g.total.negate(), "eGift " + g.no);
                if (paid == null) return BackendServer.envelope("1", "Insufficient balance", null);
                g.orderNo = paid.getString("orderNo");
                g.shareNo = "gfs" + g.no.substring(1) + String.format("%06d", random.nextInt(1000000));
                g.status = "1";
                return BackendServer.ok(new JSONObject().put("giftNo", g.no));
            }
            case "QUERY_GIFT.do": {
                Gift g = gifts.get(p.optString("giftNo"));
                return g == null ? BackendServer.envelope("1", "eGift not found", null)
                        : BackendServer.ok(new JSONObject().put("FAPQueryResult", info(g, c)));
            }
            case "GIFT_SHARE_INFO_URL.do": {
                for (Gift g : gifts.values()) {
                    if (p.optString("giftShareNo").equals(g.shareNo)) return BackendServer.ok(new JSONObject().put("FAPQueryResult", info(g, c)));
                }
                return BackendServer.envelope("1", "This eGift link is not valid", null);
            }
            case "GRAB_GIFT_URL.do": {
                Gift g = gifts.get(p.optString("giftNo"));
                if (c == null || g == null || g.shareNo == null) return BackendServer.envelope("1", "eGift not found", null);
                if (g.received.containsKey(c.customerNo)) return BackendServer.envelope("1", "You have already opened this eGift", null);
                if (g.received.size() >= g.count) return BackendServer.envelope("1", "All eGifts have been received", null);
                BigDecimal left = g.total;
                for (BigDecimal each : g.received.values()) left = left.subtract(each);
                int remaining = g.count - g.received.size();
                BigDecimal share;
                if (remaining == 1) {
                    share = left;
                } else if ("1".equals(g.type)) { // lucky: a random share, leaving at least 0.01 for each other receiver
                    BigDecimal spare = left.subtract(new BigDecimal("0.01").multiply(BigDecimal.valueOf(remaining)));
                    share = new BigDecimal("0.01").add(spare.multiply(BigDecimal.valueOf(random.nextDouble() * 2 / remaining)).min(spare))
                            .setScale(2, RoundingMode.DOWN);
                } else {
                    share = g.total.divide(BigDecimal.valueOf(g.count), 2, RoundingMode.DOWN);
                }
                g.received.put(c.customerNo, share);
                g.receivedAt.put(c.customerNo, now());
                if (g.received.size() == g.count) g.status = "2";
                state.book(c, "eGift", share, "eGift from " + g.sponsor.cstName);
                return BackendServer.ok(new JSONObject().put("amount", share.toPlainString()));
            }
            case "GIFT_DETAIL.do": {
                Gift g = gifts.get(p.optString("giftNo"));
                if (c == null || g == null) return BackendServer.envelope("1", "eGift not found", null);
                JSONArray flows = new JSONArray();
                for (String no : g.received.keySet()) flows.put(flow(g, no, state.customer(new JSONObject().put("customerNo", no)).cstName));
                boolean has = g.received.containsKey(c.customerNo);
                return BackendServer.ok(new JSONObject().put("FAPQueryResult", new JSONObject().put("giftFlowList", flows)
                        .put("maxReceiveNo", g.count).put("realReceivedNo", g.received.size()).put("sponsor", g.sponsor.cstName)
                        .put("sponsorCstNo", g.sponsor.customerNo).put("giftTemplatePath", "").put("giftSponsorHeadImgPath", "")
                        .put("userReceivedDate", has ? g.receivedAt.get(c.customerNo) : "").put("userHasReceived", has)
                        .put("userReceivedAmount", has ? g.received.get(c.customerNo).doubleValue() : 0).put("perGiftInf", info(g, c))));
            }
            case "SEND_HISTORY_URL.do":
            case "RECEIVE_HISTORY_URL.do": {
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                boolean sent = action.startsWith("SEND");
                String date = p.optString("queryDate");
                JSONArray all = new JSONArray();
                BigDecimal sum = BigDecimal.ZERO;
                for (Gift g : gifts.values()) {
                    if (sent ? g.sponsor == c && g.shareNo != null && g.createdate.startsWith(date)
                            : g.received.containsKey(c.customerNo) && g.receivedAt.get(c.customerNo).startsWith(date)) {
                        all.put(sent ? info(g, c) : flow(g, c.customerNo, g.sponsor.cstName));
                        sum = sum.add(sent ? g.total : g.received.get(c.customerNo));
                    }
                }
                JSONArray rows = slice(all, p.optInt("page", 1), p.optInt("limit", 10));
                String list = sent ? "giftList" : "giftFlowList";
                return BackendServer.ok(new JSONObject().put("FAPPaging", new JSONObject().put("maxRows", all.length()))
                        .put("FAPQueryResult", new JSONObject().put(list, rows).put(list + "Size", rows.length())
                                .put("userHeadImgPath", "").put(list + "SumAmount", sum.doubleValue())));
            }
            // lifestyle and bills
            case "PRODUCT_LIST_URL.do": {
                JSONArray list = new JSONArray();
                for (String[] each : PRODUCTS.getOrDefault(p.optString("category"), new String[0][])) list.put(product(each[0], each[1]));
                return BackendServer.ok(new JSONObject().put("productList", list));
            }
            case "MY_BILLS.do":
                return BackendServer.ok(new JSONObject().put("code", "0")
                        .put("userBillList", new JSONArray(bills.getOrDefault(p.optString("userId"), List.of()))));
            case "DELETE_BILLS.do": {
                List<JSONObject> list = bills.getOrDefault(p.optString("userId"), new ArrayList<>());
                int before = list.size();
                for (String entry : p.optString("deleteBillStr").split("\\|")) {
                    String[] f = entry.split("&");
                    if (f.length > 3) list.removeIf(b -> b.optString("payee_id").equals(f[0]) && b.optString("acct_id").equals(f[3]));
                }
                return list.size() == before ? BackendServer.envelope("1", "No bill was unsubscribed", null) : BackendServer.ok(null);
            }
            default:
                return null;
        }
    }

    private List<BackendState.Customer> customers() {
        List<BackendState.Customer> all = new ArrayList<>();
        for (int n = 0; n < 1000; n++) {
            BackendState.Customer c = state.customer(new JSONObject(Map.of("customerNo", String.valueOf(100000000001L + n))));
            if (c == null) break;
            all.add(c);
        }
        return all;
    }

    /** The request's customer, by its session or by the customer number under key. */
    private BackendState.Customer customer(JSONObject p, String key) throws Exception {
        BackendState.Customer c = state.customer(p);
        return c != null ? c : state.customer(new JSONObject().put("customerNo", p.optString(key)));
    }

    private void shop(String cstno, String pCstno, String name, String category, String address, String phone) {
        shops.add(new JSONObject(Map.of("cstno", cstno, "pCstno", pCstno, "name", name, "category", category,
                "membershipNo", "VIP" + cstno.substring(1), "address", address, "phone", phone)));
        stores.put(cstno, new ArrayList<>(List.of(new JSONObject(Map.of("address", address, "phone", phone)))));
    }

    private void coupon(String no, String shop, String name, String type, String amount, String limit) {
        String shopName = find(shops, "cstno", shop).optString("name");
        coupons.put(no, new JSONObject(Map.of("couponsNo", no, "cstno", shop, "cstname", shopName, "couponsName", name,
                "couponType", type, "discounShow", amount, "useAmtLimit", limit, "startTime", "20240101000000",
                "endTime", "20991231235959", "logoUrl", "")));
    }

    private void hold(String customerNo, JSONObject k) throws JSONException {
        held.computeIfAbsent(customerNo, n -> new ArrayList<>()).add(new JSONObject().put("id", String.valueOf(next++))
                .put("couponId", k.getString("couponsNo")).put("couponName", k.getString("couponsName"))
                .put("couponType", k.getString("couponType")).put("discountedAmt", k.getString("discounShow"))
                .put("useAmtLimit", k.getString("useAmtLimit")).put("starttime", k.getString("startTime"))
                .put("endTime", k.getString("endTime")).put("createtime", now()).put("cstname", k.getString("cstname"))
                .put("logoUrl", "").put("couponStatus", "0").put("mCstno", k.getString("cstno")));
    }

    private static String level(int totalIntegral) {
        String name = LEVELS[0][0];
        for (String[] l : LEVELS) if (totalIntegral >= Integer.parseInt(l[1])) name = l[0];
        return name;
    }

    /** The customer's unused coupons good at the merchant for the amount, as {no, off} (for the wallet's checkout). */
    List<JSONObject> usableCoupons(String customerNo, String merchantNo, BigDecimal amount) throws JSONException {
        List<JSONObject> usable = new ArrayList<>();
        for (JSONObject k : held.getOrDefault(customerNo, List.of())) {
            BigDecimal off = off(k, merchantNo, amount);
            if (off != null) usable.add(new JSONObject().put("no", k.getString("couponId")).put("off", off.toPlainString()).put("name", k.getString("couponName")));
        }
        return usable;
    }

    /** Uses up the customer's coupon in a payment at the merchant; its value, or null when it is not good there. */
    BigDecimal useCoupon(String customerNo, String couponNo, String merchantNo, BigDecimal amount) throws JSONException {
        for (JSONObject k : held.getOrDefault(customerNo, List.of())) {
            BigDecimal off = k.getString("couponId").equals(couponNo) ? off(k, merchantNo, amount) : null;
            if (off != null) {
                k.put("couponStatus", "1");
                return off;
            }
        }
        return null;
    }

    /** A held coupon's value on the amount at the merchant (type 1 ringgit off, 2 per cent off); null when used, expired or not good there. */
    private static BigDecimal off(JSONObject k, String merchantNo, BigDecimal amount) throws JSONException {
        boolean expired = k.getString("endTime").compareTo(now()) < 0;
        if (!"0".equals(k.getString("couponStatus")) || expired || !k.getString("mCstno").equals(merchantNo)
                || amount.compareTo(new BigDecimal(k.getString("useAmtLimit"))) < 0) {
            return null;
        }
        BigDecimal value = new BigDecimal(k.getString("discountedAmt"));
        return "2".equals(k.getString("couponType")) ? amount.multiply(value).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP) : value.setScale(2);
    }

    /** A payment booked at the merchant: the customer's VIP card there earns a point for each whole ringgit paid. */
    void paid(String customerNo, String merchantNo, BigDecimal paid) throws JSONException {
        for (JSONObject m : memberships.values()) {
            if (!m.getString("customerNo").equals(customerNo) || !m.getString("shop").equals(merchantNo)) continue;
            m.put("integral", m.getInt("integral") + paid.intValue()).put("totalIntegral", m.getInt("totalIntegral") + paid.intValue());
        }
    }

    /** A biller that the customers' bills list (My Bills), by its service id, as the checkout names a merchant: {name, address}; null when none. */
    String[] biller(String svcId) {
        for (List<JSONObject> list : bills.values()) {
            for (JSONObject b : list) {
                if (b.optString("svc_id").equals(svcId)) return new String[]{b.optString("payee_desc"), ""};
            }
        }
        return null;
    }

    private boolean holds(String customerNo, String couponNo) {
        for (JSONObject k : held.getOrDefault(customerNo, List.of())) {
            if (k.optString("couponId").equals(couponNo)) return true;
        }
        return false;
    }

    private static JSONObject bill(String payeeId, String svcId, String payee, String acctId, String nickname, String due) {
        return new JSONObject(Map.of("payee_id", payeeId, "svc_id", svcId, "payee_desc", payee, "acct_id", acctId,
                "acct_name", "Demo User", "nickname", nickname, "amt_due", due, "bill_type", "1", "service_fee", "0.00"));
    }

    private static JSONObject product(String code, String name) throws Exception {
        return new JSONObject().put("code", code).put("name", name).put("status", "0").put("prompt", "");
    }

    private static JSONObject theme(String no, String parentNo, String name, String wish) throws Exception {
        return new JSONObject().put("no", no).put("parentNo", parentNo).put("categoryName", name).put("defaultWish", wish)
                .put("isDefault", "0").put("path", "").put("status", "1").put("createdate", "20240101").put("cstNo", "");
    }

    /** The eGift as GiftInfoBean reads it; isOpened tells whether the asking customer has opened it. */
    private JSONObject info(Gift g, BackendState.Customer asking) throws Exception {
        BigDecimal received = BigDecimal.ZERO;
        for (BigDecimal each : g.received.values()) received = received.add(each);
        return new JSONObject().put("no", g.no).put("amount", g.total.doubleValue()).put("realAmount", received.doubleValue())
                .put("type", g.type).put("status", g.status).put("remark", g.wish).put("templateNo", g.themeNo)
                .put("template", theme(g.themeNo, "", "Occasion", "Best wishes!")).put("shareNo", g.shareNo == null ? "" : g.shareNo)
                .put("giftShareLink", g.shareNo == null ? "" : "examplewallet://open?lk=" + g.shareNo)
                .put("maxReceiveNo", g.count).put("realReceiveNo", g.received.size()).put("createdate", g.createdate)
                .put("orderNo", g.orderNo).put("refundStatus", "0").put("refundAmount", 0)
                .put("cstNo", g.sponsor.customerNo).put("sponsorCstName", g.sponsor.cstName).put("sponsorHeadImgPath", "")
                .put("isOpened", asking != null && g.received.containsKey(asking.customerNo));
    }

    /** One receiver's share of the eGift; name is the person the row shows. */
    private static JSONObject flow(Gift g, String customerNo, String name) throws Exception {
        return new JSONObject().put("cstName", name).put("cstNo", customerNo).put("headImgPath", "")
                .put("receiveAmount", g.received.get(customerNo).doubleValue()).put("receiveDate", g.receivedAt.get(customerNo))
                .put("isLucky", "1".equals(g.type) ? "1" : "0").put("giftNo", g.no);
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (o.optString(key).equals(value)) return o;
        }
        return null;
    }

    /** One page of rows: beginPos is the 1-based page number the screens send. */
    private static JSONObject page(JSONArray all, JSONObject p) throws Exception {
        return BackendServer.ok(new JSONObject().put("totalRow", all.length()).put("list", slice(all, p.optInt("beginPos", 1), p.optInt("pageSize", 10))));
    }

    /** Page number (1-based) of rows of the given size. */
    private static JSONArray slice(JSONArray all, int page, int size) throws JSONException {
        size = Math.max(1, size);
        int from = (Math.max(1, page) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + size); i++) list.put(all.get(i));
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
    }
}
