/*
 * Sends form, JSON and multipart POST requests to the wallet backend and reports each outcome to
 * an HttpEventCallBack. The public entry points build a byte body and hand it to send or
 * uploadFile, which queue the work on a shared pool of daemon threads. execute runs request and
 * posts the success or failure to the main looper, where the callback is called only if cancel has
 * not been called. The cookie store is installed once per class load and shared by every instance.
 */
package my.gov.cn.rrtx.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.hcesdk.util.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the wallet backend. Each request runs on a background thread; the result reaches the
 * callback on the main thread, with the code the caller gave. The session cookie is kept for the
 * whole process.
 */
public class HttpCommon {
    private static final int TIMEOUT = 30000;
    private static final String FORM = "application/x-www-form-urlencoded; charset=UTF-8";
    /**
     * The cached pool creates threads as needed and reuses idle ones. The threads are daemons, so
     * pending requests never keep the process from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "HttpCommon");
        thread.setDaemon(true);
        return thread;
    });

    static {
        // An existing default handler is kept. Otherwise an accept-all CookieManager is installed,
        // and HttpURLConnection uses it to send back any cookies the server set.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }

    public Context context;
    public HttpEventCallBack callBack;
    /**
     * Volatile because cancel is called on the caller's thread but the flag is read on the main
     * thread when a result is delivered.
     */
    private volatile boolean cancelled;

    public HttpCommon(Context context, HttpEventCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /** Drops the results of this client's requests still running; the callback hears nothing more. */
    public void cancel() {
        cancelled = true;
    }

    /** Posts params form-encoded to the backend action path. */
    public void post(Map params, String path, int code) {
        send(code, ApiUrls.BASE_URL + path, FORM, form(params), null);
    }

    /**
     * As post(params, path, code); with async false it runs on the calling thread (not the main
     * one) and returns the response body, or null on failure, and the callback is not used.
     */
    public String post(Map params, String path, int code, boolean async) {
        if (async) {
            post(params, path, code);
            return null;
        }
        try {
            // All failures, including non-200 status codes and timeouts, come out as a null
            // return.
            return (String) request(ApiUrls.BASE_URL + path, FORM, form(params), null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds key=value pairs joined by '&', URL-encoded as UTF-8; for example {a: "x y", b: null}
     * gives "a=x+y&b=". A null or empty map gives an empty body.
     */
    private static byte[] form(Map params) {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (form.length() > 0) form.append('&');
                form.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        return bytes(form.toString());
    }

    /** Posts a JSON body to the full url. */
    public void post(int code, String url, String json) {
        send(code, url, "application/json; charset=UTF-8", bytes(json), null);
    }

    /** The H5 pages' requests (HttpPlugin): same as a JSON post. */
    public void postPlugin(int code, String url, String json) {
        post(code, url, json);
    }

    /** Posts json and saves the response bytes to the file path; the callback then gets the path. */
    public void downloadFile(int code, String url, String json, String path) {
        send(code, url, "application/json; charset=UTF-8", bytes(json), path);
    }

    /** Multipart upload of the JSON params (part "params") and one file (part "file"). */
    public void uploadFile(int code, String url, String json, String filePath) {
        uploadFile(code, url, json, filePath == null ? null : new String[]{"file"},
                filePath == null ? null : new String[]{filePath});
    }

    /** Multipart upload of the JSON params (part "params") and files, names[i] naming paths[i]. */
    public void uploadFile(final int code, final String url, final String json, final String[] names, final String[] paths) {
        // The boundary is random per upload so it is unlikely to appear inside the file bytes it
        // separates.
        final String boundary = "----paybills" + UUID.randomUUID().toString().replace("-", "");
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The whole multipart body is built in memory first, so its length is known
                    // before sending; large files are therefore held in memory in full.
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"params\"\r\n"
                            + "Content-Type: application/json; charset=UTF-8\r\n\r\n";
                    body.write(bytes(head));
                    body.write(bytes(json));
                    body.write(bytes("\r\n"));
                    // Null paths are skipped, and a missing or short names array falls back to the
                    // part name "file".
                    for (int i = 0; paths != null && i < paths.length; i++) {
                        if (paths[i] == null) continue;
                        File file = new File(paths[i]);
                        String name = names != null && i < names.length ? names[i] : "file";
                        body.write(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
                                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
                        try (InputStream in = new FileInputStream(file)) {
                            copy(in, body);
                        }
                        body.write(bytes("\r\n"));
                    }
                    body.write(bytes("--" + boundary + "--\r\n"));
                    // execute is called directly because this code is already on a pool thread.
                    execute(code, url, "multipart/form-data; boundary=" + boundary, body.toByteArray(), null);
                } catch (IOException e) {
                    // Only errors raised while building the body reach here, such as a file that
                    // cannot be read; network errors are reported inside execute.
                    fail(code, HttpEventCallBack.HttpRetId.EHttpResException, e.getMessage());
                }
            }
        });
    }

    private void send(final int code, final String url, final String contentType, final byte[] body, final String savePath) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute(code, url, contentType, body, savePath);
            }
        });
    }

    private void execute(final int code, String url, String contentType, byte[] body, String savePath) {
        try {
            final Object result = request(url, contentType, body, savePath);
            // A success is posted to the main thread, and the cancelled check happens there at
            // delivery time, so cancel takes effect even after the request has completed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null && !cancelled) callBack.onHttpSuccess(code, result);
                }
            });
        } catch (HttpStatusException e) {
            // HttpStatusException must be caught before the general Exception clause. A 502 maps
            // to EHttpBadGATE and any other non-200 status maps to EHttpResFailed, with a message
            // such as "HTTP 404".
            fail(code, e.status == HttpURLConnection.HTTP_BAD_GATEWAY ? HttpEventCallBack.HttpRetId.EHttpBadGATE
                    : HttpEventCallBack.HttpRetId.EHttpResFailed, "HTTP " + e.status);
        } catch (SocketTimeoutException e) {
            fail(code, HttpEventCallBack.HttpRetId.EHttpResTimerOut, "Network timeout");
        } catch (Exception e) {
            fail(code, HttpEventCallBack.HttpRetId.EHttpResException, "Network error");
        }
    }

    /** One POST; returns the body text, or savePath once the body is saved there. */
    private static Object request(String url, String contentType, byte[] body, String savePath) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            // The body length is fixed up front, so it is sent with a Content-Length header rather
            // than chunked.
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            // Only 200 counts as success, so other 2xx codes such as 201 or 204 are reported as
            // failures.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException(status);
            }
            try (InputStream in = conn.getInputStream()) {
                if (savePath != null) {
                    File file = new File(savePath);
                    // Creates any missing parent directories, so the save path may point into a
                    // folder that does not exist yet.
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                    return savePath;
                }
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                copy(in, text);
                return new String(text.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on every path, including failures, so the connection is always released.
            conn.disconnect();
        }
    }

    /**
     * Extends IOException so it passes through request's throws clause while still carrying the
     * status for execute.
     */
    private static final class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    private void fail(final int code, final HttpEventCallBack.HttpRetId id, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && !cancelled) callBack.onHttpFail(code, id, msg);
            }
        });
    }

    /**
     * A null value is encoded as an empty string. UnsupportedEncodingException is an IOException,
     * and UTF-8 is always available, so the catch does not fire in practice.
     */
    private static String encode(Object value) {
        try {
            return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null text becomes an empty body instead of throwing.
     */
    private static byte[] bytes(String text) {
        return (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
