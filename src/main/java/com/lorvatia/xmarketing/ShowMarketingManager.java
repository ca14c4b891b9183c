/*
 * Opens marketing screens (coupon receiving, coupon details, lucky draw, member cards, points,
 * campaigns, coupon selection, card wallet) from one lazily created, process-wide instance that
 * the host app configures first. init stores the context, member identity and request URL, and
 * writes the user name, session token and currency to shared preferences. Most jump methods run
 * the same chain: post to "key/encrypt/pub" for a public key, RSA-encrypt the user id, mobile
 * number and full name, post to "member/platform/membership/open", and start the target activity
 * only when that second call succeeds. The coupon callback is shared state that later calls
 * overwrite and getCouponCallback hands out.
 */
package com.lorvatia.xmarketing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvatia.xmarketing.activity.AddMemberCardActivity;
import com.lorvatia.xmarketing.activity.CampaignActivity;
import com.lorvatia.xmarketing.activity.CardWalletActivity;
import com.lorvatia.xmarketing.activity.CouponDialogActivity;
import com.lorvatia.xmarketing.activity.GetDetailsActivity;
import com.lorvatia.xmarketing.activity.LuckyDrawActivity;
import com.lorvatia.xmarketing.activity.MembersPointsActivity;
import com.lorvatia.xmarketing.activity.ReceiveCouponActivity;
import com.lorvatia.xmarketing.activity.SelectCouponsActivity;
import com.lorvatia.xmarketing.bean.CouponDialogBean;
import com.lorvatia.xmarketing.bean.DirectReductionBean;
import com.lorvatia.xmarketing.bean.GoodsBean;
import com.lorvatia.xmarketing.bean.MemberCardInfoBean;
import com.lorvatia.xmarketing.bean.PubBean;
import com.lorvatia.xmarketing.bean.ReceiveCouponResultBean;
import com.lorvatia.xmarketing.bean.UseCouponsBean;
import com.lorvatia.xmarketing.bean.UsePointsBean;
import com.lorvatia.xmarketing.net.HttpManager;
import com.valdenix.hcesdk.util.ApiUrls;

import java.io.Serializable;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils;
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager;
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils;
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils;
import om.rrtx.mobile.rrtxcommon.utils.toast.ToastUtil;

/**
 * Every jump method reads mContext and the member fields, so init (or initCouponInfo for the
 * context) must run before any of them; until then those fields are still null.
 */
public class ShowMarketingManager {

    /**
     * The single instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static ShowMarketingManager mShowMarketingManager;
    /**
     * Used for preferences, HttpManager and startActivity; both init and initCouponInfo assign it,
     * so whichever runs last decides which context launches screens.
     */
    private Context mContext;
    /**
     * Set only through setmRequestUrl, which init calls with either the caller's URL or the
     * configured server URL.
     */
    private String mRequestUrl;
    /**
     * Set by initCouponInfo, which refuses a config without an implementation.
     */
    public CouponInfoImpl couponInfoImpl;
    /**
     * Holds one callback at a time: getCouponInfo, setCouponCallback and the points, campaign and
     * coupon-selection jumps all replace it, so the most recent caller's callback is the one
     * returned.
     */
    private CouponCallback couponCallback;
    /**
     * The user name is sent in plain text in each request body, while the mobile number and full
     * name below are RSA-encrypted per request with a freshly fetched key.
     */
    private String mMemberUserName;
    private String mMemberFullName;
    private String mMemberMobileNo;

    private ShowMarketingManager() {

    }

    /**
     * Double-checked creation: the outer check avoids taking the lock once the instance exists,
     * and the inner check stops two threads that both passed the outer check from each building an
     * instance.
     */
    public static ShowMarketingManager getInstance() {
        if (mShowMarketingManager == null) {
            synchronized (ShowMarketingManager.class) {
                if (mShowMarketingManager == null) {
                    mShowMarketingManager = new ShowMarketingManager();
                }
            }
        }
        return mShowMarketingManager;
    }

