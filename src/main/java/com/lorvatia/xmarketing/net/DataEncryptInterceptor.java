/*
 * OkHttp interceptor that rewrites outgoing POST bodies and post-processes successful responses.
 * For a PostJsonBody or FormBody, it merges the caller's fields with device, app and locale fields
 * and passes the map to the common library's encoder. It then sends the result as a JSON body with
 * the stored Authorization and security-token headers. On a 200 reply it saves any tokens the
 * server returns to SharedPreferences so the next request carries them, then strips a marker
 * string from the body and replaces the body with the cleaned text.
 */
package com.lorvatia.xmarketing.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import om.rrtx.mobile.rrtxcommon.net.PostJsonBody;
import om.rrtx.mobile.rrtxcommon.utils.AppInfoUtils;
import om.rrtx.mobile.rrtxcommon.utils.DeviceUtils;
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager;
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils;

public class DataEncryptInterceptor implements Interceptor {
    private static final String POST = "POST";
    /**
     * Marker removed from every successful response body before the body is handed on; all
     * occurrences are removed, not only a leading one.
     */
    private static final String TAGFLAG = "while(1);";
    private static final String ENCODE = "utf-8";
    /**
     * Static, so constructing a second interceptor changes the sign method sent by every existing
     * instance.
     */
    private static String sSignMethod;
    private static final int CODE_OK = 200;
    /**
     * 程序上下文
     */
    private Context mContext;

    public DataEncryptInterceptor(String signMethod, Context context) {
        sSignMethod = signMethod;
        this.mContext = context;

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        //判断是post请求的时候
        if (POST.equals(request.method())) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof PostJsonBody) {
                String requestBeforeStr = ((PostJsonBody) requestBody).getContent();
                // The content must parse to a JSON object; Gson's untyped map turns JSON numbers
                // into Double, so an integer field such as 5 reaches the encoder as the Double
                // 5.0.
                HashMap hashMap = new Gson().fromJson(requestBeforeStr, HashMap.class);
                // Added fields overwrite any caller field with the same key. URLDecoder leaves
                // plain values unchanged, but it would turn a plus sign into a space and decode
                // %xx sequences in device strings.
                hashMap.put("timeStamp", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
                // The random value is the unique id followed by a separate currentTimeMillis call,
                // e.g. id abc at 123 ms gives abc123, so it may differ from timeStamp by a
                // millisecond.
                hashMap.put("random", URLDecoder.decode(DeviceUtils.getUniqueId(mContext) + System.currentTimeMillis(), ENCODE));
                DeviceUtils.getUniqueId(mContext);
                hashMap.put("deviceOS", URLDecoder.decode("1", ENCODE));
                hashMap.put("signMethod", URLDecoder.decode(sSignMethod, ENCODE));
                hashMap.put("platform", URLDecoder.decode("1", ENCODE));
                hashMap.put("appVersion", URLDecoder.decode(String.valueOf(AppInfoUtils.getVersionCode(mContext)), ENCODE));
                hashMap.put("brand", URLDecoder.decode(AppInfoUtils.getDeviceBrand(), ENCODE));
                hashMap.put("series", URLDecoder.decode(AppInfoUtils.getSystemModel(), ENCODE));
                hashMap.put("systemVersion", URLDecoder.decode(AppInfoUtils.getSystemVersion(), ENCODE));
                hashMap.put("appName", URLDecoder.decode("0", ENCODE));
                // Only zh, en and ru are sent as they are; any other or null language falls back
                // to en.
                String language = LocaleManager.getInstance().getLanguage(mContext);
                if (TextUtils.equals(language, "zh")) {
                    hashMap.put("language", URLDecoder.decode("zh", "utf-8"));
                } else if (TextUtils.equals(language, "en")) {
                    hashMap.put("language", URLDecoder.decode("en", "utf-8"));
                } else if (TextUtils.equals(language, "ru")) {
                    hashMap.put("language", URLDecoder.decode("ru", "utf-8"));
                } else {
                    hashMap.put("language", URLDecoder.decode("en", "utf-8"));
                }
                hashMap.put("singleCode", URLDecoder.decode(DeviceUtils.getUniqueId(mContext), ENCODE));
                // The fully qualified name selects the rrtxcommon DateEncryption, which takes the
                // map; this package's class of the same name takes a String.
                String json = om.rrtx.mobile.rrtxcommon.utils.safety.DateEncryption.encode(hashMap);

                // The original body is discarded, and the encoder's output becomes the payload
                // with a JSON media type.
                RequestBody body = RequestBody.create(
                        MediaType.get("application/json; charset=utf-8"), json);
                Request.Builder temRequest = request.newBuilder();

                String jwtToken = (String) SharedPreferencesUtils.getParam(mContext, "Authorization", "");

                // addHeader appends, so a request built with its own Authorization header would
                // carry both values; an empty stored token adds nothing.
                if (!TextUtils.isEmpty(jwtToken)) {
                    temRequest.addHeader("Authorization", jwtToken);
                }

                String secuToken = (String) SharedPreferencesUtils.getParam(mContext, "security-token", "");

                if (!TextUtils.isEmpty(secuToken)) {
                    temRequest.addHeader("security-token", secuToken);
                }
                temRequest.method(POST, body);
                request = temRequest.build();
            } else if (requestBody instanceof FormBody) {
                HashMap parameterMap = new HashMap<>(16);
                // Names stay percent-encoded as OkHttp stored them while values are decoded, so a
                // value stored as a%26b becomes a&b and a name keeps its %xx form.
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    String name = formBody.encodedName(i);
                    String getvalue = formBody.encodedValue(i);
                    parameterMap.put(name, URLDecoder.decode(getvalue, ENCODE));
                }

                // The same fields as in the JSON branch are added from here on, overwriting any
                // form field of the same name.
                parameterMap.put("timeStamp", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
                parameterMap.put("random", URLDecoder.decode(DeviceUtils.getUniqueId(mContext) + System.currentTimeMillis(), ENCODE));
                DeviceUtils.getUniqueId(mContext);
                parameterMap.put("deviceOS", URLDecoder.decode("1", ENCODE));
                parameterMap.put("signMethod", URLDecoder.decode(sSignMethod, ENCODE));
                parameterMap.put("platform", URLDecoder.decode("1", ENCODE));
                parameterMap.put("appVersion", URLDecoder.decode(String.valueOf(AppInfoUtils.getVersionCode(mContext)), ENCODE));
                parameterMap.put("brand", URLDecoder.decode(AppInfoUtils.getDeviceBrand(), ENCODE));
                parameterMap.put("series", URLDecoder.decode(AppInfoUtils.getSystemModel(), ENCODE));
                parameterMap.put("systemVersion", URLDecoder.decode(AppInfoUtils.getSystemVersion(), ENCODE));
                parameterMap.put("appName", URLDecoder.decode("0", ENCODE));
                String language = LocaleManager.getInstance().getLanguage(mContext);
                if (TextUtils.equals(language, "zh")) {
                    parameterMap.put("language", URLDecoder.decode("zh", "utf-8"));
                } else if (TextUtils.equals(language, "en")) {
                    parameterMap.put("language", URLDecoder.decode("en", "utf-8"));
                } else if (TextUtils.equals(language, "ru")) {
                    parameterMap.put("language", URLDecoder.decode("ru", "utf-8"));
                } else {
                    parameterMap.put("language", URLDecoder.decode("en", "utf-8"));
                }
                parameterMap.put("singleCode", URLDecoder.decode(DeviceUtils.getUniqueId(mContext), ENCODE));
                String json = om.rrtx.mobile.rrtxcommon.utils.safety.DateEncryption.encode(parameterMap);

                RequestBody body = RequestBody.create(
                        MediaType.get("application/json; charset=utf-8"), json);
                Request.Builder temRequest = request.newBuilder();

                String jwtToken = (String) SharedPreferencesUtils.getParam(mContext, "Authorization", "");

                if (!TextUtils.isEmpty(jwtToken)) {
                    temRequest.addHeader("Authorization", jwtToken);
                }

                String secuToken = (String) SharedPreferencesUtils.getParam(mContext, "security-token", "");

                if (!TextUtils.isEmpty(secuToken)) {
                    temRequest.addHeader("security-token", secuToken);
                }
                temRequest.method(POST, body);
                request = temRequest.build();
            }

        }


