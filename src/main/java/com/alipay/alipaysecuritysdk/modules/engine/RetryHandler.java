/*
 * Retry policy for Apache HttpClient. It allows at most two retries, and only for a missing
 * response or a socket or SSL error whose message mentions a broken pipe.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class RetryHandler implements HttpRequestRetryHandler {

    public static final String TAG = "di";

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        // executionCount is the number of attempts so far. Counts 1 and 2 may retry, so a request
        // runs at most three times.
        if (executionCount >= 3) {
            return false;
        }
        if(exception instanceof NoHttpResponseException){
            return true;
        }
        // Any other socket or SSL error, such as a reset, is not retried.
        if (exception instanceof SocketException || exception instanceof SSLException) {
            String msg = exception.getMessage();
            if (msg != null && msg.contains("Broken pipe")) {
                return true;
            }
        }
        return false;

    }

}