    /**
     * Calling init again overwrites every stored value, including the three preference entries, so
     * a later call switches the member, session token and currency for all following requests.
     */
    public void init(Context mContext, String isLanguage,String memberUserName,String memberFullName, String memberMobileNo,String url,String token,String currency) {
        this.mContext = mContext;
        mMemberUserName = memberUserName;
        mMemberFullName = memberFullName;
        mMemberMobileNo = memberMobileNo;
        // An empty or null url falls back to the marketing server setting.
        if (!TextUtils.isEmpty(url)){
            setmRequestUrl(url);
        }else {
            setmRequestUrl(ApiUrls.serverUrl);
        }
        // Screen adaptation and the locale are set up here, before any marketing screen can be
        // launched.
        AdaptScreenUtils.init(this.mContext);
        initLanguage(isLanguage);
        // These preference keys ("userName", "APPSESSION", "CURRENCY") are written with the raw
        // values passed in, including null or empty ones.
        SharedPreferencesUtils.setParam(this.mContext, "userName",memberUserName);
        SharedPreferencesUtils.setParam(this.mContext, "APPSESSION",token);
        SharedPreferencesUtils.setParam(this.mContext, "CURRENCY",currency);
    }

    /**
     * 设置语言
     *
     * @param isLanguage
     */
    private void initLanguage(String isLanguage) {
        // A null or empty language leaves the current locale untouched, while any other value sets
        // one.
        if (TextUtils.isEmpty(isLanguage)) {
            return;
        }
        // Only the exact value "zh" selects Chinese; "en" and any other non-empty value, for
        // example "fr", end up on "en".
        if (TextUtils.equals(isLanguage, "zh")) {
            LocaleManager.getInstance().setNewLocale(mContext, "zh");
        } else if (TextUtils.equals(isLanguage, "en")) {
            LocaleManager.getInstance().setNewLocale(mContext, "en");
        } else {
            LocaleManager.getInstance().setNewLocale(mContext, "en");
        }
    }

    /**
     * Despite its name, this makes no request; it only stores the callback, exactly like
     * setCouponCallback.
     */
    public void getCouponInfo(CouponCallback couponCallback) {
        this.couponCallback = couponCallback;
    }

    /**
     * Returns whichever callback was stored last, or null if none has been set.
     */
    public CouponCallback getCouponCallback() {
        return couponCallback;
    }

