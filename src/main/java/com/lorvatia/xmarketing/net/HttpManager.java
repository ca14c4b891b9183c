/*
 * Sends POST requests through OkHttp to paths appended to the base URL held by
 * ShowMarketingManager, and turns each JSON reply into a Gson-parsed object passed to a
 * RequestCallback. The map methods first add device, version, language and time fields to the
 * caller's map. Map and bean bodies both pass through DateEncryption.encode before sending, while
 * post_file sends a raw multipart file. Every request carries the APP-SESSION value read once in
 * the constructor. Replies arrive on an OkHttp worker thread, and every callback, toast and dialog
 * change is posted to the UI thread of mContext, which must therefore be an Activity.
 */
package com.lorvatia.xmarketing.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.ShowMarketingManager;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import om.rrtx.mobile.rrtxcommon.utils.ActivityController;
import om.rrtx.mobile.rrtxcommon.utils.AppInfoUtils;
import om.rrtx.mobile.rrtxcommon.utils.DeviceUtils;
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager;
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils;
import om.rrtx.mobile.rrtxcommon.utils.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one Activity. The client, the loading dialog and the session header
 * value are all fixed at construction, so a session later changed in preferences is not sent until
 * a new HttpManager is built.
 */
public class HttpManager {

    /**
     * Built once per instance with the timeouts below; every request method enqueues its calls on
     * this client, so all of them share its connection pool and dispatcher.
     */
    private final OkHttpClient mOkHttpClient;
    private Context mContext;

    /**
     * Values in seconds: up to 10 to connect, 100 between reads and 60 between writes. An expiry
     * reaches onFailure as SocketTimeoutException, which adds the network-error toast before the
     * failure callback.
     */
    private static final long CONNECT_TIMEOUT = 10;
    private static final long READ_TIMEOUT = 100;
    private static final long WRITE_TIMEOUT = 60;



    /**
     * The reply's status field must equal this for onRequestSuccess. Any other status, including a
     * missing one (optString reads it as an empty string), goes to onRequestFail with the reply's
     * message.
     */
    private static final String SUCCESS = "0";
    /**
     * Removed from the raw body wherever it occurs before parsing, so a body such as
     * while(1);{"success":true} becomes plain JSON.
     */
    private static final String TAGFLAG = "while(1);";
    /**
     * Both methods are invoked on the UI thread, and each reply path calls at most one of them.
     * Neither is called when the callback passed in is null.
     */
    public interface RequestCallback<T> {
        void onRequestSuccess(T t);

        /**
         * info is whatever text that path has: an exception's toString, the HTTP reason phrase, or
         * the reply's message field.
         */
        void onRequestFail(String info);
    }
    /**
     * Shared by every request of this instance: post shows it and loadingDismiss hides it. If two
     * post calls overlap, the first reply to arrive hides the dialog for both.
     */
    private Dialog loadingDialog;

