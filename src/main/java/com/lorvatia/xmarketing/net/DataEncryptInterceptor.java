package com.lorvatia.xmarketing.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdenix.hcesdk.mp.a0;
import com.valdenix.hcesdk.mp.b0;
import com.valdenix.hcesdk.mp.b0$a;
import com.valdenix.hcesdk.mp.o;
import com.valdenix.hcesdk.mp.q;
import com.valdenix.hcesdk.mp.s;
import com.valdenix.hcesdk.mp.t;
import com.valdenix.hcesdk.mp.y;
import com.valdenix.hcesdk.mp.z;
import com.valdenix.hcesdk.qp.f;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okio.Buffer;

import om.rrtx.mobile.rrtxcommon.net.PostJsonBody;
import om.rrtx.mobile.rrtxcommon.utils.AppInfoUtils;
import om.rrtx.mobile.rrtxcommon.utils.DeviceUtils;
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager;
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils;

public class DataEncryptInterceptor implements s {
    private static final String POST = "POST";
    private static final String TAGFLAG = "while(1);";
    private static final String ENCODE = "utf-8";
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
    public a0 intercept(s.a chain) throws IOException {
        y request = ((f) chain).e;
        //判断是post请求的时候
        if (POST.equals(request.b_3)) {
            z requestBody = request.d;
            if (requestBody instanceof PostJsonBody) {
                String requestBeforeStr = ((PostJsonBody) requestBody).getContent();
                HashMap hashMap = new Gson().fromJson(requestBeforeStr, HashMap.class);
                hashMap.put("timeStamp", URLDecoder.decode(String.valueOf(System.currentTimeMillis()), ENCODE));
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
                String json = om.rrtx.mobile.rrtxcommon.utils.safety.DateEncryption.encode(hashMap);

                z body = z.create(
                        t.b("application/json; charset=utf-8"), json);
                y.a temRequest = new y.a(request);

                String jwtToken = (String) SharedPreferencesUtils.getParam(mContext, "Authorization", "");

                if (!TextUtils.isEmpty(jwtToken)) {
                    temRequest.c.a("Authorization", jwtToken);
                }

                String secuToken = (String) SharedPreferencesUtils.getParam(mContext, "security-token", "");

                if (!TextUtils.isEmpty(secuToken)) {
                    temRequest.c.a("security-token", secuToken);
                }
                temRequest.d(POST, body);
                request = temRequest.a();
            } else if (requestBody instanceof o) {
                HashMap parameterMap = new HashMap<>(16);
                o formBody = (o) request.d;
                for (int i = 0; i < formBody.a.size(); i++) {
                    String name = formBody.a.get(i);
                    String getvalue = formBody.b.get(i);
                    parameterMap.put(name, URLDecoder.decode(getvalue, ENCODE));
                }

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

                z body = z.create(
                        t.b("application/json; charset=utf-8"), json);
                y.a temRequest = new y.a(request);

                String jwtToken = (String) SharedPreferencesUtils.getParam(mContext, "Authorization", "");

                if (!TextUtils.isEmpty(jwtToken)) {
                    temRequest.c.a("Authorization", jwtToken);
                }

                String secuToken = (String) SharedPreferencesUtils.getParam(mContext, "security-token", "");

                if (!TextUtils.isEmpty(secuToken)) {
                    temRequest.c.a("security-token", secuToken);
                }
                temRequest.d(POST, body);
                request = temRequest.a();
            }

        }


        t mediaType = t.b("text/plain; charset=utf-8");
        f realChain = (f) chain;
        a0 response = realChain.b(request, realChain.b, realChain.c);
        if (response.c_3 == CODE_OK) {
            q headers = response.f_3;
            String token = headers.c("Authorization");
            if (!TextUtils.isEmpty(token)) {
                SharedPreferencesUtils.setParam(mContext, "Authorization", token);
            }
            String toked = headers.c("security-token");
            if (!TextUtils.isEmpty(toked)) {
                SharedPreferencesUtils.setParam(mContext, "security-token", toked);
            }
            //开始处理response
            final b0 body = response.g_2;
            if (body != null) {
                String bodyString = body.e();
                if (bodyString.contains(TAGFLAG)) {
                    bodyString = bodyString.replace(TAGFLAG, "");
                }
                body.close();
                Charset charset = StandardCharsets.UTF_8;
                if (mediaType != null) {
                    try {
                        String str = mediaType.c;
                        charset = str != null ? Charset.forName(str) : null;
                    } catch (final IllegalArgumentException unused) {
                        charset = null;
                    }
                    if (charset == null) {
                        charset = StandardCharsets.UTF_8;
                        mediaType = t.b(mediaType + "; charset=utf-8");
                    }
                }
                Buffer buffer = new Buffer().writeString(bodyString, charset);
                long contentLength = buffer.size();
                b0 body1 = new b0$a(mediaType, contentLength, buffer);

                a0.a retBuilder = new a0.a(response);
                retBuilder.g_2 = body1;
                response = retBuilder.a();
                body1.close();
            }

        }
        return response;
    }
}
