/*
 * Loads images into ImageViews with Glide, choosing between a direct URL and a path on the
 * marketing backend. All three loaders apply the same rule: an empty value returns at once, a
 * value whose first four characters are not "http" is fetched from the backend with an APP-SESSION
 * header, and anything else is loaded as given. They differ only in request options: the first
 * uses none, the second skips the memory cache, and the third shows a placeholder. One shared
 * instance, created lazily, serves all callers.
 */
package com.lorvatia.xmarketing.utils

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.lorvatia.xmarketing.ShowMarketingManager
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class GlideUtil {

    companion object {

        /**
         * by lazy builds the instance on first access; Kotlin's default lazy mode is synchronized,
         * so concurrent first calls still get one object.
         */
        val instance by lazy { GlideUtil() }

        // Kotlin callers that use the Java-style accessor
        @JvmName("instanceOf")
        fun getInstance() = instance

    }

    // Relative image paths are served by the marketing backend and need the session header
    fun getImg(context: Context, imgUrl: String, img: ImageView) {

        // Returning before any Glide call leaves the ImageView showing whatever it already had.
        if (TextUtils.isEmpty(imgUrl)) {
            return
        }
        // take(4) returns the whole string when it is shorter than four characters, so "a.png"
        // gives "a.pn" and is treated as a backend path. Only these four characters are compared,
        // so an "https" address also counts as direct.
        val imgPattern = imgUrl.take(4)
        if (imgPattern!="http") {
            // Example: "abc.png" becomes the manager's request URL followed by
            // "imgController/show/abc.png". The base URL is read on each call.
            val mUrl = "${ShowMarketingManager.getInstance().getmRequestUrl()}imgController/show/$imgUrl"

            // The session is read from preferences on every load, so a new session applies to the
            // next image without rebuilding anything.
            val session = SharedPreferencesUtils.getParam(context, "APPSESSION", "") as String

            val build: Headers = LazyHeaders.Builder()
                    .addHeader("APP-SESSION", session)
                    .build()

            val glideUrl = GlideUrl(mUrl, build)

            // Glide picks the decoder from the response, so animated and plain images both
            // load here.
            Glide.with(context).load(glideUrl).into(img)
        } else {

            Glide.with(context).load(imgUrl).into(img)
        }

    }

    fun getImgUrl(context: Context, imgUrl: String, img: ImageView) {
        if (TextUtils.isEmpty(imgUrl)) {
            return
        }

        val imgPattern = imgUrl.take(4)
        if (imgPattern!="http") {
            val mUrl = "${ShowMarketingManager.getInstance().getmRequestUrl()}imgController/show/$imgUrl"
            val session = SharedPreferencesUtils.getParam(context, "APPSESSION", "") as String

            val build: Headers = LazyHeaders.Builder()
                    .addHeader("APP-SESSION", session)
                    .build()

            val glideUrl = GlideUrl(mUrl, build)
            // Skipping the memory cache makes a repeat load of the same path go past the in-memory
            // copy, which helps when the image behind a path changes.
            Glide.with(context).load(glideUrl).apply(RequestOptions().skipMemoryCache(true)).into(img)
        } else {
            Glide.with(context).load(imgUrl).apply(RequestOptions().skipMemoryCache(true)).into(img)
        }

    }

    fun getImgWithPlaceholder(context: Context, imgUrl: String, placeholderId: Int, img: ImageView) {
        if (TextUtils.isEmpty(imgUrl)) {
            return
        }
        // The options are built once before the branch, so backend and direct loads show the same
        // placeholder while the request runs.
        val options = RequestOptions()
        options.placeholder(placeholderId)
        val imgPattern = imgUrl.take(4)
        if (imgPattern!="http") {
            val mUrl = "${ShowMarketingManager.getInstance().getmRequestUrl()}imgController/show/$imgUrl"

            val session = SharedPreferencesUtils.getParam(context, "APPSESSION", "") as String

            val build: Headers = LazyHeaders.Builder()
                    .addHeader("APP-SESSION", session)
                    .build()

            val glideUrl = GlideUrl(mUrl, build)
            Glide.with(context).load(glideUrl).apply(options).into(img)
        } else {
            Glide.with(context).load(imgUrl).apply(options).into(img)
        }

    }
}