    /**
     * 领券--app列表
     */
    public void jumpReceiveCouponActivity(String appUserId, String couponGroupNo, String type,String couponReceiveChannel) {
        // The ids are written to preferences before any request, so they persist even when the
        // network chain later fails.
        SharedPreferencesUtils.setParam(mContext,"appUserId",appUserId);
        SharedPreferencesUtils.setParam(mContext,"couponReceiveChannel",couponReceiveChannel);
        HttpManager httpManager = new HttpManager(mContext);
        // The initial capacity of 2 is only a sizing hint; the same map goes out empty for the key
        // request and is then filled with five entries and reused as the body of the second
        // request.
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each sensitive value is encrypted with the key just fetched, and the keyId from
                // the same response travels alongside the ciphertexts in the body.
                String memberId = RSAUtils.specialEncrypt(appUserId, publicKey);
                String mobileNo = RSAUtils.specialEncrypt(mMemberMobileNo, publicKey);
                String fullName = RSAUtils.specialEncrypt(mMemberFullName, publicKey);
                hashMap.put("appUserId", memberId);
                hashMap.put("keyId", pubBean.getKeyId());
                hashMap.put("memberUserName", mMemberUserName);
                hashMap.put("memberFullName", fullName);
                hashMap.put("memberMobileNo", mobileNo);
                // The receive screen opens only after this call succeeds; on failure neither
                // callback shows anything and no screen opens.
                httpManager.post(hashMap, "member/platform/membership/open", new HttpManager.RequestCallback<ReceiveCouponResultBean>() {
                    @Override
                    public void onRequestSuccess(ReceiveCouponResultBean data) {
                        // couponGroupNo and type are passed to the screen exactly as the caller
                        // supplied them.
                        Intent intent = new Intent(mContext, ReceiveCouponActivity.class);
                        intent.putExtra("couponGroupNo", couponGroupNo);
                        intent.putExtra("type", type);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onRequestFail(String msg) {
                    }
                }, ReceiveCouponResultBean.class);
            }

            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);
    }

    /**
     * 优惠券--权益中心
     */
    public void jumpCouponDetailActivity(String appUserId, String couponGroupNo, String redemptionCode) {
        // Follows the same key-then-membership chain as jumpReceiveCouponActivity, differing only
        // in the screen launched and its extras.
        SharedPreferencesUtils.setParam(mContext,"appUserId",appUserId);
        HttpManager httpManager = new HttpManager(mContext);
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String memberId = RSAUtils.specialEncrypt(appUserId, publicKey);
                String mobileNo = RSAUtils.specialEncrypt(mMemberMobileNo, publicKey);
                String fullName = RSAUtils.specialEncrypt(mMemberFullName, publicKey);
                hashMap.put("appUserId", memberId);
                hashMap.put("keyId", pubBean.getKeyId());
                hashMap.put("memberUserName", mMemberUserName);
                hashMap.put("memberFullName", fullName);
                hashMap.put("memberMobileNo", mobileNo);
                httpManager.post(hashMap, "member/platform/membership/open", new HttpManager.RequestCallback<ReceiveCouponResultBean>() {
                    @Override
                    public void onRequestSuccess(ReceiveCouponResultBean data) {
                        Intent intent = new Intent(mContext, GetDetailsActivity.class);
                        intent.putExtra("couponGroupNo", couponGroupNo);
                        intent.putExtra("redemptionCode", redemptionCode);
                        // The type extra is always "6" here, whereas jumpReceiveCouponActivity
                        // takes it from the caller.
                        intent.putExtra("type", "6");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onRequestFail(String msg) {
                    }
                }, ReceiveCouponResultBean.class);
            }

            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);
    }

    /**
     * 开通会员后查询符合条件的优惠券并弹窗
     */
    public void jumpCouponDialogActivity(String appUserId) {
        // Starts no screen directly; a successful membership call leads to
        // requestCouponConditions, which may end in the coupon dialog.
        SharedPreferencesUtils.setParam(mContext,"appUserId",appUserId);
        HttpManager httpManager = new HttpManager(mContext);
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String memberId = RSAUtils.specialEncrypt(appUserId, publicKey);
                String mobileNo = RSAUtils.specialEncrypt(mMemberMobileNo, publicKey);
                String fullName = RSAUtils.specialEncrypt(mMemberFullName, publicKey);
                hashMap.put("appUserId", memberId);
                hashMap.put("keyId", pubBean.getKeyId());
                hashMap.put("memberUserName", mMemberUserName);
                hashMap.put("memberFullName", fullName);
                hashMap.put("memberMobileNo", mobileNo);
                httpManager.post(hashMap, "member/platform/membership/open", new HttpManager.RequestCallback<ReceiveCouponResultBean>() {
                    @Override
                    public void onRequestSuccess(ReceiveCouponResultBean data) {
                        // This begins a second, independent chain that fetches a new key and
                        // queries coupon conditions with the same appUserId.
                        requestCouponConditions(appUserId);
                    }

                    @Override
                    public void onRequestFail(String msg) {
                    }
                }, ReceiveCouponResultBean.class);
            }

            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);
    }

    /**
     * 抽奖
     */
    public void luckyDrawActivity(String appUserId, String memberFullName, String memberUserName, String memberMobileNo) {
        // The four parameters go only to preferences; the encrypted request body below still uses
        // the full name, user name and mobile number given to init.
        SharedPreferencesUtils.setParam(mContext,"appUserId",appUserId);
        SharedPreferencesUtils.setParam(mContext,"fullName",memberFullName);
        SharedPreferencesUtils.setParam(mContext,"nickName",memberUserName);
        SharedPreferencesUtils.setParam(mContext,"mobileNo",memberMobileNo);
        HttpManager httpManager = new HttpManager(mContext);
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String memberId = RSAUtils.specialEncrypt(appUserId, publicKey);
                String mobileNo = RSAUtils.specialEncrypt(mMemberMobileNo, publicKey);
                String fullName = RSAUtils.specialEncrypt(mMemberFullName, publicKey);
                hashMap.put("appUserId", memberId);
                hashMap.put("keyId", pubBean.getKeyId());
                hashMap.put("memberUserName", mMemberUserName);
                hashMap.put("memberFullName", fullName);
                hashMap.put("memberMobileNo", mobileNo);
                httpManager.post(hashMap, "member/platform/membership/open", new HttpManager.RequestCallback<ReceiveCouponResultBean>() {
                    @Override
                    public void onRequestSuccess(ReceiveCouponResultBean data) {
                        Intent intent = new Intent(mContext, LuckyDrawActivity.class);
                        // The screen receives appUserId unencrypted as an extra.
                        intent.putExtra("appUserId", appUserId);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onRequestFail(String msg) {
                    }
                }, ReceiveCouponResultBean.class);
            }

            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);

    }

    /**
     * 会员添加卡页面
     */
    public void jumpAddMemberCardActivity(String cstId, String cstType, String appUserId, String fullName, String nickName, String mobileNo) {

        // Besides the member fields, cstId and cstType are saved to preferences for later use by
        // this flow.
        SharedPreferencesUtils.setParam(mContext,"appUserId",appUserId);
        SharedPreferencesUtils.setParam(mContext,"fullName",fullName);
        SharedPreferencesUtils.setParam(mContext,"nickName",nickName);
        SharedPreferencesUtils.setParam(mContext,"mobileNo",mobileNo);
        SharedPreferencesUtils.setParam(mContext,"cstId",cstId);
        SharedPreferencesUtils.setParam(mContext,"cstType",cstType);
        HttpManager httpManager = new HttpManager(mContext);
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String memberId = RSAUtils.specialEncrypt(appUserId, publicKey);
                String mobileNo = RSAUtils.specialEncrypt(mMemberMobileNo, publicKey);
                String fullName = RSAUtils.specialEncrypt(mMemberFullName, publicKey);
                hashMap.put("appUserId", memberId);
                hashMap.put("keyId", pubBean.getKeyId());
                hashMap.put("memberUserName", mMemberUserName);
                hashMap.put("memberFullName", fullName);
                hashMap.put("memberMobileNo", mobileNo);
                // cstId and cstType are encrypted with the same key, so this body carries seven
                // entries instead of five.
                String cstIds = RSAUtils.specialEncrypt(cstId, publicKey);
                String cstTypes = RSAUtils.specialEncrypt(cstType, publicKey);
                hashMap.put("cstId", cstIds);
                hashMap.put("cstType", cstTypes);
                // Unlike the other jumps, this posts to "member/qrcode/check/memberInfos" instead
                // of the membership-open endpoint, and its response supplies the data for the
                // screen.
                httpManager.post(hashMap, "member/qrcode/check/memberInfos", new HttpManager.RequestCallback<MemberCardInfoBean>() {
                    @Override
                    public void onRequestSuccess(MemberCardInfoBean data) {
                        Intent intent = new Intent(mContext, AddMemberCardActivity.class);
                        // The card list and card status from the response are forwarded as extras.
                        intent.putExtra("bean", data.getCardInfos());
                        intent.putExtra("cardStatus", data.getCardStatus());
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // This is the one second-step failure that is shown to the user, as a
                        // centred toast with the server message.
                        ToastUtil.showCenter(mContext, msg);
                    }
                }, MemberCardInfoBean.class);
            }

            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);
    }

    /**
     * 会员点数
     */
    public void jumpMembersPointsActivity(String appUserId, String merchantNo, String amount, List<DirectReductionBean> useCampaignsList, List<UseCouponsBean> useCouponsList, List<GoodsBean> goodsList, CouponCallback couponCallback) {
        // Replaces any earlier callback, so the points flow reports through the one passed here.
        SharedPreferencesUtils.setParam(mContext,"appUserId",appUserId);
        this.couponCallback = couponCallback;

        HttpManager httpManager = new HttpManager(mContext);
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The user id is read back from the "appUserId" preference written at the top of
                // the method, with "" used if the entry is missing, instead of the parameter.
                String memberId = RSAUtils.specialEncrypt((String) SharedPreferencesUtils.getParam(mContext, "appUserId", ""), publicKey);
                String mobileNo = RSAUtils.specialEncrypt(mMemberMobileNo, publicKey);
                String fullName = RSAUtils.specialEncrypt(mMemberFullName, publicKey);
                hashMap.put("appUserId", memberId);
                hashMap.put("keyId", pubBean.getKeyId());
                hashMap.put("memberUserName", mMemberUserName);
                hashMap.put("memberFullName", fullName);
                hashMap.put("memberMobileNo", mobileNo);
                httpManager.post(hashMap, "member/platform/membership/open", new HttpManager.RequestCallback<ReceiveCouponResultBean>() {
                    @Override
                    public void onRequestSuccess(ReceiveCouponResultBean data) {
                        Intent intent = new Intent(mContext, MembersPointsActivity.class);
                        intent.putExtra("merchantNo", merchantNo);
                        intent.putExtra("amount", amount);
                        // Each List is cast to Serializable for putExtra, so callers must pass
                        // list types that implement Serializable, such as ArrayList; others fail
                        // the cast here.
                        intent.putExtra("goodsList", (Serializable) goodsList);
                        intent.putExtra("useCouponsList", (Serializable) useCouponsList);
                        intent.putExtra("useCampaignsList", (Serializable) useCampaignsList);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onRequestFail(String failMsg) {
                    }
                }, ReceiveCouponResultBean.class);
            }

            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);

    }

    /**
     * 活动优惠券列表
     */
    public void jumpCampaignActivity(String appUserId, String merchantNo, String amount, List<DirectReductionBean> useCampaignsList, List<UseCouponsBean> useCouponsList, List<UsePointsBean> usePointsList, List<GoodsBean> goodsList, CouponCallback couponCallback) {
        // Same chain as jumpMembersPointsActivity, but the user id is encrypted straight from the
        // parameter and the screen also receives usePointsList.
        SharedPreferencesUtils.setParam(mContext,"appUserId",appUserId);
        this.couponCallback = couponCallback;

        HttpManager httpManager = new HttpManager(mContext);
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String memberId = RSAUtils.specialEncrypt(appUserId, publicKey);
                String mobileNo = RSAUtils.specialEncrypt(mMemberMobileNo, publicKey);
                String fullName = RSAUtils.specialEncrypt(mMemberFullName, publicKey);
                hashMap.put("appUserId", memberId);
                hashMap.put("keyId", pubBean.getKeyId());
                hashMap.put("memberUserName", mMemberUserName);
                hashMap.put("memberFullName", fullName);
                hashMap.put("memberMobileNo", mobileNo);
                httpManager.post(hashMap, "member/platform/membership/open", new HttpManager.RequestCallback<ReceiveCouponResultBean>() {
                    @Override
                    public void onRequestSuccess(ReceiveCouponResultBean data) {
                        Intent intent = new Intent(mContext, CampaignActivity.class);
                        intent.putExtra("merchantNo", merchantNo);
                        intent.putExtra("amount", amount);
                        intent.putExtra("goodsList", (Serializable) goodsList);
                        intent.putExtra("useCampaignsList", (Serializable) useCampaignsList);
                        intent.putExtra("useCouponsList", (Serializable) useCouponsList);
                        // usePointsList is forwarded here, while jumpMembersPointsActivity does
                        // not take or forward it.
                        intent.putExtra("usePointsList", (Serializable) usePointsList);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onRequestFail(String failMsg) {
                    }
                }, ReceiveCouponResultBean.class);
            }

            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);

    }

    /**
     * 用券--优惠券列表
     */
    public void jumpSelectCouponsActivity(String appUserId, String merchantNo, String amount, List<DirectReductionBean> useCampaignsList, List<UseCouponsBean> useCouponsList, List<UsePointsBean> usePointsList, List<GoodsBean> goodsList, CouponCallback couponCallback) {
        // Stores the callback and appUserId the same way as the points and campaign jumps before
        // starting the key request.
        SharedPreferencesUtils.setParam(mContext,"appUserId",appUserId);
        this.couponCallback = couponCallback;

        HttpManager httpManager = new HttpManager(mContext);
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in jumpMembersPointsActivity, the encrypted id comes from the "appUserId"
                // preference just written instead of the parameter.
                String memberId = RSAUtils.specialEncrypt((String) SharedPreferencesUtils.getParam(mContext, "appUserId", ""), publicKey);
                String mobileNo = RSAUtils.specialEncrypt(mMemberMobileNo, publicKey);
                String fullName = RSAUtils.specialEncrypt(mMemberFullName, publicKey);
                hashMap.put("appUserId", memberId);
                hashMap.put("keyId", pubBean.getKeyId());
                hashMap.put("memberUserName", mMemberUserName);
                hashMap.put("memberFullName", fullName);
                hashMap.put("memberMobileNo", mobileNo);
                httpManager.post(hashMap, "member/platform/membership/open", new HttpManager.RequestCallback<ReceiveCouponResultBean>() {
                    @Override
                    public void onRequestSuccess(ReceiveCouponResultBean data) {
                        // The selection screen gets the order context (merchant, amount, goods)
                        // and all three lists of applied discounts.
                        Intent intent = new Intent(mContext, SelectCouponsActivity.class);
                        intent.putExtra("merchantNo", merchantNo);
                        intent.putExtra("amount", amount);
                        intent.putExtra("useCouponsList", (Serializable) useCouponsList);
                        intent.putExtra("useCampaignsList", (Serializable) useCampaignsList);
                        intent.putExtra("goodsList", (Serializable) goodsList);
                        intent.putExtra("usePointsList", (Serializable) usePointsList);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onRequestFail(String msg) {
                    }
                }, ReceiveCouponResultBean.class);
            }

            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);
    }

    /**
     * Returns the URL chosen by init, or null if init has not run.
     */
    public String getmRequestUrl() {
        return mRequestUrl;
    }

    public void setmRequestUrl(String mRequestUrl) {
        this.mRequestUrl = mRequestUrl;
    }

    public CouponInfoImpl getCouponInfoImpl() {
        return couponInfoImpl;
    }

    /**
     * Sets the context as well as the implementation, so calling it after init replaces the
     * context init stored.
     */
    public void initCouponInfo(CouponInfoConfig couponInfoConfig) {
        mContext = couponInfoConfig.getmContext();
        couponInfoImpl = couponInfoConfig.getCouponInfo();
        // A config without a CouponInfoImpl throws immediately, so a missing implementation
        // surfaces at setup rather than later.
        if (couponInfoImpl == null) {
            throw new RuntimeException("请先实现CouponInfoImpl接口");
        }
    }

    /**
     * Same effect as getCouponInfo: stores the callback without making a request.
     */
    public void setCouponCallback(CouponCallback couponCallback) {
        this.couponCallback = couponCallback;
    }

    /**
     * The fullName, nickName and mobileNo parameters only go to preferences; the request body uses
     * the values stored by init.
     */
    public void jumpCardWalletActivity( String appUserId, String fullName, String nickName, String mobileNo) {
        SharedPreferencesUtils.setParam(mContext,"appUserId",appUserId);
        SharedPreferencesUtils.setParam(mContext,"fullName",fullName);
        SharedPreferencesUtils.setParam(mContext,"nickName",nickName);
        SharedPreferencesUtils.setParam(mContext,"mobileNo",mobileNo);
        HttpManager httpManager = new HttpManager(mContext);
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String memberId = RSAUtils.specialEncrypt(appUserId, publicKey);
                String mobileNo = RSAUtils.specialEncrypt(mMemberMobileNo, publicKey);
                String fullName = RSAUtils.specialEncrypt(mMemberFullName, publicKey);
                hashMap.put("appUserId", memberId);
                hashMap.put("keyId", pubBean.getKeyId());
                hashMap.put("memberUserName", mMemberUserName);
                hashMap.put("memberFullName", fullName);
                hashMap.put("memberMobileNo", mobileNo);
                httpManager.post(hashMap, "member/platform/membership/open", new HttpManager.RequestCallback<ReceiveCouponResultBean>() {
                    @Override
                    public void onRequestSuccess(ReceiveCouponResultBean data) {
                        Intent intent = new Intent(mContext, CardWalletActivity.class);
                        // showDialog is always true when the wallet is opened through this method.
                        intent.putExtra("showDialog",true);
                        intent.putExtra("appUserId",appUserId);
                        mContext.startActivity(intent);
                    }
                    @Override
                    public void onRequestFail(String failMsg) {
                    }
                }, ReceiveCouponResultBean.class);
            }
            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);
    }

    /**
     * 显示符合条件的优惠券
     *
     * @param conditionBean 优惠券条件
     */
    public void jumpShowCouponDialogActivity(Context context, CouponDialogBean conditionBean) {
        // Returns without launching when the bean is null, its condition list is null, or the list
        // is empty; for example, a response with zero conditions opens nothing.
        if (conditionBean == null || conditionBean.getConditionsVo() == null || conditionBean.getConditionsVo().size() <= 0)
            return;
        Intent intent = new Intent(context, CouponDialogActivity.class);
        // The whole bean travels as one Gson JSON string under "couponInfo" instead of as a
        // Serializable extra.
        intent.putExtra("couponInfo", new Gson().toJson(conditionBean));
        // The context here may not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs only after a successful membership call in jumpCouponDialogActivity, and fetches a
     * fresh key rather than reusing the earlier one.
     */
    private void requestCouponConditions(String memberId){
        HttpManager httpManager = new HttpManager(mContext);
        Map<String, Object> hashMap = new HashMap<>(2);
        httpManager.post(hashMap, "key/encrypt/pub", new HttpManager.RequestCallback<PubBean>() {
            @Override
            public void onRequestSuccess(PubBean pubBean) {
                PublicKey publicKey = null;
                try {
                    publicKey = RSAUtils.getPublicKey(pubBean.getPubKeyBase64());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String memberIds = RSAUtils.specialEncrypt(memberId, publicKey);
                // Only the encrypted member id and keyId go in this body; no name or mobile number
                // is sent.
                hashMap.put("appUserId", memberIds);
                hashMap.put("keyId", pubBean.getKeyId());
                httpManager.post(hashMap, "campaign/couponConditions", new HttpManager.RequestCallback<CouponDialogBean>() {
                    @Override
                    public void onRequestSuccess(CouponDialogBean data) {
                        // Repeats the emptiness check in jumpShowCouponDialogActivity, so an empty
                        // response returns here before any intent is built.
                        if (data == null || data.getConditionsVo() == null || data.getConditionsVo().size() <= 0)
                            return;
                        // The stored mContext is passed as the launch context, and the NEW_TASK
                        // flag set in jumpShowCouponDialogActivity lets a non-Activity context
                        // start the dialog.
                        jumpShowCouponDialogActivity(mContext,data);
                    }

                    @Override
                    public void onRequestFail(String msg) {
                    }
                }, CouponDialogBean.class);
            }

            @Override
            public void onRequestFail(String failMsg) {
            }
        }, PubBean.class);
    }

}