    /**
     * 初始化okHttpClient
     */
    public HttpManager(Context context) {
        // Stored as a Context but cast to Activity in loadingDismiss and in every reply path. A
        // non-Activity context therefore fails with ClassCastException at the first such cast.
        mContext = context;
        //设置超时时间
        mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        //创建loading Dialog
        if (loadingDialog == null) {
            // Created eagerly here so that both post methods can call show on it directly.
            loadingDialog = LoadingDialogUtils.getLoadingDialogInstance().showLoadingDialog(mContext);
            // With both cancel routes turned off, neither the back key nor a touch outside closes
            // the dialog; only loadingDismiss does.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Field initializers run before the constructor body wherever they appear in the class, so
        // this value replaces the empty default declared below. An unset preference yields an
        // empty string, which is still added as the header value.
        appSession = (String) SharedPreferencesUtils.getParam(mContext, "APPSESSION", "");
    }
    /**
     * appSession
     */
    private String appSession = "";

    /**
     * 报错提示信息
     */
    private void errInfo(JSONObject response) {
        String message = response.optString("message");
        String status = response.optString("status");
        // For this one status the toast is followed by finishing every activity that
        // ActivityController tracks; any other status only shows the message as a toast.
        if (status.equals("RRB-01001009")) {
            Toast.makeText(mContext, response.optString("message"), Toast.LENGTH_SHORT).show();
            ActivityController.getInstance().finishAllActivity();
        } else {
            Toast.makeText(mContext, response.optString("message"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 关闭loading
     */
    public void loadingDismiss() {
        // Skipped while the activity is finishing, so a late reply does not touch a window that is
        // being torn down. A null dialog is also tolerated.
        if (!((Activity) mContext).isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 拼接Map
     */
    public <T> void post(Map<String, Object> params, String url, final RequestCallback<T> callback, final Class<? extends T> clazz) {
        // The common fields are written into the caller's map in place and replace any entries
        // with the same keys. An unmodifiable map makes put throw before any request is built.
        params.put("timeStamp",String.valueOf(System.currentTimeMillis()));
        // This is the device id with the current milliseconds appended as text. For example, id
        // abc at 1234 ms gives abc1234.
        params.put("random",DeviceUtils.getUniqueId(mContext)+System.currentTimeMillis());
        DeviceUtils.getUniqueId(mContext);
        params.put("deviceOS","1");
        params.put("platform","1");
        // The version code from AppInfoUtils is sent as its decimal string.
        params.put("appVersion", String.valueOf(AppInfoUtils.getVersionCode(mContext)));
        params.put("brand", AppInfoUtils.getDeviceBrand());
        params.put("series", AppInfoUtils.getSystemModel());
        params.put("systemVersion", AppInfoUtils.getSystemVersion());
        params.put("appName", "0");

        // Only zh, en and ru pass through unchanged. Any other value, including null, is sent as
        // en; for example, fr sends en.
        String lang = LocaleManager.getInstance().getLanguage(mContext);
        if (TextUtils.equals(lang, "zh")) {
            params.put("language", "zh");
        } else if (TextUtils.equals(lang, "en")) {
            params.put("language", "en");
        }else if (TextUtils.equals(lang, "ru")) {
            params.put("language", "ru");
        }else{
            params.put("language", "en");
        }
        params.put("singleCode", DeviceUtils.getUniqueId(mContext));

        // The whole map, added fields included, is passed to DateEncryption.encode, and the
        // resulting string becomes the body, labelled as JSON in UTF-8.
        String requestParams = om.rrtx.mobile.rrtxcommon.utils.safety.DateEncryption.encode(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams);
        // The path is joined to the base URL by plain concatenation with no separator added, so
        // the base must end where the path begins. For example, a base ending in a slash plus v1/x
        // gives base/v1/x.
        Request.Builder requestBuilder = new Request.Builder()
                .url(ShowMarketingManager.getInstance().getmRequestUrl().concat(url))

                .method("POST", body);
        requestBuilder.addHeader("APP-SESSION",appSession);
        Request request = requestBuilder.build();


        // The dialog is shown before enqueueing so that it covers the whole round trip. A
        // finishing activity gets no dialog, and loadingDismiss skips it too.
        if (!((Activity) mContext).isFinishing()) {
            loadingDialog.show();
        }
        // enqueue returns at once; both callbacks below run later on an OkHttp dispatcher thread,
        // which is why each UI action is wrapped in runOnUiThread.
        Call call = mOkHttpClient.newCall(request);
        final String requestUrl = request.url().toString();
        final String jsonParams = params.toString();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call httpCall, final IOException e) {
                // A timeout posts the network-error toast first and then falls through to the
                // general failure runnable, so the user sees the toast and the caller still
                // receives the exception text.
                if(e instanceof SocketTimeoutException){
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(mContext,mContext.getString(R.string.common_tip_network_error));
                        }
                    });

                }

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed inside this null check, before the callback
                        // runs, so the callback already sees it closed.
                        if (callback != null) {
                            loadingDismiss();
                            callback.onRequestFail(e.toString());
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call httpCall, final Response response) throws IOException {

                // Any code other than 200, including other 2xx codes such as 201, is treated as a
                // failure and reported with the HTTP reason phrase.
                if (response.code() != 200) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                loadingDismiss();
                                callback.onRequestFail(response.message());
                            }
                        }
                    });
                } else {
                    // string() reads the whole body into memory and closes it, so the body is read
                    // once here and not touched again.
                    final String data = response.body().string();
                    String resultData = data.contains(TAGFLAG) ? data.replace(TAGFLAG, "") : data;

                    try {
                        // A body that is not a JSON object throws JSONException and lands in the
                        // catch below.
                        final JSONObject dataJson = new JSONObject(resultData);
                        // optBoolean returns false when success is missing or is not true (the
                        // string "true" also counts as true), so such replies take this path. The
                        // callback gets the HTTP reason phrase, while errInfo shows the reply's
                        // own message.
                        if (!dataJson.optBoolean("success")) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        loadingDismiss();
                                        callback.onRequestFail(response.message());
                                    }
                                    // errInfo runs outside the null check, so the toast and the
                                    // possible activity shutdown happen even when no callback is
                                    // listening.
                                    errInfo(dataJson);
                                }
                            });
                            // Returning here skips data parsing; the runnable already posted still
                            // runs later on the UI thread.
                            return;
                        }
                        // A missing or non-object data field becomes an empty object, so Gson
                        // still builds an instance of clazz with default field values.
                        JSONObject jsonObject = dataJson.optJSONObject("data");
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }

                        // For example, {"success":true,"status":"0","data":{"id":5}} yields a
                        // clazz instance with id 5, which the branch below passes to
                        // onRequestSuccess.
                        final T result = new Gson().fromJson(jsonObject.toString(), clazz);
                        // success true alone is not enough; status must also equal SUCCESS. For
                        // example, success true with status 7 reports the reply's message as a
                        // failure, and the parsed result is dropped.
                        if (TextUtils.equals(dataJson.optString("status"), SUCCESS)) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        loadingDismiss();
                                        callback.onRequestSuccess(result);
                                    }
                                }
                            });
                        } else {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        loadingDismiss();

                                        callback.onRequestFail(dataJson.optString("message"));
                                    }
                                }
                            });
                        }
                    } catch (final JSONException e) {
                        // The stack trace is printed on the worker thread; the caller receives
                        // only e.toString().
                        e.printStackTrace();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    loadingDismiss();
                                    callback.onRequestFail(e.toString());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 拼接Map无loading dialog
     */
    public <T> void postNoDialog(Map<String, Object> params, String url, final RequestCallback<T> callback, final Class<? extends T> clazz) {
        // This builds the same body with the same common fields as the map-based post. It never
        // shows or dismisses the loading dialog, so a dialog opened by a concurrent post is left
        // as it is.
        params.put("timeStamp",String.valueOf(System.currentTimeMillis()));
        // The same id-plus-milliseconds value as in post; it is read again here, so it differs
        // between calls made in different milliseconds.
        params.put("random",DeviceUtils.getUniqueId(mContext)+System.currentTimeMillis());
        DeviceUtils.getUniqueId(mContext);
        params.put("deviceOS","1");
        params.put("platform","1");
        params.put("appVersion", String.valueOf(AppInfoUtils.getVersionCode(mContext)));
        params.put("brand", AppInfoUtils.getDeviceBrand());
        params.put("series", AppInfoUtils.getSystemModel());
        params.put("systemVersion", AppInfoUtils.getSystemVersion());
        params.put("appName", "0");

        // The same language mapping as post: zh, en and ru pass through, and everything else
        // becomes en.
        String lang = LocaleManager.getInstance().getLanguage(mContext);
        if (TextUtils.equals(lang, "zh")) {
            params.put("language", "zh");
        } else if (TextUtils.equals(lang, "en")) {
            params.put("language", "en");
        }else if (TextUtils.equals(lang, "ru")) {
            params.put("language", "ru");
        }else{
            params.put("language", "en");
        }
        params.put("singleCode", DeviceUtils.getUniqueId(mContext));
        // The body is encoded exactly as in post, so the server sees no difference between the two
        // map methods apart from timing.
        String requestParams = om.rrtx.mobile.rrtxcommon.utils.safety.DateEncryption.encode(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams);
        Request.Builder requestBuilder = new Request.Builder()
                .url(ShowMarketingManager.getInstance().getmRequestUrl().concat(url))
                .method("POST", body);
        requestBuilder.addHeader("APP-SESSION",appSession);
        Request request = requestBuilder.build();
        // From here on, the reply handling matches post except that no branch calls
        // loadingDismiss.
        Call call = mOkHttpClient.newCall(request);
        final String requestUrl = request.url().toString();
        final String jsonParams = params.toString();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call httpCall, final IOException e) {
                // The timeout toast is still shown even though this variant has no dialog.
                if(e instanceof SocketTimeoutException){
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(mContext,mContext.getString(R.string.common_tip_network_error));
                        }
                    });

                }

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onRequestFail(e.toString());
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call httpCall, final Response response) throws IOException {

                // Non-200 codes report the reason phrase here as well.
                if (response.code() != 200) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onRequestFail(response.message());
                            }
                        }
                    });
                } else {
                    // The body is read once and closed, as in post.
                    final String data = response.body().string();
                    String resultData = data.contains(TAGFLAG) ? data.replace(TAGFLAG, "") : data;

                    try {
                        final JSONObject dataJson = new JSONObject(resultData);
                        // A false or missing success gives the reason phrase to the callback and
                        // the reply's message to errInfo, exactly as in post.
                        if (!dataJson.optBoolean("success")) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onRequestFail(response.message());
                                    }
                                    errInfo(dataJson);
                                }
                            });
                            return;
                        }
                        // An absent data field still produces a default instance of clazz.
                        JSONObject jsonObject = dataJson.optJSONObject("data");
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }

                        final T result = new Gson().fromJson(jsonObject.toString(), clazz);
                        // A status other than SUCCESS sends the reply's message to onRequestFail.
                        if (TextUtils.equals(dataJson.optString("status"), SUCCESS)) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onRequestSuccess(result);
                                    }
                                }
                            });
                        } else {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onRequestFail(dataJson.optString("message"));
                                    }
                                }
                            });
                        }
                    } catch (final JSONException e) {
                        // Parse failures are reported with e.toString(), the same as post.
                        e.printStackTrace();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onRequestFail(e.toString());
                                }
                            }
                        });
                    }
                }
            }
        });
    }



    /**
     * post上传
     */
    public <T> void post_file(String url, File file, final RequestCallback<T> callback, final Class<? extends T> clazz) {
        // The file part itself is labelled multipart/form-data. The enclosing body gets its own
        // multipart/form-data type, with a boundary, from setType(FORM) below.
        final MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data");
        // A null file fails at once with a NullPointerException carrying this message, before any
        // request is built or any callback runs.
        Objects.requireNonNull(file, "content == null");
        // This body reads the file when OkHttp writes the request, so the file must still exist
        // and be readable when the call is sent, not only when this method runs.
        RequestBody fileRequestBody = RequestBody.create(MEDIA_TYPE_PNG, file);

        // The form has a single part named file, and the file's own name is sent as the filename.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + file.getName() + "\""),
                        fileRequestBody);

        RequestBody requestBody = builder.build();

        String headerValue = file.getName();
        Request.Builder requestBuilder = new Request.Builder()
                .url(ShowMarketingManager.getInstance().getmRequestUrl().concat(url));
        // Only the session header and the raw file go out: no common device fields, no
        // DateEncryption and no loading dialog.
        requestBuilder.addHeader("APP-SESSION",appSession);
        requestBuilder.method("POST", requestBody);
        Request request = requestBuilder.build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call httpCall, final IOException e) {
                // Timeouts toast and then report e.toString(), as in the map methods.
                if(e instanceof SocketTimeoutException){
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(mContext,mContext.getString(R.string.common_tip_network_error));
                        }
                    });

                }

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onRequestFail(e.toString());
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call httpCall, final Response response) throws IOException {

                // Upload replies must also be exactly 200.
                if (response.code() != 200) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onRequestFail(response.message());
                            }
                        }
                    });
                } else {
                    // The upload reply is read and stripped of TAGFLAG in the same way as the JSON
                    // requests.
                    final String data = response.body().string();
                    String resultData = data.contains(TAGFLAG) ? data.replace(TAGFLAG, "") : data;

                    try {
                        final JSONObject dataJson = new JSONObject(resultData);
                        // Upload replies follow the same success/status rules, so an upload the
                        // server refuses reaches errInfo as well.
                        if (!dataJson.optBoolean("success")) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onRequestFail(response.message());
                                    }
                                    errInfo(dataJson);
                                }
                            });
                            return;
                        }
                        // A missing data object yields a default clazz instance.
                        JSONObject jsonObject = dataJson.optJSONObject("data");
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }

                        final T result = new Gson().fromJson(jsonObject.toString(), clazz);
                        // The upload succeeds only with success true and status equal to SUCCESS.
                        if (TextUtils.equals(dataJson.optString("status"), SUCCESS)) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onRequestSuccess(result);
                                    }
                                }
                            });
                        } else {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onRequestFail(dataJson.optString("message"));
                                    }
                                }
                            });
                        }
                    } catch (final JSONException e) {
                        // Malformed upload replies are reported with the exception text.
                        e.printStackTrace();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onRequestFail(e.toString());
                                }
                            }
                        });
                    }
                }
            }
        });
    }



    /**
     * 拼接javaBean
     */
    public <T, V extends PublicBean> void postNoDialog(V javaBean, String url, final RequestCallback<T> callback, final Class<? extends T> clazz) {
        String javaBeanStr = new GsonBuilder().disableHtmlEscaping().create().toJson(javaBean);
        // Unlike the map methods, no device, language or time fields are added; the body carries
        // only what the bean holds.
        String requestParams = DateEncryption.encode(javaBeanStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams);
        // The URL is joined by the same plain concatenation used by the map methods.
        Request.Builder requestBuilder = new Request.Builder().url(ShowMarketingManager.getInstance().getmRequestUrl().concat(url)).method("POST", body);
        requestBuilder.addHeader("APP-SESSION",appSession);
        Request request = requestBuilder.build();
        // No dialog is shown, and none of the reply paths below dismiss one.
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call httpCall, final IOException e) {
                // The timeout toast is followed by the failure callback.
                if(e instanceof SocketTimeoutException){
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(mContext,mContext.getString(R.string.common_tip_network_error));
                        }
                    });

                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onRequestFail(e.toString());
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call httpCall, final Response response) throws IOException {

                // Non-200 codes report the reason phrase.
                if (response.code() != 200) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onRequestFail(response.message());
                            }
                        }
                    });
                } else {
                    // The body is read once and then closed.
                    final String data = response.body().string();
                    String resultData = data.contains(TAGFLAG) ? data.replace(TAGFLAG, "") : data;

                    try {
                        final JSONObject dataJson = new JSONObject(resultData);
                        // A false or missing success goes to the callback as the reason phrase and
                        // to errInfo as the reply's message.
                        if (!dataJson.optBoolean("success")) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onRequestFail(response.message());
                                    }
                                    errInfo(dataJson);
                                }
                            });
                            return;
                        }
                        // A missing data field still produces a default clazz instance.
                        JSONObject jsonObject = dataJson.optJSONObject("data");
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }

                        final T result = new Gson().fromJson(jsonObject.toString(), clazz);
                        // Success needs status SUCCESS as well as success true.
                        if (TextUtils.equals(dataJson.optString("status"), SUCCESS)) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onRequestSuccess(result);
                                    }
                                }
                            });
                        } else {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onRequestFail(dataJson.optString("message"));
                                    }
                                }
                            });
                        }
                    } catch (final JSONException e) {
                        // Parse failures are reported with e.toString().
                        e.printStackTrace();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onRequestFail(e.toString());
                                }
                            }
                        });
                    }
                }
            }
        });
    }





    /**
     * 拼接javaBean
     */
    public <T, V extends PublicBean> void post(V javaBean, String url, final RequestCallback<T> callback, final Class<? extends T> clazz) {
        // The bean is serialized and encoded as in the bean postNoDialog, but the request is
        // wrapped in the loading dialog like the map-based post.
        String javaBeanStr = new GsonBuilder().disableHtmlEscaping().create().toJson(javaBean);
        String requestParams = DateEncryption.encode(javaBeanStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams);
        Request.Builder requestBuilder = new Request.Builder().url(ShowMarketingManager.getInstance().getmRequestUrl().concat(url)).method("POST", body);
        requestBuilder.addHeader("APP-SESSION", appSession);
        Request request = requestBuilder.build();
        // Shown only while the activity is live; each reply path below dismisses it before calling
        // back.
        if (!((Activity) mContext).isFinishing()) {
            loadingDialog.show();
        }
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call httpCall, final IOException e) {
                // The timeout toast is posted before the runnable that dismisses the dialog and
                // fails the call.
                if(e instanceof SocketTimeoutException){
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(mContext,mContext.getString(R.string.common_tip_network_error));
                        }
                    });

                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // The dialog is closed before the caller hears of the failure.
                            loadingDismiss();
                            callback.onRequestFail(e.toString());

                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call httpCall, final Response response) throws IOException {

                // Non-200 codes close the dialog and report the reason phrase.
                if (response.code() != 200) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                loadingDismiss();
                                callback.onRequestFail(response.message());
                            }
                        }
                    });
                } else {
                    // The body is read once, closed, and stripped of TAGFLAG.
                    final String data = response.body().string();
                    String resultData = data.contains(TAGFLAG) ? data.replace(TAGFLAG, "") : data;

                    try {
                        final JSONObject dataJson = new JSONObject(resultData);
                        // success false closes the dialog, reports the reason phrase and then runs
                        // errInfo.
                        if (!dataJson.optBoolean("success")) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        loadingDismiss();
                                        callback.onRequestFail(response.message());
                                    }
                                    errInfo(dataJson);
                                }
                            });
                            return;
                        }
                        // A missing data field gives an empty object, so the result is a default
                        // instance.
                        JSONObject jsonObject = dataJson.optJSONObject("data");
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }

                        final T result = new Gson().fromJson(jsonObject.toString(), clazz);
                        // Only status SUCCESS delivers the parsed result; any other status
                        // delivers the reply's message.
                        if (TextUtils.equals(dataJson.optString("status"), SUCCESS)) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        loadingDismiss();
                                        callback.onRequestSuccess(result);
                                    }
                                }
                            });
                        } else {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        loadingDismiss();
                                        callback.onRequestFail(dataJson.optString("message"));
                                    }
                                }
                            });
                        }
                    } catch (final JSONException e) {
                        // JSON errors close the dialog and report e.toString().
                        e.printStackTrace();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    loadingDismiss();
                                    callback.onRequestFail(e.toString());
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
