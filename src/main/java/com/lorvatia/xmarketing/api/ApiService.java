/*
 * Declares the backend calls for Retrofit. All but one post form-encoded fields from a map built
 * by the caller; uploadUserAvatar posts a single multipart file part. Each method only builds a
 * cold Observable, so no request is sent until something subscribes. A non-2xx HTTP status arrives
 * as a Response rather than as a stream error, so callers must check it themselves.
 */
package com.lorvatia.xmarketing.api;

import com.lorvatia.xmarketing.bean.BaseBean;
import com.lorvatia.xmarketing.bean.CardWalletBean;
import com.lorvatia.xmarketing.bean.CategoryAndNearbyBean;
import com.lorvatia.xmarketing.bean.GetDetailsBean;
import com.lorvatia.xmarketing.bean.PubBean;
import com.lorvatia.xmarketing.bean.ReceiveCouponBean;
import com.lorvatia.xmarketing.bean.ReceiveCouponResultBean;
import com.lorvatia.xmarketing.bean.UploadImageBean;
import retrofit2.Response;
import okhttp3.MultipartBody;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit endpoints; every call answers with an Observable of Response wrapping a BaseBean
 * of the typed payload.
 */
public interface ApiService {

    /**
     * Each map entry becomes one form field whose value is sent through toString. Retrofit rejects
     * a null key or value in the map with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("key/encrypt/pub")
    Observable<Response<BaseBean<PubBean>>> requestPub(@FieldMap Map<String, Object> paramsList);

    @Multipart
    @POST("imgController/uploadImage")
    Observable<Response<BaseBean<UploadImageBean>>> uploadUserAvatar(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("cardWallet/findCouponByDetailStatus")
    Observable<Response<BaseBean<CardWalletBean>>> getCardWalletData(@FieldMap Map<String, Object> paramsList);

    @FormUrlEncoded
    @POST("couponCenter/findCouponByCondition")
    Observable<Response<BaseBean<CardWalletBean>>> getCouponCenterData(@FieldMap Map<String, Object> paramsList);

    @FormUrlEncoded
    @POST("promotion/advertisingPromotion/rotatePicture")
    Observable<Response<BaseBean<CardWalletBean>>> getCouponCenterBannerData(@FieldMap Map<String, Object> paramsList);

    @FormUrlEncoded
    @POST("couponCenter/getCategoryAndNearby")
    Observable<Response<BaseBean<CategoryAndNearbyBean>>> getCategoryAndNearbyData(@FieldMap Map<String, Object> paramsList);

    /**
     * Posts to the same path as getCardWalletData but decodes the body as GetDetailsBean. The same
     * request therefore yields a different typed payload depending on which method is called.
     */
    @FormUrlEncoded
    @POST("cardWallet/findCouponByDetailStatus")
    Observable<Response<BaseBean<GetDetailsBean>>> getCouponDetailsData(@FieldMap Map<String, Object> paramsList);

    @FormUrlEncoded
    @POST("member/platform/membership/open")
    Observable<Response<BaseBean<ReceiveCouponResultBean>>> getOpenMemberData(@FieldMap Map<String, Object> paramsList);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL, unlike the relative paths used elsewhere here.
     */
    @FormUrlEncoded
    @POST("/cardWallet/selectCouponDetail")
    Observable<Response<BaseBean<ReceiveCouponBean>>> getReceiveCouponInfoData(@FieldMap Map<String, Object> paramsList);

    @FormUrlEncoded
    @POST("coupon/receive")
    Observable<Response<BaseBean<ReceiveCouponResultBean>>> getReceiveCouponResultData(@FieldMap Map<String, Object> paramsList);

    @FormUrlEncoded
    @POST("cardWallet/deleteCouponByCouponDetailNo")
    Observable<Response<BaseBean<ReceiveCouponResultBean>>> getDeleteCouponData(@FieldMap Map<String, Object> paramsList);

}
