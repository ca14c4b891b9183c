// Stand-in for the wallet's backend server: the offers paths (coupons, VIP cards, merchants, donation, eGift, lifestyle, bills).
package standin.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OfferPaths extends Paths {

    /** Merchants with their VIP card, stores and coupons: {cstno, pCstno, name, category, membershipNo, address, phone}. */
    private final List<JSONObject> shops = new ArrayList<>();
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
    private final SecureRandom random = new SecureRandom();
    private int next = 1;

    static final class Gift {
        String no, shareNo, type, wish, themeNo, status = "0", createdate;
        BigDecimal total;
        int count;
        BackendState.Customer sponsor;
        /** customerNo to the amount each receiver got. */
        final Map<String, BigDecimal> received = new LinkedHashMap<>();
    }

    OfferPaths(BackendState state) {
        super(state);
        shop("M1001", "P2001", "Kopi Corner", "FOOD___DRINK_HUB", "12 Jalan Padungan, Kuching", "082-111222");
        shop("M1002", "P2001", "Mee Kolok House", "FOOD___DRINK_HUB", "8 Jalan Song, Kuching", "082-333444");
        shop("M1003", "P2002", "Borneo Books", "SHOPPING", "3 Jalan Tun Razak, Miri", "085-555666");
        coupon("C3001", "M1001", "RM5 off coffee", "1", "5", "20");
        coupon("C3002", "M1001", "10% off breakfast", "2", "10", "15");
        coupon("C3003", "M1003", "RM10 off books", "1", "10", "50");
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
            case "QUERY_PROFILE.do":
            case "FAP_TIMESTAMP.do":
                return BackendServer.ok(new JSONObject().put("FAPTimestamp", String.valueOf(System.currentTimeMillis())));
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
                        .put("shop", s.getString("cstno")).put("createtime", now()));
                return BackendServer.ok(new JSONObject().put("accNo", accNo).put("code", "1"));
            }
            case "QUERY_RECORDS.do": {
                JSONArray list = new JSONArray();
                for (JSONObject m : memberships.values()) {
                    if (!m.getString("customerNo").equals(p.optString("cstno"))) continue;
                    JSONObject s = find(shops, "cstno", m.getString("shop"));
                    list.put(new JSONObject().put("accNo", m.getString("accNo")).put("membershipNo", s.getString("membershipNo"))
                            .put("membershipName", s.getString("name")).put("levelName", "Silver").put("createTime", m.getString("createtime"))
                            .put("cardUrl", "").put("logoUrl", "").put("totalIntegral", 0).put("integral", 0).put("status", "1")
                            .put("mCstno", s.getString("cstno")).put("pCstno", s.getString("pCstno")));
                }
                return page(list, p);
            }
            case "MEMBERSHIP_DETAILS.do": {
                JSONObject m = memberships.get(p.optString("accNo"));
                if (m == null) return BackendServer.envelope("1", "Membership not found", null);
                JSONObject s = find(shops, "cstno", m.getString("shop"));
                JSONObject detail = new JSONObject().put("cstname", s.getString("name")).put("levelName", "Silver")
                        .put("totalIntegral", "0").put("createtime", m.getString("createtime")).put("mCstno", s.getString("cstno"))
                        .put("pCstno", s.getString("pCstno")).put("backgroundUrl", "").put("logoUrl", "")
                        .put("storeList", new JSONArray().put(new JSONObject().put("address", s.getString("address")).put("phone", s.getString("phone"))));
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
                    list.put(new JSONObject(k.toString()).put("receiveFlag", String.valueOf(c != null && holds(c.customerNo, k.getString("couponsNo")))));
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
                return BackendServer.ok(new JSONObject().put("code", "1").put("receiveFlag", "true").put("message", "Coupon received"));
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
                if (state.book(c, "eGift", g.total.negate(), "eGift " + g.no) == null) {
                    return BackendServer.envelope("1", "Insufficient balance", null);
                }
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
                if (g.received.size() == g.count) g.status = "2";
                state.book(c, "eGift", share, "eGift from " + g.sponsor.cstName);
                return BackendServer.ok(new JSONObject().put("amount", share.toPlainString()));
            }
            // lifestyle and bills
            case "PRODUCT_LIST_URL.do": {
                JSONArray list = new JSONArray();
                if ("20".equals(p.optString("category"))) {
                    list.put(product("ENABLE_PAYBILL", "Pay Bills")).put(product("ENABLE_BILL_SUB", "My Bills"))
                            .put(product("ENABLE_ADD_BILL", "Add Bill"));
                } else {
                    list.put(product("PARTNER_" + p.optString("category"), "Partner services"));
                }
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
                .put("cstNo", g.sponsor.customerNo).put("sponsorCstName", g.sponsor.cstName).put("sponsorHeadImgPath", "")
                .put("isOpened", asking != null && g.received.containsKey(asking.customerNo));
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (o.optString(key).equals(value)) return o;
        }
        return null;
    }

    /** One page of rows: beginPos is the 1-based page number the screens send. */
    private static JSONObject page(JSONArray all, JSONObject p) throws Exception {
        int size = Math.max(1, p.optInt("pageSize", 10));
        int from = (Math.max(1, p.optInt("beginPos", 1)) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + size); i++) list.put(all.get(i));
        return BackendServer.ok(new JSONObject().put("totalRow", all.length()).put("list", list));
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
    }
}
