// Stand-in for the wallet's backend server: the membership module's marketing server, in its own envelope {success, status, message, data}.
package standin.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The marketing server under "marketing/": members (by the wallet's customer number, sent RSA-encrypted with the
 * key of key/encrypt/pub), merchants' member cards with points and a level by their growth value, coupon groups members receive and use, redemption
 * codes behind a captcha, and lucky draws whose chances a draw uses up into win records.
 */
public final class MarketingPaths extends Paths {

    static final String KEY_ID = "mk1";
    static final String CAMPAIGN_MERCHANT = "M0000001";
    /** Member levels by the growth value a card has earned: {memberLevel, memberLevelName, from}. */
    private static final String[][] LEVELS = {{"1", "Silver", "0"}, {"2", "Gold", "60"}, {"3", "Platinum", "200"}};
    private static volatile String lastCaptcha;

    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    private final Map<String, Member> members = new HashMap<>();
    private final Map<String, Card> cards = new HashMap<>();
    /** Members' cards not held, each under its own number: offered to join, or deleted and joinable again. */
    private final Map<String, Card> unheld = new LinkedHashMap<>();
    /** Merchants with a member-card programme: cstId -> brandName. */
    private final Map<String, String> brands = new LinkedHashMap<>();
    /** The coupon centre's groups. */
    private final Map<String, JSONObject> groups = new LinkedHashMap<>();
    /** Redemption codes, each good for one coupon of its group. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JSONObject> draws = new LinkedHashMap<>();
    private long next = 1;

    static final class Member {
        String appUserId, userName, fullName, mobileNo, captcha;
        final List<JSONObject> coupons = new ArrayList<>();
        final Map<String, Integer> chances = new HashMap<>();
        final List<JSONObject> prizes = new ArrayList<>();
    }

    static final class Card {
        String memberCardNo, cardNo, cstId, brandName, openedTime;
        Member member;
        int points, growth;
        boolean profileRewarded, deleted;
        JSONArray profile;
        final List<JSONObject> history = new ArrayList<>();
    }

    MarketingPaths(BackendState state) {
        super(state);
        lastCaptcha = null;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
            for (String cstId : Merchants.CARD_PROGRAMMES) brands.put(cstId, Merchants.get(cstId)[1]);
            groups.put("G001", group("G001", "RM5 off at Kopi Corner", "0", "5.00", "10.00", "Kopi Corner", "M0000001", false));
            // cstId "": good at any merchant
            groups.put("G002", group("G002", "RM3 off any purchase", "0", "3.00", "0.00", "Borneo Books", "", false));
            groups.put("G003", group("G003", "Welcome voucher RM2", "0", "2.00", "0.00", "Kopi Corner", "M0000001", true));
            codes.put("BOOK2024", "G002");
            draws.put("LD001", new JSONObject().put("luckyDrawNo", "LD001").put("luckyDrawName", "Spin & Win")
                    .put("luckyDrawDescription", "One free spin for every member").put("luckyDrawType", "2")
                    .put("prizes", new JSONArray().put("RM2 cashback").put("Free coffee").put("Thank you")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the last captcha image served (what the phone's user reads off the picture). */
    public static String lastCaptcha() {
        return lastCaptcha;
    }

    @Override
    JSONObject answer(String action, JSONObject p) throws Exception {
        if (action.equals("MEMBER_CARD_URL.do")) {
            // the wallet's own path: a web page's "membership card activated" dialog asks for a card the customer holds
            BackendState.Customer customer = state.customer(p);
            synchronized (this) {
                Card c = cards.get(p.optString("memberCardNo"));
                return customer != null && c != null && c.member.appUserId.equals(customer.customerNo)
                        ? BackendServer.ok(null) : BackendServer.envelope("1", "Member card not found", null);
            }
        }
        if (!action.startsWith("marketing/")) return null;
        String path = action.substring("marketing/".length()).replaceAll("^/+", "");
        synchronized (this) {
            return route(path, p);
        }
    }

