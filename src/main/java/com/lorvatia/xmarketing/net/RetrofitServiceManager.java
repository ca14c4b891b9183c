/*
 * Builds one process-wide Retrofit instance from a RetrofitConfig and hands out service proxies
 * from it. Callers get the singleton with getInstance, call init with a config, and only then call
 * create. init keeps the config, and createRetrofit checks the base URL and asks getOkHttpClient
 * for a client with the configured timeouts, interceptors, cookie jar, optional certificates and
 * retry setting. It then picks Gson with RxJava2 adapters or plain-string conversion. Calling init
 * again replaces the Retrofit used by later create calls, while proxies made earlier keep the old
 * one.
 */
package com.lorvatia.xmarketing.net;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import om.rrtx.mobile.rrtxcommon.net.HttpsTrustManager;
import om.rrtx.mobile.rrtxcommon.net.RetrofitConfig;
import om.rrtx.mobile.rrtxcommon.net.SslUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 管理类，负责初始化Retrofit各项配置信息
 */
public class RetrofitServiceManager {
    /**
     * Created lazily by getInstance and never reset, so every caller shares the same config and
     * Retrofit.
     */
    private static RetrofitServiceManager sManager;
    /**
     * Both this field and mRetrofit stay null until init runs, so calling create before init
     * fails.
     */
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
        // The config has to be stored before createRetrofit runs, because that method and
        // getOkHttpClient read it from this field rather than taking it as an argument.
        mRetrofitConfig = config;
        mRetrofit = createRetrofit();
    }

    public static RetrofitServiceManager getInstance() {
        // The first check skips the lock once the instance exists, and the second check stops a
        // thread that waited on the lock from building a second instance.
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
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // A null or empty URL throws here before any client is built, and HttpUrl.get below throws
        // IllegalArgumentException for a malformed one.
        if (TextUtils.isEmpty(mRetrofitConfig.getUrl())) {
            throw new RuntimeException("请初始化相应的内容调用init()");
        }
        String baseUrl = mRetrofitConfig.getUrl();
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl url = HttpUrl.get(baseUrl);
        if (!"".equals(url.pathSegments().get(url.pathSegments().size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        OkHttpClient client_ = getOkHttpClient();
        OkHttpClient callFactory = client_;
        Objects.requireNonNull(callFactory, "client == null");
        // Only the Gson branch registers the RxJava2 adapter, so with plain strings the service
        // methods can use only Retrofit's default call types.
        if (mRetrofitConfig.isGson()) {
            Gson gson = new Gson();
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }else {
            StringConverterFactory stringConverterFactory = StringConverterFactory.create();
            Objects.requireNonNull(stringConverterFactory, "factory == null");
            retrofitBuilder.addConverterFactory(stringConverterFactory);
        }
        // The builder adds the platform's callback executor, default call adapters and built-in converters.
        Retrofit retrofit = retrofitBuilder.client(callFactory).baseUrl(url).build();
        return retrofit;
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // Rebuilds each request as an unchanged copy and passes it on. It is added first, so the
        // config's interceptors run after it.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Objects.requireNonNull(request);
                Request.Builder builder = request.newBuilder();
                return chain.proceed(builder.build());
            }
        };
        builder.addInterceptor(interceptor);
        // Each timeout is in seconds and must be positive, otherwise setup stops with a
        // RuntimeException. They are checked in the order read, write, connect.
        int time = mRetrofitConfig.getReadTime();
        if (time > 0) {
            builder.readTimeout(time, TimeUnit.SECONDS);
        } else {
            throw new RuntimeException("请正确设置读取超时时间");
        }
        time = mRetrofitConfig.getWriteTime();
        if (time > 0) {
            builder.writeTimeout(time, TimeUnit.SECONDS);
        } else {
            throw new RuntimeException("请正确设置写入超时时间");
        }
        time = mRetrofitConfig.getConnectTime();
        if (time > 0) {
            builder.connectTimeout(time, TimeUnit.SECONDS);
        } else {
            throw new RuntimeException("请正确设置连接超时时间");
        }
        // A null or empty array adds nothing, but a single null element makes the whole setup
        // throw.
        Interceptor[] interceptors = mRetrofitConfig.getInterceptor();
        if (interceptors != null && interceptors.length > 0) {
            for (Interceptor interceptor2 : interceptors) {
                if (interceptor2 == null) {
                    throw new IllegalArgumentException("interceptor == null");
                }
                builder.addInterceptor(interceptor2);
            }
        }

        // Without a configured jar, OkHttp's default jar, which keeps no cookies, stays in place.
        CookieJar cookieJar = mRetrofitConfig.getCookieJar();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }

        InputStream[] certificates = mRetrofitConfig.getCertificatePath();
        if (certificates != null && certificates.length > 0) {
            SSLSocketFactory socketFactory = SslUtils.SSLContext(certificates);
            // When SslUtils returns no factory, the platform socket factory stays in use, but the
            // connection spec and hostname verifier below are still applied.
            if (socketFactory != null) {
                final HttpsTrustManager trustManager = new HttpsTrustManager();
                builder.sslSocketFactory(socketFactory, trustManager);
            }
            // 启用全部TLS版本和加密套件
            ConnectionSpec.Builder builderi = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS);
            builderi.allEnabledTlsVersions();
            builderi.allEnabledCipherSuites();
            // This list holds only one TLS spec and no cleartext spec, so once certificates are
            // configured, OkHttp refuses plain http URLs.
            builder.connectionSpecs(Collections.singletonList(builderi.build()));
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession sslSession) {
                    // Hostnames are checked by the platform's default HTTPS verifier.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
                }
            });
        }
        // A false flag leaves OkHttp's default unchanged instead of turning retries off.
        if (mRetrofitConfig.isRetry()) {
            builder.retryOnConnectionFailure(true);
        }
        builder.connectionPool(new ConnectionPool());
        return builder.build();
    }


    /**
     * Returns a proxy backed by the Retrofit from the most recent init call.
     */
    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }
}
