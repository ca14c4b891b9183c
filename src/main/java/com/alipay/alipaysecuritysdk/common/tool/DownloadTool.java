/*
 * Downloads the whole body of a URL into memory with one GET request. readFileFromUrl opens a
 * connection wrapped by Firebase Performance instrumentation and sets 30-second connect and read
 * timeouts. It then passes the response stream to getBytesByInputStream, which copies it in 8 KB
 * chunks into a byte array. I/O and connection failures are logged through EdgeLog and yield null
 * instead of being thrown.
 */
package com.alipay.alipaysecuritysdk.common.tool;

import com.alipay.alipaysecuritysdk.modules.engine.EdgeLog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTool {

    /**
     * 读取byte数组
     *
     * @param inputStream 输入流
     * @return byte数组
     */
    private static byte[] getBytesByInputStream(InputStream inputStream){
        byte[] buffer = new byte[8 * 1024];
        InputStream bis = new BufferedInputStream(inputStream);
        ByteArrayOutputStream bos =  new ByteArrayOutputStream();
        OutputStream bos1 = new BufferedOutputStream(bos);
        int bytesRead = 0;
        try {
            while ((bytesRead = bis.read(buffer)) > 0) {
                bos1.write(buffer, 0, bytesRead);
            }
            // The BufferedOutputStream can hold up to 8 KB unwritten; without this flush,
            // toByteArray would miss the final chunk.
            bos1.flush();
            return bos.toByteArray();
        } catch (IOException e) {
            EdgeLog.b("SEC_SDK-edge", "read or write input error!");
        } finally {
            try {
                bos1.close();
            } catch (IOException e) {
                EdgeLog.b("SEC_SDK-edge", "close bos error!");
            }

            try {
                // Closing the buffered wrapper also closes the connection's stream, so
                // readFileFromUrl's later close acts on an already closed stream.
                bis.close();
            } catch (IOException e) {
                EdgeLog.b("SEC_SDK-edge", "close bis error!");
            }
        }

        // Reached only after an IOException was caught, so a partial download is dropped rather
        // than returned.
        return null;
    }

    /**
     * 读取url的byte数组
     * @param url 文件下载地址
     * @return 读取到的文件内容
     */
    public static byte[] readFileFromUrl(String url){
        // A null URL returns null without opening any connection.
        if (url == null){
            return null;
        }

        byte[] result = null;
        HttpURLConnection connection = null;
        InputStream httpInputStream = null;
        try {
            URL m_url = new URL(url);
            // A URL whose connection is not an HttpURLConnection fails this cast, and the catch
            // below turns that into a null result.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(m_url.openConnection());
            //设定30秒连接超时
            connection.setConnectTimeout(30 * 1000);
            //设定30秒读取超时
            connection.setReadTimeout(30 * 1000);
            connection.setRequestMethod("GET");
            /**
             * 执行urlConnection.getInputStream()的时候再执行HttpURLConnection.getResponse时
             * 才会执行请求方法,回发送请求执行请求到目标url,一旦请求发送之后, 请求信息可以从流中读入，也可以转成String
             */
            httpInputStream = connection.getInputStream();
            // An HTTP error status makes getInputStream throw, so such responses also end in a
            // null result.
            result = getBytesByInputStream(httpInputStream);

        } catch (Exception e) {
            EdgeLog.c("SEC_SDK-edge", "read file from Url error!");
        } finally {
            if (connection != null){
                // The finally block runs on success and on failure, so the connection is released
                // either way.
                connection.disconnect();
            }

            if (httpInputStream != null){
                try {
                    httpInputStream.close();
                } catch (IOException e) {
                    EdgeLog.b("SEC_SDK-edge", e);
                }
            }
        }

        return result;
    }


}
