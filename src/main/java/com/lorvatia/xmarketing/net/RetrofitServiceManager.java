package com.lorvatia.xmarketing.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdenix.hcesdk.mp.a0;
import com.valdenix.hcesdk.mp.h;
import com.valdenix.hcesdk.mp.i;
import com.valdenix.hcesdk.mp.k;
import com.valdenix.hcesdk.mp.r;
import com.valdenix.hcesdk.mp.s;
import com.valdenix.hcesdk.mp.v;
import com.valdenix.hcesdk.mp.y;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import om.rrtx.mobile.rrtxcommon.net.HttpsTrustManager;
import om.rrtx.mobile.rrtxcommon.net.RetrofitConfig;
import om.rrtx.mobile.rrtxcommon.net.SslUtils;

import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.Converter;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;

/**
 * 管理类，负责初始化Retrofit各项配置信息
 */
public class RetrofitServiceManager {
    private static RetrofitServiceManager sManager;
    private RetrofitConfig mRetrofitConfig;
    private Retrofit mRetrofit;

    private RetrofitServiceManager() {

    }

    /**
     * Retrofit配置信息
     *
     * @param config 配置信息
     */
    public void init(RetrofitConfig config) {
        mRetrofitConfig = config;
        mRetrofit = createRetrofit();
    }

    public static RetrofitServiceManager getInstance() {
        if (sManager == null) {
            synchronized (RetrofitServiceManager.class) {
                if (sManager == null) {
                    sManager = new RetrofitServiceManager();
                }
            }
        }
        return sManager;
    }

    private Retrofit createRetrofit() {
        final Platform platform = Platform.PLATFORM;
        List<Converter.Factory> converterFactories = new ArrayList<Converter.Factory>();
        List<CallAdapter.Factory> callFactories = new ArrayList<CallAdapter.Factory>();
        if (TextUtils.isEmpty(mRetrofitConfig.getUrl())) {
            throw new RuntimeException("请初始化相应的内容调用init()");
        }
        String baseUrl = mRetrofitConfig.getUrl();
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        r url = r.j(baseUrl);
        if (!"".equals(url.f_3.get(url.f_3.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        v client_ = getOkHttpClient();
        v callFactory = client_;
        Objects.requireNonNull(callFactory, "client == null");
        if (mRetrofitConfig.isGson()) {
            Gson gson = new Gson();
            converterFactories.add(new com.valdenix.hcesdk.dx.a(gson));
            callFactories.add(new com.valdenix.hcesdk.cx.g(null, false));
        }else {
            StringConverterFactory stringConverterFactory = StringConverterFactory.create();
            Objects.requireNonNull(stringConverterFactory, "factory == null");
            converterFactories.add(stringConverterFactory);
        }
        Executor callbackExecutor = platform.defaultCallbackExecutor();

        // Make a defensive copy of the call adapters.
        List<CallAdapter.Factory> callAdapterFactories = new ArrayList<CallAdapter.Factory>(callFactories);
        DefaultCallAdapterFactory callAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
        callAdapterFactories.addAll(platform.hasJava8Types
                ? Arrays.asList(CompletableFutureCallAdapterFactory.INSTANCE, callAdapterFactory)
                : Collections.singletonList(callAdapterFactory));

        // Make a defensive copy of the converters.
        List<Converter.Factory> converterFactories1 =
                new ArrayList<Converter.Factory>(1 + converterFactories.size() + (platform.hasJava8Types ? 1 : 0));

        // Add the built-in converter factory first.
        converterFactories1.add(new BuiltInConverters());
        converterFactories1.addAll(converterFactories);
        converterFactories1.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                : Collections.EMPTY_LIST);

        Retrofit retrofit = new Retrofit(callFactory, url, Collections.unmodifiableList(converterFactories1),
                Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
        return retrofit;
    }

    private v getOkHttpClient() {
        v okHttpClient = new v(
                new v.b()
        );
        v.b builder = new v.b(okHttpClient);
        s interceptor = new s() {
            @Override
            public a0 intercept(s.a chain) throws IOException {
                com.valdenix.hcesdk.qp.f httpRealInterceptorChain = (com.valdenix.hcesdk.qp.f) chain;
                y request = httpRealInterceptorChain.e;
                Objects.requireNonNull(request);
                y.a builder = new y.a(request);
                return httpRealInterceptorChain.b(builder.a(), httpRealInterceptorChain.b, httpRealInterceptorChain.c);
            }
        };
        builder.e_2.add(interceptor);
        int time = mRetrofitConfig.getReadTime();
        if (time > 0) {
            builder.y = com.valdenix.hcesdk.np.e.c("timeout", time, TimeUnit.SECONDS);
        } else {
            throw new RuntimeException("请正确设置读取超时时间");
        }
        time = mRetrofitConfig.getWriteTime();
        if (time > 0) {
            builder.z = com.valdenix.hcesdk.np.e.c("timeout", time, TimeUnit.SECONDS);
        } else {
            throw new RuntimeException("请正确设置写入超时时间");
        }
        time = mRetrofitConfig.getConnectTime();
        if (time > 0) {
            builder.a(time, TimeUnit.SECONDS);
        } else {
            throw new RuntimeException("请正确设置连接超时时间");
        }
        s[] interceptors = mRetrofitConfig.getInterceptor();
        if (interceptors != null && interceptors.length > 0) {
            for (s interceptor2 : interceptors) {
                if (interceptor2 == null) {
                    throw new IllegalArgumentException("interceptor == null");
                }
                builder.e_2.add(interceptor2);
            }
        }

        k cookieJar = mRetrofitConfig.getCookieJar();
        if (cookieJar != null) {
            builder.i = cookieJar;
        }

        InputStream[] certificates = mRetrofitConfig.getCertificatePath();
        if (certificates != null && certificates.length > 0) {
            SSLSocketFactory socketFactory = SslUtils.SSLContext(certificates);
            if (socketFactory != null) {
                final HttpsTrustManager trustManager = new HttpsTrustManager();
                builder.l = socketFactory;
                builder.m_2 = com.valdenix.hcesdk.tp.e.a.c(trustManager);
            }
            // 启用全部TLS版本和加密套件
            i.a builderi = new i.a(i.e_2);
            if (!builderi.a) {
                throw new IllegalStateException("no TLS versions for cleartext connections");
            } else {
                builderi.c = null;
                if (!builderi.a) {
                    throw new IllegalStateException("no cipher suites for cleartext connections");
                } else {
                    builderi.b = null;
                    i[] array = new i[]{new i(builderi)};
                    builder.d_3 = com.valdenix.hcesdk.np.e.n(Collections.singletonList(array[0]));
                }
            }
            builder.n_2 = new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return true;
                }
            };
        }
        if (mRetrofitConfig.isRetry()) {
            builder.v_2 = true;
        }
        builder.r = new h(0);
        return new v(builder);
    }


    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }
}