    private JSONObject route(String path, JSONObject p) throws Exception {
        switch (path) {
            case "key/encrypt/pub":
                return ok(new JSONObject().put("keyId", KEY_ID)
                        .put("pubKeyBase64", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())));
            case "member/platform/membership/open":
                return member(p) == null ? fail("Member not found") : ok(new JSONObject());
            case "member/qrcode/check/memberInfos":
            case "member/qrcode/membership/open": {
                Member m = member(p);
                String cstId = plain(p.optString("cstId"));
                if (m == null) return fail("Member not found");
                if (!brands.containsKey(cstId)) return fail("This member card QR code is not valid");
                Card c = cardOf(m, cstId);
                if (c == null && path.endsWith("open")) c = join(m, cstId);
                return ok(new JSONObject().put("cardStatus", c == null ? "0" : "1")
                        .put("cardInfos", c == null ? cardJson(template(cstId)) : cardJson(c)));
            }
            case "memberManagement/memberStateList": {
                Card c = cards.get(p.optString("memberCardNo"));
                return c == null ? fail("Member card not found")
                        : ok(new JSONObject().put("memberCardNo", c.memberCardNo).put("memberStatus", "0"));
            }
            case "memberCard/list": {
                Member m = member(p);
                JSONArray rows = new JSONArray();
                for (Card c : cards.values()) if (m != null && c.member == m) rows.put(cardJson(c));
                return ok(new JSONObject().put("rows", rows).put("total", rows.length()));
            }
            case "memberCard/available":
            case "memberCard/deleteList": {
                // the merchants' cards the member does not hold: offered to join (available), or deleted (deleteList)
                Member m = member(p);
                JSONArray rows = new JSONArray();
                for (String cstId : brands.keySet()) {
                    Card c = m == null || cardOf(m, cstId) != null ? null : unheld(m, cstId);
                    if (c != null && c.deleted == path.endsWith("deleteList")) rows.put(cardJson(c));
                }
                return ok(new JSONObject().put("rows", rows).put("total", rows.length()));
            }
            case "memberCard/join": {
                // an offered or deleted card, joined under its own number
                Card c = unheld.get(p.optString("memberCardNo"));
                if (c == null) return fail("Member card not found");
                JSONArray rows = new JSONArray().put(cardJson(join(c)));
                return ok(new JSONObject().put("rows", rows).put("total", rows.length()));
            }
            case "memberCard/delete": {
                // a held card, or an offered one declined, listed to join again
                Card c = cards.remove(p.optString("memberCardNo"));
                if (c == null) c = unheld.get(p.optString("memberCardNo"));
                if (c == null) return fail("Member card not found");
                c.deleted = true;
                unheld.put(c.memberCardNo, c);
                return ok(new JSONObject());
            }
            case "memberCard/detail": {
                Card c = cards.get(p.optString("memberCardNo"));
                if (c == null) return fail("Member card not found");
                // the card's operations: activated ("00") when joined
                JSONArray history = new JSONArray().put(new JSONObject().put("operate", "00").put("operateTime", c.openedTime)
                        .put("operateTimeStr", c.openedTime));
                return ok(new JSONObject().put("memberCardNo", c.memberCardNo).put("operationTips", "Show this card when you pay at " + c.brandName)
                        .put("privilegeDescription", "Earn points on every purchase").put("useNotice", "Points expire after 12 months")
                        .put("operateHistory", history));
            }
            case "memberCard/baseInfo": {
                Card c = cards.get(p.optString("memberCardNo"));
                if (c == null) return fail("Member card not found");
                return ok(new JSONObject().put("memberCardNo", c.memberCardNo).put("memberInfo", c.profile.toString())
                        .put("pointFlag", "1").put("completeInformationPoints", c.profileRewarded ? "0" : "100")
                        .put("completeInformationGrowthValue", c.profileRewarded ? "0" : "50"));
            }
            case "memberCard/baseInfoUpdate": {
                Card c = cards.get(p.optString("memberCardNo"));
                JSONArray info = p.optJSONArray("memberInfo");
                if (c == null || info == null) return fail("Member card not found");
                for (int i = 0; i < info.length(); i++) {
                    if (info.getJSONObject(i).optString("value").trim().isEmpty()) return fail("Please complete every field");
                }
                c.profile = info;
                if (!c.profileRewarded) {
                    c.profileRewarded = true;
                    addPoints(c, 100, "7");
                    addGrowth(c, 50, "7");
                }
                return ok(new JSONObject());
            }
            case "memberCard/pointOrGrowth": {
                Card c = cards.get(p.optString("memberCardNo"));
                if (c == null) return fail("Member card not found");
                boolean points = !"1".equals(p.optString("type"));
                JSONArray rows = new JSONArray();
                String kind = p.optString("changeType"); // "5": points that expired
                for (JSONObject h : c.history) {
                    if (points == "0".equals(h.getString("type")) && (kind.isEmpty() || kind.equals(h.getString("changeType")))) rows.put(h);
                }
                return ok(new JSONObject().put("availableValue", String.valueOf(points ? c.points : c.growth))
                        .put("rows", rows).put("total", rows.length()));
            }
            case "memberCard/level": {
                Card c = cards.get(p.optString("memberCardNo"));
                if (c == null) return fail("Member card not found");
                JSONArray levels = new JSONArray();
                for (int i = 0; i < LEVELS.length; i++) {
                    levels.put(level(cardJson(c), i).put("rights", new JSONArray()).put("rule", new JSONObject()));
                }
                int current = level(c.growth);
                return ok(new JSONObject().put("brandName", c.brandName).put("brandLogo", "").put("cardNo", c.cardNo).put("cstType", "1")
                        .put("currentMemberLevel", LEVELS[current][0]).put("currentMemberLevelName", LEVELS[current][1]).put("memberCardNo", c.memberCardNo)
                        .put("memberExperience", String.valueOf(c.growth)).put("info", levels)
                        .put("levelStrategy", new JSONObject().put("growthPayPer", "1").put("growthPayGive", "1").put("growthRechargePer", "10")
                                .put("growthRechargeGive", "1").put("growthCardCouponPer", "1").put("growthCardCouponGive", "5"))
                        .put("merCstInf", store(c.cstId)));
            }
            case "merchant/queryByLevelPage": {
                Card c = cards.get(p.optString("memberCardNo"));
                JSONArray stores = new JSONArray();
                if (c != null) stores.put(store(c.cstId));
                return ok(new JSONObject().put("total", stores.length()).put("merCstInfs", stores));
            }
            case "nation/list":
                return ok(new JSONObject().put("nationList", new JSONArray().put(place("1", "Malaysia", "nationName"))));
            case "nation/province":
                return ok(new JSONObject().put("provinceList", new JSONArray().put(place("11", "Selangor", "provinceName").put("nationId", "1"))));
            case "nation/city":
                return ok(new JSONObject().put("cityList", new JSONArray().put(place("111", "Shah Alam", "cityName").put("provinceId", "11"))));
            case "imgController/uploadImage":
                return ok(new JSONObject().put("src", "profile" + (next++) + ".png"));
            case "promotion/advertisingPromotion/rotatePicture":
                return ok(new JSONObject().put("details", new JSONArray()));
            case "couponCenter/getCategoryAndNearby":
                return ok(new JSONObject().put("categoryList", new JSONArray().put(new JSONObject().put("code", "").put("num", "All").put("type", "1")))
                        .put("nearbyList", new JSONArray().put(new JSONObject().put("code", "").put("num", "All").put("type", "2"))));
            case "couponCenter/findCouponByCondition": {
                Member m = member(p);
                if (m == null) return fail("Member not found");
                String merName = p.optString("merName").toLowerCase();
                JSONArray rows = new JSONArray();
                for (JSONObject g : groups.values()) {
                    if (g.getString("merName").toLowerCase().contains(merName)) rows.put(new JSONObject(g.toString()));
                }
                return ok(new JSONObject().put("rows", rows).put("total", rows.length()));
            }
            case "cardWallet/findCouponByDetailStatus":
            case "verification/couponList": {
                Member m = member(p);
                if (m == null) return fail("Member not found");
                boolean paying = path.startsWith("verification");
                String status = paying ? "1" : p.optString("couponDetailStatus");
                BigDecimal amount = paying ? new BigDecimal(p.optString("amount", "0").isEmpty() ? "0" : p.optString("amount")) : null;
                JSONArray rows = new JSONArray();
                for (JSONObject c : m.coupons) {
                    if (!status.isEmpty() && !status.equals(c.getString("couponDetailStatus"))) continue;
                    if (paying && !fits(c, plain(p.optString("merchantNo")), amount)) continue;
                    rows.put(c);
                }
                return ok(new JSONObject().put("rows", rows).put("total", rows.length()));
            }
            case "cardWallet/selectCouponDetail": {
                Member m = member(p);
                if (m == null) return fail("Member not found");
                String type = p.optString("queryType");
                JSONObject c = "0".equals(type) ? held(m, null, p.optString("couponDetailNo")) : held(m, p.optString("couponGroupNo"), null);
                if (!"1".equals(type) && c != null) return ok(detail(c, false));
                JSONObject g = groups.get(p.optString("couponGroupNo"));
                return g == null ? fail("Coupon not found") : ok(detail(g, c == null));
            }
            case "coupon/receive": {
                Member m = member(p);
                JSONObject g = groups.get(p.optString("couponGroupNo"));
                if (m == null || g == null) return fail("Coupon not found");
                if (held(m, g.getString("couponGroupNo"), null) != null) return fail("You have already received this coupon");
                return ok(new JSONObject().put("couponDetailNo", give(m, g).getString("couponDetailNo")));
            }
            case "coupon/images/captcha": {
                Member m = member(p);
                if (m == null) return fail("Member not found");
                m.captcha = String.format("%04d", random.nextInt(10000));
                lastCaptcha = m.captcha;
                return ok(new JSONObject().put("captcha", captcha(m.captcha)));
            }
            case "coupon/RedeemReceive": {
                Member m = member(p);
                if (m == null) return fail("Member not found");
                boolean captchaOk = m.captcha != null && m.captcha.equals(p.optString("captchaCode"));
                m.captcha = null;
                if (!captchaOk) return fail("Incorrect verification code");
                String groupNo = codes.remove(p.optString("redemptionCode").trim().toUpperCase());
                if (groupNo == null) return fail("This redemption code is invalid or has been used");
                JSONObject c = give(m, groups.get(groupNo));
                return ok(new JSONObject().put("couponGroupNo", groupNo).put("couponDetailNo", c.getString("couponDetailNo")));
            }
            case "cardWallet/deleteCouponByCouponDetailNo": {
                Member m = member(p);
                JSONObject c = m == null ? null : held(m, null, p.optString("couponDetailNo"));
                if (c == null) return fail("Coupon not found");
                m.coupons.remove(c);
                return ok(new JSONObject().put("couponDetailNo", c.getString("couponDetailNo")));
            }
            case "campaign/couponConditions": {
                Member m = member(p);
                JSONArray conditions = new JSONArray();
                if (m != null) {
                    for (JSONObject g : groups.values()) {
                        if (g.getBoolean("welcome") && held(m, g.getString("couponGroupNo"), null) == null) conditions.put(new JSONObject(g.toString()));
                    }
                }
                return ok(new JSONObject().put("conditionsVo", conditions));
            }
            case "verification/campaignList":
                // One campaign at Kopi Corner (category 2: the screen itself checks the threshold against the order amount): 10% off
                // at most RM1 from RM10, which is RM1 off (campaignOff).
                if (!CAMPAIGN_MERCHANT.equals(plain(p.optString("merchantNo")))) return ok(new JSONObject().put("total", 0).put("rows", new JSONArray()));
                return ok(new JSONObject().put("total", 1).put("rows", new JSONArray().put(new JSONObject().put("campaignNo", "C001")
                        .put("campaignTitle", "RM1 off above RM10").put("campaignCategory", "2").put("share", "1").put("canUseFlag", "0")
                        .put("discountAmount", "1.00").put("effectiveBeginTime", today()).put("effectiveEndTime", later())
                        .put("coverPhoto", "").put("campaignTag", "").put("cstId", CAMPAIGN_MERCHANT).put("cstType", "1").put("differences", "0.00")
                        .put("expiryDays", "30").put("paymentChannels", "").put("paymentChannelsLimit", "0")
                        .put("campaignInfoItem", new JSONObject().put("amount", "1.00").put("amountType", "1").put("campaignCategory", "2")
                                .put("overAmount", "10.00").put("maxAmount", "1.00").put("maxDiscountAmount", "1.00").put("discount", "")
                                .put("discountEn", "10").put("reduceAmount", "1.00")))));
            case "verification/pointList": {
                Member m = member(p);
                JSONArray details = new JSONArray();
                // whole ringgit, none chosen yet: the points dialog reads the amounts as whole numbers and adds ".0" to show them
                for (Card c : cards.values()) {
                    if (c.member != m || !c.cstId.equals(plain(p.optString("merchantNo")))) continue;
                    details.put(new JSONObject().put("pointId", c.memberCardNo).put("totalPoints", c.points).put("cardName", c.brandName)
                            .put("cstId", c.cstId).put("cstName", c.brandName).put("pointExchangeRulesPoints", 100).put("pointExchangeRulesAmount", "1")
                            .put("pointExchangeThresholdPoints", "100").put("pointExchangeThresholdLimit", "1").put("consumptionPoints", String.valueOf(c.points - c.points % 100))
                            .put("deductionAmount", String.valueOf(c.points / 100)).put("maxPoint", String.valueOf(c.points - c.points % 100))
                            .put("maxAmount", String.valueOf(c.points / 100)).put("selected", "0"));
                }
                return ok(new JSONObject().put("pointsDetail", details));
            }
            case "verification/confirmToPanel": {
                // The chosen campaigns (directReduction), coupons (useCoupons) and points priced against the order amount at the
                // merchant; rights (member-level discounts) none, as no level carries one.
                Member m = member(p);
                String merchantNo = plain(p.optString("merchantNo"));
                BigDecimal amount = new BigDecimal(p.optString("amount", "0").isEmpty() ? "0" : p.optString("amount"));
                JSONArray campaignUse = new JSONArray();
                BigDecimal campaignOff = BigDecimal.ZERO;
                JSONArray chosen = p.optJSONArray("directReduction");
                for (int i = 0; chosen != null && i < chosen.length(); i++) {
                    BigDecimal off = campaignOff(chosen.getJSONObject(i).optString("no"), merchantNo, amount);
                    if (off == null) continue;
                    campaignOff = campaignOff.add(off);
                    campaignUse.put(new JSONObject().put("no", "C001").put("discountAmount", off.toPlainString()).put("deduction", off.toPlainString()));
                }
                JSONArray couponUse = new JSONArray();
                BigDecimal couponOff = BigDecimal.ZERO;
                chosen = p.optJSONArray("useCoupons");
                for (int i = 0; m != null && chosen != null && i < chosen.length(); i++) {
                    JSONObject c = held(m, null, chosen.getJSONObject(i).optString("no"));
                    if (c == null || !"1".equals(c.getString("couponDetailStatus")) || !fits(c, merchantNo, amount)) continue;
                    BigDecimal off = new BigDecimal(c.getJSONObject("couponInfoItem").getString("couponValue"));
                    couponOff = couponOff.add(off);
                    couponUse.put(new JSONObject().put("no", c.getString("couponDetailNo")).put("discountAmount", off.toPlainString())
                            .put("deduction", off.toPlainString()));
                }
                JSONArray pointUse = new JSONArray();
                int pointsOff = 0;
                chosen = p.optJSONArray("usePoints");
                for (int i = 0; m != null && chosen != null && i < chosen.length(); i++) {
                    Card c = cards.get(chosen.getJSONObject(i).optString("pointNo"));
                    int used = Integer.parseInt(chosen.getJSONObject(i).optString("usePointsNum", "0"));
                    if (c == null || c.member != m || !c.cstId.equals(merchantNo) || used <= 0 || used > c.points || used % 100 != 0) continue;
                    pointsOff += used / 100;
                    pointUse.put(new JSONObject().put("pointId", c.memberCardNo).put("consumptionPoints", String.valueOf(used))
                            .put("deductionAmount", new BigDecimal(used / 100).setScale(2).toPlainString()).put("cstId", c.cstId).put("cstName", c.brandName));
                }
                // points buy whole ringgit: the amount is sent without decimals, as the checkout reads it as a whole number
                return ok(new JSONObject().put("merAmount", amount.setScale(2).toPlainString())
                        .put("points", new JSONObject().put("amount", String.valueOf(pointsOff)).put("pointsDetail", pointUse))
                        .put("directReduction", new JSONObject().put("share", "1").put("amount", campaignOff.setScale(2).toPlainString()).put("useList", campaignUse))
                        .put("coupon", new JSONObject().put("share", "1").put("amount", couponOff.setScale(2).toPlainString()).put("useList", couponUse))
                        .put("rights", new JSONObject().put("share", "1").put("amount", "0.00").put("useList", new JSONArray())));
            }
            case "luckyDraw/luckyDrawList":
            case "luckyDraw/luckyDrawCamList": {
                Member m = member(p);
                if (m == null) return fail("Member not found");
                JSONArray list = new JSONArray();
                for (JSONObject d : draws.values()) {
                    int left = m.chances.getOrDefault(d.getString("luckyDrawNo"), 1);
                    list.put(new JSONObject(d.toString()).put("chanceOfLuckyDraw", String.valueOf(left)).put("numberOfLuckyDraw", "1")
                            .put("hasLuckyDrawCamChance", left > 0).put("effectivePeriodStart", today()).put("effectivePeriodEnd", later())
                            .put("luckyDrawListPage", "").put("luckyDrawBgImg", "").put("luckyDrawBgFont", "").put("configRule", false)
                            .put("consumePointsLimit", "0").put("firstReceiveFlag", "0"));
                }
                return ok(new JSONObject().put("luckyDrawList", list));
            }
            case "luckyDraw/draw": {
                // The lucky-draw page's draw (bundle 27000003), posted through HttpPlugin with the plain customer number.
                Member m = members.get(p.optString("appUserId"));
                JSONObject d = draws.get(p.optString("luckyDrawNo"));
                if (m == null || d == null) return fail("Lucky draw not found");
                int left = m.chances.getOrDefault(d.getString("luckyDrawNo"), 1);
                if (left <= 0) return fail("You have no chances left for this lucky draw");
                m.chances.put(d.getString("luckyDrawNo"), left - 1);
                JSONArray prizes = d.getJSONArray("prizes");
                String prize = prizes.getString(m.prizes.size() % prizes.length());
                JSONObject win = new JSONObject().put("luckyDrawRecordNo", "LR" + (next++)).put("luckyDrawNo", d.getString("luckyDrawNo"))
                        .put("luckyDrawName", d.getString("luckyDrawName")).put("luckyDrawActivityName", d.getString("luckyDrawName"))
                        .put("luckyDrawShowName", prize).put("luckyDrawGiftPrize", prize).put("luckyDrawGiftPrizeTitle", "Prize")
                        .put("luckyDrawGiftNo", "GF" + next).put("luckyDrawGiftType", "1").put("luckyDrawResultType", prize.equals("Thank you") ? "0" : "1")
                        .put("luckyDrawGiftRedemptionTip", "Show this record at the counter").put("cstName", m.fullName == null ? "" : m.fullName)
                        .put("luckyDrawMobile", m.mobileNo == null ? "" : m.mobileNo).put("createdTime", now()).put("receiveStatus", "0")
                        .put("redemptionAddress", "").put("redemptionCode", "").put("redemptionMethod", "1").put("cardLogo", "")
                        .put("redemptionTimeStart", today()).put("redemptionTimeEnd", later());
                m.prizes.add(0, win);
                return ok(win);
            }
            case "luckyDraw/allPrizeRecord": {
                Member m = member(p);
                return m == null ? fail("Member not found") : ok(new JSONObject().put("prizeRecord", new JSONArray(m.prizes)));
            }
            default:
                return fail("Unknown action");
        }
    }

    /** The member the encrypted appUserId names; created by membership/open from the wallet's customer. */
    private Member member(JSONObject p) throws JSONException {
        String appUserId = plain(p.optString("appUserId"));
        if (appUserId == null || appUserId.isEmpty()) return null;
        Member m = members.get(appUserId);
        if (m == null && p.has("memberUserName")) {
            m = new Member();
            m.appUserId = appUserId;
            members.put(appUserId, m);
        }
        if (m != null && p.has("memberUserName")) {
            m.userName = p.optString("memberUserName");
            m.fullName = plain(p.optString("memberFullName"));
            m.mobileNo = plain(p.optString("memberMobileNo"));
        }
        return m;
    }

    /** RSA/ECB/PKCS1 with the served key, Base64; the text itself when it does not decrypt. */
    private String plain(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) return encrypted;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.trim().replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encrypted;
        }
    }

    private Card cardOf(Member m, String cstId) {
        for (Card c : cards.values()) if (c.member == m && c.cstId.equals(cstId)) return c;
        return null;
    }

    private Card template(String cstId) {
        Card c = new Card();
        c.cstId = cstId;
        c.brandName = brands.get(cstId);
        c.memberCardNo = "";
        c.cardNo = "";
        return c;
    }

    /** The member's card at the merchant that is not held (offered or deleted); issued under a new number when there is none. */
    private Card unheld(Member m, String cstId) {
        for (Card c : unheld.values()) if (c.member == m && c.cstId.equals(cstId)) return c;
        Card c = template(cstId);
        c.member = m;
        c.memberCardNo = "MC" + String.format("%06d", next++);
        c.cardNo = String.format("8800%08d", random.nextInt(100000000));
        unheld.put(c.memberCardNo, c);
        return c;
    }

    private Card join(Member m, String cstId) throws JSONException {
        return join(unheld(m, cstId));
    }

    /** The card held from now on, opened now; a card joined again keeps its profile, points and growth value. */
    private Card join(Card c) throws JSONException {
        Member m = c.member;
        unheld.remove(c.memberCardNo);
        c.deleted = false;
        c.openedTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        if (c.profile == null) {
            c.profile = new JSONArray()
                    .put(info("1", "Full Name", "Full Name", m.fullName)).put(info("2", "Mobile", "Mobile", m.mobileNo))
                    .put(info("3", "E-mail", "E-mail", "")).put(info("4", "Hobbies", "Checkbox", "").put("valList", "Reading,Travel"))
                    .put(info("5", "Country", "Country", ""));
        }
        cards.put(c.memberCardNo, c);
        return c;
    }

    private static JSONObject info(String name, String label, String type, String value) throws JSONException {
        return new JSONObject().put("name", label).put("type", type).put("value", value == null ? "" : value).put("valCode", name)
                .put("customFlag", "1").put("datasources", "1").put("updateFlag", "1").put("valList", "");
    }

    /** A change of the card's points, recorded with the reason's code (0 payment, 7 profile completed, 8 points deducted). */
    private void addPoints(Card c, int points, String why) throws JSONException {
        c.points += points;
        record(c, "0", points, why);
    }

    /** A change of the card's growth value, which sets its level. */
    private void addGrowth(Card c, int growth, String why) throws JSONException {
        c.growth += growth;
        record(c, "1", growth, why);
    }

    /** A row of the card's points ("0") or growth ("1") history; direction "0" adds, "1" takes off. */
    private void record(Card c, String type, int value, String why) throws JSONException {
        c.history.add(0, new JSONObject().put("changeType", why).put("createdTime", now()).put("direction", value < 0 ? "1" : "0")
                .put("memberId", c.member.appUserId).put("orderNo", "P" + (next++)).put("type", type).put("value", String.valueOf(Math.abs(value))));
    }

    /** The index in LEVELS of the level the growth value reaches. */
    private static int level(int growth) {
        int i = 0;
        while (i + 1 < LEVELS.length && growth >= Integer.parseInt(LEVELS[i + 1][2])) i++;
        return i;
    }

    /** The level's fields on o; its upgrade condition is the growth value of the next level (the top level's own). */
    private static JSONObject level(JSONObject o, int i) throws JSONException {
        return o.put("memberLevel", LEVELS[i][0]).put("memberLevelName", LEVELS[i][1])
                .put("levelUpgradeConditions", LEVELS[Math.min(i + 1, LEVELS.length - 1)][2]);
    }

    private static JSONObject cardJson(Card c) throws JSONException {
        return level(new JSONObject().put("brandName", c.brandName).put("brandLogo", "").put("cardNo", c.cardNo).put("levelBackground", "")
                .put("memberCardNo", c.memberCardNo).put("membershipCardColor", "#1E6FD9").put("memberExperience", String.valueOf(c.growth))
                .put("membePoints", String.valueOf(c.points)).put("ruleUrl", ""), level(c.growth));
    }

    private JSONObject store(String cstId) throws JSONException {
        String[] merchant = Merchants.get(cstId);
        JSONArray levels = new JSONArray(); // each level's rights at the store, by the level screen's position
        for (int i = 0; i < LEVELS.length; i++) levels.put(level(new JSONObject(), i).put("rights", new JSONArray()));
        return new JSONObject().put("merCstNo", cstId).put("institutionNo", "I001").put("merCstName", brands.get(cstId))
                .put("brandName", brands.get(cstId)).put("merEmail", "").put("merPhoneNo", merchant[3]).put("merPostCode", "93000")
                .put("merAddress", merchant[2]).put("merStatus", "1").put("longitude", "101.7").put("latitude", "3.15")
                .put("distance", "1.2").put("info", levels);
    }

    private static JSONObject place(String id, String name, String key) throws JSONException {
        return new JSONObject().put("id", id).put(key, name).put(key + "En", name).put(key + "Zh", name).put("language", "en")
                .put("nationLetter", name.substring(0, 1)).put("hasBranch", "1").put("areaCode", "60").put("status", "1");
    }

    private static JSONObject group(String no, String title, String type, String value, String minUse, String merName, String cstId,
            boolean welcome) throws JSONException {
        return new JSONObject().put("couponGroupNo", no).put("couponTitle", title).put("couponSubTitle", title).put("couponType", type)
                .put("couponInfoItem", new JSONObject().put("couponType", type).put("couponValue", value).put("perFullAmount", minUse))
                .put("couponBrand", merName).put("merName", merName).put("cstId", cstId).put("cstType", "1").put("couponLogo", "")
                .put("couponColor", "#F5A623").put("coverPhoto", "").put("minUseAmount", minUse).put("minUseAmountLimit", "1")
                .put("perFullAmount", minUse).put("usingRange", "1").put("share", "1").put("effectiveType", "1")
                .put("effectiveBeginTime", today()).put("effectiveEndTime", later()).put("couponDetailEffectiveTime", today())
                .put("couponDetailEndTime", later()).put("usedInstruction", "Show the payment code at the counter")
                .put("useNotice", "One coupon per purchase").put("useRule", "Minimum spend RM" + minUse).put("upState", "1")
                .put("remainingDays", "30").put("merNames", new JSONArray()).put("commodityInfos", new JSONArray()).put("welcome", welcome);
    }

    private JSONObject give(Member m, JSONObject g) throws JSONException {
        JSONObject c = new JSONObject(g.toString()).put("couponDetailNo", "CD" + String.format("%06d", next++))
                .put("couponDetailStatus", "1").put("memberNo", m.appUserId);
        m.coupons.add(0, c);
        return c;
    }

    /** True when the coupon is good at the merchant (cstId "" at any) for the amount. */
    private static boolean fits(JSONObject coupon, String merchantNo, BigDecimal amount) throws JSONException {
        return (coupon.getString("cstId").isEmpty() || coupon.getString("cstId").equals(merchantNo))
                && amount.compareTo(new BigDecimal(coupon.getString("minUseAmount"))) >= 0;
    }

    /** RM1 off for campaign C001 at its merchant from RM10.00; null when it does not apply. */
    private static BigDecimal campaignOff(String campaignNo, String merchantNo, BigDecimal amount) {
        if (!"C001".equals(campaignNo) || !CAMPAIGN_MERCHANT.equals(merchantNo) || amount.compareTo(BigDecimal.TEN) < 0) return null;
        return new BigDecimal("1.00");
    }

    /** The customer's unused coupons good at the merchant for the amount, as {no, off} (for the wallet's checkout). */
    synchronized List<JSONObject> usableCoupons(String customerNo, String merchantNo, BigDecimal amount) throws JSONException {
        List<JSONObject> usable = new ArrayList<>();
        Member m = members.get(customerNo);
        for (int i = 0; m != null && i < m.coupons.size(); i++) {
            JSONObject c = m.coupons.get(i);
            if (!"1".equals(c.getString("couponDetailStatus")) || !fits(c, merchantNo, amount)) continue;
            usable.add(new JSONObject().put("no", c.getString("couponDetailNo"))
                    .put("off", c.getJSONObject("couponInfoItem").getString("couponValue")).put("name", c.getString("couponTitle")));
        }
        return usable;
    }

    /** Uses up the customer's coupon in a payment at the merchant; its value, or null when it is not good there. */
    synchronized BigDecimal useCoupon(String customerNo, String couponDetailNo, String merchantNo, BigDecimal amount) throws JSONException {
        Member m = members.get(customerNo);
        JSONObject c = m == null ? null : held(m, null, couponDetailNo);
        if (c == null || !"1".equals(c.getString("couponDetailStatus")) || !fits(c, merchantNo, amount)) return null;
        c.put("couponDetailStatus", "2");
        return new BigDecimal(c.getJSONObject("couponInfoItem").getString("couponValue"));
    }

    /** Campaign C001's discount for a payment at the merchant; null when it does not apply. */
    BigDecimal useCampaign(String campaignNo, String merchantNo, BigDecimal amount) {
        return campaignOff(campaignNo, merchantNo, amount);
    }

    /** The customer's member cards at the merchant as the checkout lists them: {pointId, totalPoints}. */
    synchronized JSONArray pointAccounts(String customerNo, String merchantNo) throws JSONException {
        JSONArray accounts = new JSONArray();
        for (Card c : cards.values()) {
            if (c.member.appUserId.equals(customerNo) && c.cstId.equals(merchantNo)) {
                accounts.put(new JSONObject().put("pointId", c.memberCardNo).put("totalPoints", c.points).put("cstId", c.cstId));
            }
        }
        return accounts;
    }

    /** Takes the points off the customer's card at the merchant (RM1 for 100); the amount, or null when refused. */
    synchronized BigDecimal usePoints(String customerNo, String memberCardNo, String merchantNo, int used) throws JSONException {
        Card c = cards.get(memberCardNo);
        if (c == null || !c.member.appUserId.equals(customerNo) || !c.cstId.equals(merchantNo) || used <= 0 || used > c.points
                || used % 100 != 0) {
            return null;
        }
        addPoints(c, -used, "8");
        return new BigDecimal(used / 100).setScale(2);
    }

    /** A payment booked at the merchant: the customer's card there earns a point and a growth value for each whole ringgit paid. */
    synchronized void paid(String customerNo, String merchantNo, BigDecimal paid) throws JSONException {
        for (Card c : cards.values()) {
            if (!c.member.appUserId.equals(customerNo) || !c.cstId.equals(merchantNo) || paid.intValue() <= 0) continue;
            addPoints(c, paid.intValue(), "0");
            addGrowth(c, paid.intValue(), "0");
        }
    }

    private static JSONObject held(Member m, String groupNo, String detailNo) throws JSONException {
        for (JSONObject c : m.coupons) {
            if (c.getString("couponGroupNo").equals(groupNo) || c.getString("couponDetailNo").equals(detailNo)) return c;
        }
        return null;
    }

    /** A coupon as the detail screen reads it; receiveFlag tells whether the member may still receive it. */
    private static JSONObject detail(JSONObject coupon, boolean receivable) throws JSONException {
        return new JSONObject(coupon.toString()).put("receiveFlag", receivable);
    }

    private static String captcha(String text) throws Exception {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(text, 20, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00";
    }

    private static String later() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000L)) + " 23:59:59";
    }

    static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("success", true).put("status", "0").put("message", "Success").put("data", data);
    }

    static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("success", false).put("status", "1").put("message", message).put("data", new JSONObject());
    }
}
