/*
 * Request body that sends a fixed string as JSON: contentType reports application/json with a
 * UTF-8 charset, and writeTo encodes the string as UTF-8 and writes every byte to the sink.
 */
package om.rrtx.mobile.rrtxcommon.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import java.io.IOException;
import java.util.Objects;

import okio.BufferedSink;

/**
 * 自定义JSON请求体
 *
 */
public class PostJsonBody extends RequestBody {
    private static final String charset = "utf-8";
    private static final MediaType JSON = MediaType.get("application/json; charset=" + charset);

    /**
     * Kept as text and encoded anew on each writeTo, so getContent returns exactly the string
     * passed in.
     */
    private String content;

    public PostJsonBody(@NonNull String content) {
        this.content = content;
    }

    public static RequestBody create(@NonNull String content) {
        return new PostJsonBody(content);
    }

    /**
     * Returns the Content-Type header for this body.
     */
    @Override
    @Nullable
    public MediaType contentType() {
        return JSON;
    }

    public String getContent() {
        return content;
    }


    /**
     * Writes the content of this request to {@code sink}.
     */
    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        byte[] bytes = this.content.getBytes(charset);
        int byteCount = bytes.length;

        Objects.requireNonNull(bytes, "content == null");
        // Offset 0 with a count equal to the array length, e.g. 2 for "{}", always passes this
        // range check.
        Util.checkOffsetAndCount((long) bytes.length, 0L, (long) byteCount);
        sink.write(bytes, 0, byteCount);
    }

}
