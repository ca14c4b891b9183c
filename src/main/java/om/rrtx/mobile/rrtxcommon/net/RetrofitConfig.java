/*
 * Holds HTTP client settings: base URL, write, read and connect times, a retry flag, a cookie jar,
 * a Gson flag, interceptors and certificate streams. Values are gathered in the nested Builder and
 * copied into a new config by builder(). The config's own setters can change them afterwards.
 * Fields the builder never set keep Java defaults: zero for the times, false for the flags and
 * null for the rest.
 */
package om.rrtx.mobile.rrtxcommon.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;

import java.io.InputStream;
import java.io.Serializable;

public class RetrofitConfig implements Serializable {
    /**
     * https 时可以传递的证书
     */
    private InputStream[] certificateIs;
    private String url;
    /**
     * No unit or range check is applied here; zero or negative values are stored as given.
     */
    private int writeTime;
    private int readTime;
    private int connectTime;
    private boolean retry;//错误重连接
    private CookieJar cookieJar; //定制Cookie 以及存储
    private boolean isGson;//是否使用Gson进行解析 默认false
    private Interceptor[] interceptor;//拦截器

    /**
     * Copies each of the builder's nine fields once, so later builder calls do not reach this
     * config; arrays and objects are shared by reference, not copied.
     */
    public RetrofitConfig(Builder builder) {
        readTime = builder.readTime;
        writeTime = builder.writeTime;
        connectTime = builder.connectTime;
        interceptor = builder.interceptor;
        cookieJar = builder.cookieJar;
        retry = builder.retry;
        certificateIs = builder.certificateIs;
        url = builder.url;
        isGson = builder.isGson;
    }

    /**
     * Despite the name, returns the stored InputStream array itself; once a reader consumes or
     * closes those streams, a second read finds them spent.
     */
    public InputStream[] getCertificatePath() {
        return certificateIs;
    }

    public int getConnectTime() {
        return connectTime;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public Interceptor[] getInterceptor() {
        return interceptor;
    }

    public int getReadTime() {
        return readTime;
    }

    public String getUrl() {
        return url;
    }

    public int getWriteTime() {
        return writeTime;
    }

    public boolean isGson() {
        return isGson;
    }

    public boolean isRetry() {
        return retry;
    }

    /**
     * Varargs, so a call with no arguments stores an empty array rather than null.
     */
    public void setCertificatePath(InputStream... certificateIs) {
        this.certificateIs = certificateIs;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public void setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    public void setGson(boolean gson) {
        isGson = gson;
    }

    /**
     * The array is stored by reference, so later edits to the caller's array show up here.
     */
    public void setInterceptor(Interceptor[] interceptor) {
        this.interceptor = interceptor;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWriteTime(int writeTime) {
        this.writeTime = writeTime;
    }

    /**
     * Fluent builder: each setter returns this so calls chain, ending with builder().
     */
    public static class Builder {
        private int readTime;
        private int writeTime;
        private int connectTime;
        private boolean retry;//错误重连接
        private CookieJar cookieJar; //定制Cookie 以及存储
        private boolean isGson;//是否使用Gson进行解析 默认false
        private Interceptor[] interceptor;//拦截器
        private InputStream[] certificateIs;
        private String url;

        /**
         * Can be called more than once; each call yields a separate config from the current
         * builder values.
         */
        public RetrofitConfig builder() {
            return new RetrofitConfig(this);
        }

        public Builder setCertificateIs(InputStream... certificateIs) {
            this.certificateIs = certificateIs;
            return this;
        }

        public Builder setConnectTime(int connectTime) {
            this.connectTime = connectTime;
            return this;
        }

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        public Builder setGson(boolean gson) {
            isGson = gson;
            return this;
        }

        public Builder setInterceptor(Interceptor[] interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setReadTime(int readTime) {
            this.readTime = readTime;
            return this;
        }

        public Builder setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setWriteTime(int writeTime) {
            this.writeTime = writeTime;
            return this;
        }
    }
}