        // The rebuilt body always gets this text/plain type, whatever Content-Type the server
        // sent. Traced through the branch below, its charset resolves to UTF-8, so the catch and
        // the fallback that appends charset=utf-8 are not reached with this value.
        MediaType mediaType = MediaType.get("text/plain; charset=utf-8");
        Response response = chain.proceed(request);
        // Non-200 responses are returned untouched, and their token headers are not saved.
        if (response.code() == CODE_OK) {
            Headers headers = response.headers();
            String token = headers.get("Authorization");
            if (!TextUtils.isEmpty(token)) {
                // The token is saved under the same key the request branch reads, so it is sent
                // from the next request on.
                SharedPreferencesUtils.setParam(mContext, "Authorization", token);
            }
            String toked = headers.get("security-token");
            if (!TextUtils.isEmpty(toked)) {
                SharedPreferencesUtils.setParam(mContext, "security-token", toked);
            }
            //开始处理response
            final ResponseBody body = response.body();
            if (body != null) {
                // string() reads the whole body into memory and consumes it, so the response must
                // be given a new body afterwards.
                String bodyString = body.string();
                if (bodyString.contains(TAGFLAG)) {
                    bodyString = bodyString.replace(TAGFLAG, "");
                }
                body.close();
                Charset charset = StandardCharsets.UTF_8;
                if (mediaType != null) {
                    try {
                        String charsetName = mediaType.charset() != null ? mediaType.charset().name() : null;
                        charset = charsetName != null ? Charset.forName(charsetName) : null;
                    } catch (final IllegalArgumentException unused) {
                        charset = null;
                    }
                    if (charset == null) {
                        charset = StandardCharsets.UTF_8;
                        mediaType = MediaType.get(mediaType + "; charset=utf-8");
                    }
                }
                Buffer buffer = new Buffer().writeString(bodyString, charset);
                // The content length is the byte count in the chosen charset, e.g. ab is 2 bytes
                // and a single Chinese character is 3 bytes in UTF-8.
                long contentLength = buffer.size();
                ResponseBody newBody = ResponseBody.create(mediaType, contentLength, buffer);

                Response.Builder retBuilder = response.newBuilder();
                retBuilder.body(newBody);
                response = retBuilder.build();
                newBody.close();
            }

        }
        return response;
    }
}
